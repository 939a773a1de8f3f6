/*
 * Binds the views of the narrow_pic_item_view layout to typed fields. inflate builds the layout
 * and hands its root to bind. bind looks up each required child by ID and returns a binding
 * holding all of them, or throws naming the first ID it could not find. The root itself is a
 * RelativeLayout and also serves as rlNarrow.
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
import com.drabetro.client.view.RoundImageView;

public final class NarrowPicItemViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the same object as rlNarrow.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivThumb;

  @NonNull
  public final LinearLayout llVideoTimeShadow;

  @NonNull
  public final RelativeLayout rlNarrow;

  @NonNull
  public final ImageView tvTagIcon;

  @NonNull
  public final TextView tvTagText;

  @NonNull
  public final TextView tvTitle;

  private NarrowPicItemViewBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView ivThumb,
      @NonNull LinearLayout llVideoTimeShadow, @NonNull RelativeLayout rlNarrow,
      @NonNull ImageView tvTagIcon, @NonNull TextView tvTagText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.llVideoTimeShadow = llVideoTimeShadow;
    this.rlNarrow = rlNarrow;
    this.tvTagIcon = tvTagIcon;
    this.tvTagText = tvTagText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarrowPicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarrowPicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent supply layout params while
    // attaching happens only on request; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.narrow_pic_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarrowPicItemViewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a break out of the block reports the
    // view that was missing; e.g. if tvTagText is absent, id is R.id.tvTagText and the message
    // carries its resource name.
    int id;
    missingId: {
      id = R.id.ivThumb;
      RoundImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.llVideoTimeShadow;
      LinearLayout llVideoTimeShadow = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTimeShadow == null) {
        break missingId;
      }

      // rlNarrow is the root view, not a child lookup, so it cannot be missing; a root that is not
      // a RelativeLayout fails here with a ClassCastException.
      RelativeLayout rlNarrow = (RelativeLayout) rootView;

      id = R.id.tvTagIcon;
      ImageView tvTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTagIcon == null) {
        break missingId;
      }

      id = R.id.tvTagText;
      TextView tvTagText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NarrowPicItemViewBinding((RelativeLayout) rootView, ivThumb, llVideoTimeShadow,
          rlNarrow, tvTagIcon, tvTagText, tvTitle);
    }
    // Reached only by a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
