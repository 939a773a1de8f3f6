/*
 * Binds the aty_reply_comment layout, whose root is a RelativeLayout, by holding nine required
 * child views, among them the custom CommentVoiceView and EmojiViewPager. inflate inflates the
 * layout, adds it to a parent if asked, and passes the root to bind. bind finds each child by id
 * and builds the object only when all are present, otherwise it throws a NullPointerException
 * naming the first missing id. Because the constructor is private, every instance has all fields
 * non-null.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.ui.comment.CommentVoiceView;
import com.drabetro.client.ui.comment.EmojiViewPager;

/**
 * All fields are final and assigned once; the class has no behaviour beyond holding the views and
 * returning the root.
 */
public final class AtyReplyCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentVoiceView commentVoiceView;

  @NonNull
  public final LinearLayout replyCommentBg;

  @NonNull
  public final EditText replyCommentContent;

  @NonNull
  public final ImageView replyCommentEmojiTvIcon;

  @NonNull
  public final EmojiViewPager replyCommentEmojiViewpager;

  @NonNull
  public final RelativeLayout replyCommentLayout;

  @NonNull
  public final TextView replyCommentSend;

  @NonNull
  public final ImageView replyCommentVoice;

  /**
   * Declared as a plain View, so any view type carrying this id satisfies bind; callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View replyOutsiteLayout;

  /**
   * Reached only from bind once every lookup has succeeded.
   */
  private AtyReplyCommentBinding(@NonNull RelativeLayout rootView, @NonNull CommentVoiceView commentVoiceView, @NonNull LinearLayout replyCommentBg, @NonNull EditText replyCommentContent, @NonNull ImageView replyCommentEmojiTvIcon, @NonNull EmojiViewPager replyCommentEmojiViewpager, @NonNull RelativeLayout replyCommentLayout, @NonNull TextView replyCommentSend, @NonNull ImageView replyCommentVoice, @NonNull View replyOutsiteLayout) {
    this.rootView = rootView;
    this.commentVoiceView = commentVoiceView;
    this.replyCommentBg = replyCommentBg;
    this.replyCommentContent = replyCommentContent;
    this.replyCommentEmojiTvIcon = replyCommentEmojiTvIcon;
    this.replyCommentEmojiViewpager = replyCommentEmojiViewpager;
    this.replyCommentLayout = replyCommentLayout;
    this.replyCommentSend = replyCommentSend;
    this.replyCommentVoice = replyCommentVoice;
    this.replyOutsiteLayout = replyOutsiteLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only shapes the root's layout
    // params, and the separate addView keeps the returned view the layout root. A null parent with
    // attachToParent true makes parent.addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.aty_reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyReplyCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id is assigned
    // before each lookup, so after a break it still holds the id that came back null.
    missingId: {
      id = R.id.comment_voice_view;
      CommentVoiceView commentVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (commentVoiceView == null) {
        break missingId;
      }

      id = R.id.reply_comment_bg;
      LinearLayout replyCommentBg = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentBg == null) {
        break missingId;
      }

      id = R.id.reply_comment_content;
      EditText replyCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentContent == null) {
        break missingId;
      }

      id = R.id.reply_comment_emoji_tv_icon;
      ImageView replyCommentEmojiTvIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentEmojiTvIcon == null) {
        break missingId;
      }

      id = R.id.reply_comment_emoji_viewpager;
      EmojiViewPager replyCommentEmojiViewpager = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentEmojiViewpager == null) {
        break missingId;
      }

      id = R.id.reply_comment_layout;
      RelativeLayout replyCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentLayout == null) {
        break missingId;
      }

      id = R.id.reply_comment_send;
      TextView replyCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentSend == null) {
        break missingId;
      }

      id = R.id.reply_comment_voice;
      ImageView replyCommentVoice = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentVoice == null) {
        break missingId;
      }

      id = R.id.reply_outsite_layout;
      View replyOutsiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyOutsiteLayout == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws a ClassCastException if the layout root is
      // another type.
      return new AtyReplyCommentBinding((RelativeLayout) rootView, commentVoiceView, replyCommentBg, replyCommentContent, replyCommentEmojiTvIcon, replyCommentEmojiViewpager, replyCommentLayout, replyCommentSend, replyCommentVoice, replyOutsiteLayout);
    }
    // Converts the failing id to its resource name so the exception message can name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
