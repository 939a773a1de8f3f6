/*
 * Builds one replay entry from the JSON title and play_url.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One entry of a live page's replay list.
 */
public class PlayLive implements Serializable {
    public String title;
    public String playURL;
    /**
     * The parser never sets this, so it starts false for every parsed entry.
     */
    public boolean isSelected = false;

    /**
     * A null json is caught and gives an entry with a null title and a null url.
     */
    public static PlayLive createPlaylistFromJson(JSONObject json) {
        PlayLive playLive = new PlayLive();
        try {
            playLive.title = json.getString("title");
            playLive.playURL = json.getString("play_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playLive;
    }
}
