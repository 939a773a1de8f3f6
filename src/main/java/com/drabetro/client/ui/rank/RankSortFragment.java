package com.drabetro.client.ui.rank;

import com.drabetro.client.ui.news.NewsFragment;

/**
 * The full list of a ranking (the "more" of a rank item): the news list of the ranking's channel
 * (arguments "menuEntity" and "postId"), in the server's order.
 */
public class RankSortFragment extends NewsFragment {
}
