/*
 * A plain FrameLayout subclass with no behaviour of its own; its children come entirely from the
 * layout.
 */
package com.drabetro.client.ui.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The timeline's sticky day header. It keeps the children its layout gives it (the day, the
 * weekday, the year and month that open the date picker, and the back-to-today mark), which
 * TimeLineFragment finds by id.
 */
public class TimeLineTopView extends FrameLayout {

    public TimeLineTopView(Context context) {
        super(context);
    }

    /**
     * This is the constructor that layout inflation calls.
     */
    public TimeLineTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
