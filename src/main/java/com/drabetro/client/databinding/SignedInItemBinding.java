/*
 * Inflates the signed_in_item layout and holds typed references to its LinearLayout root, one
 * ImageView (ivSignState) and three TextViews (tvGrowth, tvIntegral, tvSignState). inflate always
 * ends in bind, which finds the four children in order and constructs the binding only when all
 * are present. Otherwise bind throws with the first missing id.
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

public final class SignedInItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivSignState and tvSignState are separate ids with different view types, and both must be
   * present for bind to succeed.
   */
  @NonNull
  public final ImageView ivSignState;

  @NonNull
  public final TextView tvGrowth;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvSignState;

  /**
   * The three TextView parameters are positional and share a type, so bind's call must keep this
   * order: tvGrowth, tvIntegral, tvSignState.
   */
  private SignedInItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSignState, @NonNull TextView tvGrowth, @NonNull TextView tvIntegral, @NonNull TextView tvSignState) {
    this.rootView = rootView;
    this.ivSignState = ivSignState;
    this.tvGrowth = tvGrowth;
    this.tvIntegral = tvIntegral;
    this.tvSignState = tvSignState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignedInItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignedInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signed_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignedInItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return with id on the failed lookup. For example, with tvIntegral
    // absent, ivSignState and tvGrowth have already been found but the message names tvIntegral.
    missingId: {
      id = R.id.ivSignState;
      ImageView ivSignState = ViewBindings.findChildViewById(rootView, id);
      if (ivSignState == null) {
        break missingId;
      }

      id = R.id.tvGrowth;
      TextView tvGrowth = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowth == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvSignState;
      TextView tvSignState = ViewBindings.findChildViewById(rootView, id);
      if (tvSignState == null) {
        break missingId;
      }

      return new SignedInItemBinding((LinearLayout) rootView, ivSignState, tvGrowth, tvIntegral, tvSignState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
