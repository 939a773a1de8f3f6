/*
 * Binds the banner_tv_horizontal_item_view layout, holding its FrameLayout root and five required
 * child views. inflate creates the view tree and optionally attaches it, then defers to bind,
 * which looks up each child by id and constructs the object only if none is missing. Every field
 * of a created instance is therefore non-null.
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

public final class BannerTvHorizontalItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarBigView;

  /**
   * Must be a CircleImageView or subclass in the layout, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final LinearLayout bigView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView playText;

  private BannerTvHorizontalItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarBigView, @NonNull CircleImageView avatarView, @NonNull LinearLayout bigView, @NonNull ImageView playIcon, @NonNull TextView playText) {
    this.rootView = rootView;
    this.avatarBigView = avatarBigView;
    this.avatarView = avatarView;
    this.bigView = bigView;
    this.playIcon = playIcon;
    this.playText = playText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerTvHorizontalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerTvHorizontalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView, which throws a
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.banner_tv_horizontal_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerTvHorizontalItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id at the first
    // missing view in the order avatarBigView, avatarView, bigView, playIcon, playText.
    missingId: {
      id = R.id.avatarBigView;
      ImageView avatarBigView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBigView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bigView;
      LinearLayout bigView = ViewBindings.findChildViewById(rootView, id);
      if (bigView == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playText;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; another root type causes a ClassCastException.
      return new BannerTvHorizontalItemViewBinding((FrameLayout) rootView, avatarBigView, avatarView, bigView, playIcon, playText);
    }
    // Reached only after a break; the resource name makes the exception say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
