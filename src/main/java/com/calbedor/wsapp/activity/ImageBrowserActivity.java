/*
 * Shows a full-screen pager of pictures in one of two modes, chosen by isAtlas. In atlas mode, the
 * News passed under "item" supplies pictures with descriptions, a title, page labels and a comment
 * view. Otherwise, a plain URL list under "images" supplies bare pictures with only a page
 * counter. initData reads the intent, refreshes the adapter and jumps to the page given under
 * "index". The page listener and setAllText then keep the labels and mCurrentIndex in step as the
 * user swipes, and in atlas mode tapping a picture slides the description panel out or back in.
 */
package com.calbedor.wsapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.Atlas;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.utils.ImageLoaderUtil;
import com.calbedor.wsapp.utils.StatusBarCompat;
import com.calbedor.wsapp.view.CommentView;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowserActivity extends BaseActivity {

    private ViewPager viewpager;
    private ImageBrowserAdapter adapter;
    private TextView tv_img_title;
    private TextView tv_page_index;
    private RelativeLayout layout_desc;
    private TextView tv_img_desc;
    private CommentView commentview;
    private TextView page_index;

    /**
     * Value passed to showDescLayout on the next tap; because it starts false, the first tap hides
     * the description panel.
     */
    private boolean show = false;

    private News item;
    private List<Atlas> atlas = new ArrayList<>();

    /**
     * Starts true and is only ever set to false, so once one intent switches to list mode, later
     * intents stay in list mode.
     */
    private boolean isAtlas = true;
    private ArrayList<String> images = new ArrayList<>();

    private int mCurrentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours the status bar after super.onCreate has run.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_tv_dark), 0);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_image_browser;
    }

    @Override
    public void init() {
        // The views and adapter must exist before initData, which refreshes the adapter and moves
        // the pager.
        initView();
        initData();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only the data is reloaded, because the views already exist. Since getItemPosition
        // returns POSITION_NONE, notifyDataSetChanged then rebuilds every page.
        initData();
    }

    private void initData() {
        try {
            // Any exception here, for example a missing "item" that makes getAtlas fail on null,
            // switches the activity to the plain URL list.
            item = (News) getIntent().getSerializableExtra("item");
            atlas = item.getAtlas();
            mCurrentIndex = getIntent().getIntExtra("index", 0);

        } catch (Exception e) {
            e.printStackTrace();
            isAtlas = false;
        }
        try {
            if(!isAtlas){
                images = getIntent().getStringArrayListExtra("images");
                mCurrentIndex = getIntent().getIntExtra("index", 0);
                isAtlas = false;
            }

            // The adapter is refreshed and the pager moved only when the index lies within a list.
            // For example, with 3 pictures and index 2 the pager opens on the third page; an index
            // of 3 leaves it where it was.
            if (atlas.size() > mCurrentIndex
                    || images.size() > mCurrentIndex) {
                adapter.notifyDataSetChanged();
                viewpager.setCurrentItem(mCurrentIndex, false);
            }
            // Labels are set even when the pager did not move; setAllText catches an out-of-range
            // position itself.
            setAllText(mCurrentIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // List mode has no descriptions or comments, so the panel is hidden from the start.
        if (!isAtlas) {
            showDescLayout(false);
        } else {
            commentview.setNews(item);
        }
    }

    private void initView() {
        viewpager = findView(R.id.viewpager);
        commentview = findView(R.id.commentview);

        tv_img_title = findView(R.id.tv_img_title);
        tv_page_index = findView(R.id.tv_page_index);
        tv_img_desc = findView(R.id.tv_img_desc);
        page_index = findView(R.id.page_index);

        layout_desc = findView(R.id.layout_desc);


        adapter = new ImageBrowserAdapter();
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setAllText(position);
                mCurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class ImageBrowserAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView view = new PhotoView(ImageBrowserActivity.this);
            view.enable();
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The picture URL comes from the atlas entry or from the plain list, depending on the
            // current mode.
            String url = isAtlas ? atlas.get(position).getPicUrl() : images.get(position);
            ImageLoaderUtil.newInstance().loadImageSquare(ImageBrowserActivity.this, url, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only atlas pages toggle the panel; in list mode a tap does nothing.
                    if (isAtlas) {
                        showDescLayout(show);
                        show = !show;
                    }
                }
            });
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
            // The page count follows the current mode, so it must agree with the list that
            // instantiateItem reads.
            return isAtlas ? atlas.size() : images.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // A new intent brings other pictures, so no page is kept.
            return POSITION_NONE;
        }
    }

    /**
     * false hides the description and shows the small page counter; true does the reverse. Each
     * case runs a 200 ms slide of the panel.
     */
    private void showDescLayout(boolean b) {
        if (!b) {
            layout_desc.setVisibility(View.GONE);
            page_index.setVisibility(View.VISIBLE);

            // Moves the panel from its place down by its own full height, so it slides out at the
            // bottom.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1f);
            translateAnimation.setDuration(200);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            layout_desc.startAnimation(translateAnimation);

        } else {
            layout_desc.setVisibility(View.VISIBLE);
            page_index.setVisibility(View.GONE);

            // Starts the panel one full height below its place and moves it up into view.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(200);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            layout_desc.startAnimation(translateAnimation);

        }
    }

    /**
     * Fills the title, description and counters for one page. Any exception, such as a null title,
     * is printed and leaves the earlier text in place.
     */
    private void setAllText(int position) {
        try {
            if (isAtlas) {
                String title = item.getTitle();
                title = title.trim();
                if (!TextUtils.isEmpty(title)) {
                    tv_img_title.setText(title);
                } else {
                    // A title that is blank after trimming falls back to a fixed label.
                    tv_img_title.setText("图集");
                }
                tv_img_desc.setText(atlas.get(position).getPicDesc());
                // The counter is 1-based: position + 1 is added as numbers before the string is
                // joined, so position 0 of 5 gives "1/5".
                tv_page_index.setText(position + 1 + "/" + atlas.size());
                page_index.setText(position + 1 + "/" + atlas.size());
            } else {
                page_index.setText(position + 1 + "/" + images.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
