/*
 * Plain data holder for the hot-post display flags, the read-count threshold hot_limit and
 * hot_log.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * When a post is marked hot (read count at least hot_limit) and the hot badge.
 */
public class HotSetting implements Serializable {
    public boolean show_read_count;
    public boolean show_hot;
    public int hot_limit;
    public String hot_log;
}
