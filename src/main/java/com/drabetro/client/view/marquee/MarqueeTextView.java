/*
 * Draws one unbroken line of text. When the text is wider than the space inside the padding, it
 * shifts the canvas a little further left on every frame until the whole text has passed, then
 * draws the text still and calls the listener once. setText resets the offset and the finished
 * flag, so each new text scrolls again.
 */
package com.drabetro.client.view.marquee;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that, when too long for its width, scrolls right to left once (speed px per
 * frame) and then tells its listener; a new text starts again from the left.
 */
public class MarqueeTextView extends AppCompatTextView {

    private float speed = 1f;
    private float offset;
    private boolean finished;
    private OnMarqueeCompleteListener listener;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setHorizontallyScrolling(true);
    }

    public void setTextSpeed(float speed) {
        this.speed = speed;
    }

    public void setOnMarqueeCompleteListener(OnMarqueeCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        offset = 0;
        finished = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth = getPaint().measureText(getText() == null ? "" : getText().toString());
        float room = getWidth() - getPaddingLeft() - getPaddingRight();
        // Text that fits never scrolls and never calls the listener.
        if (textWidth <= room || finished) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        canvas.translate(-offset, 0);
        super.onDraw(canvas);
        canvas.restore();
        offset += speed;
        // For example, 600 px of text at speed 2 finishes after 300 frames.
        if (offset >= textWidth) {
            finished = true;
            offset = 0;
            if (listener != null) {
                listener.onMarqueeComplete();
            }
        }
        // Only the scrolling path schedules the next frame, so drawing stops once the scroll has
        // finished.
        postInvalidateOnAnimation();
    }

    public interface OnMarqueeCompleteListener {
        void onMarqueeComplete();
    }
}
