/*
 * Parses a page of comments and, in the same pass, builds a parallel list of CommentSection rows
 * for a sectioned list.
 */
package com.drabetro.client.data.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of comments: the comments, the same as list rows (sections), the number of comments
 * at this level (count) and of all comments of the post (total).
 */
public class CommentDetailEntity implements Serializable {
    public List<CommentEntity> comments;
    public List<CommentSection> sections;
    public int count;
    public int total;

    /**
     * A comment without pid is a header row, a reply (with pid) an item row.
     */
    public static CommentDetailEntity createCommentDetailEntityFromJson(JSONObject json) {
        CommentDetailEntity entity = new CommentDetailEntity();
        // Both lists are created before the try, so they are never null, even when json is null or
        // parsing fails.
        entity.comments = new ArrayList<>();
        entity.sections = new ArrayList<>();
        try {
            entity.count = json.getIntValue("count");
            entity.total = json.getIntValue("total");
            JSONArray comments = json.getJSONArray("comments");
            if (comments != null) {
                for (int i = 0; i < comments.size(); i++) {
                    CommentEntity comment = CommentEntity.createCommentEntityFromJson(comments.getJSONObject(i));
                    entity.comments.add(comment);
                    // comments and sections grow together, so index i names the same comment in
                    // both. TextUtils.isEmpty treats null and "" alike: a pid of null or "" gives
                    // a header, and a pid of "17" gives an item.
                    entity.sections.add(new CommentSection(TextUtils.isEmpty(comment.pid), comment));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
