/*
 * Drives the personal "mine" tab: a header that shows either login controls or the user's profile,
 * a grid of menu shortcuts, two auto-rolling strips for live bookings and learning courses, and
 * rows for settings, cache, feedback, invite and about. initData builds the menu list,
 * afterInitView wires the views, and each resume or tab switch refetches user data. The presenter
 * reports back through the IMineView callbacks such as getUserInfoResult and
 * checkMessageCenterNewResult. EventBus events for login, forced logout, user refresh and cache
 * clearing feed the same refresh and redraw paths. The userInfo field is reloaded by updateUI and
 * read by the menu click handler.
 */
package com.drabetro.client.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.CourseRequest;
import com.drabetro.client.data.LiveRequest;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.AppInfoEntity;
import com.drabetro.client.data.model.CheckRead;
import com.drabetro.client.data.model.LearningCenterEntity;
import com.drabetro.client.data.model.LiveBookingEntity;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.PersonalKongo;
import com.drabetro.client.data.model.SettingEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.FragmentMine2Binding;
import com.drabetro.client.event.CacheClearSuccessEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.RefreshUserInfoEvent;
import com.drabetro.client.event.invoker.JsSdkOpenBuildAppEntity;
import com.drabetro.client.ui.blog.main.PersonalHomePageActivity;
import com.drabetro.client.ui.course.center.LearnCenterActivity;
import com.drabetro.client.ui.level.MyGradeActivity;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.live.reserve.MyBookingActivity;
import com.drabetro.client.ui.login.PhoneLoginActivity;
import com.drabetro.client.ui.mine.collect.MyCollectActivity;
import com.drabetro.client.ui.mine.comment.MyCommentActivity;
import com.drabetro.client.ui.mine.follow.MyFollowActivity;
import com.drabetro.client.ui.notice.MessageNoticeActivity;
import com.drabetro.client.ui.setting.SettingActivity;
import com.drabetro.client.ui.task.taskcenter.TaskCenterActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.FileCacheUtils;
import com.drabetro.client.utils.ThirdLoginManager;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.autorollbooking.AutoRollBookingView;
import com.drabetro.client.view.autorollcourse.AutoRollCourseView;
import com.drabetro.client.widget.gridmagicindicator.buildins.UIUtil;
import com.drabetro.common.FontUtils;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.config.KickLineEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for the fixed rows and as the view the presenter calls back into.
 * Every view access goes through viewBinding, which the base fragment supplies because no field of
 * that name is declared here.
 */
public class MineFragment extends BaseMvpFragment<FragmentMine2Binding, MineContract.IMinePresent> implements View.OnClickListener, MineContract.IMineView {

    /**
     * Holds the stored account, taken in initData and reloaded by updateUI. The mp menu branch
     * reads mpStatus from it, so that branch sees the state as of the last redraw, not a fresh
     * server value.
     */
    private UserInfo userInfo;
    /**
     * Progress dialog shown while the image cache is cleared. It is created once in initData and
     * closed by hideLoading when CacheClearSuccessEvent arrives.
     */
    protected Dialog loadDialog;
    /**
     * Adapter behind the four-column menu grid. It is created in afterInitView, and onResume and
     * checkMessageCenterNewResult index into its data with msgPosition.
     */
    private MineMenuAdapter mineMenuAdapter;

    /**
     * Entries handed to the adapter. By default these are eight built-in shortcuts. When app
     * configuration supplies a non-empty list, its enabled entries replace the defaults.
     */
    private List<PersonalKongo> mineMenuList = new ArrayList<>();

    /**
     * Index of the first entry whose key is message, or -1 when the list has none. It lets the
     * unread tip on that one cell be toggled and redrawn without rebinding the whole grid.
     */
    private int msgPosition = -1;

    @Override
    protected void initData() {
        super.initData();
        // Built before any view exists, so showLoading has a dialog ready as soon as the
        // clean-cache row is tapped.
        loadDialog = DialogUtils.getInstance(activity).createProgressDialog(null);
        // Pairs with the unregister in onDestroy. EventBus throws if the same object is registered
        // twice, so this call should not move to a hook that can run more than once per instance.
        EventBus.getDefault().register(this);
        userInfo = AccountUtils.getUserInfo(activity);

        // All default shortcuts use the uc_app catalog, so the click handler's key switch handles
        // each of them. Eight items in a four-column grid fill two rows.
        mineMenuList.add(new PersonalKongo(getString(R.string.message), R.mipmap.me_icon_message, "message", "uc_app"));
        mineMenuList.add(new PersonalKongo(getString(R.string.collect), R.mipmap.me_icon_collect, "collection", "uc_app"));
        mineMenuList.add(new PersonalKongo(getString(R.string.attention), R.mipmap.me_icon_attention, "follow", "uc_app"));
        mineMenuList.add(new PersonalKongo(getString(R.string.comment), R.mipmap.me_icon_comment, "comment", "uc_app"));
        mineMenuList.add(new PersonalKongo(getString(R.string.points_mall), R.mipmap.me_icon_shop, "mall", "uc_app"));
        mineMenuList.add(new PersonalKongo(getString(R.string.my_history), R.mipmap.me_icon_history, "history", "uc_app"));
        mineMenuList.add(new PersonalKongo(getString(R.string.official_account), R.mipmap.me_icon_official, "mp", "uc_app"));
        mineMenuList.add(new PersonalKongo(getString(R.string.subscribe), R.mipmap.me_icon_subscribe, "subscribe", "uc_app"));

        // The server-provided menu wins only when appInfoEntity, personalEntity and personalKongos
        // are all non-null and the list has at least one entry. Otherwise the defaults above stay.
        AppInfoEntity appInfoEntity = AppData.getAppInfoEntity(activity);
        if (null != appInfoEntity && null != AppData.getAppInfoEntity(activity).personalEntity && null != AppData.getAppInfoEntity(activity).personalEntity.personalKongos && AppData.getAppInfoEntity(activity).personalEntity.personalKongos.size() > 0) {
            // The defaults are dropped before filtering. If every configured entry is disabled,
            // the grid ends up empty instead of falling back to the built-in shortcuts.
            mineMenuList.clear();
            List<PersonalKongo> personalKongos = AppData.getAppInfoEntity(activity).personalEntity.personalKongos;
            for (int i = 0; i < personalKongos.size(); i++) {
                // Only entries with enable set are kept, in their configured order. For example,
                // five configured items with the second one disabled give four grid cells, and the
                // former third item becomes index 1.
                if (true == personalKongos.get(i).enable) {
                    mineMenuList.add(personalKongos.get(i));
                }
            }
        }
        // The loop stops at the first match, so with duplicate message keys only the earliest
        // entry gets the unread tip. With the default list this finds index 0.
        for (int i = 0; i < mineMenuList.size(); i++) {
            if ("message".equals(mineMenuList.get(i).key)) {
                msgPosition = i;
                break;
            }
        }

    }

    @Override
    protected MineContract.IMinePresent createPresenter() {
        return new MinePresent<>(activity);
    }


    private void setTopBg() {
        // Sizes the header image to full screen width with a 4:3 shape. Integer math truncates:
        // width 1080 gives 1080*3/4 = 810, and width 1081 gives 3243/4 = 810. The params object is
        // changed in place before the image load starts.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewBinding.imTopBg.getLayoutParams();
        param.width = UIUtil.getScreenWidth(activity);
        param.height = param.width * 3 / 4;
        loadTopBg(viewBinding.imTopBg);

    }

    private void loadTopBg(final ImageView imBg) {
        // The background URL comes from app data. While it loads, or if the load fails, the
        // bundled main_top_bg image is shown instead.
        String personalBg = AppData.getInstance().getPersonalBg(activity);
        // With no activity attached, nothing is loaded and the header keeps whatever the layout
        // declares.
        if (activity != null) {
            // Loads a Bitmap into a custom target instead of straight into the ImageView, so the
            // result is applied through setImageBitmap. The 375 by 282 decode size matches the
            // roughly 4:3 box given to the view, and a ten-percent thumbnail can appear first.
            Glide.with(activity).asBitmap()
                    .load(personalBg)
                    .placeholder(R.mipmap.main_top_bg)
                    .error(R.mipmap.main_top_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .override(375, 282)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (imBg != null) {
                                imBg.setImageBitmap(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // After the bundled image is put in place, loadTopBg is called again
                            // with the same view, which issues a fresh request for the same URL.
                            super.onLoadFailed(errorDrawable);
                            imBg.setImageResource(R.mipmap.main_top_bg);
                            loadTopBg(imBg);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Runs after inflation because setTopBg and everything below it touch viewBinding.
        setTopBg();
        FontUtils.setDefaultTextIcon(activity, viewBinding.tvPhoneIcon, R.color.themeColor, R.string.txt_icon_phone_);
        // Four columns, so the eight default entries form two rows and a configured list of five
        // forms a row of four plus one.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        viewBinding.channelList.setLayoutManager(layoutManager);
        mineMenuAdapter = new MineMenuAdapter(R.layout.mine_menu_item_view);
        viewBinding.channelList.setAdapter(mineMenuAdapter);
        mineMenuAdapter.setList(mineMenuList);
        // Dispatches on catalog first. uc_app entries switch on key to in-app screens, sys_app
        // entries open through JsSdkOpenBuildAppEntity, h5 entries open their h5Url in
        // LinkActivity, and applet entries start by appletId. Any other catalog does nothing.
        mineMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonalKongo entity = mineMenuAdapter.getItem(position);
            if ("uc_app".equals(entity.catalog)) {
                // Each case proceeds only when ActivityUtils.startOneLogin returns true. Unknown
                // keys fall to default, so a configured uc_app key not listed here produces a cell
                // that does nothing when tapped.
                switch (entity.key) {
                    case "message":
                        if (ActivityUtils.startOneLogin(activity)) {
                            Intent msgIntent = new Intent(activity, MessageNoticeActivity.class);
                            AnimationUtil.setActivityAnimation(activity, msgIntent, 0);
                        }
                        break;
                    case "collection":
                        if (ActivityUtils.startOneLogin(activity)) {
                            Intent collectIntent = new Intent(activity, MyCollectActivity.class);
                            AnimationUtil.setActivityAnimation(activity, collectIntent, 0);
                        }
                        break;
                    case "comment":
                        if (ActivityUtils.startOneLogin(activity)) {
                            Intent commentIntent = new Intent(activity, MyCommentActivity.class);
                            AnimationUtil.setActivityAnimation(activity, commentIntent, 0);
                        }
                        break;
                    case "history":
                        if (ActivityUtils.startOneLogin(activity)) {
                            // history and subscribe both go through startCommonActivity with type
                            // 7. They differ only in the title and in the boolean flag placed in
                            // the extras.
                            Intent intent = new Intent();
                            intent.putExtra("title", getString(R.string.my_history));
                            intent.putExtra("isHistory", true);
                            ActivityUtils.startCommonActivity(getContext(), intent, 7);
                        }
                        break;
                    case "subscribe":
                        if (ActivityUtils.startOneLogin(activity)) {
                            Intent intent = new Intent();
                            intent.putExtra("title", getString(R.string.my_subscribe));
                            intent.putExtra("isMySubscribe", true);
                            ActivityUtils.startCommonActivity(getContext(), intent, 7);
                        }
                        break;
                    case "follow":
                        if (ActivityUtils.startOneLogin(activity)) {
                            Intent subIntent = new Intent(activity, MyFollowActivity.class);
                            AnimationUtil.setActivityAnimation(activity, subIntent, 0);
                        }
                        break;
                    case "mall":
                        if (ActivityUtils.startOneLogin(activity)) {
                            // Points mall opens as a web page with the hideMore, unCanNext and
                            // hideTitle flags set. The URL comes from APPConfig.getPointsMallUrl.
                            Intent pointIntent = new Intent(activity, LinkActivity.class);
                            pointIntent.putExtra("hideMore", true);
                            pointIntent.putExtra("unCanNext", true);
                            pointIntent.putExtra("hideTitle", true);
                            pointIntent.putExtra("linkUrl", APPConfig.getPointsMallUrl(activity));
                            pointIntent.putExtra("title", getString(R.string.points_mall));
                            AnimationUtil.setActivityAnimation(activity, pointIntent, 0);
                        }
                        break;
                    case "feedback":
                        if (ActivityUtils.startOneLogin(activity)) {
                            // Same page setup that openActivity builds for the feedback row, built
                            // inline here for the menu cell.
                            Intent feedIntent = new Intent(activity, LinkActivity.class);
                            String title = getString(R.string.feedback_title);
                            String feedUrl = APPConfig.getFeedbackUrl(activity);
                            feedIntent.putExtra("hideMore", true);
                            feedIntent.putExtra("linkUrl", feedUrl);
                            feedIntent.putExtra("title", title);
                            feedIntent.putExtra("unCanNext", true);
                            AnimationUtil.setActivityAnimation(activity, feedIntent, 0);
                        }
                        break;
                    case "mp":
                        if (ActivityUtils.startOneLogin(activity)) {
                            // Branches on mpStatus: 3 or 5 open PersonalHomePageActivity, 1 calls
                            // ActivityUtils.authentication, 0 and 4 show toasts, and any other
                            // value does nothing. The value comes from the userInfo field as last
                            // loaded by initData or updateUI.
                            if (userInfo.mpStatus == 3 || userInfo.mpStatus == 5) {
                                Intent mpIntent = new Intent();
                                mpIntent.setClass(activity, PersonalHomePageActivity.class);
                                AnimationUtil.setActivityAnimation(activity, mpIntent, 0);
                            } else if (userInfo.mpStatus == 1) {
                                ActivityUtils.authentication(getContext());
                            } else if (userInfo.mpStatus == 0) {
                                // The toast prefix is getMpName from a newly built MenuListEntity.
                                // When that is empty, the little_reporter string is used, so an
                                // empty name gives little_reporter followed by the under-review
                                // text.
                                MenuListEntity menuListEntity = new MenuListEntity();
                                String mpName = menuListEntity.getMpName();
                                if (!StringUtils.isEmpty(mpName)) {
                                    CustomToastUtils.show(activity, mpName + getString(R.string.official_account_certification_under_review));
                                } else {
                                    CustomToastUtils.show(activity, getString(R.string.little_reporter) + getString(R.string.official_account_certification_under_review));
                                }
                            } else if (userInfo.mpStatus == 4) {
                                // Same prefix rule as the status 0 branch, followed by the banned
                                // text.
                                MenuListEntity menuListEntity = new MenuListEntity();
                                String mpName = menuListEntity.getMpName();
                                if (!StringUtils.isEmpty(mpName)) {
                                    CustomToastUtils.show(activity, mpName + getString(R.string.official_account_banned));
                                } else {
                                    CustomToastUtils.show(activity, getString(R.string.little_reporter) + getString(R.string.official_account_banned));
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if ("sys_app".equals(entity.catalog)) {
                // sys_app entries pass their key and label to openApp, which decides what to
                // launch.
                new JsSdkOpenBuildAppEntity().openApp(getContext(), entity.key, entity.label);
            } else if ("h5".equals(entity.catalog)) {
                // h5 entries open their own URL. Unlike mall and feedback, this path has no login
                // gate and sets no hideMore extra.
                Intent intent = new Intent(activity, LinkActivity.class);
                intent.putExtra("linkUrl", entity.h5Url);
                intent.putExtra("title", entity.label);
                intent.putExtra("unCanNext", true);
                AnimationUtil.setActivityAnimation(activity, intent, 0);
            } else if ("applet".equals(entity.catalog)) {
                // applet entries start with an empty Intent and an empty string argument, so
                // appletId alone identifies the target.
                Intent intent = new Intent();
                ActivityUtils.startUniMpOpenActivity(activity, intent, entity.appletId, "");
            }
        });
        // Moves the night-mode switch below the status bar, with topMargin = status bar height +
        // qb_px_13. For example, a 24 px bar and a 13 px dimension give 37 px. The notice view
        // below gets the same offset, so both sit on one line.
        RelativeLayout.LayoutParams nightParams = (RelativeLayout.LayoutParams) viewBinding.tvNightModeSwitch.getLayoutParams();
        nightParams.topMargin = StatusBarHelper.getStatusBarHeight(activity) + getResources().getDimensionPixelOffset(R.dimen.qb_px_13);
        viewBinding.tvNightModeSwitch.setLayoutParams(nightParams);

        RelativeLayout.LayoutParams messageParams = (RelativeLayout.LayoutParams) viewBinding.tvNotice.getLayoutParams();
        messageParams.topMargin = StatusBarHelper.getStatusBarHeight(activity) + getResources().getDimensionPixelOffset(R.dimen.qb_px_13);
        viewBinding.tvNotice.setLayoutParams(messageParams);

        // These views route through onClick by view id. Clean cache, booking and course use their
        // own lambdas instead.
        viewBinding.ivUserAvatar.setOnClickListener(this);
        viewBinding.tvUserName.setOnClickListener(this);
        viewBinding.llTaskSignIn.setOnClickListener(this);
        viewBinding.rlDegreeInfo.setOnClickListener(this);
        viewBinding.rlMyInvite.setOnClickListener(this);
        viewBinding.rlSetting.setOnClickListener(this);
        viewBinding.rlFeedback.setOnClickListener(this);

        // The cache size is shown once, at view creation. Afterwards it is only overwritten with
        // 0.00KB by the cache-cleared event and is not recomputed.
        viewBinding.tvCacheSize.setText(FileCacheUtils.getGlideCacheSize(activity));
        viewBinding.rlCleanCache.setOnClickListener(v -> {
            // The dialog is shown before clearing starts and stays up until CacheClearSuccessEvent
            // calls hideLoading.
            showLoading();
            FileCacheUtils.clearGlideCache(activity);
        });
        viewBinding.rlAbout.setOnClickListener(this);
        // Login settings load off the main thread. refreshUserInfo then fetches profile, bookings
        // and courses if the user is logged in.
        checkoutJurisdiction();
        refreshUserInfo();
        // Booking and course rows open directly with startActivity, without the login gate or
        // transition animation used by the menu.
        viewBinding.rlBooking.setOnClickListener(v -> {
            startActivity(new Intent(activity, MyBookingActivity.class));
        });
        viewBinding.rlCourse.setOnClickListener(v -> {
            startActivity(new Intent(activity, LearnCenterActivity.class));
        });
    }

    private void getMyBookingList() {
        // Requires both a login and a presenter. Otherwise nothing is requested and the booking
        // section keeps its current visibility.
        if (AccountUtils.isLogin(activity)&&mPresenter!=null) {
            LiveRequest.getInstance(activity).getLiveBookingList(true, "local_live", new LiveRequest.LiveCallback() {
                @Override
                public void onResult(String result) {
                    try {
                        JSONObject json = JSONObject.parseObject(result);
                        int returnCode = json.getIntValue("code");
                        // Only code 0 changes the view. Any other code leaves the previous strip
                        // and visibility untouched.
                        if (returnCode == 0) {
                            // The old roll view is removed first, so repeated refreshes (one per
                            // resume) do not stack strips in the frame.
                            viewBinding.autoRollViewFrame.removeAllViews();
                            LiveBookingEntity liveBookingEntity = LiveBookingEntity.createEntityFromJson(json.getJSONObject("data"));
                            if (liveBookingEntity.posts != null && liveBookingEntity.posts.size() > 0) {
                                //我的预约
                                viewBinding.llBooking.setVisibility(View.VISIBLE);
                                // Caps the strip at three posts because the indicator has three
                                // dots. For example, five posts become a subList view of the first
                                // three.
                                if (liveBookingEntity.posts.size() > 3)
                                    liveBookingEntity.posts = liveBookingEntity.posts.subList(0, 3);
                                AutoRollBookingView autoRollView = new AutoRollBookingView(activity);
                                viewBinding.autoRollViewFrame.addView(autoRollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                autoRollView.bindData(liveBookingEntity.posts);
                                // The dot layout depends on the count. One post hides the
                                // indicator, two posts hide the third dot, and three show all
                                // dots. The first dot starts in the theme colour and the rest use
                                // quaternaryBackground.
                                if (liveBookingEntity.posts.size() == 1) {
                                    viewBinding.indicator.setVisibility(View.GONE);
                                } else {
                                    viewBinding.indicator.setVisibility(View.VISIBLE);
                                    if (liveBookingEntity.posts.size() == 3) {
                                        viewBinding.iv3.setVisibility(View.VISIBLE);
                                        viewBinding.iv1.setImageResource(R.drawable.indicator_select_3);
                                        // Color.parseColor throws on a string it cannot parse, so
                                        // the stored theme colour must be a valid colour string.
                                        viewBinding.iv1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                        viewBinding.iv2.setImageResource(R.drawable.indicator_normal_3);
                                        viewBinding.iv2.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                        viewBinding.iv3.setImageResource(R.drawable.indicator_normal_3);
                                        viewBinding.iv3.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                        // Recolours the dots each time an incoming animation
                                        // starts, using getDisplayedChild to choose the selected
                                        // dot. Indexes outside 0 to 2 change nothing.
                                        autoRollView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                switch (autoRollView.getDisplayedChild()) {
                                                    case 0:
                                                        viewBinding.iv1.setImageResource(R.drawable.indicator_select_3);
                                                        viewBinding.iv1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                        viewBinding.iv2.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.iv2.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        viewBinding.iv3.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.iv3.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        break;
                                                    case 1:
                                                        viewBinding.iv2.setImageResource(R.drawable.indicator_select_3);
                                                        viewBinding.iv2.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                        viewBinding.iv1.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.iv1.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        viewBinding.iv3.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.iv3.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        break;
                                                    case 2:
                                                        viewBinding.iv3.setImageResource(R.drawable.indicator_select_3);
                                                        viewBinding.iv3.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                        viewBinding.iv1.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.iv1.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        viewBinding.iv2.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.iv2.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    } else if (liveBookingEntity.posts.size() == 2) {
                                        // With two posts, the third dot is hidden and the listener
                                        // handles only children 0 and 1.
                                        viewBinding.iv3.setVisibility(View.GONE);
                                        viewBinding.iv1.setImageResource(R.drawable.indicator_select_3);
                                        viewBinding.iv1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                        viewBinding.iv2.setImageResource(R.drawable.indicator_normal_3);
                                        viewBinding.iv2.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                        autoRollView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                switch (autoRollView.getDisplayedChild()) {
                                                    case 0:
                                                        viewBinding.iv1.setImageResource(R.drawable.indicator_select_3);
                                                        viewBinding.iv1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                        viewBinding.iv2.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.iv2.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        break;
                                                    case 1:
                                                        viewBinding.iv2.setImageResource(R.drawable.indicator_select_3);
                                                        viewBinding.iv2.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                        viewBinding.iv1.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.iv1.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    }
                                }
                            } else {
                                // An empty or missing post list hides the whole booking section.
                                // The frame was already emptied above.
                                viewBinding.llBooking.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception e) {
                        // malformed responses are ignored
                    }
                }
            });
        }
    }

    private void getMyCourseList() {
        // Mirrors getMyBookingList for the learning center. It uses the same login and presenter
        // guard, the same three-item cap and the same dot logic, but with the course frame and the
        // ivCourse dots.
        if (AccountUtils.isLogin(activity)&&mPresenter!=null) {
            CourseRequest.getInstance(activity).getCourseLearningCenter(true, new CourseRequest.CourseCallback() {
                @Override
                public void onResult(String result) {
                    try {
                        JSONObject json = JSONObject.parseObject(result);
                        int returnCode = json.getIntValue("code");
                        if (returnCode == 0) {
                            viewBinding.autoRollViewCourseFrame.removeAllViews();
                            // The learnings list of the parsed LearningCenterEntity drives the
                            // strip. A null or empty list hides the section further down.
                            LearningCenterEntity liveBookingEntity = LearningCenterEntity.createEntityFromJson(json.getJSONObject("data"));
                            if (liveBookingEntity.learnings != null && liveBookingEntity.learnings.size() > 0) {
                                viewBinding.llCourse.setVisibility(View.VISIBLE);
                                // Same three-item cap as bookings: four or more learnings become a
                                // subList view of the first three.
                                if (liveBookingEntity.learnings.size() > 3)
                                    liveBookingEntity.learnings = liveBookingEntity.learnings.subList(0, 3);
                                AutoRollCourseView autoRollView = new AutoRollCourseView(activity);
                                viewBinding.autoRollViewCourseFrame.addView(autoRollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                autoRollView.bindData(liveBookingEntity.learnings);
                                if (liveBookingEntity.learnings.size() == 1) {
                                    viewBinding.indicatorCourse.setVisibility(View.GONE);
                                } else {
                                    viewBinding.indicatorCourse.setVisibility(View.VISIBLE);
                                    // Three learnings show all three course dots, with the first
                                    // one selected in the theme colour.
                                    if (liveBookingEntity.learnings.size() == 3) {
                                        viewBinding.ivCourse3.setVisibility(View.VISIBLE);
                                        viewBinding.ivCourse1.setImageResource(R.drawable.indicator_select_3);
                                        viewBinding.ivCourse1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                        viewBinding.ivCourse2.setImageResource(R.drawable.indicator_normal_3);
                                        viewBinding.ivCourse2.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                        viewBinding.ivCourse3.setImageResource(R.drawable.indicator_normal_3);
                                        viewBinding.ivCourse3.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                        // Picks the selected course dot from getDisplayedChild
                                        // when each incoming animation starts. Unlisted indexes
                                        // leave the dots unchanged.
                                        autoRollView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                switch (autoRollView.getDisplayedChild()) {
                                                    case 0:
                                                        viewBinding.ivCourse1.setImageResource(R.drawable.indicator_select_3);
                                                        viewBinding.ivCourse1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                        viewBinding.ivCourse2.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.ivCourse2.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        viewBinding.ivCourse3.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.ivCourse3.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        break;
                                                    case 1:
                                                        viewBinding.ivCourse2.setImageResource(R.drawable.indicator_select_3);
                                                        viewBinding.ivCourse2.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                        viewBinding.ivCourse1.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.ivCourse1.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        viewBinding.ivCourse3.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.ivCourse3.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        break;
                                                    case 2:
                                                        viewBinding.ivCourse3.setImageResource(R.drawable.indicator_select_3);
                                                        viewBinding.ivCourse3.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                        viewBinding.ivCourse1.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.ivCourse1.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        viewBinding.ivCourse2.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.ivCourse2.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    } else if (liveBookingEntity.learnings.size() == 2) {
                                        // With two learnings, the third course dot is hidden and
                                        // only children 0 and 1 are handled.
                                        viewBinding.ivCourse3.setVisibility(View.GONE);
                                        viewBinding.ivCourse1.setImageResource(R.drawable.indicator_select_3);
                                        viewBinding.ivCourse1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                        viewBinding.ivCourse2.setImageResource(R.drawable.indicator_normal_3);
                                        viewBinding.ivCourse2.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                        autoRollView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                switch (autoRollView.getDisplayedChild()) {
                                                    case 0:
                                                        viewBinding.ivCourse1.setImageResource(R.drawable.indicator_select_3);
                                                        viewBinding.ivCourse1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                        viewBinding.ivCourse2.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.ivCourse2.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        break;
                                                    case 1:
                                                        viewBinding.ivCourse2.setImageResource(R.drawable.indicator_select_3);
                                                        viewBinding.ivCourse2.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                        viewBinding.ivCourse1.setImageResource(R.drawable.indicator_normal_3);
                                                        viewBinding.ivCourse1.setColorFilter(ContextCompat.getColor(getContext(), R.color.quaternaryBackground));
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    }
                                }
                            } else {
                                // No learnings hides the course section entirely.
                                viewBinding.llCourse.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception e) {
                        // malformed responses are ignored
                    }
                }
            });
        }
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        // Refetches server data, then redraws at once from the stored account. updateUI does not
        // wait for the request and runs again from getUserInfoResult.
        refreshUserInfo();
        updateUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reuses the tab path, so every resume refetches user info, bookings and courses.
        onTabResumeFragment();
        if (AccountUtils.isLogin(activity)&&mPresenter!=null) {
            // For logged-in users, the unread check is requested, and its answer arrives in
            // checkMessageCenterNewResult.
            mPresenter.checkMessageCenterNew();
        } else if (msgPosition >= 0) {
            mineMenuAdapter.getData().get(msgPosition).showTip = false;
            mineMenuAdapter.notifyItemChanged(msgPosition);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (null == event) {
            return;
        }
        //获取个人信息
        refreshUserInfo();
        // A login needs both steps: a fresh server fetch through refreshUserInfo and an immediate
        // redraw from the stored account.
        updateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KickLineEvent event) {
        if (null == event) {
            return;
        }
        // On forced logout, the stored account is wiped and then an anonymous login starts with a
        // null callback. This handler does not redraw the view.
        AccountUtils.clearUserInfo(activity);
        LoginRequest.getInstance(activity).anonymousLogin(null);
    }

    private void refreshUserInfo() {
        // Guarded on mPresenter as well as login, because this method is called from several
        // lifecycle and event paths.
        if (AccountUtils.isLogin(activity)&&mPresenter!=null) {
            mPresenter.getUserInfo();
            getMyBookingList();
            getMyCourseList();
        } else {
            // The null checks cover calls that arrive before the view exists. They appear only in
            // this logged-out branch.
            if (viewBinding != null && viewBinding.llBooking != null) viewBinding.llBooking.setVisibility(View.GONE);
            if (viewBinding != null && viewBinding.llCourse != null) viewBinding.llCourse.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshUserInfoEvent event) {
        if (event == null) {
            return;
        }
        // Redraws from stored data without a new server request.
        updateUI();
    }

    private void updateUI() {
        // mViewLoaded comes from the base fragment. Before the view is ready, updateUI returns
        // without touching viewBinding.
        if (!mViewLoaded) {
            return;
        }
        // Reloads the field, so the mp menu branch and the lines below see the latest stored
        // account.
        userInfo = AccountUtils.getUserInfo(activity);
        String defaultAvatarIcon = AppData.getDefaultAvatarIcon(activity);
        // Logged in shows the profile block with the user's avatar or the configured default, the
        // alias in bold, and the degree and task rows according to their flags. Logged out shows
        // only the default avatar and the not-logged-in block.
        if (AccountUtils.isLogin(activity)) {
            viewBinding.rlNotLogin.setVisibility(View.GONE);
            viewBinding.rlLogin.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(userInfo.avatar)) {
                Glide.with(activity).load(userInfo.avatar)
                        .placeholder(R.mipmap.default_user_icon)
                        .into(viewBinding.ivUserAvatar);
            } else {
                //加载数据
                Glide.with(getContext()).load(defaultAvatarIcon).placeholder(R.mipmap.default_user_icon)
                        .error(R.mipmap.default_user_icon).into(viewBinding.ivUserAvatar);
            }
            viewBinding.tvUserName.setText(userInfo.alias);
            viewBinding.tvUserName.setTypeface(TypefaceUtils.getBoldTypeface(activity));
            ViewUtils.setBackground(activity, viewBinding.rlDegreeInfo, 0, R.color.white_80, R.color.white_80, 100, 0);
            showDegreeInfo();
        } else {
            //加载数据
            Glide.with(getContext()).load(defaultAvatarIcon).placeholder(R.mipmap.default_user_icon)
                    .error(R.mipmap.default_user_icon).into(viewBinding.ivUserAvatar);
            viewBinding.rlNotLogin.setVisibility(View.VISIBLE);
            viewBinding.rlLogin.setVisibility(View.GONE);
        }
    }

    private void showDegreeInfo() {
        UserInfo userInfo = AccountUtils.getUserInfo(activity);
        // The degree row shows only when showDegree is set. The task sign-in row follows
        // showTaskCenter.
        if (userInfo != null && userInfo.showDegree) {
            viewBinding.rlDegreeInfo.setVisibility(View.VISIBLE);
        } else {
            viewBinding.rlDegreeInfo.setVisibility(View.GONE);
        }
        if (userInfo.showTaskCenter) {
            viewBinding.llTaskSignIn.setVisibility(View.VISIBLE);
        } else {
            viewBinding.llTaskSignIn.setVisibility(View.GONE);
        }
        // The degree name and icon update only when degreeInfo exists. Otherwise the previous text
        // and image remain.
        if (userInfo.degreeInfo != null) {
            viewBinding.tvDegreeName.setText(userInfo.degreeInfo.alias);
            Glide.with(activity).load(userInfo.degreeInfo.pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewBinding.ivDegreeIcon);
        }

    }

    @Override
    public void onClick(View v) {
        // Avatar and name share one target. Feedback and invite share a login gate and
        // openActivity. About opens PrivacyActivity with the about-us URL.
        switch (v.getId()) {
            case R.id.ivUserAvatar:
            case R.id.tvUserName:
                Intent userInfoIntent = new Intent(activity, UserInfoActivity.class);
                AnimationUtil.setActivityAnimation(activity, userInfoIntent, 0);
                break;
            case R.id.llTaskSignIn:
                Intent taskSignIntent = new Intent(activity, TaskCenterActivity.class);
                AnimationUtil.setActivityAnimation(activity, taskSignIntent, 0);
                break;
            case R.id.rlAbout:
                Intent aboutIntent = new Intent(activity, PrivacyActivity.class);
                aboutIntent.putExtra("linkUrl", APPConfig.getAboutUsUrl(activity));
                aboutIntent.putExtra("title", getString(R.string.about_us));
                AnimationUtil.setActivityAnimation(activity, aboutIntent, 0);
                break;
            case R.id.rlDegreeInfo:
                Intent youGradeIntent = new Intent(activity, MyGradeActivity.class);
                AnimationUtil.setActivityAnimation(activity, youGradeIntent, 0);
                break;
            case R.id.rlFeedback:
            case R.id.rlMyInvite:
                if (ActivityUtils.startOneLogin(activity)) {
                    openActivity(v.getId());
                }
                break;
            case R.id.rlSetting:
                Intent settingIntent = new Intent(activity, SettingActivity.class);
                AnimationUtil.setActivityAnimation(activity, settingIntent, 0);
                break;
        }
    }


    /**
     * Chooses the title and URL by id: rlMyInvite gets the invitation-code page, and any other id
     * gets the feedback page. Both open LinkActivity with the same hideMore and unCanNext flags.
     */
    private void openActivity(int id) {
        Intent feedIntent = new Intent(activity, LinkActivity.class);
        String title = id == R.id.rlMyInvite ? getString(R.string.my_invitation_code) : getString(R.string.feedback_title);
        String feedUrl = id == R.id.rlMyInvite ? APPConfig.getInviteUrl(activity) : APPConfig.getFeedbackUrl(activity);
        feedIntent.putExtra("hideMore", true);
        feedIntent.putExtra("linkUrl", feedUrl);
        feedIntent.putExtra("title", title);
        feedIntent.putExtra("unCanNext", true);
        AnimationUtil.setActivityAnimation(activity, feedIntent, 0);
    }

    @Override
    public void oneClickLoginResult(boolean success, String reason) {
        // On success, the view is redrawn from the stored account and a toast is shown. The reason
        // string is not displayed in either case.
        if (success) {
            updateUI();
            CustomToastUtils.show(activity, R.string.login_success);
        } else {
            CustomToastUtils.show(activity, R.string.login_fail);
        }
    }

    @Override
    public void changeModeResult(boolean isNight) {

    }

    @Override
    public void getUserInfoResult(UserInfo userInfoOld) {
        // Only a non-null result triggers a redraw, and updateUI reads the stored account rather
        // than this argument.
        if (userInfoOld != null) {
            updateUI();
        }
    }


    @Override
    public void checkMessageCenterNewResult(List<CheckRead> checkReadList) {
        // no "message" entry in the menu
        if (msgPosition < 0) {
            return;
        }
        // Any non-empty list turns the tip on, and a null or empty list turns it off. Only that
        // one cell is redrawn.
        if (checkReadList != null && checkReadList.size() > 0) {
            mineMenuAdapter.getData().get(msgPosition).showTip = true;
            mineMenuAdapter.notifyItemChanged(msgPosition);
        } else {
            mineMenuAdapter.getData().get(msgPosition).showTip = false;
            mineMenuAdapter.notifyItemChanged(msgPosition);
        }
    }

    @Override
    public void showLoading() {
        // Null-safe, although initData always creates the dialog before any view click can reach
        // this method.
        if (loadDialog != null) {
            loadDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            // cancel also fires any cancel listener attached to the dialog, which dismiss would
            // not.
            loadDialog.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CacheClearSuccessEvent event) {
        // The label is set to 0.00KB directly instead of being measured again after the clear.
        hideLoading();
        viewBinding.tvCacheSize.setText("0.00KB");
    }

    @Override
    public boolean isNetworkConnected() {
        // Returns true unconditionally.
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus to pair with the register in initData, then destroys the
        // ThirdLoginManager instance obtained for this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ThirdLoginManager.getInstance(activity).destroy();
    }

    private void checkoutJurisdiction() {
        // Reads login settings on an IO thread and hands them to initView on the main thread. Only
        // onNext is emitted, with no completion signal.
        Observable.create(subscriber -> {
                    SettingEntity entity = AppData.getInstance().getLoginSettings(getContext());
                    subscriber.onNext(entity);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sub -> {
                    initView((SettingEntity) sub);
                });
    }

    private void initView(SettingEntity settingEntity) {
        // A null settings object leaves the login controls as laid out, with no click handlers
        // attached.
        if (settingEntity == null) {
            return;
        }
        // Each third-party icon is only ever made visible here, never hidden. Its final visibility
        // is the layout default plus these flags.
        if (settingEntity.isWechat) {
            viewBinding.ivWeChat.setVisibility(View.VISIBLE);
        }
        if (settingEntity.isWeibo) {
            viewBinding.ivWeiBo.setVisibility(View.VISIBLE);
        }
        if (settingEntity.isQQ) {
            viewBinding.ivQQ.setVisibility(View.VISIBLE);
        }
        if (settingEntity.isNnia) {
            viewBinding.ivAuthentication.setVisibility(View.VISIBLE);
        }
        viewBinding.tvPhoneIcon.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
        viewBinding.tvLogin.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
        viewBinding.tvLogin.setTypeface(TypefaceUtils.getMediumTypeface(activity));
        // isLogin chooses what the main button does: one-click login through the presenter, or
        // otherwise PhoneLoginActivity with SINGLE_TOP, so an instance already on top is not
        // launched again.
        if (settingEntity.isLogin) {
            viewBinding.tvLogin.setText(R.string.one_click_login);
            viewBinding.llOneClickLogin.setOnClickListener(view -> mPresenter.oneClickLogin());
        } else {
            viewBinding.tvLogin.setText(R.string.code_login);
            viewBinding.llOneClickLogin.setOnClickListener(view -> {
                Intent intent = new Intent(activity, PhoneLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            });
        }
        // Each platform icon starts authorization through ThirdLoginManager with the matching
        // ShareSDK platform. This fragment only starts the flow and does not handle the result.
        viewBinding.ivWeChat.setOnClickListener(view -> ThirdLoginManager.getInstance(activity).authorize(ShareSDK.getPlatform(Wechat.NAME)));
        viewBinding.ivWeiBo.setOnClickListener(view -> ThirdLoginManager.getInstance(activity).authorize(ShareSDK.getPlatform(SinaWeibo.NAME)));
        viewBinding.ivQQ.setOnClickListener(view -> ThirdLoginManager.getInstance(activity).authorize(ShareSDK.getPlatform(QQ.NAME)));
        // The authentication icon calls doAuthResult instead of authorizing a ShareSDK platform.
        viewBinding.ivAuthentication.setOnClickListener(view -> ThirdLoginManager.getInstance(activity).doAuthResult());
    }
}
