package com.drabetro.client.ui.link;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.utils.WebViewSettings;
import com.drabetro.client.webview.BaseWebChromeClient;
import com.drabetro.client.webview.BaseWebViewClient;
import com.drabetro.client.webview.WebViewClientListener;
import com.drabetro.common.ScreenUtils;

/**
 * A web page as a tab or a channel page. Arguments: "linkUrl"; "hasTop" keeps the page below the
 * status bar; "menuLevel" (int, 1 for a bottom tab). The page talks to the app through the same
 * JS bridge ("MediaClient") as the link screens, open to the app's own pages only. The main
 * screen sends the back key here first (canGoBack/goBack).
 */
public class LinkFragment extends BaseFragment<ViewBinding> {
    protected String linkUrl;
    protected boolean hasTop;
    protected int menuLevel;
    protected WebView webView;
    protected BaseWebChromeClient webChromeClient;
    protected WebViewJsManager webViewJsManager;

    @Override
    protected void initData() {
        if (getArguments() != null) {
            linkUrl = getArguments().getString("linkUrl");
            hasTop = getArguments().getBoolean("hasTop", false);
            menuLevel = getArguments().getInt("menuLevel", 0);
        }
        // Its result launcher is registered here, while the page is being created.
        webChromeClient = new BaseWebChromeClient(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.link_fragment, container, false);
    }

    @Override
    protected void initView() {
        View root = getView();
        if (hasTop) {
            root.setPadding(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
        }
        webView = root.findViewById(R.id.webView);
        WebViewSettings.setWebViewSetting(webView);
        webViewJsManager = new WebViewJsManager(activity, webView, this);
        webView.addJavascriptInterface(webViewJsManager, "MediaClient");
        BaseWebViewClient webViewClient = new BaseWebViewClient(activity);
        webViewClient.setBaseWebViewClientListener(new WebViewClientListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webViewJsManager.setPageUrl(url);
            }
        });
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    protected void afterInitView() {
        if (linkUrl != null) {
            webView.loadUrl(linkUrl);
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
