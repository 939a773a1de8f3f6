/*
 * Event object that carries a single captcha ticket string from the captcha page to the login
 * screens.
 */
package com.drabetro.ctmediacloud.config;

/**
 * Posted when the captcha page hands back its ticket; the login screens send it with the SMS code
 * request.
 */
public class CaptchaEvent {
    public String ticket;

    public CaptchaEvent(String ticket) {
        this.ticket = ticket;
    }
}
