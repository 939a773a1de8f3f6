package com.drabetro.ctmediacloud.config;

/**
 * Posted by CloudBlobRequest when the server says the session of the logged-in user is no longer
 * valid; MineFragment then clears the user and logs in anonymously.
 */
public class KickLineEvent {
}
