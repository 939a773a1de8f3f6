/*
 * Binds the fragment_main layout, whose root is a FrameLayout, to twenty typed child references:
 * the app bar and its HeaderView, the TabMagicIndicator, the menu-edit controls, six mainBlurBg
 * views, header background frames and two news containers. inflate creates the tree and hands its
 * root to bind. bind finds each child by id in a fixed order, and only when all twenty are present
 * does it cast the root and call the private constructor. Every field is final, so a holder always
 * points at one tree; inflating again yields a new holder for new views.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.magicindicator.TabMagicIndicator;
import com.drabetro.client.view.mainpager.HeaderView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot. bind never looks it up by id and only
   * casts the view it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView channelBgBarImg;

  @NonNull
  public final ImageView channelBgImg;

  @NonNull
  public final FrameLayout clMenuEdit;

  @NonNull
  public final AppBarLayout foldAppBarLayout;

  @NonNull
  public final HeaderView foldNavLayout;

  @NonNull
  public final LinearLayout foldNavScrollLayout;

  @NonNull
  public final ImageView ivMenuEdit;

  /**
   * Declared as a plain View, so only View methods are available without a cast, even though the
   * name suggests an image.
   */
  @NonNull
  public final View ivRedDot;

  @NonNull
  public final TabMagicIndicator magicIndicator;

  /**
   * Only the first of the six blur views is an ImageView. The other five are held as plain View,
   * so image calls work only on this one.
   */
  @NonNull
  public final ImageView mainBlurBg0;

  @NonNull
  public final View mainBlurBg1;

  @NonNull
  public final View mainBlurBg2;

  @NonNull
  public final View mainBlurBg3;

  @NonNull
  public final View mainBlurBg4;

  @NonNull
  public final View mainBlurBg5;

  @NonNull
  public final FrameLayout mainBlurBgView;

  @NonNull
  public final FrameLayout mainHeaderBgFrame;

  @NonNull
  public final ImageView mainHeaderBgView;

  @NonNull
  public final FrameLayout newsContainer;

  @NonNull
  public final FrameLayout newsContainerFull;

  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView channelBgBarImg, @NonNull ImageView channelBgImg, @NonNull FrameLayout clMenuEdit, @NonNull AppBarLayout foldAppBarLayout, @NonNull HeaderView foldNavLayout, @NonNull LinearLayout foldNavScrollLayout, @NonNull ImageView ivMenuEdit, @NonNull View ivRedDot, @NonNull TabMagicIndicator magicIndicator, @NonNull ImageView mainBlurBg0, @NonNull View mainBlurBg1, @NonNull View mainBlurBg2, @NonNull View mainBlurBg3, @NonNull View mainBlurBg4, @NonNull View mainBlurBg5, @NonNull FrameLayout mainBlurBgView, @NonNull FrameLayout mainHeaderBgFrame, @NonNull ImageView mainHeaderBgView, @NonNull FrameLayout newsContainer, @NonNull FrameLayout newsContainerFull) {
    this.rootView = rootView;
    this.channelBgBarImg = channelBgBarImg;
    this.channelBgImg = channelBgImg;
    this.clMenuEdit = clMenuEdit;
    this.foldAppBarLayout = foldAppBarLayout;
    this.foldNavLayout = foldNavLayout;
    this.foldNavScrollLayout = foldNavScrollLayout;
    this.ivMenuEdit = ivMenuEdit;
    this.ivRedDot = ivRedDot;
    this.magicIndicator = magicIndicator;
    this.mainBlurBg0 = mainBlurBg0;
    this.mainBlurBg1 = mainBlurBg1;
    this.mainBlurBg2 = mainBlurBg2;
    this.mainBlurBg3 = mainBlurBg3;
    this.mainBlurBg4 = mainBlurBg4;
    this.mainBlurBg5 = mainBlurBg5;
    this.mainBlurBgView = mainBlurBgView;
    this.mainHeaderBgFrame = mainHeaderBgFrame;
    this.mainHeaderBgView = mainHeaderBgView;
    this.newsContainer = newsContainer;
    this.newsContainerFull = newsContainerFull;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce LayoutParams. The
    // caller must supply params when it adds the root somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets LayoutParams come from the parent's
    // type. The addView below then attaches the root, which fails when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // id records the id being looked up at each step, so after a break it names the view that was
    // missing rather than the last one in the list.
    int id;
    missingId: {
      id = R.id.channelBgBarImg;
      // findChildViewById is generic, so each assignment casts the found view to the local's type.
      // A view with the right id but the wrong class throws ClassCastException here instead of
      // taking the missing-id path.
      ImageView channelBgBarImg = ViewBindings.findChildViewById(rootView, id);
      if (channelBgBarImg == null) {
        break missingId;
      }

      id = R.id.channelBgImg;
      ImageView channelBgImg = ViewBindings.findChildViewById(rootView, id);
      if (channelBgImg == null) {
        break missingId;
      }

      id = R.id.clMenuEdit;
      FrameLayout clMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (clMenuEdit == null) {
        break missingId;
      }

      id = R.id.foldAppBarLayout;
      AppBarLayout foldAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldAppBarLayout == null) {
        break missingId;
      }

      id = R.id.foldNavLayout;
      HeaderView foldNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldNavLayout == null) {
        break missingId;
      }

      id = R.id.foldNavScrollLayout;
      LinearLayout foldNavScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldNavScrollLayout == null) {
        break missingId;
      }

      id = R.id.ivMenuEdit;
      ImageView ivMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuEdit == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      View ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      // magicIndicator is the ninth lookup. If it is absent, the eight views already found are
      // dropped and the exception names magicIndicator, and the remaining eleven ids are never
      // searched.
      TabMagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.mainBlurBg0;
      ImageView mainBlurBg0 = ViewBindings.findChildViewById(rootView, id);
      if (mainBlurBg0 == null) {
        break missingId;
      }

      id = R.id.mainBlurBg1;
      View mainBlurBg1 = ViewBindings.findChildViewById(rootView, id);
      if (mainBlurBg1 == null) {
        break missingId;
      }

      id = R.id.mainBlurBg2;
      View mainBlurBg2 = ViewBindings.findChildViewById(rootView, id);
      if (mainBlurBg2 == null) {
        break missingId;
      }

      id = R.id.mainBlurBg3;
      View mainBlurBg3 = ViewBindings.findChildViewById(rootView, id);
      if (mainBlurBg3 == null) {
        break missingId;
      }

      id = R.id.mainBlurBg4;
      View mainBlurBg4 = ViewBindings.findChildViewById(rootView, id);
      if (mainBlurBg4 == null) {
        break missingId;
      }

      id = R.id.mainBlurBg5;
      View mainBlurBg5 = ViewBindings.findChildViewById(rootView, id);
      if (mainBlurBg5 == null) {
        break missingId;
      }

      id = R.id.mainBlurBgView;
      FrameLayout mainBlurBgView = ViewBindings.findChildViewById(rootView, id);
      if (mainBlurBgView == null) {
        break missingId;
      }

      id = R.id.mainHeaderBgFrame;
      FrameLayout mainHeaderBgFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderBgFrame == null) {
        break missingId;
      }

      id = R.id.mainHeaderBgView;
      ImageView mainHeaderBgView = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderBgView == null) {
        break missingId;
      }

      id = R.id.newsContainer;
      FrameLayout newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

      id = R.id.newsContainerFull;
      FrameLayout newsContainerFull = ViewBindings.findChildViewById(rootView, id);
      if (newsContainerFull == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all twenty lookups. A tree whose root is
      // another ViewGroup fails with ClassCastException even when every child exists.
      return new FragmentMainBinding((FrameLayout) rootView, channelBgBarImg, channelBgImg, clMenuEdit, foldAppBarLayout, foldNavLayout, foldNavScrollLayout, ivMenuEdit, ivRedDot, magicIndicator, mainBlurBg0, mainBlurBg1, mainBlurBg2, mainBlurBg3, mainBlurBg4, mainBlurBg5, mainBlurBgView, mainHeaderBgFrame, mainHeaderBgView, newsContainer, newsContainerFull);
    }
    // Reached only through a break, so id is always the failing id and getResourceName receives a
    // value that was meant to exist in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException whose message carries the full
    // resource name, for example one ending in :id/newsContainerFull when only that last container
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
