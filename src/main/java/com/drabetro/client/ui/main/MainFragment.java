/*
 * Hosts one bottom-navigation tab as a collapsible header (search bar, channel tab indicator,
 * layered header backgrounds) above a view pager of channel pages built from the item's groups.
 * initData and initView size the header, afterInitView wires the app bar, and initViewPager picks
 * the shown tabs and the start tab from saved preferences. updateListenerPosition runs on each tab
 * change: it pauses and resumes pages, moves the pager between two containers and restyles the
 * header. EventBus events from child pages (scroll offsets, nav styles, backgrounds) decide which
 * header layer shows, and nearly every handler reads currentPosition as an index into
 * showedMenuEntityList. A location-based channel has its sub-channels fetched and, once location
 * permission is granted, its tab is relabelled to the sub-channel whose area code matches the
 * device's location.
 */
package com.drabetro.client.ui.main;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.AppData;
import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.Section;
import com.drabetro.client.databinding.FragmentMainBinding;
import com.drabetro.client.event.AppBarExpandEvent;
import com.drabetro.client.event.BgChannelOffsetEvent;
import com.drabetro.client.event.CascadeMenuFragmentSubEvent;
import com.drabetro.client.event.ChangeMenuEvent;
import com.drabetro.client.event.ContributeFragmentSubEvent;
import com.drabetro.client.event.FoldNavLayoutEvent;
import com.drabetro.client.event.LbsChangeEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.MainBottomBgEvent;
import com.drabetro.client.event.MainFragmentSubEvent;
import com.drabetro.client.event.MainPageBgChangeHeightEvent;
import com.drabetro.client.event.MainPageOffsetEvent;
import com.drabetro.client.event.MainTopNavStyleEvent;
import com.drabetro.client.event.RefreshPauseVideoEvent;
import com.drabetro.client.event.RefreshUserInfoEvent;
import com.drabetro.client.event.SVideoChannelSecondSubEvent;
import com.drabetro.client.event.ScrollEvent;
import com.drabetro.client.event.UpdateMenuEvent;
import com.drabetro.client.flutter.LocalFlutterFragment;
import com.drabetro.client.listener.AppBarStateChangeListener.State;
import com.drabetro.client.ui.cascademenu.CascadeMenuFragment;
import com.drabetro.client.ui.cascademenu.CascadeRequest;
import com.drabetro.client.ui.lbs.LbsMenuFragment;
import com.drabetro.client.ui.link.LinkFragment;
import com.drabetro.client.ui.menu.MenuActivity;
import com.drabetro.client.ui.shotvideo.ShortVideoChannelFragment;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.Helper.LocationHelper;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.viewpager.CustomViewPager;
import com.drabetro.client.widget.gridmagicindicator.buildins.UIUtil;
import com.drabetro.common.FontUtils;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

@SuppressLint("CheckResult")
public class MainFragment extends BaseFragment<FragmentMainBinding> implements EasyPermissions.PermissionCallbacks {
    /**
     * Built in initViewPager over showedMenuEntityList, or over menuEntityList when all groups are
     * shown; getItem(currentPosition) is how the handlers reach the visible channel page.
     */
    private MainNewsAdapter mAdapter;
    private CustomViewPager viewPager;
    /**
     * After initData this is the very list object held in navigationBarItem.groups, so entries
     * removed there are also gone from the groups the menu editor reads; UpdateMenuEvent replaces
     * it wholesale.
     */
    private List<MenuEntity> menuEntityList;
    /**
     * Stays -1 until the first initViewPager picks a start tab; afterwards it is the index of the
     * visible tab in showedMenuEntityList, updated by updateListenerPosition.
     */
    private int currentPosition = -1;

    /**
     * Channel ids saved under the domain + binding + inherentChannelList key; they become the
     * shown tabs when no selected list is saved, and they are passed to MenuActivity.
     */
    private ArrayList<String> inherent;
    /**
     * Channels actually shown as tabs, in the user's saved order. It is a subset of menuEntityList
     * and stays empty when no saved or inherent ids match, unless all groups are shown.
     */
    private List<MenuEntity> showedMenuEntityList;
    /**
     * Params of the app bar's first child; their scroll flags decide whether the header collapses
     * with the page, and flags 0 pin it.
     */
    private AppBarLayout.LayoutParams mAppBarParams;
    /**
     * Params of mainBlurBg0, kept so the MainPageBgChangeHeightEvent handler can change the
     * blurred background's height.
     */
    private FrameLayout.LayoutParams layoutParams3;
    /**
     * Last MainPageOffsetEvent from any tab, stored before any filtering; changeTabNavStyle reads
     * its offset to tell whether the page sits above or below the header height.
     */
    private MainPageOffsetEvent childVerticalScrollOffset;
    /**
     * Last offset event per menu id; updateListenerPosition replays it when a tab is reselected so
     * the header matches that tab's scroll position.
     */
    private HashMap<String, MainPageOffsetEvent> childVerticalScrollOffsetMap = new HashMap<>();
    /**
     * Static, so one value is shared by every instance of this fragment; the app bar offset
     * listener sets it to EXPANDED, COLLAPSED or IDLE.
     */
    public static State mCurrentState = State.EXPANDED;
    private BottomNavigationBarItem navigationBarItem;
    /**
     * The qb_px_95 size; child scroll offsets past it count as scrolled beyond the header.
     */
    private int topHeaderHeight;
    /**
     * Status bar + header + two-row tab height, computed in initData; both header background
     * images are given this height.
     */
    private int HeaderBgViewHeight;
    /**
     * True while changeTabNavStyle shows a blurred image with a color gradient; the expand and
     * collapse helpers use it to choose which layer to reveal.
     */
    boolean isBlurBg = false;
    /**
     * Built fresh on each menu-edit click and sent to MenuActivity: every group, the groups left
     * over after removing the shown ones, and the shown tabs.
     */
    private BottomNavigationBarItem unSelectNavigationBarItem;
    private BottomNavigationBarItem fullUnSelectNavigationBarItem;
    private BottomNavigationBarItem selectedNavigationBarItem;
    /**
     * Last MainTopNavStyleEvent reported per tab position, reapplied when that tab is selected
     * again.
     */
    private HashMap<Integer, MainTopNavStyleEvent> topNavStyleEventHashMap = new HashMap<>();
    /**
     * Id of the channel treated as home; filled from preferences on a menu-edit click, or from the
     * isHomePage flag or the saved id in initViewPager.
     */
    private String homepageID = "";
    /**
     * Guards requestLBSInfo so only one location-based channel lookup runs at a time. It is
     * cleared once location permission is confirmed in requestPermissions or newly granted.
     */
    private boolean isLoadingLBSInfo = false;
    /**
     * Set the first time an LbsMenuFragment page is shown, so later visits don't start another
     * lookup from updateListenerPosition.
     */
    private boolean isFirstStartLBS = false;
    /**
     * Limits loadTopBg to a single retry after a failed load.
     */
    private boolean isTopBgRetried = false;

    /**
     * Reruns afterInitView, so search bar colors and the tab pager are rebuilt from current app
     * settings; initData is not rerun, so the existing menuEntityList is reused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent event) {
        if (event == null) return;
        afterInitView();
    }

    @Override
    protected void initData() {
        // Registered first so events from child pages created later in setup are received; paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        topHeaderHeight = getResources().getDimensionPixelSize(R.dimen.qb_px_95);
        HeaderBgViewHeight = StatusBarHelper.getStatusBarHeight(activity) + UIUtil.getHeaderViewHeight(activity) + UIUtil.getTwoRowNavigationHeight(activity);
        // getArguments() has to be non-null here; the item arrives as a Serializable under the key
        // navigationBarItem.
        navigationBarItem = (BottomNavigationBarItem) getArguments().getSerializable("navigationBarItem");
        if (navigationBarItem != null && navigationBarItem.groups != null && navigationBarItem.groups.size() != 0) {
            menuEntityList = navigationBarItem.groups;

            // Walks backwards so each removal doesn't shift the entries still to be checked;
            // groups flagged notShowHome are dropped from the tab list.
            for (int i = menuEntityList.size() - 1; i > 0; i--) {
                if (menuEntityList.get(i).notShowHome) {
                    menuEntityList.remove(i);
                }
            }
        }
    }

    @Override
    protected void initView() {
        // The top image is requested first, then both header images get the combined height from
        // initData.
        loadTopBg(viewBinding.mainHeaderBgView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBinding.mainHeaderBgView.getLayoutParams();
        layoutParams.height = HeaderBgViewHeight;

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) viewBinding.channelBgBarImg.getLayoutParams();
        layoutParams2.height = HeaderBgViewHeight;
        // Kept as a field; only its height changes later, in the MainPageBgChangeHeightEvent
        // handler.
        layoutParams3 = (FrameLayout.LayoutParams) viewBinding.mainBlurBg0.getLayoutParams();
    }

    /**
     * Loads the configured top background as a bitmap into view, with the bundled home_top_bg as
     * placeholder and error image; with no activity nothing is loaded. DiskCacheStrategy.ALL lets
     * a repeated request be served from Glide's disk cache.
     */
    @SuppressLint("CheckResult")
    private void loadTopBg(ImageView view) {
        String imgUrl = AppData.getInstance().getTopBackgroundImg(activity);
        if (activity != null)
            Glide.with(activity).asBitmap().load(imgUrl)
                    .placeholder(R.mipmap.home_top_bg)
                    .error(R.mipmap.home_top_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The callback can arrive after the activity has begun finishing; the
                            // bitmap is then not set.
                            if (view != null && !activity.isFinishing()) {
                                view.setImageBitmap(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Shows the bundled default at once, then starts the same request
                            // once more.
                            view.setImageResource(R.mipmap.home_top_bg);
                            // Without a picture configured there is nothing to load again (Glide
                            // fails such a request at once, so retrying would never end).
                            if (!StringUtils.isEmpty(imgUrl) && !isTopBgRetried) {
                                isTopBgRetried = true;
                                loadTopBg(view);
                            }
                        }
                    });
    }

    /**
     * Builds the visible part: it puts the nav area below the status bar, styles the search bar,
     * wires the menu-edit button, creates the pager, and attaches the app bar listener that fades
     * the search bar and scrolls the header image. RecreateEvent runs it again.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void afterInitView() {
                ((FrameLayout.LayoutParams) viewBinding.foldNavScrollLayout.getLayoutParams()).topMargin = StatusBarHelper.getStatusBarHeight(activity);
                ViewUtils.setBackground(activity, viewBinding.foldNavLayout.getRlSearchView(), 0,
                        AppData.getSearchBarBackgroundColor(activity), AppData.getSearchBarBackgroundColor(activity), AppData.getSearchBarBorderRadius(activity));

                // Optional color string for the menu-edit icon; Color.parseColor throws on a value
                // it can't parse.
                String showAll = AppData.getShowAllMenuOptionsIcon(activity);
                if (!StringUtils.isEmpty(showAll)) {
                    viewBinding.ivMenuEdit.setColorFilter(Color.parseColor(showAll));
                }

                // Stores true under the current server domain key each time the view is set up.
                SharedPreferencesHelper.getInstance(requireContext()).saveKey(SwitchServerUtils.getLocalDomain(requireContext()), true);

                // Opens the channel editor with three lists: every group, the shown tabs (all
                // groups when none are shown), and the rest. Example: groups A, B, C, D with B and
                // D shown send selected [B, D] and unselected [A, C].
                viewBinding.clMenuEdit.setOnClickListener(v -> {
                    // The click is ignored when there are no groups or when the current position
                    // lies past them.
                    if (menuEntityList == null || menuEntityList.size() <= currentPosition) {
                        return;
                    }
                    homepageID = SharedPreferencesHelper.getInstance(activity).getKeyStringValue(SwitchServerUtils.getLocalDomain(requireContext()) + "app_home_page_menu_id", null);
                    Intent intent1 = new Intent(activity, MenuActivity.class);
                    intent1.putExtra("binding", navigationBarItem.binding);
                    intent1.putExtra("homepageID", homepageID);
                    intent1.putExtra("inherentMenuIDs", inherent);
                    intent1.putExtra("selectPosition", currentPosition);
                    // New lists on every click, so removeIf below never touches the lists sent by
                    // an earlier click or navigationBarItem.groups itself.
                    unSelectNavigationBarItem = new BottomNavigationBarItem();
                    unSelectNavigationBarItem.groups = new ArrayList<>();
                    fullUnSelectNavigationBarItem = new BottomNavigationBarItem();
                    fullUnSelectNavigationBarItem.groups = new ArrayList<>();
                    for (int i = 0; i < navigationBarItem.groups.size(); i++) {
                        MenuEntity menuEntity = navigationBarItem.groups.get(i);
                        unSelectNavigationBarItem.groups.add(menuEntity);
                        fullUnSelectNavigationBarItem.groups.add(menuEntity);
                    }
                    selectedNavigationBarItem = new BottomNavigationBarItem();
                    selectedNavigationBarItem.groups = new ArrayList<>();
                    if (!showedMenuEntityList.isEmpty()) {
                        for (int i = 0; i < showedMenuEntityList.size(); i++) {
                            selectedNavigationBarItem.groups.add(showedMenuEntityList.get(i));
                        }
                    } else {
                        for (int i = 0; i < menuEntityList.size(); i++) {
                            selectedNavigationBarItem.groups.add(menuEntityList.get(i));
                        }
                    }
                    // Shown tabs are compared by id, so a group counts as shown when any shown tab
                    // has the same id.
                    HashSet<String> set = new HashSet<>();
                    if (!showedMenuEntityList.isEmpty()) {
                        for (int i = 0; i < showedMenuEntityList.size(); i++) {
                            set.add(showedMenuEntityList.get(i).id);
                        }
                    } else {
                        for (int i = 0; i < menuEntityList.size(); i++) {
                            set.add(menuEntityList.get(i).id);
                        }
                    }
                    unSelectNavigationBarItem.groups.removeIf(menuEntity -> {
                        return set.contains(menuEntity.id);
                    });
                    intent1.putExtra("fullUnSelectNavigationBarItem", fullUnSelectNavigationBarItem);
                    intent1.putExtra("navigationBarItem", selectedNavigationBarItem);
                    intent1.putExtra("unSelectNavigationBarItem", unSelectNavigationBarItem);
                    AnimationUtil.setActivityAnimation(activity, intent1, 0);
                });

                // With no groups the header is pinned by flags 0; when the list is null setup
                // stops here, with no pager, no indicator colors and no offset listener.
                mAppBarParams = (AppBarLayout.LayoutParams) viewBinding.foldAppBarLayout.getChildAt(0).getLayoutParams();
                if (menuEntityList == null || menuEntityList.size() == 0) {
                    mAppBarParams.setScrollFlags(0);
                }
                if (menuEntityList == null) return;
                initViewPager();
                viewBinding.magicIndicator.setTabTextColor(ContextCompat.getColor(activity, R.color.white_30), ContextCompat.getColor(activity, R.color.white), activity);

                // verticalOffset runs from 0 when expanded to -totalScrollRange when fully
                // collapsed.
                viewBinding.foldAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        int totalScrollRange = appBarLayout.getTotalScrollRange();
                        // Scrolls the header image in proportion to the collapse. Example: header
                        // 150 px, range 300 px and offset -150 give a 75 px scroll and a search
                        // bar alpha of 0.5. With a range of 0 the float division gives NaN, which
                        // the int cast turns into 0.
                        int offset = (int) (UIUtil.getHeaderViewHeight(activity) * Math.abs(verticalOffset) / (float) totalScrollRange);
                        viewBinding.mainHeaderBgView.setPivotX(ScreenUtils.getScreenWidth(activity) / 2);
                        viewBinding.mainHeaderBgView.setPivotY(0);
                        viewBinding.mainHeaderBgView.scrollTo(0, offset);
                        viewBinding.foldNavLayout.setAlpha(totalScrollRange == 0 ? 1f : 1 - Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange());
                        // Header layers change only when the state first becomes expanded or
                        // collapsed, not on every offset; while a blurred style is active,
                        // collapsing leaves the layers as they are.
                        if (verticalOffset == 0) {
                            if (mCurrentState != State.EXPANDED) {
                                setMainTopBgViewExpand();
                            }
                            mCurrentState = State.EXPANDED;//修改状态标记为展开
                        } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                            if (mCurrentState != State.COLLAPSED) {
                                if (!isBlurBg) {
                                    setMainTopBgViewVGone();
                                }
                            }
                            mCurrentState = State.COLLAPSED;//修改状态标记为折叠
                        } else {
                            mCurrentState = State.IDLE;//修改状态标记为中间
                        }
                    }
                });

    }

    /**
     * Starts the location-based lookup for the first LBS channel among the shown tabs and passes
     * its tab index, so the result relabels that tab. It does nothing while the running flag is
     * set or when no tabs are shown; requestPermissions clears the flag once permission is
     * granted.
     */
    private void requestLBSInfo() {
        if (isLoadingLBSInfo) return;
        if (showedMenuEntityList == null || showedMenuEntityList.size() == 0) return;

        for (int i = 0; i < showedMenuEntityList.size(); i++) {
            MenuEntity menuEntity = showedMenuEntityList.get(i);
            if (MenuStyle.isLBSChannel(menuEntity)) {
                isLoadingLBSInfo = true;
                getLbsSubChannelList(menuEntity.id, menuEntity.type, i);
                break;
            }
        }
    }

    /**
     * Drives the current tab's own background image as its page is pulled or scrolled; events for
     * other tabs, and tabs without a static (non-empty, non-GIF) background, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BgChannelOffsetEvent event) {
        if (event == null) return;
        if (showedMenuEntityList == null) return;
        if (!event.menuId.equals(showedMenuEntityList.get(currentPosition).id)) return;
        if (!StringUtils.isEmpty(showedMenuEntityList.get(currentPosition).background)
                && !showedMenuEntityList.get(currentPosition).background.contains(".gif")
                && !showedMenuEntityList.get(currentPosition).background.contains(".GIF")) {
            Log.d("MainFragment", "BgChannelOffsetEvent: percent---------------->" + event.percent);
            // A positive percent means the page is pulled past its top, so the image is stretched
            // from its top centre. Example: percent 8 gives scaleX 2 and scaleY 3.
            if (event.percent > 0) {
                viewBinding.channelBgBarImg.setVisibility(View.INVISIBLE);
                // The bar copy is hidden so only the stretched image shows.
                Glide.with(CloudBlobApplication.mContext).load(showedMenuEntityList.get(currentPosition).background).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewBinding.channelBgImg);
                viewBinding.channelBgImg.setVisibility(View.VISIBLE);
                float scaleX = (float) (1 + event.percent / 8);
                float scaleY = (float) (1 + event.percent / 4);
                viewBinding.channelBgImg.setPivotX(ScreenUtils.getScreenWidth(activity) / 2);
                viewBinding.channelBgImg.setPivotY(0);
                viewBinding.channelBgImg.setScaleX(scaleX);
                viewBinding.channelBgImg.setScaleY(scaleY);
            } else {
                viewBinding.channelBgImg.setVisibility(View.VISIBLE);
                viewBinding.channelBgBarImg.setVisibility(View.VISIBLE);
                viewBinding.channelBgImg.setPivotX(ScreenUtils.getScreenWidth(activity) / 2);
                viewBinding.channelBgImg.setPivotY(0);
                viewBinding.channelBgImg.setScaleX(1);
                viewBinding.channelBgImg.setScaleY(1);
                viewBinding.mainHeaderBgFrame.setVisibility(View.INVISIBLE);

            }

            Log.d("MainFragment", "BgChannelOffsetEvent: event.offset---------------->" + event.offset);
            Log.d("MainFragment", "BgChannelOffsetEvent: event.dy---------------->" + event.dy);

            // Moves the image by the page's scroll offset so it scrolls out together with the
            // content.
            viewBinding.channelBgImg.scrollTo(0, event.offset);
        }
    }


    /**
     * Resizes the blurred background for the current tab: type 1 adds a 16:9 band of screen width
     * below the header (a 1080 px wide screen adds 607 px), and any other type uses the fixed
     * qb_px_420 height.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainPageBgChangeHeightEvent event) {
        if (event == null) return;
        // Matched against showedMenuEntityList like the other handlers, since currentPosition
        // indexes that list.
        if (showedMenuEntityList == null) return;
        if (!event.menuId.equals(showedMenuEntityList.get(currentPosition).id)) return;
        if (event.type == 1) {
            layoutParams3.height = HeaderBgViewHeight + ScreenUtils.getScreenWidth(activity) * 9 / 16;
        } else {
            layoutParams3.height = getResources().getDimensionPixelSize(R.dimen.qb_px_420);
        }
    }

    /**
     * Crossfades the default header frame and the blurred style as a channel page scrolls. The
     * event is saved before any filter, so changeTabNavStyle sees the latest offset even from tabs
     * ignored here; tabs with a static background are handled by the BgChannelOffsetEvent handler
     * instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainPageOffsetEvent event) {
        if (event == null) return;
        this.childVerticalScrollOffset = event;
        if (showedMenuEntityList == null) return;
        if (!event.menuId.equals(showedMenuEntityList.get(currentPosition).id)) return;
        if (!StringUtils.isEmpty(showedMenuEntityList.get(currentPosition).background)
                && !showedMenuEntityList.get(currentPosition).background.contains(".gif")
                && !showedMenuEntityList.get(currentPosition).background.contains(".GIF")) return;


        // type -1 resets the header to the default frame.
        if (event.type == -1) {
            Log.d("MainFragment", "onMessageEvent: MainPageOffsetEvent==================bbbbbbbbbbbbbb====>");

            viewBinding.mainBlurBgView.setVisibility(View.INVISIBLE);
            viewBinding.mainHeaderBgFrame.setVisibility(View.VISIBLE);
        } else {
            Log.d("MainFragment", "onMessageEvent: MainPageOffsetEvent================type======>" + event.type);
            Log.d("MainFragment", "onMessageEvent: MainPageOffsetEvent================offset======>" + event.offset);

            // Past the header height the layers follow the app bar state; above it the blurred
            // layer comes back if one is set. An offset exactly equal to topHeaderHeight takes
            // neither branch.
            if (event.type == 1 && event.offset > topHeaderHeight) {
                if (mCurrentState == State.COLLAPSED) {
                    setMainTopBgViewVGone();
                } else {
                    setMainTopBgViewExpand();
                }
            } else if (event.type == 1 && event.offset < topHeaderHeight) {
                Log.d("MainFragment", "onMessageEvent: MainPageOffsetEvent================ccccccccccc======>");
                setMainTopBgViewVisible();
            }
            // Saved per menu id so updateListenerPosition can replay it when the tab is selected
            // again.
            childVerticalScrollOffsetMap.put(event.menuId, event);
            // Blur opacity falls as the page scrolls. The distance is clamped to [qb_px_75,
            // qb_px_95] and topHeaderHeight is qb_px_95; if those sizes and qb_px_20 were 75, 95
            // and 20 px, an offset of 85 gives (95 - 85) / 20 = 0.5, offsets of 75 or less give 1,
            // and 95 or more give 0.
            float alpha = getAlphaOffset(event.offset);
            alpha = (topHeaderHeight - alpha) / getResources().getDimensionPixelSize(R.dimen.qb_px_20);

            Log.d("MainFragment", "onMessageEvent: MainPageOffsetEvent====alpha===>" + alpha);
            viewBinding.mainBlurBgView.setAlpha(alpha);
            viewBinding.mainHeaderBgFrame.setAlpha(1 - alpha);


            // !(1 - alpha > 0) holds when alpha is at least 1, that is when the header frame has
            // just been made fully transparent; the frame is then hidden only if the blur layer is
            // showing in its place.
            if (event.offset <= topHeaderHeight && !(1 - alpha > 0)) {
                Log.d("MainFragment", "onMessageEvent: MainPageOffsetEvent====mainHeaderBgFrame0000000000000000000===>");
                if (viewBinding.mainBlurBgView.getVisibility() == View.VISIBLE) {
                    Log.d("MainFragment", "onMessageEvent: MainPageOffsetEvent====mainHeaderBgFrame0000000000000000000==VISIBLE===>");
                    viewBinding.mainHeaderBgFrame.setVisibility(View.INVISIBLE);
                } else {
                    Log.d("MainFragment", "onMessageEvent: MainPageOffsetEvent====mainHeaderBgFrame0000000000000000000==INVISIBLE===>");
                    viewBinding.mainHeaderBgFrame.setAlpha(1.0f);
                    viewBinding.mainHeaderBgFrame.setVisibility(View.VISIBLE);
                }
            } else {
                Log.d("MainFragment", "onMessageEvent: MainPageOffsetEvent====mainHeaderBgFrame11111111111111===>");
                viewBinding.mainHeaderBgFrame.setVisibility(View.VISIBLE);
            }
            // A fully transparent blur layer must not leave the header empty, so the default frame
            // is forced back.
            if (viewBinding.mainBlurBgView.getAlpha() == 0) {
                Log.d("MainFragment", "onMessageEvent: MainPageOffsetEvent====mainBlurBgView.getAlpha() == 0===>");
                viewBinding.mainHeaderBgFrame.setAlpha(1.0f);
                viewBinding.mainHeaderBgFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clamps a scroll distance to [qb_px_75, qb_px_95] and returns it as a float for the opacity
     * formula. If those sizes were 75 and 95 px, 40 becomes 75 and 120 becomes 95.
     */
    float getAlphaOffset(int distance) {
        if (distance < getResources().getDimensionPixelSize(R.dimen.qb_px_75)) {
            distance = getResources().getDimensionPixelSize(R.dimen.qb_px_75);
        } else if (distance > getResources().getDimensionPixelSize(R.dimen.qb_px_95)) {
            distance = getResources().getDimensionPixelSize(R.dimen.qb_px_95);
        }
        return distance;
    }

    //子页面由原来折叠（不显示）到显示
    private void setMainTopBgViewVisible() {
        // Without a blurred style there is nothing to bring back, so nothing changes.
        if (isBlurBg) {
            viewBinding.mainBlurBgView.setAlpha(1f);
            viewBinding.mainBlurBgView.setVisibility(View.VISIBLE);
        }
    }

    //子页面由推上看不到，变为往下拉展示出来的状态
    private void setMainTopBgViewExpand() {
        // With a blurred style active, the default frame is left as it is.
        if (!isBlurBg) {
            viewBinding.mainHeaderBgFrame.setAlpha(1f);
            viewBinding.mainHeaderBgFrame.setVisibility(View.VISIBLE);
        }

    }

    //子页面由原来显示状态，变为推上去看不到了
    private void setMainTopBgViewVGone() {
        // Unlike the two helpers above, it never checks isBlurBg: the blur layer is hidden and the
        // default frame fully shown in every case.
        Log.d("MainFragment", "setMainTopBgViewVGone: +++++++++++++++++++++++++++++++++++isBlurBg+++++++++++++" + isBlurBg);
        viewBinding.mainBlurBgView.setVisibility(View.INVISIBLE);
        viewBinding.mainHeaderBgFrame.setAlpha(1.0f);
        viewBinding.mainHeaderBgFrame.setVisibility(View.VISIBLE);

    }

    /**
     * Rebuilds the tab set from saved preferences and picks the start tab. Shown tabs come from
     * the saved selected ids, or else the inherent ids, in saved order and only where a group has
     * that id. If none match, the allInherentChannelBan flag shows every group; otherwise the
     * pager gets an empty list. Keys carry the server domain and the item's binding, so each
     * server and navigation item keeps its own choice.
     */
    private void initViewPager() {

        // The red dot on the editor button shows when a new-channel list is saved, unless its
        // cleared flag is set.
        ArrayList<String> strings = SharedPreferencesHelper.getInstance(requireContext())
                .getArrayListStringValue(SwitchServerUtils.getLocalDomain(requireContext()) + navigationBarItem.binding + "newChannel");
        if (strings != null && !strings.isEmpty()) {
            viewBinding.ivRedDot.setVisibility(View.VISIBLE);
            boolean isClear = SharedPreferencesHelper.getInstance(getContext()).getKeyBooleanValue(SwitchServerUtils.getLocalDomain(getContext()) + navigationBarItem.binding + "newChannelClear", false);
            if (isClear) {
                viewBinding.ivRedDot.setVisibility(View.GONE);
            }
        } else {
            viewBinding.ivRedDot.setVisibility(View.GONE);
        }

        // Both containers are emptied because the old pager is replaced by a new instance below.
        viewBinding.newsContainer.removeAllViews();
        viewBinding.newsContainerFull.removeAllViews();
        showedMenuEntityList = new ArrayList<>();
        inherent = SharedPreferencesHelper.getInstance(requireContext()).
                getArrayListStringValue(SwitchServerUtils.getLocalDomain(requireContext()) + navigationBarItem.binding + "inherentChannelList");
        ArrayList<String> idList = SharedPreferencesHelper.getInstance(requireContext())
                .getArrayListStringValue(SwitchServerUtils.getLocalDomain(requireContext()) + navigationBarItem.binding + "selectedChannelList");
        // The outer loop runs over saved ids, so tabs keep the saved order; an id matching two
        // groups adds both.
        if (idList != null && !idList.isEmpty()) {
            for (int i = 0; i < idList.size(); i++) {
                for (int j = 0; j < menuEntityList.size(); j++) {
                    if (StringUtils.isEqual(idList.get(i), menuEntityList.get(j).id)) {
                        showedMenuEntityList.add(menuEntityList.get(j));
                    }
                }
            }
        } else if (inherent != null && !inherent.isEmpty()) {
            for (int i = 0; i < inherent.size(); i++) {
                for (int j = 0; j < menuEntityList.size(); j++) {
                    if (StringUtils.isEqual(inherent.get(i), menuEntityList.get(j).id)) {
                        showedMenuEntityList.add(menuEntityList.get(j));
                    }
                }
            }
        }

        if (showedMenuEntityList != null && !showedMenuEntityList.isEmpty() && showedMenuEntityList.size() > 0) {
            mAdapter = new MainNewsAdapter(activity, getChildFragmentManager(), showedMenuEntityList, true);
            // A start tab is chosen only on the first build, when currentPosition is -1; later
            // rebuilds keep the current index. It starts at 1; with no saved home id it becomes 0
            // and the first isHomePage channel wins if any; with a saved id it becomes that id's
            // index, or stays 1 if the id is not among the tabs.
            if (currentPosition == -1) {
                currentPosition = 1;

                String tempHomePageMenuId = SharedPreferencesHelper.getInstance(activity).getKeyStringValue(SwitchServerUtils.getLocalDomain(requireContext()) + "app_home_page_menu_id", null);

                if (TextUtils.isEmpty(tempHomePageMenuId) && showedMenuEntityList.size() > 0) {
                    currentPosition = 0;
                }
                boolean hasArray = false;
                if (TextUtils.isEmpty(tempHomePageMenuId) && !showedMenuEntityList.isEmpty()) {//未保存首页id时，取标记为首页的频道
                    for (int i = 0; i < showedMenuEntityList.size(); i++) {
                        if (showedMenuEntityList.get(i).isHomePage) {
                            currentPosition = i;
                            homepageID = showedMenuEntityList.get(i).id;
                            hasArray = true;
                            break;
                        }
                    }
                }
                // 没有按标记选出首页时，按保存的首页id查找
                if (currentPosition != 0 && !hasArray) {
                    for (int i = 0; i < showedMenuEntityList.size(); i++) {
                        if (showedMenuEntityList.get(i).id.equals(tempHomePageMenuId)) {
                            currentPosition = i;
                            homepageID =  showedMenuEntityList.get(i).id;
                            break;
                        }
                    }
                }

            }
        } else {
            // Nothing matched the saved lists.
            currentPosition = 0;
            if (SharedPreferencesHelper.getInstance(requireContext()).getKeyBooleanValue(SwitchServerUtils.getLocalDomain(requireContext()) + navigationBarItem.binding + "allInherentChannelBan", false)) {
                mAdapter = new MainNewsAdapter(activity, getChildFragmentManager(), menuEntityList, true);
                showedMenuEntityList.addAll(menuEntityList);
                currentPosition = 0;
            } else {

                mAdapter = new MainNewsAdapter(activity, getChildFragmentManager(), showedMenuEntityList, true);
                if (currentPosition == 0) {
                    currentPosition = 1;

                    String tempHomePageMenuId = SharedPreferencesHelper.getInstance(activity).getKeyStringValue(SwitchServerUtils.getLocalDomain(requireContext()) + "app_home_page_menu_id", null);
                    if (TextUtils.isEmpty(tempHomePageMenuId) && showedMenuEntityList.size() > 0) {
                        currentPosition = 0;
                    }
                    if (currentPosition != 0) {
                        for (int i = 0; i < this.showedMenuEntityList.size(); i++) {
                            if (showedMenuEntityList.get(i).id.equals(tempHomePageMenuId)) {
                                currentPosition = i;
                                break;
                            }
                        }
                    }

                }

            }
        }
        // Each build creates its own pager, with a generated view id as it is made in code rather
        // than inflated.
        viewPager = new CustomViewPager(activity);
        viewPager.setAdapter(mAdapter);
        viewPager.setId(View.generateViewId());

        // The indicator gets the two-row navigation height used in HeaderBgViewHeight.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.magicIndicator.getLayoutParams();
        layoutParams.height = UIUtil.getTwoRowNavigationHeight(activity);


        // updateListenerPosition is applied to the start tab directly; the indicator is moved
        // there unless the entry has both the fly_card layout and the applet type, since selecting
        // a fly_card entry opens a separate screen.
        if (showedMenuEntityList != null && !showedMenuEntityList.isEmpty()) {
            viewBinding.magicIndicator.setSelectColor(ContextCompat.getColor(activity, R.color.white))
                    .setNormalColor(ContextCompat.getColor(activity, R.color.white_30))
                    .init(activity, showedMenuEntityList, viewPager);
            viewBinding.magicIndicator.setListener(this::updateListenerPosition);
            updateListenerPosition(currentPosition);
            if (!(showedMenuEntityList.get(currentPosition).layout != null
                    && "fly_card".equals(showedMenuEntityList.get(currentPosition).layout)
                    && "applet".equals(showedMenuEntityList.get(currentPosition).type)))
                viewBinding.magicIndicator.setCurrentItem(currentPosition);

            viewBinding.magicIndicator.setStyle(!isDarkFont);
        } else {
            // Same setup with every group as a tab, matching the adapter built over
            // menuEntityList.
            if (SharedPreferencesHelper.getInstance(requireContext()).getKeyBooleanValue(SwitchServerUtils.getLocalDomain(requireContext()) + navigationBarItem.binding + "allInherentChannelBan", false)) {

                viewBinding.magicIndicator.setSelectColor(ContextCompat.getColor(activity, R.color.white))
                        .setNormalColor(ContextCompat.getColor(activity, R.color.white_30))
                        .init(activity, menuEntityList, viewPager);
                viewBinding.magicIndicator.setListener(this::updateListenerPosition);
                updateListenerPosition(currentPosition);
                if (!(menuEntityList.get(currentPosition).layout != null
                        && "fly_card".equals(menuEntityList.get(currentPosition).layout)
                        && "applet".equals(menuEntityList.get(currentPosition).type)))
                    viewBinding.magicIndicator.setCurrentItem(currentPosition);

                viewBinding.magicIndicator.setStyle(!isDarkFont);
            } else {
                viewBinding.magicIndicator.setSelectColor(ContextCompat.getColor(activity, R.color.white))
                        .setNormalColor(ContextCompat.getColor(activity, R.color.white_30))
                        .init(activity, showedMenuEntityList, viewPager);
                viewBinding.magicIndicator.setListener(this::updateListenerPosition);
                updateListenerPosition(currentPosition);
                // The size check keeps an empty tab list from being indexed.
                if (showedMenuEntityList.size() > 0 &&
                        (showedMenuEntityList.get(currentPosition).layout == null
                                || !"fly_card".equals(showedMenuEntityList.get(currentPosition).layout)
                                || !"applet".equals(showedMenuEntityList.get(currentPosition).type)))
                    viewBinding.magicIndicator.setCurrentItem(currentPosition);

                viewBinding.magicIndicator.setStyle(!isDarkFont);
            }

        }
    }

    /**
     * Called for each tab selection by the indicator listener and directly by several handlers.
     * fly_card and applet entries are not pages: their screen is opened and, 100 ms later, the
     * indicator is moved back to the current tab (to 1 when that is 0), leaving currentPosition
     * unchanged. Other entries pause the old page, resume the new one, become current and restyle
     * the header.
     */
    private void updateListenerPosition(int positionTemp) {
        if (showedMenuEntityList == null || showedMenuEntityList.isEmpty()) return;
        if (showedMenuEntityList.size() == 0) {
            return;
        }
        // An out-of-range position falls back to the first tab.
        if (positionTemp >= showedMenuEntityList.size()) {
            positionTemp = 0;
        }
        final MenuEntity menuEntity = showedMenuEntityList.get(positionTemp);
        if (menuEntity.layout != null && "fly_card".equals(menuEntity.layout)) {
            new Handler().postDelayed(() -> viewBinding.magicIndicator.setCurrentItem(currentPosition == 0 ? 1 : currentPosition), 100);
            // The last argument is 1 when the card sits left of the current tab and 0 otherwise.
            ActivityUtils.openFlyCardDetail(activity, menuEntity, positionTemp < currentPosition ? 1 : 0);
        } else if ("applet".equals(menuEntity.type)) {
            new Handler().postDelayed(() -> viewBinding.magicIndicator.setCurrentItem(currentPosition == 0 ? 1 : currentPosition), 100);
            ActivityUtils.startUniMpOpenActivity(activity, new Intent(), menuEntity.appletAppId, "");
        } else {
            // Indexes are checked again against the adapter, which may be built over
            // menuEntityList rather than showedMenuEntityList.
            if (currentPosition >= mAdapter.getCount()) {
                currentPosition = 0;
            }
            // The old page is paused before the new one resumes; when both indexes are equal the
            // same page is paused and then resumed.
            BaseFragment lastFragment = mAdapter.getItem(currentPosition);
            if (lastFragment != null) {
                lastFragment.onTabPauseFragment();
            }
            if (positionTemp >= mAdapter.getCount()) {
                positionTemp = 0;
            }
            BaseFragment fragment = mAdapter.getItem(positionTemp);
            if (fragment != null) {
                fragment.onTabResumeFragment();
            }
            // Set before the branches below, which index showedMenuEntityList by currentPosition.
            currentPosition = positionTemp;
            // Short video pages go into newsContainerFull with a pinned header and the
            // white-tinted search bar. A view can have only one parent, so both containers are
            // emptied before the pager is added.
            if (fragment instanceof ShortVideoChannelFragment) {//短视频频道切换透明头部
                viewBinding.newsContainer.removeAllViews();
                viewBinding.newsContainerFull.removeAllViews();
                viewBinding.newsContainerFull.addView(viewPager);
                mAppBarParams.setScrollFlags(0);
                ViewUtils.setBackground(activity, viewBinding.foldNavLayout.getRlSearchView(), 0,
                        R.color.white_60, R.color.white_60, AppData.getSearchBarBorderRadius(activity));
                FontUtils.setDefaultTextIcon(activity, viewBinding.foldNavLayout.getTvSearchIcon(),
                        R.color.white_35, R.string.txt_icon_search);
                viewBinding.foldNavLayout.setAutoRollTextWhite();
                EventBus.getDefault().post(new MainBottomBgEvent(1));
            } else if (fragment instanceof CascadeMenuFragment) { // 二级菜单
                viewBinding.newsContainer.removeAllViews();
                viewBinding.newsContainerFull.removeAllViews();
                viewBinding.newsContainerFull.addView(viewPager);
                boolean isShowTopNav = (((CascadeMenuFragment) fragment).setCascadeTopHeight());
                setFoldNavLayoutStyle(!isShowTopNav);
            } else {
                // A static channel background (non-empty, non-GIF) is first loaded as a bitmap
                // just to read its size; the image view is then sized and filled, and the header
                // is pinned.
                if (!(StringUtils.isEmpty(showedMenuEntityList.get(currentPosition).background) || showedMenuEntityList.get(this.currentPosition).background.contains(".gif")
                        || showedMenuEntityList.get(this.currentPosition).background.contains(".GIF"))) {
                    Log.d("MainFragment", "updateListenerPosition===========channelBgImg----------VISIBLE------------>");
                    Log.d("MainFragment", "updateListenerPosition=========menuEntityList.get(currentPosition).background---------->" + showedMenuEntityList.get(this.currentPosition).background);
                    viewBinding.mainHeaderBgFrame.setVisibility(View.VISIBLE);
                    Glide.with(CloudBlobApplication.mContext).asBitmap().load(showedMenuEntityList.get(this.currentPosition).background)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Height at full screen width keeps the aspect ratio. Example:
                                    // a 1080 px screen and a 750 x 600 image give 864 px; a result
                                    // below HeaderBgViewHeight is raised to it and the bar image
                                    // is stretched with FIT_XY instead of drawn unscaled.
                                    int picTopHeight = ScreenUtils.getScreenWidth(activity) * resource.getHeight() / resource.getWidth();
                                    if (picTopHeight < HeaderBgViewHeight) {
                                        picTopHeight = HeaderBgViewHeight;
                                        viewBinding.channelBgBarImg.setScaleType(ImageView.ScaleType.FIT_XY);
                                    } else {
                                        viewBinding.channelBgBarImg.setScaleType(ImageView.ScaleType.MATRIX);
                                    }
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(activity), picTopHeight);
                                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                    viewBinding.channelBgImg.setLayoutParams(layoutParams);
                                    Glide.with(CloudBlobApplication.mContext).load(showedMenuEntityList.get(currentPosition).background).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewBinding.channelBgImg);
                                    viewBinding.channelBgImg.setPivotX(ScreenUtils.getScreenWidth(activity) / 2);
                                    viewBinding.channelBgImg.setPivotY(0);
                                    viewBinding.channelBgImg.setScaleX(1);
                                    viewBinding.channelBgImg.setScaleY(1);
                                    viewBinding.channelBgImg.scrollTo(0, 0);
                                    viewBinding.channelBgImg.setVisibility(View.VISIBLE);

                                    // The bar copy gets the same bitmap, and the default and
                                    // blurred header layers are hidden behind the channel image.
                                    Glide.with(CloudBlobApplication.mContext).load(resource).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewBinding.channelBgBarImg);
                                    viewBinding.channelBgBarImg.setVisibility(View.VISIBLE);
                                    viewBinding.mainHeaderBgFrame.setVisibility(View.INVISIBLE);
                                    viewBinding.mainBlurBgView.setVisibility(View.INVISIBLE);



                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    Log.d("MainFragment", "updateListenerPosition===========gif----------onLoadFailed------------>");

                                    // Clearing the background makes every later check treat this
                                    // tab as having none, so the default header returns and the
                                    // image is not requested again on reselection.
                                    showedMenuEntityList.get(currentPosition).background = "";
                                    viewBinding.channelBgImg.setVisibility(View.INVISIBLE);
                                    viewBinding.channelBgBarImg.setVisibility(View.INVISIBLE);
                                    viewBinding.mainBlurBgView.setVisibility(View.INVISIBLE);
                                    viewBinding.mainHeaderBgFrame.setVisibility(View.VISIBLE);
                                }
                            });

                    mAppBarParams.setScrollFlags(0);

                } else {
                    Log.d("MainFragment", "updateListenerPosition===========channelBgImg.setVisibility(View.INVISIBLE------------=>");
                    viewBinding.channelBgImg.setVisibility(View.INVISIBLE);
                    viewBinding.channelBgBarImg.setVisibility(View.INVISIBLE);
                    // No static background: the tab's last reported nav style is reapplied, with
                    // its saved scroll offset replayed first, or the default style is used when
                    // none was reported or it has no color.
                    if (topNavStyleEventHashMap != null) {
                        if (topNavStyleEventHashMap.containsKey(currentPosition)) {
                            if (topNavStyleEventHashMap.get(currentPosition).color != null) {
                                Log.d("MainFragment", "updateListenerPosition===---topNavStyleEventHashMap.get(currentPosition).color--=>" + topNavStyleEventHashMap.get(currentPosition).color);
                                Log.d("MainFragment", "updateListenerPosition=======3333333333333333333333-------=>");
                                if (childVerticalScrollOffsetMap.containsKey(showedMenuEntityList.get(currentPosition).id)) {
                                    Log.d("MainFragment", "updateListenerPosition=======4444444444444444-------=>");
                                    int offset = childVerticalScrollOffsetMap.get(showedMenuEntityList.get(currentPosition).id).offset;
                                    // Reposted through EventBus so the MainPageOffsetEvent handler
                                    // restores this tab's header crossfade before the style is
                                    // applied.
                                    EventBus.getDefault().post(new MainPageOffsetEvent(1, showedMenuEntityList.get(currentPosition).id, offset));
                                }

                                changeTabNavStyle(topNavStyleEventHashMap.get(currentPosition));
                            } else {
                                Log.d("MainFragment", "updateListenerPosition=======55555555555555555-------=>");
                                changeTabNavStyle(new MainTopNavStyleEvent());
                            }
                        } else {
                            Log.d("MainFragment", "updateListenerPosition=======66666666666666666666-------=>");
                            changeTabNavStyle(new MainTopNavStyleEvent());
                        }
                    } else {
                        changeTabNavStyle(new MainTopNavStyleEvent());
                    }
                    // Web and Flutter pages keep the header fixed; other pages let it scroll away,
                    // re-enter only to its collapsed height on reverse scroll, and snap fully open
                    // or closed.
                    if (fragment instanceof LinkFragment || fragment instanceof LocalFlutterFragment) {
                        mAppBarParams.setScrollFlags(0);
                    } else {
                        mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
                    }
                }

                viewPager.setCanScroll(!(fragment instanceof LocalFlutterFragment));

                // Without a frosted-glass bottom bar the container stops qb_px_50 above the
                // bottom, 0 for Flutter pages; with one, only web pages get that bottom padding.
                if (!AppData.bottomNavigationBarisFrostedGlass(activity)) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) viewBinding.newsContainer.getLayoutParams();
                    if (fragment instanceof LocalFlutterFragment) {
                        params.bottomMargin = 0;
                    } else {
                        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_50);
                    }
                } else {
                    viewBinding.foldNavScrollLayout.setPadding(0, 0, 0, fragment instanceof LinkFragment ? getResources().getDimensionPixelSize(R.dimen.qb_px_50) : 0);
                }
                // Moves the pager back from the full-size container after a short video or cascade
                // page, or adds it on first use; the dark search-bar style is restored in both
                // cases.
                if (viewBinding.newsContainerFull.getChildCount() != 0) {
                    viewBinding.newsContainer.removeAllViews();
                    viewBinding.newsContainerFull.removeAllViews();
                    viewBinding.newsContainer.addView(viewPager);
                    setFoldNavLayoutStyle(true);
                } else if (viewBinding.newsContainer.getChildCount() == 0) {
                    viewBinding.newsContainer.addView(viewPager);
                    setFoldNavLayoutStyle(true);
                }
                EventBus.getDefault().post(new RefreshPauseVideoEvent(true));

                // The lookup starts the first time an LBS menu page is shown; requestLBSInfo
                // itself chooses the first LBS tab, which need not be this index.
                if (!isFirstStartLBS) {
                    if (fragment instanceof LbsMenuFragment) {
                        Log.d("MainFragment", "requestLBSInfo: 111111111111111111111111111111111111111");
                        requestLBSInfo();
                        isFirstStartLBS = true;
                    }
                }
            }
        }
    }

    /**
     * Two search-bar looks: true uses the configured bar and icon colors with theme-colored
     * rolling text and posts MainBottomBgEvent(0); false uses white_60 with white rolling text and
     * posts MainBottomBgEvent(1). The bar is made visible in both cases, undoing a hide by
     * SVideoChannelSecondSubEvent.
     */
    void setFoldNavLayoutStyle(boolean isDark) {
        if (isDark) {
            ViewUtils.setBackground(activity, viewBinding.foldNavLayout.getRlSearchView(), 0,
                    AppData.getSearchBarBackgroundColor(activity), AppData.getSearchBarBackgroundColor(activity), AppData.getSearchBarBorderRadius(activity));
            FontUtils.setTextColorAndIcon(activity, viewBinding.foldNavLayout.getTvSearchIcon(), Color.WHITE,
                    Color.parseColor(AppData.getSearchBarIconColor(activity)), getString(R.string.txt_icon_search), "");
            viewBinding.foldNavLayout.setVisibility(View.VISIBLE);
            viewBinding.foldNavLayout.setAutoRollTextThemeColor();
            EventBus.getDefault().post(new MainBottomBgEvent(0));
        } else {
            ViewUtils.setBackground(activity, viewBinding.foldNavLayout.getRlSearchView(), 0,
                    R.color.white_60, R.color.white_60, AppData.getSearchBarBorderRadius(activity));
            FontUtils.setDefaultTextIcon(activity, viewBinding.foldNavLayout.getTvSearchIcon(),
                    R.color.white_35, R.string.txt_icon_search);
            viewBinding.foldNavLayout.setVisibility(View.VISIBLE);
            viewBinding.foldNavLayout.setAutoRollTextWhite();
            EventBus.getDefault().post(new MainBottomBgEvent(1));
        }
    }

    /**
     * Fetches the sub-channels of LBS channel id. On a response with code 0 each section with an
     * id becomes a MenuEntity tagged lbs with this channel as parent. If the first one has a
     * geo_code, tab pos is labelled with it at once and an LbsChangeEvent is posted;
     * requestPermissions then refines the choice by location. Exceptions from parsing are printed
     * and otherwise dropped.
     */
    private void getLbsSubChannelList(String id, String type, int pos) {
        CascadeRequest.getInstance(activity).getChannelList(id, type, 1, 100, data -> {
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject.getIntValue("code") == 0) {
                    MenuNewsEntity data1 = MenuNewsEntity.createMenuNewsEntityFromJson(jsonObject.getJSONObject("data"));

                    if (data1.sections != null) {
                        List<MenuEntity> menuEntities = new ArrayList<>();
                        for (int i = 0; i < data1.sections.size(); i++) {
                            Section menuEntity = data1.sections.get(i);
                            MenuEntity menuEntityTemp = new MenuEntity();
                            if (!TextUtils.isEmpty(menuEntity.id)) {
                                menuEntityTemp.id = menuEntity.id;
                                menuEntityTemp.name = menuEntity.name;
                                menuEntityTemp.slug = menuEntity.slug;
                                menuEntityTemp.type = menuEntity.type;
                                menuEntityTemp.link = menuEntity.link;
                                menuEntityTemp.logo = menuEntity.logo;
                                menuEntityTemp.geo_code = menuEntity.geo_code;
                                menuEntityTemp.isShowMain = 0;
                                menuEntityTemp.contentType = "lbs";
                                menuEntityTemp.postId = id;
                                menuEntityTemp.parentId = id;
                                menuEntityTemp.background = menuEntity.background;
                                menuEntities.add(menuEntityTemp);
                            }
                        }
                        // With no usable sections the tab label stays as is and location is not
                        // requested.
                        if (menuEntities.size() == 0) return;
                        if (menuEntities.get(0).geo_code != null && !"".equals(menuEntities.get(0).geo_code)) {

                            ContributeFragmentSubEvent contributeFragmentSubEvent = new ContributeFragmentSubEvent();
                            contributeFragmentSubEvent.id = id;
                            contributeFragmentSubEvent.name = menuEntities.get(0).name;
                            contributeFragmentSubEvent.isScend = true;
                            contributeFragmentSubEvent.logo = menuEntities.get(0).logo;
                            contributeFragmentSubEvent.isShowAdd = true;
                            contributeFragmentSubEvent.menuEntities = menuEntities;
                            contributeFragmentSubEvent.position = 0;
                            contributeFragmentSubEvent.background = menuEntities.get(0).background;

                            viewBinding.magicIndicator.updateTab(pos, contributeFragmentSubEvent.menuEntities.get(0));
                            // The shown entity is changed in place, so the new name and background
                            // also appear wherever that object is shared, such as menuEntityList.
                            showedMenuEntityList.get(pos).name = contributeFragmentSubEvent.name;
                            showedMenuEntityList.get(pos).background = contributeFragmentSubEvent.background;
                            EventBus.getDefault().post(new LbsChangeEvent(menuEntities.get(0).geo_code, menuEntities.get(0).id));
                        }
                        requestPermissions(menuEntities, id, pos);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * With fine location granted, it clears the running flag, starts location updates and, on each
     * update, matches the area code to a sub-channel geo_code: exact district first, then city,
     * then province. The first hit relabels tab pos, posts an LbsChangeEvent and stops. Without
     * the permission it shows an explanation dialog and asks with request code 100; the answer
     * comes back through onRequestPermissionsResult.
     */
    void requestPermissions(List<MenuEntity> finalMenuEntities, String id, int pos) {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        if (EasyPermissions.hasPermissions(activity, permission)) {
            isLoadingLBSInfo = false;
            LocationHelper.getInstance().startLocation();
            LocationHelper.getInstance().setOnLocationChangedListener(new LocationHelper.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    String cityCode, provinceCode;
                    // Broader codes keep the first 4 or 2 digits and zero-fill to six: "123456"
                    // gives city "123400" and province "120000". An empty code gives empty city
                    // and province codes.
                    String code = LocationHelper.getInstance().getLocationInfo().getAdCode();
                    if (!StringUtils.isEmpty(code))
                        provinceCode = code.substring(0, 2) + "0000";
                    else provinceCode = "";
                    if (!StringUtils.isEmpty(code))
                        cityCode = code.substring(0, 4) + "00";
                    else cityCode = "";


                    // Three passes in order of precision; if none matches, the tab keeps the label
                    // set from the first sub-channel.
                    for (int i = 0; i < finalMenuEntities.size(); i++) {
                        if (StringUtils.isEqual(finalMenuEntities.get(i).geo_code, code)) {//当前定位地址区编码和子栏目配置地址编码一致
                            ContributeFragmentSubEvent contributeFragmentSubEvent = new ContributeFragmentSubEvent();
                            contributeFragmentSubEvent.id = id;
                            contributeFragmentSubEvent.name = finalMenuEntities.get(i).name;
                            contributeFragmentSubEvent.isScend = true;
                            contributeFragmentSubEvent.logo = finalMenuEntities.get(i).logo;
                            contributeFragmentSubEvent.isShowAdd = true;
                            contributeFragmentSubEvent.menuEntities = finalMenuEntities;
                            contributeFragmentSubEvent.position = i;
                            contributeFragmentSubEvent.background = finalMenuEntities.get(i).background;

                            viewBinding.magicIndicator.updateTab(pos, contributeFragmentSubEvent.menuEntities.get(i));
                            showedMenuEntityList.get(pos).name = contributeFragmentSubEvent.name;
                            showedMenuEntityList.get(pos).background = contributeFragmentSubEvent.background;
                            EventBus.getDefault().post(new LbsChangeEvent(finalMenuEntities.get(i).geo_code, finalMenuEntities.get(i).id));
                            return;
                        }
                    }
                    for (int i = 0; i < finalMenuEntities.size(); i++) {
                        if (StringUtils.isEqual(finalMenuEntities.get(i).geo_code, cityCode)) {

                            ContributeFragmentSubEvent contributeFragmentSubEvent = new ContributeFragmentSubEvent();
                            contributeFragmentSubEvent.id = id;
                            contributeFragmentSubEvent.name = finalMenuEntities.get(i).name;
                            contributeFragmentSubEvent.isScend = true;
                            contributeFragmentSubEvent.logo = finalMenuEntities.get(i).logo;
                            contributeFragmentSubEvent.isShowAdd = true;
                            contributeFragmentSubEvent.menuEntities = finalMenuEntities;
                            contributeFragmentSubEvent.position = i;
                            contributeFragmentSubEvent.background = finalMenuEntities.get(i).background;

                            viewBinding.magicIndicator.updateTab(pos, contributeFragmentSubEvent.menuEntities.get(i));
                            showedMenuEntityList.get(pos).name = contributeFragmentSubEvent.name;
                            showedMenuEntityList.get(pos).background = contributeFragmentSubEvent.background;
                            EventBus.getDefault().post(new LbsChangeEvent(finalMenuEntities.get(i).geo_code, finalMenuEntities.get(i).id));
                            return;
                        }
                    }

                    for (int i = 0; i < finalMenuEntities.size(); i++) {
                        if (StringUtils.isEqual(finalMenuEntities.get(i).geo_code, provinceCode)) {

                            ContributeFragmentSubEvent contributeFragmentSubEvent = new ContributeFragmentSubEvent();
                            contributeFragmentSubEvent.id = id;
                            contributeFragmentSubEvent.name = finalMenuEntities.get(i).name;
                            contributeFragmentSubEvent.isScend = true;
                            contributeFragmentSubEvent.logo = finalMenuEntities.get(i).logo;
                            contributeFragmentSubEvent.isShowAdd = true;
                            contributeFragmentSubEvent.menuEntities = finalMenuEntities;
                            contributeFragmentSubEvent.position = i;
                            contributeFragmentSubEvent.background = finalMenuEntities.get(i).background;

                            viewBinding.magicIndicator.updateTab(pos, contributeFragmentSubEvent.menuEntities.get(i));
                            showedMenuEntityList.get(pos).name = contributeFragmentSubEvent.name;
                            showedMenuEntityList.get(pos).background = contributeFragmentSubEvent.background;
                            EventBus.getDefault().post(new LbsChangeEvent(finalMenuEntities.get(i).geo_code, finalMenuEntities.get(i).id));
                            return;
                        }
                    }

                }
            });
        } else {
            // The explanation dialog stays up until onRequestPermissionsResult cancels it.
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(activity, getString(R.string.txt_permission_location));
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, 100, permission)
                            .setRationale(R.string.file_read_location_permission)
                            .setPositiveButtonText(R.string.confirm)
                            .setNegativeButtonText(R.string.cancel)
                            .build());
        }

    }

    /**
     * Runs from EasyPermissions.onRequestPermissionsResult; clearing the flag first lets
     * requestLBSInfo start the lookup again, which now passes the permission check in
     * requestPermissions.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        if (EasyPermissions.hasPermissions(activity, permission)) {
            Log.d("MainFragment", "requestLBSInfo: 3333333333333");
            isLoadingLBSInfo = false;
            requestLBSInfo();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only when the user chose not to be asked again: opens the dialog leading to the app's
        // system settings, whose return is handled in onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(activity)
                    .setTitle(R.string.file_read_location_permission)
                    .setRationale(getString(R.string.txt_permission_location))
                    .build()
                    .show();
        }
    }

    /**
     * Dismisses the explanation dialog and hands the result to EasyPermissions, which calls
     * onPermissionsGranted or onPermissionsDenied before the flag is set below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("MainFragment", "onRequestPermissionsResult: -------------------");
        PermissionDescDialogUtils.getInstance().cancelPermissionDescDialog();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

        isLoadingLBSInfo = true;
    }

    /**
     * 16061 is the default request code of the EasyPermissions AppSettingsDialog, so this handles
     * the return from system settings; the lookup runs again only if location was granted there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MainFragment", "mf+onActivityResult:--------------> ");
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        if (requestCode ==16061 && EasyPermissions.hasPermissions(activity, permission)) {
            if (EasyPermissions.hasPermissions(activity, permission)) {
                Log.d("MainFragment", "requestLBSInfo: 22222222222222222222222222222222222222222222222222222222222222222222");
                isLoadingLBSInfo = false;
                requestLBSInfo();

            }
        }
    }

    /**
     * Forwards tab visibility to the current channel page; the bounds check covers currentPosition
     * still being -1 before the pager is built.
     */
    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        if (mAdapter == null ||
                currentPosition < 0 || currentPosition >= mAdapter.getCount()) {
            return;
        }
        BaseFragment fragment = mAdapter.getItem(currentPosition);
        if (fragment != null) {
            fragment.onTabResumeFragment();
        }
    }

    /**
     * Forwards the pause to the current channel page once an adapter and shown tabs exist.
     */
    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        if (mAdapter == null) return;
        if (showedMenuEntityList == null || showedMenuEntityList.size() == 0) return;
        BaseFragment fragment = mAdapter.getItem(currentPosition);
        if (fragment != null) {
            fragment.onTabPauseFragment();
        }
    }

    /**
     * After unregistering, events posted on EventBus no longer reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the search/nav bar; setFoldNavLayoutStyle makes it visible again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SVideoChannelSecondSubEvent event) {
        if (event == null) return;
        viewBinding.foldNavLayout.setVisibility(View.GONE);
    }

    /**
     * type 0 picks the dark search-bar style, and any other value the white-tinted one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FoldNavLayoutEvent event) {
        if (event == null) return;
        setFoldNavLayoutStyle(event.type == 0);
    }

    /**
     * Sets the background of the tab whose id matches and runs tab selection for it, so the header
     * picks up the new image and that tab becomes currentPosition; unknown ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CascadeMenuFragmentSubEvent event) {

        if (event == null) return;
        int index = -1;
        for (int i = 0; i < showedMenuEntityList.size(); i++) {
            if (TextUtils.equals(event.id, showedMenuEntityList.get(i).id)) {
                index = i;
                break;
            }
        }
        if (index < 0) return;
        showedMenuEntityList.get(index).background = event.background;
        updateListenerPosition(index);
    }


    /**
     * Events with an empty or null name, or flagged isScend, are ignored; the rest relabel the
     * matching tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContributeFragmentSubEvent event) {
        if (event == null) return;
        if (!(event.name == null || "".equals(event.name)) && event.isScend == false) {
            updateTab(event);
        }

    }

    /**
     * Relabels the tab whose id matches with the sub-entry at event.position, copies the name and
     * background onto the tab entity and selects the tab again; 500 ms later the default header
     * frame is forced visible. Unknown ids change nothing.
     */
    private void updateTab(ContributeFragmentSubEvent event) {
        int index = -1;
        for (int i = 0; i < showedMenuEntityList.size(); i++) {
            if (TextUtils.equals(event.id, showedMenuEntityList.get(i).id)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            viewBinding.magicIndicator.updateTab(index, event.menuEntities.get(event.position));
            showedMenuEntityList.get(index).name = event.name;
            showedMenuEntityList.get(index).background = event.background;
            new Handler().postDelayed(() -> {
                viewBinding.mainHeaderBgFrame.setAlpha(1.0f);
                viewBinding.mainHeaderBgFrame.setVisibility(View.VISIBLE);
            }, 500);

            updateListenerPosition(index);
        }
    }


    /**
     * Re-announces the bottom bar style for the current page: 1 for short video, the cascade
     * page's own choice through setFoldNavLayoutStyle, and 0 otherwise, the same values posted on
     * tab changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainFragmentSubEvent event) {
        if (event == null) return;
        if (mAdapter == null) return;

        if (mAdapter.getItem(currentPosition) instanceof ShortVideoChannelFragment) {
            EventBus.getDefault().post(new MainBottomBgEvent(1));
        } else if (mAdapter.getItem(currentPosition) instanceof CascadeMenuFragment) {
            setFoldNavLayoutStyle(!((CascadeMenuFragment) mAdapter.getItem(currentPosition)).isShortVideoChannel());
        } else {
            EventBus.getDefault().post(new MainBottomBgEvent(0));
        }

    }

    /**
     * Stores each page's reported nav style by tab position. An empty style (no image and no
     * color) or position -1 resets the header to the default whichever tab is current; any other
     * style is applied only when it belongs to the current tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainTopNavStyleEvent event) {
        if (event == null) return;
        topNavStyleEventHashMap.put(event.position, event);
        if ((StringUtils.isEmpty(event.imgUrl) && StringUtils.isEmpty(event.color)
                || event.position == -1
        )) {
            changeTabNavStyle(new MainTopNavStyleEvent());
        } else if (event.position == currentPosition) {
            changeTabNavStyle(event);
        }

    }

    /**
     * Switches the header between the default frame and a blurred image with a color gradient, and
     * does nothing on tabs with a static channel background, whose own image owns the header. A
     * missing color or image URL means the default: gradients cleared and the blur layer faded out
     * if visible. Otherwise the image and gradient are set and the blur layer is shown or hidden
     * from the last reported scroll offset.
     */
    @SuppressLint("CheckResult")
    void changeTabNavStyle(MainTopNavStyleEvent event) {
        if (showedMenuEntityList == null) return;
        if (!(StringUtils.isEmpty(showedMenuEntityList.get(currentPosition).background) ||
                showedMenuEntityList.get(currentPosition).background.contains(".gif")
                || showedMenuEntityList.get(currentPosition).background.contains(".GIF")))
            return;
        // isBlurBg goes false so the expand and collapse helpers fall back to the default frame.
        if (StringUtils.isEmpty(event.color) || event.imgUrl == null) {
            isBlurBg = false;
            // While expanded or mid-scroll the five strips are made transparent; when collapsed
            // the default frame is simply shown.
            if (mCurrentState != State.COLLAPSED) {
                ViewUtils.setLinearGradientBackground(viewBinding.mainBlurBg1,
                        new int[]{Color.parseColor("#00000000"), Color.parseColor("#00000000")});
                ViewUtils.setLinearGradientBackground(viewBinding.mainBlurBg2,
                        new int[]{Color.parseColor("#00000000"), Color.parseColor("#00000000")});
                ViewUtils.setLinearGradientBackground(viewBinding.mainBlurBg3,
                        new int[]{Color.parseColor("#00000000"), Color.parseColor("#00000000")});
                ViewUtils.setLinearGradientBackground(viewBinding.mainBlurBg4,
                        new int[]{Color.parseColor("#00000000"), Color.parseColor("#00000000")});
                ViewUtils.setLinearGradientBackground(viewBinding.mainBlurBg5,
                        new int[]{Color.parseColor("#00000000"), Color.parseColor("#00000000")});
                // If the blur layer is visible it dips from 1 to 0.8 over 300 ms while the default
                // frame fades in from 0.8 over 450 ms; when the first animation ends the blur is
                // hidden.
                if (viewBinding.mainBlurBgView.getVisibility() != View.VISIBLE) {
                    viewBinding.mainHeaderBgFrame.setAlpha(1f);
                    viewBinding.mainHeaderBgFrame.setVisibility(View.VISIBLE);
                    viewBinding.mainBlurBgView.setVisibility(View.INVISIBLE);
                } else {
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.8f);
                    animation.setDuration(300);
                    viewBinding.mainBlurBgView.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                            AlphaAnimation animation2 = new AlphaAnimation(0.8f, 1.0f);
                            animation2.setDuration(450);
                            animation2.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    viewBinding.mainHeaderBgFrame.setAlpha(1f);
                                    viewBinding.mainHeaderBgFrame.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            viewBinding.mainHeaderBgFrame.startAnimation(animation2);

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            viewBinding.mainBlurBgView.setVisibility(View.INVISIBLE);
                            viewBinding.mainHeaderBgFrame.setAlpha(1f);
                            viewBinding.mainHeaderBgFrame.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            } else {
                setMainTopBgViewVGone();
            }
        } else {
            isBlurBg = true;
            viewBinding.mainBlurBgView.setVisibility(View.VISIBLE);
            // Shown at full opacity before the gradient is built, so the branches below decide
            // only whether the default frame covers it.
            Glide.with(CloudBlobApplication.mContext).load(event.imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewBinding.mainBlurBg0);
            viewBinding.mainBlurBgView.setAlpha(1f);
            // The color is used as six hex digits; prefixing an alpha byte gives ARGB strings with
            // FF opaque, 7F about half and 19 about a tenth. Strips 1 to 3 fade the color out and
            // 4 to 5 fade the fixed F5F5F6 in; for #3366CC, strip 1 runs from #FF3366CC to
            // #7F3366CC.
            String colorResult = event.color.replace("#", "");
            ViewUtils.setLinearGradientBackground(viewBinding.mainBlurBg1,
                    new int[]{Color.parseColor("#FF" + colorResult), Color.parseColor("#7F" + colorResult)});
            ViewUtils.setLinearGradientBackground(viewBinding.mainBlurBg2,
                    new int[]{Color.parseColor("#7F" + colorResult), Color.parseColor("#19" + colorResult)});
            ViewUtils.setLinearGradientBackground(viewBinding.mainBlurBg3,
                    new int[]{Color.parseColor("#19" + colorResult), Color.parseColor("#19F5F5F6")});
            ViewUtils.setLinearGradientBackground(viewBinding.mainBlurBg4,
                    new int[]{Color.parseColor("#19F5F5F6"), Color.parseColor("#7FF5F5F6")});
            ViewUtils.setLinearGradientBackground(viewBinding.mainBlurBg5,
                    new int[]{Color.parseColor("#7FF5F5F6"), Color.parseColor("#FFF5F5F6")});
            Log.d("MainFragment", "changeTabNavStyle: event.color======111111111111111=======>");
            // A style sent by a banner while the page sits above the header height pulses the
            // image 1, 0.4, 1 over 400 ms and stops there, with no crossfade.
            if (event.isBannerSend) {
                Log.d("MainFragment", "changeTabNavStyle: event.color==========22222222222222222===>");
                if (childVerticalScrollOffset != null && childVerticalScrollOffset.offset < topHeaderHeight) {
                    Log.d("MainFragment", "changeTabNavStyle: event.color==========ttttttttttttttttttttttttttt===>");
                    viewBinding.mainHeaderBgFrame.setVisibility(View.INVISIBLE);
                    viewBinding.mainBlurBgView.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.mainBlurBg0, "alpha", 1.0f, 0.4f, 1.0f);
                    animator.setDuration(400);
                    animator.setRepeatCount(0);
                    animator.start();
                    return;
                }
            }
            // Above the header height the blur layer replaces the default frame: at once if it
            // already shows, else the frame fades out over 300 ms while the blur fades in from
            // 0.8. With no offset reported yet, or scrolled past the header, the default frame is
            // shown instead.
            if (childVerticalScrollOffset != null && childVerticalScrollOffset.offset < topHeaderHeight) {
                Log.d("MainFragment", "changeTabNavStyle: event.color==========333333333333333333===>");
                if (viewBinding.mainBlurBgView.getVisibility() == View.VISIBLE) {
                    Log.d("MainFragment", "changeTabNavStyle: event.color==========4444444444444===>");
                    viewBinding.mainHeaderBgFrame.setVisibility(View.INVISIBLE);
                } else {
                    Log.d("MainFragment", "changeTabNavStyle: event.color==========5555555555555555555===>");
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                    animation.setDuration(300);
                    viewBinding.mainHeaderBgFrame.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                            AlphaAnimation animation2 = new AlphaAnimation(0.8f, 1.0f);
                            animation2.setDuration(450);
                            animation2.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    viewBinding.mainBlurBgView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            viewBinding.mainBlurBgView.startAnimation(animation2);

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            } else setMainTopBgViewVGone();

        }
    }

    /**
     * Refreshes the custom nav view after login, using the inherited isDarkFont setting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event == null) return;
        if (viewBinding != null && viewBinding.foldNavLayout != null)
            viewBinding.foldNavLayout.showCustomView(isDarkFont);
    }

    /**
     * Same refresh after the user's info changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshUserInfoEvent event) {
        if (event == null) return;
        if (viewBinding != null && viewBinding.foldNavLayout != null)
            viewBinding.foldNavLayout.showCustomView(isDarkFont);
    }

    /**
     * Selects a channel picked elsewhere. The red dot is recomputed, a new entry is appended and
     * made current, then initViewPager rebuilds the tabs from the saved lists. Since the rebuild
     * replaces showedMenuEntityList, the channel is looked up again by id and selected 500 ms
     * later, with the first tab used when it is absent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MenuEntity menuEntity) {
        if (menuEntity != null) {
            if (showedMenuEntityList == null || showedMenuEntityList.size() == 0) return;
            ArrayList<String> strings = SharedPreferencesHelper.getInstance(requireContext())
                    .getArrayListStringValue(SwitchServerUtils.getLocalDomain(requireContext()) + navigationBarItem.binding + "newChannel");
            if (strings != null && !strings.isEmpty()) {
                viewBinding.ivRedDot.setVisibility(View.VISIBLE);
            } else {
                viewBinding.ivRedDot.setVisibility(View.GONE);
            }
            if (!showedMenuEntityList.contains(menuEntity)) {
                showedMenuEntityList.add(menuEntity);
                currentPosition = showedMenuEntityList.size() - 1;
            }
            initViewPager();

            int index = (showedMenuEntityList.isEmpty()) ? -1 : 0;
            if (index == -1) return;
            for (int i = 0; i < showedMenuEntityList.size(); i++) {
                if (StringUtils.isEqual(menuEntity.id, showedMenuEntityList.get(i).id)) {
                    index = i;
                    break;
                }
            }
            if (index == -1 || index > showedMenuEntityList.size()) return;
            int finalIndex = index;
            new Handler().postDelayed(() -> viewBinding.magicIndicator.setCurrentItem(finalIndex), 500);
        }
    }

    /**
     * Only the group list is replaced; the tabs change at the next initViewPager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMenu(UpdateMenuEvent event) {
        if (event == null) return;
        this.menuEntityList = event.list;
    }

    /**
     * Lets the host consume a back press: a web page with history goes back one step and true is
     * returned. Any exception, such as no adapter yet, is swallowed and gives false.
     */
    public boolean canGoBack() {
        try {
            BaseFragment fragment = mAdapter.getItem(currentPosition);
            if (fragment instanceof LinkFragment && ((LinkFragment) fragment).canGoBack()) {//回退上一个链接
                ((LinkFragment) fragment).goBack();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Selects the tab whose id equals postId, or the first tab when none does; an empty postId or
     * no tabs changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeMenuEvent event) {
        if (TextUtils.isEmpty(event.postId)) return;
        if (showedMenuEntityList == null || showedMenuEntityList.size() == 0)
            return;
        int index = 0;
        for (int i = 0; i < showedMenuEntityList.size(); i++) {
            if (event.postId.equals(showedMenuEntityList.get(i).id)) {
                index = i;
                break;
            }
        }
        viewBinding.magicIndicator.setCurrentItem(index);
    }


    /**
     * Passes a refresh on to the current channel page when the adapter has a page at that index.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        BaseFragment fragment = null;
        if (mAdapter != null && mAdapter.getCount() > currentPosition) {
            fragment = mAdapter.getItem(currentPosition);
        }
        if (fragment != null) {
            fragment.onRefresh();
        }
    }

    //控制AppBarLayout是展开还是收缩，分别对应：1 ,-1 .
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppBarExpandEvent event) {
        if (event == null) return;
        // Only the current tab can expand (state 1) or collapse (state -1) the app bar; other
        // states and menu ids are ignored.
        if (event.menuId != null) {
            if (showedMenuEntityList != null && event.menuId.equals(showedMenuEntityList.get(currentPosition).id)) {
                if (event.state == 1) {
                    viewBinding.foldAppBarLayout.setExpanded(true);
                } else if (event.state == -1) {
                    viewBinding.foldAppBarLayout.setExpanded(false);
                }
            }
        }
    }

    /**
     * Subscribed with an empty body, so ScrollEvent posts reach this fragment and are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScrollEvent event) {
    }

}
