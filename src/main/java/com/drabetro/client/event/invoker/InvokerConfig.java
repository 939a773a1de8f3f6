/*
 * Holds the shared vocabulary for the web page bridge: a bridge object name, the action names a
 * page can send, and one helper that builds the user-info JSON returned to pages. The constants
 * only hold strings, so their values, not the constant names, must match what the page side sends.
 * A constant can be renamed safely, but changing its string changes the protocol. The helper is
 * used both for fresh server data and for locally stored account data, so both kinds of answer
 * carry the same device, token, location, theme and language fields.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.Helper.LocationHelper;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.StatusBarHelper;

public class InvokerConfig {
    /**
     * Name of the bridge object. Unlike the action names below it identifies the object itself, so
     * every action depends on it staying fixed.
     */
    public final static String JS_OBJECT = "MediaClient";

    /**
     * Many actions appear twice, once with a js-prefixed value and once without, e.g. JS_SHARE and
     * NEW_JS_SHARE, or CLOSE_PAGE and NEW_CLOSE_PAGE. Each form is its own constant, so both must
     * stay while pages may send either form.
     */
    public static final String TOAST_MESSAGE = "jsTaoMessage";
    public static final String JS_PUSH_TO_NEXT_CONTENT = "jsToNextContent";
    public static final String JS_PUSH_CATEGORY_LIST = "jsPushCategoryList";
    public static final String JS_OPEN_BROWSER = "jsOpenBrowser";
    public static final String OPEN_BROWSER = "openBrowser";
    public static final String CLOSE_PAGE = "jsClosePage";
    public static final String JS_LOGIN = "jsLogin";
    public static final String GET_USER_INFO = "jsGetUserInfo";
    public static final String jsGET_USER_INFO = "getUserInfo";
    public static final String JS_SHARE = "jsShare";
    public static final String JS_SHARE_PARAM = "jsSettingShare";
    public static final String JS_NOTICE_DETAIL = "jsGetNoticeDetail";
    public static final String JS_PUSH_MP_HOME = "jsPushMpHome";
    public static final String JS_PUSH_LIVE_DETAIL = "jsPushLiveDetail";
    public static final String JS_PUSH_H5 = "jsPushH5";
    public static final String JS_PUSH_DOC = "jsPushDoc";
    public static final String JS_PUSH_AUDIO = "jsPushAudio";
    public static final String JS_PUSH_GALLERY = "jsPushGallery";
    public static final String JS_PUSH_BUILD_IN_APP = "jsPushBuildinApp";
    public static final String PUSH_H5 = "pushH5";
    public static final String PUSH_DOC = "pushDoc";
    public static final String PUSH_AUDIO = "pushAudio";
    public static final String PUSH_APPLET = "pushApplet";
    public static final String JS_PUSH_POLITICAL_DETAIL = "jsPushPoliticalDetail";
    public static final String JS_SPECIAL_DETAIL = "jsPushSpecialContentList";
    public static final String JS_SPECIAL = "jsPushSpecial";
    //功能性
    public static final String OPEN_ALBUM = "openAlbum";
    public static final String OPEN_SCAN_CODE = "openScanCode";
    public static final String OPEN_VOICE_READING = "openVoiceReading";
    public static final String OPEN_RECORD_AUDIO = "openRecordAudio";

    public static final String Star_MP_USER = "starMpUser";
    public static final String jsStar_MP_USER = "jsStarMpUser";

    public static final String PUSH_MP_VIDEO = "jsPushMpVideo";
    public static final String PUSH_MP_USER = "jsPushMpUser";
    public static final String PUSH_WX_MINI_APP = "jsPushWXMiniApp";
    public static final String OPEN_USER_PRIVACY = "jsPushPrivacyNotice";
    public static final String OPEN_USER_AGREEMENT = "jsPushUserAgreement";
    public static final String ATTACHMENT_PREVIEW = "attachmentPreview";
    public static final String GET_SYSTEM_RESOURCE = "getSystemResource";
    public static final String CLOSE_MINI_PROGRAM = "closeMiniProgram";
    public static final String GET_SITE_INFO = "getSiteInfo";
    public static final String GET_LOCATION_INFO = "getLocationInfo";
    public static final String GET_DEVICE_PERMISSION = "getDevicePermission";
    public static final String IMAGE_PREVIEW = "imagePreview";
    public static final String PUSH_VIDEO = "jsPushVideo";
    public static final String PUSH_GALLERY = "pushGallery";
    public static final String JS_POST_EDITOR_INNER_HTML = "jsPostEditorInnerHTML";
    public static final String BACK_HOME = "backHome";
    public static final String WEBVIEW_HEIGHT = "jsContentHeight";
    public static final String JS_PUSH_APPLY_FORM = "jsPushApplyForm";
    public static final String JS_PUSH_APPLY_STATE = "jsPushApplyState";
    /**
     * Values from here on include plain verbs such as captcha, login and uploadFile. They must
     * stay unique across the whole class, because two constants with one value could not be told
     * apart once received.
     */
    public static final String CAPTCHA = "captcha";
    public static final String LOGIN = "login";
    public static final String UPLOAD_FILE = "uploadFile";
    public static final String UPDATE_USER = "updateUser";
    public static final String EXTERNAL_EXTEND_ACTION = "externalExtendedAction";
    public static final String ON_FONT_SIZE_CHANGE = "onFontsizeChange";
    public static final String getEqxiuUserCode = "getEqxiuUserCode";
    public static final String PUSH_H5_WEBVIEW = "pushH5Webview";
    public static final String PUSH_MP_HOME = "pushMpHome";
    public static final String NEW_JS_PUSH_BUILD_IN_APP = "pushBuildinApp";
    public static final String NEW_JS_PUSH_CATEGORY_LIST = "pushCategoryList";
    public static final String NEW_JS_PUSH_TO_NEXT_CONTENT = "toNextContent";
    public static final String NEW_JS_PUSH_POLITICAL_DETAIL = "pushPoliticalDetail";
    public static final String NEW_JS_SPECIAL = "pushSpecial";
    public static final String NEW_TOAST_MESSAGE = "toastMessage";
    public static final String NEW_PUSH_MP_VIDEO = "pushMpVideo";
    public static final String NEW_PUSH_MP_USER = "pushMpUser";
    public static final String NEW_OPEN_USER_PRIVACY = "pushPrivacyNotice";
    public static final String NEW_OPEN_USER_AGREEMENT = "pushUserAgreement";
    public static final String NEW_PUSH_WX_MINI_APP = "pushWXMiniApp";
    public static final String PUSH_TASK_CENTER = "pushTaskCenter";
    public static final String NEW_PUSH_VIDEO = "pushVideo";
    public static final String JSSDK_QRCODESCAN = "qrcodeScan";
    public static final String JSSDK_PHOTOSELECT = "photography";
    public static final String PUSH_CONTENT = "pushContent";
    public static final String JSSDK_BRIDGE_READY = "mcJssdkBridgeReady";
    public static final String NEW_JS_SHARE = "share";
    public static final String NEW_CLOSE_PAGE = "closePage";
    public static final String NEW_JS_NOTICE_DETAIL = "getNoticeDetail";
    public static final String SPECIAL_DETAIL = "pushSpecialContentList";
    public static final String SHARE_INVITE_CODE = "shareInviteCode";

    /**
     * Writes the bridge fields into data in place and returns that same object, so callers can
     * pass server JSON or stored JSON and keep its other fields. Keys with the same names are
     * overwritten. userInfo must be non-null because several lines dereference it.
     */
    public static JSONObject configUserInfoJson(Context context, JSONObject data, UserInfo userInfo, boolean is_follow) {
        // The status bar height passes through DeviceUtils.px2dip so the page receives
        // density-independent units rather than raw pixels.
        data.put("statusBarHeight", DeviceUtils.px2dip(context, StatusBarHelper.getStatusBarHeight(context)));
        data.put("device_id", DeviceUtils.getDeviceId(context));
        data.put("mp_user_id", userInfo.mpUserId);
        data.put("mp_status", userInfo.mpStatus);
        // The mp status is written under both mp_status and state, so pages that read either key
        // see the same value.
        data.put("state", userInfo.mpStatus);
        data.put("user_id", userInfo.userId);
        // Falls back to the stored token when the user object has none; for example, an empty
        // userInfo.token yields AccountUtils.getToken(context) instead.
        data.put("token", !TextUtils.isEmpty(userInfo.token) ? userInfo.token : AccountUtils.getToken(context));
        data.put("refresh_token", userInfo.refreshToken);
        // getCityCode is called on whatever getLocationInfo returns, so the location helper must
        // already hold a location object.
        data.put("area_code", LocationHelper.getInstance().getLocationInfo().getCityCode());
        data.put("theme_color", AppData.getThemeColor(context));
        data.put("brandIcon", AppData.getBrandIcon(context));
        // is_follow comes from the caller and is false unless a follow lookup succeeded.
        data.put("is_follow", is_follow);
        data.put("language_code", LanguageUtils.getLanguage(context));
        return data;
    }
}
