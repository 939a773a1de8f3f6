package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a news list of the older cloud API: its items and the total count. Filled by
 * fastjson from the answer ("lists", "total").
 */
public class NewsItemEntity implements Serializable {
    private List<NewItem> lists;
    private int total;

    public List<NewItem> getLists() {
        return lists;
    }

    public void setLists(List<NewItem> lists) {
        this.lists = lists;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One news item of the list.
     */
    public static class NewItem implements Serializable {
    }
}
