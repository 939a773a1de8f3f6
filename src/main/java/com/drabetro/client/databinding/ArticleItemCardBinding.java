/*
 * Binds the article_item_card layout by holding direct references to its twenty-one required child
 * views and its FrameLayout root. Callers get an instance from inflate, which inflates the layout,
 * optionally adds it to a parent and then hands the root to bind, or by calling bind on a view
 * they already inflated. bind looks up every child by id and calls the private constructor only if
 * all of them are found, so every public field is non-null on any instance that exists. getRoot
 * then gives back the root view for placing on screen.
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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final and set once by the private constructor, so an instance can only come from
 * bind and never changes which views it points to.
 */
public final class ArticleItemCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView cover;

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
  public final ImageView ivCardType;

  /**
   * The CircleImageView type means the view with this id must be that class or a subclass;
   * otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llScrollUp;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RelativeLayout rlCardType;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvScrollUp;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  private ArticleItemCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardView, @NonNull TextView content, @NonNull ImageView cover, @NonNull ImageView flyCardComment, @NonNull TextView flyCardCommentCount, @NonNull ImageView flyCardLike, @NonNull TextView flyCardLikeCount, @NonNull ImageView flyCardShare, @NonNull TextView flyGoInfoTx, @NonNull ImageView ivCardType, @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout llScrollUp, @NonNull LinearLayout llUser, @NonNull RelativeLayout rlCardType, @NonNull RelativeLayout rlCover, @NonNull TextView title, @NonNull TextView tvCardType, @NonNull TextView tvFollow, @NonNull TextView tvScrollUp, @NonNull TextView tvUserInfo, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.content = content;
    this.cover = cover;
    this.flyCardComment = flyCardComment;
    this.flyCardCommentCount = flyCardCommentCount;
    this.flyCardLike = flyCardLike;
    this.flyCardLikeCount = flyCardLikeCount;
    this.flyCardShare = flyCardShare;
    this.flyGoInfoTx = flyGoInfoTx;
    this.ivCardType = ivCardType;
    this.ivUserAvatar = ivUserAvatar;
    this.llScrollUp = llScrollUp;
    this.llUser = llUser;
    this.rlCardType = rlCardType;
    this.rlCover = rlCover;
    this.title = title;
    this.tvCardType = tvCardType;
    this.tvFollow = tvFollow;
    this.tvScrollUp = tvScrollUp;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout params are built for that
   * parent; attachToRoot is always false so that inflate returns the layout root, and attaching is
   * done separately. With attachToParent true and a null parent, parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ArticleItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleItemCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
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

      id = R.id.ivCardType;
      ImageView ivCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivCardType == null) {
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

      id = R.id.rlCardType;
      RelativeLayout rlCardType = ViewBindings.findChildViewById(rootView, id);
      if (rlCardType == null) {
        break missingId;
      }

      id = R.id.rlCover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvScrollUp;
      TextView tvScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollUp == null) {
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

      // The root must be a FrameLayout; any other root type throws a ClassCastException here
      // instead of the missing-view exception.
      return new ArticleItemCardBinding((FrameLayout) rootView, cardView, content, cover, flyCardComment, flyCardCommentCount, flyCardLike, flyCardLikeCount, flyCardShare, flyGoInfoTx, ivCardType, ivUserAvatar, llScrollUp, llUser, rlCardType, rlCover, title, tvCardType, tvFollow, tvScrollUp, tvUserInfo, tvUserName);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/name form so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
