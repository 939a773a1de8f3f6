/*
 * Shows one video post: a player that can be wrapped by an opening or ending ad video, the post's
 * HTML body in a WebView, an album strip with a slide-up album dialog, a paged comment list, and
 * like, collect and share actions. The detail arrives from the presenter through getDetail and
 * getDetailHtml, or from a cached entry in an application-wide map, and getDetailResult then fills
 * the views, starts the ad requests and asks for the first comment page. Comment paging and the
 * jump to the next post share pageNo and mList: once comments run out, a further load-more opens
 * the next post. EventBus messages for login, recreation, the floating video and subscriptions
 * keep the screen in step with the rest of the app.
 */
package com.drabetro.client.ui.videodetail;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.AdHelper;
import com.drabetro.client.data.BlogRequest;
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
import com.drabetro.client.databinding.ActivityVideoDetailBinding;
import com.drabetro.client.event.FloatVideoDetailStateEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.event.SubscribeEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.player.CompleteView;
import com.drabetro.client.player.DetailPrepareView;
import com.drabetro.client.player.DetailVodControlView;
import com.drabetro.client.player.ErrorView;
import com.drabetro.client.player.GestureView;
import com.drabetro.client.player.IControlStateChange;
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
import com.drabetro.client.ui.videoalbum.DialogAlbumAdapter;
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
import com.drabetro.client.webview.BaseWebChromeClient;
import com.drabetro.client.webview.BaseWebViewClient;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.NetworkUtil;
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

/**
 * Serves as the view for both the video detail presenter and the comment presenter, as the
 * load-more listener of the outer refresh layout, as the title view's visibility callback and as
 * the main player's state listener.
 */
public class VideoDetailActivity extends BaseMvpActivity<ActivityVideoDetailBinding, VideoDetailContract.IVideoDetailPresenter> implements VideoDetailContract.IVideoDetailView, CommentContract.ICommentView, OnLoadMoreListener, IControlStateChange, BaseVideoView.OnStateChangeListener {

  /**
   * Read from the launching intent in initData; it is the key for the detail, album, comment,
   * poster and statistics requests.
   */
  private String postId;
  private String contentType;
  private NewsDetailEntity detailEntity;

  private CommentContract.ICommentPresenter commentPresenter;
  private CommentSectionQuickAdapter commentSectionQuickAdapter;
  /**
   * Next comment page to request. It starts at 1 and advances after every result, even an empty
   * first page, so page 1 is the only page that replaces the list rather than appending to it.
   */
  private int pageNo = 1;
  private int pageSize = 20;
  /**
   * Sub-comment paging stays at page 1 with up to 100 replies per request, because nothing here
   * changes these two values.
   */
  private int subPageNo = 1;
  private int subPageSize = 100;
  /**
   * Chooses whether statistics use the mp user id or the normal user id, and is passed along with
   * detail and comment requests.
   */
  private boolean isMp;
  /**
   * Scroll offset of the comment header, recomputed by getY and used as the target when jumping to
   * the comments.
   */
  private int dy = 0;

  protected BaseWebChromeClient webChromeClient;
  protected BaseWebViewClient webViewClient;
  protected WebView webView;
  protected WebViewJsManager webViewJsManager;
  /**
   * Gathers every top-level comment received across pages; its size is compared with the server's
   * count to detect the last page.
   */
  private List<CommentEntity> mList;
  /**
   * Blocks a second sub-comment request while one is in flight; getSubCommentListResult clears it.
   */
  private boolean isSubCommentListLoading;
  /**
   * Set on each platform in shareThird; success, error and cancel all report the share the same
   * way through ShareTj.
   */
  private final PlatformActionListener platformActionListener = new PlatformActionListener() {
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
   * Start of the current viewing stretch. onResume resets it, and onPause and onDestroy subtract
   * it from the current time to get seconds watched.
   */
  private long currentTime = System.currentTimeMillis();

  private ItemAlbumAdapter itemAlbumAdapter;
  /**
   * When the intent sets it, getDetailResult scrolls to the comments once and then clears it.
   */
  private boolean positionToComment;
  private DialogAlbumAdapter dialogAlbumAdapter;
  /**
   * Items shown in the album dialog, in order; its first and last entries are the anchors for
   * paging backward and forward.
   */
  private List<TrackEntity> trackEntityList = new ArrayList<>();
  /**
   * Album whose dialog is open, so that a SubscribeEvent for the same album can also restyle the
   * dialog's subscribe button.
   */
  private TrackEntity showTrackEntity;
  /**
   * An empty value marks the next album list result as a fresh load that replaces the dialog list;
   * a non-empty value makes results be added as further pages.
   */
  private String currentCUid = "";
  private DetailPrepareView prepareView;
  private DetailVodControlView vodControlView;
  private TitleView titleView;
  /**
   * First video ad returned for this post, or null when there is none; its isOpening and isEnding
   * flags decide whether the ad plays before or after the main video.
   */
  private Poster videoPoster;

  @Override
  protected void initStatusBar() {
    // Black status bar with fitsSystemWindows, so the layout starts below the bar.
    ImmersionBar.with(activity).statusBarColor(R.color.black).fitsSystemWindows(true).init();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LoginEvent event) {
    // Reloads only after afterInitView has created webViewJsManager, so a login event that arrives
    // earlier is ignored; initLoadEntity then re-renders the body and the record channel.
    if (null == event) return;
    if (event.isLoggedIn) {
      if (webViewJsManager != null) {
        initLoadEntity();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(RecreateEvent event) {
    // Re-renders the stored HTML with the current font category put in place of the $FONT_SIZE
    // placeholder; nothing happens until an entity with HTML has been loaded.
    if (null == event || detailEntity == null || StringUtils.isEmpty(detailEntity.html)) return;
    webView.loadDataWithBaseURL(null, detailEntity.html.replace("$FONT_SIZE", FontUtils.getFontCategory(activity)), "text/html", "UTF-8", "about:blank");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FloatVideoDetailStateEvent event) {
    if (event == null) return;
    // Pauses the main player only if it is playing; the event's contents are not read.
    if (viewBinding.player != null && viewBinding.player.isPlaying()) {
      viewBinding.player.pause();
    }
  }

  @Override
  protected void initData() {
    super.initData();
    // Registered here and unregistered in onDestroy; every @Subscribe handler in this class
    // depends on it.
    EventBus.getDefault().register(this);
    // The comment presenter is separate from the MVP presenter; it is attached to this view and
    // added as a lifecycle observer, so it follows the activity's lifecycle.
    commentPresenter = new CommentPresenter(activity);
    commentPresenter.attachView(this);
    getLifecycle().addObserver(commentPresenter);
    Intent intent = getIntent();
    if (intent != null) {
      // Missing extras leave postId and contentType null and both flags false.
      postId = intent.getStringExtra("postId");
      contentType = intent.getStringExtra("contentType");
      isMp = intent.getBooleanExtra("isMp", false);
      positionToComment = intent.getBooleanExtra("positionToComment", false);
    }
    mList = new ArrayList<>();
    mList.clear();
    // Hides the WebView loading view once progress reaches 100. The client below also hides it on
    // page errors and SSL errors, so the loading view does not stay up after a failed load.
    webChromeClient = new BaseWebChromeClient(this) {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
          viewBinding.webLoadingView.setLoadSuccessLayout();
        }
      }
    };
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
        // Measures the WebView with UNSPECIFIED width and height specs, which ask for its
        // unconstrained size, before the base client handles the finished page.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        webView.measure(width, height);
        super.onPageFinished(view, url);
      }
    };
  }

  @Override
  protected void afterInitView() {
    super.afterInitView();
    // initPlayer has to run before any detail result arrives, because getDetailResult uses the
    // titleView, prepareView and vodControlView that it creates.
    initPlayer();
    webView = viewBinding.webView;
    webViewJsManager = new WebViewJsManager(activity, webView);
    WebViewSettings.setWebViewSetting(webView);
    // Exposes webViewJsManager to page scripts under the name MediaClient; getDetailResult later
    // calls jsGetUserInfo inside the page.
    webView.addJavascriptInterface(webViewJsManager, "MediaClient");
    webView.setWebViewClient(webViewClient);
    webView.setWebChromeClient(webChromeClient);
    // Page-view statistic, sent with the mp user id for mp posts and the normal user id otherwise.
    MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV, isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), postId);
    viewBinding.loadingView.setLoadingLayout();
    // Pull-to-refresh and auto load-more are off; only a manual load-more remains, and it pages
    // comments through onLoadMore.
    viewBinding.smartRefreshLayout.setEnableRefresh(false);
    viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
    viewBinding.smartRefreshLayout.setOnLoadMoreListener(this);
    viewBinding.tvBack.setOnClickListener(v -> finish());
    viewBinding.ivBack.setOnClickListener(v -> finish());
    commentSectionQuickAdapter = new CommentSectionQuickAdapter(R.layout.comment_header_item, R.layout.comment_item, new ArrayList<>());
    viewBinding.rvComment.setLayoutManager(new LinearLayoutManager(activity));
    viewBinding.rvComment.setAdapter(commentSectionQuickAdapter);
    // A long press on any child view of a comment row opens the reply dialog for that row.
    commentSectionQuickAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
      reply(position);
      return true;
    });
    // Child clicks are dispatched by view id: like, reply screen, or more replies.
    commentSectionQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      int viewId = view.getId();
      if (viewId == R.id.rlLike) {
        like(position);
      } else if (viewId == R.id.tvReply) {
        openReplyActivity(position);
      } else if (viewId == R.id.llMoreComment) {
        getMoreComment(position);
      }
    });
    ViewUtils.setBackground(this, viewBinding.llCommentInput, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_20), 0);
    // The three comment entry points all open the reply screen; they differ only in the type value
    // 0, 1 or 2 stored in CommentEntity.type.
    viewBinding.llCommentInput.setOnClickListener(v -> startCommentReplyActivity(0));
    viewBinding.ivEmojiComment.setOnClickListener(v -> startCommentReplyActivity(1));
    viewBinding.ivVoiceComment.setOnClickListener(v -> startCommentReplyActivity(2));
    viewBinding.ivCommentIcon.setOnClickListener(v -> {
      // The button does nothing until detail has loaded.
      if (detailEntity == null) return;
      if (!detailEntity.enableComment) {
        CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
        return;
      }
      // Works as a toggle. If the comment list is on screen it jumps back to the saved scrollY;
      // otherwise it saves the current offset and smooth-scrolls to dy, which isCommentVisible has
      // just recomputed through getY.
      if (isCommentVisible()) {
        viewBinding.scrollView.scrollTo(0, scrollY);
      } else {
        scrollY = viewBinding.scrollView.getScrollY();
        viewBinding.scrollView.smoothScrollTo(0, dy);
      }
    });
    ViewUtils.setBackground(activity, viewBinding.llLike, 1, R.color.quaternaryGapLineD3D3D3, R.color.fiveLevelsBackground, 24);
    // Asks for the opposite of the current like state; detailEntity changes only when likeResult
    // reports success. The bottom like icon below does the same.
    viewBinding.llLike.setOnClickListener(v -> {
      if (detailEntity == null) return;
      mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
    });
    viewBinding.ivBottomLikeIcon.setOnClickListener(v -> {
      if (detailEntity == null) return;
      mPresenter.like(detailEntity.mp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId);
    });
    // Unlike the like buttons, collecting requires login and opens the one-click login first.
    viewBinding.llCollect.setOnClickListener(v -> {
      if (detailEntity == null) return;
      if (!AccountUtils.isLogin(activity)) {
        OneClickLoginHelper.login(activity);
        return;
      }
      mPresenter.collect(detailEntity.mp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
    });
    viewBinding.ivMoreWhite.setOnClickListener(v -> share());
    viewBinding.llShare.setOnClickListener(v -> share());
    // Direct share buttons for the Weibo, Wechat and Wechat Moments platforms; the poster button
    // opens the share dialog in default-poster mode.
    viewBinding.ivShareWeibo.setOnClickListener(v -> shareThird(SinaWeibo.NAME));
    viewBinding.ivShareWeiXin.setOnClickListener(v -> shareThird(Wechat.NAME));
    viewBinding.ivShareWechatMoments.setOnClickListener(v -> shareThird(WechatMoments.NAME));
    viewBinding.ivSharePoster.setOnClickListener(v -> sharePoster());
    // Retry after a failed load shows the loading layout again and repeats only the full detail
    // request.
    viewBinding.loadingView.setLoadClickListener(type -> {
      viewBinding.loadingView.setLoadingLayout();
      mPresenter.getDetail(isMp, postId, contentType);
    });
    // A cached entity lets the body render at once without the HTML request. In both cases the
    // full detail is still requested and overwrites detailEntity, and the album list is requested
    // too.
    if (CloudBlobApplication.nDetailEntityMap.containsKey(postId)) {
      detailEntity = CloudBlobApplication.nDetailEntityMap.get(postId);
      initLoadEntity();
    } else {
      mPresenter.getDetailHtml(isMp, postId, contentType);
    }
    mPresenter.getDetail(isMp, postId, contentType);
    mPresenter.getAlbum(postId);
  }

  public void openNextActivity() {
    // Opens the next post and finishes this screen. With no next post, or no id or type for it, it
    // shows the bottom-reached toast and ends the load-more animation instead.
    if (detailEntity == null) return;
    if (detailEntity.nextPubMedia == null || detailEntity.nextPubMedia.postId == null || detailEntity.nextPubMedia.contentType == null) {
      CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
      viewBinding.smartRefreshLayout.finishLoadMore();
      return;
    }
    DetailParams params = new DetailParams();
    params.url = detailEntity.nextPubMedia.url;
    params.postId = detailEntity.nextPubMedia.postId;
    params.isMp = detailEntity.mp;
    // An eqxiu content type is opened as h5, and an audio_album type gets cposition -1.
    if ("eqxiu".equals(detailEntity.nextPubMedia.contentType)) {
      params.contentType = "h5";
    } else {
      params.contentType = detailEntity.nextPubMedia.contentType;
    }
    // Marks the next post as read, in preferences under postId + "isRed" and through a ReadEvent,
    // before launching it.
    SharedPreferencesHelper.getInstance(activity).saveKey(params.postId + "isRed", true);
    EventBus.getDefault().post(new ReadEvent(params.postId));
    if ("audio_album".equals(params.contentType)) {
      params.cposition = -1;
    }
    ActivityUtils.startDetailActivity(activity, new Intent(), params);
    // No entry animation; this screen slides out with slide_top_go_gone before finishing.
    overridePendingTransition(0, R.anim.slide_top_go_gone);
    finish();
  }

  // 评论列表是否在可见区域内
  private boolean isCommentVisible() {
    // Refreshes dy as a side effect, then passes the scroll view's hit rectangle as the rect
    // argument. getLocalVisibleRect overwrites that rect and returns whether any part of the
    // comment list is visible.
    Rect rect = new Rect();
    getY();
    viewBinding.scrollView.getHitRect(rect);
    boolean show = viewBinding.rvComment.getLocalVisibleRect(rect);
    if (show) {
      return true;
    }
    return false;
  }

  /**
   * Reading position saved before jumping to the comments, restored by the next tap on the comment
   * icon.
   */
  private int scrollY;

  private void getY() {
    int[] positionGet = new int[2];
    viewBinding.tvComment.getLocationInWindow(positionGet);
    // The header's window y minus the player height (screen width × 9/16), the status bar height
    // and llComment's height. Example: header at 2000 px, a 1080 px wide screen, a 60 px status
    // bar and a 120 px llComment give 2000 − 607 − 60 − 120 = 1213.
    dy = positionGet[1] - DeviceUtils.getScreenWidth(activity) * 9 / 16 - StatusBarHelper.getStatusBarHeight(activity) - viewBinding.llComment.getHeight();
  }

  private void initPlayer() {
    // Sets the player to the screen width at 16:9; for example 1080 px wide gives 1080 × 9 / 16 =
    // 607 px high, after integer division.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.player.getLayoutParams();
    layoutParams.width = DeviceUtils.getScreenWidth(activity);
    layoutParams.height = layoutParams.width * 9 / 16;
    StandardVideoController controller = new StandardVideoController(this);
    // Orientation switching is off while gesture seeking is on; the title view reports its show
    // and hide through onVisibilityChanged.
    controller.setEnableOrientation(false);
    prepareView = new DetailPrepareView(this);
    prepareView.setClickStart();
    controller.addControlComponent(prepareView);
    vodControlView = new DetailVodControlView(this);
    controller.addControlComponent(vodControlView);
    CompleteView completeView = new CompleteView(this);
    controller.addControlComponent(completeView);
    ErrorView errorView = new ErrorView(this);
    controller.addControlComponent(errorView);
    controller.addControlComponent(new GestureView(this));
    controller.setCanChangePosition(true);
    titleView = new TitleView(this);
    titleView.setControlStateChange(this);
    controller.addControlComponent(titleView);
    viewBinding.player.setVideoController(controller);
    // Playback state changes reach onPlayStateChanged, which starts an ending ad after the main
    // video completes.
    viewBinding.player.addOnStateChangeListener(this);
  }

  @Override
  protected VideoDetailContract.IVideoDetailPresenter createPresenter() {
    return new VideoDetailPresenter(activity);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(SubscribeEvent event) {
    // Updates every album row whose postUid equals the event id, then the open dialog's button if
    // it shows the same album. An event with an empty id changes no rows and no button.
    if (event == null || itemAlbumAdapter == null) return;
    List<TrackEntity> albums = itemAlbumAdapter.getData();
    if (albums == null || albums.isEmpty()) return;
    for (int i = 0; i < albums.size(); i++) {
      TrackEntity entity = albums.get(i);
      if (TextUtils.isEmpty(event.id) || !event.id.equals(entity.postUid)) continue;
      entity.subscribed = event.isSubscribe;
      itemAlbumAdapter.setData(i, entity);
    }
    if (TextUtils.isEmpty(event.id) || showTrackEntity == null || !event.id.equals(showTrackEntity.postUid))
      return;
    showTrackEntity.subscribed = event.isSubscribe;
    setSubscribeStyle(showTrackEntity.subscribed);
  }

  @Override
  public void getAlbumResult(int code, List<TrackEntity> list) {
    // An empty or null list sets up no adapter, so itemAlbumAdapter stays null and the
    // SubscribeEvent handler returns early.
    if (list == null || list.size() == 0) return;
    itemAlbumAdapter = new ItemAlbumAdapter(R.layout.video_detail_album_item);
    viewBinding.rvAlbum.setLayoutManager(new LinearLayoutManager(activity));
    viewBinding.rvAlbum.setAdapter(itemAlbumAdapter);
    itemAlbumAdapter.setList(list);
    // A tapped row opens the dialog for that album; the list is the one passed in, not the
    // adapter's later data.
    itemAlbumAdapter.setOnItemClickListener((adapter, view, position) -> showAlbumDialog(list.get(position)));
    viewBinding.albumDialogClose.setOnClickListener(v -> {
      // Plays the exit animation and hides the dialog at the same time.
      viewBinding.llAlbumDialog.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_exit_from_top_self));
      viewBinding.llAlbumDialog.setVisibility(View.GONE);
    });
  }

  void showAlbumDialog(TrackEntity trackEntity) {
    // Clearing currentCUid and the list before the first request makes the first
    // getAlbumListResult replace the dialog contents.
    currentCUid = "";
    trackEntityList.clear();
    this.showTrackEntity = trackEntity;
    viewBinding.albumDialogTitle.setText(trackEntity.title);
    viewBinding.albumDialogIndicatorNum.setText(" (" + trackEntity.trackCount + ")");
    setSubscribeStyle(trackEntity.subscribed);
    // Subscribes or cancels based on the album's current state. On response code 0 it flips the
    // flag and posts a SubscribeEvent, and the handler above turns that into the new button style.
    // Unparseable responses are caught and printed, and the state is left unchanged.
    viewBinding.llAlbumDialogSubscribed.setOnClickListener(v -> {
      if (!trackEntity.subscribed) {
        BlogRequest.getInstance(activity).subscribe(trackEntity.postUid, trackEntity.series, s -> {
          try {
            JSONObject jsonObject = JSON.parseObject(s);
            if (jsonObject.getIntValue("code") == 0) {
              trackEntity.subscribed = true;
              EventBus.getDefault().post(new SubscribeEvent(trackEntity.postUid, trackEntity.subscribed));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        });
      } else {
        BlogRequest.getInstance(activity).subscribeCancel(trackEntity.postUid, trackEntity.series, s -> {
          try {
            JSONObject jsonObject = JSON.parseObject(s);
            if (jsonObject.getIntValue("code") == 0) {
              trackEntity.subscribed = false;
              EventBus.getDefault().post(new SubscribeEvent(trackEntity.postUid, trackEntity.subscribed));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        });
      }
    });
    viewBinding.albumDialogRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    dialogAlbumAdapter = new DialogAlbumAdapter(R.layout.video_album_v_item);
    viewBinding.albumDialogRecyclerView.setAdapter(dialogAlbumAdapter);
    // Opens the album as video_album detail, passing the tapped item's postUid as c_uid.
    dialogAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
      DetailParams params = new DetailParams();
      params.postId = trackEntity.postUid;
      params.contentType = "video_album";
      ActivityUtils.startDetailActivity(activity, new Intent().putExtra("c_uid", trackEntityList.get(position).postUid), params);
    });
    // Pull-to-refresh fetches items before the first one shown; load-more fetches items after the
    // last one.
    viewBinding.albumDialogSmartRefreshLayout.setOnRefreshListener(refreshLayout -> forwardAlbumList(trackEntity.postUid));
    viewBinding.albumDialogSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> backwardAlbumList(trackEntity.postUid));
    // First request: 10 items anchored at the album's cPostId.
    mPresenter.getAlbumList(trackEntity.postUid, trackEntity.cPostId, 10, true);
    viewBinding.llAlbumDialog.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_entry_from_bottom));
    viewBinding.llAlbumDialog.setVisibility(View.VISIBLE);
  }

  /**
   * Subscribed shows the success icon in the quaternary text color; not subscribed shows the add
   * icon in the theme color. Each state has a matching outlined background.
   */
  void setSubscribeStyle(boolean subscribed) {
    if (subscribed) {
      viewBinding.ivAlbumDialogSubscribed.setImageResource(R.mipmap.subscribe_success);
      viewBinding.tvAlbumDialogSubscribed.setTextColor(ContextCompat.getColor(activity, R.color.quaternaryText));
      viewBinding.tvAlbumDialogSubscribed.setText(getResources().getString(R.string.is_subscribed));
      ViewUtils.setBackground(activity, viewBinding.llAlbumDialogSubscribed, 1, R.color.quaternaryText, R.color.transparent_background, getResources().getDimensionPixelSize(R.dimen.qb_px_11));
    } else {
      viewBinding.ivAlbumDialogSubscribed.setImageResource(R.mipmap.subscribe_add);
      viewBinding.tvAlbumDialogSubscribed.setTextColor(ContextCompat.getColor(activity, R.color.themeColor));
      viewBinding.tvAlbumDialogSubscribed.setText(getResources().getString(R.string.subscribe));
      ViewUtils.setBackground(activity, viewBinding.llAlbumDialogSubscribed, 1, R.color.themeColor, R.color.transparent_background, getResources().getDimensionPixelSize(R.dimen.qb_px_11));
    }
  }

  void forwardAlbumList(String postUid) {
    // Anchors at the first shown item and asks with -10, meaning the items before it; an empty
    // list sends an empty anchor.
    currentCUid = trackEntityList.size() > 0 ? trackEntityList.get(0).postUid : "";
    mPresenter.getAlbumList(postUid, currentCUid, -10, false);
  }

  void backwardAlbumList(String postUid) {
    // Anchors at the last shown item and asks for the 10 after it.
    currentCUid = trackEntityList.size() > 0 ? trackEntityList.get(trackEntityList.size() - 1).postUid : "";
    mPresenter.getAlbumList(postUid, currentCUid, 10, false);
  }

  @Override
  public void getAlbumListResult(int code, List<TrackEntity> list, String postUid, int status) {
    // Both the refresh and the load-more animations end before the checks, so even an empty page
    // stops the spinner.
    viewBinding.albumDialogSmartRefreshLayout.finishRefresh();
    viewBinding.albumDialogSmartRefreshLayout.finishLoadMore();
    if (list == null || list.size() == 0) return;
    List<TrackEntity> dataList = new ArrayList<>();
    if (list != null) {
      dataList.addAll(list);
    }
    // A fresh load replaces the list and selects only the item whose postUid equals the returned
    // postUid. A paged load prepends when status is negative and appends otherwise, and no more
    // data is signalled once the dialog holds as many items as detailEntity.trackCount.
    if (StringUtils.isEmpty(currentCUid)) {
      for (int i = 0; i < dataList.size(); i++) {
        if (postUid.equals(dataList.get(i).postUid)) {
          dataList.get(i).isSelected = true;
        } else {
          dataList.get(i).isSelected = false;
        }
      }
      trackEntityList = dataList;
      dialogAlbumAdapter.getData().clear();
      dialogAlbumAdapter.setList(trackEntityList);
    } else {
      if (status < 0) {
        dialogAlbumAdapter.addData(0, dataList);
      } else {
        dialogAlbumAdapter.addData(dataList);
      }
      trackEntityList = dialogAlbumAdapter.getData();
      if (trackEntityList.size() == detailEntity.trackCount) {
        viewBinding.albumDialogSmartRefreshLayout.setNoMoreData(true);
      }
    }
    // Leaves the last received item as the anchor, so the next result is treated as a page;
    // forwardAlbumList and backwardAlbumList overwrite it before each request anyway.
    currentCUid = list.get(list.size() - 1).postUid;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first closes the album dialog if it is open; otherwise onBackPressed lets the player
    // leave full screen before the activity closes. In both cases the key is consumed.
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

  @Override
  public void getDetailResult(int code, NewsDetailEntity entity) {
    // Code 10008 selects the content-deleted layout, and a null entity selects the no-content
    // layout; neither fills any views.
    if (code == 10008) {
      viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.CONTENT_DELETE);
      return;
    }
    if (entity == null) {
      viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
      return;
    }
    // The next-post guide dialog is offered only when a next post id exists.
    if (entity.nextPubMedia != null && !StringUtils.isEmpty(entity.nextPubMedia.postId)) {
      GuideHelper.showDetailNewsGuideDialog(activity);
    }
    // Replaces any cached or HTML-only entity with the full one; the handlers below and later
    // callbacks read this field.
    detailEntity = entity;
    if (entity.mp && detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
      StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
    }
    if (vodControlView != null) {
      vodControlView.setTags(detailEntity.postId + "playing");
    }
    // Saves the follow state under detail_is_follow in shared preferences.
    SharedPreferencesHelper.getInstance(activity).saveKey("detail_is_follow", entity.isFollow);
    // After 200 ms calls jsGetUserInfo in the page; the returned value is ignored.
    webView.postDelayed(() -> webView.evaluateJavascript("javascript:jsGetUserInfo()", value -> {
    }), 200);
    titleView.setTitle(detailEntity.title);
    // Fetches the like and collect state, and starts the ad chain that leads to playback through
    // getPoster.
    getLikeState(detailEntity);
    getPoster();
    viewBinding.loadingView.setLoadSuccessLayout();
    viewBinding.tvComment.getPaint().setFakeBoldText(true);
    // The stream URL and thumbnail are set only when the payload has a URL; otherwise the player
    // has nothing to start.
    if (entity.payload != null && !TextUtils.isEmpty(entity.payload.url)) {
      viewBinding.player.setUrl(entity.payload.url);
      prepareView.setThumb(entity.payload.thumb);
    }
    //相关记者
    if (detailEntity.relateJournalists != null && detailEntity.relateJournalists.size() != 0) {
      viewBinding.detailRelateJournalistsView.bindData(detailEntity.relateJournalists);
      viewBinding.detailRelateJournalistsView.setVisibility(View.VISIBLE);
    } else {
      viewBinding.detailRelateJournalistsView.setVisibility(View.GONE);
    }
    //热门推荐
    if (entity.hotContents != null && entity.hotContents.size() != 0) {
      viewBinding.detailHotRecommendView.bindData(detailEntity.hotContents);
      viewBinding.detailHotRecommendView.setVisibility(View.VISIBLE);
    } else {
      viewBinding.detailHotRecommendView.setVisibility(View.GONE);
    }
    // With comments disabled, the input shows the comment-closed hint centered, the emoji, voice
    // and comment section are hidden, and the count is cleared.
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
      viewBinding.tvCommentCount.setText("");
      viewBinding.tvComment.setText(getString(R.string.comment));
    }
    // getY reads the header's on-screen position, which depends on the views set above being laid
    // out; the 100 ms delay runs it after this pass.
    viewBinding.tvComment.postDelayed(() -> {
      if (positionToComment) {
        getY();
        viewBinding.scrollView.scrollTo(0, dy);
        positionToComment = false;
      }
    }, 100);
    // Pauses first. Without overlay permission it opens the overlay settings with request code
    // 1111, which onActivityResult handles; otherwise it starts FloatingWindowService with the
    // stream URL and a converted item entity.
    viewBinding.ivVideoMini.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        viewBinding.player.pause();
        if (entity.payload == null) return;
        if (!Settings.canDrawOverlays(activity)) {
          CustomToastUtils.show(activity, getString(R.string.currently_not_authorized_please_authorize));
          startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
              Uri.parse("package:" + activity.getPackageName())), 1111);
        } else {
          Intent intent = new Intent(activity, FloatingWindowService.class);
          intent.putExtra("url", entity.payload.url);
          intent.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(entity));
          activity.startService(intent);
        }
      }
    });
    // First comment page; later pages come from onLoadMore.
    commentPresenter.getCommentList(isMp, postId, pageNo, pageSize);
  }

  private void getLikeState(NewsDetailEntity entity) {
    // Posts a one-item contents array with content_type and uid, reads the first item of
    // data.contents, and applies its like and collect flags to the entity and the icons. A failure
    // or a non-zero code leaves the current state.
    JSONObject jsonObject = new JSONObject();
    JSONArray jsonArray = new JSONArray();
    JSONObject tempJsonObject = new JSONObject();
    tempJsonObject.put("content_type", entity.contentType);
    tempJsonObject.put("uid", entity.postId);
    jsonArray.add(tempJsonObject);
    jsonObject.put("contents", jsonArray);
    CloudBlobRequest.getInstance().postJsonData("/peony/v3/contents/related", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
      @Override
      public void onSuccess(String s) {
        JSONObject jsonObject = JSON.parseObject(s);
        if (jsonObject.getIntValue("code") == 0) {
          UserRelated userRelated = UserRelated.createUserRelatedFromJson(JSON.parseObject(s).getJSONObject("data").getJSONArray("contents").getJSONObject(0));
          entity.isLiked = userRelated.isLike;
          setLikeStyle();
          entity.isCollection = userRelated.isCollect;
          setCollectStyle();
        }
      }

      @Override
      public void onFailure(String s) {
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1111) {
      if (!Settings.canDrawOverlays(this)) {
        CustomToastUtils.show(this, R.string.authorization_fail);
      } else {
        CustomToastUtils.show(this, R.string.authorization_successful);
        if (detailEntity.payload == null) return;
        Intent intent = new Intent(activity, FloatingWindowService.class);
        intent.putExtra("url", detailEntity.payload.url);
        intent.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(detailEntity));
        activity.startService(intent);
      }
    }
  }

  private void setLikeStyle() {
    // Shows the count only when it is positive; zero shows empty text at the top and four spaces
    // at the bottom. Colors and icons follow isLiked.
    if (detailEntity.likeCount > 0) {
      viewBinding.tvZan.setText("" + detailEntity.likeCount);
      viewBinding.tvBottomLikeCount.setText(detailEntity.likeCount + "");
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

  @Override
  public void likeResult(boolean result, TaskTip taskTip) {
    if (result) {
      detailEntity.isLiked = !detailEntity.isLiked;
      if (detailEntity.isLiked) {
        detailEntity.likeCount++;
        MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_LIKE, isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), detailEntity.postId);
      } else
        detailEntity.likeCount--;
    }

    setLikeStyle();
    AnimationUtil.scale(viewBinding.ivLikeIcon);
  }

  @Override
  public void collectResult(boolean result, TaskTip taskTip) {
    // On success it flips isCollection; the icon is restyled and animated in either case.
    if (result) {
      detailEntity.isCollection = !detailEntity.isCollection;
    }
    setCollectStyle();
    AnimationUtil.scale(viewBinding.ivCollectIcon);
    setCollectStyle();
  }

  private void videoStatistics() {
    if (detailEntity == null || StringUtils.isEmpty(detailEntity.trackId)) {
      return;
    }
    // Seconds since currentTime, and the played fraction as a float; for example position 30000 of
    // 120000 ms gives 0.25. The whole report is skipped when there is no trackId.
    long durationTime = (System.currentTimeMillis() - currentTime) / 1000;
    float percent = (float) viewBinding.player.getCurrentPosition() / viewBinding.player.getDuration();
    StatisticalUtils.getInstance().StatisticalTJReadDurationAndPercent(activity, detailEntity.trackId, durationTime, percent);
  }

  @Override
  protected void onDestroy() {
    // Releases both players, reports the seconds since the last onResume through DetailRequest,
    // stops receiving events and loads about:blank into the WebView.
    super.onDestroy();
    viewBinding.player.release();
    viewBinding.videoAdView.release();
    long durationTime = (System.currentTimeMillis() - currentTime) / 1000;
    DetailRequest.getInstance(activity).videoStatistics(false, durationTime, postId, null);
    EventBus.getDefault().unregister(this);
    if (webView != null) {
      webView.loadUrl("about:blank");
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Restarts the viewing timer and, once a trackId is known, sends another view statistic before
    // resuming the players.
    currentTime = System.currentTimeMillis();
    if (detailEntity != null && !StringUtils.isEmpty(detailEntity.trackId)) {
      StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
    }
    if (viewBinding.player != null) {
      viewBinding.player.resume();
    }
    if (!viewBinding.videoAdView.isPlaying()) {
      viewBinding.videoAdView.resume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Reports watch time and progress first, then pauses; a player still preparing is released
    // rather than left paused.
    videoStatistics();
    if (viewBinding.player != null) {
      viewBinding.player.pause();
    }
    if (viewBinding.player.getCurrentPlayState() == BaseVideoView.STATE_PREPARING) {
      viewBinding.player.release();
    }
    if (viewBinding.videoAdView.isPlaying()) {
      viewBinding.videoAdView.pause();
    }
  }

  @Override
  public void onBackPressed() {
    // The player gets the first chance to handle back, for example to leave full screen; the
    // activity closes only when it declines.
    if (viewBinding.player == null || !viewBinding.player.onBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  public void getDetailHtmlResult(int code, NewsDetailEntity entity) {
    // HTML-only result: renders the body right away, without waiting for the full detail request.
    if (entity == null) {
      viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
      return;
    }
    detailEntity = entity;
    initLoadEntity();
    viewBinding.loadingView.setLoadSuccessLayout();
  }

  void initLoadEntity() {
    // Needs detailEntity to be set. It renders the HTML with the font substitution and binds the
    // record channel; with no next post it hides the next arrow and turns off load-more, and
    // otherwise shows the arrow wired to openNextActivity.
    if (!StringUtils.isEmpty(detailEntity.html)) {
      webView.loadDataWithBaseURL(null, detailEntity.html.replace("$FONT_SIZE", FontUtils.getFontCategory(activity)), "text/html", "UTF-8", "about:blank");
    }
    //录制栏目
    viewBinding.tvRecordChannel.bindData(detailEntity);
    if (detailEntity.nextPubMedia == null || StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
      viewBinding.ivNexts.setVisibility(View.GONE);
      viewBinding.smartRefreshLayout.setEnableLoadMore(false);
    } else {
      viewBinding.ivNexts.setVisibility(View.VISIBLE);
      viewBinding.ivNexts.setOnClickListener(v -> openNextActivity());
    }
  }

  private void openReplyActivity(int position) {
    // Requires login. The tapped comment becomes a reply target: replying to a type 0 comment
    // gives type 1, and any other type gives type 2.
    if (!AccountUtils.isLogin(activity)) {
      OneClickLoginHelper.login(activity);
      return;
    }
    CommentEntity targetComment = ((CommentSection) commentSectionQuickAdapter.getItem(position)).comment;
    CommentEntity entity = createParam(targetComment);
    Intent intent = new Intent(activity, ReplyCommentActivity.class);
    if (targetComment.commentType == 0) {
      entity.commentType = 1;
    } else {
      entity.commentType = 2;
    }
    intent.putExtra("CommentEntity", entity);
    AnimationUtil.setActivityAnimation(activity, intent, 7);
  }

  /**
   * 创建 回复参数
   *
   * @param targetComment
   * @return
   */
  private CommentEntity createParam(CommentEntity targetComment) {
    // Carries the post id, trackId and mp flag of this screen, plus the target's gid, alias and
    // user; the caller overrides commentType.
    CommentEntity param = new CommentEntity();
    param.commentType = 0;
    param.contentId = postId;
    param.trackId = detailEntity.trackId;
    param.isMp = isMp;
    param.gid = targetComment.gid;
    param.alias = targetComment.alias;
    param.user = targetComment.user;
    return param;
  }

  /**
   * 点赞
   *
   * @param position
   */
  private void like(int position) {
    CommentEntity targetComment = ((CommentSection) commentSectionQuickAdapter.getItem(position)).comment;
    // Asks for the opposite of the comment's current star; the row changes only in the positional
    // likeResult.
    boolean like = !targetComment.star;
    commentPresenter.like(isMp, like, targetComment.gid, postId, position);
  }

  /**
   * 回复某某人
   *
   * @param position
   */
  private void reply(int position) {
    CommentEntity targetComment = ((CommentSection) commentSectionQuickAdapter.getItem(position)).comment;
    // Skips the dialog while the activity is finishing or destroyed, and sets the mp flag and post
    // id on the target comment itself.
    if (isFinishing() || isDestroyed()) return;
    targetComment.isMp = detailEntity.mp;
    targetComment.contentId = postId;
    new ReplyDialog(activity, targetComment).setCanComment(detailEntity.enableComment).show();
  }

  /**
   * 获取更多评论
   *
   * @param position
   */
  private void getMoreComment(int position) {
    CommentEntity targetComment = ((CommentSection) commentSectionQuickAdapter.getItem(position)).comment;
    // Ignores taps while a sub-comment request is pending.
    if (isSubCommentListLoading) return;
    isSubCommentListLoading = true;
    commentPresenter.getSubCommentList(isMp, postId, targetComment.gid, subPageNo, subPageSize, position);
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
  public void getCommentListResult(CommentDetailEntity entity) {
    // Ends the load-more animation before any checks, so an empty page still stops it.
    viewBinding.smartRefreshLayout.finishLoadMore();
    // An empty first page shows the empty-comment placeholder, whose tap opens the comment input,
    // and advances pageNo; the next empty page therefore opens the next post instead.
    if (entity == null || entity.comments == null || entity.comments.size() == 0) {
      if (pageNo == 1) {
        viewBinding.commentLoading.setLoadViewStyle(LoadingView.Type.COMMENT);
        viewBinding.commentLoading.setLoadClickListener(type -> startCommentReplyActivity(0));
        pageNo += 1;
      } else {
        openNextActivity();
      }
      return;
    }
    // Each section carries this post's trackId, for the reply and like paths.
    for (CommentSection section : entity.sections) {
      section.comment.trackId = detailEntity.trackId;
    }
    if (pageNo == 1) {
      commentSectionQuickAdapter.setList(entity.sections);
    } else {
      commentSectionQuickAdapter.addData(entity.sections);
    }
    mList.addAll(entity.comments);
    // On a later page, reaching the server count ends paging and opens the next post. Example:
    // count 45 with page size 20 gives 20, then 40, then 45 on page 3, which triggers the jump.
    if (mList.size() == entity.count && pageNo != 1) {
      viewBinding.smartRefreshLayout.setNoMoreData(true);
      openNextActivity();
    }
    // Header counts are set only from the first page; a total of zero shows the plain label and
    // four spaces.
    if (pageNo == 1) {
      if (entity.total == 0) {
        viewBinding.tvComment.setText(getString(R.string.comment));
        viewBinding.tvCommentCount.setText("    ");
      } else {
        viewBinding.commentLoading.setLoadSuccessLayout();
        viewBinding.tvCommentCount.setVisibility(View.VISIBLE);
        viewBinding.tvCommentCount.setText(Common.friendlyPv(entity.total));
        viewBinding.tvCommentNum.setText("(" + Common.friendlyPv(entity.total) + ")");
        viewBinding.tvComment.setText(getString(R.string.comment));
      }
    }
    pageNo += 1;
  }

  @Override
  public void getSubCommentListResult(CommentDetailEntity entity, int position) {
    // Clears the loading flag first, so an empty reply page still allows another request.
    isSubCommentListLoading = false;
    if (entity == null || entity.comments == null || entity.comments.size() == 0) {

    } else {
      ((CommentSection) commentSectionQuickAdapter.getItem(position)).isExpand = true;
      commentSectionQuickAdapter.notifyItemChanged(position);
      for (CommentSection section : entity.sections) {
        section.comment.trackId = detailEntity.trackId;
      }
      // Replies go right after the parent. Example: parent at 4 with 3 replies takes positions 5
      // to 7, so the pack-up row is looked up at 3 + 4 = 7.
      commentSectionQuickAdapter.addData(position + 1, entity.sections);
      // This layout listener fires on every later layout until the rows are packed up. isPackingUp
      // stops it from showing the pack-up row again while rows are being removed.
      final ViewTreeObserver.OnGlobalLayoutListener[] layoutListener = new ViewTreeObserver.OnGlobalLayoutListener[1];
      layoutListener[0] = () -> {
        if (isPackingUp) return;
        LinearLayout linearLayout = (LinearLayout) commentSectionQuickAdapter.getViewByPosition(entity.sections.size() + position, R.id.llPackUp);
        if (linearLayout != null) {
          linearLayout.setVisibility(View.VISIBLE);
          TextView tvPackUp = (TextView) commentSectionQuickAdapter.getViewByPosition(entity.sections.size() + position, R.id.tvPackUp);
          if (tvPackUp != null) {
            tvPackUp.setOnClickListener(v -> {
              isPackingUp = true;
              viewBinding.rvComment.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener[0]);
              linearLayout.setVisibility(View.GONE);
              ((CommentSection) commentSectionQuickAdapter.getItem(position)).isExpand = false;
              commentSectionQuickAdapter.notifyDataSetChanged();
              // Removes from the last reply down to position + 1, leaving the parent; counting
              // down keeps the lower indexes valid, for example 7, 6, then 5.
              for (int i = entity.sections.size() + position; i > position; i--) {
                commentSectionQuickAdapter.removeAt(i);
                commentSectionQuickAdapter.notifyDataSetChanged();
              }
              isPackingUp = false;
            });
          }
        }
      };
      viewBinding.rvComment.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener[0]);
    }
  }

  /**
   * True only while the pack-up click removes rows, so that the layout listener above does nothing
   * during that time.
   */
  private boolean isPackingUp = false;

  @Override
  public void likeResult(boolean result, int position, TaskTip taskTip) {
    if (result) {
      CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
      boolean liked = commentSection.comment.star;
      int starCount = commentSection.comment.starCount;
      if (liked) {
        starCount--;
      } else {
        starCount++;
      }
      commentSection.comment.star = !liked;
      commentSection.comment.starCount = starCount;
      commentSectionQuickAdapter.notifyItemChanged(position);
    }
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    commentPresenter.getCommentList(isMp, postId, pageNo, pageSize);
  }

  /**
   * Set to 5, 3 or 4 by shareThird for Weibo, Wechat and Wechat Moments, and sent with the share
   * report; shares through the dialog keep the last value, 0 at first.
   */
  private int shareType;

  private void ShareTj() {
    // Sends a share statistic and reports the share, with the current shareType, whenever a
    // third-party share completes, fails or is cancelled.
    if (detailEntity != null) {
      MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_SHARE, isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity), detailEntity.postId);
      ShareRequest.getInstance(activity).share(detailEntity.postId, detailEntity.title, 2, shareType, isMp);
    }
  }

  public void share() {
    // Opens the general share dialog with the report button; nothing happens before the detail
    // loads.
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
        .build();
    ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
  }

  public void sharePoster() {
    // Same dialog as share, but opened in default-poster mode.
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
        .isDefaultPoster(true)
        .build();
    ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
  }

  private void shareThird(String type) {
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
        .build();
    // The Wechat platforms first check that the app for that package is installed and stop with a
    // toast if it is not; Weibo has no such check.
    if (SinaWeibo.NAME.equals(type)) {
      shareType = 5;
      Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
      sinaWeibo.setPlatformActionListener(platformActionListener);
      ShareHelper.getInstance(activity).shareSinaWeibo(sinaWeibo, shareParams);
    } else if (Wechat.NAME.equals(type)) {
      if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
        CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
        return;
      }
      shareType = 3;
      Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
      wechat.setPlatformActionListener(platformActionListener);
      ShareHelper.getInstance(activity).shareWechat(wechat, shareParams);
    } else if (WechatMoments.NAME.equals(type)) {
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
   * 进入 回复界面
   */
  private void startCommentReplyActivity(int commentType) {
    // Top-level comment on this post; the order of checks is detail loaded, comments enabled, then
    // logged in.
    if (detailEntity == null) return;
    if (!detailEntity.enableComment) {
      CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
      return;
    }
    if (!AccountUtils.isLogin(activity)) {
      OneClickLoginHelper.login(activity);
      return;
    }
    Intent intent = new Intent(activity, ReplyCommentActivity.class);
    CommentEntity entity = new CommentEntity();
    entity.commentType = 0;
    entity.isMp = detailEntity.mp;
    entity.contentId = detailEntity.postId;
    entity.trackId = detailEntity.trackId;
    entity.type = commentType;
    intent.putExtra("CommentEntity", entity);
    AnimationUtil.setActivityAnimation(activity, intent, 7);
  }

  @Override
  public void onVisibilityChanged(boolean isVisible, Animation anim) {
    viewBinding.rlTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    viewBinding.tvBack.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * 获取详情页广告
   */
  private void getPoster() {
    // Position 2 ads; addPoster also starts the video ad request, which in turn decides when
    // playback starts.
    PosterRequest.getInstance(activity).getPoster(2, null, postId, entity -> addPoster(entity));
  }

  /**
   * 展示详情页广告，并获取视频广告
   */
  private void addPoster(PosterEntity posterEntity) {
    // The video ad request runs before the empty check, so the main video can start even when
    // there are no detail ads.
    getVideoPoster();
    if (posterEntity == null || posterEntity.detail == null || posterEntity.detail.size() == 0)
      return;
    viewBinding.llPoster.removeAllViews();
    List<Poster> list = posterEntity.detail;
    for (int i = 0; i < list.size(); i++) {
      insertAd(list.get(i));
    }
  }

  /**
   * 插入广告
   *
   * @param poster
   */
  private void insertAd(Poster poster) {
    if (poster == null) return;
    // Only ads that AdHelper still allows for this post are added; the view's callback records the
    // ad through saveAd.
    if (AdHelper.isAdShow(activity, postId, poster.posterId)) {
      viewBinding.llPoster.addView(PosterStyle.getPosterView(activity, poster, posterResponse -> AdHelper.saveAd(activity, postId, poster.posterId)));
    }
  }

  /**
   * 获取开屏和结束广告
   */
  private void getVideoPoster() {
    PosterRequest.getInstance(activity).getPoster(3, null, postId, entity -> {
      // Without a video ad the main video starts at once. With an ending ad it starts now and the
      // ad waits for completion; with an opening ad the start waits for the ad to be closed or to
      // finish.
      if (entity != null && entity.video != null && entity.video.size() > 0) {
        videoPoster = entity.video.get(0);
        if (videoPoster.isEnding) playerStart();
        initAdVideoPlayer();
      } else {
        playerStart();
      }
    });
  }

  private void playerStart() {
    // The autoplay setting WIFI_AND_NET always starts, with a toast when not on Wi-Fi; ONLY_WIFI
    // starts only on Wi-Fi; any other value does not start. The prepare view's network view is
    // shown in every case.
    if ("WIFI_AND_NET".equals(SharedPreferencesHelper.getInstance(activity).getKeyStringValue("detail_autoplay_setting", ""))) {
      if (!NetworkUtil.isWifi(activity)) {
        vodControlView.showWifiToast();
      }
      viewBinding.player.start();
    } else if ("ONLY_WIFI".equals(SharedPreferencesHelper.getInstance(activity).getKeyStringValue("detail_autoplay_setting", ""))) {
      if (NetworkUtil.isWifi(activity)) {
        viewBinding.player.start();
      }
    }
    prepareView.showNetView();
  }

  private void initAdVideoPlayer() {
    // Binds the ad; only an opening ad is shown now, and it hides the back button while it plays.
    viewBinding.videoAdView.bindData(videoPoster);
    if (videoPoster.isOpening) {
      viewBinding.videoAdView.setVisibility(View.VISIBLE);
      viewBinding.ivBack.setVisibility(View.GONE);
    }
    // Closing the ad passes full screen back to the main player, hides and releases the ad, then
    // runs playerStart.
    viewBinding.videoAdView.setAdCloseInterface(() -> {
      if (viewBinding.videoAdView.isFullScreen()) {
        viewBinding.videoAdView.stopFullScreen();
        viewBinding.player.startFullScreen();
      }
      viewBinding.videoAdView.setVisibility(View.GONE);
      viewBinding.videoAdView.release();
      playerStart();
    });
    viewBinding.videoAdView.setOnAdPlayStateChanged(state -> {
      // When an opening ad completes it hands over full screen, starts the main video and shows
      // back again; any completed ad is then released and hidden.
      if (state == BaseVideoView.STATE_PLAYBACK_COMPLETED) {//播放结束
        if (videoPoster.isOpening) {
          if (viewBinding.videoAdView.isFullScreen()) {
            viewBinding.videoAdView.stopFullScreen();
            viewBinding.player.startFullScreen();
          }
          playerStart();
          viewBinding.ivBack.setVisibility(View.VISIBLE);
        }
        viewBinding.videoAdView.release();
        viewBinding.videoAdView.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public void onPlayerStateChanged(int playerState) {

  }

  @Override
  public void onPlayStateChanged(int playState) {
    // Without a video ad this does nothing; an ending ad is shown and started when the main video
    // completes, going full screen if the player is full screen.
    if (videoPoster == null) return;
    if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED && videoPoster.isEnding) {
      viewBinding.videoAdView.setVisibility(View.VISIBLE);
      if (viewBinding.player.isFullScreen()) {
        viewBinding.videoAdView.startFullScreen();
      }
      viewBinding.videoAdView.start();
    }
  }
}
