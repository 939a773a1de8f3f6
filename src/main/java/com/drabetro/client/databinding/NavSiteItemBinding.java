/*
 * Inflates the nav_site_item layout and keeps typed references to its LinearLayout root, the
 * siteName text and the siteNameMark image. inflate delegates to bind, which finds both children
 * or throws naming the first absent id. A successful result holds only non-null, final references.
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

public final class NavSiteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final ImageView siteNameMark;

  private NavSiteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView siteName, @NonNull ImageView siteNameMark) {
    this.rootView = rootView;
    this.siteName = siteName;
    this.siteNameMark = siteNameMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_site_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSiteItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labeled block can name the one that
    // was missing, e.g. R.id.siteNameMark when only that child is absent.
    int id;
    missingId: {
      id = R.id.siteName;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.siteNameMark;
      ImageView siteNameMark = ViewBindings.findChildViewById(rootView, id);
      if (siteNameMark == null) {
        break missingId;
      }

      return new NavSiteItemBinding((LinearLayout) rootView, siteName, siteNameMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
