/*
 * A serializable type with no fields, plus a static factory that is called with the modify_info
 * JSON of a blog work.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Modification info of a blog work (modify_info).
 */
public class BlogModifyEntity implements Serializable {

    public static BlogModifyEntity createBlogModifyEntityFromJson(JSONObject json) {
        return new BlogModifyEntity();
    }
}
