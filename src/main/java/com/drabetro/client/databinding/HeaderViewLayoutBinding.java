/*
 * Binds the header_view_layout layout, whose root is a LinearLayout, to eight typed children: a
 * search row built from a RelativeLayout, an AutoRollSearchView and two TextViews, plus a
 * RoundImageView, two ImageViews and an inner LinearLayout. inflate creates the tree and hands it
 * to bind. bind resolves each child by id and builds the holder only if all are present.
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
import com.drabetro.client.view.autorollsearch.AutoRollSearchView;

public final class HeaderViewLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout here instead of the FrameLayout the
   * other fragment bindings use.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoRollSearchView autoRollView;

  @NonNull
  public final RoundImageView ivCustom;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivScan;

  /**
   * llHeader is found through findChildViewById, which skips the root. It is therefore a
   * LinearLayout nested inside the root, not the root itself.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final TextView tvSearchIcon;

  /**
   * Private. bind is the only caller and passes it eight non-null children.
   */
  private HeaderViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull AutoRollSearchView autoRollView, @NonNull RoundImageView ivCustom, @NonNull ImageView ivLogo, @NonNull ImageView ivScan, @NonNull LinearLayout llHeader, @NonNull RelativeLayout rlSearch, @NonNull TextView searchHint, @NonNull TextView tvSearchIcon) {
    this.rootView = rootView;
    this.autoRollView = autoRollView;
    this.ivCustom = ivCustom;
    this.ivLogo = ivLogo;
    this.ivScan = ivScan;
    this.llHeader = llHeader;
    this.rlSearch = rlSearch;
    this.searchHint = searchHint;
    this.tvSearchIcon = tvSearchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching, and attaching is done by the explicit
    // addView below. Passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.header_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it names the view that could not be
    // found.
    int id;
    missingId: {
      id = R.id.autoRollView;
      // The generic lookup casts to AutoRollSearchView on assignment. A view with this id but
      // another class throws ClassCastException rather than reaching the missing-id path.
      AutoRollSearchView autoRollView = ViewBindings.findChildViewById(rootView, id);
      if (autoRollView == null) {
        break missingId;
      }

      id = R.id.ivCustom;
      RoundImageView ivCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.searchHint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.tvSearchIcon;
      TextView tvSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed. A root of another
      // type fails here even when every child exists.
      return new HeaderViewLayoutBinding((LinearLayout) rootView, autoRollView, ivCustom, ivLogo, ivScan, llHeader, rlSearch, searchHint, tvSearchIcon);
    }
    // The missing id's full resource name goes into the NullPointerException message, for example
    // one ending in :id/tvSearchIcon if that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
