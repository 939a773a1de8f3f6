/*
 * Shows a reporter or user profile page. It reads a target uuid and a starting tab from the
 * intent, asks the presenter for the profile, and fills a collapsing header, follow/edit/@ buttons
 * and a tab-driven pager when the result arrives. The app bar offset drives the toolbar alpha and
 * the status bar font, while a state listener swaps icons and fades in the title on collapse.
 * EventBus subscriptions, registered in initData and released in onDestroy, keep the follow
 * button, header fields and tab pages in step with follow, publish, user-info and login events.
 * The entity field is null until the first non-null result, so the share click, follow and
 * attention-event handlers return early until then.
 */
package com.drabetro.client.ui.report.homepage;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.ReportReleaseEntity;
import com.drabetro.client.data.model.ReporterEntity;
import com.drabetro.client.data.model.ReporterHomePageEntity;
import com.drabetro.client.databinding.ReportActivityHomePageBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.RefreshUserInfoEvent;
import com.drabetro.client.event.ReporterAttentionEvent;
import com.drabetro.client.listener.AppBarStateChangeListener;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.mine.UserInfoActivity;
import com.drabetro.client.ui.report.release.ReportReleaseActivity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView2;
import com.drabetro.client.view.viewpager.NoScrollSlideViewPager;
import com.drabetro.common.Common;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReporterHomePageActivity extends BaseMvpActivity<ReportActivityHomePageBinding, ReporterHomePresenter> implements ReporterHomePageContract.IMyHomePageView {

    /**
     * Latest non-null profile from the presenter; its isFollowed flag is also rewritten locally by
     * setAttentionBtn so later follow taps send the opposite request.
     */
    private ReporterHomePageEntity entity;
    /**
     * Tab descriptors rebuilt on each profile result, three for a journalist and one otherwise;
     * the pager adapter, the tab indicator and the publish-event refresh loop all read this list.
     */
    private List<MenuEntity> indicators;
    private ReporterHomePageAdapter mAdapter;
    private NoScrollSlideViewPager viewPager;
    /**
     * Profile owner id from the intent; when null or equal to the signed-in user id, the page
     * loads the signed-in user's own profile (see getDetail).
     */
    private String uuid;
    /**
     * Starting tab from the "currentIndex" extra, 0 when absent.
     */
    private int currentIndex = 0;

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so the subscribers below only run while
        // the activity exists.
        EventBus.getDefault().register(this);
        if (null != getIntent()) {
            currentIndex = getIntent().getIntExtra("currentIndex", 0);
            uuid = getIntent().getStringExtra("uuid");
        }
        // Starts empty, so the publish handler's refresh loop runs zero times until a profile
        // result has built the tabs.
        indicators = new ArrayList<>();
    }

    @Override
    protected ReporterHomePresenter createPresenter() {
        return new ReporterHomePresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        // The title row gets a top margin equal to the status bar height, because setStatusBar
        // makes the bar full screen and content draws beneath it.
        Toolbar.LayoutParams titleLayoutParams = (Toolbar.LayoutParams) viewBinding.rlTitleLayout.getLayoutParams();
        titleLayoutParams.topMargin = StatusBarHelper.getStatusBarHeight(activity);
        //设置样式
        ViewUtils.setBackground(activity, viewBinding.llReporterInInfo, 0,
                R.color.fiveLevelsBackground, R.color.fiveLevelsBackground,
                10, 10, 0, 0, 0);

        ViewUtils.setBackground(activity, viewBinding.tvAiTe, 0, AppData.getThemeColorWithAlpha90(activity),
                AppData.getThemeColorWithAlpha90(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_15));
        viewBinding.tvAiTe.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
        ViewUtils.setBackground(activity, viewBinding.rlEditInfo, 0, AppData.getThemeColorWithAlpha90(activity),
                AppData.getThemeColorWithAlpha90(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_15));
        viewBinding.tvEditText.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));

        //滑动过程改变透明度和颜色
        viewBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Collapse fraction from 0 (fully expanded) to 1 (fully collapsed); for example
            // verticalOffset -150 with a total scroll range of 300 gives 0.5.
            float offset = Math.abs(verticalOffset) * 1.0f / viewBinding.appbarLayout.getTotalScrollRange();
            setStatusBar(offset);
            // The toolbar background fades in with the fraction: transparent over the expanded
            // header, opaque at full collapse.
            viewBinding.toolbar.setBackgroundColor(changeAlpha(getColor(R.color.sixLevelsBackground), offset));
        });
        // This second listener reacts to discrete states only: white icons and a hidden title
        // while expanded, dark icons otherwise, and the title shown only once fully collapsed.
        viewBinding.appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    viewBinding.tvReporterTitle.setVisibility(View.INVISIBLE);
                    viewBinding.ivBack.setImageResource(R.mipmap.iv_back_white);
                    viewBinding.ivMore.setImageResource(R.mipmap.iv_more_white);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    viewBinding.tvReporterTitle.setVisibility(View.VISIBLE);
                    // Fades the title from invisible to opaque over 500 ms every time the bar
                    // reaches the collapsed state.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.tvReporterTitle, "alpha", 0, 1);
                    animator.setDuration(500);
                    animator.start();
                    viewBinding.ivBack.setImageResource(R.mipmap.iv_back);
                    viewBinding.ivMore.setImageResource(R.mipmap.iv_more);
                } else {
                    viewBinding.tvReporterTitle.setVisibility(View.INVISIBLE);
                    viewBinding.ivBack.setImageResource(R.mipmap.iv_back);
                    viewBinding.ivMore.setImageResource(R.mipmap.iv_more);//中间状态
                }
            }
        });
        // First profile request; the loading view's retry button resets to the loading layout and
        // calls getDetail again.
        getDetail();
        viewBinding.ivBack.setOnClickListener(v -> finish());
        viewBinding.loadingView.setLoadClickListener(() -> {
            viewBinding.loadingView.setLoadingLayout();
            getDetail();
        });
        viewBinding.ivMore.setOnClickListener(view -> {
            // Sharing needs the avatar, alias and link from the profile, so taps before the first
            // result do nothing.
            if (entity == null) {
                return;
            }
            // When the signature is empty, the description falls back to a fixed resource string
            // with a suffix; otherwise the signature is used.
            ShareParams params = new ShareParams.Builder()
                    .thumb(entity.avatar)
                    .title(entity.alias)
                    .contentType("mp")
                    .isMp(true)
                    .noFontSet(true)
                    .hidePosterBtn(true)
                    .type(7)
                    .desc(TextUtils.isEmpty(entity.sign) ? getString(R.string.the_wonderful_content_is_in_the_people_video) + "文山发布": entity.sign)
                    .shareUrl(entity.shareLink)
                    .build();
            ShareHelper.getInstance(activity).showShareDialog(activity, params);
        });
        // Applies the intent's starting tab; a journalist viewing their own profile is later moved
        // to index 1 when the result arrives.
        viewBinding.tabIndicator.setCurrentItem(currentIndex);
    }

    /**
     * Requests the intent's uuid only when it is non-empty and differs from the signed-in user id;
     * every other case requests the signed-in user's own profile.
     */
    protected void getDetail() {
        if (!StringUtils.isEmpty(uuid) && !uuid.equals(AccountUtils.getUserId(activity))) {
            mPresenter.getPersonalReporterInfo(uuid);
        } else {
            mPresenter.getPersonalReporterInfo(AccountUtils.getUserId(activity));
        }
    }

    /**
     * Light status bar icons while the collapse fraction is at most 0.5 and dark icons past that,
     * e.g. 0.6 selects dark font.
     */
    protected void setStatusBar(float offset) {
        if (offset <= 0.5) {
            ImmersionBar.with(this).statusBarDarkFont(false).fullScreen(true).navigationBarEnable(false).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).fullScreen(true).navigationBarEnable(false).init();
        }
    }

    /**
     * Scales only the alpha channel and keeps RGB; an opaque colour (alpha 255) at fraction 0.5
     * gives 127, since the cast truncates 127.5.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void getPersonalReporterInfoResult(ReporterHomePageEntity entity) {
        // A null result shows the no-content state and leaves the previous entity, buttons and
        // tabs as they were.
        if (null == entity) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView2.Type.NO_CONTENT);
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        this.entity = entity;
        viewBinding.tvReporterTitle.setText(entity.alias);
        viewBinding.tvReporterTitle.setTypeface(TypefaceUtils.getBoldTypeface(this));
        viewBinding.tvContentNum.setText(Common.friendlyPv(entity.contents));
        viewBinding.tvContentNum.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.tvFans.setText(Common.friendlyPv(entity.followers));
        viewBinding.tvFans.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.tvLike.setText(Common.friendlyPv(entity.likes));
        viewBinding.tvLike.setTypeface(TypefaceUtils.getMediumTypeface(this));
        Glide.with(activity).load(entity.avatar).placeholder(R.mipmap.default_user_icon).into(viewBinding.ivReporterAvatar);
        viewBinding.tvReporterName.setTypeface(TypefaceUtils.getBoldTypeface(this));
        viewBinding.tvReporterName.setText(entity.alias);
        // The level badge is hidden when no level is set; the VIP icon on the avatar appears only
        // when both level and levelIcon are non-empty.
        if (StringUtils.isEmpty(entity.level)) {
            viewBinding.llLevel.setVisibility(View.GONE);
        } else {
            viewBinding.llLevel.setVisibility(View.VISIBLE);
            ViewUtils.setBackground(activity, viewBinding.llLevel, 1, R.color.item_divier, R.color.white, 20);
            viewBinding.tvLevelName.setText(entity.level);
            if (!StringUtils.isEmpty(entity.levelIcon)) {
                viewBinding.ivReporterAvatarVip.setVisibility(View.VISIBLE);
                Glide.with(activity).load(entity.levelIcon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewBinding.ivReporterAvatarVip);
            } else {
                viewBinding.ivReporterAvatarVip.setVisibility(View.GONE);
            }
        }
        // Own profile shows the edit button and hides follow and @; for others the @ button opens
        // the release screen with this reporter prefilled, and the follow button reflects
        // isFollowed.
        if (AccountUtils.isYourSelfReporter(this, entity.uuid)) {
            viewBinding.rlEditInfo.setVisibility(View.VISIBLE);
            viewBinding.rlFollow.setVisibility(View.GONE);
            viewBinding.tvAiTe.setVisibility(View.GONE);
        } else {
            viewBinding.rlEditInfo.setVisibility(View.GONE);
            viewBinding.tvAiTe.setVisibility(View.VISIBLE);
            viewBinding.tvAiTe.setOnClickListener(view -> {
                // @ requires a session; without one it starts one-click login and stops.
                if (!AccountUtils.isLogin(activity)) {
                    OneClickLoginHelper.login(activity);
                    return;
                }
                // The reporter is sent as a one-element list serialised with Gson under the
                // "reporterListJson" extra.
                List<ReporterEntity> reporterList = new ArrayList<>();
                ReporterEntity entity2 = new ReporterEntity();
                entity2.uuid = entity.uuid;
                entity2.name = entity.alias;
                entity2.avatar = entity.avatar;
                entity2.desc = entity.sign;
                entity2.followed = entity.isFollowed;
                entity2.followNum = entity.followers;
                entity2.level = entity.level;
                reporterList.add(entity2);
                String reporterListJson = new Gson().toJson(reporterList);
                Intent intent = new Intent(activity, ReportReleaseActivity.class);
                intent.putExtra("reporterListJson", reporterListJson);
                AnimationUtil.setActivityAnimation(activity, intent, 0);
            });
            viewBinding.rlFollow.setVisibility(View.VISIBLE);
            setAttentionBtn(entity.isFollowed);
        }
        // Cleared before rebuilding, because this method runs again after retries and logins and
        // would otherwise append duplicate tabs.
        indicators.clear();
        // The follow button's right margin depends on the @ button beside it: the qb_px_104
        // dimension for a journalist seen by others, qb_px_20 for a non-journalist where @ is
        // hidden.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.rlFollow.getLayoutParams();
        // Journalists get news, video-capture and @ tabs with a themed indicator; everyone else
        // gets the single video-capture tab with the indicator hidden.
        if (true == entity.isJournalist) {
            //记者
            MenuEntity clueEntity = new MenuEntity("report_news_list", getString(R.string.news));
            indicators.add(clueEntity);
            MenuEntity newsEntity = new MenuEntity("report_work_list", getString(R.string.video_capture));
            indicators.add(newsEntity);
            MenuEntity aiTeEntity = new MenuEntity("report_aite_list", getString(R.string.ai_te_ta));
            indicators.add(aiTeEntity);
            viewBinding.tabIndicator.setIndicatorColor(Color.parseColor(AppData.getThemeColor(activity)));
            viewBinding.tabIndicator.showIndicator(true);
            if (AccountUtils.isYourSelfReporter(this, entity.uuid)) {
                viewBinding.rlEditInfo.setVisibility(View.VISIBLE);
                viewBinding.rlFollow.setVisibility(View.GONE);
                viewBinding.tvAiTe.setVisibility(View.GONE);
            } else {
                viewBinding.tvAiTe.setVisibility(View.VISIBLE);
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_104);
            }
        } else {
            MenuEntity newsEntity = new MenuEntity("report_work_list", getString(R.string.video_capture));
            indicators.add(newsEntity);
            viewBinding.tabIndicator.showIndicator(false);
            viewBinding.tvAiTe.setVisibility(View.GONE);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        }
        // The edit button opens the user info screen; it is only visible on one's own profile.
        viewBinding.rlEditInfo.setOnClickListener(view -> AnimationUtil.setActivityAnimation(activity, new Intent(activity, UserInfoActivity.class), 0));
        if (!StringUtils.isEmpty(entity.sign)) {
            viewBinding.tvReporterDesc.setText(entity.sign);
            viewBinding.tvReporterDesc.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvReporterDesc.setVisibility(View.GONE);
        }
        //内容部分
        viewBinding.viewPagerFrame.removeAllViews();
        mAdapter = new ReporterHomePageAdapter(getSupportFragmentManager(), indicators, uuid);
        viewPager = new NoScrollSlideViewPager(activity);
        viewPager.setAdapter(mAdapter);
        // A view built in code has no id, so a unique one is generated before the pager is added
        // and bound to the tab indicator.
        viewPager.setId(View.generateViewId());
        viewBinding.viewPagerFrame.addView(viewPager);
        viewBinding.tabIndicator.init(activity, indicators, viewPager);
        viewBinding.tabIndicator.setStyle(false);
        viewBinding.tabIndicator.setNormalTextSize(14);
        viewBinding.tabIndicator.setSelectTextSize(14);
        viewBinding.tabIndicator.setSelectColor(getColor(R.color.primaryText));
        // A journalist viewing their own profile opens on the second tab, video capture.
        if (AccountUtils.isYourSelfReporter(this, entity.uuid) && true == entity.isJournalist) {
            viewBinding.tabIndicator.setCurrentItem(1);
        }
    }

    /**
     * Ignored before a profile loads and starts login when signed out; type 1 is sent when already
     * followed and 0 otherwise, and followResult receives the same type back.
     */
    public void follow(View view) {
        if (null == entity) {
            return;
        }
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        if (entity.isFollowed) {
            mPresenter.follow(1, uuid);
        } else {
            mPresenter.follow(0, uuid);
        }
    }

    @Override
    public void followResult(int type, boolean success, String title) {
        CustomToastUtils.show(activity, title);
        if (success) {
            if (1 == type) {
                setAttentionBtn(false);
                //取消关注
                CustomToastUtils.showCenterScreen(activity, getString(R.string.cancel_follow_success));
            } else {
                setAttentionBtn(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReporterAttentionEvent event) {
        if (event == null || entity == null) {
            return;
        }
        setAttentionBtn(event.isFollow);
    }

    /**
     * Requires a non-null entity. Keeps entity.isFollowed equal to the button state: followed uses
     * a grey background with the icon hidden, not followed uses the theme colour with white text
     * and the icon shown.
     */
    private void setAttentionBtn(boolean isAttention) {
        if (isAttention) {
            entity.isFollowed = true;
            //已关注
            ViewUtils.setBackground(activity, viewBinding.rlFollow,
                    0, R.color.tertiaryBackground,
                    R.color.tertiaryBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_15));
            viewBinding.tvFollow.setTextColor(ContextCompat.getColor(this, R.color.fly_item_tx2));
            viewBinding.tvFollow.setText(getResources().getString(R.string.followed));
            viewBinding.ivFollow.setVisibility(View.GONE);
        } else {
            //未关注
            entity.isFollowed = false;
            ViewUtils.setBackground(activity, viewBinding.rlFollow,
                    0, AppData.getThemeColor(activity),
                    AppData.getThemeColor(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_15));
            viewBinding.tvFollow.setTextColor(ContextCompat.getColor(this, R.color.white));
            viewBinding.tvFollow.setText(getResources().getString(R.string.attention));
            viewBinding.ivFollow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy so no event reaches this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReportReleaseEntity event) {
        if (event == null) {
            return;
        }
        if (null != viewBinding.reportReleaseProgressView) {
            viewBinding.reportReleaseProgressView.updateProgressView(event);
            if (event.published) {
                for (int i = 0; i < indicators.size(); i++) {
                    mAdapter.getItem(i).onRefresh();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshUserInfoEvent event) {
        if (event == null) {
            return;
        }
        if (uuid == null || (uuid != null && AccountUtils.getUserId(activity).equals(uuid))) {
            //更新页面信息
            Glide.with(activity)
                    .load(AccountUtils.getAvatar(activity))
                    .placeholder(R.mipmap.default_user_icon)
                    .into(viewBinding.ivReporterAvatar);
            viewBinding.tvReporterTitle.setText(AccountUtils.getAlias(activity));
            viewBinding.tvReporterName.setText(AccountUtils.getAlias(activity));
            if (!StringUtils.isEmpty(AccountUtils.getSign(activity))) {
                viewBinding.tvReporterDesc.setText(AccountUtils.getSign(activity));
                viewBinding.tvReporterDesc.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvReporterDesc.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event == null) {
            return;
        }
        if (event.isLoggedIn) {
            getDetail();
        }
    }

    /**
     * Clue results are unused here; loading and error states are driven through loadingView in the
     * retry listener and in getPersonalReporterInfoResult instead of showLoading and hideLoading.
     */
    @Override
    public void getPersonalReporterCluesResult(MenuNewsEntity entity) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Returns false unconditionally, without querying any network state.
     */
    @Override
    public boolean isNetworkConnected() {
        return false;
    }
}
