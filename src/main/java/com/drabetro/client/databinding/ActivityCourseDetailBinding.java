/*
 * Binds the course detail layout to typed fields: sixteen views on a LinearLayout root, including
 * the thumbnail, the course tab indicator, the title bar, the join controls, the progress and time
 * texts, and the frame that hosts the pager. Both inflate overloads end in bind, which walks the
 * sixteen ids in declared order and returns the binding only if all are found. Construction is
 * private and reached only from bind, so every public field is set once and is never null
 * afterwards.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.magicindicator.CourseMagicIndicator;
import com.drabetro.client.view.title.TitleView2;

public final class ActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHintLayout;

  @NonNull
  public final FrameLayout flJoin;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final CourseMagicIndicator magicIndicator;

  @NonNull
  public final TitleView2 titleView;

  @NonNull
  public final TextView tvCourseHint;

  @NonNull
  public final TextView tvEndTip;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvInnerTitle;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressRate;

  @NonNull
  public final TextView tvStartTip;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FrameLayout viewPagerFrame;

  private ActivityCourseDetailBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clHintLayout, @NonNull FrameLayout flJoin, @NonNull ImageView ivThumb, @NonNull CourseMagicIndicator magicIndicator, @NonNull TitleView2 titleView, @NonNull TextView tvCourseHint, @NonNull TextView tvEndTip, @NonNull TextView tvFinish, @NonNull TextView tvInnerTitle, @NonNull TextView tvJoin, @NonNull TextView tvProgress, @NonNull TextView tvProgressRate, @NonNull TextView tvStartTip, @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull FrameLayout viewPagerFrame) {
    this.rootView = rootView;
    this.clHintLayout = clHintLayout;
    this.flJoin = flJoin;
    this.ivThumb = ivThumb;
    this.magicIndicator = magicIndicator;
    this.titleView = titleView;
    this.tvCourseHint = tvCourseHint;
    this.tvEndTip = tvEndTip;
    this.tvFinish = tvFinish;
    this.tvInnerTitle = tvInnerTitle;
    this.tvJoin = tvJoin;
    this.tvProgress = tvProgress;
    this.tvProgressRate = tvProgressRate;
    this.tvStartTip = tvStartTip;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.viewPagerFrame = viewPagerFrame;
  }

  /**
   * Returns the same LinearLayout passed to the constructor, which is the inflated or bound view
   * itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; attaching is decided
    // separately by attachToParent.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The one-argument inflate passes
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, and the block is left by break on the first null. The
    // error path therefore always knows which of the sixteen views was missing.
    missingId: {
      id = R.id.clHintLayout;
      ConstraintLayout clHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (clHintLayout == null) {
        break missingId;
      }

      id = R.id.flJoin;
      FrameLayout flJoin = ViewBindings.findChildViewById(rootView, id);
      if (flJoin == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // The indicator is read under its declared CourseMagicIndicator type through a generic
      // lookup. A view of another class under this id fails with ClassCastException rather than
      // the missing-view error.
      id = R.id.magicIndicator;
      CourseMagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The title bar is typed as TitleView2, not the TitleView held by ActivityCommonBinding.
      id = R.id.titleView;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCourseHint;
      TextView tvCourseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseHint == null) {
        break missingId;
      }

      id = R.id.tvEndTip;
      TextView tvEndTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTip == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvInnerTitle;
      TextView tvInnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInnerTitle == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvProgressRate;
      TextView tvProgressRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressRate == null) {
        break missingId;
      }

      id = R.id.tvStartTip;
      TextView tvStartTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTip == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // viewPagerFrame is the last required id. If it alone is missing, all fifteen earlier views
      // were found and the message names viewPagerFrame.
      id = R.id.viewPagerFrame;
      FrameLayout viewPagerFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFrame == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root type; a different root would throw
      // ClassCastException after all lookups passed.
      return new ActivityCourseDetailBinding((LinearLayout) rootView, clHintLayout, flJoin, ivThumb, magicIndicator, titleView, tvCourseHint, tvEndTip, tvFinish, tvInnerTitle, tvJoin, tvProgress, tvProgressRate, tvStartTip, tvStatus, tvTime, viewPagerFrame);
    }
    // Converts the integer id back to its resource name for the exception text, so the missing
    // view is named rather than numbered.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
