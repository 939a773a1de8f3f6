/*
 * Lists the accounts the user follows through MineListActivity's hooks, reading them under
 * "follow_mps" from the attention-list path. A tapped account opens its home page.
 */
package com.drabetro.client.ui.mine.follow;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.ui.mine.MineListActivity;
import com.drabetro.client.utils.ActivityUtils;

/**
 * The accounts the user follows; a tap opens the account's home page.
 */
public class MyFollowActivity extends MineListActivity {

    @Override
    protected String getListTitle() {
        return getString(R.string.attention);
    }

    @Override
    protected String getPath() {
        return APIConfig.API_BLOG_ATTENTION_LIST;
    }

    @Override
    protected String getListKey() {
        return "follow_mps";
    }

    @Override
    protected String getRowText(JSONObject item) {
        // An entry may carry mp_name or only name. mp_name wins when it is present; when both are
        // missing the row text is null.
        return item.getString("mp_name") != null ? item.getString("mp_name") : item.getString("name");
    }

    @Override
    protected void onRowClick(JSONObject item) {
        // The id uses the same fallback: mp_user_id first, else uid. A null id is passed on
        // unchanged.
        String id = item.getString("mp_user_id") != null ? item.getString("mp_user_id") : item.getString("uid");
        ActivityUtils.startBlogHomePageActivity(this, new Intent(), id);
    }
}
