/*
 * Models one published piece of content and builds it from a fastjson object in
 * createBlogWorksEntityFromJson. Flat keys are copied straight into fields, and nested objects go
 * to the factories of Topic, Style, NextPubMediaEntity, PayLoad, BlogModifyEntity and
 * ReporterEntity. Some fields are derived rather than read: thumb and webpThumb come from the
 * first style entry, and a "payload" object supplies videoThumb and videoUrl. A "payload" array
 * instead becomes gallery and may supply thumb. All parsing runs inside one catch-all block, so a
 * failing step leaves every later field at its default.
 */
package com.drabetro.client.data.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlogWorksEntity implements Serializable {

    public String author;
    public String brief;
    public long duration;
    public String durationStr;
    public String taskName;
    public String postId;
    public String order;
    public String trackId;
    public long publishAt;
    public String cAlias;
    public String cid;
    public String userId;
    public String publishAtStr;
    public String summary;//摘要
    public String title;
    /**
     * Set only when "payload" is a JSON object; gallery below is set only when it is a JSON array,
     * so at most one of the two is filled.
     */
    public PayLoad payLoad;
    public List<PayLoad> gallery;
    public String thumb;//图片
    public String videoThumb;//视频缩略图
    public String videoUrl;//视频Url
    public String contentType;
    public String contentFormat;

    public String sourceDesc;//来源说明
    public String sourceAvatar;//来源图像
    public String sourceAlias;

    public List<ReporterEntity> relateJournalists;

    public boolean isCollect;
    public boolean isFollowed;
    public String avatar;

    public boolean workFlag;
    public String firstApprover;
    public String finalApprover;

    public int mpType;
    public boolean mp;
    public boolean enableComment;//允许评论
    public boolean delete;//是否已删除
    /**
     * Stays 0 when "status" holds a value that is not an Integer. It becomes -1 when the key is
     * missing.
     */
    public int status;
    public int popupResult;
    public String reason;
    public String shareLink;

    public String webpThumb;
    public boolean select; // 默认无选中状态

    public int readCount;//阅读数量
    public int commentCount;//评论数量
    public int likeCount;//点赞数量
    public boolean isLiked;//是否点赞
    public int collectCount;//收藏数量

    public NextPubMediaEntity nextPubMedia;//即将发布

    public int count;

    public Style style;

    public BlogModifyEntity modifyEntity;//修改
    public boolean top;
    public int selfDeclaration;//原创声明
    public boolean origin;//是否允许转载
    /**
     * Never null after a successful parse, because the Topic factory always returns an instance.
     */
    public Topic topic;//话题

    public static class Topic implements Serializable{
        public String topicId;
        public String topicName;
        public String alias;

        /**
         * Never returns null: a null input yields a Topic whose three fields are all null.
         */
        public static Topic createTopicFromJson(JSONObject jsonObject){
            Topic topic = null;
            try {
                topic = new Topic();
                if(jsonObject == null){
                    return topic;
                }
                topic.topicId = jsonObject.getString("topic_id");
                topic.topicName = jsonObject.getString("topic_name");
                topic.alias = jsonObject.getString("alias");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return topic;
        }
    }

    /**
     * Missing keys leave strings null and numbers or booleans 0 or false. Only an exception stops
     * parsing early, and the entity is returned either way.
     */
    public static BlogWorksEntity createBlogWorksEntityFromJson(JSONObject jsonObject) {
        BlogWorksEntity workEntity = new BlogWorksEntity();
        try {
            workEntity.firstApprover=jsonObject.getString("first_approver");
            workEntity.finalApprover=jsonObject.getString("final_approver");
            workEntity.workFlag=jsonObject.getBooleanValue("work_flag");

            workEntity.avatar=jsonObject.getString("avatar");
            // taskName is filled from the "alias" key, not from a key of its own name.
            workEntity.taskName=jsonObject.getString("alias");
            workEntity.userId=jsonObject.getString("mp_user_id");

            workEntity.title = jsonObject.getString("title");
            workEntity.brief = jsonObject.getString("brief");
            workEntity.summary = jsonObject.getString("summary");
            workEntity.author = jsonObject.getString("author");
            workEntity.durationStr = jsonObject.getString("duration_str");
            workEntity.contentType = jsonObject.getString("content_type");
            workEntity.contentFormat = jsonObject.getString("content_format");
            workEntity.publishAtStr = jsonObject.getString("publish_at_str");
            workEntity.postId = jsonObject.getString("post_id");
            workEntity.trackId = jsonObject.getString("track_id");
            workEntity.order = jsonObject.getString("order");
            workEntity.top = jsonObject.getBooleanValue("top");

            workEntity.sourceAvatar = jsonObject.getString("source_avatar");
            workEntity.sourceDesc = jsonObject.getString("source_desc");
            workEntity.sourceAlias = jsonObject.getString("source_alias");
            workEntity.mpType = jsonObject.getIntValue("mp_type");

            workEntity.mp = jsonObject.getBooleanValue("mp");
            workEntity.enableComment = jsonObject.getBooleanValue("enable_comment");

            // getOrDefault supplies -1 when the key is absent, so status becomes -1. A stored
            // Integer such as 2 is used as is. Any other type, for example the string "2", fails
            // the instanceof test and leaves status at 0.
            if (jsonObject.getOrDefault("status",-1) != null && jsonObject.getOrDefault("status", -1) instanceof Integer) {
                workEntity.status = (int)jsonObject.getOrDefault("status", -1);
            }
            workEntity.count = jsonObject.getIntValue("count");
            workEntity.readCount = jsonObject.getIntValue("read_count");
            workEntity.likeCount = jsonObject.getIntValue("like_count");
            workEntity.isLiked = jsonObject.getBooleanValue("is_liked");
            workEntity.isFollowed = jsonObject.getBooleanValue("is_follow");
            workEntity.select = jsonObject.getBooleanValue("select");
            workEntity.shareLink = jsonObject.getString("share_link");
            workEntity.reason = jsonObject.getString("reason");
            workEntity.popupResult=jsonObject.getIntValue("popup_result");
            workEntity.cid = jsonObject.getString("cid");
            workEntity.cAlias = jsonObject.getString("c_alias");

            workEntity.commentCount = jsonObject.getIntValue("comment_count");
            workEntity.publishAt = jsonObject.getLongValue("publish_at");
            workEntity.duration = jsonObject.getLongValue("duration");
            workEntity.isCollect = jsonObject.getBooleanValue("is_collect");
            workEntity.origin = jsonObject.getBooleanValue("origin");

            workEntity.collectCount=jsonObject.getIntValue("collect_count");
            workEntity.selfDeclaration = jsonObject.getIntValue("self_declaration");


            JSONObject style = jsonObject.getJSONObject("style");
            JSONObject topic = jsonObject.getJSONObject("topic");
            // topic is parsed before style, and both factories receive null when their key is
            // missing.
            workEntity.topic = Topic.createTopicFromJson(topic);
            workEntity.style = Style.createStyleFromJson(style);

            // Both thumbnails come from element 0 of style.data; an empty or missing list leaves
            // them null.
            if(workEntity.style!=null&&workEntity.style.data!=null&&workEntity.style.data.size()!=0){
                workEntity.thumb =workEntity.style.data.get(0).thumb;
            }


            if(workEntity.style!=null&&workEntity.style.data!=null&&workEntity.style.data.size()!=0){
                workEntity.webpThumb =workEntity.style.data.get(0).webpThumb;
            }

            //即将发布媒体
            workEntity.nextPubMedia = NextPubMediaEntity.createFromJson(jsonObject.getJSONObject("next_pub_media"));

            // getString returns the payload's JSON text, which is parsed again only to learn
            // whether it is an object or an array before the matching branch builds PayLoad
            // values.
            String payLoadJson = jsonObject.getString("payload");
            if(!TextUtils.isEmpty(payLoadJson)) {
                Object jsonObj=JSON.parse(payLoadJson);
                if(jsonObj instanceof JSONObject){
                    // videoThumb and videoUrl are copied only from an object payload; an array
                    // payload leaves both null.
                    workEntity.payLoad = PayLoad.createPayLoadFromJson(jsonObject.getJSONObject("payload"));
                    if(workEntity.payLoad!=null){
                        workEntity.videoThumb=workEntity.payLoad.thumb;
                        workEntity.videoUrl=workEntity.payLoad.url;
                    }
                }else if(jsonObj instanceof JSONArray){
                    workEntity.gallery=new ArrayList<>();
                    JSONArray galleryArray=JSON.parseArray(payLoadJson);
                    for (int i = 0; i < galleryArray.size(); i++) {
                        workEntity.gallery.add(PayLoad.createPayLoadFromJson(galleryArray.getJSONObject(i)));
                    }
                    // The gallery is only a fallback for thumb. If style already gave thumb
                    // "a.jpg", it is kept. If thumb is still empty, the first gallery item's thumb
                    // is used.
                    if(TextUtils.isEmpty(workEntity.thumb) && !workEntity.gallery.isEmpty()){
                        workEntity.thumb = workEntity.gallery.get(0).thumb;
                    }
                }
            }

            //修改
            JSONObject modifyInfo = jsonObject.getJSONObject("modify_info");
            // modifyEntity stays null when "modify_info" is absent.
            if (modifyInfo != null){
                workEntity.modifyEntity = BlogModifyEntity.createBlogModifyEntityFromJson(jsonObject.getJSONObject("modify_info"));
            }

            // The list is created before reading, so it is empty rather than null when the key is
            // missing. It is still null if an earlier step threw.
            workEntity.relateJournalists = new ArrayList<>();
            JSONArray relateJournalists = jsonObject.getJSONArray("relate_journalists");
            if(relateJournalists != null && relateJournalists.size() > 0){
                for (int i = 0; i < relateJournalists.size(); i++) {
                    workEntity.relateJournalists.add(ReporterEntity.createReporterEntityFromJson(relateJournalists.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return workEntity;
    }




}
