/*
 * Two integers parsed from an album's status JSON.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Progress of an album: status 1 is finished, total the number of its items.
 */
public class AlbumStatus implements Serializable {
    public int status;
    public int total;

    /**
     * Missing keys read as 0, and a null json is caught and also leaves both fields at 0, so
     * callers always get an object.
     */
    public static AlbumStatus createAlbumStatusFromJson(JSONObject json) {
        AlbumStatus albumStatus = new AlbumStatus();
        try {
            albumStatus.status = json.getIntValue("status");
            albumStatus.total = json.getIntValue("total");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return albumStatus;
    }
}
