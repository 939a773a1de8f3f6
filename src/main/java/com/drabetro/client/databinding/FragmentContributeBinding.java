/*
 * Binds fragment_contribute, a FrameLayout screen with a background image, a TabMagicIndicator tab
 * strip and a FrameLayout container. Callers obtain it from inflate or bind and then work with the
 * three typed fields. bind finds each child by id, in field order, before the private constructor
 * runs. It throws NullPointerException naming the first id it cannot find.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.magicindicator.TabMagicIndicator;

public final class FragmentContributeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView channelBgBarImg;

  /**
   * This is a custom view class. Its lookup succeeds only if the view under this id is a
   * TabMagicIndicator, otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final TabMagicIndicator magicIndicator;

  /**
   * An empty FrameLayout that callers can place content in. It is looked up beneath the root, so
   * it is distinct from getRoot().
   */
  @NonNull
  public final FrameLayout newsContainer;

  private FragmentContributeBinding(@NonNull FrameLayout rootView, @NonNull ImageView channelBgBarImg, @NonNull TabMagicIndicator magicIndicator, @NonNull FrameLayout newsContainer) {
    this.rootView = rootView;
    this.channelBgBarImg = channelBgBarImg;
    this.magicIndicator = magicIndicator;
    this.newsContainer = newsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contribute, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContributeBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the shared throw below reports whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.channelBgBarImg;
      ImageView channelBgBarImg = ViewBindings.findChildViewById(rootView, id);
      if (channelBgBarImg == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      TabMagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.newsContainer;
      FrameLayout newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout and throws ClassCastException for any other root
      // class.
      return new FragmentContributeBinding((FrameLayout) rootView, channelBgBarImg, magicIndicator, newsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
