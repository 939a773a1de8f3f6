/*
 * Draws the seek bar as usual, then asks the callback for a string and paints it over the thumb in
 * white. Nothing is drawn while no callback is set, the thumb is missing or the callback returns
 * null. The text is fetched on every draw, so a new time appears only when the bar redraws.
 */
package com.drabetro.client.view.seekbartext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar that writes a text (the play time) over its thumb, asked from the callback at each
 * draw.
 */
public class SeekBarAndText extends AppCompatSeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by getTextBounds on every draw.
     */
    private final Rect bounds = new Rect();
    private SongTimeCallBack songTimeCallBack;

    public SeekBarAndText(Context context) {
        this(context, null);
    }

    public SeekBarAndText(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        // Ten times scaledDensity turns 10sp into pixels; a scaledDensity of 3 gives 30px.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSongTimeCallBack(SongTimeCallBack songTimeCallBack) {
        this.songTimeCallBack = songTimeCallBack;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (songTimeCallBack == null || getThumb() == null) {
            return;
        }
        String text = songTimeCallBack.getDrawText();
        if (text == null) {
            return;
        }
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Example for x: with padding 16, thumb offset 8, thumb centerX 10 and text width 40, the
        // raw value is -2 and is clamped to 0.
        Rect thumb = getThumb().getBounds();
        // centred on the thumb, but kept inside the bar so no digit is cut at either end
        float x = Math.max(0, Math.min(getWidth() - bounds.width(), getPaddingLeft() - getThumbOffset() + thumb.centerX() - bounds.width() / 2f));
        // y is the text baseline: the thumb's centre plus half the text height. With padding 0,
        // centerY 20 and height 14, the baseline is 27, so the glyphs sit roughly centred on the
        // thumb.
        float y = getPaddingTop() + thumb.centerY() + bounds.height() / 2f;
        canvas.drawText(text, x, y, textPaint);
    }

    public interface SongTimeCallBack {
        String getDrawText();
    }
}
