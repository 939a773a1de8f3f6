/*
 * Clips a blur view to a rectangle whose four corners can each have their own radius, read once
 * from layout attributes when the view is built. Each draw call builds a rounded path over the
 * whole view and clips the canvas to it before the blurred content is drawn.
 */
package com.drabetro.client.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import com.drabetro.client.R

import eightbitlab.com.blurview.BlurView

class RoundedBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BlurView(context, attrs, defStyle) {

    private var cornerRadiusTopLeft = 0f
    private var cornerRadiusTopRight = 0f
    private var cornerRadiusBottomLeft = 0f
    private var cornerRadiusBottomRight = 0f

    init {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.RoundedBlurView)
        // A missing attribute gives 0, which leaves that corner square.
        cornerRadiusTopLeft = a.getDimension(R.styleable.RoundedBlurView_radiusTopLeft, 0f)
        cornerRadiusTopRight = a.getDimension(R.styleable.RoundedBlurView_radiusTopRight, 0f)
        cornerRadiusBottomLeft = a.getDimension(R.styleable.RoundedBlurView_radiusBottomLeft, 0f)
        cornerRadiusBottomRight = a.getDimension(R.styleable.RoundedBlurView_radiusBottomRight, 0f)
        a.recycle()
    }

    override fun draw(canvas: Canvas) {
        val path = Path()
        // Path expects the radii clockwise: top-left, top-right, bottom-right, bottom-left
        val radii = floatArrayOf(
            cornerRadiusTopLeft, cornerRadiusTopLeft,
            cornerRadiusTopRight, cornerRadiusTopRight,
            cornerRadiusBottomRight,cornerRadiusBottomRight,
            cornerRadiusBottomLeft,cornerRadiusBottomLeft
        )
        path.addRoundRect(RectF(0F, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        // The clip has to be set before super.draw so that both the blur and the children are
        // drawn only inside the rounded shape.
        canvas.clipPath(path)
        super.draw(canvas)
    }
}
