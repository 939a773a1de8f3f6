/*
 * Shows a video album, which is one post holding an ordered list of tracks, played one at a time
 * in a 16:9 player. Tracks can be picked from a horizontal strip, a bottom dialog or a vertical
 * list inside the player, and the page also offers likes, collection, subscription, sharing,
 * posters and a paged comment list. Once the views are set up, the detail and the first album page
 * are both requested. getDetailResult fills the page, starts the chosen track and only then asks
 * for user state and the first comment page, while getAlbumListResult merges album pages into
 * trackEntityList. All three track adapters share trackEntityList's positions, and
 * updateTrackEntity is the common path for switching tracks; pageNo, currentCUid and currentTime
 * carry paging and viewing time across callbacks, and reaching the end of the comments opens the
 * next content.
 */
package com.drabetro.client.ui.videoalbum;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.data.model.PosterEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityVideoAlbumBinding;
import com.drabetro.client.event.FloatVideoDetailStateEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.player.CompleteView;
import com.drabetro.client.player.DetailVodControlView;
import com.drabetro.client.player.ErrorView;
import com.drabetro.client.player.GestureView;
import com.drabetro.client.player.IControlStateChange;
import com.drabetro.client.player.PrepareView;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.player.TitleView;
import com.drabetro.client.post.PosterStyle;
import com.drabetro.client.ui.card.floatvideo.FloatingWindowService;
import com.drabetro.client.ui.comment.CommentContract;
import com.drabetro.client.ui.comment.CommentPresenter;
import com.drabetro.client.ui.comment.CommentSectionQuickAdapter;
import com.drabetro.client.ui.comment.ReplyCommentActivity;
import com.drabetro.client.ui.comment.ReplyDialog;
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
import com.drabetro.client.view.advertisement.VideoAdView;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.refresh.CustomRefreshFooter;
import com.drabetro.client.view.refresh.CustomRefreshHeader;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.ThirdApplicationUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Acts as the view for two presenters: mPresenter, which is inherited and handles album, like,
 * collect and subscribe calls, and commentPresenter, which handles comments. It also receives
 * load-more from the main refresh layout, controller visibility through IControlStateChange and
 * main player states through OnStateChangeListener.
 */
public class VideoAlbumActivity extends BaseMvpActivity<ActivityVideoAlbumBinding, VideoAlbumContract.IVideoAlbumPresenter>
        implements VideoAlbumContract.IVideoAlbumView, CommentContract.ICommentView, OnLoadMoreListener, IControlStateChange, BaseVideoView.OnStateChangeListener {
    /**
     * These views live inside the player's DetailVodControlView and are looked up in initPlayer.
     * They are null until initPlayer runs, which is why afterInitView calls it first.
     */
    private LinearLayout albumVodList;
    private TextView tvAlbumVodList;
    private RecyclerView albumVodRecyclerView;
    private SmartRefreshLayout albumVodSmartRefreshLayout;

    private DetailVodControlView vodControlView;
    private CommentContract.ICommentPresenter commentPresenter;
    private CommentSectionQuickAdapter commentSectionQuickAdapter;
    /**
     * Set while a sub-comment request is in flight, so getMoreComment sends at most one at a time.
     * It is cleared at the top of getSubCommentListResult.
     */
    private boolean isSubCommentListLoading;
    /**
     * Next comment page to ask for, starting at 1. getCommentListResult advances it after every
     * page, including an empty first page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Sub-comment paging stays at page 1 with up to 100 replies per request; neither value changes
     * in this class.
     */
    private int subPageNo = 1;
    private int subPageSize = 100;

    /**
     * Loaded album detail. It stays null until getDetailResult stores it, which is why click
     * handlers check it before use.
     */
    private NewsDetailEntity detailEntity;
    /**
     * Scroll target that brings the comment header just under the player; getY recomputes it.
     */
    private int dy = 0;
    /**
     * Scroll position saved when the comment icon jumps down, so the next tap can return to it.
     */
    private int scrollY;
    private String postId;
    private boolean isMp;
    private String contentType;
    /**
     * Start of the current viewing stretch in milliseconds. onResume resets it, and
     * videoStatistics and onDestroy read it.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * One-shot request from the intent to scroll to the comments once the detail has loaded.
     */
    private boolean positionToComment;
    /**
     * Track currently loaded in the player; the mini-window button and onActivityResult read its
     * payload url.
     */
    private TrackEntity currentTrackEntity;
    /**
     * All top-level comments loaded so far, compared with the server count to detect the last
     * page.
     */
    private List<CommentEntity> mList;
    /**
     * Shared track list. Its order must match the data of all three track adapters, because their
     * click positions are used as indices into it.
     */
    private List<TrackEntity> trackEntityList = new ArrayList<>();
    /**
     * Cursor postUid for the next album page, set by forwardAlbumList and backwardAlbumList just
     * before each request. An empty value means no page has been loaded yet.
     */
    private String currentCUid = "";
    /**
     * Track postUid passed in the intent. When it is set, the first album page is fetched with it
     * as the cursor and the detail's own track list is not used.
     */
    private String intentCUid = "";
    /**
     * Index of the selected track. It comes from the intent with -1 as the default, is updated by
     * updateTrackEntity, and feeds the share link's currentVideo value.
     */
    private int cPosition;
    private HorizontalAlbumAdapter horizontalAlbumAdapter;
    private DialogAlbumAdapter dialogAlbumAdapter;
    private VodAlbumAdapter vodAlbumAdapter;
    private PrepareView prepareView;
    private TitleView titleView;


    /**
     * True while a pack-up click is removing sub-comment rows, so pending layout listeners skip
     * their work.
     */
    private boolean isPackingUp = false;
    /**
     * Video advertisement for this post, set by getVideoPoster; while it is null,
     * onPlayStateChanged does nothing.
     */
    private Poster videoPoster;


    @Override
    protected void initStatusBar() {
        // A black status bar with fitsSystemWindows keeps the top of the layout, including the
        // player, below the status bar.
        ImmersionBar.with(activity)
                .statusBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected VideoAlbumContract.IVideoAlbumPresenter createPresenter() {
        return new VideoAlbumPresenter(activity);
    }

    /**
     * Any FloatVideoDetailStateEvent pauses this player if it is playing; the event's content is
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatVideoDetailStateEvent event) {
        if (event == null) {
            return;
        }
        if (viewBinding.player != null && viewBinding.player.isPlaying()) {
            viewBinding.player.pause();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        commentPresenter = new CommentPresenter(activity);
        // The comment presenter is attached with this activity as its view and added as a
        // lifecycle observer, so it follows the activity's lifecycle.
        commentPresenter.attachView(this);
        getLifecycle().addObserver(commentPresenter);
        Intent intent = getIntent();
        if (null != intent) {
            // Only these extras are read. Missing strings stay null and missing flags stay false;
            // a missing cposition gives -1, which getDetailResult treats as the first track.
            postId = intent.getStringExtra("postId");
            intentCUid = intent.getStringExtra("c_uid");
            cPosition = intent.getIntExtra("cposition", -1);
            contentType = intent.getStringExtra("contentType");
            isMp = intent.getBooleanExtra("isMp", false);
            positionToComment = intent.getBooleanExtra("positionToComment", false);
        }
        mList = new ArrayList<>();
    }

    /**
     * Switches playback to trackEntityList[position]. It marks only that track as selected,
     * redraws all three adapters, restarts the player on the track url and updates the thumbnail,
     * title and date. The position can come from any of the three adapters, so it is valid only
     * while they keep the same order as trackEntityList.
     */
    void updateTrackEntity(int position) {

        currentTrackEntity = trackEntityList.get(position);
        for (int j = 0; j < trackEntityList.size(); j++) {
            if (j != position) {
                trackEntityList.get(j).isSelected = false;
            } else {
                trackEntityList.get(j).isSelected = true;
            }
        }

        // Each adapter is redrawn so the selection mark moves in the strip, in the dialog and in
        // the in-player list.
        dialogAlbumAdapter.notifyDataSetChanged();
        horizontalAlbumAdapter.notifyDataSetChanged();
        vodAlbumAdapter.notifyDataSetChanged();
        // The player is released before the new url is set, so start opens the new url as a fresh
        // playback.
        viewBinding.player.release();
        vodControlView.setTags(trackEntityList.get(position).postUid + "playing");
        viewBinding.player.setUrl(trackEntityList.get(position).payload.url);
        viewBinding.player.start();
        prepareView.setThumb(trackEntityList.get(position).payload.thumb);
        titleView.setTitle(trackEntityList.get(position).title);
        viewBinding.tvDate.setText(Common.dateWithTConvertStr(trackEntityList.get(position).publishAt, "yyyy-MM-dd HH:mm"));
        // cPosition follows the selection so that shared links point at this track.
        cPosition = position;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // initPlayer must run first, because it finds albumVodList, albumVodRecyclerView and
        // albumVodSmartRefreshLayout inside the control view and the code below uses them.
        initPlayer();

        // The page view is reported with the mp user id for mp content and with the normal user id
        // otherwise.
        MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV,
                isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), postId);

        // The loading layout stays until getDetailResult replaces it with content or an empty
        // style.
        viewBinding.loadingView.setLoadingLayout();
        // The outer refresh layout only loads more. Each pull-up asks for the next comment page
        // through onLoadMore, and auto load-more is off, so this happens only by gesture.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(this);
        viewBinding.tvBack.setOnClickListener(v -> finish());
        viewBinding.ivBack.setOnClickListener(v -> finish());

        //title
        viewBinding.albumRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // Taps in the horizontal strip go straight to updateTrackEntity with the strip position.
        horizontalAlbumAdapter = new HorizontalAlbumAdapter(R.layout.video_album_h_item);
        viewBinding.albumRecyclerView.setAdapter(horizontalAlbumAdapter);
        horizontalAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            updateTrackEntity(position);
        });

        //dialog
        viewBinding.albumSmartRefreshLayout.setRefreshHeader(new RefreshHeaderWrapper(new CustomRefreshHeader(activity)));
        viewBinding.albumSmartRefreshLayout.setRefreshFooter(new RefreshFooterWrapper(new CustomRefreshFooter(activity)));
        // All three album lists page the same way: pulling down asks for tracks before the first
        // one, and pulling up asks for tracks after the last one.
        viewBinding.albumSmartRefreshLayout.setOnRefreshListener(v -> forwardAlbumList());
        viewBinding.albumSmartRefreshLayout.setOnLoadMoreListener(v -> backwardAlbumList());
        viewBinding.albumDialogRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        dialogAlbumAdapter = new DialogAlbumAdapter(R.layout.video_album_v_item);
        viewBinding.albumDialogRecyclerView.setAdapter(dialogAlbumAdapter);
        dialogAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            updateTrackEntity(position);
        });
        viewBinding.albumDialogSmartRefreshLayout.setOnRefreshListener(v -> forwardAlbumList());
        viewBinding.albumDialogSmartRefreshLayout.setOnLoadMoreListener(v -> backwardAlbumList());

        //vertical list
        albumVodRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        vodAlbumAdapter = new VodAlbumAdapter(R.layout.video_album_vod_item);
        albumVodRecyclerView.setAdapter(vodAlbumAdapter);
        // The in-player list slides out and is hidden before the switch, so the newly selected
        // track is seen playing.
        vodAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_out)); // 执行动画
            albumVodList.setVisibility(View.GONE);
            updateTrackEntity(position);
        });

        albumVodSmartRefreshLayout.setOnRefreshListener(v -> forwardAlbumList());
        albumVodSmartRefreshLayout.setOnLoadMoreListener(v -> backwardAlbumList());


        //comment
        commentSectionQuickAdapter = new CommentSectionQuickAdapter(R.layout.comment_header_item, R.layout.comment_item, new ArrayList<>());
        viewBinding.rvComment.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvComment.setAdapter(commentSectionQuickAdapter);
        // A long press on a comment child view opens the reply dialog; returning true consumes the
        // press.
        commentSectionQuickAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            reply(position);
            return true;
        });
        commentSectionQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks are dispatched by view id to expand replies, like a comment, or write a
            // reply.
            switch (view.getId()) {
                case R.id.llMoreComment:
                    getMoreComment(position);
                    break;
                case R.id.rlLike:
                    like(position);
                    break;
                case R.id.tvReply:
                    openReplyActivity(position);
                    break;
            }
        });

        // comment bottom
        ViewUtils.setBackground(this, viewBinding.llCommentInput, 0, R.color.sixLevelsBackground,
                R.color.sixLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_20), 0);
        // Tapping the input, the emoji icon or the voice icon opens the composer with type 0, 1 or
        // 2 respectively.
        viewBinding.llCommentInput.setOnClickListener(v -> startCommentReplyActivity(0));
        viewBinding.ivEmojiComment.setOnClickListener(v -> startCommentReplyActivity(1));
        viewBinding.ivVoiceComment.setOnClickListener(v -> startCommentReplyActivity(2));

        // The comment icon toggles between two positions. When comments are visible it jumps back
        // to the saved scrollY. Otherwise it saves the current position and scrolls smoothly to
        // dy, which isCommentVisible has just refreshed through getY.
        viewBinding.ivCommentIcon.setOnClickListener(v -> {
            if (null == detailEntity) {
                return;
            }
            if (!detailEntity.enableComment) {
                CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                return;
            }
            if (isCommentVisible()) {
                viewBinding.scrollView.scrollTo(0, scrollY);
            } else {
                scrollY = viewBinding.scrollView.getScrollY();
                viewBinding.scrollView.smoothScrollTo(0, dy);
            }
        });

        ViewUtils.setBackground(activity, viewBinding.llLike, 1, R.color.quaternaryGapLineD3D3D3,
                R.color.fiveLevelsBackground, 24);
        // Like asks for the opposite of the current state; the views change only later, in
        // likeResult. The bottom like icon sends the same request.
        viewBinding.llLike.setOnClickListener(v -> {
            if (null == detailEntity) {
                return;
            }
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
        });

        viewBinding.ivBottomLikeIcon.setOnClickListener(v -> {
            if (null == detailEntity) {
                return;
            }
            mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
        });


        // Collecting needs a login; without one, the login flow starts and nothing is sent.
        viewBinding.llCollect.setOnClickListener(v -> {
            if (null == detailEntity) {
                return;
            }
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                return;
            }
            mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
        });
        // The more icon and the share row open the same share dialog, while the icons below share
        // directly to a single platform.
        viewBinding.ivMoreWhite.setOnClickListener(v -> share());
        viewBinding.llShare.setOnClickListener(v -> share());
        viewBinding.ivShareWeibo.setOnClickListener(v -> shareThird(SinaWeibo.NAME));
        viewBinding.ivShareWeiXin.setOnClickListener(v -> shareThird(Wechat.NAME));
        viewBinding.ivShareWechatMoments.setOnClickListener(v -> shareThird(WechatMoments.NAME));
        viewBinding.ivSharePoster.setOnClickListener(v -> sharePoster());

        // Retry from the error layout repeats both start-up requests.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getDetail(isMp, postId, contentType);
            backwardAlbumList();
        });

        ((FrameLayout.LayoutParams) viewBinding.llAlbumDialog.getLayoutParams()).setMargins(0,
                DeviceUtils.getScreenWidth(activity) * 9 / 16 - 20, 0, 0);

        // The album dialog's top margin, set just above, is the screen width times 9/16 minus 20
        // px. On a 1080 px wide screen that is 1080*9/16 - 20 = 587 px, so the dialog overlaps the
        // player's bottom edge by 20 px. Opening it while the list is empty resets the cursor and
        // fetches the first page.
        viewBinding.llShowDialog.setOnClickListener(v -> {
            if (trackEntityList == null || trackEntityList.size() == 0) {
                currentCUid = "";
                backwardAlbumList();
            }
            viewBinding.llAlbumDialog.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_entry_from_bottom));
            viewBinding.llAlbumDialog.setVisibility(View.VISIBLE);
        });
        // Closing animates the dialog out; the back key in onKeyDown also hides it, but without
        // animation.
        viewBinding.albumDialogClose.setOnClickListener(v -> {
            viewBinding.llAlbumDialog.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_exit_from_top_self));
            viewBinding.llAlbumDialog.setVisibility(View.GONE);
        });
        // The detail and the first album page are both requested here, without waiting for each
        // other.
        mPresenter.getDetail(isMp, postId, contentType);

        backwardAlbumList();

        // Both subscribe buttons send the same request, and setSubscribedStyle later restyles
        // both.
        viewBinding.llSubscribed.setOnClickListener(view -> {
            if (null == detailEntity) {
                return;
            }
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                return;
            }
            mPresenter.subscribe(!detailEntity.subscribed, detailEntity.postId, detailEntity.contentType);
        });

        viewBinding.llAlbumDialogSubscribed.setOnClickListener(view -> {
            if (null == detailEntity) {
                return;
            }
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                return;
            }
            mPresenter.subscribe(!detailEntity.subscribed, detailEntity.postId, detailEntity.contentType);
        });
    }

    /**
     * Asks for the page before the first loaded track, passing -10 as the type; getAlbumListResult
     * puts pages with a negative type in front. With an intent track id and nothing loaded yet,
     * the intent id is the cursor and the last argument is true; in every other case the last
     * argument is false.
     */
    void forwardAlbumList() {
        // The cursor is stored in currentCUid, which getAlbumListResult reads to choose between
        // replacing and merging. An empty list gives an empty cursor.
        currentCUid = trackEntityList.size() > 0 ? trackEntityList.get(0).postUid : "";
        if (StringUtils.isEmpty(intentCUid))
            mPresenter.getAlbumList(postId, currentCUid, -10, false);
        else {
            if (trackEntityList.size() == 0) {
                mPresenter.getAlbumList(postId, intentCUid, -10, true);
            } else {
                mPresenter.getAlbumList(postId, currentCUid, -10, false);
            }
        }
    }

    /**
     * Mirror of forwardAlbumList: the cursor is the last loaded track and the type is 10, so the
     * page is appended. This method also loads the very first page, because the cursor is empty
     * while the list is empty.
     */
    void backwardAlbumList() {
        currentCUid = trackEntityList.size() > 0 ? trackEntityList.get(trackEntityList.size() - 1).postUid : "";
        if (StringUtils.isEmpty(intentCUid))
            mPresenter.getAlbumList(postId, currentCUid, 10, false);

        else {
            if (trackEntityList.size() == 0) {
                mPresenter.getAlbumList(postId, intentCUid, 10, true);
            } else {
                mPresenter.getAlbumList(postId, currentCUid, 10, false);
            }
        }
    }

    /**
     * Opens the content after this album and finishes this activity. If there is no next item, or
     * it lacks a postId or contentType, it shows the end-of-list toast and stops the load-more
     * spinner instead.
     */
    public void openNextActivity() {
        if (null == detailEntity) {
            return;
        }
        if (detailEntity.nextPubMedia == null || detailEntity.nextPubMedia.postId == null || detailEntity.nextPubMedia.contentType == null) {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
            return;
        }
        DetailParams detailParams = new DetailParams();
        detailParams.url = detailEntity.nextPubMedia.url;
        detailParams.postId = detailEntity.nextPubMedia.postId;
        detailParams.isMp = detailEntity.mp;
        // Content type eqxiu is opened as h5; every other type is passed through unchanged.
        detailParams.contentType = "eqxiu".equals(detailEntity.nextPubMedia.contentType) ? "h5" : detailEntity.nextPubMedia.contentType;
        // Marks the next item as read in shared preferences under its postId plus isRed, and
        // announces this through a ReadEvent.
        SharedPreferencesHelper.getInstance(activity).saveKey(detailParams.postId + "isRed", true);
        EventBus.getDefault().post(new ReadEvent(detailParams.postId));
        // Audio albums get cposition -1, the same value this activity treats as having no
        // position.
        if ("audio_album".equals(detailParams.contentType)) {
            detailParams.cposition = -1;
        }
        ActivityUtils.startDetailActivity(activity, new Intent(), detailParams);
        // There is no enter animation, and this screen leaves with a slide-out exit animation.
        overridePendingTransition(0, R.anim.slide_top_go_gone);
        finish();
    }

    /**
     * Returns true when any part of the comment list is on screen: getLocalVisibleRect fills the
     * rect with the visible part and reports whether there is one. getY runs first so that dy is
     * current for the caller.
     */
    private boolean isCommentVisible() {
        Rect scrollHits = new Rect();
        getY();
        viewBinding.scrollView.getHitRect(scrollHits);

        if (viewBinding.rvComment.getLocalVisibleRect(scrollHits)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Computes dy as the window y of tvComment minus the player height (screen width times 9/16),
     * the status bar height and the height of llComment. For example, with y = 2000, width 1080,
     * status bar 72 and llComment 120: 2000 - 607 - 72 - 120 = 1201.
     */
    private void getY() {
        int[] location = new int[2];
        viewBinding.tvComment.getLocationInWindow(location);
        int y = location[1];
        dy = y - DeviceUtils.getScreenWidth(activity) * 9 / 16 - StatusBarHelper.getStatusBarHeight(activity) - viewBinding.llComment.getHeight();
    }

    /**
     * Sizes the player to the full screen width and a 16:9 height, for example 1080 * 9 / 16 = 607
     * with integer division. It then builds the controller from stacked components: prepare
     * screen, control bar with the album list, completion, error, gesture and title views.
     */
    private void initPlayer() {
        viewBinding.player.addOnStateChangeListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.player.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(activity);
        layoutParams.height = layoutParams.width * 9 / 16;
        //creat controller
        StandardVideoController controller = new StandardVideoController(this);
        controller.setEnableOrientation(false);
        prepareView = new PrepareView(this);
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        vodControlView = new DetailVodControlView(this, true);
        albumVodList = vodControlView.findViewById(R.id.albumVodList);
        TextView vodSelectAlbum = vodControlView.findViewById(R.id.vodSelectAlbum);
        tvAlbumVodList = vodControlView.findViewById(R.id.tvAlbumVodList);
        albumVodRecyclerView = vodControlView.findViewById(R.id.albumVodRecyclerView);
        albumVodSmartRefreshLayout = vodControlView.findViewById(R.id.albumVodSmartRefreshLayout);

        // Opening the in-player list slides it in, hides the control bar's bottom container and
        // calls screenshotGone on the controller.
        vodSelectAlbum.setOnClickListener(v -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_in)); // 执行动画
            albumVodList.setVisibility(View.VISIBLE);
            vodControlView.findViewById(R.id.bottom_container).setVisibility(View.GONE);
            controller.screenshotGone();
        });

        // close vertical dialog
        vodControlView.findViewById(R.id.albumVodListClose).setOnClickListener(v -> {
            albumVodList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_out)); // 执行动画
            albumVodList.setVisibility(View.GONE);
        });

        controller.addControlComponent(vodControlView);
        CompleteView completeView = new CompleteView(this);
        controller.addControlComponent(completeView);
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new GestureView(this));
        controller.setCanChangePosition(true);
        titleView = new TitleView(this);
        // The title view reports its visibility changes to onVisibilityChanged, which shows or
        // hides rlTitle to match.
        titleView.setControlStateChange(this);
        controller.addControlComponent(titleView);
        viewBinding.player.setVideoController(controller);
    }

    /**
     * Fills the page from the loaded detail. Status 10008 and a null entity each show their own
     * empty layout and stop. Otherwise it stores the entity, starts the like-state and poster
     * requests, and fills the text, tracks, recommendations and comment controls. Comments are
     * requested last, because getCommentListResult reads detailEntity.trackId and needs the entity
     * in place.
     */
    @Override
    public void getDetailResult(int status, NewsDetailEntity detailEntity) {
        if (status == 10008) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.CONTENT_DELETE);
            return;
        }
        if (detailEntity == null) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        }
        // The guide dialog is shown only when there is a next item to move to.
        if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            GuideHelper.showDetailNewsGuideDialog(activity);
        }
        this.detailEntity = detailEntity;
        if (detailEntity != null) {
            if (!StringUtils.isEmpty(this.detailEntity.trackId)) {
                StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, this.detailEntity.trackId);
            }
        }

        // The album title is shown first; if a track starts below, the title view switches to the
        // track title.
        titleView.setTitle(this.detailEntity.title);
        getLikeState(detailEntity);

        getPoster();

        viewBinding.loadingView.setLoadSuccessLayout();
        viewBinding.tvComment.getPaint().setFakeBoldText(true);
        viewBinding.tvReadCount.setText(ActivityUtils.freindlyPv(activity, detailEntity.readCount) + activity.getString(R.string.read));
        viewBinding.tvTitle.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.tvTitle.setText(detailEntity.title);
        viewBinding.llTitle.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.tvSum.setText(" (" + this.detailEntity.trackCount + ")");
        viewBinding.tvDialogSum.setText("(" + this.detailEntity.trackCount + ")");
        viewBinding.albumDialogTitle.setText(detailEntity.title);
        viewBinding.tvDesc.setText(detailEntity.brief);

        tvAlbumVodList.setText("选集  (" + this.detailEntity.trackCount + ")");
        // The detail's tracks are used only when there is no intent track id; with one, the list
        // comes from the intent branch of getAlbumListResult. A negative cPosition, such as the -1
        // default, becomes 0, and the local cPosition shadows the field.
        if (detailEntity.tracks != null && detailEntity.tracks.size() > 0 && StringUtils.isEmpty(intentCUid)) {
            int cPosition = this.cPosition < 0 ? 0 : this.cPosition;

            detailEntity.tracks.get(cPosition).isSelected = true;
            TrackEntity trackEntity = detailEntity.tracks.get(cPosition);
            currentTrackEntity = trackEntity;
            // A track with an empty url is still selected and listed, but it is not started.
            if (!TextUtils.isEmpty(trackEntity.payload.url)) {
                vodControlView.setTags(trackEntity.postUid + "playing");
                viewBinding.player.setUrl(trackEntity.payload.url);
                viewBinding.player.start();
                prepareView.setThumb(trackEntity.payload.thumb);
                titleView.setTitle(trackEntity.title);
                viewBinding.tvDate.setText(Common.dateWithTConvertStr(trackEntity.publishAt, "yyyy-MM-dd HH:mm"));
            }
            // trackEntityList becomes the detail's own list and each adapter is refilled from it,
            // so all three adapters and trackEntityList share one order.
            trackEntityList = detailEntity.tracks;

            horizontalAlbumAdapter.getData().clear();
            horizontalAlbumAdapter.setList(trackEntityList);

            dialogAlbumAdapter.getData().clear();
            dialogAlbumAdapter.setList(trackEntityList);

            vodAlbumAdapter.getData().clear();
            vodAlbumAdapter.setList(trackEntityList);

        }

        viewBinding.tvRecordChannel.bindData(this.detailEntity);
        // The hot recommendation view is shown only when it has at least one entry.
        if (detailEntity.hotContents == null || detailEntity.hotContents.size() == 0) {
            viewBinding.detailHotRecommendView.setVisibility(View.GONE);
        } else {
            viewBinding.detailHotRecommendView.bindData(this.detailEntity.hotContents);
            viewBinding.detailHotRecommendView.setVisibility(View.VISIBLE);
        }
        // With comments disabled, the composer icons and the comment section are hidden and the
        // input bar shows the disabled hint, centred.
        if (detailEntity.enableComment) {
            viewBinding.tvSendComment.setHint(R.string.send_comment);
            viewBinding.ivEmojiComment.setVisibility(View.VISIBLE);
            viewBinding.ivVoiceComment.setVisibility(View.VISIBLE);
            viewBinding.rlComment.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvSendComment.setHint(R.string.comment_close);
            viewBinding.tvSendComment.setGravity(Gravity.CENTER);
            viewBinding.ivEmojiComment.setVisibility(View.GONE);
            viewBinding.ivVoiceComment.setVisibility(View.GONE);
            viewBinding.rlComment.setVisibility(View.GONE);
            viewBinding.tvCommentCount.setText("    ");
            viewBinding.tvComment.setText(getString(R.string.comment));
        }
        // Delayed by 100 ms so the new content is laid out before getY measures tvComment.
        // positionToComment is then cleared, so this jump happens only once.
        viewBinding.tvComment.postDelayed(() -> {
            if (positionToComment) {
                getY();
                viewBinding.scrollView.scrollTo(0, dy);
                positionToComment = false;
            }
        }, 100);
        viewBinding.ivNexts.setOnClickListener(v -> {
            openNextActivity();
        });
        // The mini window needs the overlay permission, and the player is paused in both cases.
        // Without the permission, the settings screen opens with request code 1111 and
        // onActivityResult takes over. With it, FloatingWindowService receives the current track
        // url and a converted entity.
        viewBinding.ivVideoMini.setOnClickListener(v -> {
            viewBinding.player.pause();
            if (!Settings.canDrawOverlays(activity)) {
                CustomToastUtils.show(VideoAlbumActivity.this, getString(R.string.currently_not_authorized_please_authorize));
                //去申请优先权
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                startActivityForResult(intent, 1111);
            } else {
                Intent intent = new Intent(activity, FloatingWindowService.class);
                intent.putExtra("url", currentTrackEntity.payload.url);
                intent.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(detailEntity));
                activity.startService(intent);
            }
        });
        // User state for subscription and the first comment page are asked for only now, after
        // detailEntity is set.
        mPresenter.getUserRelated(postId, contentType);

        commentPresenter.getCommentList(isMp, postId, pageNo, pageSize);
    }

    /**
     * Asks the server for the user's like and collect state for this one content. The body holds a
     * contents array with one item carrying content_type and uid. On code 0, the first item of
     * data.contents is read, both flags are copied into the entity and both styles are redrawn.
     * Failures are ignored, so the states stay as loaded.
     */
    private void getLikeState(NewsDetailEntity detailEntity) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        JSONObject object = new JSONObject();
        object.put("content_type", detailEntity.contentType);//内容类型，如 h5
        object.put("uid", detailEntity.postId);
        jsonArray.add(object);
        jsonObject.put("contents", jsonArray);

        CloudBlobRequest.getInstance().postJsonData("/peony/v3/contents/related", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String result) {
                if (JSON.parseObject(result).getIntValue("code") == 0) {

                    UserRelated userRelated = UserRelated.createUserRelatedFromJson(JSON.parseObject(result).getJSONObject("data").getJSONArray("contents").getJSONObject(0));
                    detailEntity.isLiked = userRelated.isLike;
                    setLikeStyle();
                    detailEntity.isCollection = userRelated.isCollect;
                    setCollectStyle();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Handles one album page. All refresh spinners stop first, even when the page is empty. An
     * empty cursor in currentCUid means a first load, which replaces the lists; otherwise a
     * negative type puts the page before the existing tracks and any other type puts it after
     * them.
     */
    @Override
    public void getAlbumListResult(int status, List<TrackEntity> totalList, int type) {
        viewBinding.albumSmartRefreshLayout.finishRefresh();
        viewBinding.albumSmartRefreshLayout.finishLoadMore();

        viewBinding.albumDialogSmartRefreshLayout.finishRefresh();
        viewBinding.albumDialogSmartRefreshLayout.finishLoadMore();

        albumVodSmartRefreshLayout.finishRefresh();
        albumVodSmartRefreshLayout.finishLoadMore();
        // An empty page only marks the horizontal strip as having no more data; the dialog and
        // in-player lists keep paging.
        if (totalList == null || totalList.size() == 0) {
            viewBinding.albumSmartRefreshLayout.setNoMoreData(true);
        } else {
            // The page is copied into a new list, so the lists below hold that copy rather than
            // totalList itself.
            List<TrackEntity> list = new ArrayList<>();
            if (null != totalList) {
                list.addAll(totalList);
            }

            // Empty cursor means first load: the lists are replaced. With a requested track, that
            // track is selected and started. Otherwise the selection from currentTrackEntity set
            // in getDetailResult is kept; nothing is selected when the detail has not come yet.
            if (StringUtils.isEmpty(this.currentCUid)) {
                if (!StringUtils.isEmpty(intentCUid)) {
                    // Only the track whose postUid equals intentCUid is selected; it becomes
                    // currentTrackEntity and then starts playing.
                    for (int i = 0; i < list.size(); i++) {
                        if (intentCUid.equals(list.get(i).postUid)) {
                            list.get(i).isSelected = true;
                            currentTrackEntity = list.get(i);
                        } else {
                            list.get(i).isSelected = false;
                        }
                    }
                    // trackEntityList becomes the new list and all three adapters are refilled
                    // from it, keeping their order identical.
                    trackEntityList = list;

                    dialogAlbumAdapter.getData().clear();
                    dialogAlbumAdapter.setList(trackEntityList);

                    vodAlbumAdapter.getData().clear();
                    vodAlbumAdapter.setList(trackEntityList);

                    horizontalAlbumAdapter.getData().clear();
                    horizontalAlbumAdapter.setList(trackEntityList);

                    // Playback starts only when the selected track has a url.
                    if (!TextUtils.isEmpty(currentTrackEntity.payload.url)) {
                        vodControlView.setTags(currentTrackEntity.postUid + "playing");
                        viewBinding.player.setUrl(currentTrackEntity.payload.url);
                        viewBinding.player.start();
                        prepareView.setThumb(currentTrackEntity.payload.thumb);
                        titleView.setTitle(currentTrackEntity.title);
                        viewBinding.tvDate.setText(Common.dateWithTConvertStr(currentTrackEntity.publishAt, "yyyy-MM-dd HH:mm"));
                    }
                    // The dialog's indicator texts are cleared in this case.
                    viewBinding.albumDialogIndicator.setText("");
                    viewBinding.albumDialogIndicatorNum.setText("");

                } else {
                    for (int i = 0; i < list.size(); i++) {
                        // The selection follows currentTrackEntity by postUid, as set by
                        // getDetailResult or by a later tap.
                        if (currentTrackEntity != null && currentTrackEntity.postUid.equals(list.get(i).postUid)) {
                            list.get(i).isSelected = true;
                        } else {
                            list.get(i).isSelected = false;
                        }
                    }
                    trackEntityList = list;

                    dialogAlbumAdapter.getData().clear();
                    dialogAlbumAdapter.setList(trackEntityList);

                    vodAlbumAdapter.getData().clear();
                    vodAlbumAdapter.setList(trackEntityList);

                    horizontalAlbumAdapter.getData().clear();
                    horizontalAlbumAdapter.setList(trackEntityList);

                }
            } else {

                // Prepending to every adapter keeps their order in line with each other.
                // trackEntityList is then taken from the dialog adapter's data.
                if (type < 0) {
                    dialogAlbumAdapter.addData(0, list);
                    vodAlbumAdapter.addData(0, list);
                    horizontalAlbumAdapter.addData(0, list);
                } else {
                    dialogAlbumAdapter.addData(list);
                    vodAlbumAdapter.addData(list);
                    horizontalAlbumAdapter.addData(list);
                }
                trackEntityList = dialogAlbumAdapter.getData();



                // When the merged count equals the album's trackCount, all three lists stop
                // offering more pages; for example, with trackCount 30, three pages of 10 reach
                // 30. This reads detailEntity, so it relies on the detail having loaded.
                if (trackEntityList.size() == detailEntity.trackCount) {
                    viewBinding.albumDialogSmartRefreshLayout.setNoMoreData(true);
                    viewBinding.albumSmartRefreshLayout.setNoMoreData(true);
                    albumVodSmartRefreshLayout.setNoMoreData(true);
                }
            }
            // Each later request recomputes currentCUid in forwardAlbumList or backwardAlbumList
            // before asking, so this value lasts only until then.
            currentCUid = totalList.get(totalList.size() - 1).postUid;
        }
    }

    /**
     * Back first closes the album dialog if it is open; otherwise it goes through onBackPressed so
     * the player can handle it. The back key is consumed in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewBinding.llAlbumDialog.getVisibility() == View.VISIBLE) {
                viewBinding.llAlbumDialog.setVisibility(View.GONE);
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Continues the mini-window flow after the overlay settings screen, matched by request code
     * 1111. On success, the service starts with the same extras as in getDetailResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            //一个返回的标识码，可以根据这个标识码来区别是那个应用返回的数据
            if (!Settings.canDrawOverlays(this)) { //Settings.canDrawOverlays能够检测到“显示在其他应用的上层”权限是否开启

                CustomToastUtils.show(VideoAlbumActivity.this, R.string.authorization_fail);
                //若没权限提示获取
            } else {//授权成功
                CustomToastUtils.show(VideoAlbumActivity.this, R.string.authorization_successful);
                Intent intent = new Intent(activity, FloatingWindowService.class);
                intent.putExtra("url", currentTrackEntity.payload.url);
                intent.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(detailEntity));
                activity.startService(intent);

            }
        }
    }

    /**
     * Shows the like count and state in both the top and the bottom like views. A count of zero or
     * less shows no number, with four spaces in the bottom count.
     */
    private void setLikeStyle() {
        if (detailEntity.likeCount > 0) {
            viewBinding.tvZan.setText("" + detailEntity.likeCount);
            viewBinding.tvBottomLikeCount.setText("" + detailEntity.likeCount);
        } else {
            viewBinding.tvZan.setText("");
            viewBinding.tvBottomLikeCount.setText("    ");
        }
        viewBinding.tvZan.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this, detailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        viewBinding.ivLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
        viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
    }

    private void setCollectStyle() {
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect);
        }
    }

    /**
     * Stores the state and styles both subscribe buttons the same way: the one on the page and the
     * one in the album dialog.
     */
    private void setSubscribedStyle(boolean isSubscribed) {
        detailEntity.subscribed = isSubscribed;
        if (detailEntity.subscribed) {
            viewBinding.ivSubscribed.setImageResource(R.mipmap.subscribe_success);
            viewBinding.tvSubscribed.setTextColor(ContextCompat.getColor(this, R.color.quaternaryText));
            viewBinding.tvSubscribed.setText(getResources().getString(R.string.is_subscribed));
            ViewUtils.setBackground(activity, viewBinding.llSubscribed, 1, R.color.quaternaryText, R.color.transparent_background,
                    getResources().getDimensionPixelSize(R.dimen.qb_px_11));

            viewBinding.ivAlbumDialogSubscribed.setImageResource(R.mipmap.subscribe_success);
            viewBinding.tvAlbumDialogSubscribed.setTextColor(ContextCompat.getColor(this, R.color.quaternaryText));
            viewBinding.tvAlbumDialogSubscribed.setText(getResources().getString(R.string.is_subscribed));
            ViewUtils.setBackground(activity, viewBinding.llAlbumDialogSubscribed, 1, R.color.quaternaryText, R.color.transparent_background,
                    getResources().getDimensionPixelSize(R.dimen.qb_px_11));

        } else {
            viewBinding.ivSubscribed.setImageResource(R.mipmap.subscribe_add);
            viewBinding.tvSubscribed.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
            viewBinding.tvSubscribed.setText(getResources().getString(R.string.subscribe));
            ViewUtils.setBackground(activity, viewBinding.llSubscribed, 1, R.color.themeColor, R.color.transparent_background,
                    getResources().getDimensionPixelSize(R.dimen.qb_px_11));

            viewBinding.ivAlbumDialogSubscribed.setImageResource(R.mipmap.subscribe_add);
            viewBinding.tvAlbumDialogSubscribed.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
            viewBinding.tvAlbumDialogSubscribed.setText(getResources().getString(R.string.subscribe));
            ViewUtils.setBackground(activity, viewBinding.llAlbumDialogSubscribed, 1, R.color.themeColor, R.color.transparent_background,
                    getResources().getDimensionPixelSize(R.dimen.qb_px_11));

        }
    }

    /**
     * On success, the local like state flips and the count moves with it; a new like is also
     * reported through MatomoUtils. setLikeStyle runs either way, so the views show the state held
     * in detailEntity.
     */
    @Override
    public void likeResult(boolean isSuccess, TaskTip taskTip) {
        if (isSuccess) {
            detailEntity.isLiked = !detailEntity.isLiked;
            if (detailEntity.isLiked) {
                detailEntity.likeCount++;
                MatomoUtils.getInstance().MatomoTJ(activity,
                        MatomoUtils.MATOMO_LIKE, isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity),
                        detailEntity.postId);
            } else {
                detailEntity.likeCount--;
            }
        }
        setLikeStyle();
        AnimationUtil.scale(viewBinding.ivLikeIcon);
    }

    /**
     * The collection state flips only on success; the icon is restyled and animated either way.
     */
    @Override
    public void collectResult(boolean isSuccess, TaskTip taskTip) {
        if (isSuccess) {
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        setCollectStyle();
        AnimationUtil.scale(viewBinding.ivCollectIcon);
        setCollectStyle();
    }

    /**
     * The subscription flips only on success and is restyled either way.
     */
    @Override
    public void subscribeResult(boolean isSuccess) {
        if (isSuccess) {
            detailEntity.subscribed = !detailEntity.subscribed;
        }
        setSubscribedStyle(detailEntity.subscribed);
    }

    /**
     * A null result shows the unsubscribed style.
     */
    @Override
    public void getUserRelatedResult(int code, UserRelated userRelated) {
        setSubscribedStyle(userRelated == null ? false : userRelated.isSubscribed);
    }

    /**
     * Reports the seconds viewed since currentTime for the album's trackId, using integer
     * division: 95,400 ms gives 95. Nothing is sent without a detail or a trackId.
     */
    private void videoStatistics() {
        if (detailEntity != null) {
            if (!StringUtils.isEmpty(detailEntity.trackId)) {
                long endTime = System.currentTimeMillis();
                long timeLong = (endTime - currentTime) / 1000;
                StatisticalUtils.getInstance().StatisticalTJReadDuration(activity, detailEntity.trackId, timeLong);
            }
        }
    }

    /**
     * Releases both players, sends the seconds since the last onResume through DetailRequest, and
     * unregisters from EventBus before the base class is destroyed.
     */
    @Override
    protected void onDestroy() {
        viewBinding.player.release();
        viewBinding.videoAdView.release();
        long endTime = System.currentTimeMillis();
        long timeLong = (endTime - currentTime) / 1000;
        DetailRequest.getInstance(activity).videoStatistics(false, timeLong, postId, null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A new viewing stretch starts here, and the view is reported again once the detail is known.
     * The main player resumes, and the ad player resumes only if it is not already playing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentTime = System.currentTimeMillis();
        if (detailEntity != null) {
            if (!StringUtils.isEmpty(detailEntity.trackId)) {
                StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
            }
        }
        if (viewBinding.player != null) {
            viewBinding.player.resume();
        }
        if (!viewBinding.videoAdView.isPlaying()) {
            viewBinding.videoAdView.resume();
        }
    }

    /**
     * Viewing time is reported before pausing. The main player is also released when its state is
     * 1, and the ad player is paused if it is playing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoStatistics();
        if (viewBinding.player != null) {
            viewBinding.player.pause();
        }
        if (viewBinding.player.getCurrentPlayState() == 1) {
            viewBinding.player.release();
        }
        if (viewBinding.videoAdView.isPlaying()) {
            viewBinding.videoAdView.pause();
        }
    }

    /**
     * The player handles back first; the activity goes back only when the player does not consume
     * it.
     */
    @Override
    public void onBackPressed() {
        if (viewBinding.player == null || !viewBinding.player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Opens the reply screen for a comment row after a login check. Replying to a top-level
     * comment (type 0) sends type 1, and replying to any other comment sends type 2.
     */
    private void openReplyActivity(final int pos) {
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }

        CommentSection commentSection = commentSectionQuickAdapter.getItem(pos);
        CommentEntity commentEntity = commentSection.comment;
        CommentEntity param = createParam(commentEntity);
        Intent intent = new Intent(activity, ReplyCommentActivity.class);
        if (commentEntity.commentType == 0) {
            param.commentType = 1;
        } else {
            param.commentType = 2;
        }
        intent.putExtra("CommentEntity", param);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

    /**
     * Builds the reply target from this content and the replied comment: content id, trackId, mp
     * flag, gid, alias and user. Its commentType 0 is overwritten by openReplyActivity.
     */
    private com.drabetro.client.data.model.CommentEntity createParam(com.drabetro.client.data.model.CommentEntity entity) {
        com.drabetro.client.data.model.CommentEntity param = new com.drabetro.client.data.model.CommentEntity();
        param.commentType = 0;
        param.contentId = this.postId;
        param.trackId = detailEntity.trackId;
        param.isMp = this.isMp;
        param.gid = entity.gid;
        param.alias = entity.alias;
        param.user = entity.user;
        return param;
    }

    /**
     * Asks to set the opposite of the comment's star state; likeResult with the same pos applies
     * the change.
     */
    private void like(int pos) {
        CommentSection commentSection = commentSectionQuickAdapter.getItem(pos);
        com.drabetro.client.data.model.CommentEntity comment = commentSection.comment;
        commentPresenter.like(isMp, !comment.star, comment.gid, postId, pos);
    }

    /**
     * Shows the reply dialog unless the activity is finishing or destroyed. The comment is first
     * tagged with this content's ids, and the dialog is told whether commenting is enabled.
     */
    private void reply(int pos) {
        CommentSection commentSection = commentSectionQuickAdapter.getItem(pos);
        com.drabetro.client.data.model.CommentEntity comment = commentSection.comment;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        comment.isMp = detailEntity.mp;
        comment.contentId = postId;
        new ReplyDialog(activity, comment).setCanComment(detailEntity.enableComment).show();
    }

    /**
     * Loads the replies of one comment; while a request is in flight, further taps do nothing. The
     * position comes back in getSubCommentListResult.
     */
    private void getMoreComment(final int pos) {
        CommentSection commentSection = commentSectionQuickAdapter.getItem(pos);
        com.drabetro.client.data.model.CommentEntity comment = commentSection.comment;
        if (isSubCommentListLoading) {
            return;
        }
        isSubCommentListLoading = true;
        commentPresenter.getSubCommentList(isMp, postId, comment.gid, subPageNo, subPageSize, pos);
    }

    /**
     * Handles one comment page. An empty first page shows the empty-comment layout, whose tap
     * opens the composer; an empty later page opens the next content. Page 1 replaces the list and
     * later pages append to it, and page 1 also sets the comment counts.
     */
    @Override
    public void getCommentListResult(CommentDetailEntity commentDetailEntity) {
        viewBinding.smartRefreshLayout.finishLoadMore();
        if (commentDetailEntity == null || commentDetailEntity.comments == null || commentDetailEntity.comments.size() == 0) {
            if (pageNo == 1) {
                viewBinding.commentLoading.setLoadViewStyle(LoadingView.Type.COMMENT);
                viewBinding.commentLoading.setLoadClickListener(type -> startCommentReplyActivity(0));
                // pageNo still advances here, so the next pull-up asks for page 2, and an empty
                // result there opens the next content.
                pageNo++;
            } else {
                openNextActivity();
            }
            return;
        }
        // Each section's comment is stamped with the album trackId.
        for (CommentSection commentSection : commentDetailEntity.sections) {
            commentSection.comment.trackId = detailEntity.trackId;
        }
        if (pageNo == 1) {
            commentSectionQuickAdapter.setList(commentDetailEntity.sections);
        } else {
            commentSectionQuickAdapter.addData(commentDetailEntity.sections);
        }
        // mList counts top-level comments, while the adapter receives sections. For example, with
        // count 45 and 20 per page, page 3 brings mList to 45, marks no more data and opens the
        // next content. Page 1 is excluded, so a single page never triggers this.
        mList.addAll(commentDetailEntity.comments);
        if (mList.size() == commentDetailEntity.count && pageNo != 1) {
            viewBinding.smartRefreshLayout.setNoMoreData(true);
            openNextActivity();
        }
        if (pageNo == 1) {
            // A total of zero keeps the empty layout. Otherwise the loading view gives way to the
            // list and the counts are shown through Common.friendlyPv.
            if (commentDetailEntity.total == 0) {
                viewBinding.tvComment.setText(getString(R.string.comment));
                viewBinding.tvCommentCount.setText("    ");
            } else {
                viewBinding.commentLoading.setLoadSuccessLayout();
                viewBinding.tvCommentCount.setVisibility(View.VISIBLE);
                viewBinding.tvCommentCount.setText(Common.friendlyPv(commentDetailEntity.total));
                viewBinding.tvCommentNum.setText("(" + Common.friendlyPv(commentDetailEntity.total) + ")");
                viewBinding.tvComment.setText(getString(R.string.comment));
            }
        }
        pageNo++;
    }

    /**
     * Inserts the replies of the comment at pos directly below it and marks that comment as
     * expanded. An empty result only clears the loading flag.
     */
    @Override
    public void getSubCommentListResult(CommentDetailEntity commentDetailEntity, int pos) {
        isSubCommentListLoading = false;
        if (commentDetailEntity == null || commentDetailEntity.comments == null || commentDetailEntity.comments.size() == 0) {
            return;
        }
        // The parent row is redrawn in its expanded form before the replies are added.
        commentSectionQuickAdapter.getItem(pos).isExpand = true;
        commentSectionQuickAdapter.notifyItemChanged(pos);
        for (CommentSection commentSection : commentDetailEntity.sections) {
            commentSection.comment.trackId = detailEntity.trackId;
        }
        // The replies take positions pos + 1 to pos + size, so the last one sits at pos + size,
        // which is where the pack-up row is looked for.
        commentSectionQuickAdapter.addData(pos + 1, commentDetailEntity.sections);
        // The pack-up row can only be found once the inserted rows are laid out. The listener
        // stays registered until it has found the pack-up row, and is skipped while isPackingUp is set.
        viewBinding.rvComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            if (!isPackingUp) {
                int size = commentDetailEntity.sections.size();
                LinearLayout linearLayout = (LinearLayout) commentSectionQuickAdapter.getViewByPosition(size + pos, R.id.llPackUp);
                if (linearLayout != null) {
                    viewBinding.rvComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    linearLayout.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) commentSectionQuickAdapter.getViewByPosition(size + pos, R.id.tvPackUp);
                    if (textView != null) {
                        // Pack-up collapses the parent and removes the inserted rows from the
                        // bottom up, so the indices still to be removed do not shift. For example,
                        // with pos 4 and 3 replies it removes 7, then 6, then 5.
                        textView.setOnClickListener(v -> {
                            isPackingUp = true;
                            linearLayout.setVisibility(View.GONE);
                            commentSectionQuickAdapter.getItem(pos).isExpand = false;
                            commentSectionQuickAdapter.notifyDataSetChanged();
                            for (int i = (size + pos); i > pos; i--) {
                                commentSectionQuickAdapter.removeAt(i);
                                commentSectionQuickAdapter.notifyDataSetChanged();
                            }
                            isPackingUp = false;
                        });
                    }
                }
            }
            }
        });
    }

    /**
     * On success, flips the comment's star state, moves starCount by one in the matching direction
     * and redraws that row. A failure leaves the row as it is.
     */
    @Override
    public void likeResult(boolean isSuccess, int pos, TaskTip taskTip) {
        if (isSuccess) {
            CommentSection item = commentSectionQuickAdapter.getItem(pos);
            boolean star = item.comment.star;
            int starCount = item.comment.starCount;
            if (star) {
                starCount--;
            } else {
                starCount++;
            }
            item.comment.star = !star;
            item.comment.starCount = starCount;
            commentSectionQuickAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * A pull-up on the page asks for the next comment page; getCommentListResult advances pageNo.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        commentPresenter.getCommentList(isMp, postId, pageNo, pageSize);
    }

    /**
     * Platform code of the last direct share, set in shareThird and reported by ShareTj.
     */
    private int shareType;
    /**
     * Completion, error and cancel are all reported the same way, through ShareTj.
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
     * Reports a share through MatomoUtils and ShareRequest with the current shareType; nothing is
     * sent without a detail.
     */
    private void ShareTj() {
        if (detailEntity != null) {
            MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_SHARE,
                    isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), detailEntity.postId);
            ShareRequest.getInstance(activity).share(detailEntity.postId, detailEntity.title, 2, shareType, isMp);
        }
    }

    /**
     * Adds currentVideo, the one-based index of the selected track, to the share link: cPosition 2
     * gives currentVideo=3.
     */
    private String getShareLinkQuery() {
        Uri.Builder builder = Uri.parse(detailEntity.shareLink).buildUpon();
        builder.appendQueryParameter("currentVideo", (cPosition + 1) + "");
        return builder.build().toString();
    }

    //share
    public void share() {
        // Opens the general share dialog with the link to the selected track; nothing happens
        // before the detail has loaded.
        if (detailEntity == null) {
            return;
        }
        ShareParams shareParams = new ShareParams.Builder()
                .shareUrl(getShareLinkQuery())
                .desc(detailEntity.summary)
                .contentType(detailEntity.contentType)
                .thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title)
                .id(detailEntity.postId)
                .trackId(detailEntity.trackId)
                .isMp(detailEntity.mp)
                .hasReportBtn(true)
                .build();
        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
    }

    //share
    public void sharePoster() {
        if (detailEntity == null) {
            return;
        }
        // Uses the same parameters as share, with isDefaultPoster(true) added.
        ShareParams shareParams = new ShareParams.Builder()
                .shareUrl(getShareLinkQuery())
                .desc(detailEntity.summary)
                .contentType(detailEntity.contentType)
                .thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title)
                .id(detailEntity.postId)
                .trackId(detailEntity.trackId)
                .isMp(detailEntity.mp)
                .hasReportBtn(true)
                .isDefaultPoster(true)
                .build();
        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
    }

    /**
     * Shares straight to one platform. For WeChat and Moments, it first checks that WeChat is
     * installed and stops with a toast if not; Weibo has no such check. shareType is set before
     * sharing, so the listener reports the right platform.
     */
    private void shareThird(String platformName) {
        if (detailEntity == null) {
            return;
        }
        ShareParams shareParams = new ShareParams.Builder()
                .shareUrl(getShareLinkQuery())
                .desc(detailEntity.summary)
                .contentType(detailEntity.contentType)
                .thumb(detailEntity.shareImageUrl)
                .title(detailEntity.title)
                .id(detailEntity.postId)
                .trackId(detailEntity.trackId)
                .isMp(detailEntity.mp)
                .hasReportBtn(true)
                .build();
        if (SinaWeibo.NAME.equals(platformName)) {
            shareType = 5;
            Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);

            sina.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareSinaWeibo(sina, shareParams);
        } else if (Wechat.NAME.equals(platformName)) {
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
                return;
            }
            shareType = 3;
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareWechat(wechat, shareParams);
        } else if (WechatMoments.NAME.equals(platformName)) {
            if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
                CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
                return;
            }
            shareType = 4;
            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            wechatMoments.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareWechatMoments(wechatMoments, shareParams);
        }
    }

    /**
     * Opens the composer for a new top-level comment with the given input type. It checks, in this
     * order, that the detail exists, that commenting is enabled and that the user is logged in.
     */
    private void startCommentReplyActivity(int type) {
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

    /**
     * The title bar follows the controller's visibility.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        viewBinding.rlTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    /**
     * Main player state changes matter only when there is a video advertisement. At state 5, the
     * ad view is shown, switched to full screen if the player is full screen, and started.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        if (videoPoster == null) {
            return;
        }

        if (playState == 5) {
            viewBinding.videoAdView.setVisibility(View.VISIBLE);
            if (viewBinding.player.isFullScreen()) {
                viewBinding.videoAdView.startFullScreen();
            }
            viewBinding.videoAdView.start();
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


    /**
     * Asks for posters of type 2 for this post; addPoster handles the result.
     */
    private void getPoster() {
        PosterRequest.getInstance(activity).getPoster(2, null, postId, entity -> addPoster(entity));
    }


    /**
     * With at least one poster, asks for the video advertisement and then rebuilds the poster area
     * from the list.
     */
    private void addPoster(PosterEntity entity) {
        if (entity == null || entity.detail == null || entity.detail.size() == 0) {
            return;
        }
        getVideoPoster();
        // The area is cleared first, so a repeated call does not stack posters.
        viewBinding.llPoster.removeAllViews();
        List<Poster> advertisements = entity.detail;
        for (int i = 0; i < advertisements.size(); i++) {
            insertAd(advertisements.get(i));
        }
    }


    /**
     * Adds one poster only when AdHelper.isAdShow allows it for this post. The callback given to
     * PosterStyle records the poster through AdHelper.saveAd.
     */
    private void insertAd(Poster entity) {
        if (entity == null) {
            return;
        }
        if (AdHelper.isAdShow(activity, postId, entity.posterId)) {
            viewBinding.llPoster.addView(PosterStyle.getPosterView(activity, entity, entity1 -> AdHelper.saveAd(activity, postId, entity.posterId)));
        }
    }

    /**
     * Asks for the video advertisement. Without one, the main player is started. With one, it is
     * kept in videoPoster, the main player starts only if the ad has isEnding set, and the ad
     * player is set up.
     */
    private void getVideoPoster() {
        PosterRequest.getInstance(activity).getPoster(3, null, postId, entity -> {
            if (entity != null && entity.video != null && entity.video.size() > 0) {
                videoPoster = entity.video.get(0);
                if (videoPoster.isEnding) {
                    viewBinding.player.start();
                }
                initAdVideoPlayer();
                return;
            }
            viewBinding.player.start();
        });
    }


    /**
     * Binds the ad and wires its callbacks. An opening ad is shown at once, with the back icon
     * hidden and the main player paused.
     */
    private void initAdVideoPlayer() {
        viewBinding.videoAdView.bindData(videoPoster);
        if (videoPoster.isOpening) {
            viewBinding.videoAdView.setVisibility(View.VISIBLE);
            viewBinding.ivBack.setVisibility(View.GONE);
            if (viewBinding.player != null) {
                viewBinding.player.pause();
            }
        }
        // Closing the ad leaves full screen on the main player before hiding the ad view. Only an
        // opening ad then restarts the main player from a fresh release.
        viewBinding.videoAdView.setAdCloseInterface(() -> {
            if (viewBinding.player.isFullScreen()) {
                viewBinding.player.stopFullScreen();
            }
            viewBinding.videoAdView.setVisibility(View.GONE);
            if (videoPoster.isOpening) {
                viewBinding.player.release();
                viewBinding.player.start();
            }
        });
        viewBinding.videoAdView.setOnAdPlayerStateChanged(new VideoAdView.OnAdPlayerStateChanged() {
            @Override
            public void playerState(boolean isPlaying) {
                // Any ad player state change takes the main player out of full screen.
                if (viewBinding.player.isFullScreen()) {
                    viewBinding.player.stopFullScreen();
                }
            }
        });
        viewBinding.videoAdView.setOnAdPlayStateChanged(new VideoAdView.OnAdPlayStateChanged() {
            @Override
            public void playState(int playState) {
                // State 5 hides the ad view. For an opening ad it also releases both players,
                // starts the main one and shows the back icon again, while state 4 starts the ad
                // again.
                if (playState == 5) {
                    viewBinding.videoAdView.setVisibility(View.GONE);
                    Log.d("xjs", "playState: videoPoster.isOpening===>" + videoPoster.isOpening);
                    if (videoPoster.isOpening) {
                        viewBinding.videoAdView.release();
                        viewBinding.player.release();
                        viewBinding.player.start();
                        viewBinding.ivBack.setVisibility(View.VISIBLE);
                    }
                } else if (playState == 4) {
                    viewBinding.videoAdView.start();
                }
            }
        });
    }

}
