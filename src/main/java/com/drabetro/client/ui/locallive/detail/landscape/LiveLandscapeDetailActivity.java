/*
 * Shows one live broadcast on a detail screen. The screen has a video player with stacked overlay
 * views, a booking countdown for trailers, camera switching, a tab pager, like, collect, booking
 * and comment actions, and a realtime centrifuge channel. Setup runs in two steps: initData reads
 * DetailParams and builds the player, then afterInitView wires the controls, asks the presenter
 * for the detail and connects the client. The presenter answers through getInfoResult, which
 * stores detailEntity, picks a layout from liveStatus, starts playback or a countdown, builds the
 * tabs and subscribes to the live channel. Socket publications then add barrage text, forward room
 * updates over EventBus or reload the detail; detailEntity is the state nearly every handler
 * reads.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.PlayLive;
import com.drabetro.client.data.model.RoomMessageData;
import com.drabetro.client.data.model.RoomMessageSocket;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityLiveLandscapeDetailBinding;
import com.drabetro.client.event.BookingEvent;
import com.drabetro.client.event.FloatVideoDetailStateEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.LiveChatMessageEvent;
import com.drabetro.client.event.LiveRoomMessageEvent;
import com.drabetro.client.event.LiveRoomUpdateEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.player.CloseView;
import com.drabetro.client.player.CompleteView;
import com.drabetro.client.player.GestureView;
import com.drabetro.client.player.LocalLiveErrorView;
import com.drabetro.client.player.LocalLivePrepareView;
import com.drabetro.client.player.LocalLiveVodControlView;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.player.TitleView;
import com.drabetro.client.tiktok.Utils;
import com.drabetro.client.ui.card.floatvideo.FloatingWindowService;
import com.drabetro.client.ui.comment.ReplyCommentActivity;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailContract;
import com.drabetro.client.ui.locallive.detail.LocalLiveDetailPresenter;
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
import com.drabetro.client.view.viewpager.CustomViewPager;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.Util;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.gyf.immersionbar.ImmersionBar;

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

public class LiveLandscapeDetailActivity extends BaseMvpActivity<ActivityLiveLandscapeDetailBinding, LocalLiveDetailContract.ILocalLiveDetailPresenter> implements LocalLiveDetailContract.ILocalLiveDetailView {

    private static String TAG = LiveLandscapeDetailActivity.class.getSimpleName();

    /**
     * The single player instance for the screen. setDialogZoomBigComplete moves it into a dialog's
     * MoveFrameLayout and back, and every successful detail load releases it and reattaches it to
     * viewBinding.player.
     */
    protected VideoView mVideoView;
    /**
     * Realtime client created and connected in initCentrifuge. onResume connects it again when
     * activityPaused is set, and onDestroy closes it.
     */
    private Client client;
    /**
     * Read and cleared by onResume to decide whether the client must be connected again.
     */
    private boolean activityPaused;
    private TitleView titleView;
    private LocalLivePrepareView prepareView;
    private LocalLiveVodControlView vodControlView;
    private LocalLiveErrorView errorView;
    /**
     * Launch arguments from the intent. postId is copied from here, and isMp chooses the
     * related-state endpoint in getLikeState.
     */
    private DetailParams detailParams;
    private NewsDetailEntity detailEntity;
    private String postId;
    /**
     * Start of the current viewing span, in epoch millis. onResume resets it, and readStatistics
     * and onDestroy subtract it from the current time to report whole seconds watched.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * Recreated by initViewPager each time the tabs are built.
     */
    private LiveLandscapePagesAdapter frgAdapter;
    /**
     * Filled from columnList only while it is still empty. Once it has entries, later reloads
     * leave the pager as it is.
     */
    private List<MenuEntity> tabList = new ArrayList<>();
    /**
     * True while the image-text panel is shown. Each tap on imageTextBtn flips it and chooses the
     * animation direction.
     */
    private boolean imageTextExpand = true;
    private HorizontalFlightAdapter horizontalFlightAdapter;
    private VodFlightAdapter vodFlightAdapter;
    private RecyclerView albumVodRecyclerView;

    /**
     * The prepare, control and error overlays each hold their own copy of the camera list. All
     * three copies use the same vodFlightAdapter, so the list is current in whichever overlay is
     * visible.
     */
    private LinearLayout albumVodList;
    private TextView tvAlbumVodList;
    private LinearLayout albumVodListP;
    private TextView tvAlbumVodListP;
    private RecyclerView albumVodRecyclerViewP;
    private LinearLayout albumVodListE;
    private TextView tvAlbumVodListE;
    private RecyclerView albumVodRecyclerViewE;
    /**
     * Becomes true only when showFlight's entry animation ends. Until then, llUp and the 3-second
     * auto-close both treat the picker as closed and do nothing.
     */
    private boolean isFlightSelect = false;
    /**
     * URL loaded into the player right now, either the notice video or a camera stream. It is
     * handed to FloatingWindowService when the mini window opens.
     */
    public String currentPlayUrl;
    /**
     * Set when collect is tapped while logged out. getLikeState reads it after the login event and
     * sends the pending collect at most once.
     */
    private boolean isCollectBtnClick = false;
    /**
     * The camera entry that is playing. It is set to the first playlist entry on load and to the
     * picked entry in updatePlayLive.
     */
    public PlayLive currentPlayLive;
    /**
     * The same list object as detailEntity.playlists from the last living or playback load. Both
     * picker adapters display it, and updatePlayLive indexes into it.
     */
    public List<PlayLive> playLiveList;
    /**
     * Built once in initCentrifuge and passed to every subscription that
     * initCentrifugeSubscription creates.
     */
    private SubscriptionEventListener subListener;

    /**
     * Only setZoomBig acts. Offset and state changes of the dialogs' bottom sheets are ignored.
     */
    private LiveInfoDialog.IBehaviorChanged iBehaviorChanged = new LiveInfoDialog.IBehaviorChanged() {
        @Override
        public void setZoomBig(MoveFrameLayout moveFrameLayout, boolean isZoomBigModel) {
            setDialogZoomBigComplete(moveFrameLayout,isZoomBigModel);
        }

        @Override
        public void changedOffset(View bottomSheet, float slideOffset) {

        }

        @Override
        public void changedState(View bottomSheet, int newState) {

        }
    };

    /**
     * Moves mVideoView between the page and a dialog's floating frame. It is detached from its
     * current parent first because a view can have only one parent. Adding it at index 0 draws it
     * beneath the other children already in the container.
     */
    private void setDialogZoomBigComplete(MoveFrameLayout moveFrameLayout,boolean zoom){
        if (!zoom){
            Utils.removeViewFormParent(mVideoView);
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoView.setLayoutParams(lp);
            viewBinding.player.addView(mVideoView, 0);

        }else {
            // Zoomed mode hides the control bar and shrinks the player to half the screen width at
            // 16:9. For example, a 1080 px screen gives 540 by 540*9/16 = 303 px, since integer
            // division drops the fraction.
            vodControlView.setBottomContainerGone();
            Utils.removeViewFormParent(mVideoView);
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(activity)/2, ScreenUtils.getScreenWidth(activity)/2*9/16);
            mVideoView.setLayoutParams(lp);
            // The frame is emptied before the player goes in, so repeated zooms do not pile up old
            // players or close buttons.
            moveFrameLayout.removeAllViews();
            moveFrameLayout.addView(mVideoView,0);

            CloseView closeView = new CloseView(activity);
            // FrameLayout.LayoutParams takes pixels, so the 28 px size and the 10 px margins are
            // raw pixels, not dp.
            FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(28,28);
            clp.gravity = Gravity.RIGHT | Gravity.TOP;
            clp.setMargins(0,10,10,0);
            closeView.setLayoutParams(clp);
            moveFrameLayout.addView(closeView);

            // Closing the floating frame puts the player back at full size into the page
            // container. This is the same end state as the non-zoomed branch.
            moveFrameLayout.setCloseOnClickListener(new MoveFrameLayout.CloseOnClick() {
                @Override
                public void close() {
                    moveFrameLayout.removeAllViews();
                    mVideoView.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
                    viewBinding.player.addView(mVideoView,0);
                }
            });
        }
    }
    /**
     * Countdown fields that timeHandler shows as HH:MM:SS. startRun overwrites all four before its
     * timer sends a tick, and getInfoResult zeroes them for non-trailer states. mDay is kept but
     * never displayed.
     */
    private long mHour = 11;
    private long mMin = 56;
    private long mSecond = 59;
    private long mDay = 23;//天
    /**
     * Background timer created by startRun. Each 1000 ms it posts a message with what = 1 to
     * timeHandler.
     */
    private Timer mTimer;
    /**
     * Created while the activity is constructed, so it handles messages on the main thread. The
     * Timer thread sends messages here instead of updating views itself.
     */
    private Handler timeHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:
                    // Borrows like a clock. Seconds below 0 wrap to 59 and take a minute, minutes
                    // take an hour, and hours take a day. Once days would drop below 0, all fields
                    // are pinned at zero. For example, 01:00:00 becomes 00:59:59 in one tick.
                    mSecond--;
                    if (mSecond < 0) {
                        mMin--;
                        mSecond = 59;
                        if (mMin < 0) {
                            mMin = 59;
                            mHour = mHour - 1;
                            if (mHour < 0) {
                                mHour = 23;
                                mDay = mDay - 1;
                                if(mDay < 0){
                                    mDay = 0;mHour = 0;mMin = 0;mSecond = 0;
                                }
                            }
                        }
                    }
                    viewBinding.bookingTime.setText( Common.getCountdownNum(mHour) + ":" + Common.getCountdownNum(mMin) + ":" + Common.getCountdownNum(mSecond));
                    // At 00:00:00 the timer is cancelled and pending ticks are removed.
                    // timeHandler is then set to null, which also stops startRun's task from
                    // sending more ticks. If the item is still a trailer, getInfo reloads it, and
                    // the result may move the page into another liveStatus branch.
                    if(mSecond == 0 && mHour == 0 && mMin == 0) {
                        mTimer.cancel();
                        mTimer = null;
                        timeHandler.removeMessages(1);
                        timeHandler = null;
                        if("trailer".equals(detailEntity.liveStatus))
                            mPresenter.getInfo(postId);
                    }
                    break;
            }
        }
    };

    @Override
    protected void initStatusBar() {
        // Full-screen immersive mode, light status bar icons, navigation bar styling turned off.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fullScreen(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    protected LocalLiveDetailContract.ILocalLiveDetailPresenter createPresenter() {
        return new LocalLiveDetailPresenter(activity);
    }

    /**
     * afterInitView attaches adapters to the list views that initPlayer finds here, so this method
     * must have run first. It also registers for EventBus before the first event can arrive.
     */
    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            detailParams = (DetailParams) getIntent().getSerializableExtra("DetailParams");
        }
        if (detailParams == null) {
            finish();
        }
        postId = detailParams.postId;
        initPlayer();
    }

    /**
     * After a login, like and collect state is fetched again for the now known user. This is also
     * how a collect tapped while logged out gets finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (null == event)
            return;
        if (event.isLoggedIn) {
            getLikeState(detailEntity);
        }
    }

    /**
     * Any FloatVideoDetailStateEvent pauses the player if it is playing; the event's contents are
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatVideoDetailStateEvent event) {
        if (null == event)
            return;
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    /**
     * Builds the controller and adds its overlay components in this order: prepare, control bar,
     * completion, error, gesture, title. The player container is sized to the screen width at
     * 16:9, e.g. 1080 px wide gives 1080*9/16 = 607 px high. Its params object is edited in place.
     */
    private void initPlayer() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewBinding.rlPlayerView.getLayoutParams();
        lp.width = DeviceUtils.getScreenWidth(activity);
        lp.height = (lp.width * 9 / 16);
        StandardVideoController controller = new StandardVideoController(this);
        mVideoView = new VideoView(activity);

        controller.setEnableOrientation(false);

        // 准备页
        prepareView = new LocalLivePrepareView(this);
        // All three overlays contain views with the same ids, so each overlay is searched
        // separately to reach its own copy.
        albumVodListP = prepareView.findViewById(R.id.albumVodList);
        tvAlbumVodListP = prepareView.findViewById(R.id.tvAlbumVodList);
        albumVodRecyclerViewP = prepareView.findViewById(R.id.albumVodRecyclerView);
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);

        // 控制栏
        vodControlView = new LocalLiveVodControlView(this, true);
        albumVodList = vodControlView.findViewById(R.id.albumVodList);
        tvAlbumVodList = vodControlView.findViewById(R.id.tvAlbumVodList);
        albumVodRecyclerView = vodControlView.findViewById(R.id.albumVodRecyclerView);
        View iv_mini = vodControlView.findViewById(R.id.iv_video_mini);
        // The mini-window button pauses playback and passes the current URL and a converted entity
        // to FloatingWindowService. Without overlay permission it opens the system permission page
        // instead, and onActivityResult with request code 1111 tries again.
        iv_mini.setOnClickListener((View.OnClickListener) view -> {
            if (null == detailEntity)
                return;
            mVideoView.pause();
            if (!Settings.canDrawOverlays(activity)) {
                CustomToastUtils.show(activity, getString(R.string.currently_not_authorized_please_authorize));
                Intent intentSetting = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intentSetting, 1111);
            } else {
                Intent intentFloat = new Intent(activity, FloatingWindowService.class);
                intentFloat.putExtra("url", currentPlayUrl);
                intentFloat.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(detailEntity));
                activity.startService(intentFloat);
            }
        });
        controller.addControlComponent(vodControlView);

        // 播放结束页
        CompleteView completeView = new CompleteView(this);
        controller.addControlComponent(completeView);

        // 错误页
        errorView = new LocalLiveErrorView(this);
        albumVodListE = errorView.findViewById(R.id.albumVodList);
        tvAlbumVodListE = errorView.findViewById(R.id.tvAlbumVodList);
        albumVodRecyclerViewE = errorView.findViewById(R.id.albumVodRecyclerView);
        controller.addControlComponent(errorView);

        // 手势控制
        GestureView gestureView = new GestureView(this);
        controller.addControlComponent(gestureView);

        // 顶部栏
        titleView = new TitleView(this);
        controller.addControlComponent(titleView);

        mVideoView.setVideoController(controller);
    }

    /**
     * Permission is checked again on return because the user may have left the settings page
     * without granting it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1111 == requestCode) {
            if (!Settings.canDrawOverlays(activity)) {
                CustomToastUtils.show(activity, R.string.authorization_fail);
            } else {
                CustomToastUtils.show(activity, R.string.authorization_successful);
                Intent intentFloat = new Intent(activity, FloatingWindowService.class);
                intentFloat.putExtra("url", currentPlayUrl);
                intentFloat.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(detailEntity));
                activity.startService(intentFloat);
            }
        }
    }

    /**
     * Wires every control, then requests the detail through getInfo and opens the realtime client.
     * The detail arrives later in getInfoResult, so many of these handlers return early while
     * detailEntity is still null.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void afterInitView() {
        super.afterInitView();
        MatomoUtils.getInstance().MatomoTJ(activity,MatomoUtils.MATOMO_PV, AccountUtils.getUserId(activity),postId);

        // Keeps the loading layout until getInfoResult switches it to success, deleted or empty.
        viewBinding.loadingView.setLoadingLayout();
        // Pull-to-refresh and auto load-more are off. A manual load-more drag opens the next item
        // through openNextActivity.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            openNextActivity();
        });
        viewBinding.ivBack.setOnClickListener(v -> finish());
        // The title opens an info dialog, and isFastClick drops rapid repeat taps. The dialog's
        // disclaimer button replaces it with a disclaimer dialog. Both dialogs share
        // iBehaviorChanged, so either one can trigger setZoomBig.
        viewBinding.cLTitle.setOnClickListener((View v) -> {
            if (null == detailEntity)
                return;
            if (Util.isFastClick())
                return;
            LiveInfoDialog liveInfoDialog = new LiveInfoDialog(activity,detailEntity);
            liveInfoDialog.show(getSupportFragmentManager(), "");
            liveInfoDialog.setBehaviorChanged(iBehaviorChanged);
            liveInfoDialog.setDisclaimerOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null == detailEntity)
                        return;
                    LiveDisclaimerDialog liveDisclaimerDialog = new LiveDisclaimerDialog(activity,detailEntity);
                    liveDisclaimerDialog.show(getSupportFragmentManager(), "");
                    liveDisclaimerDialog.setBehaviorChanged(iBehaviorChanged);
                    liveInfoDialog.dismiss();
                }
            });
        });
        viewBinding.ivMore.setOnClickListener(v -> share());
        viewBinding.llShare.setOnClickListener(v -> share());
        ViewUtils.setBackground(activity, viewBinding.statusSource, Color.TRANSPARENT, R.color.black_70,
                R.color.black_70, getResources().getDimensionPixelSize(R.dimen.qb_px_12));
        ViewUtils.setBackground(activity, viewBinding.llViewCount, Color.TRANSPARENT, R.color.black_70,
                R.color.black_70, getResources().getDimensionPixelSize(R.dimen.qb_px_12));
        ViewUtils.setBackground(LiveLandscapeDetailActivity.this, viewBinding.imageTextBtn, Color.TRANSPARENT, R.color.black_70,
                R.color.black_70,getResources().getDimensionPixelSize(R.dimen.qb_px_22), 0, getResources().getDimensionPixelSize(R.dimen.qb_px_22),
                Color.TRANSPARENT, Color.TRANSPARENT);
        // Captured once and shared by both animation directions, so each frame's margin write
        // replaces the previous one.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewBinding.rlPlayerView.getLayoutParams();
        // Collapse and expand are mirror animations of 200 ms. The panel moves between 0 and -1000
        // px on translationY, and each frame copies the same value into the player's top margin so
        // the player moves with it. The flag flips right after start, not when the animation ends.
        viewBinding.imageTextBtn.setOnClickListener(view -> {
            if (imageTextExpand) {
                viewBinding.imageTextBtnSwitch.setImageResource(R.mipmap.live_imagetext_up);
                ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(viewBinding.animation, "translationY", 0, -1000);
                mObjectAnimator.setDuration(200);
                /**
                 * 动画更新监听器，根据动画的时间分片（取决于duration）更新某一个动画的属性值。
                 */
                mObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        /**
                         * 通过updateListener.getAnimatedValue()方法，可获取实时更新的对应属性的变化值
                         */
                        Float mValue = (Float) animation.getAnimatedValue();
                        lp.setMargins(0, Math.round(mValue), 0, 0);
                        viewBinding.rlPlayerView.setLayoutParams(lp);
                    }
                });
                mObjectAnimator.start();
                imageTextExpand = false;
            } else {
                viewBinding.imageTextBtnSwitch.setImageResource(R.mipmap.live_imagetext_down);
                ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(viewBinding.animation, "translationY", -1000, 0);
                mObjectAnimator.setDuration(200);
                mObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float mValue = (Float) animation.getAnimatedValue();  // 获取实时值
                        lp.setMargins(0, Math.round(mValue), 0, 0);
                        viewBinding.rlPlayerView.setLayoutParams(lp);
                    }
                });
                mObjectAnimator.start();
                imageTextExpand = true;
            }
        });
        viewBinding.bookingDateMouth.setTypeface(TypefaceUtils.getBebasTypeface(this));
        viewBinding.bookingDateDay.setTypeface(TypefaceUtils.getBebasTypeface(this));
        viewBinding.bookingTime.setTypeface(TypefaceUtils.getBebasTypeface(this));
        viewBinding.llMostRelevantButton.setOnClickListener(v -> showFlight());
        viewBinding.llUp.setOnClickListener(v -> {
            if (isFlightSelect)
                closeFlight();
        });
        viewBinding.rlFlightBottomClose.setOnClickListener(v -> closeFlight());
        // Horizontal camera strip on the page. Both this adapter and vodFlightAdapter are later
        // filled with playLiveList, so a position from either adapter is a valid index for
        // updatePlayLive.
        viewBinding.albumRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        horizontalFlightAdapter = new HorizontalFlightAdapter(R.layout.live_flight_h_item);
        viewBinding.albumRecyclerView.setAdapter(horizontalFlightAdapter);
        horizontalFlightAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            updatePlayLive(position);
        });

        // One vodFlightAdapter is set on all three overlay lists, so a single setList call updates
        // every copy.
        albumVodRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        vodFlightAdapter = new VodFlightAdapter(R.layout.live_flight_v_item);
        albumVodRecyclerView.setAdapter(vodFlightAdapter);
        albumVodRecyclerViewP.setLayoutManager(new LinearLayoutManager(activity));
        albumVodRecyclerViewP.setAdapter(vodFlightAdapter);
        albumVodRecyclerViewE.setLayoutManager(new LinearLayoutManager(activity));
        albumVodRecyclerViewE.setAdapter(vodFlightAdapter);
        // Picking a camera hides the list in all three overlays, whichever copy was tapped.
        vodFlightAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            albumVodList.setVisibility(View.GONE);
            albumVodListP.setVisibility(View.GONE);
            albumVodListE.setVisibility(View.GONE);
            updatePlayLive(position);
        });

        ViewUtils.setBackground(activity, viewBinding.llCommentInput, Color.TRANSPARENT,
                R.color.black_80, R.color.black_80,
                getResources().getDimensionPixelSize(R.dimen.qb_px_19));
        viewBinding.ivEmojiComment.setColorFilter(ContextCompat.getColor(activity, R.color.white));
        viewBinding.ivVoiceComment.setColorFilter(ContextCompat.getColor(activity, R.color.white));
        // All three inputs go through startCommentReplyActivity, which also handles the login
        // check.
        viewBinding.llCommentInput.setOnClickListener((View v) -> {
            startCommentReplyActivity(0);
        });
        viewBinding.ivEmojiComment.setOnClickListener((View v) -> {
            startCommentReplyActivity(1);
        });
        viewBinding.ivVoiceComment.setOnClickListener((View v) -> {
            startCommentReplyActivity(2);
        });
        ViewUtils.setBackground(activity, viewBinding.llShare, Color.TRANSPARENT,
                R.color.black_80, R.color.black_80,
                getResources().getDimensionPixelSize(R.dimen.qb_px_36));
        ViewUtils.setBackground(activity, viewBinding.llCollect, Color.TRANSPARENT,
                R.color.black_80, R.color.black_80,
                getResources().getDimensionPixelSize(R.dimen.qb_px_36));
        ViewUtils.setBackground(activity, viewBinding.llBottomLikeIcon, Color.TRANSPARENT,
                R.color.black_80, R.color.black_80,
                getResources().getDimensionPixelSize(R.dimen.qb_px_36));
        // The floating like animation and the icon scale play on every tap. A request is sent only
        // while the item is not liked yet, so this button never unlikes.
        viewBinding.llBottomLikeIcon.setOnClickListener((View v) -> {
            viewBinding.floatLike.clickLikeView();
            AnimationUtil.scale(viewBinding.ivBottomLikeIcon);
            if (null != detailEntity)
                if (true != detailEntity.isLiked)
                    mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailParams.postId, detailEntity.trackId);
        });
        // A tap while logged out starts login and records the tap in isCollectBtnClick. Otherwise
        // the request asks for the opposite of the current collect state, and collectResult flips
        // the flag on success.
        viewBinding.llCollect.setOnClickListener((View v) -> {
            if (null == detailEntity)
                return;
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                isCollectBtnClick = true;
                return;
            }
            mPresenter.collect(detailEntity.mp, !detailEntity.isCollection,
                    detailEntity.postId, detailEntity.trackId);
        });

        // Retry from the error or empty layout shows loading again and repeats the same request.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getInfo(postId);
        });

        mPresenter.getInfo(postId);

        initCentrifuge();

        EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
    }

    /**
     * Creates and connects the client and prepares subListener, but subscribes to nothing yet. The
     * channel comes later from getInfoResult through initCentrifugeSubscription. Client-level
     * callbacks only log, each first switching to the UI thread.
     */
    private void initCentrifuge() {
        EventListener listener = new EventListener() {
            @Override
            public void onConnecting(Client client, ConnectingEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Connecting: %s", event.getReason()));
                });
            }

            @Override
            public void onConnected(Client client, ConnectedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Connected with client ID %s", event.getClient()));
                });
            }

            @Override
            public void onDisconnected(Client client, DisconnectedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Disconnected: %s", event.getReason()));
                });
            }

            @Override
            public void onError(Client client, ErrorEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Client error  %s", event.getError().toString()));
                });
            }

            @Override
            public void onSubscribed(Client client, ServerSubscribedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Subscribed to server-side channel %s", event.getChannel()));
                });
            }

            @Override
            public void onPublication(Client client, ServerPublicationEvent event) {
                // Server-side publications are decoded as UTF-8 and only logged. Room messages are
                // handled by subListener.
                String data = new String(event.getData(), StandardCharsets.UTF_8);
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Message from %s: %s", event.getChannel(), data));
                });
            }
        };

        Options opts = new Options();
        // Set JWT to connect to Centrifugo.
        String token = AccountUtils.getUserInfo(activity).token;
        // A stored token may carry a Bearer prefix. It is removed and the rest trimmed, so "Bearer
        // abc" becomes "abc".
        if (token.contains("Bearer")) {
            token = token.replace("Bearer", "");
        }
        opts.setToken(token.trim());

        String socketConnectionUrl = APPConfig.getLiveWebSocketUrl(activity);

        // Start configuring client.
        client = new Client(
                socketConnectionUrl,
                opts,
                listener);
        // Connection progress is reported through listener's callbacks. Subscriptions made later
        // through newSubscription belong to this client.
        client.connect();

        subListener = new SubscriptionEventListener() {
            @Override
            public void onSubscribing(Subscription sub, SubscribingEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Subscribing to %s, reason: %s", sub.getChannel(), event.getReason()));
                });
            }

            @Override
            public void onSubscribed(Subscription sub, SubscribedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Subscribed to %s, recovered: %s", sub.getChannel(), event.getRecovered().toString()));
                });
            }

            @Override
            public void onUnsubscribed(Subscription sub, UnsubscribedEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Unsubscribed from %s, reason: %s", sub.getChannel(), event.getReason()));
                });
            }

            @Override
            public void onError(Subscription sub, SubscriptionErrorEvent event) {
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Subscribe error %s: %s", sub.getChannel(), event.getError().toString()));
                });
            }

            @Override
            public void onPublication(Subscription sub, PublicationEvent event) {
                // Each publication is logged, parsed as JSON into a RoomMessageSocket and
                // dispatched by type. Parsing happens in the callback itself. Only the barrage
                // case moves to the UI thread, because it touches views; the other cases post
                // events or call the presenter directly.
                String data = new String(event.getData(), StandardCharsets.UTF_8);
                activity.runOnUiThread(() -> {
                    Log.d(TAG, String.format("Message from %s: %s", sub.getChannel(), data));
                });
                JSONObject obj = JSONObject.parseObject(data);
                RoomMessageSocket msgSocket = RoomMessageSocket.createRoomMessageSocketFromJson(obj);
                // Types 0, 2 and 3 are forwarded as events carrying msg to EventBus subscribers.
                // Type 1 becomes one barrage line on every overlay, and type 5 reloads the detail.
                // Any other type is ignored.
                switch (msgSocket.type) {
                    case 1://视频弹幕
                        activity.runOnUiThread(() -> {
                            List<String> content = new ArrayList<>();
                            content.add(msgSocket.msg.content);
                            vodControlView.showBarrageView(content);
                            prepareView.showBarrageView(content);
                            errorView.showBarrageView(content);
                        });
                        break;
                    case 2://直播间底部悬浮框刷新
                        EventBus.getDefault().post(new LiveRoomUpdateEvent(msgSocket.msg));
                        break;
                    case 3://在线人数刷新
                        EventBus.getDefault().post(new LiveRoomMessageEvent(msgSocket.msg));
                        break;
                    case 0://公屏话语消息推送
                        EventBus.getDefault().post(new LiveChatMessageEvent(msgSocket.msg));
                        break;
                    case 5://直播间状态更管理
                        mPresenter.getInfo(postId);
                        break;
                }
            }
        };
    }

    /**
     * Creates a subscription for the channel with the shared subListener and starts it. If
     * newSubscription throws, the error is logged and nothing is subscribed. getInfoResult calls
     * this after every load that has a channel, so a reload asks for the same channel again.
     */
    private void initCentrifugeSubscription(String channel) {
        Subscription sub;
        try {
            sub = client.newSubscription(channel, new SubscriptionOptions(), subListener);
        } catch (Exception e) {
            Log.d(TAG, "initCentrifuge: -Subscription-Exception---->" + e.toString());
            e.printStackTrace();
            return;
        }
        sub.subscribe();
    }


    /**
     * Pauses playback unless isJumpContinue is set; share and startCommentReplyActivity save it as
     * true before opening their screens. Then it reports the read time since the last resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        boolean isJumpContinue = SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue("isJumpContinue", false);
        //暂停视频播放
        if (mVideoView != null && !isJumpContinue) {
            mVideoView.pause();
        }
        //仍在准备中则释放播放器
        if (mVideoView.getCurrentPlayState() == 1) {
            mVideoView.release();
        }
        readStatistics();
    }

    /**
     * 统计阅读时长
     */
    private void readStatistics() {
        if (null == detailEntity)
            return;
        long readTime = System.currentTimeMillis();
        long readDuration = (readTime - currentTime) / 1000;

        //文章TrackId 有效的情况下保证一定调
        if (!StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJReadDuration(activity, detailEntity.trackId, readDuration);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first. The activity closes only when the player does not
        // consume it.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }


    /**
     * Reconnects the client when activityPaused is set and resumes playback. It restarts the
     * viewing span and, for a loaded item with a trackId, may restart the countdown and report a
     * view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (activityPaused) {
            client.connect();
            activityPaused = false;
        }
        //继续播放
        if (mVideoView != null) {
            mVideoView.resume();
        }
        currentTime = System.currentTimeMillis();
        //文章TrackId 有效的情况下保证一定调
        if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
            // The countdown restarts only for a trailer starting within a day, reading startTime
            // with the same 13-digit check used when the detail loads.
            Date date = new Date(String.valueOf(detailEntity.startTime).length() == 13 ? detailEntity.startTime : detailEntity.startTime * 1000);
            long time = date.getTime() - System.currentTimeMillis();
            // 86400000 ms is one day. A start more than a day away shows a calendar date instead
            // of a countdown, so no timer is started for it.
            if ("trailer".equals(detailEntity.liveStatus) && time >= 0 && time <= 86400000)
                startRun(date);
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
        }
    }

    /**
     * Builds share parameters from the loaded detail and opens the share dialog. Saving
     * isJumpContinue keeps playback running through the onPause that follows.
     */
    public void share() {
        if (detailEntity == null) {
            return;
        }
        ShareParams.Builder builder = new ShareParams.Builder();
        ShareParams shareParams = builder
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
     * The picker becomes selectable, and its bottom close button appears, only after the entry
     * animation finishes.
     */
    private void showFlight() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.flight_entry_from_top);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isFlightSelect = true;
                viewBinding.rlFlight.setVisibility(View.VISIBLE);
                viewBinding.rlFlightBottomClose.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // An animation runs only on a shown view, so closeFlight's GONE is undone first.
        viewBinding.rlFlight.setVisibility(View.VISIBLE);
        viewBinding.rlFlight.startAnimation(animation);
    }

    /**
     * The exit animation starts and the view is set GONE in the same step. isFlightSelect is
     * cleared at once, so later llUp taps and the auto-close do nothing.
     */
    private void closeFlight() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.flight_exit_from_bottom);
        viewBinding.rlFlight.startAnimation(animation);
        viewBinding.rlFlight.setVisibility(View.GONE);
        viewBinding.rlFlightBottomClose.setVisibility(View.GONE);
        isFlightSelect = false;
    }

    /**
     * Replaces any earlier pager with a fresh CustomViewPager. It gets a generated id because
     * fragment pages are attached by container id. An offscreen limit equal to the tab count keeps
     * every tab page alive. The first tab decides the bottom bar until the indicator reports
     * another position.
     */
    private void initViewPager() {
        viewBinding.viewPagerFrame.removeAllViews();
        frgAdapter = new LiveLandscapePagesAdapter(activity, getSupportFragmentManager(), tabList);
        CustomViewPager customViewPager = new CustomViewPager(activity);
        customViewPager.setAdapter(frgAdapter);
        viewBinding.magicIndicator.init(activity, tabList, customViewPager);
        customViewPager.setId(View.generateViewId());
        customViewPager.setOffscreenPageLimit(tabList.size());
        viewBinding.magicIndicator.setListener(pos -> {
            MenuEntity menuEntity = tabList.get(pos);
            setBottomMenuVisible(menuEntity);
        });
        viewBinding.viewPagerFrame.addView(customViewPager);
        if (tabList.size() > 0) {
            setBottomMenuVisible(tabList.get(0));
        }
    }

    /**
     * Chat tabs show the whole bottom bar. live_room tabs keep the bar but make the comment area
     * INVISIBLE, so the action buttons keep their positions. Any other type hides the bar.
     */
    private void setBottomMenuVisible(MenuEntity menuEntity) {
        if ("live_chat_interactions".equals(menuEntity.type)) {
            viewBinding.llBottom.setVisibility(View.VISIBLE);
            viewBinding.llCommentLeft.setVisibility(View.VISIBLE);
        } else if ("live_room".equals(menuEntity.type)) {
            viewBinding.llBottom.setVisibility(View.VISIBLE);
            viewBinding.llCommentLeft.setVisibility(View.INVISIBLE);
        } else {
            viewBinding.llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the span since the last resume through videoStatistics and stops the countdown and
     * its pending ticks. It then closes the client, waiting up to 5000 ms, and releases the
     * player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //统计阅读时长
        long readTime = System.currentTimeMillis();
        long readDuration = (readTime - currentTime) / 1000;
        DetailRequest.getInstance(activity).videoStatistics(false, readDuration, postId, null);
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (timeHandler != null) {
            timeHandler.removeMessages(1);
        }
        try {
            client.close(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mVideoView.release();
    }

    /**
     * Applies a loaded detail. Code 10008 shows the deleted layout, and a null entity shows the
     * empty layout. Otherwise the entity replaces detailEntity and the page is rebuilt from
     * liveStatus. This runs on the first load, on retry, when the countdown ends and on a type-5
     * socket message, so it also redraws over an item already on screen.
     */
    @Override
    public void getInfoResult(int code, NewsDetailEntity detailEntity) {
        if (10008 == code) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.CONTENT_DELETE);
            return;
        }
        if (detailEntity == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        LiveLandscapeDetailActivity.this.detailEntity = detailEntity;

        // Releasing the player and reattaching it to the page container at index 0 also takes it
        // back from a dialog's floating frame.
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);
        viewBinding.player.addView(mVideoView, 0);
        viewBinding.player.setVisibility(View.VISIBLE);

        //文章TrackId 有效的情况下保证一定调
        if (null != detailEntity && !StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
        }

        setTitle(detailEntity.title);
        setLiveStatus();
        getLikeState(detailEntity);
        // liveType 2 shows the image-text toggle, gives the prepare view the cover with
        // setClickNull and hides the seek bar. The liveStatus branches below can set the prepare
        // view and seek bar again.
        if (detailEntity.liveType == 2) {
            viewBinding.imageTextBtn.setVisibility(View.VISIBLE);
            prepareView.setThumbAndDanMu(detailEntity.topImageUrl, "");
            prepareView.setClickNull();
            vodControlView.hideSeekbarAndTime();
        } else {
            viewBinding.imageTextBtn.setVisibility(View.GONE);
        }

        String liveBg = "";
        // A custom background is shown without the blur layer and with the black_60 overlay.
        // Falling back to the thumbnail shows the blur layer and uses black_80.
        if (!StringUtils.isEmpty(detailEntity.liveBackground)) {
            liveBg = detailEntity.liveBackground;
            viewBinding.liveBgBlur.setVisibility(View.GONE);
            viewBinding.liveBgBlack.setBackgroundColor(ContextCompat.getColor(this, R.color.black_60));
        } else {
            liveBg = detailEntity.thumb;
            viewBinding.liveBgBlur.setVisibility(View.VISIBLE);
            viewBinding.liveBgBlack.setBackgroundColor(ContextCompat.getColor(this, R.color.black_80));
        }

        Glide.with(activity).load(liveBg).into(viewBinding.liveBg);

        // Trailer layout: the camera picker and cover views are hidden and the booking panel is
        // shown.
        if ("trailer".equals(detailEntity.liveStatus)) {
            viewBinding.llMostRelevantButton.setVisibility(View.GONE);
            viewBinding.rlFlight.setVisibility(View.GONE);
            viewBinding.playerImageText.setVisibility(View.GONE);
            viewBinding.playerCoverText.setVisibility(View.GONE);
            viewBinding.rlBooking.setVisibility(View.VISIBLE);
            viewBinding.tvBookingNum.setText(detailEntity.bookCount + getString(R.string.person_reservation));

            // A startTime with exactly 13 digits is read as milliseconds. Any other length is read
            // as seconds and multiplied by 1000, so a 10-digit value becomes milliseconds here.
            Date date = new Date(String.valueOf(detailEntity.startTime).length() == 13 ? detailEntity.startTime : detailEntity.startTime * 1000);
            long time = date.getTime() - new Date().getTime();

            // Three ranges: a start already past hides the booking panel; more than a day away
            // shows month, day and hour:minute; otherwise startRun counts down.
            if (time < 0) {
                viewBinding.rlBooking.setVisibility(View.GONE);
                viewBinding.llBookingDate.setVisibility(View.GONE);
                viewBinding.bookingTime.setVisibility(View.GONE);
            } else if (time > 86400000){//大于1天
                if (!StringUtils.isEmpty(detailEntity.countdownLabel)) {
                    viewBinding.tvBooking.setText(detailEntity.countdownLabel);
                } else {
                    viewBinding.tvBooking.setText(getString(R.string.live_begin_in_a_minute));
                }
                viewBinding.llBookingDate.setVisibility(View.VISIBLE);
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(date);
                // Calendar.MONTH is zero-based, hence the +1.
                viewBinding.bookingDateMouth.setText(Common.getCountdownNum(mCalendar.get(Calendar.MONTH) + 1));
                viewBinding.bookingDateDay.setText(Common.getCountdownNum(mCalendar.get(Calendar.DAY_OF_MONTH)));
                viewBinding.bookingTime.setText(Common.getCountdownNum(mCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + Common.getCountdownNum(mCalendar.get(Calendar.MINUTE)));
            } else {//小于1天
                viewBinding.llBookingDate.setVisibility(View.GONE);
                viewBinding.tvBooking.setText(getString(R.string.until_the_start_of_the_live));
                // Uses the date from the 13-digit check just above.
                startRun(date);
            }

            // Booked items get the neutral button and the unreserve label; others get the theme
            // color and the reserve label. reverse reads isBooked at tap time, so one listener
            // serves both states.
            if (true == detailEntity.isBooked) {
                ViewUtils.setBackground(activity, viewBinding.btnBooking, Color.TRANSPARENT, R.color.black_80, R.color.black_80, 4);
                viewBinding.btnBooking.setText(getString(R.string.un_reserve));
            } else {
                ViewUtils.setBackground(activity, viewBinding.btnBooking, Color.TRANSPARENT, Color.parseColor(AppData.getThemeColor(activity)),
                        Color.parseColor(AppData.getThemeColor(activity)), 4);
                viewBinding.btnBooking.setText(getString(R.string.reserve));
            }
            viewBinding.tvBookingNum.setText(detailEntity.bookCount + getString(R.string.person_reservation));

            viewBinding.btnBooking.setOnClickListener(v -> reverse());

            // With a notice video switched on and present, it plays looped as the trailer, and
            // start is posted 300 ms after release and setUrl. Otherwise only a cover is shown,
            // noticeLabel first and then topImageUrl, and the seek bar is hidden.
            if (true == detailEntity.noticeSwitch && !StringUtils.isEmpty(detailEntity.noticeVideo)) {
                mVideoView.release();
                String thumb = "";
                if (!StringUtils.isEmpty(detailEntity.noticeVideoCover)) {
                    thumb = detailEntity.noticeVideoCover;
                } else {
                    thumb = detailEntity.topImageUrl;
                }
                prepareView.setThumb(thumb);
                prepareView.setClickStart();
                errorView.setThumb(thumb);
                currentPlayUrl = detailEntity.noticeVideo;
                mVideoView.setLooping(true);
                mVideoView.setUrl(detailEntity.noticeVideo);
                new Handler().postDelayed(() -> {
                    mVideoView.start();
                }, 300);
                vodControlView.showSeekbarAndTime();
            } else {
                String thumb = "";
                if (!StringUtils.isEmpty(detailEntity.noticeLabel)) {
                    thumb = detailEntity.noticeLabel;
                } else {
                    thumb = detailEntity.topImageUrl;
                }
                prepareView.setThumbAndDanMu(thumb, "");
                prepareView.setClickNull();
                vodControlView.hideSeekbarAndTime();
            }
            vodControlView.hideFlight();
        } else if ("living".equals(detailEntity.liveStatus) || "playback".equals(detailEntity.liveStatus)) {
            viewBinding.playerImageText.setVisibility(View.GONE);
            viewBinding.playerCoverText.setVisibility(View.GONE);
            viewBinding.rlBooking.setVisibility(View.GONE);
            mDay = 0;mHour = 0;mMin = 0;mSecond = 0;
            if (mTimer != null){
                mTimer.cancel();
            }
            if (detailEntity.playlists != null && detailEntity.playlists.size() > 0) {
                detailEntity.playlists.get(0).isSelected = true;
                PlayLive entity = detailEntity.playlists.get(0);
                currentPlayLive = entity;
                if (!TextUtils.isEmpty(entity.playURL)) {
                    mVideoView.release();
                    prepareView.setThumb(detailEntity.topImageUrl);
                    prepareView.setClickStart();
                    errorView.setThumb(detailEntity.topImageUrl);
                    currentPlayUrl = entity.playURL;
                    mVideoView.setLooping(true);
                    mVideoView.setUrl(entity.playURL);
                    new Handler().postDelayed(() -> {
                        mVideoView.start();
                    }, 300);
                    if(!"playback".equals(detailEntity.liveStatus)){
                        vodControlView.hideSeekbarAndTime();
                    }else{
                        vodControlView.showSeekbarAndTime();
                    }
                } else {
                    prepareView.setThumbAndDanMu(detailEntity.topImageUrl, entity.playURL);
                    prepareView.setClickNull();
                    if(!"playback".equals(detailEntity.liveStatus)){
                        vodControlView.hideSeekbarAndTime();
                    }else{
                        vodControlView.showSeekbarAndTime();
                    }
                }
                playLiveList = detailEntity.playlists;
                // Both adapters get the same list object, so the isSelected changes made in
                // updatePlayLive show in both after notifyDataSetChanged.
                horizontalFlightAdapter.getData().clear();
                horizontalFlightAdapter.setList(playLiveList);
                vodFlightAdapter.getData().clear();
                vodFlightAdapter.setList(playLiveList);

                // Each camera label is the multi_camera text followed by the list size; three
                // cameras end in 3.
                tvAlbumVodList.setText(getString(R.string.multi_camera) + vodFlightAdapter.getData().size());
                tvAlbumVodListP.setText(getString(R.string.multi_camera) + vodFlightAdapter.getData().size());
                tvAlbumVodListE.setText(getString(R.string.multi_camera) + vodFlightAdapter.getData().size());
                viewBinding.txFlightNum.setText(getString(R.string.multi_camera) + vodFlightAdapter.getData().size());
            }

            // With more than one camera, the picker slides in and closes by itself after 3000 ms
            // if it is still open.
            if (detailEntity.playlists != null && detailEntity.playlists.size() > 1) {
                viewBinding.llMostRelevantButton.setVisibility(View.VISIBLE);
                showFlight();
                new Handler().postDelayed(() -> {
                    if (isFlightSelect)
                        closeFlight();
                }, 3000);
            } else {
                viewBinding.llMostRelevantButton.setVisibility(View.GONE);
            }
        } else {
            // Other states, such as end and unlive, release and hide the player and show the cover
            // image instead. Only end adds the view-count cover, with a minimum of 1 shown.
            viewBinding.rlBooking.setVisibility(View.GONE);
            mDay = 0;mHour = 0;mMin = 0;mSecond = 0;
            if (mTimer != null){
                mTimer.cancel();
            }
            mVideoView.release();
            viewBinding.player.setVisibility(View.GONE);
            viewBinding.playerImageText.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(detailEntity.topImageUrl)
                    .placeholder(R.mipmap.icon_default_16_9)
                    .error(R.mipmap.icon_default_16_9)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewBinding.playerImageText);
            if ("end".equals(detailEntity.liveStatus)) {
                viewBinding.llMostRelevantButton.setVisibility(View.GONE);
                viewBinding.playerCoverText.setVisibility(View.VISIBLE);
                viewBinding.playerCoverViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1)+ getString(R.string.person_have_seen_it));
            }
        }

        // Tabs are built only while tabList is empty, so reloads keep the existing pager. Each
        // column becomes a MenuEntity that carries the live id.
        if (detailEntity.columnList != null && detailEntity.columnList.size() > 0 && tabList.size() == 0) {
            tabList.clear();
            for (int i = 0; i < detailEntity.columnList.size(); i++) {
                MenuEntity entity = new MenuEntity();
                entity.id = detailEntity.columnList.get(i).groupId;
                entity.name = detailEntity.columnList.get(i).name;
                entity.type = detailEntity.columnList.get(i).menuType;
                entity.link = detailEntity.columnList.get(i).linkUrl;
                entity.liveId = detailEntity.liveId;
                tabList.add(entity);
            }
            initViewPager();
        }
        if (!StringUtils.isEmpty(detailEntity.liveChannel)) {
            initCentrifugeSubscription(detailEntity.liveChannel);
        }


        // With a next item, the next button opens it. Without one, both the button and load-more
        // are disabled.
        if (null != detailEntity.nextPubMedia && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            viewBinding.ivNext.setVisibility(View.VISIBLE);
            viewBinding.ivNext.setOnClickListener(v -> openNextActivity());
        } else {
            viewBinding.ivNext.setVisibility(View.GONE);
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        }

        //首次浏览滑动更多功能指引
        if (null != detailEntity.nextPubMedia && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            GuideHelper.showDetailNewsGuideDialog(activity);
        }
    }

    /**
     * When the scrolling title finishes, its text is set again after 2000 ms. The same title goes
     * to the player's title overlay.
     */
    private void setTitle(String title) {
        viewBinding.tvTitle.setText(title);
        viewBinding.tvTitle.setTextSpeed(1.5f);
        viewBinding.tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
        viewBinding.tvTitle.setOnMarqueeCompleteListener(() -> new Handler().postDelayed(() -> viewBinding.tvTitle.setText(title), 2000));
        titleView.setTitle(title);
    }

    /**
     * Asks the related-content endpoint about one item and copies isLike and isCollect into the
     * entity, then redraws both buttons. detailParams.isMp picks the endpoint path. Only code 0 is
     * applied, and only the first entry of contents is read. A failure leaves the state unchanged.
     */
    private void getLikeState(NewsDetailEntity detailEntity) {
        if (detailEntity == null) {
            return;
        }
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject childObject = new JSONObject();
        childObject.put("content_type", detailEntity.contentType);
        childObject.put("uid", detailEntity.postId);
        array.add(childObject);
        object.put("contents", array);
        CloudBlobRequest.getInstance().postJsonData(detailParams.isMp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related", object.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                JSONObject obj = JSON.parseObject(data);
                int code = obj.getIntValue("code");
                if (code == 0) {
                    JSONArray arr = obj.getJSONObject("data").getJSONArray("contents");
                    UserRelated user = UserRelated.createUserRelatedFromJson(arr.getJSONObject(0));
                    detailEntity.isLiked = user.isLike;
                    setLikeStyle();
                    detailEntity.isCollection = user.isCollect;
                    setCollectStyle();
                    // After a collect tap while logged out, the login event brings the user here.
                    // Collect is then sent only if the item is not collected yet, so it is never
                    // un-collected by mistake. isCollectBtnClick is then reset.
                    if (isCollectBtnClick) {
                        isCollectBtnClick = false;
                        if (!detailEntity.isCollection) {

                            mPresenter.collect(detailEntity.mp, !detailEntity.isCollection,
                                    detailParams.postId, detailEntity.trackId);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    public void getLiveChatResult(RoomMessageData data) {
    }

    @Override
    public void getLiveRoomResult(RoomMessageData data) {
    }

    /**
     * On success isLiked flips and likeCount moves one step with it, e.g. 4 and not liked becomes
     * 5 and liked. The style is redrawn either way.
     */
    @Override
    public void likeResult(boolean success, TaskTip taskTip) {
        if (success) {
            MatomoUtils.getInstance().MatomoTJ(this,MatomoUtils.MATOMO_LIKE,detailEntity.mpUserId,detailEntity.postId);
            detailEntity.isLiked = !detailEntity.isLiked;
            // The count is adjusted from the resulting like state only when the request succeeded.
            if (detailEntity.isLiked) {
                detailEntity.likeCount++;
            } else {
                detailEntity.likeCount--;
            }
        }
        setLikeStyle();
    }

    /**
     * Positive counts are shown through Common.friendlyPv with a space on each side. Zero or less
     * hides the count and its background.
     */
    private void setLikeStyle() {
        if (detailEntity.likeCount > 0) {
            viewBinding.tvBottomLikeCount.setText(" " + Common.friendlyPv(detailEntity.likeCount) + " ");
            viewBinding.tvBottomLikeCount.setVisibility(View.VISIBLE);
            viewBinding.tvBottomLikeBg.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvBottomLikeCount.setText(getString(R.string.like));
            viewBinding.tvBottomLikeCount.setVisibility(View.GONE);
            viewBinding.tvBottomLikeBg.setVisibility(View.GONE);
        }
    }

    /**
     * The scale animation and redraw run even when the request fails, leaving the icon as it was.
     */
    @Override
    public void collectResult(boolean success, TaskTip taskTip) {
        if (success) {
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        AnimationUtil.scale(viewBinding.ivCollectIcon);
        setCollectStyle();
    }

    private void setCollectStyle() {
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.live_icon_collected);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.live_icon_uncollect);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    /**
     * Switches to the camera at position in playLiveList: it releases the player, marks only that
     * entry selected and refreshes both pickers. 300 ms later it sets the prepare and error covers
     * and starts the new URL looped. position must come from an adapter that holds playLiveList.
     */
    void updatePlayLive(int position) {
        mVideoView.release();
        String muPlayPath = playLiveList.get(position).playURL;
        currentPlayLive = playLiveList.get(position);

        for (int i = 0; i < playLiveList.size(); i++) {
            if (i != position) {
                playLiveList.get(i).isSelected = false;
            } else {
                playLiveList.get(i).isSelected = true;
            }
        }
        horizontalFlightAdapter.notifyDataSetChanged();
        vodFlightAdapter.notifyDataSetChanged();
        currentPlayUrl = muPlayPath;
        new Handler().postDelayed(() -> {
            prepareView.setThumbAndDanMu(detailEntity.topImageUrl, playLiveList.get(position).playURL);
            prepareView.setClickStart();
            errorView.setThumb(detailEntity.topImageUrl);
            mVideoView.setLooping(true);
            mVideoView.setUrl(muPlayPath);
            mVideoView.start();
        }, 300);
    }

    /**
     * Toggles the booking from isBooked at tap time. Unreserve goes straight to the request.
     * Reserve first checks AppData.isCanReserve with startTime, then login. Success updates the
     * button and count, flips isBooked and posts a BookingEvent with recId.
     */
    private void reverse() {
        if (detailEntity.isBooked) {
            LiveRequest.getInstance(activity).unReserveLive(detailEntity.contentType, detailEntity.postId, new LiveRequest.LiveCallback() {
                @Override
                public void onResult(String result) {
                    if (result == null || activity == null)
                        return;
                    try {
                        JSONObject obj = JSONObject.parseObject(result);
                        int code = obj.getIntValue("code");
                        if (code == 0) {
                            setBookingView();
                            CustomToastUtils.showCenterScreen(activity, R.string.un_reserve_success);
                            // This LoginEvent also reaches this activity's own subscriber, which
                            // fetches like and collect state again.
                            EventBus.getDefault().post(new LoginEvent(true));
                            detailEntity.isBooked = false;
                            EventBus.getDefault().post(new BookingEvent(detailEntity.recId, detailEntity.isBooked));
                        } else {
                            CustomToastUtils.showCenterScreen(activity, obj.getString("message"));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            boolean canReserve = AppData.isCanReserve(detailEntity != null ? detailEntity.startTime : 0);
            if (!canReserve) {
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
                    if (activity == null)
                        return;
                    // Any reply that is not code 0, or that throws while parsing, falls through to
                    // the generic failure toast below.
                    try {
                        JSONObject obj = JSONObject.parseObject(result);
                        int code = obj.getIntValue("code");
                        if (code == 0) {
                            setUnBookingView();
                            CustomToastUtils.showCenterScreen(activity, R.string.reserve_success2);
                            detailEntity.isBooked = true;
                            EventBus.getDefault().post(new BookingEvent(detailEntity.recId, detailEntity.isBooked));
                            return;
                        }

                    } catch (Exception e) {
                    }
                    CustomToastUtils.showCenterScreen(activity, R.string.reserve_fail);
                }
            });
        }
    }

    /**
     * Splits the remaining time into days, hours, minutes and seconds, replaces any earlier timer
     * and ticks every 1000 ms from now. For example, 90061000 ms gives 1 day, 1 h, 1 min and 1 s,
     * and the first tick shows 01:01:00.
     */
    private void startRun(Date date) {
        long l = date.getTime() - System.currentTimeMillis();
        mDay = l / (60 * 60 * 1000) / 24;
        long day = l % (24 * 60 * 60 * 1000);
        mHour = day / (60 * 60 * 1000);
        long hour = day % (60 * 60 * 1000);
        mMin = hour / (60 * 1000);
        mSecond = hour % (60 * 1000) / 1000;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ticks stop once all three shown fields are zero. They also stop after
                // timeHandler has been set to null at the end of a countdown.
                if(!(mSecond == 0 && mHour == 0 && mMin == 0)) {
                    android.os.Message message = android.os.Message.obtain();
                    message.what = 1;
                    if (timeHandler != null)
                        timeHandler.sendMessage(message);
                }
            }
        }, 0, 1000);
    }

    /**
     * Maps liveStatus to a label, a dot color and a viewer-count text, where counts below 1 show
     * as 1. A trailer gets the trailer label only when its notice video is switched on and
     * present; otherwise it gets not_started.
     */
    private void setLiveStatus() {
        String liveStatus = "";
        int color = R.color.color_ff8000;
        switch (detailEntity.liveStatus) {
            case "trailer":
                liveStatus = getString(detailEntity.noticeSwitch && !StringUtils.isEmpty(detailEntity.noticeVideo) ? R.string.trailer : R.string.not_started);
                viewBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1)+ getString(R.string.person_have_seen_it));
                break;
            case "living":
                color = R.color.color_00E19F;
                liveStatus = getString(R.string.living2);
                viewBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1) + getString(R.string.person_online));
                break;
            case "end":
                liveStatus = getString(R.string.live_end);
                viewBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1)+ getString(R.string.person_have_seen_it));
                color = R.color.white_35;
                break;
            case "unlive":
                liveStatus = getString(R.string.live_un);
                viewBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1)+ getString(R.string.person_have_seen_it));
                break;
            case "playback":
                liveStatus = getString(R.string.live_review);
                viewBinding.tvViewCount.setText((detailEntity.viewCount > 0 ? detailEntity.viewCount : 1)+ getString(R.string.person_have_seen_it));
                color = R.color.white_35;
                break;
            default:
                liveStatus = "";
                color = R.color.quaternaryText;
                break;
        }
        viewBinding.tvLiveStatus.setText(liveStatus);
        int dimens = getResources().getDimensionPixelSize(R.dimen.qb_px_5);
        int end_color = ContextCompat.getColor(this, color);
        int start_color = ContextCompat.getColor(this, color);
        // Start and end colors are equal, so the gradient draws a single-color dot qb_px_5 across.
        Drawable background = ViewUtils.createCircleGradientDrawable(dimens, dimens,
                new int[]{start_color, end_color},
                GradientDrawable.Orientation.LEFT_RIGHT);
        viewBinding.ivLiveStatus.setImageDrawable(background);
        viewBinding.tvSource.setText(detailEntity.source);
    }

    /**
     * Redraws after a reserve: neutral button, unreserve label and one more booking.
     */
    private void setUnBookingView() {
        ViewUtils.setBackground(activity, viewBinding.btnBooking, Color.TRANSPARENT, R.color.black_80, R.color.black_80, 4);
        viewBinding.btnBooking.setText(getString(R.string.un_reserve));
        detailEntity.bookCount++;
        viewBinding.tvBookingNum.setText(detailEntity.bookCount + getString(R.string.person_reservation));
    }

    /**
     * Redraws after an unreserve. The count is decremented and shown clamped at 0, e.g. a stored 0
     * becomes -1 but displays 0.
     */
    private void setBookingView() {
        ViewUtils.setBackground(activity, viewBinding.btnBooking, Color.TRANSPARENT, Color.parseColor(AppData.getThemeColor(activity)),
                Color.parseColor(AppData.getThemeColor(activity)), 4);
        viewBinding.btnBooking.setText(getString(R.string.reserve));
        detailEntity.bookCount--;
        viewBinding.tvBookingNum.setText((detailEntity.bookCount < 0 ? 0 : detailEntity.bookCount) + getString(R.string.person_reservation));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Opens the next item in place of this one. With no next data, it shows the have_bottom toast
     * and ends the load-more gesture. Otherwise it copies the next item's fields and maps content
     * type eqxiu to h5. It then marks postId + "isRed" as read, posts a ReadEvent, starts the
     * detail screen with a slide-out transition and finishes.
     */
    public void openNextActivity() {
        if (detailEntity == null) {
            return;
        }
        if (null == detailEntity.nextPubMedia || null == detailEntity.nextPubMedia.postId
                || null == detailEntity.nextPubMedia.contentType) {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
            return;
        }
        DetailParams nextParams = new DetailParams();
        nextParams.url = detailEntity.nextPubMedia.url;
        nextParams.postId = detailEntity.nextPubMedia.postId;
        nextParams.isMp = detailEntity.mp;
        nextParams.localLiveType = detailEntity.nextPubMedia.payLoad.type;
        nextParams.contentType = (detailEntity.nextPubMedia.contentType.equals("eqxiu") ? "h5" : detailEntity.nextPubMedia.contentType);
        SharedPreferencesHelper.getInstance(activity).saveKey(nextParams.postId + "isRed", true);
        //阅读事件
        EventBus.getDefault().post(new ReadEvent(nextParams.postId));
        // audio_album items get cposition -1.
        if ("audio_album".equals(nextParams.contentType)) {
            nextParams.cposition = -1;
        }
        ActivityUtils.startDetailActivity(activity, new Intent(), nextParams);
        overridePendingTransition(0, R.anim.slide_top_go_gone);
        finish();
    }

    /**
     *  @param type 评论类型 0文字 1表情 2语音
     */
    private void startCommentReplyActivity(int type) {
        if (null == detailEntity)
            return;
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
