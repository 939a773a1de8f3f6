/*
 * Parses a TV channel from JSON and exposes it to the XBanner library through BaseBannerInfo, so
 * the banner shows the channel's cover with its name as the title.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;

/**
 * A TV channel of a broadcast banner.
 */
public class TVChannelEntity implements BaseBannerInfo, Serializable {
    public String id;
    public String name;
    public String avatar;
    public String cover;
    public String playUrl;

    public static TVChannelEntity createTVChannelEntityFromJson(JSONObject json) {
        TVChannelEntity entity = new TVChannelEntity();
        try {
            entity.id = json.getString("id");
            entity.name = json.getString("name");
            entity.avatar = json.getString("avatar");
            entity.cover = json.getString("cover");
            entity.playUrl = json.getString("play_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    @Override
    public String getXBannerUrl() {
        // The banner image is the cover; the banner uses neither playUrl nor avatar.
        return cover;
    }

    @Override
    public String getXBannerTitle() {
        return name;
    }
}
