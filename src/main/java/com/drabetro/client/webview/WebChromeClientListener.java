/*
 * Gives empty defaults for the icon and title events, so a subclass overrides only the ones it
 * uses.
 */
package com.drabetro.client.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * What BaseWebChromeClient tells its host about the page; override what is needed, like
 * WebViewClientListener.
 */
public class WebChromeClientListener {

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
