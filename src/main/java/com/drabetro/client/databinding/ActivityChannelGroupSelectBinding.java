/*
 * Binds the channel-group selection layout to typed fields on a FrameLayout root: the loading
 * view, channel list, label, confirm button and skip button. inflate creates the view tree and
 * forwards the root to bind. bind resolves the five ids in declared order and either returns a
 * fully populated binding or throws, naming the first id it could not find.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.loading.LoadingView;

public final class ActivityChannelGroupSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rlChannelList;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvSkip;

  private ActivityChannelGroupSelectBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView, @NonNull RecyclerView rlChannelList, @NonNull TextView textView2, @NonNull TextView tvOK, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rlChannelList = rlChannelList;
    this.textView2 = textView2;
    this.tvOK = tvOK;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When parent is null, as it is from the one-argument inflate,
    // no layout params come from a parent.
    View root = inflater.inflate(R.layout.activity_channel_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelGroupSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both tvOK and tvSkip are missing, the error reports tvOK,
    // the earlier one.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlChannelList;
      RecyclerView rlChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelList == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout; unlike the child lookups, this cast is not checked
      // first.
      return new ActivityChannelGroupSelectBinding((FrameLayout) rootView, loadingView, rlChannelList, textView2, tvOK, tvSkip);
    }
    // Reached only through a break, so id always holds the id of a view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
