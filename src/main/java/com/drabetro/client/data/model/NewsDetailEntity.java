/*
 * Models the detail view of one news item, including live-broadcast data, and builds it from a
 * fastjson object in createNewsDetailEntityFromJson. The factory copies flat keys into fields and
 * resolves "payload" into either a single PayLoad or a gallery. It also derives thumb,
 * shareImageUrl and topImageUrl from the style's first entry. Related items, menu groups, tracks,
 * live columns, playlists and journalists are each turned into lists through their own classes'
 * factories. If the payload gave no gallery, a JSON-array "content" is used as the gallery. Column
 * is a small nested model whose factory maps a numeric column type to a menu type string.
 */
package com.drabetro.client.data.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsDetailEntity implements Serializable {

    public String category;
    public String postId;
    public String recId;
    public String groupId;
    public String keywords;//关键字/标签
    public String title;
    public String author;
    public String publishAtStr;
    public String originalPublishAt;
    public String lastModifyAt;
    public long publishAt;
    public String contentType;
    public String thumb;
    public String contentLink;
    public String shareLink;
    public String durationStr;
    public String sourceAvatar;
    public String sourceDesc;
    public boolean isFollow;
    public String mpUserId;
    public String sourceAlias;
    /**
     * Set only when "payload" is a JSON object.
     */
    public PayLoad payload;
    /**
     * Filled from an array "payload", or else from "content" when that content is a JSON array;
     * otherwise it stays null.
     */
    public List<PayLoad> gallery;
    public String brief;//摘要
    public String summary;//摘要
    public String subTitle;//副标题
    public String reason;//审核未通过原因
    public String sourceType;
    public List<NewsItemEntity> hotContents;
    public List<NewsItemEntity> relations;
    public List<NewsItemEntity> relationNews;
    public List<MenuEntity> relationGroups;
    public TTsAudio tTsAudio;
    public int trackCount;
    public List<NewsItemEntity> moreNews;
    public String trackId;
    public String tags;//标签（话题）
    public String headTitle;
    public String dutyEditor;
    public String editor;
    public String content;
    public String html;
    public boolean subscribed = false;//是否订阅
    public int selfDeclaration;//原创声明
    public boolean enableComment;
    public String first_approver;
    public String final_approver;

    public boolean likeSwitch;//点赞开关
    public int collectCount;//收藏数量
    public int likeCount;//点赞数量
    public boolean isLiked;// 是否点赞
    public boolean isCollection; // 是否收藏
    public String shareImageUrl; // 封面
    public String topImageUrl;
    public int commentCount;
    public NextPubMediaEntity nextPubMedia; //即将发布媒体


    /**
     * The -1 default survives parsing when "status" holds a non-Integer value, unlike
     * BlogWorksEntity, where the same case leaves 0.
     */
    public int status = -1;
    public Style style;

    public List<TrackEntity> tracks;//稿件追踪

    /**
     * The parser overwrites this with getBooleanValue, which also yields false when the key is
     * missing.
     */
    public boolean mp = false;
    public String slipType;
    public String slipUrl;
    public int readCount;

    //直播相关
    public String liveId;
    public String liveStatus;
    public int viewCount;//访问量
    public int liveType;
    public String countdownLabel; //直播预告
    public int countdownStyle; //直播预告样式
    public String noticeLabel;//开播
    public String liveBackground;
    public String playBackground; //直播背景图
    public boolean disclaimerEnable; //免责声明开关
    public String disclaimer; //免责声明
    public String noticeVideo; //开播视频链接
    public String noticeVideoCover; //开播视频封面
    public int bookCount; //预约人数
    public boolean isBooked; //是否预约
    public String liveChannel; //直播标签

    public List<Column> columnList; //应用内直播栏目
    public List<PlayLive> playlists; //回放列表

    public String source;//直播数据的来源

    public boolean statement;//写稿稿件

    public String commitEditor;//（软文）提交编辑
    public boolean noticeSwitch; //预告switch
    public boolean countdownSwitch; //倒计时开关
    /**
     * Boxed, but the parser always stores getLongValue results, so both times hold 0 rather than
     * null when their keys are missing, provided parsing reaches them.
     */
    public Long startTime;
    public Long endTime;
    public int onlineCount;
    public List<ReporterEntity> relateJournalists;
    /**
     * Copied from the payload only when contentType is "h5".
     */
    public boolean capsule; //是否来源于胶囊
    /**
     * The factory never sets this, so it keeps its empty-string default.
     */
    public String adID = "";
    public static class Column implements Serializable{
        public String name; //栏目名称
        public int type; //栏目类型 0：聊天互动 1：直播间 2：相关内容 3:外部链接 4:相关报道
        public String groupId; //栏目群组id
        public String linkUrl; //外部链接地址
        public String menuType;

        /**
         * A missing "type" reads as 0 and so maps to "live_chat_interactions". A type outside 0 to
         * 4, such as 7, matches no case and leaves menuType null. A null jsonObject throws inside
         * the try, and a Column with all fields unset is returned.
         */
        public static Column createColumnFromJson(JSONObject jsonObject){
            Column column = new Column();
            try {
                column.name = jsonObject.getString("name");
                column.type = jsonObject.getIntValue("type");
                column.groupId = jsonObject.getString("group_id");
                column.linkUrl = jsonObject.getString("link_url");

                //根据栏目类型设置菜单类型
                switch(column.type){
                    case 0:
                        column.menuType = "live_chat_interactions" ;// 聊天互动
                        break;
                    case 1:
                        column.menuType = "live_room"; //直播间
                        break;
                    case 2:
                        column.menuType = "live_related_content";
                        break;
                    case 3:
                        column.menuType = "live_external_links";
                        break;
                    case 4:
                        column.menuType = "live_related_reports";
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return column;
        }
    }

    /**
     * The two approver reads sit outside the try, so a null jsonObject throws NullPointerException
     * to the caller. Any exception from the try onward is only printed, and the entity is returned
     * with every later field at its default.
     */
    public static NewsDetailEntity createNewsDetailEntityFromJson(JSONObject jsonObject) {
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.first_approver = jsonObject.getString("first_approver");
        entity.final_approver = jsonObject.getString("final_approver");
        try {
            entity.reason = jsonObject.getString("reason");
            // A missing key yields -1 through getOrDefault. An Integer value is stored, and any
            // other type keeps the field's -1 default.
            if (jsonObject.getOrDefault("status",-1) != null && jsonObject.getOrDefault("status", -1) instanceof Integer) {
                entity.status = (int)jsonObject.getOrDefault("status", -1);
            }
            entity.postId = jsonObject.getString("post_id");
            entity.recId = jsonObject.getString("rec_id");
            entity.groupId = jsonObject.getString("group_id");
            entity.title = jsonObject.getString("title");
            entity.subTitle=jsonObject.getString("sub_title");
            entity.author = jsonObject.getString("author");
            entity.editor=jsonObject.getString("editor");
            entity.publishAt = jsonObject.getLongValue("publish_at");
            entity.publishAtStr = jsonObject.getString("publish_at_str");
            entity.originalPublishAt = jsonObject.getString("original_publish_at");
            entity.lastModifyAt = jsonObject.getString("last_modify_at");
            entity.brief = jsonObject.getString("brief");
            entity.keywords = jsonObject.getString("keywords");
            entity.summary = jsonObject.getString("summary");
            entity.tags = jsonObject.getString("tags");
            entity.mpUserId = jsonObject.getString("mp_user_id");
            entity.isFollow = jsonObject.getBooleanValue("is_follow");
            entity.sourceAlias = jsonObject.getString("source_alias");
            entity.sourceAvatar = jsonObject.getString("source_avatar");
            entity.sourceDesc = jsonObject.getString("source_desc");
            entity.sourceType = jsonObject.getString("source_type");
            entity.category = jsonObject.getString("category");
            entity.readCount = jsonObject.getIntValue("read_count");
            entity.commentCount = jsonObject.getIntValue("comment_count");
            entity.likeSwitch=jsonObject.getBooleanValue("like_switch");
            entity.likeCount=jsonObject.getIntValue("like_count");
            entity.collectCount=jsonObject.getIntValue("collect_count");
            entity.isLiked=jsonObject.getBooleanValue("is_liked");
            // containsKey guards both reads. A missing "is_collect" gives false, and a missing
            // "share_link" gives "" rather than null. A key that is present with a null value
            // still returns null from getString.
            entity.isCollection=jsonObject.containsKey("is_collect") ? jsonObject.getBooleanValue("is_collect") : false;
            entity.shareLink = jsonObject.containsKey("share_link") ? jsonObject.getString("share_link") : "";
            entity.contentType = jsonObject.getString("content_type");
            // liveType comes from the generic "type" key.
            entity.liveType = jsonObject.getIntValue("type");
            // getString returns the payload's JSON text. Parsing it again tells an object payload
            // from an array payload.
            String payLoadJson = jsonObject.getString("payload");
            if (!TextUtils.isEmpty(payLoadJson)) {
                Object jsonObj = JSON.parse(payLoadJson);
                if (jsonObj instanceof JSONObject) {
                    entity.payload = PayLoad.createPayLoadFromJson(jsonObject.getJSONObject("payload"));
                    // A missing content_type is treated as not h5, so capsule stays false.
                    if("h5".equals(entity.contentType))
                        entity.capsule = entity.payload.capsule;
                } else if (jsonObj instanceof JSONArray) {
                    entity.gallery = new ArrayList<>();
                    JSONArray galleryArray = JSON.parseArray(payLoadJson);
                    for (int i = 0; i < galleryArray.size(); i++) {
                        entity.gallery.add(PayLoad.createPayLoadFromJson(galleryArray.getJSONObject(i)));
                    }
                }
            }
            entity.content = jsonObject.getString("content");

            entity.contentLink = jsonObject.getString("content_link");
            entity.durationStr = jsonObject.getString("duration_str");
            entity.dutyEditor = jsonObject.getString("duty_editor");
            entity.headTitle = jsonObject.getString("head_title");
            entity.slipType = jsonObject.getString("slip_type");
            entity.slipUrl = jsonObject.getString("slip_url");
            entity.commitEditor = jsonObject.getString("commit_editor");
            entity.mp = jsonObject.getBooleanValue("mp");
            entity.statement = jsonObject.getBooleanValue("statement");
            entity.subscribed = jsonObject.getBooleanValue("subscribed");
            entity.enableComment = jsonObject.getBooleanValue("enable_comment");
            // Both nested objects are parsed only when present, so tTsAudio and style stay null
            // otherwise.
            if (jsonObject.getJSONObject("tts_audio") != null) {
                entity.tTsAudio = TTsAudio.createTTsAudioFromJson(jsonObject.getJSONObject("tts_audio"));
            }
            if (jsonObject.getJSONObject("style") != null) {
                entity.style = Style.createStyleFromJson(jsonObject.getJSONObject("style"));
            }
            // Only element 0 of style.data is used. For example, an entry with webpThumb "a.webp"
            // and url "a.jpg" gives shareImageUrl "a.webp". If webpThumb is empty, the result is
            // "a.jpg".
            if (entity.style != null && entity.style.data != null && entity.style.data.size() > 0) {
                entity.thumb = entity.style.data.get(0).thumb;
                //优先使用webp缩略图，没有则用封面地址
                entity.shareImageUrl = StringUtils.isEmpty(entity.style.data.get(0).webpThumb) ? entity.style.data.get(0).url : entity.style.data.get(0).webpThumb;
            }
            // Never left null: a missing style or style.topImageUrl gives "".
            entity.topImageUrl=entity.style == null || entity.style.topImageUrl == null ? "" : entity.style.topImageUrl;
            entity.html = jsonObject.getString("html");
            entity.trackCount=jsonObject.getIntValue("track_count");
            entity.selfDeclaration=jsonObject.getIntValue("self_declaration");
            entity.nextPubMedia = NextPubMediaEntity.createFromJson(jsonObject.getJSONObject("next_pub_media"));
            entity.trackId=jsonObject.getString("track_id");
            // hotContents and relations are both filled from the "relations" key by two separate
            // calls.
            entity.hotContents = NewsItemEntity.createNewsItemEntityListFromJson(jsonObject, "relations");
            entity.relations = NewsItemEntity.createNewsItemEntityListFromJson(jsonObject, "relations");
            entity.moreNews = NewsItemEntity.createNewsItemEntityListFromJson(jsonObject, "more_news");
            // This list and the other list fields that follow are created before their arrays are
            // read. They are therefore empty rather than null when a key is missing, as long as no
            // earlier step threw.
            entity.relationNews = new ArrayList<>();
            JSONArray relationNews = jsonObject.getJSONArray("relation_news");
            if(relationNews != null){
                for (int i = 0; i < relationNews.size(); i++) {
                    entity.relationNews.add(NewsItemEntity.createNewsItemEntityFromJson(relationNews.getJSONObject(i)));
                }
            }
            entity.relationGroups = new ArrayList<>();
            JSONArray relationGroups = jsonObject.getJSONArray("relation_groups");
            if(relationGroups != null){
                for (int i = 0; i < relationGroups.size(); i++) {
                    entity.relationGroups.add(MenuEntity.createMenuEntityFromJson(relationGroups.getJSONObject(i)));
                }
            }
            entity.tracks = new ArrayList<>();
            JSONArray tracks=jsonObject.getJSONArray("tracks");
            if(tracks != null){
                for (int i = 0; i < tracks.size(); i++) {
                    entity.tracks.add(TrackEntity.createTrackEntityFromJson(tracks.getJSONObject(i)));
                }
            }
            // When the payload gave no gallery, content that is a JSON array holds its images;
            // other content (an article's or audio's text) is left as it is.
            if((entity.gallery==null || entity.gallery.size()==0) && TextUtils.isEmpty(entity.content)==false && JSON.isValidArray(entity.content)){
                // JSON.isValidArray has already vetted the text, so parsing here should not throw
                // on malformed content.
                Object jsonObj = JSON.parse(entity.content);
                if (jsonObj instanceof JSONArray) {
                    entity.gallery=new ArrayList<>();
                    JSONArray galleryArray = JSON.parseArray(entity.content);
                    for (int i = 0; i < galleryArray.size(); i++) {
                        entity.gallery.add(PayLoad.createPayLoadFromJson(galleryArray.getJSONObject(i)));
                    }
                }
            }
            entity.liveId = jsonObject.getString("live_id");
            entity.liveChannel = jsonObject.getString("live_channel");
            entity.source = jsonObject.getString("source");
            entity.viewCount = jsonObject.getIntValue("view_count");
            entity.onlineCount = jsonObject.getIntValue("online_count");
            entity.liveStatus = jsonObject.getString("live_status");
            // getLongValue gives 0 for a missing key, and the result is boxed into the Long field.
            entity.startTime = jsonObject.getLongValue("start_time");
            entity.endTime = jsonObject.getLongValue("end_time");
            entity.countdownSwitch = jsonObject.getBooleanValue("countdown_switch");
            entity.countdownLabel = jsonObject.getString("countdown_label");
            entity.countdownStyle = jsonObject.getIntValue("countdown_style");
            entity.noticeSwitch = jsonObject.getBooleanValue("notice_switch");
            entity.noticeLabel = jsonObject.getString("notice_label");
            entity.noticeVideo = jsonObject.getString("notice_video");
            entity.noticeVideoCover = jsonObject.getString("notice_video_cover");
            entity.liveBackground = jsonObject.getString("live_background");
            // Unlike the surrounding keys, this one is read in camelCase as "playBackground".
            entity.playBackground = jsonObject.getString("playBackground");
            entity.disclaimerEnable = jsonObject.getBooleanValue("disclaimer_enable");
            entity.disclaimer = jsonObject.getString("disclaimer");
            entity.bookCount = jsonObject.getIntValue("book_count");
            entity.isBooked = jsonObject.getBooleanValue("is_booked");
            entity.columnList = new ArrayList<>();
            // Each column passes through Column.createColumnFromJson, which catches its own
            // errors, so one bad column does not stop the rest.
            JSONArray columns = jsonObject.getJSONArray("columns");
            if(columns != null){
                for (int i = 0; i < columns.size(); i++) {
                    entity.columnList.add(Column.createColumnFromJson(columns.getJSONObject(i)));
                }
            }
            entity.playlists = new ArrayList<>();
            JSONArray playlists = jsonObject.getJSONArray("playlists");
            if(playlists != null){
                for (int i = 0; i < playlists.size(); i++) {
                    entity.playlists.add(PlayLive.createPlaylistFromJson(playlists.getJSONObject(i)));
                }
            }
            entity.relateJournalists = new ArrayList<>();
            JSONArray relateJournalists = jsonObject.getJSONArray("relate_journalists");
            // A missing or empty array leaves the list created above empty.
            if(relateJournalists != null && relateJournalists.size() > 0){
                for (int i = 0; i < relateJournalists.size(); i++) {
                    entity.relateJournalists.add(ReporterEntity.createReporterEntityFromJson(relateJournalists.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            // Any failure above, including a non-JSON payload string or a failing nested factory,
            // ends parsing here and keeps what was set so far.
            e.printStackTrace();
        }
        return entity;
    }
}
