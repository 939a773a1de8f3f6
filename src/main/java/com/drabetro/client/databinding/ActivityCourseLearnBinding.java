/*
 * Binds the course learning layout to typed fields on a LinearLayout root: a video player, back
 * and more buttons, a title row, the course tab indicator and a pager frame. inflate creates the
 * view tree and passes its root to bind. bind resolves each of the six ids in order and throws on
 * the first that is absent, so a returned binding always has all six views.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.magicindicator.CourseMagicIndicator;
import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityCourseLearnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMoreWhite;

  @NonNull
  public final CourseMagicIndicator magicIndicator;

  @NonNull
  public final VideoView player;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final FrameLayout viewPagerFrame;

  private ActivityCourseLearnBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivMoreWhite, @NonNull CourseMagicIndicator magicIndicator, @NonNull VideoView player, @NonNull RelativeLayout rlTitle, @NonNull FrameLayout viewPagerFrame) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMoreWhite = ivMoreWhite;
    this.magicIndicator = magicIndicator;
    this.player = player;
    this.rlTitle = rlTitle;
    this.viewPagerFrame = viewPagerFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so that the optional attach below and the bind that follows both work on
    // the same root view.
    View root = inflater.inflate(R.layout.activity_course_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseLearnBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup so that, after a break, the error path can report
    // exactly which view was not found. For example, a missing rlTitle leaves id equal to
    // R.id.rlTitle.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMoreWhite;
      ImageView ivMoreWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreWhite == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      CourseMagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // player is looked up as the VideoView class from the xyz.doikki player library. A view of
      // another class under this id would fail with ClassCastException.
      id = R.id.player;
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerFrame;
      FrameLayout viewPagerFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFrame == null) {
        break missingId;
      }

      return new ActivityCourseLearnBinding((LinearLayout) rootView, ivBack, ivMoreWhite, magicIndicator, player, rlTitle, viewPagerFrame);
    }
    // Reached only through a break; the message is the fixed prefix followed by the missing view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
