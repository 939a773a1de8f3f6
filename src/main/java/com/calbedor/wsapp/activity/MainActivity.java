/*
 * Hosts the main screen: a bottom navigation bar whose tabs come from a menu list, a side drawer
 * listing sites, a content frame with one fragment per tab, push setup and a double-back exit.
 * onPostCreate builds the views first and then starts two independent loads, the menu and the site
 * list. Whichever load finishes second creates the first fragment, and mPendingSite together with
 * a null mMenuList carries the state between them. Later tab switches hide and show fragments that
 * are found by their tab index used as tag, and a fragment is created from its menu entry on first
 * use.
 */
package com.calbedor.wsapp.activity;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.calbedor.library.application.TRSViewFactory;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.rx.http.HttpResult;
import com.calbedor.library.rx.http.HttpResultFunc;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;
import com.calbedor.library.util.SettingUtil;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.tasdk.main.TAController;
import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.adapter.SiteAdapter;
import com.calbedor.wsapp.entity.Menu;
import com.calbedor.wsapp.entity.Site;
import com.calbedor.wsapp.fragment.news.NewsFragment;
import com.calbedor.wsapp.view.bottomnavigationbar.BottomItem;
import com.calbedor.wsapp.view.bottomnavigationbar.BottomNavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

import rx.Subscription;
import rx.functions.Action1;

public class MainActivity extends BaseActivity {

    private DrawerLayout drawerlayout;
    private FragmentManager mFragmentManager;
    private SiteAdapter siteAdapter;
    private ListView lv_left_menu;
    private BottomNavigationBar mBottomNavigationBar;
    /**
     * Null until the menu load succeeds; initSite reads null here as the sign that the menu has
     * not arrived yet.
     */
    private List<Menu> mMenuList;
    /**
     * First site held back when the site list arrives before the menu; the menu callback uses it
     * once and then clears it.
     */
    private Site mPendingSite;
    private RelativeLayout main_title_layout;
    private long firstTime = 0;// 两次返回键退出

    @Override
    protected int getLayoutID() {
        return R.layout.ws_activity_main;
    }

    @Override
    public void init() {
        // Runs the update plugin's check whenever init runs, independent of the menu and site
        // loads.
        UpdateBuilder.create().check();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // The views must exist before the loads start, because both load callbacks write to
        // siteAdapter and mBottomNavigationBar, which initView creates.
        super.onPostCreate(savedInstanceState);
        initView();
        initData();
        initSite();
        initPush();
    }

    private void initPush() {
        boolean isPush = SettingUtil.getCanPush(this);
        // The stored push preference decides whether the push service is resumed or stopped each
        // time this screen is set up.
        if (isPush) {
            JPushInterface.resumePush(getApplicationContext());
        } else {
            JPushInterface.stopPush(getApplicationContext());
        }

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.ic_logo;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  // 设置为点击后自动消失

        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE; // 设置为铃声与震动都要
        // Registers the configured builder with JPushInterface under builder id 1.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    private void initView() {
        main_title_layout = $(R.id.main_title_layout);
        lv_left_menu = findView(R.id.lv_left_menu);
        drawerlayout = findView(R.id.drawerlayout);
        mFragmentManager = getSupportFragmentManager();
        mBottomNavigationBar = $(R.id.bnb);
        mBottomNavigationBar.addOnSelectedListener(new BottomNavigationBar.OnSelectedListener() {
            @Override
            public void OnSelected(int oldPosition, int newPosition) {
                // The old fragment is hidden rather than removed, so each tab keeps its fragment
                // and state once it has been created.
                transactionFragment(oldPosition, newPosition);
                // Tab index 4 hides the top title bar, and every other index shows it again.
                if (newPosition == 4) {
                    main_title_layout.setVisibility(View.GONE);
                } else {
                    main_title_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        siteAdapter = new SiteAdapter(this);
        lv_left_menu.setAdapter(siteAdapter);

        findView(R.id.btn_site).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer holding site_layout: closes all drawers if it is open, and
                // otherwise opens it.
                if (drawerlayout.isDrawerOpen(findView(R.id.site_layout))) {
                    drawerlayout.closeDrawers();
                } else {
                    drawerlayout.openDrawer(findView(R.id.site_layout));
                }
            }
        });

        findView(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MyActivity.class);
                // Type 6 makes MyActivity show SearchFragment and hide its own title bar.
                intent.putExtra("type", 6);
                startActivity(intent);
            }
        });

        // Any Site posted on the default RxBus closes the drawer; this subscription is kept in
        // mCompositeSubscription along with the two loads.
        Subscription subscription = RxBus.getDefault().toObserverable(Site.class)
                .subscribe(new Action1<Site>() {
                    @Override
                    public void call(Site site) {
                        drawerlayout.closeDrawers();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void initData() {
        // Loads the menu through HttpUtil, and HttpResultFunc unwraps HttpResult into the list; on
        // error only a toast is shown, and mMenuList stays null.
        Subscription subscription = HttpUtil.getInstance()
                .loadData("raw://menu", new TypeToken<HttpResult<List<Menu>>>() {
                }.getType())
                .compose(RxTransformUtil.<HttpResult<List<Menu>>>defaultSchedulers())
                .flatMap(new HttpResultFunc<List<Menu>>())
                .subscribe(new HttpSubscriber<List<Menu>>() {
                    @Override
                    public void _onError(RuntimeException e) {
                        ToastUtil.getInstance().showToast("主框架启动失败，请重启应用");
                    }

                    @Override
                    public void onNext(List<Menu> list) {
                        mMenuList = list;
                        // Adds one BottomItem per menu entry in list order, so a tab's position
                        // equals its index in mMenuList, which transactionFragment and
                        // findFragmentByChannel rely on.
                        for (Menu menu : mMenuList) {
                            BottomItem item = new BottomItem();
                            item.setText(menu.getTitle());
                            // The icon is looked up by the drawable resource name from
                            // menu.getImg(); getIdentifier returns 0 when no drawable has that
                            // name.
                            item.setIconResID(getResources().getIdentifier(menu.getImg(), "drawable", getApplicationInfo().packageName));
                            mBottomNavigationBar.addItem(item);
                        }
                        // initialize runs after all items are added, and the pending site is
                        // handled only afterwards because initFragment reads getSelectedPosition.
                        mBottomNavigationBar.initialize();
                        // Covers the case where the site list arrived first; the field is cleared
                        // so this path adds the fragment only once.
                        if (mPendingSite != null) {
                            initFragment(mPendingSite);
                            mPendingSite = null;
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void initSite() {
        // Loads the site list over HTTP and fills the drawer adapter; only the first site drives
        // the initial fragment.
        Subscription subscription = HttpUtil.getInstance()
                .loadData("http://portal.example/pub/app/zd/index.json", new TypeToken<HttpResult<List<Site>>>() {
                }.getType())
                .compose(RxTransformUtil.<HttpResult<List<Site>>>defaultSchedulers())
                .flatMap(new HttpResultFunc<List<Site>>())
                .subscribe(new HttpSubscriber<List<Site>>() {
                    @Override
                    public void _onError(RuntimeException e) {
                        ToastUtil.getInstance().showToast("主框架启动失败，请重启应用");
                    }

                    @Override
                    public void onNext(List<Site> list) {

                        // A null or empty list changes nothing: there is no adapter update and no
                        // initial fragment.
                        if (list != null && list.size() > 0) {
                            siteAdapter.setSites((ArrayList<Site>) list);
                            // If the menu is not loaded yet, the first site is parked for the menu
                            // callback instead of calling initFragment, which needs mMenuList.
                            if (mMenuList == null) {
                                mPendingSite = list.get(0);
                            } else {
                                initFragment(list.get(0));
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void initFragment(Site site) {
        // Uses mMenuList; a site list that arrives before the menu waits in mPendingSite until the
        // menu has loaded.
        Menu defaultMenu = mMenuList.get(mBottomNavigationBar.getSelectedPosition());
        // The selected tab's menu entry supplies the fragment type and title, while the URL comes
        // from the site, unlike findFragmentByChannel, which uses the menu's URL.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        NewsFragment f = (NewsFragment) TRSViewFactory
                .createFragment(this, defaultMenu.getType(), site.getUrl(), defaultMenu.getTitle());
        f.setSite(site);
        // Tagged with the selected position, so findFragmentByChannel finds this fragment instead
        // of creating another when the tab is shown again.
        transaction.add(R.id.frame_content, f, String.valueOf(mBottomNavigationBar.getSelectedPosition()));
        transaction.commit();
    }

    private void transactionFragment(int oldPosition, int newPosition) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Fragment hideFragment = findFragmentByChannel(oldPosition);
        Fragment showFragment = findFragmentByChannel(newPosition);
        // A fragment just created by findFragmentByChannel is not added yet, so it is added with
        // its position as tag; an existing one is only shown.
        if (!showFragment.isAdded()) {
            transaction.hide(hideFragment).add(R.id.frame_content, showFragment, String.valueOf(newPosition));
            transaction.commit();
        } else {
            transaction.hide(hideFragment).show(showFragment);
            transaction.commit();
        }
    }

    private Fragment findFragmentByChannel(int channel) {
        // Tags are the decimal tab index; for example, tab 2 uses "2".
        Fragment fragment = mFragmentManager.findFragmentByTag(String.valueOf(channel));
        if (fragment == null) {
            // On a miss, a new fragment is built from the menu entry's type, URL and title, and it
            // is not added yet; the caller adds it.
            fragment = TRSViewFactory
                    .createFragment(this, mMenuList.get(channel).getType(), mMenuList.get(channel)
                            .getUrl(), mMenuList.get(channel).getTitle());
        }
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Exit needs two presses within 2000 ms. With firstTime 0, a press at 10000 shows the hint
        // and stores 10000; a press at 11500 (gap 1500) exits, while one at 12500 (gap 2500) shows
        // the hint again.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            ToastUtil.getInstance().showToast("再按一次退出程序");
            firstTime = secondTime;
        } else {
            TAController.reset();
            App.app().exit(false);
        }
    }
}
