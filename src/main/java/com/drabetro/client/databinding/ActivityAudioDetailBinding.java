/*
 * Holds typed references to the views of the activity_audio_detail layout that this binding
 * requires, so callers reach them directly. The two inflate methods build the tree from that
 * layout and hand its root to bind. bind looks up each required child below the root. If any is
 * absent, it throws a NullPointerException naming the first absent id; otherwise it passes every
 * view to the private constructor. Once built, an instance never changes: every reference is
 * final, and getRoot returns the FrameLayout the lookups started from.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.detail.DetailHotRecommendView;
import com.drabetro.client.view.detail.DetailMoreChannelView;
import com.drabetro.client.view.detail.DetailNextFooter;
import com.drabetro.client.view.detail.RecordChannelView;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.seekbartext.SeekBarAndText;
import com.drabetro.client.view.title.TitleView2;
import com.drabetro.client.webview.CustomWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.william.widget.RoundImageView;

/**
 * Instances come only from bind, because the constructor is private. The ViewBinding contract here
 * is just getRoot; all other access goes through the public final fields.
 */
public final class ActivityAudioDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the view that bind searched under. It is private and exposed only
   * through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is set once by the constructor to the view bind found under the matching
   * R.id. None is null after construction, because bind throws before construction if any lookup
   * fails.
   */
  @NonNull
  public final FrameLayout audioCardPlayer;

  @NonNull
  public final LinearLayout audioDetailBg;

  /**
   * This is the same object as rootView. bind assigns the cast root here instead of looking up a
   * child, so work done through either reference touches one view.
   */
  @NonNull
  public final FrameLayout audioDetailFbg;

  @NonNull
  public final ImageView audioDetailSpeed;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LoadingView commentLoading;

  @NonNull
  public final RoundImageView cover;

  @NonNull
  public final DetailHotRecommendView detailHotRecommendView;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivBackWard;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final ImageView ivEmojiComment;

  @NonNull
  public final ImageView ivForWard;

  @NonNull
  public final ImageView ivLikeIcon;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShareIcon;

  /**
   * These four fields are typed LinearLayout, so only container methods are available on them
   * without a cast. The XML element under each id must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout ivSharePoster;

  @NonNull
  public final LinearLayout ivShareWechatMoments;

  @NonNull
  public final LinearLayout ivShareWeiXin;

  @NonNull
  public final LinearLayout ivShareWeibo;

  @NonNull
  public final ImageView ivVoiceComment;

  @NonNull
  public final LinearLayout llAiWarning;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llCommentNextMore;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llPoster;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSpeedDialog;

  /**
   * Typed as plain View, so any view class under this id passes the assignment in bind; only its
   * absence can make that lookup fail.
   */
  @NonNull
  public final View llSpeedDialogClose;

  @NonNull
  public final LinearLayout llSpeedDialogShow;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView mCurrTime;

  @NonNull
  public final TextView mTotalTime;

  @NonNull
  public final SeekBarAndText mVideoProgress;

  @NonNull
  public final ImageView needle;

  @NonNull
  public final DetailNextFooter refreshFooter;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RelativeLayout rlMoreChannel;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final RecyclerView rvComment;

  /**
   * Typed as DetailMoreChannelView, not RecyclerView like rvAlbum and rvComment. Callers get that
   * class's API, and the XML must use that class or a subclass.
   */
  @NonNull
  public final DetailMoreChannelView rvMoreChannel;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * refreshFooter is a separate field found by its own id. bind does not check how the two views
   * are nested.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ImageView speedDialogClose;

  @NonNull
  public final RecyclerView speedDialogRecyclerView;

  @NonNull
  public final TitleView2 titleView2;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvMoreChannel;

  @NonNull
  public final TextView tvMoreChannelTip;

  /**
   * Typed RecordChannelView, so the layout must place that class or a subclass under this id, not
   * a plain TextView.
   */
  @NonNull
  public final RecordChannelView tvRecordChannel;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvZan;

  @NonNull
  public final LoadingView webLoadingView;

  /**
   * The three LoadingView fields (commentLoading, loadingView and webLoadingView) come from
   * distinct ids, each checked separately in bind.
   */
  @NonNull
  public final CustomWebView webView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. The parameter
   * order must match the argument list in bind exactly. Many neighbours share a type, such as the
   * run of ImageViews, so a swap would still compile and would bind the wrong view to a field.
   */
  private ActivityAudioDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout audioCardPlayer, @NonNull LinearLayout audioDetailBg,
      @NonNull FrameLayout audioDetailFbg, @NonNull ImageView audioDetailSpeed,
      @NonNull LinearLayout bottomContainer, @NonNull LoadingView commentLoading,
      @NonNull RoundImageView cover, @NonNull DetailHotRecommendView detailHotRecommendView,
      @NonNull ImageView ivAi, @NonNull ImageView ivBackWard, @NonNull ImageView ivBottomLikeIcon,
      @NonNull ImageView ivCollectIcon, @NonNull ImageView ivCommentIcon,
      @NonNull ImageView ivEmojiComment, @NonNull ImageView ivForWard,
      @NonNull ImageView ivLikeIcon, @NonNull ImageView ivPlay, @NonNull ImageView ivShareIcon,
      @NonNull LinearLayout ivSharePoster, @NonNull LinearLayout ivShareWechatMoments,
      @NonNull LinearLayout ivShareWeiXin, @NonNull LinearLayout ivShareWeibo,
      @NonNull ImageView ivVoiceComment, @NonNull LinearLayout llAiWarning,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llCommentInput, @NonNull LinearLayout llCommentNextMore,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llPoster, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llSpeedDialog, @NonNull View llSpeedDialogClose,
      @NonNull LinearLayout llSpeedDialogShow, @NonNull LoadingView loadingView,
      @NonNull TextView mCurrTime, @NonNull TextView mTotalTime,
      @NonNull SeekBarAndText mVideoProgress, @NonNull ImageView needle,
      @NonNull DetailNextFooter refreshFooter, @NonNull RelativeLayout rlComment,
      @NonNull RelativeLayout rlCover, @NonNull RelativeLayout rlLayout,
      @NonNull RelativeLayout rlMoreChannel, @NonNull RecyclerView rvAlbum,
      @NonNull RecyclerView rvComment, @NonNull DetailMoreChannelView rvMoreChannel,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ImageView speedDialogClose, @NonNull RecyclerView speedDialogRecyclerView,
      @NonNull TitleView2 titleView2, @NonNull TextView tvAi, @NonNull TextView tvBottomLikeCount,
      @NonNull TextView tvComment, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentNum, @NonNull TextView tvMoreChannel,
      @NonNull TextView tvMoreChannelTip, @NonNull RecordChannelView tvRecordChannel,
      @NonNull TextView tvSendComment, @NonNull TextView tvZan, @NonNull LoadingView webLoadingView,
      @NonNull CustomWebView webView) {
    // These are plain reference stores with no copying. The views stay part of the tree under
    // rootView, and this object only points into it.
    this.rootView = rootView;
    this.audioCardPlayer = audioCardPlayer;
    this.audioDetailBg = audioDetailBg;
    this.audioDetailFbg = audioDetailFbg;
    this.audioDetailSpeed = audioDetailSpeed;
    this.bottomContainer = bottomContainer;
    this.commentLoading = commentLoading;
    this.cover = cover;
    this.detailHotRecommendView = detailHotRecommendView;
    this.ivAi = ivAi;
    this.ivBackWard = ivBackWard;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivCommentIcon = ivCommentIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivForWard = ivForWard;
    this.ivLikeIcon = ivLikeIcon;
    this.ivPlay = ivPlay;
    this.ivShareIcon = ivShareIcon;
    this.ivSharePoster = ivSharePoster;
    this.ivShareWechatMoments = ivShareWechatMoments;
    this.ivShareWeiXin = ivShareWeiXin;
    this.ivShareWeibo = ivShareWeibo;
    this.ivVoiceComment = ivVoiceComment;
    this.llAiWarning = llAiWarning;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llCommentInput = llCommentInput;
    this.llCommentNextMore = llCommentNextMore;
    this.llLike = llLike;
    this.llPoster = llPoster;
    this.llShare = llShare;
    this.llSpeedDialog = llSpeedDialog;
    this.llSpeedDialogClose = llSpeedDialogClose;
    this.llSpeedDialogShow = llSpeedDialogShow;
    this.loadingView = loadingView;
    this.mCurrTime = mCurrTime;
    this.mTotalTime = mTotalTime;
    this.mVideoProgress = mVideoProgress;
    this.needle = needle;
    this.refreshFooter = refreshFooter;
    this.rlComment = rlComment;
    this.rlCover = rlCover;
    this.rlLayout = rlLayout;
    this.rlMoreChannel = rlMoreChannel;
    this.rvAlbum = rvAlbum;
    this.rvComment = rvComment;
    this.rvMoreChannel = rvMoreChannel;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.speedDialogClose = speedDialogClose;
    this.speedDialogRecyclerView = speedDialogRecyclerView;
    this.titleView2 = titleView2;
    this.tvAi = tvAi;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentNum = tvCommentNum;
    this.tvMoreChannel = tvMoreChannel;
    this.tvMoreChannelTip = tvMoreChannelTip;
    this.tvRecordChannel = tvRecordChannel;
    this.tvSendComment = tvSendComment;
    this.tvZan = tvZan;
    this.webLoadingView = webLoadingView;
    this.webView = webView;
  }

  /**
   * Narrows the interface's View return to FrameLayout through a covariant return. Callers can
   * then use FrameLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attach false is the one combination in which the null parent is never
    // dereferenced. The root gets no parent-derived layout params until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false. With true, parent.addView
   * is called on it directly.
   */
  @NonNull
  public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. A non-null parent still supplies layout params for the
    // root's layout_ attributes, and the inflater then returns the layout's own root rather than
    // parent. bind needs that root as its search start and as the FrameLayout it casts.
    View root = inflater.inflate(R.layout.activity_audio_detail, parent, false);
    // Adding the root by hand after inflation gives the same tree the inflater would build by
    // attaching, with the params already taken from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere from the same layout. rootView must be a FrameLayout,
   * and each child found must be of its declared class. Otherwise a ClassCastException is thrown
   * instead of the missing-view error.
   */
  @NonNull
  public static ActivityAudioDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each break leaves this labelled block and skips the return, falling through to the error
    // path with id still holding the resource id of the lookup that returned null. Reaching the
    // return means every lookup found a view.
    missingId: {
      id = R.id.audioCardPlayer;
      // findChildViewById searches below rootView but does not match rootView's own id, and
      // returns null when nothing has the id. The result is cast to the declared type at this
      // assignment.
      FrameLayout audioCardPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioCardPlayer == null) {
        break missingId;
      }

      id = R.id.audioDetailBg;
      LinearLayout audioDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailBg == null) {
        break missingId;
      }

      // The root is taken directly because a child lookup would never return it. The cast throws
      // ClassCastException if rootView is not a FrameLayout, but only after the two lookups above
      // have succeeded.
      FrameLayout audioDetailFbg = (FrameLayout) rootView;

      id = R.id.audioDetailSpeed;
      ImageView audioDetailSpeed = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailSpeed == null) {
        break missingId;
      }

      // The resource name bottom_container differs in spelling from the field bottomContainer.
      // This line uses the R.id name, so renaming the id in XML means changing the lookup, not the
      // field.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.commentLoading;
      LoadingView commentLoading = ViewBindings.findChildViewById(rootView, id);
      if (commentLoading == null) {
        break missingId;
      }

      id = R.id.cover;
      // The assignment casts to RoundImageView. A plain ImageView under this id would throw
      // ClassCastException here rather than produce the missing-view message.
      RoundImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.detailHotRecommendView;
      DetailHotRecommendView detailHotRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (detailHotRecommendView == null) {
        break missingId;
      }

      id = R.id.ivAi;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.ivBackWard;
      ImageView ivBackWard = ViewBindings.findChildViewById(rootView, id);
      if (ivBackWard == null) {
        break missingId;
      }

      id = R.id.ivBottomLikeIcon;
      ImageView ivBottomLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLikeIcon == null) {
        break missingId;
      }

      id = R.id.ivCollectIcon;
      ImageView ivCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectIcon == null) {
        break missingId;
      }

      id = R.id.ivCommentIcon;
      ImageView ivCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentIcon == null) {
        break missingId;
      }

      id = R.id.ivEmojiComment;
      ImageView ivEmojiComment = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiComment == null) {
        break missingId;
      }

      id = R.id.ivForWard;
      ImageView ivForWard = ViewBindings.findChildViewById(rootView, id);
      if (ivForWard == null) {
        break missingId;
      }

      id = R.id.ivLikeIcon;
      ImageView ivLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeIcon == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivShareIcon;
      ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.ivSharePoster;
      LinearLayout ivSharePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePoster == null) {
        break missingId;
      }

      id = R.id.ivShareWechatMoments;
      LinearLayout ivShareWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechatMoments == null) {
        break missingId;
      }

      id = R.id.ivShareWeiXin;
      LinearLayout ivShareWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeiXin == null) {
        break missingId;
      }

      id = R.id.ivShareWeibo;
      LinearLayout ivShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeibo == null) {
        break missingId;
      }

      id = R.id.ivVoiceComment;
      ImageView ivVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceComment == null) {
        break missingId;
      }

      id = R.id.llAiWarning;
      LinearLayout llAiWarning = ViewBindings.findChildViewById(rootView, id);
      if (llAiWarning == null) {
        break missingId;
      }

      id = R.id.llCollect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llCommentInput;
      LinearLayout llCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (llCommentInput == null) {
        break missingId;
      }

      id = R.id.llCommentNextMore;
      LinearLayout llCommentNextMore = ViewBindings.findChildViewById(rootView, id);
      if (llCommentNextMore == null) {
        break missingId;
      }

      id = R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llPoster;
      LinearLayout llPoster = ViewBindings.findChildViewById(rootView, id);
      if (llPoster == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llSpeedDialog;
      LinearLayout llSpeedDialog = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedDialog == null) {
        break missingId;
      }

      id = R.id.llSpeedDialogClose;
      // Any View subclass satisfies this assignment, so the only possible failure for this id is
      // absence.
      View llSpeedDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedDialogClose == null) {
        break missingId;
      }

      id = R.id.llSpeedDialogShow;
      LinearLayout llSpeedDialogShow = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedDialogShow == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // If two LoadingView elements shared one id in XML, findChildViewById would return the first
      // match under the root for both lookups. Two fields would then point at the same view.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mCurrTime;
      TextView mCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (mCurrTime == null) {
        break missingId;
      }

      id = R.id.mTotalTime;
      TextView mTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (mTotalTime == null) {
        break missingId;
      }

      id = R.id.mVideoProgress;
      SeekBarAndText mVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (mVideoProgress == null) {
        break missingId;
      }

      id = R.id.needle;
      ImageView needle = ViewBindings.findChildViewById(rootView, id);
      if (needle == null) {
        break missingId;
      }

      id = R.id.refreshFooter;
      // Found by id anywhere below the root, regardless of where smartRefreshLayout sits. The
      // binding does not require the footer to be inside that layout.
      DetailNextFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.rlComment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      // The resource name rl_cover differs in spelling from the field rlCover. Like
      // bottom_container, it must be changed here if the XML id is renamed.
      id = R.id.rl_cover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rlLayout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.rlMoreChannel;
      RelativeLayout rlMoreChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreChannel == null) {
        break missingId;
      }

      id = R.id.rvAlbum;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rvMoreChannel;
      DetailMoreChannelView rvMoreChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreChannel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.speedDialogClose;
      ImageView speedDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (speedDialogClose == null) {
        break missingId;
      }

      id = R.id.speedDialogRecyclerView;
      RecyclerView speedDialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (speedDialogRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleView2;
      TitleView2 titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = R.id.tvAi;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tvBottomLikeCount;
      TextView tvBottomLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeCount == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvMoreChannel;
      TextView tvMoreChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreChannel == null) {
        break missingId;
      }

      id = R.id.tvMoreChannelTip;
      TextView tvMoreChannelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreChannelTip == null) {
        break missingId;
      }

      id = R.id.tvRecordChannel;
      RecordChannelView tvRecordChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordChannel == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      id = R.id.webLoadingView;
      LoadingView webLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingView == null) {
        break missingId;
      }

      id = R.id.webView;
      // This is the last check. The order of lookups decides which id a layout with several
      // missing views reports. For example, if cover and webView are both missing, the message
      // names cover, and this lookup never runs.
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is passed again, cast, as the root, so root and audioDetailFbg end up as the same
      // object. The argument order mirrors the constructor's parameter list one to one.
      return new ActivityAudioDetailBinding((FrameLayout) rootView, audioCardPlayer, audioDetailBg,
          audioDetailFbg, audioDetailSpeed, bottomContainer, commentLoading, cover,
          detailHotRecommendView, ivAi, ivBackWard, ivBottomLikeIcon, ivCollectIcon, ivCommentIcon,
          ivEmojiComment, ivForWard, ivLikeIcon, ivPlay, ivShareIcon, ivSharePoster,
          ivShareWechatMoments, ivShareWeiXin, ivShareWeibo, ivVoiceComment, llAiWarning, llCollect,
          llComment, llCommentInput, llCommentNextMore, llLike, llPoster, llShare, llSpeedDialog,
          llSpeedDialogClose, llSpeedDialogShow, loadingView, mCurrTime, mTotalTime, mVideoProgress,
          needle, refreshFooter, rlComment, rlCover, rlLayout, rlMoreChannel, rvAlbum, rvComment,
          rvMoreChannel, scrollView, smartRefreshLayout, speedDialogClose, speedDialogRecyclerView,
          titleView2, tvAi, tvBottomLikeCount, tvComment, tvCommentCount, tvCommentNum,
          tvMoreChannel, tvMoreChannelTip, tvRecordChannel, tvSendComment, tvZan, webLoadingView,
          webView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in the form package:type/entry. If only webView is missing, the message ends in
    // id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers probing for layout mismatches must catch NullPointerException. No instance exists
    // when this is thrown, so there is never a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
