/*
 * Stand-in for XBanner (com.stx.xhb.androidx.XBanner), which no registry serves: a ViewPager of pages
 * inflated from one layout, one per item given to setBannerData, each filled by the app's
 * XBannerAdapter and reporting taps to the OnItemClickListener. Every page is kept alive, so each one
 * is filled once.
 */
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private List<? extends BaseBannerInfo> models = new ArrayList<>();
    private int layoutResId;
    /** The pages built so far, by position. */
    private final SparseArray<View> pages = new SparseArray<>();
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener itemClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /** A page asked for while it already shows; it is reported as selected once the pages exist. */
    private int pendingSelected = -1;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setPageTransformer(Transformer transformer) {
        // Default is the ViewPager's own slide.
        viewPager.setPageTransformer(false, null);
    }

    /** Shows one page per item, each inflated from layoutResId; the pages start at the first one. */
    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        this.layoutResId = layoutResId;
        this.models = models;
        pages.clear();
        pendingSelected = -1;
        viewPager.setOffscreenPageLimit(Math.max(1, models.size()));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return XBanner.this.models.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                final View page = LayoutInflater.from(getContext()).inflate(XBanner.this.layoutResId, container, false);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(XBanner.this, XBanner.this.models.get(position), page, position);
                        }
                    }
                });
                container.addView(page);
                pages.put(position, page);
                if (bannerAdapter != null) {
                    bannerAdapter.loadBanner(XBanner.this, XBanner.this.models.get(position), page, position);
                }
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
                pages.remove(position);
            }

            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                if (pendingSelected >= 0 && pages.get(pendingSelected) != null) {
                    final int position = pendingSelected;
                    pendingSelected = -1;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (pageChangeListener != null) {
                                pageChangeListener.onPageSelected(position);
                            }
                        }
                    });
                }
            }
        });
    }

    /** Fills the pages, those built already and each one built later. */
    public void loadImage(XBannerAdapter bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
        for (int i = 0; i < pages.size(); i++) {
            int position = pages.keyAt(i);
            bannerAdapter.loadBanner(this, models.get(position), pages.valueAt(i), position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setBannerCurrentItem(int position) {
        setBannerCurrentItem(position, false);
    }

    /** Turns to a page; asking for the page already shown reports it as selected again. */
    public void setBannerCurrentItem(int position, boolean smoothScroll) {
        if (position == viewPager.getCurrentItem() && position < models.size()) {
            pendingSelected = position;
            if (pages.get(position) != null) {
                viewPager.getAdapter().finishUpdate(viewPager);
            }
        } else {
            viewPager.setCurrentItem(position, smoothScroll);
        }
    }
}
