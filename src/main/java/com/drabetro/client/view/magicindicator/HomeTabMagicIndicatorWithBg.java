/*
 * Tab strip for a ViewPager in which each tab is a text label on a rounded background whose
 * colours mark the selected tab. init stores the menu list and pager and then calls
 * initMagicIndicator. That method builds a CommonNavigator whose onSelected and onDeselected
 * overrides restyle labels, plus an adapter that creates one label per MenuEntity. The colour and
 * background fields are shared state: setStyle swaps them between a themed light scheme and a
 * white-on-translucent scheme and repaints existing labels, and later selection callbacks pick up
 * the new values. onPageSelected passes only actual page changes on to the listener.
 */
package com.drabetro.client.view.magicindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.widget.gridmagicindicator.MagicIndicator;
import com.drabetro.client.widget.gridmagicindicator.ViewPagerHelper;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.CommonNavigator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.List;

public class HomeTabMagicIndicatorWithBg extends MagicIndicator {
    private Context context;
    /**
     * Menu entries that supply the tab names; the adapter's count follows this list's size.
     */
    private List<MenuEntity> indicators;
    private ViewPager viewPager;
    /**
     * Last selected page, starting at 0, used to skip listener calls when the same page is
     * selected again.
     */
    private int position;
    private TabMagicIndicator.OnPageSelectListener listener;
    private CommonNavigator commonNavigator;
    private int selectColor;
    private int normalColor;
    private int normalTextSize;
    private int selectTextSize;
    private TabCommonNavigatorAdapter commonNavigatorAdapter;
    private Typeface selectTypeface;
    private Typeface normalTypeface;
    private String normalBackground;
    private String selectBackground;


    public HomeTabMagicIndicatorWithBg(Context context) {
        this(context, null);
    }

    public HomeTabMagicIndicatorWithBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabMagicIndicatorWithBg);
        // Default scheme: the theme colour on the getThemeColorWithAlpha10 background for the
        // selected label, and fly_item_tx2 text on #F5F5F6 for the others.
        selectColor = Color.parseColor(AppData.getThemeColor(getContext()));
        normalColor = ContextCompat.getColor(context, R.color.fly_item_tx2);
        // Selected and normal sizes are both 14sp, so selection shows only through colour,
        // typeface and background.
        normalTextSize = 14;
        selectTextSize = 14;
        selectTypeface = TypefaceUtils.getMediumTypeface(getContext());
        normalTypeface = TypefaceUtils.getNormalTypeface(getContext());
        normalBackground = "#F5F5F6";
        selectBackground = AppData.getThemeColorWithAlpha10(getContext());
        array.recycle();
    }

    /**
     * Switches between the centered scheme (theme colours on light grey) and the other scheme
     * (white_20 and white text, both on #26000000). It then repaints every existing label, giving
     * the tab at position the selected colour and background and all others the normal ones.
     * Typeface and size are left unchanged. It reads commonNavigatorAdapter and commonNavigator,
     * so init must have run first.
     */
    public void setStyle(boolean isCenterType, int position) {
        if (isCenterType) {
            normalColor = ContextCompat.getColor(context, R.color.fly_item_tx2);
            selectColor = Color.parseColor(AppData.getThemeColor(getContext()));
            normalBackground = "#F5F5F6";
            selectBackground = AppData.getThemeColorWithAlpha10(getContext());
        } else {
            normalColor = ContextCompat.getColor(context, R.color.white_20);
            selectColor = Color.WHITE;
            normalBackground = "#26000000";
            selectBackground = "#26000000";
        }
        int size = commonNavigatorAdapter.getCount();
        for (int i = 0; i < size; i++) {
            IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(i);
            if (pagerTitleView instanceof CommonPagerTitleView) {
                CommonPagerTitleView commonPagerTitleView = (CommonPagerTitleView) pagerTitleView;
                View view = commonPagerTitleView.getChildAt(0);
                LinearLayout ll = (LinearLayout) view;
                TextView tv = ll.findViewById(R.id.txtName);
                if (position == i) {
                    tv.setTextColor(selectColor);
                    ViewUtils.setBackground(getContext(), tv, 0, selectBackground, selectBackground, 5);
                } else {
                    tv.setTextColor(normalColor);
                    ViewUtils.setBackground(getContext(), tv, 0, normalBackground, normalBackground, 5);
                }
            }
        }
    }

    public void setListener(TabMagicIndicator.OnPageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Records the context, tab list and pager that the navigator and adapter read, then builds the
     * navigator; setStyle depends on this having run.
     */
    public void init(Context context, List<MenuEntity> indicators, ViewPager viewPager) {
        this.context = context;
        this.indicators = indicators;
        this.viewPager = viewPager;
        initMagicIndicator();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The listener fires only when the page differs from the last recorded one. Because
        // position starts at 0, selecting page 0 first triggers no callback. The field is updated
        // afterwards in every case.
        if (listener != null && this.position != position) {
            listener.onPageSelect(position);
        }
        this.position = position;
    }

    public void setCurrentItem(int position) {
        // Does nothing before init. Otherwise the navigator's selection is updated first and the
        // pager then jumps without animation.
        if (commonNavigator == null || viewPager == null) return;
        commonNavigator.onPageSelected(position);
        viewPager.setCurrentItem(position, false);
    }

    private void initMagicIndicator() {
        commonNavigatorAdapter = new TabCommonNavigatorAdapter();
        commonNavigator = new CommonNavigator(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                IPagerTitleView pagerTitleView = getPagerTitleView(index);
                // A null title view is skipped, so no styling is applied for that index.
                if (pagerTitleView == null) {
                    return;
                }
                if (pagerTitleView instanceof CommonPagerTitleView) {
                    CommonPagerTitleView commonPagerTitleView = (CommonPagerTitleView) pagerTitleView;
                    View view = commonPagerTitleView.getChildAt(0);
                    LinearLayout ll = (LinearLayout) view;
                    TextView tv = ll.findViewById(R.id.txtName);
                    // Applies the selected scheme as currently set by the constructor or setStyle:
                    // colour, medium typeface, size and rounded background.
                    tv.setTextColor(selectColor);
                    tv.setTypeface(selectTypeface);
                    tv.setIncludeFontPadding(false);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectTextSize);
                    ViewUtils.setBackground(getContext(), tv, 0, selectBackground, selectBackground, 5);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                IPagerTitleView pagerTitleView = getPagerTitleView(index);
                if (pagerTitleView == null) {
                    return;
                }
                if (pagerTitleView instanceof CommonPagerTitleView) {
                    CommonPagerTitleView commonPagerTitleView = (CommonPagerTitleView) pagerTitleView;
                    View view = commonPagerTitleView.getChildAt(0);
                    LinearLayout ll = (LinearLayout) view;
                    TextView tv = ll.findViewById(R.id.txtName);
                    // Mirrors onSelected with the normal typeface, colour, size and background.
                    tv.setTypeface(normalTypeface);
                    tv.setTextColor(normalColor);
                    tv.setIncludeFontPadding(false);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
                    ViewUtils.setBackground(getContext(), tv, 0, normalBackground, normalBackground, 5);
                }
            }
        };
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        setNavigator(commonNavigator);
        ViewPagerHelper.bind(this, viewPager);
    }

    class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            // The tab count equals the number of menu entries, so indicators must be set by init
            // before the navigator asks for it.
            return indicators.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            // Tapping a tab jumps the pager to that page without animation, as setCurrentItem
            // does.
            commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.cascade_item_layout, null);
            TextView tv = itemView.findViewById(R.id.txtName);
            tv.setGravity(Gravity.CENTER);
            // New labels start in the normal scheme, and the selected one is restyled when the
            // navigator reports the selection.
            tv.setTextColor(normalColor);
            tv.setTypeface(normalTypeface);
            tv.setIncludeFontPadding(false);
            tv.setText(indicators.get(index).name);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
            ViewUtils.setBackground(getContext(), tv, 0, normalBackground, normalBackground, 5);
            commonPagerTitleView.setContentView(itemView);
            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(2);
            // The line indicator is created but hidden, so the selected tab is shown only by its
            // label styling.
            indicator.setVisibility(View.GONE);
            return indicator;
        }
    }
}
