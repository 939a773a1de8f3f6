/*
 * Binds the activity_personal_home_page layout, whose FrameLayout root holds twenty typed
 * children. These are an AppBarLayout, a Toolbar, a SmartRefreshLayout, a ViewPager, a
 * CircleImageView, three ImageViews, three RelativeLayouts, a LinearLayout, a LoadingView2 and
 * seven TextViews. The inflate overloads create the tree and hand its root to bind, which looks up
 * each id in turn and builds the binding only once all twenty are present. A missing id ends
 * binding with a NullPointerException naming that resource, so callers never receive a partly
 * filled instance.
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
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.view.loading.LoadingView2;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPersonalHomePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as CircleImageView, so the view under R.id.ivBlogAvatar must be of that class for bind's
   * assignment to succeed.
   */
  @NonNull
  public final CircleImageView ivBlogAvatar;

  /**
   * ivFollow, rlFollow and tvFollow are three distinct ids, each bound on its own.
   */
  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBlogInInfo;

  /**
   * The class is LoadingView2 although the id is R.id.loadingView. activity_notice_detail binds
   * the same id as LoadingView, and each binding casts to its own type.
   */
  @NonNull
  public final LoadingView2 loadingView;

  @NonNull
  public final RelativeLayout rlEditInfo;

  @NonNull
  public final RelativeLayout rlFollow;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBlogDesc;

  @NonNull
  public final TextView tvBlogName;

  @NonNull
  public final TextView tvBlogTitle;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvWorksNum;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; its only caller is bind, which passes the root cast to FrameLayout followed by the
   * twenty children in field order.
   */
  private ActivityPersonalHomePageBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull ImageView ivBack, @NonNull CircleImageView ivBlogAvatar, @NonNull ImageView ivFollow, @NonNull ImageView ivMore, @NonNull LinearLayout llBlogInInfo, @NonNull LoadingView2 loadingView, @NonNull RelativeLayout rlEditInfo, @NonNull RelativeLayout rlFollow, @NonNull RelativeLayout rlTitleLayout, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Toolbar toolbar, @NonNull TextView tvBlogDesc, @NonNull TextView tvBlogName, @NonNull TextView tvBlogTitle, @NonNull TextView tvEdit, @NonNull TextView tvFans, @NonNull TextView tvFollow, @NonNull TextView tvWorksNum, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.ivBack = ivBack;
    this.ivBlogAvatar = ivBlogAvatar;
    this.ivFollow = ivFollow;
    this.ivMore = ivMore;
    this.llBlogInInfo = llBlogInInfo;
    this.loadingView = loadingView;
    this.rlEditInfo = rlEditInfo;
    this.rlFollow = rlFollow;
    this.rlTitleLayout = rlTitleLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.tvBlogDesc = tvBlogDesc;
    this.tvBlogName = tvBlogName;
    this.tvBlogTitle = tvBlogTitle;
    this.tvEdit = tvEdit;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvWorksNum = tvWorksNum;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, so the inflater always returns the layout
    // root that bind expects. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_personal_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalHomePageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a break leaves the failing id in place for the
    // message after the block.
    missingId: {
      id = R.id.appbarLayout;
      // Only the root's descendants are searched. The result is cast when assigned, so a view of
      // the wrong class under this id throws ClassCastException instead of reaching the null
      // check.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBlogAvatar;
      CircleImageView ivBlogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogAvatar == null) {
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

      id = R.id.llBlogInInfo;
      LinearLayout llBlogInInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBlogInInfo == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView2 loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      id = R.id.toolbar;
      // This is the AndroidX appcompat Toolbar, so a platform android.widget.Toolbar under this id
      // would fail the assignment's cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBlogDesc;
      TextView tvBlogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogDesc == null) {
        break missingId;
      }

      id = R.id.tvBlogName;
      TextView tvBlogName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogName == null) {
        break missingId;
      }

      id = R.id.tvBlogTitle;
      TextView tvBlogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogTitle == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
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

      id = R.id.tvWorksNum;
      TextView tvWorksNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWorksNum == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Built only after all twenty lookups succeed; the root cast here throws ClassCastException
      // if the given view is not a FrameLayout.
      return new ActivityPersonalHomePageBinding((FrameLayout) rootView, appbarLayout, ivBack, ivBlogAvatar, ivFollow, ivMore, llBlogInInfo, loadingView, rlEditInfo, rlFollow, rlTitleLayout, smartRefreshLayout, toolbar, tvBlogDesc, tvBlogName, tvBlogTitle, tvEdit, tvFans, tvFollow, tvWorksNum, viewPager);
    }
    // For example, with only viewPager missing, the nineteen earlier lookups pass and id stays
    // R.id.viewPager, so getResourceName puts its full name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
