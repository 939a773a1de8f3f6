/*
 * Binds the activity_permission_setting layout: a LinearLayout root, a TitleView, six LinearLayout
 * rows and five TextViews. The camera, float window, location, microphone and storage rows each
 * have an operator TextView with the same prefix, while llSettingWithdrawPrivacy has no such
 * label. inflate builds the tree, and bind resolves every id in order and fails on the first
 * missing one. The private constructor then stores the results.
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

public final class ActivityPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The llSetting fields are looked up before titleView and the tv fields, so a missing row is
   * reported ahead of any missing label.
   */
  @NonNull
  public final LinearLayout llSettingCameraPermission;

  @NonNull
  public final LinearLayout llSettingFloatWindowPermission;

  @NonNull
  public final LinearLayout llSettingLocationPermission;

  @NonNull
  public final LinearLayout llSettingMicrophonePermission;

  @NonNull
  public final LinearLayout llSettingStoragePermission;

  /**
   * This is the only row field with no matching TextView field in this binding.
   */
  @NonNull
  public final LinearLayout llSettingWithdrawPrivacy;

  @NonNull
  public final TitleView titleView;

  /**
   * The operator labels are bound independently of their rows; nothing here checks that a label
   * sits inside the row with the same prefix.
   */
  @NonNull
  public final TextView tvCameraOperator;

  @NonNull
  public final TextView tvFloatWindowOperator;

  @NonNull
  public final TextView tvLocationOperator;

  @NonNull
  public final TextView tvMicrophoneOperator;

  @NonNull
  public final TextView tvStorageOperator;

  /**
   * Private, so every instance comes from bind with all twelve child references already confirmed
   * non-null.
   */
  private ActivityPermissionSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSettingCameraPermission, @NonNull LinearLayout llSettingFloatWindowPermission, @NonNull LinearLayout llSettingLocationPermission, @NonNull LinearLayout llSettingMicrophonePermission, @NonNull LinearLayout llSettingStoragePermission, @NonNull LinearLayout llSettingWithdrawPrivacy, @NonNull TitleView titleView, @NonNull TextView tvCameraOperator, @NonNull TextView tvFloatWindowOperator, @NonNull TextView tvLocationOperator, @NonNull TextView tvMicrophoneOperator, @NonNull TextView tvStorageOperator) {
    this.rootView = rootView;
    this.llSettingCameraPermission = llSettingCameraPermission;
    this.llSettingFloatWindowPermission = llSettingFloatWindowPermission;
    this.llSettingLocationPermission = llSettingLocationPermission;
    this.llSettingMicrophonePermission = llSettingMicrophonePermission;
    this.llSettingStoragePermission = llSettingStoragePermission;
    this.llSettingWithdrawPrivacy = llSettingWithdrawPrivacy;
    this.titleView = titleView;
    this.tvCameraOperator = tvCameraOperator;
    this.tvFloatWindowOperator = tvFloatWindowOperator;
    this.tvLocationOperator = tvLocationOperator;
    this.tvMicrophoneOperator = tvMicrophoneOperator;
    this.tvStorageOperator = tvStorageOperator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must then add the root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so inflate always returns
    // the layout root to bind. A null parent with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.activity_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionSettingBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id left on the searched id, and the code after
    // the block turns it into a message.
    missingId: {
      id = R.id.llSettingCameraPermission;
      LinearLayout llSettingCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (llSettingCameraPermission == null) {
        break missingId;
      }

      id = R.id.llSettingFloatWindowPermission;
      LinearLayout llSettingFloatWindowPermission = ViewBindings.findChildViewById(rootView, id);
      if (llSettingFloatWindowPermission == null) {
        break missingId;
      }

      id = R.id.llSettingLocationPermission;
      LinearLayout llSettingLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (llSettingLocationPermission == null) {
        break missingId;
      }

      id = R.id.llSettingMicrophonePermission;
      LinearLayout llSettingMicrophonePermission = ViewBindings.findChildViewById(rootView, id);
      if (llSettingMicrophonePermission == null) {
        break missingId;
      }

      id = R.id.llSettingStoragePermission;
      LinearLayout llSettingStoragePermission = ViewBindings.findChildViewById(rootView, id);
      if (llSettingStoragePermission == null) {
        break missingId;
      }

      id = R.id.llSettingWithdrawPrivacy;
      LinearLayout llSettingWithdrawPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llSettingWithdrawPrivacy == null) {
        break missingId;
      }

      id = R.id.titleView;
      // The R.id.titleView id is also used by other layouts. The lookup only searches this root's
      // subtree, so views in other screens do not interfere.
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCameraOperator;
      TextView tvCameraOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraOperator == null) {
        break missingId;
      }

      id = R.id.tvFloatWindowOperator;
      TextView tvFloatWindowOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatWindowOperator == null) {
        break missingId;
      }

      id = R.id.tvLocationOperator;
      TextView tvLocationOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationOperator == null) {
        break missingId;
      }

      id = R.id.tvMicrophoneOperator;
      TextView tvMicrophoneOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneOperator == null) {
        break missingId;
      }

      id = R.id.tvStorageOperator;
      TextView tvStorageOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageOperator == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type still passes every lookup before
      // ClassCastException is thrown here.
      return new ActivityPermissionSettingBinding((LinearLayout) rootView, llSettingCameraPermission, llSettingFloatWindowPermission, llSettingLocationPermission, llSettingMicrophonePermission, llSettingStoragePermission, llSettingWithdrawPrivacy, titleView, tvCameraOperator, tvFloatWindowOperator, tvLocationOperator, tvMicrophoneOperator, tvStorageOperator);
    }
    // For example, a layout lacking only tvMicrophoneOperator passes the first ten lookups and
    // breaks with id set to R.id.tvMicrophoneOperator, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
