/*
 * Wraps one inflated item_tiktok_video_full layout, holding its root RelativeLayout and 30
 * required child views as final fields. It follows the same path as ItemTiktokVideoBinding:
 * inflate builds the tree, bind resolves each child by id in a fixed order, and the private
 * constructor stores the results. The view set is that binding's set minus
 * detailRelateJournalistsView, so this layout may omit that view while still needing all the
 * others. A missing child makes bind throw a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.tiktok.component.TikTokView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Created only through bind or the inflate overloads, since the constructor is private.
 */
public final class ItemTiktokVideoFullBinding implements ViewBinding {
  /**
   * bind fills this by casting its argument to RelativeLayout, so the full layout must also have a
   * RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the first view bind checks here, because this layout has no
   * detailRelateJournalistsView to look up ahead of it.
   */
  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  /**
   * Bound from R.id.iv_thumb, a spelling distinct from the field name that must stay in step with
   * the lookup in bind.
   */
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llAiWarning;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Typed as LinearLayout; a differently typed element with this id makes the assignment in bind
   * throw a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlUser;

  /**
   * Resolved through R.id.tiktok_View, matching the resource id's mixed case.
   */
  @NonNull
  public final TikTokView tiktokView;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvBlogUser;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvRetract;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  /**
   * Taken from R.id.video_container and checked last, so a missing container is reported only once
   * all other views were found.
   */
  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Assigns references without checking them; bind guarantees each argument is non-null before
   * calling.
   */
  private ItemTiktokVideoFullBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAi,
      @NonNull ImageView ivCollect, @NonNull ImageView ivComment, @NonNull ImageView ivLike,
      @NonNull ImageView ivShare, @NonNull ImageView ivThumb, @NonNull CircleImageView ivUserAvatar,
      @NonNull LinearLayout llAiWarning, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llComment, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llRight, @NonNull LinearLayout llShare, @NonNull LinearLayout rlUser,
      @NonNull TikTokView tiktokView, @NonNull TextView tvAi, @NonNull TextView tvBlogUser,
      @NonNull TextView tvCollect, @NonNull TextView tvComment, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvFollow, @NonNull TextView tvLike,
      @NonNull TextView tvRetract, @NonNull TextView tvSendComment, @NonNull TextView tvShare,
      @NonNull TextView tvUserInfo, @NonNull TextView tvUserName,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.ivAi = ivAi;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivThumb = ivThumb;
    this.ivUserAvatar = ivUserAvatar;
    this.llAiWarning = llAiWarning;
    this.llBottom = llBottom;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llRight = llRight;
    this.llShare = llShare;
    this.rlUser = rlUser;
    this.tiktokView = tiktokView;
    this.tvAi = tvAi;
    this.tvBlogUser = tvBlogUser;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvLike = tvLike;
    this.tvRetract = tvRetract;
    this.tvSendComment = tvSendComment;
    this.tvShare = tvShare;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
    this.videoContainer = videoContainer;
  }

  /**
   * Always yields the view that was handed to bind, never a fresh lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the result stays detached and its root layout params are not resolved
   * against a parent.
   */
  @NonNull
  public static ItemTiktokVideoFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTiktokVideoFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; attaching is
    // left to the next step, so the inflater returns the layout root itself.
    View root = inflater.inflate(R.layout.item_tiktok_video_full, parent, false);
    // With attachToParent set, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root after any attach, so the binding refers to the view now inside the
    // parent.
    return bind(root);
  }

  /**
   * Either returns a binding with all 30 views present or throws, never a partly filled object.
   */
  @NonNull
  public static ItemTiktokVideoFullBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null lookup exits this labeled block with id set to that view's id; the return inside is
    // reached only when all 30 succeed. Example: if tvDate were absent, every check from ivAi
    // through tvComment passes, id becomes R.id.tvDate, the lookup returns null, and execution
    // continues below the block to report it.
    missingId: {
      id = R.id.ivAi;
      // findChildViewById searches the descendants of rootView and gives null when no view has the
      // id.
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llAiWarning;
      LinearLayout llAiWarning = ViewBindings.findChildViewById(rootView, id);
      if (llAiWarning == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      id = R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rlUser;
      LinearLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.tiktok_View;
      TikTokView tiktokView = ViewBindings.findChildViewById(rootView, id);
      if (tiktokView == null) {
        break missingId;
      }

      id = R.id.tvAi;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tvBlogUser;
      TextView tvBlogUser = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogUser == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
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

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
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

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws a ClassCastException if the bound root is some other view
      // type, even after every child lookup succeeded.
      return new ItemTiktokVideoFullBinding((RelativeLayout) rootView, ivAi, ivCollect, ivComment,
          ivLike, ivShare, ivThumb, ivUserAvatar, llAiWarning, llBottom, llCollect, llComment,
          llLike, llRight, llShare, rlUser, tiktokView, tvAi, tvBlogUser, tvCollect, tvComment,
          tvDate, tvDesc, tvFollow, tvLike, tvRetract, tvSendComment, tvShare, tvUserInfo, tvUserName,
          videoContainer);
    }
    // Resolves the failing numeric id to its full resource name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not handled here and reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
