/*
 * Binds the cancel-account layout to typed fields: the code and password inputs, their clear
 * buttons and icons, the send-code button, the hint and the submit button. A binding comes either
 * from inflate, which inflates the layout and hands its root to bind, or from calling bind
 * directly on an existing view. bind checks all nine ids in a fixed order and builds the binding
 * only when every one is found. As a result, each public field is non-null from construction on.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final EditText etPasswordInput;

  @NonNull
  public final TextView tvCancelAccountBtn;

  @NonNull
  public final TextView tvCancelAccountHint;

  @NonNull
  public final TextView tvCodeClean;

  @NonNull
  public final TextView tvCodeSendBtn;

  @NonNull
  public final TextView tvPasswordClean;

  @NonNull
  public final TextView tvPasswordIcon;

  @NonNull
  public final TextView tvSMSCodeIcon;

  private ActivityCancelAccountBinding(@NonNull LinearLayout rootView, @NonNull EditText etCodeInput, @NonNull EditText etPasswordInput, @NonNull TextView tvCancelAccountBtn, @NonNull TextView tvCancelAccountHint, @NonNull TextView tvCodeClean, @NonNull TextView tvCodeSendBtn, @NonNull TextView tvPasswordClean, @NonNull TextView tvPasswordIcon, @NonNull TextView tvSMSCodeIcon) {
    this.rootView = rootView;
    this.etCodeInput = etCodeInput;
    this.etPasswordInput = etPasswordInput;
    this.tvCancelAccountBtn = tvCancelAccountBtn;
    this.tvCancelAccountHint = tvCancelAccountHint;
    this.tvCodeClean = tvCodeClean;
    this.tvCodeSendBtn = tvCodeSendBtn;
    this.tvPasswordClean = tvPasswordClean;
    this.tvPasswordIcon = tvPasswordIcon;
    this.tvSMSCodeIcon = tvSMSCodeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sizes the root from parent's layout params without adding it. The
    // add below happens only when asked for, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a chain of early exits: any failed lookup jumps past the
    // constructor call to the error path, with id still set to that view's id.
    missingId: {
      id = R.id.etCodeInput;
      EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.etPasswordInput;
      EditText etPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordInput == null) {
        break missingId;
      }

      id = R.id.tvCancelAccountBtn;
      TextView tvCancelAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccountBtn == null) {
        break missingId;
      }

      id = R.id.tvCancelAccountHint;
      TextView tvCancelAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccountHint == null) {
        break missingId;
      }

      id = R.id.tvCodeClean;
      TextView tvCodeClean = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeClean == null) {
        break missingId;
      }

      id = R.id.tvCodeSendBtn;
      TextView tvCodeSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeSendBtn == null) {
        break missingId;
      }

      id = R.id.tvPasswordClean;
      TextView tvPasswordClean = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordClean == null) {
        break missingId;
      }

      id = R.id.tvPasswordIcon;
      TextView tvPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordIcon == null) {
        break missingId;
      }

      id = R.id.tvSMSCodeIcon;
      TextView tvSMSCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSMSCodeIcon == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is handed a view of
      // another type, even when all nine children were found.
      return new ActivityCancelAccountBinding((LinearLayout) rootView, etCodeInput, etPasswordInput, tvCancelAccountBtn, tvCancelAccountHint, tvCodeClean, tvCodeSendBtn, tvPasswordClean, tvPasswordIcon, tvSMSCodeIcon);
    }
    // getResourceName turns the missing id into its full resource name, so the message names the
    // view. For example, it ends in id/tvCodeSendBtn when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
