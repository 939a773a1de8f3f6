/*
 * Binds the activity_edit_report_info layout, whose ConstraintLayout root contains two EditText
 * inputs, two LinearLayouts, a RelativeLayout, a TitleView and four TextViews, to final fields.
 * Both inflate overloads load the layout and hand the root to bind. bind searches for each of the
 * ten required children by ID in constructor order and builds the instance only when all are
 * present. The first missing view stops the search and produces a NullPointerException carrying
 * that view's resource name.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.title.TitleView;

public final class ActivityEditReportInfoBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, so getRoot returns that type directly. bind casts the passed view to
   * it after all lookups succeed, and a root of another type throws a ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAutographInput;

  @NonNull
  public final EditText etContactPhoneInput;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llReportType;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvReportDescription;

  @NonNull
  public final TextView tvReportType;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvWordSum;

  private ActivityEditReportInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAutographInput, @NonNull EditText etContactPhoneInput,
      @NonNull LinearLayout llContact, @NonNull LinearLayout llReportType,
      @NonNull RelativeLayout rlEdit, @NonNull TitleView titleView,
      @NonNull TextView tvReportDescription, @NonNull TextView tvReportType,
      @NonNull TextView tvSave, @NonNull TextView tvWordSum) {
    this.rootView = rootView;
    this.etAutographInput = etAutographInput;
    this.etContactPhoneInput = etContactPhoneInput;
    this.llContact = llContact;
    this.llReportType = llReportType;
    this.rlEdit = rlEdit;
    this.titleView = titleView;
    this.tvReportDescription = tvReportDescription;
    this.tvReportType = tvReportType;
    this.tvSave = tvSave;
    this.tvWordSum = tvWordSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditReportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of parent, while parent
    // still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_edit_report_info, parent, false);
    // Attaching is done by hand. A true attachToParent with a null parent fails in addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditReportInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks to the error code after it and leaves id at that
    // lookup. For example, if tvSave is missing, id is R.id.tvSave and tvWordSum is never looked
    // up.
    missingId: {
      // The generic lookup result is cast to the variable's type. An ID bound to a different
      // widget class in the layout therefore throws a ClassCastException here rather than
      // returning null.
      id = R.id.etAutographInput;
      EditText etAutographInput = ViewBindings.findChildViewById(rootView, id);
      if (etAutographInput == null) {
        break missingId;
      }

      id = R.id.etContactPhoneInput;
      EditText etContactPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (etContactPhoneInput == null) {
        break missingId;
      }

      id = R.id.llContact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.llReportType;
      LinearLayout llReportType = ViewBindings.findChildViewById(rootView, id);
      if (llReportType == null) {
        break missingId;
      }

      id = R.id.rlEdit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvReportDescription;
      TextView tvReportDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDescription == null) {
        break missingId;
      }

      id = R.id.tvReportType;
      TextView tvReportType = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvWordSum;
      TextView tvWordSum = ViewBindings.findChildViewById(rootView, id);
      if (tvWordSum == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null, which matches the constructor's
      // @NonNull parameters.
      return new ActivityEditReportInfoBinding((ConstraintLayout) rootView, etAutographInput,
          etContactPhoneInput, llContact, llReportType, rlEdit, titleView, tvReportDescription,
          tvReportType, tvSave, tvWordSum);
    }
    // Converts the failing ID to its package:type/entry name for the message. An ID with no
    // resource entry makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
