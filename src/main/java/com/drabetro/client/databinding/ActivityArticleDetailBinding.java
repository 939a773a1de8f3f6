/*
 * Binds the views of the activity_article_detail layout to typed fields so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate methods,
 * which pass the new root to bind, or pass an already inflated root straight to bind. bind looks
 * up each required child by id in a fixed order and builds the binding only when every one is
 * found. The first missing id stops the lookups and is reported in a NullPointerException. All
 * fields are final, so one binding instance stays tied to one view tree.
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
import com.drabetro.client.view.detail.DetailRelateJournalistsView;
import com.drabetro.client.view.detail.RecordChannelView;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.title.TitleView2;
import com.drabetro.client.webview.CustomWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds one final reference for each identified view plus the root. Instances come only from bind,
 * since the constructor is private.
 */
public final class ActivityArticleDetailBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and handed out by getRoot. bind casts the root to
   * FrameLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * commentLoading, loadingView and webLoadingView are three distinct LoadingView children, each
   * looked up by its own id, so showing or hiding one leaves the others unchanged.
   */
  @NonNull
  public final LoadingView commentLoading;

  @NonNull
  public final DetailHotRecommendView detailHotRecommendView;

  @NonNull
  public final DetailRelateJournalistsView detailRelateJournalistsView;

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
  public final ImageView ivShareIcon;

  /**
   * Typed as LinearLayout despite the iv prefix, as are the three share fields after it. bind
   * assigns the found view to a LinearLayout variable, so the element under that id must be a
   * LinearLayout or a subclass.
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
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomMenu;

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
  public final LoadingView loadingView;

  @NonNull
  public final DetailNextFooter refreshFooter;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RelativeLayout rlMoreChannel;

  @NonNull
  public final RecyclerView rvComment;

  /**
   * Named like a RecyclerView field but typed as DetailMoreChannelView, so callers get only that
   * class's API through it.
   */
  @NonNull
  public final DetailMoreChannelView rvMoreChannel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleView2 titleView2;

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

  @NonNull
  public final RecordChannelView tvRecordChannel;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvZan;

  /**
   * Held as a plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View webLoadView;

  @NonNull
  public final LoadingView webLoadingView;

  @NonNull
  public final CustomWebView webView;

  /**
   * Takes every view already resolved and non-null. bind is the only caller in this class and
   * checks each value for null before calling.
   */
  private ActivityArticleDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView commentLoading, @NonNull DetailHotRecommendView detailHotRecommendView,
      @NonNull DetailRelateJournalistsView detailRelateJournalistsView,
      @NonNull ImageView ivBottomLikeIcon, @NonNull ImageView ivCollectIcon,
      @NonNull ImageView ivCommentIcon, @NonNull ImageView ivEmojiComment,
      @NonNull ImageView ivLikeIcon, @NonNull ImageView ivShareIcon,
      @NonNull LinearLayout ivSharePoster, @NonNull LinearLayout ivShareWechatMoments,
      @NonNull LinearLayout ivShareWeiXin, @NonNull LinearLayout ivShareWeibo,
      @NonNull ImageView ivVoiceComment, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBottomMenu, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llCommentInput,
      @NonNull LinearLayout llCommentNextMore, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llPoster, @NonNull LinearLayout llShare,
      @NonNull LoadingView loadingView, @NonNull DetailNextFooter refreshFooter,
      @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlLayout,
      @NonNull RelativeLayout rlMoreChannel, @NonNull RecyclerView rvComment,
      @NonNull DetailMoreChannelView rvMoreChannel, @NonNull NestedScrollView scrollView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleView2 titleView2,
      @NonNull TextView tvBottomLikeCount, @NonNull TextView tvComment,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentNum,
      @NonNull TextView tvMoreChannel, @NonNull TextView tvMoreChannelTip,
      @NonNull RecordChannelView tvRecordChannel, @NonNull TextView tvSendComment,
      @NonNull TextView tvZan, @NonNull View webLoadView, @NonNull LoadingView webLoadingView,
      @NonNull CustomWebView webView) {
    // These are plain assignments in parameter order. bind's argument list must follow the same
    // order as the parameters. Many neighbouring parameters share a type, so swapping two of them
    // would still compile but would wire the wrong views.
    this.rootView = rootView;
    this.commentLoading = commentLoading;
    this.detailHotRecommendView = detailHotRecommendView;
    this.detailRelateJournalistsView = detailRelateJournalistsView;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivCommentIcon = ivCommentIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivLikeIcon = ivLikeIcon;
    this.ivShareIcon = ivShareIcon;
    this.ivSharePoster = ivSharePoster;
    this.ivShareWechatMoments = ivShareWechatMoments;
    this.ivShareWeiXin = ivShareWeiXin;
    this.ivShareWeibo = ivShareWeibo;
    this.ivVoiceComment = ivVoiceComment;
    this.llBottom = llBottom;
    this.llBottomMenu = llBottomMenu;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llCommentInput = llCommentInput;
    this.llCommentNextMore = llCommentNextMore;
    this.llLike = llLike;
    this.llPoster = llPoster;
    this.llShare = llShare;
    this.loadingView = loadingView;
    this.refreshFooter = refreshFooter;
    this.rlComment = rlComment;
    this.rlLayout = rlLayout;
    this.rlMoreChannel = rlMoreChannel;
    this.rvComment = rvComment;
    this.rvMoreChannel = rvMoreChannel;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleView2 = titleView2;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentNum = tvCommentNum;
    this.tvMoreChannel = tvMoreChannel;
    this.tvMoreChannelTip = tvMoreChannelTip;
    this.tvRecordChannel = tvRecordChannel;
    this.tvSendComment = tvSendComment;
    this.tvZan = tvZan;
    this.webLoadView = webLoadView;
    this.webLoadingView = webLoadingView;
    this.webView = webView;
  }

  /**
   * Returns the FrameLayout that was given to bind. The binding holds no reference to anything
   * above it in the view tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against a parent. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the addView branch is never reached and the null
    // parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that LayoutInflater returns the inflated view
    // itself. With true it would return parent, and bind would then search and cast the wrong
    // tree.
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    // Attaching is done by hand after inflation. A true flag requires a non-null parent, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach. If it throws for a missing id, the root has already
    // been added to parent by then.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and returns a binding holding all of them, or
   * throws naming the first id not found. ViewBindings.findChildViewById searches each direct
   * child's subtree in child order and returns the first match. The root element itself is never
   * matched, and a repeated id yields the match in the earliest child subtree.
   */
  @NonNull
  public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // The labelled block stands in for an error flag. Any break leaves id set to the lookup that
    // failed, and only a full pass reaches the return inside the block.
    missingId: {
      // Lookups run in the constructor's parameter order, and that order decides which id is
      // reported when several are missing. For example, if both ivLikeIcon and tvZan are absent,
      // the break fires at ivLikeIcon and the message names only that id.
      id = R.id.commentLoading;
      // The assignment to a typed local casts the found view. If the element under this id has
      // another type, a ClassCastException is thrown here instead of the missing-view exception,
      // and the same holds for every lookup below.
      LoadingView commentLoading = ViewBindings.findChildViewById(rootView, id);
      if (commentLoading == null) {
        break missingId;
      }

      id = R.id.detailHotRecommendView;
      DetailHotRecommendView detailHotRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (detailHotRecommendView == null) {
        break missingId;
      }

      id = R.id.detailRelateJournalistsView;
      DetailRelateJournalistsView detailRelateJournalistsView = ViewBindings.findChildViewById(rootView, id);
      if (detailRelateJournalistsView == null) {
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

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llBottomMenu;
      LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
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

      // loadingView is looked up separately from commentLoading and webLoadingView. A layout that
      // reused one id for two of them would bind the same view to both fields.
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refreshFooter;
      DetailNextFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.rlComment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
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

      id = R.id.titleView2;
      TitleView2 titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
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

      // Typed as plain View, so any element carrying this id passes the lookup without a type
      // check.
      id = R.id.webLoadView;
      View webLoadView = ViewBindings.findChildViewById(rootView, id);
      if (webLoadView == null) {
        break missingId;
      }

      id = R.id.webLoadingView;
      LoadingView webLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingView == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every required id resolved to a
      // non-null view.
      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a FrameLayout. Any other root type throws
      // ClassCastException even when every child was found.
      return new ActivityArticleDetailBinding((FrameLayout) rootView, commentLoading,
          detailHotRecommendView, detailRelateJournalistsView, ivBottomLikeIcon, ivCollectIcon,
          ivCommentIcon, ivEmojiComment, ivLikeIcon, ivShareIcon, ivSharePoster, ivShareWechatMoments,
          ivShareWeiXin, ivShareWeibo, ivVoiceComment, llBottom, llBottomMenu, llCollect, llComment,
          llCommentInput, llCommentNextMore, llLike, llPoster, llShare, loadingView, refreshFooter,
          rlComment, rlLayout, rlMoreChannel, rvComment, rvMoreChannel, scrollView,
          smartRefreshLayout, titleView2, tvBottomLikeCount, tvComment, tvCommentCount,
          tvCommentNum, tvMoreChannel, tvMoreChannelTip, tvRecordChannel, tvSendComment, tvZan,
          webLoadView, webLoadingView, webView);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its resource
    // name for the message, and itself throws Resources.NotFoundException if the id is unknown to
    // this view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is how a missing required view is signalled. Callers that must tolerate
    // a missing view have to catch it around bind or inflate, since no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
