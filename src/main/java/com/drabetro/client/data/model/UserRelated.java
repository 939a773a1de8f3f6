/*
 * Builds the user-relation flags from a JSON object by reading three boolean keys. Any key that is
 * absent or unreadable leaves its flag false.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The signed-in user's relation to a post: liked, collected, subscribed (album).
 */
public class UserRelated implements Serializable {
    public boolean isLike;
    public boolean isCollect;
    public boolean isSubscribed;

    /**
     * Always returns a non-null object. A null json is caught here and yields all-false flags.
     */
    public static UserRelated createUserRelatedFromJson(JSONObject json) {
        UserRelated userRelated = new UserRelated();
        try {
            userRelated.isLike = json.getBooleanValue("is_like");
            userRelated.isCollect = json.getBooleanValue("is_collect");
            userRelated.isSubscribed = json.getBooleanValue("is_subscribed");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userRelated;
    }
}
