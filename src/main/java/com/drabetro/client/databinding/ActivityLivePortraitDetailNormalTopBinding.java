/*
 * Inflates the activity_live_portrait_detail_normal_top layout and exposes its RelativeLayout root
 * with 24 required children. Those children include a ConstraintLayout, a RecyclerView, a
 * SmartRefreshLayout and a MarqueeTextView. Both inflate overloads hand the new root to bind,
 * which is the only caller of the private constructor. bind checks the ids in field order and
 * throws a NullPointerException naming the first absent one, so a returned binding has no null
 * fields. The binding keeps no state beyond these final view references.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.marquee.MarqueeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every public field is final and set once by the constructor, so the binding stays tied to the
 * tree it was created from.
 */
public final class ActivityLivePortraitDetailNormalTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookingDateDay;

  @NonNull
  public final TextView bookingDateMouth;

  @NonNull
  public final TextView bookingTime;

  @NonNull
  public final TextView btnBooking;

  @NonNull
  public final ConstraintLayout cLTitle;

  @NonNull
  public final LinearLayout chatNewsTip;

  @NonNull
  public final TextView chatNewsTipNum;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final TextView flightBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llBookingDate;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final RelativeLayout rlBooking;

  /**
   * Uses the same R.id.smartRefreshLayout id as the main detail binding. Each bind searches only
   * under its own root, so each binding holds the view found in its own tree.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Bound from R.id.statusBtn, not from the R.id.status_btn id that the main detail binding uses
   * for a field of the same name.
   */
  @NonNull
  public final TextView statusBtn;

  @NonNull
  public final LinearLayout statusSource;

  @NonNull
  public final TextView tvBooking;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvSource;

  /**
   * Typed as MarqueeTextView, so the view at R.id.tvTitle must be that class or a subclass, or
   * bind throws a ClassCastException.
   */
  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Private, so bind is the only caller, and it passes views only after all 24 lookups have
   * returned non-null.
   */
  private ActivityLivePortraitDetailNormalTopBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookingDateDay, @NonNull TextView bookingDateMouth, @NonNull TextView bookingTime, @NonNull TextView btnBooking, @NonNull ConstraintLayout cLTitle, @NonNull LinearLayout chatNewsTip, @NonNull TextView chatNewsTipNum, @NonNull RecyclerView chatRecyclerView, @NonNull TextView flightBtn, @NonNull ImageView ivBack, @NonNull ImageView ivLiveStatus, @NonNull ImageView ivMore, @NonNull ImageView ivNext, @NonNull LinearLayout llBookingDate, @NonNull LinearLayout llViewCount, @NonNull RelativeLayout rlBooking, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView statusBtn, @NonNull LinearLayout statusSource, @NonNull TextView tvBooking, @NonNull TextView tvLiveStatus, @NonNull TextView tvSource, @NonNull MarqueeTextView tvTitle, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.bookingDateDay = bookingDateDay;
    this.bookingDateMouth = bookingDateMouth;
    this.bookingTime = bookingTime;
    this.btnBooking = btnBooking;
    this.cLTitle = cLTitle;
    this.chatNewsTip = chatNewsTip;
    this.chatNewsTipNum = chatNewsTipNum;
    this.chatRecyclerView = chatRecyclerView;
    this.flightBtn = flightBtn;
    this.ivBack = ivBack;
    this.ivLiveStatus = ivLiveStatus;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.llBookingDate = llBookingDate;
    this.llViewCount = llViewCount;
    this.rlBooking = rlBooking;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusBtn = statusBtn;
    this.statusSource = statusSource;
    this.tvBooking = tvBooking;
    this.tvLiveStatus = tvLiveStatus;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePortraitDetailNormalTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePortraitDetailNormalTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always told not to attach, while parent still shapes the root's layout params. Attaching is
    // done by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_portrait_detail_normal_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePortraitDetailNormalTopBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it names the lookup that failed.
    int id;
    missingId: {
      // Every lookup searches the root's descendants and breaks on a null result. The 24 checks
      // run in field order, so a later missing view goes unreported while an earlier one is
      // missing.
      id = R.id.bookingDateDay;
      TextView bookingDateDay = ViewBindings.findChildViewById(rootView, id);
      if (bookingDateDay == null) {
        break missingId;
      }

      id = R.id.bookingDateMouth;
      TextView bookingDateMouth = ViewBindings.findChildViewById(rootView, id);
      if (bookingDateMouth == null) {
        break missingId;
      }

      id = R.id.bookingTime;
      TextView bookingTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingTime == null) {
        break missingId;
      }

      id = R.id.btnBooking;
      TextView btnBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnBooking == null) {
        break missingId;
      }

      // A view at R.id.cLTitle that is not a ConstraintLayout fails the assignment with a
      // ClassCastException rather than breaking to the NullPointerException below.
      id = R.id.cLTitle;
      ConstraintLayout cLTitle = ViewBindings.findChildViewById(rootView, id);
      if (cLTitle == null) {
        break missingId;
      }

      id = R.id.chatNewsTip;
      LinearLayout chatNewsTip = ViewBindings.findChildViewById(rootView, id);
      if (chatNewsTip == null) {
        break missingId;
      }

      id = R.id.chatNewsTipNum;
      TextView chatNewsTipNum = ViewBindings.findChildViewById(rootView, id);
      if (chatNewsTipNum == null) {
        break missingId;
      }

      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.flightBtn;
      TextView flightBtn = ViewBindings.findChildViewById(rootView, id);
      if (flightBtn == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLiveStatus;
      ImageView ivLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.llBookingDate;
      LinearLayout llBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (llBookingDate == null) {
        break missingId;
      }

      id = R.id.llViewCount;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.rlBooking;
      RelativeLayout rlBooking = ViewBindings.findChildViewById(rootView, id);
      if (rlBooking == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // This lookup can return null, and so break, even when the layout has a view with the
      // status_btn id, because the two ids are distinct.
      id = R.id.statusBtn;
      TextView statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.statusSource;
      LinearLayout statusSource = ViewBindings.findChildViewById(rootView, id);
      if (statusSource == null) {
        break missingId;
      }

      id = R.id.tvBooking;
      TextView tvBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvBooking == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose top element is another type throws a
      // ClassCastException only after every child lookup has passed.
      return new ActivityLivePortraitDetailNormalTopBinding((RelativeLayout) rootView, bookingDateDay, bookingDateMouth, bookingTime, btnBooking, cLTitle, chatNewsTip, chatNewsTipNum, chatRecyclerView, flightBtn, ivBack, ivLiveStatus, ivMore, ivNext, llBookingDate, llViewCount, rlBooking, smartRefreshLayout, statusBtn, statusSource, tvBooking, tvLiveStatus, tvSource, tvTitle, tvViewCount);
    }
    // Converts the int id into its package:id/entry resource name. For example, if the first ten
    // lookups pass and ivLiveStatus is absent, id is R.id.ivLiveStatus and the message ends in
    // ":id/ivLiveStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
