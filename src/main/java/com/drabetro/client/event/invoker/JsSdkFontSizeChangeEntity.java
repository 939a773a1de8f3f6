/*
 * Answers the page at once with FontUtils' font category JSON for this context; the message body
 * is not read.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.drabetro.common.FontUtils;

/**
 * 字号: the page gets the font setting; native also sends it as onFontsizeChange when it changes.
 */
public class JsSdkFontSizeChangeEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        callback(webView, callback, FontUtils.getFontCategoryJson(context));
    }
}
