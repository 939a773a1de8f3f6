/*
 * Builds a title bar entirely in code as a RelativeLayout of three parts: a left group with back
 * and close, a right group with a text, "finish", next and more, and a single-line title between
 * them. Every item except back and the title starts hidden; callers reveal them through the show
 * methods, through getRightTextView or by setting visibility on the returned views. setThemeColor
 * recolours all items at once.
 */
package com.drabetro.client.view.title;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;

/**
 * A page's title bar: back (closes the page unless a listener is set), close (for web pages), the
 * centred title, and at the right a text, a "finish" text, a next and a more button, each hidden
 * until the page shows it.
 */
public class TitleView extends RelativeLayout {

    private final ImageView ivBack;
    private final ImageView ivCloseWeb;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final TextView tvFinish;
    private final TextView tvNext;
    private final ImageView ivMore;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One height serves as the bar's minimum height, the height of each group and both sides
        // of each icon, so the icons are square tap areas.
        int height = getResources().getDimensionPixelSize(R.dimen.qb_px_44);
        int pad = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        setMinimumHeight(height);
        int textColor = ContextCompat.getColor(context, R.color.primaryText);

        LinearLayout left = new LinearLayout(context);
        // Generated ids are needed because the title's END_OF and START_OF rules refer to the two
        // groups by id.
        left.setId(View.generateViewId());
        left.setGravity(Gravity.CENTER_VERTICAL);
        ivBack = icon(context, R.mipmap.iv_back, pad);
        ivBack.setOnClickListener(v -> {
            // The page closes only when the view's context is itself an Activity; with a wrapped
            // context the tap does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        left.addView(ivBack, new LinearLayout.LayoutParams(height, height));
        ivCloseWeb = icon(context, R.drawable.dkplayer_ic_close, pad);
        ivCloseWeb.setVisibility(GONE);
        // It finishes the page like back does, but setOnBackBtnClickListener does not replace it.
        ivCloseWeb.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        left.addView(ivCloseWeb, new LinearLayout.LayoutParams(height, height));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_START);
        addView(left, leftParams);

        LinearLayout right = new LinearLayout(context);
        right.setId(View.generateViewId());
        right.setGravity(Gravity.CENTER_VERTICAL);
        tvRight = text(context, textColor, 14, pad);
        tvRight.setVisibility(GONE);
        // The texts are added without layout params, so each takes the horizontal LinearLayout's
        // default wrap-content size; the order of the adds is the left-to-right order: right text,
        // finish, next, more.
        right.addView(tvRight);
        tvFinish = text(context, textColor, 14, pad);
        tvFinish.setText(R.string.finish);
        tvFinish.setVisibility(GONE);
        right.addView(tvFinish);
        tvNext = text(context, textColor, 14, pad);
        tvNext.setText(R.string.next_article);
        tvNext.setVisibility(GONE);
        right.addView(tvNext);
        ivMore = icon(context, R.mipmap.iv_more, pad);
        ivMore.setVisibility(GONE);
        right.addView(ivMore, new LinearLayout.LayoutParams(height, height));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(right, rightParams);

        tvTitle = text(context, textColor, 17, 0);
        tvTitle.setSingleLine();
        // Single line with an end ellipsis keeps a long title inside the space between the groups.
        tvTitle.setEllipsize(android.text.TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.addRule(END_OF, left.getId());
        // END_OF and START_OF bound the title between the two groups, so the ellipsis applies
        // before it would overlap them.
        titleParams.addRule(START_OF, right.getId());
        addView(tvTitle, titleParams);
    }

    /**
     * The padding insets the image inside its square slot, for example qb_px_10 on each side of a
     * qb_px_44 slot.
     */
    private static ImageView icon(Context context, int res, int pad) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(res);
        imageView.setPadding(pad, pad, pad, pad);
        return imageView;
    }

    /**
     * The size is in dp, so it ignores the user's font scale; the padding is horizontal only.
     */
    private static TextView text(Context context, int color, int sizeDp, int pad) {
        TextView textView = new TextView(context);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(pad, 0, pad, 0);
        return textView;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    /**
     * Title, texts and icons in one colour (a colour resource).
     */
    public void setThemeColor(int colorRes) {
        // colorRes must be a colour resource id; a raw colour int fails the resource lookup.
        int color = ContextCompat.getColor(getContext(), colorRes);
        tvTitle.setTextColor(color);
        tvRight.setTextColor(color);
        tvFinish.setTextColor(color);
        tvNext.setTextColor(color);
        // setColorFilter with a colour int tints with SRC_ATOP, so every opaque pixel of the icon
        // takes the colour.
        ivBack.setColorFilter(color);
        ivCloseWeb.setColorFilter(color);
        ivMore.setColorFilter(color);
    }

    public ImageView getBackView() {
        return ivBack;
    }

    public ImageView getCloseWebView() {
        return ivCloseWeb;
    }

    public TextView getCenterTextView() {
        return tvTitle;
    }

    public TextView getRightTextView() {
        // Calling this getter also shows the text, even when the caller only wants to read it.
        tvRight.setVisibility(VISIBLE);
        return tvRight;
    }

    public ImageView getMoreView() {
        return ivMore;
    }

    public TextView getNextView() {
        return tvNext;
    }

    public void showNextView() {
        tvNext.setVisibility(VISIBLE);
    }

    public void hideNextView() {
        tvNext.setVisibility(GONE);
    }

    public void showTvFinish(boolean show) {
        tvFinish.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnTvFinishClickListener(OnClickListener listener) {
        tvFinish.setOnClickListener(listener);
    }

    public void setOnBackBtnClickListener(OnClickListener listener) {
        // This replaces the default finish; passing null leaves the back button doing nothing.
        ivBack.setOnClickListener(listener);
    }
}
