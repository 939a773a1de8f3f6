/*
 * Holds typed references to the views of the fragment_mine2 layout so callers can reach each one
 * without repeated id lookups. Control enters through either inflate overload, which inflates the
 * layout and hands the root to bind, or directly through bind when a view tree already exists.
 * bind looks up every required child id under the root and stops at the first one it cannot find,
 * throwing an exception that names that id. If every id is found, bind passes all the views to the
 * private constructor. The resulting object keeps those references in final fields for its whole
 * life and exposes the root through getRoot.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, so code holding only the interface can still call getRoot to reach the
 * inflated tree. Instances are created only through bind, whose null checks guarantee that every
 * public field below is non-null whenever an instance exists.
 */
public final class FragmentMine2Binding implements ViewBinding {
    /**
     * Root of the bound layout, kept private and exposed only through getRoot. Typed as
     * RelativeLayout because bind casts the incoming root to that class before constructing the
     * binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout autoRollViewCourseFrame;

    @NonNull
    public final FrameLayout autoRollViewFrame;

    /**
     * Only the reference is stored here; nothing in this class sets an adapter or layout manager
     * on it, so that is left to whoever owns the binding.
     */
    @NonNull
    public final RecyclerView channelList;

    @NonNull
    public final FrameLayout flLoginView;

    @NonNull
    public final ImageView imTopBg;

    @NonNull
    public final LinearLayout indicator;

    @NonNull
    public final LinearLayout indicatorCourse;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView iv3;

    @NonNull
    public final ImageView ivAboutIcon;

    @NonNull
    public final ImageView ivAuthentication;

    @NonNull
    public final ImageView ivBookingClock;

    @NonNull
    public final ImageView ivCleanCacheIcon;

    @NonNull
    public final ImageView ivCourse1;

    @NonNull
    public final ImageView ivCourse2;

    @NonNull
    public final ImageView ivCourse3;

    @NonNull
    public final ImageView ivCourseMail;

    @NonNull
    public final ImageView ivDegreeIcon;

    @NonNull
    public final ImageView ivFeedbackIcon;

    @NonNull
    public final ImageView ivMyInviteIcon;

    @NonNull
    public final ImageView ivQQ;

    @NonNull
    public final ImageView ivSettingIcon;

    /**
     * Declared as CircleImageView from the hdodenhof library rather than a plain ImageView, so
     * that class's own setters are reachable without a cast. The matching lookup in bind expects a
     * view of that class under this id.
     */
    @NonNull
    public final CircleImageView ivUserAvatar;

    @NonNull
    public final ImageView ivWeChat;

    @NonNull
    public final ImageView ivWeiBo;

    @NonNull
    public final LinearLayout llBooking;

    @NonNull
    public final LinearLayout llCourse;

    @NonNull
    public final LinearLayout llHorizontal;

    /**
     * Declared as a RelativeLayout despite its ll prefix; rely on the declared type, not the name,
     * when calling layout-specific methods or building LayoutParams for its children.
     */
    @NonNull
    public final RelativeLayout llOneClickLogin;

    /**
     * An ImageView, not a layout, despite its ll prefix, so only ImageView and View methods apply
     * to it.
     */
    @NonNull
    public final ImageView llTaskSignIn;

    @NonNull
    public final RelativeLayout rlAbout;

    @NonNull
    public final RelativeLayout rlBooking;

    @NonNull
    public final RelativeLayout rlCleanCache;

    @NonNull
    public final RelativeLayout rlCourse;

    /**
     * A LinearLayout despite its rl prefix; LayoutParams for children added to it must be
     * LinearLayout.LayoutParams.
     */
    @NonNull
    public final LinearLayout rlDegreeInfo;

    @NonNull
    public final RelativeLayout rlFeedback;

    @NonNull
    public final RelativeLayout rlIntegral;

    @NonNull
    public final RelativeLayout rlLogin;

    @NonNull
    public final RelativeLayout rlMyInvite;

    @NonNull
    public final RelativeLayout rlNotLogin;

    @NonNull
    public final RelativeLayout rlSetting;

    @NonNull
    public final TextView tvAbout;

    /**
     * tvAboutRight, tvCleanCacheRight, tvFeedbackRight, tvMyInviteRight and tvSettingRight are all
     * ImageViews, while tvIntegralRight is a TextView, so the tv prefix does not tell which
     * methods these fields support.
     */
    @NonNull
    public final ImageView tvAboutRight;

    @NonNull
    public final TextView tvCacheSize;

    @NonNull
    public final TextView tvCleanCache;

    @NonNull
    public final ImageView tvCleanCacheRight;

    @NonNull
    public final TextView tvDegreeName;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final ImageView tvFeedbackRight;

    @NonNull
    public final TextView tvIntegral;

    /**
     * A TextView despite Icon in its name, as is tvPhoneIcon; any icon it shows has to go through
     * TextView methods, not ImageView ones.
     */
    @NonNull
    public final TextView tvIntegralIcon;

    @NonNull
    public final TextView tvIntegralRight;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvMyInvite;

    @NonNull
    public final ImageView tvMyInviteRight;

    @NonNull
    public final TextView tvNightModeSwitch;

    @NonNull
    public final TextView tvNotLoginHint;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvPhoneIcon;

    @NonNull
    public final TextView tvSetting;

    @NonNull
    public final ImageView tvSettingRight;

    @NonNull
    public final TextView tvUserName;

    /**
     * Private, so bind is the only route to an instance. Parameters come in the same order as the
     * fields. Many share a type, so swapping two of the same class, such as iv1 and iv2, would
     * still compile but wire the wrong views; the call in bind must keep this order.
     */
    private FragmentMine2Binding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout autoRollViewCourseFrame, @NonNull FrameLayout autoRollViewFrame,
            @NonNull RecyclerView channelList, @NonNull FrameLayout flLoginView,
            @NonNull ImageView imTopBg, @NonNull LinearLayout indicator,
            @NonNull LinearLayout indicatorCourse, @NonNull ImageView iv1, @NonNull ImageView iv2,
            @NonNull ImageView iv3, @NonNull ImageView ivAboutIcon,
            @NonNull ImageView ivAuthentication, @NonNull ImageView ivBookingClock,
            @NonNull ImageView ivCleanCacheIcon, @NonNull ImageView ivCourse1,
            @NonNull ImageView ivCourse2, @NonNull ImageView ivCourse3,
            @NonNull ImageView ivCourseMail, @NonNull ImageView ivDegreeIcon,
            @NonNull ImageView ivFeedbackIcon, @NonNull ImageView ivMyInviteIcon,
            @NonNull ImageView ivQQ, @NonNull ImageView ivSettingIcon,
            @NonNull CircleImageView ivUserAvatar, @NonNull ImageView ivWeChat,
            @NonNull ImageView ivWeiBo, @NonNull LinearLayout llBooking,
            @NonNull LinearLayout llCourse, @NonNull LinearLayout llHorizontal,
            @NonNull RelativeLayout llOneClickLogin, @NonNull ImageView llTaskSignIn,
            @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlBooking,
            @NonNull RelativeLayout rlCleanCache, @NonNull RelativeLayout rlCourse,
            @NonNull LinearLayout rlDegreeInfo, @NonNull RelativeLayout rlFeedback,
            @NonNull RelativeLayout rlIntegral, @NonNull RelativeLayout rlLogin,
            @NonNull RelativeLayout rlMyInvite, @NonNull RelativeLayout rlNotLogin,
            @NonNull RelativeLayout rlSetting, @NonNull TextView tvAbout,
            @NonNull ImageView tvAboutRight, @NonNull TextView tvCacheSize,
            @NonNull TextView tvCleanCache, @NonNull ImageView tvCleanCacheRight,
            @NonNull TextView tvDegreeName, @NonNull TextView tvFeedback,
            @NonNull ImageView tvFeedbackRight, @NonNull TextView tvIntegral,
            @NonNull TextView tvIntegralIcon, @NonNull TextView tvIntegralRight,
            @NonNull TextView tvLogin, @NonNull TextView tvMyInvite,
            @NonNull ImageView tvMyInviteRight, @NonNull TextView tvNightModeSwitch,
            @NonNull TextView tvNotLoginHint, @NonNull TextView tvNotice,
            @NonNull TextView tvPhoneIcon, @NonNull TextView tvSetting,
            @NonNull ImageView tvSettingRight, @NonNull TextView tvUserName) {
        // Each field is final and assigned exactly once here; only references are stored, so the
        // binding and the view tree refer to the same view objects.
        this.rootView = rootView;
        this.autoRollViewCourseFrame = autoRollViewCourseFrame;
        this.autoRollViewFrame = autoRollViewFrame;
        this.channelList = channelList;
        this.flLoginView = flLoginView;
        this.imTopBg = imTopBg;
        this.indicator = indicator;
        this.indicatorCourse = indicatorCourse;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.ivAboutIcon = ivAboutIcon;
        this.ivAuthentication = ivAuthentication;
        this.ivBookingClock = ivBookingClock;
        this.ivCleanCacheIcon = ivCleanCacheIcon;
        this.ivCourse1 = ivCourse1;
        this.ivCourse2 = ivCourse2;
        this.ivCourse3 = ivCourse3;
        this.ivCourseMail = ivCourseMail;
        this.ivDegreeIcon = ivDegreeIcon;
        this.ivFeedbackIcon = ivFeedbackIcon;
        this.ivMyInviteIcon = ivMyInviteIcon;
        this.ivQQ = ivQQ;
        this.ivSettingIcon = ivSettingIcon;
        this.ivUserAvatar = ivUserAvatar;
        this.ivWeChat = ivWeChat;
        this.ivWeiBo = ivWeiBo;
        this.llBooking = llBooking;
        this.llCourse = llCourse;
        this.llHorizontal = llHorizontal;
        this.llOneClickLogin = llOneClickLogin;
        this.llTaskSignIn = llTaskSignIn;
        this.rlAbout = rlAbout;
        this.rlBooking = rlBooking;
        this.rlCleanCache = rlCleanCache;
        this.rlCourse = rlCourse;
        this.rlDegreeInfo = rlDegreeInfo;
        this.rlFeedback = rlFeedback;
        this.rlIntegral = rlIntegral;
        this.rlLogin = rlLogin;
        this.rlMyInvite = rlMyInvite;
        this.rlNotLogin = rlNotLogin;
        this.rlSetting = rlSetting;
        this.tvAbout = tvAbout;
        this.tvAboutRight = tvAboutRight;
        this.tvCacheSize = tvCacheSize;
        this.tvCleanCache = tvCleanCache;
        this.tvCleanCacheRight = tvCleanCacheRight;
        this.tvDegreeName = tvDegreeName;
        this.tvFeedback = tvFeedback;
        this.tvFeedbackRight = tvFeedbackRight;
        this.tvIntegral = tvIntegral;
        this.tvIntegralIcon = tvIntegralIcon;
        this.tvIntegralRight = tvIntegralRight;
        this.tvLogin = tvLogin;
        this.tvMyInvite = tvMyInvite;
        this.tvMyInviteRight = tvMyInviteRight;
        this.tvNightModeSwitch = tvNightModeSwitch;
        this.tvNotLoginHint = tvNotLoginHint;
        this.tvNotice = tvNotice;
        this.tvPhoneIcon = tvPhoneIcon;
        this.tvSetting = tvSetting;
        this.tvSettingRight = tvSettingRight;
        this.tvUserName = tvUserName;
    }

    /**
     * Narrows the interface's View return type to RelativeLayout through a covariant override, so
     * callers get the concrete layout type without casting. The result is always the same object
     * that was passed to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload for callers with no container.
     */
    @NonNull
    public static FragmentMine2Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container from which to generate LayoutParams, so
        // the root's layout_* attributes take effect only once some container adds it.
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because addView is then called on parent
     * directly.
     */
    @NonNull
    public static FragmentMine2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view; when parent is non-null it is
        // still used to build matching LayoutParams for root. The explicit addView below does any
        // attaching, so root is added at most once.
        View root = inflater.inflate(R.layout.fragment_mine2, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs. The lookups only search below root, so parent's
            // other children can never match one of these ids.
            parent.addView(root);
        }
        // Any missing required view makes bind throw here, after root may already have been added
        // to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMine2Binding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // The labeled block lets any failed lookup jump straight past the final return to the
        // exception code after the block; reaching the end of the block without a break is the
        // only path that builds a binding.
        missingId: {
            id = R.id.autoRollViewCourseFrame;
            // findChildViewById searches the root's descendants but not the root itself. Its
            // generic result is checked against the declared type on assignment, so a view of an
            // unrelated class under this id fails with ClassCastException rather than the
            // missing-view exception.
            FrameLayout autoRollViewCourseFrame = ViewBindings.findChildViewById(rootView, id);
            // A null result means no descendant carries this id; the break leaves id set to it,
            // which is what the exception message reports.
            if (autoRollViewCourseFrame == null) {
                break missingId;
            }

            id = R.id.autoRollViewFrame;
            FrameLayout autoRollViewFrame = ViewBindings.findChildViewById(rootView, id);
            if (autoRollViewFrame == null) {
                break missingId;
            }

            id = R.id.channelList;
            // Must be a RecyclerView or a subclass; an id reused on some other view class fails at
            // this assignment before the null check is reached.
            RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
            if (channelList == null) {
                break missingId;
            }

            id = R.id.flLoginView;
            FrameLayout flLoginView = ViewBindings.findChildViewById(rootView, id);
            if (flLoginView == null) {
                break missingId;
            }

            id = R.id.imTopBg;
            ImageView imTopBg = ViewBindings.findChildViewById(rootView, id);
            if (imTopBg == null) {
                break missingId;
            }

            id = R.id.indicator;
            LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.indicatorCourse;
            LinearLayout indicatorCourse = ViewBindings.findChildViewById(rootView, id);
            if (indicatorCourse == null) {
                break missingId;
            }

            id = R.id.iv1;
            // Lookups run in field order and stop at the first null. If both iv2 and tvNotice were
            // absent, id would hold R.id.iv2 at the break and only iv2 would be named; tvNotice
            // would surface only on a later run after iv2 was restored.
            ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv3;
            ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.ivAboutIcon;
            ImageView ivAboutIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAboutIcon == null) {
                break missingId;
            }

            id = R.id.ivAuthentication;
            ImageView ivAuthentication = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthentication == null) {
                break missingId;
            }

            id = R.id.ivBookingClock;
            ImageView ivBookingClock = ViewBindings.findChildViewById(rootView, id);
            if (ivBookingClock == null) {
                break missingId;
            }

            id = R.id.ivCleanCacheIcon;
            ImageView ivCleanCacheIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCleanCacheIcon == null) {
                break missingId;
            }

            id = R.id.ivCourse1;
            ImageView ivCourse1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCourse1 == null) {
                break missingId;
            }

            id = R.id.ivCourse2;
            ImageView ivCourse2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCourse2 == null) {
                break missingId;
            }

            id = R.id.ivCourse3;
            ImageView ivCourse3 = ViewBindings.findChildViewById(rootView, id);
            if (ivCourse3 == null) {
                break missingId;
            }

            id = R.id.ivCourseMail;
            ImageView ivCourseMail = ViewBindings.findChildViewById(rootView, id);
            if (ivCourseMail == null) {
                break missingId;
            }

            id = R.id.ivDegreeIcon;
            ImageView ivDegreeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDegreeIcon == null) {
                break missingId;
            }

            id = R.id.ivFeedbackIcon;
            ImageView ivFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFeedbackIcon == null) {
                break missingId;
            }

            id = R.id.ivMyInviteIcon;
            ImageView ivMyInviteIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMyInviteIcon == null) {
                break missingId;
            }

            id = R.id.ivQQ;
            ImageView ivQQ = ViewBindings.findChildViewById(rootView, id);
            if (ivQQ == null) {
                break missingId;
            }

            id = R.id.ivSettingIcon;
            ImageView ivSettingIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingIcon == null) {
                break missingId;
            }

            id = R.id.ivUserAvatar;
            // Needs a CircleImageView or subclass under this id; a plain ImageView here passes the
            // null check's precondition but fails the assignment with ClassCastException.
            CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = R.id.ivWeChat;
            ImageView ivWeChat = ViewBindings.findChildViewById(rootView, id);
            if (ivWeChat == null) {
                break missingId;
            }

            id = R.id.ivWeiBo;
            ImageView ivWeiBo = ViewBindings.findChildViewById(rootView, id);
            if (ivWeiBo == null) {
                break missingId;
            }

            id = R.id.llBooking;
            LinearLayout llBooking = ViewBindings.findChildViewById(rootView, id);
            if (llBooking == null) {
                break missingId;
            }

            id = R.id.llCourse;
            LinearLayout llCourse = ViewBindings.findChildViewById(rootView, id);
            if (llCourse == null) {
                break missingId;
            }

            id = R.id.llHorizontal;
            LinearLayout llHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (llHorizontal == null) {
                break missingId;
            }

            id = R.id.llOneClickLogin;
            // Looked up as RelativeLayout, matching its field type despite the ll prefix.
            RelativeLayout llOneClickLogin = ViewBindings.findChildViewById(rootView, id);
            if (llOneClickLogin == null) {
                break missingId;
            }

            id = R.id.llTaskSignIn;
            // Looked up as ImageView, matching its field type despite the ll prefix.
            ImageView llTaskSignIn = ViewBindings.findChildViewById(rootView, id);
            if (llTaskSignIn == null) {
                break missingId;
            }

            id = R.id.rlAbout;
            RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
            if (rlAbout == null) {
                break missingId;
            }

            id = R.id.rlBooking;
            RelativeLayout rlBooking = ViewBindings.findChildViewById(rootView, id);
            if (rlBooking == null) {
                break missingId;
            }

            id = R.id.rlCleanCache;
            RelativeLayout rlCleanCache = ViewBindings.findChildViewById(rootView, id);
            if (rlCleanCache == null) {
                break missingId;
            }

            id = R.id.rlCourse;
            RelativeLayout rlCourse = ViewBindings.findChildViewById(rootView, id);
            if (rlCourse == null) {
                break missingId;
            }

            id = R.id.rlDegreeInfo;
            // Looked up as LinearLayout, matching its field type despite the rl prefix.
            LinearLayout rlDegreeInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlDegreeInfo == null) {
                break missingId;
            }

            id = R.id.rlFeedback;
            RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
            if (rlFeedback == null) {
                break missingId;
            }

            id = R.id.rlIntegral;
            RelativeLayout rlIntegral = ViewBindings.findChildViewById(rootView, id);
            if (rlIntegral == null) {
                break missingId;
            }

            id = R.id.rlLogin;
            RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
            if (rlLogin == null) {
                break missingId;
            }

            id = R.id.rlMyInvite;
            RelativeLayout rlMyInvite = ViewBindings.findChildViewById(rootView, id);
            if (rlMyInvite == null) {
                break missingId;
            }

            id = R.id.rlNotLogin;
            RelativeLayout rlNotLogin = ViewBindings.findChildViewById(rootView, id);
            if (rlNotLogin == null) {
                break missingId;
            }

            id = R.id.rlSetting;
            RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlSetting == null) {
                break missingId;
            }

            id = R.id.tvAbout;
            TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tvAboutRight;
            // Looked up as ImageView even though its name starts with tv, matching the field type.
            ImageView tvAboutRight = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutRight == null) {
                break missingId;
            }

            id = R.id.tvCacheSize;
            TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
            if (tvCacheSize == null) {
                break missingId;
            }

            id = R.id.tvCleanCache;
            TextView tvCleanCache = ViewBindings.findChildViewById(rootView, id);
            if (tvCleanCache == null) {
                break missingId;
            }

            id = R.id.tvCleanCacheRight;
            ImageView tvCleanCacheRight = ViewBindings.findChildViewById(rootView, id);
            if (tvCleanCacheRight == null) {
                break missingId;
            }

            id = R.id.tvDegreeName;
            TextView tvDegreeName = ViewBindings.findChildViewById(rootView, id);
            if (tvDegreeName == null) {
                break missingId;
            }

            id = R.id.tvFeedback;
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tvFeedbackRight;
            ImageView tvFeedbackRight = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackRight == null) {
                break missingId;
            }

            id = R.id.tvIntegral;
            TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
            if (tvIntegral == null) {
                break missingId;
            }

            id = R.id.tvIntegralIcon;
            // Looked up as TextView even though Icon appears in its name, matching the field type.
            TextView tvIntegralIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvIntegralIcon == null) {
                break missingId;
            }

            id = R.id.tvIntegralRight;
            TextView tvIntegralRight = ViewBindings.findChildViewById(rootView, id);
            if (tvIntegralRight == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvMyInvite;
            TextView tvMyInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvMyInvite == null) {
                break missingId;
            }

            id = R.id.tvMyInviteRight;
            ImageView tvMyInviteRight = ViewBindings.findChildViewById(rootView, id);
            if (tvMyInviteRight == null) {
                break missingId;
            }

            id = R.id.tvNightModeSwitch;
            TextView tvNightModeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvNightModeSwitch == null) {
                break missingId;
            }

            id = R.id.tvNotLoginHint;
            TextView tvNotLoginHint = ViewBindings.findChildViewById(rootView, id);
            if (tvNotLoginHint == null) {
                break missingId;
            }

            id = R.id.tvNotice;
            TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tvPhoneIcon;
            TextView tvPhoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneIcon == null) {
                break missingId;
            }

            id = R.id.tvSetting;
            TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tvSettingRight;
            ImageView tvSettingRight = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingRight == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            // Last lookup; once it passes, every required id has been found and the constructor
            // call below is reached.
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a RelativeLayout; any other root
            // class fails here with ClassCastException, after all child lookups have already
            // succeeded. The argument list must match the constructor's parameter order exactly.
            return new FragmentMine2Binding((RelativeLayout) rootView, autoRollViewCourseFrame,
                    autoRollViewFrame, channelList, flLoginView, imTopBg, indicator, indicatorCourse,
                    iv1, iv2, iv3, ivAboutIcon, ivAuthentication, ivBookingClock,
                    ivCleanCacheIcon, ivCourse1, ivCourse2, ivCourse3, ivCourseMail, ivDegreeIcon,
                    ivFeedbackIcon, ivMyInviteIcon, ivQQ, ivSettingIcon, ivUserAvatar, ivWeChat,
                    ivWeiBo, llBooking, llCourse, llHorizontal, llOneClickLogin, llTaskSignIn,
                    rlAbout, rlBooking, rlCleanCache, rlCourse, rlDegreeInfo, rlFeedback,
                    rlIntegral, rlLogin, rlMyInvite, rlNotLogin, rlSetting, tvAbout, tvAboutRight,
                    tvCacheSize, tvCleanCache, tvCleanCacheRight, tvDegreeName, tvFeedback,
                    tvFeedbackRight, tvIntegral, tvIntegralIcon, tvIntegralRight, tvLogin,
                    tvMyInvite, tvMyInviteRight, tvNightModeSwitch, tvNotLoginHint, tvNotice,
                    tvPhoneIcon, tvSetting, tvSettingRight, tvUserName);
        }
        // Reached only through a break, so id holds the first id that was not found.
        // getResourceName turns it into package:type/entry form, for example ending in
        // id/tvUserName, so the message names the layout entry to restore.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and both inflate overloads
        // never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
