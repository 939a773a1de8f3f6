/*
 * Applies one fixed set of WebSettings to a web view; it should be called before a page is loaded
 * so the first load already uses them.
 */
package com.drabetro.client.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings every page web view uses: scripts, storage, media without a gesture, mixed
 * content, wide viewport.
 */
public class WebViewSettings {

    public static void setWebViewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // With this mode an https page may also load http resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_DEFAULT uses cached responses according to the usual HTTP cache rules.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
