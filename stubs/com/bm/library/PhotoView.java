/*
 * Stand-in for PhotoView (com.bm.library.PhotoView), which no registry serves: an ImageView that, once
 * enable() is called, zooms its picture with a pinch or a double tap (up to 4x, fitted back at 1x),
 * pans it with a drag while zoomed, and reports a single tap as a click. At its own edge a drag is left
 * to the parent, so a ViewPager still turns.
 */
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private boolean enabled;
    private ScaleType fitType = ScaleType.FIT_CENTER;
    /** The zoom and pan on top of the fitted picture; identity while not zoomed. */
    private final Matrix zoom = new Matrix();
    private final Matrix fitted = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (currentScale() > 1f) {
                    reset();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (currentScale() <= 1f) {
                    return false;
                }
                float before = values()[Matrix.MTRANS_X];
                zoom.postTranslate(-distanceX, -distanceY);
                apply();
                // A drag that can no longer move the picture sideways goes to the parent.
                boolean moved = Math.abs(values()[Matrix.MTRANS_X] - before) > 0.5f;
                getParent().requestDisallowInterceptTouchEvent(moved);
                return true;
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            fitType = scaleType;
        }
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom != null) {
            reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && currentScale() > 1f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private float currentScale() {
        float[] v = new float[9];
        zoom.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() == 0) {
            return;
        }
        float scale = currentScale();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        if (target <= 1f) {
            reset();
            return;
        }
        zoom.postScale(target / scale, target / scale, focusX, focusY);
        apply();
    }

    /** Shows the fitted picture with the zoom on top, kept from leaving a gap at any edge. */
    private void apply() {
        Drawable drawable = getDrawable();
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        fitted.setRectToRect(bounds, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        Matrix m = new Matrix(fitted);
        m.postConcat(zoom);
        m.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        if (bounds.width() <= getWidth()) {
            dx = (getWidth() - bounds.width()) / 2 - bounds.left;
        } else if (bounds.left > 0) {
            dx = -bounds.left;
        } else if (bounds.right < getWidth()) {
            dx = getWidth() - bounds.right;
        }
        if (bounds.height() <= getHeight()) {
            dy = (getHeight() - bounds.height()) / 2 - bounds.top;
        } else if (bounds.top > 0) {
            dy = -bounds.top;
        } else if (bounds.bottom < getHeight()) {
            dy = getHeight() - bounds.bottom;
        }
        zoom.postTranslate(dx, dy);
        m.postTranslate(dx, dy);
        super.setScaleType(ScaleType.MATRIX);
        setImageMatrix(m);
    }

    /** The values of the matrix shown: the fitted picture, then the zoom. */
    private float[] values() {
        float[] v = new float[9];
        Matrix m = new Matrix(fitted);
        m.postConcat(zoom);
        m.getValues(v);
        return v;
    }

    private void reset() {
        zoom.reset();
        super.setScaleType(fitType);
    }
}
