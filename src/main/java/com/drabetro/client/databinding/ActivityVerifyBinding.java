/*
 * Binds the activity_verify layout, whose root must be a LinearLayout, to five typed, non-null
 * view references. inflate builds the layout and passes its root to bind; a caller that already
 * has the inflated root calls bind directly. bind looks up each child ID in a fixed order and
 * builds the binding only if every view is found. Otherwise it throws an exception that names the
 * first ID it could not find.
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
import com.drabetro.client.view.verificationcode.VerificationCodeView;

public final class ActivityVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerificationCodeView slNumberInput;

  @NonNull
  public final TextView tvCodeError;

  @NonNull
  public final TextView tvCodeIcon;

  @NonNull
  public final TextView tvCodeSendBtn;

  @NonNull
  public final TextView tvRegisterHint;

  private ActivityVerifyBinding(@NonNull LinearLayout rootView, @NonNull VerificationCodeView slNumberInput, @NonNull TextView tvCodeError, @NonNull TextView tvCodeIcon, @NonNull TextView tvCodeSendBtn, @NonNull TextView tvRegisterHint) {
    this.rootView = rootView;
    this.slNumberInput = slNumberInput;
    this.tvCodeError = tvCodeError;
    this.tvCodeIcon = tvCodeIcon;
    this.tvCodeSendBtn = tvCodeSendBtn;
    this.tvRegisterHint = tvRegisterHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given. The parent still supplies layout params of
    // the right type, and the call returns the layout root itself. Attaching here would return
    // parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside this labeled block so that after any break it still holds the ID
    // whose lookup failed. Lookups run top to bottom, so the first missing ID is the one reported.
    missingId: {
      id = R.id.slNumberInput;
      VerificationCodeView slNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (slNumberInput == null) {
        break missingId;
      }

      id = R.id.tvCodeError;
      TextView tvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeError == null) {
        break missingId;
      }

      id = R.id.tvCodeIcon;
      TextView tvCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeIcon == null) {
        break missingId;
      }

      id = R.id.tvCodeSendBtn;
      TextView tvCodeSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeSendBtn == null) {
        break missingId;
      }

      id = R.id.tvRegisterHint;
      TextView tvRegisterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterHint == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. A root that is not a LinearLayout but contains
      // every ID therefore throws ClassCastException here, not the missing-view exception.
      return new ActivityVerifyBinding((LinearLayout) rootView, slNumberInput, tvCodeError, tvCodeIcon, tvCodeSendBtn, tvRegisterHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
