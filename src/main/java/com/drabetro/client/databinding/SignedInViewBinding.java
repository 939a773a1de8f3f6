/*
 * Inflates the signed_in_view layout and keeps typed references to its LinearLayout root, the
 * llSignContent container and three TextViews. Both inflate overloads inflate the layout and
 * delegate to bind, which may also wrap an existing view. bind returns an instance only when all
 * four children are found, and otherwise throws naming the first absent one.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class SignedInViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child with its own id, separate from the LinearLayout root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llSignContent;

  @NonNull
  public final TextView tvContinuousSignIn;

  @NonNull
  public final TextView tvSignRules;

  /**
   * Typed as TextView, so the layout element with this id must be a TextView or a subclass for
   * bind's assignment to succeed.
   */
  @NonNull
  public final TextView tvSignRulesIcon;

  private SignedInViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSignContent, @NonNull TextView tvContinuousSignIn, @NonNull TextView tvSignRules, @NonNull TextView tvSignRulesIcon) {
    this.rootView = rootView;
    this.llSignContent = llSignContent;
    this.tvContinuousSignIn = tvContinuousSignIn;
    this.tvSignRules = tvSignRules;
    this.tvSignRulesIcon = tvSignRulesIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignedInViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignedInViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters, and the addView below attaches the root, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.signed_in_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignedInViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llSignContent;
      LinearLayout llSignContent = ViewBindings.findChildViewById(rootView, id);
      if (llSignContent == null) {
        break missingId;
      }

      id = R.id.tvContinuousSignIn;
      TextView tvContinuousSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousSignIn == null) {
        break missingId;
      }

      id = R.id.tvSignRules;
      TextView tvSignRules = ViewBindings.findChildViewById(rootView, id);
      if (tvSignRules == null) {
        break missingId;
      }

      id = R.id.tvSignRulesIcon;
      TextView tvSignRulesIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSignRulesIcon == null) {
        break missingId;
      }

      return new SignedInViewBinding((LinearLayout) rootView, llSignContent, tvContinuousSignIn, tvSignRules, tvSignRulesIcon);
    }
    // Reached only via a break from the block above, with id on the lookup that failed, e.g.
    // R.id.tvSignRules when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
