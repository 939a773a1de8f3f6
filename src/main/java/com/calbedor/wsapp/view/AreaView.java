/*
 * Shows a bitmap and makes polygon hotspots on it clickable. Polygons are given in bitmap pixels
 * through addPoly, and TransFormImage records the bitmap size. On ACTION_UP, onTouchEvent maps the
 * touch point from view coordinates back to bitmap pixels and calls the listener of the first
 * polygon that contains it. The mapping stretches linearly over the whole view, so it assumes the
 * image covers the view exactly.
 */
package com.calbedor.wsapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报纸版面图：图上的多边形热区（坐标为原图像素 x1,y1,x2,y2,...）可点击
 */
public class AreaView extends ImageView {
    private final List<Shape> mShapes = new ArrayList<>();
    private int mBitmapWidth;
    private int mBitmapHeight;

    public AreaView(Context context) {
        super(context);
    }

    public AreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the hotspots only. The bitmap and its recorded size stay.
     */
    public void reset() {
        mShapes.clear();
    }

    public void addPoly(float[] points, OnAreaViewClickListener listener) {
        mShapes.add(new Shape(points, listener));
    }

    /**
     * 显示版面图，热区按它的像素尺寸换算到视图上
     */
    public void TransFormImage(Bitmap bitmap) {
        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();
        setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The gesture is claimed only when there are hotspots, so the later ACTION_UP is
            // delivered to this view. With no hotspots the down event is left unconsumed.
            return !mShapes.isEmpty();
        }
        // mBitmapWidth stays 0 until TransFormImage runs, so no tap is scaled before a bitmap size
        // is known.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0 && mBitmapWidth > 0) {
            // Example: a 1000x2000 bitmap in a 500x1000 view maps a tap at (100, 250) to (200,
            // 500) in bitmap pixels.
            float x = event.getX() * mBitmapWidth / getWidth();
            float y = event.getY() * mBitmapHeight / getHeight();
            // Shapes are tested in insertion order, so where polygons overlap the first one added
            // wins.
            for (Shape shape : mShapes) {
                if (shape.contains(x, y)) {
                    shape.listener.onAreaViewClick(shape);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public static class Shape {
        private final Region region = new Region();
        private final OnAreaViewClickListener listener;

        Shape(float[] points, OnAreaViewClickListener listener) {
            this.listener = listener;
            Path path = new Path();
            // Points are read as x,y pairs. A trailing unpaired value is ignored.
            for (int i = 0; i + 1 < points.length; i += 2) {
                if (i == 0) {
                    path.moveTo(points[i], points[i + 1]);
                } else {
                    path.lineTo(points[i], points[i + 1]);
                }
            }
            path.close();
            // The clip region limits the polygon to coordinates within ±100000.
            region.setPath(path, new Region(new Rect(-100000, -100000, 100000, 100000)));
        }

        public boolean contains(float x, float y) {
            // Coordinates are truncated to int, so (10.9, 5.2) is tested as (10, 5).
            return region.contains((int) x, (int) y);
        }
    }

    public interface OnAreaViewClickListener {
        void onAreaViewClick(Shape shape);
    }
}
