/*
 * Marks a VideoParams list as coming from a channel or from recommendations.
 */
package com.drabetro.client.ui.shotvideo;

/**
 * Where the short videos of a player list come from: a news channel's list or the recommended
 * account videos. A VideoParams without one plays a single post.
 */
public enum DataType {
    NEWS_LIST,
    RECOMMEND_BLOG
}
