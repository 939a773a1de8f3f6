/*
 * Draws a rounded box with an optional border and one centred line of text, usable anywhere a
 * Drawable is expected. The setters only store width, radius and colours for the next draw. draw
 * works out each paint's alpha from the stored alpha every time. setAlpha and setColorFilter ask
 * for a redraw.
 */
package com.drabetro.client.ui.menu;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded box with a border and a line of text centred in it (the flying copy of a channel
 * tile). Its alpha fades box and text together.
 */
public class TextDrawable extends Drawable {
    private final String text;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float borderWidth;
    private float borderRadius;
    private int fillColor;
    /**
     * Kept apart from the paints because draw rebuilds each paint's alpha from it; 255 is fully
     * opaque.
     */
    private int alpha = 255;

    public TextDrawable(String text) {
        this.text = text == null ? "" : text;
        borderPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xff333333);
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setBorderRadius(float radius) {
        this.borderRadius = radius;
    }

    public void setBackgroundColor(int color) {
        fillColor = color;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF rect = new RectF(bounds);
        // A stroke is centred on its path, so insetting by half its width keeps the whole border
        // inside the bounds; width 4 insets 2 on every side.
        rect.inset(borderWidth / 2, borderWidth / 2);
        fillPaint.setColor(fillColor);
        // setColor has just reset the fill alpha to fillColor's own, so the two alphas are
        // multiplied: fill alpha 128 at drawable alpha 128 gives 128*128/255 = 64. The default
        // fillColor of 0 draws a transparent box.
        fillPaint.setAlpha(alpha * (fillColor >>> 24) / 255);
        canvas.drawRoundRect(rect, borderRadius, borderRadius, fillPaint);
        if (borderWidth > 0) {
            borderPaint.setAlpha(alpha);
            canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);
        }
        textPaint.setAlpha(alpha);
        // Text height is 40% of the box height, e.g. 24 px for a 60 px tall box.
        textPaint.setTextSize(bounds.height() * 0.4f);
        // ascent is negative, so half of descent+ascent is the distance from the baseline to the
        // glyphs' middle. Subtracting it puts that middle on centerY.
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), y, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
