/*
 * Shows a blog's home page: a header with the name, avatar, counts and introduction, a follow
 * button, a share button and a tabbed pager of lists. initData reads the optional blogId extra and
 * builds the tab list. afterInitView then creates the pager adapter from that list, wires the
 * collapsing-header and click listeners, and starts one presenter request chosen by whether blogId
 * is empty. Results come back through getMyHomePageResult and followResult. Those callbacks, the
 * button handlers and the EventBus subscriber all share the loaded entity and keep its isFollow
 * flag in step with the follow button.
 */
package com.drabetro.client.ui.blog.main;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MyHomePageEntity;
import com.drabetro.client.databinding.ActivityPersonalHomePageBinding;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.event.OneKeyFollowEvent;
import com.drabetro.client.listener.AppBarStateChangeListener;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.link.StateActivity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView2;
import com.drabetro.common.Common;
import com.drabetro.common.FontUtils;
import com.drabetro.common.LogUtil;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 个人主页
 */
public class PersonalHomePageActivity extends BaseMvpActivity<ActivityPersonalHomePageBinding, MyBlogHomePresenter> implements BlogHomePageContract.IMyHomePageView {
    /**
     * Log tag used when logging the header collapse rate.
     */
    private static final String TAG = "PersonalHomePageActivity";
    //作品列表
    public static final String WORKS_LIST = "10000";
    //活动列表
    public static final String ACTIVITY_LIST = "10002";
    //审核通过
    public static final String BLOG_STATUS_REVIEW_APPROVED = "14";
    /**
     * Optional "blogId" intent extra. When it is empty, a second tab is added and the header loads
     * through getPersonalBlogInfo. Otherwise it loads through getHomePageWorks with this id.
     */
    private String blogId;
    /**
     * Tab menu handed to the pager adapter, so it must be filled before afterInitView builds the
     * adapter.
     */
    private List<MenuEntity> indicators;
    private PersonalHomePageAdapter mAdapter;
    /**
     * Paging values sent with every getHomePageWorks call. Nothing here changes them, so a retry
     * asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Stays null until a result passes the null and overdue checks. The share, follow and event
     * handlers return early while it is null.
     */
    private MyHomePageEntity entity;


    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister in onDestroy so the AttentionEvent subscriber is not left
        // registered.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            blogId = getIntent().getStringExtra("blogId");
        }
        indicators = new ArrayList<>();
        indicators.add(new MenuEntity(WORKS_LIST, getString(R.string.works_list)));

        // With no blogId there are two tabs (works and activity). With a blogId there is only the
        // works tab.
        if (TextUtils.isEmpty(blogId)) {
            indicators.add(new MenuEntity(ACTIVITY_LIST, getString(R.string.activity_list)));
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    protected MyBlogHomePresenter createPresenter() {
        return new MyBlogHomePresenter(activity);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Pull-to-refresh and load-more are both off, so the header loads only from the first
        // request or a retry.
        viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        ((Toolbar.LayoutParams) viewBinding.rlTitleLayout.getLayoutParams()).topMargin = StatusBarHelper.getStatusBarHeight(activity);
        ViewUtils.setBackground(activity, viewBinding.llBlogInInfo, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, 10, 10, 0, 0, 0);
        mAdapter = new PersonalHomePageAdapter(getSupportFragmentManager(), indicators, blogId);
        viewBinding.viewPager.setAdapter(mAdapter);
        viewBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Fraction of the header scrolled away. For example, an offset of -150 with a total
            // scroll range of 300 gives 0.5.
            float rate = Math.abs(verticalOffset) * 1f / viewBinding.appbarLayout.getTotalScrollRange();
            LogUtil.e(TAG, "rate = " + rate);
            // Fades the toolbar background in as the header collapses: transparent at rate 0, the
            // colour's own alpha at rate 1.
            viewBinding.toolbar.setBackgroundColor(changeAlpha(getColor(R.color.sixLevelsBackground), rate));
        });
        // A second listener that reacts to the discrete expanded, collapsed or in-between state
        // rather than the raw offset.
        viewBinding.appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    viewBinding.tvBlogTitle.setVisibility(View.INVISIBLE);
                    viewBinding.ivBack.setImageResource(R.mipmap.iv_back_white);
                } else if (state == State.COLLAPSED) {
                    viewBinding.tvBlogTitle.setVisibility(View.VISIBLE);
                    //修改状态标记为折叠
                    viewBinding.ivBack.setImageResource(R.mipmap.iv_back);
                    // Fades the title in over 500 ms each time the header reaches the collapsed
                    // state.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.tvBlogTitle, "alpha", 0f, 1f);
                    animator.setDuration(500);
                    animator.start();
                } else {
                    //修改状态标记为中间
                    viewBinding.tvBlogTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Same request choice as the retry handler below, keyed on whether blogId is empty.
        if (!StringUtils.isEmpty(blogId)) {
            mPresenter.getHomePageWorks("-1", "", blogId, pageNo, pageSize);
        } else {
            mPresenter.getPersonalBlogInfo(0);
        }
        viewBinding.ivBack.setOnClickListener(view -> {
            finish();
        });
        viewBinding.loadingView.setLoadClickListener(() -> {
            // Shows the loading layout again before repeating the request, so the result callback
            // can replace it.
            viewBinding.loadingView.setLoadingLayout();
            if (!StringUtils.isEmpty(blogId)) {
                mPresenter.getHomePageWorks("-1", "", blogId, pageNo, pageSize);
            } else {
                mPresenter.getPersonalBlogInfo(0);
            }
        });
        viewBinding.ivMore.setOnClickListener(view -> {
            // Share does nothing until header data has loaded, because every share field comes
            // from entity.
            if (null == entity) {
                return;
            }
            ShareParams params = new ShareParams.Builder()
                    .thumb(entity.mpLogo)
                    .title(entity.mpName)
                    .trackId(entity.trackId)
                    .contentType("mp")
                    .isMp(true)
                    .type(7)
                    .desc(TextUtils.isEmpty(entity.mpIntroduce) ? getString(R.string.the_wonderful_content_is_in_the_people_video) + "文山发布" : entity.mpIntroduce)
                    .shareUrl(entity.shareLink).build();
            ShareHelper.getInstance(activity).showShareDialog(activity, params);

        });
    }

    /**
     * Picks a light status-bar font at alpha 0.5 or below and a dark font above it. Both branches
     * keep full-screen on and the navigation bar disabled.
     */
    protected void setStatusBar(float alpha) {
        if (alpha <= 0.5) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fullScreen(true)
                    .navigationBarEnable(false).init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fullScreen(true)
                    .navigationBarEnable(false).init();
        }
    }

    //设置透明度
    public int changeAlpha(@ColorInt int color, float fraction) {
        // Keeps the RGB channels and scales only alpha. For example, alpha 255 with fraction 0.5
        // gives (int) 127.5 = 127.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    @Override
    public void getMyHomePageResult(MyHomePageEntity myHomePageEntity) {
        // A null result shows the no-content style, and entity stays null.
        if (null == myHomePageEntity) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView2.Type.NO_CONTENT);
            return;
        }
        // Result code 20060 gets its own loading style. It returns before entity is stored, so
        // follow and share stay inactive.
        if (20060 == myHomePageEntity.overdueCode) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView2.Type.REPORTER_OVERDUE);
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        // Must be assigned before setBlogDetail, which reads every field from entity.
        entity = myHomePageEntity;
        setBlogDetail();
    }

    /**
     * Sends type 1 when the page is already followed and 0 when it is not. followResult uses the
     * same type to decide which button state to show.
     */
    public void follow(View view) {
        if (null == entity) {
            return;
        }
        // A user who is not logged in is sent to one-click login, and no follow request is made.
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        if (entity.isFollow) {
            mPresenter.follow(1, blogId);
        } else {
            mPresenter.follow(0, blogId);
        }
    }

    @Override
    public void followResult(int type, boolean status, String msg) {
        // The server message is shown whether or not the request succeeded. The button changes
        // only when status is true.
        CustomToastUtils.show(activity, msg);
        if (status) {
            // On success, other listeners are told through a OneKeyFollowEvent.
            EventBus.getDefault().post(new OneKeyFollowEvent());
            // Type 1 was the unfollow request, so the button goes back to the follow look and a
            // centred toast confirms it.
            if (1 == type) {
                setAttentionBtn(false);
                CustomToastUtils.showCenterScreen(activity, getString(R.string.cancel_follow_success));
            } else {
                setAttentionBtn(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttentionEvent attention) {
        // Ignored until entity exists, because setAttentionBtn writes entity.isFollow.
        if (null == attention || null == entity) {
            return;
        }
        setAttentionBtn(attention.isFollow);
    }

    /**
     * Updates both entity.isFollow and the button together, so the next follow click sends the
     * type that matches what is shown.
     */
    private void setAttentionBtn(boolean isAttention) {
        if (isAttention) {
            entity.isFollow = true;
            // The followed look: a neutral background, secondary text, and the follow icon hidden.
            ViewUtils.setBackground(activity, viewBinding.rlFollow, 0, R.color.tertiaryBackground, R.color.tertiaryBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_15));
            viewBinding.tvFollow.setTextColor(ContextCompat.getColor(this, R.color.fly_item_tx2));
            viewBinding.tvFollow.setText(getResources().getString(R.string.followed));
            viewBinding.ivFollow.setVisibility(View.GONE);
        } else {
            entity.isFollow = false;
            // The not-followed look: the app theme colour as background and white text.
            ViewUtils.setBackground(activity, viewBinding.rlFollow, 0, AppData.getThemeColor(activity), AppData.getThemeColor(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_15));
            viewBinding.tvFollow.setTextColor(ContextCompat.getColor(this, R.color.white));
            viewBinding.tvFollow.setText(getResources().getString(R.string.attention));
            viewBinding.ivFollow.setVisibility(View.VISIBLE);
        }
    }

    //设置个人信息
    private void setBlogDetail() {

        viewBinding.tvBlogTitle.setText(entity.mpName);
        viewBinding.tvBlogTitle.setTypeface(TypefaceUtils.getBoldTypeface(this));
        // Counts go through Common.friendlyPv before display.
        viewBinding.tvWorksNum.setText(Common.friendlyPv(entity.contentCount));
        viewBinding.tvWorksNum.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.tvFans.setText(Common.friendlyPv(entity.followerCount));
        viewBinding.tvFans.setTypeface(TypefaceUtils.getMediumTypeface(this));
        ((RequestBuilder) Glide.with(activity)
                .load(entity.mpLogo)
                .placeholder(R.mipmap.default_user_icon))
                .into(viewBinding.ivBlogAvatar);
        viewBinding.tvBlogName.setTypeface(TypefaceUtils.getBoldTypeface(this));
        viewBinding.tvBlogName.setText(entity.mpName);


        FontUtils.setDefaultTextIcon(activity, viewBinding.tvEdit, R.color.secondText, R.string.txt_icon_edit);
        // On the user's own page both the edit and follow rows are hidden. The edit row is also
        // hidden in the other branch.
        if (AccountUtils.isYourSelf(this, entity.mpUserId)) {
            //本人主页 不显示关注
            viewBinding.rlEditInfo.setVisibility(View.GONE);
            viewBinding.rlFollow.setVisibility(View.GONE);
        } else {
            //非作者本人操作的话 显示关注
            viewBinding.rlEditInfo.setVisibility(View.GONE);
            viewBinding.rlFollow.setVisibility(View.VISIBLE);
            // Matches the button to the follow flag that came with the loaded data.
            setAttentionBtn(entity.isFollow);
        }
        //编辑
        viewBinding.rlEditInfo.setOnClickListener(view -> {
            // Opens StateActivity with the authentication link and title, showing the title bar.
            Intent intent1 = new Intent(activity, StateActivity.class);
            intent1.putExtra("linkUrl", APPConfig.getBlogInstitutionAuthentication(activity));
            intent1.putExtra("title", getString(R.string.edit_authentication_info));
            intent1.putExtra("hideTitle", false);
            AnimationUtil.setActivityAnimation(activity, intent1, 0);
        });
        // The introduction is set last. It is also the share description whenever it is not empty.
        viewBinding.tvBlogDesc.setText(entity.mpIntroduce);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, balancing the register in initData.
        EventBus.getDefault().unregister(this);
    }
}
