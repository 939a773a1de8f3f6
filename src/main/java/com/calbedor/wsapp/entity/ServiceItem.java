/*
 * Service group; its entries reuse News, so each has the same title and url fields as a news item.
 */
package com.calbedor.wsapp.entity;

import java.util.ArrayList;

/**
 * 服务页的一个分组：标题与其下的服务项
 */
public class ServiceItem {
    private String title;
    private ArrayList<News> items;

    public String getTitle() {
        return title;
    }

    public ArrayList<News> getItems() {
        return items;
    }
}
