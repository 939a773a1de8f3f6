/*
 * Shows a cascade column: it asks the presenter for the column's sub-channels, builds a ViewPager
 * of child fragments inside newsContainer, and links it to magicIndicator. The top margins of the
 * indicator and the pager are set from the status bar and header heights. These depend on the
 * host: the main fragment (read through the shared static MainFragment.mCurrentState), a common
 * activity, or any other host. initData must read the arguments before afterInitView uses the
 * flags and sends the first request. Until getChannelListResult creates frgAdapter, every method
 * that uses the adapter does nothing. Tab changes pause the old child fragment and resume the new
 * one. EventBus events tell the host to change the background, bottom bar, navigation fold or app
 * bar.
 */
package com.drabetro.client.ui.cascademenu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.Section;
import com.drabetro.client.databinding.CascadeMenuFragmentLayoutBinding;
import com.drabetro.client.event.CascadeMenuFragmentSubEvent;
import com.drabetro.client.event.CommonAppBarEvent;
import com.drabetro.client.event.FoldNavLayoutEvent;
import com.drabetro.client.event.MainBottomBgEvent;
import com.drabetro.client.listener.AppBarStateChangeListener;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.main.MainFragment;
import com.drabetro.client.ui.main.MainNewsAdapter;
import com.drabetro.client.ui.shotvideo.ShortVideoChannelFragment;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.widget.gridmagicindicator.buildins.UIUtil;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 栏目聚合页
 */
public class CascadeMenuFragment extends BaseMvpFragment<CascadeMenuFragmentLayoutBinding, CascadeContract.ICascadePresenter> implements CascadeContract.ICascadeView {

    private String postId;//栏目id
    private MenuEntity menuEntity;
    /**
     * pageNo and pageSize are not changed in this class, so the first load and every retry ask for
     * page 1 of 20.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Rebuilt on each channel result and shared with the adapter and the indicator, so its indices
     * are the tab positions.
     */
    private ArrayList<MenuEntity> list = new ArrayList();
    private MainNewsAdapter frgAdapter;
    /**
     * Index of the tab whose fragment is shown; fly_card and applet tabs open elsewhere and leave
     * it unchanged.
     */
    private int currentPosition = 0;
    private ViewPager viewPager;
    /**
     * The views' own layout params, kept so that later methods can move the indicator and pager by
     * writing topMargin.
     */
    private FrameLayout.LayoutParams magicIndicatorFlp;
    private FrameLayout.LayoutParams newsContainerFlp;

    /**
     * Both flags come from the arguments and stay false when no arguments are given.
     */
    private boolean isFromMainFragment = false;
    private boolean isFromCommonActivity = false;

    /**
     * 当前的高度
     */
    int HeaderBgViewHeight;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected CascadeContract.ICascadePresenter createPresenter() {
        // The presenter gets the host activity rather than this fragment.
        return new CascadePresenter(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments, postId and menuEntity stay null, and the request then sends an empty
        // type.
        if (getArguments() != null) {
            postId = getArguments().getString("postId");
            menuEntity = (MenuEntity) getArguments().getSerializable("menuEntity");
            isFromMainFragment = getArguments().getBoolean("isFromMainFragment", false);
            isFromCommonActivity = getArguments().getBoolean("isFromCommonActivity", false);
        }
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        magicIndicatorFlp = (FrameLayout.LayoutParams) viewBinding.magicIndicator.getLayoutParams();
        newsContainerFlp = (FrameLayout.LayoutParams) viewBinding.newsContainer.getLayoutParams();
        // Outside the main fragment, the header is the status bar plus qb_px_44. Inside it, a
        // collapsed app bar gives status bar plus two-row navigation, and an expanded one adds the
        // header view height on top.
        if (!isFromMainFragment) {
            viewBinding.newsContainer.setPadding(0, 0, 0, 0);
            HeaderBgViewHeight = ScreenUtils.getStatusBarHeight(activity) + getResources().getDimensionPixelSize(R.dimen.qb_px_44);
        } else {
            //滑动到最大时，magicIndicator的高度
            if (MainFragment.mCurrentState == AppBarStateChangeListener.State.COLLAPSED) {
                HeaderBgViewHeight = StatusBarHelper.getStatusBarHeight(activity) + UIUtil.getTwoRowNavigationHeight(activity);
            } else {
                HeaderBgViewHeight = StatusBarHelper.getStatusBarHeight(activity) + UIUtil.getHeaderViewHeight(activity) + UIUtil.getTwoRowNavigationHeight(activity);
            }
        }
        // Checked last, so a common activity host overrides both branches above.
        if (isFromCommonActivity) {
            HeaderBgViewHeight = StatusBarHelper.getStatusBarHeight(activity) + getResources().getDimensionPixelSize(R.dimen.qb_px_44);
        }
        magicIndicatorFlp.topMargin = HeaderBgViewHeight;
        // The pager starts qb_px_48 below the indicator's top, leaving room for the indicator
        // strip.
        newsContainerFlp.topMargin = HeaderBgViewHeight + getResources().getDimensionPixelSize(R.dimen.qb_px_48);
        viewBinding.loadingView.setLoadSuccessLayout();
        // The retry button sends the same request again.
        viewBinding.loadingView.setLoadClickListener(type -> {
            mPresenter.getChannelList(postId, menuEntity != null ? menuEntity.type : "", pageNo, pageSize);
        });
        mPresenter.getChannelList(postId, menuEntity != null ? menuEntity.type : "", pageNo, pageSize);
    }

    /**
     * 切换头部背景时改变magicIndicator 高度
     */
    public boolean setCascadeTopHeight() {
        // Returns true only when the current tab is a short-video channel. It returns false with
        // no activity, with no adapter yet, or for an ordinary tab. Unlike afterInitView, it has
        // no common-activity override.
        if (activity == null) {
            return false;
        }
        if (!isFromMainFragment) {
            HeaderBgViewHeight = ScreenUtils.getStatusBarHeight(activity) + getResources().getDimensionPixelSize(R.dimen.qb_px_44);
            if (frgAdapter != null) {
                // A short-video pager gets a zero top margin so that it fills the screen from the
                // top under the indicator.
                if (frgAdapter.getItem(currentPosition) instanceof ShortVideoChannelFragment) {
                    newsContainerFlp.topMargin = 0;
                    magicIndicatorFlp.topMargin = HeaderBgViewHeight;
                    return true;
                }
                magicIndicatorFlp.topMargin = HeaderBgViewHeight;
                newsContainerFlp.topMargin = HeaderBgViewHeight + getResources().getDimensionPixelSize(R.dimen.qb_px_48);
            }
        } else {
            if (MainFragment.mCurrentState == AppBarStateChangeListener.State.COLLAPSED) {
                HeaderBgViewHeight = StatusBarHelper.getStatusBarHeight(activity) + UIUtil.getTwoRowNavigationHeight(activity);
            } else {
                HeaderBgViewHeight = StatusBarHelper.getStatusBarHeight(activity) + UIUtil.getHeaderViewHeight(activity) + UIUtil.getTwoRowNavigationHeight(activity);
            }
            if (frgAdapter != null) {
                if (frgAdapter.getItem(currentPosition) instanceof ShortVideoChannelFragment) {
                    newsContainerFlp.topMargin = 0;
                    magicIndicatorFlp.topMargin = HeaderBgViewHeight;
                    return true;
                }
                magicIndicatorFlp.topMargin = HeaderBgViewHeight;
                newsContainerFlp.topMargin = HeaderBgViewHeight + getResources().getDimensionPixelSize(R.dimen.qb_px_48);
            }
        }
        return false;
    }

    /**
     * 当前是否是小视频页面
     */
    public boolean isShortVideoChannel() {
        // False until the channel list has loaded and frgAdapter exists.
        if (frgAdapter != null) {
            if (frgAdapter.getItem(currentPosition) instanceof ShortVideoChannelFragment) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        if (menuEntity != null) {
            // Each time this tab resumes, a click is recorded for the column's trackId, and the
            // resume is passed on to the visible child.
            if (menuEntity.trackId != null && !StringUtils.isEmpty(menuEntity.trackId)) {//记录统计
                StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_CLICK, menuEntity.trackId);
            }
        }
        if (frgAdapter != null) {
            BaseFragment baseFragment = frgAdapter.getItem(currentPosition);
            if (baseFragment != null) {
                baseFragment.onTabResumeFragment();
            }
        }
    }

    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        // The pause is passed only to the child at currentPosition.
        if (frgAdapter != null) {
            BaseFragment baseFragment = frgAdapter.getItem(currentPosition);
            if (baseFragment != null) {
                baseFragment.onTabPauseFragment();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getChannelListResult(MenuNewsEntity data) {
        // An empty or missing section list shows NO_CONTENT when the network is up and NO_NETWORK
        // otherwise.
        if (data != null && data.sections != null && data.sections.size() != 0) {
            viewBinding.loadingView.setLoadSuccessLayout();
            if (data.sections != null) {
                // Sections with an empty id are skipped, so a tab index can differ from its
                // section index.
                list.clear();
                for (int i = 0; i < data.sections.size(); i++) {
                    Section section = data.sections.get(i);
                    //导航栏
                    MenuEntity menuEntity = new MenuEntity();
                    if (!TextUtils.isEmpty(section.id)) {
                        menuEntity.id = section.id;
                        menuEntity.name = section.name;
                        menuEntity.slug = section.slug;
                        menuEntity.type = section.type;
                        menuEntity.link = section.link;
                        menuEntity.layout = section.layout;
                        // Each child records this column's id as parentId and is marked as cascade
                        // content.
                        menuEntity.isShowMain = 0;//聚合标签，不能作为首页
                        menuEntity.background = section.background;
                        menuEntity.parentId = this.menuEntity.id;
                        menuEntity.contentType = "cascade";
                        list.add(menuEntity);
                    }
                }
            }
            //创建适配器
            frgAdapter = new MainNewsAdapter(activity, getChildFragmentManager(), list, false);
            viewPager = new ViewPager(activity);
            viewPager.setAdapter(frgAdapter);
            // The pager is created in code, so it gets a generated view id here.
            viewPager.setId(View.generateViewId());
            viewBinding.magicIndicator.init(activity, list, viewPager);
            viewBinding.magicIndicator.setListener(this::updateListenerPosition);
            // Applies the layout, style and host events for the tab at currentPosition right after
            // building.
            updateListenerPosition(currentPosition);
            viewBinding.newsContainer.removeAllViews();
            viewBinding.newsContainer.addView(viewPager);
            if (!isFromCommonActivity) {
                //非新闻导航栏设置背景色
                new Handler().postDelayed(() -> {
                    if (!list.isEmpty() && !StringUtils.isEmpty(list.get(0).background) && !list.get(0).background.contains(".gif") && !list.get(0).background.contains(".GIF")) {
                        EventBus.getDefault().post(new CascadeMenuFragmentSubEvent(CascadeMenuFragment.this.menuEntity.id, list.get(0).background));
                    }
                }, 500);
            }
        } else {
            viewBinding.loadingView.setLoadViewStyle(NetworkUtil.isNetworkAvailable(activity) ? LoadingView.Type.NO_CONTENT : LoadingView.Type.NO_NETWORK);
        }
    }

    /**
     * Handles a tab change. A position past the end of the list is reset to 0. A fly_card tab
     * opens its detail page with direction 1 when it lies left of the current tab, and 0
     * otherwise. An applet tab opens the mini program for appletAppId. In both cases, after 100 ms
     * the indicator returns to currentPosition, or to 1 when currentPosition is 0. For example,
     * with currentPosition 2 and fly_card tab 0 selected, the detail opens with direction 1 and
     * the indicator goes back to 2.
     */
    private void updateListenerPosition(int position) {
        if (list != null && list.size() != 0) {
            int size = list.size();
            if (position >= size) {
                position = 0;
            }
            MenuEntity menu = list.get(position);
            if (null != menu.layout && "fly_card".equals(menu.layout)) {
                new Handler().postDelayed(() -> {
                    viewBinding.magicIndicator.setCurrentItem(currentPosition == 0 ? 1 : currentPosition);
                }, 100);
                ActivityUtils.openFlyCardDetail(activity, menu, position < currentPosition ? 1 : 0);
            } else if ("applet".equals(menu.type)) {
                new Handler().postDelayed(() -> {
                    viewBinding.magicIndicator.setCurrentItem(currentPosition == 0 ? 1 : currentPosition);
                }, 100);
                ActivityUtils.startUniMpOpenActivity(activity, new Intent(), menu.appletAppId, "");
            } else {
                // Both indices are clamped to the adapter count before the old fragment is paused
                // and the new one resumed.
                if (currentPosition >= frgAdapter.getCount()) {
                    currentPosition = 0;
                }
                BaseFragment baseFragment = frgAdapter.getItem(currentPosition);
                if (baseFragment != null) {
                    baseFragment.onTabPauseFragment();
                }
                if (position >= frgAdapter.getCount()) {
                    position = 0;
                }
                BaseFragment currentFragment = frgAdapter.getItem(position);
                if (currentFragment != null) {
                    currentFragment.onTabResumeFragment();
                }
                this.currentPosition = position;
                //小视频频道
                if (currentFragment instanceof ShortVideoChannelFragment) {
                    newsContainerFlp.topMargin = 0;
                    viewBinding.magicIndicator.setBackgroundColor(Color.TRANSPARENT);
                    viewBinding.magicIndicator.setStyle(false, position);
                    if (!isFromCommonActivity) {
                        EventBus.getDefault().post(new MainBottomBgEvent(1));
                        EventBus.getDefault().post(new FoldNavLayoutEvent(1));
                    } else {
                        EventBus.getDefault().post(new CommonAppBarEvent(1));
                    }
                } else {
                    // An ordinary tab restores the margin and white indicator. It sends its own
                    // background, or an empty one for a missing or GIF image, and then events with
                    // value 0.
                    newsContainerFlp.topMargin = HeaderBgViewHeight + getResources().getDimensionPixelSize(R.dimen.qb_px_48);
                    viewBinding.magicIndicator.setBackgroundColor(Color.WHITE);
                    viewBinding.magicIndicator.setStyle(true, position);
                    if (!isFromCommonActivity) {
                        //非新闻导航栏设置背景色
                        if (!StringUtils.isEmpty(list.get(currentPosition).background) && !list.get(currentPosition).background.contains(".gif") && !list.get(currentPosition).background.contains(".GIF")) {
                            EventBus.getDefault().post(new CascadeMenuFragmentSubEvent(menuEntity.id, list.get(currentPosition).background));
                        } else {
                            EventBus.getDefault().post(new CascadeMenuFragmentSubEvent(menuEntity.id, ""));
                        }
                        EventBus.getDefault().post(new MainBottomBgEvent(0));
                        EventBus.getDefault().post(new FoldNavLayoutEvent(0));
                    } else {
                        EventBus.getDefault().post(new CommonAppBarEvent(0));
                    }
                }
            }
        }
    }
}
