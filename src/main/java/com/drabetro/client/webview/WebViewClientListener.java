/*
 * Base listener for BaseWebViewClient whose methods all do nothing by default, so a subclass
 * overrides only the events it needs.
 */
package com.drabetro.client.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * webView加载监听
 */
public class WebViewClientListener {
    /**
     * 通用页面拦截回调
     *
     * @param provider 拦截页面的特定标识
     */
    public void onAuthPageIntercepted(String provider) {
    }

    /**
     * 页面开始加载
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    /**
     * 页面加载完成
     */
    public void onPageFinish(WebView view, String url) {

    }

    /**
     * 页面加载失败
     */
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {

    }

    /**
     * Returning true makes BaseWebViewClient treat the URL as handled and skip all of its own
     * routing.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * 页面加载Http错误
     */
    public void onReceivedHttpError(int errorCode) {
    }
}
