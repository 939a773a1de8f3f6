/*
 * Parses a public account's home page. Profile strings and counts are read key by key, then each
 * entry of contents goes through BlogWorksEntity's parser. contents is empty, not null, when the
 * array is absent.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A public (mp) account's home page: its profile and works.
 */
public class MyHomePageEntity implements Serializable {
    public int overdueCode; //20060：认证已过期
    public String mpUserId;
    public String mpName;
    public String mpLogo;
    public String mpIntroduce;
    public String trackId;
    public String shareLink;
    public boolean isFollow;
    public int contentCount;
    public int followerCount;
    public List<BlogWorksEntity> contents;

    /**
     * Reads run in order inside one try, so an exception stops parsing and every later field keeps
     * its default. A null json leaves all fields at their defaults and contents null.
     */
    public static MyHomePageEntity createMyHomePageEntityFromJson(JSONObject json) {
        MyHomePageEntity entity = new MyHomePageEntity();
        try {
            entity.overdueCode = json.getIntValue("overdue_code");
            entity.mpUserId = json.getString("mp_user_id");
            entity.mpName = json.getString("mp_name");
            entity.mpLogo = json.getString("mp_logo");
            entity.mpIntroduce = json.getString("mp_introduce");
            entity.trackId = json.getString("track_id");
            entity.shareLink = json.getString("share_link");
            entity.isFollow = json.getBooleanValue("is_follow");
            entity.contentCount = json.getIntValue("content_count");
            entity.followerCount = json.getIntValue("follower_count");
            JSONArray contentsArray = json.getJSONArray("contents");
            // The list is set before the loop, so a failing entry still leaves a list holding the
            // works added before it.
            entity.contents = new ArrayList<>();
            if (contentsArray != null) {
                for (int i = 0; i < contentsArray.size(); i++) {
                    entity.contents.add(BlogWorksEntity.createBlogWorksEntityFromJson(contentsArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
