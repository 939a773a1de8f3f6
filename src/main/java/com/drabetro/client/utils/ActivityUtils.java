/*
 * Static navigation helpers that turn content descriptors (news items, DetailParams, menu
 * entities, ads, push payloads) into Intents for the app's screens and hand them to
 * AnimationUtil.setActivityAnimation to launch. The main path runs from openDetail or
 * openMessagePage into the NewsItemEntity overload of startDetailActivity, which fills a
 * DetailParams, and then into the DetailParams overload, which chooses the target screen by
 * contentType. startChannelActivity and openMore route menu channels by layout and type, mostly to
 * CommonActivity with a numeric page type. The only shared state is the isMainActivityRunning
 * flag, which decides whether a push opens its detail page directly or restarts through the splash
 * screen. Account gating, speech recognizer setup and result parsing, and view-count formatting
 * are also here.
 */
package com.drabetro.client.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.drabetro.client.R;
import com.drabetro.client.base.CommonActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PageTypeEntity;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.data.model.StartAdEntity;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.TrackListEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.event.invoker.JsSdkOpenBuildAppEntity;
import com.drabetro.client.flutter.LocalFlutterActivity;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.article.ManuscriptDetailActivity;
import com.drabetro.client.ui.atlas.AtlasActivity;
import com.drabetro.client.ui.audio.AudioDetailActivity;
import com.drabetro.client.ui.audioalbum.AudioAlbumDetailActivity;
import com.drabetro.client.ui.audioalbum.AudioAlbumPlayActivity;
import com.drabetro.client.ui.blog.main.PersonalHomePageActivity;
import com.drabetro.client.ui.card.FlyCardActivity;
import com.drabetro.client.ui.course.detail.CourseDetailActivity;
import com.drabetro.client.ui.course.learn.CourseLearnActivity;
import com.drabetro.client.ui.dialog.CommonDialog;
import com.drabetro.client.ui.imagepreview.ImagePreviewActivity;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.link.StateActivity;
import com.drabetro.client.ui.live.detail.LiveDetailActivity;
import com.drabetro.client.ui.locallive.detail.landscape.LiveLandscapeDetailActivity;
import com.drabetro.client.ui.locallive.detail.portrait.LivePortraitDetailActivity;
import com.drabetro.client.ui.miniprogram.MiniProgramActivity;
import com.drabetro.client.ui.report.detail.ReportDetailActivity;
import com.drabetro.client.ui.shotvideo.ShortVideoActivity;
import com.drabetro.client.ui.start.SplashActivity;
import com.drabetro.client.ui.unimp.UniMpOpenActivity;
import com.drabetro.client.ui.videoalbum.VideoAlbumActivity;
import com.drabetro.client.ui.videodetail.VideoDetailActivity;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.ToastUtils;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import io.flutter.embedding.android.FlutterActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds no instance state; its public members are all static, and apart from the two constants
 * they share only the isMainActivityRunning flag.
 */
public class ActivityUtils {

    /**
     * Read by openMessagePage to choose between opening a detail page in place and restarting the
     * app through SplashActivity; nothing in this class writes it.
     */
    public static boolean isMainActivityRunning = false;//主页面是否在运行
    public static final int ID_LEGAL_AID = 10060;

    //推送消息跳转
    public static void openMessagePage(Context context, String postId) {
        // The incoming string is parsed as the JSON form of a whole DetailParams, not used as a
        // bare id.
        DetailParams detailParams = DetailParams.createDetailParamsFromJson(postId);
        // With the main screen alive, the detail opens on top of it. FLAG_ACTIVITY_NEW_TASK lets
        // this run from a non-activity context such as a push receiver.
        if (isMainActivityRunning) {
            detailParams.isNewsTask = true;
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Audio albums get cposition -1, which replaces any position the payload carried;
            // video albums keep their position.
            if ("audio_album".equals(detailParams.contentType)) {
                detailParams.cposition = -1;
            }
            startDetailActivity(context, intent, detailParams);
        } else {
            //将详情参数保存下来
            SharedPreferencesHelper.getInstance(context).saveKey("detailParams", detailParams.toJson().toString());
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("detailParams", detailParams);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 新闻条目点击事件
     */
    public static void openDetail(Context context, int position, List<NewsItemEntity> listNewsItems) {
        // position must be a valid index into listNewsItems, or get throws. Short videos get
        // VideoParams built from the whole list plus the tapped entity; every other type goes
        // through the generic detail dispatcher.
        NewsItemEntity entity = listNewsItems.get(position);
        final Intent intent = new Intent();
        if ("svideo".equals(entity.contentType)) {
            VideoParams params = VideoParams.createParams(listNewsItems, entity);
            openBlogVideoDetail(context, intent, params);
        } else {
            startDetailActivity(context, intent, entity);
        }
    }

    /**
     * TTS点击事件,过滤出文章列表
     */
    public static List<NewsItemEntity> filterVoiceList(List<NewsItemEntity> listNewsItems) {
        // Keeps only "article" and "audio" items, in their original order. A null or empty input
        // gives a new empty list, never null.
        List<NewsItemEntity> listArticles = new ArrayList<>();
        if (listNewsItems == null || listNewsItems.size() == 0) return listArticles;
        for (int i = 0; i < listNewsItems.size(); i++) {
            if ("article".equals(listNewsItems.get(i).contentType) || "audio".equals(listNewsItems.get(i).contentType)) {
                listArticles.add(listNewsItems.get(i));
            }
        }
        return listArticles;
    }

    /**
     * Applies the same article/audio filter. When more than 30 items match, it returns a window of
     * at most 31 items around the item whose postId matches.
     */
    public static List<NewsItemEntity> filterVoiceListLimit(List<NewsItemEntity> listNewsItems, String postId) {
        List<NewsItemEntity> listArticles = new ArrayList<>();
        if (listNewsItems == null || listNewsItems.size() == 0) return listArticles;
        for (int i = 0; i < listNewsItems.size(); i++) {
            if ("article".equals(listNewsItems.get(i).contentType) || "audio".equals(listNewsItems.get(i).contentType)) {
                listArticles.add(listNewsItems.get(i));
            }
        }
        if (listArticles.size() > 30) {
            int index = 0;
            // The loop does not break, so if the postId appears twice the last match wins. When
            // there is no match, index stays 0 and the window holds only the first 16 items.
            for (int i = 0; i < listArticles.size(); i++) {
                if (listArticles.get(i).postId.equals(postId)) {
                    index = i;
                }
            }
            return getSurroundingItems(listArticles, index);
        }
        return listArticles;
    }

    /**
     * Takes up to 15 items on each side of currentIndex, with both ends inclusive and clamped to
     * the list bounds. Example: 50 items with currentIndex 40 gives start 25 and end min(49, 55) =
     * 49, so 25 items; currentIndex 3 gives items 0 to 18. The subList is copied into a new
     * ArrayList, so the result does not track later changes to the source list.
     */
    public static List<NewsItemEntity> getSurroundingItems(List<NewsItemEntity> list, int currentIndex) {
        int startIndex = Math.max(0, currentIndex - 15);
        int endIndex = Math.min(list.size() - 1, currentIndex + 15);

        return new ArrayList<>(list.subList(startIndex, endIndex + 1));
    }

    /**
     * 打开新闻详情
     */
    public static void startDetailActivity(Context context, Intent intent, NewsItemEntity entity) {
        // A null entity is ignored silently, and nothing is tracked.
        if (entity == null) return;
        //埋点
        if (!StringUtils.isEmpty(entity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(context, StatisticalUtils.STATISTICAL_CLICK, entity.trackId);
        }
        DetailParams params = new DetailParams(entity.mp, entity.postId, entity.contentType, true);
        // The default URL is payload.realUrl; the type-specific blocks below may replace it.
        if (entity.payload != null) {
            params.url = entity.payload.realUrl;
            params.capsule = entity.capsule;
        }

        if ("cloud_form".equals(entity.contentType) && entity.payload != null) {
            params.url = entity.payload.url;
            params.thumb = entity.payload.covers;
        }
        if ("cloud_lottery".equals(entity.contentType) && entity.payload != null) {
            params.url = entity.payload.h5_domain;
            params.thumb = entity.thumb;
        }
        // Each fallback block fires for its own type or whenever the URL is still empty, so the
        // order matters. An empty URL tries contentLink, then payload.appUrl, then payload.url.
        // Example: a "topic" item always takes contentLink, even when realUrl was set.
        if ("topic".equals(entity.contentType) || TextUtils.isEmpty(params.url)) {
            params.url = entity.contentLink;
        }
        if ("sp_topic".equals(entity.contentType) || TextUtils.isEmpty(params.url)) {
            if (entity.payload != null) {
                params.url = entity.payload.appUrl;
            }
        }
        // This block also runs for any type whose URL is still empty at this point, and in that
        // case it sets isLive to true as well, not only for "ilive".
        if ("ilive".equals(entity.contentType) || TextUtils.isEmpty(params.url)) {
            if (entity.payload != null) params.url = entity.payload.url;
            params.isLive = true;
        }
        //视频专辑参数处理
        if ("video_album".equals(entity.contentType) || "audio_album".equals(entity.contentType)) {
            params.cposition = entity.cposition;
        }
        // Keeps a thumb set by the cloud_form or cloud_lottery branches; otherwise it falls back
        // to the entity thumb.
        if (TextUtils.isEmpty(params.thumb)) {
            params.thumb = entity.thumb;
        }
        //小程序参数处理
        if ("mini_program".equals(entity.contentType) && entity.payload != null) {
            params.appId = entity.payload.appId;
            params.originId = entity.payload.originId;
            params.realUrl = entity.payload.realUrl;
            params.miniProgramType = entity.payload.miniProgramType;
        }
        if ("h5".equals(entity.contentType) && entity.payload != null) {
            params.appId = entity.payload.appId;
            params.originId = entity.payload.originId;
            params.realUrl = entity.payload.realUrl;
            params.shareLink = entity.shareLink;
            params.linkType = entity.payload.linkType;
        }
        // payload.type later picks the screen orientation: 1 opens the portrait live screen, and
        // any other value opens the landscape one.
        if ("local_live".equals(entity.contentType) && entity.payload != null) {
            params.localLiveType = entity.payload.type;
        }
        // Title and contribute status are copied for every type after all the type-specific
        // branches have run.
        params.title = entity.title;
        params.contributeStatus = entity.contributeStatus;

        // The source entity is attached as well, so the target screen receives both the raw item
        // and the derived params.
        intent.putExtra("newsItemEntity", entity);
        startDetailActivity(context, intent, params);
    }

    //打开图集预览
    public static void startImagePreviewActivity(Context context, Intent intent, String current, ArrayList<String> listUrls) {
        // "current" names the image to show first, and "urls" holds the full gallery.
        intent.putExtra("current", current);
        intent.putExtra("urls", listUrls);
        intent.setClass(context, ImagePreviewActivity.class);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    //打开图集预览和视频预览
    public static void startImageVideoPreviewActivity(Context context, Intent intent, int position, ArrayList<String> thumbs, ArrayList<String> urls) {
        intent.putExtra("position", position);
        intent.putExtra("thumbs", thumbs);
        intent.putExtra("urls", urls);
        intent.setClass(context, ImagePreviewActivity.class);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    //打开图集预览和视频预览带指定Url参数
    public static void startImageVideoPreviewPointActivity(Context context, Intent intent, int position, ArrayList<String> thumbs, ArrayList<String> urls) {
        intent.putExtra("position", position);
        // "current" is derived from position, so position must be a valid index into urls, or get
        // throws.
        intent.putExtra("current", urls.get(position));
        intent.putExtra("thumbs", thumbs);
        intent.putExtra("urls", urls);
        intent.setClass(context, ImagePreviewActivity.class);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    //跳转到课程学习页面
    public static void startCourseLearnActivity(Context context, Intent intent, String courseID, String current) {
        // The course id and the current item are passed unchanged to CourseLearnActivity.
        intent.putExtra("courseID", courseID);
        intent.putExtra("current", current);
        intent.setClass(context, CourseLearnActivity.class);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    /**
     * 按内容类型打开详情页
     */
    public static void startDetailActivity(Context context, Intent intent, DetailParams detailParams) {
        // Dispatches by contentType. A contentType that matches no branch, including null, opens
        // nothing and reports nothing. Albums carry cposition as an extra before they delegate.
        if ("video_album".equals(detailParams.contentType)) {
            intent.putExtra("cposition", detailParams.cposition);
            startVideoAlbumDetailActivity(context, intent, detailParams.postId, detailParams.contentType);
        } else if ("audio_album".equals(detailParams.contentType)) {
            intent.putExtra("cposition", detailParams.cposition);
            startAudioAlbumDetailActivity(context, intent, detailParams.postId, detailParams.contentType);
        } else if ("video".equals(detailParams.contentType) || "new_video".equals(detailParams.contentType)) {
            // "video" and "new_video" open the same detail screen; the contentType extra lets the
            // screen tell them apart.
            startVideoDetailActivity(context, intent, detailParams.isMp, detailParams.postId, detailParams.contentType);
        } else if ("svideo".equals(detailParams.contentType) || "s_video".equals(detailParams.contentType)) {//打开短视频
            openBlogVideoDetail(context, intent, detailParams);
        } else if ("link".equals(detailParams.contentType) || "ilive".equals(detailParams.contentType) || "h5".equals(detailParams.contentType) ||
                "cloud_form".equals(detailParams.contentType) ||
                "topic".equals(detailParams.contentType) ||
                "sp_topic".equals(detailParams.contentType) ||
                "cloud_lottery".equals(detailParams.contentType) ||
                "special_v3".equals(detailParams.contentType) ||
                "eqxiu".equals(detailParams.contentType)) {//打开连接

            openLinkActivity(context, intent, detailParams);
        } else if ("ugc".equals(detailParams.contentType)) {//ugc跳转到个人主页
            startBlogHomePageActivity(context, intent, detailParams.postId);
        } else if ("app_link".equals(detailParams.contentType)) {
            // "app_link" leaves the app and opens detailParams.url in whatever external app
            // handles it.
            openExternalBrowser(context, detailParams);
        } else if ("image".equals(detailParams.contentType) || "atlas".equals(detailParams.contentType)) {
            intent.setClass(context, AtlasActivity.class);
            intent.putExtra("DetailParams", detailParams);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else if ("article".equals(detailParams.contentType) || "imagetext".equals(detailParams.contentType)) {
            intent.setClass(context, ManuscriptDetailActivity.class);
            intent.putExtra("DetailParams", detailParams);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else if ("audio".equals(detailParams.contentType)) {
            intent.setClass(context, AudioDetailActivity.class);
            intent.putExtra("DetailParams", detailParams);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else if ("mini_program".equals(detailParams.contentType)) {
            // An "applet" mini program opens through UniMpOpenActivity with an empty version
            // string. Other mini program types use MiniProgramActivity with the full params.
            if ("applet".equals(detailParams.miniProgramType)) {
                startUniMpOpenActivity(context, intent, detailParams.appId, "");
            } else {
                intent.setClass(context, MiniProgramActivity.class);
                intent.putExtra("DetailParams", detailParams);
                AnimationUtil.setActivityAnimation(context, intent, 0);
            }
        } else if ("course".equals(detailParams.contentType)) {
            intent.setClass(context, CourseDetailActivity.class);
            intent.putExtra("DetailParams", detailParams);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else if ("local_live".equals(detailParams.contentType)) {
            // localLiveType 1 selects the portrait screen; any other value, including the default,
            // selects landscape.
            if (1 == detailParams.localLiveType) {
                intent.setClass(context, LivePortraitDetailActivity.class);
            } else {
                intent.setClass(context, LiveLandscapeDetailActivity.class);
            }
            intent.putExtra("DetailParams", detailParams);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else if ("clue_report".equals(detailParams.contentType)) {
            intent.setClass(context, ReportDetailActivity.class);
            intent.putExtra("DetailParams", detailParams);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        }
    }

    //打开普通栏目
    public static void startChannelActivity(Context context, Intent intent, MenuEntity menuEntity) {
        // title and postId are put on the shared intent before branching, so every branch that
        // reuses this intent carries them.
        intent.putExtra("title", menuEntity.name);
        intent.putExtra("postId", menuEntity.id);
        // A missing type is filled in from contentType. This mutates the caller's MenuEntity, and
        // the change is visible after the call.
        if (StringUtils.isEmpty(menuEntity.type)) {
            menuEntity.type = menuEntity.contentType;
        }
        intent.putExtra("menuEntity", menuEntity);
        // Layout checks come before type checks, so the first match wins. Example: layout
        // "timeline" with type "link" opens page type 11, not the link screen.
        if ("fly_card".equals(menuEntity.layout)) {
            // The fly card branch ignores the prepared intent and builds its own intent with
            // animation type 0.
            openFlyCardDetail(context, menuEntity, 0);
        } else if ("timeline".equals(menuEntity.layout)) {
            startCommonActivity(context, intent, 11);
        } else if ("lbs".equals(menuEntity.layout)) {
            startCommonActivity(context, intent, 13);
        } else if ("immersive_video".equals(menuEntity.layout)) {
            startCommonActivity(context, intent, 10);
        } else if ("waterfall_flow".equals(menuEntity.layout)) {
            startCommonActivity(context, intent, 18);
        } else if ("copyright".equals(menuEntity.type) || "svideo".equals(menuEntity.layout)) {
            startCommonActivity(context, intent, 6);
        } else if ("link".equals(menuEntity.type)) {
            intent.setClass(context, LinkActivity.class);
            intent.putExtra("linkUrl", menuEntity.link);
            intent.putExtra("unCanNext", true);
            intent.putExtra("capsule", menuEntity.capsule);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else if ("cascade".equals(menuEntity.type)) {
            startCommonActivity(context, intent, 8);
        } else if ("app".equals(menuEntity.type) && ("circle".equals(menuEntity.appType) || "dimim".equals(menuEntity.appType))) {
            // Flutter modules start on a new engine at route "/", retargeted to
            // LocalFlutterActivity. channelName selects the module's method channel. They launch
            // through context.startActivity directly, not through AnimationUtil.
            Intent intent1 = FlutterActivity.withNewEngine().initialRoute("/").build(context);
            intent1.setClass(context, LocalFlutterActivity.class);
            intent1.putExtra("topStyle", "2");
            intent1.putExtra("channelName", "circle.flutter.module.method.channel/plugin");
            context.startActivity(intent1);
        } else if ("app".equals(menuEntity.type) && ("dejin".equals(menuEntity.appType) || "report".equals(menuEntity.appType))) {
            Intent intent1 = FlutterActivity.withNewEngine().initialRoute("/").build(context);
            intent1.setClass(context, LocalFlutterActivity.class);
            intent1.putExtra("topStyle", "2");
            intent1.putExtra("channelName", "com.st.app/report");
            context.startActivity(intent1);
        } else if ("app".equals(menuEntity.type) && "clue_report".equals(menuEntity.appType)) {
            startCommonActivity(context, intent, 19);
        } else if ("app".equals(menuEntity.type) && ("ask-politics".equals(menuEntity.appType) || "wzList".equals(menuEntity.appType))) {
            Intent intent1 = FlutterActivity.withNewEngine().initialRoute("/").build(context);
            intent1.setClass(context, LocalFlutterActivity.class);
            intent1.putExtra("topStyle", "2");
            intent1.putExtra("channelName", "com.st.app/ask_politics");
            context.startActivity(intent1);
        } else if ("app".equals(menuEntity.type) && "fazak".equals(menuEntity.appType)) {
            Intent intent1 = FlutterActivity.withNewEngine().initialRoute("/").build(context);
            intent1.setClass(context, LocalFlutterActivity.class);
            intent1.putExtra("topStyle", "2");
            intent1.putExtra("channelName", "com.st.app/legal_aid");
            context.startActivity(intent1);
        } else if ("app".equals(menuEntity.type) && ("service".equals(menuEntity.appType) || "zoceh".equals(menuEntity.appType))) {//智媒服务
            Intent it = new Intent(context, LinkActivity.class);
            it.putExtra("unCanNext", true);
            it.putExtra("linkUrl", APPConfig.getServiceUrl(context));
            AnimationUtil.setActivityAnimation(context, it, 0);
        } else if ("app".equals(menuEntity.type) && "naoce".equals(menuEntity.appType)) {//我要曝光
            // Unlike the service branch, this one reuses the prepared intent, so the menu extras
            // travel along with the political URL.
            intent.setClass(context, LinkActivity.class);
            intent.putExtra("unCanNext", true);
            intent.putExtra("linkUrl", APPConfig.getPoliticalUrl(context));
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else if ("app".equals(menuEntity.type) && "maavd".equals(menuEntity.appType)) {//视界
            startCommonActivity(context, intent, 9);
        } else if ("app".equals(menuEntity.type) && "ilive".equals(menuEntity.appType)) {//直播
            startCommonActivity(context, intent, 12);
        } else if ("local_live".equals(menuEntity.layout)) {
            startCommonActivity(context, intent, 17);
        } else if ("applet".equals(menuEntity.type)) {//小程序
            // Applets get a fresh intent with the applet app id and an empty version.
            startUniMpOpenActivity(context, new Intent(), menuEntity.appletAppId, "");
        } else {
            // Any layout and type combination not matched above opens page type 7.
            startCommonActivity(context, intent, 7);
        }
    }

    /**
     * Opens the URL with ACTION_VIEW in an external handler. Any exception raised here, including
     * the one Uri.parse throws on a null URL, is printed and swallowed, so the caller gets no
     * signal.
     */
    public static void openExternalBrowser(Context context, DetailParams detailParams) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(detailParams.url));
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开连接
     */
    public static void openLinkActivity(Context context, Intent intent, DetailParams detailParams) {
        // "ilive" opens the live detail screen, and every other link type opens LinkActivity; both
        // receive the same extras.
        if ("ilive".equals(detailParams.contentType)) {
            intent.setClass(context, LiveDetailActivity.class);
        } else {
            intent.setClass(context, LinkActivity.class);
        }
        // Topic and special_v3 pages always hide the title. Other types get the hideTitle extra
        // only when the flag is set, so otherwise the receiver uses its own default.
        if ("topic".equals(detailParams.contentType) ||
                "special_v3".equals(detailParams.contentType)) {
            intent.putExtra("hideTitle", true);
        } else {
            if (detailParams.hideTitle) {
                intent.putExtra("hideTitle", true);
            }
        }
        intent.putExtra("adID", detailParams.adID);
        intent.putExtra("capsule", detailParams.capsule);
        intent.putExtra("linkUrl", detailParams.url);
        intent.putExtra("title", detailParams.title);
        intent.putExtra("isLive", detailParams.isLive);
        intent.putExtra("contentType", detailParams.contentType);
        intent.putExtra("postId", detailParams.postId);
        intent.putExtra("thumb", detailParams.thumb);
        intent.putExtra("linkType", detailParams.linkType);
        intent.putExtra("postId", detailParams.postId);
        intent.putExtra("hideMore", detailParams.hideMore);
        intent.putExtra("shareLink", detailParams.shareLink);
        intent.putExtra("unCanNext", detailParams.unCanNext);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    //流程中的link页面
    public static void openStateLinkActivity(Context context) {
        // Opens the blog state page from APPConfig with the title visible.
        Intent intent = new Intent(context, StateActivity.class);
        intent.putExtra("linkUrl", APPConfig.getBlogState(context));
        intent.putExtra("hideTitle", false);
        AnimationUtil.setActivityAnimation(context, intent, 0);
        // The new page is launched before the current one finishes. When this is called from a
        // StateActivity, the current page is replaced instead of being stacked.
        if (context instanceof StateActivity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 视频详情
     */
    public static void startVideoDetailActivity(Context context, Intent intent, boolean isMp, String postId, String contentType) {
        // Passes the post id, contentType and the isMp flag unchanged to VideoDetailActivity.
        intent.setClass(context, VideoDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("contentType", contentType);
        intent.putExtra("isMp", isMp);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    /**
     * 视频专辑
     */
    public static void startVideoAlbumDetailActivity(Context context, Intent intent, String postId, String contentType) {
        // Only the post id and contentType are set here; the caller may already have put cposition
        // on the intent.
        intent.setClass(context, VideoAlbumActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("contentType", contentType);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    /**
     * 音频专辑
     */
    public static void startAudioAlbumDetailActivity(Context context, Intent intent, String postId, String contentType) {
        // Mirrors the video album helper, but targets AudioAlbumDetailActivity.
        intent.setClass(context, AudioAlbumDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("contentType", contentType);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    //打开短视频
    public static void openBlogVideoDetail(Context context, Intent intent, DetailParams detailParams) {
        try {
            // Converts DetailParams into VideoParams, with postId becoming blogId, and then uses
            // the VideoParams overload. Any failure during the conversion or launch is printed and
            // swallowed.
            VideoParams params = new VideoParams();
            params.blogId = detailParams.postId;
            params.openComment = detailParams.openComment;
            params.status = detailParams.contributeStatus;
            params.isMp = detailParams.isMp;
            openBlogVideoDetail(context, intent, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开短视频播放页面
    public static void openBlogVideoDetail(Context context, Intent intent, VideoParams videoParams) {
        //埋点
        if (!StringUtils.isEmpty(videoParams.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(context, StatisticalUtils.STATISTICAL_CLICK, videoParams.trackId);
        }

        intent.setClass(context, ShortVideoActivity.class);
        intent.putExtra("videoParams", videoParams);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    //卡片
    public static void openFlyCardDetail(Context context, MenuEntity menuEntity, int type) {
        // type is passed straight to the animation helper, unlike most helpers here, which use 0.
        // The click statistic is recorded after the launch and only for a non-empty trackId.
        Intent addFavIntent = new Intent();
        addFavIntent.setClass(context, FlyCardActivity.class);
        addFavIntent.putExtra("menuEntity", menuEntity);
        AnimationUtil.setActivityAnimation(context, addFavIntent, type);
        //埋点
        if (menuEntity != null && menuEntity.trackId != null && !StringUtils.isEmpty(menuEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(context, StatisticalUtils.STATISTICAL_CLICK, menuEntity.trackId);
        }
    }

    //播放音频
    public static void openAudioAlbumPlayActivity(Context context, TrackListEntity trackListEntity, TrackEntity trackEntity, int type) {
        Intent intent = new Intent();
        // NEW_TASK lets the player start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, AudioAlbumPlayActivity.class);
        intent.putExtra("trackListEntity", trackListEntity);
        intent.putExtra("trackEntity", trackEntity);
        AnimationUtil.setActivityAnimation(context, intent, type);
    }

    //播放音频，带notDrawOver标记
    public static void openAudioAlbumPlayActivityNotDrawOver(Context context, TrackListEntity trackListEntity, TrackEntity trackEntity, int type) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, AudioAlbumPlayActivity.class);
        intent.putExtra("trackListEntity", trackListEntity);
        intent.putExtra("trackEntity", trackEntity);
        // Identical to openAudioAlbumPlayActivity except for the extra notDrawOver=true flag.
        intent.putExtra("notDrawOver", true);
        AnimationUtil.setActivityAnimation(context, intent, type);
    }

    /**
     * Returns true only for a logged-in user whose account is not closed, whose mpUserId is
     * non-empty, whose mpStatus is 3 and who is not expired. Every false result also launches
     * something: the login flow when logged out, otherwise the authentication page (including for
     * null user info or any other status).
     */
    public static boolean checkUserMpState(Context context) {
        if (!AccountUtils.isLogin(context)) {
            OneClickLoginHelper.login(context);
            return false;
        } else {
            UserInfo userInfo = AccountUtils.getUserInfo(context);
            if (userInfo != null && userInfo.is_close) {
                authentication(context);
                return false;
            } else if (userInfo != null && !TextUtils.isEmpty(userInfo.mpUserId) && 3 == userInfo.mpStatus) {
                if (userInfo.is_expired) {
                    authentication(context);
                    return false;
                }
                return true;
            } else {
                authentication(context);
            }
            return false;
        }
    }

    /**
     * Same gate as checkUserMpState, but it also accepts mpStatus 5 and does not check is_expired.
     * Example: status 3 with is_expired true passes here but fails in checkUserMpState.
     */
    public static boolean checkUserMpState2(Context context) {
        if (!AccountUtils.isLogin(context)) {
            OneClickLoginHelper.login(context);
            return false;
        } else {
            UserInfo userInfo = AccountUtils.getUserInfo(context);
            if (userInfo != null && userInfo.is_close) {
                authentication(context);
                return false;
            } else if (userInfo != null && !TextUtils.isEmpty(userInfo.mpUserId) && 3 == userInfo.mpStatus) {
                return true;
            } else if (userInfo != null && !TextUtils.isEmpty(userInfo.mpUserId) && 5 == userInfo.mpStatus) {
                return true;
            } else {
                authentication(context);
            }
            return false;
        }
    }

    public static void showHint(Context context) {
        // The dialog's click listener opens the authentication page; the cancel text gets no
        // handler of its own here.
        new CommonDialog(context)
                .setLeftText(context.getString(R.string.cancel))
                .setRightText(context.getString(R.string.certification))
                .setTitle(context.getString(R.string.certification_hint))
                .setCommonDialogClickListener(() -> authentication(context))
                .show();
    }

    public static void authentication(Context context) {
        // Opens the blog authentication URL under the identification title. Like
        // openStateLinkActivity, it finishes the calling StateActivity after launching.
        Intent intent = new Intent(context, StateActivity.class);
        intent.putExtra("linkUrl", APPConfig.getBlogAuthentication(context));
        intent.putExtra("title", context.getString(R.string.identification));
        AnimationUtil.setActivityAnimation(context, intent, 0);
        if (context instanceof StateActivity) {
            ((Activity) context).finish();
        }
    }

    public static void openAdDetail(Context context, StartAdEntity dataBean) {
        DetailParams detailParams = new DetailParams();
        // Splash ads for articles and audio are shown as "topic", so they open in the link screen
        // with a hidden title rather than in the native article or audio screen.
        if ("article".equals(dataBean.contentType) || "audio".equals(dataBean.contentType)) {
            detailParams.contentType = "topic";
        } else {
            detailParams.contentType = dataBean.contentType;
        }
        detailParams.isMp = dataBean.isMp;
        detailParams.unCanNext = true;
        detailParams.adID = dataBean.adId;
        // An empty ad id is replaced by the string "false", so the "adID" extra is never empty.
        if (StringUtils.isEmpty(dataBean.adId)) {
            detailParams.adID = "false";
        }
        // Link ads use linkUrl; all other types use url.
        if ("link".equals(dataBean.contentType)) {
            detailParams.url = dataBean.linkUrl;
        } else {
            detailParams.url = dataBean.url;
        }
        // postId is kept only when there is no URL. Example: url "" with postId "p1" passes p1,
        // while any non-empty URL leaves postId as "".
        detailParams.postId = StringUtils.isEmpty(detailParams.url) ? dataBean.postId : "";
        Intent intent = new Intent();
        startDetailActivity(context, intent, detailParams);
    }

    /**
     * Posters always open as "link" pages that cannot navigate onward, with the ad id fixed to
     * "false".
     */
    public static void openAdDetail(Context context, Poster dataBean) {
        DetailParams detailParams = new DetailParams();
        detailParams.url = dataBean.url;
        detailParams.postId = StringUtils.isEmpty(detailParams.url) ? dataBean.posterId : "";
        detailParams.contentType = "link";
        detailParams.unCanNext = true;
        detailParams.adID = "false";
        Intent intent = new Intent();
        startDetailActivity(context, intent, detailParams);
    }

    /**
     * 打开用户中心.
     *
     * @param blogId 博客ID
     */
    public static void startBlogHomePageActivity(Context context, Intent intent, String blogId) {
        // An empty id or the user's own id opens the page without a blogId extra; any other id is
        // passed as "blogId". Both cases use PersonalHomePageActivity.
        if (AccountUtils.isYourSelf(context, blogId) || TextUtils.isEmpty(blogId)) {
            intent.setClass(context, PersonalHomePageActivity.class);
        } else {
            intent.setClass(context, PersonalHomePageActivity.class);
            intent.putExtra("blogId", blogId);
        }
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    public static void startUniMpOpenActivity(Context context, Intent intent, String appid, String version) {
        intent.setClass(context, UniMpOpenActivity.class);
        intent.putExtra("appId", appid);
        intent.putExtra("version", version);
        // This is the only launcher here that uses animation type 8.
        AnimationUtil.setActivityAnimation(context, intent, 8);
    }

    /**
     * 指定进程名的程序是否在前台运行
     */
    public static boolean isTopActivity(Context context, String packageName) {
        // Returns true only when some running process has exactly packageName as its process name
        // and foreground importance; an empty process list gives false.
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo = manager.getRunningAppProcesses();
        if (runningAppProcessInfo.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfo) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private void bring2Front(Context context) {
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo = manager.getRunningAppProcesses();
        if (runningAppProcessInfo.size() == 0) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfo) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && info.processName.equals(context.getPackageName())) {
            }
        }
    }

    /**
     * Only FragmentActivity contexts can count as showing. A plain Activity, the application
     * context or null gives false; otherwise the result is true unless the activity is destroyed
     * or finishing.
     */
    public static boolean isActivityIsShowing(Context context) {
        if (context == null) return false;
        Activity activity = null;
        if (context instanceof FragmentActivity) {
            activity = (Activity) context;
        }
        if (activity == null) return false;
        return !(activity.isDestroyed() || activity.isFinishing());
    }

    /**
     * 打开应用市场中本应用的详情页
     */
    public static boolean openAppMarket(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            //无法打开应用市场
            return false;
        }
    }

    //打开用户主页
    public static void startOwnHomePage(Context context) {
        // When the check fails, checkUserMpState2 has already opened login or authentication, so
        // this simply returns.
        if (!checkUserMpState2(context)) return;
        startBlogHomePageActivity(context, new Intent(), AccountUtils.getMpUserId(context));
    }

    public static void openMore(Context context, NewsItemEntity entity) {
        // DetailParams is seeded with slipUrl as the URL; the h5 branches below reuse it. slipType
        // values not handled below do nothing.
        DetailParams detailParams = new DetailParams(null, entity.slipUrl);
        Intent intent;
        // slipType 1 opens a channel. The branch order here differs from startChannelActivity: the
        // "link" and "cascade" types are checked before any layout.
        if (1 == entity.slipType) {
            if (entity.slipChannel != null) {
                MenuEntity menuEntity = new MenuEntity();
                menuEntity.name = entity.slipChannel.channel_name != null ? entity.slipChannel.channel_name : "";
                menuEntity.id = entity.slipChannel.channel_id;
                menuEntity.layout = entity.slipChannel.channel_layout;
                menuEntity.type = entity.slipChannel.channel_type;
                menuEntity.appType = entity.slipChannel.app_type;
                menuEntity.appletAppId = entity.slipChannel.appletAppId;
                intent = new Intent();
                intent.putExtra("postId", menuEntity.id);
                intent.putExtra("title", menuEntity.name);
                intent.putExtra("menuEntity", menuEntity);
                if ("link".equals(menuEntity.type)) {
                    detailParams.url = entity.slipChannel.channel_url;
                    detailParams.contentType = "h5";
                    detailParams.title = menuEntity.name;
                    detailParams.unCanNext = true;
                    // The link branch uses a fresh intent and sends the channel URL to
                    // openLinkActivity as an h5 page that cannot navigate onward.
                    openLinkActivity(context, new Intent(), detailParams);
                } else if ("cascade".equals(menuEntity.type)) {
                    startCommonActivity(context, intent, 8);
                } else if ("fly_card".equals(menuEntity.layout)) {
                    intent.setClass(context, FlyCardActivity.class);
                    AnimationUtil.setActivityAnimation(context, intent, 0);
                } else if ("applet".equals(menuEntity.type)) {
                    startUniMpOpenActivity(context, new Intent(), menuEntity.appletAppId, "");
                } else if ("svideo".equals(menuEntity.layout)) {
                    startCommonActivity(context, intent, 6);
                } else if ("immersive_video".equals(menuEntity.layout)) {
                    startCommonActivity(context, intent, 10);
                } else if ("timeline".equals(menuEntity.layout)) {
                    startCommonActivity(context, intent, 11);
                } else if ("lbs".equals(menuEntity.layout)) {
                    startCommonActivity(context, intent, 13);
                } else if ("local_live".equals(menuEntity.layout)) {
                    startCommonActivity(context, intent, 17);
                } else if ("waterfall_flow".equals(menuEntity.layout)) {
                    startCommonActivity(context, intent, 18);
                } else if ("app".equals(menuEntity.type)) {
                    // Other "app" types are handed to JsSdkOpenBuildAppEntity.openApp with the app
                    // type and channel name.
                    new JsSdkOpenBuildAppEntity().openApp(context, menuEntity.appType, menuEntity.name);
                } else {
                    startCommonActivity(context, intent, 7);
                }
            } else {
                // Without slip channel data, page type 7 opens with an empty title and slipUrl as
                // the post id.
                intent = new Intent();
                intent.putExtra("title", "");
                intent.putExtra("postId", entity.slipUrl);
                startCommonActivity(context, intent, 7);
            }
        } else if (5 == entity.slipType || 11 == entity.slipType) {
            detailParams.contentType = "h5";
            // Type 5 keeps the title and sets unCanNext; type 11 hides the title and leaves
            // unCanNext false.
            detailParams.hideTitle = (5 != entity.slipType);
            detailParams.unCanNext = (5 == entity.slipType);
            startDetailActivity(context, new Intent(), detailParams);
        } else if (13 == entity.slipType) {
            // slipType is 13 here, so hideTitle is true and unCanNext is false, the same outcome
            // as type 11.
            detailParams.contentType = "h5";
            detailParams.hideTitle = (5 != entity.slipType);
            detailParams.unCanNext = (5 == entity.slipType);
            startDetailActivity(context, new Intent(), detailParams);
        } else if (12 == entity.slipType) {
            // The component type selects the page: "timeline" gives 14, "rank" gives 15, and
            // "mp_account" gives 16 with firstIndex 1. Anything else opens slipUrl as an h5 page
            // with a hidden title that cannot navigate onward.
            if (entity.component != null && entity.component.type != null
                    && "timeline".equals(entity.component.type)) {
                intent = new Intent();
                intent.putExtra("title", entity.title);
                intent.putExtra("postId", entity.postId);
                startCommonActivity(context, intent, 14);
            } else if (entity.component != null && entity.component.type != null
                    && "rank".equals(entity.component.type)) {
                intent = new Intent();
                intent.putExtra("title", entity.title);
                intent.putExtra("postId", entity.postId);
                startCommonActivity(context, intent, 15);
            } else if (entity.component != null && entity.component.type != null
                    && "mp_account".equals(entity.component.type)) {
                intent = new Intent().putExtra("firstIndex", 1);
                startCommonActivity(context, intent, 16);
            } else {
                detailParams.contentType = "h5";
                detailParams.hideTitle = true;
                detailParams.unCanNext = true;
                startDetailActivity(context, new Intent(), detailParams);
            }
        }
    }

    //打开通用模板
    public static void startCommonActivity(Context context, Intent intent, int pageType) {
        // pageType is wrapped in a PageTypeEntity under the "pageType" extra. The number is the
        // only thing that tells CommonActivity which of its pages to show.
        intent.setClass(context, CommonActivity.class);
        PageTypeEntity pageTypeEntity = new PageTypeEntity();
        pageTypeEntity.pageType = pageType;
        intent.putExtra("pageType", pageTypeEntity);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    public static boolean startOneLogin(Context context) {
        // Returns true when already logged in; otherwise it starts the one-click login flow and
        // returns false.
        if (!AccountUtils.isLogin(context)) {
            OneClickLoginHelper.login(context);
            return false;
        }
        return true;
    }

    /**
     * The SpeechUtility is created with the app id before the recognizer, following the numbered
     * steps. The recognizer is created with a null init listener and set to the "iat" domain,
     * Chinese language and Mandarin accent. The caller owns the returned recognizer.
     */
    public static SpeechRecognizer initAsr(Context context) {
        //1.创建SpeechUtility对象
        SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APP_ID");

        //2.创建 SpeechRecognizer 对象
        SpeechRecognizer mIat = SpeechRecognizer.createRecognizer(context, null);
        //3.设置参数
        //domain 域
        mIat.setParameter("domain", "iat");
        //zh_cn 语言中文
        mIat.setParameter("language", "zh_cn");
        //mandarin 中文普通话
        mIat.setParameter("accent", "mandarin ");
        return mIat;
    }

    public static void startApplicationManager(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" URI points the system app-details settings screen at this app.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // setFlags replaces any flags already on the intent with just NEW_TASK, so this can be
        // started from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Concatenates the "w" word of every "cw" candidate in every "ws" entry, in order. Example: ws
     * [{cw:[{w:"你"}]},{cw:[{w:"好"}]}] gives "你好".
     */
    public static String parseGrammarResult(Context context, String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 拼接所有转写结果词
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject obj = items.getJSONObject(j);
                    // Any word containing "nomatch" shows a toast and returns null, discarding the
                    // words gathered so far.
                    if (obj.getString("w").contains("nomatch")) {
                        ToastUtils.show(context, R.string.no_matching_results);
                        return null;
                    }
                    ret.append(obj.getString("w"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(context, R.string.no_matching_results);
        }
        return ret.toString();
    }

    //格式化阅读量
    public static String freindlyPv(Context context, int pv) {
        // Negative counts display as "0".
        if (pv < 0) {
            return "0";
        }

        //小于10000显示真实阅读量
        if (pv < 10000) {
            return pv + "";
        }

        //大于等于10000显示  XX万
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String plusThousand = decimalFormat.format(pv / 10000.0);
        // A trailing ".0" is dropped, so 20000 becomes "2" and 99999 becomes "10" before the
        // suffix is added.
        if (plusThousand.endsWith(".0")) {
            plusThousand = plusThousand.replace(".0", "");
        }

        return plusThousand + context.getString(R.string.ten_thousand);
    }

}
