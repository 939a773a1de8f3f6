/*
 * Enables JavaScript and installs a Bridge under the name NativeBridge. Calls from the page look
 * up a JsHandler by name and return its boolean, or false when none is registered. callJsFunction
 * builds a script that calls a window function with JSON arguments and reports the result through
 * JsCallback.
 */
package com.drabetro.client.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a two-way bridge to its page: the page calls a handler registered under a name
 * through window.NativeBridge.call(name, data); native calls the page's function by name with
 * JSON arguments and gets its result.
 */
public class CustomWebView extends WebView {

    private final Map<String, JsHandler> handlers = new HashMap<>();

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "NativeBridge");
    }

    public void register(String name, JsHandler handler) {
        // Registering under the same name again replaces the earlier handler.
        handlers.put(name, handler);
    }

    public void unRegister(String name) {
        handlers.remove(name);
    }

    public void callJsFunction(String name) {
        callJsFunction(name, new Object[0], null);
    }

    /**
     * Calls window[name](args...) if the page has it; the callback gets 0 and its result as JSON,
     * or -1 and "" when the page has no such function.
     */
    public void callJsFunction(String name, Object[] args, JsCallback callback) {
        StringBuilder arguments = new StringBuilder();
        // Each argument is JSON-encoded and joined with commas, so {"a", 2} becomes "a",2; null
        // args means no arguments.
        for (int i = 0; args != null && i < args.length; i++) {
            if (i > 0) arguments.append(',');
            arguments.append(JSON.toJSONString(args[i]));
        }
        String call = "(function(){var f=window['" + name.replace("'", "\\'") + "'];"
                + "if(typeof f!=='function'){return '__no_function__';}"
                + "var r=f(" + arguments + ");return r===undefined?null:r;})()";
        // post moves the evaluation onto the UI thread, where WebView calls belong, and the
        // callback then runs there too.
        post(() -> evaluateJavascript(call, value -> {
            if (callback != null) {
                // Results arrive JSON-encoded, so the sentinel comes back wrapped in quotes.
                boolean missing = "\"__no_function__\"".equals(value);
                callback.onResult(missing ? -1 : 0, missing ? "" : value);
            }
        }));
    }

    public interface JsHandler {
        boolean handle(String data);
    }

    public interface JsCallback {
        void onResult(int code, String result);
    }

    private class Bridge {
        @JavascriptInterface
        public boolean call(String name, String data) {
            JsHandler handler = handlers.get(name);
            return handler != null && handler.handle(data);
        }
    }
}
