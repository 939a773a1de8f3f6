/*
 * Binds the activity_menu layout, whose root is a LinearLayout, to fifteen typed fields: four
 * RecyclerView lists, four LinearLayout rows, a NestedScrollView, a TitleView and five TextViews.
 * inflate creates the tree and passes its root to bind. bind resolves every id in alphabetical
 * order of field name and stops at the first absent one with a NullPointerException that names it.
 * The private constructor stores the references only once all of them are found.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.title.TitleView;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is one of four RecyclerView fields, each tied to its own id; recyclerView is a separate
   * view from the three with longer names.
   */
  @NonNull
  public final RecyclerView channelGroupRecyclerView;

  @NonNull
  public final LinearLayout llChannelGroupTitle;

  @NonNull
  public final LinearLayout llFixedMenuTitle;

  @NonNull
  public final LinearLayout llMoreChannelTitle;

  @NonNull
  public final LinearLayout llMyChannelTitle;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final RecyclerView moreChannelRecyclerView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvChannelGroup;

  @NonNull
  public final TextView tvDragToAdjustPosition;

  @NonNull
  public final TextView tvFixedChannel;

  @NonNull
  public final TextView tvMoreChannel;

  @NonNull
  public final TextView tvMyChannel;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references without further checks.
   */
  private ActivityMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView channelGroupRecyclerView, @NonNull LinearLayout llChannelGroupTitle, @NonNull LinearLayout llFixedMenuTitle, @NonNull LinearLayout llMoreChannelTitle, @NonNull LinearLayout llMyChannelTitle, @NonNull RecyclerView mainRecyclerView, @NonNull RecyclerView moreChannelRecyclerView, @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView, @NonNull TitleView titleView, @NonNull TextView tvChannelGroup, @NonNull TextView tvDragToAdjustPosition, @NonNull TextView tvFixedChannel, @NonNull TextView tvMoreChannel, @NonNull TextView tvMyChannel) {
    this.rootView = rootView;
    this.channelGroupRecyclerView = channelGroupRecyclerView;
    this.llChannelGroupTitle = llChannelGroupTitle;
    this.llFixedMenuTitle = llFixedMenuTitle;
    this.llMoreChannelTitle = llMoreChannelTitle;
    this.llMyChannelTitle = llMyChannelTitle;
    this.mainRecyclerView = mainRecyclerView;
    this.moreChannelRecyclerView = moreChannelRecyclerView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvChannelGroup = tvChannelGroup;
    this.tvDragToAdjustPosition = tvDragToAdjustPosition;
    this.tvFixedChannel = tvFixedChannel;
    this.tvMoreChannel = tvMoreChannel;
    this.tvMyChannel = tvMyChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the root is neither attached nor given layout params from a
    // container, and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Adding the view below instead means the
    // inflater returns the layout root, which bind needs, in both cases. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of field name, so when several views are missing only the
    // first in this order is reported.
    missingId: {
      id = R.id.channelGroupRecyclerView;
      RecyclerView channelGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.llChannelGroupTitle;
      LinearLayout llChannelGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (llChannelGroupTitle == null) {
        break missingId;
      }

      id = R.id.llFixedMenuTitle;
      LinearLayout llFixedMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (llFixedMenuTitle == null) {
        break missingId;
      }

      id = R.id.llMoreChannelTitle;
      LinearLayout llMoreChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMoreChannelTitle == null) {
        break missingId;
      }

      id = R.id.llMyChannelTitle;
      LinearLayout llMyChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMyChannelTitle == null) {
        break missingId;
      }

      id = R.id.mainRecyclerView;
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.moreChannelRecyclerView;
      RecyclerView moreChannelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreChannelRecyclerView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      // A custom view class is resolved the same way. If the view under this id is of another
      // class, the cast on assignment throws ClassCastException before the null check runs.
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvChannelGroup;
      TextView tvChannelGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelGroup == null) {
        break missingId;
      }

      id = R.id.tvDragToAdjustPosition;
      TextView tvDragToAdjustPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvDragToAdjustPosition == null) {
        break missingId;
      }

      id = R.id.tvFixedChannel;
      TextView tvFixedChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedChannel == null) {
        break missingId;
      }

      id = R.id.tvMoreChannel;
      TextView tvMoreChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreChannel == null) {
        break missingId;
      }

      id = R.id.tvMyChannel;
      TextView tvMyChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyChannel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a wrongly typed root
      // passes all fifteen lookups before failing here.
      return new ActivityMenuBinding((LinearLayout) rootView, channelGroupRecyclerView, llChannelGroupTitle, llFixedMenuTitle, llMoreChannelTitle, llMyChannelTitle, mainRecyclerView, moreChannelRecyclerView, nestedScrollView, recyclerView, titleView, tvChannelGroup, tvDragToAdjustPosition, tvFixedChannel, tvMoreChannel, tvMyChannel);
    }
    // Reached only through a break, so id is the one whose lookup returned null; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
