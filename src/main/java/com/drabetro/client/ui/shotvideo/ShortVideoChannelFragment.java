/*
 * Shows a vertically paged, full-screen short-video feed and plays whichever page is selected. The
 * presenter fetches pages of news items into getNewsListResult. The first page builds the
 * activity-scoped VideoViewModel params, one shared VideoView with its controller, the adapter and
 * the page-change callback; later pages are appended. On every page selection the fragment reports
 * watch statistics, refreshes that item's like, collect and detail data, and moves the single
 * player into the new page. EventBus events and tab callbacks pause, refresh or sync follow state.
 * initData must run before afterInitView. mVideoView, mAdapter and videoViewModel stay null until
 * the first page arrives.
 */
package com.drabetro.client.ui.shotvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.data.viewmodel.VideoViewModel;
import com.drabetro.client.databinding.FragmentShortVideoBinding;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.HideMenuEvent;
import com.drabetro.client.event.RefreshPauseVideoEvent;
import com.drabetro.client.event.RefreshRecommendVideoEvent;
import com.drabetro.client.event.SVideoChannelSecondSubEvent;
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
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Acts as both the MVP view callback target for ShortVideoPresenter and the pull-to-refresh and
 * load-more listener of the SmartRefreshLayout.
 */
public class ShortVideoChannelFragment extends BaseMvpFragment<FragmentShortVideoBinding, ShortVideoContract.IShortViewPresenter> implements ShortVideoContract.IShortVideoView, OnRefreshLoadMoreListener {

    /**
     * Item the user last acted on; reassigned by preparePlay, the child click listener and
     * startCommentReplyActivity before being read.
     */
    private BlogWorksEntity currentBlogWorks;


    /**
     * Created only when the first news page arrives, so any path that can run earlier must check
     * it for null.
     */
    protected TikTokShortVideoAdapter mAdapter;
    /**
     * Taken from the arguments and passed unchanged to every getNewsList request.
     */
    private String postId;
    /**
     * Optional argument; supplies isMp and the trackId reported as a click each time the tab
     * resumes.
     */
    private MenuEntity menuEntity;
    /**
     * One player instance that startPlay detaches and reattaches into whichever page is playing;
     * replaced each time a first page is loaded.
     */
    protected VideoView mVideoView;
    /**
     * The RecyclerView inside the ViewPager2, searched for attached page holders by startPlay and
     * getLikeState.
     */
    protected RecyclerView mViewPagerImpl;
    /**
     * Holds prepareView permanently, plus the TikTokView of whichever page startPlay last
     * attached.
     */
    private TikTokController mController;
    /**
     * Adapter position of the page whose video was last started; onPageSelected compares against
     * it to ignore re-selection of the same page.
     */
    protected int currentPos;
    /**
     * Supplies cached play URLs and has its preloading paused during scrolls and resumed when
     * paging settles.
     */
    private PreloadManager mPreloadManager;
    /**
     * Start of the current watch interval in milliseconds; videoStatistics measures from it and
     * resets it, as do onResume and onTabResumeFragment.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * Activity-scoped, so other fragments of the same activity see the same params; null until the
     * first news page is handled.
     */
    private VideoViewModel videoViewModel;
    /**
     * Kept so that loading a new first page can unregister the previous callback; without that,
     * two callbacks would each start playback on one page change.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * 是否为下拉刷新
     */
    private boolean isDropDown = true;
    /**
     * 分页的数字  滑动初始值位1，页码
     */
    private int pageNo = 1;
    /**
     * 分页条数的参数
     */
    private int pageSize = 20;

    /**
     * 防止重复加载
     */
    private boolean isLoading;
    /**
     * Set by every pause path and cleared only in onTabResumeFragment; playFirstVideo will not
     * autostart while it is true.
     */
    private boolean isPaused;
    /**
     * Read from the "max_post_id" preference on a first page, overwritten with the first item's
     * order by recommend and news-list video results, and copied into params on refresh.
     */
    private String maxId;
    /**
     * Order value of the item whose playback last started; saved to "last_post_id" on every start
     * and again in onDetach.
     */
    private String lastId;
    /**
     * Size of the shared list after the most recent news page; setHasMoreData subtracts it from
     * the adapter count.
     */
    private int defaultCount;
    /**
     * 從首頁進入
     */
    private boolean isFromMainFragment;
    /**
     * 進入自媒體
     */
    private boolean isMp;

    /**
     * 從首頁更多頻道进来的
     */
    private boolean isFormDetailMoreChannel;
    /**
     * Cover and start component added to the controller once; startPlay swaps its thumbnail for
     * each item.
     */
    private SvideoPrepareView prepareView;

    /**
     * Same value as ViewPager2.SCROLL_STATE_DRAGGING, compared against the scroll state in the
     * page callback.
     */
    public static final int SCROLL_STATE_DRAGGING = 1;
    /**
     * True from onTabPauseFragment until onTabResumeFragment; the player state listener uses it to
     * re-pause a video that starts or buffers while the tab is hidden.
     */
    boolean isTabPause = false;
    /**
     * Called by the base class; the presenter is built from the hosting activity.
     */
    @Override
    protected ShortVideoContract.IShortViewPresenter createPresenter() {
        return new ShortVideoPresenter(activity);
    }


    /**
     * Registers with EventBus here and unregisters in onDetach, and reads the launch arguments;
     * without arguments every flag keeps its default and postId stays null.
     */
    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        mPreloadManager = PreloadManager.getInstance(activity);

        if (getArguments() != null) {
            this.postId = getArguments().getString("postId");
            this.menuEntity = (MenuEntity) getArguments().getSerializable("menuEntity");
            this.isFromMainFragment = getArguments().getBoolean("isFromMainFragment");
            this.isFormDetailMoreChannel = getArguments().getBoolean("isFormDetailMoreChannel");
            // isMp follows the menu entry; it falls back to false when no menu entity was passed.
            if (menuEntity != null && menuEntity.isMp) {
                this.isMp = true;
            } else {
                this.isMp = false;
            }
        }
    }

    /**
     * Requests the first news page with pageNo 1 and wires the refresh layout; the fetched data
     * arrives in getNewsListResult.
     */
    @Override
    protected void afterInitView() {
        super.initData();

        mPresenter.getNewsList(false, isMp, postId, pageNo, pageSize);
        viewBinding.smartRefreshLayout.setEnableRefresh(true);
        viewBinding.smartRefreshLayout.setEnableLoadMore(true);//启用上拉加载功能
        viewBinding.smartRefreshLayout.setEnableScrollContentWhenLoaded(false);
        viewBinding.smartRefreshLayout.setEnableHeaderTranslationContent(false);
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Hides or shows the menu elsewhere in step with the pull-down header, using
        // HideMenuEvent.
        viewBinding.smartRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                // A header offset of 10 pixels or less counts as not pulled, so tiny drags do not
                // hide the menu; beyond that HideMenuEvent(true) is posted on each move.
                if (offset <= 10) {
                    EventBus.getDefault().post(new HideMenuEvent(false));
                } else {
                    EventBus.getDefault().post(new HideMenuEvent(true));
                }
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                // Waits 500 ms after the header finishes before posting HideMenuEvent(false), so
                // the menu reappears once the header has retracted.
                viewBinding.smartRefreshLayout.postDelayed(() -> {
                    EventBus.getDefault().post(new HideMenuEvent(false));
                }, 500);

            }
        });

        // Bottom padding is added only when the feed is embedded in the main fragment.
        viewBinding.llLayout.setPadding(0, 0, 0, true == isFromMainFragment ? getResources().getDimensionPixelSize(R.dimen.qb_px_18) : 0);
        EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
    }

    /**
     * 下一篇
     */
    public void openNextActivity() {
        // Used when the feed holds a single item; does nothing unless the current item carries
        // nextPubMedia, whose url, type and id become the detail parameters while isMp comes from
        // the current item.
        if (mAdapter.getItem(currentPos) != null && mAdapter.getItem(currentPos).nextPubMedia != null) {
            DetailParams params = new DetailParams();
            params.url = mAdapter.getItem(currentPos).nextPubMedia.url;
            params.contentType = mAdapter.getItem(currentPos).nextPubMedia.contentType;
            params.postId = mAdapter.getItem(currentPos).nextPubMedia.postId;
            params.isMp = mAdapter.getItem(currentPos).mp;
            openDetail(params);
        }
    }

    /**
     * 打开详情
     *
     * @param params
     */
    private void openDetail(DetailParams params) {

        // With neither a type nor an id there is nothing to open, so the user is told this is the
        // last item; the load-more spinner is stopped because onLoadMore may be the caller.
        if (null == params.contentType && null == params.postId) {
            CustomToastUtils.show(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
            return;
        }

        //如果是音频专辑，cposition 设为 -1
        if ("audio_album".equals(params.contentType)) {
            // For an audio album, cposition is set to -1 as the existing comment states.
            params.cposition = -1;
        }
        Intent intent = new Intent();
        ActivityUtils.startDetailActivity(activity, intent, params);
        // The current activity is finished after the detail screen is launched, so going back does
        // not return to this feed.
        close();
    }

    /**
     * 关闭页面跳转到动画
     */
    private void close() {
        // The transition must be set before finish so the exit uses the slide-out animation
        // instead of the default.
        activity.overridePendingTransition(0, R.anim.slide_top_go_gone);
        activity.finish();
    }

    /**
     * 短视频统计
     */
    private void videoStatistics() {
        // Reports nothing when there are no items or currentPos is outside the list.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0
                || currentPos >= mAdapter.getData().size()) {
            return;
        }
        // Elapsed milliseconds since the interval started, later sent as whole seconds; for
        // example 4500 ms becomes 4.
        long currentTime = System.currentTimeMillis() - this.currentTime;
        BlogWorksEntity blogWorksEntity = mAdapter.getData().get(currentPos);
        if (!StringUtils.isEmpty(blogWorksEntity.trackId)) {
            // Fraction of the video watched; position 15000 ms of a 60000 ms video gives 0.25.
            float percent = mVideoView.getCurrentPosition() / (float) mVideoView.getDuration();
            if (!StringUtils.isEmpty(blogWorksEntity.trackId)) {
                StatisticalUtils.getInstance().StatisticalTJReadDurationAndPercent(activity, blogWorksEntity.trackId, currentTime / 1000, percent);
            }
        }
        // The duration report is sent for every item, whether or not it has a trackId.
        DetailRequest.getInstance(activity.getApplicationContext()).videoStatistics(true, currentTime / 1000, blogWorksEntity.postId, null);
        // Starts a new interval so the next report counts only time after this one.
        this.currentTime = System.currentTimeMillis();
    }

    /**
     * Plays immediately when the shared params already hold items; otherwise it shows the loading
     * layout and asks the presenter for the video list, which returns through getVideoListResult.
     */
    protected void preparePlay() {
        if (videoViewModel.params != null && videoViewModel.params.list != null && videoViewModel.params.list.size() != 0) {
            currentBlogWorks = videoViewModel.params.list.get(0);
            playFirstVideo();
        } else {
            // Blocks refresh and load-more until hideLoading clears the flag.
            isLoading = true;
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.getVideoList(videoViewModel.params);
        }
    }

    /**
     * viewpager initialization
     */
    protected void playFirstVideo() {
        // Waits for the next layout pass so the pages are attached before startPlay searches the
        // RecyclerView children for the matching holder.
        viewBinding.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // When paused, no video is started here; playback then waits for a later page
                // selection.
                if (!isPaused) {
                    startPlay(currentPos);
                }
                // The listener removes itself so it runs for one layout pass only.
                viewBinding.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 开始播放
     *
     * @param position
     */
    private void startPlay(int position) {
        // Only attached children are searched; if none has the requested position, nothing plays
        // and currentPos stays as it was.
        int childCount = mViewPagerImpl.getChildCount();
        // The page-view analytics and the trackId view statistic are sent before the holder is
        // found, so they are reported even if no page matches.
        MatomoUtils.getInstance().MatomoTJ(activity,MatomoUtils.MATOMO_PV, mAdapter.getItem(position).userId,mAdapter.getItem(position).postId);
        if (mAdapter.getData() != null && !StringUtils.isEmpty(mAdapter.getData().get(position).trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_VIEW, mAdapter.getData().get(position).trackId);
        }
        for (int i = 0; i < childCount; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            TikTokShortVideoAdapter.TikTokHolder viewHolder = (TikTokShortVideoAdapter.TikTokHolder) itemView.getTag();
            // Each page's holder is stored as its view tag and carries the adapter position it is
            // bound to.
            if (viewHolder.position == position) {
                // The player is released and removed from its previous page first, because a view
                // can have only one parent.
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);

                BlogWorksEntity item = mAdapter.getData().get(position);
                // The order value of the started item is persisted at once as the last viewed
                // post.
                lastId = item.order;
                SharedPreferencesHelper.getInstance(activity).saveKey("last_post_id", lastId);
                // An item without payLoad gets an empty URL; otherwise the preload manager maps
                // videoUrl to the URL it serves.
                String playUrl = item.payLoad != null ? mPreloadManager.getPlayUrl(item.videoUrl) : "";
                BlogRequest.getInstance(activity).videoTJ(item.postId);
                mVideoView.setUrl(playUrl); //设置视频地址
                prepareView.setThumbScaleType(ImageView.ScaleType.FIT_CENTER);
                prepareView.setThumb(item.videoThumb);//封面
                // The page's TikTokView becomes a controller component so it receives this
                // player's state and progress.
                mController.addControlComponent(viewHolder.mTikTokView, true);

                // The page's progress display is reset to 0 against the item's duration.
                viewHolder.mTikTokView.setProgress((int) item.duration, 0);
                SeekBar seekBar = viewHolder.mTikTokView.findViewById(R.id.seekBar);
                // SeekBar.getMin exists only from API 26, so on older devices the bar is left
                // where it was.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    seekBar.setProgress(seekBar.getMin());
                }

                // Index 0 places the video beneath the page's other views inside the container.
                viewHolder.video_container.addView(mVideoView, 0);

                mVideoView.start();

                // Each start adds a listener that re-pauses playback whenever it starts, buffers
                // or finishes buffering while the tab is switched away.
                mVideoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {

                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        // tab 已切走时，不让播放器继续播放
                        if ((playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERING
                                || playState == VideoView.STATE_BUFFERED) && isTabPause) {
                            pauseVideoView();
                        }
                    }
                });

                EventBus.getDefault().post(new FloatXfFunctionEvent(-1));

                // currentPos changes only after the player is attached, so buttons and results act
                // on the page that is now playing.
                currentPos = position;
                // 非 Wifi 网络时只提示一次
                if (!NetworkUtil.isWifi(activity) && !SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue("s_video_play_net_tip", false)) {
                    CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.currently_in_a_non_wifi));
                    SharedPreferencesHelper.getInstance(activity).saveKey("s_video_play_net_tip", true);
                }
                // Stops at the first page whose holder position matches.
                break;
            }
        }
    }

    /**
     * Issues two requests for one item and writes both results back into the item at that
     * position. The first asks for like and collect state by posting
     * {"contents":[{"content_type","uid"}]} to one of two endpoints chosen by item.mp. The second
     * fetches the video detail for counts, comment switch, next media, summary, journalists and
     * the self-declaration flag. Each response redraws the page only if it is still attached.
     */
    private void getLikeState(BlogWorksEntity item, int position) {
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject relatedObject = new JSONObject();
        relatedObject.put("content_type", item.contentType);
        relatedObject.put("uid", item.postId);
        array.add(relatedObject);
        jsonObject.put("contents", array);
        // Paths starting /guzzle are used for mp items and /peony for the others.
        CloudBlobRequest.getInstance().postJsonData(item.mp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String response) {
                // Only a code of 0 is applied; the state is read from data.contents[0].
                if (JSON.parseObject(response).getIntValue("code") == 0) {
                    UserRelated userRelated = UserRelated.createUserRelatedFromJson(JSON.parseObject(response).getJSONObject("data").getJSONArray("contents").getJSONObject(0));
                    item.isLiked = userRelated.isLike;
                    item.isCollect = userRelated.isCollect;
                    // The updated item is stored back into the shared list at the same position.
                    videoViewModel.params.list.set(position, item);
                    // The page is looked up among attached pages by its adapter position; a page
                    // that is not attached is left to be bound from the updated item.
                    TikTokShortVideoAdapter.TikTokHolder viewHolder = (TikTokShortVideoAdapter.TikTokHolder) mViewPagerImpl.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        viewHolder.ivLike.setImageResource(item.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like_white_solid);
                        viewHolder.ivCollect.setImageResource(item.isCollect ? R.mipmap.iv_collect_yellow : R.mipmap.iv_collect_white_solid);
                    }
                }
            }

            // On failure the icons keep whatever state the page was bound with.
            @Override
            public void onFailure(String message) {
            }
        });

        // The response is parsed by hand; any exception is printed, and fields assigned before it
        // remain changed.
        BlogRequest.getInstance(activity).getBlogVideoDetail(item.mp, item.postId, s -> {
            try {
                JSONObject jsonObj = JSON.parseObject(s);
                int code = jsonObj.getIntValue("code");
                if (code == 0) {
                    JSONObject data = jsonObj.getJSONObject("data");
                    BlogWorksEntity blogWorksEntity = BlogWorksEntity.createBlogWorksEntityFromJson(data);
                    if (blogWorksEntity != null) {
                        item.collectCount = blogWorksEntity.collectCount;
                        item.enableComment = blogWorksEntity.enableComment;
                        item.nextPubMedia = blogWorksEntity.nextPubMedia;
                        item.summary = blogWorksEntity.summary;
                        mAdapter.getData().set(position, item);
                        videoViewModel.params.list.set(position, item);
                        TikTokShortVideoAdapter.TikTokHolder viewHolder = (TikTokShortVideoAdapter.TikTokHolder) mViewPagerImpl.findViewHolderForAdapterPosition(position);
                        // If the page is not attached, the data update still stands and only the
                        // view refresh is skipped.
                        if (viewHolder == null) return;
                        // A positive count is shown in Common.friendlyPv form; zero shows the
                        // plain collect label.
                        viewHolder.tvCollect.setText(item.collectCount > 0 ? Common.friendlyPv(item.collectCount) : getString(R.string.collect));

                        // The count is shown only when comments are enabled and there is at least
                        // one; otherwise the plain comment label is shown.
                        if (blogWorksEntity.enableComment && blogWorksEntity.commentCount > 0) {
                            viewHolder.tvComment.setText(Common.friendlyPv(blogWorksEntity.commentCount));
                        } else {
                            viewHolder.tvComment.setText(R.string.comment);
                        }
                        if (blogWorksEntity.enableComment) {
                            viewHolder.tvSendComment.setText(R.string.send_comment_atlas);
                        } else {
                            viewHolder.tvSendComment.setText(R.string.comment_close);
                        }

                        //记者信息
                        item.relateJournalists = blogWorksEntity.relateJournalists;
                        /* 关联记者信息 */
                        if (blogWorksEntity.relateJournalists != null && blogWorksEntity.relateJournalists.size() != 0) {
                            viewHolder.detailRelateJournalistsView.bindData(blogWorksEntity.relateJournalists);
                            viewHolder.detailRelateJournalistsView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.detailRelateJournalistsView.setVisibility(View.GONE);
                        }
                        // The llAiWarning strip is visible only when selfDeclaration equals 1.
                        viewHolder.llAiWarning.setVisibility(blogWorksEntity.selfDeclaration == 1 ? View.VISIBLE : View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs only if a first page created the player; preload tasks are cleared before
        // the player is released.
        if (mVideoView != null) {
            mPreloadManager.removeAllPreloadTask();
            mVideoView.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment goes through pauseVideoView, so the watch interval is reported
        // before playback pauses.
        pauseVideoView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the interval so time spent in the background is not counted.
        currentTime = System.currentTimeMillis();
    }

    /**
     * Sets the tab flag before pausing, so a player that resumes by itself afterwards is paused
     * again by the state listener.
     */
    @Override
    public void onTabPauseFragment() {
        // 记录是tab切换暂停标记。
        isTabPause = true;
        pauseVideoView();
        // Ends any refresh that is in progress and brings the menu back, since the header
        // callbacks may have hidden it.
        if (viewBinding != null && viewBinding.smartRefreshLayout != null) {
            viewBinding.smartRefreshLayout.finishRefresh();
            EventBus.getDefault().post(new HideMenuEvent(false));
        }
    }

    /**
     * Reports statistics first, while the position still reflects the finished interval; isPaused
     * is set only if a player exists.
     */
    public void pauseVideoView() {
        videoStatistics();
        if (mVideoView != null) {
            mVideoView.pause();
            isPaused = true;
        }
    }

    /**
     * Clears both pause flags, resumes the player and starts a new watch interval.
     */
    @Override
    public void onTabResumeFragment() {
        isTabPause = false;
        if (mVideoView != null) {
            mVideoView.resume();
        }
        currentTime = System.currentTimeMillis();
        isPaused = false;

        // A click statistic for the channel is sent only when the menu entity has a non-empty
        // trackId.
        if (menuEntity != null && menuEntity.trackId != null) {
            // 短视频点击埋点
            if (!StringUtils.isEmpty(menuEntity.trackId))
                StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_CLICK, menuEntity.trackId);
        }

    }

    /**
     * Handles the list requested by preparePlay. Error code 10008 shows the content-deleted state,
     * and an empty list ends load-more. Otherwise a first or pulled-down load replaces the pages,
     * and any other load appends to them.
     */
    @Override
    public void getVideoListResult(int code, List<BlogWorksEntity> blogWorksEntities, int totalCount) {
        if (code == 10008) {
            //内容已删除
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.CONTENT_DELETE);
            return;
        }
        if (blogWorksEntities == null || blogWorksEntities.size() == 0) {
            //没有更多数据
            viewBinding.smartRefreshLayout.setNoMoreData(true);
        } else {
            // Only recommend and news-list results move maxId to the newest order value.
            if (videoViewModel.params.dataType == DataType.RECOMMEND_BLOG
                    || videoViewModel.params.dataType == DataType.NEWS_LIST) {
                maxId = blogWorksEntities.get(0).order;
            }
            // Replacing resets to position 0, fetches item 0's like state, jumps to page 0 without
            // animation and autostarts after layout; isDropDown starts true, so the first result
            // always replaces.
            if (null == mAdapter.getData() || mAdapter.getData().size() == 0 || isDropDown) {
                currentPos = 0;
                viewBinding.loadingView.setLoadSuccessLayout();
                mAdapter.setList(blogWorksEntities);
                getLikeState(blogWorksEntities.get(currentPos), currentPos);
                viewBinding.viewPager.setCurrentItem(0, false);
                playFirstVideo();
            } else {
                // Appended results keep the current page and player untouched.
                mAdapter.addData(blogWorksEntities);
            }
            setHasMoreData(totalCount);
            toCommentReply();

            // The page number in params advances only after a non-empty result; any exception here
            // is ignored.
            try {
                int i = videoViewModel.params.pageNo + 1;
                videoViewModel.params.pageNo = i;
            } catch (Exception e) {
            }
        }
    }


    private void toCommentReply() {


        // One-shot flag: it is cleared before opening so a later result does not reopen the
        // comment screen.
        if (videoViewModel.positionToComment) {
            videoViewModel.positionToComment = false;
            startCommentReplyActivity();
        }
    }

    private void setHasMoreData(int count) {
        // Example: defaultCount 20, 35 pages in the adapter and a total of 15 gives 35 - 20 = 15 ≥
        // 15, so load-more is disabled; the check applies only to news-list and recommend data.
        if (videoViewModel != null && videoViewModel.params != null && videoViewModel.params.list != null) {
            // 推荐视频、快讯的才做处理
            if (videoViewModel.params.dataType == DataType.NEWS_LIST || videoViewModel.params.dataType == DataType.RECOMMEND_BLOG) {
                // 返回总共的时候，当前已有条数除去默认的条数等于或大于总数的时候，设置已经没有更多视频了。
                if (mAdapter.getItemCount() - defaultCount >= count) {
                    viewBinding.smartRefreshLayout.setNoMoreData(true);
                }
            }
        }
    }

    /**
     * Opens the reply screen for the current item; it requires comments to be enabled and, when
     * the user is not logged in, starts one-click login instead.
     */
    private void startCommentReplyActivity() {

        if (currentPos >= mAdapter.getItemCount()) {
            return;
        }
        currentBlogWorks = mAdapter.getItem(currentPos);
        // currentBlogWorks is taken from currentPos, not from the last clicked item.
        if (currentBlogWorks.enableComment) {
            if (AccountUtils.isLogin(activity)) {
                Intent intent = new Intent(getActivity(), ReplyCommentActivity.class);
                CommentEntity commentEntity = new CommentEntity();
                commentEntity.contentId = currentBlogWorks.postId;
                commentEntity.trackId = currentBlogWorks.trackId;
                commentEntity.isMp = videoViewModel.params.isMp;
                commentEntity.commentType = 0;
                intent.putExtra("CommentEntity", commentEntity);
                AnimationUtil.setActivityAnimation(getActivity(), intent, 7);
            } else {
                OneClickLoginHelper.login(activity);
            }
        } else {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
        }

    }

    /**
     * The dialog's fragment tag is the position as text; its sheet callbacks shrink the video so
     * it stays visible above the sheet.
     */
    private void showCommentDialog(int position) {
        BlogWorksEntity entity = mAdapter.getItem(position);
        CommentDialog commentDialog = new CommentDialog(entity.postId, entity.trackId, entity.enableComment, videoViewModel.params.isMp);
        commentDialog.show(getChildFragmentManager(), position + "");
        commentDialog.setBehaviorChanged(new IBehaviorChanged() {
            @Override
            public void changedState(View view, int newState) {
                float width = ScreenUtils.getScreenWidth(activity);
                float height = ScreenUtils.getScreenHeight(activity);
                // 3: 展开，4: 收起
                if (newState == 3) {
                    // Scale = dimension / screen height with the pivot at top centre; for example
                    // 456 px on a 1920 px screen gives 0.2375, shrinking the video toward the top.
                    float y = getResources().getDimensionPixelSize(R.dimen.qb_px_228);
                    mVideoView.setScaleX(y / height);
                    mVideoView.setScaleY(y / height);
                    mVideoView.setPivotX(width / 2);
                    mVideoView.setPivotY(0);
                } else if (newState == 4) {
                    // When the sheet is in the state handled as collapsed, full size and a
                    // top-left pivot are restored.
                    mVideoView.setScaleX(1);
                    mVideoView.setScaleY(1);
                    mVideoView.setPivotX(0);
                    mVideoView.setPivotY(0);
                }
            }

            @Override
            public void changedOffset(View view, float yOffset) {
                // Every drag offset recomputes the scale from the sheet's current top edge.
                startAnimator(view);
            }
        });
    }

    /**
     * Applies the scale directly, without an animator: y is the sheet's top plus the dimension. A
     * top of 960 plus 456 on a 1920 px screen gives 1416 / 1920 = 0.7375, pivoting at top centre.
     */
    private void startAnimator(View view) {
        float width = ScreenUtils.getScreenWidth(activity);
        float height = ScreenUtils.getScreenHeight(activity);
        float y = view.getY() + getResources().getDimensionPixelSize(R.dimen.qb_px_228);

        mVideoView.setScaleX(y / height);
        mVideoView.setScaleY(y / height);
        mVideoView.setPivotX(width / 2);
        mVideoView.setPivotY(0);
    }

    /**
     * Toggles the page description between full and shortened text. The approvers are appended on
     * their own lines; brief "A" and firstApprover "B" give "A\nB".
     */
    private void retract(int position) {
        BlogWorksEntity blogWorksEntity = mAdapter.getItem(position);
        String desc = blogWorksEntity.brief;
        if (!TextUtils.isEmpty(blogWorksEntity.firstApprover)) {
            if (!TextUtils.isEmpty(desc)) {
                desc += "\n" + blogWorksEntity.firstApprover;
            } else {
                desc += blogWorksEntity.firstApprover;
            }
        }
        if (!TextUtils.isEmpty(blogWorksEntity.finalApprover)) {
            if (!TextUtils.isEmpty(desc)) {
                desc += "\n" + blogWorksEntity.finalApprover;
            } else {
                desc += blogWorksEntity.finalApprover;
            }
        }

        // The views are looked up by adapter position.
        TextView tvDesc = (TextView) mAdapter.getViewByPosition(position, R.id.tvDesc);
        TextView tvRetract = (TextView) mAdapter.getViewByPosition(position, R.id.tvRetract);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvRetract.getLayoutParams();
        // Nothing changes unless the toggle label is visible.
        if (tvRetract.getVisibility() == View.VISIBLE) {
            // The current label decides the direction. While it reads "open", the full title and
            // description are shown, and the label switches to "pack up" and moves below the text.
            // Otherwise the shortened text returns and the label sits at the text's bottom end.
            if (getString(R.string.open).equals(tvRetract.getText())) {
                UnfoldTextViewHelper.getInstance(activity);
                UnfoldTextViewHelper.setSpan(tvDesc, blogWorksEntity.title, blogWorksEntity.title + desc);
                tvRetract.setText(R.string.pack_up);
                // An anchor of 0 clears a RelativeLayout rule, so exactly one vertical placement
                // stays active.
                layoutParams.addRule(RelativeLayout.BELOW, R.id.tvDesc);
                layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.tvDesc);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            } else {
                UnfoldTextViewHelper.getInstance(activity).getRetractContent(tvDesc, blogWorksEntity.title, desc);
                tvRetract.setText(R.string.open);
                layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.tvDesc);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tvDesc);
                layoutParams.addRule(RelativeLayout.BELOW, 0);
            }

        }
    }

    /**
     * Opens the user's home page.
     */
    private void openBlogHomePage(String userId) {
        Activity activity = ActivityStackManager.getInstance().getPreActivity();
        // If the screen underneath is already a personal home page, finishing this one returns
        // there instead of stacking another copy.
        if (activity != null && activity instanceof PersonalHomePageActivity) {
            this.activity.finish();
            return;
        }

        Intent intent = new Intent();
        ActivityUtils.startBlogHomePageActivity(this.activity, intent, userId);
    }

    /**
     * Runs after the server accepted a like toggle and flips the local state of the current page
     * to match.
     */
    @Override
    public void likeResult(boolean success, TaskTip taskTip) {
        if (!success) {
            return;
        }

        try {
            BlogWorksEntity blogWorksEntity = mAdapter.getItem(currentPos);
            if (blogWorksEntity == null) {
                return;
            }
            // The previous state chooses the icon and the count step; 5 likes while liked becomes
            // 4, and a count of 0 shows the plain like label.
            boolean preLikeState = blogWorksEntity.isLiked;
            blogWorksEntity.isLiked = !preLikeState;
            if (blogWorksEntity.isLiked) {
                MatomoUtils.getInstance().MatomoTJ(activity,MatomoUtils.MATOMO_LIKE, blogWorksEntity.userId,blogWorksEntity.postId);
            }
            ImageView imageLike = (ImageView) mAdapter.getViewByPosition(currentPos, R.id.ivLike);
            AnimationUtil.scale(imageLike);
            imageLike.setImageResource(preLikeState ? R.mipmap.iv_like_white_solid : R.mipmap.iv_like_red);
            TextView likeTextView = (TextView) mAdapter.getViewByPosition(currentPos, R.id.tvLike);
            int count = blogWorksEntity.likeCount;
            count = preLikeState ? count - 1 : count + 1;
            blogWorksEntity.likeCount = count;
            if (count > 0) {
                likeTextView.setText(count + "");
            } else {
                likeTextView.setText(R.string.like);
            }

            // The changed entity is posted on EventBus so other subscribers can sync it.
            EventBus.getDefault().post(blogWorksEntity);
        } catch (Exception e) {
        }
    }

    /**
     * Same toggle as likeResult for collecting; any exception is printed after the fields already
     * changed.
     */
    @Override
    public void collectResult(boolean success, TaskTip taskTip) {
        if (!success) {
            return;
        }

        try {
            BlogWorksEntity blogWorksEntity = mAdapter.getItem(currentPos);
            if (blogWorksEntity == null) {
                return;
            }
            boolean preCollectState = blogWorksEntity.isCollect;
            blogWorksEntity.isCollect = !preCollectState;
            ImageView imageCollect = (ImageView) mAdapter.getViewByPosition(currentPos, R.id.ivCollect);
            imageCollect.setImageResource(preCollectState ? R.mipmap.iv_collect_white_solid : R.mipmap.iv_collect_yellow);
            TextView collectTextView = (TextView) mAdapter.getViewByPosition(currentPos, R.id.tvCollect);
            int count = blogWorksEntity.collectCount;
            count = preCollectState ? count - 1 : count + 1;
            blogWorksEntity.collectCount = count;
            if (count > 0) {
                collectTextView.setText(count + "");
            } else {
                collectTextView.setText(R.string.collect);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the follow button of the current page after the server replied.
     */
    @Override
    public void followResult(int followState, boolean success, String message) {
        if (!success) {
            return;
        }
        TextView tvFollow = (TextView) mAdapter.getViewByPosition(currentPos, R.id.tvFollow);
        // followState 1 is handled as a completed unfollow, restoring the follow label with a
        // toast; any other value shows "followed".
        if (followState == 1) {
            //已取消关注
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setText(R.string.attention);
            CustomToastUtils.showCenterScreen(activity, getString(R.string.cancel_follow_success));
        } else {
            tvFollow.setText(R.string.followed);
        }
    }

    /**
     * Handles a news page. The first page builds the view model, the player and the adapter. A
     * later page converts its items and appends them. Both then set up the buttons.
     */
    @Override
    public void getNewsListResult(MenuNewsEntity newsEntity) {

        // On an empty result, the empty or no-network state is shown only for the first page;
        // later pages simply stop.
        if (null == newsEntity || null == newsEntity.posts || newsEntity.posts.size() == 0) {
            if (pageNo == 1) {
                viewBinding.loadingView.setLoadViewStyle(NetworkUtil.isNetworkAvailable(activity) ? LoadingView.Type.NO_CONTENT : LoadingView.Type.NO_NETWORK);
            }
            return;
        }

        List<NewsItemEntity> itemEntities = new ArrayList<>();
        if (newsEntity.posts != null) {
            itemEntities.addAll(newsEntity.posts);
        }
        // A first page arrives both at start-up and after every refresh, since onRefresh resets
        // pageNo to 1.
        if (pageNo == 1) {
            // Scoped to the activity, so the params set here are shared with other fragments of
            // the same activity.
            videoViewModel = new ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication())).get(VideoViewModel.class);
            // Parameters are built from all items, with the first item also passed separately.
            videoViewModel.params = VideoParams.createParams(itemEntities, itemEntities.get(0));
            if (videoViewModel == null && videoViewModel.params == null) {
                return;
            }
            // Both ids come from preferences, but only maxId is copied into the params.
            maxId = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("max_post_id", "");
            lastId = SharedPreferencesHelper.getInstance(activity).getKeyStringValue("last_post_id", "");
            videoViewModel.params.maxId = maxId;
            if (videoViewModel.params.list != null) {
                defaultCount = videoViewModel.params.list.size();
            }
            // Playback starts at the position stored in the params rather than at 0.
            currentPos = videoViewModel.params.pos;
            // Keeps five pages on each side attached, so startPlay and
            // findViewHolderForAdapterPosition can find neighbouring pages.
            viewBinding.viewPager.setOffscreenPageLimit(5);
            viewBinding.viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            // The previous player is released before a new one replaces it.
            if (mVideoView != null) {
                mVideoView.release();
            }
            mVideoView = new VideoView(activity);
            mController = new TikTokController(activity);
            prepareView = new SvideoPrepareView(activity);
            prepareView.setClickStart();
            mController.addControlComponent(prepareView);
            mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
            mVideoView.setVideoController(mController);
            // Looping means a video never reaches completion, so paging is left to the user.
            mVideoView.setLooping(true);
            ViewUtils.setBackground(activity, viewBinding.tvSendComment, 0, R.color.color_222226, R.color.color_222226, getResources().getDimensionPixelSize(R.dimen.qb_px_17), 0);
            mAdapter = new TikTokShortVideoAdapter(activity, R.layout.item_tiktok_video_full, videoViewModel.params.list);
            viewBinding.viewPager.setAdapter(mAdapter);
            // Jumping without animation shows the stored start position.
            viewBinding.viewPager.setCurrentItem(currentPos, false);

            // Removes the callback from an earlier first page so only one callback reacts to page
            // changes.
            if (pageChangeCallback != null) {
                viewBinding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            }
            viewBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

                // Page that was current when the last drag began.
                private int mCurItem;
                // True when the last scroll moved back toward earlier pages; passed to the
                // preloader.
                private boolean mIsReverseScroll;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                    // ViewPager2 reports the leading visible page, so a value below mCurItem means
                    // scrolling backward; moving forward from the main fragment posts
                    // SVideoChannelSecondSubEvent.
                    if (position == mCurItem) {
                        return;
                    }
                    mIsReverseScroll = position < mCurItem;
                    if (position > mCurItem) {
                        if (true == isFromMainFragment) {
                            EventBus.getDefault().post(new SVideoChannelSecondSubEvent());
                        }

                    }

                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Ignores selecting the page that is already playing, such as the programmatic
                    // jump after loading.
                    if (position == currentPos) return;
                    // The outgoing item's watch time is reported before currentPos moves to the
                    // new page.
                    videoStatistics();
                    getLikeState(mAdapter.getData().get(position), position);
                    // Started on the next frame so the selected page is laid out before the player
                    // is moved into it.
                    viewBinding.viewPager.post(() -> startPlay(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    // Records the starting page when a drag begins, so onPageScrolled can tell the
                    // direction.
                    if (state == SCROLL_STATE_DRAGGING) {
                        mCurItem = viewBinding.viewPager.getCurrentItem();

                    }

                    // Preloading runs only while paging is idle and pauses during drags and
                    // settling.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        mPreloadManager.resumePreload(currentPos, mIsReverseScroll);
                    } else {
                        mPreloadManager.pausePreload(currentPos, mIsReverseScroll);
                    }
                }
            });

            // Child 0 of ViewPager2 is its internal RecyclerView.
            mViewPagerImpl = (RecyclerView) viewBinding.viewPager.getChildAt(0);
            // Stops child views from taking focus.
            mViewPagerImpl.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            // One listener handles every page button; the clicked item is recorded as
            // currentBlogWorks first.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                currentBlogWorks = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvBlogUser:
                    case R.id.ivUserAvatar:
                        //进入博客home页
                        openBlogHomePage(currentBlogWorks.userId);
                        break;
                    case R.id.llComment:
                        if (currentBlogWorks.enableComment) {
                            showCommentDialog(position);
                        } else {
                            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                        }
                        break;
                    case R.id.llLike:
                        // Requests the opposite of the current like state; likeResult flips the
                        // local state once it succeeds.
                        mPresenter.like(videoViewModel.params.isMp, !currentBlogWorks.isLiked, false, currentBlogWorks.postId, currentBlogWorks.trackId);
                        break;
                    case R.id.llShare:
                        ShareParams shareParams = new ShareParams.Builder()
                                .shareUrl(currentBlogWorks.shareLink)
                                .isMp(currentBlogWorks.mp)
                                .hasReportBtn(true)
                                .noFontSet(true)
                                .contentType(currentBlogWorks.contentType)
                                .title(currentBlogWorks.title)
                                .type(5)
                                .thumb(currentBlogWorks.thumb)
                                .id(currentBlogWorks.postId).trackId(currentBlogWorks.trackId)
                                .build();
                        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
                        break;
                    case R.id.llCollect:
                        if (AccountUtils.isLogin(activity)) {
                            // Collecting and following need a logged-in user; otherwise the
                            // presenter's login flow starts.
                            mPresenter.collect(videoViewModel.params.isMp, !currentBlogWorks.isCollect, currentBlogWorks.postId, currentBlogWorks.trackId);
                        } else {
                            mPresenter.login();
                        }
                        break;
                    case R.id.tvFollow:
                        if (AccountUtils.isLogin(activity)) {
                            // 1 is sent when the author is already followed and 0 when not.
                            int isFollowing = currentBlogWorks.isFollowed ? 1 : 0;
                            mPresenter.follow(isFollowing, currentBlogWorks.userId);
                        } else {
                            mPresenter.login();
                        }
                        break;
                    case R.id.tvRetract:
                        retract(position);
                        break;
                }
            });
            // Fetches like and detail data for the starting page, which onPageSelected skips
            // because it is already current.
            if (videoViewModel.params.list != null && videoViewModel.params.list.size() > 0) {
                getLikeState(videoViewModel.params.list.get(currentPos), currentPos);
            }
        } else {
            // Later pages are converted to video items and appended, and defaultCount is updated
            // to the new size.
            videoViewModel.params.list.addAll(VideoParams.newsItemList2blogWorkList(itemEntities));
            if (videoViewModel.params.list != null) {
                defaultCount = videoViewModel.params.list.size();
            }
            mAdapter.notifyDataSetChanged();
            // The page callback registered with the first page also serves the appended pages.
        }
        // Captured before pageNo advances, so the branch below still knows whether this was the
        // first page.
        boolean isFirstPage = pageNo == 1;
        //拿到新数据后再加1
        pageNo++;
        if (videoViewModel == null && videoViewModel.params == null) {
            return;
        }
        viewBinding.loadingView.setBackgroundColor(0);
        // Without a data type the feed asks for a single video's details with refresh disabled;
        // otherwise it shows content and, on the first page only, starts playback.
        if (videoViewModel.params.dataType == null) {
            viewBinding.loadingView.setLoadingLayout();
            viewBinding.smartRefreshLayout.setEnableRefresh(false);
            viewBinding.smartRefreshLayout.setEnableLoadMore(true);//启用上拉加载功能
            mPresenter.getVideoDetail(videoViewModel.params.isMp, videoViewModel.params.blogId);
        } else {
            viewBinding.loadingView.setLoadSuccessLayout();
            if (isFirstPage) {
                preparePlay();
            }
            toCommentReply();
        }

        // The button listeners are set again on every page; each replaces the previous one.
        viewBinding.tvSendComment.setOnClickListener(view -> {
            startCommentReplyActivity();
        });

        // The title bar and back button show only when opened from a detail page's more-channel
        // entry, pushed down by the status bar height.
        if (true == isFormDetailMoreChannel) {
            viewBinding.rlTitle.setVisibility(View.VISIBLE);
            ((FrameLayout.LayoutParams) viewBinding.rlTitle.getLayoutParams()).setMargins(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
            ((FrameLayout.LayoutParams) viewBinding.rlBack.getLayoutParams()).setMargins(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);


            viewBinding.rlBack.setVisibility(View.VISIBLE);
            viewBinding.rlBack.setOnClickListener(view -> {
                activity.finish();
            });
        } else {
            viewBinding.rlTitle.setVisibility(View.GONE);
        }

        // With one item, next opens the following article; on the last page it shows a toast;
        // otherwise it animates to the next page.
        viewBinding.ivNexts.setOnClickListener(view -> {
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

        // Shares whatever page is current when the button is tapped.
        viewBinding.ivMoreWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlogWorksEntity blogWorksEntity = mAdapter.getItem(currentPos);
                ShareParams shareParams = new ShareParams.Builder()
                        .shareUrl(blogWorksEntity.shareLink)
                        .isMp(blogWorksEntity.mp)
                        .hasReportBtn(true)
                        .noFontSet(true)
                        .contentType(blogWorksEntity.contentType)
                        .title(blogWorksEntity.title)
                        .type(5)
                        .thumb(blogWorksEntity.thumb)
                        .id(blogWorksEntity.postId).trackId(blogWorksEntity.trackId)
                        .build();
                ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
            }
        });
    }


    /**
     * 操作关注按钮动画执行
     */
    private void setFollowButtonAnimation(ImageView imageView) {
        // 透明度动画
        AlphaAnimation alphaAnima = new AlphaAnimation(1, 0);
        // Fades the image from opaque to transparent once over 3000 ms; when it ends, the image is
        // hidden and made clickable.
        alphaAnima.setDuration(3000);
        alphaAnima.setRepeatCount(0);
        alphaAnima.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation paramAnimation) {
            }

            @Override
            public void onAnimationRepeat(Animation paramAnimation) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                imageView.setVisibility(View.INVISIBLE);
                imageView.setClickable(true);
            }
        });
        imageView.startAnimation(alphaAnima);
    }

    /**
     * Copies a follow change to every item by the same user; only attached pages get their button
     * text updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttentionEvent event) {
        if (event == null) return;
        if (mAdapter == null) return;
        List<BlogWorksEntity> blogWorksEntities = mAdapter.getData();

        if (blogWorksEntities == null || blogWorksEntities.size() == 0) {
            return;
        }
        //同步列表中该用户的关注状态
        for (int i = 0; i < blogWorksEntities.size(); i++) {
            BlogWorksEntity blogWorksEntity = blogWorksEntities.get(i);
            if (blogWorksEntity.userId.equals(event.id)) {
                blogWorksEntity.isFollowed = event.isFollow;
                TextView tvFollow = (TextView) mAdapter.getViewByPosition(i, R.id.tvFollow);
                // Pages that are not attached are skipped here and show the stored isFollowed
                // state when they are bound.
                if (tvFollow == null) continue;
                tvFollow.setClickable(true);
                if (event.isFollow) {
                    tvFollow.setText(R.string.followed);
                } else {
                    tvFollow.setText(R.string.attention);
                }
            }
        }
    }

    /**
     * Clears the guard that blocks refresh and load-more, and stops both spinners.
     */
    @Override
    public void hideLoading() {
        isLoading = false;
        viewBinding.smartRefreshLayout.finishLoadMore();
        viewBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoading() {
    }

    /**
     * Ignored while a request is running.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (isLoading) {
            return;
        }
        this.isDropDown = true;
        // Before the first page has loaded, this simply requests page 1 again.
        if (videoViewModel == null) {
            pageNo = 1;
            mPresenter.getNewsList(false, isMp, postId, pageNo, pageSize);
            isLoading = true;
            return;
        }
        // Resets the paging state in params and passes the last item's order and maxId before
        // requesting page 1. The result rebuilds the player and adapter through the first-page
        // path.
        videoViewModel.params.pageNo = 1;
        try {
            // With no items there is nothing to anchor the request to, so the spinner is stopped.
            if (mAdapter.getItemCount() == 0) {
                viewBinding.smartRefreshLayout.finishRefresh();
                return;
            }
            BlogWorksEntity blogWorksEntity = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (videoViewModel.params != null) {
                videoViewModel.params.lastId = blogWorksEntity.order;
                videoViewModel.params.maxId = maxId;
            }
            pageNo = 1;
            mPresenter.getNewsList(false, isMp, postId, pageNo, pageSize);
            isLoading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next news page; pageNo was already advanced after the previous page.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        if (isLoading) {
            return;
        }
        if (mAdapter == null) {
            hideLoading();
            return;
        }
        // A one-item feed opens the following article instead of paging.
        if (mAdapter.getData().size() == 1) {
            openNextActivity();
            return;
        }
        // isDropDown false makes getVideoListResult append rather than replace.
        this.isDropDown = false;
        mPresenter.getNewsList(false, isMp, postId, pageNo, pageSize);
        isLoading = true;
    }

    /**
     * Unregisters from EventBus, pairing the registration in initData, and saves the last started
     * post id.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        SharedPreferencesHelper.getInstance(activity).saveKey("last_post_id", lastId);
    }

    /**
     * autoRefresh runs the same onRefresh path as a manual pull.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshRecommendVideoEvent event) {
        if (event == null) return;
        if (event.refresh) {
            viewBinding.smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Pauses through pauseVideoView, so statistics are reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshPauseVideoEvent event) {
        if (event == null) return;
        if (event.isPause) {
            pauseVideoView();
        }
    }

    /**
     * Pauses only a video that is playing and, unlike pauseVideoView, sends no statistics.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SVideoListPauseEvent event) {
        if (event == null) return;
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            isPaused = true;
        }
    }
}
