/*
 * Gives typed, non-null references to the views of the activity_video_album layout, whose root
 * must be a FrameLayout. The two inflate overloads inflate that layout and pass its root to bind;
 * callers that already have the inflated root call bind directly. bind resolves each child ID in a
 * fixed order and stops at the first ID with no matching view, throwing an exception that names
 * it. It constructs the binding only when every lookup has succeeded. The resulting object holds
 * nothing but these view references and the root, which getRoot returns.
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
import com.drabetro.client.view.advertisement.VideoAdView;
import com.drabetro.client.view.detail.DetailHotRecommendView;
import com.drabetro.client.view.detail.RecordChannelView;
import com.drabetro.client.view.loading.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityVideoAlbumBinding implements ViewBinding {
  /**
   * Root of the bound tree, exactly the View given to bind after a cast. It is kept private and
   * exposed only through getRoot, whose FrameLayout return type spares callers a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and assigned once in the private constructor. Only bind calls that
   * constructor, and only after a successful lookup, so no field is ever null on a returned
   * binding.
   */
  @NonNull
  public final ImageView albumDialogClose;

  /**
   * This field exists here but not in ActivityVideoDetailBinding, so code shared between the two
   * screens cannot assume it is on both bindings.
   */
  @NonNull
  public final TextView albumDialogIndicator;

  @NonNull
  public final TextView albumDialogIndicatorNum;

  @NonNull
  public final RecyclerView albumDialogRecyclerView;

  /**
   * One of three SmartRefreshLayout fields, with albumSmartRefreshLayout and smartRefreshLayout.
   * Each comes from its own ID and bind checks only type, so swapping those IDs in the layout
   * would silently swap which instance each field holds.
   */
  @NonNull
  public final SmartRefreshLayout albumDialogSmartRefreshLayout;

  @NonNull
  public final TextView albumDialogTitle;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final SmartRefreshLayout albumSmartRefreshLayout;

  /**
   * commentLoading and loadingView have the same type and are told apart only by ID, so bind never
   * verifies which indicator sits where.
   */
  @NonNull
  public final LoadingView commentLoading;

  @NonNull
  public final DetailHotRecommendView detailHotRecommendView;

  @NonNull
  public final ImageView ivAlbumDialogSubscribed;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final ImageView ivEmojiComment;

  @NonNull
  public final ImageView ivLikeIcon;

  @NonNull
  public final ImageView ivMoreWhite;

  @NonNull
  public final ImageView ivNexts;

  @NonNull
  public final ImageView ivSharePoster;

  @NonNull
  public final ImageView ivShareWechatMoments;

  @NonNull
  public final ImageView ivShareWeiXin;

  @NonNull
  public final ImageView ivShareWeibo;

  @NonNull
  public final ImageView ivSubscribed;

  @NonNull
  public final ImageView ivVideoMini;

  @NonNull
  public final ImageView ivVoiceComment;

  /**
   * bind checks ID and type only, not position in the tree. A LinearLayout field such as this one
   * may sit anywhere under the root, including inside another bound container.
   */
  @NonNull
  public final LinearLayout llAlbumDialog;

  @NonNull
  public final LinearLayout llAlbumDialogSubscribed;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llPoster;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShowDialog;

  @NonNull
  public final LinearLayout llSubscribed;

  /**
   * Declared and looked up as a TextView, so the element with this ID must be a TextView or a
   * subclass of it. Any other class makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView llTitle;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Typed with the player class from xyz.doikki.videoplayer, not android.widget.VideoView. The
   * element with ID player has to be that class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final VideoView player;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvComment;

  /**
   * The NestedScrollView is found like any other child. Lookups descend into it, so views nested
   * inside the scroll container are still reachable by bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAlbumDialogSubscribed;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDialogSum;

  @NonNull
  public final TextView tvReadCount;

  /**
   * Typed as RecordChannelView, so the element with this ID must be that custom view. A plain
   * TextView under this ID would fail the cast in bind.
   */
  @NonNull
  public final RecordChannelView tvRecordChannel;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvSubscribed;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZan;

  @NonNull
  public final VideoAdView videoAdView;

  /**
   * Copies each argument into the field of the same name. bind passes the arguments in this exact
   * positional order, so adding or removing a view means editing the field, this parameter, its
   * assignment and bind's constructor call together, keeping positions aligned.
   */
  private ActivityVideoAlbumBinding(@NonNull FrameLayout rootView, @NonNull ImageView albumDialogClose, @NonNull TextView albumDialogIndicator, @NonNull TextView albumDialogIndicatorNum, @NonNull RecyclerView albumDialogRecyclerView, @NonNull SmartRefreshLayout albumDialogSmartRefreshLayout, @NonNull TextView albumDialogTitle, @NonNull RecyclerView albumRecyclerView, @NonNull SmartRefreshLayout albumSmartRefreshLayout, @NonNull LoadingView commentLoading, @NonNull DetailHotRecommendView detailHotRecommendView, @NonNull ImageView ivAlbumDialogSubscribed, @NonNull ImageView ivBack, @NonNull ImageView ivBottomLikeIcon, @NonNull ImageView ivCollectIcon, @NonNull ImageView ivCommentIcon, @NonNull ImageView ivEmojiComment, @NonNull ImageView ivLikeIcon, @NonNull ImageView ivMoreWhite, @NonNull ImageView ivNexts, @NonNull ImageView ivSharePoster, @NonNull ImageView ivShareWechatMoments, @NonNull ImageView ivShareWeiXin, @NonNull ImageView ivShareWeibo, @NonNull ImageView ivSubscribed, @NonNull ImageView ivVideoMini, @NonNull ImageView ivVoiceComment, @NonNull LinearLayout llAlbumDialog, @NonNull LinearLayout llAlbumDialogSubscribed, @NonNull LinearLayout llCollect, @NonNull LinearLayout llComment, @NonNull LinearLayout llCommentInput, @NonNull LinearLayout llLike, @NonNull LinearLayout llPoster, @NonNull LinearLayout llShare, @NonNull LinearLayout llShowDialog, @NonNull LinearLayout llSubscribed, @NonNull TextView llTitle, @NonNull LoadingView loadingView, @NonNull VideoView player, @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvComment, @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAlbumDialogSubscribed, @NonNull TextView tvBack, @NonNull TextView tvBottomLikeCount, @NonNull TextView tvComment, @NonNull TextView tvCommentCount, @NonNull TextView tvCommentNum, @NonNull TextView tvDate, @NonNull TextView tvDesc, @NonNull TextView tvDialogSum, @NonNull TextView tvReadCount, @NonNull RecordChannelView tvRecordChannel, @NonNull TextView tvSendComment, @NonNull TextView tvSubscribed, @NonNull TextView tvSum, @NonNull TextView tvTitle, @NonNull TextView tvZan, @NonNull VideoAdView videoAdView) {
    this.rootView = rootView;
    this.albumDialogClose = albumDialogClose;
    this.albumDialogIndicator = albumDialogIndicator;
    this.albumDialogIndicatorNum = albumDialogIndicatorNum;
    this.albumDialogRecyclerView = albumDialogRecyclerView;
    this.albumDialogSmartRefreshLayout = albumDialogSmartRefreshLayout;
    this.albumDialogTitle = albumDialogTitle;
    this.albumRecyclerView = albumRecyclerView;
    this.albumSmartRefreshLayout = albumSmartRefreshLayout;
    this.commentLoading = commentLoading;
    this.detailHotRecommendView = detailHotRecommendView;
    this.ivAlbumDialogSubscribed = ivAlbumDialogSubscribed;
    this.ivBack = ivBack;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivCommentIcon = ivCommentIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivLikeIcon = ivLikeIcon;
    this.ivMoreWhite = ivMoreWhite;
    this.ivNexts = ivNexts;
    this.ivSharePoster = ivSharePoster;
    this.ivShareWechatMoments = ivShareWechatMoments;
    this.ivShareWeiXin = ivShareWeiXin;
    this.ivShareWeibo = ivShareWeibo;
    this.ivSubscribed = ivSubscribed;
    this.ivVideoMini = ivVideoMini;
    this.ivVoiceComment = ivVoiceComment;
    this.llAlbumDialog = llAlbumDialog;
    this.llAlbumDialogSubscribed = llAlbumDialogSubscribed;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llCommentInput = llCommentInput;
    this.llLike = llLike;
    this.llPoster = llPoster;
    this.llShare = llShare;
    this.llShowDialog = llShowDialog;
    this.llSubscribed = llSubscribed;
    this.llTitle = llTitle;
    this.loadingView = loadingView;
    this.player = player;
    this.rlComment = rlComment;
    this.rlTitle = rlTitle;
    this.rvComment = rvComment;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAlbumDialogSubscribed = tvAlbumDialogSubscribed;
    this.tvBack = tvBack;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentNum = tvCommentNum;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvDialogSum = tvDialogSum;
    this.tvReadCount = tvReadCount;
    this.tvRecordChannel = tvRecordChannel;
    this.tvSendComment = tvSendComment;
    this.tvSubscribed = tvSubscribed;
    this.tvSum = tvSum;
    this.tvTitle = tvTitle;
    this.tvZan = tvZan;
    this.videoAdView = videoAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout instance that bind received. After the one-argument inflate it
    // has no parent until the caller attaches it.
    return rootView;
  }

  @NonNull
  public static ActivityVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater cannot build layout params for the root and the
    // layout_ attributes on the XML root are not applied. Whatever the root is later added to
    // decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given. The parent is still used to build layout
    // params of the right type, and the call returns the layout root itself. Attaching here would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_video_album, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an ID is missing the exception is thrown while the inflated
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Resolves every required child under rootView and either returns a fully populated binding or
   * throws. It never returns null or a binding with missing views.
   */
  @NonNull
  public static ActivityVideoAlbumBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error path turns into a name.
    int id;
    // Labeled block used as a single exit: the first failed lookup breaks out, skipping all later
    // lookups and the constructor. The label and the String local below share the name missingId
    // without conflict, because Java keeps labels and variables in separate namespaces.
    missingId: {
      // Lookups run in this order, so when several IDs are missing only the first is reported. For
      // example, if both ivBack and tvZan are absent, id holds R.id.ivBack at the break and the
      // message names ivBack.
      id = R.id.albumDialogClose;
      // ViewBindings.findChildViewById walks the children of rootView and their descendants but
      // never matches rootView itself. It returns null when rootView is not a ViewGroup, and for a
      // duplicated ID it returns the first match in child order.
      ImageView albumDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogClose == null) {
        break missingId;
      }

      id = R.id.albumDialogIndicator;
      // The generic return type is inferred from this variable, so the cast to TextView happens at
      // this assignment. A view of another class under this ID throws ClassCastException here
      // instead of producing null.
      TextView albumDialogIndicator = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogIndicator == null) {
        break missingId;
      }

      id = R.id.albumDialogIndicatorNum;
      TextView albumDialogIndicatorNum = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogIndicatorNum == null) {
        break missingId;
      }

      id = R.id.albumDialogRecyclerView;
      RecyclerView albumDialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogRecyclerView == null) {
        break missingId;
      }

      id = R.id.albumDialogSmartRefreshLayout;
      // A view whose visibility is GONE is still in the tree and is found. Only a view absent from
      // the inflated tree counts as missing, such as one inside a ViewStub that has not been
      // inflated.
      SmartRefreshLayout albumDialogSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.albumDialogTitle;
      TextView albumDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogTitle == null) {
        break missingId;
      }

      id = R.id.albumRecyclerView;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.albumSmartRefreshLayout;
      SmartRefreshLayout albumSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.commentLoading;
      LoadingView commentLoading = ViewBindings.findChildViewById(rootView, id);
      if (commentLoading == null) {
        break missingId;
      }

      id = R.id.detailHotRecommendView;
      DetailHotRecommendView detailHotRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (detailHotRecommendView == null) {
        break missingId;
      }

      id = R.id.ivAlbumDialogSubscribed;
      ImageView ivAlbumDialogSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumDialogSubscribed == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.ivLikeIcon;
      ImageView ivLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeIcon == null) {
        break missingId;
      }

      id = R.id.ivMoreWhite;
      ImageView ivMoreWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreWhite == null) {
        break missingId;
      }

      id = R.id.ivNexts;
      ImageView ivNexts = ViewBindings.findChildViewById(rootView, id);
      if (ivNexts == null) {
        break missingId;
      }

      id = R.id.ivSharePoster;
      ImageView ivSharePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePoster == null) {
        break missingId;
      }

      id = R.id.ivShareWechatMoments;
      ImageView ivShareWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechatMoments == null) {
        break missingId;
      }

      id = R.id.ivShareWeiXin;
      ImageView ivShareWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeiXin == null) {
        break missingId;
      }

      id = R.id.ivShareWeibo;
      ImageView ivShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeibo == null) {
        break missingId;
      }

      id = R.id.ivSubscribed;
      ImageView ivSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribed == null) {
        break missingId;
      }

      id = R.id.ivVideoMini;
      ImageView ivVideoMini = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMini == null) {
        break missingId;
      }

      id = R.id.ivVoiceComment;
      ImageView ivVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceComment == null) {
        break missingId;
      }

      id = R.id.llAlbumDialog;
      LinearLayout llAlbumDialog = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumDialog == null) {
        break missingId;
      }

      id = R.id.llAlbumDialogSubscribed;
      LinearLayout llAlbumDialogSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumDialogSubscribed == null) {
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

      id = R.id.llShowDialog;
      LinearLayout llShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (llShowDialog == null) {
        break missingId;
      }

      id = R.id.llSubscribed;
      LinearLayout llSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribed == null) {
        break missingId;
      }

      id = R.id.llTitle;
      TextView llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.player;
      // bind only fetches the player. It does not start, configure or release it, so the player's
      // lifecycle stays with the code that uses the binding.
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.rlComment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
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

      id = R.id.tvAlbumDialogSubscribed;
      TextView tvAlbumDialogSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumDialogSubscribed == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDialogSum;
      TextView tvDialogSum = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSum == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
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

      id = R.id.tvSubscribed;
      TextView tvSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribed == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      id = R.id.videoAdView;
      // Last lookup: reaching it means every earlier ID was found. If it fails, the message names
      // videoAdView even though every other view was present.
      VideoAdView videoAdView = ViewBindings.findChildViewById(rootView, id);
      if (videoAdView == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after all lookups pass. A root of another class with
      // every ID present therefore throws ClassCastException here, not the missing-view exception.
      return new ActivityVideoAlbumBinding((FrameLayout) rootView, albumDialogClose, albumDialogIndicator, albumDialogIndicatorNum, albumDialogRecyclerView, albumDialogSmartRefreshLayout, albumDialogTitle, albumRecyclerView, albumSmartRefreshLayout, commentLoading, detailHotRecommendView, ivAlbumDialogSubscribed, ivBack, ivBottomLikeIcon, ivCollectIcon, ivCommentIcon, ivEmojiComment, ivLikeIcon, ivMoreWhite, ivNexts, ivSharePoster, ivShareWechatMoments, ivShareWeiXin, ivShareWeibo, ivSubscribed, ivVideoMini, ivVoiceComment, llAlbumDialog, llAlbumDialogSubscribed, llCollect, llComment, llCommentInput, llLike, llPoster, llShare, llShowDialog, llSubscribed, llTitle, loadingView, player, rlComment, rlTitle, rvComment, scrollView, smartRefreshLayout, tvAlbumDialogSubscribed, tvBack, tvBottomLikeCount, tvComment, tvCommentCount, tvCommentNum, tvDate, tvDesc, tvDialogSum, tvReadCount, tvRecordChannel, tvSendComment, tvSubscribed, tvSum, tvTitle, tvZan, videoAdView);
    }
    // Reached only through a break. getResourceName returns a name of the form package:type/entry,
    // so a missing ivBack gives a message ending in :id/ivBack after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, and no binding exists afterwards, so callers get either a
    // complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
