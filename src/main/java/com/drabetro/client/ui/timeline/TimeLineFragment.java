/*
 * Shows a timeline of posts for one group id, loaded in pages of up to 200 from the
 * "/peony/v3/content/timeline/" endpoint. Each response gets a synthetic "time" header row before
 * each new month-day label. A top bar shows the day, weekday and year.month of the rows on screen
 * and opens a date picker whose result scrolls or refetches. Pull-down prepends newer posts
 * through getForwardListData, and load-more appends older ones through getListData. One shared
 * RadiusVideoView moves between rows' videoContainer views, with mCurPos tracking the row that
 * holds it; startPlay, releaseVideoView and the scroll listener keep the two in step.
 */
package com.drabetro.client.ui.timeline;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.databinding.TimeLineFragmentBinding;
import com.drabetro.client.event.BgChannelOffsetEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.LbsChangeEvent;
import com.drabetro.client.manager.OffsetLinearLayoutManager;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.player.CompleteView;
import com.drabetro.client.player.ErrorView;
import com.drabetro.client.player.GestureView;
import com.drabetro.client.player.PrepareView;
import com.drabetro.client.player.RadiusVideoView;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.player.TitleView;
import com.drabetro.client.player.VodControlView;
import com.drabetro.client.tiktok.Utils;
import com.drabetro.client.ui.card.floatvideo.FloatingWindowService;
import com.drabetro.client.ui.lbs.LbsActivity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.ui.news.item.BigPicProvider;
import com.drabetro.client.ui.news.item.NewBigPicVideoProvider;
import com.drabetro.client.ui.news.item.tvbroadcast.BannerBroadcastItemProvider;
import com.drabetro.client.ui.news.item.tvbroadcast.BannerTVItemProvider;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.common.Common;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.Util;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * 时光轴列表，有网络错误，暂无数据，内容
 */
public class TimeLineFragment extends BaseFragment<TimeLineFragmentBinding> implements OnRefreshLoadMoreListener {
    private TimeLineAdapter mAdapter;
    /**
     * Controls how getListData applies a response: 1 replaces the adapter list and any higher
     * value appends to it. onLoadMore increments it, and the date-select, forward-refresh and
     * empty-refresh paths set it back to 1.
     */
    private int pageNo = 1;
    private String postId;
    /**
     * Unix time in seconds, set in initData and reset by getForwardListData when there is nothing
     * newer. It is the default start_time and the end of the day range built by getAllTime.
     */
    private long timestamp;
    /**
     * Month-day labels from the oldest post of the latest response up to the day of timestamp,
     * rebuilt by getAllTime; callers here only check whether it is empty.
     */
    private List<String> timelineList;
    /**
     * Month-day labels that already have a header row, rebuilt for each response, so it only
     * prevents duplicate headers within a single response.
     */
    private List<String> timelineList_date;
    /**
     * Epoch-second strings filled by getAllTime: timestamp first, then one entry per day step from
     * the oldest post's time.
     */
    private List<String> timeLong;
    private TextView timeDay, timeWeek, ivToday;
    private TextView timeYear;
    protected RadiusVideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    private MenuEntity menuEntity;
    private Intent serviceIntent;
    private NewsItemEntity mini_entity;
    protected VodControlView vodControlView;
    private PrepareView prepareView;
    /**
     * Adapter data index of the row the shared player was last placed in or started for, or -1
     * when none; releaseVideoView and the STATE_IDLE listener reset it.
     */
    protected int mCurPos = -1;
    private ActivityResultLauncher<Intent> launcher;
    private boolean isToTop = false;
    /**
     * Zero-padded year, month and day last shown in the top bar, written by getToday and passed to
     * the date picker as its starting selection.
     */
    String years, months, day;
    /**
     * Read from the arguments; it shifts the row used for the top date in changeTopViewData and
     * enables background offset events while scrolling.
     */
    private boolean isFromMainFragment = false;
    private String menuId;
    private OffsetLinearLayoutManager linearLayoutManager;

    @Override
    protected void initView() {
        // Registers for the RecreateEvent and BlogWorksEntity subscribers below; onDestroyView
        // unregisters, so events are only received while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent event) {
        if (event == null) {
            return;
        }
        // Reruns the whole list setup: a new layout manager, decoration, listeners and top view,
        // and a fresh backward fetch from timestamp.
        afterInitView();
    }


    @Override
    protected void initData() {
        // When arguments are present, menuEntity must be among them, because its id is read
        // without a null check.
        if (getArguments() != null) {
            postId = getArguments().getString("postId");
            menuEntity = (MenuEntity) getArguments().getSerializable("menuEntity");
            isFromMainFragment = getArguments().getBoolean("isFromMainFragment", false);
            menuId = menuEntity.id;
        }
        // Seconds, matching the server's publishAt values that the rest of the class multiplies by
        // 1000 for Date.
        timestamp = System.currentTimeMillis() / 1000;
        // Created here so it exists before afterInitView attaches it and before any result or
        // event callback reads it.
        mAdapter = new TimeLineAdapter();
        //注册跳转数据接收
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Result code 100 comes back from the picker with "choseTime", which is
                    // compared with each row's publishAt formatted by the same Common helper.
                    if (result.getResultCode() == 100) {
                        String choseTime = result.getData().getStringExtra("choseTime");
                        boolean isDateSelect = true, isListRefresh = true;
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            long orgTime = mAdapter.getData().get(i).publishAt;
                            String _choseTime_new = Common.dateWithTConvertStrYYMMdd(orgTime);
                            if (_choseTime_new.equals(choseTime)) {
                                // Only the first matching row is scrolled to, 10 px above the top
                                // edge, and the top bar is updated 300 ms later. A match at index
                                // 0 still counts as found but causes no scroll.
                                if (isListRefresh && i != 0) {
                                    ((LinearLayoutManager) viewBinding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, -10);
                                    isListRefresh = false;
                                    isToTop = true;
                                    ivToday.setVisibility(View.VISIBLE);
                                    new Handler().postDelayed(() -> {
                                        getToday(orgTime);
                                    }, 300);
                                }
                                isDateSelect = false;
                            }
                        }
                        // No loaded row falls on the chosen date: 24*60*60 = 86,400 is added to
                        // the parsed value and a backward fetch runs with isDateSelect true. That
                        // fetch shows a no_data toast and leaves the list as it is when the server
                        // reports no more.
                        if (isDateSelect) {
                            long choseTimeLong = Common.LongFromCommonStr(choseTime);
                            choseTimeLong = choseTimeLong + 24 * 60 * 60;
                            getListData(postId, choseTimeLong, true);
                        }
                    }
                });

        // Builds the single player and its controller once per fragment creation.
        initVideoView();
    }


    private void setBlackMode(View view) {
        // Black mode applies when the list theme is set and mournStyle is not 2, or when only the
        // unspecific theme is set and mournStyle is 1.
        if (AppData.isBlackThemeList(activity)) {
            if (2 != mournStyle) {
                ViewUtils.setBlackMode(view);
            }

        } else {
            if (AppData.isBlackThemeUnspecific(activity)) {
                if (1 == mournStyle) {
                    ViewUtils.setBlackMode(view);
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here and in onTabResumeFragment so that playback reaching STATE_PLAYING is not
        // released by the listener below.
        isPaused = false;
    }

    private void initVideoView() {


        // One player instance is shared by every row; startPlay and the click handler move it into
        // whichever row should play.
        mVideoView = new RadiusVideoView(activity);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            /**
             * 空闲时移除播放器，页面暂停时开始播放则释放
             */
            @Override
            public void onPlayStateChanged(int playState) {
                // On STATE_IDLE the player is detached from its row and mCurPos is reset, so a
                // later startPlay for the same position attaches it again.
                if (playState == BaseVideoView.STATE_IDLE) {
                    Utils.removeViewFormParent(mVideoView);
                    mCurPos = -1;
                } else if (playState == BaseVideoView.STATE_PLAYING) {
                    // Playback that reaches the playing state after the tab has been paused is
                    // released at once, so it cannot keep running off screen.
                    if (isPaused) {
                        releaseVideoView();
                    }
                }
            }
        });
        mController = new StandardVideoController(activity);
        // Removes any default components so only the ones added below are present; the status
        // button handler rebuilds them in the same order.
        mController.removeAllControlComponent();

        prepareView = new PrepareView(getActivity());
        //点击开始播放
        prepareView.setClickStart();
        mController.addControlComponent(prepareView);
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        vodControlView = new VodControlView(getActivity());
        mController.addControlComponent(vodControlView);
        mController.addControlComponent(new GestureView(getActivity()));
        //根据屏幕方向自动进入/退出全屏
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
        vodControlView.shouMini();
        // The mini button pauses playback. Without overlay permission it opens system settings
        // with request code 1111, which onActivityResult handles; with permission it starts
        // FloatingWindowService for the last started entity.
        vodControlView.setMiniClickListener(v -> {
            mVideoView.pause();
            if (!Settings.canDrawOverlays(activity)) {
                CustomToastUtils.show(getActivity(), getString(R.string.currently_not_authorized_please_authorize));
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                startActivityForResult(intent, 1111);
                return;
            }
            // mini_entity stays null until startPlay or the status button has chosen an entity, so
            // before that the mini button only pauses.
            if (mini_entity == null) {
                return;
            } else {
                serviceIntent = new Intent(activity, FloatingWindowService.class);
                serviceIntent.putExtra("url", mini_entity.payload.url);
                serviceIntent.putExtra("entity", mini_entity);
                activity.startService(serviceIntent);

            }
        });


    }

    /**
     * Releases before leaving full screen and always resets mCurPos. This runs on stop, destroy,
     * tab pause and when the playing row goes off screen.
     */
    private void releaseVideoView() {
        // mVideoView is null until initData has run, and onStop or onDestroy may come first.
        if (mVideoView == null) {
            return;
        }
        mVideoView.release();
        // Checked after release(); if the view is still full screen it is taken out of full
        // screen.
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        mCurPos = -1;
    }

    /**
     * position is an adapter data index, the same index space used by mCurPos and
     * mAdapter.getItem.
     */
    private void startPlay(int position) {
        Log.d("xjs", "startPlay: position===-------------------->" + position);
        //已在播放该位置时不处理
        if (mCurPos == position) {
            return;
        }
        // Releases the current row first so only one row holds the player. For example, with
        // mCurPos 3 and position 5 being an article, the player is released and mCurPos ends at
        // -1.
        if (mCurPos != -1) {
            releaseVideoView();
        }
        NewsItemEntity entity = mAdapter.getItem(position);
        if (entity.contentType == null) {
            return;
        }
        // Only the four video content types with style model "1+" and a non-empty payload url can
        // play; anything else returns without touching mCurPos again.
        if (!(entity.contentType.equals("video") || entity.contentType.equals("new_video") || entity.contentType.equals("svideo") || entity.contentType.equals("s_video"))) {
            return;
        }
        if (!"1+".equals(entity.style.model)) {
            return;
        }
        if (entity.payload == null || TextUtils.isEmpty(entity.payload.url)) {
            return;
        }
        // Set before the autoplay setting is checked, so the mini button uses this entity even
        // when autoplay attaches nothing.
        mini_entity = entity;
        mVideoView.setUrl(entity.payload.url);
        mTitleView.setTitle(entity.title);
        // The view must leave its previous parent before addView, which throws if the child
        // already has a parent.
        Utils.removeViewFormParent(mVideoView);
        /*
         * 列表可能包含头部，查找条目视图时需要加上头部数量，否则视频容器会被添加到错误的item里
         */
        View itemView = linearLayoutManager.findViewByPosition(position + mAdapter.getHeaderLayoutCount());
        // findViewByPosition returns null for rows that are not laid out; in that case the
        // autoplay branches return without attaching.
        FrameLayout videoContainer = itemView == null ? null : itemView.findViewById(R.id.videoContainer);
        // "WIFI_AND_NET" plays on any network and shows a toast on mobile data, while "ONLY_WIFI"
        // plays only on Wi-Fi. Any other value, including the empty default and "CLOSE_OPEN_PLAY",
        // attaches nothing.
        String list_auto_play = SharedPreferencesHelper.getInstance(getContext()).getKeyStringValue("list_autoplay_setting", "");
        if ("WIFI_AND_NET".equals(list_auto_play)) {
            if (videoContainer == null) {
                return;
            }
            if (mVideoView != null && mVideoView.isPlaying()) {
                return;
            }
            videoContainer.addView(mVideoView);
            NewsItemStyle.setNewsItemCardBlackTheme(getContext(), mVideoView, entity);
            // Mute defaults to true when the user has never stored the auto_play_is_mute
            // preference.
            mVideoView.setMute(SharedPreferencesHelper.getInstance(getContext()).getKeyBooleanValue("auto_play_is_mute", true));
            if (vodControlView != null) {
                vodControlView.setTags(entity.postId + "playing");
            }
            mVideoView.start();
            // The same event pauseOrPlayVideos posts when TV or broadcast rows come into view.
            EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
            if (!NetworkUtil.isWifi(getContext())) {
                vodControlView.showWifiToast();
            }

        } else if ("ONLY_WIFI".equals(list_auto_play) && NetworkUtil.isWifi(getContext())) {
            if (videoContainer == null) {
                return;
            }
            if (mVideoView != null && mVideoView.isPlaying()) {
                return;
            }
            videoContainer.addView(mVideoView);
            NewsItemStyle.setNewsItemCardBlackTheme(getContext(), mVideoView, entity);
            mVideoView.setMute(SharedPreferencesHelper.getInstance(getContext()).getKeyBooleanValue("auto_play_is_mute", true));
            if (vodControlView != null) {
                vodControlView.setTags(entity.postId + "playing");
            }
            mVideoView.start();
            EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
        }
        // Reached even when no autoplay branch ran. With "ONLY_WIFI" on mobile data, for example,
        // mCurPos still becomes position, so repeated calls for that row return at the first check
        // until a release resets it.
        mCurPos = position;

        // Stops the floating window service this fragment last started, so it does not keep
        // playing alongside the list.
        if(serviceIntent!=null){
            activity.stopService(serviceIntent);
        }


    }


    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        // Releases only when actually playing; isPaused is then set so playback that starts later
        // is released by the state listener.
        if (mVideoView != null && mVideoView.isPlaying()) {
            releaseVideoView();
        }
        isPaused = true;


    }

    private boolean isPaused;


    @Override
    public void onTabResumeFragment() {
        // Tab callbacks can arrive before the fragment is attached; nothing runs in that case.
        if (activity == null) {
            return;
        }
        isPaused = false;
        super.onTabResumeFragment();
        // Sends a click statistic tagged with the menu's trackId whenever the tab is shown and a
        // trackId exists.
        if (menuEntity != null && menuEntity.trackId != null && !StringUtils.isEmpty(menuEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_CLICK, menuEntity.trackId);
        }
        // Only rechecks visibility and releases an off-screen player; it does not start autoplay.
        pauseOrPlayVideos(viewBinding.recyclerView);

    }


    @Override
    protected void afterInitView() {
        //设置上拉下拉监听
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Lets the footer follow the last row once setNoMoreData(true) has been called in
        // getListData.
        viewBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        //加载loading
        viewBinding.loadingView.setLoadingLayout();
        // The retry action shows the loading layout again and triggers autoRefresh, which ends up
        // in onRefresh.
        viewBinding.loadingView.setLoadClickListener(type -> {

            viewBinding.loadingView.setLoadingLayout();
            viewBinding.smartRefreshLayout.autoRefresh();
        });
//设置布局
        linearLayoutManager = new OffsetLinearLayoutManager(activity);
        ((DefaultItemAnimator) (viewBinding.recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        viewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.divider_transparent_item_decoration));
        viewBinding.recyclerView.addItemDecoration(decoration);
        viewBinding.recyclerView.setAdapter(mAdapter);
        //item点击事件
        mAdapter.setOnItemClickListener((adapter, view, posisiton) -> {
            NewsItemEntity entity = mAdapter.getItem(posisiton);
            boolean isSuccess = false;
            String list_auto_play = SharedPreferencesHelper.getInstance(getContext()).getKeyStringValue("list_autoplay_setting", "");
            if (("video".equals(entity.contentType) || "new_video".equals(entity.contentType) || "svideo".equals(entity.contentType) || "s_video".equals(entity.contentType)) && "1+".equals(entity.style.model)) {
                // The warning is shown when autoplay is "ONLY_WIFI" without Wi-Fi, or when the
                // setting is "CLOSE_OPEN_PLAY".
                if ((!NetworkUtil.isWifi(getContext()) && "ONLY_WIFI".equals(list_auto_play)) || "CLOSE_OPEN_PLAY".equals(list_auto_play)) {
                    // With an empty url nothing is shown, but isSuccess is still set, so the click
                    // does nothing.
                    if (entity.payload != null && !StringUtils.isEmpty(entity.payload.url)) {
                        FrameLayout videoContainer = view.findViewById(R.id.videoContainer);
                        FrameLayout net_warning_layout = view.findViewById(R.id.net_warning_layout);
                        net_warning_layout.setVisibility(View.VISIBLE);
                        TextView status_btn = view.findViewById(R.id.status_btn);
                        ViewUtils.setBackground(getContext(), status_btn, 1, R.color.white, R.color.transparent_background, 14);
                        ImageView not_tip_sel = view.findViewById(R.id.not_tip_sel);
                        // The tag holds the "don't remind" checkbox state as a Boolean and starts
                        // false each time the warning is shown.
                        not_tip_sel.setTag(false);
                        not_tip_sel.setOnClickListener(v -> {
                            if (true == ((Boolean) not_tip_sel.getTag())) {
                                not_tip_sel.setTag(false);
                                not_tip_sel.setImageResource(R.mipmap.vod_prepare_select_no);
                            } else {
                                not_tip_sel.setTag(true);
                                not_tip_sel.setImageResource(R.mipmap.vod_prepare_select_yes);
                            }
                        });
                        status_btn.setOnClickListener(v -> {
                            // If the box is ticked, autoplay is switched to "WIFI_AND_NET", so
                            // startPlay will autoplay on any network from then on.
                            if (true == ((Boolean) not_tip_sel.getTag())) {
                                SharedPreferencesHelper.getInstance(getContext()).saveKey("list_autoplay_setting", "WIFI_AND_NET");
                            }
                            net_warning_layout.setVisibility(View.GONE);
                            mini_entity = entity;
                            mVideoView.setUrl(entity.payload.url);
                            mTitleView.setTitle(entity.title);
                            // The controller components are rebuilt in the same order as in
                            // initVideoView before the player is moved into this row.
                            mController.removeAllControlComponent();
                            mController.addControlComponent(prepareView);
                            mController.addControlComponent(mErrorView);
                            mController.addControlComponent(mCompleteView);
                            mController.addControlComponent(mTitleView);
                            mController.addControlComponent(vodControlView);
                            mController.addControlComponent(new GestureView(getActivity()));
                            Utils.removeViewFormParent(mVideoView);
                            videoContainer.addView(mVideoView);
                            NewsItemStyle.setNewsItemCardBlackTheme(getContext(), mVideoView, entity);
                            mVideoView.setMute(SharedPreferencesHelper.getInstance(getContext()).getKeyBooleanValue("auto_play_is_mute", true));
                            if (vodControlView != null) {
                                vodControlView.setTags(entity.postId + "playing");
                            }
                            mVideoView.start();
                            // mCurPos now points at the clicked row, so startPlay for this row
                            // returns early and visibility checks can release it.
                            mCurPos = posisiton;
                            if (!NetworkUtil.isWifi(getContext())) {
                                vodControlView.showWifiToast();
                            }
                        });
                        // Hides the warning on every other laid-out video or big-picture row,
                        // matched by postId; the header count is added to convert data indices
                        // into layout positions.
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            BaseItemProvider<NewsItemEntity> provider = mAdapter.getItemProviderByPosition(i);
                            if (!TextUtils.equals(mAdapter.getData().get(i).postId, entity.postId)) {
                                if (provider instanceof NewBigPicVideoProvider || provider instanceof BigPicProvider) {
                                    View otherView = linearLayoutManager.findViewByPosition(i + mAdapter.getHeaderLayoutCount());
                                    if (otherView != null) {
                                        FrameLayout other_net_warning_layout = otherView.findViewById(R.id.net_warning_layout);
                                        other_net_warning_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }

                    isSuccess = true;
                } else {
                    // Autoplay settings that allow playback open the detail page directly, without
                    // the fast-click guard.
                    isSuccess = true;
                    openDetail(posisiton);
                }
            }
            if (!isSuccess) {
                // Ignores a click that follows the previous one too quickly, so the detail page
                // opens only once.
                if (!Util.isFastClick()) {
                    openDetail(posisiton);
                }
            }

        });
        // Must run before getListData, because getToday in the response callback writes into the
        // top bar's TextViews.
        initTopView();
        // The first page is fetched backward from timestamp with pageNo still 1, so it replaces
        // the list.
        getListData(postId, timestamp, false);
        viewBinding.smartRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
                // Forwards the header drag percentage with menuId, so listeners can move the
                // channel background with the pull.
                EventBus.getDefault().post(new BgChannelOffsetEvent(percent, menuId));
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int height, int maxDragHeight) {
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int height, int maxDragHeight) {
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int height, int maxDragHeight) {
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int height, int maxDragHeight) {
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            }
        });
        //监听滑动
        viewBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running total of vertical scroll since this listener was added; it is never reset.
            int mDy = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
//当滑动停止时判断需不需要播放视频
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    changeTopViewData(recyclerView);
                    pauseOrPlayVideos(recyclerView);
                    autoPlayVideo(recyclerView);
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDy += dy;
                // Only when opened from the main fragment with a non-empty, non-GIF background.
                // For "lbs" menus parentId is used as the key instead of menuId.
                if (TimeLineFragment.this.isFromMainFragment && !StringUtils.isEmpty(menuEntity.background) &&
                        !menuEntity.background.contains(".gif") && !menuEntity.background.contains(".GIF")) {
                    EventBus.getDefault().post(new BgChannelOffsetEvent("lbs".equals(menuEntity.contentType) ? menuEntity.parentId : menuId, mDy, dy));
                }
                // Also runs during scrolling, so the top date follows the list continuously rather
                // than only when it stops.
                changeTopViewData(recyclerView);
            }
        });
        // Runs after initTopView has assigned ivToday.
        setBlackMode(ivToday);
    }

    // 自动播放第一个完全可见的视频
    private void autoPlayVideo(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        if (mAdapter == null || mAdapter.getItemCount() == 0) return;
        // 获取 RecyclerView 中第一个完全可见的条目
        int size = recyclerView.getChildCount();
        for (int i = 0; i < size; i++) {
            View child = recyclerView.getChildAt(i);
            if (child != null) {
                Rect rect = new Rect();
                child.getLocalVisibleRect(rect);
                int _height = child.getHeight();
                if (rect.top == 0 && rect.bottom == _height) {
                    // The loop stops at the first fully visible child even when that row is not
                    // playable, so startPlay returns and a later visible video is not tried.
                    int position = recyclerView.getChildViewHolder(child).getAbsoluteAdapterPosition();
                    startPlay(position);
                    break;
                }
            }
        }
    }

    /**
     * 可见范围内有电视或广播条目时结束悬浮窗播放，有不可见的条目时释放视频
     */
    private void pauseOrPlayVideos(RecyclerView recyclerView) {
        // Visible positions come from the layout manager and are compared with adapter indices.
        // The shared player is released when the index it plays at is outside the visible range.
        LinearLayoutManager layoutManager=(LinearLayoutManager)recyclerView.getLayoutManager();
        if(layoutManager==null){
            return;
        }
        if (mAdapter == null || mAdapter.getItemCount() == 0) return;
        int mFirstItemPosition=layoutManager.findFirstVisibleItemPosition();
        int mLastItemPosition=layoutManager.findLastVisibleItemPosition();
        int size = mAdapter.getItemCount();
        // Every adapter index is checked. If no row is visible, both layout manager results are
        // -1, so every index falls outside the range and any current mCurPos is released.
        for (int i = 0; i < size; i++) {
            BaseItemProvider<NewsItemEntity> provider = mAdapter.getItemProviderByPosition(i);
            if (i >= mFirstItemPosition && i <=mLastItemPosition) {
                if (!(provider instanceof BannerBroadcastItemProvider) && !(provider instanceof BannerTVItemProvider)) {

                } else {
                    //TV和 广播结束播放浮窗
                    EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
                }

            } else if (i == mCurPos) {
                //只要是不可见就停视频
                releaseVideoView();
            }
        }
    }


    private void openDetail(int posisiton) {
        NewsItemEntity entity = mAdapter.getItem(posisiton);
        // Stores a read mark under postId + "isRed", which getListData and getForwardListData read
        // back, and redraws the row as read.
        SharedPreferencesHelper.getInstance(activity).saveKey(entity.postId + "isRed", true);
        entity.isRed = true;
        mAdapter.notifyItemChanged(posisiton);
        if (entity.postId == null) {
            return;
        }
        // "svideo" rows open the blog video detail with params built from the whole data list.
        // Other rows get a voiceList filtered from the data around this postId, and audio albums
        // start with cposition -1.
        if ("svideo".equals(entity.contentType)) {
            ActivityUtils.openBlogVideoDetail(activity, new Intent(), VideoParams.createParams(mAdapter.getData(), entity));
        } else {
            entity.voiceList = ActivityUtils.filterVoiceListLimit(mAdapter.getData(), entity.postId);
            if ("audio_album".equals(entity.contentType)) {
                entity.cposition = -1;
            }

            ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
        }

    }


    //根据item位置，改变头部日期
    private void changeTopViewData(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if(layoutManager==null){
            return;
        }
        // Returns -1 when no row is fully visible. From the main fragment, -1 is clamped to 0.
        // Otherwise -1 is clamped to 0 as well.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (mAdapter == null || mAdapter.getItemCount() == 0) return;
        NewsItemEntity entity;
        // From the main fragment the row one above is used. For example, position 3 reads item 2
        // here and item 3 otherwise. Header rows carry their first post's publishAt, so either row
        // gives a valid date.
        if (isFromMainFragment) {
            entity = mAdapter.getItem(position - 1 < 0 ? 0 : position - 1);
        } else {
            entity = mAdapter.getItem(position < 0 ? 0 : position);
        }
        long orgTime = entity.publishAt;
        // Compares against the fetch start time rather than the last shown date, so getToday runs
        // on almost every call.
        if (orgTime != timestamp) {
            getToday(orgTime);
            isToTop = false;
        }
        // The today button is hidden only when row 0 is the first completely visible row; a result
        // of -1 also shows it.
        if (position != 0) {
            ivToday.setVisibility(View.VISIBLE);
        } else {
            ivToday.setVisibility(View.GONE);

        }
    }

    //初始化顶部日期栏
    @SuppressLint("WrongViewCast")
    private void initTopView() {
        TimeLineTopView timeLineTopView = (TimeLineTopView) findView(R.id.timeLineTopView);
        timeDay = timeLineTopView.findViewById(R.id.timeDay);
        timeWeek = timeLineTopView.findViewById(R.id.timeWeek);
        timeYear = timeLineTopView.findViewById(R.id.year);
        RelativeLayout rlLayout = timeLineTopView.findViewById(R.id.rlLayout);
        ivToday = timeLineTopView.findViewById(R.id.ivToday);
        ViewUtils.setBackground(ivToday, 0, AppData.getThemeColorWithAlpha5(getContext()), AppData.getThemeColor(getContext()), 50);
        // Opens the picker preset to the shown years, months and day along with postId; the result
        // goes to the launcher callback registered in initData.
        rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getContext(), TimeLinePickDialogActivity.class);
                intent2.putExtra("years", years);
                intent2.putExtra("months", months);
                intent2.putExtra("day", day);
                intent2.putExtra("postId",postId);
                launcher.launch(intent2);
            }
        });

        // Scrolls back to the first row without refetching; the button reappears when
        // changeTopViewData finds a row other than 0 at the top.
        ivToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivToday.setVisibility(View.GONE);
                viewBinding.recyclerView.scrollToPosition(0);
                isToTop = true;
            }
        });
    }

    private void getListData(String postId, long timestamp, boolean isDateSelect) {
        Params params = new Params();
        params.put("gid", postId);
        // "backward" with start_time asks for posts older than the given time; the forward fetch
        // below uses the same endpoint with "forward".
        params.put("direction", "backward");
        params.put("pagesize", 200);
        params.put("start_time", timestamp);
        CloudBlobRequest.getInstance().getData("/peony/v3/content/timeline/", params, String.class, new CmsSubscriber<String>(getActivity()) {
            @Override
            public void onSuccess(String data) {
                // The success layout is shown before parsing, so it is also shown when the
                // response code is not 0.
                viewBinding.loadingView.setLoadSuccessLayout();
                try {
                    JSONObject jsonObject_all = JSON.parseObject(data);
                    if (jsonObject_all.getIntValue("code") == 0) {

                        JSONObject jsonObject = jsonObject_all.getJSONObject("data");
                        boolean is_more = jsonObject.getBooleanValue("more");
                        //选择日期时没有内容提示
                        if (isDateSelect) {
                            if (is_more) {
                                pageNo = 1;
                            } else {
                                CustomToastUtils.showCenterScreen(activity, TimeLineFragment.this.getString(R.string.no_data));
                                return;
                            }
                        }
                        List<NewsItemEntity> newsItemEntityList = NewsItemEntity.createNewsItemEntityListFromJson(jsonObject, "posts");
                        List<String> timeline = new ArrayList<>();
                        // An empty later page switches the footer to no-more-data. An empty first
                        // page instead reaches the NO_CONTENT layout below.
                        if (newsItemEntityList.size() == 0 && pageNo != 1) {
                            viewBinding.smartRefreshLayout.setNoMoreData(true);
                            return;
                        }

                        for (int i = 0; i < newsItemEntityList.size(); i++) {
                            if (!timeline.contains(newsItemEntityList.get(i).publishAt)) {
                                // Each post's publishAt is stored as a string, and getAllTime
                                // treats the last entry as the start of its day range.
                                timeline.add("" + newsItemEntityList.get(i).publishAt);
                            }
                            //列表中的时间都显示为时分
                            newsItemEntityList.get(i).publishAtIsHHmm = true;
                        }
                        if (timeline.size() == 0) {
                            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
                            finishLoad();
                            return;
                        }
                        List<NewsItemEntity> newsList = new ArrayList<>();
                        // Fills timelineList with at least the first label whenever parsing
                        // succeeds; a parse failure throws into the catch below.
                        getAllTime(timeline);
                        if (timelineList.size() == 0) {
                            return;
                        }
                        timelineList_date = new ArrayList<>();
                        // Interleaves headers: posts p1 and p2 on 03月05日 followed by p3 on 03月04日
                        // become [time 03月05日, p1, p2, time 03月04日, p3]. Each header takes its
                        // first post's publishAt and gets isHasData.
                        for (int i = 0; i < newsItemEntityList.size(); i++) {
                            if (!timelineList_date.contains(getOneTime("" + newsItemEntityList.get(i).publishAt))) {
                                NewsItemEntity newsItemEntity = new NewsItemEntity();
                                newsItemEntity.contentType = "time";
                                if (isToday(newsItemEntityList.get(i).publishAt)) {
                                    newsItemEntity.isCurrDay = true;
                                }

                                newsItemEntity.title = getOneTime("" + newsItemEntityList.get(i).publishAt);
                                newsItemEntity.publishAtStr = getOneTime("" + newsItemEntityList.get(i).publishAt);
                                newsItemEntity.publishAt = newsItemEntityList.get(i).publishAt;
                                newsList.add(newsItemEntity);
                                timelineList_date.add(getOneTime("" + newsItemEntityList.get(i).publishAt));
                            }
                            newsList.get(newsList.size() - 1).isHasData = true;
                            newsList.add(newsItemEntityList.get(i));

                        }
                        // Read marks and the parent mourn style are applied to every built row,
                        // headers included.
                        for (int i = 0; i < newsList.size(); i++) {
                            boolean isRed = SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue(newsList.get(i).postId + "isRed", false);
                            if (isRed) {
                                newsList.get(i).isRed = true;
                            }
                            newsList.get(i).mournParentStyle = mournStyle;
                        }
                        if (newsList.size() == 0) {
                            return;
                        }
                        // Page 1 replaces the adapter list, and later pages are appended at the
                        // end.
                        if (pageNo == 1) {
                            mAdapter.setList(newsList);
                        } else {
                            mAdapter.addData(newsList);
                        }

                        // The top bar shows the first row of this batch, even when it was appended
                        // below existing rows.
                        getToday(newsList.get(0).publishAt);
                    }
                    // Early returns above skip this, except the NO_CONTENT branch, which calls it
                    // itself.
                    finishLoad();
                    // 500 ms after loading, index 1, the first post under the leading header, is
                    // started if it is a "1+" video.
                    new Handler().postDelayed(() -> {
                        if (mAdapter.getData().size() < 2) {
                            return;
                        }
                        NewsItemEntity entity = mAdapter.getItem(1);
                        if (entity.contentType.equals("video") || entity.contentType.equals("new_video") || entity.contentType.equals("svideo") || entity.contentType.equals("s_video")) {
                            if ("1+".equals(entity.style.model)) {
                                startPlay(1);
                            }
                        }
                    }, 500);
                } catch (Exception e) {
                    // Parse or runtime errors are only printed; the list stays as it was.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String message) {
                // Failure stops the indicators without a message, unlike the forward fetch below,
                // which also toasts.
                finishLoad();

            }
        });

    }

    private void getForwardListData(String postId, long timestamp) {
        Params params = new Params();
        params.put("gid", postId);
        params.put("direction", "forward");
        params.put("pagesize", 200);
        params.put("start_time", timestamp);
        CloudBlobRequest.getInstance().getData("/peony/v3/content/timeline/", params, String.class, new CmsSubscriber<String>(getActivity()) {
            @Override
            public void onSuccess(String data) {

                viewBinding.loadingView.setLoadSuccessLayout();
                // The pull-down indicator stops as soon as any response arrives, before it is
                // parsed.
                viewBinding.smartRefreshLayout.finishRefresh();
                try {
                    JSONObject jsonObject_all = JSON.parseObject(data);
                    if (jsonObject_all.getIntValue("code") == 0) {

                        JSONObject jsonObject = jsonObject_all.getJSONObject("data");
                        boolean is_more = jsonObject.getBooleanValue("more");
                        //没有更新的内容时从当前时间重新加载列表
                        if (!is_more) {
                            pageNo = 1;
                            TimeLineFragment.this.timestamp=System.currentTimeMillis() / 1000;
                            getListData(postId,TimeLineFragment.this.timestamp,false);
                            return;
                        }
                        List<NewsItemEntity> newsItemEntityList = NewsItemEntity.createNewsItemEntityListFromJson(jsonObject, "posts");
                        List<String> timeline = new ArrayList<>();
                        // With no posts nothing is inserted and finishLoad is skipped; the refresh
                        // indicator was already stopped above.
                        if (newsItemEntityList.size() == 0) {
                            return;
                        }

                        for (int i = 0; i < newsItemEntityList.size(); i++) {
                            if (!timeline.contains(newsItemEntityList.get(i).publishAt)) {
                                timeline.add("" + newsItemEntityList.get(i).publishAt);
                            }
                        }

                        List<NewsItemEntity> newsList = new ArrayList<>();
                        getAllTime(timeline);
                        if (timelineList.size() == 0) {
                            return;
                        }
                        timelineList_date = new ArrayList<>();
                        for (int i = 0; i < newsItemEntityList.size(); i++) {
                            if (!timelineList_date.contains(getOneTime("" + newsItemEntityList.get(i).publishAt))) {
                                NewsItemEntity newsItemEntity = new NewsItemEntity();
                                newsItemEntity.contentType = "time";
                                if (isToday(newsItemEntityList.get(i).publishAt)) {
                                    newsItemEntity.isCurrDay = true;
                                }

                                newsItemEntity.title = getOneTime("" + newsItemEntityList.get(i).publishAt);
                                newsItemEntity.publishAtStr = getOneTime("" + newsItemEntityList.get(i).publishAt);
                                newsItemEntity.publishAt = newsItemEntityList.get(i).publishAt;
                                newsList.add(newsItemEntity);
                                timelineList_date.add(getOneTime("" + newsItemEntityList.get(i).publishAt));
                            }
                            newsList.get(newsList.size() - 1).isHasData = true;
                            newsList.add(newsItemEntityList.get(i));

                        }
                        for (int i = 0; i < newsList.size(); i++) {
                            boolean isRed = SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue(newsList.get(i).postId + "isRed", false);
                            if (isRed) {
                                newsList.get(i).isRed = true;
                            }
                            newsList.get(i).mournParentStyle = mournStyle;
                        }
                        if (newsList.size() == 0) {
                            return;
                        }

                        // Newer rows go above the existing ones. Because timelineList_date is
                        // rebuilt per response, a day already headed in the list gets a second
                        // header.
                        mAdapter.addData(0, newsList);


                        // The top bar jumps to the first prepended row.
                        getToday(newsList.get(0).publishAt);
                    }
                    finishLoad();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String message) {
                finishLoad();
                CustomToastUtils.show(getActivity(), message);

            }
        });

    }

    private void finishLoad() {
        // Both indicators are stopped so one helper serves refresh and load-more callbacks.
        viewBinding.smartRefreshLayout.finishLoadMore();
        viewBinding.smartRefreshLayout.finishRefresh();
    }


    private String getOneTime(String time) {
        // Takes epoch seconds as a decimal string; Long.parseLong throws NumberFormatException on
        // anything else. The result uses the default time zone.
        SimpleDateFormat dft = new SimpleDateFormat("MM月dd日");
        Date date = new Date(Long.parseLong(time) * 1000);
        return dft.format(date);
    }

    private boolean isToday(long time) {

        try {
            // Compares year, month and day of month in the device's default time zone with the
            // current time.
            Calendar pre = Calendar.getInstance();
            Date predate = new Date(time * 1000);
            pre.setTime(predate);

            Calendar cal = Calendar.getInstance();

            if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
                if (cal.get(Calendar.MONTH) == (pre.get(Calendar.MONTH))) {
                    if (cal.get(Calendar.DAY_OF_MONTH) == (pre.get(Calendar.DAY_OF_MONTH))) {
                        return true;
                    }
                }
            }
        } catch (NumberFormatException ex) {

        }
        return false;
    }

    private void getToday(long time) {

        Calendar pre = Calendar.getInstance();
        Date predate = new Date(time * 1000);
        pre.setTime(predate);
        // Calendar numbers weekdays 1 to 7 starting with Sunday, and each value is mapped to a
        // string resource below.
        String today_week = String.valueOf(pre.get(Calendar.DAY_OF_WEEK));
        String today_date = String.valueOf(pre.get(Calendar.DAY_OF_MONTH));
        // Pads to two digits: day 5 becomes "05". Calendar months are zero-based, so index 2 plus
        // 1 becomes "03".
        if (today_date.length() == 1) {
            today_date = "0" + today_date;
        }
        String today_month = String.valueOf(pre.get(Calendar.MONTH)+1);
        if (today_month.length() == 1) {
            today_month = "0" + today_month;
        }
        String today_year = String.valueOf(pre.get(Calendar.YEAR));
        if ("1".equals(today_week)) {
            today_week = getContext().getResources().getString(R.string.sunday);
        } else if ("2".equals(today_week)) {
            today_week = getContext().getResources().getString(R.string.monday);
        } else if ("3".equals(today_week)) {
            today_week = getContext().getResources().getString(R.string.tuesday);
        } else if ("4".equals(today_week)) {
            today_week = getContext().getResources().getString(R.string.wednesday);
        } else if ("5".equals(today_week)) {
            today_week = getContext().getResources().getString(R.string.thursday);
        } else if ("6".equals(today_week)) {
            today_week = getContext().getResources().getString(R.string.friday);
        } else if ("7".equals(today_week)) {
            today_week = getContext().getResources().getString(R.string.saturday);
        }
        timeWeek.setText(today_week);
        timeDay.setText(today_date);
        // The year bar shows the year, a dot and the padded month.
        timeYear.setText(today_year + "." + today_month);
        years = today_year;
        months = today_month;
        day = today_date;
    }

    /**
     * Both callers return before this when they have no posts, so the list is never empty when
     * read here.
     */
    public void getAllTime(List<String> dateTimeList) {
        timelineList = new ArrayList<>();
        timeLong = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String statDate = sdf.format(new Date(Long.parseLong(dateTimeList.get(dateTimeList.size() - 1)) * 1000));
            String statDate_1 = sdf_1.format(new Date(Long.parseLong(dateTimeList.get(dateTimeList.size() - 1)) * 1000));
            String endDate = sdf.format(new Date(timestamp * 1000));
            String endDate_1 = sdf_1.format(new Date(timestamp * 1000));
            timelineList.add(statDate);
            timeLong.add(timestamp + "");
            // Parsing the "MM月dd日" text yields dates with only month and day set. Walking from
            // 03月05日 to an end of 03月07日 gives [03月05日, 03月06日, 03月07日].
            Date startDate = sdf.parse(statDate);
            Date startDate_1 = sdf_1.parse(statDate_1);
            Date endDate_1_date = sdf_1.parse(endDate_1);
            Date endDate_m = sdf.parse(endDate);
            while (startDate.before(endDate_m)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                calendar.add(Calendar.DATE, 1);
                startDate = calendar.getTime();
                String ss = sdf.format(startDate);
                timelineList.add(ss);

            }
            // Steps one day from the oldest post's full date-time while still before timestamp.
            // Starting at 10:00 two days before a 15:00 end, it adds three entries, the last at
            // 10:00 the day after the end.
            while (startDate_1.before(endDate_1_date)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate_1);
                calendar.add(Calendar.DATE, 1);
                startDate_1 = calendar.getTime();
                String ss = startDate_1.getTime() / 1000 + "";
                timeLong.add(ss);

            }


        } catch (ParseException e) {
            // Rethrown unchecked and caught by the catch block in the response callbacks.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment makes the next getListData response append. The backward start is the
        // publishAt of the last, oldest row.
        pageNo++;
        List<NewsItemEntity> items = mAdapter.getData();
        if (items.size() > 0) {
            long _timestamp = items.get(items.size() - 1).publishAt;
            getListData(postId, _timestamp, false);
        } else {
            getListData(postId, timestamp, false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player when the fragment is destroyed, in case onStop did not.
        releaseVideoView();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        List<NewsItemEntity> items = mAdapter.getData();
        // With an empty list there is nothing to move forward from, so a fresh backward load from
        // timestamp replaces the list.
        if (items.size() == 0) {
            pageNo = 1;
            getListData(postId, timestamp, false);
            return;
        }
        long _timestamp = items.get(0).publishAt;
        // The forward start is the newest row's publishAt plus 16*60*60 = 57,600.
        getForwardListData(postId, _timestamp + 16 * 60 * 60);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlogWorksEntity blogWorksEntity) {
        if (blogWorksEntity == null || mAdapter == null) {
            return;
        }
        List<NewsItemEntity> list = mAdapter.getData();
        if (list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            NewsItemEntity entity = list.get(i);
            // An empty postId ends the handler at the first row, so nothing is updated.
            if (TextUtils.isEmpty(blogWorksEntity.postId)) {
                return;
            }
            // Only the first row with the same postId gets the collect and like fields; setData
            // rebinds that row.
            if (blogWorksEntity.postId.equals(entity.postId)) {
                entity.isCollect = blogWorksEntity.isCollect;
                entity.collectCount = blogWorksEntity.collectCount;
                entity.isLiked = blogWorksEntity.isLiked;
                entity.likeCount = blogWorksEntity.likeCount;
                mAdapter.setData(i, entity);
                return;
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the request code the mini button uses when overlay permission is missing.
        if (requestCode == 1111) {
            //判断是否授权
            if (!Settings.canDrawOverlays(getContext())) {
                CustomToastUtils.show(getContext(), R.string.authorization_fail);
                return;
            } else {
                // Permission was granted, but the floating window starts only if an entity has
                // been chosen for playback.
                if (mini_entity == null) {
                    return;
                }
                CustomToastUtils.show(getContext(), R.string.authorization_successful);
                serviceIntent = new Intent(activity, FloatingWindowService.class);
                serviceIntent.putExtra("url", mini_entity.payload.url);
                serviceIntent.putExtra("entity", mini_entity);
                activity.startService(serviceIntent);
            }

        } else if (requestCode == 2222 && resultCode == LbsActivity.RESULT_AREA) {
            //定位切换返回后通知更新
            String geo_code = data.getStringExtra("geo_code");
            // Request 2222 returning RESULT_AREA needs a non-null data intent; geo_code and
            // list_id are reposted as an LbsChangeEvent.
            String parentId = data.getStringExtra("list_id");
            EventBus.getDefault().post(new LbsChangeEvent(geo_code, parentId));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing on stop also resets mCurPos, so the next scroll or load can attach and start a
        // row again.
        releaseVideoView();
    }
}
