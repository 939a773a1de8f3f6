/*
 * Binds the forgot-password layout to typed fields on a LinearLayout root: the phone and code
 * inputs with their icons, two eye images, two plain line views, a code hint, the get-code button
 * and the submit button. inflate builds the tree from the layout and passes its root to bind. bind
 * requires all eleven ids: it throws, naming the first one not found, or else returns a binding
 * whose fields are never null.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final EditText etPhoneInput;

  @NonNull
  public final ImageView firstEye;

  /**
   * firstLine and secondLine are typed as plain View, so their lookups accept any view class.
   */
  @NonNull
  public final View firstLine;

  @NonNull
  public final ImageView secondEye;

  @NonNull
  public final View secondLine;

  @NonNull
  public final TextView tvCodeHint;

  /**
   * tvCodeIcon and tvPhoneIcon are held as ImageView, and the generic lookup casts to that type. A
   * view of another class under either id throws ClassCastException, not the missing-view error.
   */
  @NonNull
  public final ImageView tvCodeIcon;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginBtn;

  @NonNull
  public final ImageView tvPhoneIcon;

  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etCodeInput, @NonNull EditText etPhoneInput, @NonNull ImageView firstEye, @NonNull View firstLine, @NonNull ImageView secondEye, @NonNull View secondLine, @NonNull TextView tvCodeHint, @NonNull ImageView tvCodeIcon, @NonNull TextView tvGetCode, @NonNull TextView tvLoginBtn, @NonNull ImageView tvPhoneIcon) {
    this.rootView = rootView;
    this.etCodeInput = etCodeInput;
    this.etPhoneInput = etPhoneInput;
    this.firstEye = firstEye;
    this.firstLine = firstLine;
    this.secondEye = secondEye;
    this.secondLine = secondLine;
    this.tvCodeHint = tvCodeHint;
    this.tvCodeIcon = tvCodeIcon;
    this.tvGetCode = tvGetCode;
    this.tvLoginBtn = tvLoginBtn;
    this.tvPhoneIcon = tvPhoneIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. parent serves only for layout params and is added to only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out on a null leaves it naming the missing
    // view. For a layout without tvGetCode, the exception ends with that name.
    missingId: {
      id = R.id.etCodeInput;
      EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.etPhoneInput;
      EditText etPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneInput == null) {
        break missingId;
      }

      id = R.id.firstEye;
      ImageView firstEye = ViewBindings.findChildViewById(rootView, id);
      if (firstEye == null) {
        break missingId;
      }

      id = R.id.firstLine;
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.secondEye;
      ImageView secondEye = ViewBindings.findChildViewById(rootView, id);
      if (secondEye == null) {
        break missingId;
      }

      id = R.id.secondLine;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.tvCodeHint;
      TextView tvCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeHint == null) {
        break missingId;
      }

      id = R.id.tvCodeIcon;
      ImageView tvCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeIcon == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvLoginBtn;
      TextView tvLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBtn == null) {
        break missingId;
      }

      id = R.id.tvPhoneIcon;
      ImageView tvPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneIcon == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, etCodeInput, etPhoneInput, firstEye, firstLine, secondEye, secondLine, tvCodeHint, tvCodeIcon, tvGetCode, tvLoginBtn, tvPhoneIcon);
    }
    // getResourceName gives the full package, type and entry name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
