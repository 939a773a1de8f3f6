/*
 * Decides which navigations stay in the WebView and which go to other apps, serves a bundled font
 * for asset font requests, cancels every page load that hits an SSL error, and forwards page
 * start, finish and error events to an optional listener. In shouldOverrideUrlLoading the listener
 * is asked first and can claim any URL. After that, a few fixed app schemes, map-navigation URIs
 * and tel: links are sent to other apps, one auth page is intercepted for signed-in users, and any
 * URL outside the accepted web schemes is handed to the system as a VIEW intent. Only URLs that no
 * rule handles load in the page.
 */
package com.drabetro.client.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.drabetro.client.utils.AccountUtils;
import com.drabetro.common.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * webViewClientView基类
 */
public class BaseWebViewClient extends WebViewClient {
    private static final Pattern ACCEPTED_URI_SCHEMA = Pattern.compile(
            "(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))"
                    + "(.*)");
    /**
     * Any intercepted request whose URL contains this text is answered with the bundled font.
     */
    public static final String ARTICLE_FONT_INDEX = "android_asset/";
    private WebViewClientListener baseWebViewClientListener;
    private final Context mContext;

    public BaseWebViewClient(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.d("xjs:shouldOverrideUrlLoading", "url=" + url);
        // The listener gets the first chance at every URL, and returning true from it stops all
        // other handling.
        if (baseWebViewClientListener != null && baseWebViewClientListener.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        try {
            // The decoded copy is used only in the second scheme test, which uses contains, so
            // that scheme is found even when it is percent-encoded inside another URL; a malformed
            // escape throws and jumps to the scheme check below.
            String decodedUrl = URLDecoder.decode(url, "UTF-8");
            if (url.startsWith("weixin://") || decodedUrl.contains("alipays://") || url.startsWith("hsmb://")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    // A missing handler app is only logged, and the URL is still consumed.
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            if (url.startsWith("amapuri://") || url.startsWith("androidamap://navi")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // No app can handle the map URI, so the user is offered a store link that
                    // falls back to a web download page.
                    showDownloadDialog();
                    return true;
                }
            }

            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                mContext.startActivity(intent);
                return true;
            }
            // For a signed-in user this page never loads and the listener is told instead;
            // signed-out users load it normally.
            if (url.contains("/davmu/auth/index.html") && AccountUtils.isLogin(mContext)) {
                if (baseWebViewClientListener != null) {
                    baseWebViewClientListener.onAuthPageIntercepted("eqxiu");
                }
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no earlier rule applied or an exception was thrown; any scheme outside the
        // accepted list leaves the WebView.
        if (!ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
            handleThirdPartyAppUrl(url);
            return true;
        }
        // Returning false lets the WebView load the URL itself.
        return false;
    }

    private void handleThirdPartyAppUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // NEW_TASK is required because mContext is not necessarily an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (baseWebViewClientListener != null) {
            baseWebViewClientListener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Image loading that was blocked or deferred during the load is switched back on once the
        // page finishes.
        if (view.getSettings().getBlockNetworkImage()) {
            view.getSettings().setBlockNetworkImage(false);
        }
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        if (baseWebViewClientListener != null) {
            baseWebViewClientListener.onPageFinish(view, url);
        }
    }

    private void showDownloadDialog() {
        new AlertDialog.Builder(mContext).setTitle("提示")
                .setMessage("未检测到高德地图，请先安装")
                .setPositiveButton("立即下载", (dialog, which) -> {
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.autonavi.minimap")));
                    } catch (Exception e) {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://amap.com/download/")));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load, and the user gets no option to proceed.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (baseWebViewClientListener != null) {
            baseWebViewClientListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String url = uri.toString();
        // Matching is by substring, so any URL containing android_asset/ gets this font whatever
        // file it asked for; if the asset cannot be opened, the response carries a null stream.
        if (url.contains(ARTICLE_FONT_INDEX)) {
            AssetManager am = mContext.getAssets();
            InputStream in = null;
            try {
                in = am.open("fonts/source_han_sans_cn_regular.ttf");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new WebResourceResponse("application/x-font-ttf", "UTF-8", in);
        } else {
            return super.shouldInterceptRequest(view, request);
        }

    }

    public void setBaseWebViewClientListener(WebViewClientListener baseWebViewClientListener) {
        this.baseWebViewClientListener = baseWebViewClientListener;
    }
}
