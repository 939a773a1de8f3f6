/*
 * Builds one page fragment per menu entry and hands them to a lazy pager. Both constructors store
 * the entries and flags, then call initFragments, which runs createFragment for each position and
 * keeps the results in baseFragments. createFragment picks the fragment class from the entry's
 * type, layout and appType strings and packs the entry and page flags into its arguments. The
 * pager then reads getCount from the entries, getItem from the prebuilt list, and getItemId from
 * each entry's id plus its position.
 */
package com.drabetro.client.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.base.LazyFragmentPagerAdapter;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.flutter.LocalFlutterFragment;
import com.drabetro.client.ui.cascademenu.CascadeMenuFragment;
import com.drabetro.client.ui.copyright.CopyRightFragment;
import com.drabetro.client.ui.lbs.LbsMenuFragment;
import com.drabetro.client.ui.link.EmptyFragment;
import com.drabetro.client.ui.link.LinkFragment;
import com.drabetro.client.ui.link.LinkFragment2;
import com.drabetro.client.ui.live.home.LiveHomeFragment;
import com.drabetro.client.ui.locallive.home.LocalLiveHomeFragment;
import com.drabetro.client.ui.news.NewsFragment;
import com.drabetro.client.ui.oa.OaMenuFragment;
import com.drabetro.client.ui.report.ReportMenuFragment;
import com.drabetro.client.ui.shotvideo.ShortVideoChannelFragment;
import com.drabetro.client.ui.staggeredgrid.StaggeredGridFragment;
import com.drabetro.client.ui.timeline.TimeLineFragment;

import java.util.ArrayList;
import java.util.List;

public class MainNewsAdapter extends LazyFragmentPagerAdapter {

    /**
     * Menu entries that set the page count and ids; null is allowed and means no pages.
     */
    private List<MenuEntity> indicators;
    private Context context;
    /**
     * Copied into every page's arguments as "isFromMainFragment".
     */
    private boolean isFromMainFragment;
    /**
     * Prebuilt pages, index-aligned with indicators; getItem reads this list, while getCount reads
     * indicators directly, so the two match only while indicators keeps the size it had at
     * construction.
     */
    private List<BaseFragment> baseFragments = new ArrayList<>();
    /**
     * When true, every page gets parentIndex as its "index" argument instead of its own position;
     * the four-argument constructor leaves it false.
     */
    private boolean isFromLbsFragment = false;
    private int parentIndex;

    /**
     * Leaves isFromLbsFragment false and parentIndex 0, so each page's "index" is its own
     * position.
     */
    public MainNewsAdapter(Context context, FragmentManager fm, List<MenuEntity> indicators, boolean isFromMainFragment) {
        super(fm);
        this.indicators = indicators;
        this.context = context;
        this.isFromMainFragment = isFromMainFragment;
        initFragments();
    }

    public MainNewsAdapter(Context context, FragmentManager fm, List<MenuEntity> indicators, boolean isFromMainFragment, boolean isFromLbsFragment, int parentIndex) {
        super(fm);
        this.indicators = indicators;
        this.context = context;
        this.isFromMainFragment = isFromMainFragment;
        this.isFromLbsFragment = isFromLbsFragment;
        this.parentIndex = parentIndex;
        initFragments();
    }

    private void initFragments() {
        // Clearing first means a repeat call rebuilds the list rather than appending a second set
        // of pages.
        baseFragments.clear();
        if (indicators == null) {
            // With no entries the list stays empty, which matches getCount returning 0.
            return;
        }
        for (int i = 0; i < indicators.size(); i++) {
            BaseFragment fragment = createFragment(i);
            baseFragments.add(fragment);
        }
    }

    private BaseFragment createFragment(int index) {
        MenuEntity menuEntity = indicators.get(index);
        Bundle bundle = new Bundle();
        BaseFragment indexFragment = null;

        // Put before the branch so every page kind receives it.
        bundle.putInt("mournStyle", menuEntity.mournStyle);
        if ("copyright".equals(menuEntity.type) || "svideo".equals(menuEntity.layout)) {
            indexFragment = new CopyRightFragment();
        } else if ("immersive_video".equals(menuEntity.layout)) {
            indexFragment = new ShortVideoChannelFragment();
        } else if ("link".equals(menuEntity.type)) {
            indexFragment = new LinkFragment();
            bundle.putString("linkUrl", menuEntity.link);
            bundle.putBoolean("hasTop", false);
        } else if ("t_link".equals(menuEntity.type)) {
            indexFragment = new LinkFragment2();
            bundle.putString("linkUrl", menuEntity.link);
            bundle.putBoolean("hasTop", false);
        } else if ("cascade".equals(menuEntity.type)) {
            // A cascade entry splits again on layout, and only the "lbs" page gets "isScend"
            // false.
            if ("lbs".equals(menuEntity.layout)) {
                bundle.putBoolean("isScend", false);
                indexFragment = new LbsMenuFragment();
            } else if ("fly_card".equals(menuEntity.layout)) {
                indexFragment = new EmptyFragment();
            } else {
                indexFragment = new CascadeMenuFragment();
            }
        } else if ("timeline".equals(menuEntity.layout)) {
            indexFragment = new TimeLineFragment();
        } else if ("local_live".equals(menuEntity.layout)) {
            indexFragment = new LocalLiveHomeFragment();
        } else if ("waterfall_flow".equals(menuEntity.layout)) {
            indexFragment = new StaggeredGridFragment();
        } else if ("app".equals(menuEntity.type) &&
                ("circle".equals(menuEntity.appType) || "dimim".equals(menuEntity.appType))) {//论坛
            indexFragment = new LocalFlutterFragment();
            bundle.putString("channelName", "circle.flutter.module.method.channel/plugin");
            bundle.putString("menuLevel", "1");
        } else if ("app".equals(menuEntity.type) &&
                ("dejin".equals(menuEntity.appType) || "report".equals(menuEntity.appType))) {//云记
            indexFragment = new LocalFlutterFragment();
            bundle.putString("channelName", "com.st.app/report");
            bundle.putString("menuLevel", "1");
        } else if ("app".equals(menuEntity.type) &&
                ("clue_report".equals(menuEntity.appType) || "repma".equals(menuEntity.appType))) {
            //新闻随手拍
            indexFragment = new ReportMenuFragment();
        } else if ("app".equals(menuEntity.type) &&
                ("ask-politics".equals(menuEntity.appType) || "wzList".equals(menuEntity.appType))) {
            //问政留言
            indexFragment = new LocalFlutterFragment();
            bundle.putString("channelName", "com.st.app/ask_politics");
            bundle.putString("menuLevel", "1");
        } else if ("app".equals(menuEntity.type) &&
                "fazak".equals(menuEntity.appType)) {
            //法律援助
            indexFragment = new LocalFlutterFragment();
            bundle.putString("channelName", "com.st.app/legal_aid");
            bundle.putString("menuLevel", "1");

        } else if ("app".equals(menuEntity.type) &&
                ("service".equals(menuEntity.appType) || "zoceh".equals(menuEntity.appType))) {
            //服务热线
            indexFragment = new LinkFragment();
            bundle.putBoolean("hasTop", false);
            // Unlike the plain "link" branch, the URL comes from APPConfig for this context rather
            // than from the entry's link field.
            bundle.putString("linkUrl", APPConfig.getServiceUrl(context));
        } else if ("app".equals(menuEntity.type) &&
                "naoce".equals(menuEntity.appType)) {
            indexFragment = new LinkFragment();
            bundle.putBoolean("hasTop", false);
            bundle.putString("linkUrl", APPConfig.getPoliticalUrl(context));
        } else if ("app".equals(menuEntity.type) &&
                "maavd".equals(menuEntity.appType)) {
            indexFragment = new OaMenuFragment();
        } else if (MenuStyle.isLive(menuEntity)) {//直播列表
            indexFragment = new LiveHomeFragment();
        } else if ("applet".equals(menuEntity.type)) {
            //小程序
            indexFragment = new EmptyFragment();
        } else {
            indexFragment = new NewsFragment();
        }

        // Changes the shared entry itself before it is stored, so the caller's list also sees
        // isShowMain as 0.
        menuEntity.isShowMain = 0;
        bundle.putSerializable("menuEntity", menuEntity);
        bundle.putString("postId", menuEntity.id);

        // With isFromLbsFragment true and parentIndex 2, pages at positions 0, 1 and 2 all receive
        // index 2.
        bundle.putInt("index", isFromLbsFragment ? parentIndex : index);
        bundle.putBoolean("isFromMainFragment", isFromMainFragment);
        bundle.putBoolean("isFromLbsFragment", isFromLbsFragment);
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    @Override
    public int getCount() {
        return indicators != null ? indicators.size() : 0;
    }

    @Override
    public BaseFragment getItem(int position) {
        // Returns the instance built at construction, so the same fragment object comes back for a
        // position on every call.
        return baseFragments.get(position);
    }

    @Override
    public String getItemId(int position) {
        // Concatenates the entry id with the position, so id "12" at position 3 gives "123"; with
        // no entries it defers to the base class.
        if (indicators != null) {
            MenuEntity menuEntity = indicators.get(position);
            return menuEntity.id + position;
        }
        return super.getItemId(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity against the fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns the same constant for every object, whatever fragment is passed in.
        return -2;
    }
}
