/*
 * Bridges JavaScript running in a WebView to native screens, sharing, login and layout changes,
 * and pushes user data back into the page. Pages reach it through annotated bridge methods: the
 * older entry points switch on a funcType field read from a JSON string, while __mcJssdkBridge
 * looks a function name up in a table of invoker objects built when the manager is constructed.
 * Bridge calls arrive off the main thread, so work that touches the view is posted to the WebView.
 * Replies reach the page through evaluateJavascript calls to global page functions such as
 * HtmlJsGetUserInfo. A host can also receive raw payloads for requests it handles itself through a
 * JsCallback.
 */
package com.drabetro.client.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.event.invoker.InvokerConfig;
import com.drabetro.client.event.invoker.JsSdkAppletEntity;
import com.drabetro.client.event.invoker.JsSdkAttachmentPreviewEntity;
import com.drabetro.client.event.invoker.JsSdkBridgeReadyEntity;
import com.drabetro.client.event.invoker.JsSdkCaptchaEntity;
import com.drabetro.client.event.invoker.JsSdkCloseEntity;
import com.drabetro.client.event.invoker.JsSdkExternalExtendedActionEntity;
import com.drabetro.client.event.invoker.JsSdkFollow;
import com.drabetro.client.event.invoker.JsSdkGetLocationInfo;
import com.drabetro.client.event.invoker.JsSdkGetPermissions;
import com.drabetro.client.event.invoker.JsSdkGetUserInfo;
import com.drabetro.client.event.invoker.JsSdkImagePreviewEntity;
import com.drabetro.client.event.invoker.JsSdkInvoker;
import com.drabetro.client.event.invoker.JsSdkJsLoginEntity;
import com.drabetro.client.event.invoker.JsSdkMpVideoEntity;
import com.drabetro.client.event.invoker.JsSdkOpenAlbum;
import com.drabetro.client.event.invoker.JsSdkOpenApplyFormEntity;
import com.drabetro.client.event.invoker.JsSdkOpenApplyStateEntity;
import com.drabetro.client.event.invoker.JsSdkOpenBlogHomePageEntity;
import com.drabetro.client.event.invoker.JsSdkOpenBuildAppEntity;
import com.drabetro.client.event.invoker.JsSdkOpenCategoryEntity;
import com.drabetro.client.event.invoker.JsSdkOpenDocDetailEntity;
import com.drabetro.client.event.invoker.JsSdkOpenLinkDetailEntity;
import com.drabetro.client.event.invoker.JsSdkOpenLinkEntity;
import com.drabetro.client.event.invoker.JsSdkOpenLiveDetailEntity;
import com.drabetro.client.event.invoker.JsSdkOpenMiniEntity;
import com.drabetro.client.event.invoker.JsSdkOpenMpHomeEntity;
import com.drabetro.client.event.invoker.JsSdkOpenNextContentEntity;
import com.drabetro.client.event.invoker.JsSdkOpenPoliticalEntity;
import com.drabetro.client.event.invoker.JsSdkOpenScanCode;
import com.drabetro.client.event.invoker.JsSdkOpenSpecialDetailEntity;
import com.drabetro.client.event.invoker.JsSdkOpenUserAgreement;
import com.drabetro.client.event.invoker.JsSdkOpenUserPrivacy;
import com.drabetro.client.event.invoker.JsSdkOpenVideoDetailEntity;
import com.drabetro.client.event.invoker.JsSdkPhotoSelect;
import com.drabetro.client.event.invoker.JsSdkShareEntity;
import com.drabetro.client.event.invoker.JsSdkTaskCenterEntity;
import com.drabetro.client.event.invoker.JsSdkToastMessageEntity;
import com.drabetro.client.event.invoker.JsSdkUpdateUserEntity;
import com.drabetro.client.event.invoker.JsSdkUploadFile;
import com.drabetro.client.event.invoker.JsSdkWebViewHeightEntity;
import com.drabetro.client.flutter.LocalFlutterActivity;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.login.LoginPresent;
import com.drabetro.client.ui.mine.PrivacyActivity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.Helper.MiniProgramHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.ToastUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import io.flutter.embedding.android.FlutterActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one WebView and the context that opened it; a host registers an instance as a JavaScript
 * interface and reports page loads through setPageUrl so bridge calls from pages outside the app's
 * domains are dropped.
 */
public class WebViewJsManager {

    /**
     * Used both to read resources and account data and to start activities; several handlers cast
     * it to Activity or LinkActivity.
     */
    private Context context;
    private WebView webView;
    private JsCallback jsCallback;
    /**
     * Function name to invoker, filled once by initInvoker; several names share an invoker class
     * but each entry gets its own instance.
     */
    private Map<String, JsSdkInvoker> map = new HashMap<>();
    private Fragment fragment;
    private AppCompatActivity activity;
    /**
     * Set to true whenever a page asks for user info through originFunction or jsFunction, and
     * never reset in this class.
     */
    public boolean isGetUserInfo;
    /** Whether the page shown is one of the app's own (H5 or API domain); only those get the user's session. */
    private volatile boolean appPage = true;

    /**
     * Leaves both fragment and activity null, so the album, camera and upload invokers are built
     * without a host to deliver results to.
     */
    public WebViewJsManager(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        initInvoker();
    }

    /**
     * Sets activity before initInvoker runs, so the album, camera and upload invokers receive it;
     * fragment stays null.
     */
    public WebViewJsManager(AppCompatActivity context, WebView webView) {
        this.context = context;
        this.webView = webView;
        this.activity = context;
        initInvoker();
    }

    /**
     * Sets fragment before initInvoker runs so the invokers that need a host get it; activity
     * stays null.
     */
    public WebViewJsManager(Context context, WebView webView, Fragment fragment) {
        this.context = context;
        this.webView = webView;
        this.fragment = fragment;
        initInvoker();
    }

    /**
     * The callback receives payloads for requests this class does not handle itself; with none set
     * those requests are silently dropped.
     */
    public void setJsCallback(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    /** The web view client reports each page it starts; a page of any other site can't call the bridge. */
    public void setPageUrl(String url) {
        // The trailing slash stops a look-alike host from passing: with a domain D, the URL D/page
        // passes but Dx.other/page does not. Until this is first called appPage stays true, so
        // every page is treated as the app's own. The url must not be null. The field is volatile
        // because it is written on the UI thread and read on the bridge thread.
        appPage = url.startsWith(SwitchServerUtils.getH5Domain(context) + "/") || url.startsWith(SwitchServerUtils.getLocalDomain(context) + "/");
    }

    /**
     * Older entry point that answers only four funcTypes. A payload that fails to parse leaves
     * funcType null, so nothing matches and the call is ignored.
     */
    @JavascriptInterface
    public void originFunction(String json) {
        Log.d("xjs", "originFunction: json==>" + json);
        String funcType = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            funcType = jsonObject.getString("funcType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Work on the WebView is posted because JavaScript interface methods run on a background
        // thread, while WebView calls must run on the UI thread.
        if ("jsGetUserInfo".equals(funcType)) {
            isGetUserInfo = true;
            webView.post(() -> getThirdUserInfo(false));
        } else if ("jsLogin".equals(funcType)) {
            webView.post(() -> login(true));
        } else if ("jsShare".equals(funcType)) {
            // Passing true hides the poster button on the share sheet; the jsFunction route passes
            // false.
            webView.post(() -> share(json, true));
        } else if ("jsSettingShare".equals(funcType)) {
            if (jsCallback != null) jsCallback.callback(json);
        }
    }

    /**
     * Builds the reply for a third-party page and sends it to HtmlJsGetUserInfo. Logged in, the
     * reply is {funcType, code 0, data {uid, avatar, nickname}, is_follow}; logged out, it is
     * {funcType, code -1, is_follow}. funcType echoes which request it answers, jsLogin after a
     * login or jsGetUserInfo otherwise.
     */
    public void getThirdUserInfo(boolean isLogin) {//第三方
        try {
            String funcType = isLogin ? "jsLogin" : "jsGetUserInfo";
            UserInfo userInfo = AccountUtils.getUserInfo(context);
            JSONObject data = new JSONObject();
            JSONObject object = new JSONObject();
            object.put("funcType", funcType);
            if (AccountUtils.isLogin(context)) {
                data.put("uid", userInfo.userId);
                data.put("avatar", userInfo.avatar);
                data.put("nickname", userInfo.alias);
                object.put("code", 0);
                object.put("data", data);
            } else {
                object.put("code", -1);
            }
            // The follow flag is read from the stored detail_is_follow preference (false if
            // absent) and is sent even when nobody is logged in.
            object.put("is_follow", SharedPreferencesHelper.getInstance(context).getKeyBooleanValue("detail_is_follow", false));
            String jsonString = JSONObject.toJSONString(object);
            // Must run on the UI thread, which is why every caller reaches this method through
            // webView.post or postDelayed.
            if (webView != null)
                webView.evaluateJavascript("javascript:HtmlJsGetUserInfo(" + jsonString + ")", value -> {
                });//向js发送
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The page reports its content height in CSS pixels and this turns it into device pixels. At
     * density 2.75 a height of 100 gives 275, and the cast truncates, so 100.5 at density 2 gives
     * 201.
     */
    @JavascriptInterface
    public void fetchHeight(float height) {
        int newHeight = (int) (height * context.getResources().getDisplayMetrics().density);
        Log.d("xjs", "fetchHeight: =====newHeight=======>" + newHeight);
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires the WebView's parent to be a RelativeLayout; setWebViewHeight
                // uses the generic LayoutParams instead.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                layoutParams.height = newHeight;
                webView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Runs from each constructor after fragment and activity are assigned, so the three invokers
     * that take them see whichever host that constructor set. Calling it again replaces every
     * entry with a fresh instance, since HashMap.put overwrites an existing key.
     */
    public void initInvoker() {
        map.put("getUserInfo", new JsSdkGetUserInfo());
        map.put("pushPrivacyNotice", new JsSdkOpenUserPrivacy());
        map.put("closePage", new JsSdkCloseEntity());
        map.put("captcha", new JsSdkCaptchaEntity());
        map.put("pushUserAgreement", new JsSdkOpenUserAgreement());
        map.put("pushMpUser", new JsSdkOpenBlogHomePageEntity());
        map.put("pushMpVideo", new JsSdkMpVideoEntity());
        map.put("pushVideo", new JsSdkOpenVideoDetailEntity());
        map.put("pushWXMiniApp", new JsSdkOpenMiniEntity());
        map.put("shareInviteCode", new JsSdkShareEntity());
        map.put("login", new JsSdkJsLoginEntity());
        map.put("share", new JsSdkShareEntity());
        map.put("imagePreview", new JsSdkImagePreviewEntity());
        map.put("jsPushLiveDetail", new JsSdkOpenLiveDetailEntity());
        map.put("toNextContent", new JsSdkOpenNextContentEntity());
        map.put("jsContentHeight", new JsSdkWebViewHeightEntity());
        map.put("pushSpecialContentList", new JsSdkOpenSpecialDetailEntity());
        map.put("pushSpecial", new JsSdkOpenDocDetailEntity());
        map.put("jsPushApplyState", new JsSdkOpenApplyStateEntity());
        map.put("jsPushApplyForm", new JsSdkOpenApplyFormEntity());
        map.put("pushH5", new JsSdkOpenLinkDetailEntity());
        map.put("pushDoc", new JsSdkOpenDocDetailEntity());
        map.put("jsPushAudio", new JsSdkOpenDocDetailEntity());
        map.put("pushGallery", new JsSdkOpenDocDetailEntity());
        map.put("openBrowser", new JsSdkOpenLinkEntity());
        map.put("attachmentPreview", new JsSdkAttachmentPreviewEntity());
        map.put("externalExtendedAction", new JsSdkExternalExtendedActionEntity());
        map.put("mcJssdkBridgeReady", new JsSdkBridgeReadyEntity());
        map.put("pushH5Webview", new JsSdkOpenDocDetailEntity());
        map.put("pushAudio", new JsSdkOpenDocDetailEntity());
        map.put("pushMpHome", new JsSdkOpenMpHomeEntity());
        map.put("updateUser", new JsSdkUpdateUserEntity());
        map.put("toastMessage", new JsSdkToastMessageEntity());
        map.put("pushCategoryList", new JsSdkOpenCategoryEntity());//导航
        map.put("pushBuildinApp", new JsSdkOpenBuildAppEntity());//本地应用
        map.put("pushPoliticalDetail", new JsSdkOpenPoliticalEntity());//部门-问政
        map.put("pushContent", new JsSdkOpenDocDetailEntity());
        map.put("backHome", new JsSdkCloseEntity());
        map.put("pushTaskCenter", new JsSdkTaskCenterEntity());
        map.put("pushApplet", new JsSdkAppletEntity());
        map.put("starMpUser", new JsSdkFollow());
        // Only these three invokers are given the fragment or activity; the rest receive what they
        // need at invoke time through invoke(context, webView, json, callback).
        map.put("openAlbum", new JsSdkOpenAlbum(fragment, activity));
        map.put("getDevicePermission", new JsSdkGetPermissions());
        map.put("openScanCode", new JsSdkOpenScanCode());
        map.put("photography", new JsSdkPhotoSelect(fragment, activity));
        map.put("getLocationInfo", new JsSdkGetLocationInfo());
        map.put("uploadFile", new JsSdkUploadFile(fragment, activity));

    }

    /**
     * Main bridge entry: funcName picks the handler, json carries its arguments and callback names
     * the page function that should receive the result. Three names are passed to the host's
     * JsCallback before the table lookup, and a name found in the table is then handed to its
     * invoker. A name found in neither is ignored.
     */
    @JavascriptInterface
    public void __mcJssdkBridge(String funcName, String json, String callback) {
        // Calls from any page that setPageUrl did not accept stop here, before anything is logged
        // or run.
        if (!appPage) {
            return;
        }
        Log.d("xjs", "__mcJssdkBridge: result==>" + funcName);
        Log.d("xjs", "__mcJssdkBridge: json==>" + json);
        Log.d("xjs", "__mcJssdkBridge: jsCallback==>" + callback);
        JsSdkInvoker jsSdkInvoker = map.get(funcName);
        if ("jsSettingShare".equals(funcName)) {
            if (jsCallback != null) jsCallback.callback(json);
        }
        if ("jsPostEditorInnerHTML".equals(funcName)) {
            if (jsCallback != null) jsCallback.callback(json);
        }
        // Unlike the two checks above, this forwards the callback name and not the json payload.
        if ("getNoticeDetail".equals(funcName)) {
            if (jsCallback != null) jsCallback.callback(callback);
        }
        // Invokers run on the bridge thread; any that touch views must post to the UI thread
        // themselves.
        if (jsSdkInvoker != null) {
            jsSdkInvoker.invoke(context, webView, json, callback);
        }
    }

    /**
     * Second older entry point, dispatching on the funcType inside the JSON payload. Most branches
     * read their arguments from a "parm" object, while jsClosePage reads "param". A funcType that
     * matches no branch is handed to jsCallback, including the null funcType left by a payload
     * that fails to parse.
     */
    @JavascriptInterface
    public void jsFunction(String json) {
        if (!appPage) {
            return;
        }
        Log.d("xjs", "jsFunction: result==>" + json);
        String funcType = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            funcType = jsonObject.getString("funcType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("jsGetUserInfo".equals(funcType)) {
            isGetUserInfo = true;
            webView.post(() -> getUserInfo());
        } else if ("jsClosePage".equals(funcType)) {
            // step says how many pages to close; LinkActivity takes its absolute value through
            // ActivityStackManager, so step -2 and step 2 both set index 2. A missing param object
            // or step field throws, and the catch then closes the current activity instead.
            int step;
            try {
                JSONObject jsonObject = JSONObject.parseObject(json);
                step = jsonObject.getJSONObject("param").getIntValue("step");
                if (context instanceof LinkActivity) {
                    ActivityStackManager.getInstance().setIndex(Math.abs(step));
                    ((LinkActivity) context).finishLinkAty();
                } else {
                    ((Activity) context).finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ((Activity) context).finish();
            }

        } else if ("jsPushUserAgreement".equals(funcType)) {
            Intent intent;
            intent = new Intent(context, PrivacyActivity.class);
            intent.putExtra("linkUrl", APPConfig.getAgreementUrl(context));
            intent.putExtra("title", context.getString(R.string.agreement_label));
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else if ("jsPushPrivacyNotice".equals(funcType)) {
            Intent intent;
            intent = new Intent(context, PrivacyActivity.class);
            intent.putExtra("linkUrl", APPConfig.getPrivacyUrl(context));
            intent.putExtra("title", context.getString(R.string.privacy_label));
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else if ("jsPushMpVideo".equals(funcType)) {
            openBlogVideoDetail(json);
        } else if ("jsPushMpUser".equals(funcType)) {
            openOaUser(json);
        } else if ("jsPushVideo".equals(funcType)) {
            openDetail(json, "video");
        } else if ("jsPushGallery".equals(funcType)) {
            openDetail(json, "image");
        } else if ("jsPushAudio".equals(funcType)) {
            openDocDetail(json);
        } else if ("jsContentHeight".equals(funcType)) {
            setWebViewHeight(json);
        } else if ("jsShare".equals(funcType)) {
            webView.post(() -> share(json, false));
        } else if ("jsPushSpecialContentList".equals(funcType) || "jsPushSpecial".equals(funcType)) {
            openSpecialLinkActivity(json);
        } else if ("jsLogin".equals(funcType)) {
            webView.post(() -> login(false));
        } else if ("jsPushApplyState".equals(funcType)) {
            // Both refresh calls are started without waiting, so the state screen opens before any
            // fresh user data arrives.
            LoginRequest.getInstance(context).getUserInfo(null);
            refreshUserInfo(context);

            ActivityUtils.openStateLinkActivity(context);
        } else if ("jsPushApplyForm".equals(funcType)) {
            ActivityUtils.authentication(context);
        } else if ("jsPushH5".equals(funcType)) {
            openLinkActivity(json);
        } else if ("jsPushLiveDetail".equals(funcType)) {
            openLiveDetailActivity(json);
        } else if ("jsPushDoc".equals(funcType)) {
            openDocDetail(json);
        } else if ("jsOpenBrowser".equals(funcType)) {
            linkOpen(json);
        } else if ("jsGetNoticeDetail".equals(funcType)) {
            if (jsCallback != null) jsCallback.callback(json);
        } else if ("jsPostEditorInnerHTML".equals(funcType)) {
            if (jsCallback != null) jsCallback.callback(json);
        } else if ("jsPushWXMiniApp".equals(funcType)) {
            openMiniApp(json);
        } else if ("jsPushPoliticalDetail".equals(funcType)) {
            openPoliticalLinkActivity(json);
        } else if ("jsPushMpHome".equals(funcType)) {
            ActivityUtils.startOwnHomePage(context);
        } else if ("jsPushBuildinApp".equals(funcType)) {
            openBuildInApp(json);
        } else if ("jsPushCategoryList".equals(funcType)) {
            openCategoryList(json);
        } else if ("jsTaoMessage".equals(funcType)) {
            // No try block here, so a payload without parm or message throws out of jsFunction on
            // the bridge thread.
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject object = jsonObject.getJSONObject("parm");
            String message = object.getString("message");
            ToastUtils.show(CloudBlobApplication.mContext, message);
        } else if ("jsToNextContent".equals(funcType)) {
            if (context instanceof LinkActivity) {
                ((LinkActivity) context).openNextActivity();
            }
        } else if ("jsStarMpUser".equals(funcType)) {
            JSONObject jsonObject = JSONObject.parseObject(json);
            // getInteger returns an Integer, so a missing type throws when it is unboxed into the
            // int.
            int type = jsonObject.getJSONObject("parm").getInteger("type");
            // Any type other than 1 becomes 0 in the follow request.
            int booleanType = 1 == type ? 1 : 0;
            String mpUserId = jsonObject.getJSONObject("parm").getString("mp_user_id");
            BlogRequest.getInstance(context).follow(booleanType, mpUserId, response -> {
                int code = -1;
                String message = null;
                try {
                    JSONObject jsonObject1 = JSON.parseObject(response);
                    code = jsonObject1.getIntValue("code");
                    message = jsonObject1.getString("message");
                    // Codes 0 and 20029 both count as success for updating the page and posting
                    // AttentionEvent. The flag sent is the inverse of booleanType: type 1 sends
                    // false and any other type sends true.
                    if (code == 0 || 20029 == code) {
                        refreshMpUserIsFollow(!(booleanType != 0));
                        EventBus.getDefault().post(new AttentionEvent(mpUserId, !(booleanType != 0)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A toast appears for every nonzero code, including 20029 after the success path
                // above. If the response fails to parse, code stays -1 and the toast gets a null
                // message.
                if (code != 0) {
                    CustomToastUtils.show(context, message);
                }
            });
        } else if (jsCallback != null) jsCallback.callback(json);
    }

    /**
     * content holds a JSON object encoded as a string, so it is parsed a second time. For example,
     * parm.content = "{\"post_id\":\"5\",\"title\":\"T\"}" yields postId 5 and title T on the
     * intent.
     */
    public void openCategoryList(String json) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject parm = jsonObject.getJSONObject("parm");
            String content = parm.getString("content");
            jsonObject = JSONObject.parseObject(content);
            String postId = jsonObject.getString("post_id");
            String title = jsonObject.getString("title");
            Intent intent = new Intent();
            intent.putExtra("postId", postId);
            intent.putExtra("title", title);
            ActivityUtils.startCommonActivity(context, intent, 7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * content is a nested object here, not a string. Only app_type buildin_app routes on
     * buildin_app_id, and an id that matches no branch does nothing; any other app_type opens the
     * user's own home page.
     */
    public void openBuildInApp(String json) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject parm = jsonObject.getJSONObject("parm");
            JSONObject content = parm.getJSONObject("content");
            String appType = content.getString("app_type");
            String id = content.getString("buildin_app_id");
            if ("buildin_app".equals(appType)) {
                // The intent is built for a fresh Flutter engine at route "/" and then retargeted
                // to LocalFlutterActivity. setClass keeps its extras, so each branch only needs to
                // add the channelName that selects the module.
                Intent intent = FlutterActivity.withNewEngine().initialRoute("/").build(context);
                intent.setClass(context, LocalFlutterActivity.class);
                intent.putExtra("topStyle", "2");
                // Each branch accepts two ids and sends both to the same channel or screen.
                if ("circle".equals(id) || "dimim".equals(id)) {//圈子
                    intent.putExtra("channelName", "circle.flutter.module.method.channel/plugin");
                    context.startActivity(intent);
                } else if ("dejin".equals(id) || "report".equals(id)) {
                    intent.putExtra("channelName", "com.st.app/report");
                    context.startActivity(intent);
                } else if ("clue_report".equals(id) || "repma".equals(id)) {
                    ActivityUtils.startCommonActivity(context, new Intent(), 19);
                } else if ("ask-politics".equals(id) || "wzList".equals(id)) {
                    intent.putExtra("channelName", "com.st.app/ask_politics");
                    context.startActivity(intent);
                } else if ("fazak".equals(id)) {
                    intent.putExtra("channelName", "com.st.app/legal_aid");
                    context.startActivity(intent);
                } else if ("naoce".equals(id)) {
                    // This id opens a native link page with the political URL instead of a Flutter
                    // screen, using a separate intent.
                    Intent intent1 = new Intent(context, LinkActivity.class);
                    intent1.putExtra("linkUrl", APPConfig.getPoliticalUrl(context));
                    intent1.putExtra("title", context.getResources().getString(R.string.political));
                    intent1.putExtra("unCanNext", true);
                    AnimationUtil.setActivityAnimation(context, intent1, 0);
                }
            } else {//自建应用
                ActivityUtils.startOwnHomePage(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the political detail page from content_link, with linkType politicalDetail and
     * unCanNext set.
     */
    public void openPoliticalLinkActivity(String json) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject parm = jsonObject.getJSONObject("parm");
            String contentLink = parm.getString("content_link");
            DetailParams params = new DetailParams();
            params.url = contentLink;
            params.linkType = "politicalDetail";
            params.unCanNext = true;
            ActivityUtils.openLinkActivity(context, new Intent(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the url to any app that can VIEW it. A missing url or no matching app is caught and
     * logged, so the page gets no sign of failure.
     */
    public void linkOpen(String json) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject parm = jsonObject.getJSONObject("parm");
            String url = parm.getString("url");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri contentUrl = Uri.parse(url);
            intent.setData(contentUrl);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new LoginPresent is created for each refresh and not kept.
     */
    private void refreshUserInfo(Context context) {
        LoginPresent<?> loginPresent = new LoginPresent<>(context);
        loginPresent.refreshUserInfo();
    }

    /**
     * Reads share arguments from parm, or from param when parm is absent, then opens the share
     * dialog with a report button shown. Without either object the call throws and is caught, and
     * no dialog appears.
     */
    private void share(String json, boolean hidePosterBtn) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject parm = jsonObject.getJSONObject("parm");
            if (parm == null) {
                parm = jsonObject.getJSONObject("param");
            }
            String shareLink = parm.getString("share_link");
            String url;
            // share_link wins when it is non-empty; otherwise url is used, even if that is null
            // too.
            if (TextUtils.isEmpty(shareLink)) {
                String urlShare = parm.getString("url");
                url = urlShare;
            } else {
                url = shareLink;
            }
            JSONObject other = parm.getJSONObject("other");
            // Stays empty unless an other object is present; inside it a missing content_type
            // yields null.
            String contentType = "";
            if (other != null) {
                contentType = other.getString("content_type");
            }
            String title = parm.getString("title");
            String id = parm.getString("id");
            String trackId = parm.getString("track_id");

            // des defaults to an empty string, while title, id, thumb and the other fields may
            // reach the builder as null.
            String des = parm.getString("des") != null ? parm.getString("des") : "";
            String thumb = parm.getString("thumb");
            String inviteQrcode = parm.getString("invite_qrcode");
            ShareParams params = new ShareParams.Builder().id(id).trackId(trackId).hidePosterBtn(hidePosterBtn)
                    .contentType(contentType).shareUrl(url).title(title).desc(des).thumb(thumb).inviteQrcode(inviteQrcode)
                    .hasReportBtn(true)
                    .build();
            ShareHelper.getInstance(context).showShareDialog(context, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The height is in dp and DeviceUtils converts it. The params object is changed at once, but
     * setLayoutParams is posted so the layout pass runs on the UI thread.
     */
    private void setWebViewHeight(String json) {
        if (webView == null) {
            return;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject parm = jsonObject.getJSONObject("parm");
            float height = parm.getFloatValue("height");
            Log.d("xjs", "setWebViewHeight: height=>>>>>>" + height);
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = DeviceUtils.dip2px(context, height);
            webView.post(() -> webView.setLayoutParams(layoutParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a topic detail from content_link. It has no try block, so a payload without parm
     * throws out of jsFunction instead of being logged.
     */
    private void openDocDetail(String json) {
        DetailParams params = new DetailParams();
        params.contentType = "topic";
        JSONObject jsonObject = JSONObject.parseObject(json);
        JSONObject parm = jsonObject.getJSONObject("parm");
        String url = parm.getString("content_link");
        params.url = url;
        ActivityUtils.startDetailActivity(context, new Intent(), params);
    }

    /**
     * mp defaults to false when absent. contentType comes from the caller: video for jsPushVideo
     * and image for jsPushGallery.
     */
    private void openDetail(String json, String contentType) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject parm = jsonObject.getJSONObject("parm");
            String id = parm.getString("id");
            boolean isMp = parm.getBooleanValue("mp");
            ActivityUtils.startDetailActivity(context, new Intent(), new DetailParams(isMp, id, contentType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the origin id and URL are passed on to open the WeChat mini program.
     */
    private void openMiniApp(String json) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject parm = jsonObject.getJSONObject("parm");
            String miniappId = parm.getString("miniapp_id");
            String miniappOriginId = parm.getString("miniapp_origin_id");
            String miniappUrl = parm.getString("miniapp_url");
            MiniProgramHelper.openMiniProgram(context, miniappOriginId, miniappUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a video detail from the id and mp flag, with mp defaulting to false.
     */
    private void openBlogVideoDetail(String json) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject parm = jsonObject.getJSONObject("parm");
            String id = parm.getString("id");
            boolean isMp = parm.getBooleanValue("mp");
            VideoParams params = new VideoParams();
            params.blogId = id;
            params.isMp = isMp;
            ActivityUtils.openBlogVideoDetail(context, new Intent(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the home page of the user named by mp_user_id; a missing parm is caught and logged.
     */
    private void openOaUser(String json) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject parm = jsonObject.getJSONObject("parm");
            String mpUserId = parm.getString("mp_user_id");
            ActivityUtils.startBlogHomePageActivity(context, new Intent(), mpUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //登录
    public void login(boolean isLogin) {
        // Gets a one-click login token, logs in with it and, on code 0, stores the returned user
        // and sets its token for later requests. Any other code or a parse failure is ignored, so
        // the page gets no reply. isLogin picks the reply format: getThirdUserInfo for
        // originFunction callers, getUserInfo for jsFunction callers.
        OneClickLoginHelper.getToken(context, token -> LoginRequest.getInstance(context).oneKeyLogin(token, response -> {
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                if (0 == code) {
                    UserInfo userInfo = UserInfo.userFromJSON(jsonObject.getJSONObject("data"));
                    CloudBlobRequest.getInstance().setToken(userInfo.token);
                    AccountUtils.saveUserInfo(context, userInfo);
                    // The reply is sent one second later, on the UI thread through the WebView.
                    webView.postDelayed(() -> {
                        if (isLogin) getThirdUserInfo(true);
                        else getUserInfo();
                    }, 1000);

                }

            } catch (Exception e) {
            }
        }));


    }


    /**
     * The float is joined into the script as Java prints it, so 1.5f becomes HtmlSetFontSize(1.5).
     * Like every evaluateJavascript call it must be made on the UI thread.
     */
    public void setFontSize(float size) {
        if (webView != null)
            webView.evaluateJavascript("javascript:HtmlSetFontSize(" + size + ")", value -> {
            });
    }

    /**
     * The mode is wrapped in single quotes and passed to the page as a string argument.
     */
    public void setDartMode(String mode) {
        if (webView != null)
            webView.evaluateJavascript("javascript:HtmlSetLDMode('" + mode + "')", value -> {
            });
    }

    /**
     * Returns at once for pages that setPageUrl did not accept. Otherwise it lets the getUserInfo
     * invoker answer first, then sends its own reply to HtmlJsGetUserInfo built by InvokerConfig
     * from the stored account JSON and the detail_is_follow preference.
     */
    public void getUserInfo() {
        if (!appPage) {
            return;
        }
        String userInfoJson = AccountUtils.getUserInfoJson(context);
        JSONObject jsonObject;
        String funcType = "getUserInfo";
        // The cast assumes the getUserInfo entry is the JsSdkGetUserInfo registered in
        // initInvoker; any other type throws and is caught here before the second reply is sent.
        try {
            ((JsSdkGetUserInfo) map.get(funcType)).getUserInfo(webView, null, context);
            UserInfo userInfo = AccountUtils.getUserInfo(context);
            jsonObject = JSONObject.parseObject(userInfoJson);
            if (webView != null) {
                String jsonString = JSONObject.toJSONString(InvokerConfig.configUserInfoJson(context, jsonObject, userInfo, SharedPreferencesHelper.getInstance(context).getKeyBooleanValue("detail_is_follow", false)));
                webView.evaluateJavascript("javascript:HtmlJsGetUserInfo(" + jsonString + ")", value -> {
                });//向js发送
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same reply as getUserInfo but with the follow flag given by the caller, without
     * checking appPage and without calling the invoker. jsStarMpUser calls it from its network
     * response.
     */
    public void refreshMpUserIsFollow(boolean isFollow) {
        String userInfoJson = AccountUtils.getUserInfoJson(context);
        JSONObject jsonObject;
        try {
            UserInfo userInfo = AccountUtils.getUserInfo(context);
            jsonObject = JSONObject.parseObject(userInfoJson);
            if (webView != null) {
                String jsonString = JSONObject.toJSONString(InvokerConfig.configUserInfoJson(context, jsonObject, userInfo, isFollow));
                webView.evaluateJavascript("javascript:HtmlJsGetUserInfo(" + jsonString + ")", value -> {
                });//向js发送
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the content link full screen with the name as title, the title bar hidden and
     * unCanNext set.
     */
    public void openSpecialLinkActivity(String json) {
        Intent intent;

        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject parm = jsonObject.getJSONObject("parm");
            String contentLink = parm.getString("content_link");
            String name = parm.getString("name");
            intent = new Intent(context, LinkActivity.class);
            intent.putExtra("linkUrl", contentLink);
            intent.putExtra("title", name);
            intent.putExtra("hideTitle", true);
            intent.putExtra("unCanNext", true);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * parm.type becomes the linkType of the opened page, with more, title and next all disabled.
     */
    public void openLinkActivity(String json) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject parm = jsonObject.getJSONObject("parm");
            String linkType = parm.getString("type");
            String link = parm.getString("link");
            DetailParams detailParams = new DetailParams();
            detailParams.linkType = linkType;
            detailParams.url = link;
            detailParams.hideMore = true;
            detailParams.hideTitle = true;
            detailParams.unCanNext = true;
            ActivityUtils.openLinkActivity(context, new Intent(), detailParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the liveDetailUrl as a live page with next disabled.
     */
    public void openLiveDetailActivity(String json) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject parm = jsonObject.getJSONObject("parm");
            String liveDetailUrl = parm.getString("liveDetailUrl");
            DetailParams params = new DetailParams();
            params.url = liveDetailUrl;
            params.isLive = true;
            params.unCanNext = true;
            ActivityUtils.openLinkActivity(context, new Intent(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the raw JSON payload of each request this class passes on, or the callback name in
     * the getNoticeDetail case.
     */
    public interface JsCallback {
        /**
         * 回调
         *
         * @param content
         */
        void callback(String content);
    }

}
