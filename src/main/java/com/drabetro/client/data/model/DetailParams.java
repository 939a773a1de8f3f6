/*
 * Carries the data needed to open a post and converts a subset of it to and from JSON. The
 * constructors cover a post given by id and content type, optionally opened from a list, and a
 * plain page given by title and url. Only eleven fields take part in the JSON round trip, so flags
 * such as hideMore, openComment or fromList come back at their defaults after toJson and
 * createDetailParamsFromJson.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * What a detail screen needs to open a post: its id, content type and url, plus display options.
 * Travels as the "detailParams" extra; toJson and createDetailParamsFromJson keep it across a cold
 * start from a push.
 */
public class DetailParams implements Serializable {
    public String postId;
    public String contentType;
    public boolean isMp;
    public String url;
    public String title;
    public String thumb;
    public String shareLink;
    public String linkType;
    public boolean unCanNext;       //不能打开下一篇
    public boolean isLive;
    public boolean hideMore;
    public boolean hideTitle;
    public boolean capsule;
    public int cposition;
    public String appId;
    public String originId;
    public String realUrl;
    public String miniProgramType;
    public int localLiveType;
    public String contributeStatus;
    public String adID = "";
    public boolean openComment;
    public boolean isNewsTask;
    public boolean isFromAiTeMe;
    public boolean fromList;        //从列表打开

    public DetailParams() {
    }

    public DetailParams(boolean isMp, String postId, String contentType) {
        this.isMp = isMp;
        this.postId = postId;
        this.contentType = contentType;
    }

    public DetailParams(boolean isMp, String postId, String contentType, boolean fromList) {
        this(isMp, postId, contentType);
        this.fromList = fromList;
    }

    /**
     * Leaves postId and contentType null and isMp false.
     */
    public DetailParams(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Parses a push payload or a string written by toJson; a string that is not JSON gives empty
     * params.
     */
    public static DetailParams createDetailParamsFromJson(String jsonStr) {
        DetailParams params = new DetailParams();
        try {
            // If parsing throws, no field has been set yet and empty params are returned. Later
            // fields are read one by one, so a conversion that throws keeps the fields read before
            // it. Missing keys give null, false or 0.
            JSONObject json = JSON.parseObject(jsonStr);
            params.postId = json.getString("post_id");
            params.contentType = json.getString("content_type");
            params.isMp = json.getBooleanValue("is_mp");
            params.url = json.getString("url");
            params.title = json.getString("title");
            params.thumb = json.getString("thumb");
            params.shareLink = json.getString("share_link");
            params.linkType = json.getString("link_type");
            params.isLive = json.getBooleanValue("is_live");
            params.cposition = json.getIntValue("cposition");
            params.localLiveType = json.getIntValue("local_live_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Writes the same eleven keys that createDetailParamsFromJson reads. For example, postId "5"
     * with isMp true becomes post_id "5" and is_mp true, which read back as the same values.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put("post_id", postId);
        json.put("content_type", contentType);
        json.put("is_mp", isMp);
        json.put("url", url);
        json.put("title", title);
        json.put("thumb", thumb);
        json.put("share_link", shareLink);
        json.put("link_type", linkType);
        json.put("is_live", isLive);
        json.put("cposition", cposition);
        json.put("local_live_type", localLiveType);
        return json;
    }
}
