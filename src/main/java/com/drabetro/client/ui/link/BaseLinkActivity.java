/*
 * Hosts a web page inside a WebView for subclasses and wires it to the app through a JavaScript
 * bridge named "MediaClient". initData reads the Intent extras and calls the subclass hook
 * initWebView, which must assign webView. It then installs the bridge, the page client and the
 * chrome client. afterInitView does the first load through handleLinkTypeChange, so initData has
 * to run first and webView must be non-null by then. Page-load progress, login events, share
 * settings sent from the page and permission results all flow back into the shared fields, and
 * onDestroy reports live viewing time and destroys the WebView.
 */
package com.drabetro.client.ui.link;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.ui.dialog.CameraAlbumDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.WebViewSettings;
import com.drabetro.client.webview.BaseWebChromeClient;
import com.drabetro.client.webview.BaseWebViewClient;
import com.drabetro.client.webview.WebViewClientListener;
import com.drabetro.common.BitmapUtil;
import com.drabetro.common.FontUtils;
import com.drabetro.common.LogUtil;
import com.drabetro.common.NightModeUtil;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * VB is the view binding type passed to BaseActivity. The class implements JsCallback so that
 * messages from page scripts arrive in callback, and the EasyPermissions callbacks so that
 * permission results requested for the chrome client come back here.
 */
public abstract class BaseLinkActivity<VB extends ViewBinding> extends BaseActivity<VB> implements
        WebViewJsManager.JsCallback,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    public static final String FORM = "form";
    public static final String POLITICAL_DETAIL = "politicalDetail";
    /**
     * Read from the "linkUrl" extra. For the "eqxiu" link type it gets a code query parameter
     * appended, so afterwards it holds the URL that was actually loaded.
     */
    protected String linkUrl;
    protected WebView webView;
    /**
     * Filled either from share settings sent by page script in callback, or from share when the
     * share dialog is opened.
     */
    protected ShareParams shareParams;
    protected boolean isLive;
    protected String thumb;
    protected String postId;
    protected String title;
    protected String contentType;
    protected boolean hideTitle;
    protected boolean hideMore;
    protected boolean isFromLinkFragmentJump;
    protected BaseWebChromeClient webChromeClient;
    /**
     * Start time in milliseconds, set only for live pages and read in onDestroy to work out
     * viewing time.
     */
    protected long currentTime;
    protected boolean unCanNext;
    protected boolean capsule;
    /**
     * Starts as the "linkType" extra and is replaced when the page client reports an intercepted
     * auth page.
     */
    protected String linkType;
    protected WebViewJsManager webViewJsManager;
    protected String adID;
    private static final String TAG = BaseLinkActivity.class.getSimpleName();

    @Override
    protected void initStatusBar() {
        // In night mode the status bar uses light text (statusBarDarkFont(false)) so it stays
        // readable on a dark page. In day mode the text is dark.
        if (NightModeUtil.isDark(activity)) {
            ImmersionBar.with(this).statusBarDarkFont(false).fullScreen(true).keyboardEnable(true).navigationBarEnable(false).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).fullScreen(true).keyboardEnable(true).navigationBarEnable(false).init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//这里可以自定义线程模式，例如：ThreadMode.MAIN等等，默认模式为：ThreadMode.POSTING
    public void onMessageEvent(LoginEvent event) {
        if (null == event) {
            return;
        }
        // Only logins push fresh account data into the page; logout events are ignored.
        if (event.isLoggedIn) {
            // The bridge is null until initData creates it, and it is only created when the
            // subclass supplied a WebView.
            if (null != webViewJsManager) {
                webViewJsManager.getUserInfo();
                webViewJsManager.getThirdUserInfo(true);
            }
        }
    }

    @Override
    protected void initData() {
        // Registering here pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Missing extras fall back to null for strings and false for flags.
        if (null != getIntent()) {
            linkUrl = getIntent().getStringExtra("linkUrl");
            title = getIntent().getStringExtra("title");
            hideTitle = getIntent().getBooleanExtra("hideTitle", false);
            hideMore = getIntent().getBooleanExtra("hideMore", false);
            isLive = getIntent().getBooleanExtra("isLive", false);
            isFromLinkFragmentJump = getIntent().getBooleanExtra("isFromLinkFragmentJump", false);
            contentType = getIntent().getStringExtra("contentType");
            postId = getIntent().getStringExtra("postId");
            thumb = getIntent().getStringExtra("thumb");
            linkType = getIntent().getStringExtra("linkType");
            unCanNext = getIntent().getBooleanExtra("unCanNext", false);
            capsule = getIntent().getBooleanExtra("capsule", false);
            adID = getIntent().getStringExtra("adID");
        }
        // Start timing only for live content, so onDestroy reports a duration only for live pages.
        if (isLive) {
            currentTime = System.currentTimeMillis();
        }
        // If the subclass leaves webView null, the bridge and both clients are never set up.
        initWebView();
        if (webView != null) {
            WebViewSettings.setWebViewSetting(webView);
            // A scale of 0 leaves the initial zoom to the WebView's default behaviour.
            webView.setInitialScale(0);
            webViewJsManager = new WebViewJsManager(activity, webView);
            webViewJsManager.setJsCallback(this);
            // Page scripts reach the bridge object under the name MediaClient.
            webView.addJavascriptInterface(webViewJsManager, "MediaClient");
            BaseWebViewClient webViewClient = new BaseWebViewClient(this);
            webViewClient.setBaseWebViewClientListener(new WebViewClientListener() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Keeps the bridge informed of the URL each time a navigation starts.
                    webViewJsManager.setPageUrl(url);
                }

                @Override
                public void onPageFinish(WebView view, String url) {//监听加载完成
                    super.onPageFinish(view, url);
                    Log.d("xjs", "onPageFinish: ////////////////////////////////");
                }

                @Override
                public void onAuthPageIntercepted(String linkType) {
                    super.onAuthPageIntercepted(linkType);
                    BaseLinkActivity.this.linkType = linkType;
                    handleLinkTypeChange();
                }
            });
            webView.setWebViewClient(webViewClient);
            webChromeClient = new BaseWebChromeClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Fires each time progress reaches 100, so onPageFinished can run more than
                    // once for the same page.
                    if (newProgress >= 100) {
                        BaseLinkActivity.this.onPageFinished();
                    }
                }
            };
            webView.setWebChromeClient(webChromeClient);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the permission explanation dialog first, then lets EasyPermissions dispatch to
        // onPermissionsGranted or onPermissionsDenied.
        PermissionDescDialogUtils.getInstance().cancelPermissionDescDialog();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Lets the chrome client continue whatever request was waiting on the permission.
        webChromeClient.callback();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Code 1001 is explained with the camera texts, 1002 and any other code with the storage
        // texts. The settings dialog appears only when some permission is permanently denied; an
        // ordinary denial shows nothing.
        if (1001 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.camera_permission))
                        .setRationale(getString(R.string.txt_permission_camera))
                        .build()
                        .show();
            }
        } else if (1002 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.read_write_permission))
                        .setRationale(getString(R.string.txt_permission_storage))
                        .build()
                        .show();
            }
        } else {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.read_write_permission))
                        .setRationale(getString(R.string.txt_permission_storage))
                        .build()
                        .show();
            }
        }
    }

    protected abstract void initWebView();

    /**
     * Runs when loading reaches 100%. It pushes the current font size and day or night theme into
     * the page, plus user info when the bridge's isGetUserInfo flag is set.
     */
    protected void onPageFinished() {
        if (webViewJsManager.isGetUserInfo) {
            webViewJsManager.getUserInfo();
        }
        webViewJsManager.setFontSize(FontUtils.getFontSize(activity));
        //夜间模式
        String dartMode = NightModeUtil.isDark(activity) ? "dark" : "light";
        webViewJsManager.setDartMode(dartMode);
    }

    @Override
    protected void afterInitView() {
        // The first page load happens here, not in initData.
        handleLinkTypeChange();

        // Records a page view together with the user id and postId.
        MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV, AccountUtils.getUserId(activity), postId);

        // Returning false keeps the WebView's own long-press handling while also checking for an
        // image.
        webView.setOnLongClickListener(view -> {
            getWebViewImages();
            return false;
        });

    }

    /**
     * Chooses how linkUrl is loaded. When the user is logged out, or logged in with any link type
     * other than "eqxiu", linkUrl loads as is. When logged in with "eqxiu", a temporary auth code
     * is fetched first.
     */
    private void handleLinkTypeChange() {
        Log.d("xjs", "afterInitView: linkType---->" + linkType);
        if (AccountUtils.isLogin(activity)) {
            Log.d("xjs", "afterInitView: linkType---->1111111111111");
            if ("eqxiu".equals(linkType)) {
                // On request failure the unmodified linkUrl is loaded, so the page still opens
                // without a code.
                CloudBlobRequest.getInstance().getData(
                        "/peony/v1/eqxiu/temporary/auth/code",
                        new Params(),
                        String.class,
                        new CmsSubscriber<String>(activity) {
                            @Override
                            public void onFailure(String error) {
                                if (webView != null) {
                                    webView.loadUrl(linkUrl);
                                }
                            }

                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    // Any non-zero response code is treated like a failure and
                                    // loads the plain URL.
                                    if (jsonObject.getIntValue("code") != 0) {
                                        if (webView != null) {
                                            webView.loadUrl(linkUrl);
                                        }
                                        return;
                                    }
                                    if (!StringUtils.isEmpty(linkUrl)) {
                                        if (linkUrl.contains("?")) {
                                            linkUrl += "&code=" + jsonObject.getString("data");

                                        } else {
                                            linkUrl += "?code=" + jsonObject.getString("data");
                                        }
                                        Log.d("xjs", "onSuccess: BaseLinkActivity+linkUrl--------------->" + linkUrl);
                                        if (webView != null) {
                                            webView.loadUrl(linkUrl);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A parse error, or a null parsed object, still falls back to
                                    // loading linkUrl.
                                    e.printStackTrace();
                                    if (webView != null) {
                                        webView.loadUrl(linkUrl);
                                    }
                                }
                            }
                        }
                );
            } else {
                Log.d("xjs", "afterInitView: linkType---->3333333333333333");

                if (webView != null) {
                    webView.loadUrl(linkUrl);
                }
            }
        } else {
            Log.d("xjs", "afterInitView: linkType---->2222222222");
            if (webView != null) {
                webView.loadUrl(linkUrl);
            }
        }
    }

    private void getWebViewImages() {
        // The hit-test result describes the element under the last touch, which is the
        // long-pressed element here.
        WebView.HitTestResult result = webView.getHitTestResult();
        int type = result.getType();
        // Only image hits open the dialog; for an image the extra value is the image URL.
        if (type == WebView.HitTestResult.IMAGE_TYPE) {
            // 长按的是图片
            String url = result.getExtra();
            CameraAlbumDialog dialog = new CameraAlbumDialog(activity).setOnlySave(true);
            // Any option click downloads the pressed image.
            dialog.setOptionClick(optionType -> downloadImage(url));
            dialog.show();
        }
    }

    private void downloadImage(String imageUrl) {
        // Loads the full bitmap with every disk-cache layer enabled. When it is ready the bitmap
        // is saved to the album; a failed or cleared load shows a save-failure toast.
        Glide.with(activity)
                .asBitmap()
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                        BitmapUtil.saveAlbum(activity, bitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // A cleared target also counts as a failed save, so the user sees the
                        // failure toast.
                        CustomToastUtils.show(activity, R.string.save_fail);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        CustomToastUtils.show(activity, R.string.save_fail);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        if (isLive) {
            //直播页
            long length = (System.currentTimeMillis() - currentTime) / 1000;
            DetailRequest.getInstance(activity).liveStatistics(length, null);
        }
        if (webView != null) {
            // Releases the WebView's resources once the activity is gone.
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives messages from page scripts. Only a "jsSettingShare" function type is acted on; it
     * turns the page's share settings into shareParams.
     */
    @Override
    public void callback(String data) {
        // These locals shadow the title and thumb fields, so the fields are left unchanged here.
        String title = null, desc = null, url = null, thumb = null;
        String track_id = "";
        try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            JSONObject param = jsonObject.getJSONObject("param");
            if (!"jsSettingShare".equals(jsonObject.getString("funcType"))) {
                return;
            }
            title = param.getString("title");
            url = param.getString("url");
            desc = param.getString("des");
            thumb = param.getString("thumb");
            track_id = param.getString("track_id");
        } catch (Exception e) {
            // A parse failure leaves the locals null or empty, which the check below then rejects.
            LogUtil.e(TAG, e.getMessage());
        }
        // All of url, thumb and title must be non-empty; otherwise any earlier shareParams stays
        // in place.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(thumb) && !TextUtils.isEmpty(title)) {
            shareParams = new ShareParams.Builder().trackId(track_id).desc(desc).shareUrl(url).title(title).thumb(thumb).hidePosterBtn(true).build();
        }
    }

    /**
     * Builds share parameters and opens the share dialog. It uses the entity when one is given;
     * otherwise it uses the current page, provided linkUrl is set. With no entity and an empty
     * linkUrl nothing is shown.
     */
    protected void share(NewsDetailEntity entity) {
        if (webView == null) {
            return;
        }
        // url is never assigned, so the thumb fallback is always an empty string.
        String url = "";
        String title = "";
        if (entity != null && !StringUtils.isEmpty(entity.title)) {
            title = entity.title;
        }
        String webTitle = "";
        if (!StringUtils.isEmpty(webView.getTitle())) {
            webTitle = webView.getTitle();
        }

        // Title priority: the "title" extra wins over entity.title, and the page's own title is
        // used only when both are empty. For example, with the extra set to "A" and entity.title
        // "B", the title is "A".
        String argTitle = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(argTitle)) {
            title = argTitle;
        }

        if (StringUtils.isEmpty(title)) {
            title = webTitle;
        }
        if (entity != null) {
            // The entity's share link is preferred, falling back to the URL currently shown. The
            // report button is shown in this case.
            shareParams = new ShareParams.Builder()
                    .shareUrl(!StringUtils.isEmpty(entity.shareLink) ? entity.shareLink : webView.getUrl())
                    .title(title)
                    .thumb(!StringUtils.isEmpty(entity.thumb) ? entity.thumb : url)
                    .desc(entity.summary)
                    .contentType(entity.contentType)
                    .id(entity.postId)
                    .trackId(entity.trackId)
                    .isMp(entity.mp)
                    .hasReportBtn(true)
                    .build();

            ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
        } else if (!StringUtils.isEmpty(linkUrl)) {
            // Without an entity, the currently shown URL is shared with the thumb taken from the
            // Intent, with no report button, font setting or poster button.
            shareParams = new ShareParams.Builder()
                    .shareUrl(webView.getUrl())
                    .title(title)
                    .thumb(!TextUtils.isEmpty(thumb) ? thumb : url)
                    .hasReportBtn(false)
                    .noFontSet(true)
                    .hidePosterBtn(true)
                    .build();
            ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
        }
    }
}
