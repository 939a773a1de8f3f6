/*
 * Builds a full-width popup with a title and a ScaleSelectorView of the given choices, shown at
 * the bottom of the activity window. Selections go straight from the selector to the caller's
 * listener, and the popup does not close itself when a choice is made.
 */
package com.calbedor.wsapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 底部弹出的字号选择框
 */
public class FontSizeSelectorView extends PopupWindow {
    private final Context mContext;

    public FontSizeSelectorView(Context context, List<String> elements, int currentIndex,
                                ScaleSelectorView.OnSelectChangeListener listener) {
        super(context);
        // The context is kept for show, which casts it to Activity, so it must be an Activity.
        mContext = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("字体大小");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 30, 0, 0);
        layout.addView(title);
        ScaleSelectorView selector = new ScaleSelectorView(context);
        selector.setData(elements, currentIndex, listener);
        layout.addView(selector);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch and focus lets a tap outside or the
        // back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show() {
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
