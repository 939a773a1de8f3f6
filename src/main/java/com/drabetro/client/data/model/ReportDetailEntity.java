/*
 * Turns the JSON object for one report's detail into a tree of plain serializable beans. The
 * top-level factory copies scalar keys field by field. Each nested array element or object goes to
 * its own factory: MediasBean with its MetaBean, TraceLogBean with its adopt, content and reply
 * parts, EditFill, and ReporterEntity for mentioned journalists. Absent keys leave fastjson
 * defaults: null for strings and objects, zero or false for primitives. MediasBean also serves as
 * an XBanner item, exposing its video thumbnail as the banner image.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportDetailEntity implements Serializable {
    public String adoptBonus; //红包金额
    public boolean adopted; //是否已经领取
    public String author; //作者
    public String avatar; //头像
    public String brief; //简介
    public String contentType; //内容类型
    public String classify_id; //行业领域id
    public String classify_name; //行业领域名称
    public String content_format; //内容格式
    public String content_type; //内容类型
    public String geo_code; //位置code
    public String geoLocation; //位置
    public double latitude; //纬度
    public double longitude; //经度
    public List<MediasBean> medias; //媒体素材
    public String postId; //爆料id
    public boolean prefer_pick; //是否选中报料简报
    public int promote_count; //被引用数
    public long publishAt; //发布时间戳
    public String publish_at_str; //发布时间文本
    public String share_link; //分享地址
    /**
     * The factory never reads this field, so a parsed entity keeps the empty string here instead
     * of null, unlike share_link and shareLink.
     */
    public String shareImageUrl = "";
    public String title; //标题
    public List<String> topics; //话题
    public List<TraceLogBean> traceLogs; //进展节点
    public int traceState; //进展状态
    public int review; //审核状态
    public int selfDeclaration; //自己声明信息
    public String trackId; //追踪id
    public String uuid; //用户uuid
    public List<ReporterEntity> atJournalists; //@记者列表
    public String tel; //联系方式
    public String contractName; //联系人姓名
    public String contractPhone; //联系人电话
    public boolean enableComment; //是否开启评论
    public String shareLink; //分享地址
    public boolean isLiked; //是否点赞
    public int likeCount; //点赞数量
    public boolean isCollection; //是否收藏
    public boolean isFollowed; //是否已关注
    public EditFill editFill; //编辑填充项
    public boolean open_journalist_reply;  //是否开启记者回复

    /**
     * Never returns null, because the entity is created first and returned even when parsing
     * fails. The catch takes any Exception, so a failure partway through keeps the fields set
     * before it and leaves the later ones at their defaults. For example, if the MediasBean
     * factory throws, topics, traceLogs, atJournalists and editFill all stay null. A null
     * jsonObject fails at the first read and yields an entity with every field at its default.
     */
    public static ReportDetailEntity createReportDetailEntityFromJson(JSONObject jsonObject) {
        ReportDetailEntity reportDetailEntity = new ReportDetailEntity();
        try {
            reportDetailEntity.adoptBonus = jsonObject.getString("adopt_bonus");
            reportDetailEntity.adopted = jsonObject.getBooleanValue("adopted");
            reportDetailEntity.author = jsonObject.getString("author");
            reportDetailEntity.avatar = jsonObject.getString("avatar");
            reportDetailEntity.brief = jsonObject.getString("brief");
            // Reads the same content_type key as content_type below, so both fields carry one
            // value after a full parse.
            reportDetailEntity.contentType = jsonObject.getString("content_type");
            reportDetailEntity.classify_id = jsonObject.getString("classify_id");
            reportDetailEntity.classify_name = jsonObject.getString("classify_name");
            reportDetailEntity.content_format = jsonObject.getString("content_format");
            reportDetailEntity.content_type = jsonObject.getString("content_type");
            reportDetailEntity.geo_code = jsonObject.getString("geo_code");
            reportDetailEntity.geoLocation = jsonObject.getString("geo_location");
            reportDetailEntity.latitude = jsonObject.getDoubleValue("latitude");
            reportDetailEntity.longitude = jsonObject.getDoubleValue("longitude");
            // The list is created before the array is read, so a missing or empty medias array
            // gives an empty list rather than null.
            reportDetailEntity.medias = new ArrayList();
            JSONArray medias = jsonObject.getJSONArray("medias");
            if (medias != null && medias.size() > 0) {
                for (int i = 0; i < medias.size(); i++) {
                    // Array order is kept, so medias.get(i) matches the i-th JSON element. A null
                    // element reaches the nested factory as null, and the exception it throws
                    // there is not a JSONException, so parsing ends at the outer catch.
                    reportDetailEntity.medias.add(MediasBean.createMediasBeanFromJson(medias.getJSONObject(i)));
                }
            }
            reportDetailEntity.postId = jsonObject.getString("post_id");
            reportDetailEntity.prefer_pick = jsonObject.getBooleanValue("prefer_pick");
            reportDetailEntity.promote_count = jsonObject.getIntValue("promote_count");
            reportDetailEntity.publishAt = jsonObject.getLongValue("publish_at");
            reportDetailEntity.publish_at_str = jsonObject.getString("publish_at_str");
            reportDetailEntity.share_link = jsonObject.getString("share_link");
            reportDetailEntity.title = jsonObject.getString("title");
            reportDetailEntity.topics = new ArrayList();
            JSONArray topics = jsonObject.getJSONArray("topics");
            if (topics != null) {
                for (int i = 0; i < topics.size(); i++) {
                    reportDetailEntity.topics.add(topics.getString(i));
                }
            }
            reportDetailEntity.traceLogs = new ArrayList();
            JSONArray traceLogs = jsonObject.getJSONArray("trace_logs");
            if (traceLogs != null) {
                for (int i = 0; i < traceLogs.size(); i++) {
                    // Trace log entries keep their JSON order; each may have null adopt, content
                    // or reply parts, so readers must check them.
                    reportDetailEntity.traceLogs.add(TraceLogBean.createTraceLogBeanFromJson(traceLogs.getJSONObject(i)));
                }
            }
            reportDetailEntity.traceState = jsonObject.getIntValue("trace_state");
            reportDetailEntity.review = jsonObject.getIntValue("review");
            reportDetailEntity.selfDeclaration = jsonObject.getIntValue("self_declaration");
            reportDetailEntity.trackId = jsonObject.getString("track_id");
            reportDetailEntity.uuid = jsonObject.getString("uuid");
            // Uses the same create-then-fill pattern as medias, so a report with no mentions gets
            // an empty list.
            reportDetailEntity.atJournalists = new ArrayList<>();
            JSONArray at_journalists = jsonObject.getJSONArray("at_journalists");
            if (at_journalists != null && at_journalists.size() > 0) {
                for (int i = 0; i < at_journalists.size(); i++){
                    reportDetailEntity.atJournalists.add(ReporterEntity.createReporterEntityFromJson(at_journalists.getJSONObject(i)));
                }
            }
            reportDetailEntity.tel = jsonObject.getString("tel");
            reportDetailEntity.contractName = jsonObject.getString("contract_name");
            reportDetailEntity.contractPhone = jsonObject.getString("contract_phone");
            reportDetailEntity.enableComment = jsonObject.getBooleanValue("enable_comment");
            // Reads share_link a second time, so shareLink and share_link hold equal values after
            // a full parse.
            reportDetailEntity.shareLink = jsonObject.getString("share_link");
            reportDetailEntity.isLiked = jsonObject.getBooleanValue("is_liked");
            reportDetailEntity.likeCount = jsonObject.getIntValue("like_count");
            // The JSON key here is is_collected; a missing key gives false.
            reportDetailEntity.isCollection = jsonObject.getBooleanValue("is_collected");
            reportDetailEntity.isFollowed = jsonObject.getBooleanValue("is_followed");
            // editFill stays null when edit_fill is absent, so callers must null-check it.
            if(jsonObject.getJSONObject("edit_fill") != null){
                reportDetailEntity.editFill = EditFill.createEditFillFromJson(jsonObject.getJSONObject("edit_fill"));
            }
            reportDetailEntity.open_journalist_reply = jsonObject.getBooleanValue("open_journalist_reply");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reportDetailEntity;
    }

    /**
     * Serves both as a serializable media record and as an XBanner item, so the parsed medias list
     * can be handed to an XBanner as its data.
     */
    public static class MediasBean implements BaseBannerInfo, Serializable{

        public int clue_id; //线索id
        public String created_at; //创建时间
        public int id; //id
        public int index_num; //下标
        public int media_id; //media_id
        public MetaBean meta; // 视频信息
        public int type; // 类型
        public String updated_at; //更新时间
        public String url; //url

        /**
         * Only JSONException is caught here; a null jsonObject or other runtime errors propagate
         * to the caller, which for the report factory means its own catch.
         */
        public static MediasBean createMediasBeanFromJson(JSONObject jsonObject){
            MediasBean mediasBean = new MediasBean();
            try {
                mediasBean.clue_id = jsonObject.getIntValue("clue_id");
                mediasBean.created_at = jsonObject.getString("created_at");
                mediasBean.id = jsonObject.getIntValue("id");
                mediasBean.index_num = jsonObject.getIntValue("index_num");
                mediasBean.media_id = jsonObject.getIntValue("media_id");
                if(jsonObject.getJSONObject("meta") != null){
                    mediasBean.meta = MetaBean.createMetaBeanFromJson(jsonObject.getJSONObject("meta"));
                }
                mediasBean.type = jsonObject.getIntValue("type");
                mediasBean.updated_at = jsonObject.getString("updated_at");
                mediasBean.url = jsonObject.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return mediasBean;
        }

        /**
         * Gives the thumbnail from meta as the banner image, or null when the entry carried no
         * meta object.
         */
        @Override
        public Object getXBannerUrl() {
            if(meta == null ){
                return null;
            }
            return meta.thumb;
        }

        /**
         * No caption is provided, so the banner receives null as the title for every media item.
         */
        @Override
        public String getXBannerTitle() {
            return null;
        }


        /**
         * Video metadata as the server sends it: height and width stay strings, so numeric use
         * needs parsing, and duration defaults to 0 when absent.
         */
        public static class MetaBean implements Serializable{
            public long duration; //视频时常
            public String height; //视频高
            public String thumb; //视频缩略图
            public String width; //视频宽

            public static MetaBean createMetaBeanFromJson(JSONObject jsonObject){
                MetaBean metaBean = new MetaBean();
                try {
                    metaBean.duration = jsonObject.getLongValue("duration");
                    metaBean.height = jsonObject.getString("height");
                    metaBean.width = jsonObject.getString("width");
                    metaBean.thumb = jsonObject.getString("thumb");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return metaBean;
            }
        }
    }

    /**
     * Prefilled edit choices. Absent keys give topicId and classifyId 0 and isPublic false, so an
     * id of 0 cannot be told apart from a missing id.
     */
    public static class EditFill implements Serializable {
        public int topicId; //话题Id
        public int classifyId; //领域id
        public boolean isPublic; //是否公开

        public static EditFill createEditFillFromJson(JSONObject jsonObject){
            EditFill editFill = new EditFill();
            try {
                editFill.topicId = jsonObject.getIntValue("topic_id");
                editFill.classifyId = jsonObject.getIntValue("classify_id");
                editFill.isPublic = jsonObject.getBooleanValue("is_public");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return editFill;
        }
    }

    /**
     * One step in the report's progress log. adopt, content and reply are built only when their
     * keys are present and stay null otherwise, so such a step carries just createdTime, desc and
     * type.
     */
    public static class TraceLogBean implements Serializable {
        public AdoptBeanX adopt; //采纳信息
        public ContentBeanX content; //内容
        public String createdTime; //创建时间
        public String desc; //描述
        public ReplyBeanX reply; //回复
        public int type; //类型

        public static TraceLogBean createTraceLogBeanFromJson(JSONObject jsonObject){
            TraceLogBean traceLogBean = new TraceLogBean();
            try {
                if(jsonObject.getJSONObject("adopt") != null){
                    traceLogBean.adopt = AdoptBeanX.createAdoptBeanXFromJson(jsonObject.getJSONObject("adopt"));
                }
                if(jsonObject.getJSONObject("content") != null){
                    traceLogBean.content = ContentBeanX.createContentBeanXFromJson(jsonObject.getJSONObject("content"));
                }
                traceLogBean.createdTime = jsonObject.getString("created_time");
                traceLogBean.desc = jsonObject.getString("desc");
                if(jsonObject.getJSONObject("reply") != null){
                    traceLogBean.reply = ReplyBeanX.createReplyBeanXFromJson(jsonObject.getJSONObject("reply"));
                }
                traceLogBean.type = jsonObject.getIntValue("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return traceLogBean;
        }

        /**
         * Holds the adopted amount as the server's string, with no numeric parsing.
         */
        public static class AdoptBeanX  implements Serializable{
            public String amount; //采纳金额

            public static AdoptBeanX createAdoptBeanXFromJson(JSONObject jsonObject){
                AdoptBeanX adoptBeanX = new AdoptBeanX();
                try {
                    adoptBeanX.amount = jsonObject.getString("amount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return adoptBeanX;
            }
        }

        /**
         * titleX is read from the JSON key title; contentType and postId come from content_type
         * and post_id.
         */
        public static class ContentBeanX implements Serializable{
            public String contentFormat; //内容格式
            public String contentType;
            public String postId;
            public String titleX; //标题

            public static ContentBeanX createContentBeanXFromJson(JSONObject jsonObject){
                ContentBeanX contentBeanX = new ContentBeanX();
                try {
                    contentBeanX.contentFormat = jsonObject.getString("content_format");
                    contentBeanX.contentType = jsonObject.getString("content_type");
                    contentBeanX.postId = jsonObject.getString("post_id");
                    contentBeanX.titleX = jsonObject.getString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return contentBeanX;
            }

        }

        /**
         * The fields map to journalist_uuid, reply and reply_alias; each is null when its key is
         * missing.
         */
        public static class ReplyBeanX implements Serializable{
            public String journalistUuid; //回复的用户ID
            public String reply; //回复的内容
            public String replyAlias; //回复人的头衔

            public static ReplyBeanX createReplyBeanXFromJson(JSONObject jsonObject){
                ReplyBeanX replyBeanX = new ReplyBeanX();
                try {
                    replyBeanX.journalistUuid = jsonObject.getString("journalist_uuid");
                    replyBeanX.reply = jsonObject.getString("reply");
                    replyBeanX.replyAlias = jsonObject.getString("reply_alias");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return replyBeanX;
            }
        }
    }
}
