/*
 * Points MineListActivity at the comment path and shows each returned comment's content as one
 * row. It overrides no tap handling, so a tapped row does whatever the base class does.
 */
package com.drabetro.client.ui.mine.comment;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.ui.mine.MineListActivity;

/**
 * The comments the user wrote (the comment list asked for without a content id).
 */
public class MyCommentActivity extends MineListActivity {

    @Override
    protected String getListTitle() {
        return getString(R.string.comment);
    }

    @Override
    protected String getPath() {
        return APIConfig.API_COMMENT;
    }

    @Override
    protected String getListKey() {
        // Comments are read under "comments", not under "posts" as in the collect list.
        return "comments";
    }

    @Override
    protected String getRowText(JSONObject item) {
        return item.getString("content");
    }
}
