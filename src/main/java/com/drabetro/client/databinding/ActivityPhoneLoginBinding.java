/*
 * Gives typed access to the phone login layout's views. Either inflate overload produces a root
 * view and passes it to bind. bind looks up each required child by id and hands the views, plus
 * the root, to the private constructor. The object only holds final view references, all non-null
 * once construction succeeds. A missing child makes bind throw rather than return a partial
 * binding.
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
import com.drabetro.client.view.title.TitleView;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoneLogin;

  @NonNull
  public final EditText etPhoneInput;

  @NonNull
  public final ThirdLoginAndPrivacyView thirdLoginAndPrivacyView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvLoginBtn;

  @NonNull
  public final TextView tvPhoneIcon;

  private ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPhoneLogin, @NonNull EditText etPhoneInput, @NonNull ThirdLoginAndPrivacyView thirdLoginAndPrivacyView, @NonNull TitleView titleView, @NonNull TextView tvClean, @NonNull TextView tvLoginBtn, @NonNull TextView tvPhoneIcon) {
    this.rootView = rootView;
    this.clPhoneLogin = clPhoneLogin;
    this.etPhoneInput = etPhoneInput;
    this.thirdLoginAndPrivacyView = thirdLoginAndPrivacyView;
    this.titleView = titleView;
    this.tvClean = tvClean;
    this.tvLoginBtn = tvLoginBtn;
    this.tvPhoneIcon = tvPhoneIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no container layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params here. The
    // addView below does any attaching, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as clPhoneLogin; a root that is not a ConstraintLayout fails here with
      // ClassCastException, before any child lookup.
      ConstraintLayout clPhoneLogin = (ConstraintLayout) rootView;

      // id is set before each lookup, so after a break it still holds the id of the view that was
      // absent; only the first missing view, in this order, is reported.
      id = R.id.etPhoneInput;
      // The result type is inferred from the variable, so a view with this id but of another class
      // fails with ClassCastException instead of null.
      EditText etPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneInput == null) {
        break missingId;
      }

      id = R.id.thirdLoginAndPrivacyView;
      ThirdLoginAndPrivacyView thirdLoginAndPrivacyView = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginAndPrivacyView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvLoginBtn;
      TextView tvLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBtn == null) {
        break missingId;
      }

      id = R.id.tvPhoneIcon;
      TextView tvPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneIcon == null) {
        break missingId;
      }

      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, clPhoneLogin, etPhoneInput, thirdLoginAndPrivacyView, titleView, tvClean, tvLoginBtn, tvPhoneIcon);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
