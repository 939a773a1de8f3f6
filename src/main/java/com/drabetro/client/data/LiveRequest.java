/*
 * Sends live-booking requests through the shared CloudBlobRequest client and hands every answer to
 * a one-string callback. reserveLive and unReserveLive differ only in the endpoint they pass to
 * book, which posts content_type and post_id as a JSON body. getLiveBookingList sends a GET with
 * query params. All three route the answer through subscriber, so a caller cannot tell a success
 * body from a failure message by its type.
 */
package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Live bookings: book, cancel and the user's booked lives. Each callback gets the response body
 * or the failure message.
 */
public class LiveRequest {

    /**
     * Created on the first getInstance call and kept for the process; later calls return it
     * whatever context they pass.
     */
    private static LiveRequest INSTANCE;

    private Context context;

    private LiveRequest(Context context) {
        // Keeps the application context, so the singleton does not hold on to the Activity that
        // first asked for it.
        this.context = context.getApplicationContext();
    }

    public static LiveRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LiveRequest(context);
        }
        return INSTANCE;
    }

    public void reserveLive(String contentType, String postId, LiveCallback liveCallback) {
        book(APIConfig.API_LIVE_BOOKING, contentType, postId, liveCallback);
    }

    public void unReserveLive(String contentType, String postId, LiveCallback liveCallback) {
        book(APIConfig.API_LIVE_UN_BOOKING, contentType, postId, liveCallback);
    }

    private void book(String path, String contentType, String postId, LiveCallback liveCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content_type", contentType);
        jsonObject.put("post_id", postId);
        CloudBlobRequest.getInstance().postJsonData(path, jsonObject.toJSONString(), String.class, subscriber(liveCallback));
    }

    /** The lives of contentType the user booked; upcoming asks for those not yet ended. */
    public void getLiveBookingList(boolean upcoming, String contentType, LiveCallback liveCallback) {
        Params params = new Params();
        params.put("content_type", contentType);
        // The flag is sent as an int: true sends upcoming=1 and false sends upcoming=0.
        params.put("upcoming", upcoming ? 1 : 0);
        CloudBlobRequest.getInstance().getData(APIConfig.API_LIVE_BOOKING_LIST, params, String.class, subscriber(liveCallback));
    }

    /**
     * The callback is called without a null check, so every public method here needs a non-null
     * callback.
     */
    private CmsSubscriber<String> subscriber(LiveCallback liveCallback) {
        return new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                liveCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                liveCallback.onResult(msg);
            }
        };
    }

    /**
     * Receives either the response body or a failure message.
     */
    public interface LiveCallback {
        void onResult(String result);
    }
}
