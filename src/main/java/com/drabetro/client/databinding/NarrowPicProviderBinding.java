/*
 * Binds the narrow_pic_provider layout, a FrameLayout root holding one NarrowPicItemView, so
 * callers reach that item view as a typed field. inflate builds the layout and passes its root to
 * bind, which finds the child by ID and throws naming that ID if it is absent.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.newsitem.NarrowPicItemView;

public final class NarrowPicProviderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NarrowPicItemView narrowPicItemView;

  private NarrowPicProviderBinding(@NonNull FrameLayout rootView,
      @NonNull NarrowPicItemView narrowPicItemView) {
    this.rootView = rootView;
    this.narrowPicItemView = narrowPicItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarrowPicProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarrowPicProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; addView then attaches
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.narrow_pic_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarrowPicProviderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so a break here always reports R.id.narrowPicItemView.
      id = R.id.narrowPicItemView;
      NarrowPicItemView narrowPicItemView = ViewBindings.findChildViewById(rootView, id);
      if (narrowPicItemView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another type throws ClassCastException.
      return new NarrowPicProviderBinding((FrameLayout) rootView, narrowPicItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
