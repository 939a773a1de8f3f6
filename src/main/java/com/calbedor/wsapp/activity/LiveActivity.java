/*
 * Shows one live news item, passed as the serializable "item" extra. A header gives the
 * participant count, the title, a status icon and the first image, and a CommentView is bound to
 * the item. Below it, a two-page ViewPager holds a live-list page built from the item's live URL
 * and a room page built from its doc id. A two-button RadioGroup stays in step with the pager in
 * both directions.
 */
package com.calbedor.wsapp.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.fragment.live.LiveListFragment;
import com.calbedor.wsapp.fragment.live.LiveRoomFragment;
import com.calbedor.wsapp.utils.ImageLoaderUtil;
import com.calbedor.wsapp.view.CommentView;

public class LiveActivity extends BaseActivity {
    private ViewPager viewPager;
    private RadioGroup radio;
    private LivePageAdapter pageAdapter;
    private News item;
    private ImageView img_icon, img_live_status;
    private TextView tv_news_num, tv_news_title;
    private CommentView commentview;

    @Override
    public void init() {
        // The "item" extra must be present, because every later line dereferences item.
        item = (News) getIntent().getSerializableExtra("item");
        viewPager = findViewById(R.id.viewpager);
        // Concatenating with "" turns the doc id into the string the room fragment expects as its
        // "id" argument.
        pageAdapter = new LivePageAdapter(getSupportFragmentManager(), item.getDocId() + "", item.getLiveUrl());
        viewPager.setAdapter(pageAdapter);

        radio = (RadioGroup) findView(R.id.radio);
        tv_news_num = (TextView) findView(R.id.tv_news_num);
        tv_news_title = (TextView) findView(R.id.tv_news_title);
        img_live_status = (ImageView) findView(R.id.img_live_status);
        img_icon = (ImageView) findView(R.id.img_icon);
        commentview = (CommentView) findView(R.id.commentview);
        commentview.setNews(item);
        tv_news_num.setText(item.getLiveCount() + "人参与");
        tv_news_title.setText(item.getTitle());
        String liveStatus = item.getLiveStatus();
        int state = 0;
        // A null or non-numeric status throws here and leaves state at 0. For example, "1" shows
        // the living icon, while "abc" falls back to 0 and shows the ended icon.
        try {
            state = Integer.valueOf(liveStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 means ended, 1 live and 2 not started; any other number leaves the layout's default
        // image.
        if (state == 0) {
            img_live_status.setImageResource(R.drawable.ic_live_state_end);
        } else if (state == 1) {
            img_live_status.setImageResource(R.drawable.ic_live_state_living);

        } else if (state == 2) {
            img_live_status.setImageResource(R.drawable.ic_live_state_not_start);
        }
        // Only the first image is used, loaded as a square.
        if (item.getImages() != null && item.getImages().size() > 0)
            ImageLoaderUtil.newInstance().loadImageSquare(this, item.getImages().get(0), img_icon);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 checks radio1 and any other page checks radio2, which matches the
                // two-page count.
                if (position == 0)
                    radio.check(R.id.radio1);
                else
                    radio.check(R.id.radio2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The reverse mapping is radio1 to page 0 and anything else to page 1. Both listeners map
        // to the same index, so the round trip lands on the page it started from.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio1)
                    viewPager.setCurrentItem(0);
                else
                    viewPager.setCurrentItem(1);
            }
        });
        // With only two pages, a limit of 1 keeps both fragments alive whichever one is showing.
        viewPager.setOffscreenPageLimit(1);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_live;
    }

    /**
     * Static, so it holds no reference to the activity, only the two strings it needs to build the
     * page arguments.
     */
    static class LivePageAdapter extends FragmentPagerAdapter {
        private String docId;
        private String liveListUrl;

        public LivePageAdapter(FragmentManager fm, String docId, String liveListUrl) {
            super(fm);
            this.docId = docId;
            this.liveListUrl = liveListUrl;
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment for a position is not already in
         * the FragmentManager, so each page gets its arguments once.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                fragment = new LiveListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", liveListUrl);
                fragment.setArguments(bundle);
            } else {
                fragment = new LiveRoomFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", docId);
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The fixed count of 2 must match the two radio buttons and the index mapping in the
            // listeners.
            return 2;
        }
    }

}
