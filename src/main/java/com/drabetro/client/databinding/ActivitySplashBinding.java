/*
 * Binds the splash screen layout, whose root is a DrawerLayout. That root is also exposed as the
 * public drawerLayout field, alongside fourteen children: a VideoView, a ViewPager, a
 * NavigationView, several LinearLayouts and TextViews, and two custom views. inflate builds the
 * tree and bind validates it. bind looks children up in a fixed order, casting the root midway,
 * and only then calls the constructor. The binding holds references only and has no lifecycle of
 * its own.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.view.advertisement.StartAdView;
import com.drabetro.client.view.banner.BannerPointerThemeView;
import com.google.android.material.navigation.NavigationView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView btnRefreshNetWork;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flSlideView;

  @NonNull
  public final LinearLayout llNoNetWork;

  @NonNull
  public final LinearLayout llNoNetWorkSwitch;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final BannerPointerThemeView pointerView;

  @NonNull
  public final LinearLayout rlSplashLogo;

  @NonNull
  public final VideoView splashVideo;

  @NonNull
  public final StartAdView startAdView;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ViewPager vpStartslide;

  private ActivitySplashBinding(@NonNull DrawerLayout rootView, @NonNull TextView btnRefreshNetWork, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flSlideView, @NonNull LinearLayout llNoNetWork, @NonNull LinearLayout llNoNetWorkSwitch, @NonNull LinearLayout llSkip, @NonNull NavigationView navView, @NonNull BannerPointerThemeView pointerView, @NonNull LinearLayout rlSplashLogo, @NonNull VideoView splashVideo, @NonNull StartAdView startAdView, @NonNull TextView tvExperience, @NonNull TextView tvTime, @NonNull ViewPager vpStartslide) {
    this.rootView = rootView;
    this.btnRefreshNetWork = btnRefreshNetWork;
    this.drawerLayout = drawerLayout;
    this.flSlideView = flSlideView;
    this.llNoNetWork = llNoNetWork;
    this.llNoNetWorkSwitch = llNoNetWorkSwitch;
    this.llSkip = llSkip;
    this.navView = navView;
    this.pointerView = pointerView;
    this.rlSplashLogo = rlSplashLogo;
    this.splashVideo = splashVideo;
    this.startAdView = startAdView;
    this.tvExperience = tvExperience;
    this.tvTime = tvTime;
    this.vpStartslide = vpStartslide;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no container layout params until a caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, then attaches through addView. A null
    // parent combined with attachToParent true therefore throws from addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root cast below. If btnRefreshNetWork is absent, the
      // missing-view exception is thrown even when the root is not a DrawerLayout.
      id = R.id.btnRefreshNetWork;
      TextView btnRefreshNetWork = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshNetWork == null) {
        break missingId;
      }

      // Casting happens without a lookup because the root itself is the drawer. A root of any
      // other class throws ClassCastException here, after btnRefreshNetWork has been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.flSlideView;
      FrameLayout flSlideView = ViewBindings.findChildViewById(rootView, id);
      if (flSlideView == null) {
        break missingId;
      }

      id = R.id.llNoNetWork;
      LinearLayout llNoNetWork = ViewBindings.findChildViewById(rootView, id);
      if (llNoNetWork == null) {
        break missingId;
      }

      id = R.id.llNoNetWorkSwitch;
      LinearLayout llNoNetWorkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llNoNetWorkSwitch == null) {
        break missingId;
      }

      id = R.id.llSkip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.navView;
      // NavigationView comes from the Material library; the layout must declare that class, or a
      // subclass, under this id.
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.pointerView;
      // The search looks through the root's descendants, so these views may sit at any depth under
      // the drawer, not only as direct children.
      BannerPointerThemeView pointerView = ViewBindings.findChildViewById(rootView, id);
      if (pointerView == null) {
        break missingId;
      }

      id = R.id.rlSplashLogo;
      LinearLayout rlSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlSplashLogo == null) {
        break missingId;
      }

      id = R.id.splashVideo;
      VideoView splashVideo = ViewBindings.findChildViewById(rootView, id);
      if (splashVideo == null) {
        break missingId;
      }

      id = R.id.startAdView;
      StartAdView startAdView = ViewBindings.findChildViewById(rootView, id);
      if (startAdView == null) {
        break missingId;
      }

      id = R.id.tvExperience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vpStartslide;
      ViewPager vpStartslide = ViewBindings.findChildViewById(rootView, id);
      if (vpStartslide == null) {
        break missingId;
      }

      // Repeats the cast from above for the rootView field; it cannot fail at this point because
      // the same object was already cast.
      return new ActivitySplashBinding((DrawerLayout) rootView, btnRefreshNetWork, drawerLayout, flSlideView, llNoNetWork, llNoNetWorkSwitch, llSkip, navView, pointerView, rlSplashLogo, splashVideo, startAdView, tvExperience, tvTime, vpStartslide);
    }
    // Only a break from the block reaches this line, so id always names a required view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
