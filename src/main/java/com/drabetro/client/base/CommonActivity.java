/*
 * Hosts one full-screen fragment, chosen by a page-type number from the launching intent, below a
 * shared title bar. initData copies the intent extras into fields and registers the activity on
 * the default EventBus. afterInitView then switches on the page type, styles the title bar, builds
 * the fragment's argument bundle and commits the fragment into flContent. While registered, the
 * activity handles two events: title events, which rename the bar when their menu id matches the
 * current menu entity, and app-bar events, which switch the bar between a dark style and a light
 * transparent one. In history mode the right-hand title text starts a server delete, and a
 * successful delete is broadcast as an empty news item.
 */
package com.drabetro.client.base;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.data.MainRequest;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PageTypeEntity;
import com.drabetro.client.databinding.ActivityCommonBinding;
import com.drabetro.client.event.CommonAppBarEvent;
import com.drabetro.client.event.CommonTitleEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.activity.ActivityFragment;
import com.drabetro.client.ui.blog.attention.AttentionFragment;
import com.drabetro.client.ui.blog.main.PersonalHomePageFragment;
import com.drabetro.client.ui.cascademenu.CascadeMenuFragment;
import com.drabetro.client.ui.copyright.CopyRightFragment;
import com.drabetro.client.ui.lbs.LbsMenuFragment;
import com.drabetro.client.ui.live.home.LiveHomeFragment;
import com.drabetro.client.ui.locallive.home.LocalLiveHomeFragment;
import com.drabetro.client.ui.news.NewsFragment;
import com.drabetro.client.ui.oa.OaMenuFragment;
import com.drabetro.client.ui.rank.RankSortFragment;
import com.drabetro.client.ui.report.ReportMenuFragment;
import com.drabetro.client.ui.shotvideo.ShortVideoChannelFragment;
import com.drabetro.client.ui.staggeredgrid.StaggeredGridFragment;
import com.drabetro.client.ui.timeline.TimeLineFragment;
import com.drabetro.client.ui.timeline.TimeLineNewsFragment;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.common.StringUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多个页面共用Activity
 */
public class CommonActivity extends BaseActivity<ActivityCommonBinding> {
    /**
     * Menu passed in the intent, and it may be null. Cases 7, 14 and 15 create one when it is
     * missing and overwrite its id with the postId extra. The title-event handler compares against
     * this id, so on those pages a title event must carry the postId as its menu id.
     */
    private MenuEntity menuEntity;
    //历史记录
    private boolean isHistory = false;
    //我的订阅
    private boolean isMySubscribe = false;
    /**
     * Tab index taken from the intent, defaulting to 0. Only the attention page of case 16
     * receives it.
     */
    private int firstIndex = 0;
    /**
     * initData replaces this "region" default with the type extra whenever an intent exists. If
     * that extra is absent the field becomes null, and case 16 then sets neither matrix title.
     */
    private String type = "region";
    /**
     * When true, title events never change the title bar.
     */
    private boolean isKongo = false;
    /**
     * Like isKongo, a true value makes the title-event handler return before touching the title.
     */
    private boolean isFlutter = false;
    /**
     * Selects which fragment afterInitView shows. When it is null, nothing is placed in flContent
     * and the title bar keeps its layout defaults.
     */
    private PageTypeEntity mPageType;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData. Without it the default EventBus would keep a
        // reference to the destroyed activity and keep delivering events to its views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler may touch views. The title changes only when
     * event.menuId equals the current menu's id. For example, with menuEntity.id "A", an event
     * with menuId "A" and title "X" shows "X", while an event with menuId "B" changes nothing. A
     * null event, a null menu or id, isKongo, isFlutter or an empty title also leave the bar
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonTitleEvent event) {
        if (event == null) {
            return;
        }
        if (menuEntity != null && menuEntity.id != null && menuEntity.id.equals(event.menuId)) {
            if (isKongo) {
                return;
            }
            if (StringUtils.isEmpty(event.title)) {
                return;
            }
            if (isFlutter) {
                return;
            }
            viewBinding.titleView.setTitle(event.title);
        }
    }


    @Override
    protected void initData() {
        // Registering here is what enables both onMessageEvent handlers. Events posted before this
        // call are not received by this activity.
        EventBus.getDefault().register(this);
        // Without an intent every field keeps its declared default, including type "region".
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            menuEntity = (MenuEntity) getIntent().getSerializableExtra("menuEntity");
            mPageType = (PageTypeEntity) getIntent().getSerializableExtra("pageType");
            isHistory = getIntent().getBooleanExtra("isHistory", false);
            isMySubscribe = getIntent().getBooleanExtra("isMySubscribe", false);
            firstIndex = getIntent().getIntExtra("firstIndex", 0);
            isKongo = getIntent().getBooleanExtra("isKongo", false);
            isFlutter  = getIntent().getBooleanExtra("isFlutter", false);
        }
        // In history mode the right-hand text of the title bar becomes a clear-all control that
        // calls delete.
        if (isHistory) {
            viewBinding.titleView.getRightTextView().setText(R.string.empty);
            viewBinding.titleView.getRightTextView().setOnClickListener(view -> delete());
        }
    }

    public void delete() {
        // MainRequest sends the delete and passes the raw response string to the callback. Only a
        // parsed "code" of 0 posts a NewsItemEntity with isEmpty set, which subscribers can treat
        // as an emptied list. Any other code posts nothing. A parse or read exception is caught
        // and printed, so no event is posted either.
        MainRequest.getInstance(activity).delete(s -> {
            try {
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getIntValue("code");
                if (code == 0) {
                    NewsItemEntity newsItemEntity = new NewsItemEntity();
                    newsItemEntity.isEmpty = true;
                    EventBus.getDefault().post(newsItemEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    protected void afterInitView() {
        // A single transaction serves whichever case runs. Each case commits with
        // commitNowAllowingStateLoss, so the fragment is attached before this method returns, and
        // the commit does not throw if the activity state has already been saved. A page type that
        // matches no case leaves the transaction uncommitted and flContent empty.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (null != mPageType) {
            switch (mPageType.pageType) {
                case 12:// 直播
                    // Passes this.menuEntity on unchanged, so the live fragment can receive null.
                    // The bar text comes from the "title" extra.
                    String title = getIntent().getStringExtra("title");
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(title);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuEntity", this.menuEntity);
                    LiveHomeFragment liveHomeFragment = new LiveHomeFragment();
                    liveHomeFragment.setArguments(bundle);
                    transaction.replace(R.id.flContent, liveHomeFragment);
                    transaction.commitNowAllowingStateLoss();
                    break;
                case 7:
                    String postId = getIntent().getStringExtra("postId");
                    String titleSub = getIntent().getStringExtra("title");
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(titleSub);
                    Bundle bundleNews = new Bundle();
                    // Reuses the intent's menu or creates one, then sets its id to postId and
                    // isShowMain to 0. Because the field itself is mutated, later title events are
                    // matched against the postId.
                    if (menuEntity == null){
                        menuEntity = new MenuEntity();
                    }
                    menuEntity.id = postId;
                    menuEntity.isShowMain = 0;
                    bundleNews.putSerializable("menuEntity", menuEntity);
                    bundleNews.putString("postId", menuEntity.id);
                    bundleNews.putBoolean("isHistory", isHistory);
                    bundleNews.putBoolean("isMySubscribe", isMySubscribe);
                    bundleNews.putBoolean("isFromCommonActivity", true);
                    NewsFragment newsFragment = new NewsFragment();
                    newsFragment.setArguments(bundleNews);
                    transaction.replace(R.id.flContent, newsFragment);
                    transaction.commitNowAllowingStateLoss();
                    break;
                case 8:
                    // Builds a separate MenuEntity that is not stored in the field, so title
                    // events are still compared with the intent's menu.
                    String postIdInter = getIntent().getStringExtra("postId");
                    String titleInter = getIntent().getStringExtra("title");
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(titleInter);
                    // The bundle variable declared in case 12 stays in scope for the whole switch
                    // block. Each later case assigns a fresh Bundle before filling it.
                    bundle = new Bundle();
                    MenuEntity menuEntityInter = new MenuEntity();
                    menuEntityInter.id = postIdInter;
                    menuEntityInter.isShowMain = 0;
                    bundle.putSerializable("menuEntity", menuEntityInter);
                    bundle.putString("postId", menuEntityInter.id);
                    bundle.putBoolean("isHistory", isHistory);
                    bundle.putBoolean("isFromCommonActivity", true);
                    CascadeMenuFragment cascadeMenuFragment = new CascadeMenuFragment();
                    cascadeMenuFragment.setArguments(bundle);
                    transaction.replace(R.id.flContent, cascadeMenuFragment);
                    transaction.commitNowAllowingStateLoss();
                    // After the commit, addRule(BELOW, 0) clears the BELOW anchor in flContent's
                    // RelativeLayout params, so the content is no longer placed below another
                    // view.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.flContent.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.BELOW, 0);
                    break;
                case 9:
                    // Unlike cases 7, 8 and 11, this bundle carries no history or origin flags,
                    // only the menu and the postId.
                    String postIdLeads = getIntent().getStringExtra("postId");
                    String titleLeads = getIntent().getStringExtra("title");
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(titleLeads);
                    bundle = new Bundle();
                    MenuEntity menuEntityLeads = new MenuEntity();
                    menuEntityLeads.id = postIdLeads;
                    menuEntityLeads.isShowMain = 0;
                    bundle.putSerializable("menuEntity", menuEntityLeads);
                    bundle.putString("postId", menuEntityLeads.id);
                    OaMenuFragment oaMenuFragment = new OaMenuFragment();
                    oaMenuFragment.setArguments(bundle);
                    transaction.replace(R.id.flContent, oaMenuFragment);
                    transaction.commitNowAllowingStateLoss();
                    break;
                case 2:
                    // Sets a fixed localized title in a bold typeface. The first tab id string is
                    // passed to the fragment exactly as written.
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.getCenterTextView().setTypeface(TypefaceUtils.getBoldTypeface(this));
                    viewBinding.titleView.setTitle(getString(R.string.my_work));
                    PersonalHomePageFragment fragment = new PersonalHomePageFragment();
                    Bundle bundleHome = new Bundle();
                    bundleHome.putString("firstTabId", "10000");
                    fragment.setArguments(bundleHome);
                    transaction.replace(R.id.flContent, fragment);
                    transaction.commitNowAllowingStateLoss();
                    break;
                case 1:
                    // The activity fragment gets no arguments; only the title and its typeface are
                    // set here.
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.getCenterTextView().setTypeface(TypefaceUtils.getBoldTypeface(this));
                    viewBinding.titleView.setTitle(getString(R.string.my_activity));
                    ActivityFragment activityFragment = new ActivityFragment();
                    transaction.replace(R.id.flContent, activityFragment);
                    transaction.commitNowAllowingStateLoss();
                    break;
                case 16:
                    // Case 16 commits the fragment before styling the bar. The title depends on
                    // the isFromMatrixProvider extra together with the type field.
                    boolean isFromMatrixProvider = getIntent().getBooleanExtra("isFromMatrixProvider", false);
                    String id = getIntent().getStringExtra("id");
                    String mType = getIntent().getStringExtra("type");
                    bundle = new Bundle();
                    bundle.putInt("pageLevel", 2);
                    bundle.putInt("firstIndex", firstIndex);
                    bundle.putBoolean("isFromMatrixProvider", isFromMatrixProvider);
                    bundle.putString("id", id);
                    bundle.putString("type", mType);
                    AttentionFragment attentionFragment = new AttentionFragment();
                    attentionFragment.setArguments(bundle);
                    transaction.replace(R.id.flContent, attentionFragment);
                    transaction.commitNowAllowingStateLoss();
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.primaryBackground));
                    viewBinding.titleView.getCenterTextView().setTypeface(TypefaceUtils.getBoldTypeface(this));
                    if (true == isFromMatrixProvider) {
                        // 地区、部门订阅
                        if ("region".equals(type)) {
                            viewBinding.titleView.setTitle(getString(R.string.regional_matrix));
                        } else if ("catalog".equals(type)) {
                            viewBinding.titleView.setTitle(getString(R.string.catalog_matrix));
                        }
                        viewBinding.titleView.getRightTextView().setVisibility(View.GONE);
                    } else {
                        // Outside matrix-provider mode the title is the attention prefix plus
                        // getMpName from a newly built MenuListEntity. When that name is empty,
                        // the little_reporter string is used instead.
                        MenuListEntity menuListEntity = new MenuListEntity();
                        String menuName = menuListEntity.getMpName();
                        if (!StringUtils.isEmpty(menuName)) {
                            viewBinding.titleView.setTitle(getString(R.string.attention_page_title) + menuName);
                        } else {
                            viewBinding.titleView.setTitle(getString(R.string.attention_page_title) + getString(R.string.little_reporter));
                        }
                        viewBinding.titleView.getRightTextView().setTextColor(ContextCompat.getColor(activity, R.color.primaryText));
                        viewBinding.titleView.getRightTextView().setText(getString(R.string.settled));
                        // Tapping "settled" while logged out starts one-click login and stops
                        // there. Once logged in, the tap goes to ActivityUtils.authentication.
                        viewBinding.titleView.getRightTextView().setOnClickListener((View v) -> {
                            if (!AccountUtils.isLogin(activity)) {
                                OneClickLoginHelper.login(activity);
                                return;
                            }
                            ActivityUtils.authentication(activity);
                        });
                    }
                    break;
                case 10:
                    //小视频底部频道
                    ImmersionBar.with(this).statusBarDarkFont(false).init();
                    String channelId = getIntent().getStringExtra("postId");
                    viewBinding.titleView.setVisibility(View.GONE);
                    Bundle bundleVideo = new Bundle();
                    bundleVideo.putString("postId", channelId);
                    bundleVideo.putBoolean("isFormDetailMoreChannel", true);
                    ShortVideoChannelFragment fragmentVideo = new ShortVideoChannelFragment();
                    fragmentVideo.setArguments(bundleVideo);
                    transaction.replace(R.id.flContent, fragmentVideo);
                    transaction.commitNowAllowingStateLoss();
                    break;
                case 6:
                    // Forwards postId with pageLevel 2. No menu entity is passed.
                    String postIdSpecial = getIntent().getStringExtra("postId");
                    String titleSpecial = getIntent().getStringExtra("title");
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(titleSpecial);
                    bundle = new Bundle();
                    bundle.putString("postId", postIdSpecial);
                    bundle.putInt("pageLevel", 2);
                    CopyRightFragment fragmentSpecial = new CopyRightFragment();
                    fragmentSpecial.setArguments(bundle);
                    transaction.replace(R.id.flContent, fragmentSpecial);
                    transaction.commitNowAllowingStateLoss();
                    break;
                case 14:
                    String postIdSpecialTopic = getIntent().getStringExtra("postId");
                    String titleSpecialTopic = getIntent().getStringExtra("title");
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(titleSpecialTopic);
                    bundle = new Bundle();
                    // Same mutation of the menuEntity field as case 7, so title events must match
                    // postId here too.
                    if (menuEntity == null) {
                        menuEntity = new MenuEntity();
                    }
                    menuEntity.id = postIdSpecialTopic;
                    menuEntity.isShowMain = 0;
                    bundle.putSerializable("menuEntity", menuEntity);
                    bundle.putString("postId", menuEntity.id);
                    TimeLineNewsFragment timeLineNewsFragmentS = new TimeLineNewsFragment();
                    timeLineNewsFragmentS.setArguments(bundle);
                    transaction.replace(R.id.flContent, timeLineNewsFragmentS);
                    transaction.commitNowAllowingStateLoss();
                    break;
                case 11:
                    String postIdTimeLine = getIntent().getStringExtra("postId");
                    String titleTimeLine = getIntent().getStringExtra("title");
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(titleTimeLine);
                    bundle = new Bundle();
                    // Uses a local MenuEntity, so the field is untouched. The isHistory flag is
                    // forwarded to the timeline.
                    MenuEntity menuEntityTimeLine = new MenuEntity();
                    menuEntityTimeLine.id = postIdTimeLine;
                    menuEntityTimeLine.isShowMain = 0;
                    bundle.putSerializable("menuEntity", menuEntityTimeLine);
                    bundle.putString("postId", menuEntityTimeLine.id);
                    bundle.putBoolean("isHistory", isHistory);
                    TimeLineFragment timeLineFragment = new TimeLineFragment();
                    timeLineFragment.setArguments(bundle);
                    transaction.replace(R.id.flContent, timeLineFragment);
                    transaction.commitNowAllowingStateLoss();
                    break;
                case 18:
                    String titleLocalLiveList = getIntent().getStringExtra("title");
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(titleLocalLiveList);
                    bundle = new Bundle();
                    // Passes the intent's menuEntity unchanged, possibly null, just as case 17
                    // below does.
                    bundle.putSerializable("menuEntity", this.menuEntity);
                    StaggeredGridFragment staggeredGridFragment = new StaggeredGridFragment();
                    staggeredGridFragment.setArguments(bundle);
                    transaction.replace(R.id.flContent, staggeredGridFragment);
                    transaction.commitNowAllowingStateLoss();
                    break;
                case 17:// 同城直播
                    String titleLocalLive = getIntent().getStringExtra("title");
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(titleLocalLive);
                    bundle = new Bundle();
                    // Passes the intent's menuEntity unchanged, so this fragment can also receive
                    // null.
                    bundle.putSerializable("menuEntity", this.menuEntity);
                    LocalLiveHomeFragment localLiveHomeFragment = new LocalLiveHomeFragment();
                    localLiveHomeFragment.setArguments(bundle);
                    transaction.replace(R.id.flContent, localLiveHomeFragment);
                    transaction.commitNowAllowingStateLoss();
                    break;
                case 15:
                    String postIdMysUgcList = getIntent().getStringExtra("postId");
                    String titleUgcList = getIntent().getStringExtra("title");
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(titleUgcList);
                    bundle = new Bundle();
                    // Creates or reuses the menuEntity field and overwrites its id with postId, as
                    // cases 7 and 14 do.
                    if (menuEntity == null) {
                        menuEntity = new MenuEntity();
                    }
                    menuEntity.id = postIdMysUgcList;
                    menuEntity.isShowMain = 0;
                    bundle.putSerializable("menuEntity", this.menuEntity);
                    bundle.putString("postId", menuEntity.id);
                    RankSortFragment rankSortFragment = new RankSortFragment();
                    rankSortFragment.setArguments(bundle);
                    transaction.replace(R.id.flContent, rankSortFragment);
                    transaction.commitNowAllowingStateLoss();
                    break;
                case 19:
                    String postIdReport = getIntent().getStringExtra("postId");
                    String titleReport = getIntent().getStringExtra("title");
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(titleReport);
                    bundle = new Bundle();
                    // This local MenuEntity gets only an id. isShowMain keeps whatever MenuEntity
                    // initializes it to.
                    MenuEntity menuEntityReport = new MenuEntity();
                    menuEntityReport.id = postIdReport;
                    bundle.putSerializable("menuEntity", menuEntityReport);
                    bundle.putString("postId", menuEntityReport.id);
                    ReportMenuFragment reportMenuFragment = new ReportMenuFragment();
                    reportMenuFragment.setArguments(bundle);
                    transaction.replace(R.id.flContent, reportMenuFragment);
                    transaction.commitNowAllowingStateLoss();
                    break;
                case 13:
                    String postIdLbsList = getIntent().getStringExtra("postId");
                    String titleLbsList = getIntent().getStringExtra("title");
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(titleLbsList);
                    bundle = new Bundle();
                    // Passes the intent's menu as is, plus the postId extra separately, so the two
                    // can differ.
                    bundle.putSerializable("menuEntity", this.menuEntity);
                    bundle.putString("postId", postIdLbsList);
                    LbsMenuFragment lbsMenuFragment = new LbsMenuFragment();
                    lbsMenuFragment.setArguments(bundle);
                    transaction.replace(R.id.flContent, lbsMenuFragment);
                    transaction.commitNowAllowingStateLoss();
                    break;
            }
        }
    }

    /**
     * Runs on the main thread. A type of 0 selects the dark style, and any other value selects the
     * light transparent one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonAppBarEvent event) {
        if (event == null) {
            return;
        }
        setFoldNavLayoutStyle(0 == event.type);
    }

    /**
     * true 深色样式，false 浅色透明样式
     *
     * @param style
     */
    void setFoldNavLayoutStyle(boolean style) {
        // The dark style pairs a primaryText theme, dark back icon and opaque background with dark
        // status-bar icons. The other branch pairs white text, a white back icon and a transparent
        // background with light status-bar icons, for content showing behind the bar.
        if (style) {
            viewBinding.titleView.setThemeColor(R.color.primaryText);
            viewBinding.titleView.getBackView().setImageResource(R.mipmap.iv_back);
            viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.primaryBackground));
            ImmersionBar.with(activity).statusBarDarkFont(true).init();
        } else {
            viewBinding.titleView.setThemeColor(R.color.white);
            viewBinding.titleView.getBackView().setImageResource(R.mipmap.iv_back_white);
            viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent_background));
            ImmersionBar.with(activity).statusBarDarkFont(false).init();
        }
    }
}
