/*
 * A horizontal row of equal-width text choices with one highlighted. setData rebuilds one TextView
 * per element and highlights the given index. Tapping a choice records it, recolors all children
 * and passes the index and text to the listener.
 */
package com.calbedor.wsapp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 刻度选择条：一排档位文字，点中的档位高亮并通知
 */
public class ScaleSelectorView extends LinearLayout {
    private OnSelectChangeListener mListener;
    private int mSelected;

    public ScaleSelectorView(Context context) {
        this(context, null);
    }

    public ScaleSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(final List<String> elements, int selected, OnSelectChangeListener listener) {
        mListener = listener;
        // The index is not range-checked. A value outside the list leaves every choice gray.
        mSelected = selected;
        removeAllViews();
        for (int i = 0; i < elements.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(elements.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 30, 0, 30);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the choice that is already selected still notifies the listener.
                    mSelected = index;
                    updateSelected();
                    if (mListener != null) {
                        mListener.onSelect(index, elements.get(index));
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly among the choices.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        updateSelected();
    }

    private void updateSelected() {
        // Every child is cast to TextView, which holds while only setData adds children.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == mSelected ? Color.parseColor("#3F51B5") : Color.GRAY);
        }
    }

    public interface OnSelectChangeListener {
        void onSelect(int index, String element);
    }
}
