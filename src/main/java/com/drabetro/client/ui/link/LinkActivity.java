/*
 * Shows a web page in a WebView and, when a usable postId is given, loads that post's detail
 * record to drive the title bar, a floating capsule bar, a bottom bar for comments, likes,
 * collecting and sharing, and a jump to the next item. Requests from the page's JS SDK
 * (permissions, QR scan results) and login changes arrive as EventBus events; the answers go back
 * to the page through the callback name stored with the request. Four fields are shared across the
 * file: detailEntity, which stays null until getDetail succeeds and which every click handler
 * checks; jsPermissionType and jsCallBack, which are set by the permission event and read later by
 * the permission and activity-result callbacks; and currentTime, which is reset on each resume to
 * time reading. The launcher registered in initWebView must exist before afterInitView, which may
 * launch it.
 */
package com.drabetro.client.ui.link;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityLinkBinding;
import com.drabetro.client.event.JsPermissionEvent;
import com.drabetro.client.event.JsSdkQrCodeEntity;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.event.invoker.JsSdkGetLocationInfo;
import com.drabetro.client.event.invoker.JsSdkGetPermissions;
import com.drabetro.client.event.invoker.JsSdkOpenScanCode;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.comment.ReplyCommentActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.GuideHelper;
import com.drabetro.client.utils.Helper.LocationHelper;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LinkActivity extends BaseLinkActivity<ActivityLinkBinding> implements EasyPermissions.PermissionCallbacks {
    /**
     * Start of the current visible period in milliseconds. onResume resets it, and readStatistics
     * and onDestroy turn it into whole seconds. For example, a resume at 10000 ms and a pause at
     * 73500 ms give (73500 - 10000) / 1000 = 63 seconds, because integer division drops the
     * remainder.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * Post detail parsed in getDetail. It stays null when there is no usable postId or when the
     * request fails or returns a non-zero code, so every handler that reads it returns early on
     * null.
     */
    private NewsDetailEntity detailEntity;
    /**
     * Permission kind last asked for by the page ("camera", "storage" or "location"). It is kept
     * so that onActivityResult can recheck that permission after another screen, such as the one
     * opened by AppSettingsDialog, returns.
     */
    private String jsPermissionType;
    /**
     * JS callback name from the same permission event. Each report back to the page, granted or
     * failed, targets this name, so a newer request replaces the target of an older pending one.
     */
    private String jsCallBack;
    /**
     * Single-permission launcher, used here only for the location request made for "cloud_form"
     * pages.
     */
    private ActivityResultLauncher<String> launcher;

    @Override
    protected void initWebView() {
        // Binds the WebView from the layout before anything else in the activity uses webView.
        webView = viewBinding.webView;
        // Registered during view setup because AndroidX only allows registerForActivityResult
        // before the activity reaches STARTED. On grant it starts location updates; on denial it
        // posts a toast to the main looper 500 ms later.
        launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                LocationHelper.getInstance().startLocation();
            } else {
                new Handler(getMainLooper()).postDelayed(() -> CustomToastUtils.show(activity, R.string.location_deny), 500);
            }
        });
    }

    /**
     * 网页登录后刷新页面
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        // Reloads the page on every login event. Only when the user is logged in, webViewJsManager
        // exists and linkType is "eqxiu" does it first fetch a temporary code to add to the URL.
        // Every other case, including logout, reloads linkUrl unchanged.
        if (loginEvent == null) return;
        if (loginEvent.isLoggedIn && webViewJsManager != null) {
            if ("eqxiu".equals(linkType)) {
                // Sends an empty Params. The response body is read as a JSON string whose "data"
                // field holds the code.
                CloudBlobRequest.getInstance().getData("/peony/v1/eqxiu/temporary/auth/code", new Params(), String.class, new CmsSubscriber<String>(activity) {

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = JSON.parseObject(data);
                            if (object.getIntValue("code") == 0) {
                                if (!StringUtils.isEmpty(linkUrl)) {
                                    if (linkUrl.contains("?")) {
                                        linkUrl = linkUrl + "&code=" + object.getString("data");
                                    } else {
                                        linkUrl = linkUrl + "?code=" + object.getString("data");
                                    }
                                    Log.d("xjs", "onSuccess: linkUrl+linkUrl--------------->" + linkUrl);
                                    if (webView != null) {
                                        webView.loadUrl(linkUrl);
                                    }
                                }
                            } else {
                                // A non-zero code, a parse exception below, or the request failure
                                // in onFailure all fall back to loading linkUrl as it was.
                                if (webView != null) {
                                    webView.loadUrl(linkUrl);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (webView != null) {
                                webView.loadUrl(linkUrl);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (webView != null) {
                            webView.loadUrl(linkUrl);
                        }
                    }
                });
            } else {
                if (webView != null) {
                    webView.loadUrl(linkUrl);
                }
            }
        } else {
            if (webView != null) {
                webView.loadUrl(linkUrl);
            }
        }
    }

    /***
     *  js sdk 获取权限
     * @param jsPermissionEvent for js sdk get all permissions
     * 无权限：提示用去打开权限
     * **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsPermissionEvent jsPermissionEvent) {
        // Stores the type and callback before branching, so the later permission callbacks know
        // which page callback to answer. A kind that is already granted is answered at once.
        // Otherwise a description dialog is shown and EasyPermissions requests the permission with
        // code 1001, 1002 or 1004, which onPermissionsGranted and onPermissionsDenied map back.
        // Any other type only updates the two fields.
        if (jsPermissionEvent == null) return;
        jsPermissionType = jsPermissionEvent.type;
        jsCallBack = jsPermissionEvent.callback;
        if ("camera".equals(jsPermissionType)) {
            if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
                new JsSdkGetPermissions().backPermissions(webView, jsCallBack);
            } else {
                String txtPermission = activity.getString(R.string.txt_permission_camera);
                // The description dialog stays up while the system prompt is shown;
                // onRequestPermissionsResult dismisses it.
                PermissionDescDialogUtils.getInstance().showPermissionDescDialog(activity, txtPermission);
                EasyPermissions.requestPermissions(activity, activity.getString(R.string.camera_permission),
                        1001, Manifest.permission.CAMERA);
            }
        } else if ("storage".equals(jsPermissionType)) {
            if (EasyPermissions.hasPermissions(activity, PermissionDescDialogUtils.getImageWritePermission())) {
                new JsSdkGetPermissions().backPermissions(webView, jsCallBack);
            } else {
                String txtPermission = activity.getString(R.string.txt_permission_storage);
                PermissionDescDialogUtils.getInstance().showPermissionDescDialog(activity, txtPermission);
                EasyPermissions.requestPermissions(activity, activity.getString(R.string.read_write_permission), 1002,
                        PermissionDescDialogUtils.getImageWritePermission());
            }
        } else if ("location".equals(jsPermissionType)) {
            if (EasyPermissions.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                new JsSdkGetPermissions().backPermissions(webView, jsCallBack);
            } else {
                String txtPermission = activity.getString(R.string.txt_permission_location);
                PermissionDescDialogUtils.getInstance().showPermissionDescDialog(activity, txtPermission);
                EasyPermissions.requestPermissions(activity, activity.getString(R.string.file_read_location_permission), 1004,
                        Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
    }

    /**
     * 扫描二维码
     *
     * @param entity 扫描返回的内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsSdkQrCodeEntity entity) {
        if (entity == null) return;
        // The scan result goes to the callback carried by the event itself, not to jsCallBack, so
        // it does not depend on any earlier permission request.
        new JsSdkOpenScanCode().openScanCodeCallback(webView, entity.getCallback(), entity.getResult());
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // matches() requires the whole string to be one character in U+4E00..U+9FA5. A numeric
        // postId such as "12345" therefore passes the "!matches" checks below, while a postId made
        // of exactly one such character is treated as unusable, like an empty one.
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        // Uses the WebView's current title only when no title was passed in; it is not updated
        // when the page title changes later.
        viewBinding.titleView.setTitle(!TextUtils.isEmpty(title) ? title : webView.getTitle());
        // The back button steps back through the WebView history first and finishes the activity
        // only when there is none. The capsule back button and onBackPressed follow the same rule.
        viewBinding.titleView.setOnBackBtnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        if (isFromLinkFragmentJump)
            viewBinding.titleView.getCloseWebView().setVisibility(View.VISIBLE);

        if (hideTitle) {
            viewBinding.titleView.setVisibility(View.GONE);
        }

        // For ad pages and "sp_topic" content, the title bar is replaced by the capsule back
        // button. getDetail may change this again when the detail arrives.
        if (!StringUtils.isEmpty(adID) || StringUtils.isEqual(contentType, "sp_topic")) {
            viewBinding.titleView.setVisibility(View.GONE);
            viewBinding.capsuleBack.setVisibility(View.VISIBLE);
        }

        viewBinding.capsuleBack.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        viewBinding.capsuleMore.setOnClickListener(v -> share(detailEntity));
        viewBinding.capsuleNext.setOnClickListener(v -> openNextActivity());
        ImageView moreImg = viewBinding.titleView.getMoreView();
        // "form" only hides the more button. "politicalDetail" also switches to full screen with
        // light status-bar text and hides the title bar.
        if (!TextUtils.isEmpty(linkType) && "form".equals(linkType)) {
            moreImg.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(linkType) && "politicalDetail".equals(linkType)) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fullScreen(true)
                    .keyboardEnable(true)
                    .navigationBarEnable(false)
                    .init();
            moreImg.setVisibility(View.GONE);
            viewBinding.titleView.setVisibility(View.GONE);
        }
        moreImg.setOnClickListener(v -> share(detailEntity));
        // hideMore is applied after the listener is set. The postId check at the end of this
        // method sets the more button's visibility again, so that check decides its final state.
        if (hideMore) {
            moreImg.setVisibility(View.GONE);
        }

        // The listener is set on a shared singleton. Each location change calls
        // webViewJsManager.getUserInfo(), so webViewJsManager must be set by the time the first
        // update arrives.
        LocationHelper.getInstance().setOnLocationChangedListener(amapLocation -> {
            webViewJsManager.getUserInfo();
        });

        // Only "cloud_form" pages start location at open time. If permission is missing, the
        // launcher asks for it, and its result is handled by the callback registered in
        // initWebView, not by the EasyPermissions callbacks.
        if ("cloud_form".equals(contentType)) {
            if (EasyPermissions.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                LocationHelper.getInstance().startLocation();
            } else {
                launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
        // For "link" and "h5", the bottom bar is shown only with a usable postId; without one it
        // keeps its layout default. All other content types hide it. getDetail may still hide it
        // when payload.comment is false.
        if ("link".equals(contentType) || "h5".equals(contentType)) {
            if (!StringUtils.isEmpty(postId) && !pattern.matcher(postId).matches()) {
                viewBinding.llBottomBar.setVisibility(View.VISIBLE);
                ViewUtils.setBackground(this, viewBinding.llCommentInput, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground,
                        getResources().getDimensionPixelSize(R.dimen.qb_px_20), 0);
            }
        } else {
            viewBinding.llBottomBar.setVisibility(View.GONE);
        }
        // Pull-to-refresh is off and automatic load-more is off, so only an explicit pull-up
        // triggers load-more, which opens the next item.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> openNextActivity());
        // unCanNext disables both ways to reach the next item: the title bar's next button and
        // pull-up load-more.
        if (true == unCanNext) {
            viewBinding.titleView.hideNextView();
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        } else {
            viewBinding.titleView.getNextView().setOnClickListener(v -> openNextActivity());
            viewBinding.smartRefreshLayout.setEnableLoadMore(true);
        }
        // Without a usable postId no detail is fetched, so detailEntity stays null and the next
        // button, load-more and more button are turned off here.
        if (!StringUtils.isEmpty(postId) && !pattern.matcher(postId).matches()) {
            moreImg.setVisibility(View.VISIBLE);
            getDetail(postId, contentType);
        } else {
            moreImg.setVisibility(View.GONE);
            viewBinding.titleView.hideNextView();
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Opens the next item only when nextPubMedia has both a postId and a contentType; it then
     * finishes this activity with a slide-out animation. Otherwise it shows a "bottom reached"
     * toast and ends the load-more footer so the spinner stops.
     */
    public void openNextActivity() {
        if (detailEntity == null) {
            return;
        }
        if (detailEntity.nextPubMedia != null && detailEntity.nextPubMedia.postId != null && detailEntity.nextPubMedia.contentType != null) {
            DetailParams params = new DetailParams();
            params.url = detailEntity.nextPubMedia.url;
            params.postId = detailEntity.nextPubMedia.postId;
            params.isMp = detailEntity.mp;
            // The content type "eqxiu" is passed on as "h5". getLikeState applies the same
            // mapping.
            params.contentType = "eqxiu".equals(detailEntity.nextPubMedia.contentType) ? "h5" : detailEntity.nextPubMedia.contentType;
            // Marks the next item as read before leaving. For postId "123" the key is "123isRed".
            // A ReadEvent with that postId is also posted to other subscribers.
            SharedPreferencesHelper.getInstance(activity).saveKey(params.postId + "isRed", true);
            EventBus.getDefault().post(new ReadEvent(params.postId));
            if ("audio_album".equals(params.contentType)) {
                // "audio_album" items are opened with cposition -1.
                params.cposition = -1;
            }
            ActivityUtils.startDetailActivity(activity, new Intent(), params);
            // Called after startActivity so that this exit animation applies to the transition;
            // the entering screen gets no animation (0).
            overridePendingTransition(0, R.anim.slide_top_go_gone);
            finish();
        } else {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
        }
    }

    public void getDetail(String postId, String contentType) {
        // The response arrives as a raw JSON string. A parse failure or any exception in this
        // handler is caught and printed, leaving the UI as it was set up in afterInitView.
        DetailRequest.getInstance(this).getDetail(false, postId, contentType, json -> {
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                if (jsonObject.getIntValue("code") == 0) {
                    // The factory may return null, in which case nothing below runs and the bars
                    // keep their afterInitView state.
                    detailEntity = NewsDetailEntity.createNewsDetailEntityFromJson(jsonObject.getJSONObject("data"));
                    if (detailEntity == null) {
                        return;
                    }
                    if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
                        // Sends a view statistic once the detail is known. onResume repeats it on
                        // later resumes once detailEntity is loaded.
                        StatisticalUtils.getInstance().StatisticalTJ(LinkActivity.this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
                    }
                    if (detailEntity.style != null && detailEntity.style.data != null && detailEntity.style.data.size() > 0) {
                        // Keeps the first style image URL in thumb; an empty or missing list
                        // leaves thumb unchanged.
                        thumb = detailEntity.style.data.get(0).url;
                    }
                    // Capsule mode, or "sp_topic" content, hides the title bar and shows the
                    // capsule back and more buttons. The capsule next button appears only when a
                    // next item exists. Otherwise all three capsule buttons are hidden, which
                    // overrides the ad and "sp_topic" setup in afterInitView.
                    if (detailEntity.capsule || StringUtils.isEqual(contentType, "sp_topic")) {
                        viewBinding.titleView.setVisibility(View.GONE);
                        viewBinding.capsuleMore.setVisibility(View.VISIBLE);
                        viewBinding.capsuleBack.setVisibility(View.VISIBLE);
                        if (detailEntity.nextPubMedia != null) {
                            viewBinding.capsuleNext.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewBinding.capsuleMore.setVisibility(View.GONE);
                        viewBinding.capsuleBack.setVisibility(View.GONE);
                        viewBinding.capsuleNext.setVisibility(View.GONE);
                    }
                    // Runs after the capsule check, so payload.nav can bring the title bar back
                    // even in capsule mode.
                    if (detailEntity.payload != null && true == detailEntity.payload.nav) {
                        viewBinding.titleView.setVisibility(View.VISIBLE);
                    }
                    // Hides the bottom bar when the payload disables comments; a null payload
                    // leaves it as it is.
                    if (detailEntity.payload != null && !detailEntity.payload.comment) {
                        viewBinding.llBottomBar.setVisibility(View.GONE);
                    }
                    // Pages opened with only a postId get their URL from the detail's contentLink
                    // here, so the WebView has nothing to load until this response arrives.
                    // "eqxiu" links never take this path.
                    if (!"eqxiu".equals(linkType) && StringUtils.isEmpty(linkUrl)) {
                        linkUrl = detailEntity.contentLink;
                        webView.loadUrl(linkUrl);
                    }
                    if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
                        GuideHelper.showDetailNewsGuideDialog(activity);
                    }
                    // Like and collect state come from a separate request; until it succeeds the
                    // icons keep their layout defaults.
                    getLikeState(detailEntity);
                    if (detailEntity.enableComment) {
                        viewBinding.tvSendComment.setHint(R.string.send_comment);
                        viewBinding.ivEmojiComment.setVisibility(View.VISIBLE);
                        viewBinding.ivVoiceComment.setVisibility(View.VISIBLE);
                    } else {
                        viewBinding.tvSendComment.setHint(R.string.comment_close);
                        viewBinding.tvSendComment.setGravity(Gravity.CENTER);
                        viewBinding.ivEmojiComment.setVisibility(View.GONE);
                        viewBinding.ivVoiceComment.setVisibility(View.GONE);
                        viewBinding.tvCommentCount.setText("");
                    }
                    // The input box, emoji icon and voice icon open the reply screen with types 0,
                    // 1 and 2, which are stored in CommentEntity.type.
                    viewBinding.llCommentInput.setOnClickListener(v -> {
                        startCommentReplyActivity(0);
                    });
                    viewBinding.ivEmojiComment.setOnClickListener(v -> {
                        startCommentReplyActivity(1);
                    });
                    viewBinding.ivVoiceComment.setOnClickListener(v -> {
                        startCommentReplyActivity(2);
                    });
                    viewBinding.ivBottomLikeIcon.setOnClickListener(v -> {
                        if (detailEntity == null) {
                            return;
                        }
                        // Asks for the opposite of the current state. like() flips the local state
                        // only after the server returns code 0.
                        like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
                    });
                    // The comment count is formatted by ActivityUtils.freindlyPv only when
                    // comments are enabled and the count is above 0; otherwise the text is
                    // cleared.
                    if (detailEntity.enableComment && detailEntity.commentCount > 0) {
                        viewBinding.tvCommentCount.setText(ActivityUtils.freindlyPv(activity, detailEntity.commentCount));
                    } else {
                        viewBinding.tvCommentCount.setText("");
                    }
                    viewBinding.llComment.setOnClickListener(v -> {
                        if (detailEntity == null) {
                            return;
                        }
                        if (!detailEntity.enableComment) {
                            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                        } else {
                            CommentDialog dialog = new CommentDialog(detailEntity.postId, detailEntity.trackId, detailEntity.enableComment, detailEntity.mp);
                            dialog.show(getSupportFragmentManager(), detailEntity.postId);
                        }
                    });
                    viewBinding.llCollect.setOnClickListener(v -> {
                        if (detailEntity == null) {
                            return;
                        }
                        // Collecting requires a logged-in user. Otherwise the login flow starts
                        // and nothing is sent.
                        if (!AccountUtils.isLogin(activity)) {
                            OneClickLoginHelper.login(activity);
                            return;
                        }
                        collect(detailEntity.mp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
                    });
                    viewBinding.llShare.setOnClickListener(v -> {
                        share(detailEntity);
                    });
                    // The title bar's next button follows whether the detail names a next postId.
                    // Without one, load-more is also disabled so a pull-up cannot call
                    // openNextActivity.
                    if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
                        viewBinding.titleView.getNextView().setVisibility(View.VISIBLE);
                    } else {
                        viewBinding.titleView.hideNextView();
                        viewBinding.smartRefreshLayout.setEnableLoadMore(false);
                    }

                } else {
                    // A non-zero code leaves detailEntity null and turns off both routes to the
                    // next item.
                    viewBinding.titleView.hideNextView();
                    viewBinding.smartRefreshLayout.setEnableLoadMore(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void getLikeState(NewsDetailEntity detailEntity) {
        // Builds {"contents":[{"content_type":..., "uid":postId}]}. The mp flag chooses between
        // the two endpoints.
        JSONObject newJson = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject itemObj = new JSONObject();
        itemObj.put("content_type", "eqxiu".equals(detailEntity.contentType) ? "h5" : detailEntity.contentType);
        itemObj.put("uid", detailEntity.postId);
        jsonArray.add(itemObj);
        newJson.put("contents", jsonArray);
        CloudBlobRequest.getInstance().postJsonData(detailEntity.mp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related",
                newJson.toJSONString(), String.class, new CmsSubscriber<String>(activity) {

                    @Override
                    public void onSuccess(String json) {
                        if (JSON.parseObject(json).getIntValue("code") == 0) {
                            // Reads only the first element of data.contents, which matches the
                            // single item sent. Like state is applied and styled before collect
                            // state.
                            UserRelated userRelated = UserRelated.createUserRelatedFromJson(JSON.parseObject(json).getJSONObject("data").getJSONArray("contents").getJSONObject(0));
                            detailEntity.isLiked = userRelated.isLike;
                            setLikeStyle();
                            detailEntity.isCollection = userRelated.isCollect;
                            setCollectStyle();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }

    /**
     * Checks in order: the detail is loaded, comments are enabled, the user is logged in. Only
     * then does it open the reply screen for a top-level comment (commentType 0), passing the
     * input type 0, 1 or 2 and the post's ids.
     */
    private void startCommentReplyActivity(int type) {
        if (detailEntity == null) {
            return;
        }
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
        } else if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
        } else {
            Intent intent = new Intent(activity, ReplyCommentActivity.class);
            CommentEntity commentEntity = new CommentEntity();
            commentEntity.commentType = 0;
            commentEntity.isMp = detailEntity.mp;
            commentEntity.contentId = detailEntity.postId;
            commentEntity.trackId = detailEntity.trackId;
            commentEntity.type = type;
            intent.putExtra("CommentEntity", commentEntity);
            // Starts the reply screen through AnimationUtil with animation style 7, not through
            // startActivity directly.
            AnimationUtil.setActivityAnimation(activity, intent, 7);
        }
    }

    private void setLikeStyle() {
        // A count of 0 or less shows four spaces instead of a number, so the label keeps its
        // width. Color and icon both follow isLiked.
        if (detailEntity.likeCount > 0) {
            viewBinding.tvBottomLikeCount.setText("" + detailEntity.likeCount);
        } else {
            viewBinding.tvBottomLikeCount.setText("    ");
        }
        viewBinding.tvBottomLikeCount.setTextColor(ContextCompat
                .getColor(this, detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red
                : R.mipmap.iv_like);
    }

    private void setCollectStyle() {
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect);
        }
    }

    public void like(boolean mp, boolean isLiked, boolean isReply, String id, String trackId) {
        // On code 0 the local state is flipped and the count changed by one, with no server count
        // read back. For example, 5 likes while unliked becomes liked with 6, and a second tap
        // goes back to 5.
        DetailRequest.getInstance(this).like(mp, isLiked, isReply, id, trackId, json -> {
            try {
                if (JSON.parseObject(json).getIntValue("code") == 0) {
                    detailEntity.isLiked = !detailEntity.isLiked;
                    if (detailEntity.isLiked) {
                        detailEntity.likeCount++;
                    } else {
                        detailEntity.likeCount--;
                    }
                    setLikeStyle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void collect(boolean mp, boolean status, String id, String trackId) {
        // On code 0 the local flag is flipped, the icon gets a scale animation, and the icon image
        // is switched.
        DetailRequest.getInstance(this).collect(mp, status, id, trackId, json -> {
            try {
                if (JSON.parseObject(json).getIntValue("code") == 0) {
                    detailEntity.isCollection = !detailEntity.isCollection;
                    AnimationUtil.scale(viewBinding.ivCollectIcon);
                    setCollectStyle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onPageFinished() {
        super.onPageFinished();
        // Replaces the loading view with the loaded layout once the WebView reports the page
        // finished.
        viewBinding.loadingView.setLoadSuccessLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the reading timer on each resume, so each pause reports only the time since the
        // latest resume.
        currentTime = System.currentTimeMillis();
        if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(LinkActivity.this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause reports the reading time since the last resume, through readStatistics.
        readStatistics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the seconds since the last resume to videoStatistics with the post's mp flag and
        // postId, only when the detail was loaded.
        long currentDuration = (System.currentTimeMillis() - currentTime) / 1000;
        if (detailEntity != null) {
            DetailRequest.getInstance(activity).videoStatistics(detailEntity.mp, currentDuration, detailEntity.postId, null);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to this activity, a stack-manager index above 0 makes it remove its tag and
        // finish.
        if (ActivityStackManager.getInstance().getIndex() > 0) {
            finishLinkAty();
        }
    }

    public void finishLinkAty() {
        // The stack manager's tag is removed before finish().
        ActivityStackManager.getInstance().removeTag();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dismisses the description dialog shown with the system prompt, then lets EasyPermissions
        // route the result to onPermissionsGranted or onPermissionsDenied.
        PermissionDescDialogUtils.getInstance().cancelPermissionDescDialog();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, LinkActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Request codes match the ones sent in the permission event handler: 1001 camera and 1002
        // storage answer the page directly, and 1004 location goes through JsSdkGetLocationInfo.
        // Any other code starts location updates.
        if (1001 == requestCode || 1002 == requestCode) {
            new JsSdkGetPermissions().backPermissions(webView, jsCallBack);
        } else if (1004 == requestCode) {
            new JsSdkGetLocationInfo().backPermissions(activity, webView, jsCallBack);
        } else {
            LocationHelper.getInstance().startLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rechecks camera or storage when another screen returns, for example app settings, and
        // reports success or failure to the stored callback. "location" and other types get no
        // report here.
        if ("camera".equals(jsPermissionType)) {
            if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
                new JsSdkGetPermissions().backPermissions(webView, jsCallBack);
            } else {
                new JsSdkGetPermissions().callPermissionsFail(webView, jsCallBack);
            }
        } else if ("storage".equals(jsPermissionType)) {
            if (EasyPermissions.hasPermissions(activity, PermissionDescDialogUtils.getImageWritePermission())) {
                new JsSdkGetPermissions().backPermissions(webView, jsCallBack);
            } else {
                new JsSdkGetPermissions().callPermissionsFail(webView, jsCallBack);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Camera and storage denials show an app-settings dialog only when a permission is
        // permanently denied, then always report failure to the page. Location reports failure
        // through JsSdkGetLocationInfo without a settings dialog. Other codes only show the
        // storage-worded settings dialog and report nothing to the page.
        if (1001 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.camera_permission))
                        .setRationale(getString(R.string.txt_permission_camera))
                        .build().show();
            }
            new JsSdkGetPermissions().callPermissionsFail(webView, jsCallBack);
        } else if (1002 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.read_write_permission))
                        .setRationale(getString(R.string.txt_permission_storage))
                        .build().show();
            }
            new JsSdkGetPermissions().callPermissionsFail(webView, jsCallBack);
        } else if (1004 == requestCode) {
            new JsSdkGetLocationInfo().callPermissionsFail(activity, webView, jsCallBack);
        } else {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.read_write_permission))
                        .setRationale(getString(R.string.txt_permission_storage))
                        .build().show();
            }
        }
    }

    private void readStatistics() {
        // Same whole-second calculation as in onDestroy. It is sent only when a trackId exists,
        // and currentTime is not reset here.
        long currentDuration = (System.currentTimeMillis() - currentTime) / 1000;
        if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJReadDuration(activity, detailEntity.trackId, currentDuration);
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the WebView history before finishing, like the title bar
        // and capsule back buttons.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
