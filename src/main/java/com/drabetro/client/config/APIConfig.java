/*
 * Holds the relative request paths the client sends to its servers, as string constants with no
 * host. Most are built by joining one of four package-private prefixes (apiVer, apiNewVer,
 * apiMPVer, apiOAVer) with a resource path. Others are written out as full literals, and a few use
 * roots outside those four. APPConfig.getCaptchaVcodeUrl shows how one is used: the path is
 * appended to the domain from SwitchServerUtils.getLocalDomain.
 */
package com.drabetro.client.config;

public class APIConfig {
    /**
     * These constants are written as literals, not through the prefix fields below, so editing
     * apiVer or apiNewVer does not move them; each has to be edited by hand.
     */
    public static final String API_CAPTCHA_VCODE ="/peony/v3/captcha/v2/play";
    public static final String API_SEND_SMS_CODE = "/peony/v1/vcode";
    /**
     * The trailing slash means a segment added after this path needs no leading slash of its own;
     * API_OA_NEWS_PB_VOICE does the same under the /guzzle/v1 root.
     */
    public static final String API_NEWS_PB_VOICE = "/peony/v3/article/pb_voice/";
    public static final String API_SEND_SMS_AUTH = "/peony/v1/auth";
    public static final String API_OA_NEWS_PB_VOICE = "/guzzle/v1/article/pb_voice/";
    public static final String API_SYSTEM_AGREEMENT = "/peony/v1/system/person";
    public static final String API_SYSTEM_LOGIN_SETTING = "/peony/v1/system/loginsetting";
    public static final String API_SYSTEM_THIRD_LOGIN = "/peony/v1/account/third/login";
    public static final String API_ACCOUNT = "/peony/v1/account";
    public static final String API_LOGIN_OUT = "/peony/v1/account/logout";
    public static final String API_FIND_PASSWORD = "/peony/v1/account/password/find";
    public static final String API_BIND_PHONE = "/peony/v1/account/third/bind";
    public static final String API_CANCEL_ACCOUNT = "/peony/v1/account/cancel";
    public static final String API_LIVE_HOME = "/peony/v3/ilive/homepage";

    /**
     * All four prefixes are compile-time constants, so every concatenation below is itself a
     * constant expression, folded at compile time; for example API_MENU_LIST is "/peony/v1/group".
     * Because of this, declaration order raises no initialization concern.
     */
    static final String apiVer = "/peony/v1";
     static final String apiNewVer = "/peony/v3";
     static final String apiMPVer = "/guzzle/v1";
     static final String apiOAVer = "/guzzle/v3";
    public static final String API_MENU_LIST = apiVer + "/group";
    public static final String API_POSTER_SYSTEM = apiVer + "/ad/system";
    public static final String API_HOT_WORD = apiVer + "/search/hot-words";
    public static final String API_POSTER = apiVer + "/poster";
    public static final String API_SEARCH = apiVer + "/search";
    public static final String API_NEWS_LIST = apiVer + "/content";
    public static final String API_TIME_LINE_CHECK = apiVer + "/content/timeline/check";
    /**
     * Unlike the check path just above, which sits under /peony/v1, the list path sits under
     * /peony/v3 and ends with a slash: "/peony/v3/content/timeline/".
     */
    public static final String API_TIME_LINE_LIST = apiNewVer + "/content/timeline/";
    public static final String API_SUBSCRIBE = apiVer + "/subscribe";
    /**
     * Has the same value as API_SUBSCRIBE, "/peony/v1/subscribe"; a change to one does not carry
     * over to the other.
     */
    public static final String API_NEWS_LIST_SUBSCRIBE = apiVer + "/subscribe";
    public static final String API_NEWS_LIST_COLLECT = apiVer + "/collection";
    public static final String API_NEWS_LIST_HISTORY = apiNewVer + "/visit/history";
    /**
     * A literal equal to apiNewVer + "/content", so it stays fixed if apiNewVer changes.
     */
    public static final String API_USER_RELATED = "/peony/v3/content";
    public static final String API_SUB_SITE_GROUP = apiNewVer + "/subsite/groups";

    /**
     * Uses its own /poster/v1 root, outside all four prefixes, as do API_VOTES, API_LIVE_SEARCH
     * and API_FORM_SIGN_LIST.
     */
    public static final String API_POSTER_STAT = "/poster/v1/api/poster/stat";
    public static final String API_LIKE = apiVer + "/star";
    public static final String API_COMMENT = apiVer + "/comment";
    /**
     * Same value as API_NEWS_LIST_COLLECT, "/peony/v1/collection".
     */
    public static final String API_COLLECT = apiVer + "/collection";
    public static final String API_SHARE = apiVer + "/share";
    /**
     * Its root matches apiOAVer, but it is a literal; the path says content here, while
     * API_CONTENTS_RELATED says contents.
     */
    public static final String API_OA_CONTENTS_RELATED2 = "/guzzle/v3/content/related";
    public static final String API_CONTENTS_RELATED = "/peony/v3/contents/related";
    public static final String API_VIDEO_FROM_ALBUM = "/peony/v3/albums/relates";
    public static final String API_SECTION_SORT = apiVer + "/section/sort";
    /**
     * Joined onto apiVer, so the full path is "/peony/v1/oppoz/v1/playbill", with two version
     * segments.
     */
    public static final String API_PLAY_BILL = apiVer + "/oppoz/v1/playbill";
    /**
     * The blog constants use apiMPVer, giving paths under /guzzle/v1; for example
     * API_BLOG_MAIN_INFO is "/guzzle/v1/mp/info".
     */
    public static final String API_BLOG_MAIN_INFO = apiMPVer + "/mp/info";
    public static final String API_MY_BLOG_CONTENT = apiMPVer + "/mp/content";
    public static final String API_BLOG_DETAIL = apiMPVer + "/content";
    public static final String API_OA_MP_REGION = apiMPVer + "/mp/region";
    public static final String API_BLOG_CATEGORY = apiMPVer + "/mp/catalog";
    public static final String API_BLOG_ATTENTION_LIST = apiMPVer + "/mp";
    public static final String API_BLOG_STATS = apiMPVer + "/stats";
    public static final String API_BLOG_ATTENTION_STATE = apiMPVer + "/mp/is_followed";
    public static final String API_BLOG_FOLLOW = apiMPVer + "/mp/follow";
    public static final String API_BLOG_ONE_KEY_FOLLOWS = apiMPVer + "/mp/follows";
    public static final String API_TASK_LIST = apiMPVer + "/mp/followlist";
    public static final String API_VOTES = "/yucca/open/v1/votes";

    public static final String API_LIVE_SEARCH = "/polyv/channel/search";
    /**
     * The task-center paths sit under /peony/v1/taskcenter; API_MP_VIDEO_VIEWING further down
     * repeats the read path under /guzzle/v1.
     */
    public static final String API_LIVE_VIEWING = apiVer + "/taskcenter/live";
    public static final String API_VIDEO_VIEWING = apiVer + "/taskcenter/read";
    public static final String API_SIGN_IN = apiVer + "/taskcenter/signin";
    public static final String API_TASK_CENTER = apiVer + "/taskcenter";
    public static final String API_INTEGRAL_DETAILED = apiVer + "/taskcenter/integrallog";
    public static final String API_INTEGRAL = apiVer + "/taskcenter/integral";
    public static final String API_REPORT = apiVer + "/system/report";
    public static final String API_GRADE = apiVer + "/mydegree";

    public static final String API_REPORT_TYPE_LIST = apiVer + "/system/report/groups";
    public static final String API_UPDATE_APK = apiVer + "/system/version";
    public static final String API_START_AD = apiVer + "/ad";

    /**
     * Sits beside API_START_AD, which resolves to "/peony/v1/ad"; the two differ only in the
     * version segment.
     */
    public static final String API_START_AD_GROUP = apiNewVer + "/ad";
    public static final String API_START_AD_GROUP_STAT = apiNewVer + "/ad/stat";

    /**
     * Resolves to "/peony/v3/account/password/find", the v3 counterpart of the literal
     * API_FIND_PASSWORD under v1.
     */
    public static final String API_CHANGE_PASSWORD = apiNewVer + "/account/password/find";
    public static final String API_VERIFY_CODE = apiNewVer + "/account/password/find/verify";
    public static final String API_PUSH_TASK = apiVer + "/taskcenter/openpush";

    public static final String API_LIVE_LIST = "/peony/v3/ilive/list";
    /**
     * Both LBS paths end with a slash, like API_TIME_LINE_LIST.
     */
    public static final String API_LBS_LIST = apiNewVer + "/lbs/";
    public static final String API_LBS_WEATHER = apiNewVer + "/lbs_weather/";
    public static final String API_CHECK_MESSAGE_NEW = apiNewVer + "/msg_center/check/new";
    public static final String API_MESSAGE_CENTER = apiNewVer + "/msg_center/list";
    public static final String API_MESSAGE_SINGLE_READ = apiNewVer + "/msg_center/read";
    public static final String API_MESSAGE_ALL_READ = apiNewVer + "/msg_center/read/all";
    /**
     * The message constants mix roots: the message-center ones are under /peony/v3, while
     * API_MESSAGE and API_MESSAGE_MY_COMMENT are under /guzzle/v1.
     */
    public static final String API_MESSAGE = apiMPVer + "/message";
    public static final String API_MESSAGE_MY_COMMENT = apiMPVer + "/message/comment";
    public static final String API_MESSAGE_FANS = apiNewVer + "/user/my_followers";
    public static final String API_COURSE_JOIN = apiNewVer + "/course/entry/participate";
    public static final String API_COURSE_ENTRY_DETAIL = apiNewVer + "/course/entry";
    public static final String API_COURSE_LEARNING_CENTER = apiNewVer + "/course/learningcenter";

    public static final String API_REPORT_CLASSIFY_LIST = apiNewVer + "/clue_report/classify";
    public static final String API_REPORT_USER = apiNewVer + "/clue_report/user";
    public static final String API_REPORT_CLASSIFIES = apiNewVer + "/clue_report/classifies";
    public static final String API_REPORT_TOPICS = apiNewVer + "/clue_report/topics";
    public static final String API_REPORT_JOURNALISTS = apiNewVer + "/clue_report/journalists";
    public static final String API_REPORT_DISCLAIMER = apiNewVer + "/clue_report/agreements/disclaimer";
    public static final String API_REPORT_POSTER = apiNewVer + "/clue_report/poster";
    /**
     * Same value as API_REPORT_USER, "/peony/v3/clue_report/user".
     */
    public static final String API_REPORT_AT_TA_LIST = apiNewVer + "/clue_report/user";

    /**
     * API_REPORT_COLLECT and API_REPORT_COLLECT_LIST hold the same path,
     * "/peony/v3/clue_report/collection".
     */
    public static final String API_REPORT_COLLECT = apiNewVer + "/clue_report/collection";
    public static final String API_REPORT_COLLECT_LIST = apiNewVer + "/clue_report/collection";
    /**
     * Lies outside the clue_report segment: "/peony/v3/user_follow".
     */
    public static final String API_REPORT_FOLLOW = apiNewVer + "/user_follow";
    public static final String API_REPORT_DETAIL = apiNewVer + "/clue_report";
    public static final String API_REPORT_COURSE_PROGRESS = apiNewVer + "/course/entry/class";
    public static final String API_REPORT_LABEL_LIST = apiNewVer + "/clue_report/channel_clues";
    public static final String API_REPORT_TOPIC_DETAIL = apiNewVer + "/clue_report/topic";
    public static final String API_REPORT_HOMEPAGE = apiNewVer + "/clue_report/homepage";
    public static final String API_REPORT_SEARCH = apiNewVer + "/clue_report/search";
    public static final String API_REPORT_RELEASE = apiNewVer + "/clue_report/pub";
    public static final String API_REPORT_RELEASE_EDIT = apiNewVer + "/clue_report/edit";
    /**
     * API_REPORT_DETAIL, API_REPORT_REPLY_CONTACT and API_REPORT_DELETE all equal
     * "/peony/v3/clue_report", so nothing in the path itself tells those requests apart.
     */
    public static final String API_REPORT_REPLY_CONTACT = apiNewVer + "/clue_report";
    public static final String API_REPORT_DELETE = apiNewVer + "/clue_report";

    /**
     * The live session and booking paths are literals under /peony/v3, so they do not follow
     * apiNewVer.
     */
    public static final String API_LIVE_LOGOUT = "/peony/v3/ilive/logout";
    public static final String API_LIVE_UN_BOOKING = "/peony/v3/un_booking";
    public static final String API_LIVE_BOOKING = "/peony/v3/booking";
    public static final String API_LIVE_BOOKING_LIST = "/peony/v3/booking_list";
    public static final String API_LIVE_DETAIL_TOKEN = "/peony/v3/ilive/login";
    public static final String API_LIVE_CHAT_COMMENT = "/peony/v3/live/chat";

    public static final String API_APPLET_INFO = apiNewVer + "/applet/info";
    public static final String API_FORM_SIGN_LIST = "/form/v1/mobile/form/sign_list";
    /**
     * The OA constants use apiOAVer; for example API_OA_HOMEPAGE is "/guzzle/v3/homepage".
     * API_OA_MP_REGION, further up, uses apiMPVer instead.
     */
    public static final String API_OA_HOMEPAGE = apiOAVer +"/homepage";
    public static final String API_OA_MATRIX = apiOAVer +"/matrix";
    public static final String API_OA_LABEL_LIST = apiOAVer +"/label_list";
    public static final String API_OA_RECOMMEND_ACCOUNTS = apiOAVer +"/recommend/accounts";


    public static final String API_LOCAL_LIVE_HOME = apiNewVer +"/local_live/homepage";
    public static final String API_LOCAL_LIVE_LIST = apiNewVer +"/local_live/list";
    public static final String API_LOCAL_LIVE_ROOM = apiNewVer +"/live/room";
    public static final String API_LOCAL_LIVE_CHAT = apiNewVer +"/live/chat";
    public static final String API_LOCAL_LIVE_INFO = apiNewVer +"/live/info";
    /**
     * Same value as API_BLOG_DETAIL, "/guzzle/v1/content".
     */
    public static final String API_MP_NEWS_LIST = apiMPVer +"/content";

    public static final String API_MP_VIDEO_VIEWING = apiMPVer + "/taskcenter/read";
    public static final String API_MP_REPORT = apiMPVer + "/system/report";
    public static final String API_MP_SEARCH = apiMPVer + "/search";

    public static final String API_AUDIO_ALBUM_LIST = apiNewVer +"/album/tracks/audio";
    public static final String API_AUDIO_ALBUM_DETAIL = apiNewVer +"/album/audio";
    public static final String API_VIDEO_ALBUM_LIST = apiNewVer +"/album/tracks/video";
    public static final String API_VIDEO_ALBUM_DETAIL = apiNewVer +"/album/video";
    /**
     * Both preload paths end with a slash and use apiNewVer, the OA one included:
     * "/peony/v3/canna/mp/".
     */
    public static final String API_NEWS_DETAIL_PRELOAD = apiNewVer +"/canna/post/";
    public static final String API_OA_NEWS_DETAIL_PRELOAD = apiNewVer +"/canna/mp/";
    /**
     * These mirror the /peony/v1 interaction paths under /guzzle/v1: API_MP_LIKE is
     * "/guzzle/v1/star", where API_LIKE is "/peony/v1/star".
     */
    public static final String API_MP_LIKE = apiMPVer + "/star";
    public static final String API_MP_COMMENT = apiMPVer + "/comment";
    public static final String API_MP_COLLECT = apiMPVer + "/collection";
    public static final String API_MP_SHARE = apiMPVer + "/share";
    public static final String API_MP_POSTER = apiMPVer + "/poster";
    public static final String API_ACCOUNT_TEMPORARY_AUTH_CODE = apiVer + "/eqxiu/temporary/auth/code";
    public static final String API_ACCOUNT_NNIA_AUTHENTICATE = apiVer + "/nnia/authenticate";

}
