/*
 * Builds a typed holder for every view of the report detail screen, either by inflating
 * R.layout.report_detail_activity or by binding an existing view tree. Both inflate overloads end
 * in bind. bind looks up each required child by its resource id and hands the results to the
 * private constructor. Every field is final and set once, and the root is only reachable through
 * getRoot. No view is optional: the first id that cannot be found stops binding with a
 * NullPointerException naming that resource. Nothing here holds state beyond the view references
 * themselves.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.ui.report.detail.RecordAiTeView;
import com.drabetro.client.ui.report.detail.ReportDetailProgressView;
import com.drabetro.client.view.banner.BannerPointerThemeView;
import com.drabetro.client.view.detail.DetailNextFooter;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.title.TitleView2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, which the two inflate overloads also reach. A caller therefore
 * never holds a half-filled binding: either every field references a found view or no object
 * exists.
 */
public final class ReportDetailActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its FrameLayout type means the layout's top-level
   * element must be a FrameLayout, or the cast in bind fails.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A separate LoadingView from loadingView below, found under its own id. Code that shows or
   * hides one does not affect the other.
   */
  @NonNull
  public final LoadingView commentLoading;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactPhone;

  @NonNull
  public final ImageView iconLocation;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivApplied;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivEmojiComment;

  /**
   * The layout must declare a CircleImageView (or a subclass) under this id. The generic lookup in
   * bind is cast on assignment, so any other view class there throws ClassCastException while
   * binding.
   */
  @NonNull
  public final CircleImageView ivReporterAvatar;

  @NonNull
  public final ImageView ivShareIcon;

  @NonNull
  public final ImageView ivVoiceComment;

  @NonNull
  public final LinearLayout llAiWarning;

  @NonNull
  public final LinearLayout llBottomMenu;

  /**
   * Typed as plain View, so any view class under this id passes the lookup. Callers get only View
   * methods on it.
   */
  @NonNull
  public final View llBottomMenuLine;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llShare;

  /**
   * The second LoadingView in this binding, distinct from commentLoading. Both must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final BannerPointerThemeView pointerView;

  @NonNull
  public final DetailNextFooter refreshFooter;

  /**
   * Bound from R.id.reply_contact, the only field whose name does not match its resource id.
   * Searching the layout for "replyContact" will not find it.
   */
  @NonNull
  public final TextView replyContact;

  @NonNull
  public final ReportDetailProgressView reportDetailProgress;

  @NonNull
  public final RelativeLayout rlApplied;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlContact;

  /**
   * Typed LinearLayout, unlike the three RelativeLayout fields before it. Changing the element
   * type in the layout means changing this field, the constructor parameter and the local in bind
   * together.
   */
  @NonNull
  public final LinearLayout rlFollow;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView submitPhone;

  @NonNull
  public final TitleView2 titleView2;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvApplied;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLocation;

  /**
   * Holds a RecordAiTeView although its name starts with tv like the TextView fields. Treat it by
   * its declared type, not its prefix.
   */
  @NonNull
  public final RecordAiTeView tvRecordJournalists;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvReporterDate;

  @NonNull
  public final TextView tvReporterName;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvStatus;

  /**
   * Last field in declaration order and last id checked in bind. The view exists only once every
   * earlier lookup has succeeded.
   */
  @NonNull
  public final XBanner xBanner;

  /**
   * Only bind calls this. Arguments are positional and many share the type TextView or ImageView,
   * so swapping two of them at the call in bind would still compile. The fields would then point
   * at the wrong views. Keep parameter order and call order in step.
   */
  private ReportDetailActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView commentLoading, @NonNull TextView contactName,
      @NonNull TextView contactPhone, @NonNull ImageView iconLocation, @NonNull ImageView ivAi,
      @NonNull ImageView ivApplied, @NonNull ImageView ivBottomLikeIcon,
      @NonNull ImageView ivCollectIcon, @NonNull ImageView ivCommentIcon,
      @NonNull ImageView ivContact, @NonNull ImageView ivEmojiComment,
      @NonNull CircleImageView ivReporterAvatar, @NonNull ImageView ivShareIcon,
      @NonNull ImageView ivVoiceComment, @NonNull LinearLayout llAiWarning,
      @NonNull LinearLayout llBottomMenu, @NonNull View llBottomMenuLine,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llCommentInput, @NonNull LinearLayout llContact,
      @NonNull LinearLayout llShare, @NonNull LoadingView loadingView,
      @NonNull BannerPointerThemeView pointerView, @NonNull DetailNextFooter refreshFooter,
      @NonNull TextView replyContact, @NonNull ReportDetailProgressView reportDetailProgress,
      @NonNull RelativeLayout rlApplied, @NonNull RelativeLayout rlComment,
      @NonNull RelativeLayout rlContact, @NonNull LinearLayout rlFollow,
      @NonNull RecyclerView rvComment, @NonNull NestedScrollView scrollView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView submitPhone,
      @NonNull TitleView2 titleView2, @NonNull TextView tvAi, @NonNull TextView tvApplied,
      @NonNull TextView tvBottomLikeCount, @NonNull TextView tvComment,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentNum,
      @NonNull TextView tvContent, @NonNull TextView tvFollow, @NonNull TextView tvLocation,
      @NonNull RecordAiTeView tvRecordJournalists, @NonNull TextView tvReportTitle,
      @NonNull TextView tvReporterDate, @NonNull TextView tvReporterName,
      @NonNull TextView tvSendComment, @NonNull TextView tvStatus, @NonNull XBanner xBanner) {
    // Each assignment copies a reference; no view is created or modified here.
    this.rootView = rootView;
    this.commentLoading = commentLoading;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
    this.iconLocation = iconLocation;
    this.ivAi = ivAi;
    this.ivApplied = ivApplied;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivCommentIcon = ivCommentIcon;
    this.ivContact = ivContact;
    this.ivEmojiComment = ivEmojiComment;
    this.ivReporterAvatar = ivReporterAvatar;
    this.ivShareIcon = ivShareIcon;
    this.ivVoiceComment = ivVoiceComment;
    this.llAiWarning = llAiWarning;
    this.llBottomMenu = llBottomMenu;
    this.llBottomMenuLine = llBottomMenuLine;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llCommentInput = llCommentInput;
    this.llContact = llContact;
    this.llShare = llShare;
    this.loadingView = loadingView;
    this.pointerView = pointerView;
    this.refreshFooter = refreshFooter;
    this.replyContact = replyContact;
    this.reportDetailProgress = reportDetailProgress;
    this.rlApplied = rlApplied;
    this.rlComment = rlComment;
    this.rlContact = rlContact;
    this.rlFollow = rlFollow;
    this.rvComment = rvComment;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.submitPhone = submitPhone;
    this.titleView2 = titleView2;
    this.tvAi = tvAi;
    this.tvApplied = tvApplied;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvFollow = tvFollow;
    this.tvLocation = tvLocation;
    this.tvRecordJournalists = tvRecordJournalists;
    this.tvReportTitle = tvReportTitle;
    this.tvReporterDate = tvReporterDate;
    this.tvReporterName = tvReporterName;
    this.tvSendComment = tvSendComment;
    this.tvStatus = tvStatus;
    this.xBanner = xBanner;
  }

  /**
   * Returns the same FrameLayout that bind cast from its argument, typed narrower than View as the
   * interface's return allows.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root is inflated without layout
   * params from any container, and the caller must place it, for example as an activity's content
   * view.
   */
  @NonNull
  public static ReportDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Shared path for both overloads: inflate, optionally attach, then bind. A missing id surfaces
   * from bind as a NullPointerException, after any attach step has already run.
   */
  @NonNull
  public static ReportDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view. The add is done explicitly below instead.
    View root = inflater.inflate(R.layout.report_detail_activity, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it. With
    // false, parent may be null and is used only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the root just inflated rather than the parent, so getRoot returns the report layout
    // itself even when it was attached to a container.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one inflated here; rootView must contain every required id
   * and must itself be a FrameLayout. Lookups run in the fixed order below, so the order decides
   * which id is reported when several are absent. For example, if both ivAi and tvAi are missing,
   * ivAi is checked first and is the one named.
   */
  @NonNull
  public static ReportDetailActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Each step writes id before its lookup. When a break leaves this block, id still holds the id
    // that failed, and the code after the block uses it.
    missingId: {
      id = R.id.commentLoading;
      // findChildViewById returns null when no view under rootView has this id. The result is cast
      // to the local's declared type on assignment, so a view of another class throws
      // ClassCastException here instead of breaking out.
      LoadingView commentLoading = ViewBindings.findChildViewById(rootView, id);
      if (commentLoading == null) {
        break missingId;
      }

      // Same pattern repeats for each field: set id, look up, break on null. Adding a view means
      // adding one such step and threading the local through the constructor call.
      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactPhone;
      TextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.iconLocation;
      ImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      id = R.id.ivAi;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.ivApplied;
      ImageView ivApplied = ViewBindings.findChildViewById(rootView, id);
      if (ivApplied == null) {
        break missingId;
      }

      id = R.id.ivBottomLikeIcon;
      ImageView ivBottomLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLikeIcon == null) {
        break missingId;
      }

      id = R.id.ivCollectIcon;
      ImageView ivCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectIcon == null) {
        break missingId;
      }

      id = R.id.ivCommentIcon;
      ImageView ivCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentIcon == null) {
        break missingId;
      }

      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.ivEmojiComment;
      ImageView ivEmojiComment = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiComment == null) {
        break missingId;
      }

      id = R.id.ivReporterAvatar;
      CircleImageView ivReporterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivReporterAvatar == null) {
        break missingId;
      }

      id = R.id.ivShareIcon;
      ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.ivVoiceComment;
      ImageView ivVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceComment == null) {
        break missingId;
      }

      id = R.id.llAiWarning;
      LinearLayout llAiWarning = ViewBindings.findChildViewById(rootView, id);
      if (llAiWarning == null) {
        break missingId;
      }

      id = R.id.llBottomMenu;
      LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.llBottomMenuLine;
      View llBottomMenuLine = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenuLine == null) {
        break missingId;
      }

      id = R.id.llCollect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llCommentInput;
      LinearLayout llCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (llCommentInput == null) {
        break missingId;
      }

      id = R.id.llContact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pointerView;
      BannerPointerThemeView pointerView = ViewBindings.findChildViewById(rootView, id);
      if (pointerView == null) {
        break missingId;
      }

      id = R.id.refreshFooter;
      DetailNextFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      // Uses the snake_case id reply_contact; renaming it in the layout changes the R field this
      // line refers to.
      id = R.id.reply_contact;
      TextView replyContact = ViewBindings.findChildViewById(rootView, id);
      if (replyContact == null) {
        break missingId;
      }

      id = R.id.reportDetailProgress;
      ReportDetailProgressView reportDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailProgress == null) {
        break missingId;
      }

      id = R.id.rlApplied;
      RelativeLayout rlApplied = ViewBindings.findChildViewById(rootView, id);
      if (rlApplied == null) {
        break missingId;
      }

      id = R.id.rlComment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rlContact;
      RelativeLayout rlContact = ViewBindings.findChildViewById(rootView, id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rlFollow;
      LinearLayout rlFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlFollow == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The refresh layout and refreshFooter are bound as independent lookups from the same root.
      // bind does not check that one is nested inside the other.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.submitPhone;
      TextView submitPhone = ViewBindings.findChildViewById(rootView, id);
      if (submitPhone == null) {
        break missingId;
      }

      id = R.id.titleView2;
      TitleView2 titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = R.id.tvAi;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tvApplied;
      TextView tvApplied = ViewBindings.findChildViewById(rootView, id);
      if (tvApplied == null) {
        break missingId;
      }

      id = R.id.tvBottomLikeCount;
      TextView tvBottomLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeCount == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvRecordJournalists;
      RecordAiTeView tvRecordJournalists = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordJournalists == null) {
        break missingId;
      }

      id = R.id.tvReportTitle;
      TextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tvReporterDate;
      TextView tvReporterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterDate == null) {
        break missingId;
      }

      id = R.id.tvReporterName;
      TextView tvReporterName = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterName == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Final check: reaching the return below means every lookup returned a non-null view.
      id = R.id.xBanner;
      XBanner xBanner = ViewBindings.findChildViewById(rootView, id);
      if (xBanner == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups succeed. A root of another class
      // therefore fails with ClassCastException, not with the missing-view message.
      return new ReportDetailActivityBinding((FrameLayout) rootView, commentLoading, contactName,
          contactPhone, iconLocation, ivAi, ivApplied, ivBottomLikeIcon, ivCollectIcon,
          ivCommentIcon, ivContact, ivEmojiComment, ivReporterAvatar, ivShareIcon, ivVoiceComment,
          llAiWarning, llBottomMenu, llBottomMenuLine, llCollect, llComment, llCommentInput,
          llContact, llShare, loadingView, pointerView, refreshFooter, replyContact,
          reportDetailProgress, rlApplied, rlComment, rlContact, rlFollow, rvComment, scrollView,
          smartRefreshLayout, submitPhone, titleView2, tvAi, tvApplied, tvBottomLikeCount,
          tvComment, tvCommentCount, tvCommentNum, tvContent, tvFollow, tvLocation,
          tvRecordJournalists, tvReportTitle, tvReporterDate, tvReporterName, tvSendComment,
          tvStatus, xBanner);
    }
    // Reached only through a break, so id is the first failing resource. getResourceName gives the
    // full package:type/entry form; for R.id.tvAi the entry part is "id/tvAi".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended to a fixed prefix. Nothing
    // in this class catches it, so both inflate overloads propagate it to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
