/*
 * Shows a horizontally scrolling row of reporter chips, built by bindData inside a single inner
 * LinearLayout because a HorizontalScrollView holds only one child. Each chip has a circle-cropped
 * Glide avatar with a placeholder and a name in textColor. Tapping a chip starts
 * ReporterHomePageActivity through AnimationUtil. A subclass changes textColor in its constructor,
 * which works because the colour is read only while chips are being built.
 */
package com.drabetro.client.view.detail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabetro.client.R;
import com.drabetro.client.data.model.ReporterEntity;
import com.drabetro.client.ui.report.homepage.ReporterHomePageActivity;
import com.drabetro.client.utils.AnimationUtil;

import java.util.List;

/**
 * The reporters of a content in a row (avatar and name); a tap opens the reporter's page. Hidden
 * without reporters.
 */
public class DetailRelateJournalistsView extends HorizontalScrollView {

    private final LinearLayout row;
    /**
     * Read only when chips are built, so a later change leaves names that already exist in their
     * old colour.
     */
    protected int textColor;

    public DetailRelateJournalistsView(Context context) {
        this(context, null);
    }

    public DetailRelateJournalistsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        // The only direct child of the scroll view; bindData clears and fills this row, never the
        // scroll view itself.
        addView(row);
        textColor = ContextCompat.getColor(context, R.color.secondText);
    }

    public void bindData(List<ReporterEntity> list) {
        row.removeAllViews();
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int size = getResources().getDimensionPixelSize(R.dimen.qb_px_24);
        int pad = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        for (ReporterEntity reporter : list) {
            LinearLayout item = new LinearLayout(getContext());
            item.setGravity(Gravity.CENTER_VERTICAL);
            // Vertical padding is half the horizontal padding. If qb_px_10 were 20 px, for
            // example, a chip would get 20 px at the sides and 10 px above and below.
            item.setPadding(pad, pad / 2, pad, pad / 2);
            ImageView avatar = new ImageView(getContext());
            Glide.with(getContext()).load(reporter.avatar).apply(RequestOptions.circleCropTransform())
                    .placeholder(R.mipmap.default_user_icon).into(avatar);
            item.addView(avatar, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(getContext());
            name.setText(reporter.name);
            name.setTextColor(textColor);
            name.setPadding(pad / 2, 0, 0, 0);
            item.addView(name);
            item.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), ReporterHomePageActivity.class);
                // The reporter is passed to the page only as its uuid, under the key "uuid".
                intent.putExtra("uuid", reporter.uuid);
                AnimationUtil.setActivityAnimation(getContext(), intent, 0);
            });
            row.addView(item);
        }
    }
}
