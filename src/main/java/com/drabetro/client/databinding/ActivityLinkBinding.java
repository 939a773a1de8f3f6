/*
 * Gives the activity_link screen typed access to nineteen required views under its FrameLayout
 * root. These are image views, linear layouts, text views, a LoadingView, a SmartRefreshLayout,
 * the app's TitleView and a CustomWebView. Callers either use one of the two inflate overloads or
 * pass an existing tree to bind, and every path ends in bind. Bind searches for each id in
 * declaration order and stops its labeled block at the first failure, throwing a
 * NullPointerException that names that id. Otherwise it builds the holder through the private
 * constructor, and because the fields are final and public, callers read them directly without
 * resolving again.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.title.TitleView;
import com.drabetro.client.webview.CustomWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLinkBinding implements ViewBinding {
  /**
   * Private because getRoot returns it with its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is non-null once bind returns, since bind refuses to construct the
   * object while any lookup has failed.
   */
  @NonNull
  public final ImageView capsuleBack;

  @NonNull
  public final ImageView capsuleMore;

  @NonNull
  public final ImageView capsuleNext;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivEmojiComment;

  @NonNull
  public final ImageView ivVoiceComment;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final CustomWebView webView;

  /**
   * Arguments must stay in the same order as the call in bind. Many share a type, so swapping two
   * ImageView or LinearLayout arguments would still compile yet bind fields to the wrong views.
   */
  private ActivityLinkBinding(@NonNull FrameLayout rootView, @NonNull ImageView capsuleBack, @NonNull ImageView capsuleMore, @NonNull ImageView capsuleNext, @NonNull ImageView ivBottomLikeIcon, @NonNull ImageView ivCollectIcon, @NonNull ImageView ivEmojiComment, @NonNull ImageView ivVoiceComment, @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llCollect, @NonNull LinearLayout llComment, @NonNull LinearLayout llCommentInput, @NonNull LinearLayout llShare, @NonNull LoadingView loadingView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleView titleView, @NonNull TextView tvBottomLikeCount, @NonNull TextView tvCommentCount, @NonNull TextView tvSendComment, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.capsuleBack = capsuleBack;
    this.capsuleMore = capsuleMore;
    this.capsuleNext = capsuleNext;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivVoiceComment = ivVoiceComment;
    this.llBottomBar = llBottomBar;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llCommentInput = llCommentInput;
    this.llShare = llShare;
    this.loadingView = loadingView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleView = titleView;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvCommentCount = tvCommentCount;
    this.tvSendComment = tvSendComment;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root handed to bind is the inflated layout root in
    // both cases; attaching is done below only when asked.
    View root = inflater.inflate(R.layout.activity_link, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the absent view.
    int id;
    missingId: {
      id = R.id.capsuleBack;
      // ViewBindings.findChildViewById searches beneath rootView and the generic result is cast to
      // the declared type, so a view of the wrong class throws ClassCastException rather than the
      // missing-view exception.
      ImageView capsuleBack = ViewBindings.findChildViewById(rootView, id);
      if (capsuleBack == null) {
        break missingId;
      }

      id = R.id.capsuleMore;
      ImageView capsuleMore = ViewBindings.findChildViewById(rootView, id);
      if (capsuleMore == null) {
        break missingId;
      }

      id = R.id.capsuleNext;
      ImageView capsuleNext = ViewBindings.findChildViewById(rootView, id);
      if (capsuleNext == null) {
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

      id = R.id.ivEmojiComment;
      ImageView ivEmojiComment = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiComment == null) {
        break missingId;
      }

      id = R.id.ivVoiceComment;
      ImageView ivVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceComment == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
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

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Typed as the app's LoadingView, so the layout element with this id must be that class or a
      // subclass.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvBottomLikeCount;
      TextView tvBottomLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeCount == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.webView;
      // Last lookup; reaching the return means all nineteen views were found.
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new ActivityLinkBinding((FrameLayout) rootView, capsuleBack, capsuleMore, capsuleNext, ivBottomLikeIcon, ivCollectIcon, ivEmojiComment, ivVoiceComment, llBottomBar, llCollect, llComment, llCommentInput, llShare, loadingView, smartRefreshLayout, titleView, tvBottomLikeCount, tvCommentCount, tvSendComment, webView);
    }
    // getResourceName converts the failing id into its <package>:id/name form, for example
    // <package>:id/webView when only the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
