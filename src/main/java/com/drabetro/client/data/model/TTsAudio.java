/*
 * Parses an article's speech audio: its URL and a duration read as a long.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Text-to-speech audio of an article.
 */
public class TTsAudio implements Serializable {
    public String url;
    public long duration;   //时长（秒）

    /**
     * A missing duration reads as 0 and a missing url as null.
     */
    public static TTsAudio createTTsAudioFromJson(JSONObject json) {
        TTsAudio audio = new TTsAudio();
        try {
            audio.url = json.getString("url");
            audio.duration = json.getLongValue("duration");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audio;
    }
}
