/*
 * Binds the activity_unimp_about layout's title bar, round image, name, version, brief and enter
 * text views, and the showMore container, to typed fields. Callers get an instance from inflate,
 * which by default inflates without attaching and then calls bind. They can also call bind on an
 * existing root. bind checks seven IDs in order and throws a NullPointerException naming the first
 * one missing.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.title.TitleView;
import com.william.widget.RoundImageView;

public final class ActivityUnimpAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enterUniMp;

  @NonNull
  public final TextView showBrief;

  /**
   * RoundImageView comes from the com.william.widget package rather than the platform. The layout
   * must declare that class for the showImage ID, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundImageView showImage;

  @NonNull
  public final LinearLayout showMore;

  @NonNull
  public final TextView showName;

  @NonNull
  public final TextView showVersion;

  @NonNull
  public final com.drabetro.client.view.title.TitleView titleView;

  private ActivityUnimpAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView enterUniMp,
      @NonNull TextView showBrief, @NonNull RoundImageView showImage, @NonNull LinearLayout showMore,
      @NonNull TextView showName, @NonNull TextView showVersion,
      @NonNull com.drabetro.client.view.title.TitleView titleView) {
    this.rootView = rootView;
    this.enterUniMp = enterUniMp;
    this.showBrief = showBrief;
    this.showImage = showImage;
    this.showMore = showMore;
    this.showName = showName;
    this.showVersion = showVersion;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnimpAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnimpAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. If attachToParent is true
    // while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_unimp_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnimpAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is set before every lookup, so a break leaves it holding the absent ID. With showName and
    // titleView both missing, showName is reported because it is checked first.
    missingId: {
      id = R.id.enterUniMp;
      TextView enterUniMp = ViewBindings.findChildViewById(rootView, id);
      if (enterUniMp == null) {
        break missingId;
      }

      id = R.id.showBrief;
      TextView showBrief = ViewBindings.findChildViewById(rootView, id);
      if (showBrief == null) {
        break missingId;
      }

      id = R.id.showImage;
      RoundImageView showImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.showVersion;
      TextView showVersion = ViewBindings.findChildViewById(rootView, id);
      if (showVersion == null) {
        break missingId;
      }

      id = R.id.titleView;
      com.drabetro.client.view.title.TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven lookups succeed, so a wrong
      // root type shows up as ClassCastException rather than a missing-view error.
      return new ActivityUnimpAboutBinding((LinearLayout) rootView, enterUniMp, showBrief,
          showImage, showMore, showName, showVersion, titleView);
    }
    // Converts the failed ID to its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
