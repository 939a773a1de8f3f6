/*
 * Turns the fragment_live_room layout into one object with typed references to its recycler view,
 * loading view and SmartRefreshLayout. inflate builds the view tree and passes its root to bind,
 * and bind can also be called directly on a tree that already exists. bind resolves every child
 * before it builds the holder, so a caller gets either all references or an exception naming the
 * first id it could not find.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLiveRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView liveRoomRecyclerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentLiveRoomBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView liveRoomRecyclerView, @NonNull LoadingView loadingView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.liveRoomRecyclerView = liveRoomRecyclerView;
    this.loadingView = loadingView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build the root's
    // LayoutParams from it. Attaching happens separately below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRoomBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a break leaves the labeled block, it still holds
    // the id that failed. Lookups run in field order and stop at the first miss.
    int id;
    missingId: {
      id = R.id.liveRoomRecyclerView;
      RecyclerView liveRoomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentLiveRoomBinding((FrameLayout) rootView, liveRoomRecyclerView, loadingView, smartRefreshLayout);
    }
    // getResourceName turns the numeric id into a full name such as <package>:id/loadingView, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
