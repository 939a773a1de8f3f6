/*
 * Static helpers that turn a NewsItemEntity's contentType and style.model strings into list view
 * types, item views and small badges. getNewsItemStyle returns an int view type for an item.
 * isBasicModel decides whether style.model picks the picture layout, and both createNewsItemView
 * and createTimeLineNewsItemView follow the same rule to build and bind a concrete view. The
 * setTag family and the other setters fill the decoration views with type icons, duration or count
 * text, source, date, read count and live status. The class has no state of its own; it reads the
 * hot and black-theme settings from AppData on each call.
 */
package com.drabetro.client.ui.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.HotSetting;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.RoomMessage;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.BaseNewsItemView;
import com.drabetro.client.view.newsitem.BigPicItemView;
import com.drabetro.client.view.newsitem.NarrowPicItemView;
import com.drabetro.client.view.newsitem.SinglePicItemView;
import com.drabetro.client.view.newsitem.ThreePicItemView;
import com.drabetro.client.view.newstimelineitem.TimeLineBigPicView;
import com.drabetro.client.view.newstimelineitem.TimeLineNarrowPicView;
import com.drabetro.client.view.newstimelineitem.TimeLineSinglePicView;
import com.drabetro.client.view.newstimelineitem.TimeLineThreePicView;
import com.drabetro.client.view.special.TwoLineSpecialItemView;
import com.drabetro.common.Common;
import com.drabetro.common.StringUtils;

/**
 * Holds only constants and static methods and keeps no instance state, so its methods can be
 * called in any order.
 */
public class NewsItemStyle {
    //文章
    public static final String ARTICLE = "article";
    //音频
    public static final String AUDIO = "audio";
    // 音频专辑
    public static final String AUDIO_ALBUM = "audio_album";
    //视频
    public static final String VIDEO = "video";
    //新视频
    public static final String NEW_VIDEO = "new_video";
    //小视频
    public static final String SVIDEO = "svideo";
    //老的图集
    public static final String IMAGE = "image";
    //新图集
    public static final String ATLAS = "atlas";
    //推广
    public static final String BANNER = "banner";
    //投票
    public static final String VOTE = "vote";
    //列表
    public static final String CATEGORY_LIST = "categorylist";
    //Gallery
    public static final String HORIZON_SLIDE = "horizon_slide";
    //专题
    public static final String TOPIC = "topic";
    //滚动列表
    public static final String NAVIGATION_LIST = "navigationlist";
    // 短视频列表
    public static final String SVIDEO_LIST = "svideo_list";
    // 视频列表
    public static final String VIDEO_LIST = "video_list";
    // ilive直播列表
    public static final String LIVE = "ilive";
    // 本地直播
    public static final String LOCAL_LIVE = "local_live";
    //热点列表
    public static final String FOCUS_LIST = "focus_list";
    //新闻快讯
    public static final String NEWS_LETTER = "news_letter";
    //联结
    public static final String LINK = "link";
    // H5
    public static final String H5 = "h5";
    //劲播
    public static final String KONGO = "kongo";
    /**
     * Numbered variants beside KONGO. Within this class, getNewsItemStyle compares contentType
     * against KONGO itself and none of these.
     */
    public static final String KONGO_1 = "kongo1";
    public static final String KONGO_2 = "kongo2";
    public static final String KONGO_3 = "kongo3";
    public static final String KONGO_4 = "kongo4";
    public static final String KONGO_5 = "kongo5";
    public static final String KONGO_6 = "kongo6";
    public static final String KONGO_7 = "kongo7";
    public static final String KONGO_8 = "kongo8";
    public static final String KONGO_9 = "kongo9";
    public static final String KONGO_10 = "kongo10";
    //电台
    public static final String RADIO = "radio";
    //TV
    public static final String TV = "tv";
    // 专题组件
    public static final String SPECIAL_LIST = "special_list";
    //专题V3组件
    public static final String SPECIAL_V3 = "special_v3";
    // 自定义置顶
    public static final String TOP = "top";
    // 微信公众号
    public static final String MP_ACCOUNT = "mp_account";
    //文章列表
    public static final String GROUP_LIST = "group_list";
    // 文章列表1
    public static final String GROUP_LIST1 = "group_list1";
    // 文章列表2
    public static final String GROUP_LIST2 = "group_list2";
    // 文章列表3
    public static final String GROUP_LIST3 = "group_list3";
    //栏目
    public static final String COLUMN = "column";
    //栏目1
    public static final String COLUMN1 = "column1";
    //栏目2
    public static final String COLUMN2 = "column2";
    //时间轴
    public static final String TIMELINE = "timeline";
    // 时间
    public static final String TIME_TYPE = "time";
    //LBS
    public static final String LBS = "lbs";
    //图片
    public static final String PICTURE = "picture";
    // 榜单
    public static final String RANK = "rank";
    // 小程序
    public static final String MINI_PROGRAM = "mini_program";
    // 课程
    public static final String COURSE = "course";
    // OA矩阵
    public static final String OA_MATRIX = "oa_matrix";
    //自建小程序
    public static final String APPLET_PROGRAM = "applet";
    // 应用链接
    public static final String APP_LINK = "app_link";
    //表单
    public static final String CLOUD_FORM = "cloud_form";
    // 抽奖
    public static final String CLOUD_LOTTERY = "cloud_lottery";
    //9466专题
    public static final String SP_9466_TOPIC = "sp_topic";
    //内置应用
    public static final String BUILD_IN_APP = "buildin_app";
    //详情中的推荐阅读
    public static final String ALL = "all";
    //视频专辑
    public static final String VIDEO_ALBUM = "video_album";

    /**
     * 无图模式
     */
    public static final String STYLE_NO_PIC = "0";

    /**
     * 单图模式
     */
    public static final String STYLE_SINGLE_PIC = "1";

    /**
     * 大图模式
     */
    public static final String STYLE_BIG_PIC = "1+";

    /**
     *竖图
     */
    public static final String STYLE_VERTICAL_PIC = "1-";

    /**
     * 三图模式
     */
    public static final String STYLE_THREE_PIC = "3";

    /**
     * 窄图
     */
    public static final String STYLE_NARROW_PIC = "7";

    // app_link 中link触发类型 默认等于normal
    // 普通链接
    public static final String CmsNewsLinkTypeNormal = "normal";
    // 拆红包
    public static final String CmsNewsLinkTypeOpenEnvelope = "open_envelope";
    // 超级话题
    public static final String CmsNewsLinkTypeSuperTopic = "super_topic";
    // 诗词答题
    public static final String CmsNewsLinkTypePoemMatch = "poem_match";
    // 足迹
    public static final String CmsNewsLinkTypeFootprint = "footprint";
    // 云店
    public static final String CmsNewsLinkTypeEqxiu = "eqxiu";
    // 打卡返积分
    public static final String CmsNewsLinkTypeClockInCircle = "clock_in_circle";
    // 学习圈
    public static final String CmsNewsLinkTypeLearnMission = "learn_mission";
    // 红包雨
    public static final String CmsNewsLinkTypeEnvelopeRain = "envelope_rain";
    // 云农场
    public static final String CmsNewsLinkTypeFarm = "farm";



    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////样式type/////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static final int TYPE_EMPTY = -1;
    //投票
    public static final int TYPE_VOTE = 5;
    //pk
    public static final int TYPE_PK = 6;
    //广告
    public static final int TYPE_AD = 7;
    //专题类的
    //横向滑动
    public static final int TYPE_HORIZONTAL_SLIDE = 11;
    //短视频列表
    public static final int TYPE_HORIZONTAL_SHORT_VIDEO_LIST = 12;
    // 专题类型
    public static final int TYPE_BANNER_SPECIAL = 13;
    //宫格列表
    public static final int TYPE_GRID_LIST = 14;
    //宫格两行
    public static final int TYPE_TWO_LINES_SPECIAL = 15;
    // 专栏
    public static final int TYPE_COLUMN_SPECIAL = 320;
    //三图
    public static final int TYPE_THREE_PIC = 16;
    //大图
    public static final int TYPE_BIG_PIC = 17;
    //右图
    public static final int TYPE_RIGHT_PIC = 18;
    // 窄图
    public static final int TYPE_NARROW_PIC = 26;
    //表单
    public static final int TYPE_CLOUD_FORM = 27;
    // 自定义置顶
    public static final int TYPE_TOP = 28;
    //banner
    public static final int TYPE_BANNER = 29;
    //banner
    public static final int TYPE_BANNER_TOP_NAV = 30;
    // 热点列表
    public static final int TYPE_HOT_NEWS_ITEM = 31;
    /**
     * Returned by getNewsItemStyle for a FOCUS_LIST item whose componentId equals HOT_NEWS_5.
     */
    public static final int TYPE_HOT_NEWS_ITEM_5 = 310;
    //侧滑特殊类型
    public static final int TYPE_SIDESLIP_SPECIAL = 32;
    // 微信公众号
    public static final int TYPE_OA_RECOMMEND_ACCOUNT = 34;
    // 微信公众号，我的关注
    public static final int TYPE_OA_MY_FOLLOW = 35;
    // 电台
    public static final int TYPE_RADIO = 36;
    // 电视台
    public static final int TYPE_TV = 37;
    //特殊组件
    //快讯
    public static final int TYPE_NEWS_FLASH = 22;
    //新闻前头的通用组件 文章列表
    public static final int TYPE_NEWS_MODULE = 24;
    //服务前头的通用组件
    public static final int TYPE_SERVICE_MODULE = 25;
    // 栏目列表
    public static final int COLUMN_TYPE = 38;
    // 时间轴
    public static final int TIMELINE_TYPE = 39;
    // LBS
    public static final int LBS_TYPE = 40;
    // 图片
    public static final int TYPE_PICTURE = 54;
    // 榜单
    public static final int RANK_TYPE = 55;
    // 课程
    public static final int COURSE_TYPE = 58;
    // OA矩阵
    public static final int OA_MATRIX_TYPE = 57;
    // 文章列表样式
    public static final int GROUP_LIST_TYPE1 = 59;
    /**
     * Picked by getNewsItemStyle from a GROUP_LIST item's componentId. An unmatched componentId
     * falls back to GROUP_LIST_TYPE1.
     */
    public static final int GROUP_LIST_TYPE2 = 60;
    public static final int GROUP_LIST_TYPE3 = 61;
    // 热门专题
    public static final int REPORT_HOT_TOPIC_TYPE = 62;
    // 推荐记者
    public static final int REPORT_RECOMMEND_REPORTER_TYPE = 63;
    // 线索爆料
    public static final int REPORT_CONTENT_TYPE = 64;
    //视频类
    public static int NEW_VIDEO_TYPE = 42;
    // kongo组件
    public static int TYPE_KONG_COMPONENT = 53;
    //时间轴的类型
    // 有图无字模式
    public static int TIME_LINE_TIME_TYPE = 43;
    // 单图模式
    public static int TIME_LINE_SINGLE_TYPE = 44;
    // 三图模式
    public static int TIME_LINE_THREE_TYPE = 45;
    // 大图模式
    public static int TIME_LINE_BIG_TYPE = 46;
    // 无图模式
    public static int TIME_LINE_NO_PIC_TYPE = 47;
    // 窄图模式
    public static int TIME_LINE_NARROW_TYPE = 56;
    //直播样式
    public static int TYPE_LIVE_STYLE = 48;
    /**
     * These four are returned by getNewsItemStyle according to liveComponentEntity.type. Like the
     * other non-final ints in this block, they can be reassigned at runtime, and getNewsItemStyle
     * returns whatever value the field holds when it runs. Because they are not compile-time
     * constants, they cannot appear as switch case labels.
     */
    public static int TYPE_LIVE_TRAILER_COMPONENT = 49;//直播预告
    public static int TYPE_LIVING_COMPONENT = 50;//直播中
    public static int TYPE_SLOW_LIVE_COMPONENT = 51;//慢直播
    public static int TYPE_LIVE_PLAY_BACK_COMPONENT = 52;//直播回放

    /**
     * 点击更多时候跳转到主栏目
     */
    public static final int MORE_TYPE_MAIN_CHANNEL = 1;
    /**
     * 点击更多时候没有跳转
     */
    public static final int MORE_TYPE_NONE = 0;
    /**
     * 点击更多时候直接跳转到内容地址
     */
    public static final int MORE_TYPE_LINK = 5;
    /**
     * 点击更多时候直接跳转到专题
     */
    public static final int MORE_TYPE_SPECIAL = 11;
    //视频列表
    public static final int MORE_TYPE_VIDEO_LIST = 12;
    // 时政
    public static final int MORE_TYPE_POLITICAL = 13;

    //选题组件
    public static final String SP_TOPIC = "sptopic";
    // 焦点组件单列样式
    public static final String  FOCUS_LIST_STYLE_SINGLE_COL = "hotNews_wwD4XN";
    // 【新闻样式】第一组件ID
    public static final String  TOP_COMPONENT_ID = "topNews_doRP3V";
    // 圈子组件
    public static final String  POST_GROUP = "post_group";
    // 热点组件样式
    public static final String  HOT_NEWS_4 = "hotNews_4";
    /**
     * getNewsItemStyle compares this to componentId, not contentType, inside the FOCUS_LIST
     * branch; a match maps to TYPE_HOT_NEWS_ITEM_5.
     */
    public static final String HOT_NEWS_5 = "hotNews_5";
    /**
     * Compared to componentId inside the SPECIAL_LIST branch of getNewsItemStyle: special_3 gives
     * TYPE_SIDESLIP_SPECIAL and special_4 gives TYPE_COLUMN_SPECIAL.
     */
    public static final String special_3 = "special_3";
    public static final String special_4 = "special_4";

    //滑动菜单
    public static final String special_side = "special_side";
    /**
     * getNewsItemStyle compares MP_MY_FOLLOW to contentType and maps it to TYPE_OA_MY_FOLLOW. No
     * method here reads MP_MAIN_PAGE.
     */
    public static final String MP_MAIN_PAGE = "mp_main_page";
    public static final String MP_MY_FOLLOW = "mp_my_follow";
    // 图文
    public static final String IMAGE_TEXT = "imagetext";
    // 自媒体
    public static final String MP = "mp";
    // 用户内容
    public static final String UGC = "ugc";
    // 文档
    public static final String DOC = "doc";
    // 短视频
    public static final String S_VIDEO = "s_video";
    // 小应用
    public static final String MINI_APP = "miniapp";

    /**
     * Each of these three is compared to contentType near the end of getNewsItemStyle and maps to
     * its REPORT_*_TYPE int.
     */
    public static final String REPORT_HOT_TOPIC = "report_hot_topic";
    public static final String REPORT_RECOMMEND_REPORTER = "report_recommend_reporter";
    public static final String  REPORT_CONTENT = "clue_report";

    /**
     * Returns true for exactly fifteen contentType values. For these, style.model decides the
     * picture layout in getNewsItemStyle and in both create methods. A null contentType gives
     * false, because each comparison calls equals on the constant. The entity itself must not be
     * null.
     */
    public static boolean isBasicModel(NewsItemEntity newsItemEntity) {
        String type = newsItemEntity.contentType;
        if (ARTICLE.equals(type)
                || AUDIO.equals(type)
                || VIDEO.equals(type)
                || SVIDEO.equals(type)
                || IMAGE.equals(type)
                || TOPIC.equals(type)
                || SP_9466_TOPIC.equals(type)
                || LINK.equals(type)
                || H5.equals(type)
                || VIDEO_ALBUM.equals(type)
                || AUDIO_ALBUM.equals(type)
                || LIVE.equals(type)
                || CLOUD_LOTTERY.equals(type)
                || MINI_PROGRAM.equals(type)
                || LOCAL_LIVE.equals(type))
            return true;
        // Everything else is treated as a component or special type: NEW_VIDEO, SPECIAL_V3, KONGO,
        // CLOUD_FORM and any unknown string all land here.
        return false;
    }

    /**
     * Shows a play icon for the three video types and an audio icon for the two audio types. For
     * any other type the ImageView's visibility and image are left untouched, so a reused view
     * keeps whatever state it had before. A null contentType throws NullPointerException, because
     * the switch is on a String.
     */
    public static void setColumnViewTag(Context mContext,
                                        ImageView tag,
                                        NewsItemEntity entity) {
        String contentType = entity.contentType;
        switch (contentType) {
            case SVIDEO:
            case VIDEO:
            case VIDEO_ALBUM:
                tag.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_play_button).into(tag);
                break;
            case AUDIO:
            case AUDIO_ALBUM:
                tag.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.audio_play_icon).into(tag);
                break;
            default:
                break;
        }
    }

    /**
     * Thin wrapper that writes the text from setAlbumNumText into the given TextView.
     */
    public static void setAlbumNum(Context mContext, TextView albumNum, NewsItemEntity item) {
        albumNum.setText(setAlbumNumText(mContext,item));
    }



    /**
     * Builds the album progress label with a leading space. For example, albumStatus.total 12 with
     * status 1 gives " " + finished_to_num + "12" + strip. The same total with any other status
     * uses update_to_num instead.
     */
    public static String setAlbumNumText(Context mContext, NewsItemEntity item){
        String totalText = "";
        if (item.albumStatus != null) {
            // Appending to an empty string turns total into its string form, so the checks below
            // can treat a missing albumStatus and a zero total the same way.
            totalText = totalText + item.albumStatus.total;
        }
        // A missing albumStatus leaves the string empty, and a zero total gives "0". Both show the
        // generic updating_to_num text without a count.
        if (StringUtils.isEmpty(totalText) || "0".equals(totalText)) {
            return " " + mContext.getString(R.string.updating_to_num);
        }
        // The status is checked again for null because this line is also reached when albumStatus
        // exists. Only status 1 selects the finished wording.
        return " " + mContext.getString((item.albumStatus != null && 1 == item.albumStatus.status) ? R.string.finished_to_num : R.string.update_to_num) + totalText + mContext.getString(R.string.strip);
    }


    /**
     * 设置联结类型(联结文章)
     */
    public static String setLinkTagText(Context context, NewsItemEntity item) {
        // Defaults to an empty string so that the String switch never sees null. An empty or
        // unknown linkType falls to the default branch and gets the plain link label.
        String linkType = "";
        if (item.payload != null && item.payload.linkType != null) {
            linkType = item.payload.linkType;
        }
        String sbf = "";
        switch (linkType) {
            case CmsNewsLinkTypeEnvelopeRain:
                sbf = context.getString(R.string.link_type_envelope_rain);
                break;
            case CmsNewsLinkTypeOpenEnvelope:
                sbf = context.getString(R.string.link_type_open_envelope);
                break;
            case CmsNewsLinkTypeSuperTopic:
                sbf = context.getString(R.string.link_type_super_topic);
                break;
            case CmsNewsLinkTypePoemMatch:
                sbf = context.getString(R.string.link_type_poem_match);
                break;
            case CmsNewsLinkTypeFootprint:
                sbf = context.getString(R.string.link_type_footprint);
                break;
            case CmsNewsLinkTypeEqxiu:
                // payload is non-null here, because linkType can only equal this constant if it
                // was read from payload. A blank bizName falls back to the plain link label.
                sbf = !StringUtils.isEmpty(item.payload.bizName) ? item.payload.bizName : context.getString(R.string.link);
                break;
            case CmsNewsLinkTypeClockInCircle:
                sbf = context.getString(R.string.link_type_clock_in_circle);
                break;
            case CmsNewsLinkTypeLearnMission:
                sbf = context.getString(R.string.link_type_learn_mission);
                break;
            case CmsNewsLinkTypeFarm:
                sbf = context.getString(R.string.link_type_farm);
                break;
            case CmsNewsLinkTypeNormal:
            default:
                sbf = context.getString(R.string.link);
                break;
        }
        // The trailing space means the result is never empty, so callers that hide views on empty
        // text always show this label.
        return sbf + " ";
    }


    /**
     * 是否为普通联结类型
     */
    public static boolean isLinkTypeNormal(NewsItemEntity item) {
        // A missing payload, an empty linkType and "normal" all count as normal. Any other value,
        // including one that setLinkTagText does not recognise, returns false and selects the
        // alternate link icon, even though its text is the plain link label.
        if (item.payload == null) {
            return true;
        }
        if (StringUtils.isEmpty(item.payload.linkType)) {
            return true;
        }
        if (CmsNewsLinkTypeNormal.equals(item.payload.linkType)) {
            return true;
        }
        return false;
    }

    /**
     * 设置标签
     * 三个view可以全部显示
     * 当只有一个时候是全部显示
     * 当都不显示的时候不显示
     */
    public static void setTag(Context mContext,
                              TextView tvTag,
                              ImageView ivTag,
                              TextView tvTime,
                              NewsItemEntity item) {


        // A null contentType throws NullPointerException at the switch. tvTime and ivTag are
        // written to unconditionally, so they must be non-null; only tvTag may be null.
        String type = item.contentType;
        // Model "0" is the no-picture style. In that style several cases also copy their label
        // into content, so it appears in tvTag as well.
        String model = "";
        if (item.style != null && item.style.model != null) {
            model = item.style.model;
        }
        int iconRes = 0;
        String content = "";
        // Every case, including default, overwrites this starting value, so "00:00" is never shown
        // from this assignment alone.
        String curTime = "00:00";
        switch (type) {
            // LIVE fills both tvTag and tvTime with the live label. LOCAL_LIVE below fills only
            // tvTime and leaves content empty, which hides tvTag.
            case LIVE:
                content = mContext.getString(R.string.live);
                curTime = mContext.getString(R.string.live);
                iconRes = R.mipmap.fly_icon_local_live;
                break;
            case LOCAL_LIVE:
                curTime = mContext.getString(R.string.live);
                iconRes = R.mipmap.fly_icon_local_live;
                break;
            case IMAGE:
                // getGallerySum prefers picNum and falls back to the gallery size. It returns an
                // empty string when neither exists, which hides tvTime.
                curTime = getGallerySum(item);
                iconRes = R.mipmap.fly_icon_atlas;
                if ("0".equals(model)) {
                    content = getGallerySum(item);
                }
                break;
            case AUDIO:
                curTime = StringUtils.isEmpty(item.durationStr) ? "00:00" : item.durationStr;
                iconRes = R.mipmap.fly_icon_audio;
                if ("0".equals(model)) {
                    content = curTime;
                }
                break;
            case AUDIO_ALBUM:
                curTime = setAlbumNumText(mContext, item);
                iconRes = R.mipmap.fly_icon_audio_album;
                break;
            case VIDEO_ALBUM:
                curTime = setAlbumNumText(mContext, item);
                iconRes = R.mipmap.fly_icon_video_album;
                break;
            case SVIDEO:
            case VIDEO:
                // In no-picture mode, content takes the raw durationStr. If the duration is empty,
                // tvTag is hidden while tvTime still shows "00:00". In big-picture mode ("1+") the
                // icon is dropped; every other model keeps the video icon.
                if ("0".equals(model)) {
                    curTime = StringUtils.isEmpty(item.durationStr) ? "00:00" : item.durationStr;
                    content = item.durationStr;
                    iconRes = R.mipmap.video_type_icon;
                } else if ("1+".equals(model)) {
                    curTime = StringUtils.isEmpty(item.durationStr) ? "00:00" : item.durationStr;
                    iconRes = 0;
                } else {
                    curTime = StringUtils.isEmpty(item.durationStr) ? "00:00" : item.durationStr;
                    iconRes = R.mipmap.video_type_icon;
                }
                break;
            case SP_9466_TOPIC:
                // Both labels start as the special_9466 text. Each model branch sets the same
                // topic icon, so the model only affects content, which already holds that text.
                curTime = mContext.getString(R.string.special_9466);
                content = mContext.getString(R.string.special_9466);
                if ("0".equals(model)) {
                    iconRes = R.mipmap.fly_icon_topic;
                    content = curTime;
                } else {
                    iconRes = R.mipmap.fly_icon_topic;
                }
                break;
            case TOPIC:
                curTime = mContext.getString(R.string.special);
                content = mContext.getString(R.string.special);
                if ("0".equals(model)) {
                    iconRes = R.mipmap.fly_icon_topic;
                    content = curTime;
                } else {
                    iconRes = R.mipmap.fly_icon_topic;
                }
                break;
            case SPECIAL_V3:
                curTime = mContext.getString(R.string.special);
                content = mContext.getString(R.string.special);
                if ("0".equals(model)) {
                    iconRes = R.mipmap.fly_icon_topic;
                    content = curTime;
                } else {
                    iconRes = R.mipmap.fly_icon_topic;
                }
                break;
            // Only H5 is handled here. LINK items fall to default and end up with every view
            // hidden, unlike the four-argument setTag, which treats H5 and LINK alike.
            case H5:
                curTime = setLinkTagText(mContext, item);
                iconRes = isLinkTypeNormal(item) ? R.mipmap.fly_icon_link : R.mipmap.fly_icon_link_yundian;
                curTime = setLinkTagText(mContext, item);
                if ("0".equals(model)) {
                    content = curTime;
                }
                break;
            case MINI_PROGRAM:
                curTime = mContext.getString(R.string.mini_program);
                iconRes = R.mipmap.fly_icon_mini_program;
                break;
            default:
                iconRes = 0;
                curTime = "";
                break;
        }
        // tvTag is the optional view. When it is present, it is shown only when content is
        // non-empty.
        if (tvTag != null) {
            if (TextUtils.isEmpty(content)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setText(content);
                tvTag.setVisibility(View.VISIBLE);
            }
        }
        // An empty curTime, for example from the default case or an empty gallery, hides the time
        // view instead of leaving stale text in it.
        if (TextUtils.isEmpty(curTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setText(curTime);
            tvTime.setVisibility(View.VISIBLE);
        }
        // A resource id of 0 means no icon for this type or model, so the image view is hidden
        // rather than cleared.
        if (iconRes == 0) {
            ivTag.setVisibility(View.GONE);
        } else {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(iconRes);
        }
    }

    // 设置标签
    // 右上标签
    public static void setTag(Context context, ImageView ivTag, TextView tvTime,
                                 NewsItemEntity newsItemEntity) {
        // Top-right badge variant without a separate tag text. Unlike the five-argument setTag, it
        // handles NEW_VIDEO (duration with no icon) and LINK, and it ignores style.model. A null
        // contentType throws at the switch.
        String contentType = newsItemEntity.contentType;
        int iconRes = 0;
        // Every case overwrites this starting value. The default case sets it to an empty string,
        // which hides tvTime for unlisted types.
        String curTime = "00:00";
        switch (contentType) {
            case VIDEO:
            case SVIDEO:
                iconRes = R.mipmap.video_type_icon;
                curTime = StringUtils.isEmpty(newsItemEntity.durationStr) ? "00:00" :
                        newsItemEntity.durationStr;
                break;
            case NEW_VIDEO:
                // NEW_VIDEO shows only its duration. The 0 icon id hides ivTag.
                iconRes = 0;
                curTime = StringUtils.isEmpty(newsItemEntity.durationStr) ? "00:00" :
                        newsItemEntity.durationStr;
                break;
            case IMAGE:
                iconRes = R.mipmap.fly_icon_atlas;
                curTime = getGallerySum(newsItemEntity);
                break;
            case AUDIO:
                iconRes = R.mipmap.fly_icon_audio;
                curTime = StringUtils.isEmpty(newsItemEntity.durationStr) ? "00:00" :
                        newsItemEntity.durationStr;
                break;
            case VIDEO_ALBUM:
                iconRes = R.mipmap.fly_icon_video_album;
                curTime = setAlbumNumText(context, newsItemEntity);
                break;
            case AUDIO_ALBUM:
                iconRes = R.mipmap.fly_icon_audio_album;
                curTime = setAlbumNumText(context, newsItemEntity);
                break;
            case LOCAL_LIVE:
            case LIVE:
                iconRes = R.mipmap.fly_icon_local_live;
                curTime = context.getString(R.string.live);
                break;
            case TOPIC:
            case SPECIAL_V3:
                iconRes = R.mipmap.fly_icon_topic;
                curTime = context.getString(R.string.special);
                break;
            case SP_9466_TOPIC:
                iconRes = R.mipmap.fly_icon_topic;
                curTime = context.getString(R.string.special_9466);
                break;
            case H5:
            case LINK:
                // Normal links get the standard link icon. Any other linkType gets the alternate
                // icon, with the text from setLinkTagText.
                iconRes = isLinkTypeNormal(newsItemEntity) ? R.mipmap.fly_icon_link : R.mipmap.fly_icon_link_yundian;
                curTime = setLinkTagText(context, newsItemEntity);
                break;
            case MINI_PROGRAM:
                iconRes = R.mipmap.fly_icon_mini_program;
                curTime = context.getString(R.string.mini_program);
                break;
            default:
                iconRes = 0;
                curTime = "";
                break;
        }
        if (TextUtils.isEmpty(curTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setText(curTime);
            tvTime.setVisibility(View.VISIBLE);
        }
        if (iconRes == 0) {
            ivTag.setVisibility(View.GONE);
        } else {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(iconRes);
        }
    }


    /**
     * 无图模式右下角显示
     */
    public static void setNoPicViewItemTag(Context context, ImageView ivTag, TextView tvTag, NewsItemEntity item) {
        // Badge for the no-picture layout. The starting icon icon_topic_text is kept by the TOPIC,
        // SPECIAL_V3 and SP_9466_TOPIC cases, which set only the text. Several labels start with a
        // space to separate them from the icon. setAlbumNumText already adds its own leading
        // space.
        String contentType = item.contentType;
        int iconRes = R.mipmap.icon_topic_text;
        String content = "00:00";
        switch (contentType) {
            case H5:
            case LINK:
                content = setLinkTagText(context, item);
                // Uses the text-style link icons, which differ from the fly_icon_* ones used by
                // setTag.
                iconRes = isLinkTypeNormal(item) ? R.mipmap.icon_link_text : R.mipmap.icon_link_text_yundian;
                break;
            case LOCAL_LIVE:
                iconRes = R.mipmap.fly_icon_local_live;
                content = context.getString(R.string.live);
                // Four cases tint the icon with quaternaryText. No case clears the tint, so a
                // reused ImageView keeps it after switching to a type without a tint.
                ivTag.setColorFilter(ContextCompat.getColor(context, R.color.quaternaryText));
                break;
            case VIDEO_ALBUM:
                iconRes = R.mipmap.fly_icon_video_album;
                content = setAlbumNumText(context, item);
                ivTag.setColorFilter(ContextCompat.getColor(context, R.color.quaternaryText));
                break;
            case AUDIO_ALBUM:
                iconRes = R.mipmap.fly_icon_audio_album;
                content = setAlbumNumText(context, item);
                ivTag.setColorFilter(ContextCompat.getColor(context, R.color.quaternaryText));
                break;
            case SPECIAL_V3:
            case TOPIC:
                content = " " + context.getString(R.string.special);
                break;
            case SP_9466_TOPIC:
                content = " " + context.getString(R.string.special_9466);
                break;
            case SVIDEO:
            case VIDEO:
                iconRes = R.mipmap.icon_video_text;
                // An empty duration shows "00:00", so the tag text is never hidden for video or
                // audio items.
                content = StringUtils.isEmpty(item.durationStr)?"00:00":item.durationStr;
                break;
            case IMAGE:
                iconRes = R.mipmap.icon_atlas_text;
                content = " " + getGallerySum(item);
                break;
            case AUDIO:
                iconRes = R.mipmap.icon_audio_text;
                content = StringUtils.isEmpty(item.durationStr)?"00:00":item.durationStr;
                break;
            case MINI_PROGRAM:
                iconRes = R.mipmap.fly_icon_mini_program;
                ivTag.setColorFilter(ContextCompat.getColor(context, R.color.quaternaryText));
                content = " " + context.getString(R.string.mini_program);
                break;
            default:
                // Unlisted types, including ARTICLE, hide both the text and the icon.
                iconRes = 0;
                content = "";
                break;
        }
        if (TextUtils.isEmpty(content)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setText(content);
            tvTag.setVisibility(View.VISIBLE);
        }
        if (iconRes == 0) {
            ivTag.setVisibility(View.GONE);
        } else {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(iconRes);
        }

    }


    // 热点列表的类型图标
    public static void setHotViewItemTag(ImageView tvTag, NewsItemEntity item) {
        // This is the one setter here that returns early on a null contentType instead of throwing
        // at the switch. An unlisted type also leaves the previous image in place.
        if(item.contentType == null){
            return;
        }
        String contentType = item.contentType;
        switch (contentType) {
            case H5:
            case LINK:
                // Normal links and other link kinds get different hot-list icons, decided by
                // isLinkTypeNormal.
                tvTag.setImageResource(isLinkTypeNormal(item) ? R.mipmap.new_hot_link_icon : R.mipmap.new_hot_link_icon_yundian);
                break;
            case LOCAL_LIVE:
                tvTag.setImageResource(R.mipmap.new_hot_local_live);
                break;
            case VIDEO_ALBUM:
                tvTag.setImageResource(R.mipmap.new_hot_video_icon);
                break;
            case AUDIO_ALBUM:
                tvTag.setImageResource(R.mipmap.new_hot_audio_icon);
                break;
            case SPECIAL_V3:
            case TOPIC:
            case SP_9466_TOPIC:
                tvTag.setImageResource(R.mipmap.new_hot_special_icon);
                break;
            case SVIDEO:
            case VIDEO:
                tvTag.setImageResource(R.mipmap.new_hot_shotvideo_cion);
                break;
            case IMAGE:
                tvTag.setImageResource(R.mipmap.new_hot_pic_cion);
                break;
            case AUDIO:
                tvTag.setImageResource(R.mipmap.new_hot_listener_icon);
                break;
            case MINI_PROGRAM:
                tvTag.setImageResource(R.mipmap.new_hot_mini_program);
                break;
            case ARTICLE:
                tvTag.setImageResource(R.mipmap.new_hot_artical_icon);
                break;
            default:
                break;
        }

    }


    /**
     * Returns a short type label for a live-room message and does not touch any view. Unlisted
     * types, including LIVE, return an empty string. A null contentType throws at the switch.
     */
    public static String setLiveRoomItemDocTag(Context context, RoomMessage messageEntity) {
        String contentType = messageEntity.contentType;
        String content = "";
        switch (contentType) {
            case LOCAL_LIVE:
                content = context.getString(R.string.live);
                break;
            case IMAGE:
                content = context.getString(R.string.atlas);
                break;
            case AUDIO:
                content = context.getString(R.string.audio);
                break;
            case SVIDEO:
                content = context.getString(R.string.svideo);
                break;
            case VIDEO:
                content = context.getString(R.string.video);
                break;
            case TOPIC:
            case SPECIAL_V3:
                content = context.getString(R.string.special);
                break;
            case SP_9466_TOPIC:
                content = context.getString(R.string.special_9466);
                break;
            case H5:
            case LINK:
                // H5 and LINK return the literal "H5" instead of a string resource.
                content = "H5";
                break;
            case ARTICLE:
                content = context.getString(R.string.article);
                break;
            case AUDIO_ALBUM:
                content = context.getString(R.string.audio_album);
                break;
            case VIDEO_ALBUM:
                content = context.getString(R.string.video_album);
                break;
            case MINI_PROGRAM:
                content = context.getString(R.string.mini_program);
                break;
            default:
                break;
        }
        return content;
    }

    /**
     * Shows the dark pill behind the thumbnail badge for exactly thirteen content types; all
     * others, such as ARTICLE and NEW_VIDEO, hide it. The list matches the types that the badge
     * setters give an icon or label.
     */
    public static void setShadow(Context context, LinearLayout shadow, NewsItemEntity entity) {
        if (VIDEO.equals(entity.contentType) ||
                IMAGE.equals(entity.contentType) ||
                SVIDEO.equals(entity.contentType) ||
                AUDIO.equals(entity.contentType) ||
                VIDEO_ALBUM.equals(entity.contentType) ||
                AUDIO_ALBUM.equals(entity.contentType) ||
                MINI_PROGRAM.equals(entity.contentType) ||
                SP_9466_TOPIC.equals(entity.contentType) ||
                LINK.equals(entity.contentType) ||
                H5.equals(entity.contentType) ||
                LIVE.equals(entity.contentType) ||
                LOCAL_LIVE.equals(entity.contentType) ||
                TOPIC.equals(entity.contentType)) {
            // Adds qb_px_4 of horizontal padding on each side, then passes black_50 as both
            // colours and qb_px_27 as the size argument to ViewUtils.setBackground.
            shadow.setPadding(context.getResources().getDimensionPixelSize(R.dimen.qb_px_4), 0, context.getResources().getDimensionPixelSize(R.dimen.qb_px_4), 0);
            ViewUtils.setBackground(context, shadow, 0, R.color.black_50, R.color.black_50, context.getResources().getDimensionPixelSize(R.dimen.qb_px_27));
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);
        }
    }


    public static void setDate(TextView tvTime, NewsItemEntity item, Context context) {
        // Only a LOCAL_LIVE item in big-picture mode ("1+") with a non-zero begin shows its start
        // time. style and style.model are dereferenced before the payload check, so these items
        // must have both. Other items show publishAt when positive and otherwise updatedAt.
        if (LOCAL_LIVE.equals((item.contentType)) && item.style.model.equals("1+") && item.payload != null && item.payload.begin != 0) {
            // begin is multiplied by 1000L, while publishAt and updatedAt are passed through
            // unchanged. The long literal makes the product long arithmetic, so a large begin
            // value does not overflow int.
            String timeStr = Common.getTimeFormatText(item.payload.begin * 1000L, context);
            // Either status field equal to "trailer" appends the begin label after the time, for
            // example timeStr + " " + begin text.
            if (TextUtils.equals("trailer", item.payload.status) || TextUtils.equals("trailer", item.payload.liveStatus)) {
                tvTime.setText(timeStr + " " + context.getString(R.string.begin));
            } else {
                tvTime.setText(timeStr);
            }
        } else if (item.publishAt > 0) {
            tvTime.setText(Common.getTimeFormatText(item.publishAt, context));
        } else {
            tvTime.setText(Common.getTimeFormatText(item.updatedAt, context));
        }
    }


    /**
     * A non-empty sourceAlias wins over source. If both are empty, the view is hidden.
     */
    public static void setSource(TextView tvSource, NewsItemEntity entity) {
        if (TextUtils.isEmpty(entity.sourceAlias)) {
            if (TextUtils.isEmpty(entity.source)) {
                tvSource.setVisibility(View.GONE);
            } else {
                tvSource.setVisibility(View.VISIBLE);
                tvSource.setText(entity.source);
            }
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(entity.sourceAlias);
        }
    }

    //热点，浏览量
    public static void setHotReadCount(Context context, ImageView ivHot, TextView tvReadCount, NewsItemEntity entity) {
        // readCount of -1 means no read count. Any other value is copied into the entity's
        // viewCount, so this call changes the model and later readers see the copied value.
        if (entity.readCount != -1) {
            entity.viewCount = entity.readCount;
        }
        // Without hot settings, both the hot icon and the count are hidden, whatever the item
        // holds.
        HotSetting setting = AppData.getInstance().getHotSetting(context);
        if (setting != null) {
            // The hot icon image is requested even when the visibility rules below end up hiding
            // it.
            Glide.with(context).load(setting.hot_log).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivHot);
            // The suffix depends on type: play for the four video types, listen for audio, viewers
            // for the two live types, read for the rest. A viewCount of 0 or less gives empty
            // text.
            if (VIDEO.equals(entity.contentType) || NEW_VIDEO.equals(entity.contentType) || SVIDEO.equals(entity.contentType) || S_VIDEO.equals(entity.contentType)) {
                tvReadCount.setText(entity.viewCount > 0 ? ActivityUtils.freindlyPv(context, entity.viewCount) + context.getString(R.string.play) : "");
            } else if (AUDIO.equals(entity.contentType)) {
                tvReadCount.setText(entity.viewCount > 0 ? ActivityUtils.freindlyPv(context, entity.viewCount) + context.getString(R.string.listen_in) : "");
            } else if (LIVE.equals(entity.contentType) || LOCAL_LIVE.equals(entity.contentType)) {
                tvReadCount.setText(entity.viewCount > 0 ? ActivityUtils.freindlyPv(context, entity.viewCount) + context.getString(R.string.live_viewers) : "");
            } else {
                tvReadCount.setText(entity.viewCount > 0 ? ActivityUtils.freindlyPv(context, entity.viewCount) + context.getString(R.string.read) : "");
            }
            // The hot icon needs show_read_count, show_hot, viewCount of at least hot_limit and a
            // non-empty hot_log. For example, with hot_limit 1000 and viewCount 1500 it shows;
            // with viewCount 800 it is hidden.
            if (setting.show_read_count) {
                if (setting.show_hot) {
                    if (setting.hot_limit <= entity.viewCount) {
                        ivHot.setVisibility(StringUtils.isEmpty(setting.hot_log) ? View.GONE : View.VISIBLE);
                    } else {
                        ivHot.setVisibility(View.GONE);
                    }
                } else {
                    ivHot.setVisibility(View.GONE);
                }
                // The next line but one sets visibility again, so the count's final visibility
                // depends only on viewCount > 0.
                tvReadCount.setVisibility(View.VISIBLE);
                // NEW_VIDEO items use the fly_item_tx2 colour for the count; every other type uses
                // quaternaryText.
                tvReadCount.setTextColor(ContextCompat.getColor(context, NEW_VIDEO.equals(entity.contentType) ? R.color.fly_item_tx2 : R.color.quaternaryText));
                tvReadCount.setVisibility(entity.viewCount > 0 ? View.VISIBLE : View.GONE);
            } else {
                ivHot.setVisibility(View.GONE);
                tvReadCount.setVisibility(View.GONE);
            }
        } else {
            ivHot.setVisibility(View.GONE);
            tvReadCount.setVisibility(View.GONE);
        }
    }



    // 判断自己是否为该用户
    public static void setAvatarBothAttention(Context context, ImageView avatar, NewsItemEntity item) {
        // Only self-media (mp) items show an avatar, and it is hidden when AccountUtils reports
        // that mpUserId is the current user. The image is still loaded in that case, so it is
        // ready if the view is reused.
        if (item.mp) {
            //判断是否是自己，是的话不能关注自己。不是的话才能关注
            if(AccountUtils.isYourSelf(context, item.mpUserId)){
                avatar.setVisibility(View.GONE);
            }else{
                avatar.setVisibility(View.VISIBLE);
            }
            // context was already passed to AccountUtils above. This check only decides whether
            // Glide loads the avatar.
            if (context != null) {
                Glide.with(context).load(item.sourceAvatar)
                        .placeholder(R.mipmap.default_user_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(avatar);
            }


        } else {
            avatar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置黑色主题：
     * 根据当前黑色主题模式，结合条目的 mournParentStyle 与 mournStyle 决定是否置灰
     */
    public static void setNewsItemCardBlackTheme(Context context, View view, NewsItemEntity item) {
        // Decides whether to gray out a card. In the unspecific mode and in the default mode the
        // rule is the same: a parent style of 1 grays the card unless the item's own style is 2;
        // otherwise it is grayed only when the item's style is 1. In list mode, any parent style
        // except 2 grays unless the item style is 2. For example, parent 0 and item 0 is grayed in
        // list mode but not in the other modes.
        if (AppData.isBlackThemeUnspecific(context)) {
            if (1 == item.mournParentStyle) {
                if (2 != item.mournStyle) {
                    ViewUtils.setBlackMode(view);
                } else {
                    ViewUtils.setBlackModeCancel(view);
                }
            } else {
                if (1 == item.mournStyle)
                    ViewUtils.setBlackMode(view);
                else
                    ViewUtils.setBlackModeCancel(view);
            }
        } else if (AppData.isBlackThemeList(context)) {
            // List mode inverts the parent test. The parent must equal 2 to stop graying by
            // default, whereas the other modes need a parent of 1 to start graying by default.
            if (2 != item.mournParentStyle) {
                if (2 != item.mournStyle) {
                    ViewUtils.setBlackMode(view);
                } else {
                    ViewUtils.setBlackModeCancel(view);
                }
            } else {
                if (1 == item.mournStyle)
                    ViewUtils.setBlackMode(view);
                else {
                    ViewUtils.setBlackModeCancel(view);
                }
            }
        } else {
            if (1 == item.mournParentStyle) {
                if (2 != item.mournStyle) {
                    ViewUtils.setBlackMode(view);
                } else {
                    ViewUtils.setBlackModeCancel(view);
                }
            } else {
                if (1 == item.mournStyle)
                    ViewUtils.setBlackMode(view);
                else
                    ViewUtils.setBlackModeCancel(view);
            }
        }
    }

    // 搜索结果高亮显示
    public static void setSearchResultHighlight(TextView tvHighlight, NewsItemEntity item) {
        // Wraps the matched snippet in "..." on both sides, then lets ViewUtils highlight
        // contentKeywords in the wrapped text. No highlight content hides the view.
        if (item.highlight != null && !StringUtils.isEmpty(item.highlight.content)) {
            tvHighlight.setVisibility(View.VISIBLE);
            tvHighlight.setText("..." + item.highlight.content + "...");
            ViewUtils.setContentHighLight(tvHighlight, item.highlight.contentKeywords);
        } else {
            tvHighlight.setVisibility(View.GONE);
        }
    }
    /**
     * 组件图标
     */
    public static void setSlideIcon(Context context, ImageView slideIcon, NewsItemEntity item) {
        // The icon comes from item.component. A missing component or an empty icon hides the view
        // instead of loading anything.
        String icon = "";
        if (item.component != null){
            icon = item.component.icon;
        }
        if (TextUtils.isEmpty(icon)) {
            slideIcon.setVisibility(View.GONE);
        } else {
            slideIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(slideIcon);
        }
    }
    /**
     * 组件图标
     */
    public static void setSlideIconAndMore(Context context, ImageView slideIcon, RelativeLayout rlMore, NewsItemEntity item) {
        // Same icon logic as setSlideIcon, plus the "more" entry, which is hidden when slipType is
        // 0.
        String icon = "";
        if (item.component != null){
            icon = item.component.icon;
        }
        if (TextUtils.isEmpty(icon)) {
            slideIcon.setVisibility(View.GONE);
        } else {
            slideIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(slideIcon);
        }
        if (item.slipType == 0) {
            rlMore.setVisibility(View.GONE);
        } else {
            rlMore.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the entry is hidden. A GONE view receives no clicks,
        // so it only matters once the entry is visible. The lambda captures this item, so a reused
        // layout must call this method again.
        rlMore.setOnClickListener(v -> {
            ActivityUtils.openMore(context, item);
        });
    }

    /**
     * Returns the picture count as text. A non-zero picNum wins; for example, picNum 0 with a
     * gallery of 5 gives "5". If picNum is 0 and there is no gallery, or the entity is null, it
     * returns an empty string.
     */
    public static String getGallerySum(NewsItemEntity newsItemEntity) {

        if (newsItemEntity == null) {
            return "";
        }
        if (newsItemEntity.picNum != 0) {
            return String.valueOf(newsItemEntity.picNum);
        }

        if (newsItemEntity.gallery == null) {
            return "";
        }
        return String.valueOf(newsItemEntity.gallery.size());
    }


    /**
     * 按样式创建新闻条目视图
     */
    public static View createNewsItemView(Context context, NewsItemEntity data){

        // A basic type with a style picks its view from style.model. A null model matches none of
        // the constants and gets SinglePicItemView. Non-basic types, or items without a style, get
        // BigPicItemView with the thumbnail area hidden, the same as the explicit no-picture
        // model.
        BaseNewsItemView itemView = null;
        if (data.style != null && isBasicModel(data)) {
            String model = data.style.model;
            if (STYLE_SINGLE_PIC.equals(model)) {
                itemView = new SinglePicItemView(context);
            } else if (STYLE_BIG_PIC.equals(model)) {
                itemView = new BigPicItemView(context);
            } else if (STYLE_THREE_PIC.equals(model)) {
                itemView = new ThreePicItemView(context);
            } else if (STYLE_NO_PIC.equals(model)) {
                itemView = new BigPicItemView(context);
                // The no-picture style reuses the big-picture layout and hides the rlThumb
                // container, instead of using a separate layout.
                itemView.findViewById(R.id.rlThumb).setVisibility(View.GONE);
            } else if (STYLE_NARROW_PIC.equals(model)) {
                itemView = new NarrowPicItemView(context);
            } else if (STYLE_VERTICAL_PIC.equals(model)) {
                // The vertical style gives TOPIC items the two-line special view; every other
                // basic type falls back to the single-picture view.
                if(TOPIC.equals(data.contentType)){
                    itemView = new TwoLineSpecialItemView(context);
                }else{
                    itemView = new SinglePicItemView(context);
                }
            } else {
                itemView = new SinglePicItemView(context);
            }
        } else {
            itemView = new BigPicItemView(context);
            itemView.findViewById(R.id.rlThumb).setVisibility(View.GONE);
        }
        // Set on the caller's entity before bindData, so the flag is already in place during
        // binding and stays on the entity afterwards.
        data.hideFollowBtn = true;
        itemView.bindData(data);
        return itemView;

    }

    /**
     * 按样式创建时间轴条目视图
     */
    public static BaseNewsItemView createTimeLineNewsItemView(Context context, NewsItemEntity data , boolean isUseNewGaussianBlur){

        // Same model rules as createNewsItemView, but with timeline views built with true and the
        // blur flag. The vertical style always uses the single-picture view, even for TOPIC. The
        // no-picture cases hide both rlThumb and ivThumb.
        BaseNewsItemView itemView = null;
        if (data.style != null && isBasicModel(data)) {
            String model = data.style.model;
            if (STYLE_SINGLE_PIC.equals(model)) {
                itemView = new TimeLineSinglePicView(context, true, isUseNewGaussianBlur);
            } else if (STYLE_BIG_PIC.equals(model)) {
                itemView = new TimeLineBigPicView(context, true, isUseNewGaussianBlur);
            } else if (STYLE_THREE_PIC.equals(model)) {
                itemView = new TimeLineThreePicView(context, true, isUseNewGaussianBlur);
            } else if (STYLE_NO_PIC.equals(model)) {
                itemView = new TimeLineBigPicView(context, true, isUseNewGaussianBlur);
                itemView.findViewById(R.id.rlThumb).setVisibility(View.GONE);
                itemView.findViewById(R.id.ivThumb).setVisibility(View.GONE);
            } else if (STYLE_VERTICAL_PIC.equals(model)) {
                itemView = new TimeLineSinglePicView(context, true, isUseNewGaussianBlur);
            } else if (STYLE_NARROW_PIC.equals(model)) {
                itemView = new TimeLineNarrowPicView(context, true, isUseNewGaussianBlur);
            } else {
                itemView = new TimeLineSinglePicView(context, true, isUseNewGaussianBlur);
            }
        } else {
            itemView = new TimeLineBigPicView(context, true, isUseNewGaussianBlur);
            itemView.findViewById(R.id.rlThumb).setVisibility(View.GONE);
            itemView.findViewById(R.id.ivThumb).setVisibility(View.GONE);
        }
        data.hideFollowBtn = true;
        itemView.bindData(data);
        return itemView;

    }
    /**
     * 设置直播的四种状态
     */
    public static void setStatusStyle(Context context, NewsItemEntity entity, RelativeLayout rlItem, ImageView playingIcon, TextView tvStatus) {
        // Colours the status pill and icon for the four live states. For LOCAL_LIVE the state
        // comes from payload.liveStatus, otherwise from payload.status; payload and the chosen
        // field must be non-null, or the switch throws.
        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
        int resColor = R.color.color_666666;
        String status = LOCAL_LIVE.equals(entity.contentType) ? entity.payload.liveStatus : entity.payload.status;
        switch (status) {
            // playback hides the playing icon; the other known states load their own icon into it.
            case "playback":// 直播回顾
                resColor = R.color.black_30;
                status = context.getString(R.string.live_review);
                playingIcon.setVisibility(View.GONE);
                break;
            case "living":// 直播中
                resColor = R.color.themeColor;
                status = context.getString(R.string.living2);
                Glide.with(context).load(R.mipmap.icon_playing).into(playingIcon);
                playingIcon.setVisibility(View.VISIBLE);
                break;
            case "trailer":// 直播预告
            // "trailer" and "unlive" share the not-started label, colour and icon.
            case "unlive":// 未直播
                status = context.getString(R.string.not_started);
                resColor = R.color.color_ff8000;
                Glide.with(context).load(R.mipmap.icon_live_not_started).into(playingIcon);
                playingIcon.setVisibility(View.VISIBLE);
                break;
            case "end":// 直播结束
                status = context.getString(R.string.live_end);
                resColor = R.color.black_60;
                Glide.with(context).load(R.mipmap.icon_live_not_end).into(playingIcon);
                playingIcon.setVisibility(View.VISIBLE);
                break;
            default:
                // An unknown status sets empty text, because TextView shows null as empty. It
                // keeps the grey colour and leaves the icon as it was.
                status = null;
                break;
        }
        tvStatus.setText(status);
        ViewUtils.setBackground(context, rlItem, 0, resColor, resColor, 4);

    }

    public static void setSingleLiveStatusStyle(Context context, NewsItemEntity entity, TextView tvStatus) {

        // Non-LOCAL_LIVE items hide the label and return. After this guard, the status below
        // always comes from liveStatus.
        if(!LOCAL_LIVE.equals(entity.contentType)){
            tvStatus.setVisibility(View.GONE);
            return;
        }
        // playback, end and unlive keep the quaternaryText colour; living uses themeColor and
        // trailer uses color_ff8000.
        int resColor = R.color.quaternaryText;
        String status = LOCAL_LIVE.equals(entity.contentType) ? entity.payload.liveStatus : entity.payload.status;
        switch (status) {
            case "playback":// 直播回顾
                status = context.getString(R.string.live_review);
                break;
            case "living":// 直播中
                resColor = R.color.themeColor;
                status = context.getString(R.string.living2);
                break;
            case "trailer":// 直播预告
                status = context.getString(R.string.not_started);
                resColor = R.color.color_ff8000;
                break;
            case "end":// 直播结束
                status = context.getString(R.string.live_end);
                break;
            // Unlike setStatusStyle, which merges them, "unlive" gets its own live_un label,
            // separate from "trailer".
            case "unlive":// 未直播
                status = context.getString(R.string.live_un);
                break;
            default:
                status = null;
                break;
        }
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(status);
        tvStatus.setTextColor(ContextCompat.getColor(context, resColor));

    }

    /**
     * 获取样式 -1 为没有
     */
    public static int getNewsItemStyle(NewsItemEntity item) {

        // Checks run in priority order: a poster makes the item an ad before anything else is
        // checked. For example, a video item with model "1+" and no poster or live component
        // returns TYPE_BIG_PIC.
        if (item.poster != null) {
            return TYPE_AD;
        }
        // 直播组件
        if (item.liveComponentEntity != null) {
            // An unrecognised liveComponentEntity.type does not return here, so classification
            // continues with the contentType checks below.
            if ("slow_live".equals(item.liveComponentEntity.type)) {
                return TYPE_SLOW_LIVE_COMPONENT;
            } else if ("living".equals(item.liveComponentEntity.type)) {
                return TYPE_LIVING_COMPONENT;
            } else if ("unStart".equals(item.liveComponentEntity.type)) {
                return TYPE_LIVE_TRAILER_COMPONENT;
            } else if ("playback".equals(item.liveComponentEntity.type)) {
                return TYPE_LIVE_PLAY_BACK_COMPONENT;
            }
        }
        // LIVE is returned before isBasicModel is consulted, so its style.model never affects the
        // view type here, although the create methods do read it.
        if (LIVE.equals(item.contentType)) {
            return TYPE_LIVE_STYLE;
        }
        // Null or empty contentType returns TYPE_EMPTY. The LIVE check above is unaffected by
        // null, because equals is called on the constant.
        if (StringUtils.isEmpty(item.contentType)) {
            return TYPE_EMPTY;
        }
        // CLOUD_LOTTERY is also a basic model, but this check comes first, so lottery items always
        // get TYPE_CLOUD_FORM.
        if (CLOUD_FORM.equals(item.contentType) || CLOUD_LOTTERY.equals(item.contentType)) {
            return NewsItemStyle.TYPE_CLOUD_FORM;
        } else if (item.style != null && isBasicModel(item)) {
            String model = item.style.model;
            if (STYLE_SINGLE_PIC.equals(model)) {
                return TYPE_RIGHT_PIC;
            } else if (STYLE_BIG_PIC.equals(model)) {
                return TYPE_BIG_PIC;
            } else if (STYLE_THREE_PIC.equals(model)) {
                return TYPE_THREE_PIC;
            } else if (STYLE_NO_PIC.equals(model)) {
                // The no-picture model returns a literal 0, which is not one of the named TYPE_
                // constants.
                return 0;
            } else if (STYLE_NARROW_PIC.equals(model)) {
                return TYPE_NARROW_PIC;
            } else if (STYLE_VERTICAL_PIC.equals(model)) {
                return TYPE_RIGHT_PIC;
            } else {
                // A basic type whose model matches no constant, including a null model, gets
                // TYPE_EMPTY. The create methods instead build a single-picture view for such
                // items.
                return TYPE_EMPTY;
            }
        } else if (NewsItemStyle.RADIO.equals(item.contentType)) {
            return NewsItemStyle.TYPE_RADIO;
        } else if (NewsItemStyle.TV.equals(item.contentType)) {
            return NewsItemStyle.TYPE_TV;
        } else if (NewsItemStyle.NAVIGATION_LIST.equals(item.contentType)) {
            return TYPE_SERVICE_MODULE;
        } else if (NewsItemStyle.NEW_VIDEO.equals(item.contentType)) {
            return NEW_VIDEO_TYPE;
        } else if (NewsItemStyle.NEWS_LETTER.equals(item.contentType)) {
            return TYPE_NEWS_FLASH;
        } else if (NewsItemStyle.VOTE.equals(item.contentType)) {
            // A vote whose payload.type is 2 becomes a PK item; a missing payload or any other
            // type stays a plain vote.
            if (item.payload != null && item.payload.type == 2) {
                return TYPE_PK;
            }
            return TYPE_VOTE;
        } else if (NewsItemStyle.HORIZON_SLIDE.equals(item.contentType)) {
            return TYPE_HORIZONTAL_SLIDE;
        } else if (NewsItemStyle.SVIDEO_LIST.equals(item.contentType)) {
            return TYPE_HORIZONTAL_SHORT_VIDEO_LIST;
        } else if (NewsItemStyle.SPECIAL_LIST.equals(item.contentType)) {
            // componentId chooses the special layout. Both special_side and an unmatched id give
            // TYPE_BANNER_SPECIAL.
            if (special_3.equals(item.componentId)) {
                return TYPE_SIDESLIP_SPECIAL;
            } else if (special_4.equals(item.componentId)) {
                return TYPE_COLUMN_SPECIAL;
            } else if (NewsItemStyle.SPECIAL_LIST.equals(item.componentId)) {
                return TYPE_TWO_LINES_SPECIAL;
            } else if (special_side.equals(item.componentId)) {
                return TYPE_BANNER_SPECIAL;
            }
            return TYPE_BANNER_SPECIAL;
        } else if (NewsItemStyle.KONGO.equals(item.contentType)) {
            return TYPE_KONG_COMPONENT;
        } else if (NewsItemStyle.FOCUS_LIST.equals(item.contentType)) {
            // FOCUS_LIST uses componentId to choose among the single-column news module and the
            // two hot-news types. Any other id becomes the grid list.
            if (FOCUS_LIST_STYLE_SINGLE_COL.equals(item.componentId)) {
                return NewsItemStyle.TYPE_NEWS_MODULE;
            } else if (NewsItemStyle.HOT_NEWS_4.equals(item.componentId)) {
                return TYPE_HOT_NEWS_ITEM;
            } else if (NewsItemStyle.HOT_NEWS_5.equals(item.componentId)) {
                return TYPE_HOT_NEWS_ITEM_5;
            }
            return NewsItemStyle.TYPE_GRID_LIST;
        } else if (NewsItemStyle.POST_GROUP.equals(item.contentType)) {
            // POST_GROUP shares TYPE_NEWS_MODULE with the single-column focus list.
            return NewsItemStyle.TYPE_NEWS_MODULE;
        } else if (NewsItemStyle.TOP.equals(item.contentType)) {
            return NewsItemStyle.TYPE_TOP;
        } else if (NewsItemStyle.MP_ACCOUNT.equals(item.contentType)) {
            return NewsItemStyle.TYPE_OA_RECOMMEND_ACCOUNT;
        } else if (NewsItemStyle.MP_MY_FOLLOW.equals(item.contentType)) {
            return NewsItemStyle.TYPE_OA_MY_FOLLOW;
        } else if(NewsItemStyle.COLUMN.equals(item.contentType)){
            return NewsItemStyle.COLUMN_TYPE;
        }else if (NewsItemStyle.GROUP_LIST.equals(item.contentType)) {
            // GROUP_LIST1 and an unmatched componentId both map to GROUP_LIST_TYPE1.
            if (NewsItemStyle.GROUP_LIST1.equals(item.componentId)) {
                return NewsItemStyle.GROUP_LIST_TYPE1;
            } else if (NewsItemStyle.GROUP_LIST2.equals(item.componentId)) {
                return NewsItemStyle.GROUP_LIST_TYPE2;
            }else if(NewsItemStyle.GROUP_LIST3.equals(item.componentId)){
                return NewsItemStyle.GROUP_LIST_TYPE3;
            }
            return NewsItemStyle.GROUP_LIST_TYPE1;
        } else if(NewsItemStyle.TIMELINE.equals(item.contentType)){
            return NewsItemStyle.TIMELINE_TYPE;
        } else if(NewsItemStyle.LBS.equals(item.contentType)){
            return NewsItemStyle.LBS_TYPE;
        }else if(NewsItemStyle.PICTURE.equals(item.contentType)) {
            return TYPE_PICTURE;
        } else if (NewsItemStyle.RANK.equals(item.contentType)) {
            return RANK_TYPE;
        }
        else if(NewsItemStyle.COURSE.equals(item.contentType)) {
            return NewsItemStyle.COURSE_TYPE;
        }
        else if(NewsItemStyle.OA_MATRIX.equals(item.contentType)) {
            return NewsItemStyle.OA_MATRIX_TYPE;
        } else if(NewsItemStyle.REPORT_HOT_TOPIC.equals(item.contentType)) {
            return NewsItemStyle.REPORT_HOT_TOPIC_TYPE;
        } else if(NewsItemStyle.REPORT_RECOMMEND_REPORTER.equals(item.contentType)) {
            return NewsItemStyle.REPORT_RECOMMEND_REPORTER_TYPE;
        } else if(NewsItemStyle.REPORT_CONTENT.equals(item.contentType)) {
            return NewsItemStyle.REPORT_CONTENT_TYPE;
        }
        // contentType values not handled by any branch, such as SPECIAL_V3, KONGO_1 or AUDIO_ALBUM
        // without a style, end here as TYPE_EMPTY.
        return TYPE_EMPTY;
    }

}
