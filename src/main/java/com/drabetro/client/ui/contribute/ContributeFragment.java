/*
 * Hosts a row of channel tabs, built from the groups in the "navigationBarItem" argument, above a
 * ViewPager of child fragments, and restyles the header for the selected channel. initData
 * registers with EventBus and reads the arguments; afterInitView builds the pager only when groups
 * exist. Selection goes through the indicator listener. "fly_card" and "applet" tabs open another
 * screen and snap the indicator back after 100 ms. Normal tabs pause the old child, resume the new
 * one, and switch between a normal header (background image, dark status bar text) and a folded
 * short-video header (light text). currentPosition is the state shared by the listener, the event
 * handlers and the tab pause/resume forwarding.
 */
package com.drabetro.client.ui.contribute;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.databinding.FragmentContributeBinding;
import com.drabetro.client.event.ContributeFragmentSubEvent;
import com.drabetro.client.event.FoldNavLayoutEvent;
import com.drabetro.client.event.MainBottomBgEvent;
import com.drabetro.client.event.RefreshPauseVideoEvent;
import com.drabetro.client.flutter.LocalFlutterFragment;
import com.drabetro.client.ui.cascademenu.CascadeMenuFragment;
import com.drabetro.client.ui.shotvideo.ShortVideoChannelFragment;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.view.viewpager.CustomViewPager;
import com.drabetro.client.widget.gridmagicindicator.ViewPagerHelper;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContributeFragment extends BaseFragment<FragmentContributeBinding> {
    private List<MenuEntity> indicators;
    private ContributeMainAdapter adapter;
    private CustomViewPager viewPager;
    /**
     * Index of the shown child in both indicators and adapter; only the listener's normal-tab
     * branch changes it.
     */
    private int currentPosition = 0;
    /**
     * Status bar height plus qb_px_44. It is the height of the background bar and the top padding
     * of normal channels.
     */
    private int topPadding;
    /**
     * Compared with ContributeFragmentSubEvent.id to decide whether a restyle event is meant for
     * this fragment.
     */
    private String postId;
    private BottomNavigationBarItem navigationBarItem;
    @Override
    protected void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        navigationBarItem = (BottomNavigationBarItem) getArguments().getSerializable("navigationBarItem");
        postId = getArguments().getString("postId");
        // Missing or empty groups leave indicators null, so afterInitView builds no pager and the
        // event handlers stay inert.
        if (navigationBarItem != null && navigationBarItem.groups != null && navigationBarItem.groups.size() != 0) {
            indicators = navigationBarItem.groups;
        }
    }

    @Override
    protected void afterInitView() {
        if (indicators == null) {
            return;
        }
        initViewPager();
    }

    private void initViewPager() {
        //设置导航栏相关View高度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBinding.magicIndicator.getLayoutParams();
        // Moves the indicator down below the status bar.
        layoutParams.topMargin = StatusBarHelper.getStatusBarHeight(activity);
        viewBinding.magicIndicator.setLayoutParams(layoutParams);
        topPadding = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_44) + ScreenUtils.getStatusBarHeight(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topPadding);
        viewBinding.channelBgBarImg.setLayoutParams(params);
        // Clears any earlier pager before a new one is added.
        viewBinding.newsContainer.removeAllViews();
        adapter = new ContributeMainAdapter(activity, getChildFragmentManager(), indicators);
        viewPager = new CustomViewPager(activity);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        viewBinding.newsContainer.addView(viewPager);
        viewBinding.magicIndicator.init(activity, indicators, viewPager);
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewPager);
        viewBinding.magicIndicator.setStyle(false);
        viewBinding.magicIndicator.setCurrentItem(currentPosition);

        viewBinding.magicIndicator.setListener(position -> {
            // The current child is paused first, whatever kind of tab was tapped.
            BaseFragment frg = adapter.getItem(currentPosition);
            if (frg != null) {
                frg.onTabPauseFragment();
            }
            MenuEntity entity = indicators.get(position);
            // fly_card tabs never become current. The direction argument is 0 when moving to the
            // same or a later tab and 1 when moving back; for example, current 2 and tapped 1
            // gives 1. After 100 ms the indicator is set back to currentPosition.
            if (entity.layout != null && entity.layout.equals("fly_card")) {
                if (position >= currentPosition) {
                    ActivityUtils.openFlyCardDetail(activity, entity, 0);
                } else {
                    ActivityUtils.openFlyCardDetail(activity, entity, 1);
                }

                //延迟切回当前标签
                new Handler().postDelayed(() -> {
                    viewBinding.magicIndicator.setCurrentItem(currentPosition);
                }, 100);
            } else if ("applet".equals(entity.type)) {
                //延迟切回当前标签
                new Handler().postDelayed(() -> {
                    // Snaps back to currentPosition, or to tab 1 when it is 0, and then launches
                    // the applet by its appletAppId; currentPosition is not changed.
                    viewBinding.magicIndicator.setCurrentItem(currentPosition == 0 ? 1 : currentPosition);
                }, 100);
                ActivityUtils.startUniMpOpenActivity(activity, new Intent(), entity.appletAppId, "");
            } else {
                // Out-of-range indexes fall back to 0 before the adapter lookup; for example, with
                // 3 pages a position of 5 becomes 0.
                if (currentPosition >= adapter.getCount()) {
                    currentPosition = 0;
                }
                frg = adapter.getItem(currentPosition);
                if (frg != null) {
                    frg.onTabPauseFragment();
                }
                if (position >= adapter.getCount()) {
                    position = 0;
                }
                frg = adapter.getItem(position);
                if (frg != null) {
                    frg.onTabResumeFragment();
                }
                currentPosition = position;
                // Swiping between pages is disabled while a LocalFlutterFragment is selected.
                viewPager.setCanScroll(!(frg instanceof LocalFlutterFragment));
                if (frg instanceof ShortVideoChannelFragment) {
                    // Short-video and cascade channels drop the top padding and use -40 bottom
                    // padding. A cascade channel folds the header when setCascadeTopHeight returns
                    // true.
                    viewBinding.newsContainer.setPadding(0, 0, 0, -40);
                    setFoldNavLayoutStyle(false);
                }else if (frg instanceof CascadeMenuFragment) {
                    viewBinding.newsContainer.setPadding(0, 0, 0, -40);
                    isCascadeShortVideoChannel = ((CascadeMenuFragment) frg).setCascadeTopHeight();
                    setFoldNavLayoutStyle(!isCascadeShortVideoChannel);
                }else {
                    // Normal channels are padded below the header and post
                    // RefreshPauseVideoEvent(true).
                    viewBinding.newsContainer.setPadding(0, topPadding, 0, 0);
                    setFoldNavLayoutStyle(true);
                    EventBus.getDefault().post( new RefreshPauseVideoEvent(true));
                }
            }
        });

        //指定第一个为快闪，需要弹出窗口
        if (navigationBarItem.groups != null && "fly_card".equals(navigationBarItem.groups.get(0).layout) && currentPosition == 0) {
            MenuEntity entity = navigationBarItem.groups.get(0);
            ActivityUtils.openFlyCardDetail(activity, entity, 0);
            new Handler().postDelayed(() -> {
                if (indicators.size() > 1) {
                    viewBinding.magicIndicator.setCurrentItem(1);
                }
            }, 100);
        } else if (navigationBarItem.groups != null && "applet".equals(navigationBarItem.groups.get(0).type) && currentPosition == 0) {//第一页是小程序
            ActivityUtils.startUniMpOpenActivity(activity, new Intent(),
                    navigationBarItem.groups.get(0).appletAppId, "");
            //延迟切到第二个标签
            new Handler().postDelayed(() -> {
                if (indicators.size() > 1) {
                    viewBinding.magicIndicator.setCurrentItem(1);
                }
            }, 100);
        } else {
            //第一页是短视频或级联频道时顶部间距置成 0
            if (navigationBarItem.groups != null && navigationBarItem.groups.size() > 0 &&
                    ("immersive_video".equals(navigationBarItem.groups.get(0).layout) || "cascade".equals(navigationBarItem.groups.get(0).type))) {
                viewBinding.newsContainer.setPadding(0, 0, 0, -40);
                setFoldNavLayoutStyle(false);
            }else {
                viewBinding.newsContainer.setPadding(0, topPadding, 0, 0);
                setFoldNavLayoutStyle(true);
            }
            viewPager.setCurrentItem(currentPosition);
        }
    }
    /**
     * Holds the last value returned by CascadeMenuFragment.setCascadeTopHeight; only the listener
     * sets it.
     */
    boolean isCascadeShortVideoChannel = false;
    /**
     * true shows the background bar, filled from entity.background through Glide with full disk
     * caching or with the default drawable, then posts MainBottomBgEvent(0), applies the normal
     * indicator style and dark status bar text. false hides the bar, posts 1, applies the
     * short-video style and light text. It reads indicators.get(currentPosition), so that index
     * must be valid.
     */
    void setFoldNavLayoutStyle(boolean isRollbackNormal) {
        if (isRollbackNormal) {
            viewBinding.channelBgBarImg.setVisibility(View.VISIBLE);
            MenuEntity entity = indicators.get(currentPosition);
            if (!StringUtils.isEmpty(entity.background)) {
                Glide.with(CloudBlobApplication.mContext).load(entity.background)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewBinding.channelBgBarImg);
            } else {
                viewBinding.channelBgBarImg.setImageResource(R.drawable.contribute_channel_bg);
            }
            EventBus.getDefault().post(new MainBottomBgEvent(0));
            viewBinding.magicIndicator.setNormalStyle();
            ImmersionBar.with(activity).statusBarDarkFont(true).init();
        } else {
            viewBinding.channelBgBarImg.setVisibility(View.GONE);
            EventBus.getDefault().post(new MainBottomBgEvent(1));
            viewBinding.magicIndicator.setShortVideoStyle();
            ImmersionBar.with(activity).statusBarDarkFont(false).init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FoldNavLayoutEvent event) {
        if (event == null || indicators == null) {
            return;
        }
        // The folded padding is applied even when event type 0 restores the normal style; any
        // other type folds the header.
        viewBinding.newsContainer.setPadding(0, 0, 0, -40);
        setFoldNavLayoutStyle(event.type == 0);
    }

    private void updateTab(ContributeFragmentSubEvent event) {
        // A linear search finds the first tab whose id equals event.id. With no match, nothing
        // changes.
        int correspondingPosition = -1;
        for (int i = 0; i < indicators.size(); i++) {
            if (TextUtils.equals(event.id, indicators.get(i).id)) {
                correspondingPosition = i;
                break;
            }
        }

        if (correspondingPosition >= 0) {
            // Renames the tab, redraws it from event.menuEntities.get(event.position), and stores
            // the new name in indicators as well.
            viewBinding.magicIndicator.setTabName(correspondingPosition, event.name);
            viewBinding.magicIndicator.updateTab(correspondingPosition, event.menuEntities.get(event.position));
            indicators.get(correspondingPosition).name = event.name;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContributeFragmentSubEvent event) {
        if (event == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // Events carrying a non-empty name only rename a tab, and only when isScend is set. They
        // never restyle the header.
        if (event.name != null && !"".equals(event.name)) {
            if (event.isScend) {
                updateTab(event);
            }
            return;
        }
        // A matching postId reapplies the bottom-bar and status-bar style for the current child;
        // padding and the background bar are left unchanged for non-cascade children.
        if (event.id != null && postId != null && event.id.equals(postId)) {
            if (adapter.getItem(currentPosition) instanceof ShortVideoChannelFragment) {
                EventBus.getDefault().post(new MainBottomBgEvent(1));
                ImmersionBar.with(activity).statusBarDarkFont(false).init();
            } else if (adapter.getItem(currentPosition) instanceof CascadeMenuFragment) {
                // A cascade child gets the normal header unless it reports being a short-video
                // channel.
                setFoldNavLayoutStyle(!((CascadeMenuFragment)adapter.getItem(currentPosition)).isShortVideoChannel());
            } else {
                EventBus.getDefault().post(new MainBottomBgEvent(0));
                ImmersionBar.with(activity).statusBarDarkFont(true).init();
            }
        }
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        // Before the pager exists there is no child to forward to.
        if (adapter == null) {
            return;
        }
        BaseFragment frg = adapter.getItem(currentPosition);
        if (frg != null) {
            frg.onTabResumeFragment();
        }
    }

    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        if (adapter == null) {
            return;
        }
        // Forwards the pause to the shown child so it can stop its work while this tab is hidden.
        BaseFragment frg = adapter.getItem(currentPosition);
        if (frg != null) {
            frg.onTabPauseFragment();
        }
    }
}
