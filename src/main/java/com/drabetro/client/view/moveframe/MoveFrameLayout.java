/*
 * Takes every touch away from its children and turns each gesture into either a drag or a tap. A
 * drag moves the view by translation and keeps it inside its parent. A tap is hit-tested against
 * visible CloseView children: a tap inside one calls the close listener, and any other tap goes to
 * performClick.
 */
package com.drabetro.client.view.moveframe;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.drabetro.client.player.CloseView;

/**
 * The small floating player: dragged around within its parent; a tap on its CloseView calls the
 * close listener.
 */
public class MoveFrameLayout extends FrameLayout {

    private final int touchSlop;
    private float downX, downY, startTx, startTy;
    private boolean dragging;
    private CloseOnClick closeOnClick;

    public MoveFrameLayout(Context context) {
        this(context, null);
    }

    public MoveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCloseOnClickListener(CloseOnClick closeOnClick) {
        this.closeOnClick = closeOnClick;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because everything is intercepted, the children, including the CloseView, never see
        // touches; onTap stands in for their clicks.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTx = getTranslationX();
                startTy = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once the finger passes touchSlop on either axis the gesture stays a drag, even
                // if the finger returns near where it started.
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true;
                    View parent = (View) getParent();
                    // Translation is clamped so the view's edges stay inside the parent. For
                    // example, in a parent 1080 px wide, a view from left 700 to right 1000 can
                    // take translationX from -700 to 80.
                    float minX = -getLeft(), minY = -getTop();
                    float maxX = parent == null ? Float.MAX_VALUE : parent.getWidth() - getRight();
                    float maxY = parent == null ? Float.MAX_VALUE : parent.getHeight() - getBottom();
                    setTranslationX(Math.max(minX, Math.min(maxX, startTx + dx)));
                    setTranslationY(Math.max(minY, Math.min(maxY, startTy + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // getX and getY are in this view's coordinates, the same space getHitRect uses
                    // for the children.
                    onTap((int) event.getX(), (int) event.getY());
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are consumed with no effect, so a
                // cancelled drag stays where it stopped.
                return true;
        }
    }

    private void onTap(int x, int y) {
        Rect bounds = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CloseView && child.getVisibility() == VISIBLE) {
                child.getHitRect(bounds);
                if (bounds.contains(x, y) && closeOnClick != null) {
                    closeOnClick.close();
                    return;
                }
            }
        }
        performClick();
    }

    public interface CloseOnClick {
        void close();
    }
}
