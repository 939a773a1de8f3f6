/*
 * Inflates the personal_home_page_fragment layout and holds typed references to its FrameLayout
 * root and eight children: a LoadingView2, a RecyclerView, the secTab row, a SmartRefreshLayout
 * and four TextViews, tvOne to tvFour. Callers obtain it through inflate, which inflates and then
 * calls bind, or through bind on a view inflated elsewhere. bind checks the children in
 * alphabetical order of their ids and constructs the binding only when every one is found, so a
 * returned instance never holds a null reference.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.loading.LoadingView2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PersonalHomePageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView2 loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout secTab;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * The four TextView parameters are positional and share a type. They are ordered tvFour, tvOne,
   * tvThree, tvTwo, and bind passes them in that same order.
   */
  private PersonalHomePageFragmentBinding(@NonNull FrameLayout rootView, @NonNull LoadingView2 loadingView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout secTab, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvFour, @NonNull TextView tvOne, @NonNull TextView tvThree, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.secTab = secTab;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and inflated without a parent, so it gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, and the parent passed here only sizes the
    // root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.personal_home_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalHomePageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingView;
      LoadingView2 loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secTab;
      LinearLayout secTab = ViewBindings.findChildViewById(rootView, id);
      if (secTab == null) {
        break missingId;
      }

      // Library view classes are looked up the same way as platform ones. A child with this id of
      // another class fails the assignment with ClassCastException.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvFour;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvThree;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout; any other root class
      // makes bind throw ClassCastException here.
      return new PersonalHomePageFragmentBinding((FrameLayout) rootView, loadingView, recyclerView, secTab, smartRefreshLayout, tvFour, tvOne, tvThree, tvTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
