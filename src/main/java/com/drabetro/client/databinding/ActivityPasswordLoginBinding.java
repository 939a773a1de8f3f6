/*
 * Binds the activity_password_login layout, a ConstraintLayout holding two EditText inputs, a
 * ThirdLoginAndPrivacyView and five TextViews. inflate creates the tree, and bind resolves each
 * child by id and passes them with the root to the private constructor. An absent child stops
 * binding with a NullPointerException that names it. The root is also exposed as clPasswordLogin,
 * so that field and getRoot() refer to the same view.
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
import com.drabetro.client.view.login.ThirdLoginAndPrivacyView;

public final class ActivityPasswordLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken by casting the root rather than by a child lookup, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout clPasswordLogin;

  @NonNull
  public final EditText etPasswordInput;

  @NonNull
  public final EditText etPhoneInput;

  @NonNull
  public final ThirdLoginAndPrivacyView thirdLoginAndPrivacyView;

  @NonNull
  public final TextView tvLoginBtn;

  @NonNull
  public final TextView tvPasswordClean;

  @NonNull
  public final TextView tvPhoneClean;

  @NonNull
  public final TextView tvRetrievePassword;

  private ActivityPasswordLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPasswordLogin, @NonNull EditText etPasswordInput, @NonNull EditText etPhoneInput, @NonNull ThirdLoginAndPrivacyView thirdLoginAndPrivacyView, @NonNull TextView tvLoginBtn, @NonNull TextView tvPasswordClean, @NonNull TextView tvPhoneClean, @NonNull TextView tvRetrievePassword) {
    this.rootView = rootView;
    this.clPasswordLogin = clPasswordLogin;
    this.etPasswordInput = etPasswordInput;
    this.etPhoneInput = etPhoneInput;
    this.thirdLoginAndPrivacyView = thirdLoginAndPrivacyView;
    this.tvLoginBtn = tvLoginBtn;
    this.tvPasswordClean = tvPasswordClean;
    this.tvPhoneClean = tvPhoneClean;
    this.tvRetrievePassword = tvRetrievePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned root is always the layout's own.
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup and has no null check. A root that is not a
      // ConstraintLayout throws ClassCastException before any id is searched.
      ConstraintLayout clPasswordLogin = (ConstraintLayout) rootView;

      id = R.id.etPasswordInput;
      // Lookups search only below the root, so an id placed on the root itself would not be found
      // here.
      EditText etPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordInput == null) {
        break missingId;
      }

      id = R.id.etPhoneInput;
      EditText etPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneInput == null) {
        break missingId;
      }

      id = R.id.thirdLoginAndPrivacyView;
      ThirdLoginAndPrivacyView thirdLoginAndPrivacyView = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginAndPrivacyView == null) {
        break missingId;
      }

      id = R.id.tvLoginBtn;
      TextView tvLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBtn == null) {
        break missingId;
      }

      id = R.id.tvPasswordClean;
      TextView tvPasswordClean = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordClean == null) {
        break missingId;
      }

      id = R.id.tvPhoneClean;
      TextView tvPhoneClean = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneClean == null) {
        break missingId;
      }

      id = R.id.tvRetrievePassword;
      TextView tvRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrievePassword == null) {
        break missingId;
      }

      return new ActivityPasswordLoginBinding((ConstraintLayout) rootView, clPasswordLogin, etPasswordInput, etPhoneInput, thirdLoginAndPrivacyView, tvLoginBtn, tvPasswordClean, tvPhoneClean, tvRetrievePassword);
    }
    // Reached only after a break, so id names the failed lookup. For example, id is
    // R.id.tvLoginBtn when the three views looked up before it were found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
