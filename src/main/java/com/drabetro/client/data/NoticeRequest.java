/*
 * Fetches one page of the message centre for a message type through the shared CloudBlobRequest
 * client and reports the result with a success flag. Unlike the other request singletons here, its
 * callback can tell a response body from a failure message through isSuccess.
 */
package com.drabetro.client.data;

import android.content.Context;

import com.drabetro.client.config.APIConfig;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * The message centre list of one message type (5 = system notices).
 */
public class NoticeRequest {

    private static NoticeRequest INSTANCE;

    private Context context;

    private NoticeRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NoticeRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new NoticeRequest(context);
        }
        return INSTANCE;
    }

    /**
     * page and pageSize go into the query unchanged, as page and pagesize. noticeCallback must be
     * non-null because both handlers call it without a check.
     */
    public void getNotice(int msgType, int page, int pageSize, NoticeCallback noticeCallback) {
        Params params = new Params();
        params.put("msg_type", msgType);
        params.put("page", page);
        params.put("pagesize", pageSize);
        CloudBlobRequest.getInstance().getData(APIConfig.API_MESSAGE_CENTER, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                noticeCallback.onResult(true, result);
            }

            @Override
            public void onFailure(String msg) {
                noticeCallback.onResult(false, msg);
            }
        });
    }

    /**
     * isSuccess tells a response body from a failure message.
     */
    public interface NoticeCallback {
        void onResult(boolean isSuccess, String response);
    }
}
