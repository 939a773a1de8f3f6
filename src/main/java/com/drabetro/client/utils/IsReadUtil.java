/*
 * Tracks opened news items as a list of post ids in shared preferences and colours titles by it.
 * Every call reads the whole list again, and setReadied writes it back after adding. The list
 * keeps insertion order, so trimming drops the earliest reads.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.common.SharedPreferencesHelper;

import java.util.ArrayList;

/**
 * Which news items were opened: their ids are kept in preferences and their titles are shown
 * in the read colour.
 */
public class IsReadUtil {

    private static final String KEY_READ_LIST = "news_read_list";
    /**
     * Upper bound on stored ids; the 501st read removes the oldest one.
     */
    private static final int MAX_SIZE = 500;

    public static void setReadied(Context context, String postId) {
        // A null id or one already stored is ignored, so each id is stored once.
        if (postId == null || isRead(context, postId)) {
            return;
        }
        ArrayList<String> list = getReadList(context);
        list.add(postId);
        // The oldest ids go first once the list is full.
        while (list.size() > MAX_SIZE) {
            list.remove(0);
        }
        SharedPreferencesHelper.getInstance(context).saveKey(KEY_READ_LIST, list);
    }

    public static boolean isRead(Context context, String postId) {
        // A null id always counts as unread.
        return postId != null && getReadList(context).contains(postId);
    }

    public static void setTitleIsRead(Context context, String postId, TextView textView) {
        setTitleIsRead(context, isRead(context, postId), textView);
    }

    public static void setTitleIsRead(Context context, boolean isRead, TextView textView) {
        if (textView == null) {
            return;
        }
        // Read titles get the quieter colour, unread ones the main text colour.
        textView.setTextColor(ContextCompat.getColor(context, isRead ? R.color.quaternaryText : R.color.primaryText));
    }

    /**
     * For titles on dark backgrounds.
     */
    public static void setTitleIsReadWhite(Context context, boolean isRead, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(ContextCompat.getColor(context, isRead ? R.color.white_60 : R.color.white));
    }

    private static ArrayList<String> getReadList(Context context) {
        ArrayList<String> list = SharedPreferencesHelper.getInstance(context).getArrayListStringValue(KEY_READ_LIST);
        // No stored list yet gives an empty, writable list.
        return list == null ? new ArrayList<>() : list;
    }
}
