/*
 * Static helpers that style Android views: they build GradientDrawable backgrounds from colour
 * resources or colour strings, with solid fills, linear gradients, borders and per-corner radii,
 * and they colour matching substrings of a TextView with the app theme colour. Most background
 * builders follow the same steps: create a drawable, set its shape, resolve colours, set stroke
 * and fill, convert dp radii to pixels, then attach the result to the view or return it. The
 * create* family routes through the private createGradientDrawable overloads. The theme colour
 * strings come from AppData and are parsed with Color.parseColor.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.ui.menu.TextDrawable;
import com.drabetro.common.StringUtils;

import java.util.List;

public class ViewUtils {
    public static void setNewsItemDrabeTroStyleBackground(Context context, View v) {
        // Border and fill share one colour resource and the border width is 0, so no outline
        // shows; a radius of 0 leaves square corners.
        setBackground(context, v, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 0);
    }

    public static void setNewsItemCardStyleBackground(Context context, View v) {
        // Same colour for border and fill, with 10dp corners, which gives the card look that the
        // DrabeTro item style does not have.
        setBackground(context, v, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, 10);
    }

    public static void setNewsWidgetDrabeTroStyleBackground(Context context, View view) {
        setBackground(context, view, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 0);
    }

    public static void setNewsWidgetCardStyleBackground(Context context, View view) {
        setBackground(context, view, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, 0);
    }

    /**
     * 黑白
     *
     * @param view
     */
    public static void setBlackMode(View view) {
        // A saturation of 0 maps each pixel to grey. The filter is applied through the paint of a
        // hardware layer, so it covers the view and all its children.
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 取消黑白
     *
     * @param view
     */
    public static void setBlackModeCancel(View view) {
        // A new ColorMatrix is the identity matrix, so this paint leaves colours unchanged. The
        // view keeps a hardware layer rather than going back to no layer.
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void setBackground(Context context, View v, int borderWidthDp, int borderColor, int fillColor, int radiusDp) {
        // Shape 0 is GradientDrawable.RECTANGLE.
        setBackground(context, v, borderWidthDp, borderColor, fillColor, radiusDp, 0);
    }


    public static void setBackground(Context context, View v, int borderWidthDp, int borderColor, int fillColor, int radiusDp, int shape) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(shape);
        // Values of 0 or more are treated as colour resource ids and resolved against the context.
        // Negative values are used as ARGB ints directly; for example, opaque black 0xFF000000 is
        // negative as an int. An ARGB value with alpha below 0x80 is non-negative, so it would go
        // down the resource lookup path.
        if (borderColor >= 0)
            borderColor = ContextCompat.getColor(context, borderColor);
        // setStroke takes pixels, so borderWidthDp is used here as a raw pixel width, with no dp
        // conversion.
        bg.setStroke(borderWidthDp, borderColor);
        if (fillColor >= 0)
            fillColor = ContextCompat.getColor(context, fillColor);
        bg.setColor(fillColor);
        // The radius is converted from dp to px with the display density; for example, 10dp at
        // density 2.0 becomes 20px.
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, context.getResources().getDisplayMetrics()));
        // A null view is allowed; the drawable is then built and discarded.
        if (v != null) {
            v.setBackground(bg);
        }
    }

    /**
     * Builds the same drawable as the seven-argument setBackground but returns it instead of
     * attaching it, so the caller can reuse it or wrap it.
     */
    public static Drawable getBackgroundDrawable(Context context, int borderWidthDp, int borderColor, int fillColor, int radiusDp, int shape) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(shape);
        if (borderColor >= 0)
            borderColor = ContextCompat.getColor(context, borderColor);
        bg.setStroke(borderWidthDp, borderColor);
        if (fillColor >= 0)
            fillColor = ContextCompat.getColor(context, fillColor);
        bg.setColor(fillColor);
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, context.getResources().getDisplayMetrics()));
        return bg;
    }

    public static TextDrawable getBackgroundDrawableWithText(Context context, String text, int borderWidthDp, int borderColor, int fillColor, int radiusDp, int shape) {
        // The text goes into a TextDrawable. The radius is converted to pixels before it is passed
        // on, while the border width is passed on as given. The same sign rule for resource ids
        // and raw colours applies to both colours.
        TextDrawable bg = new TextDrawable(text);
        bg.setBorderWidth(borderWidthDp);
        if (borderColor >= 0)
            borderColor = ContextCompat.getColor(context, borderColor);
        bg.setBorderColor(borderColor);
        bg.setBorderRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, context.getResources().getDisplayMetrics()));
        if (fillColor >= 0)
            fillColor = ContextCompat.getColor(context, fillColor);
        bg.setBackgroundColor(fillColor);
        return bg;
    }

    public static void setBackground(Context context, View v, int borderWidthDp, String borderColor, String fillColor, int radiusDp) {
        // If either colour string is empty, the method returns before touching the view, so any
        // existing background stays in place.
        if (StringUtils.isEmpty(borderColor)) {
            return;
        }
        if (StringUtils.isEmpty(fillColor)) {
            return;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(0);
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException on a string it cannot parse.
        bg.setStroke(borderWidthDp, Color.parseColor(borderColor));
        bg.setColor(Color.parseColor(fillColor));
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, context.getResources().getDisplayMetrics()));
        v.setBackground(bg);
    }

    public static void setBackground(TextView textView, int borderWidthDp, String borderColor, String textColor, int radiusDp) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(0);
        bg.setStroke(borderWidthDp, Color.parseColor(borderColor));
        textView.setBackground(bg);
        textView.setTextColor(Color.parseColor(textColor));
        // The view ends up with this rounded rectangle, filled and stroked with borderColor at
        // stroke width 0. Here radiusDp goes into a pixel-based radius with no conversion.
        textView.setBackground(createRectangleGradientDrawableWithBorder(radiusDp, Color.parseColor(borderColor), Color.parseColor(borderColor), 0));
    }

    public static void setBackground(Context context, TextView textView, int radiusDp) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(0);

        // AppData.getThemeColor is read twice, and each value is parsed again with parseColor.
        bg.setColor(Color.parseColor(AppData.getThemeColor(context)));
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, context.getResources().getDisplayMetrics()));
        textView.setBackground(bg);
        int colors = Color.parseColor(AppData.getThemeColor(context));
        // This last background is the one that stays: a rounded rectangle filled with the theme
        // colour. Its radius is radiusDp taken as pixels, while the drawable set just above
        // converted it to dp.
        textView.setBackground(createRectangleGradientDrawableWithBorder(radiusDp, colors, colors, 0));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * No orientation is set, so the gradient runs in GradientDrawable's default direction across
     * the colours in array order.
     */
    public static void setLinearGradientBackground(View v, int[] colors) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColors(colors);
        bg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The intrinsic size comes from the view's current width and height, which are both 0 if
        // the view has not been laid out yet.
        bg.setSize(v.getWidth(), v.getHeight());
        v.setBackground(bg);
    }

    public static void setLinearGradientCornerBackground(Context context, View v, int[] colors, int topLeftRadiusDp, int topRightRadiusDp, int bottomLeftRadiusDp, int bottomRightRadiusDp) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColors(colors);
        bg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        bg.setSize(v.getWidth(), v.getHeight());
        // setCornerRadii needs eight values: an x and y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left. So bottomRightRadiusDp fills slots 4 and
        // 5, even though the parameter list names bottom-left first.
        float[] corner = new float[]{
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topLeftRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topLeftRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topRightRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topRightRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomRightRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomRightRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomLeftRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomLeftRadiusDp, context.getResources().getDisplayMetrics())
        };
        bg.setCornerRadii(corner);
        v.setBackground(bg);
    }


    /**
     * The only difference from setLinearGradientCornerBackground is an explicit TOP_BOTTOM
     * orientation, so the first colour is at the top.
     */
    public static void setLinearGradientCornerOrientationBackground(Context context, View v, int[] colors, int topLeftRadiusDp, int topRightRadiusDp, int bottomLeftRadiusDp, int bottomRightRadiusDp) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColors(colors);
        bg.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        bg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        bg.setSize(v.getWidth(), v.getHeight());
        float[] corner = new float[]{
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topLeftRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topLeftRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topRightRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topRightRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomRightRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomRightRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomLeftRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomLeftRadiusDp, context.getResources().getDisplayMetrics())
        };
        bg.setCornerRadii(corner);
        v.setBackground(bg);
    }


    /**
     * Uses the same resource id or raw colour rule as the shorter overloads, and per-corner dp
     * radii laid out as described for the gradient variants. Unlike the seven-argument overload,
     * it does not check v for null.
     */
    public static void setBackground(Context context, View v, int borderWidthDp, int borderColor, int fillColor, int topLeftRadiusDp, int topRightRadiusDp, int bottomLeftRadiusDp, int bottomRightRadiusDp, int shape) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(shape);
        if (borderColor >= 0)
            borderColor = ContextCompat.getColor(context, borderColor);
        bg.setStroke(borderWidthDp, borderColor);
        if (fillColor >= 0)
            fillColor = ContextCompat.getColor(context, fillColor);
        bg.setColor(fillColor);
        float[] corner = new float[]{
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topLeftRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topLeftRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topRightRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topRightRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomRightRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomRightRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomLeftRadiusDp, context.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomLeftRadiusDp, context.getResources().getDisplayMetrics())
        };
        bg.setCornerRadii(corner);
        v.setBackground(bg);
    }

    /**
     * 实心圆角矩形，单色渐变（线性渐变）,带圆角
     */
    public static GradientDrawable createRectangleGradientDrawable(float angle, int colors) {
        // Passing the same colour twice gives an even, solid-looking fill through the gradient
        // path. Width and height of -1 leave the drawable without an intrinsic size, so it takes
        // on the bounds of whatever holds it.
        return createGradientDrawable(0, angle, -1, -1, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colors, colors});
    }

    /**
     * 实心圆角矩形，多色渐变（线性渐变）,带圆角
     */
    public static GradientDrawable createRectangleGradientDrawable(float angle, int[] colors, GradientDrawable.Orientation orientation) {
        // angle is the corner radius in pixels, applied to all four corners.
        return createGradientDrawable(0, angle, -1, -1, orientation, colors);
    }

    /**
     * 实心圆角矩形，单色渐变（线性渐变）,分别指定各个圆角
     *
     * @param corner 圆角半径，每个角两个值：左上，右上，右下，左下
     */
    public static GradientDrawable createRectangleGradientDrawable(float[] corner, int colors) {
        // corner is passed to setCornerRadii unchanged, so it must hold eight values.
        return createGradientDrawable(0, corner, -1, -1, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colors, colors}, null);
    }

    /**
     * 圆角边框矩形
     *
     * @param corner      左上，右上，右下，左下
     * @param strokeColor 边框颜色
     * @param fillColor   填充颜色
     * @param strokeWidth 边框线的宽度px
     */
    public static GradientDrawable createRectangleGradientDrawableWithBorder(float[] corner, int strokeColor, int fillColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        // -1 is the marker for "no fill". It also equals opaque white (0xFFFFFFFF), so white can
        // never be set as a fill through this method.
        if (fillColor != -1) {
            drawable.setColor(fillColor);
        }
        drawable.setCornerRadii(corner);
        // The stroke is applied after the radii, so the border follows the rounded outline. A
        // strokeWidth of 0 gives no visible border.
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * 圆角边框矩形
     *
     * @param corner      圆角半径
     * @param strokeColor 边框颜色
     * @param fillColor   填充颜色
     * @param strokeWidth 边框线的宽度px
     */
    public static GradientDrawable createRectangleGradientDrawableWithBorder(float corner, int strokeColor, int fillColor, int strokeWidth) {
        // Spreads one radius into the eight x/y slots that setCornerRadii expects.
        float[] corners = new float[]{corner, corner, corner, corner, corner, corner, corner, corner};
        return createRectangleGradientDrawableWithBorder(corners, strokeColor, fillColor, strokeWidth);
    }

    /**
     * 实心圆，多色渐变（线性渐变）
     */
    public static GradientDrawable createCircleGradientDrawable(int width, int height, int[] colors, GradientDrawable.Orientation orientation) {
        // Shape 1 is GradientDrawable.OVAL. With no corner array, the oval keeps its natural
        // outline.
        return createGradientDrawable(1, null, width, height, orientation, colors, null);
    }

    /**
     * 渐变图形，四个圆角相同
     */
    private static GradientDrawable createGradientDrawable(int shape, float angle, int width, int height, GradientDrawable.Orientation orientation, int[] colors) {
        // Repeats the single radius into all eight slots before delegating.
        return createGradientDrawable(shape, new float[]{angle, angle, angle, angle, angle, angle, angle, angle}, width, height, orientation, colors, null);
    }

    /**
     * 渐变图形，可选圆角和边框
     *
     * @param strokeInfo [边框宽度，边框颜色]
     */
    private static GradientDrawable createGradientDrawable(int shape, float[] corner, int width, int height, GradientDrawable.Orientation orientation, int[] colors, int[] strokeInfo) {
        GradientDrawable drawable = new GradientDrawable();
        // The orientation is set before the colours; a null colours array leaves the drawable with
        // no fill at all.
        drawable.setOrientation(orientation);
        if (colors != null) {
            drawable.setColors(colors);
        }
        if (strokeInfo != null) {
            // strokeInfo[0] is the width in pixels and strokeInfo[1] is the colour, so the array
            // needs at least two entries.
            drawable.setStroke(strokeInfo[0], strokeInfo[1]);
        }
        drawable.setShape(shape);
        if (corner != null) {
            drawable.setCornerRadii(corner);
        }
        // When width or height is -1, the drawable has no intrinsic size in that dimension.
        drawable.setSize(width, height);
        return drawable;
    }

    /**
     * 圆形带边框
     */
    public static GradientDrawable createCircleGradientDrawableWidthBorder(int radius, int color, int strokeWidth) {
        // radius is used as both the intrinsic width and the intrinsic height. No colours are
        // passed, so the circle has a border only and no fill.
        return createGradientDrawable(1, null, radius, radius, GradientDrawable.Orientation.LEFT_RIGHT, null, new int[]{strokeWidth, color});
    }


    public static void setTitleHighLight(TextView textView, String target, boolean alpha) {
        // The method does nothing when the view is null, the target is empty, or the text is
        // empty.
        if (textView == null || StringUtils.isEmpty(target) || StringUtils.isEmpty(textView.getText().toString())) {
            return;
        }
        String titleString = textView.getText().toString();
        if (!titleString.contains(target)) {
            return;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(titleString);
        // Only the first occurrence is coloured, because the span comes from indexOf. For example,
        // title "Hello world" with target "world" gives a span from 6 to 11.
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right at the end of the match take on the
        // colour.
        style.setSpan(new ForegroundColorSpan(Color.parseColor(alpha ? AppData.getThemeColorWithAlpha50(textView.getContext()) : AppData.getThemeColor(textView.getContext()))), titleString.indexOf(target), titleString.indexOf(target) + target.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(style);
    }

    public static void setTitleHighLight(TextView textView, List<String> targetList, boolean alpha) {
        if (targetList == null || targetList.isEmpty()) {
            return;
        }
        // Unlike the single-target overload, this one does not check textView for null. The spans
        // always use the full theme colour, whatever the alpha argument is.
        String titleString = textView.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(titleString);
        for (int i = 0; i < targetList.size(); i++) {
            String target = targetList.get(i);
            if (StringUtils.isEmpty(target) || !titleString.contains(target)) {
                continue;
            }
            // Each target colours only its first occurrence. When two targets overlap, both spans
            // stay, and the one added later is drawn on top.
            style.setSpan(new ForegroundColorSpan(Color.parseColor(AppData.getThemeColor(textView.getContext()))), titleString.indexOf(target), titleString.indexOf(target) + target.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // setText runs even when no target matched, which replaces the text with an unstyled copy
        // of the same string.
        textView.setText(style);
    }


    public static void setContentHighLight(TextView textView, List<String> targetList) {
        if (targetList == null || targetList.isEmpty()) {
            return;
        }
        String titleString = textView.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(titleString);
        for (int i = 0; i < targetList.size(); i++) {
            String target = targetList.get(i);
            if (StringUtils.isEmpty(target)) {
                continue;
            }
            if (titleString.contains(target)) {
                // The theme colour is read and parsed again for each target that matches.
                style.setSpan(new ForegroundColorSpan(Color.parseColor(AppData.getThemeColor(textView.getContext()))), titleString.indexOf(target), titleString.indexOf(target) + target.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        textView.setText(style);
    }

    /**
     * 将自己从父容器中移除
     *
     * @param ownerView
     */
    public static void removeSelfFromParent(View ownerView) {
        if (ownerView == null) {
            return;
        }
        // The parent is cast to ViewGroup before the null check. A view that is not attached has a
        // null parent and is left as it is.
        ViewGroup parentContainer = (ViewGroup) ownerView.getParent();
        if (parentContainer != null && parentContainer instanceof ViewGroup) {
            parentContainer.removeView(ownerView);
        }
    }

    /**
     * 获取文字的宽度（像素）
     *
     * @param text 文字内容
     * @param size 文字大小 单位为px
     * @return 文字宽度 单位为px
     */
    public static int getCharacterWidth(String text, float size) {
        // Null or empty text returns 0 before any Paint is created.
        if (null == text || "".equals(text)) return 0;
        int width = 0;
        Paint paint = new Paint();  //获取画笔
        paint.setTextSize(size);    //设置文字大小
        Rect rect = new Rect();     //矩形区域
        // getTextBounds gives the tight bounds of the drawn glyphs. The width can therefore differ
        // from Paint.measureText, which includes the spacing around the glyphs; for example,
        // leading or trailing spaces add little or nothing here.
        paint.getTextBounds(text, 0, text.length(), rect); //丈量文字所在的最小矩形，这样就可以获取宽高
        width = rect.width();
        return width;
    }

}
