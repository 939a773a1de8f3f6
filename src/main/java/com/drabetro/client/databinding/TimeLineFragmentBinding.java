/*
 * Holds typed references to every view the time_line_fragment layout needs, so a screen reads them
 * as fields instead of searching the tree again. A caller either calls inflate, which inflates the
 * layout and hands its root to bind, or calls bind on a root it already has. bind looks up each
 * child by id and builds the instance through the private constructor only once all nine were
 * found. getRoot returns the FrameLayout root for the caller to attach or return as content, and
 * the final fields keep pointing at the same views for the binding's lifetime.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.ui.timeline.TimeLineTopView;
import com.drabetro.client.view.loading.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TimeLineFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; it is private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ivToday;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView timeDay;

  @NonNull
  public final TimeLineTopView timeLineTopView;

  @NonNull
  public final TextView timeWeek;

  @NonNull
  public final TextView year;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private TimeLineFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView ivToday, @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlLayout, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView timeDay, @NonNull TimeLineTopView timeLineTopView, @NonNull TextView timeWeek, @NonNull TextView year) {
    this.rootView = rootView;
    this.ivToday = ivToday;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.rlLayout = rlLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.timeDay = timeDay;
    this.timeLineTopView = timeLineTopView;
    this.timeWeek = timeWeek;
    this.year = year;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout attributes have no container to resolve against,
   * and the root is not attached anywhere.
   */
  @NonNull
  public static TimeLineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; the parent still supplies layout params while inflating.
    View root = inflater.inflate(R.layout.time_line_fragment, parent, false);
    // attachToParent true with a null parent throws NullPointerException on the next line, so a
    // parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLineFragmentBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up, so that after a failed lookup the code after the block can
    // name the missing view.
    int id;
    // Every failed lookup breaks out of this labelled block to one shared error path; reaching the
    // return inside means all nine views exist.
    missingId: {
      id = R.id.ivToday;
      // findChildViewById searches rootView's descendants, and the result is cast to the declared
      // type, so a view of another class under this id fails with ClassCastException instead of
      // returning null.
      TextView ivToday = ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlLayout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.timeDay;
      TextView timeDay = ViewBindings.findChildViewById(rootView, id);
      if (timeDay == null) {
        break missingId;
      }

      id = R.id.timeLineTopView;
      TimeLineTopView timeLineTopView = ViewBindings.findChildViewById(rootView, id);
      if (timeLineTopView == null) {
        break missingId;
      }

      id = R.id.timeWeek;
      TextView timeWeek = ViewBindings.findChildViewById(rootView, id);
      if (timeWeek == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a FrameLayout; a root of another type
      // fails here with ClassCastException.
      return new TimeLineFragmentBinding((FrameLayout) rootView, ivToday, loadingView, recyclerView, rlLayout, smartRefreshLayout, timeDay, timeLineTopView, timeWeek, year);
    }
    // Turns the numeric id into its resource name, such as com.drabetro.client:id/year. Checks
    // stop at the first gap, so if both rlLayout and year are missing only rlLayout is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers get no compile-time hint that bind
    // can fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
