/*
 * Hosts the web page named by the launching intent inside a bridge-enabled web view and ties it to
 * the app's login state. initData reads the link, title and thumbnail and registers for EventBus;
 * afterInitView then sets up the title bar, share button and web view, loads the page and
 * registers the page's login and logout requests. Whenever a session exists or appears, the
 * presenter is asked for a token, and getTokenResult passes it to the page through onTokenInject.
 * Back presses first walk the web view's history and only close the activity once there is none.
 */
package com.drabetro.client.ui.live.detail;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.ActivityLiveDetailBinding;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.webview.BaseWebChromeClient;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDetailActivity extends BaseMvpActivity<ActivityLiveDetailBinding, LiveDetailContract.ILiveDetailPresenter> implements LiveDetailContract.ILiveDetailView {
    private String url;

    private String title;

    private String thumb;

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister in onDestroy; the LoginEvent subscriber below only receives
        // events while this registration is active.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("linkUrl");
            // A missing or empty link becomes an empty string, so loadUrl in afterInitView never
            // receives null.
            if (TextUtils.isEmpty(url)) {
                url = "";
            }
            title = getIntent().getStringExtra("title");
            thumb = getIntent().getStringExtra("thumb");
        }
    }

    @Override
    protected LiveDetailContract.ILiveDetailPresenter createPresenter() {
        return new LiveDetailPresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.titleView.setTitle(title);
        // canBack navigates the web view back as a side effect, so the activity finishes only when
        // the page has no history left.
        viewBinding.titleView.setOnBackBtnClickListener(v -> {
            if (!canBack()) {
                finish();
            }
        });

        ImageView moreView = viewBinding.titleView.getMoreView();
        moreView.setVisibility(View.VISIBLE);
        moreView.setOnClickListener(v -> {
            // The intent title overrides the page title when both exist; if neither is set, the
            // share title stays empty.
            String shareTitle = "";
            if (!StringUtils.isEmpty(viewBinding.webView.getTitle())) {
                shareTitle = viewBinding.webView.getTitle();
            }
            if (!StringUtils.isEmpty(title)) {
                shareTitle = title;
            }
            // The shared link is the web view's current URL, so after in-page navigation the page
            // now shown is shared, not the link from the intent.
            ShareParams shareParams = new ShareParams.Builder()
                    .shareUrl(viewBinding.webView.getUrl()).title(shareTitle)
                    .thumb(!TextUtils.isEmpty(thumb) ? thumb : "").hasReportBtn(false)
                    .noFontSet(true).hidePosterBtn(true)
                    .build();
            ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
        });
        // LOAD_NO_CACHE makes every load fetch from the network instead of reusing cached
        // responses.
        viewBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        viewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });
        viewBinding.webView.setWebChromeClient(new BaseWebChromeClient(activity) {
            @Override
            public boolean onBackPressed() {
                return super.onBackPressed();
            }
        });
        viewBinding.webView.loadUrl(url);
        viewBinding.webView.callJsFunction("onLimitedMode");

        // Both handlers hand their work to runOnUiThread, so login and logout run on the main
        // thread whichever thread delivers the bridge call.
        viewBinding.webView.register("loginRequest", data -> {
            runOnUiThread(this::login);
            return true;
        });
        viewBinding.webView.register("logoutRequest", data -> {
            runOnUiThread(this::logout);
            return true;
        });

        // With a saved session, the token arrives later through the presenter and getTokenResult;
        // otherwise the page at once receives a token object built from a fixed literal.
        if (AccountUtils.isLogin(activity)) {
            getToken();
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", "123456");
            viewBinding.webView.callJsFunction("onTokenInject", new Object[]{jsonObject},
                    (code, result) -> {

                    });
        }

        EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
    }

    /**
     * Delivered on the main thread, so the token request and the later web view call stay on the
     * UI thread; only logged-in events trigger a refresh, and other events are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event == null) return;

        if (event.isLoggedIn) {
            getToken();
        }
    }

    private void login() {
        // Chain: one-click token, then server login, then on code 0 the returned user token is set
        // on CloudBlobRequest and the user is saved before getToken, so the presenter sees the new
        // session. Parse errors and nonzero codes are swallowed, and the page then gets no new
        // token.
        OneClickLoginHelper.getToken(activity, token -> {
            LoginRequest.getInstance(activity).oneKeyLogin(token,
                    response -> {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (jsonObject.getIntValue("code") == 0) {
                                UserInfo userInfo = UserInfo.userFromJSON(jsonObject.getJSONObject("data"));
                                CloudBlobRequest.getInstance().setToken(userInfo.token);
                                AccountUtils.saveUserInfo(activity, userInfo);
                                getToken();
                            }
                        } catch (Exception ignored) {

                        }
                    }
            );
        });
    }

    private void logout() {
        CloudBlobRequest.getInstance().postJsonData("/peony/v3/ilive/logout",
                new JSONObject().toJSONString(),
                String.class,
                new CmsSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailure(String code) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != viewBinding) {
            viewBinding.webView.unRegister("loginRequest");
        }
    }

    /**
     * Wraps the token as {"token": token} and passes it as the single argument of the page's
     * onTokenInject function.
     */
    private void refreshToken(String token) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", token);
        viewBinding.webView.callJsFunction("onTokenInject", new Object[]{jsonObject},
                (code, result) -> {

                });
    }

    /**
     * Does nothing when there is no presenter; otherwise the result comes back later through
     * getTokenResult.
     */
    private void getToken() {
        if (null != mPresenter) {
            mPresenter.getToken();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void getTokenResult(String token) {
        refreshToken(token);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed when the web view went back a page; otherwise default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && canBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only after it has already called goBack, so callers must not navigate again
     * themselves.
     */
    private boolean canBack() {
        //当前页面含有h5，且网页可后退
        if (null != viewBinding && viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack();
            return true;
        }
        return false;
    }
}
