/*
 * Shows a full-screen hint only once: the flag is read from shared preferences and saved before
 * the dialog appears. Tapping the hint closes it.
 */
package com.drabetro.client.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.drabetro.common.SharedPreferencesHelper;

/**
 * The one-time hint over the first detail page: swipe left for the next one.
 */
public class GuideHelper {

    private static final String KEY = "detail_news_guide_showed";

    public static void showDetailNewsGuideDialog(Activity activity) {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(activity);
        if (activity == null || activity.isFinishing() || helper.getKeyBooleanValue(KEY, false)) {
            return;
        }
        // Saved before show, so the hint counts as seen even if the screen goes away before the
        // user taps it.
        helper.saveKey(KEY, true);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        TextView hint = new TextView(activity);
        hint.setText(com.drabetro.client.R.string.detail_news_guide);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(18);
        hint.setGravity(Gravity.CENTER);
        hint.setBackgroundColor(0xB3000000);
        // The text view fills the translucent dialog, so a tap anywhere on it closes the hint.
        hint.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(hint);
        if (dialog.getWindow() != null) {
            // A transparent window keeps the dialog's own background from covering the hint's
            // backdrop colour.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }
}
