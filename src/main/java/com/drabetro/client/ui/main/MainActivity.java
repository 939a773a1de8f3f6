/*
 * Hosts the app's bottom-tab shell. initData reads the tab list from MenuStyle and sizes the bar.
 * afterInitView builds the tabs, removes any fragments the manager already holds, shows the home
 * tab and then loads the sub-site drawer. Every tab switch goes through changeFragment, which
 * reuses a fragment found by its index tag or builds one from the item's category, hides the
 * previous one, sets container padding and status bar font, and records currentPosition so that
 * tabs which open another screen can snap back to it. EventBus events from other screens drive tab
 * changes, drawer opening, keyboard-driven bar hiding and token updates, while picking a site in
 * the drawer saves a new server and language and restarts the app.
 */
package com.drabetro.client.ui.main;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.MainRequest;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.Site;
import com.drabetro.client.data.model.SubSiteEntity;
import com.drabetro.client.data.model.UpdateEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.data.viewmodel.MainViewModel;
import com.drabetro.client.databinding.ActivityMainBinding;
import com.drabetro.client.databinding.NavHeaderItemBinding;
import com.drabetro.client.databinding.NavSiteItemBinding;
import com.drabetro.client.event.AudioItemEvent;
import com.drabetro.client.event.ChangeMenuEvent;
import com.drabetro.client.event.ContributeFragmentSubEvent;
import com.drabetro.client.event.DrawerOpenEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.MainBottomBgEvent;
import com.drabetro.client.event.MainFragmentSubEvent;
import com.drabetro.client.event.TVChannelViewFullScreenEvent;
import com.drabetro.client.event.TVChannelViewStopFullScreenEvent;
import com.drabetro.client.event.TvItemEvent;
import com.drabetro.client.flutter.LocalFlutterFragment;
import com.drabetro.client.listener.AppBarStateChangeListener;
import com.drabetro.client.ui.contribute.ContributeFragment;
import com.drabetro.client.ui.link.EmptyWhiteFragment;
import com.drabetro.client.ui.link.LinkFragment;
import com.drabetro.client.ui.live.home.LiveHomeFragment;
import com.drabetro.client.ui.mine.MineFragment;
import com.drabetro.client.ui.oa.OaMenuFragment;
import com.drabetro.client.ui.report.ReportMenuFragment;
import com.drabetro.client.ui.update.UpdateApkDialog;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.FileCacheUtils;
import com.drabetro.client.utils.Helper.WXHelper;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.view.mainpager.BottomNavigationView;
import com.drabetro.common.AppUtils;
import com.drabetro.common.LogUtil;
import com.drabetro.common.NightModeUtil;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.drabetro.ctmediacloud.config.TokenEvent;
import com.drabetro.keyboard.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts both as the view side of the MVP contract, receiving the update check answer in
 * checkoutUpdateResult, and as the listener for the bottom bar's tab clicks in onTabSelected.
 */
public class MainActivity extends BaseMvpActivity<ActivityMainBinding, MainContract.IMainPresenter> implements BottomNavigationView.OnTabSelectedListener,
        MainContract.IMainView {

    private static final String TAG = MainActivity.class.getSimpleName();

    // 极光初始化成功的回调码标识
    private static final int JIGUANG_INIT_OK = 8000;
    // 记录再按一次退出的单击时间
    private long onKeyDownClickTime = 0;
    /**
     * Set in initData. Every tab fragment is added under a tag equal to its tab index, so
     * changeFragment can look it up again instead of rebuilding it.
     */
    private FragmentManager fragmentManager;
    /**
     * The fragment currently shown, and null until the first successful changeFragment. While it
     * is null, a switch only shows the new fragment and hides nothing.
     */
    private BaseFragment currentFragment;
    /**
     * Index of the last tab that stayed on screen. Tabs that launch another screen post a return
     * to this index instead of overwriting it.
     */
    private int currentPosition = 0;
    /**
     * Tab definitions. When this is null or empty, initData and afterInitView both stop early, so
     * the view model, fragment manager, event registration and drawer are never set up.
     */
    private List<BottomNavigationBarItem> navigationItems;
    private MainViewModel mainViewModel;
    private LinearLayout navLayout;
    /**
     * Pixel height of the bar, set in initData. bottomNavigationPadding below is the bottom
     * padding given to the container so tab content ends above the bar.
     */
    private int bottomNavigationHeight = 0;

    /**
     * Stopped in onDestroy when it has been set.
     */
    private ShakeHelper shakeListener;
    private int bottomNavigationPadding = 0;
    /**
     * Becomes true only after parseSiteData finds at least one site group. Until then
     * DrawerOpenEvent is ignored and the drawer stays closed.
     */
    private boolean isCanOpenDrawer = false;
    /**
     * Mirrors the last TVChannelViewFullScreenEvent so the back key can leave full-screen playback
     * before any exit handling.
     */
    private boolean isTVChannelVodControlViewFullScreen = false;

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void refresh(int refresh) {

    }

    @Override
    protected MainContract.IMainPresenter createPresenter() {
        // The presenter gets this activity. Its checkoutUpdate answer comes back through
        // checkoutUpdateResult.
        return new MainPresenter(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        // The verification SDK initialises asynchronously. A pre-login with a 5000 ms timeout
        // starts only when the callback reports the success code and isInitSuccess also agrees.
        JVerificationInterface.init(this, (nCode, s) -> {
            if (nCode == JIGUANG_INIT_OK) {
                // 初始化成功
                if (JVerificationInterface.isInitSuccess()) {
                    int timeOut = 5000;
                    // The callback stores canOneClickLogin as true whenever it fires. code1 is
                    // only logged.
                    JVerificationInterface.preLogin(MainActivity.this, timeOut, (code1, message1, o1) -> {
                        Log.d("xjss", "JVerificationInterface--+canCode: -->" + code1);
                        SharedPreferencesHelper.getInstance(MainActivity.this).saveKey("canOneClickLogin", true);
                    });
                } else {
                    Log.d("xjss", "JVerificationInterface.isInitSuccess: -false->");
                }
            }
        });
        // Returning here happens before EventBus registration and before mainViewModel and
        // fragmentManager are assigned, so every later use of them depends on tabs being present.
        navigationItems = MenuStyle.getSupportBottomNavigation(activity);
        if (navigationItems == null || navigationItems.size() == 0) {
            return;
        }

        // With the rudder style the bar uses qb_px_63 for its height but qb_px_55 for the
        // container padding. Otherwise both use qb_px_50.
        bottomNavigationHeight = AppData.bottomNavigationBarisRudderNavigation(this) ? getResources().getDimensionPixelSize(R.dimen.qb_px_63) : getResources().getDimensionPixelSize(R.dimen.qb_px_50);
        bottomNavigationPadding = AppData.bottomNavigationBarisRudderNavigation(this) ? getResources().getDimensionPixelSize(R.dimen.qb_px_55) : getResources().getDimensionPixelSize(R.dimen.qb_px_50);

        //注册eventBus
        EventBus.getDefault().register(this);
        //注册微信分享
        WXHelper.regToWX(this);

        // Cleared again in onDestroy.
        ActivityUtils.isMainActivityRunning = true;

        // Scoped to this activity. It holds the selected tab index and the recommend text.
        mainViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(MainViewModel.class);

        fragmentManager = getSupportFragmentManager();
        // The login settings request runs in the background. Its only effect here is refreshing
        // recommendText on the view model when it answers, and nothing waits for it.
        MainRequest.getInstance(activity).getLoginSetting(data -> {
            mainViewModel.recommendText = AppData.getInstance().getRecommendText(activity);
        });

        LogUtil.e(TAG, JPushInterface.getRegistrationID(activity));

        //控制视图
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Full-screen immersion draws content under the status bar, which is why parseSiteData
        // later pushes the guide image down by the status bar height. keyboardEnable works
        // together with the adjustResize mode set in initData.
        ImmersionBar.with(MainActivity.this)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .keyboardEnable(true)
                .navigationBarEnable(false)
                .init();
        // Same early exit as in initData. Without tabs, the update check and the drawer are never
        // set up.
        if (navigationItems == null || navigationItems.size() == 0) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.bottomNavigationView.getLayoutParams();
        layoutParams.height = bottomNavigationHeight;

        // Defaults to tab 0 when no item is marked as home screen. If several are marked, the loop
        // keeps the last one.
        int indexUrl = 0;

        for (int i = 0; i < navigationItems.size(); i++) {
            BottomNavigationBarItem navItem = navigationItems.get(i);
            viewBinding.bottomNavigationView.addItem(navItem, i, navigationItems.size());
            if (navItem.isHomeScreen) {
                indexUrl = i;
            }

            // On every launch, bigPopupAdNoShow is reset to false for every group of every tab,
            // keyed by group id.
            if (navItem.groups != null && navItem.groups.size() > 0) {
                for (int j = 0; j < navItem.groups.size(); j++) {
                    SharedPreferencesHelper.getInstance(activity).saveKey("bigPopupAdNoShow" + navItem.groups.get(j).id, false);
                }
            }
        }
        mainViewModel.index = indexUrl;
        viewBinding.bottomNavigationView.setonTabSelectedListener(this);
        // Clears the container and removes every fragment the manager already holds, so each tab
        // starts from a fresh fragment tagged by its index. commitNow makes the removal finish
        // before changeFragment adds the first tab.
        viewBinding.container.removeAllViews();
        // 清除已存在的 Fragment
        List<Fragment> fragments = fragmentManager.getFragments();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
            }
        }
        fragmentTransaction.commitNowAllowingStateLoss();
        // The update check is started only after the first tab has been shown.
        changeFragment(mainViewModel.index);

        mPresenter.checkoutUpdate(AppUtils.getVerName(this));
        viewBinding.bottomNavigationView.select(indexUrl);

        viewBinding.siteGuideText.setTypeface(TypefaceUtils.getMediumTypeface(this));
        // The drawer stays locked closed against swipes. It opens only through DrawerOpenEvent,
        // and only once site groups have loaded.
        viewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        viewBinding.drawerLayout.addDrawerListener(
                new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                        // Shifts the content by drawer width times slideOffset. For example, with
                        // a 300 px drawer half open, slideOffset 0.5 gives scale 0.5, so the
                        // content moves 150 px. For ug the shift is negative, to the left. The
                        // pivot values have no visible effect, because no scale is applied.
                        View content = viewBinding.drawerLayout.getChildAt(0);
                        float scale = 1 - slideOffset;
                        if (LanguageUtils.isUg(activity)) {
                            ViewCompat.setTranslationX(content, -(drawerView.getMeasuredWidth() * (1 - scale)));
                            ViewCompat.setPivotX(content, ScreenUtils.getScreenWidth(activity));
                            ViewCompat.setPivotY(content, content.getMeasuredHeight() / 2);
                            content.invalidate();
                        } else {
                            ViewCompat.setTranslationX(content, drawerView.getMeasuredWidth() * (1 - scale));
                            ViewCompat.setPivotX(content, 0);
                            ViewCompat.setPivotY(content, content.getMeasuredHeight() / 2);
                            content.invalidate();
                        }

                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {

                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {

                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }
                });

        viewBinding.drawerLayout.setFitsSystemWindows(true);
        viewBinding.drawerLayout.setClipToPadding(false);

        // The header container that parseSiteData fills with one row per site group, each holding
        // its own site rows.
        navLayout = viewBinding.navView.getHeaderView(0).findViewById(R.id.navLayout);

        initDrawData();
    }

    /**
     * Fetches sub-site groups from a base URL cached under local_domain_cache_name_site. On first
     * use that cache is seeded from the current local domain, and after that the cached URL is
     * kept even if the local domain changes later.
     */
    private void initDrawData() {
        String baseurl = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("local_domain_cache_name_site", "");
        if (StringUtils.isEmpty(baseurl)) {
            baseurl = SwitchServerUtils.getLocalDomain(activity);
            SharedPreferencesHelper.getInstance(activity).saveKey("local_domain_cache_name_site", baseurl);
        }

        // A response with code 0 and a non-empty data array is cached under a key that includes
        // the app version code. Both outcomes end in parseSiteData: on failure it gets that cached
        // copy for the current version instead of the live response.
        CloudBlobRequest.getInstance().getData("/peony/v3/subsite/groups", new Params(), baseurl, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                int code = jsonObject.getIntValue("code");
                if (code == 0) {
                    JSONArray jsonArray = JSON.parseObject(data).getJSONArray("data");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        SharedPreferencesHelper.getInstance(activity).saveKey("API_SUB_SITE_GROUP" + AppUtils.getVerCode(activity), data);
                    }
                }

                // Called even when code is not 0, so parseSiteData has to reject such responses
                // itself.
                parseSiteData(data);
            }

            @Override
            public void onFailure(String data) {
                parseSiteData(SharedPreferencesHelper.getInstance(activity).getKeyStringValue("API_SUB_SITE_GROUP" + AppUtils.getVerCode(activity), ""));
            }
        });
    }

    /**
     * Builds the drawer rows from a groups response. It stops unless code is 0 and data holds at
     * least one group. Any exception from parsing or building views is caught and printed.
     */
    private void parseSiteData(String data) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
            int code = jsonObject.getIntValue("code");
            if (code != 0) {
                return;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            if (jsonArray != null && jsonArray.size() > 0) {
                // The only place the drawer becomes openable. An empty or failed response keeps
                // DrawerOpenEvent ignored.
                isCanOpenDrawer = true;
            } else {
                return;
            }

            // The one-time site guide appears until its next button stores site_guide_show as
            // true.
            boolean siteGuideIsShow = SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue("site_guide_show", false);

            if (!siteGuideIsShow) {
                int statusHeight = StatusBarHelper.getStatusBarHeight(activity);
                // Moves the guide image below the status bar, because the window draws full
                // screen.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.siteGuideIv.getLayoutParams();
                layoutParams.setMargins(0, statusHeight, 0, 0);
                viewBinding.siteGuideIv.setLayoutParams(layoutParams);

                // 显示
                viewBinding.guideView.setVisibility(View.VISIBLE);
                // 拦截点击事件
                viewBinding.guideView.setOnClickListener(v -> {
                });
                viewBinding.siteGuideNext.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
                viewBinding.siteGuideNext.setOnClickListener(v -> {
                    viewBinding.guideView.setVisibility(View.GONE);
                    SharedPreferencesHelper.getInstance(activity).saveKey("site_guide_show", true);
                });
            }

            // Rows are rebuilt from scratch: one header row per group, then one row per site
            // within it. The current site is the one whose apiUrl equals the local domain, and it
            // is shown in the theme colour with its mark visible.
            navLayout.removeAllViews();
            for (int i = 0; i < jsonArray.size(); i++) {
                SubSiteEntity subSiteEntity = SubSiteEntity.createSubSiteEntity(jsonArray.getJSONObject(i));
                NavHeaderItemBinding itemBinding = NavHeaderItemBinding.inflate(LayoutInflater.from(activity));
                navLayout.addView(itemBinding.getRoot());

                // Skipped once the activity is finishing, because Glide.with on a destroyed
                // activity throws.
                if (!StringUtils.isEmpty(subSiteEntity.icon) && activity != null && !isFinishing()) {
                    Glide.with(activity).load(subSiteEntity.icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(itemBinding.siteIcon);
                }

                itemBinding.siteLL.removeAllViews();
                for (int j = 0; j < subSiteEntity.sites.size(); j++) {
                    Site site = subSiteEntity.sites.get(j);
                    NavSiteItemBinding siteBinding = NavSiteItemBinding.inflate(LayoutInflater.from(activity));
                    itemBinding.siteLL.addView(siteBinding.getRoot());
                    // Params are set after addView so each site row fills the width of siteLL.
                    siteBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    siteBinding.siteName.setText(site.showName);
                    siteBinding.siteName.setTextColor(SwitchServerUtils.getLocalDomain(activity).equals(site.apiUrl) ? Color.parseColor(AppData.getThemeColor(activity)) : ContextCompat.getColor(activity, R.color.primaryText));
                    siteBinding.siteNameMark.setColorFilter(Color.parseColor(AppData.getThemeColor(activity)));
                    siteBinding.siteNameMark.setVisibility(SwitchServerUtils.getLocalDomain(activity).equals(site.apiUrl) ? View.VISIBLE : View.GONE);

                    siteBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click first resets every site row in every group to the plain text
                            // colour and hides its mark, then highlights only the chosen row. That
                            // way at most one mark stays visible.
                            for (int k = 0; k < navLayout.getChildCount(); k++) {
                                LinearLayout layout = navLayout.getChildAt(k).findViewById(R.id.siteLL);
                                for (int l = 0; l < layout.getChildCount(); l++) {
                                    View childAt = layout.getChildAt(l);
                                    TextView siteNameTextView = childAt.findViewById(R.id.siteName);
                                    siteNameTextView.setTextColor(ContextCompat.getColor(activity, R.color.primaryText));
                                    View siteMark = childAt.findViewById(R.id.siteNameMark);
                                    siteMark.setVisibility(View.GONE);
                                }
                            }
                            siteBinding.siteName.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
                            siteBinding.siteNameMark.setColorFilter(Color.parseColor(AppData.getThemeColor(activity)));
                            siteBinding.siteNameMark.setVisibility(View.VISIBLE);

                            // The switch runs off the main thread. When apiUrl is non-empty, it
                            // saves the language (ug for ug sites, zh-Hans for all others), clears
                            // the file cache and posts FloatXfFunctionEvent 5. It then saves the
                            // site's API and H5 URLs together with three APPConfig domains, and
                            // restarts the app.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();

                                    if (!StringUtils.isEmpty(site.apiUrl)) {
                                        if ("ug".equals(site.lang)) {
                                            LanguageUtils.saveLanguage(activity, "ug");
                                        } else {
                                            LanguageUtils.saveLanguage(activity, "zh-Hans");
                                        }
                                        FileCacheUtils.clearCache(activity);

                                        FloatXfFunctionEvent event = new FloatXfFunctionEvent(5);
                                        EventBus.getDefault().post(event);

                                        SharedPreferencesHelper.getInstance(activity).saveKey("isFromLanguageSwitch", false);

                                        SwitchServerUtils.saveServerInfo(activity, site.apiUrl, APPConfig.UPLOAD_DOMAIN_DEMO, site.h5Url, APPConfig.WZ_DOMAIN_DEMO, APPConfig.TJ_DOMAIN_DEMO);
                                        SwitchServerUtils.reStartApp(activity);
                                    }
                                }
                            }.start();
                            // Called right after the thread starts, without waiting for it. It
                            // also runs when apiUrl is empty and no restart follows.
                            finish();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While the soft keyboard shows, the bottom bar is hidden and the container loses its bottom
     * padding. When the keyboard hides, both return with bottomNavigationPadding, whichever
     * fragment is current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyboardEvent event) {
        if (event == null) {
            return;
        }

        if (true == event.isShow) {
            //显示虚拟键盘代码
            viewBinding.bottomNavigationView.setVisibility(View.GONE);
            viewBinding.container.setPadding(0, 0, 0, 0);
        } else {
            viewBinding.bottomNavigationView.setVisibility(View.VISIBLE);
            viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
        }
    }


    /**
     * Switches to tab index, and ignores an index past the end. A tab whose only group has the
     * fly_card layout or the applet type opens another screen instead. After 100 ms or 500 ms it
     * reselects currentPosition, so the bar returns to the previous tab, and such a tab never
     * becomes currentFragment.
     */
    private void changeFragment(int index) {
        if (index >= navigationItems.size()) {
            return;
        }
        // Stored before the early returns, so mainViewModel.index can briefly name a launcher tab
        // while currentPosition still holds the last shown one.
        mainViewModel.index = index;
        // Closes the soft keyboard so it does not carry over into the next tab.
        KeyboardUtils.hideSoftInput(activity);
        BottomNavigationBarItem navigationBarItem = navigationItems.get(index);
        if (navigationBarItem.groups != null && navigationBarItem.groups.size() == 1 && navigationBarItem.groups.get(0) != null && "fly_card".equals(navigationBarItem.groups.get(0).layout)) {
            ActivityUtils.openFlyCardDetail(activity, navigationBarItem.groups.get(0), 0);
            new Handler().postDelayed(() -> {
                changeFragment(currentPosition);
                viewBinding.bottomNavigationView.select(currentPosition);
            }, 100);
            return;
        } else if (navigationBarItem.groups != null && navigationBarItem.groups.size() == 1 && navigationBarItem.groups.get(0) != null && "applet".equals(navigationBarItem.groups.get(0).type)) {
            ActivityUtils.startUniMpOpenActivity(activity, new Intent(), navigationBarItem.groups.get(0).appletAppId, "");
            new Handler().postDelayed(() -> {
                changeFragment(currentPosition);
                viewBinding.bottomNavigationView.select(currentPosition);
            }, 500);
            return;
        }

        // Looking up by index tag means each tab is built once and afterwards only shown or
        // hidden. The bundle is used only when a new fragment is created.
        BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag("" + index);
        Bundle bundle = new Bundle();
        bundle.putInt("mournStyle", navigationBarItem.mournStyle);

        // The checks run in order and the first match wins, so MenuStyle.isMainModule is tested
        // before the plain link, topic and content-module categories. Every branch leaves room for
        // the bottom bar except content-module, which sets zero padding, and applet, which leaves
        // padding unchanged.
        if (null == fragment) {
            if (MenuStyle.isMainModule(navigationBarItem)) {
                // 贡献
                fragment = new ContributeFragment();
                bundle.putString("postId", navigationBarItem.binding);
                bundle.putSerializable("navigationBarItem", navigationBarItem);
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if ("link".equals(navigationBarItem.category)) {
                // 链接
                fragment = new LinkFragment();
                bundle.putBoolean("hasTop", true);
                bundle.putInt("menuLevel", 1);
                bundle.putString("linkUrl", navigationBarItem.inputUrl);
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if ("topic".equals(navigationBarItem.category)) {
                // 专题
                fragment = new LinkFragment();
                bundle.putString("linkUrl", navigationBarItem.inputUrl);
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isCircle(navigationBarItem)) {
                // 圈子
                fragment = new LocalFlutterFragment();
                bundle.putString("channelName", "circle.flutter.module.method.channel/plugin");
                bundle.putString("title", navigationBarItem.title);
                MenuEntity menuEntity = new MenuEntity();
                menuEntity.isShowMain = 0;
                bundle.putSerializable("menuEntity", menuEntity);
                // menuLevel is a String for the Flutter tabs, but the link tab above stores an int
                // under the same key.
                bundle.putString("menuLevel", "0");
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isReport(navigationBarItem)) {
                // 爆料
                fragment = new LocalFlutterFragment();
                bundle.putString("channelName", "com.st.app/report");
                bundle.putString("title", navigationBarItem.title);
                MenuEntity menuEntity = new MenuEntity();
                menuEntity.isShowMain = 0;
                bundle.putSerializable("menuEntity", menuEntity);
                bundle.putString("menuLevel", "0");
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if ("app".equals(navigationBarItem.category) && ("clue_report".equals(navigationBarItem.binding) ||
                    "repma".equals(navigationBarItem.binding))) {
                // 爆料
                fragment = new ReportMenuFragment();
                bundle.putString("title", navigationBarItem.title);
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isAskPolitics(navigationBarItem)) {
                // 问政
                fragment = new LocalFlutterFragment();
                MenuEntity menuEntity = new MenuEntity();
                menuEntity.isShowMain = 0;
                bundle.putSerializable("menuEntity", menuEntity);
                bundle.putString("channelName", "com.st.app/ask_politics");
                bundle.putString("title", navigationBarItem.title);
                bundle.putString("menuLevel", "0");
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isLegalAid(navigationBarItem)) {
                // 法援
                fragment = new LocalFlutterFragment();
                MenuEntity menuEntity = new MenuEntity();
                menuEntity.isShowMain = 0;
                bundle.putSerializable("menuEntity", menuEntity);
                bundle.putString("channelName", "com.st.app/legal_aid");
                bundle.putString("title", navigationBarItem.title);
                bundle.putString("menuLevel", "0");
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isPersonalCenter(navigationBarItem)) {
                // 我
                fragment = new MineFragment();
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if ("content-module".equals(navigationBarItem.category)) {
                // 内容
                fragment = new MainFragment();
                bundle.putSerializable("navigationBarItem", navigationBarItem);
                viewBinding.container.setPadding(0, 0, 0, 0);
            } else if (MenuStyle.isService(navigationBarItem)) {
                // 服务
                fragment = new LinkFragment();
                // Service and political tabs ignore inputUrl. They load a URL from APPConfig with
                // navbar=true appended.
                bundle.putString("linkUrl", APPConfig.getServiceUrl(this) + "?navbar=true");
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isPolitical(navigationBarItem)) {
                // 政务
                fragment = new LinkFragment();
                bundle.putString("linkUrl", APPConfig.getPoliticalUrl(this) + "?navbar=true");
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isOA(navigationBarItem)) {
                // 办公
                fragment = new OaMenuFragment();
                bundle.putString("title", navigationBarItem.title);
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if (MenuStyle.isLive(navigationBarItem)) {
                // 直播
                fragment = new LiveHomeFragment();
                viewBinding.container.setPadding(0, 0, 0, bottomNavigationPadding);
            } else if ("applet".equals(navigationBarItem.category)) {
                // An applet category gets a blank placeholder. The applet itself is launched after
                // the switch, further below, by binding.
                fragment = new EmptyWhiteFragment();
            }

            if (fragment != null) {
                fragment.setArguments(bundle);
            }
        }

        // No branch matched, so the bar keeps the current fragment on screen and currentPosition
        // is not changed.
        if (fragment == null) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment found by its tag is already added. Only new ones are added, under their index
        // tag.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.container, fragment, "" + index);
        }

        // On the first switch there is nothing to hide. On later switches the padding is reset by
        // fragment type (zero for MainFragment), and the outgoing fragment is paused before it is
        // hidden.
        if (currentFragment == null) {
            fragmentTransaction.show(fragment);
        } else {
            viewBinding.container.setPadding(0, 0, 0, (fragment instanceof MainFragment ? 0 : bottomNavigationPadding));
            currentFragment.onTabPauseFragment();
            fragmentTransaction.hide(currentFragment).show(fragment);
        }

        // Runs before the commit, so a newly created fragment receives it before it is added.
        fragment.onTabResumeFragment();
        fragmentTransaction.commitNowAllowingStateLoss();
        currentFragment = fragment;

        // Status bar font is dark whenever a MainFragment's app bar is collapsed. Otherwise it
        // changes only in light mode: content-module tabs other than the main module follow the
        // fragment's isDarkFont, personal-center gets light font, and every other tab gets dark
        // font. In night mode the previous setting is left in place.
        if (currentFragment instanceof MainFragment) {
            // 状态栏
            if (MainFragment.mCurrentState == AppBarStateChangeListener.State.COLLAPSED) {
                ImmersionBar.with(activity).statusBarDarkFont(true).init();
            } else {
                if (!NightModeUtil.isDark(activity)) {
                    if ("content-module".equals(navigationBarItem.category) && !MenuStyle.isMainModule(navigationBarItem)) {
                        ImmersionBar.with(activity).statusBarDarkFont(currentFragment.isDarkFont).init();
                    } else if ("personal-center".equals(navigationBarItem.binding)) {
                        ImmersionBar.with(activity).statusBarDarkFont(false).init();
                    } else {
                        ImmersionBar.with(activity).statusBarDarkFont(true).init();
                    }
                }
            }
        } else {
            if (!NightModeUtil.isDark(activity)) {
                if ("content-module".equals(navigationBarItem.category) && !MenuStyle.isMainModule(navigationBarItem)) {
                    ImmersionBar.with(activity).statusBarDarkFont(currentFragment.isDarkFont).init();
                } else if ("personal-center".equals(navigationBarItem.binding)) {
                    ImmersionBar.with(activity).statusBarDarkFont(false).init();
                } else {
                    ImmersionBar.with(activity).statusBarDarkFont(true).init();
                }
            }
        }

        // MainFragment and ContributeFragment each get their own event. Any other fragment posts
        // MainBottomBgEvent 0, which this activity also receives and passes to
        // changeShortVideoOrNormal.
        if (currentFragment instanceof MainFragment) {
            EventBus.getDefault().post(new MainFragmentSubEvent(1));
        } else if(currentFragment instanceof ContributeFragment){
            EventBus.getDefault().post(new ContributeFragmentSubEvent(navigationBarItem.binding));
        }else {
            EventBus.getDefault().post(new MainBottomBgEvent(0));

            // The applet placeholder launches the applet and posts a return to currentPosition
            // after 500 ms. Returning here skips the update of currentPosition, although the
            // placeholder stays currentFragment until that return runs.
            if (currentFragment instanceof EmptyWhiteFragment) {
                ActivityUtils.startUniMpOpenActivity(activity, new Intent(), navigationBarItem.binding, "");
                new Handler().postDelayed(() -> {
                    changeFragment(currentPosition);
                    viewBinding.bottomNavigationView.select(currentPosition);
                }, 500);
                return;
            }
        }

        // Recorded last so that none of the launcher paths above ever overwrite the tab to return
        // to.
        currentPosition = index;
    }

    @Override
    public void onTabSelected(int position) {
        // The TV and audio item events go out 900 ms after the tap, while the switch itself
        // happens at once.
        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new TvItemEvent(1));
            EventBus.getDefault().post(new AudioItemEvent(1));
        }, 900);
        changeFragment(position);

    }

    /**
     * Does nothing before the first tab has been shown.
     */
    private void refreshFragment() {
        if (currentFragment != null) {
            currentFragment.onRefresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Besides EasyPermissions, the result is forwarded to every fragment the manager holds,
        // hidden tabs included, so a tab that asked while hidden still gets the answer.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeMenuEvent event) {
        int index = event.index;
        if (mainViewModel.index != index) {
            if (index <= viewBinding.bottomNavigationView.getMenus().size()) {
                viewBinding.bottomNavigationView.select(index);
                changeFragment(index);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenEvent event) {
        if (event == null) {
            return;
        }
        if (!TextUtils.isEmpty(event.token)) {
            UserInfo userInfo = AccountUtils.getUserInfo(activity);
            if (userInfo == null) {
                return;
            }
            userInfo.token = event.token;
            AccountUtils.saveUserInfo(activity, userInfo);
        }
        mPresenter.refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainBottomBgEvent event) {
        if (event == null) {
            return;
        }
        viewBinding.bottomNavigationView.changeShortVideoOrNormal(event.type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent event) {
        if (event == null) {
            return;
        }
        changeFragment(currentPosition);
        viewBinding.bottomNavigationView.select(currentPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DrawerOpenEvent event) {
        if (event == null) {
            return;
        }
        // Ignored until parseSiteData has loaded at least one site group.
        if (isCanOpenDrawer) {
            viewBinding.drawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here to match the true set in initData. Any pending toast is also cancelled so
        // it does not outlive the activity.
        ActivityUtils.isMainActivityRunning = false;
        //反注册eventbus
        EventBus.getDefault().unregister(this);

        CustomToastUtils.cancel();

        if (shakeListener != null) {
            shakeListener.stop();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // 不调用父类方法，不恢复 Fragment 状态
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentFragment == null) {
            return;
        }

        currentFragment.onTabResumeFragment();
        mPresenter.refreshUserInfo();
    }

    @Override
    public void checkoutUpdateResult(UpdateEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.update) {
            UpdateApkDialog updateApkDialog = new UpdateApkDialog(activity, entity);
            updateApkDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TVChannelViewFullScreenEvent event) {
        if (event == null) {
            return;
        }

        isTVChannelVodControlViewFullScreen = event.isFullScreen;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            //原生 + H5混合  返回
            if (currentFragment instanceof LinkFragment) {
                LinkFragment linkFragment = (LinkFragment) currentFragment;
                if (linkFragment.canGoBack()) {
                    linkFragment.goBack();
                    return true;
                }
            }

            if (currentFragment instanceof MainFragment) {
                MainFragment mainFragment = (MainFragment) currentFragment;
                if (mainFragment.canGoBack()) {
                    return true;
                }
            }

            if (isTVChannelVodControlViewFullScreen) {
                EventBus.getDefault().post(new TVChannelViewStopFullScreenEvent());
                return true;
            }

            // A second press within 1000 ms of the toast finishes the activity. For example,
            // presses at t and t+600 ms exit, while presses at t and t+1200 ms show the toast
            // again and restart the timer.
            if ((System.currentTimeMillis() - onKeyDownClickTime) >= 1000) {
                String exitTip = getString(R.string.exit_app_press) + AppUtils.getAppName(this);
                CustomToastUtils.show(MainActivity.this, exitTip);
                onKeyDownClickTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @TargetApi(23)
    public void check() {
        Intent permissionSettingIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(permissionSettingIntent, 1111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the current fragment first. For request code 1111, a toast then
        // reports whether drawing over other apps is now allowed.
        currentFragment.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 授权
            case 1111:
                if (!Settings.canDrawOverlays(this)) {
                    CustomToastUtils.show(MainActivity.this, R.string.authorization_fail);
                } else {
                    CustomToastUtils.show(MainActivity.this, R.string.authorization_successful);
                }
                break;
        }
    }
}
