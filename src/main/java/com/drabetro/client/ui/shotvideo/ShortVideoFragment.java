/*
 * Plays a vertical, swipeable feed of short videos. A ViewPager2 shows one post per page through
 * TikTokShortVideoAdapter, and a single VideoView with its TikTokController is detached and
 * re-attached into whichever page is selected. The post list lives in an activity-scoped
 * VideoViewModel, so it is shared with the screen that opened this one. afterInitView relies on
 * the fields initData sets, then either fetches one post's detail through the presenter or starts
 * the first video. Selecting a page reports viewing time for the old page, asks for like, collect
 * and detail state of the new one, then starts playback. Refresh and load-more results, presenter
 * callbacks and EventBus events update the item at currentPos and any page holders that are
 * attached.
 */
package com.drabetro.client.ui.shotvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.behavior.IBehaviorChanged;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.data.viewmodel.VideoViewModel;
import com.drabetro.client.databinding.FragmentShortVideoBinding;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.HideMenuEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.event.RefreshRecommendVideoEvent;
import com.drabetro.client.event.SVideoListPauseEvent;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.player.SvideoPrepareView;
import com.drabetro.client.tiktok.Utils;
import com.drabetro.client.tiktok.cache.PreloadManager;
import com.drabetro.client.tiktok.controller.TikTokController;
import com.drabetro.client.tiktok.render.TikTokRenderViewFactory;
import com.drabetro.client.ui.blog.main.PersonalHomePageActivity;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.comment.ReplyCommentActivity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.ui.shotvideo.adapter.TikTokShortVideoAdapter;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.Helper.UnfoldTextViewHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.common.Common;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.ScreenUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Acts as the presenter's view, receiving getVideoListResult, likeResult, collectResult and
 * followResult, and as the refresh layout's listener for both pull-to-refresh and load more.
 */
public class ShortVideoFragment extends BaseMvpFragment<FragmentShortVideoBinding, ShortVideoContract.IShortViewPresenter> implements ShortVideoContract.IShortVideoView, OnRefreshLoadMoreListener {
    /**
     * 审核状态待审核
     */
    public static final int BLOG_STATUS_TO_BE_REVIEWED = 10;
    /**
     * 审核状态退回
     */
    public static final int BLOG_STATUS_REVIEW_REJECTION = 13;

    /**
     * Matches ViewPager2's dragging state value and is compared against the state passed to
     * onPageScrollStateChanged.
     */
    public static final int SCROLL_STATE_DRAGGING = 1;

    /**
     * Start of the current viewing interval in milliseconds. It is reset by onResume,
     * onTabResumeFragment and after each videoStatistics report, so each report covers only the
     * time since the last one.
     */
    private long currentTime = System.currentTimeMillis();

    protected TikTokShortVideoAdapter mAdapter;
    private TikTokController mController;
    protected VideoView mVideoView;
    /**
     * Adapter index of the page whose video is playing. It starts from params.pos, is reset to 0
     * when a refreshed list replaces the data, and changes in startPlay only once a holder for the
     * new page was found.
     */
    protected int currentPos;
    private PreloadManager mPreloadManager;
    private String groupId;

    protected RecyclerView mViewPagerImpl;
    private VideoViewModel videoViewModel;

    /**
     * Blocks onRefresh and onLoadMore while a list request is in flight; hideLoading clears it.
     */
    private boolean isLoading;
    /**
     * Chooses how the next list result is applied: true replaces the list and restarts at page 0,
     * false appends. It starts true, so the first loaded list replaces the data.
     */
    private boolean isDropDown = true;
    private SvideoPrepareView prepareView;
    private BlogWorksEntity currentBlogWorks;
    /**
     * Set when this fragment pauses playback. A pending playFirstVideo then leaves the first page
     * unstarted until onTabResumeFragment clears the flag.
     */
    private boolean isPaused;
    /**
     * Persisted under "max_post_id" and "last_post_id". lastId is rewritten with the order of each
     * started post and saved again in onDetach.
     */
    private String maxId;
    private String lastId;
    /**
     * Item count taken as the baseline for setHasMoreData. It is the list size at init, and after
     * each group page it becomes the new total.
     */
    private int defaultCount;

    @Override
    protected ShortVideoContract.IShortViewPresenter createPresenter() {
        return new ShortVideoPresenter(activity);
    }

    /**
     * Reads the shared params once. With no ViewModel or params it returns early, leaving
     * currentPos at 0 and groupId null.
     */
    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        mPreloadManager = PreloadManager.getInstance(activity);
        // Scoping the provider to the activity yields the same VideoViewModel instance that the
        // opening screen filled in.
        videoViewModel = new ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(VideoViewModel.class);
        // Every field set after this point depends on params being present.
        if (videoViewModel == null || videoViewModel.params == null) return;
        maxId = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("max_post_id", "");
        lastId = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("last_post_id", "");
        videoViewModel.params.maxId = maxId;
        if (videoViewModel.params.list != null) {
            defaultCount = videoViewModel.params.list.size();
        }
        currentPos = videoViewModel.params.pos;
        groupId = videoViewModel.params.groupId;
    }

    /**
     * Setup order matters here. The refresh layout and player are built first, then the adapter
     * over params.list, then the pager callback and click handlers. Only after that is data
     * requested or playback started.
     */
    @Override
    protected void afterInitView() {
        super.initData();
        viewBinding.smartRefreshLayout.setEnableRefresh(true);
        viewBinding.smartRefreshLayout.setEnableLoadMore(true);
        viewBinding.smartRefreshLayout.setEnableScrollContentWhenLoaded(false);//是否在加载完成时滚动列表显示新的内容
        viewBinding.smartRefreshLayout.setEnableHeaderTranslationContent(false);//是否下拉Header的时候向下平移列表或者内容
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Header movement toggles the menu through HideMenuEvent.
        viewBinding.smartRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                // An offset of 10 px or less counts as the header being closed, so the menu is
                // shown. Any larger pull hides it.
                if (offset <= 10) {
                    EventBus.getDefault().post(new HideMenuEvent(false));
                } else {
                    EventBus.getDefault().post(new HideMenuEvent(true));

                }
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                // After a refresh finishes, the menu comes back 500 ms later, once the header has
                // had time to slide away.
                viewBinding.smartRefreshLayout.postDelayed(() -> {
                    EventBus.getDefault().post(new HideMenuEvent(false));
                }, 500);

            }

        });
        // Keeps five pages on each side attached, so the holders of neighbour pages can be found
        // in mViewPagerImpl.
        viewBinding.viewPager.setOffscreenPageLimit(5);
        // These calls create the one player shared by all pages; startPlay moves it into the
        // selected page, and it loops the current clip.
        viewBinding.viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mVideoView = new VideoView(activity);
        mController = new TikTokController(activity);
        prepareView = new SvideoPrepareView(getActivity());
        prepareView.setClickStart();//点击屏幕开始播放
        mController.addControlComponent(prepareView);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mVideoView.setVideoController(mController);
        mVideoView.setLooping(true);
        ViewUtils.setBackground(activity, viewBinding.tvSendComment, 0, R.color.color_222226, R.color.color_222226, getResources().getDimensionPixelSize(R.dimen.qb_px_17), 0);
        // The adapter is built over params.list itself, so later writes through mAdapter.getData()
        // and params.list refer to the same list until a refresh replaces it.
        mAdapter = new TikTokShortVideoAdapter(activity, R.layout.item_tiktok_video, videoViewModel.params.list);
        viewBinding.viewPager.setAdapter(mAdapter);
        // Opens on params.pos without animation. The onPageSelected guard against currentPos keeps
        // this initial page from being started twice, because playFirstVideo starts it.
        viewBinding.viewPager.setCurrentItem(currentPos, false);
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // mCurItem is the page index at the moment a drag begins. mIsReverseScroll records
            // whether the drag heads toward lower indexes, and both are passed to the preload
            // manager.
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // While moving forward, the reported position stays equal to mCurItem, so the flag
                // is only recomputed for a backward move. Example: dragging from page 3 back to 2
                // reports position 2, so the flag becomes true.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The statistics call must run before startPlay, because startPlay overwrites
                // currentPos. Otherwise the time would be charged to the new page.
                if (position == currentPos) return;
                videoStatistics();
                getLikeState(mAdapter.getData().get(position), position);
                // Posting defers the start until the pager has settled, so startPlay can find the
                // new page's holder among the attached children.
                viewBinding.viewPager.post(() -> startPlay(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == SCROLL_STATE_DRAGGING) {
                    mCurItem = viewBinding.viewPager.getCurrentItem();
                }
                // Preloading runs only while the pager is idle and is paused during drags and
                // settling.
                if (state == ViewPager2.SCROLL_STATE_IDLE) { //滚动暂停时预加载
                    mPreloadManager.resumePreload(currentPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(currentPos, mIsReverseScroll);
                }
            }
        });

        // ViewPager2 keeps its pages in an internal RecyclerView as the first child. startPlay scans
        // that view's attached children; the result callbacks ask it for their position's holder.
        mViewPagerImpl = (RecyclerView) viewBinding.viewPager.getChildAt(0);
        // Blocks focus from moving into the page views.
        mViewPagerImpl.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // The clicked item is stored in currentBlogWorks before dispatch. Like, collect and follow
        // responses later come back through likeResult, collectResult and followResult, which act
        // on currentPos.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            currentBlogWorks = mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tvRetract:
                    retract(position);
                    break;
                case R.id.ivUserAvatar:
                case R.id.tvBlogUser:
                    openBlogHomePage(currentBlogWorks.userId);
                    break;
                case R.id.llLike:
                    // Sends the inverse of the current liked flag. The local flag and icon change
                    // only when likeResult reports success.
                    mPresenter.like(videoViewModel.params.isMp, !currentBlogWorks.isLiked, false, currentBlogWorks.postId, currentBlogWorks.trackId);
                    break;
                case R.id.llComment:
                case R.id.tvSendComment:
                    if (!currentBlogWorks.enableComment) {
                        CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                        return;
                    }
                    showCommentDialog(position);
                    break;
                case R.id.llShare:
                    ShareParams shareParams = new ShareParams.Builder()
                            .shareUrl(currentBlogWorks.shareLink)
                            .isMp(currentBlogWorks.mp)
                            .hasReportBtn(true)
                            .noFontSet(true)
                            .desc(currentBlogWorks.summary)
                            .contentType(currentBlogWorks.contentType)
                            .title(currentBlogWorks.title)
                            .type(5)
                            .thumb(currentBlogWorks.webpThumb)
                            .id(currentBlogWorks.postId)
                            .trackId(currentBlogWorks.trackId)
                            .build();
                    ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
                    break;
                case R.id.tvFollow:
                    if (!AccountUtils.isLogin(activity)) {
                        mPresenter.login();
                        return;
                    }
                    // uFollow is 1 when the author is already followed and 0 otherwise.
                    int uFollow = currentBlogWorks.isFollowed ? 1 : 0;
                    mPresenter.follow(uFollow, currentBlogWorks.userId);
                    break;
                case R.id.llCollect:
                    if (!AccountUtils.isLogin(activity)) {
                        mPresenter.login();
                        return;
                    }
                    mPresenter.collect(videoViewModel.params.isMp, !currentBlogWorks.isCollect, currentBlogWorks.postId, currentBlogWorks.trackId);
                    break;
            }
        });
        // With no ViewModel params, no data is requested and the remaining listeners are not
        // installed.
        if (videoViewModel == null || videoViewModel.params == null) return;
        viewBinding.loadingView.setBackgroundColor(Color.TRANSPARENT);
        // A null dataType means a single post opened by id. Pull refresh is disabled and its
        // detail is fetched through the presenter. Otherwise the existing list is played, or
        // fetched if it is empty.
        if (videoViewModel.params.dataType == null) {
            viewBinding.loadingView.setLoadingLayout();
            viewBinding.smartRefreshLayout.setEnableRefresh(false);
            viewBinding.smartRefreshLayout.setEnableLoadMore(true);
            mPresenter.getVideoDetail(videoViewModel.params.isMp, videoViewModel.params.blogId);
        } else {
            viewBinding.loadingView.setLoadSuccessLayout();
            preparePlay();
            toCommentReply();
        }
        // Tapping the send bar goes through the same login and enable checks as the comment
        // handler.
        viewBinding.tvSendComment.setOnClickListener(view -> startCommentReplyActivity());

        ((FrameLayout.LayoutParams) viewBinding.rlTitle.getLayoutParams()).topMargin = StatusBarHelper.getStatusBarHeight(activity);
        // With one item there is nothing to swipe to, so the linked next media opens instead. On
        // the last page a toast is shown. Otherwise the animated move fires onPageSelected, which
        // starts the next video.
        viewBinding.ivNexts.setOnClickListener(v -> {
            if (mAdapter.getData().size() == 1) {
                openNextActivity();
                return;
            }
            if (currentPos + 1 == mAdapter.getData().size()) {
                CustomToastUtils.show(activity, R.string.have_bottom);
                return;
            }
            viewBinding.viewPager.setCurrentItem(currentPos + 1, true);
        });

        // Shares the item at currentPos, the page that is playing, instead of a clicked position.
        viewBinding.ivMoreWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlogWorksEntity item = mAdapter.getItem(currentPos);
                ShareParams shareParams = new ShareParams.Builder()
                        .shareUrl(item.shareLink)
                        .isMp(item.mp)
                        .hasReportBtn(true)
                        .noFontSet(true)
                        .contentType(item.contentType)
                        .title(item.title)
                        .type(5)
                        .thumb(item.thumb)
                        .id(item.postId)
                        .trackId(item.trackId)
                        .build();
                ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
            }
        });
        EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
    }


    /**
     * Does nothing when the current item or its nextPubMedia is null. nextPubMedia is also copied
     * in from the detail answer in getLikeState.
     */
    public void openNextActivity() {
        if (mAdapter.getItem(currentPos) != null && mAdapter.getItem(currentPos).nextPubMedia != null) {
            DetailParams detailParams = new DetailParams();
            detailParams.url = mAdapter.getItem(currentPos).nextPubMedia.url;
            detailParams.contentType = mAdapter.getItem(currentPos).nextPubMedia.contentType;
            detailParams.postId = mAdapter.getItem(currentPos).nextPubMedia.postId;
            detailParams.isMp = mAdapter.getItem(currentPos).mp;
            openDetail(detailParams);
        }

    }

    /**
     * Both contentType and postId being null is treated as having no next page. The toast is shown
     * and any load-more spinner is closed.
     */
    private void openDetail(DetailParams detailParams) {
        //这里添加判断是否为具体页面，如不是跳转到文章终页并提示当前已是最后一页
        if (detailParams.contentType == null && detailParams.postId == null) {
            CustomToastUtils.show(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
            return;
        }
        // Marks the post as read under its id plus "isRed" and announces it with ReadEvent before
        // leaving.
        SharedPreferencesHelper.getInstance(activity).saveKey(detailParams.postId + "isRed", true);
        EventBus.getDefault().post(new ReadEvent(detailParams.postId));
        // For an audio album, cposition -1 is passed on to the detail screen.
        if ("audio_album".equals(detailParams.contentType)) {
            detailParams.cposition = -1;
        }
        ActivityUtils.startDetailActivity(activity, new Intent(), detailParams);
        close();
    }

    /**
     * Finishes the hosting activity with no enter animation and a slide-out exit.
     */
    private void close() {
        activity.overridePendingTransition(0, R.anim.slide_top_go_gone);
        activity.finish();
    }

    /**
     * Runs for each page that startPlay starts, so the bar follows the status of the visible post.
     */
    private void setStatusStyle(int position) {
        BlogWorksEntity item = mAdapter.getItem(position);
        // Statuses 10 and 0, and 13 and 2, all hide the send-comment bar. Any other status shows
        // it again.
        if (BLOG_STATUS_TO_BE_REVIEWED == item.status || item.status == 0) {
            viewBinding.tvSendComment.setVisibility(View.GONE);
        } else if (BLOG_STATUS_REVIEW_REJECTION == item.status || 2 == item.status) {
            viewBinding.tvSendComment.setVisibility(View.GONE);
        } else {
            viewBinding.tvSendComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the interval for the item at currentPos and nothing when the list is empty or
     * currentPos is past its end. currentTime is then restarted so the same span is never reported
     * twice.
     */
    private void videoStatistics() {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() != 0) {
            if (currentPos < mAdapter.getData().size()) {
                // Integer division drops partial seconds. Example: 12,900 ms since currentTime
                // gives 12.
                long durationSeconds = (System.currentTimeMillis() - currentTime) / 1000;
                BlogWorksEntity blogWorksEntity = mAdapter.getData().get(currentPos);
                if (!StringUtils.isEmpty(blogWorksEntity.trackId)) {
                    // The fraction is the playback position over the clip duration, both from the
                    // VideoView. With a zero duration, float division yields NaN or infinity
                    // instead of throwing.
                    float durationProportion = (float) mVideoView.getCurrentPosition() / (float) mVideoView.getDuration();
                    StatisticalUtils.getInstance().StatisticalTJReadDurationAndPercent(activity, blogWorksEntity.trackId, durationSeconds, durationProportion);
                }
                DetailRequest.getInstance(activity.getApplicationContext()).videoStatistics(true, durationSeconds, blogWorksEntity.postId, null);
                currentTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Works on the item at currentPos. A closed comment section shows a toast and stops, and a
     * visitor who is not logged in is sent to one-click login instead of the reply screen.
     */
    private void startCommentReplyActivity() {
        if (currentPos >= mAdapter.getItemCount()) {
            return;
        }
        currentBlogWorks = mAdapter.getItem(currentPos);
        if (!currentBlogWorks.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        Intent intent = new Intent(getActivity(), ReplyCommentActivity.class);

        CommentEntity commentEntity = new CommentEntity();
        commentEntity.contentId = currentBlogWorks.postId;
        commentEntity.trackId = currentBlogWorks.trackId;
        commentEntity.isMp = videoViewModel.params.isMp;
        commentEntity.commentType = 0;
        intent.putExtra("CommentEntity", commentEntity);
        AnimationUtil.setActivityAnimation(getActivity(), intent, 7);
    }

    /**
     * The dialog is tagged with the position, and its sheet-state callbacks shrink the video to
     * keep it visible above the sheet.
     */
    private void showCommentDialog(int position) {
        BlogWorksEntity item = mAdapter.getItem(position);
        CommentDialog recommendCommentDialog = new CommentDialog(item.postId, currentBlogWorks.trackId, item.enableComment, videoViewModel.params.isMp);
        recommendCommentDialog.show(getChildFragmentManager(), "" + position);
        recommendCommentDialog.setBehaviorChanged(new IBehaviorChanged() {
            @Override
            public void changedState(View bottomSheet, int state) {
                float x = ScreenUtils.getScreenWidth(activity);
                float y = ScreenUtils.getScreenHeight(activity);
                // When expanded, the video is scaled by the dimension over the screen height
                // around the top centre. Example: 600 px over 2400 px gives 0.25.
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    float height = getResources().getDimensionPixelSize(R.dimen.qb_px_228);
                    mVideoView.setScaleX(height / y);
                    mVideoView.setScaleY(height / y);
                    mVideoView.setPivotX(x / 2);
                    mVideoView.setPivotY(0);
                } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    mVideoView.setScaleX(1);
                    mVideoView.setScaleY(1);
                    mVideoView.setPivotX(0);
                    mVideoView.setPivotY(0);
                }
            }

            @Override
            public void changedOffset(View bottomSheet, float slideOffset) {
                startAnimator(bottomSheet);
            }
        });
    }

    /**
     * Called on every slide offset. The scale is the sheet's top edge plus the dimension, over the
     * screen height. Example: top at 1200, dimension 600 and screen 2400 give 0.75, shrinking
     * toward the top centre.
     */
    private void startAnimator(View bottomSheet) {
        float x = ScreenUtils.getScreenWidth(activity);
        float y = ScreenUtils.getScreenHeight(activity);
        // The scale follows the sheet's live Y, so it keeps pace while the user drags.
        float valance = bottomSheet.getY() + getResources().getDimensionPixelSize(R.dimen.qb_px_228);
        mVideoView.setScaleX(valance / y);
        mVideoView.setScaleY(valance / y);
        mVideoView.setPivotX(x / 2);
        mVideoView.setPivotY(0);
    }

    /**
     * Toggles the description of one page between collapsed and fully expanded, choosing the
     * direction from the toggle's current text.
     */
    private void retract(int position) {
        //收起展开
        BlogWorksEntity blogWorksEntity = mAdapter.getItem(position);
        // Builds the full text from the brief, then firstApprover and finalApprover. Each approver
        // goes on a new line only when some text already precedes it.
        String detailContent = blogWorksEntity.brief;
        if (!TextUtils.isEmpty(blogWorksEntity.firstApprover)) {
            if (!TextUtils.isEmpty(detailContent)) {
                detailContent += "\n" + blogWorksEntity.firstApprover;
            } else {
                detailContent += blogWorksEntity.firstApprover;
            }
        }
        if (!TextUtils.isEmpty(blogWorksEntity.finalApprover)) {
            if (!TextUtils.isEmpty(detailContent)) {
                detailContent += "\n" + blogWorksEntity.finalApprover;
            } else {
                detailContent += blogWorksEntity.finalApprover;
            }
        }
        // Both views are looked up through the adapter for that position and must be attached.
        TextView tvDesc = (TextView) mAdapter.getViewByPosition(position, R.id.tvDesc);
        TextView tvRetract = (TextView) mAdapter.getViewByPosition(position, R.id.tvRetract);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvRetract.getLayoutParams();
        // A hidden toggle means the text fits, so nothing changes. When the toggle reads the
        // "open" string, the text expands and the toggle moves below the description; otherwise
        // the text collapses and the toggle sits at its bottom end.
        if (tvRetract.getVisibility() == View.VISIBLE) {
            if (getString(R.string.open).equals(tvRetract.getText())) {
                UnfoldTextViewHelper.getInstance(activity).setSpan(tvDesc, blogWorksEntity.title, blogWorksEntity.title + detailContent);
                tvRetract.setText(R.string.pack_up);
                params.addRule(RelativeLayout.BELOW, R.id.tvDesc);
                params.addRule(RelativeLayout.ALIGN_END, R.id.tvDesc);
                // In RelativeLayout an anchor of 0 clears that rule, so the two placements never
                // both apply.
                params.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            } else {
                UnfoldTextViewHelper.getInstance(activity).getRetractContent(tvDesc, blogWorksEntity.title, detailContent);
                tvRetract.setText(R.string.open);
                params.addRule(RelativeLayout.ALIGN_END, R.id.tvDesc);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tvDesc);
                params.addRule(RelativeLayout.BELOW, 0);
            }
        }
    }

    /**
     * Opens the author's home page with userId.
     */
    private void openBlogHomePage(String userId) {
        Activity preActivity = ActivityStackManager.getInstance().getPreActivity();
        // If the previous activity is already a personal home page, finishing returns to it
        // instead of stacking another, and userId is not used.
        if (preActivity != null && preActivity instanceof PersonalHomePageActivity) {
            activity.finish();
        } else {
            ActivityUtils.startBlogHomePageActivity(activity, new Intent(), userId);
        }
    }

    /**
     * With no list, shows loading and asks the presenter for one; the answer arrives in
     * getVideoListResult.
     */
    protected void preparePlay() {
        if (videoViewModel.params == null || videoViewModel.params.list == null || videoViewModel.params.list.size() == 0) {
            isLoading = true;
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getVideoList(videoViewModel.params);
        } else {
            // currentBlogWorks is seeded with the first item, while playback starts at currentPos.
            currentBlogWorks = videoViewModel.params.list.get(0);
            playFirstVideo();
        }
    }

    /**
     * Waits for the next global layout so page holders exist. The listener removes itself, so it
     * runs once per call.
     */
    protected void playFirstVideo() {
        viewBinding.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The first page's like state and detail are asked for once its holder exists, so
                // their answers find the page. currentPos comes from params.pos and must be a
                // valid index into the list.
                getLikeState(mAdapter.getItem(currentPos), currentPos);
                if (!isPaused) {
                    startPlay(currentPos);
                }
                viewBinding.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Starts the video for one page by moving the shared player into that page. If no attached
     * child carries a holder for the position, nothing plays and currentPos stays unchanged.
     */
    private void startPlay(int position) {
        setStatusStyle(position);
        MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV, mAdapter.getItem(position).userId, mAdapter.getItem(position).postId);
        if (mAdapter.getData() != null && !StringUtils.isEmpty(mAdapter.getData().get(position).trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_VIEW, mAdapter.getData().get(position).trackId);
        }
        //释放之前
        for (int i = 0; i < mViewPagerImpl.getChildCount(); i++) {
            // Each attached child's tag is cast to TikTokHolder, so every page view must carry
            // one.
            TikTokShortVideoAdapter.TikTokHolder tikTokHolder = (TikTokShortVideoAdapter.TikTokHolder) mViewPagerImpl.getChildAt(i).getTag();
            if (tikTokHolder.position == position) {
                mVideoView.release();
                // The player must be released and detached from its old page before it can be
                // added to another container.
                Utils.removeViewFormParent(mVideoView);
                BlogWorksEntity blogWorksEntity = mAdapter.getData().get(position);
                lastId = blogWorksEntity.order;
                SharedPreferencesHelper.getInstance(activity).saveKey("last_post_id", lastId);
                // The URL goes through the preload manager only when payLoad is set; otherwise an
                // empty URL is given to the player.
                String playUrl = blogWorksEntity.payLoad != null ? mPreloadManager.getPlayUrl(blogWorksEntity.videoUrl) : "";
                BlogRequest.getInstance(activity).videoTJ(blogWorksEntity.postId);
                mVideoView.setUrl(playUrl);
                prepareView.setThumbScaleType(ImageView.ScaleType.CENTER_CROP);
                prepareView.setThumb(blogWorksEntity.videoThumb);
                mController.addControlComponent(tikTokHolder.mTikTokView, true);
                // Index 0 puts the video beneath the page's other children, so the overlay views
                // stay on top.
                tikTokHolder.video_container.addView(mVideoView, 0);
                mVideoView.start();
                EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
                currentPos = position;
                // The mobile-data notice is shown once. The saved flag suppresses it on every
                // later start.
                if (!NetworkUtil.isWifi(activity) && !SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue("s_video_play_net_tip", false)) {
                    CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.currently_in_a_non_wifi));
                    SharedPreferencesHelper.getInstance(activity).saveKey("s_video_play_net_tip", true);
                }
                break;
            }
        }
    }

    /**
     * Sends two independent requests for one post: its like and collect state, and its detail.
     * Both mutate the same entity object, write it back into the lists, and repaint the page only
     * if its holder is attached.
     */
    private void getLikeState(BlogWorksEntity blogWorksEntity, int position) {
        JSONObject paramsJsonObject = new JSONObject();
        JSONArray contents = new JSONArray();
        JSONObject item = new JSONObject();
        item.put("content_type", blogWorksEntity.contentType);
        item.put("uid", blogWorksEntity.postId);
        contents.add(item);
        paramsJsonObject.put("contents", contents);
        // Media-platform posts use a different endpoint. A failure is ignored and the old flags
        // stay.
        CloudBlobRequest.getInstance().postJsonData(blogWorksEntity.mp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related", paramsJsonObject.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(String jsonString) {
                JSONObject jsonObject = JSON.parseObject(jsonString);
                if (jsonObject.getIntValue("code") == 0) {
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("contents");
                    // Only one content entry was sent, so only the first returned element is read.
                    UserRelated userRelated = UserRelated.createUserRelatedFromJson(jsonArray.getJSONObject(0));
                    blogWorksEntity.isLiked = userRelated.isLike;
                    blogWorksEntity.isCollect = userRelated.isCollect;
                    videoViewModel.params.list.set(position, blogWorksEntity);
                    // The holder shown for this position, if the pager has one attached.
                    TikTokShortVideoAdapter.TikTokHolder holder = (TikTokShortVideoAdapter.TikTokHolder) mViewPagerImpl.findViewHolderForAdapterPosition(position);
                    if (holder == null) return;
                    holder.ivLike.setImageResource(blogWorksEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like_white_solid);
                    holder.ivCollect.setImageResource(blogWorksEntity.isCollect ? R.mipmap.iv_collect_yellow : R.mipmap.iv_collect_white_solid);
                }
            }
        });
        // The detail answer fills in collect count, comment switch, next media, summary and
        // journalists. Any parse or view error is printed and dropped.
        BlogRequest.getInstance(activity).getBlogVideoDetail(blogWorksEntity.mp, blogWorksEntity.postId, s -> {
            try {
                JSONObject json = JSON.parseObject(s);
                if (json.getIntValue("code") == 0) {
                    JSONObject data = json.getJSONObject("data");
                    BlogWorksEntity entity = BlogWorksEntity.createBlogWorksEntityFromJson(data);
                    if (entity != null) {
                        blogWorksEntity.collectCount = entity.collectCount;
                        blogWorksEntity.enableComment = entity.enableComment;
                        blogWorksEntity.nextPubMedia = entity.nextPubMedia;
                        blogWorksEntity.summary = entity.summary;
                        blogWorksEntity.relateJournalists = entity.relateJournalists;

                        // Both lists are written because a load-more result replaces params.list
                        // with the adapter's list, while a refresh may leave them as separate
                        // objects.
                        mAdapter.getData().set(position, blogWorksEntity);
                        videoViewModel.params.list.set(position, blogWorksEntity);
                        TikTokShortVideoAdapter.TikTokHolder holder = (TikTokShortVideoAdapter.TikTokHolder) mViewPagerImpl.findViewHolderForAdapterPosition(position);
                        if (holder == null) return;
                        // A positive count is shown in friendlyPv form; zero or less shows the
                        // plain label.
                        holder.tvCollect.setText(blogWorksEntity.collectCount > 0 ? Common.friendlyPv(blogWorksEntity.collectCount) : getString(R.string.collect));
                        if (entity.enableComment) {
                            if (entity.commentCount > 0) {
                                holder.tvComment.setText(Common.friendlyPv(entity.commentCount));
                            } else {
                                holder.tvComment.setText(R.string.comment);
                            }
                        } else {
                            holder.tvComment.setText(R.string.comment);
                        }
                        if (entity.enableComment) {
                            holder.tvSendComment.setText(R.string.send_comment_atlas);
                        } else {
                            holder.tvSendComment.setText(R.string.comment_close);
                        }

                        // The journalist row is shown only when the list is non-empty.
                        if (entity.relateJournalists != null && entity.relateJournalists.size() != 0) {
                            holder.detailRelateJournalistsView.bindData(entity.relateJournalists);
                            holder.detailRelateJournalistsView.setVisibility(View.VISIBLE);
                        } else {
                            holder.detailRelateJournalistsView.setVisibility(View.GONE);
                        }
                        // A selfDeclaration of 1 shows the AI warning row; any other value hides
                        // it.
                        holder.llAiWarning.setVisibility(entity.selfDeclaration == 1 ? View.VISIBLE : View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Cancels pending preloads along with releasing the player, since both exist only after the
     * view was built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mPreloadManager.removeAllPreloadTask();
            mVideoView.release();
        }
    }

    /**
     * The viewing time is reported before pausing. isPaused is set only if the video was actually
     * playing.
     */
    @Override
    public void onStop() {
        super.onStop();
        videoStatistics();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            isPaused = true;
        }
    }

    /**
     * Only the timer restarts here, and the video is not resumed; onTabResumeFragment does that.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentTime = System.currentTimeMillis();
    }

    /**
     * Acts like onStop for tab switches, and also closes any open refresh header and shows the
     * menu again.
     */
    @Override
    public void onTabPauseFragment() {
        videoStatistics();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            isPaused = true;
        }
        if (viewBinding != null && viewBinding.smartRefreshLayout != null) {
            viewBinding.smartRefreshLayout.finishRefresh();
            EventBus.getDefault().post(new HideMenuEvent(false));
        }
    }

    /**
     * Resumes the player, restarts the timer and clears isPaused so a later playFirstVideo will
     * start playback.
     */
    @Override
    public void onTabResumeFragment() {
        if (mVideoView != null) {
            mVideoView.resume();
        }
        currentTime = System.currentTimeMillis();
        isPaused = false;
    }

    @Override
    public void showLoading() {

    }

    /**
     * Clears the request guard and ends both refresh and load-more indicators.
     */
    @Override
    public void hideLoading() {
        isLoading = false;
        viewBinding.smartRefreshLayout.finishLoadMore();
        viewBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    /**
     * Applies a list from the presenter. Code 10008 switches the loading view to the
     * content-deleted style and stops, and an empty list marks no more data.
     */
    @Override
    public void getVideoListResult(int code, List<BlogWorksEntity> list, int count) {
        if (code == 10008) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.CONTENT_DELETE);
            return;
        }
        if (list == null || list.size() == 0) {
            viewBinding.smartRefreshLayout.setNoMoreData(true);
            return;
        }
        // For recommend and news lists, the first item's order becomes the maxId sent by the next
        // refresh.
        if (videoViewModel.params.dataType == DataType.RECOMMEND_BLOG || videoViewModel.params.dataType == DataType.NEWS_LIST) {
            maxId = list.get(0).order;
        }
        // Replaces the data and restarts at page 0 when there is no data yet or this was a
        // refresh. Playback then waits for layout through playFirstVideo.
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0 || isDropDown) {
            currentPos = 0;
            viewBinding.loadingView.setLoadSuccessLayout();
            mAdapter.setList(list);
            videoViewModel.params.list = list;
            viewBinding.viewPager.setCurrentItem(0, false);
            playFirstVideo();
        } else {
            // Appending keeps the current page. params.list then points at the adapter's own list,
            // so both stay in step.
            mAdapter.addData(list);
            videoViewModel.params.list = mAdapter.getData();
        }

        setHasMoreData(count);

        // A pending request to open the comment screen is handled once data is present.
        toCommentReply();

        try {
            // pageNo advances after every non-empty result, replacing or appending.
            videoViewModel.params.pageNo = videoViewModel.params.pageNo + 1;
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears the one-shot flag before opening, so the comment screen opens at most once per
     * request.
     */
    private void toCommentReply() {
        if (videoViewModel.positionToComment) {
            videoViewModel.positionToComment = false;
            startCommentReplyActivity();
        }
    }

    @Override
    public void getNewsListResult(MenuNewsEntity menuNewsEntity) {

    }

    /**
     * Only news and recommend lists are checked. No more data is set once the items beyond
     * defaultCount reach the server's count.
     */
    private void setHasMoreData(int count) {
        if (videoViewModel != null && videoViewModel.params != null && videoViewModel.params.list != null) {
            if (videoViewModel.params.dataType == DataType.NEWS_LIST || videoViewModel.params.dataType == DataType.RECOMMEND_BLOG) {
                // Example: 5 preset items and 25 in the adapter leave 20 new ones, which meets a
                // count of 20.
                if (mAdapter.getItemCount() - defaultCount >= count) {
                    viewBinding.smartRefreshLayout.setNoMoreData(true);
                }
            }
        }
    }

    /**
     * Acts on the item at currentPos, which is the page whose like button was tapped. Errors such
     * as a missing view are swallowed.
     */
    @Override
    public void likeResult(boolean isSuccess, TaskTip taskTip) {
        if (!isSuccess) return;
        try {
            BlogWorksEntity item = mAdapter.getItem(currentPos);
            if (item == null) {
                return;
            }
            boolean isLiked = item.isLiked;
            // The old value picks both the icon and the count direction below.
            item.isLiked = !isLiked;
            if (item.isLiked) {
                MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_LIKE, item.userId, item.postId);
            }
            ImageView ivLike = (ImageView) mAdapter.getViewByPosition(currentPos, R.id.ivLike);
            AnimationUtil.scale(ivLike);
            // Example: a post not yet liked with 0 likes becomes liked, shows the red icon and
            // text "1". Un-liking it again brings it to 0 and shows the label.
            ivLike.setImageResource(isLiked ? R.mipmap.iv_like_white_solid : R.mipmap.iv_like_red);
            TextView tvLike = (TextView) mAdapter.getViewByPosition(currentPos, R.id.tvLike);
            int likes = item.likeCount;
            // The count changes only locally, by exactly one per successful toggle.
            likes = isLiked ? likes - 1 : likes + 1;
            item.likeCount = likes;
            if (likes > 0) {
                tvLike.setText("" + likes);
            } else {
                tvLike.setText(R.string.like);
            }
            EventBus.getDefault().post(item);
        } catch (Exception ignored) {
        }
    }

    /**
     * Mirrors likeResult for collecting: flips the flag, picks the icon from the old value, and
     * moves the count by one. The changed entity is then posted on the EventBus.
     */
    @Override
    public void collectResult(boolean isSuccess, TaskTip taskTip) {
        if (!isSuccess) return;
        try {
            BlogWorksEntity item = mAdapter.getItem(currentPos);
            if (item == null) {
                return;
            }
            boolean isCollect = item.isCollect;
            item.isCollect = !isCollect;
            ImageView ivCollect = (ImageView) mAdapter.getViewByPosition(currentPos, R.id.ivCollect);
            ivCollect.setImageResource(isCollect ? R.mipmap.iv_collect_white_solid : R.mipmap.iv_collect_yellow);
            TextView tvCollect = (TextView) mAdapter.getViewByPosition(currentPos, R.id.tvCollect);
            int collect = item.collectCount;
            collect = isCollect ? collect - 1 : collect + 1;
            item.collectCount = collect;

            if (collect > 0) {
                tvCollect.setText("" + collect);
            } else {
                tvCollect.setText(R.string.collect);
            }
            EventBus.getDefault().post(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ignored while another request runs. Otherwise it sets replace mode, restarts at page 1, and
     * sends the last item's order with the stored maxId.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (isLoading) return;
        isDropDown = true;
        // pageNo is reset even when the request below is skipped.
        videoViewModel.params.pageNo = 1;
        try {
            if (mAdapter.getItemCount() == 0) {
                viewBinding.smartRefreshLayout.finishRefresh();
                return;
            }
            // The last loaded item's order becomes lastId in the request.
            BlogWorksEntity item = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (videoViewModel.params != null) {
                videoViewModel.params.lastId = item.order;
                videoViewModel.params.maxId = maxId;
            }

            mPresenter.getVideoList(videoViewModel.params);
            // The guard is set only after the request call, and getVideoListResult then replaces
            // the list.
            isLoading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored while loading. With a single item there is no list to extend, so it opens the next
     * media instead.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (isLoading) return;
        if (mAdapter.getData().size() == 1) {
            openNextActivity();
            return;
        }
        // Append mode must be set before the request, so the result is added after the existing
        // pages.
        isDropDown = false;
        isLoading = true;
        requestLoadMore();
    }

    /**
     * Fetches the next page of the navigation group directly. Without a groupId it ends loading
     * and marks no more data.
     */
    private void requestLoadMore() {
        if (StringUtils.isEmpty(groupId)) {
            hideLoading();
            viewBinding.smartRefreshLayout.setNoMoreData(true);
            return;
        }

        // The current item count is the page offset. Example: 25 loaded items request from offset
        // 25, 20 at a time.
        int offset = mAdapter.getData().size();

        Params params = new Params();
        params.put("gid", groupId);
        params.put("group_type", "nav");
        params.put("page_offset", offset);
        params.put("pagesize", 20);
        CloudBlobRequest.getInstance().getData("/peony/v1/content", params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onFailure(String s) {
                hideLoading();
            }

            @Override
            public void onSuccess(String jsonString) {
                try {
                    JSONObject json = JSON.parseObject(jsonString);
                    if (json.getIntValue("code") == 0) {
                        hideLoading();
                        JSONObject jsonObject = json.getJSONObject("data");
                        MenuNewsEntity menuNewsEntity = MenuNewsEntity.createMenuNewsEntityFromJson(jsonObject);
                        if (menuNewsEntity.posts != null && menuNewsEntity.posts.size() > 0) {
                            List<BlogWorksEntity> blogWorksEntities = VideoParams.newsItemList2blogWorkList(menuNewsEntity.posts);
                            // New posts are converted and appended. params.list is then pointed at
                            // the adapter's list and defaultCount becomes the new total.
                            mAdapter.addData(blogWorksEntities);
                            videoViewModel.params.list = mAdapter.getData();
                            if (videoViewModel.params.list != null) {
                                defaultCount = videoViewModel.params.list.size();
                            }
                            mAdapter.notifyDataSetChanged();
                            // If the screen was opened on the last item before this page, it moves
                            // to the first new item, which starts through onPageSelected. Example:
                            // pos 4 with offset 5 moves to page 5.
                            if (videoViewModel.params.pos == offset - 1) {
                                viewBinding.viewPager.setCurrentItem(offset, false);
                            }
                        } else {
                            viewBinding.smartRefreshLayout.setNoMoreData(true);
                        }
                    } else {
                        hideLoading();
                        viewBinding.smartRefreshLayout.setNoMoreData(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stops event delivery before the fragment loses its activity and saves the last started
     * post's order.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        SharedPreferencesHelper.getInstance(activity).saveKey("last_post_id", lastId);
    }

    /**
     * A refresh request triggers autoRefresh, which reaches onRefresh and so respects the loading
     * guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshRecommendVideoEvent refreshShortVideoEvent) {
        if (refreshShortVideoEvent == null) {
            return;
        }
        if (refreshShortVideoEvent.refresh) {
            viewBinding.smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Pauses a playing video and sets isPaused, like a tab pause but without reporting time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SVideoListPauseEvent sVideoListPauseEvent) {
        if (sVideoListPauseEvent == null) {
            return;
        }
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            isPaused = true;
        }
    }

    /**
     * The same author can appear on several pages, so every matching item gets the new follow
     * state. Only attached pages have their button relabelled; others show it when bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttentionEvent attentionEvent) {
        if (attentionEvent != null && mAdapter != null) {
            List<BlogWorksEntity> data = mAdapter.getData();
            if (data != null && data.size() != 0) {
                for (int i = 0; i < data.size(); i++) {
                    BlogWorksEntity blogWorksEntity = data.get(i);
                    // Items without a userId are skipped.
                    if (blogWorksEntity.userId != null && blogWorksEntity.userId.equals(attentionEvent.id)) {
                        blogWorksEntity.isFollowed = attentionEvent.isFollow;
                        TextView tvFollow = (TextView) mAdapter.getViewByPosition(i, R.id.tvFollow);
                        if (tvFollow == null) continue;
                        tvFollow.setClickable(true);
                        if (attentionEvent.isFollow) {
                            tvFollow.setText(R.string.followed);
                        } else {
                            tvFollow.setText(R.string.attention);
                        }
                    }
                }
            }
        }

    }

    /**
     * Updates the follow button of the page at currentPos after a follow call succeeds.
     */
    @Override
    public void followResult(int status, boolean isSuccess, String msg) {
        //0,accept 请求被接受，关注操作
        //1, cancel 取消请求，取消关注操作
        if (!isSuccess) return;
        TextView tvFollow = (TextView) mAdapter.getViewByPosition(currentPos, R.id.tvFollow);
        // Status 1 restores the follow label and confirms the cancellation with a toast. Any other
        // status shows the followed label.
        if (status == 1) {
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setText(R.string.attention);
            CustomToastUtils.showCenterScreen(activity, getString(R.string.cancel_follow_success));
        } else {
            tvFollow.setText(R.string.followed);
        }
    }
}
