/*
 * Shows a web page inside the app. The address comes from the "url" extra, or from the "item" news
 * entry when there is no "url". While loading, the progress bar tracks load progress and the
 * header shows the page's own title; links whose scheme is not http or https go to other apps.
 * Back steps through the page history before it closes the page.
 */
package com.calbedor.wsapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.News;

/**
 * 链接页：打开 "url"（服务项）或 "item" 新闻的地址；标题取网页标题，非 http(s) 链接交给系统
 */
public class WebActivity extends BaseActivity {
    private WebView mWebView;
    private ProgressBar progress;
    private TextView txt_title;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        mWebView = findView(R.id.trs_web_view);
        progress = findView(R.id.progress);
        txt_title = findView(R.id.txt_title);
        // JavaScript and DOM storage are switched on so pages that need them work here.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    // Other schemes, such as tel: or mailto:, are offered to the system; if no app
                    // handles one, the exception is caught and only logged.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // True stops the WebView from trying to load a scheme it cannot show.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces any title taken from the news item once the page reports its own.
                txt_title.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // The bar stays visible below 100 and hides at 100; for example 45 shows it half
                // full.
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        News item = (News) getIntent().getSerializableExtra("item");
        // The news item is used only when there is no "url" extra; with neither extra, nothing is
        // loaded and the page stays blank.
        if (url == null && item != null) {
            url = item.getUrl();
            txt_title.setText(item.getTitle());
        }
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
