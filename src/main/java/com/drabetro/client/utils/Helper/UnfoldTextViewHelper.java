/*
 * Measures title plus text with a StaticLayout at the view's text width and paint, and sets either
 * the whole string or a cut one ending in "…". The bold title span is applied by setSpan to
 * whatever is shown.
 */
package com.drabetro.client.utils.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * A description that folds to two lines (the page's "open" button unfolds it); a title in front
 * of it is bold.
 */
public class UnfoldTextViewHelper {

    private static final int MAX_LINES = 2;
    /**
     * Characters given up at the fold for the ellipsis and the "open" button beside it.
     */
    private static final int BUTTON_ROOM = 6;

    private static UnfoldTextViewHelper instance;
    private Context context;

    public static UnfoldTextViewHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UnfoldTextViewHelper();
        }
        // Only the application context is kept, so the shared instance does not hold on to a
        // screen.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public boolean getRetractContent(TextView textView, String text) {
        return getRetractContent(textView, null, text);
    }

    /**
     * Shows title + text folded to two lines; true when it had to be folded.
     */
    public boolean getRetractContent(TextView textView, String title, String text) {
        String full = (title == null ? "" : title) + (text == null ? "" : text);
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // A view not yet laid out has width 0, so the screen width is used instead and the fold
        // may differ from the final layout.
        if (width <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels
                    - textView.getPaddingLeft() - textView.getPaddingRight();
        }
        // The width is held at least 1 because a layout needs a positive width.
        StaticLayout layout = StaticLayout.Builder.obtain(full, 0, full.length(), textView.getPaint(), Math.max(1, width)).build();
        if (layout.getLineCount() <= MAX_LINES) {
            setSpan(textView, title, full);
            return false;
        }
        // Example: if the second line ends at character 80, the text keeps 74 characters plus "…";
        // a fold shorter than 6 characters keeps none.
        int end = Math.max(0, layout.getLineEnd(MAX_LINES - 1) - BUTTON_ROOM);
        setSpan(textView, title, full.substring(0, end) + "…");
        return true;
    }

    public static void setSpan(TextView textView, String full) {
        setSpan(textView, null, full);
    }

    /**
     * Shows full with its leading title in bold.
     */
    public static void setSpan(TextView textView, String title, String full) {
        SpannableString span = new SpannableString(full == null ? "" : full);
        if (title != null && !title.isEmpty() && span.length() > 0) {
            // When the text was cut inside the title, the bold range stops at the text's end.
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(title.length(), span.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }
}
