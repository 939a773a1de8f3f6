/*
 * Binds the local_flutter_fragment layout to four FrameLayout references and one View. Unlike the
 * other bindings, fragBgView is not looked up but is the root itself, so it and getRoot return the
 * same object. inflate builds the tree and passes it to bind, which throws with the name of the
 * first id it cannot find.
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

public final class LocalFlutterFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout floatDialogView;

  @NonNull
  public final FrameLayout flutterContainer;

  /**
   * Always the same instance as rootView, because bind assigns it by casting the root rather than
   * searching for it.
   */
  @NonNull
  public final FrameLayout fragBgView;

  @NonNull
  public final View headerBgView;

  private LocalFlutterFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout floatDialogView, @NonNull FrameLayout flutterContainer, @NonNull FrameLayout fragBgView, @NonNull View headerBgView) {
    this.rootView = rootView;
    this.floatDialogView = floatDialogView;
    this.flutterContainer = flutterContainer;
    this.fragBgView = fragBgView;
    this.headerBgView = headerBgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalFlutterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalFlutterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_flutter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalFlutterFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floatDialogView;
      FrameLayout floatDialogView = ViewBindings.findChildViewById(rootView, id);
      if (floatDialogView == null) {
        break missingId;
      }

      // The resource id uses the underscore name flutter_container, while the field is
      // flutterContainer. Renaming the id in the layout means changing this line.
      id = R.id.flutter_container;
      FrameLayout flutterContainer = ViewBindings.findChildViewById(rootView, id);
      if (flutterContainer == null) {
        break missingId;
      }

      // findChildViewById skips the root, so a view whose id sits on the root can only be obtained
      // by casting. The cast happens before the headerBgView lookup, so a non-FrameLayout root
      // throws ClassCastException even if headerBgView is also missing.
      FrameLayout fragBgView = (FrameLayout) rootView;

      id = R.id.headerBgView;
      View headerBgView = ViewBindings.findChildViewById(rootView, id);
      if (headerBgView == null) {
        break missingId;
      }

      // rootView and fragBgView are the same object passed twice.
      return new LocalFlutterFragmentBinding((FrameLayout) rootView, floatDialogView, flutterContainer, fragBgView, headerBgView);
    }
    // Reached only by break, so id is flutter_container, floatDialogView or headerBgView,
    // whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
