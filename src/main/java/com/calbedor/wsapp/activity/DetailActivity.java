/*
 * Shows one news item's web page in a WebView and lets the reader change its text size. init reads
 * the News passed under the extra "item", finds the views, configures the WebView with a
 * JavaScript bridge named "mobile" and loads the item's URL. onNewIntent repeats the item, bridge
 * and load steps when a new item reaches the same activity. The two inner clients pass page events
 * to the shared views: the progress bar, the title, and a reload panel that appears on load
 * errors. Text size is stored through SettingUtil as an index from 0 to 4, and getFontSize turns
 * that index into the WebView's text zoom percentage.
 */
package com.calbedor.wsapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.library.util.AppUtil;
import com.calbedor.library.util.SettingUtil;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.utils.JSObject;
import com.calbedor.wsapp.view.CommentView;
import com.calbedor.wsapp.view.FontSizeSelectorView;
import com.calbedor.wsapp.view.ScaleSelectorView;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity {
    protected WebView mWebView;
    protected RelativeLayout mReloadLayout;
    protected ProgressBar progress;
    protected News mItem;

    protected TextView txt_title;
    protected CommentView commentview;

    protected ImageView iv_font_size;

    /**
     * Labels shown by the size picker, filled once in the static block below. Position i in this
     * list stands for stored index i, which the switch in onSelect and the one in getFontSize both
     * rely on.
     */
    protected static List<String> fontSizeList;


    /**
     * Text zoom percentages for stored indexes 0 to 4. They step by 25 from 50, and
     * showFontSizeWindow depends on that step to turn a percentage back into an index.
     */
    public static int TEXT_SIZE_MIN = 50;
    public static int TEXT_SIZE_SMALL = 75;
    public static int TEXT_SIZE_MEDIUM = 100;
    public static int TEXT_SIZE_BIG = 125;
    public static int TEXT_SIZE_MAX = 150;

    static {
        fontSizeList = new ArrayList<>();
        fontSizeList.add("极小");
        fontSizeList.add("小");
        fontSizeList.add("中");
        fontSizeList.add("大");
        fontSizeList.add("极大");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_detail;
    }

    @Override
    public void init() {
        // The item is read before setWebViewOption runs, because the JavaScript bridge is built
        // with it.
        mItem = (News) getIntent().getSerializableExtra("item");
        mWebView = findView(R.id.trs_web_view);
        progress = findView(R.id.progress);
        iv_font_size = findView(R.id.iv_font_size);
        mReloadLayout = findView(R.id.prj_layout_reload);
        txt_title = findView(R.id.txt_title);
        commentview = findView(R.id.commentview);

        commentview.setNews(mItem);

        // Tapping the reload panel, which the clients show on a load error, reloads the current
        // page and hides the panel again.
        mReloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
                mReloadLayout.setVisibility(View.GONE);
            }
        });

        iv_font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontSizeWindow();
            }
        });

        setWebViewOption();

        // The first load uses the item URL as given; only links followed inside the page go
        // through getUrlByMode.
        mWebView.loadUrl(this.mItem.getUrl());


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mItem = (News) getIntent().getSerializableExtra("item");
        commentview.setNews(mItem);
        // A fresh bridge carries the new item, and it is added before loadUrl so the page loaded
        // next can reach it.
        mWebView.addJavascriptInterface(new JSObject(this, mItem), "mobile");
        mWebView.loadUrl(this.mItem.getUrl());
    }

    private void setWebViewOption() {
        //设置webview属性
        WebSettings webSetting = mWebView.getSettings();
        //允许使用javascript
        webSetting.setJavaScriptEnabled(true);
        //是否允许JS执行window.open()
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否允许WebView使用File协议
        webSetting.setAllowFileAccess(true);
        //只能使用一列显示网页
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //使WebView支持缩放
        webSetting.setSupportZoom(true);
        //启用内置缩放控件
        webSetting.setBuiltInZoomControls(true);
        //启用WebView对viewport HTML 元素支持
        webSetting.setUseWideViewPort(true);
        //支持多窗口
        webSetting.setSupportMultipleWindows(true);
        //支持缓存
        webSetting.setAppCacheEnabled(true);
        //支持DOM存储
        webSetting.setDomStorageEnabled(true);
        //启用地理定位
        webSetting.setGeolocationEnabled(true);
        //最大缓存大小
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        //启用插件
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //禁用缩放
        webSetting.setSupportZoom(false);
        //设置缓存模式
        if (AppUtil.getInstance().isNetworkConnected()) {
            // Chosen once, when the options are set. With a connection, pages load normally;
            // offline, a cached copy is used even if it has expired, and the network is tried only
            // when nothing is cached.
            webSetting.setCacheMode(WebSettings.LOAD_NORMAL);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Exposes a JSObject for this item to page scripts under the name "mobile".
        mWebView.addJavascriptInterface(new JSObject(this, mItem), "mobile");
        mWebView.setWebViewClient(new TRSWebViewClient());
        mWebView.setWebChromeClient(new TRSWebChromeClient());


        // Applies the saved size, so a stored index of 3 gives 125% text zoom.
        mWebView.getSettings().setTextZoom(getFontSize(SettingUtil.getCurrentFontSize(this)));
    }

    private void showFontSizeWindow() {
        int curIndex = getFontSize(SettingUtil.getCurrentFontSize(this));
        // Turns the zoom back into a picker position, for example (125 - 50) / 25 = 3; an unknown
        // stored index maps to 100 and so to position 2.
        curIndex = (curIndex - 50) / 25;
        FontSizeSelectorView popupWindow = new FontSizeSelectorView(this, fontSizeList, curIndex, new ScaleSelectorView.OnSelectChangeListener() {
            @Override
            public void onSelect(int index, String element) {
                // The chosen label, not the index argument, decides the stored index; a label
                // outside the list falls back to 2, the medium size.
                int newSize;
                switch (element) {
                    case "极小":
                        newSize = 0;
                        break;
                    case "小":
                        newSize = 1;
                        break;
                    case "中":
                        newSize = 2;
                        break;
                    case "大":
                        newSize = 3;
                        break;
                    case "极大":
                        newSize = 4;
                        break;
                    default:
                        newSize = 2;
                        break;
                }
                // The index is saved first and then read back, so the page shows exactly what
                // SettingUtil now holds.
                SettingUtil.setCurrentFontSize(DetailActivity.this, newSize);
                mWebView.getSettings().setTextZoom(getFontSize(SettingUtil.getCurrentFontSize(DetailActivity.this)));
            }
        });
        popupWindow.show();
    }

    /**
     * Maps a stored index to a zoom percentage; any value outside 0 to 4 gives the medium 100.
     */
    private int getFontSize(int i) {
        switch (i) {
            case 0:
                return TEXT_SIZE_MIN;
            case 1:
                return TEXT_SIZE_SMALL;
            case 2:
                return TEXT_SIZE_MEDIUM;
            case 3:
                return TEXT_SIZE_BIG;
            case 4:
                return TEXT_SIZE_MAX;
            default:
                return TEXT_SIZE_MEDIUM;
        }
    }

    /**
     * In night mode, replaces everything from the last dot with "_night.html", so "a/story.html"
     * becomes "a/story_night.html"; otherwise the URL comes back unchanged.
     */
    private String getUrlByMode(String url) {
        if (SettingUtil.getNightMode(this) && url != null && url.startsWith("")) {
            url = url.substring(0, url.lastIndexOf(".")) + "_night.html";
        }
        return url;
    }


    /**
     * Keeps page navigation inside this WebView and controls the reload panel.
     */
    private class TRSWebViewClient extends WebViewClient {

        /**
         * Error callback for newer API levels; it shows the reload panel just as the older
         * overload further down does.
         */
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            mReloadLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }

        /**
         * 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边。
         * 复写该方法判断Url是否已http:或https:开头，如果不是返回true，交由系统处理，如果有，直接返回false，不拦截。
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Web links load in this WebView through getUrlByMode; any other scheme is handed to
            // the system.
            boolean override = false;
            if (url.startsWith("http:") || url.startsWith("https:")) {
                webView.loadUrl(getUrlByMode(url));
            } else {//特殊情况处理
                try {
                    //比如拨打电话
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true keeps the WebView from trying to load a scheme it was not asked
                // to handle here.
                override = true;
            }
            return override;
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        /**
         * Each new page starts the bar at 0 and hides any reload panel left from an earlier
         * failure.
         */
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(0);
            mReloadLayout.setVisibility(View.GONE);
        }

        /**
         *页面加载完毕回调
         */
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        /**
         * Error callback used by older API levels; it shows the same reload panel as the newer
         * overload.
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            mReloadLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    /**
     * Sends alerts, the page title and load progress to this activity's views.
     */
    private class TRSWebChromeClient extends WebChromeClient {

        /**
         * 支持JavaScript的警示框
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert text becomes a toast. confirm() lets the script go on, and returning true
            // stops the WebView from showing its own dialog.
            ToastUtil.getInstance().showToast(message);
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title replaces the header text each time one is received.
            txt_title.setText(title);
        }

        /**
         * 加载进度回调，更新进度条
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Below 100 the bar stays visible and tracks progress; at 100 it is filled and then
            // hidden.
            if (newProgress < 100) {
                if (progress != null) {
                    progress.setVisibility(View.VISIBLE);
                    progress.setProgress(newProgress);
                }
            } else {
                progress.setProgress(newProgress);
                progress.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


}
