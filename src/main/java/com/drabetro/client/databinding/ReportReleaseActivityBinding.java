/*
 * Binds the report_release_activity layout to typed fields. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and passes the root to bind. bind finds every
 * required child by id and hands them, with the root cast to LinearLayout, to the private
 * constructor. Callers reach the root through getRoot and the children through public final
 * fields, which are set once and never looked up again. bind stops at the first child it cannot
 * find and throws a NullPointerException naming that id, so a layout lacking any of these views
 * never yields a partly filled binding.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

/**
 * Holds one reference per required view of the layout. Instances come only from bind, because the
 * constructor is private.
 */
public final class ReportReleaseActivityBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. bind casts the view it receives to
   * LinearLayout, so a root of another type fails with ClassCastException, but only after all
   * children have been found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields that follow are the views found under the root, in the same order bind
   * searches for them and the constructor receives them. None of them is null, because bind throws
   * before construction if any lookup returns null.
   */
  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etReportDesc;

  @NonNull
  public final EditText etReportTitle;

  @NonNull
  public final ImageView imRadio;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAgreementAndPrivacy;

  @NonNull
  public final NestedScrollView releaseScrollView;

  @NonNull
  public final LinearLayout releaseTitle;

  @NonNull
  public final RelativeLayout rlAiTe;

  @NonNull
  public final RelativeLayout rlClueType;

  @NonNull
  public final RelativeLayout rlFullName;

  @NonNull
  public final RelativeLayout rlLocationIncident;

  @NonNull
  public final RelativeLayout rlPhoneNum;

  @NonNull
  public final RelativeLayout rlSelfDeclarationType;

  @NonNull
  public final RelativeLayout rlTopicType;

  @NonNull
  public final RecyclerView rvSelectPhoto;

  @NonNull
  public final TextView rvSelectPhotoTT;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final TextView tvAgreementAndPrivacy;

  @NonNull
  public final TextView tvAiTe;

  @NonNull
  public final TextView tvAiTeName;

  @NonNull
  public final ImageView tvAiTeRight;

  @NonNull
  public final TextView tvClueType;

  @NonNull
  public final TextView tvClueTypeName;

  @NonNull
  public final ImageView tvClueTypeRight;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvLocationIncident;

  @NonNull
  public final TextView tvLocationIncidentName;

  @NonNull
  public final ImageView tvLocationIncidentRight;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvRelease;

  @NonNull
  public final TextView tvSelfDeclarationType;

  @NonNull
  public final TextView tvSelfDeclarationTypeName;

  @NonNull
  public final ImageView tvSelfDeclarationTypeRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSum;

  @NonNull
  public final TextView tvTopicType;

  @NonNull
  public final TextView tvTopicTypeName;

  @NonNull
  public final ImageView tvTopicTypeRight;

  @NonNull
  public final TextView tvWhetherPublic;

  @NonNull
  public final TextView tvWordSum;

  /**
   * Stores the given views as they are and does no lookups or checks of its own, so the non-null
   * guarantee rests on bind. Argument order must match the call in bind exactly. Many parameters
   * share a type, so a swapped pair would still compile and silently bind the wrong view to a
   * field.
   */
  private ReportReleaseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFullName, @NonNull EditText etPhoneNum, @NonNull EditText etReportDesc,
      @NonNull EditText etReportTitle, @NonNull ImageView imRadio, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAgreementAndPrivacy, @NonNull NestedScrollView releaseScrollView,
      @NonNull LinearLayout releaseTitle, @NonNull RelativeLayout rlAiTe,
      @NonNull RelativeLayout rlClueType, @NonNull RelativeLayout rlFullName,
      @NonNull RelativeLayout rlLocationIncident, @NonNull RelativeLayout rlPhoneNum,
      @NonNull RelativeLayout rlSelfDeclarationType, @NonNull RelativeLayout rlTopicType,
      @NonNull RecyclerView rvSelectPhoto, @NonNull TextView rvSelectPhotoTT,
      @NonNull Switch switchView, @NonNull RelativeLayout titleView,
      @NonNull TextView tvAgreementAndPrivacy, @NonNull TextView tvAiTe,
      @NonNull TextView tvAiTeName, @NonNull ImageView tvAiTeRight, @NonNull TextView tvClueType,
      @NonNull TextView tvClueTypeName, @NonNull ImageView tvClueTypeRight,
      @NonNull TextView tvFullName, @NonNull TextView tvLocationIncident,
      @NonNull TextView tvLocationIncidentName, @NonNull ImageView tvLocationIncidentRight,
      @NonNull TextView tvPhoneNum, @NonNull TextView tvRelease,
      @NonNull TextView tvSelfDeclarationType, @NonNull TextView tvSelfDeclarationTypeName,
      @NonNull ImageView tvSelfDeclarationTypeRight, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSum, @NonNull TextView tvTopicType,
      @NonNull TextView tvTopicTypeName, @NonNull ImageView tvTopicTypeRight,
      @NonNull TextView tvWhetherPublic, @NonNull TextView tvWordSum) {
    this.rootView = rootView;
    this.etFullName = etFullName;
    this.etPhoneNum = etPhoneNum;
    this.etReportDesc = etReportDesc;
    this.etReportTitle = etReportTitle;
    this.imRadio = imRadio;
    this.ivBack = ivBack;
    this.llAgreementAndPrivacy = llAgreementAndPrivacy;
    this.releaseScrollView = releaseScrollView;
    this.releaseTitle = releaseTitle;
    this.rlAiTe = rlAiTe;
    this.rlClueType = rlClueType;
    this.rlFullName = rlFullName;
    this.rlLocationIncident = rlLocationIncident;
    this.rlPhoneNum = rlPhoneNum;
    this.rlSelfDeclarationType = rlSelfDeclarationType;
    this.rlTopicType = rlTopicType;
    this.rvSelectPhoto = rvSelectPhoto;
    this.rvSelectPhotoTT = rvSelectPhotoTT;
    this.switchView = switchView;
    this.titleView = titleView;
    this.tvAgreementAndPrivacy = tvAgreementAndPrivacy;
    this.tvAiTe = tvAiTe;
    this.tvAiTeName = tvAiTeName;
    this.tvAiTeRight = tvAiTeRight;
    this.tvClueType = tvClueType;
    this.tvClueTypeName = tvClueTypeName;
    this.tvClueTypeRight = tvClueTypeRight;
    this.tvFullName = tvFullName;
    this.tvLocationIncident = tvLocationIncident;
    this.tvLocationIncidentName = tvLocationIncidentName;
    this.tvLocationIncidentRight = tvLocationIncidentRight;
    this.tvPhoneNum = tvPhoneNum;
    this.tvRelease = tvRelease;
    this.tvSelfDeclarationType = tvSelfDeclarationType;
    this.tvSelfDeclarationTypeName = tvSelfDeclarationTypeName;
    this.tvSelfDeclarationTypeRight = tvSelfDeclarationTypeRight;
    this.tvTitle = tvTitle;
    this.tvTitleSum = tvTitleSum;
    this.tvTopicType = tvTopicType;
    this.tvTopicTypeName = tvTopicTypeName;
    this.tvTopicTypeRight = tvTopicTypeRight;
    this.tvWhetherPublic = tvWhetherPublic;
    this.tvWordSum = tvWordSum;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ReportReleaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, attaches it to parent only when asked, then binds the result. A null
   * parent with attachToParent true fails at addView with a NullPointerException.
   */
  @NonNull
  public static ReportReleaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. When parent is non-null, the inflater still uses it to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.report_release_activity, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's root, which is the
    // view bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each required child in a fixed order and builds the binding from
   * what it finds. It works on any view tree that contains all the ids, not only one produced by
   * inflate above.
   */
  @NonNull
  public static ReportReleaseActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Leaving this labelled block through break skips the return. Control therefore reaches the
    // throw below only when a lookup has failed, with id still holding the failing id; a complete
    // set of lookups returns from inside the block.
    missingId: {
      // Each step assigns id before its lookup, and that order is what makes id name the failing
      // view at the break. Any new lookup has to keep the same pattern.
      id = R.id.etFullName;
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Otherwise it
      // searches the subtrees of rootView's direct children and never matches rootView itself.
      // Because the generic result is cast at this assignment, a view that has this id but a
      // different class throws ClassCastException instead of taking the break path.
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etPhoneNum;
      // For example, if the etFullName lookup succeeds and this one returns null, id still holds
      // R.id.etPhoneNum when the break runs. The error message then names that view, and none of
      // the later lookups run.
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.etReportDesc;
      EditText etReportDesc = ViewBindings.findChildViewById(rootView, id);
      if (etReportDesc == null) {
        break missingId;
      }

      id = R.id.etReportTitle;
      EditText etReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (etReportTitle == null) {
        break missingId;
      }

      id = R.id.imRadio;
      ImageView imRadio = ViewBindings.findChildViewById(rootView, id);
      if (imRadio == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llAgreementAndPrivacy;
      LinearLayout llAgreementAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llAgreementAndPrivacy == null) {
        break missingId;
      }

      id = R.id.releaseScrollView;
      // The search runs at any depth beneath the root, so views nested inside containers are found
      // just like direct children.
      NestedScrollView releaseScrollView = ViewBindings.findChildViewById(rootView, id);
      if (releaseScrollView == null) {
        break missingId;
      }

      id = R.id.releaseTitle;
      LinearLayout releaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (releaseTitle == null) {
        break missingId;
      }

      id = R.id.rlAiTe;
      RelativeLayout rlAiTe = ViewBindings.findChildViewById(rootView, id);
      if (rlAiTe == null) {
        break missingId;
      }

      id = R.id.rlClueType;
      RelativeLayout rlClueType = ViewBindings.findChildViewById(rootView, id);
      if (rlClueType == null) {
        break missingId;
      }

      id = R.id.rlFullName;
      RelativeLayout rlFullName = ViewBindings.findChildViewById(rootView, id);
      if (rlFullName == null) {
        break missingId;
      }

      id = R.id.rlLocationIncident;
      RelativeLayout rlLocationIncident = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationIncident == null) {
        break missingId;
      }

      id = R.id.rlPhoneNum;
      RelativeLayout rlPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneNum == null) {
        break missingId;
      }

      id = R.id.rlSelfDeclarationType;
      RelativeLayout rlSelfDeclarationType = ViewBindings.findChildViewById(rootView, id);
      if (rlSelfDeclarationType == null) {
        break missingId;
      }

      id = R.id.rlTopicType;
      RelativeLayout rlTopicType = ViewBindings.findChildViewById(rootView, id);
      if (rlTopicType == null) {
        break missingId;
      }

      id = R.id.rvSelectPhoto;
      // A RecyclerView is only located here; its adapter and layout manager are left to whoever
      // uses the binding.
      RecyclerView rvSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectPhoto == null) {
        break missingId;
      }

      id = R.id.rvSelectPhotoTT;
      TextView rvSelectPhotoTT = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectPhotoTT == null) {
        break missingId;
      }

      id = R.id.switchView;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.titleView;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAgreementAndPrivacy;
      TextView tvAgreementAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementAndPrivacy == null) {
        break missingId;
      }

      id = R.id.tvAiTe;
      TextView tvAiTe = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTe == null) {
        break missingId;
      }

      id = R.id.tvAiTeName;
      TextView tvAiTeName = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTeName == null) {
        break missingId;
      }

      id = R.id.tvAiTeRight;
      ImageView tvAiTeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTeRight == null) {
        break missingId;
      }

      id = R.id.tvClueType;
      TextView tvClueType = ViewBindings.findChildViewById(rootView, id);
      if (tvClueType == null) {
        break missingId;
      }

      id = R.id.tvClueTypeName;
      TextView tvClueTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvClueTypeName == null) {
        break missingId;
      }

      id = R.id.tvClueTypeRight;
      ImageView tvClueTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvClueTypeRight == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvLocationIncident;
      TextView tvLocationIncident = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationIncident == null) {
        break missingId;
      }

      id = R.id.tvLocationIncidentName;
      TextView tvLocationIncidentName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationIncidentName == null) {
        break missingId;
      }

      id = R.id.tvLocationIncidentRight;
      ImageView tvLocationIncidentRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationIncidentRight == null) {
        break missingId;
      }

      id = R.id.tvPhoneNum;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tvRelease;
      TextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tvSelfDeclarationType;
      TextView tvSelfDeclarationType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfDeclarationType == null) {
        break missingId;
      }

      id = R.id.tvSelfDeclarationTypeName;
      TextView tvSelfDeclarationTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfDeclarationTypeName == null) {
        break missingId;
      }

      id = R.id.tvSelfDeclarationTypeRight;
      ImageView tvSelfDeclarationTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfDeclarationTypeRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // If an id occurs more than once in the tree, the first match in a depth-first walk of the
      // root's children wins, and later duplicates are never bound.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleSum;
      TextView tvTitleSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSum == null) {
        break missingId;
      }

      id = R.id.tvTopicType;
      TextView tvTopicType = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicType == null) {
        break missingId;
      }

      id = R.id.tvTopicTypeName;
      TextView tvTopicTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTypeName == null) {
        break missingId;
      }

      id = R.id.tvTopicTypeRight;
      ImageView tvTopicTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTypeRight == null) {
        break missingId;
      }

      id = R.id.tvWhetherPublic;
      TextView tvWhetherPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvWhetherPublic == null) {
        break missingId;
      }

      // This is the last required view. Once it is found, no break remains and the return below is
      // always reached.
      id = R.id.tvWordSum;
      TextView tvWordSum = ViewBindings.findChildViewById(rootView, id);
      if (tvWordSum == null) {
        break missingId;
      }

      // The root cast runs only after every child has been found, so a tree with a missing child
      // reports the missing id even if its root is not a LinearLayout.
      return new ReportReleaseActivityBinding((LinearLayout) rootView, etFullName, etPhoneNum,
          etReportDesc, etReportTitle, imRadio, ivBack, llAgreementAndPrivacy, releaseScrollView,
          releaseTitle, rlAiTe, rlClueType, rlFullName, rlLocationIncident, rlPhoneNum,
          rlSelfDeclarationType, rlTopicType, rvSelectPhoto, rvSelectPhotoTT, switchView,
          titleView, tvAgreementAndPrivacy, tvAiTe, tvAiTeName, tvAiTeRight, tvClueType,
          tvClueTypeName, tvClueTypeRight, tvFullName, tvLocationIncident, tvLocationIncidentName,
          tvLocationIncidentRight, tvPhoneNum, tvRelease, tvSelfDeclarationType,
          tvSelfDeclarationTypeName, tvSelfDeclarationTypeRight, tvTitle, tvTitleSum, tvTopicType,
          tvTopicTypeName, tvTopicTypeRight, tvWhetherPublic, tvWordSum);
    }
    // getResources().getResourceName turns the numeric id into its full package:type/entry name
    // for the message. It throws Resources.NotFoundException if the id is not among the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller of bind or inflate ever receives a
    // binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
