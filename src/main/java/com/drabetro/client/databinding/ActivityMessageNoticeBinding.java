/*
 * Binds the views of the activity_message_notice layout to typed fields, so callers reach them
 * without repeated lookups. A caller can inflate the layout through inflate, which hands the new
 * root to bind. A caller can also pass an already inflated root to bind directly. bind searches
 * below the root for twenty-seven required IDs in a fixed order and builds the binding only when
 * every one is found. The first absent ID stops the search with a NullPointerException that names
 * it. The resulting object holds only final references and keeps no state beyond the view tree it
 * was built from.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.title.TitleView;

/**
 * Instances exist only through bind, because the constructor is private. Each public field is
 * non-null once a caller sees it, since bind will not construct the object while any lookup is
 * missing.
 */
public final class ActivityMessageNoticeBinding implements ViewBinding {
  /**
   * The layout's root, the same object bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The content, date and tip views below come in three parallel sets, one for each of the
   * announcement, history push and system message IDs. Each field is found under the ID it is
   * named after.
   */
  @NonNull
  public final TextView contentAnnouncement;

  @NonNull
  public final TextView contentHistoryPush;

  @NonNull
  public final TextView contentSystemMessage;

  @NonNull
  public final TextView dateAnnouncement;

  @NonNull
  public final TextView dateHistoryPush;

  @NonNull
  public final TextView dateSystemMessage;

  /**
   * These four RelativeLayouts come from underscore IDs (iv_message_aiteme, iv_message_comment,
   * iv_message_fans, iv_message_like), so the field name differs from the XML ID. Searching the
   * layout for the field name will not find them.
   */
  @NonNull
  public final RelativeLayout ivMessageAiteme;

  @NonNull
  public final RelativeLayout ivMessageComment;

  @NonNull
  public final RelativeLayout ivMessageFans;

  @NonNull
  public final RelativeLayout ivMessageLike;

  @NonNull
  public final LinearLayout llContentAnnouncement;

  @NonNull
  public final LinearLayout llPlatformAnnouncement;

  @NonNull
  public final LinearLayout llSystemMessage;

  @NonNull
  public final TextView messageAiTeMeNum;

  @NonNull
  public final TextView messageCommentNum;

  @NonNull
  public final TextView messageFansNum;

  /**
   * Unlike its neighbours, messageLike is an ImageView, and it is found under the underscore ID
   * message_like.
   */
  @NonNull
  public final ImageView messageLike;

  @NonNull
  public final TextView messageLikeNum;

  /**
   * The rl* RelativeLayouts use camel-case IDs identical to their field names, unlike the iv*
   * layouts above.
   */
  @NonNull
  public final RelativeLayout rlMessageAite;

  @NonNull
  public final RelativeLayout rlMessageComment;

  @NonNull
  public final RelativeLayout rlMessageFans;

  @NonNull
  public final RelativeLayout rlMessageLike;

  @NonNull
  public final ImageView tipAnnouncement;

  @NonNull
  public final ImageView tipHistoryPush;

  @NonNull
  public final ImageView tipSystemMessage;

  /**
   * A project view class. The lookup in bind assigns it as TitleView, so the layout must declare
   * that class for this ID or the assignment throws ClassCastException.
   */
  @NonNull
  public final com.drabetro.client.view.title.TitleView titleView;

  @NonNull
  public final TextView tvSystemMessage;

  /**
   * Only bind calls this, passing views in declaration order. Many adjacent parameters share a
   * type, so swapping two TextViews in the call still compiles but binds the wrong views.
   */
  private ActivityMessageNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentAnnouncement, @NonNull TextView contentHistoryPush,
      @NonNull TextView contentSystemMessage, @NonNull TextView dateAnnouncement,
      @NonNull TextView dateHistoryPush, @NonNull TextView dateSystemMessage,
      @NonNull RelativeLayout ivMessageAiteme, @NonNull RelativeLayout ivMessageComment,
      @NonNull RelativeLayout ivMessageFans, @NonNull RelativeLayout ivMessageLike,
      @NonNull LinearLayout llContentAnnouncement, @NonNull LinearLayout llPlatformAnnouncement,
      @NonNull LinearLayout llSystemMessage, @NonNull TextView messageAiTeMeNum,
      @NonNull TextView messageCommentNum, @NonNull TextView messageFansNum,
      @NonNull ImageView messageLike, @NonNull TextView messageLikeNum,
      @NonNull RelativeLayout rlMessageAite, @NonNull RelativeLayout rlMessageComment,
      @NonNull RelativeLayout rlMessageFans, @NonNull RelativeLayout rlMessageLike,
      @NonNull ImageView tipAnnouncement, @NonNull ImageView tipHistoryPush,
      @NonNull ImageView tipSystemMessage,
      @NonNull com.drabetro.client.view.title.TitleView titleView,
      @NonNull TextView tvSystemMessage) {
    this.rootView = rootView;
    this.contentAnnouncement = contentAnnouncement;
    this.contentHistoryPush = contentHistoryPush;
    this.contentSystemMessage = contentSystemMessage;
    this.dateAnnouncement = dateAnnouncement;
    this.dateHistoryPush = dateHistoryPush;
    this.dateSystemMessage = dateSystemMessage;
    this.ivMessageAiteme = ivMessageAiteme;
    this.ivMessageComment = ivMessageComment;
    this.ivMessageFans = ivMessageFans;
    this.ivMessageLike = ivMessageLike;
    this.llContentAnnouncement = llContentAnnouncement;
    this.llPlatformAnnouncement = llPlatformAnnouncement;
    this.llSystemMessage = llSystemMessage;
    this.messageAiTeMeNum = messageAiTeMeNum;
    this.messageCommentNum = messageCommentNum;
    this.messageFansNum = messageFansNum;
    this.messageLike = messageLike;
    this.messageLikeNum = messageLikeNum;
    this.rlMessageAite = rlMessageAite;
    this.rlMessageComment = rlMessageComment;
    this.rlMessageFans = rlMessageFans;
    this.rlMessageLike = rlMessageLike;
    this.tipAnnouncement = tipAnnouncement;
    this.tipHistoryPush = tipHistoryPush;
    this.tipSystemMessage = tipSystemMessage;
    this.titleView = titleView;
    this.tvSystemMessage = tvSystemMessage;
  }

  /**
   * Returns the root that bind received, typed as LinearLayout rather than the plain View of the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   * A caller that needs the root's layout_ attributes applied should use the three-argument
   * overload.
   */
  @NonNull
  public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached to parent only when attachToParent is true. Either way the fields are
   * resolved from the new root, not from parent.
   */
  @NonNull
  public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent. When parent is present it still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_message_notice, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    // With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains the required IDs, whether it came from inflate or elsewhere.
   * The root itself must be a LinearLayout, or the cast at construction throws ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  public static ActivityMessageNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is assigned before each lookup, so when a break leaves this block it still holds the ID
    // that failed. The lookup order therefore decides which ID is reported: with both
    // dateHistoryPush and titleView absent, the error names dateHistoryPush.
    missingId: {
      id = R.id.contentAnnouncement;
      // findChildViewById searches only the root's children and their descendants, not the root
      // itself, and returns null when no view has the ID.
      TextView contentAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (contentAnnouncement == null) {
        break missingId;
      }

      id = R.id.contentHistoryPush;
      TextView contentHistoryPush = ViewBindings.findChildViewById(rootView, id);
      if (contentHistoryPush == null) {
        break missingId;
      }

      id = R.id.contentSystemMessage;
      TextView contentSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentSystemMessage == null) {
        break missingId;
      }

      id = R.id.dateAnnouncement;
      TextView dateAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (dateAnnouncement == null) {
        break missingId;
      }

      id = R.id.dateHistoryPush;
      TextView dateHistoryPush = ViewBindings.findChildViewById(rootView, id);
      if (dateHistoryPush == null) {
        break missingId;
      }

      id = R.id.dateSystemMessage;
      TextView dateSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (dateSystemMessage == null) {
        break missingId;
      }

      id = R.id.iv_message_aiteme;
      RelativeLayout ivMessageAiteme = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageAiteme == null) {
        break missingId;
      }

      id = R.id.iv_message_comment;
      RelativeLayout ivMessageComment = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageComment == null) {
        break missingId;
      }

      id = R.id.iv_message_fans;
      RelativeLayout ivMessageFans = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageFans == null) {
        break missingId;
      }

      id = R.id.iv_message_like;
      RelativeLayout ivMessageLike = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageLike == null) {
        break missingId;
      }

      id = R.id.llContentAnnouncement;
      LinearLayout llContentAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (llContentAnnouncement == null) {
        break missingId;
      }

      id = R.id.llPlatformAnnouncement;
      LinearLayout llPlatformAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (llPlatformAnnouncement == null) {
        break missingId;
      }

      id = R.id.llSystemMessage;
      LinearLayout llSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (llSystemMessage == null) {
        break missingId;
      }

      id = R.id.messageAiTeMeNum;
      TextView messageAiTeMeNum = ViewBindings.findChildViewById(rootView, id);
      if (messageAiTeMeNum == null) {
        break missingId;
      }

      id = R.id.messageCommentNum;
      TextView messageCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (messageCommentNum == null) {
        break missingId;
      }

      id = R.id.messageFansNum;
      TextView messageFansNum = ViewBindings.findChildViewById(rootView, id);
      if (messageFansNum == null) {
        break missingId;
      }

      id = R.id.message_like;
      ImageView messageLike = ViewBindings.findChildViewById(rootView, id);
      if (messageLike == null) {
        break missingId;
      }

      id = R.id.messageLikeNum;
      TextView messageLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (messageLikeNum == null) {
        break missingId;
      }

      id = R.id.rlMessageAite;
      RelativeLayout rlMessageAite = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageAite == null) {
        break missingId;
      }

      id = R.id.rlMessageComment;
      RelativeLayout rlMessageComment = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageComment == null) {
        break missingId;
      }

      id = R.id.rlMessageFans;
      RelativeLayout rlMessageFans = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageFans == null) {
        break missingId;
      }

      id = R.id.rlMessageLike;
      RelativeLayout rlMessageLike = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageLike == null) {
        break missingId;
      }

      id = R.id.tipAnnouncement;
      ImageView tipAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tipAnnouncement == null) {
        break missingId;
      }

      id = R.id.tipHistoryPush;
      ImageView tipHistoryPush = ViewBindings.findChildViewById(rootView, id);
      if (tipHistoryPush == null) {
        break missingId;
      }

      id = R.id.tipSystemMessage;
      ImageView tipSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (tipSystemMessage == null) {
        break missingId;
      }

      id = R.id.titleView;
      com.drabetro.client.view.title.TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvSystemMessage;
      TextView tvSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMessage == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null, so every final field is set
      // to a found view.
      return new ActivityMessageNoticeBinding((LinearLayout) rootView, contentAnnouncement,
          contentHistoryPush, contentSystemMessage, dateAnnouncement, dateHistoryPush,
          dateSystemMessage, ivMessageAiteme, ivMessageComment, ivMessageFans, ivMessageLike,
          llContentAnnouncement, llPlatformAnnouncement, llSystemMessage, messageAiTeMeNum,
          messageCommentNum, messageFansNum, messageLike, messageLikeNum, rlMessageAite,
          rlMessageComment, rlMessageFans, rlMessageLike, tipAnnouncement, tipHistoryPush,
          tipSystemMessage, titleView, tvSystemMessage);
    }
    // getResourceName gives the ID's full name in package:type/entry form, so a missing titleView
    // yields a message ending in id/titleView.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException when bind runs, rather than later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
