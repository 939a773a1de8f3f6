/*
 * Inflates the nav_header_item layout and keeps typed references to its LinearLayout root and two
 * children, siteIcon and siteLL. Both inflate overloads end in bind, which can also wrap an
 * existing view and succeeds only when both children are found.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class NavHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView siteIcon;

  @NonNull
  public final LinearLayout siteLL;

  private NavHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView siteIcon, @NonNull LinearLayout siteLL) {
    this.rootView = rootView;
    this.siteIcon = siteIcon;
    this.siteLL = siteLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only its layout parameters here. Attaching is done by the next step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run siteIcon then siteLL. A break leaves id on the lookup that failed, and the
    // exception reports its resource name.
    missingId: {
      id = R.id.siteIcon;
      ImageView siteIcon = ViewBindings.findChildViewById(rootView, id);
      if (siteIcon == null) {
        break missingId;
      }

      id = R.id.siteLL;
      LinearLayout siteLL = ViewBindings.findChildViewById(rootView, id);
      if (siteLL == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new NavHeaderItemBinding((LinearLayout) rootView, siteIcon, siteLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
