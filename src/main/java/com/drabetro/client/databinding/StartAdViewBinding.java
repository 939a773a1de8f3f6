/*
 * Binds the start_ad_view layout, whose root is a RelativeLayout, to typed fields, including a
 * VideoView from the doikki player library and a custom AutoRollSplashAdView. inflate builds the
 * tree, optionally adds it to a parent, and passes the root to bind. bind looks up seven children
 * by id in a fixed order and throws a NullPointerException naming the first missing one. rlPoster
 * and the private rootView end up as the same object, so getRoot and rlPoster reach the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.autorollsplash.AutoRollSplashAdView;

import xyz.doikki.videoplayer.player.VideoView;

public final class StartAdViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdVolume;

  @NonNull
  public final AutoRollSplashAdView ivPosterAutoRollImg;

  @NonNull
  public final LinearLayout llAdJump2;

  @NonNull
  public final LinearLayout llAdLabel;

  /**
   * Holds the root view itself rather than a child, so anything done through this field applies to
   * the layout's root.
   */
  @NonNull
  public final RelativeLayout rlPoster;

  @NonNull
  public final TextView tvAdLabel;

  @NonNull
  public final TextView tvAdvertiser;

  @NonNull
  public final VideoView videoView;

  private StartAdViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdVolume,
      @NonNull AutoRollSplashAdView ivPosterAutoRollImg, @NonNull LinearLayout llAdJump2,
      @NonNull LinearLayout llAdLabel, @NonNull RelativeLayout rlPoster, @NonNull TextView tvAdLabel,
      @NonNull TextView tvAdvertiser, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivAdVolume = ivAdVolume;
    this.ivPosterAutoRollImg = ivPosterAutoRollImg;
    this.llAdJump2 = llAdJump2;
    this.llAdLabel = llAdLabel;
    this.rlPoster = rlPoster;
    this.tvAdLabel = tvAdLabel;
    this.tvAdvertiser = tvAdvertiser;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the RelativeLayout root rather than the parent.
    // Attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.start_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartAdViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivAdVolume;
      ImageView ivAdVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivAdVolume == null) {
        break missingId;
      }

      id = R.id.ivPosterAutoRollImg;
      // A view with this id that is not an AutoRollSplashAdView makes this assignment fail with
      // ClassCastException instead of breaking to the error path.
      AutoRollSplashAdView ivPosterAutoRollImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterAutoRollImg == null) {
        break missingId;
      }

      id = R.id.llAdJump2;
      LinearLayout llAdJump2 = ViewBindings.findChildViewById(rootView, id);
      if (llAdJump2 == null) {
        break missingId;
      }

      id = R.id.llAdLabel;
      LinearLayout llAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (llAdLabel == null) {
        break missingId;
      }

      // rlPoster is taken from the root by a cast rather than searched, because findChildViewById
      // only looks below the root and would never return it. Unlike the lookups, this step cannot
      // break out: a root that is not a RelativeLayout throws ClassCastException here, before the
      // remaining lookups run.
      RelativeLayout rlPoster = (RelativeLayout) rootView;

      id = R.id.tvAdLabel;
      TextView tvAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLabel == null) {
        break missingId;
      }

      id = R.id.tvAdvertiser;
      TextView tvAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertiser == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast again here, yielding the same object already held in rlPoster. Argument
      // order must match the constructor's parameters, since several pairs share a type.
      return new StartAdViewBinding((RelativeLayout) rootView, ivAdVolume, ivPosterAutoRollImg,
          llAdJump2, llAdLabel, rlPoster, tvAdLabel, tvAdvertiser, videoView);
    }
    // Reached only through a break, with id naming the first missing child in lookup order. For
    // example, with ivAdVolume present and ivPosterAutoRollImg absent, the message names
    // ivPosterAutoRollImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
