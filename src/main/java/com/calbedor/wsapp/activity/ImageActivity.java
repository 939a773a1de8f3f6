/*
 * Lets the user page through images and pick up to nine of them. The full URL list arrives in the
 * "images" extra, the URLs already picked in "mimages" and the start page in "index"; a missing
 * list leaves the empty default. A ViewPager shows one zoomable PhotoView per URL, and a checkmark
 * shows and toggles whether the current URL is picked. Leaving by the back key or the back button
 * returns the picked list as "images" with RESULT_OK.
 */
package com.calbedor.wsapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.utils.ImageLoaderUtil;
import com.calbedor.wsapp.utils.StatusBarCompat;

import java.util.ArrayList;

public class ImageActivity extends BaseActivity {

    private ArrayList<String> mImages = new ArrayList();
    private ArrayList<String> mSelectedImages = new ArrayList<>();
    /**
     * Position of the page on screen; onPageSelected keeps it current and the checkmark handler
     * reads it.
     */
    private int mCurrentIndex;
    private ViewPager viewpager;
    private CheckBox checkmark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_tv_dark), 0);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_image;
    }

    @Override
    public void init() {
        try {
            // Any failure while reading the extras is printed and the defaults are kept.
            ArrayList<String> list = getIntent().getStringArrayListExtra("images");
            ArrayList<String> slist = getIntent().getStringArrayListExtra("mimages");
            mCurrentIndex = getIntent().getIntExtra("index", 0);
            if (list != null)
                mImages = list;
            if (slist != null)
                mSelectedImages = slist;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        viewpager = findView(R.id.viewpager);
        checkmark = findView(R.id.checkmark);

        viewpager.setAdapter(new ImageBrowserAdapter());
        viewpager.setCurrentItem(mCurrentIndex, false);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentIndex = position;
                // Selection is by URL string, so equal URLs at different positions share one check
                // state.
                if (mSelectedImages.contains(mImages.get(position))) {
                    checkmark.setButtonDrawable(R.drawable.ic_check_circle_blue_24dp);
                } else {
                    checkmark.setButtonDrawable(R.drawable.ic_check_circle_while_24dp);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        try {

            // Sets the checkmark for the start page; an empty list or an index past its end throws
            // here and is only printed.
            if (mSelectedImages.contains(mImages.get(mCurrentIndex))) {
                checkmark.setButtonDrawable(R.drawable.ic_check_circle_blue_24dp);
            } else {
                checkmark.setButtonDrawable(R.drawable.ic_check_circle_while_24dp);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        checkmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedImages.contains(mImages.get(mCurrentIndex))) {
                    mSelectedImages.remove(mImages.get(mCurrentIndex));
                    checkmark.setButtonDrawable(R.drawable.ic_check_circle_while_24dp);
                } else {
                    // Adding stops at nine picked URLs: with nine already picked, a further tap
                    // only shows a toast.
                    if (mSelectedImages.size() < 9) {
                        checkmark.setButtonDrawable(R.drawable.ic_check_circle_blue_24dp);
                        mSelectedImages.add(mImages.get(mCurrentIndex));
                    } else {
                        ToastUtil.getInstance().showToast("最多只能选择9张");
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The whole picked list, including entries passed in through "mimages", goes back to the
        // caller.
        intent.putExtra("images", mSelectedImages);
        setResult(RESULT_OK, intent);
        finish();
    }

    /*
     * 点击返回
     */
    @Override
    public void onBtnBackClick(View v) {
        // Sends the toolbar back button through onBackPressed so both ways out return the
        // selection.
        onBackPressed();
    }

    /**
     * Builds each page's PhotoView when the pager asks for it and removes it when the page leaves;
     * the view itself is the page key, hence the identity check in isViewFromObject.
     */
    private class ImageBrowserAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView view = new PhotoView(ImageActivity.this);
            view.enable();
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoaderUtil.newInstance().loadImageSquare(ImageActivity.this, mImages.get(position), view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }
    }
}
