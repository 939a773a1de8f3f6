/*
 * Binds the fragment_short_video layout to nine typed children: two image buttons, a LinearLayout,
 * a LoadingView, two RelativeLayouts, a SmartRefreshLayout, a comment TextView and a ViewPager2.
 * inflate builds the tree under an optional parent and passes the root to bind. bind resolves each
 * id in turn from the root's children and calls the private constructor only when all nine are
 * present. A holder therefore never carries a null reference, and a broken layout fails at bind
 * time rather than at first use.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.client.R;
import com.drabetro.client.view.loading.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentShortVideoBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout, because bind casts it to one after the lookups.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMoreWhite;

  @NonNull
  public final ImageView ivNexts;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, and called only from bind once all nine references are known to be non-null.
   */
  private FragmentShortVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMoreWhite, @NonNull ImageView ivNexts, @NonNull LinearLayout llLayout, @NonNull LoadingView loadingView, @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlTitle, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvSendComment, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivMoreWhite = ivMoreWhite;
    this.ivNexts = ivNexts;
    this.llLayout = llLayout;
    this.loadingView = loadingView;
    this.rlBack = rlBack;
    this.rlTitle = rlTitle;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSendComment = tvSendComment;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams, so the
    // caller must supply params when it later adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields LayoutParams of the parent's type, and
    // the explicit addView below then attaches the root. attachToParent true therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the code after the labeled block knows which id
    // failed.
    int id;
    missingId: {
      id = R.id.ivMoreWhite;
      // findChildViewById skips the root itself and searches inside its children. A view carrying
      // this id on the root would not satisfy the lookup.
      ImageView ivMoreWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreWhite == null) {
        break missingId;
      }

      id = R.id.ivNexts;
      ImageView ivNexts = ViewBindings.findChildViewById(rootView, id);
      if (ivNexts == null) {
        break missingId;
      }

      id = R.id.llLayout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // viewPager is the last of nine lookups. If only it is missing, the eight views already
      // found are discarded and the exception names viewPager.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root here means a non-FrameLayout root fails with ClassCastException, but only
      // after every child has been found.
      return new FragmentShortVideoBinding((FrameLayout) rootView, ivMoreWhite, ivNexts, llLayout, loadingView, rlBack, rlTitle, smartRefreshLayout, tvSendComment, viewPager);
    }
    // Reached only by break, so id always refers to the missing view, and its full resource name
    // becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
