/*
 * A serializable comment model with a lenient JSON parser and a nested author type.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A comment, or the parameters of a comment to write (put in the "CommentEntity" extra of the reply
 * screen). commentType is what is commented (0 news, 1 reply to a comment, 4 reply in a report);
 * type is the kind of comment (0 text, 1 emoji, 2 voice).
 */
public class CommentEntity implements Serializable {
    public String gid;              //评论id
    public String pid;              //上级评论id，一级评论为空
    public String content;
    public String alias;
    public User user;
    public boolean star;            //是否已点赞
    public int starCount;
    public int commentType;
    public int type;
    public String contentId;
    public String mediaId;
    public String trackId;
    public boolean isMp;
    public String liveId;
    public String serviceType;

    public CommentEntity() {
    }

    /**
     * Reads only the keys from gid through media_id, so commentType, trackId, isMp, liveId and
     * serviceType are never set here and keep their defaults. Fields are read in order: if one
     * throws, the ones before it keep their values and the rest stay default. A null json leaves
     * all of them default.
     */
    public static CommentEntity createCommentEntityFromJson(JSONObject json) {
        CommentEntity entity = new CommentEntity();
        try {
            entity.gid = json.getString("gid");
            entity.pid = json.getString("pid");
            entity.content = json.getString("content");
            entity.alias = json.getString("alias");
            // user is parsed only when the key is present; otherwise it stays null.
            if (json.getJSONObject("user") != null) {
                entity.user = User.createUserFromJson(json.getJSONObject("user"));
            }
            entity.star = json.getBooleanValue("star");
            entity.starCount = json.getIntValue("star_count");
            entity.type = json.getIntValue("type");
            entity.contentId = json.getString("content_id");
            entity.mediaId = json.getString("media_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * The author of a comment.
     */
    public static class User implements Serializable {
        public String name;
        public String avatar;

        /**
         * There is no try here, so a failure propagates to createCommentEntityFromJson, which
         * stops at that point and leaves user and every later field at their defaults.
         */
        public static User createUserFromJson(JSONObject json) {
            User user = new User();
            user.name = json.getString("name");
            user.avatar = json.getString("avatar");
            return user;
        }
    }
}
