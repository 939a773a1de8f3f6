/*
 * A horizontal bar of equal-width tabs, each an icon above a label. Items are collected with
 * addItem but become views only when initialize runs, so items added later appear only after
 * initialize is called again. Tapping a tab calls select, which updates mSelectedPosition,
 * recolors the labels and tells every listener the old and new positions.
 */
package com.calbedor.wsapp.view.bottomnavigationbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：addItem 加完所有项后 initialize 建立各项视图，第 0 项选中；点另一项时通知旧位置与新位置
 */
public class BottomNavigationBar extends LinearLayout {
    private final List<BottomItem> mItems = new ArrayList<>();
    private final List<OnSelectedListener> mListeners = new ArrayList<>();
    /**
     * initialize does not reset this value, so a rebuilt bar keeps the previous selection.
     */
    private int mSelectedPosition = 0;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addOnSelectedListener(OnSelectedListener listener) {
        // Listeners are never removed, and one added twice is notified twice.
        mListeners.add(listener);
    }

    public void addItem(BottomItem item) {
        mItems.add(item);
    }

    public void initialize() {
        removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 8, 0, 8);
            ImageView icon = new ImageView(getContext());
            // An icon id of 0 means no icon. The 60-pixel slot is still reserved, so the labels
            // line up.
            if (mItems.get(i).getIconResID() != 0) {
                icon.setImageResource(mItems.get(i).getIconResID());
            }
            tab.addView(icon, new LayoutParams(60, 60));
            TextView text = new TextView(getContext());
            text.setText(mItems.get(i).getText());
            text.setTextSize(12);
            tab.addView(text);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The initial highlight is applied without notifying listeners, so position 0 starts
        // selected silently.
        updateSelected();
    }

    private void select(int position) {
        // Repeat taps on the selected tab are ignored, so listeners only see real changes.
        if (position == mSelectedPosition) {
            return;
        }
        int old = mSelectedPosition;
        mSelectedPosition = position;
        // State and colors change before the listeners run, so getSelectedPosition already returns
        // the new tab inside the callback.
        updateSelected();
        for (OnSelectedListener listener : mListeners) {
            listener.OnSelected(old, position);
        }
    }

    private void updateSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            // The label is child 1 of each tab, as built in initialize. setSelected lets
            // state-dependent backgrounds on the tab react.
            tab.setSelected(i == mSelectedPosition);
            ((TextView) ((LinearLayout) tab).getChildAt(1)).setTextColor(
                    i == mSelectedPosition ? Color.parseColor("#3F51B5") : Color.GRAY);
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public interface OnSelectedListener {
        void OnSelected(int oldPosition, int newPosition);
    }
}
