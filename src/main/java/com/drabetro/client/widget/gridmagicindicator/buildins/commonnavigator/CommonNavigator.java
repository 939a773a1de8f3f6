/*
 * Builds a sideways-scrolling GridLayout of tabs from a CommonNavigatorAdapter and lays an
 * indicator view over or under it in the same frame. init tears down and rebuilds every child
 * view, and it runs on setAdapter, on attach to the MagicIndicator and whenever the adapter
 * reports changed data. After each layout pass the tabs' bounds are copied into a position list
 * that the indicator shares, and while the pager is idle the current tab is selected again. Pager
 * callbacks restyle the tabs, move the indicator and scroll the selected tab into view.
 */
package com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;

import com.drabetro.client.widget.gridmagicindicator.abs.IPagerNavigator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs in a grid of lineNum rows that scrolls sideways, with an indicator drawn over (or under)
 * them. The adapter makes the tabs; onSelected/onDeselected hear every selection change.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView mScrollView;
    private GridLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;

    /**
     * Refilled in place after each layout and handed to the indicator as this same list object, so
     * the indicator always reads the latest bounds; init empties it, and it stays empty until the
     * next layout.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * Index of the selected tab, kept across rebuilds and reset to 0 when a rebuild leaves fewer
     * tabs than it.
     */
    private int mCurrentIndex = 0;
    /**
     * Last state passed to onPageScrollStateChanged; 0 is the idle state of ViewPager, and
     * onLayout reselects only then.
     */
    private int mScrollState = 0;
    private boolean mSkimOver;
    private boolean mIndicatorOnTop;
    private boolean mAdjustMode;
    private boolean mEnablePivotScroll;
    private boolean mReselectWhenLayout = true;
    private int mLineNum = 1;
    private int mItemHeight;
    private double mPicItemWidth;
    private double mItemPad;

    /**
     * Any notifyChanged from the registered adapter rebuilds all tabs and the indicator at once.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Passing the same adapter again changes nothing. Otherwise the old adapter stops notifying
     * this navigator before the new one is registered, and the views are rebuilt, with no tabs
     * when the adapter is null.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The tab at index, or null.
     */
    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    private void init() {
        // Old tabs, indicator and bounds are dropped first, since every view below is made new.
        removeAllViews();
        mPositionDataList.clear();
        mScrollView = new HorizontalScrollView(getContext());
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(mAdjustMode);
        FrameLayout content = new FrameLayout(getContext());
        mTitleContainer = new GridLayout(getContext());
        mIndicatorContainer = new FrameLayout(getContext());
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Example: 7 tabs in 2 rows give (7 + 1) / 2 = 4 columns. GridLayout fills one row before
        // the next, so tabs 0 to 3 sit on the first row and 4 to 6 on the second. Rows below 1
        // count as 1, and no tabs still gives one column.
        int lines = Math.max(1, mLineNum);
        mTitleContainer.setRowCount(lines);
        mTitleContainer.setColumnCount(Math.max(1, (count + lines - 1) / lines));
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            // Title views that are not Views are skipped, so grid indices then count only the
            // added tabs.
            if (titleView instanceof View) {
                View view = (View) titleView;
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                // Tabs take mItemHeight pixels when it is positive and fill their grid row
                // otherwise. A view that already carries GridLayout params keeps them, so neither
                // this height nor the margins below reach it.
                lp.height = mItemHeight > 0 ? mItemHeight : LayoutParams.MATCH_PARENT;
                lp.setGravity(Gravity.CENTER);
                // Margins are set when either value is positive, but their size comes from
                // mItemPad alone, truncated: 8 dp at density 2.75 is 22 pixels a side, and with
                // only mPicItemWidth positive they are 0.
                if (mPicItemWidth > 0 || mItemPad > 0) {
                    float density = getResources().getDisplayMetrics().density;
                    int pad = (int) (mItemPad * density);
                    lp.leftMargin = pad;
                    lp.rightMargin = pad;
                }
                // a logo tab whose picture was at hand is already sized by its adapter
                mTitleContainer.addView(view, view.getLayoutParams() instanceof GridLayout.LayoutParams ? view.getLayoutParams() : lp);
            }
        }
        // The adapter makes a fresh indicator on every rebuild; one that is not a View still hears
        // the pager but is never shown.
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(getContext());
            if (mIndicator instanceof View) {
                mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        // A FrameLayout draws later children above earlier ones, so with mIndicatorOnTop the
        // indicator is added after the tabs and covers them; otherwise it sits behind.
        if (mIndicatorOnTop) {
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This also covers an empty adapter, where the index becomes 0 and selectAll finds no
        // tabs.
        if (mCurrentIndex >= count) {
            mCurrentIndex = 0;
        }
        // Styles every tab as selected or normal straight away, before any layout has given
        // positions.
        selectAll(mCurrentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Nothing has been built to measure before the first init with an adapter.
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        // Bounds are read here because tabs only have them after layout, and they change whenever
        // the navigator is laid out again.
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // Reselecting on every idle layout puts the indicator at rest on the current tab and
        // scrolls that tab into view. During a drag or settle it is skipped, leaving the indicator
        // where the pager's scroll put it. The onSelected hooks therefore run again on each such
        // pass.
        if (mReselectWhenLayout && mScrollState == 0) {
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0, 0);
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            // Bounds are relative to the grid, which sits at the content frame's origin just like
            // the indicator container, so the indicator can draw with them directly.
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            mPositionDataList.add(data);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the indicator follows the scroll; tab styling changes on selection alone.
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored first so later rebuilds and layouts restore this tab.
        mCurrentIndex = position;
        selectAll(position);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        scrollToShow(position);
    }

    /**
     * An out-of-range position leaves every tab deselected. Each tab hears its change first, then
     * the navigator's own hook for the same index.
     */
    private void selectAll(int position) {
        int count = mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = getPagerTitleView(i);
            if (i == position) {
                titleView.onSelected(i, count);
                onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
                onDeselected(i, count);
            }
        }
    }

    /**
     * Keeps the selected tab in view; with pivot scroll it is centred.
     */
    private void scrollToShow(int position) {
        // Before the first layout the position list is empty, so no scroll happens then.
        if (mScrollView == null || position < 0 || position >= mPositionDataList.size()) {
            return;
        }
        PositionData data = mPositionDataList.get(position);
        int target;
        if (mEnablePivotScroll) {
            // Example: a tab from 300 to 400 has centre 350; in a 360-pixel-wide view the target
            // is 350 - 180 = 170.
            target = data.horizontalCenter() - mScrollView.getWidth() / 2;
        } else if (data.mLeft < mScrollView.getScrollX()) {
            // A tab cut off on the left is aligned to the left edge. One cut off on the right is
            // scrolled just enough to show its right edge: right 420 with scrollX 0 and width 360
            // gives 60. A fully visible tab causes no scroll.
            target = data.mLeft;
        } else if (data.mRight > mScrollView.getScrollX() + mScrollView.getWidth()) {
            target = data.mRight - mScrollView.getWidth();
        } else {
            return;
        }
        // Negative targets, as when centring the first tab, are clamped to 0.
        mScrollView.smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored for onLayout, which reselects only when this is 0.
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * The tab at index became the selected one.
     */
    public void onSelected(int index, int totalCount) {
    }

    /**
     * The tab at index is not the selected one.
     */
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Attaching always rebuilds, so settings changed before attach take effect.
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            // Reaches init through mObserver only while this navigator is registered with the
            // adapter, which setAdapter arranges.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    /**
     * Read only in init, like the adjust mode, line count, item height, pad and pic width. Change
     * these before setAdapter or attach, or notify a data change afterwards.
     */
    public void setIndicatorOnTop(boolean indicatorOnTop) {
        mIndicatorOnTop = indicatorOnTop;
    }

    /**
     * The tabs share the navigator's width instead of scrolling.
     */
    public void setAdjustMode(boolean adjustMode) {
        // Applied in init as the scroll view's fill-viewport flag, which stretches the content to
        // the navigator's width when the content is narrower.
        mAdjustMode = adjustMode;
    }

    public boolean isEnablePivotScroll() {
        return mEnablePivotScroll;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        // Read on each selection, so it takes effect at once.
        mEnablePivotScroll = enablePivotScroll;
    }

    /**
     * Whether each layout pass selects the current tab again.
     */
    public boolean isReselectWhenLayout() {
        return mReselectWhenLayout;
    }

    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        // Read on every layout; turning it off leaves selection to the pager callbacks alone.
        mReselectWhenLayout = reselectWhenLayout;
    }

    /**
     * Rows of the tab grid.
     */
    public void setLineNum(int lineNum) {
        // Values below 1 count as one row; the column count follows from the tab count.
        mLineNum = lineNum;
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    public void setItemHeight(int itemHeight) {
        // In pixels; zero or less lets tabs fill their row.
        mItemHeight = itemHeight;
    }

    /**
     * Height in dp of a logo tab.
     */
    public void setPicItemWidth(double picItemWidth) {
        // Only whether it is positive is read, and then it just turns on the margins sized by
        // mItemPad.
        mPicItemWidth = picItemWidth;
    }

    /**
     * Space in dp on each side of a tab.
     */
    public void setItemPad(double itemPad) {
        // Converted with truncation, not rounding, when margins are set in init.
        mItemPad = itemPad;
    }
}
