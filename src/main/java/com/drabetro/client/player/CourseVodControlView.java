/*
 * Leaves the standard bottom bar unchanged and adds only showForbiddenToast, which shows the
 * caller's message through CustomToastUtils; nothing here blocks seeking itself.
 */
package com.drabetro.client.player;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drabetro.client.utils.CustomToastUtils;

/**
 * The bottom bar of a course lesson; seeking may be forbidden (the page says why).
 */
public class CourseVodControlView extends VodControlView {

    public CourseVodControlView(@NonNull Context context) {
        super(context);
    }

    public void showForbiddenToast(String message) {
        CustomToastUtils.show(getContext(), message);
    }
}
