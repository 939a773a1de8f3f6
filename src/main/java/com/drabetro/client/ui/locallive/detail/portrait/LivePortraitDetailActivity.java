/*
 * Shows one local live item in portrait. The presenter loads the detail, and getInfoResult then
 * sets up the player, booking countdown, camera list and chat according to the item's live status.
 * Two ViewPagers with two pages each, one for the top overlay and one for the bottom, are kept
 * scrolled together so a swipe moves between a clear-screen layer and the normal controls. A
 * Centrifuge socket client connects while the view is built, and a channel subscription is added
 * once a detail carrying a channel arrives; publications are turned into EventBus events, and chat
 * ones come back here as chat lines. Timing state (currentTime, the countdown fields, mTimer,
 * timeHandler) is shared by the lifecycle methods, statistics and countdown code.
 */
package com.drabetro.client.ui.locallive.detail.portrait;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.LiveRequest;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.PlayLive;
import com.drabetro.client.data.model.RoomMessageData;
import com.drabetro.client.data.model.RoomMessageExtra;
import com.drabetro.client.data.model.RoomMessageSocket;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityLivePortraitDetailBinding;
import com.drabetro.client.databinding.ActivityLivePortraitDetailClearBottomBinding;
import com.drabetro.client.databinding.ActivityLivePortraitDetailClearTopBinding;
import com.drabetro.client.databinding.ActivityLivePortraitDetailNormalBottomBinding;
import com.drabetro.client.databinding.ActivityLivePortraitDetailNormalTopBinding;
import com.drabetro.client.event.BookingEvent;
import com.drabetro.client.event.FloatVideoDetailStateEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.LiveChatMessageEvent;
import com.drabetro.client.event.LivePortraitNotWiFiEvent;
import com.drabetro.client.event.LiveRoomMessageEvent;
import com.drabetro.client.event.LiveRoomUpdateEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.player.CloseView;
import com.drabetro.client.player.CompleteView;
import com.drabetro.client.player.ErrorView;
import com.drabetro.client.player.GestureView;
import com.drabetro.client.player.LocalLivePortraitVodControlView;
import com.drabetro.client.player.LocalLivePrepareView;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.tiktok.Utils;
import com.drabetro.client.ui.card.floatvideo.FloatingWindowService;
import com.drabetro.client.ui.comment.ReplyCommentActivity;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailContract;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailPresenter;
import com.drabetro.client.ui.locallive.detail.landscape.ChatInteractionsItemAdapter;
import com.drabetro.client.ui.locallive.detail.landscape.ChatLinearLayoutManager;
import com.drabetro.client.ui.locallive.detail.landscape.ChatReportDialog;
import com.drabetro.client.ui.locallive.detail.landscape.HorizontalFlightAdapter;
import com.drabetro.client.ui.locallive.detail.landscape.LiveDisclaimerDialog;
import com.drabetro.client.ui.locallive.detail.landscape.LiveInfoDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.ClassCastUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.GuideHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.moveframe.MoveFrameLayout;
import com.drabetro.client.view.refresh.LiveRefreshFooter;
import com.drabetro.common.Common;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.Util;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.github.centrifugal.centrifuge.Client;
import io.github.centrifugal.centrifuge.ConnectedEvent;
import io.github.centrifugal.centrifuge.ConnectingEvent;
import io.github.centrifugal.centrifuge.DisconnectedEvent;
import io.github.centrifugal.centrifuge.ErrorEvent;
import io.github.centrifugal.centrifuge.EventListener;
import io.github.centrifugal.centrifuge.Options;
import io.github.centrifugal.centrifuge.PublicationEvent;
import io.github.centrifugal.centrifuge.ServerPublicationEvent;
import io.github.centrifugal.centrifuge.ServerSubscribedEvent;
import io.github.centrifugal.centrifuge.SubscribedEvent;
import io.github.centrifugal.centrifuge.SubscribingEvent;
import io.github.centrifugal.centrifuge.Subscription;
import io.github.centrifugal.centrifuge.SubscriptionErrorEvent;
import io.github.centrifugal.centrifuge.SubscriptionEventListener;
import io.github.centrifugal.centrifuge.SubscriptionOptions;
import io.github.centrifugal.centrifuge.UnsubscribedEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Serves as the presenter's view. initData reads the parameters and builds the player,
 * afterInitView wires every control and fires the first getInfo, and the presenter then calls back
 * getInfoResult, getLiveChatResult, likeResult and collectResult. Socket and EventBus messages
 * feed the chat list and can trigger another getInfo, so getInfoResult may run several times for
 * the same item.
 */
public class LivePortraitDetailActivity extends BaseMvpActivity<ActivityLivePortraitDetailBinding, LocalLiveDetailContract.ILocalLiveDetailPresenter> implements LocalLiveDetailContract.ILocalLiveDetailView {

    /**
     * Created once in initPlayer and moved between viewBinding.player and a floating
     * MoveFrameLayout. Each new stream URL goes through release, setUrl and start on this same
     * instance rather than a new view.
     */
    protected VideoView mVideoView;
    private LocalLivePrepareView prepareView;
    private ErrorView errorView;
    private LocalLivePortraitVodControlView vodControlView;
    private LiveMenuView liveMenuView;
    private DetailParams detailParams;
    private NewsDetailEntity detailEntity;
    private String postId;
    /**
     * Start of the current viewing interval in milliseconds. onResume resets it, and
     * readStatistics and onDestroy subtract it from the clock to report whole seconds viewed.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * Set when collect is tapped while logged out. The like-state reply that follows login checks
     * it, sends the pending collect request, and clears it so the request goes out once.
     */
    private boolean isCollectBtnClick = false;
    /**
     * URL of whatever is loaded in the player: the notice video, the first camera, or the camera
     * picked in the list. onActivityResult hands it to the floating window service.
     */
    public String currentPlayUrl;
    public PlayLive currentPlayLive;
    public List<PlayLive> playLiveList;
    private HorizontalFlightAdapter horizontalFlightAdapter;
    private ChatInteractionsItemAdapter chatInteractionsItemAdapter;

    private ActivityLivePortraitDetailNormalTopBinding normalTopBinding;
    private ActivityLivePortraitDetailNormalBottomBinding normalBottomBinding;
    private ActivityLivePortraitDetailClearTopBinding clearTopBinding;
    private ActivityLivePortraitDetailClearBottomBinding clearBottomBinding;
    private static String TAG = "LivePortraitDetailActivity";

    /**
     * Paging cursor for chat history. Empty means the first page has not been shown; after each
     * history reply it holds the smallest message id returned, so the next pull-to-refresh asks
     * for older messages.
     */
    private String msgId = "";
    /**
     * isScrolledBottom tracks whether the chat list can still scroll down. newMessageCount counts
     * lines that arrived while the list was not following the end, and feeds the new-messages tip.
     */
    private boolean isScrolledBottom = true;
    private int newMessageCount = 0;

    //定时器模拟倒计数
    private Timer mTimer;
    /**
     * Read in onResume: when true the socket client reconnects there and the flag is cleared, so
     * one resume reconnects once.
     */
    private boolean activityPaused;
    private Client client;
    private SubscriptionEventListener subListener;
    /**
     * Pages for viewPager1, the top overlay, in a fixed order: index 0 the clear-screen layer,
     * index 1 the normal layer. pageViews2 holds the bottom layers in the same order, so one index
     * means the same mode in both pagers.
     */
    private ArrayList<View> pageViews1 = new ArrayList<>();
    private ArrayList<View> pageViews2 = new ArrayList<>();
    /**
     * Starts at 1 so the normal layer is shown after setup. The onPageSelected of both pagers
     * writes here.
     */
    private int currentPosition = 1;
    /**
     * Layout params of viewPager1, kept so the control view's seek-bar methods and the trailer
     * bottom margin can change them in place.
     */
    private FrameLayout.LayoutParams viewPager1Flp;
    /**
     * notTipIsSelect mirrors the don't-remind checkbox on the mobile-data warning. netTipIsShow
     * turns true once the user chooses to continue, after which later not-Wi-Fi events leave
     * playback running.
     */
    private boolean notTipIsSelect = false;
    private boolean netTipIsShow = false;
    /**
     * True while the chat list is being dragged or settling; incoming chat lines then do not
     * auto-scroll.
     */
    private boolean isUserScrolling = false;

    @Override
    protected void initStatusBar() {
        // Full-screen layout with light status-bar icons over the dark live background.
        ImmersionBar.with(this).statusBarDarkFont(false).fullScreen(true).navigationBarEnable(false).init();
    }

    /**
     * After a login, or the LoginEvent posted when a booking is cancelled, the like and collect
     * state is fetched again. That reply also completes a collect that was tapped while logged
     * out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event == null) {
            return;
        }
        if (event.isLoggedIn) {
            getLikeState(detailEntity);
        }
    }

    /**
     * Another screen announcing its floating-video state pauses this player, so two videos do not
     * play at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatVideoDetailStateEvent event) {
        if (event == null) {
            return;
        }
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    /**
     * Shows the mobile-data warning and pauses playback, unless the user already tapped continue
     * on that warning during this activity's life.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LivePortraitNotWiFiEvent event) {
        if (event == null) {
            return;
        }
        if (!netTipIsShow) {
            viewBinding.netWarningLayout.setVisibility(View.VISIBLE);
            if (mVideoView != null && mVideoView.isPlaying()) {
                mVideoView.pause();
            }
        }
    }

    /**
     * Appends a chat line delivered from the socket. The position check runs in a post so the
     * layout manager reflects the new item first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveChatMessageEvent event) {
        if (event == null || event.roomMessageExtra == null) {
            return;
        }
        chatInteractionsItemAdapter.addData(event.roomMessageExtra);
        normalTopBinding.chatRecyclerView.post(() -> {
            final ChatLinearLayoutManager layoutManager = (ChatLinearLayoutManager) normalTopBinding.chatRecyclerView.getLayoutManager();
            // 获取最后一个完全显示的ItemPosition
            int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // After addData the new message is the last item, so the list counts as at the bottom
            // when the item just before it was the last fully visible one. With 10 items after the
            // add, position 8 must be the last fully visible item, since 8 + 1 equals 10 − 1.
            boolean atBottom = lastVisiblePosition + 1 == chatInteractionsItemAdapter.getItemCount() - 1;
            // At the bottom and not being touched, the list follows the new message and the
            // counter resets. Otherwise the message is counted into the tip, and the tip's click
            // listener is set again each time; tapping it jumps to the end and hides the tip.
            if (atBottom && !isUserScrolling) {
                newMessageCount = 0;
                normalTopBinding.chatRecyclerView.scrollToPosition(chatInteractionsItemAdapter.getItemCount() - 1);
            } else {
                newMessageCount++;
                normalTopBinding.chatNewsTipNum.setText(String.format(getString(R.string.get_new_message), newMessageCount));
                normalTopBinding.chatNewsTip.setVisibility(View.VISIBLE);
                normalTopBinding.chatNewsTip.setOnClickListener(view -> {
                    newMessageCount = 0;
                    normalTopBinding.chatRecyclerView.scrollToPosition(chatInteractionsItemAdapter.getItemCount() - 1);
                    normalTopBinding.chatNewsTip.setVisibility(View.GONE);
                });
            }
        });
    }

    /**
     * Runs before afterInitView. It reads the serialized DetailParams extra, keeps its postId for
     * every later getInfo and statistics call, and builds the player components that afterInitView
     * and getInfoResult use.
     */
    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers live as long
        // as the activity.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            this.detailParams = (DetailParams) intent.getSerializableExtra("DetailParams");
        }
        if (this.detailParams == null) {
            finish();
        }
        this.postId = this.detailParams.postId;
        initPlayer();
    }

    @Override
    protected LocalLiveDetailContract.ILocalLiveDetailPresenter createPresenter() {
        return new LocalLiveDetailPresenter(activity);
    }

    /**
     * Builds the video view and its controller. The view is only attached to the layout in
     * getInfoResult, which adds it at index 0 of viewBinding.player. Orientation switching is
     * turned off, so the controller stays portrait.
     */
    private void initPlayer() {
        StandardVideoController controller = new StandardVideoController(this);
        mVideoView = new VideoView(activity);
        mVideoView.setPlayerBackgroundColor(ContextCompat.getColor(this,R.color.transparent_background));
        mVideoView.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent_background));
        controller.setEnableOrientation(false);
        prepareView  = new LocalLivePrepareView(this);
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        // The portrait control view receives both pagers so its seek-bar methods can adjust the
        // overlay layout when the bar is shown or hidden.
        vodControlView = new LocalLivePortraitVodControlView(this
                ,viewBinding.viewPager1
                ,viewBinding.viewPager2
        );
        controller.addControlComponent(vodControlView);
        controller.addControlComponent(new CompleteView(this));
        errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        controller.addControlComponent(new GestureView(this));
        mVideoView.setVideoController(controller);
    }

    /**
     * Request code 1111 returns from the overlay-permission screen. When drawing over other apps
     * is allowed, the floating window service starts with the current URL and the detail converted
     * to a list entity; otherwise only a failure toast is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            //是否授予权限，假定没有权限为 false
            if (!Settings.canDrawOverlays(activity)) {
                CustomToastUtils.show(activity, R.string.authorization_fail);
            } else {
                CustomToastUtils.show(activity, R.string.authorization_successful);
                Intent intent = new Intent(activity, FloatingWindowService.class);
                intent.putExtra("url", currentPlayUrl);
                intent.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(detailEntity));
                activity.startService(intent);
            }
        }
    }

    /**
     * Shared with the info and disclaimer dialogs and the menu view. Only setZoomBig does
     * anything; it moves the video into or out of the small floating frame.
     */
    private LiveInfoDialog.IBehaviorChanged behaviorChanged = new LiveInfoDialog.IBehaviorChanged() {
        @Override
        public void changedState(View view, int newState) {

        }

        @Override
        public void setZoomBig(MoveFrameLayout view, boolean isZoomBIg) {
            setDialogZoomBigComplete( view,  isZoomBIg);
        }

        @Override
        public void changedOffset(View bottomSheet, float slideOffset) {

        }
    };
    /**
     * Moves the player between the full-size container and the given MoveFrameLayout, which is
     * cleared first. When zoomed, the video gets a third of the screen width and a 16:9 portrait
     * height; a 1080 px wide screen gives 360 × 640 px. When not zoomed it returns to fill
     * viewBinding.player at index 0, below the overlay views.
     */
    private void setDialogZoomBigComplete(MoveFrameLayout view, boolean isZoomBIg){
        view.removeAllViews();
        if(!isZoomBIg){
            Utils.removeViewFormParent(mVideoView);
            mVideoView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewBinding.player.addView(mVideoView, 0);
        }else {
            Utils.removeViewFormParent(mVideoView);
            // The seek bar is hidden while the video is small, using the same pager layout params
            // as the status-based calls.
            vodControlView.hideSeekbarAndTime(viewPager1Flp);
            mVideoView.setLayoutParams(new FrameLayout.LayoutParams(
                                ScreenUtils.getScreenWidth(activity) / 3,
                                (ScreenUtils.getScreenWidth(activity) / 3 * 16 / 9)));
            view.addView(mVideoView,0);
            CloseView closeView = new CloseView(activity);
            // The close button is 28 by 28 pixels, pinned top-right with 10 px margins; its close
            // callback clears the frame and puts the video back full size in the main container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(28,28);
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            params.setMargins(0,10,10,0);
            closeView.setLayoutParams(params);
            view.addView(closeView);
            view.setCloseOnClickListener(new MoveFrameLayout.CloseOnClick() {
                @Override
                public void close() {
                    view.removeAllViews();
                    mVideoView.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    Utils.removeViewFormParent(mVideoView);
                    viewBinding.player.addView(mVideoView,0);
                }
            });
        }
    }


    /**
     * Wires every control, inflates the four overlay layers into the pagers, starts the first
     * getInfo request and connects the socket. Most handlers return early while detailEntity is
     * still null, because the detail arrives later through getInfoResult.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void afterInitView() {
        super.afterInitView();
        MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV, AccountUtils.getUserId(activity), postId);
        viewBinding.loadingView.setLoadingLayout();
        // The outer refresh layout only does load-more, and only on an explicit pull; that pull
        // opens the next item.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> openNextActivity());

        // The four overlay bindings are inflated without a parent. They enter the layout only
        // through the pager adapters below.
        normalTopBinding = ActivityLivePortraitDetailNormalTopBinding.inflate(LayoutInflater.from(activity));

        normalBottomBinding = ActivityLivePortraitDetailNormalBottomBinding.inflate(LayoutInflater.from(activity));

        clearTopBinding = ActivityLivePortraitDetailClearTopBinding.inflate(LayoutInflater.from(activity));

        clearBottomBinding = ActivityLivePortraitDetailClearBottomBinding.inflate(LayoutInflater.from(activity));

        pageViews1.add(clearTopBinding.getRoot());
        pageViews1.add(normalTopBinding.getRoot());

        viewPager1Flp  = (FrameLayout.LayoutParams) viewBinding.viewPager1.getLayoutParams();

        // Both adapters serve views that live for the whole activity, adding and removing the same
        // instance by position. isViewFromObject works because instantiateItem returns the view
        // itself.
        viewBinding.viewPager1.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews1.size();
            }

            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
                ((ViewPager)container).removeView(pageViews1.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull View container, int position) {
                ((ViewPager)container).addView(pageViews1.get(position));
                return pageViews1.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });

        pageViews2.add(clearBottomBinding.getRoot());
        pageViews2.add(normalBottomBinding.getRoot());

        viewBinding.viewPager2.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews2.size();
            }

            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
                ((ViewPager)container).removeView(pageViews2.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull View container, int position) {
                ((ViewPager)container).addView(pageViews2.get(position));
                return pageViews2.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // With two pages, a limit of 2 keeps both pages attached, so the layers are not destroyed
        // while swiping.
        viewBinding.viewPager1.setOffscreenPageLimit(2);
        viewBinding.viewPager2.setOffscreenPageLimit(2);

        // Keeps viewPager2 following viewPager1. The absolute scroll of pager 1 is scaled by the
        // ratio of the two page widths, margins included. With both pages 1080 px wide, no margin,
        // position 0 and 540 px offset, marginX is 540; if pager 2 were 1000 px wide it would be
        // 540 × 1000 / 1080 = 500, with integer division.
        viewBinding.viewPager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int marginX;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While moving between page 0 and page 1, the clear-screen layers fade from alpha
                // 1 to 0 as the offset grows from 0 to 1.
                if(position == 0) {
                    clearTopBinding.getRoot().setAlpha(1 - positionOffset);
                    clearBottomBinding.getRoot().setAlpha(1 - positionOffset);
                }
                marginX = ((viewBinding.viewPager1.getWidth() + viewBinding.viewPager1.getPageMargin()) * position + positionOffsetPixels) * (viewBinding.viewPager2.getWidth() + viewBinding.viewPager2.getPageMargin()) / (viewBinding.viewPager1.getWidth() + viewBinding.viewPager1.getPageMargin());
                // The scrollTo is skipped when the other pager already sits at the computed
                // offset.
                if (viewBinding.viewPager2.getScrollX() != marginX) viewBinding.viewPager2.scrollTo(marginX, 0);
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Mirror of the listener above, so a swipe on the bottom pager drags the top one, and the
        // same fade runs from either side.
        viewBinding.viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int marginX;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(position == 0) {
                    clearTopBinding.getRoot().setAlpha(1 - positionOffset);
                    clearBottomBinding.getRoot().setAlpha(1 - positionOffset);
                }
                marginX = ((viewBinding.viewPager2.getWidth() + viewBinding.viewPager2.getPageMargin()) * position + positionOffsetPixels) * (viewBinding.viewPager1.getWidth() + viewBinding.viewPager1.getPageMargin()) / (viewBinding.viewPager2.getWidth() + viewBinding.viewPager2.getPageMargin());
                if (viewBinding.viewPager1.getScrollX() != marginX)
                    viewBinding.viewPager1.scrollTo(marginX, 0);
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selecting the starting page is posted 100 ms later, after the pagers have been laid out.
        new Handler().postDelayed(() -> {
            viewBinding.viewPager1.setCurrentItem(currentPosition);
        },100);

        clearTopBinding.ivClose.setOnClickListener(view -> finish());

        ViewUtils.setBackground(activity,
                clearBottomBinding.llClearScreen,
                0,
                R.color.black_70,
                R.color.black_70,
                getResources().getDimensionPixelSize(R.dimen.qb_px_15)
        );
        // Tapping the clear-screen strip returns to page 1, the normal layer.
        clearBottomBinding.llClearScreen.setOnClickListener(view -> viewBinding.viewPager1.setCurrentItem(1));

        clearTopBinding.statusBtn.setOnClickListener(view -> statusClick());

        normalTopBinding.ivBack.setOnClickListener(view -> finish());

        // Opens the live info sheet, guarded against rapid repeat taps. Its disclaimer link opens
        // a second sheet with the same zoom callback and dismisses the first.
        normalTopBinding.cLTitle.setOnClickListener(view -> {
            if (detailEntity == null) return;
            if (Util.isFastClick()) return;
            @SuppressLint("WrongConstant") LiveInfoDialog liveInfoDialog = new LiveInfoDialog(activity, detailEntity);
            liveInfoDialog.show(getSupportFragmentManager(), "");
            liveInfoDialog.setBehaviorChanged(behaviorChanged);
            liveInfoDialog.setDisclaimerOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailEntity == null) return;
                    LiveDisclaimerDialog liveDisclaimerDialog = new LiveDisclaimerDialog(activity, detailEntity);
                    liveDisclaimerDialog.show(getSupportFragmentManager(), "");
                    liveDisclaimerDialog.setBehaviorChanged(behaviorChanged);
                    liveInfoDialog.dismiss();
                }
            });
        });

        normalTopBinding.ivMore.setOnClickListener(view -> share());

        normalTopBinding.statusBtn.setOnClickListener(view -> statusClick());

        ViewUtils.setBackground(activity,
                normalTopBinding.statusSource,
                0,
                R.color.black_70,
                R.color.black_70,
                getResources().getDimensionPixelSize(R.dimen.qb_px_12)
        );

        ViewUtils.setBackground(activity,
                normalTopBinding.llViewCount,
                0,
                R.color.black_70,
                R.color.black_70,
                getResources().getDimensionPixelSize(R.dimen.qb_px_12)
        );

        ViewUtils.setBackground(this,
                normalTopBinding.flightBtn,
                0,
                R.color.black_70,
                R.color.black_70,
                getResources().getDimensionPixelSize(R.dimen.qb_px_22),
                0,
                getResources().getDimensionPixelSize(R.dimen.qb_px_22),
                0,
                0
        );
        // Opens the camera list panel; see showFlight.
        normalTopBinding.flightBtn.setOnClickListener(view -> {
            showFlight();
        });

        ViewUtils.setBackground(this,
                normalTopBinding.rlBooking,
                0,
                R.color.black_70,
                R.color.black_70,
                getResources().getDimensionPixelSize(R.dimen.qb_px_22)
        );
        normalTopBinding.tvBooking.setTypeface(TypefaceUtils.getMediumTypeface(this));

        viewBinding.rlFlightBottomClose.setOnClickListener(view -> closeFlight());
        // The touch listener consumes every event and closes the panel on finger-up, so touches on
        // the backdrop do not reach the views beneath it.
        viewBinding.rlFlightBottomClose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    closeFlight();
                    return true;
                }
                return true;
            }
        });
        viewBinding.albumRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        horizontalFlightAdapter = new HorizontalFlightAdapter(R.layout.live_flight_portrait_item);
        viewBinding.albumRecyclerView.setAdapter(horizontalFlightAdapter);
        // Picking a camera closes the panel and switches the stream to that playlist entry.
        horizontalFlightAdapter.setOnItemClickListener((adapter, view, position) -> {
            closeFlight();
            updatePlayLive(position);
        });

        ViewUtils.setBackground(activity,
                normalTopBinding.chatNewsTip,
                0,
                R.color.white,
                R.color.white,
                this.activity.getResources().getDimensionPixelSize(R.dimen.qb_px_13)
        );
        normalTopBinding.smartRefreshLayout.setEnableLoadMore(false);
        // Pull-down on the chat list loads older history, using msgId as the cursor.
        normalTopBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getLiveChat(detailEntity.liveId, msgId);
            }
        });
        normalTopBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        normalTopBinding.smartRefreshLayout.setRefreshFooter(new LiveRefreshFooter(activity));
        ((DefaultItemAnimator) normalTopBinding.chatRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        normalTopBinding.chatRecyclerView.setItemAnimator(null);
        ChatLinearLayoutManager layoutManager = new ChatLinearLayoutManager(activity);
        // Stacking from the end keeps a short chat list anchored at the bottom, near the input
        // bar.
        layoutManager.setStackFromEnd(true);
        normalTopBinding.chatRecyclerView.setLayoutManager(layoutManager);
        chatInteractionsItemAdapter = new ChatInteractionsItemAdapter(R.layout.live_chat_v_item);
        normalTopBinding.chatRecyclerView.setAdapter(chatInteractionsItemAdapter);
        // Tapping a chat line opens the report dialog for that message. Lines without a msgId,
        // such as the local welcome entry, are ignored.
        chatInteractionsItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomMessageExtra roomMessageExtra = chatInteractionsItemAdapter.getData().get(position);
            if (roomMessageExtra == null || StringUtils.isEmpty(roomMessageExtra.msgId)) {
                return;
            }
            ChatReportDialog chatReportDialog = new ChatReportDialog(activity, detailEntity.liveId, roomMessageExtra.msgId);
            chatReportDialog.show(getSupportFragmentManager(), "");
        });
        // Tracks touch scrolling for the auto-follow decision. Reaching the end by any means
        // clears the counter and hides the new-messages tip.
        normalTopBinding.chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        isUserScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isUserScrolling = true;
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) {
                    isScrolledBottom = true;
                    newMessageCount = 0;
                    normalTopBinding.chatNewsTip.setVisibility(View.GONE);
                } else {
                    isScrolledBottom = false;
                }
            }

        });

        ViewUtils.setBackground(activity,
                normalBottomBinding.llCommentInput,
                0,
                R.color.black_80,
                R.color.black_80,
                getResources().getDimensionPixelSize(R.dimen.qb_px_19)
        );
        normalBottomBinding.ivEmojiComment.setColorFilter(ContextCompat.getColor(activity, R.color.white));
        normalBottomBinding.ivVoiceComment.setColorFilter(ContextCompat.getColor(activity, R.color.white));

        // The three entry points open the reply screen in modes 0 (text), 1 (emoji) and 2 (voice).
        normalBottomBinding.llCommentInput.setOnClickListener(view -> {
            startCommentReplyActivity(0);
        });
        normalBottomBinding.ivEmojiComment.setOnClickListener(v -> startCommentReplyActivity(1));
        normalBottomBinding.ivVoiceComment.setOnClickListener(v -> startCommentReplyActivity(2));
        ViewUtils.setBackground(activity,
                normalBottomBinding.llMenu,
                0,
                R.color.black_80,
                R.color.black_80,
                getResources().getDimensionPixelSize(R.dimen.qb_px_36)
        );
        // Opens the menu view that getInfoResult builds.
        normalBottomBinding.llMenu.setOnClickListener(view -> {
            if (detailEntity == null && liveMenuView == null) return;
            liveMenuView.show();
        });
        ViewUtils.setBackground(activity,
                normalBottomBinding.llCollect,
                0,
                R.color.black_80,
                R.color.black_80,
                getResources().getDimensionPixelSize(R.dimen.qb_px_36)
        );
        ViewUtils.setBackground(activity,
                normalBottomBinding.llBottomLikeIcon,
                0,
                R.color.black_80,
                R.color.black_80,
                getResources().getDimensionPixelSize(R.dimen.qb_px_36)
        );
        // The floating-like animation and icon scale run on every tap, but the like request is
        // sent only while the item is not liked yet.
        normalBottomBinding.llBottomLikeIcon.setOnClickListener(view -> {
            viewBinding.floatLike.clickLikeView();
            AnimationUtil.scale(normalBottomBinding.ivBottomLikeIcon);
            if (detailEntity != null && true != detailEntity.isLiked) {
                mPresenter.like(detailEntity.mp, true, false, detailParams.postId, detailEntity.trackId);
            }
        });
        // Logged-out users are sent to login and the tap is remembered in isCollectBtnClick;
        // logged-in users toggle collection directly, and the state flips in collectResult.
        normalBottomBinding.llCollect.setOnClickListener(view -> {
            if (detailEntity == null) return;
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                isCollectBtnClick = true;
                return;
            }
            mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
        });
        // The loading view's retry shows the loading layout again and repeats the info request.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getInfo(postId);
        });
        // The detail request goes out before the socket connects; the channel subscription waits
        // for the detail in getInfoResult.
        mPresenter.getInfo(postId);
        initCentrifuge();
        ViewUtils.setBackground(activity,
                viewBinding.statusBtn,
                1,
                R.color.white,
                R.color.transparent_background,
                14
        );
        // Continue on the mobile-data warning: it marks the warning as accepted for this activity,
        // saves the autoplay setting when don't-remind is checked, hides the warning and starts
        // playback.
        viewBinding.statusBtn.setOnClickListener(view -> {
            netTipIsShow = true;
            if (notTipIsSelect) {
                SharedPreferencesHelper.getInstance(activity).saveKey("detail_autoplay_setting", "WIFI_AND_NET");
            }
            viewBinding.netWarningLayout.setVisibility(View.GONE);
            if (mVideoView != null) {
                mVideoView.start();
            }
        });
        // Toggles the don't-remind checkbox and its image; the choice is saved only when continue
        // is tapped.
        viewBinding.notTipSel.setOnClickListener(view -> {
            if (notTipIsSelect) {
                notTipIsSelect = false;
                viewBinding.notTipSel.setImageResource(R.mipmap.vod_prepare_select_no);
            } else {
                notTipIsSelect = true;
                viewBinding.notTipSel.setImageResource(R.mipmap.vod_prepare_select_yes);
            }
        });
        EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
    }

    /**
     * Handles the play/pause button on both overlay layers. A play state of -1 goes to
     * replay(false). Playing or buffered pauses only when the status is not living, so a live
     * stream keeps running. Paused or any other state starts playback.
     */
    private void statusClick() {
        if (mVideoView != null && detailEntity != null) {
            if (-1 == mVideoView.getCurrentPlayState()) {
                mVideoView.replay(false);
            } else if (VideoView.STATE_PLAYING == mVideoView.getCurrentPlayState() || VideoView.STATE_BUFFERED == mVideoView.getCurrentPlayState()) {
                if (!"living".equals(detailEntity.liveStatus)) {
                    mVideoView.pause();
                }
            } else if (VideoView.STATE_PAUSED == mVideoView.getCurrentPlayState()) {
                mVideoView.start();
            } else {
                mVideoView.start();
            }
        }
    }

    /**
     * Builds the socket client with the user's token and connects it at once, then prepares the
     * subscription listener used later by initCentrifugeSubscription. The client-level listener
     * only logs; each log call is moved to the UI thread.
     */
    private void initCentrifuge() {
        EventListener eventListener = new EventListener() {
            @Override
            public void onConnecting(Client client, ConnectingEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Connecting: %s",
                            event.getReason()
                    ));
                });
            }

            @Override
            public void onConnected(Client client, ConnectedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Connected with client ID %s",
                            event.getClient()
                    ));
                });
            }

            @Override
            public void onDisconnected(Client client, DisconnectedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Disconnected: %s",
                            event.getReason()
                    ));
                });
            }

            @Override
            public void onError(Client client, ErrorEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Client error  %s",
                            event.getError().toString()
                    ));
                });
            }

            @Override
            public void onSubscribed(Client client, ServerSubscribedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Subscribed to server-side channel %s",
                            event.getChannel()
                    ));
                });
            }

            @Override
            public void onPublication(Client client, ServerPublicationEvent event) {
                String fromChannel = event.getChannel();
                String data = new String(
                        event.getData(),
                        StandardCharsets.UTF_8
                );
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Message from %s: %s",
                            fromChannel,
                            data
                    ));
                });
            }
        };
        Options options = new Options();
        // The stored token may carry a Bearer prefix; the word is removed and the rest trimmed
        // before it is given to the client.
        String token = AccountUtils.getUserInfo(activity).token;
        if (token.contains("Bearer"))
            token = token.replace("Bearer", "");
        Log.d(TAG, "initCentrifuge: token set");
        options.setToken(token.trim());
        String wsEndpoint = APPConfig.getLiveWebSocketUrl(activity);
        client = new Client(wsEndpoint, options, eventListener);
        client.connect();
        // Used for every channel subscription. Apart from logging, only onPublication acts: it
        // parses the payload and routes it by message type.
        subListener = new SubscriptionEventListener() {
            @Override
            public void onSubscribing(Subscription subscription, SubscribingEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Subscribing to %s, reason: %s",
                            subscription.getChannel(),
                            event.getReason()
                    ));
                });
            }

            @Override
            public void onSubscribed(Subscription subscription, SubscribedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Subscribed to %s, recovered: %s",
                            subscription.getChannel(),
                            event.getRecovered().toString()
                    ));
                });
            }

            @Override
            public void onUnsubscribed(Subscription subscription, UnsubscribedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Unsubscribed from %s, reason: %s",
                            subscription.getChannel(),
                            event.getReason()
                    ));
                });
            }

            @Override
            public void onError(Subscription subscription, SubscriptionErrorEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Subscribe error %s: %s",
                            subscription.getChannel(),
                            event.getError().toString()
                    ));
                });
            }

            @Override
            public void onPublication(Subscription subscription, PublicationEvent event) {
                String fromChannel = subscription.getChannel();
                String data = new String(event.getData(), StandardCharsets.UTF_8);
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Message from %s: %s", fromChannel, data));
                });
                // The payload is parsed as JSON into a room message; its numeric type picks the
                // route below.
                RoomMessageSocket roomMessageSocket = RoomMessageSocket.createRoomMessageSocketFromJson(JSONObject.parseObject(data));
                // Type 3 and type 2 go out as room message and room update events, type 0 becomes
                // a chat line handled by this activity's LiveChatMessageEvent subscriber, and type
                // 5 reloads the whole detail. Other types are ignored.
                switch (roomMessageSocket.type) {
                    case 3:
                        EventBus.getDefault().post(new LiveRoomMessageEvent(roomMessageSocket.msg));
                        break;
                    case 1:
                        activity.runOnUiThread(() -> {
                            List<String> paths = new ArrayList<>();
                            paths.add(roomMessageSocket.msg.content);
                        });
                        break;
                    case 2:
                        EventBus.getDefault().post(new LiveRoomUpdateEvent(roomMessageSocket.msg));
                        break;
                    case 0:
                        EventBus.getDefault().post(new LiveChatMessageEvent(roomMessageSocket.msg));
                        break;
                    case 5:
                        mPresenter.getInfo(postId);
                        break;
                }
            }
        };
    }

    /**
     * Creates and starts a subscription on the given channel with the shared listener. If creating
     * it throws, the error is printed and nothing is subscribed, so a repeated getInfoResult does
     * not crash here.
     */
    private void initCentrifugeSubscription(String liveChannel) {
        Subscription sub;
        try {
            sub = client.newSubscription(
                    liveChannel,
                    new SubscriptionOptions(),
                    subListener
            );
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        sub.subscribe();
    }

    /**
     * Pauses the video unless the isJumpContinue preference was set by share or the comment
     * screen. A player still preparing is released, and the viewing time so far is reported.
     */
    @Override
    protected void onPause() {
        super.onPause();
        boolean isJump = SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue("isJumpContinue", false);
        if (mVideoView != null && !isJump) {
            mVideoView.pause();
        }
        if (mVideoView.getCurrentPlayState() == VideoView.STATE_PREPARING) {
            mVideoView.release();
        }
        readStatistics();
    }

    /**
     * Reports whole seconds since currentTime for items that have a trackId. Resumed at 10,000 ms
     * and paused at 75,500 ms gives 65 seconds, since the division truncates.
     */
    private void readStatistics() {
        if (detailEntity == null) {
            return;
        }
        long currentPauseTime = System.currentTimeMillis();
        long betweenSecond = (currentPauseTime - currentTime) / 1000;
        if (!StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJReadDuration(activity, detailEntity.trackId, betweenSecond);
        }
    }

    /**
     * The player gets the back press first; the activity handles it only when the player does not.
     */
    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Reconnects the socket if flagged, resumes the player, restarts the viewing interval,
     * restarts the trailer countdown where needed, and records a view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.activityPaused) {
            client.connect();
            this.activityPaused = false;
        }
        if (mVideoView != null) {
            mVideoView.resume();
        }
        currentTime = System.currentTimeMillis();
        if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
            // The countdown restarts only for a trailer starting within a day, reading startTime
            // with the same 13-digit check used when the detail loads.
            Date date = new Date(String.valueOf(detailEntity.startTime).length() == 13 ? detailEntity.startTime : detailEntity.startTime * 1000);
            // Only a start time between now and 86,400,000 ms (24 hours) ahead restarts the
            // countdown; a start two hours away qualifies, one in two days does not.
            long time = date.getTime() - System.currentTimeMillis();
            if ("trailer".equals(detailEntity.liveStatus) && time >= 0 && time <= 86400000)
                startRun(date);
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
        }
    }

    /**
     * Builds share data from the loaded detail and shows the share dialog. isJumpContinue is saved
     * so the following onPause leaves the video playing.
     */
    public void share() {
        if (detailEntity == null) return;
        ShareParams shareParams = new ShareParams.Builder()
                .shareUrl(detailEntity.shareLink)
                .desc(detailEntity.summary)
                .contentType(detailEntity.contentType)
                .thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title)
                .id(detailEntity.postId)
                .trackId(detailEntity.trackId)
                .isMp(detailEntity.mp)
                .hasReportBtn(true)
                .noFontSet(true)
                .build();
        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
        SharedPreferencesHelper.getInstance(activity).saveKey("isJumpContinue", true);
    }

    /**
     * Shows the camera panel with enter animations and locks both pagers, so swipes on the panel
     * do not switch overlay layers.
     */
    private void showFlight() {
        viewBinding.viewPager1.setCanScroll(false);
        viewBinding.viewPager2.setCanScroll(false);
        viewBinding.rlFlightFull.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_enter));
        viewBinding.rlFlightFull.setVisibility(View.VISIBLE);
        viewBinding.rlFlight.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_right_in));
        viewBinding.rlFlight.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showFlight: unlocks the pagers and hides the panel with leave animations.
     */
    private void closeFlight() {
        viewBinding.viewPager1.setCanScroll(true);
        viewBinding.viewPager2.setCanScroll(true);
        viewBinding.rlFlightFull.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_leave));
        viewBinding.rlFlightFull.setVisibility(View.GONE);
        viewBinding.rlFlight.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_right_out));
        viewBinding.rlFlight.setVisibility(View.GONE);
    }

    /**
     * Reports total viewing seconds, unregisters from EventBus, closes the socket client waiting
     * up to 5000 ms, releases the player and stops any countdown timer and pending tick messages.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        long currentPauseTime = System.currentTimeMillis();
        long betweenSecond = (currentPauseTime - currentTime) / 1000;
        DetailRequest.getInstance(activity).videoStatistics(false, betweenSecond, postId, null);
        EventBus.getDefault().unregister(this);
        try {
            client.close(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mVideoView.release();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (timeHandler != null) {
            timeHandler.removeMessages(1);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    /**
     * Ends the chat pull-to-refresh animation once a presenter request completes.
     */
    @Override
    public void hideLoading() {
        normalTopBinding.smartRefreshLayout.finishLoadMore();
        normalTopBinding.smartRefreshLayout.finishRefresh();
    }

    /**
     * Code 10008 shows the deleted-content page and a null entity the empty page. Otherwise the
     * detail is stored and the screen rebuilt for its liveStatus: trailer, living or playback, or
     * anything else. The player, background, chat, likes, menu and next-item controls are all
     * reset here, so the method can run again when the socket or the countdown reloads the detail.
     */
    @Override
    public void getInfoResult(int code, NewsDetailEntity entity) {
        if (code == 10008) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.CONTENT_DELETE);
            return;
        }
        if (entity == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        this.detailEntity = entity;
        // The player is released and re-attached at index 0 of viewBinding.player, so it always
        // sits below the overlays, even if it was left in the floating frame.
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);
        viewBinding.player.addView(mVideoView, 0);
        if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
        }
        liveMenuView = new LiveMenuView(activity, getSupportFragmentManager(), behaviorChanged, null);
        viewBinding.frameLayout.addView(liveMenuView);
        liveMenuView.initView(detailEntity);
        // Requests chat history with the current cursor; an empty msgId makes the reply replace
        // the list, as on the first load.
        mPresenter.getLiveChat(entity.liveId, msgId);
        setTitle(entity.title);
        setLiveStatus();
        getLikeState(detailEntity);
        String background;
        // A dedicated live background is shown with a 60% black veil and no blur; without one, the
        // thumbnail is shown blurred under an 80% veil.
        if (!StringUtils.isEmpty(entity.liveBackground)) {
            background = entity.liveBackground;
            viewBinding.liveBgBlur.setVisibility(View.GONE);
            viewBinding.liveBgBlack.setBackgroundColor(ContextCompat.getColor(this, R.color.black_60));
        } else {
            background = entity.thumb;
            viewBinding.liveBgBlur.setVisibility(View.VISIBLE);
            viewBinding.liveBgBlack.setBackgroundColor(ContextCompat.getColor(this, R.color.black_80));
        }
        Glide.with(activity)
                .load(background)
                .into(viewBinding.liveBg);

        // Trailer: no camera list and no cover; the booking strip shows either the start date or a
        // countdown, and the player shows the notice video when enabled or a still image.
        if ("trailer".equals(entity.liveStatus)) {
            normalTopBinding.flightBtn.setVisibility(View.GONE);
            viewBinding.rlFlightFull.setVisibility(View.GONE);

            viewBinding.playerImageText.setVisibility(View.GONE);
            viewBinding.playerCoverText.setVisibility(View.GONE);

            normalTopBinding.rlBooking.setVisibility(View.VISIBLE);
            // startTime may come in seconds or milliseconds; a 13-digit value is taken as
            // milliseconds, any other length is multiplied by 1000, so a 10-digit seconds value
            // becomes milliseconds.
            Date date = new Date(String.valueOf(entity.startTime).length() == 13 ? entity.startTime : entity.startTime * 1000);
            Date nowData = new Date();
            long differenceModulo = date.getTime() - nowData.getTime();
            // A start time already past hides the booking strip, date and time.
            if (differenceModulo < 0) {
                normalTopBinding.rlBooking.setVisibility(View.GONE);
                normalTopBinding.llBookingDate.setVisibility(View.GONE);
                normalTopBinding.bookingTime.setVisibility(View.GONE);
            } else {
                // More than 24 hours away shows the countdown label, or a default text, with the
                // start month, day and time. Calendar.MONTH counts from 0, hence the +1.
                if (differenceModulo > (1000 * 60 * 60 * 24)) {
                    if (!StringUtils.isEmpty(entity.countdownLabel)) {
                        normalTopBinding.tvBooking.setText(entity.countdownLabel);
                    } else {
                        normalTopBinding.tvBooking.setText(getString(R.string.live_begin_in_a_minute));
                    }
                    normalTopBinding.llBookingDate.setVisibility(View.VISIBLE);
                    Calendar dataCal = Calendar.getInstance();
                    dataCal.setTime(date);
                    normalTopBinding.bookingDateMouth.setText(Common.getCountdownNum(dataCal.get(Calendar.MONTH) + 1));
                    normalTopBinding.bookingDateDay.setText(Common.getCountdownNum(dataCal.get(Calendar.DAY_OF_MONTH)));
                    normalTopBinding.bookingTime.setText(Common.getCountdownNum(dataCal.get(Calendar.HOUR_OF_DAY)) + ":" + Common.getCountdownNum(dataCal.get(Calendar.MINUTE)));
                } else {
                    normalTopBinding.llBookingDate.setVisibility(View.GONE);
                    normalTopBinding.tvBooking.setText(getString(R.string.until_the_start_of_the_live));
                    // This uses the same date computed above, so both seconds and milliseconds
                    // are handled.
                    startRun(date);
                }

            }
            // The booking button shows cancel when the item is booked and book otherwise; each tap
            // goes through reverse().
            if (true == entity.isBooked) {
                setUnBookingView(entity);
            } else {
                setBookingView(entity);
            }
            normalTopBinding.btnBooking.setOnClickListener(view -> {
                reverse();
            });
            String videoPic;
            // With the notice switch on and a notice video URL, the video loops and starts 300 ms
            // later with the seek bar shown. Its cover falls back to topImageUrl.
            if (true == detailEntity.noticeSwitch && !StringUtils.isEmpty(entity.noticeVideo)) {
                mVideoView.release();
                if (!StringUtils.isEmpty(entity.noticeVideoCover)) {
                    videoPic = entity.noticeVideoCover;
                } else {
                    videoPic = entity.topImageUrl;
                }
                prepareView.setThumb(videoPic);
                prepareView.setClickStart();
                errorView.setThumb(videoPic);
                currentPlayUrl = entity.noticeVideo;
                mVideoView.setLooping(true);
                mVideoView.setUrl(entity.noticeVideo);
                // Trailers reserve a qb_px_84 bottom margin under the top overlay pager, applied
                // through the kept layout params.
                viewPager1Flp.setMargins(0,0,0,getResources().getDimensionPixelSize(R.dimen.qb_px_84));
                new Handler().postDelayed(() -> {
                    mVideoView.start();
                },300);
                vodControlView.showSeekbarAndTime(viewPager1Flp);
            } else {
                // Without a notice video, the prepare view shows an image (noticeLabel or
                // topImageUrl) and tapping it does nothing.
                if (!StringUtils.isEmpty(entity.noticeLabel)) {
                    videoPic = entity.noticeLabel;
                } else {
                    videoPic = entity.topImageUrl;
                }
                prepareView.setThumbAndDanMu(videoPic, "");
                prepareView.setClickNull();
                vodControlView.hideSeekbarAndTime(viewPager1Flp);
                viewPager1Flp.setMargins(0,0,0,getResources().getDimensionPixelSize(R.dimen.qb_px_84));
            }

        } else if ("living".equals(entity.liveStatus) || "playback".equals(entity.liveStatus)) {
            viewBinding.playerImageText.setVisibility(View.GONE);
            viewBinding.playerCoverText.setVisibility(View.GONE);
            normalTopBinding.rlBooking.setVisibility(View.GONE);
            // Zeroing the countdown fields and cancelling the timer keeps a countdown left from an
            // earlier trailer load from ticking into this state.
            mDay = 0;
            mHour = 0;
            mMin = 0;
            mSecond = 0;
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (entity.playlists != null && entity.playlists.size() > 0) {
                entity.playlists.get(0).isSelected = true;
                PlayLive playLive = entity.playlists.get(0);
                currentPlayLive = playLive;
                if (!TextUtils.isEmpty(playLive.playURL)) {
                    mVideoView.release();
                    prepareView.setThumb(entity.topImageUrl);
                    prepareView.setClickStart();
                    errorView.setThumb(entity.topImageUrl);
                    currentPlayUrl = playLive.playURL;
                    mVideoView.setLooping(true);
                    mVideoView.setUrl(playLive.playURL);
                    if(!"playback".equals(entity.liveStatus)){
                        vodControlView.hideSeekbarAndTime(viewPager1Flp);
                    }else {
                        vodControlView.showSeekbarAndTime(viewPager1Flp);
                    }
                    // Start is posted 300 ms after setUrl, as the other stream changes here also
                    // do.
                    new Handler().postDelayed(() -> {
                        mVideoView.start();
                    },300);
                } else {
                    prepareView.setThumbAndDanMu(entity.topImageUrl, playLive.playURL);
                    prepareView.setClickNull();
                    if(!"playback".equals(entity.liveStatus)){
                        vodControlView.hideSeekbarAndTime(viewPager1Flp);
                    }else {
                        vodControlView.showSeekbarAndTime(viewPager1Flp);
                    }
                }
                // The camera list is refilled from the playlists, and its header shows the entry
                // count.
                playLiveList = entity.playlists;
                horizontalFlightAdapter.getData().clear();
                horizontalFlightAdapter.setList(playLiveList);
                viewBinding.txFlightNum.setText(getString(R.string.multi_camera) + horizontalFlightAdapter.getData().size());
            }
            // The camera button appears only when there are at least two streams to choose from.
            if (entity.playlists != null && entity.playlists.size() > 1) {
                normalTopBinding.flightBtn.setVisibility(View.VISIBLE);
            } else {
                normalTopBinding.flightBtn.setVisibility(View.GONE);
            }
        } else {
            normalTopBinding.rlBooking.setVisibility(View.GONE);
            mDay = 0;
            mHour = 0;
            mMin = 0;
            mSecond = 0;
            if (mTimer != null) {
                mTimer.cancel();
            }
            mVideoView.release();
            viewBinding.player.setVisibility(View.GONE);
            viewBinding.playerImageText.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(entity.topImageUrl)
                    .placeholder(R.mipmap.icon_default_16_9)
                    .error(R.mipmap.icon_default_16_9)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewBinding.playerImageText);
            if ("end".equals(entity.liveStatus)) {
                normalTopBinding.flightBtn.setVisibility(View.GONE);
                viewBinding.rlFlightFull.setVisibility(View.GONE);
                viewBinding.playerCoverText.setVisibility(View.VISIBLE);
                viewBinding.playerCoverViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1) + getString(R.string.person_have_seen_it));
            }
        }
        // A channel name in the detail starts the socket subscription for live messages.
        if (!StringUtils.isEmpty(entity.liveChannel)) {
            initCentrifugeSubscription(entity.liveChannel);
        }
        // A next item turns on the next button; without one, pulling up to load the next item is
        // disabled.
        if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            normalTopBinding.ivNext.setVisibility(View.VISIBLE);
            normalTopBinding.ivNext.setOnClickListener(view -> {
                openNextActivity();
            });
        } else {
            normalTopBinding.ivNext.setVisibility(View.GONE);
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        }
        if (entity.nextPubMedia != null && !StringUtils.isEmpty(entity.nextPubMedia.postId)) {
            GuideHelper.showDetailNewsGuideDialog(activity);
        }
    }

    /**
     * Sets the scrolling title; each time the marquee finishes, the same text is set again 2
     * seconds later.
     */
    private void setTitle(String title) {
        normalTopBinding.tvTitle.setText(title);
        normalTopBinding.tvTitle.setTextSpeed(1.5F);
        normalTopBinding.tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
        normalTopBinding.tvTitle.setOnMarqueeCompleteListener(() -> {
            new Handler().postDelayed(() -> {
                normalTopBinding.tvTitle.setText(title);
            }, 2000);

        });
    }

    /**
     * Posts {"contents":[{"content_type", "uid"}]} to the related-content endpoint, picked by
     * detailParams.isMp. On code 0 it copies isLike and isCollect from data.contents[0] into the
     * entity and refreshes both buttons. Failures are ignored.
     */
    private void getLikeState(NewsDetailEntity entity) {
        if (entity == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonArrayObject = new JSONObject();
        jsonArrayObject.put("content_type", entity.contentType);
        jsonArrayObject.put("uid", entity.postId);
        jsonArray.add(jsonArrayObject);
        jsonObject.put("contents", jsonArray);
        String url = detailParams.isMp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related";
        CloudBlobRequest.getInstance().postJsonData(url, jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                int code = JSON.parseObject(data).getIntValue("code");
                if (code == 0) {
                    UserRelated userRelated = UserRelated.createUserRelatedFromJson(JSON.parseObject(data).getJSONObject("data").getJSONArray("contents").getJSONObject(0));
                    entity.isLiked = userRelated.isLike;
                    setLikeStyle();
                    entity.isCollection = userRelated.isCollect;
                    setCollectStyle();
                    // This finishes a collect that was started before login. After login, if the
                    // item is not yet collected, the collect request is sent automatically, once.
                    if (isCollectBtnClick) {
                        isCollectBtnClick = false;
                        if (!entity.isCollection) {
                            mPresenter.collect(entity.mp, !entity.isCollection, detailParams.postId, entity.trackId);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String info) {
            }
        });
    }

    /**
     * A successful request flips the like flag and moves likeCount with it: 9 likes, not liked,
     * becomes liked with 10. The label is refreshed either way.
     */
    @Override
    public void likeResult(boolean isSuccess, TaskTip taskTip) {
        if (isSuccess) {
            MatomoUtils.getInstance().MatomoTJ(this, MatomoUtils.MATOMO_LIKE, detailEntity.mpUserId, detailEntity.postId);
            // The like state flips only when the request succeeds, and likeCount follows it.
            detailEntity.isLiked = !detailEntity.isLiked;
            if (detailEntity.isLiked) {
                detailEntity.likeCount++;
            } else {
                detailEntity.likeCount--;
            }
        }
        setLikeStyle();
    }

    /**
     * A positive count is shown padded with spaces and shortened by Common.friendlyPv; zero or
     * less hides the count.
     */
    private void setLikeStyle() {
        if (detailEntity.likeCount > 0) {
            normalBottomBinding.tvBottomLikeCount.setText(" " + Common.friendlyPv(detailEntity.likeCount) + " ");
            normalBottomBinding.tvBottomLikeCount.setVisibility(View.VISIBLE);
        } else {
            normalBottomBinding.tvBottomLikeCount.setText(getString(R.string.like));
            normalBottomBinding.tvBottomLikeCount.setVisibility(View.GONE);
        }
    }

    /**
     * Collection flips only on success, while the icon animation and style refresh run either way.
     */
    @Override
    public void collectResult(boolean isSuccess, TaskTip taskTip) {
        if (isSuccess) {
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        AnimationUtil.scale(normalBottomBinding.ivCollectIcon);
        setCollectStyle();
    }

    @Override
    public void getLiveRoomResult(RoomMessageData data) {

    }

    /**
     * History arrives in pages. The first page, while msgId is empty, replaces the list with the
     * history plus a local welcome entry appended last. Later pages are older messages and are
     * inserted at the top.
     */
    @Override
    public void getLiveChatResult(RoomMessageData data) {
        if (data == null) {
            return;
        }
        List<RoomMessageExtra> extraList = new ArrayList<>();
        extraList.clear();
        if (data.streamList != null && data.streamList.size() > 0) {
            extraList.addAll(data.streamList);
        }
        if (StringUtils.isEmpty(msgId)) {
            RoomMessageExtra welcomeExtra = new RoomMessageExtra();
            welcomeExtra.content = "";
            welcomeExtra.name = getString(R.string.welcome_to_live_room);
            extraList.add(welcomeExtra);
            List<RoomMessageExtra> list = new ArrayList<>();
            list.add(welcomeExtra);
            list.addAll(extraList);
            chatInteractionsItemAdapter.getData().clear();
            chatInteractionsItemAdapter.setList(extraList);
        } else {
            chatInteractionsItemAdapter.addData(0, extraList);
        }
        // The cursor moves to the smallest id returned; an empty minMsgId keeps the previous
        // cursor.
        msgId = StringUtils.isEmpty(data.minMsgId) ? msgId : data.minMsgId;
    }

    private void setCollectStyle() {
        if (detailEntity.isCollection) {
            normalBottomBinding.ivCollectIcon.setImageResource(R.mipmap.live_icon_collected);
        } else {
            normalBottomBinding.ivCollectIcon.setImageResource(R.mipmap.live_icon_uncollect);
        }
    }

    /**
     * Switches to the camera at the given list position. The player is released at once, the
     * selection flags keep exactly one entry selected, and the new URL is set and started 300 ms
     * later.
     */
    void updatePlayLive(int position) {
        mVideoView.release();
        String url = this.playLiveList.get(position).playURL;
        this.currentPlayLive = playLiveList.get(position);
        for (int index = 0; index < playLiveList.size(); index++) {
            if (index != position) {
                playLiveList.get(index).isSelected = false;
            } else {
                playLiveList.get(index).isSelected = true;
            }
        }
        horizontalFlightAdapter.notifyDataSetChanged();
        currentPlayUrl = url;

        new Handler().postDelayed(() -> {
            prepareView.setThumbAndDanMu(detailEntity.topImageUrl, playLiveList.get(position).playURL);
            prepareView.setClickStart();
            errorView.setThumb(detailEntity.topImageUrl);
            mVideoView.setLooping(true);
            mVideoView.setUrl(url);
            mVideoView.start();
        },300);
    }

    /**
     * Toggles the booking. Cancelling needs no checks; on code 0 it resets the button, shows a
     * toast, posts a LoginEvent that refetches like state, and broadcasts the new booking state.
     * Booking first checks AppData.isCanReserve against the start time and then login; any
     * non-zero code or parse error shows the failure toast.
     */
    private void reverse() {
        if (detailEntity.isBooked) {
            LiveRequest.getInstance(activity).unReserveLive(detailEntity.contentType, detailEntity.postId, new LiveRequest.LiveCallback() {
                @Override
                public void onResult(String result) {
                    if (result != null && activity != null) {
                        try {
                            JSONObject obj = JSONObject.parseObject(result);
                            if (obj.getIntValue("code") == 0) {
                                setBookingView(detailEntity);
                                CustomToastUtils.showCenterScreen(activity, R.string.un_reserve_success);
                                EventBus.getDefault().post(new LoginEvent(true));
                                detailEntity.isBooked = false;
                                EventBus.getDefault().post(new BookingEvent(detailEntity.recId, detailEntity.isBooked));
                            } else {
                                CustomToastUtils.showCenterScreen(activity, obj.getString("message"));
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        } else {

            boolean isCan = AppData.isCanReserve(detailEntity != null ? detailEntity.startTime : 0);
            if (!isCan) {
                CustomToastUtils.showCenterScreen(activity, R.string.reserve_stopped);
                return;
            }
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                return;
            }
            LiveRequest.getInstance(activity).reserveLive(detailEntity.contentType, detailEntity.postId, new LiveRequest.LiveCallback() {
                @Override
                public void onResult(String result) {
                    if (activity == null) return;
                    try {
                        JSONObject obj = JSONObject.parseObject(result);
                        if (obj.getIntValue("code") == 0) {
                            setUnBookingView(detailEntity);
                            CustomToastUtils.showCenterScreen(activity, R.string.reserve_success2);
                            detailEntity.isBooked = true;
                            EventBus.getDefault().post(new BookingEvent(detailEntity.recId, detailEntity.isBooked));
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                    CustomToastUtils.showCenterScreen(activity, R.string.reserve_fail);
                }
            });
        }
    }

    //time 为计时结束时间
    private void startRun(Date time) {
        // 距离结束时间的剩余毫秒数
        long ns = time.getTime() - System.currentTimeMillis();
        // Splits the milliseconds left into days, hours, minutes and seconds. For 3,723,000 ms
        // that gives 0 days, 1 hour, 2 minutes and 3 seconds.
        mDay = ns / (1000 * 60 * 60 * 24);
        mHour = ns % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        mMin = ns % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60);
        mSecond = ns % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000;
        // Cancelling the previous timer before scheduling keeps one timer ticking when startRun
        // runs again from onResume or getInfoResult.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The timer runs on its own thread every 1000 ms, starting at once, and only posts message
        // 1; all counting and view updates happen in timeHandler on the main thread. Once hours,
        // minutes and seconds are zero the task posts nothing more.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 倒计时结束
                if (mSecond == 0 && mHour == 0 && mMin == 0) {

                    return;
                }
                Message msg = Message.obtain();
                msg.what = 1;
                if (timeHandler != null) {
                    timeHandler.sendMessage(msg);
                }
            }
        }, 0, 1000);
    }

    /**
     * Countdown state shared by startRun, the timer task and timeHandler. startRun overwrites
     * these values, and the living and other branches of getInfoResult set them to zero.
     */
    private long mHour = 11;
    private long mMin = 56;
    private long mSecond = 59;
    private long mDay = 23;

    /**
     * Each message 1 takes one second off, borrowing as a clock does: 1:00:00 becomes 0:59:59.
     * Below zero days everything stays at zero.
     */
    private android.os.Handler timeHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mSecond--;
                if (mSecond < 0) {
                    mMin--;
                    mSecond = 59;
                    if (mMin < 0) {
                        mMin = 59;
                        mHour--;
                        if (mHour < 0) {
                            mHour = 23;
                            mDay--;
                            if (mDay < 0) {
                                // 倒计时结束
                                mDay = 0;
                                mHour = 0;
                                mMin = 0;
                                mSecond = 0;
                            }
                        }
                    }
                }
                // The strip shows hours, minutes and seconds only; days are not part of the text.
                normalTopBinding.bookingTime.setText(Common.getCountdownNum(mHour) + ":" + Common.getCountdownNum(mMin) + ":" + Common.getCountdownNum(mSecond));
                // At zero the timer is cancelled, pending ticks removed and the handler field set
                // to null, and the detail is reloaded so the screen can move on to the next
                // status.
                if (mSecond == 0 && mHour == 0 && mMin == 0) {
                    mTimer.cancel();
                    mTimer = null;
                    timeHandler.removeMessages(1);
                    timeHandler = null;
                    mPresenter.getInfo(postId);
                }
            }
        }
    };

    /**
     * Maps liveStatus to a status text, a dot color and a viewer text; living shows online
     * viewers, the rest show people who have seen it, each with at least 1. An unknown status
     * leaves the text empty with the quaternary color.
     */
    private void setLiveStatus() {
        String status = "";
        int colorId = 0;
        switch (detailEntity.liveStatus) {
            case "living": {
                status = getString(R.string.living2);
                colorId = R.color.color_00E19F;
                normalTopBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1) + getString(R.string.person_online));
                break;
            }
            case "trailer": {
                if (true == detailEntity.noticeSwitch && !StringUtils.isEmpty(detailEntity.noticeVideo)) {
                    status = getString(R.string.trailer);
                } else {
                    status = getString(R.string.not_started);
                }
                colorId = R.color.color_ff8000;
                normalTopBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1) + getString(R.string.person_have_seen_it));
                break;
            }
            case "end": {
                status = getString(R.string.live_end);
                colorId = R.color.white_35;
                normalTopBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1) + getString(R.string.person_have_seen_it));
                break;
            }
            case "unlive": {
                status = getString(R.string.live_un);
                normalTopBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1) + getString(R.string.person_have_seen_it));
                colorId = R.color.color_ff8000;
                break;
            }
            case "playback": {
                status = getString(R.string.live_review);
                colorId = R.color.white_35;
                normalTopBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1) + getString(R.string.person_have_seen_it));
                break;
            }
            default:
                colorId = R.color.quaternaryText;
                break;
        }
        normalTopBinding.tvLiveStatus.setText(status);
        // The status dot is a circle of qb_px_5 size filled with a single color, given twice as
        // the gradient's start and end.
        int size = getResources().getDimensionPixelSize(R.dimen.qb_px_5);
        normalTopBinding.ivLiveStatus.setImageDrawable(
                ViewUtils.createCircleGradientDrawable(
                        size,
                        size,
                        new int[]{ContextCompat.getColor(this, colorId), ContextCompat.getColor(this, colorId)},
                        GradientDrawable.Orientation.LEFT_RIGHT
                )
        );
        normalTopBinding.tvSource.setText(detailEntity.source);
    }

    /**
     * Booked state: cancel text in 20% white.
     */
    private void setUnBookingView(NewsDetailEntity entity) {
        normalTopBinding.btnBooking.setText(getString(R.string.un_reserve));
        normalTopBinding.btnBooking.setTextColor(ContextCompat.getColor(this, R.color.white_20));

    }

    /**
     * Not booked: book text in full white.
     */
    private void setBookingView(NewsDetailEntity entity) {
        normalTopBinding.btnBooking.setText(getString(R.string.reserve));
        normalTopBinding.btnBooking.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Opens the next item in place of this one. It needs a next postId and contentType; otherwise
     * it shows a bottom-reached toast and ends the load-more pull. eqxiu content opens as h5, and
     * the target is marked read before the switch.
     */
    public void openNextActivity() {
        if (detailEntity == null) return;
        if (detailEntity.nextPubMedia == null || detailEntity.nextPubMedia.postId == null || detailEntity.nextPubMedia.contentType == null) {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
            return;
        }
        DetailParams nextDetailParams = new DetailParams();
        nextDetailParams.url = detailEntity.nextPubMedia.url;
        nextDetailParams.postId = detailEntity.nextPubMedia.postId;
        nextDetailParams.isMp = detailEntity.mp;
        nextDetailParams.localLiveType = detailEntity.nextPubMedia.payLoad.type;
        if ("eqxiu".equals(detailEntity.nextPubMedia.contentType)) {
            nextDetailParams.contentType = "h5";
        } else {
            nextDetailParams.contentType = detailEntity.nextPubMedia.contentType;
        }
        // Marks the next item read with a postId + "isRed" preference key and a ReadEvent, so
        // lists can update their read state.
        SharedPreferencesHelper.getInstance(activity).saveKey(nextDetailParams.postId + "isRed", true);
        EventBus.getDefault().post(new ReadEvent(nextDetailParams.postId));
        if ("audio_album".equals(nextDetailParams.contentType)) {
            nextDetailParams.cposition = -1;
        }
        ActivityUtils.startDetailActivity(activity, new Intent(), nextDetailParams);
        overridePendingTransition(0, R.anim.slide_top_go_gone);
        finish();
    }

    /**
     * Opens the reply screen for live comments (commentType 3) in the given mode, after login.
     * isJumpContinue is saved so the video is not paused when this screen goes to the background.
     */
    private void startCommentReplyActivity(int type) {
        if (detailEntity == null) return;
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        Intent intent = new Intent(activity, ReplyCommentActivity.class);
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.commentType = 3;
        commentEntity.isMp = detailEntity.mp;
        commentEntity.contentId = detailEntity.postId;
        commentEntity.trackId = detailEntity.trackId;
        commentEntity.liveId = detailEntity.liveId;
        commentEntity.type = type;
        intent.putExtra("CommentEntity", commentEntity);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
        SharedPreferencesHelper.getInstance(activity).saveKey("isJumpContinue", true);
    }
}
