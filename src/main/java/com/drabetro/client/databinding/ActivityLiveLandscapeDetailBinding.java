/*
 * Gives the activity_live_landscape_detail screen typed, non-null access to fifty-three views
 * under its FrameLayout root. These mix platform widgets with the app's FloatLikeView,
 * LoadingView, TabMagicIndicator and MarqueeTextView, plus a SmartRefreshLayout. Control always
 * flows from the inflate overloads, or from a caller holding an already inflated tree, into bind.
 * Bind resolves the ids one at a time in the same order as the fields and stops its labeled block
 * at the first one absent, throwing a NullPointerException with that id's resource name. Only when
 * all are present does it call the private constructor, and the final fields are never reassigned
 * afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.like.FloatLikeView;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.magicindicator.TabMagicIndicator;
import com.drabetro.client.view.marquee.MarqueeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLiveLandscapeDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its concrete FrameLayout type, which is also the type
   * bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * All public fields below are final and non-null once bind returns; their order matches the
   * lookup order in bind and the constructor's parameters.
   */
  @NonNull
  public final RecyclerView albumRecyclerView;

  /**
   * Declared as plain View, so bind accepts any view class under this id and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View animation;

  @NonNull
  public final TextView bookingDateDay;

  /**
   * The field and its R.id constant share the same name, so a change to the layout id must be
   * matched here and in bind.
   */
  @NonNull
  public final TextView bookingDateMouth;

  @NonNull
  public final TextView bookingTime;

  /**
   * Typed as TextView, so bind accepts any TextView or subclass under this id.
   */
  @NonNull
  public final TextView btnBooking;

  /**
   * An androidx ConstraintLayout, so the layout element with this id must be that class for the
   * cast in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout cLTitle;

  /**
   * Typed as the app's FloatLikeView, so that class's own members are reachable from this field
   * without a cast.
   */
  @NonNull
  public final FloatLikeView floatLike;

  @NonNull
  public final LinearLayout imageTextBtn;

  @NonNull
  public final ImageView imageTextBtnSwitch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivEmojiComment;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivVoiceComment;

  @NonNull
  public final ImageView liveBg;

  /**
   * Another plain View field, like animation, so bind only checks that some view carries this id.
   */
  @NonNull
  public final View liveBgBlack;

  @NonNull
  public final ImageView liveBgBlur;

  @NonNull
  public final LinearLayout llBookingDate;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomLikeIcon;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llCommentLeft;

  @NonNull
  public final LinearLayout llMostRelevantButton;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llUp;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Typed as the app's TabMagicIndicator; bind's lookup throws ClassCastException if the layout
   * puts a different class under this id.
   */
  @NonNull
  public final TabMagicIndicator magicIndicator;

  /**
   * A FrameLayout, so callers can add or remove children in it through the standard ViewGroup
   * methods.
   */
  @NonNull
  public final FrameLayout player;

  @NonNull
  public final LinearLayout playerCoverText;

  @NonNull
  public final TextView playerCoverViewCount;

  @NonNull
  public final ImageView playerImageText;

  @NonNull
  public final RelativeLayout rlBooking;

  @NonNull
  public final RelativeLayout rlFlight;

  /**
   * Despite the rl prefix this field is an ImageView; its type comes from the declaration, not the
   * name.
   */
  @NonNull
  public final ImageView rlFlightBottomClose;

  @NonNull
  public final RelativeLayout rlPlayerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusSource;

  @NonNull
  public final TextView tvBooking;

  @NonNull
  public final TextView tvBookingNum;

  @NonNull
  public final TextView tvBottomLikeBg;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvSource;

  /**
   * Declared as the app's MarqueeTextView rather than TextView, so the element under this id must
   * be that class or a subclass.
   */
  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final TextView txFlightNum;

  /**
   * Last field, and the last view bind looks up before constructing the binding.
   */
  @NonNull
  public final FrameLayout viewPagerFrame;

  /**
   * Fifty-three arguments in field order. Many share ImageView, TextView or LinearLayout, so
   * swapping two of the same type compiles yet wires fields to the wrong views. Keep this list,
   * the field list and the call in bind aligned.
   */
  private ActivityLiveLandscapeDetailBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView albumRecyclerView, @NonNull View animation, @NonNull TextView bookingDateDay, @NonNull TextView bookingDateMouth, @NonNull TextView bookingTime, @NonNull TextView btnBooking, @NonNull ConstraintLayout cLTitle, @NonNull FloatLikeView floatLike, @NonNull LinearLayout imageTextBtn, @NonNull ImageView imageTextBtnSwitch, @NonNull ImageView ivBack, @NonNull ImageView ivBottomLikeIcon, @NonNull ImageView ivCollectIcon, @NonNull ImageView ivEmojiComment, @NonNull ImageView ivLiveStatus, @NonNull ImageView ivMore, @NonNull ImageView ivNext, @NonNull ImageView ivVoiceComment, @NonNull ImageView liveBg, @NonNull View liveBgBlack, @NonNull ImageView liveBgBlur, @NonNull LinearLayout llBookingDate, @NonNull LinearLayout llBottom, @NonNull LinearLayout llBottomLikeIcon, @NonNull LinearLayout llCollect, @NonNull LinearLayout llCommentInput, @NonNull LinearLayout llCommentLeft, @NonNull LinearLayout llMostRelevantButton, @NonNull LinearLayout llShare, @NonNull LinearLayout llUp, @NonNull LinearLayout llViewCount, @NonNull LoadingView loadingView, @NonNull TabMagicIndicator magicIndicator, @NonNull FrameLayout player, @NonNull LinearLayout playerCoverText, @NonNull TextView playerCoverViewCount, @NonNull ImageView playerImageText, @NonNull RelativeLayout rlBooking, @NonNull RelativeLayout rlFlight, @NonNull ImageView rlFlightBottomClose, @NonNull RelativeLayout rlPlayerView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull LinearLayout statusSource, @NonNull TextView tvBooking, @NonNull TextView tvBookingNum, @NonNull TextView tvBottomLikeBg, @NonNull TextView tvBottomLikeCount, @NonNull TextView tvLiveStatus, @NonNull TextView tvSource, @NonNull MarqueeTextView tvTitle, @NonNull TextView tvViewCount, @NonNull TextView txFlightNum, @NonNull FrameLayout viewPagerFrame) {
    this.rootView = rootView;
    this.albumRecyclerView = albumRecyclerView;
    this.animation = animation;
    this.bookingDateDay = bookingDateDay;
    this.bookingDateMouth = bookingDateMouth;
    this.bookingTime = bookingTime;
    this.btnBooking = btnBooking;
    this.cLTitle = cLTitle;
    this.floatLike = floatLike;
    this.imageTextBtn = imageTextBtn;
    this.imageTextBtnSwitch = imageTextBtnSwitch;
    this.ivBack = ivBack;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivLiveStatus = ivLiveStatus;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.ivVoiceComment = ivVoiceComment;
    this.liveBg = liveBg;
    this.liveBgBlack = liveBgBlack;
    this.liveBgBlur = liveBgBlur;
    this.llBookingDate = llBookingDate;
    this.llBottom = llBottom;
    this.llBottomLikeIcon = llBottomLikeIcon;
    this.llCollect = llCollect;
    this.llCommentInput = llCommentInput;
    this.llCommentLeft = llCommentLeft;
    this.llMostRelevantButton = llMostRelevantButton;
    this.llShare = llShare;
    this.llUp = llUp;
    this.llViewCount = llViewCount;
    this.loadingView = loadingView;
    this.magicIndicator = magicIndicator;
    this.player = player;
    this.playerCoverText = playerCoverText;
    this.playerCoverViewCount = playerCoverViewCount;
    this.playerImageText = playerImageText;
    this.rlBooking = rlBooking;
    this.rlFlight = rlFlight;
    this.rlFlightBottomClose = rlFlightBottomClose;
    this.rlPlayerView = rlPlayerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusSource = statusSource;
    this.tvBooking = tvBooking;
    this.tvBookingNum = tvBookingNum;
    this.tvBottomLikeBg = tvBottomLikeBg;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvLiveStatus = tvLiveStatus;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
    this.txFlightNum = txFlightNum;
    this.viewPagerFrame = viewPagerFrame;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveLandscapeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root has no parent to turn
    // its layout_ attributes into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveLandscapeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind always receives the layout root itself rather
    // than the parent; attaching happens only in the next step.
    View root = inflater.inflate(R.layout.activity_live_landscape_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any root view of this layout, whether inflated here or elsewhere, and performs up to
   * fifty-three lookups before allocating the binding.
   */
  @NonNull
  public static ActivityLiveLandscapeDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    // The labeled block lets every failed check jump to one shared throw instead of repeating it
    // fifty-three times.
    missingId: {
      // findChildViewById searches the views beneath rootView and returns null when none carries
      // the id; a non-null result is cast to the declared type.
      id = R.id.albumRecyclerView;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      // Checked only for presence, so any view class under this id is accepted.
      id = R.id.animation;
      View animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.bookingDateDay;
      TextView bookingDateDay = ViewBindings.findChildViewById(rootView, id);
      if (bookingDateDay == null) {
        break missingId;
      }

      id = R.id.bookingDateMouth;
      TextView bookingDateMouth = ViewBindings.findChildViewById(rootView, id);
      if (bookingDateMouth == null) {
        break missingId;
      }

      id = R.id.bookingTime;
      TextView bookingTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingTime == null) {
        break missingId;
      }

      id = R.id.btnBooking;
      TextView btnBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnBooking == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a view of another type here raises ClassCastException, not the
      // missing-view NullPointerException.
      id = R.id.cLTitle;
      ConstraintLayout cLTitle = ViewBindings.findChildViewById(rootView, id);
      if (cLTitle == null) {
        break missingId;
      }

      id = R.id.floatLike;
      FloatLikeView floatLike = ViewBindings.findChildViewById(rootView, id);
      if (floatLike == null) {
        break missingId;
      }

      id = R.id.imageTextBtn;
      LinearLayout imageTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageTextBtn == null) {
        break missingId;
      }

      id = R.id.imageTextBtnSwitch;
      ImageView imageTextBtnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageTextBtnSwitch == null) {
        break missingId;
      }

      // ivBack comes before ivMore and ivNext in the order, so if all three were absent the
      // message would name ivBack alone.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.ivLiveStatus;
      ImageView ivLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivVoiceComment;
      ImageView ivVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceComment == null) {
        break missingId;
      }

      id = R.id.liveBg;
      ImageView liveBg = ViewBindings.findChildViewById(rootView, id);
      if (liveBg == null) {
        break missingId;
      }

      // Like animation, accepted as any View.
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

      id = R.id.llBookingDate;
      LinearLayout llBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (llBookingDate == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llBottomLikeIcon;
      LinearLayout llBottomLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLikeIcon == null) {
        break missingId;
      }

      id = R.id.llCollect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.llCommentInput;
      LinearLayout llCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (llCommentInput == null) {
        break missingId;
      }

      id = R.id.llCommentLeft;
      LinearLayout llCommentLeft = ViewBindings.findChildViewById(rootView, id);
      if (llCommentLeft == null) {
        break missingId;
      }

      id = R.id.llMostRelevantButton;
      LinearLayout llMostRelevantButton = ViewBindings.findChildViewById(rootView, id);
      if (llMostRelevantButton == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llUp;
      LinearLayout llUp = ViewBindings.findChildViewById(rootView, id);
      if (llUp == null) {
        break missingId;
      }

      id = R.id.llViewCount;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      // Runs only after the thirty-one lookups before it have all succeeded; any earlier absence
      // ends bind before this point.
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      TabMagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // Held only as a FrameLayout, so any FrameLayout subclass under this id passes.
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

      id = R.id.rlBooking;
      RelativeLayout rlBooking = ViewBindings.findChildViewById(rootView, id);
      if (rlBooking == null) {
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

      id = R.id.rlPlayerView;
      RelativeLayout rlPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerView == null) {
        break missingId;
      }

      // Resolved the same way as the platform widgets; the element under this id must be a
      // SmartRefreshLayout or subclass.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.statusSource;
      LinearLayout statusSource = ViewBindings.findChildViewById(rootView, id);
      if (statusSource == null) {
        break missingId;
      }

      // From here the text views are checked in turn, each needing a TextView or subclass under
      // its id, except tvTitle, which needs MarqueeTextView.
      id = R.id.tvBooking;
      TextView tvBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvBooking == null) {
        break missingId;
      }

      id = R.id.tvBookingNum;
      TextView tvBookingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingNum == null) {
        break missingId;
      }

      id = R.id.tvBottomLikeBg;
      TextView tvBottomLikeBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeBg == null) {
        break missingId;
      }

      id = R.id.tvBottomLikeCount;
      TextView tvBottomLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeCount == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // tvTitle must resolve to a MarqueeTextView; a plain TextView under this id would fail the
      // cast.
      id = R.id.tvTitle;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.txFlightNum;
      TextView txFlightNum = ViewBindings.findChildViewById(rootView, id);
      if (txFlightNum == null) {
        break missingId;
      }

      // Final lookup; passing it means all fifty-three views exist and the binding can be built.
      id = R.id.viewPagerFrame;
      FrameLayout viewPagerFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFrame == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and the cast demands that
      // rootView be a FrameLayout.
      return new ActivityLiveLandscapeDetailBinding((FrameLayout) rootView, albumRecyclerView, animation, bookingDateDay, bookingDateMouth, bookingTime, btnBooking, cLTitle, floatLike, imageTextBtn, imageTextBtnSwitch, ivBack, ivBottomLikeIcon, ivCollectIcon, ivEmojiComment, ivLiveStatus, ivMore, ivNext, ivVoiceComment, liveBg, liveBgBlack, liveBgBlur, llBookingDate, llBottom, llBottomLikeIcon, llCollect, llCommentInput, llCommentLeft, llMostRelevantButton, llShare, llUp, llViewCount, loadingView, magicIndicator, player, playerCoverText, playerCoverViewCount, playerImageText, rlBooking, rlFlight, rlFlightBottomClose, rlPlayerView, smartRefreshLayout, statusSource, tvBooking, tvBookingNum, tvBottomLikeBg, tvBottomLikeCount, tvLiveStatus, tvSource, tvTitle, tvViewCount, txFlightNum, viewPagerFrame);
    }
    // Reached only by a break, with id still holding the failing lookup. getResourceName yields a
    // name such as <package>:id/tvTitle, so the message reads Missing required view with ID:
    // <package>:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps the NonNull annotations on the fields true for every
    // binding that is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
