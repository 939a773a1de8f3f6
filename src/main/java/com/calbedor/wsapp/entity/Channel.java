/*
 * ORMLite table row for a channel. id is a local key that the database generates and is never
 * exposed, while channelId and groupId identify the channel for comparisons. equals and hashCode
 * let list lookups find the stored row that matches a channel just fetched from the server; isFix,
 * isSubscribe and sort are plain int columns the app updates and saves back.
 */
package com.calbedor.wsapp.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 栏目：服务器返回后按站点（groupId）存入本地表，订阅状态与排序保存在表中。同一站点的同一 channelId 视为同一栏目
 */
@DatabaseTable(tableName = "Channel")
public class Channel {
    /**
     * Filled in by ORMLite on insert; it takes no part in equals.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String channelId;
    @DatabaseField
    private String title;
    @DatabaseField
    private String url;
    @DatabaseField
    private String channelType;
    @DatabaseField
    private String groupId;
    @DatabaseField
    private String groupName;
    @DatabaseField
    private int isFix;
    @DatabaseField
    private int isSubscribe;
    @DatabaseField
    private int sort;

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getIsFix() {
        return isFix;
    }

    public void setIsFix(int isFix) {
        this.isFix = isFix;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public boolean equals(Object o) {
        // Also returns false for null.
        if (!(o instanceof Channel)) {
            return false;
        }
        Channel c = (Channel) o;
        // Same channelId and same groupId, where both null counts as the same; a channel with a
        // null channelId equals nothing, not even itself.
        return channelId != null && channelId.equals(c.channelId)
                && (groupId == null ? c.groupId == null : groupId.equals(c.groupId));
    }

    @Override
    public int hashCode() {
        // Uses channelId alone, which keeps it in line with equals: id "12" in group a and id "12"
        // in group b share a hash but are not equal.
        return channelId == null ? 0 : channelId.hashCode();
    }
}
