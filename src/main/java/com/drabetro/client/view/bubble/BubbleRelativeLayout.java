/*
 * A RelativeLayout that paints its own background in onDraw before its children draw. The
 * background is a rounded box inset by leg on every side, plus a triangular leg in that margin on
 * the chosen side, all filled with one dark translucent paint. setBubbleParams picks the side and
 * the leg's position along it, then asks for a redraw.
 */
package com.drabetro.client.view.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A speech bubble around its content: a dark rounded box with a leg on one side pointing at the
 * anchor, offset (px) along that side.
 */
public class BubbleRelativeLayout extends RelativeLayout {

    public enum BubbleLegOrientation {
        TOP, LEFT, RIGHT, BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private final float leg;
    private final float radius;
    private BubbleLegOrientation orientation = BubbleLegOrientation.LEFT;
    private float offset;

    public BubbleRelativeLayout(Context context) {
        this(context, null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        leg = 8 * density;
        radius = 6 * density;
        paint.setColor(0xE6333333);
        // ViewGroups skip onDraw by default, so without this call the bubble would never be
        // painted.
        setWillNotDraw(false);
        int pad = (int) leg;
        // Padding equal to the leg keeps children inside the box and off the margin where the leg
        // is drawn. It replaces any padding set in XML.
        setPadding(pad, pad, pad, pad);
    }

    public void setBubbleParams(BubbleLegOrientation orientation, float offset) {
        this.orientation = orientation;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The box leaves a margin of leg on every side, so the leg fits inside the view's bounds
        // whichever side it is on.
        box.set(leg, leg, getWidth() - leg, getHeight() - leg);
        path.reset();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        float w = getWidth();
        float h = getHeight();
        switch (orientation) {
            case TOP:
                // A direction of -1 makes the tip point away from the box: up here, from y = leg
                // to y = 0, and left in the default case.
                triangle(clamp(offset, w), leg, -1, true);
                break;
            case BOTTOM:
                triangle(clamp(offset, w), h - leg, 1, true);
                break;
            case RIGHT:
                triangle(w - leg, clamp(offset, h), 1, false);
                break;
            default:
                triangle(leg, clamp(offset, h), -1, false);
                break;
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    private float clamp(float value, float size) {
        // An offset of zero or less centres the leg on its side. The result is then held at least
        // leg + radius from both ends, so the leg never sits on a rounded corner. For example,
        // with a width of 200, leg 8 and radius 6, the range is 14 to 186, so an offset of 300
        // becomes 186.
        float at = value > 0 ? value : size / 2;
        return Math.max(leg + radius, Math.min(size - leg - radius, at));
    }

    /**
     * Adds a closed triangle whose base, 2 × leg wide, lies on the box edge centred at (x, y),
     * with its tip leg away in the given direction. horizontalEdge selects the top or bottom edge
     * rather than the left or right one.
     */
    private void triangle(float x, float y, int direction, boolean horizontalEdge) {
        Path tip = new Path();
        if (horizontalEdge) {
            tip.moveTo(x - leg, y);
            tip.lineTo(x, y + direction * leg);
            tip.lineTo(x + leg, y);
        } else {
            tip.moveTo(x, y - leg);
            tip.lineTo(x + direction * leg, y);
            tip.lineTo(x, y + leg);
        }
        tip.close();
        path.addPath(tip);
    }
}
