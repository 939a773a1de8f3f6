/*
 * Shows one submitted report: its media carousel, title, author, status, description, contact
 * block and a paged comment list, plus like, collect, follow and share actions. afterInitView
 * wires the views and asks the detail presenter for the post. getDetailResult then fills the page
 * and starts the first comment request through the comment presenter, whose callbacks page, expand
 * and collapse comments in the section adapter. reportDetailEntity is the shared state: click
 * handlers read it and result callbacks flip its liked, collected and followed flags before
 * restyling the buttons, so most handlers return early until it is set. Read time and scroll depth
 * are reported on pause and a view duration on destroy, both timed from the last onResume.
 */
package com.drabetro.client.ui.report.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.CommentDetailEntity;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.CommentSection;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.ReportDetailEntity;
import com.drabetro.client.data.model.ReporterEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.databinding.ReportDetailActivityBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReporterAttentionEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.comment.CommentContract;
import com.drabetro.client.ui.comment.CommentPresenter;
import com.drabetro.client.ui.comment.CommentSectionQuickAdapter;
import com.drabetro.client.ui.comment.ReplyCommentActivity;
import com.drabetro.client.ui.report.homepage.ReporterHomePageActivity;
import com.drabetro.client.ui.report.topic.ReportTopicHomeActivity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.common.Common;
import com.drabetro.common.NightModeUtil;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.william.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters, the detail presenter held by the base class as mPresenter
 * and a comment presenter created in initData. It is also the load-more listener of the refresh
 * layout.
 */
public class ReportDetailActivity extends BaseMvpActivity<ReportDetailActivityBinding,
        ReportDetailContract.IManuscriptDetailPresenter> implements  CommentContract.ICommentView,
        ReportDetailContract.IManuscriptDetailView, OnLoadMoreListener {

    /**
     * Null until the first non-null getDetailResult, and replaced on each reload, such as the one
     * a login event starts.
     */
    private ReportDetailEntity reportDetailEntity;
    /**
     * Read from the launching intent in initData; its postId keys every detail, comment and
     * statistics request.
     */
    private DetailParams detailParams;
    /**
     * Set when a sub-comment request starts and cleared in its result callback, so taps on other
     * more-comment rows are ignored while one request is in flight.
     */
    private boolean isSubCommentListLoading;
    private CommentSectionQuickAdapter commentSectionQuickAdapter;
    private CommentContract.ICommentPresenter commentPresenter;
    /**
     * Start of the current visit, reset in onResume; onPause and onDestroy measure stay time from
     * it.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * Next top-level comment page to request. It is reset to 1 on each detail load and advanced
     * only after a non-empty page arrives, so an empty page is asked for again on the next
     * load-more.
     */
    private int pageNo = 1;
    private int pageSize = 100;
    /**
     * Neither sub-page value changes in this class, so every expand asks for page 1 with a size of
     * 100.
     */
    private int subPageNo = 1;
    private int subPageSize = 100;
    /**
     * True only while a pack-up click is removing rows; the global layout listener checks it
     * before showing the control.
     */
    private boolean isPackingUp = false;
    /**
     * Copied from DetailParams; together with open_journalist_reply it decides whether the contact
     * block is shown.
     */
    private boolean isFromAiTeMe = false;
    /**
     * Banner page last selected, passed to the pointer view as the old index before it is
     * overwritten.
     */
    private int currentPosition = 0;
    /**
     * One slot per media item, filled as the banner binds each page so onPageSelected can resize
     * the image of the chosen page. A slot stays null until its page has been bound.
     */
    private RoundImageView[] roundImageViews;

    @Override
    protected ReportDetailContract.IManuscriptDetailPresenter createPresenter() {
        return new ReportDetailPresenter(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timer each time the page returns to the front, so time spent paused is left
        // out of the next measurement.
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the reading time and depth since the last onResume.
        readStatistics();
    }

    private void readStatistics() {
        // Nothing is reported before the detail loads, and only for posts whose review value is 1,
        // the same test that shows the bottom menu.
        if (reportDetailEntity == null)
            return;
        if (reportDetailEntity.review!=1)
            return;
        long endTime = System.currentTimeMillis();
        // Whole seconds, truncated: 2500 ms gives 2.
        long stayTime = (endTime - currentTime) / 1000;
        // Depth is the bottom of the visible area, less the bottom menu and title bar heights,
        // over the menu's Y position. With scrollY 0, a 2000 px screen, a 150 px menu, a 150 px
        // title and the menu at Y 3400, percent is 1700 / 3400 = 0.5. Values above 1 are sent as
        // 1.
        float percent = (float) (viewBinding.scrollView.getScrollY() + ScreenUtils.getScreenHeight(this) -
                viewBinding.llBottomMenu.getHeight() - viewBinding.titleView2.getHeight()) / viewBinding.llBottomMenu.getY();
        // Without a trackId the read event is skipped.
        if (!StringUtils.isEmpty(reportDetailEntity.trackId))
            StatisticalUtils.getInstance().StatisticalTJReadDurationAndPercent(activity, reportDetailEntity.trackId,stayTime,percent > 1 ? 1 : percent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long endTime = System.currentTimeMillis();
        // Milliseconds since the last onResume, sent as whole seconds together with the post id.
        long stayTime = endTime - currentTime;
        DetailRequest.getInstance(activity).videoStatistics(false, stayTime / 1000, detailParams.postId, null);
        // Balances the register call in initData, so the subscriber methods stop receiving events
        // once the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy; the login and attention subscribers below
        // depend on it.
        EventBus.getDefault().register(this);
        commentPresenter = new CommentPresenter(activity);
        // The comment presenter is not made by createPresenter, so this activity attaches itself
        // as its view and adds it as a lifecycle observer by hand.
        commentPresenter.attachView(this);
        getLifecycle().addObserver(commentPresenter);
        Intent intent = getIntent();
        if (intent != null) {
            // The launcher must put a DetailParams under the key "DetailParams".
            detailParams = (DetailParams) intent.getSerializableExtra("DetailParams");
            isFromAiTeMe = detailParams.isFromAiTeMe;
        }
        // Without parameters there is no post id to load, so the activity closes.
        if (detailParams == null) {
            finish();
        }
    }

    @Override
    protected void initStatusBar() {
        // Dark status-bar icons unless night mode is on.
        ImmersionBar.with(this).statusBarDarkFont(!NightModeUtil.isDark(activity)).keyboardEnable(true).navigationBarEnable(false).init();
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.titleView2.setTitle(getString(R.string.video_capture) + getString(R.string.detail));
        // The adapter starts empty and is filled by getCommentListResult; "clue_report" is the
        // same service type passed to every comment request and reply parameter here.
        commentSectionQuickAdapter = new CommentSectionQuickAdapter(R.layout.comment_header_item, R.layout.comment_item, new ArrayList<>(), "clue_report");
        viewBinding.rvComment.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvComment.setAdapter(commentSectionQuickAdapter);
        // Dispatches taps on a comment row's children: reply opens the composer for that comment,
        // the like area toggles its like, and the more-comment row loads its sub-comments.
        commentSectionQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.tvReply) {
                openReplyActivity(position);
            } else if (id == R.id.rlLike) {
                like(position);
            }else if (id == R.id.llMoreComment){
                getMoreComment(position);
            }
        });
        ViewUtils.setBackground(this, viewBinding.llCommentInput, 0,
                R.color.sixLevelsBackground, R.color.sixLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_20),0);
        // The three entry points open the same composer and differ only in the type passed: 0 for
        // the input bar, 1 for the emoji icon and 2 for the voice icon.
        viewBinding.llCommentInput.setOnClickListener(view -> startCommentReplyActivity(0));
        viewBinding.ivEmojiComment.setOnClickListener(view -> startCommentReplyActivity(1));
        viewBinding.ivVoiceComment.setOnClickListener(view -> startCommentReplyActivity(2));
        // Pull-to-refresh is off and load-more does not start on its own, so onLoadMore runs only
        // when the user drags the list up.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(this);
        // The comment icon jumps to the comment list and opens the composer, or shows a toast when
        // comments are closed.
        viewBinding.ivCommentIcon.setOnClickListener(v -> {
            if (reportDetailEntity == null) {
                return;
            }
            if (reportDetailEntity.enableComment) {
                scrollToEnd();
            } else {
                CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            }
        });
        viewBinding.ivBottomLikeIcon.setOnClickListener(v -> {
            if (reportDetailEntity == null) {
                return;
            }
            // Requests the opposite of the current liked state; the flag and count change only in
            // likeResult.
            mPresenter.like(false, !reportDetailEntity.isLiked, false, detailParams.postId, reportDetailEntity.trackId);
        });
        viewBinding.llCollect.setOnClickListener(v -> {
            if (reportDetailEntity == null) {
                return;
            }
            // Collecting needs an account, so logged-out users get the login flow instead. A later
            // LoginEvent then reloads the detail.
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                return;
            }
            mPresenter.collect(!reportDetailEntity.isCollection, detailParams.postId, reportDetailEntity.title);
        });
        viewBinding.titleView2.setOnMoreBtnClickListener(v -> share());
        viewBinding.llShare.setOnClickListener(v -> share());
        // Starts the page load; the presenter answers through getDetailResult.
        mPresenter.getDetail(detailParams.postId);
    }

    private void scrollToEnd() {
        // Posted so the scroll runs after pending layout, once the full content height is known,
        // and only then opens the composer.
        viewBinding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                viewBinding.scrollView.fullScroll(View.FOCUS_DOWN);
                startCommentReplyActivity(0);
            }
        });
    }


    @Override
    public void getDetailResult(int stateCode, ReportDetailEntity reportDetailEntity) {
        // A null result shows the empty state and hides the share button, and nothing else on the
        // page is filled.
        if (null == reportDetailEntity){
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            viewBinding.titleView2.getMoreView().setVisibility(View.GONE);
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        this.reportDetailEntity = reportDetailEntity;
        // A selfDeclaration of 1 shows the AI warning strip.
        if (1 == reportDetailEntity.selfDeclaration) {
            viewBinding.llAiWarning.setVisibility(View.VISIBLE);
            viewBinding.ivAi.setColorFilter(Color.parseColor("#3d3d3d"));
        } else {
            viewBinding.llAiWarning.setVisibility(View.GONE);
        }
        // Forced on after every load, so the enableComment checks in the composer entry points
        // pass once a detail is shown.
        this.reportDetailEntity.enableComment = true;


        LinearLayout.LayoutParams params;
        int width,height;
        // With no media the banner and pointer are hidden and the title gets top padding instead.
        if (reportDetailEntity.medias == null || reportDetailEntity.medias.size()<=0){
            viewBinding.xBanner.setVisibility(View.GONE);
            viewBinding.pointerView.setVisibility(View.GONE);
            viewBinding.tvReportTitle.setPadding(0,getResources().getDimensionPixelSize(R.dimen.qb_px_8),0,0);
        }else{
            params = (LinearLayout.LayoutParams) viewBinding.xBanner.getLayoutParams();
            int defaultHeight;
            // Height bounds from the screen width: on a 1080 px screen, 607 px (16:9) and 1440 px
            // (3:4).
            int minHeight = ScreenUtils.getScreenWidth(activity) * 9/ 16;
            int maxHeight = ScreenUtils.getScreenWidth(activity) * 4/ 3;
            // Uses the first media's width and height from its meta when present and not "0",
            // otherwise the screen width and a 16:9 height.
            if (reportDetailEntity.medias.get(0).meta != null && !StringUtils.isEmpty(reportDetailEntity.medias.get(0).meta.width) && !"0".equals(reportDetailEntity.medias.get(0).meta.width)){
                width = Integer.parseInt(reportDetailEntity.medias.get(0).meta.width);
                } else {
                width = ScreenUtils.getScreenWidth(activity);
            }
            if (reportDetailEntity.medias.get(0).meta != null && !StringUtils.isEmpty(reportDetailEntity.medias.get(0).meta.height) && !"0".equals(reportDetailEntity.medias.get(0).meta.height)){
                height = Integer.parseInt(reportDetailEntity.medias.get(0).meta.height);
            } else {
                height = ScreenUtils.getScreenWidth(activity) * 9/ 16;
            }
            // scale the first media to screen width, clamped between 16:9 and 3:4
            defaultHeight = ScreenUtils.getScreenWidth(activity) * height / width;
            // For 1920x1080 media on a 1080 px screen, 1080 * 1080 / 1920 = 607. For 720x1280
            // media the result of 1920 is cut to 1440. Without meta it is 1080 * 607 / 1080 = 607.
            if (defaultHeight < minHeight){
                defaultHeight = minHeight;
            }

            if (defaultHeight > maxHeight){
                defaultHeight = maxHeight;
            }
            params.height = defaultHeight;
            viewBinding.xBanner.setLayoutParams(params);
            viewBinding.xBanner.setVisibility(View.VISIBLE);
            // Each page uses the banner item layout, and loadImage below binds every page as it is
            // created.
            viewBinding.xBanner.setBannerData(R.layout.report_detail_banner_item, reportDetailEntity.medias);
            roundImageViews = new RoundImageView[reportDetailEntity.medias.size()];
            // Binds one page: it shows meta.thumb when set, else the media url, and the play icon
            // for type 1. It also records the page's image view for onPageSelected.
            viewBinding.xBanner.loadImage((banner, model, view, position) -> {
                ReportDetailEntity.MediasBean mediasBean = reportDetailEntity.medias.get(position);
                RoundImageView roundImageView = view.findViewById(R.id.ivThumb);
                roundImageViews[position] = roundImageView;
                String url;
                if (mediasBean.meta != null && !StringUtils.isEmpty(mediasBean.meta.thumb))
                    url = mediasBean.meta.thumb;
                else
                    url = mediasBean.url;
                // Loaded with the application context, so the request is not tied to this
                // activity's lifecycle.
                Glide.with(CloudBlobApplication.mContext).load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_default_3_4)
                        .into(roundImageView);
                ImageView playIcon = view.findViewById(R.id.playIcon);
                if (1 == mediasBean.type) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
            });
            // The pointer appears only for more than one item; a single item gets the same title
            // padding as no media.
            if (reportDetailEntity.medias.size() > 1){
                viewBinding.pointerView.setVisibility(View.VISIBLE );
                viewBinding.pointerView.init(reportDetailEntity.medias.size(),1000);
            }else {
                viewBinding.pointerView.setVisibility(View.GONE );
                viewBinding.tvReportTitle.setPadding(0,getResources().getDimensionPixelSize(R.dimen.qb_px_8),0,0);
            }
            // Moving to a page updates the pointer and reloads that page's image as a bitmap, so
            // its view can be fitted to the image's aspect ratio.
            viewBinding.xBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The pointer gets the previous and the new index, so currentPosition must be
                    // updated only after this call.
                    viewBinding.pointerView.updatePointerView(currentPosition,position);
                    currentPosition = position;

                    ReportDetailEntity.MediasBean mediasBean = reportDetailEntity.medias.get(position);
                    // Relies on loadImage having already bound this page.
                    RoundImageView roundImageView = roundImageViews[position];
                    String url;
                    if (mediasBean.meta != null && !StringUtils.isEmpty(mediasBean.meta.thumb))
                        url = mediasBean.meta.thumb;
                    else
                        url = mediasBean.url;
                    // Fetched as a Bitmap into a CustomTarget so its pixel size is known before
                    // the view is sized.
                    Glide.with(CloudBlobApplication.mContext).asBitmap().load(url)
                            .placeholder(R.mipmap.icon_default_3_4)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new CustomTarget<Bitmap>() {

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Portrait images fill the height and get a proportional
                                    // width; all others fill the width. A 600x800 bitmap in a 900
                                    // px tall view gets width 600 / 800 * 900 = 675, and an
                                    // 800x600 one in a 1080 px wide view gets height 600 / 800 *
                                    // 1080 = 810.
                                    int height = resource.getHeight();
                                    int width = resource.getWidth();
                                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) roundImageView.getLayoutParams();
                                    if (height > width){
                                        int imgWidth = (int) ((float)width/height*roundImageView.getHeight());
                                        lp.width = imgWidth;
                                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    }else{
                                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        int imgHeight = (int) ((float)height/width*roundImageView.getWidth());
                                        lp.height = imgHeight;
                                    }
                                    roundImageView.setImageBitmap(resource);
                                }
                            });
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Starts on the first page, matching the initial currentPosition of 0.
            viewBinding.xBanner.setBannerCurrentItem(0);

            // Tapping a page opens the preview at that index, with parallel lists of every item's
            // meta thumb and media url.
            viewBinding.xBanner.setOnItemClickListener((banner, model, view, position) -> {
                ArrayList<String> srcUrlList = new ArrayList<>();
                ArrayList<String> videoUrlList = new ArrayList<>();
                for (int i = 0; i < reportDetailEntity.medias.size(); i++) {
                    srcUrlList.add(reportDetailEntity.medias.get(i).meta.thumb);
                    videoUrlList.add(reportDetailEntity.medias.get(i).url);
                }
                ActivityUtils.startImageVideoPreviewPointActivity(activity, new Intent(), position, srcUrlList, videoUrlList);
            });
        }





        viewBinding.tvReportTitle.setTypeface(TypefaceUtils.getMediumTypeface(activity));
        viewBinding.tvReportTitle.setText(reportDetailEntity.title);
        // The journalist tag line shows when at least one mentioned journalist has a non-empty
        // uuid or a classify name is set. bindData gets the whole entity, not the filtered list.
        if ((reportDetailEntity.atJournalists != null && reportDetailEntity.atJournalists.size()>0) || !StringUtils.isEmpty(reportDetailEntity.classify_name)){
            List<ReporterEntity> data = new ArrayList<>();
            if (reportDetailEntity.atJournalists != null) {
                for (int i = 0; i < reportDetailEntity.atJournalists.size(); i++) {
                    if (!StringUtils.isEmpty(reportDetailEntity.atJournalists.get(i).uuid)){
                        data.add(reportDetailEntity.atJournalists.get(i));
                    }
                }
            }
            if (data.size() > 0 || !StringUtils.isEmpty(reportDetailEntity.classify_name)) {
                viewBinding.tvRecordJournalists.setVisibility(View.VISIBLE);
                viewBinding.tvRecordJournalists.bindData(reportDetailEntity);
            }else {
                viewBinding.tvRecordJournalists.setVisibility(View.GONE);
            }
        }else {
            viewBinding.tvRecordJournalists.setVisibility(View.GONE);
        }

        // Author avatar, with the default icon while loading and on error.
        Glide.with(activity)
                .load(reportDetailEntity.avatar)
                .placeholder(R.mipmap.default_user_icon)
                .error(R.mipmap.default_user_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(viewBinding.ivReporterAvatar);
        // The avatar and the name both open the author's home page, keyed by uuid.
        viewBinding.ivReporterAvatar.setOnClickListener(view -> {
            Intent intent = new Intent(activity, ReporterHomePageActivity.class);
            intent.putExtra("uuid", reportDetailEntity.uuid);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        viewBinding.tvReporterName.setText(reportDetailEntity.author);
        viewBinding.tvReporterName.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ReporterHomePageActivity.class);
            intent.putExtra("uuid", reportDetailEntity.uuid);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        viewBinding.tvReporterDate.setText(Common.getTimeFormatText(reportDetailEntity.publishAt,activity));
        if (!StringUtils.isEmpty(reportDetailEntity.geoLocation)){
            viewBinding.tvLocation.setText(reportDetailEntity.geoLocation);
            viewBinding.iconLocation.setVisibility(View.VISIBLE);
        }else{
            viewBinding.tvLocation.setText("");
            viewBinding.iconLocation.setVisibility(View.GONE);
        }
        // There is no follow button on the user's own reports; otherwise the button starts from
        // isFollowed.
        if (AccountUtils.isYourSelfReporter(this, reportDetailEntity.uuid)) {
            viewBinding.rlFollow.setVisibility(View.GONE);
        } else {
            viewBinding.rlFollow.setVisibility(View.VISIBLE);
            setAttentionBtn(reportDetailEntity.isFollowed);
        }

        // A traceState of 1 shows the status tag, tinted with the theme color.
        if (1 == reportDetailEntity.traceState) {
            ViewUtils.setBackground(activity, viewBinding.tvStatus, 0,
                    AppData.getThemeColorWithAlpha10(activity), AppData.getThemeColorWithAlpha10(activity), 4);
            viewBinding.tvStatus.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
            viewBinding.tvStatus.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvStatus.setVisibility(View.GONE);
        }

        // Only posts whose review value is 1 get the share button and the bottom like, collect and
        // share menu; readStatistics uses the same test.
        if (reportDetailEntity.review!=1){
            viewBinding.titleView2.getMoreView().setVisibility(View.GONE);
            viewBinding.llBottomMenu.setVisibility(View.GONE);
            viewBinding.llBottomMenuLine.setVisibility(View.GONE);
        }else {
            viewBinding.titleView2.getMoreView().setVisibility(View.VISIBLE);
            viewBinding.llBottomMenu.setVisibility(View.VISIBLE);
            viewBinding.llBottomMenuLine.setVisibility(View.VISIBLE);
        }

        ViewUtils.setBackground(activity, viewBinding.rlApplied, 0,
                R.color.color_1AFEAD0D, R.color.color_1AFEAD0D, 4);
        // The adopted badge needs both the adopted flag and a bonus text. It is shown as the
        // applied label, a middle dot, then the bonus.
        if (reportDetailEntity.adopted==true && !StringUtils.isEmpty(reportDetailEntity.adoptBonus)){
            viewBinding.tvApplied.setText(getString(R.string.applied) + "\u00b7" + reportDetailEntity.adoptBonus);
            viewBinding.rlApplied.setVisibility(View.VISIBLE);
        }else{
            viewBinding.rlApplied.setVisibility(View.GONE);
        }
        // If either badge sits above the content, the description gets extra top space.
        if (1 == reportDetailEntity.traceState || (reportDetailEntity.adopted==true && !StringUtils.isEmpty(reportDetailEntity.adoptBonus)))
            viewBinding.tvContent.setPadding(0,getResources().getDimensionPixelSize(R.dimen.qb_px_10),0,0);

        // With topics, the first one becomes a "#topic  " prefix that opens its topic page. For
        // "Rain" the span covers "#Rain  ", characters 0 to 7. LinkMovementMethod is required for
        // the span to receive clicks.
        if ((reportDetailEntity.topics != null && reportDetailEntity.topics.size() > 0)) {
            String topicName = "#" + reportDetailEntity.topics.get(0) + "  ";
            SpannableStringBuilder builder = new SpannableStringBuilder(topicName);
            builder.append(reportDetailEntity.brief);
            viewBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            builder.setSpan(getClickableSpan(reportDetailEntity.topics.get(0)), 0, topicName.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewBinding.tvContent.setText(builder);
        } else {
            viewBinding.tvContent.setText(reportDetailEntity.brief);
        }

        viewBinding.reportDetailProgress.bindData(reportDetailEntity);

        // Contact details show for a report opened from a mention, or for one that allows
        // journalist replies.
        if (isFromAiTeMe  || true == reportDetailEntity.open_journalist_reply){
            viewBinding.rlContact.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(reportDetailEntity.contractName))
                viewBinding.contactName.setText(reportDetailEntity.contractName);

            // Tapping a number opens the dialer with it filled in; ACTION_DIAL does not place the
            // call.
            if (!StringUtils.isEmpty(reportDetailEntity.tel)){
                viewBinding.contactPhone.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
                viewBinding.contactPhone.setText(reportDetailEntity.tel);
                viewBinding.contactPhone.setOnClickListener(view -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + reportDetailEntity.tel);
                    intent.setData(data);
                    startActivity(intent);
                });
            }
            // The reply-contact button is wired only when contractPhone is set. It opens the
            // composer with commentType 4 for this post, after a login check.
            if (!StringUtils.isEmpty(reportDetailEntity.contractPhone)){
                viewBinding.submitPhone.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
                viewBinding.submitPhone.setText(reportDetailEntity.contractPhone);
                viewBinding.submitPhone.setOnClickListener(view -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + reportDetailEntity.contractPhone);
                    intent.setData(data);
                    startActivity(intent);
                });
                ViewUtils.setBackground(activity, viewBinding.replyContact, 0,
                        R.color.sixLevelsBackground, R.color.sixLevelsBackground,7);
                viewBinding.replyContact.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
                viewBinding.replyContact.setOnClickListener(view -> {
                    if (!AccountUtils.isLogin(activity)) {
                        OneClickLoginHelper.login(activity);
                        return;
                    }
                    CommentEntity param = new CommentEntity();
                    param.commentType = 4;
                    param.contentId= reportDetailEntity.postId;
                    Intent intent = new Intent(activity, ReplyCommentActivity.class);
                    intent.putExtra("CommentEntity", param);
                    AnimationUtil.setActivityAnimation(activity, intent, 7);
                });
            }
        }else{
            viewBinding.rlContact.setVisibility(View.GONE);
        }



        // Counts a view when the post has a trackId.
        if (reportDetailEntity != null &&  !StringUtils.isEmpty(reportDetailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW,reportDetailEntity.trackId);
        }
        // Each detail load restarts the comments at page 1, so a reload after login replaces the
        // list instead of appending to it.
        pageNo = 1;
        commentPresenter.getCommentList("clue_report", detailParams.postId, pageNo, pageSize);
        // The like and collect buttons take their first style from the loaded flags.
        setLikeStyle();
        setCollectStyle();
    }

    /**
     * Called from the follow button. It sends 1 to unfollow when already followed and 0 to follow.
     */
    public void follow(View view) {
        if (reportDetailEntity == null) {
            return;
        }
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        if (reportDetailEntity.isFollowed) {
            mPresenter.follow(1, reportDetailEntity.uuid);
        } else {
            mPresenter.follow(0, reportDetailEntity.uuid);
        }
    }

    /**
     * The server message is toasted either way. On success, status 1 means an unfollow, so the
     * button goes back to follow; any other status marks it followed.
     */
    @Override
    public void followResult(int followStatus, boolean success, String message) {
        CustomToastUtils.show(activity, message);
        if (success) {
            if (1 == followStatus) {
                setAttentionBtn(false);
                CustomToastUtils.showCenterScreen(activity, getString(R.string.cancel_follow_success));
            } else {
                setAttentionBtn(true);
            }
        }
    }

    /**
     * Keeps the button in step with follow changes posted on the event bus. It is ignored until
     * the detail is loaded, since setAttentionBtn writes into it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReporterAttentionEvent isAttentionEvent) {
        if (isAttentionEvent == null || reportDetailEntity == null) {
            return;
        }
        setAttentionBtn(isAttentionEvent.isFollow);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        if (loginEvent == null) {
            return;
        }
        // A fresh login reloads the detail, and through it the first comment page, so the liked,
        // collected and followed flags are fetched again.
        if (loginEvent.isLoggedIn) {
            mPresenter.getDetail(detailParams.postId);
        }
    }

    /**
     * This writes into reportDetailEntity, so it must not run before the detail has loaded;
     * onMessageEvent ignores an attention event that arrives earlier.
     */
    private void setAttentionBtn(boolean isFollow) {
        // The flag is stored before restyling, so the next follow() call sends the matching
        // action.
        if (isFollow) {
            reportDetailEntity.isFollowed = true;
            ViewUtils.setBackground(activity, viewBinding.rlFollow, 0,
                    R.color.sixLevelsBackground, R.color.sixLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_15));
            viewBinding.tvFollow.setTextColor(ContextCompat.getColor(this, R.color.fly_item_tx2));
            viewBinding.tvFollow.setText(getResources().getString(R.string.followed));
        } else {
            reportDetailEntity.isFollowed = false;
            ViewUtils.setBackground(activity, viewBinding.rlFollow, 0,
                    AppData.getThemeColor(activity), AppData.getThemeColor(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_15));
            viewBinding.tvFollow.setTextColor(ContextCompat.getColor(this, R.color.white));
            viewBinding.tvFollow.setText(getResources().getString(R.string.attention));
        }
    }

    /**
     * Builds the span for the topic prefix. A tap opens the topic home page by name, and the text
     * is drawn in the theme color without an underline.
     */
    private ClickableSpan getClickableSpan(String topicName) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, ReportTopicHomeActivity.class);
                intent.putExtra("topicName", topicName);
                AnimationUtil.setActivityAnimation(activity, intent, 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor(AppData.getThemeColor(activity)));
            }
        };
    }

    private void setLikeStyle() {
        // A count of zero shows blank spaces instead of 0; the count and icon switch to the liked
        // colors when isLiked is set.
        if (reportDetailEntity.likeCount>0)
            viewBinding.tvBottomLikeCount.setText(reportDetailEntity.likeCount+"");
        else
            viewBinding.tvBottomLikeCount.setText("    ");
        viewBinding.tvBottomLikeCount.setTextColor(ContextCompat.getColor(this,
                reportDetailEntity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        viewBinding.ivBottomLikeIcon.setImageResource(reportDetailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like);
    }

    private void setCollectStyle() {
        if (reportDetailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect);
        }
    }

    @Override
    public void likeResult(boolean success, TaskTip taskTip) {
        // On success the local flag is flipped and the count moved by one, so unliked 7 becomes
        // liked 8. On failure the old style is simply redrawn.
        if (success) {
            MatomoUtils.getInstance().MatomoTJ(this,MatomoUtils.MATOMO_LIKE,reportDetailEntity.uuid,reportDetailEntity.postId);
            reportDetailEntity.isLiked = !reportDetailEntity.isLiked;
            if (reportDetailEntity.isLiked) {
                reportDetailEntity.likeCount ++;
            } else {
                reportDetailEntity.likeCount --;
            }
        }
        setLikeStyle();
    }

    @Override
    public void collectResult(boolean success, TaskTip taskTip) {
        if (success) {
            reportDetailEntity.isCollection = !reportDetailEntity.isCollection;
        }
        // The icon animates even when the request failed; only the flag depends on success.
        AnimationUtil.scale(viewBinding.ivCollectIcon);
        setCollectStyle();
    }

    /**
     * Replies to an existing comment; login is checked before the comments-closed state.
     */
    private void openReplyActivity(int position) {
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        if (!reportDetailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity comment = commentSection.comment;
        CommentEntity param = createParam(comment);
        Intent intent = new Intent(activity, ReplyCommentActivity.class);
        // replying to a top-level comment vs. replying inside a thread
        if (comment.commentType == 0) {
            param.commentType = 1;
        } else {
            param.commentType = 2;
        }
        intent.putExtra("CommentEntity", param);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

    /**
     * Builds the base reply parameters: post and track from the detail, the target comment's gid,
     * alias and user, and type 0, which openReplyActivity then overrides.
     */
    private CommentEntity createParam(CommentEntity entity) {
        CommentEntity data = new CommentEntity();
        data.commentType = 0;
        data.contentId = reportDetailEntity.postId;
        data.trackId = reportDetailEntity.trackId;
        data.isMp = false;
        data.gid = entity.gid;
        data.alias = entity.alias;
        data.user = entity.user;
        data.serviceType = "clue_report";
        return data;
    }

    private void like(int position) {
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity comment = commentSection.comment;
        // Asks for the opposite of the comment's star flag; the positional likeResult applies it.
        boolean like = !comment.star;
        commentPresenter.like(detailParams.isMp, like, comment.gid, detailParams.postId, position);
    }

    /**
     * Loads sub-comments for the tapped row, passing its position so the result can be inserted
     * right after it.
     */
    private void getMoreComment(int position) {
        CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
        CommentEntity comment = commentSection.comment;
        if (isSubCommentListLoading) {
            return;
        }
        isSubCommentListLoading = true;
        commentPresenter.getSubCommentList("clue_report", detailParams.postId, comment.gid, subPageNo, subPageSize, position);
    }

    /**
     * Result of a top-level page request, made from getDetailResult or onLoadMore.
     */
    @Override
    public void getCommentListResult(CommentDetailEntity commentDetailEntity) {
        // Stops the load-more footer before any early return.
        viewBinding.smartRefreshLayout.finishLoadMore();
        // An empty first page shows the "no comments" placeholder. An empty later page changes
        // nothing.
        if (null == commentDetailEntity || null == commentDetailEntity.comments || commentDetailEntity.comments.size() == 0) {
            if (pageNo == 1) {
                viewBinding.commentLoading.setLoadViewStyle(LoadingView.Type.COMMENT);
                viewBinding.commentLoading.setLoadClickListener(type -> startCommentReplyActivity(0));
            }
            return;
        }
        // Copies the detail's trackId, or "" when there is none, into each incoming comment.
        for (CommentSection sections : commentDetailEntity.sections) {
            sections.comment.trackId = reportDetailEntity!=null && reportDetailEntity.trackId!=null? reportDetailEntity.trackId:"";
        }
        // Page 1 replaces the adapter list and later pages append. A total of 0 leaves the count
        // blank; otherwise the count shows in the bottom bar and in the heading.
        if (pageNo == 1) {
            commentSectionQuickAdapter.setList(commentDetailEntity.sections);
            if (commentDetailEntity.total == 0) {
                viewBinding.tvComment.setText(getString(R.string.comment));
                viewBinding.tvCommentCount.setText("    ");
            } else {
                viewBinding.commentLoading.setLoadSuccessLayout();
                viewBinding.tvCommentCount.setText(Common.friendlyPv(commentDetailEntity.total));
                viewBinding.tvComment.setText(getString(R.string.comment));
                viewBinding.tvCommentNum.setText("(" + Common.friendlyPv(commentDetailEntity.total) + ")");
            }
            viewBinding.tvComment.getPaint().setFakeBoldText(true);
        } else {
            commentSectionQuickAdapter.addData(commentDetailEntity.sections);
        }
        // Advanced only here, after a non-empty page.
        pageNo++;
    }

    @Override
    public void getSubCommentListResult(CommentDetailEntity commentDetailEntity, int parentPosition) {
        //end Loading
        isSubCommentListLoading = false;
        // An empty result leaves the parent row collapsed; the loading flag is already cleared, so
        // the row can be tapped again.
        if (null == commentDetailEntity || null == commentDetailEntity.comments || commentDetailEntity.comments.size() == 0) {
            return;
        }
        // Marks the parent expanded, then inserts the new rows right below it.
        CommentSection parentCommentSection = commentSectionQuickAdapter.getItem(parentPosition);
        parentCommentSection.isExpand = true;
        commentSectionQuickAdapter.notifyItemChanged(parentPosition);
        for (CommentSection sections : commentDetailEntity.sections){
            sections.comment.trackId = reportDetailEntity.trackId;
        }
        commentSectionQuickAdapter.addData(parentPosition + 1, commentDetailEntity.sections);
        // once laid out, show the "pack up" control on the last loaded sub comment
        viewBinding.rvComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            // A new layout listener is added on every expand and removed once it has shown the
            // control. The flag keeps a pack-up in progress from re-showing the control during
            // the layouts it triggers.
            if (!isPackingUp) {
                // Index of the last inserted row: a parent at 3 with two sub-comments inserted at
                // 4 and 5 gives 2 + 3 = 5.
                int headerPositions = commentDetailEntity.sections.size() + parentPosition;
                LinearLayout packUp = (LinearLayout) commentSectionQuickAdapter.getViewByPosition(headerPositions, R.id.llPackUp);
                // The row may not be laid out yet, in which case the listener stays and tries
                // again on the next layout.
                if (null != packUp) {
                    viewBinding.rvComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    packUp.setVisibility(View.VISIBLE);
                    TextView tvPackUp = (TextView) commentSectionQuickAdapter.getViewByPosition(headerPositions, R.id.tvPackUp);
                    if (null!=tvPackUp){
                        tvPackUp.setOnClickListener(v -> {
                            isPackingUp = true;
                            packUp.setVisibility(View.GONE);
                            CommentSection commentSection = commentSectionQuickAdapter.getItem(parentPosition);
                            commentSection.isExpand = false;
                            commentSectionQuickAdapter.notifyDataSetChanged();
                            // Removes the inserted rows from the last one back to the one after
                            // the parent, so earlier indexes do not shift; in the example above,
                            // row 5 goes first, then row 4.
                            for (int i = commentDetailEntity.sections.size() + parentPosition; i > parentPosition; i--) {
                                commentSectionQuickAdapter.removeAt(i);
                                commentSectionQuickAdapter.notifyDataSetChanged();
                            }
                            isPackingUp = false;
                        });
                    }
                }
            }
            }
        });
    }

    @Override
    public void likeResult(boolean success, int position, TaskTip taskTip) {
        // Flips the row's star flag and moves its count by one, so an unstarred comment with 4
        // becomes starred with 5, then redraws only that row.
        if (success) {
            CommentSection commentSection = commentSectionQuickAdapter.getItem(position);
            boolean isLiked = commentSection.comment.star;
            int likeCount = commentSection.comment.starCount;
            if (isLiked) {
                likeCount--;
            } else {
                likeCount++;
            }
            commentSection.comment.star = !isLiked;
            commentSection.comment.starCount = likeCount;
            commentSectionQuickAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests pageNo as it stands, which getCommentListResult has already moved past the last
        // page shown.
        commentPresenter.getCommentList("clue_report", detailParams.postId, pageNo, pageSize);

    }

    public void share() {
        // Shares the post's link, brief, image and title, with a report button in the dialog;
        // nothing happens before the detail is loaded.
        if (reportDetailEntity == null) {
            return;
        }
        ShareParams params = new ShareParams.Builder()
                .shareUrl(reportDetailEntity.shareLink)
                .desc(reportDetailEntity.brief)
                .contentType(reportDetailEntity.contentType)
                .thumb(reportDetailEntity.shareImageUrl)
                .title(reportDetailEntity.title)
                .id(reportDetailEntity.postId)
                .trackId(reportDetailEntity.trackId)
                .isMp(false)
                .hasReportBtn(true)
                .noFontSet(true)
                .build();
        ShareHelper.getInstance(activity).showShareDialog(activity, params);
    }

    private void startCommentReplyActivity(int mediaType) {
        // Checks run in order: detail loaded, comments open, user logged in. The composer then
        // gets a new top-level comment, commentType 0, for this post with the chosen input type.
        if (reportDetailEntity == null) {
            return;
        }
        if (!reportDetailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        Intent intent = new Intent(activity, ReplyCommentActivity.class);
        CommentEntity param = new CommentEntity();
        param.commentType = 0;
        param.isMp = false;
        param.contentId = reportDetailEntity.postId;
        param.trackId = reportDetailEntity.trackId;
        param.type = mediaType;
        param.serviceType = "clue_report";
        intent.putExtra("CommentEntity", param);
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        // Returns false in every case.
        return false;
    }

}
