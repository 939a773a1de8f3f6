/*
 * Holds one page of items and the total count. setLists turns each raw JSON object of the array
 * into the current app's item through that class's factory, so the page keeps typed items instead
 * of raw JSON.
 */
package com.drabetro.cloud.entities;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a news list of the older cloud API ("lists", "total"). The items come in the current app's item keys,
 * so its own factory reads them.
 */
public class NewsItemEntity implements Serializable {
    private List<com.drabetro.client.data.model.NewsItemEntity> lists;
    private int total;

    public List<com.drabetro.client.data.model.NewsItemEntity> getLists() {
        return lists;
    }

    public void setLists(JSONArray array) {
        // Each call makes a fresh list, so a second call replaces the earlier page instead of
        // adding to it.
        lists = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            lists.add(com.drabetro.client.data.model.NewsItemEntity.createNewsItemEntityFromJson(array.getJSONObject(i)));
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
