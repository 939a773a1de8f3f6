/*
 * Binds the news_module_view layout, whose LinearLayout root holds a content container and a
 * ProviderMoreView. inflate builds the layout and hands the root to bind. bind looks up llContent
 * and then providerMore by ID, and returns a binding only when both exist; otherwise it throws
 * with the resource name of the first one missing.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.providermore.ProviderMoreView;

public final class NewsModuleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProviderMoreView providerMore;

  private NewsModuleViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull ProviderMoreView providerMore) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.providerMore = providerMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below attaches only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.news_module_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsModuleViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so if both children are missing, id still holds R.id.llContent when
    // the break fires and only that name is reported.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.providerMore;
      ProviderMoreView providerMore = ViewBindings.findChildViewById(rootView, id);
      if (providerMore == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new NewsModuleViewBinding((LinearLayout) rootView, llContent, providerMore);
    }
    // Converts the ID kept in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
