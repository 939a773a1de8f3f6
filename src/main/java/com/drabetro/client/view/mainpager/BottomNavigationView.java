/*
 * Builds a bottom tab bar as a FrameLayout made of layers: a background image, an optional blur
 * layer, a black overlay and a horizontal row of tab cells. Callers add tabs with addItem, which
 * inflates one cell per BottomNavigationBarItem and appends it to parallel lists of cells, icons
 * and labels, indexed by the cell's view id. select reloads every icon with Glide and recolors
 * every label around the chosen index. onClick turns taps into select calls and listener
 * callbacks, and changeShortVideoOrNormal fades the black overlay in or out while switching the
 * tab tints.
 */
package com.drabetro.client.view.mainpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.databinding.NavigationItemViewBinding;
import com.drabetro.client.view.blurview.ShapeBlurView;
import com.drabetro.common.NightModeUtil;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.StringUtils;
import com.drabetro.common.Util;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationView extends FrameLayout implements View.OnClickListener {

    /**
     * Horizontal row that holds every tab cell; both branches of init create it, so addItem works
     * only after construction.
     */
    private LinearLayout mLinearLayout;
    /**
     * layouts, imageViews and textViews are parallel: entry i of each belongs to the cell whose
     * view id is i, because addItem sets the id from layouts.size() before appending.
     */
    private ArrayList<LinearLayout> layouts;
    private ArrayList<ImageView> imageViews;
    private ArrayList<TextView> textViews;
    /**
     * Selected tab index, -1 until select or onClick sets it, so the first select call with any
     * valid index passes its change check.
     */
    private int current = -1;
    private OnTabSelectedListener onTabSelectedListener;
    private Context context;
    /**
     * Item data in add order; select reads icon URLs through menus.get(i), which lines up with the
     * view lists because addItem appends to all four together.
     */
    private ArrayList<BottomNavigationBarItem> menus;
    private int selectedColor;
    private int unSelectedColor;
    /**
     * The dark-mode colors start as copies of the light colors in init; select and
     * changeNormalStyle pick between the two sets with NightModeUtil.isDark.
     */
    private int darkUnSelectedColor;
    private int darkSelectedColor;
    private ImageView imageBgView;
    /**
     * Read by startRotateAnimation to decide whether to call start on the rotation.
     */
    private boolean hasStarted;

    /**
     * Shared by every GIF load: when a GIF is ready it sets the loop count to 1 so it plays once,
     * and returning false from both callbacks lets Glide put the result into the target itself.
     */
    private RequestListener<GifDrawable> gifListener = new RequestListener<GifDrawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            if (resource instanceof GifDrawable) {
                GifDrawable drawable = resource;
                //设置loop圈数
                drawable.setLoopCount(1);
            }
            return false;
        }
    };
    /**
     * Full-size black overlay, kept INVISIBLE until changeShortVideoStyle fades it in.
     */
    private View blackView;
    /**
     * Current look: 0 is normal (the starting value), 1 is short-video; changeShortVideoOrNormal
     * compares against it to skip repeated calls.
     */
    int bType = 0;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    /**
     * this.context is stored before init because init reads the menu colors through it.
     */
    public BottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Returns the live list, not a copy, so changes made through it also change what select reads
     * by index.
     */
    public List<BottomNavigationBarItem> getMenus() {
        if (menus == null)
            menus = new ArrayList<>();
        return menus;
    }

    /**
     * Picks the layer structure from the AppData style string, then loads the tab colors; init
     * must finish before addItem because it creates the lists and mLinearLayout.
     */
    private void init() {
        boolean isFrostedGlass = AppData.bottomNavigationBarisFrostedGlass(getContext());
        String bottomNavigationBarStyle = AppData.getBottomNavigationBarStyle(getContext());
        switch (bottomNavigationBarStyle) {
            // For this style value, the background strip is a qb_px_55-high band anchored to the
            // bottom of a full-size RelativeLayout, rather than filling the whole view.
            case "bottomNavigationBar_GUQwnP":
                RelativeLayout mainLayout = new RelativeLayout(getContext());
                addView(mainLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                FrameLayout frameLayout = new FrameLayout(getContext());
                imageBgView = new ImageView(getContext());
                imageBgView.setScaleType(ImageView.ScaleType.FIT_XY);
                frameLayout.addView(imageBgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The background image is requested only when AppData has a non-empty URL for it.
                if (!StringUtils.isEmpty(AppData.getInstance().getBottomBg(getContext()))) {
                    // The first load into the CustomTarget only signals success; the same URL is
                    // then loaded again into imageBgView, made 0.85 alpha in frosted-glass mode so
                    // the background is partly translucent.
                    Glide.with(getContext()).load(AppData.getInstance().getBottomBg(getContext())).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (isFrostedGlass) {
                                imageBgView.setAlpha(0.85f);
                            }
                            Glide.with(getContext()).load(AppData.getInstance().getBottomBg(getContext())).into(imageBgView);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                }
                // Added after the image, so the blur view draws on top of the background.
                if (isFrostedGlass) {
                    frameLayout.addView(new ShapeBlurView(getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                // This params object is reused for blackView below, so the overlay covers exactly
                // the same bottom strip as the background.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.qb_px_55));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                frameLayout.setLayoutParams(layoutParams);
                mainLayout.addView(frameLayout);

                blackView = new View(getContext());
                blackView.setBackgroundColor(Color.parseColor("#000000"));
                mainLayout.addView(blackView, layoutParams);
                blackView.setVisibility(INVISIBLE);

                mLinearLayout = new LinearLayout(getContext());
                mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // The tab row is added last so it draws above the background, the blur and the
                // overlay.
                mainLayout.addView(mLinearLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            // Any other style value lets every layer fill the whole view.
            default:
                imageBgView = new ImageView(getContext());
                imageBgView.setScaleType(ImageView.ScaleType.FIT_XY);
                addView(imageBgView);
                if (!StringUtils.isEmpty(AppData.getInstance().getBottomBg(getContext()))) {
                    Glide.with(getContext()).load(AppData.getInstance().getBottomBg(getContext())).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (isFrostedGlass) {
                                imageBgView.setAlpha(0.85f);
                            }
                            Glide.with(getContext()).load(AppData.getInstance().getBottomBg(getContext())).into(imageBgView);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        // A failed background load falls back to the white_20 color, but only when
                        // frosted glass is off.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (!isFrostedGlass) {
                                imageBgView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_20));
                            }
                        }
                    });
                } else if (!isFrostedGlass) {
                    imageBgView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_20));
                }
                if (isFrostedGlass) {
                    addView(new ShapeBlurView(getContext()));
                }

                blackView = new View(getContext());
                blackView.setBackgroundColor(Color.parseColor("#000000"));
                addView(blackView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                blackView.setVisibility(INVISIBLE);

                mLinearLayout = new LinearLayout(getContext());
                mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                addView(mLinearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        layouts = new ArrayList<>();
        imageViews = new ArrayList<>();
        textViews = new ArrayList<>();
        menus = new ArrayList<>();
        // An empty configured color falls back to the resource color; a non-empty string goes
        // through Color.parseColor, which throws IllegalArgumentException if it cannot parse it,
        // so construction fails.
        String selectMenuColor = AppData.getSelectMenuColor(context);
        String unSelectMenuColor = AppData.getUnSelectMenuColor(context);
        if (TextUtils.isEmpty(selectMenuColor)) {
            selectedColor = ContextCompat.getColor(context, R.color.menuSelectColor);
        } else {
            selectedColor = Color.parseColor(selectMenuColor);
        }
        if (TextUtils.isEmpty(unSelectMenuColor)) {
            unSelectedColor = ContextCompat.getColor(context, R.color.menuUnSelectColor);
        } else {
            unSelectedColor = Color.parseColor(unSelectMenuColor);
        }
        darkSelectedColor = selectedColor;
        darkUnSelectedColor = unSelectedColor;
    }

    /**
     * Appends the item and builds its cell, returning this for chaining; position is read as the
     * tab slot, and in rudder mode odd slots get custom sizes.
     */
    public BottomNavigationView addItem(BottomNavigationBarItem item, int menuPosition, int position) {
        menus.add(item);
        if (AppData.bottomNavigationBarisRudderNavigation(getContext()) && position % 2 == 1) {
            NavigationItemViewBinding mBinding = NavigationItemViewBinding.inflate(LayoutInflater.from(context));
            LinearLayout newParent = mBinding.getRoot();
            // The slot pairs (0,1), (2,5) and (1,3) become a large centre cell with a qb_px_63
            // square icon and no label; for (0,1) the cell is as wide as the screen, otherwise it
            // is a qb_px_75 square.
            if (menuPosition == 0 && position == 1) {
                newParent.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()), getResources().getDimensionPixelSize(R.dimen.qb_px_75)));
                newParent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                mBinding.ivIcon.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_63), getResources().getDimensionPixelSize(R.dimen.qb_px_63)));
                mBinding.tvName.setVisibility(GONE);
            } else if (menuPosition == 2 && position == 5) {
                newParent.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_75), getResources().getDimensionPixelSize(R.dimen.qb_px_75)));
                newParent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                mBinding.ivIcon.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_63), getResources().getDimensionPixelSize(R.dimen.qb_px_63)));
                mBinding.tvName.setVisibility(GONE);
            } else if (menuPosition == 1 && position == 3) {
                newParent.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_75), getResources().getDimensionPixelSize(R.dimen.qb_px_75)));
                newParent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                mBinding.ivIcon.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_63), getResources().getDimensionPixelSize(R.dimen.qb_px_63)));
                mBinding.tvName.setVisibility(GONE);
            } else {
                // Other odd slots share the width left after the centre cell among position - 1
                // cells; for example, with a 1080 px screen and qb_px_75 resolving to 180 px,
                // position 5 gives 900 / 4 = 225 px per cell.
                int itemsCount = position - 1;
                int allWidth = ScreenUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.qb_px_75);
                int width = allWidth / itemsCount;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, getResources().getDimensionPixelSize(R.dimen.qb_px_50));
                params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0, 0);
                newParent.setLayoutParams(params);
            }
            newParent.setOnClickListener(this);
            // The id equals this cell's index in the parallel lists, and onClick uses v.getId() as
            // the tab index.
            newParent.setId(layouts.size());
            // GIFs are detected by a ".gif" or ".GIF" substring; other spellings take the static
            // path, and GIF loads skip the memory cache so a fresh drawable is decoded and
            // gifListener limits it to one loop.
            if (item.selectedIcon.contains(".gif") || item.selectedIcon.contains(".GIF")) {
                Glide.with(context).asGif().apply(new RequestOptions().skipMemoryCache(true)).load(item.selectedIcon).listener(gifListener).into(mBinding.ivIcon);
            } else {
                Glide.with(context).load(item.selectedIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(mBinding.ivIcon);
            }
            mBinding.tvName.setText(item.title);
            // The label starts in the selected color; select recolors it later.
            mBinding.tvName.setTextColor(selectedColor);
            // A tab with no title shows only its icon, shrunk to a qb_px_34 square.
            if (TextUtils.isEmpty(item.title)) {
                setIconLayout(mBinding.ivIcon);
                mBinding.tvName.setVisibility(GONE);
            }
            layouts.add(newParent);
            imageViews.add(mBinding.ivIcon);
            textViews.add(mBinding.tvName);
            mLinearLayout.addView(newParent);
        } else {
            NavigationItemViewBinding mBinding = NavigationItemViewBinding.inflate(LayoutInflater.from(context));
            LinearLayout newParent = mBinding.getRoot();
            // Width 0 with weight 1 splits the row evenly among all cells laid out this way.
            newParent.setLayoutParams(new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.qb_px_50), 1.f));
            newParent.setOnClickListener(this);
            newParent.setId(layouts.size());
            if (item.selectedIcon.contains(".gif") || item.selectedIcon.contains(".GIF")) {
                Glide.with(context).asGif().apply(new RequestOptions().skipMemoryCache(true)).load(item.selectedIcon).listener(gifListener).into(mBinding.ivIcon);
            } else {
                Glide.with(context).load(item.selectedIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(mBinding.ivIcon);
            }
            mBinding.tvName.setText(item.title);
            mBinding.tvName.setTextColor(selectedColor);
            if (TextUtils.isEmpty(item.title)) {
                setIconLayout(mBinding.ivIcon);
                mBinding.tvName.setVisibility(GONE);
            }
            layouts.add(newParent);
            imageViews.add(mBinding.ivIcon);
            textViews.add(mBinding.tvName);
            mLinearLayout.addView(newParent);
        }
        return this;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * A type equal to bType does nothing; 1 switches to the short-video look and any other value
     * to the normal look. bType is updated only after the switch, so for bType 1 and type 0,
     * changeNormalStyle still sees 1 and runs before bType becomes 0.
     */
    public void changeShortVideoOrNormal(int type) {
        if (type == bType) {
            return;
        }
        if (type == 1) {
            changeShortVideoStyle();
        } else {
            changeNormalStyle();
        }
        bType = type;
    }

    /**
     * Fades the overlay in over 250 ms; it is made VISIBLE only when the animation ends, so it
     * stays shown afterwards. The current tab is tinted white and every other tab a fixed muted
     * color, on both the label and the icon.
     */
    public void changeShortVideoStyle() {
        AlphaAnimation animation = new AlphaAnimation(0.f, 1.f);
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                blackView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        blackView.startAnimation(animation);
        for (int i = 0; i < layouts.size(); i++) {
            TextView textView = textViews.get(i);
            ImageView imageView = imageViews.get(i);
            if (i == current) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                imageView.setColorFilter(Color.parseColor("#FFFFFF"));
            } else {
                textView.setTextColor(Color.parseColor("#a6a6ad"));
                imageView.setColorFilter(Color.parseColor("#a6a6ad"));
            }
        }
    }

    /**
     * Returns early while bType is 0, so calling it directly when already in the normal look does
     * nothing.
     */
    public void changeNormalStyle() {
        if (bType == 0) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1.f, 0.f);
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                blackView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        blackView.startAnimation(animation);
        for (int i = 0; i < layouts.size(); i++) {
            TextView textView = textViews.get(i);
            ImageView imageView = imageViews.get(i);
            // Sets a fully transparent tint so icons show their own colors again.
            imageView.setColorFilter(0);
            if (i == current) {
                textView.setTextColor(NightModeUtil.isDark(getContext()) ? darkSelectedColor : selectedColor);
            } else {
                textView.setTextColor(NightModeUtil.isDark(getContext()) ? darkUnSelectedColor : unSelectedColor);
            }
        }
    }

    /**
     * Ignores an unchanged index, an empty bar or an index at or past the end. A negative index
     * passes these checks, so every cell is drawn unselected and current takes that value.
     * Otherwise every icon is reloaded, using the dark variants in night mode.
     */
    public BottomNavigationView select(int position) {
        if (current != position && layouts.size() != 0 && layouts.size() > position) {
            this.current = position;
            for (int i = 0; i < layouts.size(); i++) {
                TextView textView = textViews.get(i);
                ImageView imageView = imageViews.get(i);
                if (i == position) {
                    String selectedIcon;
                    if (NightModeUtil.isDark(getContext())) {
                        selectedIcon = menus.get(i).selectedIconDark;
                    } else {
                        selectedIcon = menus.get(i).selectedIcon;
                    }
                    if (selectedIcon.contains(".gif") || selectedIcon.contains(".GIF")) {
                        Glide.with(context).asGif().apply(new RequestOptions().skipMemoryCache(true)).load(selectedIcon).listener(gifListener).into(imageView);
                    } else {
                        // Static selected icons load as bitmaps; unselected icons below also
                        // always load as bitmaps, so a GIF there shows as a still image.
                        Glide.with(context).asBitmap().load(selectedIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                    }
                    textView.setTextColor(NightModeUtil.isDark(getContext()) ? darkSelectedColor : selectedColor);
                } else {
                    Glide.with(context).asBitmap().load(NightModeUtil.isDark(getContext()) ? menus.get(i).unselectedIconDark : menus.get(i).unselectedIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                    textView.setTextColor(NightModeUtil.isDark(getContext()) ? darkUnSelectedColor : unSelectedColor);
                }

            }
        }
        return this;
    }

    /**
     * The cast needs the icon's parent to be a LinearLayout; otherwise it throws
     * ClassCastException.
     */
    private void setIconLayout(ImageView iconView) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.qb_px_34);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.qb_px_34);
        iconView.setLayoutParams(layoutParams);

    }

    @Override
    public void onClick(View v) {
        // Taps are dropped when Util.isFastClick(100) reports a quick repeat.
        if (Util.isFastClick(100))
            return;
        // Re-tapping tab 1 only asks the listener to refresh, with no reselect and no
        // onTabSelected.
        if (v.getId() == current && current == 1) {
            if (onTabSelectedListener != null)
                /**选中相同的item**/
                onTabSelectedListener.refresh(current);
            return;
        }
        /**选中不同的item**/
        if (current == 0 && v.getId() == 0) {
            startRotateAnimation(v.getId());
            if (onTabSelectedListener != null)
                onTabSelectedListener.refresh(0);
        } else if (current == 0 && v.getId() != 0) {
            // Leaving tab 0 passes index 0, because current < 2 holds for it.
            stopRotateAnimation(current < 2 ? current : current - 1, false);
        }
        // select updates current itself for a valid new index; the assignment after it also covers
        // re-taps, where select changes nothing.
        select(v.getId());
        current = v.getId();
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(current);
        }
    }

    /**
     * Returns this for chaining; passing null is allowed, since every callback checks for null.
     */
    public BottomNavigationView setonTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
        return this;
    }

    /**
     * 动画
     **/
    private void startRotateAnimation(int position) {
        // Uses Util.isFastClick() with no argument and returns before the icon is swapped.
        if (Util.isFastClick())
            return;
        // Replaces the tab's icon with the refresh image for the current mode; it stays until
        // select reloads that icon.
        ImageView imageView = imageViews.get(position);
        if (NightModeUtil.isDark(getContext())) {
            imageView.setImageResource(R.mipmap.icon_refresh_dark);
        } else {
            imageView.setImageResource(R.mipmap.icon_refresh);
        }
        RotateAnimation animation = null;
        // Reuses a RotateAnimation already attached to the view; otherwise it builds a linear 500
        // ms spin around the icon's centre that repeats without end, and attaches it with
        // setAnimation.
        Animation animation1 = imageView.getAnimation();
        if (animation1 != null && animation1 instanceof RotateAnimation) {
            animation = (RotateAnimation) animation1;
        } else {
            animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setFillAfter(false);
            animation.setDuration(500);
            animation.setRepeatMode(Animation.RESTART);
            animation.setRepeatCount(Animation.INFINITE);
            imageView.setAnimation(animation);
        }
        if (hasStarted) {
            hasStarted = true;
            animation.start();
        }
    }

    public void stopRotateAnimation(int position, boolean isRefreshIcon) {
    }

    /**
     * onTabSelected fires after every handled tap except a re-tap of tab 1; refresh fires on a
     * re-tap of tab 1, and on a re-tap of tab 0 together with onTabSelected.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void refresh(int position);
    }

}
