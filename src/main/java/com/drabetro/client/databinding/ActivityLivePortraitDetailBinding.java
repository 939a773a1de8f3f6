/*
 * Inflates the activity_live_portrait_detail layout and holds typed references to 21 of its views,
 * plus the FrameLayout at its root. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor. bind looks up each required id in a fixed order and stops at
 * the first one that is absent. It then throws with that id's resource name, so a returned binding
 * never holds a null field. The binding keeps no other state: every field is final and set once,
 * so the instance only points into the view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.like.FloatLikeView;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.viewpager.CustomViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every public field is final, so an instance always reflects the one view tree it was bound to.
 * Re-inflating the layout needs a new binding.
 */
public final class ActivityLivePortraitDetailBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts it to FrameLayout, and it is reachable only
   * through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final FloatLikeView floatLike;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView liveBg;

  /**
   * Declared as a plain View, so any widget carrying the liveBgBlack id satisfies the lookup and
   * no cast can fail for it.
   */
  @NonNull
  public final View liveBgBlack;

  @NonNull
  public final ImageView liveBgBlur;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Field names are camel-case forms of the ids: this one is bound from R.id.net_warning_layout,
   * and notTipSel from R.id.not_tip_sel.
   */
  @NonNull
  public final FrameLayout netWarningLayout;

  @NonNull
  public final ImageView notTipSel;

  @NonNull
  public final FrameLayout player;

  @NonNull
  public final LinearLayout playerCoverText;

  @NonNull
  public final TextView playerCoverViewCount;

  @NonNull
  public final ImageView playerImageText;

  @NonNull
  public final RelativeLayout rlFlight;

  @NonNull
  public final ImageView rlFlightBottomClose;

  @NonNull
  public final RelativeLayout rlFlightFull;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Bound from R.id.status_btn. The clear-top and normal-top bindings have a field with the same
   * name but look up the different id R.id.statusBtn.
   */
  @NonNull
  public final TextView statusBtn;

  @NonNull
  public final TextView txFlightNum;

  @NonNull
  public final CustomViewPager viewPager1;

  @NonNull
  public final CustomViewPager viewPager2;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all 21
   * lookups have returned non-null views.
   */
  private ActivityLivePortraitDetailBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView albumRecyclerView, @NonNull FloatLikeView floatLike, @NonNull FrameLayout frameLayout, @NonNull ImageView liveBg, @NonNull View liveBgBlack, @NonNull ImageView liveBgBlur, @NonNull LoadingView loadingView, @NonNull FrameLayout netWarningLayout, @NonNull ImageView notTipSel, @NonNull FrameLayout player, @NonNull LinearLayout playerCoverText, @NonNull TextView playerCoverViewCount, @NonNull ImageView playerImageText, @NonNull RelativeLayout rlFlight, @NonNull ImageView rlFlightBottomClose, @NonNull RelativeLayout rlFlightFull, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView statusBtn, @NonNull TextView txFlightNum, @NonNull CustomViewPager viewPager1, @NonNull CustomViewPager viewPager2) {
    this.rootView = rootView;
    this.albumRecyclerView = albumRecyclerView;
    this.floatLike = floatLike;
    this.frameLayout = frameLayout;
    this.liveBg = liveBg;
    this.liveBgBlack = liveBgBlack;
    this.liveBgBlur = liveBgBlur;
    this.loadingView = loadingView;
    this.netWarningLayout = netWarningLayout;
    this.notTipSel = notTipSel;
    this.player = player;
    this.playerCoverText = playerCoverText;
    this.playerCoverViewCount = playerCoverViewCount;
    this.playerImageText = playerImageText;
    this.rlFlight = rlFlight;
    this.rlFlightBottomClose = rlFlightBottomClose;
    this.rlFlightFull = rlFlightFull;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusBtn = statusBtn;
    this.txFlightNum = txFlightNum;
    this.viewPager1 = viewPager1;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, for as long as the binding lives.
    return rootView;
  }

  @NonNull
  public static ActivityLivePortraitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the inflated root gets no layout params from a container; the
    // caller attaches it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePortraitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build the root's
    // layout params for that container type; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_live_portrait_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is absent the exception is thrown
    // while the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLivePortraitDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Any break leaves this block and falls through to the throw below. The only way out without
    // throwing is the return at the end of the block.
    missingId: {
      id = R.id.albumRecyclerView;
      // The lookup searches the root's descendants and returns null if nothing has the id. A view
      // of the wrong class at that id fails the generic assignment with a ClassCastException
      // instead.
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.floatLike;
      FloatLikeView floatLike = ViewBindings.findChildViewById(rootView, id);
      if (floatLike == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.liveBg;
      ImageView liveBg = ViewBindings.findChildViewById(rootView, id);
      if (liveBg == null) {
        break missingId;
      }

      id = R.id.liveBgBlack;
      View liveBgBlack = ViewBindings.findChildViewById(rootView, id);
      if (liveBgBlack == null) {
        break missingId;
      }

      id = R.id.liveBgBlur;
      ImageView liveBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (liveBgBlur == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.net_warning_layout;
      FrameLayout netWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (netWarningLayout == null) {
        break missingId;
      }

      id = R.id.not_tip_sel;
      ImageView notTipSel = ViewBindings.findChildViewById(rootView, id);
      if (notTipSel == null) {
        break missingId;
      }

      id = R.id.player;
      FrameLayout player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.playerCoverText;
      LinearLayout playerCoverText = ViewBindings.findChildViewById(rootView, id);
      if (playerCoverText == null) {
        break missingId;
      }

      id = R.id.playerCoverViewCount;
      TextView playerCoverViewCount = ViewBindings.findChildViewById(rootView, id);
      if (playerCoverViewCount == null) {
        break missingId;
      }

      id = R.id.playerImageText;
      ImageView playerImageText = ViewBindings.findChildViewById(rootView, id);
      if (playerImageText == null) {
        break missingId;
      }

      id = R.id.rlFlight;
      RelativeLayout rlFlight = ViewBindings.findChildViewById(rootView, id);
      if (rlFlight == null) {
        break missingId;
      }

      id = R.id.rlFlightBottomClose;
      ImageView rlFlightBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (rlFlightBottomClose == null) {
        break missingId;
      }

      id = R.id.rlFlightFull;
      RelativeLayout rlFlightFull = ViewBindings.findChildViewById(rootView, id);
      if (rlFlightFull == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Uses the snake-case id status_btn, unlike the R.id.statusBtn lookups in the clear-top and
      // normal-top bindings.
      id = R.id.status_btn;
      TextView statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.txFlightNum;
      TextView txFlightNum = ViewBindings.findChildViewById(rootView, id);
      if (txFlightNum == null) {
        break missingId;
      }

      id = R.id.viewPager1;
      CustomViewPager viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      CustomViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. If the layout's top element is any other type, this
      // throws a ClassCastException after all the lookups have passed.
      return new ActivityLivePortraitDetailBinding((FrameLayout) rootView, albumRecyclerView, floatLike, frameLayout, liveBg, liveBgBlack, liveBgBlur, loadingView, netWarningLayout, notTipSel, player, playerCoverText, playerCoverViewCount, playerImageText, rlFlight, rlFlightBottomClose, rlFlightFull, smartRefreshLayout, statusBtn, txFlightNum, viewPager1, viewPager2);
    }
    // Turns the failing int id into its full resource name of the form package:id/entry. For
    // example, if albumRecyclerView is found but floatLike is not, id is R.id.floatLike and the
    // message ends in ":id/floatLike".
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message names it, not as a
    // resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
