/*
 * Holds the client's host names and builds full page, upload and socket URLs from them. Every URL
 * getter asks SwitchServerUtils for a domain (upload, H5 or local API) on each call and appends a
 * fixed path, so the result follows whatever domain it returns at that call. The domain fields
 * come in four groups of five, and all of them are public and non-final.
 */
package com.drabetro.client.config;

import android.content.Context;

import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.common.AppUtils;

/**
 * 用户配置信息
 */
public class APPConfig {
    /**
     * These five hosts carry no suffix; the three groups below repeat the same five roles (upload,
     * stat, wz, local API, H5) with _DEMO, _EXPERIENCE and _PRE_RELEASE suffixes. None is final,
     * so any code can reassign them at runtime.
     */
    public static String UPLOAD_DOMAIN = "https://upload.platform-one.example";
    public static String TJ_DOMAIN = "https://stat.platform-one.example";
    public static String WZ_DOMAIN = "https://wz.platform-one.example";
    public static String LOCAL_DOMAIN = "https://api.platform-one.example";
    public static String H5_DOMAIN = "https://h5.platform-one.example";

    public static String UPLOAD_DOMAIN_DEMO = "https://upload.newsclient.example";
    public static String TJ_DOMAIN_DEMO = "https://stat.newsclient.example";
    public static String WZ_DOMAIN_DEMO = "https://wz.newsclient.example";
    public static String LOCAL_DOMAIN_DEMO = "https://api.newsclient.example";
    public static String H5_DOMAIN_DEMO = "https://h5.newsclient.example";

    public static String UPLOAD_DOMAIN_EXPERIENCE = "https://upload-x.platform-two.example";
    public static String TJ_DOMAIN_EXPERIENCE = "https://stat-x.platform-two.example";
    public static String WZ_DOMAIN_EXPERIENCE = "https://wz2-x.platform-two.example";
    public static String LOCAL_DOMAIN_EXPERIENCE = "https://api2-x.platform-two.example";
    public static String H5_DOMAIN_EXPERIENCE = "https://h52-x.platform-two.example";

    public static String UPLOAD_DOMAIN_PRE_RELEASE = "https://upload.r.platform-one.example";
    public static String TJ_DOMAIN_PRE_RELEASE = "https://stat.r.platform-one.example";
    public static String WZ_DOMAIN_PRE_RELEASE = "https://wz.r.platform-one.example";
    public static String LOCAL_DOMAIN_PRE_RELEASE = "https://api.r.platform-one.example";
    public static String H5_DOMAIN_PRE_RELEASE = "https://h5.r.platform-one.example";


    public static final String FILE_PROVIDER = "com.calbedor.wsapp.fileprovider";

    public static final String AD_CACHE_NAME = "menu_ad_cache";
    public static final String SEARCH_HISTORY_HOT_FILE = "search_history_hot_file";
    public static final String LOGIN_SETTING = "login_setting_cache";

    //上传路径
    public static String getUploadServer(Context context) {
       // Ends with a slash; the report upload getter below uses the same upload domain with
       // /maple/v1 in place of /cape/v1.
       return SwitchServerUtils.getUploadDomain(context) + "/cape/v1/upload/";
    }

    //报料上传路径
    public static String getReportUploadServer(Context context) {
       return SwitchServerUtils.getUploadDomain(context) + "/maple/v1/upload/";
    }

    //地方父栏目id
    public static final int MENU_BLOG = 1;
    public static final int MENU_MAIN = 0;

    //政务
    public static String getPoliticalUrl(Context context) {
       // Like each H5 getter, this fetches the domain afresh on every call and caches nothing
       // here.
       return SwitchServerUtils.getH5Domain(context) + "/davmu/political";
    }

    //百科
    public static String getServiceUrl(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/davmu/nav";
    }

    //积分商城
    public static String getPointsMallUrl(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/kodakh5/";
    }

    //邀请好友及个人中心的任务倌才页
    public static String getInviteUrl(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/davmu/invite";
    }

    //关于我们
    public static String getAboutUsUrl(Context context) {
       // The version name from AppUtils.getVerName is appended as the version query value as it
       // stands, with no URL encoding.
       return SwitchServerUtils.getH5Domain(context) + "/davmu/aboutus?version=" + AppUtils.getVerName(context);
    }

    //注销账号须知
    public static String getCancelAccountNoticeUrl(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/davmu/agreement/cancellation_policy";
    }

    //用户协议
    public static String getAgreementUrl(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/davmu/agreement/user_agreement";
    }

    //第三方共享信息清单地址
    public static String getThirdPartyInformationSharingListUrl(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/davmu/agreement/third-parties-information";
    }

    //意见反馈
    public static String getFeedbackUrl(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/davmu/feedback";
    }

    //验证码地址
    public static String getCaptchaVcodeUrl(Context context) {
        // Unlike the page getters, this one builds on the local API domain and an APIConfig path,
        // giving the local domain followed by "/peony/v3/captcha/v2/play".
        return SwitchServerUtils.getLocalDomain(context) + APIConfig.API_CAPTCHA_VCODE;
    }

    //隐私协议
    public static String getPrivacyUrl(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/davmu/agreement/privacy_policy";
    }

    //积分规则
    public static String getSignRulesUrl(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/davmu/agreement/signin_remark";
    }

    //我的收藏
    public static String getCollectUrl(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/davmu/collection";
    }

    //我的评论
    public static String getCommentUrl(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/davmu/comment";
    }


    //专业博主认证
    public static String getBlogAuthentication(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/davmu/apply/form";
    }

    //机构博主认证
    public static String getBlogInstitutionAuthentication(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/davmu/apply/upgrade";
    }

    //认证状态
    public static String getBlogState(Context context) {
       return SwitchServerUtils.getH5Domain(context) + "/davmu/apply/state";
    }

    //直播聊天 WebSocket 地址：接口域名的协议换成 wss（http 域名换成 ws）
    public static String getLiveWebSocketUrl(Context context) {
       String url = SwitchServerUtils.getLocalDomain(context);
        return (url.startsWith("http://") ? "ws" : "wss")+url.substring(url.indexOf("://"),url.length())+"/connection/websocket";
    }
}
