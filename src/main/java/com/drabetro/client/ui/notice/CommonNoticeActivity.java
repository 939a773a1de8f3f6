/*
 * Plugs into MineListActivity through its hooks. The request goes to the message center, with the
 * "msg_type" extra as a param. That type also picks the title. Each row's text is read from the
 * entries under "list".
 */
package com.drabetro.client.ui.notice;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.ui.mine.MineListActivity;
import com.drabetro.ctmediacloud.base.Params;

/**
 * One list of the message center, chosen by extra "msg_type": "like", "comment", "follow" or "at".
 */
public class CommonNoticeActivity extends MineListActivity {

    protected String getMsgType() {
        return getIntent().getStringExtra("msg_type");
    }

    @Override
    protected String getListTitle() {
        String type = getMsgType();
        if ("like".equals(type)) {
            return getString(R.string.login_notice_like);
        } else if ("comment".equals(type)) {
            return getString(R.string.comment);
        } else if ("follow".equals(type)) {
            return getString(R.string.login_notice_follow);
        } else if ("at".equals(type)) {
            return getString(R.string.login_notice_at);
        }
        // A missing or unknown type falls back to the generic message title.
        return getString(R.string.message);
    }

    @Override
    protected String getPath() {
        return APIConfig.API_MESSAGE_CENTER;
    }

    @Override
    protected void addParams(Params params) {
        params.put("msg_type", getMsgType());
    }

    @Override
    protected String getListKey() {
        return "list";
    }

    @Override
    protected String getRowText(JSONObject item) {
        // The first key with a non-null value wins, so a row with both "msg" and "title" shows
        // "msg".
        for (String key : new String[]{"msg", "content", "title", "system_article_title"}) {
            if (item.getString(key) != null) {
                return item.getString(key);
            }
        }
        // comment and like messages carry the comment, with its text in "content", as their payload
        JSONObject payload = item.getJSONObject("payload");
        // With no direct text, the payload's "title" is used if that key exists, even when its
        // value is null; otherwise its "content".
        return payload == null ? null : payload.getString(payload.containsKey("title") ? "title" : "content");
    }
}
