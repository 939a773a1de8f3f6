/*
 * Holds one item of a content feed as public fields and fills them from a fastjson JSONObject,
 * keeping the raw object in jsonObject. The static factory reads scalar keys directly, builds
 * nested Component, Political, SlipChannel, Style, PayLoad and other models through their own
 * factories, and parses group_list children by calling itself recursively. From those children it
 * then derives menu entries and layout counters. The list and isTop overloads both delegate to
 * that factory. As a BaseBannerInfo the item supplies a banner image from its style, and each
 * nested static class uses the same null-tolerant factory pattern.
 */
package com.drabetro.client.data.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.LogUtil;
import com.drabetro.common.StringUtils;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsItemEntity implements BaseBannerInfo, Serializable {
    public boolean publishAtIsHHmm = false;//发布时间是否是hh:mm格式
    /**
     * Stays -1 only when parsing stops before publish_at is read; otherwise getLongValue gives the
     * stored value, or 0 when the key is absent.
     */
    public long publishAt = -1L;    //文章发布的时间
    /**
     * Set by the factory when a group_list child with non-zero slipType has exactly maxItemCount
     * posts.
     */
    public boolean hasBottomMoreBarHeight = false;  //是否有间隔的bar
    /**
     * Taken from the first style data entry; when style yields none and payload is an array, the
     * first gallery entry's thumb is used instead.
     */
    public String thumb = "";
    public int mournStyle;
    public int mournParentStyle = 0;
    public int picNum = 0;//文章的图片张数
    public boolean isSelected = false;
    public boolean isEmpty = false;
    public boolean subscribed = false;
    public boolean isCurrDay = false; //是否当天，默认false
    public boolean isHasData = false;
    public boolean isRed = false;
    /**
     * Largest non-empty extra.posts size among group_list children; stays 0 when there are no
     * children or none has posts.
     */
    public int maxItemCount = 0;//子元素的最大值
    /**
     * Component show_count capped at maxItemCount; the factory's comment traces example values.
     */
    public int maxTop = 0;
    private static final String TAG = "NewsItemEntity";
    public PayLoad payload;
    public LiveComponentEntity liveComponentEntity;
    public String groupId;
    public String trackId;
    public String postId;
    public String recId;
    public String title;
    public long duration;
    public int readCount;
    public boolean workFlag;
    public String contentType;
    public String contentFormat;
    public String source;
    public String slipUrl;
    public int slipType;
    public String durationStr;
    public String author;
    public String mediaUid;
    public String mpMediaUid;
    public String mpName;
    public String mpIntroduce;
    public String mpAvatar;
    /**
     * Copied from the payload's own gallery when payload is an object, or built as one PayLoad per
     * element when payload is an array.
     */
    public List<PayLoad> gallery;
    public String contentLink;
    public String brief;        // 直接展示的简介
    public String summary;        // 扩展的简介
    /**
     * Falls back to the author value when source_alias is absent.
     */
    public String sourceAlias;
    /**
     * Falls back to the avatar key when source_avatar is absent.
     */
    public String sourceAvatar;
    public Political political;
    public String publishAtStr;
    public String publishAtDesc;
    public long updatedAt;
    public Component component;
    public String componentId;
    /**
     * Copied from payload.status, and only when payload is a single object.
     */
    public String liveStatus;
    public String mpUserId;//大v用户id
    public boolean isFollow;
    public boolean hideFollowBtn;//bar => 是否隐藏关注按钮，默认false
    public String shareImageUrl;//分享内容时的缩略图
    public List<NewsItemEntity> voiceList; //语音新闻
    public int traceState;
    public int popupResult;//稿件转载等操作的结果
    public MpRegionGroup mpRegionGroup;    // 省市列表
    public String contributeStatus;
    public int count;
    public int cposition;
    public String menuId;
    public int order_status;
    public int review;
    public int viewCount;
    public String traceId;
    public String sceneId;
    public String startTimeStr;
    public String topImageUrl;
    public List<BlogEntity> rankList;
    public VoteEntity vote;


    public Style style;
    /**
     * type, is_pay, entry_status, status and readCount become -1 when their key is absent. They
     * keep 0 when the value is present but is not an Integer.
     */
    public int type;
    public int is_pay;
    public int entry_status;
    public int status;
    /**
     * Assigned only from a String ad_id, so any other value type leaves this initializer in place.
     */
    public String adID = "";//广告id
    public boolean mp;
    public boolean isMp;//是否大V
    public boolean isBooked;//是否预约
    public int userNumber;
    public List<String> userAvatars;
    public boolean isTop;
    public TTsAudio tTsAudio;
    /**
     * The same instance that was passed to the factory, held by reference.
     */
    public JSONObject jsonObject;
    /**
     * Created before the group_list check, so it is an empty list rather than null for items
     * without children, provided parsing gets that far.
     */
    public List<NewsItemEntity> groupList;
    /**
     * One MenuEntity per groupList child; left null when group_list is absent.
     */
    public List<MenuEntity> menuEntities;
    public MenuNewsEntity extra;
    /**
     * Empty rather than null when mp_accounts is absent.
     */
    public List<MpAccountEntity> mpAccountList;//公众号关注列表
    /**
     * Filled from the generic data key of the item.
     */
    public List<MpAccountEntity> mpRecommendAccounts;//公众号推荐列表
    public List<ServiceInfoEntity> navList;
    public BlogWorksEntity.Topic topic;
    public List<TVChannelEntity> channels;//TV 頻道
    public boolean rec; //是否是推荐算法推的
    public boolean enableLike; //是否可以点赞
    public boolean isLiked; //是否已经点赞
    public int likeCount; //总点赞数
    public boolean enableComment; //是否可以评论
    public int commentCount; //评论数
    public SlipChannel slipChannel;
    public String shareLink;
    public boolean isCollect;//是否已经收藏
    public int collectCount; //总收藏数
    public List<String> topics; //文章话题
    public AlbumStatus albumStatus;
    public boolean netTipClick = false;
    public String adoptBonus; //被采纳的奖励
    public boolean adopted; //采纳状态
    public String classifyId; //分类 id
    public String classifyName; //分类
    public String geoCode; //坐标点编码
    public String geoLocation; //地理位置
    public long latitude; //纬度
    public long longitude; //经度
    public boolean preferPick; //是否推荐处理
    public int promoteCount; //稿件晋级层数
    public String uuid;
    public boolean capsule = false;
    public HighLightEntity highlight;
    public Poster poster;

    /**
     * Leaves every field at its initializer, which the factory relies on when it returns a partly
     * filled item.
     */
    public NewsItemEntity() {
    }

    /**
     * Delegates to the single-object factory, which always returns a non-null item because it
     * constructs it first, then records isTop.
     */
    public static NewsItemEntity createNewsItemEntityFromJson(JSONObject json, boolean isTop) {
        NewsItemEntity item = createNewsItemEntityFromJson(json);
        item.isTop = isTop;
        return item;
    }

    /**
     * An absent key gives an empty list. Each element is parsed on its own, so a bad element
     * yields a partly filled entity instead of ending the loop. A null json is not checked here.
     */
    public static List<NewsItemEntity> createNewsItemEntityListFromJson(JSONObject json, String key) {
        List<NewsItemEntity> items = new ArrayList<>();
        JSONArray jsonArray = json.getJSONArray(key);
        if (jsonArray == null) {
            return items;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            NewsItemEntity entity = createNewsItemEntityFromJson(jsonArray.getJSONObject(i));
            items.add(entity);
        }
        return items;
    }

    /**
     * Creates the item first and fills it inside one try block, so any exception keeps the fields
     * set so far and leaves later ones at their defaults. A null json therefore yields an
     * all-default item.
     */
    public static NewsItemEntity createNewsItemEntityFromJson(JSONObject json) {
        NewsItemEntity item = null;
        try {
            item = new NewsItemEntity();
            // Parsed first because maxTop and the group_list1 title rule below both read
            // item.component.
            JSONObject componentJson = json.getJSONObject("component");
            if (componentJson != null) {
                item.component = Component.createComponentFromJson(json.getJSONObject("component"));
                item.componentId = item.component != null ? item.component.id : "";
            }
            // getOrDefault supplies -1 for an absent key, and only an Integer is assigned. For
            // example, an absent type gives -1, while "type":"2" leaves 0.
            if (json.getOrDefault("read_count", -1) != null && json.getOrDefault("read_count", -1) instanceof Integer) {
                item.readCount = (Integer) json.getOrDefault("read_count", -1);
            }
            if (json.getOrDefault("type", -1) != null && json.getOrDefault("type", -1) instanceof Integer) {
                item.type = (Integer) json.getOrDefault("type", -1);
            }
            if (json.getOrDefault("is_pay", -1) != null && json.getOrDefault("is_pay", -1) instanceof Integer) {
                item.is_pay = (Integer) json.getOrDefault("is_pay", -1);
            }
            if (json.getOrDefault("entry_status", -1) != null && json.getOrDefault("entry_status", -1) instanceof Integer) {
                item.entry_status = (Integer) json.getOrDefault("entry_status", -1);
            }
            if (json.getOrDefault("status", -1) != null && json.getOrDefault("status", -1) instanceof Integer) {
                item.status = (Integer) json.getOrDefault("status", -1);
            }
            // Same rule for ad_id: absent gives "", and a non-String value keeps the ""
            // initializer.
            if (json.getOrDefault("ad_id", "") != null && json.getOrDefault("ad_id", "") instanceof String) {
                item.adID = (String) json.getOrDefault("ad_id", "");
            }
            item.jsonObject = json;
            item.workFlag = json.getBooleanValue("work_flag");
            item.postId = json.getString("post_id");
            item.trackId = json.getString("track_id");
            item.recId = json.getString("rec_id");
            item.groupId = json.getString("group_id");
            item.title = json.getString("title");
            item.author = json.getString("author");
            item.mediaUid = json.getString("media_uid");
            item.mpMediaUid = json.getString("mp_media_uid");
            item.mpName = json.getString("mp_name");
            item.mpIntroduce = json.getString("mp_introduce");
            item.mpAvatar = json.getString("mp_avatar");
            item.contentLink = json.getString("content_link");
            item.brief = json.getString("brief");
            item.summary = json.getString("summary");
            // source_avatar wins when present; if both keys are absent the field stays null.
            item.sourceAvatar = json.getString("source_avatar") != null
                    ? json.getString("source_avatar")
                    : json.getString("avatar");
            if (json.getJSONObject("political") != null) {
                item.political = Political.createPoliticalFromJson(json.getJSONObject("political"));
            }
            item.publishAt = json.getLongValue("publish_at");
            item.publishAtStr = json.getString("publish_at_str");
            item.publishAtDesc = json.getString("published_at_desc");
            item.updatedAt = json.getLongValue("updated_at");
            item.mpUserId = json.getString("mp_user_id");
            item.isFollow = json.getBooleanValue("is_follow");
            item.sourceAlias = json.getString("source_alias") != null
                    ? json.getString("source_alias")
                    : json.getString("author");
            item.picNum = json.getIntValue("pic_num");
            item.source = json.getString("source");
            item.contentType = json.getString("content_type");
            item.contentFormat = json.getString("content_format");
            item.slipType = json.getIntValue("slip_type");
            item.slipUrl = json.getString("slip_url");
            item.durationStr = json.getString("duration_str");
            //---  jsonArrayList  start  ---//
            item.groupList = new ArrayList<>();
            if (json.getJSONArray("group_list") != null) {
                JSONArray groupJsonList = json.getJSONArray("group_list");
                for (int j = 0; j < groupJsonList.size(); j++) {
                    JSONObject groupJson = groupJsonList.getJSONObject(j);
                    // Recursive parse; a child without extra is left out of the count below.
                    NewsItemEntity entity = NewsItemEntity.createNewsItemEntityFromJson(groupJson);
                    item.groupList.add(entity);
                    if (entity.extra != null && entity.extra.posts != null && entity.extra.posts.size() > 0) {
                        item.maxItemCount = Math.max(entity.extra.posts.size(), item.maxItemCount);
                    }
                }
                // With show_count 0 the result is show_count itself, i.e. 0; with show_count 3 and
                // maxItemCount 5 it is 3, with 8 and 5 it is 5. A null component gives 0.
                item.maxTop = ((item.component != null && item.component.show_count > 0)) ? item.component.show_count > item.maxItemCount ? item.maxItemCount : item.component.show_count : (item.component != null ? item.component.show_count : 0);
                // Second pass, because hasBottomMoreBarHeight compares each child against the
                // final maxItemCount, which is known only after the first loop.
                item.menuEntities = new ArrayList<>();
                for (int j = 0; j < item.groupList.size(); j++) {
                    NewsItemEntity entity = item.groupList.get(j);
                    MenuEntity menEntity = new MenuEntity();
                    // A child without a component icon gets an empty background string.
                    menEntity.background = (entity.component != null && entity.component.icon != null) ? entity.component.icon : "";
                    // group_list1 truncates titles to 4 characters, others to 7, e.g. a
                    // 9-character title becomes its first 7 plus "...". A null title stays null.
                    if ("group_list1".equals(item.component != null ? item.component.id : "")) {
                        menEntity.name = entity.title != null && entity.title.length() > 4 ? entity.title.substring(
                                0,
                                4) + "..." : entity.title;
                    } else {
                        menEntity.name = entity.title != null && entity.title.length() > 7 ? entity.title.substring(
                                0,
                                7) + "..." : entity.title;
                    }
                    item.menuEntities.add(menEntity);
                    //如果存在间隔矩形Bar,列表item不需要加Bar
                    if (entity.slipType != 0 && entity.extra != null && entity.extra.posts != null
                            && (entity.extra.posts.size() == item.maxItemCount)) {
                        // For example, children with 3, 5 and 5 posts give maxItemCount 5. A
                        // 5-post child with slipType 2 sets the flag, and a 3-post one does not.
                        item.hasBottomMoreBarHeight = true;
                    }
                }
            }
            //---  jsonArrayList  end  ---//
            item.enableLike = json.getBooleanValue("enable_like");
            item.commentCount = json.getIntValue("comment_count");
            item.likeCount = json.getIntValue("like_count");
            item.viewCount = json.getIntValue("view_count");
            item.count = json.getIntValue("count");
            item.isLiked = json.getBooleanValue("is_liked");
            item.isCollect = json.getBooleanValue("is_collect");
            item.collectCount = json.getIntValue("collect_count");
            item.shareLink = json.getString("share_link");
            item.enableComment = json.getBooleanValue("enable_comment");
            item.rec = json.getBooleanValue("rec");
            item.traceId = json.getString("trace_id");
            item.sceneId = json.getString("scene_id");
            item.mp = json.getBooleanValue("mp");
            item.isMp = json.getBooleanValue("is_mp");
            item.userNumber = json.getIntValue("user_number");
            item.isBooked = json.getBooleanValue("is_booked");
            // userAvatars stays null when the key is absent.
            JSONArray userAvatars = json.getJSONArray("user_avatars");
            if (userAvatars != null) {
                item.userAvatars = userAvatars.toJavaList(String.class);
            }
            item.mournStyle = json.getIntValue("mourn_style");
            if (json.getJSONObject("tts_audio") != null)
                item.tTsAudio = TTsAudio.createTTsAudioFromJson(json.getJSONObject("tts_audio"));
            if (json.getJSONObject("style") != null) {
                item.style = Style.createStyleFromJson(json.getJSONObject("style"));
                //post的缩略图
                if (item.style != null && item.style.data != null && item.style.data.size() != 0) {
                    item.thumb = item.style.data.get(0).thumb;
                    item.shareImageUrl = item.style.data.get(0).url;
                }
                item.topImageUrl = item.style.topImageUrl;
            }
            if (json.getJSONObject("extra") != null) {
                item.extra = MenuNewsEntity.createMenuNewsEntityFromJson(json.getJSONObject("extra"));
            }
            if (json.getJSONObject("slip_channel") != null) {
                item.slipChannel = SlipChannel.createSlipChannelFromJson(json.getJSONObject("slip_channel"));
            }
            // Called even when highlight is absent, in which case the factory receives null.
            item.highlight = HighLightEntity.createHighLightEntityFromJson(json.getJSONObject("highlight"));
            // getString returns the payload as JSON text whatever its shape, so parsing that text
            // decides between a single object and an array of gallery entries.
            String payloadJson = json.getString("payload");
            if (!TextUtils.isEmpty(payloadJson)) {
                Object value = JSON.parse(payloadJson);
                if (value instanceof JSONObject) {
                    item.payload = PayLoad.createPayLoadFromJson(json.getJSONObject("payload"));
                    item.startTimeStr = item.payload != null ? item.payload.startTimeStr : "";
                    item.liveStatus = item.payload != null ? item.payload.status : "";
                    item.gallery = item.payload != null ? item.payload.gallery : null;
                    item.capsule = item.payload != null && item.payload.capsule;
                    // An empty or "00:00" durationStr is replaced by the payload's, e.g. "00:00"
                    // with payload "03:15" becomes "03:15". A duration such as "01:02" is kept.
                    if ((StringUtils.isEmpty(item.durationStr) || "00:00".equals(item.durationStr)) && item.payload != null && !StringUtils.isEmpty(item.payload.durationStr)) {
                        item.durationStr = item.payload.durationStr;
                    }
                } else if (value instanceof JSONArray) {
                    // An array payload fills gallery directly and creates no single payload, so
                    // payload, startTimeStr and liveStatus stay unset.
                    item.gallery = new ArrayList<>();
                    JSONArray jsonPayloadArray = JSON.parseArray(payloadJson);
                    for (int j = 0; j < jsonPayloadArray.size(); j++) {
                        PayLoad payload = PayLoad.createPayLoadFromJson(jsonPayloadArray.getJSONObject(j));
                        item.gallery.add(payload);
                    }
                    // The style thumb read above takes priority; the first gallery thumb is used
                    // only when style gave none.
                    if (StringUtils.isEmpty(item.thumb) && !item.gallery.isEmpty()) {
                        item.thumb = item.gallery.get(0).thumb;
                    }
                }
            }
            // Tested as text: an absent key leaves rankList null, while "[]" gives an empty list.
            if (!TextUtils.isEmpty(json.getString("rank_list"))) {
                JSONArray rankArray = json.getJSONArray("rank_list");
                item.rankList = new ArrayList<>();
                for (int i = 0; i < rankArray.size(); i++) {
                    BlogEntity rank = BlogEntity.createBlogInfoFromJson(rankArray.getJSONObject(i));
                    item.rankList.add(rank);
                }
            }
            // Created unconditionally, so mpAccountList is empty rather than null when mp_accounts
            // is absent.
            item.mpAccountList = new ArrayList<>();
            if (json.getJSONArray("mp_accounts") != null) {
                JSONArray array = json.getJSONArray("mp_accounts");
                for (int i = 0; i < array.size(); i++) {
                    MpAccountEntity entity = MpAccountEntity.createMpAccountEntityFromJson(array.getJSONObject(i));
                    item.mpAccountList.add(entity);
                }
            }
            // Recommended accounts also default to an empty list when data is absent.
            item.mpRecommendAccounts = new ArrayList<>();
            if (json.getJSONArray("data") != null) {
                JSONArray array = json.getJSONArray("data");
                for (int i = 0; i < array.size(); i++) {
                    MpAccountEntity entity = MpAccountEntity.createMpAccountEntityFromJson(array.getJSONObject(i));
                    item.mpRecommendAccounts.add(entity);
                }
            }

            // Same text test as rank_list: an absent key leaves navList null.
            if (!TextUtils.isEmpty(json.getString("nav_list"))) {
                JSONArray array = json.getJSONArray("nav_list");
                item.navList = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    ServiceInfoEntity entity = ServiceInfoEntity.createServiceInfoEntityFromJson(object);
                    item.navList.add(entity);
                }
            }
            if (json.getJSONObject("topic") != null) {
                item.topic = BlogWorksEntity.Topic.createTopicFromJson(json.getJSONObject("topic"));
            }
            // An absent channels key leaves the list null.
            if (json.getString("channels") != null) {
                JSONArray array = json.getJSONArray("channels");
                item.channels = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    TVChannelEntity entity = TVChannelEntity.createTVChannelEntityFromJson(object);
                    item.channels.add(entity);
                }
            }
            if (json.getJSONObject("album_status") != null) {
                item.albumStatus = AlbumStatus.createAlbumStatusFromJson(json.getJSONObject("album_status"));
            }
            item.adoptBonus = json.getString("adopt_bonus");
            item.adopted = json.getBooleanValue("adopted");
            item.classifyId = json.getString("classify_id");
            item.classifyName = json.getString("classify_name");
            item.geoCode = json.getString("geo_code");
            item.geoLocation = json.getString("geo_location");
            item.latitude = json.getLongValue("latitude");
            item.longitude = json.getLongValue("longitude");
            item.preferPick = json.getBooleanValue("prefer_pick");
            item.promoteCount = json.getIntValue("promote_count");
            item.traceState = json.getIntValue("trace_state");
            item.uuid = json.getString("uuid");
            item.review = json.getIntValue("review");
            // Each topic string is read by index; an absent key leaves topics null.
            if (json.getJSONArray("topics") != null) {
                item.topics = new ArrayList<>();
                for (int j = 0; j < json.getJSONArray("topics").size(); j++) {
                    item.topics.add(json.getJSONArray("topics").getString(j));
                }
            }

            // Read last, so an exception at any earlier step leaves traceLogBean null.
            if (json.getJSONObject("trace_log") != null) {
                item.traceLogBean = ReportDetailEntity.TraceLogBean.createTraceLogBeanFromJson(json.getJSONObject("trace_log"));
            }
        } catch (Exception e) {
            // Only the message is logged; the caller still gets the partly filled item below.
            LogUtil.e(TAG, e.getMessage());
        }
        return item;
    }

    /**
     * Items match on postId, title and contentType. This object's three values must be non-null or
     * a NullPointerException is thrown, while nulls on the other item just give false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NewsItemEntity that = (NewsItemEntity) o;
        if (!postId.equals(that.postId)) {
            return false;
        }
        if (!title.equals(that.title)) {
            return false;
        }
        return contentType.equals(that.contentType);
    }

    @Override
    public String getXBannerUrl() {
        return style == null ? null : style.bannerUrl;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }

    /**
     * Returns durationStr, which the factory may have replaced with the payload's duration.
     */
    public String getDuration() {
        return durationStr;
    }

    public static class Political implements Serializable {
        public String avatar;
        public String name;

        /**
         * Returns an empty Political, not null, for a null json; an exception is printed and the
         * partly filled object is returned.
         */
        public static Political createPoliticalFromJson(JSONObject json) {
            Political political = null;
            try {
                political = new Political();
                if (json == null) {
                    return political;
                }
                political.avatar = json.getString("avatar");
                political.name = json.getString("name");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return political;
        }
    }

    public static class Component implements Serializable {
        public String id;
        public String type;
        public String icon; // 图标
        public String moreModel;
        public String themeColor;        // 主题色
        public String topThemeColor;        // 主题色
        /**
         * Read with getIntValue, so it is 0 when absent, which makes the parent's maxTop 0.
         */
        public int show_count = 0;//子视图的个数
        public String hashId;
        public String channelAlias;
        public String imageUrl;
        public String imageW;
        public String imageH;
        public int navSize;
        public String layout;
        public boolean navThemeColor;
        public int titleBarMode;
        /**
         * Same null-tolerant pattern: a null json gives an empty Component, and a failure returns
         * the fields read so far.
         */
        public static Component createComponentFromJson(JSONObject json) {
            Component component = null;
            try {
                component = new Component();
                if (json == null) {
                    return component;
                }
                component.id = json.getString("id");
                component.type = json.getString("type");
                component.icon = json.getString("icon");
                component.moreModel = json.getString("moreModel");
                component.show_count = json.getIntValue("show_count");
                component.themeColor = json.getString("theme_color");
                component.topThemeColor = json.getString("top_theme_color");
                component.hashId = json.getString("hashid");
                component.navSize = json.getIntValue("nav_size");
                component.imageUrl = json.getString("image_url");
                component.imageW = json.getString("image_w");
                component.imageH = json.getString("image_h");
                component.channelAlias = json.getString("channel_alias");
                component.layout = json.getString("layout");
                component.navThemeColor = json.getBooleanValue("nav_theme_color");
                component.titleBarMode = json.getIntValue("title_bar_mode");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return component;
        }
    }

    /**
     * Filled from trace_log by the factory.
     */
    public ReportDetailEntity.TraceLogBean traceLogBean;

    public static class SlipChannel implements Serializable {
        public String channel_id; //频道ID
        public String channel_name; //频道名称
        public String channel_layout;
        public String channel_url;
        public String channel_type;
        public String app_type;
        public String appletAppId; //小程序的appid

        /**
         * A null json gives an empty SlipChannel; an exception is printed and the partly filled
         * object is returned.
         */
        public static SlipChannel createSlipChannelFromJson(JSONObject json) {
            SlipChannel slipChannel = null;
            try {
                slipChannel = new SlipChannel();
                if (json == null) {
                    return slipChannel;
                }
                slipChannel.channel_id = json.getString("channel_id");
                slipChannel.channel_name = json.getString("channel_name");
                slipChannel.channel_layout = json.getString("channel_layout");
                slipChannel.channel_url = json.getString("channel_url");
                slipChannel.channel_type = json.getString("channel_type");
                slipChannel.app_type = json.getString("app_type");
                slipChannel.appletAppId = json.getString("applet_app_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return slipChannel;
        }
    }
}
