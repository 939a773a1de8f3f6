/*
 * Gives typed access to the views of the activity_main layout. The inflate overloads build the
 * view tree and pass its root to bind. bind fetches each required child by id in a fixed order and
 * hands them to the private constructor, so every public field of a returned instance is non-null.
 * A missing view stops binding with an exception that names its resource.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.mainpager.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout guideView;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView siteGuideIv;

  @NonNull
  public final TextView siteGuideNext;

  @NonNull
  public final TextView siteGuideText;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout container, @NonNull DrawerLayout drawerLayout, @NonNull RelativeLayout guideView, @NonNull NavigationView navView, @NonNull ImageView siteGuideIv, @NonNull TextView siteGuideNext, @NonNull TextView siteGuideText) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.guideView = guideView;
    this.navView = navView;
    this.siteGuideIv = siteGuideIv;
    this.siteGuideNext = siteGuideNext;
    this.siteGuideText = siteGuideText;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and the parent only shapes the root's layout params. When attachToParent is true
    // the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched, so
    // the code after the block can report exactly that view.
    missingId: {
      id = R.id.bottomNavigationView;
      // The lookup searches the root's descendants but not the root itself. The result is cast on
      // assignment, so a view of another class under this id throws ClassCastException.
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The drawer is the root itself, so it cannot be found among its children and is cast
      // instead; a root of another type fails here, after the first two lookups.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.guideView;
      RelativeLayout guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.siteGuideIv;
      ImageView siteGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (siteGuideIv == null) {
        break missingId;
      }

      id = R.id.siteGuideNext;
      TextView siteGuideNext = ViewBindings.findChildViewById(rootView, id);
      if (siteGuideNext == null) {
        break missingId;
      }

      id = R.id.siteGuideText;
      TextView siteGuideText = ViewBindings.findChildViewById(rootView, id);
      if (siteGuideText == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, bottomNavigationView, container, drawerLayout, guideView, navView, siteGuideIv, siteGuideNext, siteGuideText);
    }
    // The numeric id is turned into its full resource name, so the message shows which entry the
    // inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
