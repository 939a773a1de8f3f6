/*
 * Base of every bridge method. Subclasses implement invoke, and when they answer the page they use
 * the shared callback. The callback escapes both strings and injects a mcSdk.trigger call into the
 * page.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

/**
 * One JS SDK method behind WebViewJsManager.__mcJssdkBridge. The page names its callback; the
 * answer goes back through mcSdk.trigger(callback, json), the same JS entry NoticeDetailActivity
 * answers through.
 */
public abstract class JsSdkInvoker {

    public abstract void invoke(Context context, WebView webView, String json, String callback);

    /**
     * Nothing is sent without a web view or a callback name. Posted to the view's thread because
     * the bridge calls arrive on the JavaBridge thread. json is the answer's JSON text, or an
     * object whose toString is its JSON (a fastjson JSONObject).
     */
    public void callback(WebView webView, String callback, Object json) {
        if (webView == null || callback == null || callback.length() == 0) {
            return;
        }
        // Both values go into single-quoted JS literals, so they are escaped first; a null json
        // becomes an empty string.
        String script = "javascript:mcSdk.trigger('" + escapeJsString(callback) + "', '" + escapeJsString(json == null ? null : json.toString()) + "')";
        webView.post(() -> webView.evaluateJavascript(script, value -> {
        }));
    }

    /**
     * The backslash is doubled first, so the escapes added afterwards are not escaped again; for
     * example a'b becomes a\'b. U+2028 and U+2029 end lines in older JS string literals, so they
     * are escaped too.
     */
    static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }
}
