/*
 * Carries the renewed token to listeners; token is a public field that is set after construction.
 */
package com.drabetro.ctmediacloud.config;

/**
 * Posted by CloudBlobRequest when the server answers code 401 with a new token (data.token); the
 * client already sends it, and MainActivity stores it in the user info.
 */
public class TokenEvent {
    public String token;
}
