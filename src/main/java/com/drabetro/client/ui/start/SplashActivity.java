/*
 * Runs app startup: it reads a pending detail target, collects slide images and an optional splash
 * video, and gates everything on the stored user-agreement flag (dialog, then slides) before
 * startRequest runs the auth chain. Presenter callbacks then drive the steps in order: anonymous
 * login or account check, then the menu list, then start ads with a countdown, then
 * openMainActivity. openMainActivity seeds per-domain channel selections in SharedPreferences and
 * opens ChannelGroupSelectActivity or MainActivity. A locked drawer lists sub-sites fetched from
 * the server, falling back to a cached copy; picking one switches the server and restarts the app.
 */
package com.drabetro.client.ui.start;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.AgreementEntity;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.Site;
import com.drabetro.client.data.model.StartAdEntity;
import com.drabetro.client.data.model.SubSiteEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.ActivitySplashBinding;
import com.drabetro.client.databinding.NavHeaderItemBinding;
import com.drabetro.client.databinding.NavSiteItemBinding;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.jg.PushConfig;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.ui.channelselect.ChannelGroupSelectActivity;
import com.drabetro.client.ui.dialog.AgreementDialog;
import com.drabetro.client.ui.main.MainActivity;
import com.drabetro.client.ui.main.ShakeHelper;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.FileCacheUtils;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.NewsDataProcess;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.advertisement.StartAdView;
import com.drabetro.common.AppUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FileUtils;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.mob.MobSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseMvpActivity<ActivitySplashBinding, StartContract.IStartPresenter> implements StartContract.IStartView, View.OnClickListener {

    /**
     * Countdown length in seconds. startAdResult sets it from one ad; startAdGroupResult adds
     * every ad's timeSize to its current value, which is 0 on a fresh activity.
     */
    private int totalTime;
    /**
     * Created by the ad callbacks. Skip, ad click and onDestroy cancel it so that onFinish cannot
     * call openMainActivity after the user has already left.
     */
    private CountDownTimer countDownTimer;
    /**
     * The dialog's buttons report to this activity's onClick, which cancels it on either choice.
     */
    private AgreementDialog agreementDialog;
    /**
     * Previously selected slide page, passed to the pointer view as the old index on each page
     * change.
     */
    private int currentPosition;
    /**
     * Non-null only when the raw resource splash_logo exists. It decides whether the video plays,
     * whether the ad request is delayed and whether playback is stopped in onDestroy.
     */
    private Uri videoUri;
    /**
     * Target opened on top of MainActivity. It comes from the launching intent, from onNewIntent
     * or, failing both, from JSON stored under the preference key "detailParams".
     */
    private DetailParams detailParams;
    /**
     * Becomes true only when parseSiteData finds at least one sub-site group; until then the
     * switch button does nothing.
     */
    private boolean isCanOpenDrawer = false;
    private ShakeHelper shakeListener;
    /**
     * Container inside the navigation header that parseSiteData clears and refills with one item
     * per group.
     */
    private LinearLayout navLayout;
    /**
     * Static, so it outlives the activity. initData appends to it on every creation and then
     * replaces it with the result of delRepeatInt.
     */
    public static List<Integer> slideImages = new ArrayList<>();


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void initData() {
        super.initData();
        // getIntent may be null, so detailParams stays null and the preference fallback in
        // jumpToMainActivity is used instead.
        Intent intent = getIntent();
        if (intent != null) {
            detailParams = (DetailParams) intent.getSerializableExtra("detailParams");
        }
        // Reflection over the generated mipmap id class picks every resource whose name begins
        // with "slide". The Java reflection API does not fix the order of getDeclaredFields, so
        // slide order is not guaranteed by this code.
        Class<?> drawable = R.mipmap.class;
        Field[] fields = drawable.getDeclaredFields();
        for (Field field : fields) {
            if (field.getName().startsWith("slide")) {
                // The lookup uses the fixed package name "com.calbedor.wsapp", not getPackageName(). If
                // the build's package differs, getIdentifier returns 0 and a 0 id is added to the
                // list.
                slideImages.add(getResources().getIdentifier(field.getName(), "mipmap", "com.calbedor.wsapp"));
            }
        }
        slideImages = new NewsDataProcess<Integer>().delRepeatInt(slideImages);
        // getIdentifier returns 0 when no such resource exists, so videoUri stays null and no
        // video is attempted.
        if (getResources().getIdentifier("splash_logo", "raw", "com.calbedor.wsapp") > 0) {
            videoUri = Uri.parse("android.resource://" + getPackageName() + "/raw/splash_logo");
        }
    }

    /**
     * Runs only after the user accepts the agreement. With no slides it goes straight to
     * startRequest; otherwise startRequest waits until the user reaches the last page and taps
     * tvExperience.
     */
    private void slideVisi() {
        if (slideImages.size() == 0) {
            startRequest();
            return;
        }

        viewBinding.flSlideView.setVisibility(View.VISIBLE);
        ViewUtils.setBackground(activity, viewBinding.tvExperience, 2, R.color.themeColor, R.color.transparent_background, 100);
        StartSlideAdapter adpSlide = new StartSlideAdapter(this);
        viewBinding.vpStartslide.setAdapter(adpSlide);
        viewBinding.pointerView.init(slideImages.size(), 1000, 0);
        viewBinding.vpStartslide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                viewBinding.pointerView.updatePointerView(currentPosition, i);
                // Only the last page shows the enter button and hides the page indicator. With 3
                // slides, page index 2 shows the button and pages 0 and 1 show the indicator.
                if (i == adpSlide.getCount() - 1) {
                    viewBinding.tvExperience.setVisibility(View.VISIBLE);
                    viewBinding.pointerView.setVisibility(View.GONE);
                } else {
                    viewBinding.tvExperience.setVisibility(View.GONE);
                    viewBinding.pointerView.setVisibility(View.VISIBLE);
                }
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewBinding.tvExperience.setOnClickListener(view -> {
            viewBinding.flSlideView.setVisibility(View.GONE);
            startRequest();
        });

    }

    @Override
    protected StartContract.IStartPresenter createPresenter() {
        // Presenter results come back through the IStartView callbacks below, such as
        // getMenuListResult and startAdGroupResult.
        return new StartPresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        ImmersionBar.with(this).transparentBar().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        ViewUtils.setBackground(activity, viewBinding.btnRefreshNetWork, 0, R.color.themeColor, R.color.themeColor, 60, 0);
        // Retry from the no-network panel re-reads the agreement flag. After consent it restarts
        // the request chain without replaying the video; before consent it fetches the agreement
        // again.
        viewBinding.btnRefreshNetWork.setOnClickListener(view -> {
            boolean agreenmentFlag = SharedPreferencesHelper.getInstance(activity)
                    .getKeyBooleanValue("user_agreement", false);
            if (agreenmentFlag) {
                MobSDK.submitPolicyGrantResult(true);
                startRequest();
            } else {
                // 获取协议信息
                mPresenter.getAgreement();
            }
        });
        ViewUtils.setBackground(activity, viewBinding.llSkip, 0, R.color.black_50, R.color.black_50, 28, 0);
        // Cancelling first keeps the timer's onFinish from calling openMainActivity a second time.
        viewBinding.llSkip.setOnClickListener(view -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            openMainActivity();

        });
        boolean agreenmentFlag = SharedPreferencesHelper.getInstance(activity)
                .getKeyBooleanValue("user_agreement", false);
        // Returning users (agreement already stored) get the video and the request chain
        // immediately. First-time users must pass the dialog and slides, and on that path
        // videoStart is never called.
        if (agreenmentFlag) {
            videoStart();
            MobSDK.submitPolicyGrantResult(true);
            startRequest();
        } else {
            mPresenter.getAgreement();
        }
        //监听应用状态，1：前台显示  0：后台显示
        ActivityStackManager.getInstance().setAppStatus(1);

        // Locked closed, the user cannot swipe the drawer open. It can still be opened in code,
        // which the switch button does once isCanOpenDrawer is set.
        viewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        viewBinding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            // Shifts the main content sideways by drawer width times slideOffset, because 1 -
            // scale equals slideOffset. With a 300 px drawer at offset 0.5, content moves 150 px,
            // leftwards for the ug language with the pivot at the screen's right edge, otherwise
            // rightwards with the pivot at 0.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                View mContent = viewBinding.drawerLayout.getChildAt(0);
                float scale = 1 - slideOffset;
                if (LanguageUtils.isUg(activity)) {
                    ViewCompat.setTranslationX(mContent, -(drawerView.getMeasuredWidth() * (1 - scale)));
                    ViewCompat.setPivotX(mContent, ScreenUtils.getScreenWidth(activity));

                } else {
                    ViewCompat.setTranslationX(mContent, (drawerView.getMeasuredWidth() * (1 - scale)));
                    ViewCompat.setPivotX(mContent, 0);
                }
                ViewCompat.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
                mContent.invalidate();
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
        // Header view 0 of the navigation view holds the layout that parseSiteData fills.
        navLayout = viewBinding.navView.getHeaderView(0).findViewById(R.id.navLayout);
        initDrawData();
        viewBinding.llNoNetWorkSwitch.setOnClickListener(view -> {
            if (isCanOpenDrawer) {
                viewBinding.drawerLayout.openDrawer(GravityCompat.START);
            }

        });

    }

    /**
     * Loads the sub-site group list that fills the drawer. The request host comes from the cached
     * preference or, on first use, from SwitchServerUtils.getLocalDomain, which is then stored so
     * later launches keep using it.
     */
    private void initDrawData() {
        // 请求json地址
        String jsonUrl = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("local_domain_cache_name_site", "");
        if (StringUtils.isEmpty(jsonUrl)) {// 如果域名为空
            jsonUrl = SwitchServerUtils.getLocalDomain(activity);
            SharedPreferencesHelper.getInstance(activity).saveKey("local_domain_cache_name_site", jsonUrl);
        }
        CloudBlobRequest.getInstance().getData("/peony/v3/subsite/groups", new Params(), jsonUrl, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String response) {
                // Only a response with code 0 and a non-empty data array is cached. The key
                // includes the app version code, so a new version never reads an older version's
                // cache. The response is parsed either way.
                if (0 == JSON.parseObject(response).getIntValue("code")) {
                    JSONArray dataJson = JSON.parseObject(response).getJSONArray("data");
                    if (dataJson != null && dataJson.size() > 0) {
                        SharedPreferencesHelper.getInstance(activity).saveKey("API_SUB_SITE_GROUP" + AppUtils.getVerCode(activity), response);
                    }
                }
                parseSiteData(response);
            }

            @Override
            public void onFailure(String message) {
                // On network failure the last cached response for this version is parsed instead;
                // with no cache the empty default goes to parseSiteData, whose exceptions are
                // caught.
                String jsonStr = SharedPreferencesHelper.getInstance(activity)
                        .getKeyStringValue("API_SUB_SITE_GROUP" + AppUtils.getVerCode(activity), "");
                parseSiteData(jsonStr);
            }
        });
    }

    /**
     * Builds one header item per group and one row per site inside it. Any parsing or view
     * exception is caught and printed, leaving the drawer as it was.
     */
    private void parseSiteData(String response) {
        try {
            JSONObject object = JSON.parseObject(response);
            int code = object.getIntValue("code");
            if (0 == code) {
                JSONArray dataJson = object.getJSONArray("data");
                if (dataJson != null && dataJson.size() > 0) {
                    isCanOpenDrawer = true;
                    // Clearing first keeps a second call from appending duplicate groups.
                    navLayout.removeAllViews();
                    for (int i = 0; i < dataJson.size(); i++) {
                        JSONObject jsonObject = dataJson.getJSONObject(i);
                        SubSiteEntity siteEntity = SubSiteEntity.createSubSiteEntity(jsonObject);
                        NavHeaderItemBinding siteItemBinding = NavHeaderItemBinding.inflate(LayoutInflater.from(activity));
                        navLayout.addView(siteItemBinding.getRoot());
                        if (!StringUtils.isEmpty(siteEntity.icon)) {
                            if (activity != null && !isFinishing()) {
                                Glide.with(activity).load(siteEntity.icon)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(siteItemBinding.siteIcon);
                            }

                        }
                        siteItemBinding.siteLL.removeAllViews();
                        for (int j = 0; j < siteEntity.sites.size(); j++) {
                            Site site = siteEntity.sites.get(j);
                            NavSiteItemBinding navSiteItemBinding = NavSiteItemBinding.inflate(LayoutInflater.from(activity));
                            siteItemBinding.siteLL.addView(navSiteItemBinding.getRoot());
                            // Width -1 is LinearLayout MATCH_PARENT; each row gets the fixed
                            // qb_px_44 height.
                            navSiteItemBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.qb_px_44)));
                            navSiteItemBinding.siteName.setText(site.showName);
                            // A row is highlighted in the theme colour, with its mark shown, when
                            // its apiUrl equals the current local domain.
                            navSiteItemBinding.siteName.setTextColor(SwitchServerUtils.getLocalDomain(activity).equals(site.apiUrl) ? Color.parseColor(AppData.getThemeColor(activity)) : ContextCompat.getColor(activity, R.color.primaryText));
                            navSiteItemBinding.siteNameMark.setColorFilter(Color.parseColor(AppData.getThemeColor(activity)));
                            navSiteItemBinding.siteNameMark.setVisibility(SwitchServerUtils.getLocalDomain(activity).equals(site.apiUrl) ? View.VISIBLE : View.GONE);
                            navSiteItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clears the highlight on every row of every group before
                                    // marking the clicked one, so only one row stays highlighted.
                                    for (int k = 0; k < navLayout.getChildCount(); k++) {
                                        LinearLayout siteLL = navLayout.getChildAt(k).findViewById(R.id.siteLL);
                                        for (int l = 0; l < siteLL.getChildCount(); l++) {
                                            View navChild = siteLL.getChildAt(l);
                                            TextView siteName = navChild.findViewById(R.id.siteName);
                                            siteName.setTextColor(ContextCompat.getColor(activity, R.color.primaryText));
                                            navChild.findViewById(R.id.siteNameMark).setVisibility(View.GONE);
                                        }
                                    }
                                    navSiteItemBinding.siteName.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
                                    navSiteItemBinding.siteNameMark.setColorFilter(Color.parseColor(AppData.getThemeColor(activity)));
                                    navSiteItemBinding.siteNameMark.setVisibility(View.VISIBLE);
                                    // A site without an apiUrl is only highlighted; nothing is
                                    // switched.
                                    if (StringUtils.isEmpty(site.apiUrl)) {
                                        return;
                                    }

                                    // The language follows the site: "ug" stays ug, and any other
                                    // value, including null, saves zh-Hans.
                                    if ("ug".equals(site.lang)) {
                                        LanguageUtils.saveLanguage(activity, "ug");
                                    } else {
                                        LanguageUtils.saveLanguage(activity, "zh-Hans");
                                    }
                                    FileCacheUtils.clearCache(activity);
                                    EventBus.getDefault().post(new FloatXfFunctionEvent(5));
                                    SharedPreferencesHelper.getInstance(activity).saveKey("isFromSiteSelect", false);
                                    // Saves the chosen site's API and H5 URLs together with the
                                    // fixed upload, WZ and TJ domains from APPConfig, then
                                    // restarts the app so it starts again against the new server.
                                    SwitchServerUtils.saveServerInfo(activity, site.apiUrl, APPConfig.UPLOAD_DOMAIN_DEMO, site.h5Url, APPConfig.WZ_DOMAIN_DEMO, APPConfig.TJ_DOMAIN_DEMO);
                                    SwitchServerUtils.reStartApp(activity);


                                }
                            });

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMenuListResult(boolean result, MenuListEntity menuListEntity) {
        // Code 402 discards the stored user and logs in anonymously. anonymousLoginResult then
        // requests the menu list again, so this method runs once more.
        if (menuListEntity != null && 402 == menuListEntity.code) {
            AccountUtils.clearUserInfo(activity);
            mPresenter.anonymousLogin();
            return;
        }
        // Without menu data or a bottom navigation bar the flow cannot continue, so the retry
        // panel is shown instead.
        if (menuListEntity == null || menuListEntity.appInfo == null || menuListEntity.appInfo.bottomNavigationBar == null) {
            setLlNoNetWorkVisible();
            return;
        }
        // The server's domain language is applied unless the preference isFromLanguageSwitch is
        // set. domainConfig is a static field on MenuListEntity, not a field of this response
        // object.
        if (!SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue("isFromLanguageSwitch", false) && MenuListEntity.domainConfig != null) {
            if ("ug".equals(MenuListEntity.domainConfig.lang)) {
                LanguageUtils.saveLanguage(this, "ug");
            } else {
                LanguageUtils.saveLanguage(this, "zh-Hans");
            }
        }
        viewBinding.llNoNetWork.setVisibility(View.GONE);
        logoPreload();
        // When a splash video exists the ad group request waits 1700 ms; otherwise it is sent at
        // once. Both pass the device's screen size.
        if (videoUri != null) {
            new Handler().postDelayed(() -> {
                mPresenter.getStartAdGroup(DeviceUtils.getScreenWidth(activity), DeviceUtils.getScreenHeight(activity));
            }, 1700);
        } else {
            mPresenter.getStartAdGroup(DeviceUtils.getScreenWidth(activity), DeviceUtils.getScreenHeight(activity));
        }


    }

    /**
     * 预加载logo 背景
     */
    private void logoPreload() {
        if (activity == null || isFinishing()) {
            return;
        }
        // Loads through the application context, so the preloads run to completion even if this
        // activity finishes in the meantime.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(AppData.getInstance().getPersonalBg(activity))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload();
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(AppData.getInstance().getTopBackgroundImg(activity))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload();
        // Both icons of each supported bottom tab are preloaded, giving two requests per item.
        List<BottomNavigationBarItem> bottomNavigationBarItems = MenuStyle.getSupportBottomNavigation(activity);
        if (bottomNavigationBarItems != null && bottomNavigationBarItems.size() > 0) {
            for (int i = 0; i < bottomNavigationBarItems.size(); i++) {
                BottomNavigationBarItem item = bottomNavigationBarItems.get(i);
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(item.unselectedIcon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .preload();
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(item.selectedIcon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .preload();
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent. detailParams is replaced
        // with that intent's extra, which may be null.
        setIntent(intent);
        if (intent != null) {
            detailParams = (DetailParams) intent.getSerializableExtra("detailParams");
        }
    }


    /**
     * 打开首页
     */
    private void openMainActivity() {
        // Seeds channel preferences and leaves the splash. Preference keys are the local domain
        // followed by the nav binding and a suffix: domain "D" and binding "home" give
        // "DhomeselectedChannelList". A plain boolean keyed by the domain alone records that
        // channel choice is done.
        FileUtils.initFile(activity);
        List<MenuListEntity.PersonaliseNav> allData = AppData.getInstance().getAppPersonaliseNav(this);
        if (allData != null && allData.size() > 0) {
            String selectedNavBinding = AppData.getHomeNavigationBinding(this);
            MenuListEntity.PersonaliseNav personaliseNav = null;
            // Picks the first personalisation-enabled nav whose binding matches the home
            // navigation binding; a disabled match is ignored.
            for (int i = 0; i < allData.size(); i++) {
                if (allData.get(i).isEnablePersonalise()) {
                    if (StringUtils.isEqual(allData.get(i).getBinding(), selectedNavBinding)) {
                        personaliseNav = AppData.getInstance().getAppPersonaliseNav(this).get(i);
                        break;
                    }
                }
            }
            if (personaliseNav != null) {
                // A matched nav with no personalisation entries skips channel selection: the
                // domain is marked done, defaults are seeded and MainActivity opens directly.
                if (personaliseNav.getPersonaLise() == null || personaliseNav.getPersonaLise().isEmpty()) {
                    SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this), true);
                    // The cast needs the returned list to be an ArrayList or null at run time; any
                    // other List type throws ClassCastException.
                    defaultJoinSelectedChannel((ArrayList<String>) personaliseNav.getDefaultMobileLists(), personaliseNav.getBinding());
                    jumpToMainActivity();
                    finish();
                    return;
                }
                defaultJoinSelectedChannel((ArrayList<String>) personaliseNav.getDefaultMobileLists(), personaliseNav.getBinding());
            }
            boolean hasChoiceChannels
                    = SharedPreferencesHelper.getInstance(this).getKeyBooleanValue(SwitchServerUtils.getLocalDomain(this), false);
            // personaliseNav can only have been chosen if it is enabled, so this branch opens
            // channel selection exactly when a nav matched and the domain is not yet marked done.
            if (!hasChoiceChannels
                    && personaliseNav != null
                    && personaliseNav.isEnablePersonalise()) {
                Intent intent = new Intent(this, ChannelGroupSelectActivity.class);
                if (detailParams != null) {
                    intent.putExtra("detailParams", detailParams);
                } else {
                    // Without an intent target, the stored JSON target is passed on to channel
                    // selection. It is not cleared here, so jumpToMainActivity can still use it
                    // later.
                    String jsonStr = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("detailParams", null);
                    if (!StringUtils.isEmpty(jsonStr)) {
                        detailParams = DetailParams.createDetailParamsFromJson(jsonStr);
                        intent.putExtra("detailParams", detailParams);
                    }
                }
                startActivity(intent);

            } else {
                SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this), true);
                // With no matching nav, each bottom tab whose binding has a personalisation entry
                // is seeded. Default mobile lists are used when present; otherwise all of the
                // tab's group ids become its selected list and the allInherentChannelBan flag is
                // set for that tab.
                if (personaliseNav == null) {
                    for (int i = 0; i < AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.size(); i++) {
                        String navBinding = AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).binding;

                        for (int j = 0; j < AppData.getInstance().getAppPersonaliseNav(this).size(); j++) {
                            if (StringUtils.isEqual(AppData.getInstance().getAppPersonaliseNav(this).get(j).getBinding(), navBinding)) {
                                if (AppData.getInstance().getAppPersonaliseNav(this).get(j).getDefaultMobileLists() != null && !AppData.getInstance().getAppPersonaliseNav(this).get(j).getDefaultMobileLists().isEmpty()) {
                                    defaultJoinSelectedChannel((ArrayList<String>) AppData.getInstance().getAppPersonaliseNav(this).get(j).getDefaultMobileLists(), navBinding);
                                } else {
                                    if (AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups != null && !AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups.isEmpty()) {
                                        ArrayList<String> selectedChannedlList = new ArrayList<>();
                                        for (int m = 0; m < AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups.size(); m++) {
                                            selectedChannedlList.add(AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups.get(m).id);
                                        }

                                        SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).binding + "selectedChannelList", selectedChannedlList);
                                    }
                                    SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + navBinding + "allInherentChannelBan", true);
                                }
                            }
                        }
                    }
                }
                jumpToMainActivity();
            }
            finish();

        } else {
            // No personalisation data at all: every tab with groups gets all its group ids saved
            // as selected, which overwrites earlier selections. Tabs without groups are skipped.
            for (int i = 0; i < AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.size(); i++) {
                if (AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups == null
                        || AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups.isEmpty()) {
                    continue;
                }
                ArrayList<String> selectedChannedlList = new ArrayList<>();
                for (int j = 0; j < AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups.size(); j++) {
                    selectedChannedlList.add(AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).groups.get(j).id);
                }
                SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + AppData.getAppInfoEntity(this).bottomNavigationBar.navigationItems.get(i).binding + "selectedChannelList", selectedChannedlList);
            }
            jumpToMainActivity();
            finish();
        }

    }

    /**
     * Ignores a null or empty list. The inherent list is always overwritten, but the selected list
     * is seeded only when none is stored or it is empty, so a user's existing choice is kept.
     */
    private void defaultJoinSelectedChannel(ArrayList<String> mobileChannels, String binding) {
        if (mobileChannels != null && mobileChannels.size() > 0) {
            SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + binding + "inherentChannelList", mobileChannels);
            ArrayList<String> selectedChannel = SharedPreferencesHelper.getInstance(this).getArrayListStringValue(SwitchServerUtils.getLocalDomain(this) + binding + "selectedChannelList");
            if (selectedChannel == null ||
                    selectedChannel.isEmpty()) {
                SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + binding + "selectedChannelList", mobileChannels);
            }
        }
    }

    /**
     * MainActivity starts first so the detail screen opens on top of it. An audio_album target
     * gets cposition -1 before it is opened.
     */
    private void jumpToMainActivity() {
        startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(R.anim.slide_right_in_alpha, R.anim.slide_left_out_alpha);
        if (detailParams != null) {
            if ("audio_album".equals(detailParams.contentType)) {
                detailParams.cposition = -1;
            }
            ActivityUtils.startDetailActivity(activity, new Intent(), detailParams);
        } else {
            // A stored target is used only when the intent supplied none, and it is reset to ""
            // after opening so it is consumed once.
            String detailParamsStr = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("detailParams", null);
            if (!StringUtils.isEmpty(detailParamsStr)) {
                detailParams = DetailParams.createDetailParamsFromJson(detailParamsStr);
                if ("audio_album".equals(detailParams.contentType)) {
                    detailParams.cposition = -1;
                }
                ActivityUtils.startDetailActivity(activity, new Intent(), detailParams);
                SharedPreferencesHelper.getInstance(this).saveKey("detailParams", "");
            }
        }
    }


    /**
     * Either result continues with the menu list request.
     */
    @Override
    public void anonymousLoginResult(boolean result) {
        if (result) {
            mPresenter.getMenuList();
        } else {

            mPresenter.getMenuList();

        }
    }

    /**
     * 请求广告数据  返回 如果请求失败 或者无广告 则进入主页 有则显示广告并启动定时器
     */
    @Override
    public void startAdResult(StartAdEntity entity) {
        if (entity == null) {// 未请求到广告数据 执行跳转到首页
            viewBinding.llSkip.setVisibility(View.GONE);
            openMainActivity();
            return;
        }
        // The timer runs totalTime * 1000 + 100 ms with 1 s ticks. The extra 100 ms keeps l / 1000
        // at the full count on the first tick: 5 s gives 5100 ms, so the label reads 5s rather
        // than dropping straight to 4s.
        totalTime = entity.timeSize;
        viewBinding.tvTime.setText(totalTime + "s");
        countDownTimer = new CountDownTimer(totalTime * 1000 + 100, 1000) {
            @Override
            public void onTick(long l) {
                // Under one second left, l / 1000 is 0, so the label stays at "1s" instead of
                // showing "0s".
                if (l == 0 || l / 1000 == 0) {
                    viewBinding.tvTime.setText(1 + "s");
                    return;
                }
                viewBinding.tvTime.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // 定时器执行完毕
                openMainActivity();
            }
        };
        // The timer is built here but not started; initSystemAd starts it only once the ad reports
        // it has loaded.
        initSystemAd(entity);

    }

    @Override
    public void startAdGroupResult(List<StartAdEntity> list) {
        if (list == null || list.size() == 0) {
            viewBinding.llSkip.setVisibility(View.GONE);
            openMainActivity();
            return;
        }
        // Only the first ad's display URLs are preloaded.
        List<String> showUrls = list.get(0).showUrls;
        if (showUrls != null && showUrls.size() > 0) {
            for (int i = 0; i < showUrls.size(); i++) {
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(showUrls.get(i))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .preload();
            }
        }
        viewBinding.startAdView.bindGroupData(list);
        viewBinding.startAdView.setAdShowInterface(new StartAdView.AdShowInterface() {
            @Override
            public void isAdLoaded(boolean result) {

            }

            @Override
            public void adClick(StartAdEntity entity) {
                if (entity == null) {
                    return;
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // openMainActivity finishes this activity and starts MainActivity first, so the ad
                // detail started next opens on top of it.
                openMainActivity();
                ActivityUtils.openAdDetail(activity, entity);

            }
        });
        // The countdown covers the whole group. Ads of 3 s and 5 s give 8 s, an 8100 ms timer, and
        // an initial "8s" label.
        for (int i = 0; i < list.size(); i++) {
            totalTime += (list.get(i).timeSize);
        }
        viewBinding.tvTime.setText(totalTime + "s");
        countDownTimer = new CountDownTimer(totalTime * 1000 + 100, 1000) {
            @Override
            public void onTick(long l) {
                if (l == 0 || l / 1000 == 0) {
                    viewBinding.tvTime.setText(1 + "s");
                    return;
                }
                viewBinding.tvTime.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // 定时器执行完毕
                openMainActivity();
            }
        };
        viewBinding.startAdView.setVisibility(View.VISIBLE);
        viewBinding.llSkip.setVisibility(View.VISIBLE);
        // Unlike the single-ad path, the group's timer and views start at once without waiting for
        // a load result.
        countDownTimer.start();
    }

    private void initSystemAd(StartAdEntity entity) {
        // isAdLoaded(true) calls start() without a null check, so countDownTimer must be assigned
        // before this runs, as startAdResult does. A failed load goes straight to
        // openMainActivity.
        viewBinding.startAdView.setAdShowInterface(new StartAdView.AdShowInterface() {
            @Override
            public void isAdLoaded(boolean result) {
                if (result) {// 展示成功 显示广告和跳过按钮
                    viewBinding.startAdView.setVisibility(View.VISIBLE);
                    viewBinding.llSkip.setVisibility(View.VISIBLE);
                    countDownTimer.start();// 开始倒计时
                } else {// 展示出错 跳转到主页
                    openMainActivity();
                }
            }

            @Override
            public void adClick(StartAdEntity entity) {
                if (entity == null) {
                    return;
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                openMainActivity();
                ActivityUtils.openAdDetail(activity, entity);
            }
        });
        viewBinding.startAdView.bindData(entity);
    }

    @Override
    public void getAgreementResult(AgreementEntity agreementEntity) {
        // A null agreement means the request failed, so the retry panel is shown instead of the
        // dialog.
        if (agreementEntity == null) {
            setLlNoNetWorkVisible();
            return;
        }
        viewBinding.llNoNetWork.setVisibility(View.GONE);

        // Passing this as the click listener sends the dialog's agree and disagree buttons to
        // onClick.
        agreementDialog = new AgreementDialog(this, agreementEntity, this);
        agreementDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from opening MainActivity after the splash is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        viewBinding.startAdView.destroy();
        if (shakeListener != null) {
            shakeListener.stop();
        }
        // stopPlayback is called only when a video URI was set, which matches the case where
        // videoStart could have run.
        if (videoUri != null) {
            viewBinding.splashVideo.stopPlayback();
        }
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }
    }

    /**
     * Called at the start of every startRequest, so a retry from the no-network panel runs this
     * setup again. Collection is authorised before init, the alias comes from
     * AccountUtils.getJPushId, and the one-tap login init result is only logged.
     */
    private void initJPush() {
        JCollectionAuth.setAuth(this, true);
        JCollectionAuth.enableAutoWakeup(this, false);
        JPushConfig config = new JPushConfig();
        config.setjAppKey("YOUR_JPUSH_APP_KEY");
        JPushInterface.init(this, config);
        PushConfig.setJPushTag(this);
        PushConfig.setJPushAlias(this, AccountUtils.getJPushId(this));
        JPushInterface.setDebugMode(false);
        //初始化一键登录
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Log.d("'xjss'", "JVerificationInterface.init+onResult1: -->" + result);
            }
        });
        JVerificationInterface.setDebugMode(false);
    }


    /**
     * Entry to the request chain. Every branch ends in getMenuList, directly or through
     * anonymousLogin and anonymousLoginResult, except a 401 that carries an empty token.
     */
    private void startRequest() {
        initJPush();
        //无用户信息 直接获取匿名用户信息
        if (null == (AccountUtils.getUserInfo(activity))) {
            mPresenter.anonymousLogin();
        } else {//已有用户信息

            if ("anonymous".equals(AccountUtils.getUserId(activity))) {//匿名用户直接获取栏目分组
                mPresenter.getMenuList();
            } else {// 用户登录

                // A non-anonymous stored user is checked against the account endpoint before the
                // menu list is requested.
                CloudBlobRequest.getInstance().getData("/peony/v1/account/" + AccountUtils.getUserId(this), new Params(), String.class, new CmsSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSONObject.parseObject(response);
                        int code = object.getIntValue("code");

                        if (0 == code) {//token有效，请求获取栏目分组
                            mPresenter.getMenuList();
                            return;
                        }

                        if (402 == code || 403 == code) {//用户不存在,请求获取匿名用户信息
                            AccountUtils.clearUserInfo(activity);
                            mPresenter.anonymousLogin();
                            return;
                        }
                        if (401 == code) {//触发刷新token
                            // The refreshed token from data is set on CloudBlobRequest and, when
                            // non-empty, written into the stored user info before the menu list is
                            // requested.
                            JSONObject dataJson = object.getJSONObject("data");
                            String token = dataJson.getString("token");
                            CloudBlobRequest.getInstance().setToken(token);
                            if (!TextUtils.isEmpty(token)) {
                                UserInfo userInfo = AccountUtils.getUserInfo(activity);
                                if (null != userInfo) {
                                    userInfo.token = token;
                                    AccountUtils.saveUserInfo(activity, userInfo);
                                }
                                mPresenter.getMenuList();
                            }
                            return;
                        }

                        // Any other code, or a failed request, discards the stored user and falls
                        // back to anonymous login.
                        AccountUtils.clearUserInfo(activity);
                        mPresenter.anonymousLogin();

                    }

                    @Override
                    public void onFailure(String message) {
                        AccountUtils.clearUserInfo(activity);
                        mPresenter.anonymousLogin();
                    }
                });
            }
        }
    }


    /**
     * The empty body, with no super call, makes the back button do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    /**
     * Shows the no-network panel whose button restarts the agreement or request flow.
     */
    public void setLlNoNetWorkVisible() {
        viewBinding.llNoNetWork.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvAgree) {//同意
            agree();
        } else if (id == R.id.tvNotAgree) {//不同意
            // Declining cancels the dialog and closes the activity without saving the agreement
            // flag, so the dialog returns on the next launch.
            agreementDialog.cancel();
            exit();
        }
    }

    private void agree() {
        ((CloudBlobApplication) getApplication()).initThirdSDK();
        agreementDialog.cancel();
        SharedPreferencesHelper.getInstance(activity).saveKey("user_agreement", true);
        MobSDK.submitPolicyGrantResult(true);
        slideVisi();
    }

    void videoStart() {
        if (videoUri != null) {
            viewBinding.splashVideo.setVideoURI(videoUri);
            viewBinding.splashVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The info listener is attached once the player is prepared. The first info
                    // event clears the video background, and the rendering-start event hides the
                    // logo overlay that covered the video until then.
                    viewBinding.splashVideo.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            viewBinding.splashVideo.setBackgroundColor(Color.TRANSPARENT);
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                // video started
                                viewBinding.rlSplashLogo.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                }
            });
            viewBinding.splashVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog; the logo overlay stays visible.
                    viewBinding.splashVideo.stopPlayback();
                    return true;
                }
            });

            viewBinding.splashVideo.setFocusable(true);
            viewBinding.splashVideo.start();
        }

    }

    private void exit() {
        CustomToastUtils.show(activity, R.string.about_to_quit_the_app);
        // Finish is posted 500 ms later, leaving the toast on screen while the activity still
        // runs.
        viewBinding.getRoot().postDelayed(() -> finish(), 500);
    }

}
