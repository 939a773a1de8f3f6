/*
 * Holds typed references to the views of the activity_atlas layout, whose root is a LinearLayout,
 * so callers can reach its image, text, layout, pager and refresh views without repeated lookups.
 * Either inflate overload loads the layout and hands its root to bind. bind looks up all 28
 * required children by ID in a fixed order and calls the private constructor only once every one
 * is found. If a lookup returns null, bind stops at that view and throws a NullPointerException
 * naming its resource entry. All fields are final and are assigned once in the constructor.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.detail.DetailNextFooter;
import com.drabetro.client.view.viewpager.PhotoViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAtlasBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to LinearLayout only after all child
   * lookups succeed, so a root of another type fails late, with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivEmojiComment;

  @NonNull
  public final ImageView ivMoreWhite;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivShareIcon;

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
  public final LinearLayout llShare;

  @NonNull
  public final PhotoViewPager photoViewPager;

  @NonNull
  public final DetailNextFooter refreshFooter;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvAtlasTitle;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Declared as ImageView, unlike the other tv-prefixed fields. If the layout's view with this ID
   * is not an ImageView, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView tvCommentIcon;

  @NonNull
  public final TextView tvCurrentSize;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRetract;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvTotalSize;

  /**
   * Private, so instances come only from bind, which passes non-null views in exactly this
   * parameter order.
   */
  private ActivityAtlasBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAi,
      @NonNull ImageView ivBack, @NonNull ImageView ivBottomLikeIcon,
      @NonNull ImageView ivCollectIcon, @NonNull ImageView ivEmojiComment,
      @NonNull ImageView ivMoreWhite, @NonNull ImageView ivNext, @NonNull ImageView ivShareIcon,
      @NonNull ImageView ivVoiceComment, @NonNull LinearLayout llAiWarning,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llCommentInput, @NonNull LinearLayout llShare,
      @NonNull PhotoViewPager photoViewPager, @NonNull DetailNextFooter refreshFooter,
      @NonNull RelativeLayout rlTitle, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvAi, @NonNull TextView tvAtlasTitle, @NonNull TextView tvBottomLikeCount,
      @NonNull TextView tvCommentCount, @NonNull ImageView tvCommentIcon,
      @NonNull TextView tvCurrentSize, @NonNull TextView tvDesc, @NonNull TextView tvRetract,
      @NonNull TextView tvSendComment, @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.ivAi = ivAi;
    this.ivBack = ivBack;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivMoreWhite = ivMoreWhite;
    this.ivNext = ivNext;
    this.ivShareIcon = ivShareIcon;
    this.ivVoiceComment = ivVoiceComment;
    this.llAiWarning = llAiWarning;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llCommentInput = llCommentInput;
    this.llShare = llShare;
    this.photoViewPager = photoViewPager;
    this.refreshFooter = refreshFooter;
    this.rlTitle = rlTitle;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAi = tvAi;
    this.tvAtlasTitle = tvAtlasTitle;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentIcon = tvCommentIcon;
    this.tvCurrentSize = tvCurrentSize;
    this.tvDesc = tvDesc;
    this.tvRetract = tvRetract;
    this.tvSendComment = tvSendComment;
    this.tvTotalSize = tvTotalSize;
  }

  /**
   * Returns the view that was passed to bind; after inflate, that is the inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes produce no LayoutParams and the view is
   * attached nowhere.
   */
  @NonNull
  public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than parent.
    // Passing parent still lets the root's layout_ attributes become LayoutParams suited to that
    // parent.
    View root = inflater.inflate(R.layout.activity_atlas, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent needs a non-null parent, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so if bind throws, the root remains added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated view; ViewBindings.findChildViewById searches the views below
   * rootView for each of the 28 IDs.
   */
  @NonNull
  public static ActivityAtlasBinding bind(@NonNull View rootView) {
    // Each step assigns the ID before searching, so after a break this holds the ID of the view
    // that was not found.
    int id;
    // Labeled block with one exit for failures: any break jumps past the return to the error path,
    // so falling through to the return is the only way to succeed.
    missingId: {
      // Lookups follow the constructor's parameter order, and the first missing ID ends the
      // search. For example, if ivAi and ivBack exist but ivBottomLikeIcon does not, id stays at
      // R.id.ivBottomLikeIcon and no later view is searched.
      id = R.id.ivAi;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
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

      id = R.id.ivEmojiComment;
      ImageView ivEmojiComment = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiComment == null) {
        break missingId;
      }

      id = R.id.ivMoreWhite;
      ImageView ivMoreWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreWhite == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivShareIcon;
      ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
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

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // Custom view types are looked up the same way. The generic result is cast to the declared
      // type at assignment, so a layout view of another class throws a ClassCastException instead
      // of yielding null.
      id = R.id.photoViewPager;
      PhotoViewPager photoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewPager == null) {
        break missingId;
      }

      id = R.id.refreshFooter;
      DetailNextFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAi;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tvAtlasTitle;
      TextView tvAtlasTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAtlasTitle == null) {
        break missingId;
      }

      id = R.id.tvBottomLikeCount;
      TextView tvBottomLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeCount == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommentIcon;
      ImageView tvCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentIcon == null) {
        break missingId;
      }

      id = R.id.tvCurrentSize;
      TextView tvCurrentSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSize == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRetract;
      TextView tvRetract = ViewBindings.findChildViewById(rootView, id);
      if (tvRetract == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.tvTotalSize;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null, which satisfies every @NonNull
      // constructor parameter. The root cast happens here, last.
      return new ActivityAtlasBinding((LinearLayout) rootView, ivAi, ivBack, ivBottomLikeIcon,
          ivCollectIcon, ivEmojiComment, ivMoreWhite, ivNext, ivShareIcon, ivVoiceComment,
          llAiWarning, llCollect, llComment, llCommentInput, llShare, photoViewPager, refreshFooter,
          rlTitle, smartRefreshLayout, tvAi, tvAtlasTitle, tvBottomLikeCount, tvCommentCount,
          tvCommentIcon, tvCurrentSize, tvDesc, tvRetract, tvSendComment, tvTotalSize);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message
    // identifies the view. An ID with no resource entry makes this throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull return contract, so callers of
    // bind and inflate need no null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
