/*
 * Holds one shared instance that scans a page of news entries for votes and reports each one's
 * adapter position through a callback. A caller can then redraw a single entry by looking it up in
 * the adapter data and notifying that row, shifted past any header rows.
 */
package com.drabetro.client.ui.news.item;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;

import java.util.List;

/**
 * Finds the vote items (votes and PKs) of a news list so that they are drawn again when their
 * state may have changed (a new page, a login).
 */
public class VoteProvider {
    /**
     * Created on the first getInstance call and reused after that; the class keeps no other state.
     */
    private static VoteProvider INSTANCE;

    public interface OnVoteFound {
        void onFound(int position, NewsItemEntity newsItemEntity);
    }

    private VoteProvider() {
    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static VoteProvider getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new VoteProvider();
        }
        return INSTANCE;
    }

    /**
     * Calls back for each vote item of the list, with its position in the adapter (offset is the
     * adapter position of the list's first item).
     */
    public void findVotePosition(List<NewsItemEntity> list, int offset, OnVoteFound onVoteFound) {
        // A null list gives no callbacks; an empty list loops zero times.
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Called on the constant, so an entry whose contentType is null is skipped rather than
            // throwing.
            if (NewsItemStyle.VOTE.equals(list.get(i).contentType)) {
                // Example: offset 10 and a vote at index 2 reports position 12.
                onVoteFound.onFound(offset + i, list.get(i));
            }
        }
    }

    /**
     * Draws the vote item again where it stands in the adapter's data.
     */
    public void refreshData(BaseQuickAdapter adapter, List<NewsItemEntity> data, NewsItemEntity newsItemEntity) {
        // indexOf compares with equals and takes the first match; -1 means the entry is not in
        // data and nothing is notified.
        int position = data.indexOf(newsItemEntity);
        if (position >= 0) {
            // Header rows come before the data in the adapter, so with one header a data index of
            // 3 is adapter row 4.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
    }
}
