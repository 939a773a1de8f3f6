package com.drabetro.ctmediacloud.config;

/**
 * Posted by CloudBlobRequest when the server ends the session of the token it was sent (code 401
 * with no new token); MineFragment then clears the user and logs in anonymously.
 */
public class KickLineEvent {
}
