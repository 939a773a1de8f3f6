/*
 * Shows one audio post: it loads the post's detail, HTML body, album list, comments and posters,
 * plays the audio, and reflects playback in a spinning cover, a needle and a seek bar that draws
 * its own time label. Playback runs in one of two modes chosen by Settings.canDrawOverlays.
 * Without overlay permission, an embedded VideoView plays the payload URL and its state callbacks
 * drive the UI. With it, FloatingXfService plays the audio, and this screen talks to it over
 * EventBus: it posts FloatXfFunctionEvent and FloatXfProgressEvent and receives progress and state
 * events, which it filters by postId. Most handlers read the shared detailEntity, which comes
 * either from CloudBlobApplication.nDetailEntityMap or from getDetailHtmlResult, and they return
 * early while it is null.
 */
package com.drabetro.client.ui.audio;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.animation.LinearInterpolator;
import androidx.core.animation.ObjectAnimator;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.AdHelper;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.PosterRequest;
import com.drabetro.client.data.ShareRequest;
import com.drabetro.client.data.model.CommentDetailEntity;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.CommentSection;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.data.model.PosterEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityAudioDetailBinding;
import com.drabetro.client.event.AudioDetailProgressEvent;
import com.drabetro.client.event.AudiosXfProgressEvent;
import com.drabetro.client.event.FloatXfCloseEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.FloatXfProgressEvent;
import com.drabetro.client.event.FlyCardStateEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.event.SubscribeEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.post.PosterStyle;
import com.drabetro.client.tiktok.Utils;
import com.drabetro.client.ui.audioalbum.AudiosSpeedAdapter;
import com.drabetro.client.ui.card.floatvideo.FloatingXfService;
import com.drabetro.client.ui.comment.CommentContract;
import com.drabetro.client.ui.comment.CommentPresenter;
import com.drabetro.client.ui.comment.CommentSectionQuickAdapter;
import com.drabetro.client.ui.comment.ReplyCommentActivity;
import com.drabetro.client.ui.comment.ReplyDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.ui.videodetail.ItemAlbumAdapter;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.ClassCastUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.GuideHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.utils.WebViewSettings;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.seekbartext.SeekBarAndText;
import com.drabetro.client.webview.BaseWebChromeClient;
import com.drabetro.client.webview.BaseWebViewClient;
import com.drabetro.common.Common;
import com.drabetro.common.FontUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.ThirdApplicationUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Acts as the view for two presenters: mPresenter handles detail, album, like and collect, and
 * commentPresenter handles the comment list, replies and comment likes. Their results come back
 * through the Result callbacks declared below.
 */
public class AudioDetailActivity extends BaseMvpActivity<ActivityAudioDetailBinding, AudioDetailContract.IAudioDetailPresenter> implements CommentContract.ICommentView, BaseVideoView.OnStateChangeListener, SeekBar.OnSeekBarChangeListener, AudioDetailContract.IAudioDetailView {


    /**
     * Identifies the post on screen. It is read from the launch intent in initData and used as the
     * key for every request and as the postId filter for bus events.
     */
    private DetailParams detailParams;
    /**
     * Created in initData and attached to the WebView in afterInitView, so initData has to have
     * run first.
     */
    protected BaseWebChromeClient webChromeClient;
    protected BaseWebViewClient webViewClient;
    protected WebViewJsManager webViewJsManager;
    protected WebView webView;
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    /**
     * Set by shareThird to 5, 3 or 4 for the chosen platform just before the share starts, and
     * sent by ShareTj once the platform listener reports back.
     */
    private int shareType;
    private CommentContract.ICommentPresenter commentPresenter;
    private CommentSectionQuickAdapter commentSectionQuickAdapter;
    /**
     * Detail of the post: html, payload, like and collect flags, counts and next item. It stays
     * null until a cache hit in afterInitView or getDetailHtmlResult fills it.
     */
    private NewsDetailEntity detailEntity;
    /**
     * Passed on as it is to FloatingXfService under "voiceList" and to the next detail screen
     * under "newsItemEntity".
     */
    private NewsItemEntity newsItemEntity;
    /**
     * Guards sub-comment loading. getMoreComment sets it and getSubCommentListResult clears it, so
     * taps on other "more" rows while a request is pending are ignored.
     */
    private boolean isSubCommentListLoading;
    /**
     * Start of the current visible span, reset in onResume. readStatistics and onDestroy subtract
     * it from the current time to get whole seconds.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * Collects the top-level comments of every loaded page; getCommentListResult compares its size
     * with data.count to decide whether the "more comments" row stays visible.
     */
    private List<CommentEntity> mList = new ArrayList<>();
    /**
     * Next comment page to request. It starts at 1 and is incremented only after a page that
     * actually held comments, so an empty page is requested again on the next tap.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Never changed, so expanding a comment always asks for the first page of up to subPageSize
     * replies.
     */
    private int subPageNo = 1;
    private int subPageSize = 100;
    /**
     * Scroll offset saved before jumping to the comments; the next tap on the comment icon
     * restores it.
     */
    private int scrollY;
    /**
     * Vertical position of the comment title below the status bar, refreshed by getY every time
     * isCommentVisible runs.
     */
    private int dy = 0;
    /**
     * Set to true once playback of this post is handed to the floating service or a matching event
     * arrives. The floating-progress handler checks it before it replaces the time label.
     */
    private boolean isClickPlayBtn = false;
    /**
     * Endless rotation of the cover, one turn per 5 seconds. startCoverAnimation starts it,
     * pauseCoverAnimation pauses it and stopCoverAnimation cancels it.
     */
    private ObjectAnimator objectAnimator;
    private AudiosSpeedAdapter speedAdapter;
    /**
     * Rows of the speed dialog from top to bottom. Dropping the trailing "X" must give text that
     * Float.parseFloat accepts and that setSpeedIcon matches, e.g. "1.25X" becomes "1.25".
     */
    private final String[] speedList = {"2.0X", "1.5X", "1.25X", "1.0X", "0.75X", "0.5X"};
    /**
     * Speed shown as selected. Its title is compared with each speedList label when the dialog is
     * rebuilt.
     */
    private TrackEntity currentSpeedEntity;
    private List<TrackEntity> speedEntityList = new ArrayList<>();
    /**
     * Length of the payload, taken from payload.length in getDetailResult and initLoadEntity and
     * set to 0 when there is no payload. Every label multiplies it by 1000 before formatting.
     */
    private long totalDuration = 0;
    /**
     * Played fraction between 0 and 1, updated only from floating-service progress and sent with
     * the read-duration statistic.
     */
    private Float percent = 0F;
    /**
     * True while a pack-up click is removing reply rows, so that the global-layout listener added
     * in getSubCommentListResult skips its lookup meanwhile.
     */
    private boolean isPackingUp = false;
    /**
     * Enables the speed dialog. It is false while the floating card is busy with an article or
     * with another audio item.
     */
    boolean canShowSpeed = true;
    /**
     * Created only when getAlbumResult gets a non-empty list; until then the SubscribeEvent
     * handler has nothing to update.
     */
    private ItemAlbumAdapter itemAlbumAdapter;

    @Override
    protected AudioDetailContract.IAudioDetailPresenter createPresenter() {
        // The presenter gets the activity as its context; the base class pairs it with this view.
        return new AudioDetailPresenter(activity);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        if (loginEvent == null) {
            return;
        }
        if (loginEvent.isLoggedIn) {
            if (webViewJsManager != null && detailEntity != null) {
                initLoadEntity();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent recreateEvent) {
        if (recreateEvent == null) {
            return;
        }
        // Re-renders the cached HTML so a changed font category takes effect. The $FONT_SIZE
        // placeholder is replaced on every load, and nothing is reloaded until detailEntity
        // holds HTML.
        if (detailEntity == null || StringUtils.isEmpty(detailEntity.html)) {
            return;
        }
        webView.loadDataWithBaseURL(null, detailEntity.html.replace("$FONT_SIZE", FontUtils.getFontCategory(activity)), "text/html", "UTF-8", "about:blank");
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentTime = System.currentTimeMillis();
        if (detailEntity == null) {
            return;
        }
        if (!StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        readStatistics();
        if (mVideoView != null) {
            boolean playing = mVideoView.isPlaying();
            if (playing) {
                mVideoView.pause();
            }
        }
    }

    /**
     * Turns the time since the last resume into whole seconds and sends it with the played
     * fraction. For example, 95,400 ms after onResume it reports 95 seconds; integer division
     * drops the remainder.
     */
    private void readStatistics() {
        if (detailEntity == null) return;
        long read = System.currentTimeMillis() - currentTime;

        read = read / 1000;

        if (!StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJReadDurationAndPercent(activity, detailEntity.trackId, read, percent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long video = System.currentTimeMillis() - currentTime;
        video = video / 1000;
        DetailRequest.getInstance(activity).videoStatistics(false, video, detailParams.postId, null);
        EventBus.getDefault().unregister(this);
        releaseVideoView();
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        commentPresenter = new CommentPresenter(activity);
        commentPresenter.attachView(this);
        // As a lifecycle observer, the comment presenter follows this activity's lifecycle events
        // without extra calls here.
        getLifecycle().addObserver(commentPresenter);
        Intent intent = getIntent();
        if (intent != null) {
            detailParams = (DetailParams) intent.getSerializableExtra("DetailParams");
            newsItemEntity = (NewsItemEntity) intent.getSerializableExtra("newsItemEntity");
        }
        if (detailParams == null || StringUtils.isEmpty(detailParams.postId)) {
            finish();
        }
        // Drops the web loading overlay once the page reports full progress.
        webChromeClient = new BaseWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100) {
                    viewBinding.webLoadingView.setLoadSuccessLayout();
                }
            }
        };
        // The player and controller are created here but added to audioCardPlayer only when
        // getDetailResult has a payload.
        mVideoView = new VideoView(activity);
        mController = new StandardVideoController(activity);
        // On load errors and SSL errors the overlay is dismissed as well, so the body area does
        // not keep showing a spinner after a failed load.
        webViewClient = new BaseWebViewClient(activity) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                viewBinding.webLoadingView.setLoadSuccessLayout();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                viewBinding.webLoadingView.setLoadSuccessLayout();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Measures the WebView with unspecified width and height before the base class
                // finishes the page, so the view works out its content size for the current HTML.
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                webView.measure(widthMeasureSpec, heightMeasureSpec);
                super.onPageFinished(view, url);
            }
        };
    }


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        webView = viewBinding.webView;
        webViewJsManager = new WebViewJsManager(activity, webView);
        WebViewSettings.setWebViewSetting(webView);
        // Page scripts reach webViewJsManager through the global name "MediaClient".
        webView.addJavascriptInterface(webViewJsManager, "MediaClient");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Turns the cover from 0 to 359 degrees instead of 360, so the loop never shows the same
        // frame twice.
        objectAnimator = ObjectAnimator.ofFloat(viewBinding.rlCover, "rotation", 0f, 359f);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setDuration(5000L);
        viewBinding.titleView2.setThemeDark();
        // The retry button on the page loading view requests the detail again.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getDetail(detailParams.isMp, detailParams.postId, detailParams.contentType);
        });
        // The detail request always runs because its result sets up the player. The album request
        // runs in parallel, and the HTML request is needed only when the entity is not already
        // cached.
        mPresenter.getDetail(detailParams.isMp, detailParams.postId, detailParams.contentType);
        mPresenter.getAlbum(detailParams.postId);
        // A cache hit fills detailEntity at once and renders it, so the HTML request is skipped.
        if (CloudBlobApplication.nDetailEntityMap.containsKey(detailParams.postId)) {
            detailEntity = CloudBlobApplication.nDetailEntityMap.get(detailParams.postId);
            initLoadEntity();
        } else {
            mPresenter.getDetailHtml(detailParams.isMp, detailParams.postId, detailParams.contentType);
        }
        viewBinding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("xjs", "ivPlay+onClick: ====>" + viewBinding.ivPlay.getTag());
                // Embedded mode: the button toggles between pause and play, and a finished track
                // is restarted from the beginning with replay(true).
                if (!Settings.canDrawOverlays(activity)) {
                    if (mVideoView.isPlaying()) {
                        mVideoView.pause();
                    } else {
                        if (mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED) {
                            mVideoView.replay(true);
                        } else {
                            mVideoView.start();
                        }
                    }
                } else if ("audio_detail_init".equals(viewBinding.ivPlay.getTag()) || (getIntent() != null && getIntent().getBooleanExtra("isFromFlyCard", false))) {
                    // detailEntity is null until the cached entity or the HTML request fills it;
                    // until then the tap does nothing.
                    if (detailEntity == null) return;
                    Intent service = new Intent(activity, FloatingXfService.class);
                    service.putExtra("voiceList", newsItemEntity);
                    service.putExtra("entity", ClassCastUtils.newsDetailEntity2pbVoiceEntity(detailEntity));
                    activity.startService(service);
                    isClickPlayBtn = true;
                } else {
                    // Any other overlay-mode tap is forwarded to the floating service for this
                    // post as a FloatXfFunctionEvent with function code 1.
                    EventBus.getDefault().post(new FloatXfFunctionEvent(detailParams.postId, 1));
                }
            }
        });
        // One adapter holds both the section headers and the comment rows, built from the two
        // layouts given.
        commentSectionQuickAdapter = new CommentSectionQuickAdapter(R.layout.comment_header_item, R.layout.comment_item, new ArrayList<>());
        viewBinding.rvComment.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvComment.setAdapter(commentSectionQuickAdapter);
        // A long press on a row child opens the reply dialog for that row and consumes the event.
        commentSectionQuickAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            reply(position);
            return true;
        });
        // Which action runs depends on which child view of the row was tapped.
        commentSectionQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.llMoreComment) {
                getMoreComment(position);
            } else if (id == R.id.rlLike) {
                like(position);
            } else if (id == R.id.tvReply) {
                openReplyActivity(position);
            }
        });
        viewBinding.llCommentNextMore.setOnClickListener(view -> {
            // Asks for the page in pageNo; getCommentListResult increments it only after a
            // non-empty page.
            commentPresenter.getCommentList(detailParams.isMp, detailParams.postId, pageNo, pageSize);
        });
        // Draws the comment input box with rounded corners in its background colour.
        ViewUtils.setBackground(this, viewBinding.llCommentInput, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_20), 0);
        viewBinding.llCommentInput.setOnClickListener(view -> {
            // The argument picks the input mode of the reply screen: 0 for text, 1 for emoji, 2
            // for voice.
            startCommentReplyActivity(0);
        });
        viewBinding.ivEmojiComment.setOnClickListener(view -> {
            startCommentReplyActivity(1);
        });
        viewBinding.ivVoiceComment.setOnClickListener(view -> {
            startCommentReplyActivity(2);
        });
        // Does nothing until the entity is loaded; with comments closed it only shows a toast.
        viewBinding.ivCommentIcon.setOnClickListener(view -> {
            if (detailEntity == null) {
                return;
            }
            if (!detailEntity.enableComment) {
                CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                return;
            }
            // isCommentVisible also refreshes dy. When comments are visible, the view jumps back
            // to the saved position; otherwise the current offset is saved and the view scrolls
            // smoothly to the comment title.
            if (isCommentVisible()) {
                viewBinding.scrollView.scrollTo(0, scrollY);
            } else {
                scrollY = viewBinding.scrollView.getScrollY();
                viewBinding.scrollView.smoothScrollTo(0, dy);
            }
        });
        ViewUtils.setBackground(activity, viewBinding.llLike, 1, R.color.white_25, R.color.transparent_background, 24);
        // Sends the opposite of the current like flag. The flag and count change only in
        // likeResult, once the request reports success.
        viewBinding.llLike.setOnClickListener(view -> {
            if (detailEntity == null) {
                return;
            }
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
        });
        // Does the same as the like button above, for the icon in the bottom bar.
        viewBinding.ivBottomLikeIcon.setOnClickListener(view -> {
            if (detailEntity == null) {
                return;
            }
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
        });
        // Unlike liking, collecting checks login here and opens one-click login instead of sending
        // the request.
        viewBinding.llCollect.setOnClickListener(view -> {
            if (detailEntity == null) {
                return;
            }
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                return;
            }
            mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
        });
        viewBinding.titleView2.setOnMoreBtnClickListener(view -> {
            share();
        });
        viewBinding.llShare.setOnClickListener(view -> share());

        viewBinding.ivShareWeibo.setOnClickListener(view -> {
            shareThird(SinaWeibo.NAME);
        });
        viewBinding.ivShareWeiXin.setOnClickListener(view -> {
            shareThird(Wechat.NAME);
        });
        viewBinding.ivShareWechatMoments.setOnClickListener(view -> {
            shareThird(WechatMoments.NAME);
        });
        viewBinding.ivSharePoster.setOnClickListener(view -> {
            sharePoster();
        });
        // The title bar's "next" button and a load-more pull at the bottom both open the next
        // item.
        viewBinding.titleView2.setOnNextClickListener(view -> {
            openNextActivity();
        });
        // Pull-to-refresh is off and load-more never fires on its own, so only a deliberate pull
        // at the bottom opens the next item.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                openNextActivity();
            }
        });
        // The first comment page is requested as soon as the view is ready, alongside the detail
        // requests.
        commentPresenter.getCommentList(detailParams.isMp, detailParams.postId, pageNo, pageSize);
        // The seek-bar listener depends on the playback mode. In embedded mode, releasing the
        // thumb seeks mVideoView directly; in overlay mode the new position goes to the floating
        // service.
        if (!Settings.canDrawOverlays(activity)) {
            viewBinding.mVideoProgress.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {

                    if (fromUser) {
                        // totalDuration is held in seconds, so this gives seconds: with 300 s and
                        // a max of 1000, progress 500 maps to 150. The label below scales it to
                        // milliseconds for formatting.
                        long newPosition = (totalDuration * progress) / viewBinding.mVideoProgress.getMax();
                        // While the thumb moves, only the drawn label changes; playback moves when
                        // the touch ends.
                        viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
                            return PlayerUtils.stringForTime((int) (newPosition * 1000)) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000);
                        });
                    }
                }

                @Override
                public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

                    // For example, with totalDuration 240 and progress 250 out of a max of 1000
                    // this gives 60, and the player seeks to 60,000 ms.
                    long newPosition = (totalDuration * seekBar.getProgress()) / viewBinding.mVideoProgress.getMax();
                    mVideoView.seekTo(newPosition * 1000);
                }
            });
        } else {
            // In overlay mode this screen counts as already handed to the floating service.
            isClickPlayBtn = true;
            viewBinding.mVideoProgress.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {

                    if (fromUser) {
                        long newPosition = (totalDuration * progress) / viewBinding.mVideoProgress.getMax();
                        viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
                            return PlayerUtils.stringForTime((int) (newPosition * 1000)) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000);
                        });
                    }
                }

                @Override
                public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

                    long newPosition = (totalDuration * seekBar.getProgress()) / viewBinding.mVideoProgress.getMax();
                    // The event carries milliseconds and the post's id, so the service can tell
                    // which item the seek is for.
                    EventBus.getDefault().post(new FloatXfProgressEvent(detailParams.postId, (long) (newPosition * 1000)));
                }
            });
        }
        // The page view is logged here only when the entity came from the cache; otherwise
        // detailEntity is still null at this point.
        if (detailEntity != null) {
            MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV, detailEntity.mp ? detailEntity.mpUserId : AccountUtils.getUserId(activity), detailEntity.postId);
        }
    }

    /**
     * Opens the item named by nextPubMedia in place of this screen. It marks that item as read,
     * posts a ReadEvent and finishes this activity. With no next item, it shows a "bottom reached"
     * toast and ends the load-more spinner.
     */
    public void openNextActivity() {
        if (detailEntity == null) {
            return;
        }
        if (detailEntity.nextPubMedia != null && detailEntity.nextPubMedia.postId != null && detailEntity.nextPubMedia.contentType != null) {
            DetailParams detailParams = new DetailParams();
            detailParams.url = detailEntity.nextPubMedia.url;
            detailParams.postId = detailEntity.nextPubMedia.postId;
            // The next item takes the mp flag of the current entity, not of the launch parameters.
            detailParams.isMp = detailEntity.mp;
            //eqxiu 和h5 的数据类型吻合
            detailParams.contentType = "eqxiu".equals(detailEntity.nextPubMedia.contentType) ? "h5" : detailEntity.nextPubMedia.contentType;
            // The preference key is the postId followed by "isRed", set to true for the item about
            // to open.
            SharedPreferencesHelper.getInstance(activity).saveKey(detailParams.postId + "isRed", true);
            EventBus.getDefault().post(new ReadEvent(detailParams.postId));
            // Album items open at cposition -1, the same value used for album-row clicks in
            // getAlbumResult.
            if ("audio_album".equals(detailParams.contentType)) {
                detailParams.cposition = -1;
            }
            Intent data = new Intent();
            data.putExtra("newsItemEntity", newsItemEntity);
            ActivityUtils.startDetailActivity(activity, data, detailParams);
            // Plays the exit animation with no enter animation before this screen finishes.
            overridePendingTransition(0, R.anim.slide_top_go_gone);
            finish();
        } else {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * getLocalVisibleRect returns true when any part of the comment list is on screen; it
     * overwrites bounds with the visible part. getY runs first so that dy is current for the
     * scroll that follows.
     */
    private boolean isCommentVisible() {
        Rect bounds = new Rect();
        viewBinding.scrollView.getHitRect(bounds);
        getY();
        if (viewBinding.rvComment.getLocalVisibleRect(bounds)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the comment title's window y minus the status bar height in dy. For example, a title
     * at y 1400 with a 60 px status bar gives a scroll target of 1340.
     */
    private void getY() {
        int[] location = new int[2];
        viewBinding.tvComment.getLocationInWindow(location);
        dy = location[1] - StatusBarHelper.getStatusBarHeight(activity);
    }

    //订阅音频事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PbVoiceEntity entity) {
        // Applies only in overlay mode. For this post it enables the seek bar and sends drag
        // results to the service; for any other post it shows zero times, moves the bar to 1,
        // disables it and installs a listener that ignores input.
        if (entity == null) {
            return;
        }
        if (!Settings.canDrawOverlays(activity)) {
            return;
        }
        // The entity's postId is compared with equals, so the event must carry a postId.
        if (!StringUtils.isEmpty(detailParams.postId) && entity.postId.equals(detailParams.postId)) {
            isClickPlayBtn = true;
            viewBinding.mVideoProgress.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {

                    if (fromUser) {
                        long newPosition = (totalDuration * progress) / viewBinding.mVideoProgress.getMax();
                        viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
                            return PlayerUtils.stringForTime((int) (newPosition * 1000)) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000);
                        });
                    }
                }

                @Override
                public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

                    long newPosition = (totalDuration * seekBar.getProgress()) / viewBinding.mVideoProgress.getMax();
                    EventBus.getDefault().post(new FloatXfProgressEvent(detailParams.postId, (long) (newPosition * 1000)));
                }
            });
            viewBinding.mVideoProgress.setEnabled(true);
        } else {
            viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
                return PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime(0);
            });
            viewBinding.mVideoProgress.setProgress(1);
            viewBinding.mVideoProgress.setEnabled(false);
            // The listener that does nothing replaces the one that posted seeks, so drags cannot
            // reach the service for the wrong item.
            viewBinding.mVideoProgress.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudiosXfProgressEvent event) {
        if (event == null) {
            return;
        }
        if (event.postId != null && event.postId.equals(detailParams.postId)) {
            isClickPlayBtn = true;
            final int duration = (int) event.duration;
            final int position = (int) event.position;
            // A duration of 0 disables the bar and leaves both progress and percent where they
            // were.
            if (duration > 0) {
                viewBinding.mVideoProgress.setEnabled(true);
                int pos = (int) (position * 1.0 / duration * viewBinding.mVideoProgress.getMax());
                percent = (float) pos / viewBinding.mVideoProgress.getMax();
                viewBinding.mVideoProgress.setProgress(pos);
            } else {
                viewBinding.mVideoProgress.setEnabled(false);
            }
            if (isClickPlayBtn) {
                viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
                    // position is already in milliseconds, so it is formatted as it is, while
                    // totalDuration is scaled by 1000.
                    return PlayerUtils.stringForTime((int) position) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000);
                });

            }
        } else {
            // Progress for another post resets this screen's label and puts the bar back to 1.
            viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
                return PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000);
            });
            viewBinding.mVideoProgress.setProgress(1);
        }
    }

    //音频切换时播放状态订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlyCardStateEvent eventBusBack) {
        Log.d("xjs", "onMessageEvent: FlyCardStateEvent===============>");
        switch (eventBusBack.newsItemEntity.contentType) {
            case "article":
                viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_play);
                viewBinding.ivPlay.setTag("audio_detail_init");
                stopCoverAnimation();
                viewBinding.ivBackWard.setColorFilter(Color.parseColor("#BF858687"));
                viewBinding.ivForWard.setColorFilter(Color.parseColor("#BF858687"));
                viewBinding.audioDetailSpeed.setColorFilter(Color.parseColor("#858687"));
                canShowSpeed = false;
                break;
            case "audio":
                Log.d("xjs", "onMessageEvent: FlyCardStateEvent===AUDIO===========111====>");
                if (!StringUtils.isEmpty(eventBusBack.newsItemEntity.postId) && eventBusBack.newsItemEntity.postId.equals(detailParams.postId)) {
                    Log.d("xjs", "onMessageEvent: FlyCardStateEvent===AUDIO============222===>");

                    // Idle states are ignored and the controls stay as they are.
                    if (eventBusBack.state == VideoView.STATE_IDLE) {
                        return;
                    } else {
                        Log.d("xjs", "onMessageEvent: FlyCardStateEvent=======event.state========>" + eventBusBack.state);
                        isClickPlayBtn = true;
                        if (VideoView.STATE_PLAYING == eventBusBack.state) {
                            viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_pause);
                            viewBinding.ivPlay.setTag("audio_detail_pause");
                            startCoverAnimation();
                        } else if (VideoView.STATE_PAUSED == eventBusBack.state) {
                            viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_play);
                            viewBinding.ivPlay.setTag("audio_detail_play");
                            pauseCoverAnimation();
                        }
                        // A colour filter of 0 is fully transparent, so the seek icons show in
                        // their own colours again.
                        viewBinding.ivBackWard.setColorFilter((0));
                        viewBinding.ivForWard.setColorFilter((0));
                        viewBinding.audioDetailSpeed.setColorFilter(Color.parseColor("#FFFFFF"));
                        canShowSpeed = true;
                    }
                } else {
                    viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_play);
                    viewBinding.ivPlay.setTag("audio_detail_init");
                    stopCoverAnimation();
                    viewBinding.ivBackWard.setColorFilter(Color.parseColor("#BF858687"));
                    viewBinding.ivForWard.setColorFilter(Color.parseColor("#BF858687"));
                    viewBinding.audioDetailSpeed.setColorFilter(Color.parseColor("#858687"));
                    canShowSpeed = false;
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubscribeEvent eventBusBack) {
        if (eventBusBack == null) return;
        if (itemAlbumAdapter != null) {
            List<TrackEntity> data = itemAlbumAdapter.getData();
            if (data == null || data.size() == 0) {
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                TrackEntity trackEntity = data.get(i);
                if (!TextUtils.isEmpty(eventBusBack.id)) {
                    if (eventBusBack.id.equals(trackEntity.postUid)) {
                        trackEntity.subscribed = eventBusBack.isSubscribe;
                        itemAlbumAdapter.setData(i, trackEntity);
                    }
                }
            }
        }

    }


    @Override
    public void getAlbumResult(int code, List<TrackEntity> entities) {
        if (entities == null || entities.size() == 0) return;
        itemAlbumAdapter = new ItemAlbumAdapter(R.layout.audio_detail_album_item);
        viewBinding.rvAlbum.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvAlbum.setAdapter(itemAlbumAdapter);
        itemAlbumAdapter.setList(entities);
        itemAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            DetailParams params = new DetailParams();
            params.postId = entities.get(position).postUid;
            params.contentType = "audio_album";
            params.cposition = -1;
            ActivityUtils.startDetailActivity(activity, new Intent().putExtra("c_uid", entities.get(position).postUid), params);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatXfCloseEvent eventBusBack) {
        viewBinding.ivPlay.setTag("audio_detail_init");
        viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_play);
        viewBinding.ivBackWard.setColorFilter((0));
        viewBinding.ivForWard.setColorFilter((0));
        viewBinding.audioDetailSpeed.setColorFilter(Color.parseColor("#FFFFFF"));
        canShowSpeed = true;
        viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
            return PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000);
        });
        viewBinding.mVideoProgress.setProgress(1);
        stopCoverAnimation();
    }


    @Override
    public void getDetailResult(int code, NewsDetailEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.nextPubMedia != null && !StringUtils.isEmpty(entity.nextPubMedia.postId)) {
            // The guide dialog appears only when a next item exists.
            GuideHelper.showDetailNewsGuideDialog(activity);
        }
        // coverUrl stays empty when the style has no data, and is handed to the controller view
        // like that.
        String coverUrl = "";
        if (entity.style != null && entity.style.data != null && entity.style.data.size() > 0) {
            coverUrl = entity.style.data.get(0).thumb;
            Glide.with(activity).load(coverUrl).placeholder(R.mipmap.icon_default_audio_detail_cover).error(R.mipmap.icon_default_audio_detail_cover).into(viewBinding.cover);
            // The same image also becomes the background of audioDetailFbg; the placeholder and
            // the error image take its place while it loads or if it fails.
            Glide.with(this).load(coverUrl).placeholder(R.mipmap.icon_default_audio_detail_cover).error(R.mipmap.icon_default_audio_detail_cover).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    viewBinding.audioDetailFbg.setBackground(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
        ///AI声明
        viewBinding.llAiWarning.setVisibility(entity.selfDeclaration == 1 ? View.VISIBLE : View.GONE);
        if (entity.payload == null) {
            return;
        }
        // The old player is released and its controls are dropped before the new payload is
        // attached, so the listener and the controller are added to a player that is starting
        // over.
        releaseVideoView();
        mController.removeAllControlComponent();
        // payload is known to be set here, so it is dereferenced directly.
        AudioDetailControllerView audioDetailControllerView = new AudioDetailControllerView(this, entity, entity.payload.length);
        audioDetailControllerView.setCover(coverUrl);
        mController.addControlComponent(audioDetailControllerView);
        mVideoView.addOnStateChangeListener(this);
        // The player view stays invisible; the cover, the needle and the seek bar are this
        // screen's visible player.
        mVideoView.setVisibility(View.INVISIBLE);
        mVideoView.setVideoController(mController);
        mVideoView.setUrl(entity.payload.url);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
        // A view can have only one parent, so the player is detached before it is added to
        // audioCardPlayer.
        Utils.removeViewFormParent(mVideoView);
        viewBinding.audioCardPlayer.addView(mVideoView);
        totalDuration = entity.payload != null ? (int) entity.payload.length : 0;
        viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
            return PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000);
        });
        viewBinding.mVideoProgress.setProgress(1);
        // Overlay mode sends function code 6 to the service. Embedded mode seeks back 15 s and
        // stops at 0: from 40,000 ms it goes to 25,000, from 9,000 to 0. A paused player is then
        // resumed.
        viewBinding.ivBackWard.setOnClickListener(view -> {
            if (Settings.canDrawOverlays(activity)) {
                EventBus.getDefault().post(new FloatXfFunctionEvent(detailParams.postId, 6));
            } else {
                if (mVideoView != null) {
                    mVideoView.seekTo(mVideoView.getCurrentPosition() - 15 * 1000 >= 0 ? mVideoView.getCurrentPosition() - 15 * 1000 : 0);
                    if (!mVideoView.isPlaying()) {
                        mVideoView.resume();
                    }
                }
            }
        });
        viewBinding.ivForWard.setOnClickListener(view -> {
            // Overlay mode sends function code 7. Embedded mode seeks 15 s forward, capped at the
            // payload end: with a length of 120, 110,000 ms would go to 120,000.
            if (Settings.canDrawOverlays(activity)) {
                EventBus.getDefault().post(new FloatXfFunctionEvent(detailParams.postId, 7));
            } else {
                if (mVideoView != null) {
                    // Seeks forward 15 s, clamped to the payload length converted to milliseconds.
                    // This reads this result's entity.
                    mVideoView.seekTo((mVideoView.getCurrentPosition() + 15 * 1000) > entity.payload.length * 1000L ? entity.payload.length * 1000L : mVideoView.getCurrentPosition() + 15 * 1000);
                    if (!mVideoView.isPlaying()) {
                        mVideoView.resume();
                    }
                }
            }
        });
        viewBinding.audioDetailSpeed.setColorFilter(Color.parseColor("#FFFFFF"));
        viewBinding.speedDialogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        speedAdapter = new AudiosSpeedAdapter(R.layout.audios_speed_item);
        viewBinding.speedDialogRecyclerView.setAdapter(speedAdapter);
        // The saved speed defaults to 0. String.valueOf of a float gives text such as "1.5" or
        // "1.0", which setSpeedIcon matches. The default "0.0" matches no case and no dialog row,
        // so the icon keeps its image.
        Float speedValue = SharedPreferencesHelper.getInstance(activity).getKeyFloatValue("xf_play_speed", 0F);
        currentSpeedEntity = new TrackEntity(speedValue + "X", true);
        setSpeedIcon(String.valueOf(speedValue));
        // Marks only the tapped row as selected and strips the "X": "1.25X" becomes 1.25. It sends
        // that speed to the floating service with code 8, applies it to the embedded player and
        // updates the icon.
        speedAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentSpeedEntity = speedAdapter.getData().get(position);
            for (int i = 0; i < speedAdapter.getData().size(); i++) {
                if (i != position) {
                    speedAdapter.getData().get(i).isSelected = false;
                } else {
                    speedAdapter.getData().get(i).isSelected = true;
                }
            }
            speedAdapter.notifyDataSetChanged();
            String speed = speedAdapter.getData().get(position).title.replace("X", "");
            EventBus.getDefault().post(new FloatXfFunctionEvent(8, Float.parseFloat(speed)));
            if (mVideoView != null) {
                mVideoView.setSpeed(Float.parseFloat(speed));
            }
            setSpeedIcon(speed);
        });
        // Each opening rebuilds the rows from speedList and selects the one whose label equals the
        // current title, then slides the dialog in. The dialog stays shut while canShowSpeed is
        // false.
        viewBinding.audioDetailSpeed.setOnClickListener(view -> {
            if (canShowSpeed) {
                speedEntityList.clear();
                for (int i = 0; i < speedList.length; i++) {
                    TrackEntity speedEntity = new TrackEntity();
                    speedEntity.title = speedList[i];
                    if (speedList[i].equals(currentSpeedEntity.title)) {
                        speedEntity.isSelected = true;
                    } else {
                        speedEntity.isSelected = false;
                    }
                    speedEntityList.add(speedEntity);
                }
                speedAdapter.getData().clear();
                speedAdapter.setList(speedEntityList);
                viewBinding.llSpeedDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_entry_from_bottom));
                viewBinding.llSpeedDialog.setVisibility(View.VISIBLE);
            }
        });
        // Both close controls run the same exit animation and hide the dialog.
        viewBinding.llSpeedDialogClose.setOnClickListener(view -> {
            viewBinding.llSpeedDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_exit_from_top_self));
            viewBinding.llSpeedDialog.setVisibility(View.GONE);
        });
        viewBinding.speedDialogClose.setOnClickListener(view -> {
            viewBinding.llSpeedDialogShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_exit_from_top_self));
            viewBinding.llSpeedDialog.setVisibility(View.GONE);
        });
        // The tag is reset before the start logic below, so the overlay-mode check right after it
        // sees "init".
        viewBinding.ivPlay.setTag("audio_detail_init");
        if (!Settings.canDrawOverlays(activity)) {
            // Embedded mode starts the new player unless the screen was opened by album playback,
            // which skips the automatic start.
            if (getIntent() == null || !getIntent().getBooleanExtra("isFromAudioAlbumPlay", false)) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    if (mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED) {
                        mVideoView.replay(true);
                    } else {
                        mVideoView.start();
                    }
                }
            }
        } else if ("audio_detail_init".equals(viewBinding.ivPlay.getTag())) {
            // Unless opened by album playback, the floating service gets the item list and this
            // entity converted to a PbVoiceEntity, and playback counts as handed over.
            if (getIntent() == null || !getIntent().getBooleanExtra("isFromAudioAlbumPlay", false)) {
                Intent service = new Intent(activity, FloatingXfService.class);
                service.putExtra("voiceList", newsItemEntity);
                service.putExtra("entity", ClassCastUtils.newsDetailEntity2pbVoiceEntity(entity));
                activity.startService(service);
                isClickPlayBtn = true;
            }
        } else {
            Log.d("xjs", "getDetailResult: -----------55555555555555555------------->");
            EventBus.getDefault().post(new FloatXfFunctionEvent(detailParams.postId, 1));
        }
    }

    void setSpeedIcon(String speed) {
        // The white tint is applied first, so a speed with no matching case keeps its current
        // image but still turns white.
        viewBinding.audioDetailSpeed.setColorFilter(Color.parseColor("#FFFFFF"));
        switch (speed) {
            case "2.0":
                viewBinding.audioDetailSpeed.setImageResource(R.mipmap.audios_player_speed200);
                break;
            case "1.5":
                viewBinding.audioDetailSpeed.setImageResource(R.mipmap.audios_player_speed150);
                break;
            case "1.25":
                viewBinding.audioDetailSpeed.setImageResource(R.mipmap.audios_player_speed125);
                break;
            case "1.0":
                viewBinding.audioDetailSpeed.setImageResource(R.mipmap.audios_player_speed100);
                break;
            case "0.75":
                viewBinding.audioDetailSpeed.setImageResource(R.mipmap.audios_player_speed075);
                break;
            case "0.5":
                viewBinding.audioDetailSpeed.setImageResource(R.mipmap.audios_player_speed050);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1112) {
            if (!Settings.canDrawOverlays(this)) {
                CustomToastUtils.show(this, R.string.authorization_fail);
            } else {
                CustomToastUtils.show(this, R.string.authorization_successful);
                Intent service = new Intent(activity, FloatingXfService.class);
                service.putExtra("voiceList", newsItemEntity);
                service.putExtra("entity", ClassCastUtils.newsDetailEntity2pbVoiceEntity(detailEntity));
                activity.startService(service);
                isClickPlayBtn = true;
            }
        }
    }

    void startCoverAnimation() {
        // The needle turns from -1 to 10 degrees in 300 ms about its top-right corner (x pivot at
        // the right edge, y pivot at the top) and stays there because fillAfter keeps the last
        // frame.
        Animation animation = new RotateAnimation(-1, 10, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new android.view.animation.LinearInterpolator());//LinearInterpolator为匀速效果，Accelerateinterpolator为加速效果、Decelerateinterpolator为减速效果
        animation.setDuration(300);//设置动画持续时间
        animation.setFillAfter(true);
        viewBinding.needle.startAnimation(animation);
        objectAnimator.start();
    }

    void pauseCoverAnimation() {
        // The needle moves back from 10 to -1 degrees, and pausing the animator keeps the cover at
        // its current angle.
        Animation animation = new RotateAnimation(10, -1, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new android.view.animation.LinearInterpolator());//LinearInterpolator为匀速效果，Accelerateinterpolator为加速效果、Decelerateinterpolator为减速效果
        animation.setDuration(300);//设置动画持续时间
        animation.setFillAfter(true);
        viewBinding.needle.startAnimation(animation);
        objectAnimator.pause();
    }

    void stopCoverAnimation() {
        // Does nothing unless the animator is active. It cancels the animator, sets the cover
        // straight and moves the needle back in 1 ms so that it snaps into place.
        if (objectAnimator.isRunning() || objectAnimator.isStarted() || objectAnimator.isPaused()) {
            objectAnimator.cancel();
            viewBinding.rlCover.setRotation(0);
            Animation animation = new RotateAnimation(10, -1, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setInterpolator(new android.view.animation.LinearInterpolator());//LinearInterpolator为匀速效果，Accelerateinterpolator为加速效果、Decelerateinterpolator为减速效果
            animation.setDuration(1);//设置动画持续时间
            animation.setFillAfter(true);
            viewBinding.needle.startAnimation(animation);
        }
    }

    private void releaseVideoView() {
        // The player is created in initData, so this mostly guards calls made when setup never got
        // that far.
        if (mVideoView == null) {
            return;
        }
        mVideoView.release();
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

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        long newPosition = (mVideoView.getDuration() * seekBar.getProgress()) / viewBinding.mVideoProgress.getMax();
        mVideoView.seekTo((int) newPosition);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long newPosition = (mVideoView.getDuration() * progress) / viewBinding.mVideoProgress.getMax();
            viewBinding.mCurrTime.setText(PlayerUtils.stringForTime((int) newPosition));
            viewBinding.mVideoProgress.setSongTimeCallBack(new SeekBarAndText.SongTimeCallBack() {
                @Override
                public String getDrawText() {
                    return PlayerUtils.stringForTime((int) newPosition) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000);
                }
            });
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }


    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                // In the idle state the player view is taken out of its container.
                Utils.removeViewFormParent(mVideoView);
                viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_pause);
                break;
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
                viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_pause);
                startCoverAnimation();
                break;
            case VideoView.STATE_PAUSED:
                viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_play);
                pauseCoverAnimation();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                viewBinding.ivPlay.setImageResource(R.mipmap.audio_detail_play);
                viewBinding.mVideoProgress.setProgress(0);
                viewBinding.mVideoProgress.setSecondaryProgress(0);
                viewBinding.mVideoProgress.setSongTimeCallBack(new SeekBarAndText.SongTimeCallBack() {
                    @Override
                    public String getDrawText() {
                        return "00:00" + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000);
                    }
                });
                stopCoverAnimation();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudioDetailProgressEvent eventBusBack) {
        if (eventBusBack == null) {
            return;
        }
        if (eventBusBack.postId != null && eventBusBack.postId.equals(detailParams.postId)) {
            final int duration = (int) eventBusBack.duration;
            final int position = (int) eventBusBack.position;
            if (duration > 0) {
                viewBinding.mVideoProgress.setEnabled(true);
                int pos = (int) (position * 1.0 / duration * viewBinding.mVideoProgress.getMax());
                viewBinding.mVideoProgress.setProgress(pos);
            } else {
                viewBinding.mVideoProgress.setEnabled(false);
            }
            int percent = mVideoView.getBufferedPercentage();
            // A buffer of 95% or more fills the secondary bar completely; below that it uses
            // percent × 10, so 40% gives 400.
            if (percent >= 95) {
                viewBinding.mVideoProgress.setSecondaryProgress(viewBinding.mVideoProgress.getMax());
            } else {
                viewBinding.mVideoProgress.setSecondaryProgress(percent * 10);
            }
            viewBinding.mTotalTime.setText(PlayerUtils.stringForTime((int) duration));
            viewBinding.mCurrTime.setText(PlayerUtils.stringForTime((int) position));
            viewBinding.mVideoProgress.setSongTimeCallBack(new SeekBarAndText.SongTimeCallBack() {
                @Override
                public String getDrawText() {
                    return PlayerUtils.stringForTime((int) position) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000);
                }
            });
        }
    }


    //初始化信息
    void initLoadEntity() {
        // The caller must set detailEntity first. The HTML renders with the current font category
        // in place of $FONT_SIZE, and an empty body leaves the WebView untouched.
        if (!StringUtils.isEmpty(detailEntity.html)) {
            webView.loadDataWithBaseURL(null, detailEntity.html.replace("$FONT_SIZE", FontUtils.getFontCategory(activity)), "text/html", "UTF-8", "about:blank");
        }
        // Like and collect state and posters are fetched each time the entity is shown, including
        // after a login.
        getLikeState(detailEntity);
        getPoster();
        // With hot recommendations, that block gets rounded top corners; without them it is hidden
        // and the comment block gets those corners.
        if (detailEntity.hotContents != null && detailEntity.hotContents.size() > 0) {
            viewBinding.detailHotRecommendView.setVisibility(View.VISIBLE);
            ViewUtils.setBackground(this, viewBinding.detailHotRecommendView, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_6), getResources().getDimensionPixelSize(R.dimen.qb_px_6), 0, 0, 0);
            viewBinding.detailHotRecommendView.bindData(detailEntity.hotContents);
        } else {
            viewBinding.detailHotRecommendView.setVisibility(View.GONE);
            ViewUtils.setBackground(this, viewBinding.rlComment, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_6), getResources().getDimensionPixelSize(R.dimen.qb_px_6), 0, 0, 0);
        }
        if (detailEntity.enableComment) {
            viewBinding.tvSendComment.setHint(R.string.send_comment);
            viewBinding.ivEmojiComment.setVisibility(View.VISIBLE);
            viewBinding.ivVoiceComment.setVisibility(View.VISIBLE);
            viewBinding.rlComment.setVisibility(View.VISIBLE);
        } else {
            // With comments closed, the input shows a centred closed hint, the emoji and voice
            // buttons and the comment section are hidden, and the count texts are blanked.
            viewBinding.tvSendComment.setHint(R.string.comment_close);
            viewBinding.tvSendComment.setGravity(Gravity.CENTER);
            viewBinding.ivEmojiComment.setVisibility(View.GONE);
            viewBinding.ivVoiceComment.setVisibility(View.GONE);
            viewBinding.rlComment.setVisibility(View.GONE);
            viewBinding.tvCommentCount.setText("    ");
            viewBinding.tvCommentNum.setText("");
        }
        viewBinding.tvRecordChannel.bindData(detailEntity);
        // Same duration setup as in getDetailResult, so the label is right even before that result
        // arrives.
        totalDuration = detailEntity.payload != null ? (int) detailEntity.payload.length : 0;
        viewBinding.mVideoProgress.setSongTimeCallBack(() -> {
            return PlayerUtils.stringForTime(0) + "/" + PlayerUtils.stringForTime((int) totalDuration * 1000);
        });
        viewBinding.mVideoProgress.setProgress(1);
        // Without a next item, the title's next button hides and load-more is turned off, so
        // pulling at the bottom no longer opens anything.
        if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            viewBinding.titleView2.showNextView();
        } else {
            viewBinding.titleView2.hideNextView();
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        }
    }


    @Override
    public void getDetailHtmlResult(int code, NewsDetailEntity newsDetailEntity) {
        if (newsDetailEntity == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        }
        detailEntity = newsDetailEntity;
        initLoadEntity();
        viewBinding.loadingView.setLoadSuccessLayout();
    }


    //判断点赞、收藏状态
    private void getLikeState(NewsDetailEntity entity) {
        JSONObject param = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("content_type", entity.contentType);
        object.put("uid", entity.postId);
        array.add(object);
        param.put("contents", array);
        String url = detailParams.isMp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related";
        CloudBlobRequest.getInstance().postJsonData(url, param.toJSONString(), String.class, new CmsSubscriber<String>(activity) {

            @Override
            public void onSuccess(String json) {
                if (JSON.parseObject(json).getIntValue("code") == 0) {
                    UserRelated userRelated = UserRelated.createUserRelatedFromJson(JSON.parseObject(json).getJSONObject("data").getJSONArray("contents").getJSONObject(0));
                    entity.isLiked = userRelated.isLike;
                    // The style methods read detailEntity, so they show these flags only because
                    // initLoadEntity passes detailEntity itself.
                    setLikeStyle();
                    entity.isCollection = userRelated.isCollect;
                    setCollectStyle();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void setLikeStyle() {
        // A count of 0 or less shows no number; the bottom bar gets blank spaces instead of an
        // empty string.
        if (detailEntity.likeCount > 0) {
            viewBinding.tvZan.setText(detailEntity.likeCount + "");
            viewBinding.tvBottomLikeCount.setText(detailEntity.likeCount + "");
        } else {
            viewBinding.tvZan.setText("");
            viewBinding.tvBottomLikeCount.setText("    ");
        }
        // Liked state colours the bottom count with the theme colour and switches both icons to
        // red.
        viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like_white);
        viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
    }

    private void setCollectStyle() {
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect);
        }
    }


    @Override
    public void likeResult(boolean success, TaskTip task) {
        if (success) {
            // The flag and the count change only when the request succeeded.
            detailEntity.isLiked = !detailEntity.isLiked;
            if (detailEntity.isLiked) {
                detailEntity.likeCount++;
                MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_LIKE, detailEntity.mp ? detailEntity.mpUserId : AccountUtils.getUserId(activity), detailEntity.postId);
            } else {
                detailEntity.likeCount--;
            }
        }
        setLikeStyle();
        AnimationUtil.scale(viewBinding.ivLikeIcon);
    }


    @Override
    public void collectResult(boolean success, TaskTip task) {
        if (success) {
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        AnimationUtil.scale(viewBinding.ivCollectIcon);
        setCollectStyle();
    }


    private void openReplyActivity(int position) {
        // Replying needs a login and open comments. A reply to a top-level comment (type 0) is
        // sent as type 1, a reply to anything else as type 2.
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity data = commentSection.comment;
        CommentEntity commentEntity = createParam(data);
        Intent intent = new Intent(activity, ReplyCommentActivity.class);
        if (data.commentType == 0) {
            commentEntity.commentType = 1;
        } else {
            commentEntity.commentType = 2;
        }
        intent.putExtra("CommentEntity", commentEntity);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }


    private CommentEntity createParam(CommentEntity data) {
        // Builds the reply target from this post's ids and the replied comment's gid, alias and
        // user; commentType starts at 0 and the caller overrides it.
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.commentType = 0;
        commentEntity.contentId = detailParams.postId;
        commentEntity.trackId = detailEntity.trackId;
        commentEntity.isMp = detailParams.isMp;
        commentEntity.gid = data.gid;
        commentEntity.alias = data.alias;
        commentEntity.user = data.user;
        return commentEntity;
    }


    private void like(int position) {
        // Asks for the opposite of the comment's current star. The row changes only when
        // likeResult with a position reports success.
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity data = commentSection.comment;
        boolean isLike = !data.star;
        commentPresenter.like(detailParams.isMp, isLike, data.gid, detailParams.postId, position);
    }


    private void reply(int position) {
        // Dialogs need a live window, so nothing shows while the activity is finishing or
        // destroyed. The comment is stamped with this post's id and mp flag first.
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity data = commentSection.comment;
        if (!isFinishing() && !isDestroyed()) {
            data.isMp = detailEntity.mp;
            data.contentId = detailEntity.postId;
            new ReplyDialog(activity, data).setCanComment(detailEntity.enableComment).show();
        }
    }


    private void getMoreComment(int position) {
        // Only one sub-comment request runs at a time; the row position comes back with the result
        // so the replies go under the right comment.
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity comment = commentSection.comment;
        if (isSubCommentListLoading) return;
        isSubCommentListLoading = true;
        commentPresenter.getSubCommentList(detailParams.isMp, detailParams.postId, comment.gid, subPageNo, subPageSize, position);
    }


    @Override
    public void getCommentListResult(CommentDetailEntity data) {
        viewBinding.loadingView.setLoadSuccessLayout();
        if (data == null || (data.comments == null || data.comments.size() == 0)) {
            if (pageNo == 1) {
                viewBinding.commentLoading.setLoadViewStyle(LoadingView.Type.COMMENT);
                viewBinding.commentLoading.setLoadClickListener(type -> {
                    startCommentReplyActivity(0);
                });
            }
            return;
        }
        for (CommentSection commentSection : data.sections) {
            CommentEntity comment = commentSection.comment;
            comment.trackId = detailEntity.trackId;
        }
        if (pageNo == 1) {
            commentSectionQuickAdapter.setList(data.sections);
        } else {
            commentSectionQuickAdapter.addData(data.sections);
        }
        mList.addAll(data.comments);
        // The "more" row hides once every comment is loaded. With a count of 35 and pages of 20,
        // it shows after page 1 (20) and hides after page 2 (35).
        if (mList.size() == data.count) {
            viewBinding.llCommentNextMore.setVisibility(View.GONE);
        } else {
            viewBinding.llCommentNextMore.setVisibility(View.VISIBLE);
        }
        // The header text and the totals are set only from the first page.
        if (pageNo == 1) {
            if (data.total == 0) {
                viewBinding.tvComment.setText(getString(R.string.comment));
                viewBinding.tvCommentCount.setText("    ");
            } else {
                viewBinding.commentLoading.setLoadSuccessLayout();
                viewBinding.tvCommentCount.setText(Common.friendlyPv(data.total));
                viewBinding.tvComment.setText(getString(R.string.comment));
                viewBinding.tvCommentNum.setText("(" + Common.friendlyPv(data.total) + ")");

            }
            viewBinding.tvComment.getPaint().setFakeBoldText(true);
        }
        pageNo++;
    }


    @Override
    public void getSubCommentListResult(CommentDetailEntity data, int position) {
        isSubCommentListLoading = false;
        if (data == null || data.comments == null || data.comments.size() == 0) {
            return;
        }
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        commentSection.isExpand = true;
        commentSectionQuickAdapter.notifyItemChanged(position);
        for (CommentSection commentSection2 : data.sections) {
            CommentEntity comment = commentSection2.comment;
            comment.trackId = detailEntity.trackId;
        }
        commentSectionQuickAdapter.addData(position + 1, data.sections);
        // This listener is removed once it has found the pack-up row.
        viewBinding.rvComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            if (!isPackingUp) {
                // With the parent at 4 and 3 replies inserted at 5–7, the pack-up row is looked up
                // at 7. It stays null until that row is laid out, and then the listener removes
                // itself.
                LinearLayout llPackUp = (LinearLayout) commentSectionQuickAdapter.getViewByPosition(position + data.sections.size(), R.id.llPackUp);
                if (llPackUp != null) {
                    viewBinding.rvComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    llPackUp.setVisibility(View.VISIBLE);
                    TextView tvPackUp = (TextView) commentSectionQuickAdapter.getViewByPosition(position + data.sections.size(), R.id.tvPackUp);
                    if (tvPackUp != null)
                        tvPackUp.setOnClickListener(view -> {
                            isPackingUp = true;
                            llPackUp.setVisibility(View.GONE);
                            commentSectionQuickAdapter.getItem(position).isExpand = false;
                            commentSectionQuickAdapter.notifyDataSetChanged();
                            // Removes from the last reply back to the one after the parent, so
                            // each removal leaves the lower indices unchanged.
                            for (int i = position + data.sections.size(); i > position; i--) {
                                commentSectionQuickAdapter.removeAt(i);
                                commentSectionQuickAdapter.notifyDataSetChanged();
                            }
                            isPackingUp = false;
                        });
                }
            }
            }
        });
    }


    @Override
    public void getPbVoiceResult(PbVoiceEntity pbVoiceEntity) {
    }

    @Override
    public void likeResult(boolean success, int position, TaskTip task) {
        if (success) {
            CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
            boolean star = commentSection.comment.star;
            int starCount = commentSection.comment.starCount;
            if (star) {
                starCount--;
            } else {
                starCount++;
            }
            commentSection.comment.star = !star;
            commentSection.comment.starCount = starCount;
            commentSectionQuickAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Completion, error and cancel all end up in the same share statistic.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ShareTj();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ShareTj();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ShareTj();
        }
    };


    /**
     * 分享统计
     */
    private void ShareTj() {
        if (detailParams != null) {
            MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_SHARE, detailParams.isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), detailParams.postId);
            ShareRequest.getInstance(activity).share(detailParams.postId, detailEntity.title, 2, shareType, detailParams.isMp);
        }
    }

    /**
     * Opens the app's share dialog for this post with a report button; sharePoster below sends the
     * same fields with isDefaultPoster set.
     */
    public void share() {
        if (detailEntity == null) {
            return;
        }
        ShareParams shareParams = new ShareParams.Builder().shareUrl(detailEntity.shareLink).desc(detailEntity.summary).contentType(detailEntity.contentType).thumb(detailEntity.shareImageUrl).title(detailEntity.title).id(detailEntity.postId).trackId(detailEntity.trackId).isMp(detailEntity.mp).hasReportBtn(true).build();
        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
    }

    public void sharePoster() {
        if (detailEntity == null) {
            return;
        }
        ShareParams shareParams = new ShareParams.Builder().shareUrl(detailEntity.shareLink).desc(detailEntity.summary).contentType(detailEntity.contentType).thumb(detailEntity.shareImageUrl).title(detailEntity.title).id(detailEntity.postId).trackId(detailEntity.trackId).isMp(detailEntity.mp).hasReportBtn(true).isDefaultPoster(true).build();
        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
    }

    /**
     * Builds the same parameters as share() and hands them to the chosen platform with the
     * statistics listener. Both WeChat targets first check that the app is installed, and show a
     * toast and stop if it is not.
     */
    private void shareThird(String platformName) {
        if (detailEntity == null) return;
        ShareParams shareParams = new ShareParams.Builder().shareUrl(detailEntity.shareLink).desc(detailEntity.summary).contentType(detailEntity.contentType).thumb(detailEntity.shareImageUrl).title(detailEntity.title).id(detailEntity.postId).trackId(detailEntity.trackId).isMp(detailEntity.mp).hasReportBtn(true).build();
        if (SinaWeibo.NAME.equals(platformName)) {
            shareType = 5;
            Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareSinaWeibo(platform, shareParams);
        } else if (Wechat.NAME.equals(platformName)) {
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
                return;
            }
            shareType = 3;
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareWechat(platform, shareParams);
        } else if (WechatMoments.NAME.equals(platformName)) {
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
                return;
            }
            shareType = 4;
            Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareWechatMoments(platform, shareParams);
        }
    }


    private void startCommentReplyActivity(int type) {
        // The checks run in order: loaded entity, comments open, login. The reply screen opens
        // with a new top-level comment in the chosen input mode.
        if (detailEntity == null) {
            return;
        }
        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        Intent intent = new Intent(activity, ReplyCommentActivity.class);
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.commentType = 0;
        commentEntity.isMp = detailEntity.mp;
        commentEntity.contentId = detailEntity.postId;
        commentEntity.trackId = detailEntity.trackId;
        commentEntity.type = type;
        intent.putExtra("CommentEntity", commentEntity);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }


    private void getPoster() {
        // The poster request uses type 2 and this post's id; the result goes to addPoster.
        PosterRequest.getInstance(activity).getPoster(2, null, detailParams.postId, entity -> {
            addPoster(entity);
        });
    }

    private void addPoster(PosterEntity entity) {
        // Empty results leave any earlier posters where they are. Otherwise the container is
        // cleared and each poster is added if AdHelper allows it.
        if (entity == null || entity.detail == null || entity.detail.size() == 0) {
            return;
        }
        viewBinding.llPoster.removeAllViews();
        List<Poster> list = entity.detail;
        for (int i = 0; i < list.size(); i++) {
            insertAd(list.get(i));
        }
    }


    private void insertAd(Poster poster) {
        // AdHelper.isAdShow decides per post and poster id. The view's callback saves that same
        // pair through AdHelper.saveAd.
        if (poster == null) return;
        if (AdHelper.isAdShow(activity, detailParams.postId, poster.posterId)) {
            View adView = PosterStyle.getPosterView(activity, poster, entity -> {
                AdHelper.saveAd(activity, detailParams.postId, poster.posterId);
            });
            viewBinding.llPoster.addView(adView);
        }
    }

}
