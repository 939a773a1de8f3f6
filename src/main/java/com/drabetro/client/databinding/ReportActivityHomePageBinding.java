/*
 * Inflates the report_activity_home_page layout and holds typed references to its FrameLayout root
 * and twenty-seven children, from the AppBarLayout, Toolbar and TabMagicIndicator to the reporter
 * avatar, counters and follow controls. Callers use either inflate overload, which inflates and
 * then delegates to bind, or call bind on a view they already have. bind looks up every child in
 * alphabetical order of its id, stops at the first one missing and throws with that id's resource
 * name. It calls the private constructor only when all twenty-seven are found, so a returned
 * instance never holds null.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.ui.report.homepage.ReportReleaseProgressView;
import com.drabetro.client.view.loading.LoadingView2;
import com.drabetro.client.view.magicindicator.TabMagicIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ReportActivityHomePageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivFollow, rlFollow and tvFollow are three separate ids, each looked up and required on its
   * own.
   */
  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivMore;

  /**
   * Typed as the CircleImageView library class, so the layout element with this id must be that
   * class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final CircleImageView ivReporterAvatar;

  @NonNull
  public final ImageView ivReporterAvatarVip;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llReporterInInfo;

  @NonNull
  public final LoadingView2 loadingView;

  /**
   * ReportReleaseProgressView here and TabMagicIndicator below are app classes. bind needs the
   * matching elements to be these classes, not only views with these ids.
   */
  @NonNull
  public final ReportReleaseProgressView reportReleaseProgressView;

  @NonNull
  public final RelativeLayout rlEditInfo;

  @NonNull
  public final RelativeLayout rlFollow;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabMagicIndicator tabIndicator;

  /**
   * This is the AndroidX Toolbar, so a platform android.widget.Toolbar in the layout would fail
   * bind's assignment.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAiTe;

  @NonNull
  public final TextView tvContentNum;

  @NonNull
  public final TextView tvEditText;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvReporterDesc;

  @NonNull
  public final TextView tvReporterName;

  @NonNull
  public final TextView tvReporterTitle;

  /**
   * A plain FrameLayout child, distinct from the FrameLayout root even though both share a type.
   */
  @NonNull
  public final FrameLayout viewPagerFrame;

  /**
   * Takes twenty-eight positional parameters, ten of them TextViews and four ImageViews. bind must
   * pass its arguments in exactly this order, because a swap between same-typed ones compiles and
   * silently crosses the fields.
   */
  private ReportActivityHomePageBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull ImageView ivBack, @NonNull ImageView ivFollow, @NonNull ImageView ivMore, @NonNull CircleImageView ivReporterAvatar, @NonNull ImageView ivReporterAvatarVip, @NonNull LinearLayout llLevel, @NonNull LinearLayout llReporterInInfo, @NonNull LoadingView2 loadingView, @NonNull ReportReleaseProgressView reportReleaseProgressView, @NonNull RelativeLayout rlEditInfo, @NonNull RelativeLayout rlFollow, @NonNull RelativeLayout rlTitleLayout, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TabMagicIndicator tabIndicator, @NonNull Toolbar toolbar, @NonNull TextView tvAiTe, @NonNull TextView tvContentNum, @NonNull TextView tvEditText, @NonNull TextView tvFans, @NonNull TextView tvFollow, @NonNull TextView tvLevelName, @NonNull TextView tvLike, @NonNull TextView tvReporterDesc, @NonNull TextView tvReporterName, @NonNull TextView tvReporterTitle, @NonNull FrameLayout viewPagerFrame) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.ivBack = ivBack;
    this.ivFollow = ivFollow;
    this.ivMore = ivMore;
    this.ivReporterAvatar = ivReporterAvatar;
    this.ivReporterAvatarVip = ivReporterAvatarVip;
    this.llLevel = llLevel;
    this.llReporterInInfo = llReporterInInfo;
    this.loadingView = loadingView;
    this.reportReleaseProgressView = reportReleaseProgressView;
    this.rlEditInfo = rlEditInfo;
    this.rlFollow = rlFollow;
    this.rlTitleLayout = rlTitleLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabIndicator = tabIndicator;
    this.toolbar = toolbar;
    this.tvAiTe = tvAiTe;
    this.tvContentNum = tvContentNum;
    this.tvEditText = tvEditText;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvLevelName = tvLevelName;
    this.tvLike = tvLike;
    this.tvReporterDesc = tvReporterDesc;
    this.tvReporterName = tvReporterName;
    this.tvReporterTitle = tvReporterTitle;
    this.viewPagerFrame = viewPagerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportActivityHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it has no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent here only provides layout parameters.
    // Attaching is done by addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.report_activity_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportActivityHomePageBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress. After a break it still holds the failed one, which
    // the code after the block turns into a resource name.
    int id;
    missingId: {
      // Order matters only for reporting: if several children are missing, the first in this
      // sequence is named. For example, with both tvFans and tvLike absent, tvFans is checked
      // first and reported, and tvLike is never looked up.
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // findChildViewById infers its return type from this variable, so an element of another
      // class with this id throws ClassCastException here rather than reaching the null check.
      id = R.id.ivReporterAvatar;
      CircleImageView ivReporterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivReporterAvatar == null) {
        break missingId;
      }

      id = R.id.ivReporterAvatarVip;
      ImageView ivReporterAvatarVip = ViewBindings.findChildViewById(rootView, id);
      if (ivReporterAvatarVip == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.llReporterInInfo;
      LinearLayout llReporterInInfo = ViewBindings.findChildViewById(rootView, id);
      if (llReporterInInfo == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView2 loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Custom views are checked exactly like platform views, and a missing progress view stops
      // binding as any other missing child would.
      id = R.id.reportReleaseProgressView;
      ReportReleaseProgressView reportReleaseProgressView = ViewBindings.findChildViewById(rootView, id);
      if (reportReleaseProgressView == null) {
        break missingId;
      }

      id = R.id.rlEditInfo;
      RelativeLayout rlEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlEditInfo == null) {
        break missingId;
      }

      id = R.id.rlFollow;
      RelativeLayout rlFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlFollow == null) {
        break missingId;
      }

      id = R.id.rlTitleLayout;
      RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      TabMagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAiTe;
      TextView tvAiTe = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTe == null) {
        break missingId;
      }

      id = R.id.tvContentNum;
      TextView tvContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNum == null) {
        break missingId;
      }

      id = R.id.tvEditText;
      TextView tvEditText = ViewBindings.findChildViewById(rootView, id);
      if (tvEditText == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvLevelName;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvReporterDesc;
      TextView tvReporterDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterDesc == null) {
        break missingId;
      }

      id = R.id.tvReporterName;
      TextView tvReporterName = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterName == null) {
        break missingId;
      }

      id = R.id.tvReporterTitle;
      TextView tvReporterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterTitle == null) {
        break missingId;
      }

      // viewPagerFrame is the last lookup, so reaching the return below means all twenty-seven
      // children were found.
      id = R.id.viewPagerFrame;
      FrameLayout viewPagerFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFrame == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view handed to bind is not a FrameLayout.
      // The arguments follow the constructor's parameter order exactly.
      return new ReportActivityHomePageBinding((FrameLayout) rootView, appbarLayout, ivBack, ivFollow, ivMore, ivReporterAvatar, ivReporterAvatarVip, llLevel, llReporterInInfo, loadingView, reportReleaseProgressView, rlEditInfo, rlFollow, rlTitleLayout, smartRefreshLayout, tabIndicator, toolbar, tvAiTe, tvContentNum, tvEditText, tvFans, tvFollow, tvLevelName, tvLike, tvReporterDesc, tvReporterName, tvReporterTitle, viewPagerFrame);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
