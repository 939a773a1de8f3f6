/*
 * Loads a list of location-based sections through the cascade presenter and shows them in a view
 * pager whose starting page is picked by matching geographic codes. afterInitView calls
 * requestPermissions, which sends the first channel request. The presenter answers through
 * getChannelListResult, which turns sections into MenuEntity items and picks a page using the ad
 * code held by LocationHelper. Each selection rebuilds the pager and posts a
 * ContributeFragmentSubEvent carrying the list and the chosen position. LbsChangeEvent can move
 * the selection later, RecreateEvent reruns the initial load, and tab resume and pause calls are
 * passed on to the page at currentPosition.
 */
package com.drabetro.client.ui.lbs;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.Section;
import com.drabetro.client.databinding.LbsMenuFragmentLayoutBinding;
import com.drabetro.client.event.ContributeFragmentSubEvent;
import com.drabetro.client.event.LbsChangeEvent;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.cascademenu.CascadeContract;
import com.drabetro.client.ui.cascademenu.CascadePresenter;
import com.drabetro.client.ui.main.MainNewsAdapter;
import com.drabetro.client.utils.Helper.LocationHelper;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.viewpager.NoScrollSlideViewPager;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.config.RecreateEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class LbsMenuFragment extends BaseMvpFragment<LbsMenuFragmentLayoutBinding, CascadeContract.ICascadePresenter> implements CascadeContract.ICascadeView, EasyPermissions.PermissionCallbacks {

    /**
     * Replaced on every initViewPager call and null until the first section is selected, so the
     * tab callbacks check it before use.
     */
    private MainNewsAdapter frgAdapter;
    /**
     * Page number and size are sent with every channel request, and no code here changes them.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Read from the arguments, then passed to the presenter and copied into every built MenuEntity
     * as postId.
     */
    private String postId;
    /**
     * Parent menu from the arguments: its id becomes each item's parentId and each event's id, and
     * its type is sent as the request type.
     */
    private MenuEntity menuEntity;
    private boolean isScend;
    private NoScrollSlideViewPager viewPager;
    /**
     * Null until the first result arrives, and replaced wholesale on each later one.
     */
    private ArrayList<MenuEntity> list;
    private FragmentManager fm;
    private boolean isFromMainFragment = false;
    /**
     * Read from the "index" argument and only passed on to MenuNewsAdapter.
     */
    private int parentIndex;
    @Override
    protected CascadeContract.ICascadePresenter createPresenter() {
        return new CascadePresenter(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent event) {
        // Reruns afterInitView, which resets the loading view and requests the channel list again.
        if (event == null) {
            return;
        }
        afterInitView();
    }

    /**
     * Picks a section from an outside location change and rebuilds the pager on it. At each index
     * it tests an exact geo_code or id match first, then the province key, so an earlier province
     * match beats a later exact match. For example, geo_code "330106" gives the key "330000".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LbsChangeEvent event) {
        if (event == null) {
            return;
        }

        int count = 0;
        String geo_code = event.geo_code;
        String qxKey = "";
        if (!StringUtils.isEmpty(geo_code)) {
            // province-level code derived from the selected code
            qxKey = geo_code.substring(0, 2) + "0000";
        }

        String list_id = event.list_id;
        // If the list has not loaded yet the loop does not run, and the event is ignored.
        for (int i = 0; list != null && i < list.size(); i++) {
            if ((geo_code != null && geo_code.equals(list.get(i).geo_code)) || (list_id != null && list_id.equals(list.get(i).id))) {
                count = i;
                // Must be set before initViewPager, which opens the pager at currentPosition.
                currentPosition = count;
                initViewPager();
                ContributeFragmentSubEvent event1 = new ContributeFragmentSubEvent();
                event1.name = list.get(count).name;
                event1.id = menuEntity.id;
                event1.position = count;
                event1.isScend = isScend;
                event1.menuEntities = list;
                event1.background = list.get(count).background;

                // Posts only for the first matching index, because break ends the search.
                EventBus.getDefault().post(event1);
                break;
            } else if (qxKey.equals(list.get(i).geo_code) || (list_id != null && list_id.equals(list.get(i).id))) {
                count = i;
                currentPosition = count;
                initViewPager();
                ContributeFragmentSubEvent event1 = new ContributeFragmentSubEvent();
                event1.name = list.get(count).name;
                event1.id = menuEntity.id;
                event1.position = count;
                event1.isScend = isScend;
                event1.menuEntities = list;
                event1.background = list.get(count).background;
                EventBus.getDefault().post(event1);
                break;
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration happens here, so events can reach this fragment from the start.
        EventBus.getDefault().register(this);
        // Without arguments the fields keep their defaults: null entities, false flags and index
        // 0.
        if (getArguments() != null) {
            postId = getArguments().getString("postId");
            menuEntity = (MenuEntity) getArguments().getSerializable("menuEntity");
            isScend = getArguments().getBoolean("isScend");
            parentIndex = getArguments().getInt("index");
            isFromMainFragment = getArguments().getBoolean("isFromMainFragment", false);
        }
        fm = getChildFragmentManager();

    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Also sends the first channel request, because requestPermissions starts with
        // getChannelList.
        requestPermissions();

        viewBinding.loadingView.setLoadingLayout();
        // Retry on the loading view sends the same channel request again.
        viewBinding.loadingView.setLoadClickListener(type -> {
            getChannelList();
        });
    }

    /**
     * Index into list of the page being shown. It is used by initViewPager and by tab forwarding.
     */
    private int currentPosition = 0;

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        // Records a click statistic with the menu's trackId each time this tab resumes.
        if (menuEntity != null && menuEntity.trackId != null && !StringUtils.isEmpty(menuEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_CLICK, menuEntity.trackId);
        }

        if (frgAdapter != null) {
            // Only the fragment for the current page gets the resume call.
            BaseFragment fragment = frgAdapter.getItem(currentPosition);
            if (fragment != null) {
                fragment.onTabResumeFragment();
            }
        }
    }

    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        if (frgAdapter != null) {
            BaseFragment fragment = frgAdapter.getItem(currentPosition);
            if (fragment != null) {
                fragment.onTabPauseFragment();
            }
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    private void getChannelList() {
        // A null menuEntity sends an empty type string.
        mPresenter.getChannelList(postId, menuEntity != null ? menuEntity.type : "", pageNo, pageSize);
    }

    /**
     * Sends the channel request, then starts location only if fine location permission is already
     * held. This method never asks for the permission. Without it, the first section is announced
     * if the list is already loaded. On the first call list is still null, so it just returns.
     */
    private void requestPermissions() {
        getChannelList();
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationHelper.getInstance().startLocation();
        } else {
            if (list == null || list.size() == 0) {
                return;
            }
            // This event leaves out logo and isShowAdd, which the result path sets.
            ContributeFragmentSubEvent event = new ContributeFragmentSubEvent();
            event.name = list.get(0).name;
            event.id = menuEntity.id;
            event.position = 0;
            event.menuEntities = list;
            event.isScend = isScend;
            event.background = list.get(0).background;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void getChannelListResult(MenuNewsEntity menuNewsEntity) {
        // A missing result or missing sections shows NO_CONTENT when the network is available and
        // NO_NETWORK otherwise, and leaves list as it was.
        if (menuNewsEntity == null || menuNewsEntity.sections == null) {
            viewBinding.loadingView.setLoadViewStyle(NetworkUtil.isNetworkAvailable(activity) ? LoadingView.Type.NO_CONTENT : LoadingView.Type.NO_NETWORK);
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();

        // Sections with an empty id are skipped, so an index in list can differ from the section
        // index.
        list = new ArrayList<>();
        if (menuNewsEntity.sections != null) {
            for (int i = 0; i < menuNewsEntity.sections.size(); i++) {
                Section section = menuNewsEntity.sections.get(i);
                MenuEntity menu = new MenuEntity();
                if (!TextUtils.isEmpty(section.id)){
                    menu.id = section.id;
                    menu.name = section.name;
                    menu.slug = section.slug;
                    menu.type = section.type;
                    menu.link = section.link;
                    menu.logo = section.logo;
                    menu.geo_code = section.geo_code;
                    menu.isShowMain = 0;
                    menu.contentType = "lbs";
                    menu.postId = postId;
                    menu.background = section.background;
                    menu.parentId = menuEntity.id;
                    list.add(menu);
                }
            }
        }
        NewsItemEntity newsItemEntity = new NewsItemEntity();
        newsItemEntity.contentType = "lbs";
        // Puts a placeholder item with contentType "lbs" at the head of the result's own posts
        // list.
        menuNewsEntity.posts.add(0, newsItemEntity);

        int count = 0;
        // The ad code is read when the result arrives. Location started in requestPermissions may
        // not have produced one yet.
        String cityCode = LocationHelper.getInstance().getLocationInfo().getAdCode();
        // With no usable sections the success layout stays shown, but no pager is built and no
        // event is posted.
        if (list == null || list.size() == 0) {
            return;
        }
        if ("".equals(cityCode)) {
            // Pager and event work is posted to the UI thread. If the caller is already there, it
            // runs at once.
            getActivity().runOnUiThread(() -> {
                currentPosition = 0;
                initViewPager();
                ContributeFragmentSubEvent event = new ContributeFragmentSubEvent();
                event.name = list.get(0).name;
                event.id = menuEntity.id;
                event.isScend = isScend;
                event.logo = list.get(0).logo;
                event.position = 0;
                event.isShowAdd = true;
                event.menuEntities = list;
                event.background = list.get(0).background;
                EventBus.getDefault().post(event);
            });
        }else {
            // match exact code first, then city level, then province level
            String qxKey = cityCode.substring(0, 2) + "0000";
            // For cityCode "330106", the province key is "330000" and the city key is "330100".
            // Both substrings need a code of at least four characters.
            String szKey = cityCode.substring(0, 4) + "00";
            // First pass looks for an exact geo_code match.
            for (int i = 0; i < list.size(); i++) {
                if (cityCode.equals(list.get(i).geo_code)) {
                    count = i;
                    // A copy of the index is needed because the lambda can only capture
                    // effectively final locals.
                    int finalCount = count;
                    getActivity().runOnUiThread(() -> {
                        currentPosition = finalCount;
                        initViewPager();
                        ContributeFragmentSubEvent event = new ContributeFragmentSubEvent();
                        event.id = menuEntity.id;
                        event.name = list.get(finalCount).name;
                        event.isScend = isScend;
                        event.logo = list.get(finalCount).logo;
                        event.isShowAdd = true;
                        event.menuEntities = list;
                        event.position = finalCount;
                        event.background = list.get(finalCount).background;
                        EventBus.getDefault().post(event);
                    });
                    // Returning here stops the city-level and province-level passes from posting a
                    // second event.
                    return;
                }
            }
            // Second pass matches the city key, built from the first four digits plus "00".
            for (int i = 0; i < list.size(); i++) {
                if (szKey.equals(list.get(i).geo_code)) {
                    count = i;
                    int finalCount = count;
                    getActivity().runOnUiThread(() -> {
                        currentPosition = finalCount;
                        initViewPager();
                        ContributeFragmentSubEvent event = new ContributeFragmentSubEvent();
                        event.id = menuEntity.id;
                        event.name = list.get(finalCount).name;
                        event.isScend = isScend;
                        event.logo = list.get(finalCount).logo;
                        event.isShowAdd = true;
                        event.menuEntities = list;
                        event.position = finalCount;
                        event.background = list.get(finalCount).background;
                        EventBus.getDefault().post(event);
                    });
                    return;
                }
            }

            // Third pass matches the province key, built from the first two digits plus "0000".
            for (int i = 0; i < list.size(); i++) {
                if (qxKey.equals(list.get(i).geo_code)) {
                    count = i;
                    int finalCount = count;
                    getActivity().runOnUiThread(() -> {
                        currentPosition = finalCount;
                        initViewPager();
                        ContributeFragmentSubEvent event = new ContributeFragmentSubEvent();
                        event.id = menuEntity.id;
                        event.name = list.get(finalCount).name;
                        event.isScend = isScend;
                        event.logo = list.get(finalCount).logo;
                        event.isShowAdd = true;
                        event.menuEntities = list;
                        event.position = finalCount;
                        event.background = list.get(finalCount).background;
                        EventBus.getDefault().post(event);
                    });
                    return;
                }
            }
            if (list.get(0).id == null || "".equals(list.get(0).id)) {
                return;
            }
            // With no geographic match, the first section is shown.
            getActivity().runOnUiThread(() -> {
                currentPosition = 0;
                initViewPager();
                ContributeFragmentSubEvent event = new ContributeFragmentSubEvent();
                event.name = list.get(0).name;
                event.id = menuEntity.id;
                event.isScend = isScend;
                event.logo = list.get(0).logo;
                event.position = 0;
                event.isShowAdd = true;
                event.menuEntities = list;
                event.background = list.get(0).background;
                EventBus.getDefault().post(event);
            });
        }
    }

    /**
     * Builds a new adapter and pager on each selection instead of just moving the old pager, and
     * clears the frame first so only one pager is present.
     */
    private void initViewPager() {
        viewBinding.viewPagerFrame.removeAllViews();
        frgAdapter = new MainNewsAdapter(activity, fm, list, isFromMainFragment, true, parentIndex);
        viewPager = new NoScrollSlideViewPager(activity);
        viewPager.setAdapter(frgAdapter);
        // Set before the pager is added to the frame, so it opens on the chosen section.
        viewPager.setCurrentItem(currentPosition);
        viewPager.setId(View.generateViewId());
        viewBinding.viewPagerFrame.addView(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Permission results are not acted on. Location starts only when the permission is already
     * held at requestPermissions time.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

}
