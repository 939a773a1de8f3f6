/*
 * Supplies the hooks that MineListActivity asks for when it shows the user's collected items: a
 * title, the collect request path, the key of the answer's array and each row's text. A tapped row
 * opens that item's detail screen.
 */
package com.drabetro.client.ui.mine.collect;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.mine.MineListActivity;
import com.drabetro.client.utils.ActivityUtils;

/**
 * The items the user collected; a tap opens the item.
 */
public class MyCollectActivity extends MineListActivity {

    @Override
    protected String getListTitle() {
        return getString(R.string.collect);
    }

    @Override
    protected String getPath() {
        return APIConfig.API_NEWS_LIST_COLLECT;
    }

    @Override
    protected String getListKey() {
        // Key of the array of collected items in the answer of the collect path.
        return "posts";
    }

    @Override
    protected String getRowText(JSONObject item) {
        return item.getString("title");
    }

    @Override
    protected void onRowClick(JSONObject item) {
        // The row's raw JSON becomes a NewsItemEntity, so the detail screen gets the same model as
        // a tap in a news list; a fresh Intent carries it.
        ActivityUtils.startDetailActivity(this, new Intent(), NewsItemEntity.createNewsItemEntityFromJson(item));
    }
}
