package com.drabetro.client.ui.notice;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.SystemNoticeInfo;
import com.drabetro.client.databinding.ActivityNoticeDetailBinding;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.ui.link.BaseLinkActivity;

public class NoticeDetailActivity extends BaseLinkActivity<ActivityNoticeDetailBinding> implements WebViewJsManager.JsCallback {
    private static final String TAG = "NoticeDetailActivity";
    private SystemNoticeInfo noticeInfo;

    @Override
    protected void initData() {
        super.initData();
        // May be null if the launching intent lacks this extra.
        noticeInfo = (SystemNoticeInfo) getIntent().getSerializableExtra("SystemNoticeInfo");
    }

    @Override
    protected void initWebView() {
        webView = viewBinding.webView;
    }

    @Override
    protected void afterInitView() {

        // Loading happens before the null check on webView below, so a missing notice or web view
        // fails here rather than returning early.
        webView.loadUrl(noticeInfo.contentLink);
        if (hideTitle) {
            viewBinding.titleView.setVisibility(View.GONE);
        }
        // The title is set even when the title bar is hidden.
        viewBinding.titleView.setTitle(title);
        if (webView == null) {
            return;
        }
        if (webViewJsManager != null) {
            webViewJsManager.setJsCallback(this);
        }
    }

    @Override
    protected void onPageFinished() {
        super.onPageFinished();
        viewBinding.loadingView.setLoadSuccessLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void callback(String event) {
        // Replies to the page with the notice fields wrapped as {"data":{...},"code":0}, the same
        // code-0 success shape the notice requests use.
        if ((webView != null) && (noticeInfo != null)) {
            JSONObject data = new JSONObject();
            data.put("system_article_title", noticeInfo.systemArticleTitle);
            data.put("content_link", noticeInfo.contentLink);
            data.put("notice_time_str", noticeInfo.noticeTimeStr);
            data.put("system_article_thumb", noticeInfo.systemArticleThumb);
            data.put("notice_time", noticeInfo.noticeTime);
            data.put("msg", noticeInfo.msg);
            String result = "{\"data\":" + JSONObject.toJSONString(data) + ",\"code\":0}";
            // escape for embedding in a single-quoted JS string literal
            String escapedResult = escapeJsString(result);
            String escapedEvent = escapeJsString(event);
            // Posted to the view's thread because the JS callback may arrive off the UI thread;
            // the result value is ignored.
            webView.post(() -> webView.evaluateJavascript("javascript:mcSdk.trigger('" + escapedEvent
                    + "', '" + escapedResult + "')", value -> {
            }));
        }
    }

    /**
     * Backslash is escaped first so the backslashes added for quotes and line breaks are not
     * doubled. U+2028 and U+2029 end a line in JavaScript and would break the literal. A null
     * value becomes an empty string.
     */
    private static String escapeJsString(String value) {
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
