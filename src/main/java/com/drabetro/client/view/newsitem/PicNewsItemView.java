/*
 * Builds a news feed row in code and fills it from a NewsItemEntity. initView asks thumbStyle
 * several times to choose the layout. THUMB_RIGHT puts the text column on the left and one 4:3
 * picture on the right. THUMB_BIG and THUMB_THREE stack the title, a picture row and the source
 * line, with either one 16:9 picture or three equal ones. bindData then sets the title, read
 * state, source and date, and loads each picture slot from the entity's thumb or gallery.
 */
package com.drabetro.client.view.newsitem;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.IsReadUtil;
import com.drabetro.client.view.BaseNewsItemView;

/**
 * A feed item built in code: title (R.id.tvTitle), pictures in R.id.rlThumb (the first is
 * R.id.ivThumb) and a line of source and time. The subclass picks where the pictures go.
 */
public abstract class PicNewsItemView extends BaseNewsItemView<NewsItemEntity> {

    /**
     * These are the values thumbStyle may return, and they decide orientation, slot count and
     * picture height.
     */
    protected static final int THUMB_RIGHT = 1;
    protected static final int THUMB_BIG = 2;
    protected static final int THUMB_THREE = 3;

    protected TextView tvTitle;
    protected TextView tvSource;
    protected TextView tvTime;
    protected RelativeLayout rlThumb;
    protected ImageView[] thumbs;

    public PicNewsItemView(Context context) {
        super(context);
    }

    public PicNewsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * THUMB_RIGHT, THUMB_BIG or THUMB_THREE; called from the constructor.
     */
    protected abstract int thumbStyle();

    @Override
    protected void initView(Context context) {
        int pad = getResources().getDimensionPixelSize(R.dimen.qb_px_12);
        LinearLayout root = new LinearLayout(context);
        // thumbStyle is called several times here, so it must return the same value each time; the
        // subclasses return constants.
        root.setOrientation(thumbStyle() == THUMB_RIGHT ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        LinearLayout text = new LinearLayout(context);
        text.setOrientation(LinearLayout.VERTICAL);
        tvTitle = new TextView(context);
        // The ids let lookups by id find the title, the picture block and the first picture.
        tvTitle.setId(R.id.tvTitle);
        tvTitle.setMaxLines(2);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.primaryText));
        text.addView(tvTitle);
        LinearLayout info = new LinearLayout(context);
        tvSource = infoText(context);
        tvTime = infoText(context);
        info.addView(tvSource);
        info.addView(tvTime);

        rlThumb = new RelativeLayout(context);
        rlThumb.setId(R.id.rlThumb);
        // Only THUMB_THREE gets three slots; the other styles get one.
        int count = thumbStyle() == THUMB_THREE ? 3 : 1;
        thumbs = new ImageView[count];
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < count; i++) {
            thumbs[i] = new ImageView(context);
            thumbs[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i == 0) {
                thumbs[i].setId(R.id.ivThumb);
            }
            // Zero width with weight 1 shares the row equally, and every slot after the first
            // starts a third of the padding after the one before it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMarginStart(i == 0 ? 0 : pad / 3);
            row.addView(thumbs[i], params);
        }
        // This is the width inside the row's padding. For example, a 1080 px screen with qb_px_12
        // at 36 px gives 1008.
        int screen = getResources().getDisplayMetrics().widthPixels - 2 * pad;
        if (thumbStyle() == THUMB_RIGHT) {
            int width = screen / 3;
            // For example, 1008 / 3 gives a box 336 px wide and 252 px high, which is 4:3.
            rlThumb.addView(row, new RelativeLayout.LayoutParams(width, width * 3 / 4));
            // In this style the source line goes under the title, inside the text column.
            root.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            text.addView(info);
            LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            thumbParams.setMarginStart(pad);
            root.addView(rlThumb, thumbParams);
        } else {
            // For a 1008 px width, THUMB_BIG gets 1008 * 9 / 16 = 567 px. THUMB_THREE gets 1008 /
            // 3 * 3 / 4 = 252 px, the same height as the side picture.
            int height = thumbStyle() == THUMB_BIG ? screen * 9 / 16 : screen / 3 * 3 / 4;
            rlThumb.addView(row, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
            root.addView(text);
            LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            thumbParams.topMargin = pad / 2;
            root.addView(rlThumb, thumbParams);
            // In the stacked styles the source line goes below the pictures.
            root.addView(info);
        }
        addView(root);
    }

    private TextView infoText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(ContextCompat.getColor(context, R.color.quaternaryText));
        textView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_6), getResources().getDimensionPixelSize(R.dimen.qb_px_10), 0);
        return textView;
    }

    @Override
    public void bindData(NewsItemEntity entity) {
        tvTitle.setText(entity.title);
        IsReadUtil.setTitleIsRead(getContext(), entity.isRed, tvTitle);
        NewsItemStyle.setSource(tvSource, entity);
        NewsItemStyle.setDate(tvTime, entity, getContext());
        for (int i = 0; i < thumbs.length; i++) {
            // One-slot styles use entity.thumb. For three slots the gallery entry replaces it when
            // one exists, preferring the entry's thumb over its url.
            String url = i == 0 ? entity.thumb : null;
            if (thumbs.length > 1 && entity.gallery != null && i < entity.gallery.size()) {
                url = entity.gallery.get(i).thumb != null ? entity.gallery.get(i).thumb : entity.gallery.get(i).url;
            }
            // A later slot without a URL becomes INVISIBLE rather than GONE, so the other pictures
            // keep a third of the width each. The first slot always stays visible.
            thumbs[i].setVisibility(url == null && i > 0 ? View.INVISIBLE : View.VISIBLE);
            Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.icon_default_4_3).into(thumbs[i]);
        }
    }
}
