package com.drabetro.ctmediacloud.config;

/**
 * Carries a new token for the logged-in user; MainActivity stores it in the user info.
 */
public class TokenEvent {
    public String token;
}
