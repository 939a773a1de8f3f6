/*
 * Read-only site record with id, title and url; there are no setters, so values come from whatever
 * builds the object.
 */
package com.calbedor.wsapp.entity;

/**
 * 站点：url 为该站点的栏目列表地址
 */
public class Site {
    private String siteId;
    private String title;
    private String url;

    public String getSiteId() {
        return siteId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
