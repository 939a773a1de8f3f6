/*
 * Binds the video_item_card layout, whose FrameLayout root holds sixteen required children: text
 * views, image views, LinearLayouts and a CircleImageView from the circleimageview library.
 * inflate inflates the layout and delegates to bind. bind looks each child up by id in a fixed
 * order and builds the instance through the private constructor only after all were found;
 * otherwise it throws, naming the first missing id. The public final fields give callers direct
 * access, and getRoot returns the root for the caller to add to its container.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class VideoItemCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed LinearLayout: bind assigns the view under R.id.cardView to this type, so the layout must
   * declare a LinearLayout there.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView flyCardComment;

  @NonNull
  public final TextView flyCardCommentCount;

  @NonNull
  public final ImageView flyCardLike;

  @NonNull
  public final TextView flyCardLikeCount;

  @NonNull
  public final ImageView flyCardShare;

  @NonNull
  public final TextView flyGoInfoTx;

  @NonNull
  public final ImageView ivThumb;

  /**
   * The only field of a library type; the view under R.id.ivUserAvatar must be a CircleImageView
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llScrollUp;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so only bind creates instances; its arguments come in the same order as the lookups
   * in bind and the calls must stay matched when views are added.
   */
  private VideoItemCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardView, @NonNull TextView content, @NonNull ImageView flyCardComment, @NonNull TextView flyCardCommentCount, @NonNull ImageView flyCardLike, @NonNull TextView flyCardLikeCount, @NonNull ImageView flyCardShare, @NonNull TextView flyGoInfoTx, @NonNull ImageView ivThumb, @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout llScrollUp, @NonNull LinearLayout llUser, @NonNull TextView title, @NonNull TextView tvFollow, @NonNull TextView tvUserInfo, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.content = content;
    this.flyCardComment = flyCardComment;
    this.flyCardCommentCount = flyCardCommentCount;
    this.flyCardLike = flyCardLike;
    this.flyCardLikeCount = flyCardLikeCount;
    this.flyCardShare = flyCardShare;
    this.flyGoInfoTx = flyGoInfoTx;
    this.ivThumb = ivThumb;
    this.ivUserAvatar = ivUserAvatar;
    this.llScrollUp = llScrollUp;
    this.llUser = llUser;
    this.title = title;
    this.tvFollow = tvFollow;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nowhere; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own FrameLayout is returned, not the parent, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.video_item_card, parent, false);
    // true with a null parent throws NullPointerException on the next line, so attaching needs a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemCardBinding bind(@NonNull View rootView) {
    // Holds the id currently looked up, so the error path after the block knows which view was
    // absent.
    int id;
    // Sixteen lookups share one exit: any null breaks out of this labelled block, and only a full
    // set reaches the return inside it.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches rootView's descendants and casts to the declared type; a view
      // of another class under the id throws ClassCastException rather than giving null.
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flyCardComment;
      ImageView flyCardComment = ViewBindings.findChildViewById(rootView, id);
      if (flyCardComment == null) {
        break missingId;
      }

      id = R.id.flyCardCommentCount;
      TextView flyCardCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (flyCardCommentCount == null) {
        break missingId;
      }

      id = R.id.flyCardLike;
      ImageView flyCardLike = ViewBindings.findChildViewById(rootView, id);
      if (flyCardLike == null) {
        break missingId;
      }

      id = R.id.flyCardLikeCount;
      TextView flyCardLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (flyCardLikeCount == null) {
        break missingId;
      }

      id = R.id.flyCardShare;
      ImageView flyCardShare = ViewBindings.findChildViewById(rootView, id);
      if (flyCardShare == null) {
        break missingId;
      }

      id = R.id.flyGoInfoTx;
      TextView flyGoInfoTx = ViewBindings.findChildViewById(rootView, id);
      if (flyGoInfoTx == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llScrollUp;
      LinearLayout llScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (llScrollUp == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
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

      // The root must be a FrameLayout for this cast; the argument order must match the
      // constructor's parameters.
      return new VideoItemCardBinding((FrameLayout) rootView, cardView, content, flyCardComment, flyCardCommentCount, flyCardLike, flyCardLikeCount, flyCardShare, flyGoInfoTx, ivThumb, ivUserAvatar, llScrollUp, llUser, title, tvFollow, tvUserInfo, tvUserName);
    }
    // Converts the id to its resource name, such as com.drabetro.client:id/tvFollow. Lookups stop
    // at the first gap, so with both llUser and title missing only llUser is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked NullPointerException, so a layout that lacks any of these ids fails at bind time,
    // not at compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
