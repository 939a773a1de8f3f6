/*
 * Wraps one inflated item_tiktok_video layout and holds direct references to its root
 * RelativeLayout and 31 required child views, so callers read fields instead of repeating id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind resolves
 * every child by id in a fixed order and hands them all to the private constructor. If any child
 * is absent, bind stops at that first gap and throws a NullPointerException naming the missing
 * resource, so a returned binding always has every field set; every reference is final and no
 * other state is kept.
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
import com.drabetro.client.view.detail.DetailSVideoRelateJournalistsView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ItemTiktokVideoBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given to RelativeLayout, so the layout's root
   * element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the one view this binding requires that ItemTiktokVideoFullBinding does not, and bind
   * looks it up before all others.
   */
  @NonNull
  public final DetailSVideoRelateJournalistsView detailRelateJournalistsView;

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
   * Filled from R.id.iv_thumb, whose spelling differs from the field name; renaming either side
   * means updating the lookup in bind.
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
   * Typed as LinearLayout, so the element with id rlUser must be a LinearLayout or a subclass,
   * otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlUser;

  /**
   * Looked up through R.id.tiktok_View, keeping the capital V exactly as the resource id spells
   * it.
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
   * Comes from R.id.video_container and is the last view bind checks, so its absence is reported
   * only when every earlier lookup succeeded.
   */
  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Only stores the references; it does no null checks of its own and relies on bind having found
   * every view first.
   */
  private ItemTiktokVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull DetailSVideoRelateJournalistsView detailRelateJournalistsView, @NonNull ImageView ivAi,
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
    this.detailRelateJournalistsView = detailRelateJournalistsView;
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
   * Returns the same root instance on every call, namely the view that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and, as LayoutInflater does without a
   * parent, its XML layout params are not resolved against one.
   */
  @NonNull
  public static ItemTiktokVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTiktokVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it, while false keeps it from
    // attaching, so the inflater returns the layout root itself for bind rather than the parent.
    View root = inflater.inflate(R.layout.item_tiktok_video, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object wraps the same root that was added to
    // the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree and either returns a fully filled binding or throws; it
   * never returns a partly filled one.
   */
  @NonNull
  public static ItemTiktokVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, and the return inside runs only when all 31 lookups succeed. Example: if ivLike were
    // absent, the checks for detailRelateJournalistsView through ivComment pass, id becomes
    // R.id.ivLike, the lookup yields null, and control jumps past the return to build the error
    // message.
    missingId: {
      id = R.id.detailRelateJournalistsView;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id.
      DetailSVideoRelateJournalistsView detailRelateJournalistsView = ViewBindings.findChildViewById(rootView, id);
      if (detailRelateJournalistsView == null) {
        break missingId;
      }

      id = R.id.ivAi;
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

      // The cast assumes rootView is a RelativeLayout; any other root type fails here with a
      // ClassCastException even though every lookup passed.
      return new ItemTiktokVideoBinding((RelativeLayout) rootView, detailRelateJournalistsView,
          ivAi, ivCollect, ivComment, ivLike, ivShare, ivThumb, ivUserAvatar, llAiWarning,
          llBottom, llCollect, llComment, llLike, llRight, llShare, rlUser, tiktokView, tvAi,
          tvBlogUser, tvCollect, tvComment, tvDate, tvDesc, tvFollow, tvLike, tvRetract,
          tvSendComment, tvShare, tvUserInfo, tvUserName, videoContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so the caller of bind or inflate receives it directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
