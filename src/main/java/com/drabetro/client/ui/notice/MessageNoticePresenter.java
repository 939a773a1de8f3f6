/*
 * Sends the message-center requests for the screen and passes each parsed answer to the view held
 * between attachView and detachView. The three requests are independent of each other. Success and
 * failure both call the same view method, with null or false standing for failure.
 */
package com.drabetro.client.ui.notice;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.CheckRead;
import com.drabetro.client.data.model.MessageNoticeEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * Every callback checks the view first, so answers that arrive after detachView are dropped.
 */
public class MessageNoticePresenter implements MessageNoticeContract.IMessageNoticePresenter {

    /**
     * Passed to every CmsSubscriber the requests create.
     */
    private Context context;
    /**
     * Set by attachView and cleared by detachView; null means there is no screen to update.
     */
    private MessageNoticeContract.IMessageNoticeView noticeView;

    public MessageNoticePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void postMessageRead() {
        // The body is an empty JSON object, so nothing beyond the endpoint itself is sent.
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_MESSAGE_ALL_READ, "{}", String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (noticeView == null) {
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(result);
                    // Success means code 0; the server's "message" is passed along in either case.
                    noticeView.postMessageReadResult(json.getIntValue("code") == 0, json.getString("message"));
                } catch (Exception e) {
                    // A body that is not JSON is reported as a failure, with the raw body as its
                    // message.
                    noticeView.postMessageReadResult(false, result);
                }
            }

            @Override
            public void onFailure(String message) {
                if (noticeView != null) {
                    noticeView.postMessageReadResult(false, message);
                }
            }
        });
    }

    @Override
    public void getSystemNoticeFirst() {
        Params params = new Params();
        // Page 1 with page size 1, so the answer holds at most the first system notice.
        params.put("msg_type", "system_notice");
        params.put("page", 1);
        params.put("pagesize", 1);
        CloudBlobRequest.getInstance().getData(APIConfig.API_MESSAGE_CENTER, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (noticeView == null) {
                    return;
                }
                MessageNoticeEntity entity = null;
                try {
                    JSONObject json = JSON.parseObject(result);
                    if (json.getIntValue("code") == 0) {
                        // Only code 0 builds an entity; any other code or a parse error leaves it
                        // null, and the view gets that as "no notice".
                        entity = MessageNoticeEntity.createMessageNoticeEntityFromJson(json.getJSONObject("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                noticeView.getSystemNoticeFirstResult(entity);
            }

            @Override
            public void onFailure(String message) {
                if (noticeView != null) {
                    noticeView.getSystemNoticeFirstResult(null);
                }
            }
        });
    }

    @Override
    public void checkMessageCenterNew() {
        // Sent with empty params.
        CloudBlobRequest.getInstance().getData(APIConfig.API_CHECK_MESSAGE_NEW, new Params(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (noticeView == null) {
                    return;
                }
                List<CheckRead> list = null;
                try {
                    JSONObject json = JSON.parseObject(result);
                    // A nonzero code or a missing "data" gives null rather than an empty list, so
                    // the view can tell failure apart from an empty answer.
                    JSONArray array = json.getIntValue("code") == 0 ? json.getJSONArray("data") : null;
                    if (array != null) {
                        list = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            list.add(CheckRead.createCheckReadFromJson(array.getJSONObject(i)));
                        }
                    }
                } catch (Exception e) {
                    // If an element fails to parse, the partly filled list is still delivered
                    // below.
                    e.printStackTrace();
                }
                noticeView.checkMessageCenterNewResult(list);
            }

            @Override
            public void onFailure(String message) {
                if (noticeView != null) {
                    noticeView.checkMessageCenterNewResult(null);
                }
            }
        });
    }

    @Override
    public void attachView(MessageNoticeContract.IMessageNoticeView view) {
        // Later answers read this field, so they go to the most recently attached view.
        noticeView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        // Requests in flight are not cancelled; their callbacks find the view null and return.
        noticeView = null;
    }
}
