/*
 * Binds the fragment_news layout, whose root is a FrameLayout, to seven typed children: a float
 * dialog frame, a FloatPosterView, two LoadingViews, an OaLoadingView, a recycler view and a
 * SmartRefreshLayout. inflate produces the tree and defers to bind. bind looks up each child in
 * field order and builds the holder only when all seven are present. Otherwise it throws with the
 * name of the first missing id.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.loading.OaLoadingView;
import com.drabetro.client.view.poster.FloatPosterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout floatDialogView;

  @NonNull
  public final FloatPosterView floatView;

  /**
   * lbsLoadingView and loadingView share a type but are separate lookups by different ids, so the
   * layout must contain two distinct LoadingView instances for bind to succeed.
   */
  @NonNull
  public final LoadingView lbsLoadingView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final OaLoadingView oaEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Reachable only from bind after all seven lookups succeed, so no field is ever null.
   */
  private FragmentNewsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout floatDialogView, @NonNull FloatPosterView floatView, @NonNull LoadingView lbsLoadingView, @NonNull LoadingView loadingView, @NonNull OaLoadingView oaEmptyView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.floatDialogView = floatDialogView;
    this.floatView = floatView;
    this.lbsLoadingView = lbsLoadingView;
    this.loadingView = loadingView;
    this.oaEmptyView = oaEmptyView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams at this point, and attachment is left to the
    // explicit addView. With attachToParent true and parent null that call fails.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it identifies exactly which of the seven
    // views was missing.
    int id;
    missingId: {
      id = R.id.floatDialogView;
      FrameLayout floatDialogView = ViewBindings.findChildViewById(rootView, id);
      if (floatDialogView == null) {
        break missingId;
      }

      id = R.id.floatView;
      FloatPosterView floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.lbsLoadingView;
      LoadingView lbsLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (lbsLoadingView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.oaEmptyView;
      OaLoadingView oaEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (oaEmptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a root that is not a FrameLayout raises
      // ClassCastException only once every child has been found.
      return new FragmentNewsBinding((FrameLayout) rootView, floatDialogView, floatView, lbsLoadingView, loadingView, oaEmptyView, recyclerView, smartRefreshLayout);
    }
    // The numeric id becomes its resource name for the message, for example one ending in
    // :id/oaEmptyView when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
