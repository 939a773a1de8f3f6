/*
 * Inflates the activity_live_portrait_detail_normal_bottom layout and exposes its LinearLayout
 * root with nine required children: four ImageViews, four LinearLayouts and one TextView. Both
 * inflate overloads end in bind, and bind alone calls the private constructor. It looks the ids up
 * in declaration order and stops at the first miss, throwing a NullPointerException that carries
 * that id's resource name. A binding that is returned therefore has every field set to a non-null
 * view of the declared type.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

/**
 * Holds only references into one inflated tree. Every field is final, so rebinding means calling
 * inflate or bind again.
 */
public final class ActivityLivePortraitDetailNormalBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivEmojiComment;

  @NonNull
  public final ImageView ivVoiceComment;

  @NonNull
  public final LinearLayout llBottomLikeIcon;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvBottomLikeCount;

  /**
   * Private, so instances come only from bind, once all nine lookups have returned views.
   */
  private ActivityLivePortraitDetailNormalBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBottomLikeIcon, @NonNull ImageView ivCollectIcon, @NonNull ImageView ivEmojiComment, @NonNull ImageView ivVoiceComment, @NonNull LinearLayout llBottomLikeIcon, @NonNull LinearLayout llCollect, @NonNull LinearLayout llCommentInput, @NonNull LinearLayout llMenu, @NonNull TextView tvBottomLikeCount) {
    this.rootView = rootView;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivVoiceComment = ivVoiceComment;
    this.llBottomLikeIcon = llBottomLikeIcon;
    this.llCollect = llCollect;
    this.llCommentInput = llCommentInput;
    this.llMenu = llMenu;
    this.tvBottomLikeCount = tvBottomLikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePortraitDetailNormalBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent for layout params and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePortraitDetailNormalBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching. When attachToParent is true, the root is added by hand
    // and parent must then be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_live_portrait_detail_normal_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePortraitDetailNormalBottomBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value survives a break and can name the
    // missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. A miss at any step skips all later lookups,
      // so at most one missing id is reported per call.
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

      id = R.id.ivVoiceComment;
      ImageView ivVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceComment == null) {
        break missingId;
      }

      id = R.id.llBottomLikeIcon;
      LinearLayout llBottomLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLikeIcon == null) {
        break missingId;
      }

      id = R.id.llCollect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.llCommentInput;
      LinearLayout llCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (llCommentInput == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tvBottomLikeCount;
      TextView tvBottomLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeCount == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose top element is another type throws a
      // ClassCastException here.
      return new ActivityLivePortraitDetailNormalBottomBinding((LinearLayout) rootView, ivBottomLikeIcon, ivCollectIcon, ivEmojiComment, ivVoiceComment, llBottomLikeIcon, llCollect, llCommentInput, llMenu, tvBottomLikeCount);
    }
    // For example, if the four image lookups succeed but llBottomLikeIcon is absent, id is
    // R.id.llBottomLikeIcon and the message ends in ":id/llBottomLikeIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
