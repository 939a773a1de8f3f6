/*
 * Binds the password retrieval layout: a ConstraintLayout root holding two EditTexts and nine
 * TextViews. inflate creates the view tree and defers to bind. bind checks the ten children in a
 * fixed order and builds the object only when all are present. The fields are final and set once
 * in the constructor, so a binding always reflects the tree it was built from. Re-binding a new
 * tree means calling bind again.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ActivityRetrievePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRetrievePassword;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final EditText etPasswordInput;

  @NonNull
  public final TextView tvCodeClean;

  @NonNull
  public final TextView tvCodeSendBtn;

  @NonNull
  public final TextView tvFinishBtn;

  @NonNull
  public final TextView tvPasswordClean;

  @NonNull
  public final TextView tvPasswordIcon;

  @NonNull
  public final TextView tvPhoneNumLogin;

  @NonNull
  public final TextView tvRetrievePasswordHint;

  @NonNull
  public final TextView tvSMSCodeIcon;

  private ActivityRetrievePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRetrievePassword, @NonNull EditText etCodeInput, @NonNull EditText etPasswordInput, @NonNull TextView tvCodeClean, @NonNull TextView tvCodeSendBtn, @NonNull TextView tvFinishBtn, @NonNull TextView tvPasswordClean, @NonNull TextView tvPasswordIcon, @NonNull TextView tvPhoneNumLogin, @NonNull TextView tvRetrievePasswordHint, @NonNull TextView tvSMSCodeIcon) {
    this.rootView = rootView;
    this.clRetrievePassword = clRetrievePassword;
    this.etCodeInput = etCodeInput;
    this.etPasswordInput = etPasswordInput;
    this.tvCodeClean = tvCodeClean;
    this.tvCodeSendBtn = tvCodeSendBtn;
    this.tvFinishBtn = tvFinishBtn;
    this.tvPasswordClean = tvPasswordClean;
    this.tvPasswordIcon = tvPasswordIcon;
    this.tvPhoneNumLogin = tvPhoneNumLogin;
    this.tvRetrievePasswordHint = tvRetrievePasswordHint;
    this.tvSMSCodeIcon = tvSMSCodeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form that leaves the root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root's layout params for that
    // container. Attaching is done separately below, so a null parent with attachToParent true
    // ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_retrieve_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for this field because it is the root itself. The cast assumes the
      // layout's top element is a ConstraintLayout; the constructor call below casts the same view
      // again.
      ConstraintLayout clRetrievePassword = (ConstraintLayout) rootView;

      // Lookups run in declaration order, so if both etCodeInput and tvFinishBtn were absent, only
      // etCodeInput would be named in the exception.
      id = R.id.etCodeInput;
      // The search covers the root's descendants but not the root itself, so no child can be
      // mistaken for the root.
      EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.etPasswordInput;
      EditText etPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordInput == null) {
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

      id = R.id.tvFinishBtn;
      TextView tvFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishBtn == null) {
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

      id = R.id.tvPhoneNumLogin;
      TextView tvPhoneNumLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumLogin == null) {
        break missingId;
      }

      id = R.id.tvRetrievePasswordHint;
      TextView tvRetrievePasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrievePasswordHint == null) {
        break missingId;
      }

      id = R.id.tvSMSCodeIcon;
      TextView tvSMSCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSMSCodeIcon == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets all the fields
      // carry NonNull.
      return new ActivityRetrievePasswordBinding((ConstraintLayout) rootView, clRetrievePassword, etCodeInput, etPasswordInput, tvCodeClean, tvCodeSendBtn, tvFinishBtn, tvPasswordClean, tvPasswordIcon, tvPhoneNumLogin, tvRetrievePasswordHint, tvSMSCodeIcon);
    }
    // The labelled block exits here on the first failed lookup. The id left in id is resolved to
    // its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
