/*
 * Builds and styles a horizontal strip of tab titles over a ViewPager, one title per MenuEntity in
 * the list given to init. init stores the context, list and pager, then creates the inner adapter
 * and a CommonNavigator whose onSelected/onDeselected overrides recolour titles, installs that
 * navigator and hands this view and the pager to ViewPagerHelper.bind. The adapter builds each
 * title from the shared colour, size and typeface fields and swaps in a Glide-loaded logo when the
 * entry has one, while the indicator line uses mShow and indicatorColor. The style methods and
 * updateTab walk the titles already built, and the page-selection path keeps position and reports
 * changes to an OnPageSelectListener.
 */
package com.drabetro.client.view.magicindicator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.widget.gridmagicindicator.MagicIndicator;
import com.drabetro.client.widget.gridmagicindicator.ViewPagerHelper;
import com.drabetro.client.widget.gridmagicindicator.buildins.UIUtil;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.CommonNavigator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * 选项卡
 */
public class TabMagicIndicator extends MagicIndicator {
    /**
     * Set only by init; the style methods and the navigator callbacks use it, so they need init to
     * have run.
     */
    private Context context;
    /**
     * Read lazily by the adapter for its count and titles, so it must be non-null whenever the
     * adapter is asked for them.
     */
    private List<MenuEntity> indicators;
    private ViewPager viewPager;
    /**
     * Index of the last selected page, starting at 0; decides which title gets the selected look
     * and whether a selection is reported.
     */
    private int position;
    private TabCommonNavigatorAdapter commonNavigatorAdapter;
    private CommonNavigator commonNavigator;
    private OnPageSelectListener listener;
    /**
     * Colour pair used by the navigator callbacks and by titles built later; changing only these
     * fields leaves existing titles as they are.
     */
    private int normalColor;
    private int selectColor;
    private int normalTextSize;
    private int selectTextSize;
    private Typeface mTypeface;
    private int indicatorColor;
    private int CUSTOM_INDEX = 2;
    /**
     * Read by getIndicator; false by default, which hides the indicator line.
     */
    private boolean mShow = false;
    private boolean mAdjustMode;

    public TabMagicIndicator(Context context) {
        this(context, null);
    }

    public TabMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults match the look of setStyle(true); the typeface comes from the view's own
        // context because the context field is still null here.
        normalColor = ContextCompat.getColor(context, R.color.white_30);
        selectColor = Color.WHITE;
        normalTextSize = 16;
        selectTextSize = 16;
        mTypeface = TypefaceUtils.getNormalTypeface(getContext());
    }

    public void setNormalTextSize(int normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public void setSelectTextSize(int selectTextSize) {
        this.selectTextSize = selectTextSize;
    }

    /**
     * Picks the colour pair, then repaints each built title at once: the title at position gets
     * selectColor and the medium typeface, the rest get normalColor and the normal typeface.
     * Requires init, since the adapter, navigator and context field are set there.
     */
    public void setStyle(boolean isMain) {
        if (isMain) {
            normalColor = ContextCompat.getColor(context, R.color.white_30);
            selectColor = Color.WHITE;
        } else {
            normalColor = ContextCompat.getColor(context, R.color.tertiaryText);
            selectColor = ContextCompat.getColor(context, R.color.primaryText);
        }
        int count = commonNavigatorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(i);
            if (pagerTitleView instanceof SimplePagerTitleView) {
                SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) pagerTitleView;
                if (position == i) {
                    simplePagerTitleView.setTextColor(selectColor);
                    simplePagerTitleView.setTypeface(TypefaceUtils.getMediumTypeface(context));
                } else {
                    simplePagerTitleView.setTextColor(normalColor);
                    simplePagerTitleView.setTypeface(TypefaceUtils.getNormalTypeface(context));
                }
            }
        }
    }

    /**
     * Same repaint as setStyle(true), except that the title colours come from the white and
     * white_30 resources instead of from the fields just set.
     */
    public void setShortVideoStyle() {
        normalColor = ContextCompat.getColor(context, R.color.white_30);
        selectColor = Color.WHITE;
        int count = commonNavigatorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(i);
            if (pagerTitleView instanceof SimplePagerTitleView) {
                SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) pagerTitleView;
                if (position == i) {
                    simplePagerTitleView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    simplePagerTitleView.setTypeface(TypefaceUtils.getMediumTypeface(context));
                } else {
                    simplePagerTitleView.setTextColor(ContextCompat.getColor(context, R.color.white_30));
                    simplePagerTitleView.setTypeface(TypefaceUtils.getNormalTypeface(context));
                }
            }
        }
    }

    /**
     * Repaints exactly as setStyle(false) does.
     */
    public void setNormalStyle() {
        normalColor = ContextCompat.getColor(context, R.color.tertiaryText);
        selectColor = ContextCompat.getColor(context, R.color.primaryText);
        int count = commonNavigatorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(i);
            if (pagerTitleView instanceof SimplePagerTitleView) {
                SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) pagerTitleView;
                if (position == i) {
                    simplePagerTitleView.setTextColor(selectColor);
                    simplePagerTitleView.setTypeface(TypefaceUtils.getMediumTypeface(context));
                } else {
                    simplePagerTitleView.setTextColor(normalColor);
                    simplePagerTitleView.setTypeface(TypefaceUtils.getNormalTypeface(context));
                }
            }
        }
    }

    /**
     * Renames the title at tab and paints it red with the medium typeface; every other title gets
     * the tertiary colour and the normal typeface, including the one at position when tab differs
     * from it. Also leaves the fields set to the tertiary/primary pair.
     */
    public void setTabName(int tab, String title) {
        normalColor = ContextCompat.getColor(context, R.color.tertiaryText);
        selectColor = ContextCompat.getColor(context, R.color.primaryText);
        int count = commonNavigatorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(i);
            if (pagerTitleView instanceof SimplePagerTitleView) {
                SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) pagerTitleView;
                if (tab == i) {
                    simplePagerTitleView.setText(title);
                    simplePagerTitleView.setTextColor(Color.RED);
                    simplePagerTitleView.setTypeface(TypefaceUtils.getMediumTypeface(context));
                } else {
                    simplePagerTitleView.setTextColor(normalColor);
                    simplePagerTitleView.setTypeface(TypefaceUtils.getNormalTypeface(context));
                }
            }
        }

    }

    /**
     * A null item leaves everything unchanged. For the matching title it sets the name, removes
     * any logo background left by a logo load, and resizes the title to fit the measured text.
     */
    public void updateTab(int updatingPosition, MenuEntity item) {
        if (item == null) {
            return;
        }
        int count = commonNavigatorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(i);
            if (pagerTitleView instanceof SimplePagerTitleView) {
                SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) pagerTitleView;
                if (updatingPosition == i) {
                    simplePagerTitleView.setText(item.name);
                    simplePagerTitleView.getTextView().setBackground(null);
                    // The cast requires the title's layout params to be GridLayout params.
                    GridLayout.LayoutParams params = (GridLayout.LayoutParams) simplePagerTitleView.getLayoutParams();
                    TextPaint textPaint = simplePagerTitleView.getTextView().getPaint();
                    float textWidth = textPaint.measureText(item.name);
                    // Text width plus horizontal room around the title
                    int width = (int) textWidth + UIUtil.dip2px(getContext(), 25.0);
                    // Example: if the paint measures the name at 60 px and dip2px returns 50 for
                    // 25 dp, the title is set to 110 px wide with a wrap-content height.
                    params.width = width;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    simplePagerTitleView.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Must run before any style, update or selection method; it overwrites any list stored earlier
     * by notifyDataSetChanged and builds the navigator from this one.
     */
    public void init(Context context, List<MenuEntity> indicators, ViewPager viewPager) {
        this.context = context;
        this.indicators = indicators;
        this.viewPager = viewPager;
        initMagicIndicator();
    }

    /**
     * Returns this for chaining; like setNormalColor, it only affects titles built later and the
     * next select or deselect callback.
     */
    public TabMagicIndicator setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        return this;
    }

    public TabMagicIndicator setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    /**
     * Colours of the unselected and the selected titles, applied to the titles already built.
     */
    public void setTabTextColor(int normalColor, int selectColor, Activity activity) {
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        // Passes the current position back to the navigator's onPageSelected; before init the
        // navigator is null and only the fields change.
        if (commonNavigator != null) commonNavigator.onPageSelected(position);
    }

    /**
     * Read only when getIndicator builds the line, as is setIndicatorColor's value, so both must
     * be set before the indicator is created.
     */
    public void showIndicator(boolean show) {
        mShow = show;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    /**
     * The adapter reads the field on every call, so the refresh sees the new list; before init the
     * adapter is null, and init later replaces this list with its own argument.
     */
    public void notifyDataSetChanged(List<MenuEntity> indicators) {
        this.indicators = indicators;
        if (commonNavigatorAdapter != null) {
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Reports only real changes, so reselecting the current index calls super but not the
        // listener. position is updated after the check, so the comparison uses the old value; for
        // example, at 0, selecting 2 calls onPageSelect(2) and sets position to 2, and selecting 2
        // again reports nothing.
        if (listener != null && this.position != position) {
            listener.onPageSelect(position);
        }
        this.position = position;
    }

    /**
     * Moves the navigator first, then jumps the pager without animation; does nothing until init
     * has set both.
     */
    public void setCurrentItem(int position) {
        if (commonNavigator != null && viewPager != null) {
            commonNavigator.onPageSelected(position);
            viewPager.setCurrentItem(position, false);
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    private void initMagicIndicator() {
        commonNavigatorAdapter = new TabCommonNavigatorAdapter();

        // Anonymous subclass so that title colour and typeface follow selection, using the colour
        // fields as they are at call time rather than the values handed to a title when it was
        // built.
        commonNavigator = new CommonNavigator(context) {

            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                IPagerTitleView pagerTitleView = getPagerTitleView(index);
                // With no title at that index there is nothing to restyle.
                if (pagerTitleView == null)
                    return;
                if (pagerTitleView instanceof SimplePagerTitleView) {
                    SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) pagerTitleView;
                    simplePagerTitleView.setTextColor(selectColor);
                    simplePagerTitleView.setTypeface(TypefaceUtils.getMediumTypeface(context));
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                IPagerTitleView pagerTitleView = getPagerTitleView(index);
                if (pagerTitleView == null)
                    return;
                if (pagerTitleView instanceof SimplePagerTitleView) {
                    SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) pagerTitleView;
                    simplePagerTitleView.setTextColor(normalColor);
                    simplePagerTitleView.setTypeface(TypefaceUtils.getNormalTypeface(context));
                }
            }

        };
        commonNavigator.setSkimOver(true);
        commonNavigator.setIndicatorOnTop(true);
        // The navigator is fully configured before it is installed on this view and bound to the
        // pager.
        commonNavigator.setAdapter(commonNavigatorAdapter);

        setNavigator(commonNavigator);
        ViewPagerHelper.bind(this, viewPager);
    }

    public interface OnPageSelectListener {
        void onPageSelect(int position);
    }

    /**
     * Inner class so it can read the list, colours, sizes, listener and pager straight from the
     * enclosing view.
     */
    class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            // An empty list gives no titles.
            return indicators.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Each title starts as plain text in the current normal size and typeface, and gets
            // normalColor and selectColor as they are at this moment.
            final SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
            simplePagerTitleView.setNormalColor(normalColor);
            simplePagerTitleView.setSelectedColor(selectColor);
            simplePagerTitleView.setText(indicators.get(index).name);
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);

            simplePagerTitleView.setTypeface(mTypeface);

            // Horizontal padding on each side of the title; the logo width below reuses the same
            // value.
            final int padding = UIUtil.dip2px(context, 11.8);
            simplePagerTitleView.setPadding(padding, 0, padding, 0);
            // With a listener set, tapping the title that is already selected re-reports that
            // index instead of moving the pager. Any other tap scrolls the pager to this index
            // with animation, and with no listener even the selected title scrolls to itself.
            simplePagerTitleView.setOnClickListener(v -> {
                if (listener != null && position == index) {
                    listener.onPageSelect(position);
                } else {
                    viewPager.setCurrentItem(index, true);
                }
            });

            MenuEntity.Logo logo = indicators.get(index).logo;
            // Only entries with a non-empty logo url load an image; the others keep their plain
            // text.
            if (logo != null && !TextUtils.isEmpty(logo.url)) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                        .load(logo.url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                // Replace the title text with the logo image once it is loaded
                requestBuilder.into(new CustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        simplePagerTitleView.setText("");
                        simplePagerTitleView.getTextView().setBackground(resource);
                        simplePagerTitleView.getTextView().setGravity(Gravity.CENTER);
                        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) simplePagerTitleView.getTextView().getLayoutParams();
                        params1.gravity = Gravity.CENTER;
                        // Hides the title's image and line views so that only the logo shows.
                        simplePagerTitleView.getImageView().setVisibility(View.INVISIBLE);
                        simplePagerTitleView.getMLineView().setVisibility(View.INVISIBLE);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        // Width scales the qb_px_22 dimension by logo.scale and adds both
                        // paddings. For example, a 44 px dimension, scale 2.5 and 24 px padding
                        // give 44*2.5+48 = 158 px wide by 44 px high.
                        int width = (int) (getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_22) * logo.scale) + 2 * padding;
                        int height = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_22);
                        params.width = width;
                        params.height = height;
                        params.setGravity(Gravity.CENTER);
                        simplePagerTitleView.setLayoutParams(params);
                    }

                    // Does nothing on clear, so the background set in onResourceReady is left in
                    // place.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

            }
            return simplePagerTitleView;

        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // Fixed line shape in exact-width mode: 18 dp wide, 2.5 dp high, 2.5 dp offset and 3
            // dp corner radius.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setYOffset(UIUtil.dip2px(context, 2.5));
            indicator.setLineWidth(UIUtil.dip2px(context, 18));
            indicator.setLineHeight(UIUtil.dip2px(context, 2.5));
            indicator.setRoundRadius(UIUtil.dip2px(context, 3));
            // The theme colour is passed first and indicatorColor after it; indicatorColor is 0 if
            // setIndicatorColor was never called.
            indicator.setColors(Color.parseColor(AppData.getThemeColor(context)));
            indicator.setColors(indicatorColor);
            // mShow is read only when the indicator is built, and by default the line is GONE.
            if (mShow) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
            return indicator;
        }
    }
}
