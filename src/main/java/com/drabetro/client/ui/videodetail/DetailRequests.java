/*
 * Wraps CloudBlobRequest GET and JSON POST calls in one subscriber that splits every answer into
 * its code and raw data. Typed helpers sit on top of it: post detail, like, collect, track pages,
 * and parsers for track and album lists. The typed callbacks only convert data. They do not check
 * the code before parsing, so callers decide what a non-zero code means.
 */
package com.drabetro.client.ui.videodetail;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * The requests the detail presenters of videos, albums, audios and live rooms have in common: the
 * detail of a post, like, collect and album lists. Each callback gets the answer's code (-1 when
 * the request failed) and what was parsed from its data.
 */
public class DetailRequests {

    /**
     * Gets the code and a parsed NewsDetailEntity, which is null when data was not an object.
     */
    public interface DetailCallback {
        void onResult(int code, NewsDetailEntity entity);
    }

    /**
     * success is code 0; taskTip is the answer's task object or null.
     */
    public interface ActionCallback {
        void onResult(boolean success, TaskTip taskTip);
    }

    /**
     * The list is never null; it is empty when data held no tracks.
     */
    public interface TracksCallback {
        void onResult(int code, List<TrackEntity> list);
    }

    /**
     * Raw form used by get and post: data is whatever the answer's data field held, whether a
     * JSONObject, a JSONArray, another value or null.
     */
    public interface JsonCallback {
        void onResult(int code, Object data);
    }

    /** The detail of a post, of the app (canna/post) or of an account (canna/mp). */
    public static void getDetail(Context context, boolean isMp, String postId, DetailCallback callback) {
        // The post id is appended to the preload path, so the request carries no query parameters.
        String path = (isMp ? APIConfig.API_OA_NEWS_DETAIL_PRELOAD : APIConfig.API_NEWS_DETAIL_PRELOAD) + postId;
        get(context, path, new Params(), (code, data) -> callback.onResult(code,
                data instanceof JSONObject ? NewsDetailEntity.createNewsDetailEntityFromJson((JSONObject) data) : null));
    }

    /** Likes (like true) or takes the like back; star 1 sets it, 2 unsets it. */
    public static void like(Context context, boolean isMp, boolean like, String postId, String trackId, ActionCallback callback) {
        JSONObject body = new JSONObject();
        // type is always 1 here; star 1 likes and star 2 takes the like back.
        body.put("star", like ? 1 : 2);
        body.put("type", 1);
        body.put("media_id", postId);
        body.put("track_id", trackId);
        post(context, isMp ? APIConfig.API_MP_LIKE : APIConfig.API_LIKE, body, (code, data) -> callback.onResult(code == 0, taskTip(data)));
    }

    /** Collects (collect true) or takes the collect back. */
    public static void collect(Context context, boolean isMp, boolean collect, String postId, String trackId, ActionCallback callback) {
        JSONObject body = new JSONObject();
        // status 1 collects and status 0 takes the collect back, a different scheme from like's
        // star.
        body.put("status", collect ? 1 : 0);
        body.put("content_id", postId);
        body.put("track_id", trackId);
        post(context, isMp ? APIConfig.API_MP_COLLECT : APIConfig.API_COLLECT, body, (code, data) -> callback.onResult(code == 0, taskTip(data)));
    }

    /**
     * A page of an album's tracks around lastId: count items after it, or before it when count is
     * negative. With no lastId the page starts at the album's first track.
     */
    public static void getTracks(Context context, String path, String postUid, String lastId, int count, TracksCallback callback) {
        Params params = new Params();
        params.put("post_uid", postUid);
        // A null or empty lastId leaves last_id out. For example, lastId "" with count -10 sends
        // only post_uid and count=-10.
        if (lastId != null && !lastId.isEmpty()) {
            params.put("last_id", lastId);
        }
        params.put("count", count);
        get(context, path, params, (code, data) -> callback.onResult(code, tracks(data)));
    }

    /** Tracks from a data that is a list, or an object holding "list" or "tracks", or one album. */
    public static List<TrackEntity> tracks(Object data) {
        // Starts empty, so null data or a value of another type gives an empty list, never null.
        List<TrackEntity> list = new ArrayList<>();
        JSONArray array = null;
        if (data instanceof JSONArray) {
            array = (JSONArray) data;
        } else if (data instanceof JSONObject) {
            JSONObject object = (JSONObject) data;
            // "list" wins over "tracks" when both exist. An object with neither is taken as a
            // single track.
            array = object.getJSONArray("list") != null ? object.getJSONArray("list") : object.getJSONArray("tracks");
            // In that case the loop below adds nothing, so the result has exactly one entry.
            if (array == null) {
                list.add(TrackEntity.createTrackEntityFromJson(object));
            }
        }
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(TrackEntity.createTrackEntityFromJson(array.getJSONObject(i)));
            }
        }
        return list;
    }

    /** Albums from a data that is a list, or an object holding "list", or one album. */
    public static List<TrackEntity> albums(Object data) {
        // Unlike tracks, an object without "list" counts as one album even if it holds "tracks".
        // {"tracks":[a,b]} gives one entry here but two from tracks.
        if (data instanceof JSONObject && ((JSONObject) data).getJSONArray("list") == null) {
            List<TrackEntity> list = new ArrayList<>();
            list.add(TrackEntity.createTrackEntityFromJson((JSONObject) data));
            return list;
        }
        return tracks(data);
    }

    public static TaskTip taskTip(Object data) {
        // With no task object, or when data is not an object, the tip is null.
        if (data instanceof JSONObject && ((JSONObject) data).getJSONObject("task") != null) {
            return ((JSONObject) data).getObject("task", TaskTip.class);
        }
        return null;
    }

    public static void get(Context context, String path, Params params, JsonCallback callback) {
        CloudBlobRequest.getInstance().getData(path, params, String.class, subscriber(context, callback));
    }

    public static void post(Context context, String path, JSONObject body, JsonCallback callback) {
        // The body is turned into text here, so callers pass a JSONObject.
        CloudBlobRequest.getInstance().postJsonData(path, body.toJSONString(), String.class, subscriber(context, callback));
    }

    private static CmsSubscriber<String> subscriber(Context context, JsonCallback callback) {
        return new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                int code;
                Object data;
                try {
                    JSONObject json = JSON.parseObject(result);
                    // getIntValue reads a missing code as 0, so an answer without a code counts as
                    // success.
                    code = json.getIntValue("code");
                    data = json.get("data");
                } catch (Exception e) {
                    // Text that cannot be parsed is reported like a failed request: code -1 and no
                    // data.
                    code = -1;
                    data = null;
                }
                callback.onResult(code, data);
            }

            @Override
            public void onFailure(String message) {
                // The message is dropped, and callers see only -1.
                callback.onResult(-1, null);
            }
        };
    }
}
