/*
 * Binds the settings screen layout, whose root is a LinearLayout that has no public field of its
 * own. The view tree comes from inflate and is passed to bind. bind resolves seventeen children:
 * one LinearLayout, one Switch, ten RelativeLayout rows, a TitleView, three TextViews and a plain
 * View. Only when all are present does it construct the binding. Callers read the public fields
 * directly; the object has no behaviour beyond holding them, and getRoot is the only way to the
 * root container.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.title.TitleView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancellation;

  @NonNull
  public final Switch pushSwitchView;

  @NonNull
  public final RelativeLayout rlBindMobile;

  @NonNull
  public final RelativeLayout rlBindNnia;

  @NonNull
  public final RelativeLayout rlFontSetting;

  @NonNull
  public final RelativeLayout rlLanguageSetting;

  @NonNull
  public final RelativeLayout rlModifyPassword;

  @NonNull
  public final RelativeLayout rlNetPlaySetting;

  @NonNull
  public final RelativeLayout rlPermissionSetting;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlThirdInformation;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvMobileNum;

  @NonNull
  public final TextView tvNniaState;

  @NonNull
  public final View tvPrivacyPolicyGap;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCancellation, @NonNull Switch pushSwitchView, @NonNull RelativeLayout rlBindMobile, @NonNull RelativeLayout rlBindNnia, @NonNull RelativeLayout rlFontSetting, @NonNull RelativeLayout rlLanguageSetting, @NonNull RelativeLayout rlModifyPassword, @NonNull RelativeLayout rlNetPlaySetting, @NonNull RelativeLayout rlPermissionSetting, @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlThirdInformation, @NonNull RelativeLayout rlUserAgreement, @NonNull TitleView titleView, @NonNull TextView tvLoginOut, @NonNull TextView tvMobileNum, @NonNull TextView tvNniaState, @NonNull View tvPrivacyPolicyGap) {
    this.rootView = rootView;
    this.llCancellation = llCancellation;
    this.pushSwitchView = pushSwitchView;
    this.rlBindMobile = rlBindMobile;
    this.rlBindNnia = rlBindNnia;
    this.rlFontSetting = rlFontSetting;
    this.rlLanguageSetting = rlLanguageSetting;
    this.rlModifyPassword = rlModifyPassword;
    this.rlNetPlaySetting = rlNetPlaySetting;
    this.rlPermissionSetting = rlPermissionSetting;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlThirdInformation = rlThirdInformation;
    this.rlUserAgreement = rlUserAgreement;
    this.titleView = titleView;
    this.tvLoginOut = tvLoginOut;
    this.tvMobileNum = tvMobileNum;
    this.tvNniaState = tvNniaState;
    this.tvPrivacyPolicyGap = tvPrivacyPolicyGap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so parent only affects the generated layout
    // params. Attaching happens through addView, which requires a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike some other bindings, the root is not used as a field here, so checking starts
      // directly with the first child.
      id = R.id.llCancellation;
      // The view class is inferred from the variable's type. A view of another class under this id
      // fails with ClassCastException, not with the missing-view exception.
      LinearLayout llCancellation = ViewBindings.findChildViewById(rootView, id);
      if (llCancellation == null) {
        break missingId;
      }

      id = R.id.pushSwitchView;
      // The order of these checks decides which id appears in the exception when several are
      // absent; reordering them changes only that message.
      Switch pushSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitchView == null) {
        break missingId;
      }

      id = R.id.rlBindMobile;
      RelativeLayout rlBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (rlBindMobile == null) {
        break missingId;
      }

      id = R.id.rlBindNnia;
      RelativeLayout rlBindNnia = ViewBindings.findChildViewById(rootView, id);
      if (rlBindNnia == null) {
        break missingId;
      }

      id = R.id.rlFontSetting;
      RelativeLayout rlFontSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlFontSetting == null) {
        break missingId;
      }

      id = R.id.rlLanguageSetting;
      RelativeLayout rlLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguageSetting == null) {
        break missingId;
      }

      id = R.id.rlModifyPassword;
      RelativeLayout rlModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyPassword == null) {
        break missingId;
      }

      id = R.id.rlNetPlaySetting;
      RelativeLayout rlNetPlaySetting = ViewBindings.findChildViewById(rootView, id);
      if (rlNetPlaySetting == null) {
        break missingId;
      }

      id = R.id.rlPermissionSetting;
      RelativeLayout rlPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPermissionSetting == null) {
        break missingId;
      }

      id = R.id.rlPrivacyPolicy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rlThirdInformation;
      RelativeLayout rlThirdInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlThirdInformation == null) {
        break missingId;
      }

      id = R.id.rlUserAgreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvLoginOut;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tvMobileNum;
      TextView tvMobileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNum == null) {
        break missingId;
      }

      id = R.id.tvNniaState;
      TextView tvNniaState = ViewBindings.findChildViewById(rootView, id);
      if (tvNniaState == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicyGap;
      // The View type means this lookup can fail only on absence, never on class.
      View tvPrivacyPolicyGap = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyGap == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seventeen lookups succeed. A layout with a
      // wrong root type but a missing child therefore reports the missing child first.
      return new ActivitySettingBinding((LinearLayout) rootView, llCancellation, pushSwitchView, rlBindMobile, rlBindNnia, rlFontSetting, rlLanguageSetting, rlModifyPassword, rlNetPlaySetting, rlPermissionSetting, rlPrivacyPolicy, rlThirdInformation, rlUserAgreement, titleView, tvLoginOut, tvMobileNum, tvNniaState, tvPrivacyPolicyGap);
    }
    // id still holds the last id assigned before the break, that is the first absent view.
    // getResourceName turns it into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
