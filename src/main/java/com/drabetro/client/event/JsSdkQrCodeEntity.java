/*
 * Unlike the other events it has no constructor with arguments: a sender creates it empty and
 * fills callback and result through setters. Both are null until set, and the fields are also
 * public.
 */
package com.drabetro.client.event;

/**
 * A scanned QR code (result) to hand to the web page's JS callback.
 */
public class JsSdkQrCodeEntity {
    public String callback;
    public String result;

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
