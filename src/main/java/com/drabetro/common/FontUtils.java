/*
 * The size factor is kept in shared preferences under font_size and defaults to 1. getFontCategory
 * and getFontCategoryJson read it again on every call, so the next call sees a value saved by
 * setFontSize. The two text helpers are independent: one shows an icon string resource in a colour
 * resource, and the other colours an icon and a text inside one TextView with spans.
 */
package com.drabetro.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;

/**
 * The reading font size chosen by the user, kept as a factor of the standard size (1), and text
 * icons drawn from strings.
 */
public class FontUtils {

    private static final String KEY_FONT_SIZE = "font_size";

    public static float getFontSize(Context context) {
        return SharedPreferencesHelper.getInstance(context).getKeyFloatValue(KEY_FONT_SIZE, 1f);
    }

    public static void setFontSize(Context context, float fontSize) {
        SharedPreferencesHelper.getInstance(context).saveKey(KEY_FONT_SIZE, fontSize);
    }

    /**
     * The category of the current factor, put into article HTML for $FONT_SIZE: "small" below
     * standard, "standard", then "large", "extra_large" and "king_size" as the factor grows.
     */
    public static String getFontCategory(Context context) {
        float size = getFontSize(context);
        // Upper bounds are exclusive: 0.95 is standard, 1.1 is large, 1.25 is extra_large, and 1.4
        // and above is king_size; the default 1 is standard.
        if (size < 0.95f) {
            return "small";
        } else if (size < 1.1f) {
            return "standard";
        } else if (size < 1.25f) {
            return "large";
        } else if (size < 1.4f) {
            return "extra_large";
        }
        return "king_size";
    }

    /** {"fontSize": category, "scale": factor}, sent to web pages when the size changes. */
    public static JSONObject getFontCategoryJson(Context context) {
        JSONObject json = new JSONObject();
        json.put("fontSize", getFontCategory(context));
        // scale is the raw factor, for example 1.15 together with fontSize large.
        json.put("scale", getFontSize(context));
        return json;
    }

    /** Shows the icon string in the given colour resource. */
    public static void setDefaultTextIcon(Context context, TextView textView, int colorRes, int iconRes) {
        textView.setText(iconRes);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /** Shows the icon in iconColor followed by the text in textColor (both colour values). */
    public static void setTextColorAndIcon(Context context, TextView textView, int textColor, int iconColor, String icon, String text) {
        // The icon's span covers [0, icon.length) and the text's span covers the rest, so an empty
        // icon gives the whole string the text colour.
        SpannableString span = new SpannableString(icon + text);
        span.setSpan(new ForegroundColorSpan(iconColor), 0, icon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(textColor), icon.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
