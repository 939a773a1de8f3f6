/*
 * Binds a FrameLayout-rooted layout holding two groups of views: a loading set (loadBack,
 * loadImage, loadMore, loadTitle) and a display set (showGif, showImage, showMore, showName), plus
 * uniMenu. inflate creates the tree and defers to bind. bind checks the nine ids in a fixed order
 * and builds the binding only when all are present. The object just exposes these final
 * references; which group is shown is left to callers.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ActivityUnimpOpenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadBack;

  @NonNull
  public final ImageView loadImage;

  @NonNull
  public final LinearLayout loadMore;

  @NonNull
  public final TextView loadTitle;

  @NonNull
  public final ImageView showGif;

  @NonNull
  public final ImageView showImage;

  @NonNull
  public final LinearLayout showMore;

  @NonNull
  public final TextView showName;

  @NonNull
  public final ImageView uniMenu;

  private ActivityUnimpOpenBinding(@NonNull FrameLayout rootView, @NonNull ImageView loadBack, @NonNull ImageView loadImage, @NonNull LinearLayout loadMore, @NonNull TextView loadTitle, @NonNull ImageView showGif, @NonNull ImageView showImage, @NonNull LinearLayout showMore, @NonNull TextView showName, @NonNull ImageView uniMenu) {
    this.rootView = rootView;
    this.loadBack = loadBack;
    this.loadImage = loadImage;
    this.loadMore = loadMore;
    this.loadTitle = loadTitle;
    this.showGif = showGif;
    this.showImage = showImage;
    this.showMore = showMore;
    this.showName = showName;
    this.uniMenu = uniMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnimpOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnimpOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only provides layout params. addView does
    // the attaching, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_unimp_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnimpOpenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup so that, after a break, it identifies the view that was
      // not found.
      id = R.id.loadBack;
      ImageView loadBack = ViewBindings.findChildViewById(rootView, id);
      if (loadBack == null) {
        break missingId;
      }

      id = R.id.loadImage;
      ImageView loadImage = ViewBindings.findChildViewById(rootView, id);
      if (loadImage == null) {
        break missingId;
      }

      id = R.id.loadMore;
      LinearLayout loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.loadTitle;
      TextView loadTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadTitle == null) {
        break missingId;
      }

      id = R.id.showGif;
      // showGif is typed as a plain ImageView, so any ImageView subclass in the layout satisfies
      // it.
      ImageView showGif = ViewBindings.findChildViewById(rootView, id);
      if (showGif == null) {
        break missingId;
      }

      id = R.id.showImage;
      ImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      id = R.id.showMore;
      LinearLayout showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.showName;
      TextView showName = ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      id = R.id.uniMenu;
      ImageView uniMenu = ViewBindings.findChildViewById(rootView, id);
      if (uniMenu == null) {
        break missingId;
      }

      // The FrameLayout cast is deferred until all nine children are found, so a missing child is
      // reported before a wrong root type.
      return new ActivityUnimpOpenBinding((FrameLayout) rootView, loadBack, loadImage, loadMore, loadTitle, showGif, showImage, showMore, showName, uniMenu);
    }
    // Turns the first absent id into its resource name; a missing showName, for example, is
    // reported by that resource name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
