/*
 * Shows one news channel as a paged, multi-type list and keeps its rows in step with app-wide
 * EventBus events such as follow, like, collect, read, booking, login and poster removal.
 * afterInitView sets up the list and asks the presenter for page 1. The presenter answers through
 * getNewsListResult or getNewsHistory, which filter each page through NewsDataProcess, restore
 * read flags, fill or extend the adapter and advance pageNo; a page-1 result also triggers ad,
 * poster, vote and top-nav updates. One RadiusVideoView is moved between video rows as scrolling
 * settles, while banner broadcast and TV rows are started or paused by visibility. initData must
 * run before afterInitView, because menuEntity, menuId and the player are set up there.
 */
package com.drabetro.client.ui.news;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.data.AdHelper;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.PosterRequest;
import com.drabetro.client.data.model.BlogEntity;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.MpAccountEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.data.model.PosterEntity;
import com.drabetro.client.data.model.Style;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.databinding.FragmentNewsBinding;
import com.drabetro.client.event.AppBarExpandEvent;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.event.AudioItemEvent;
import com.drabetro.client.event.BgChannelOffsetEvent;
import com.drabetro.client.event.BookingEvent;
import com.drabetro.client.event.CollectEvent;
import com.drabetro.client.event.CommonTitleEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.LbsChangeEvent;
import com.drabetro.client.event.LikeEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.MainPageBgChangeHeightEvent;
import com.drabetro.client.event.MainPageOffsetEvent;
import com.drabetro.client.event.MainTopNavStyleEvent;
import com.drabetro.client.event.OneKeyFollowEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.event.ReportFloatViewEvent;
import com.drabetro.client.event.TVChannelViewStopFullScreenEvent;
import com.drabetro.client.event.TvItemEvent;
import com.drabetro.client.manager.OffsetLinearLayoutManager;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.player.CompleteView;
import com.drabetro.client.player.ErrorView;
import com.drabetro.client.player.GestureView;
import com.drabetro.client.player.PrepareView;
import com.drabetro.client.player.RadiusVideoView;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.player.TitleView;
import com.drabetro.client.player.VodControlView;
import com.drabetro.client.post.PosterStyle;
import com.drabetro.client.tiktok.Utils;
import com.drabetro.client.ui.card.floatvideo.FloatingWindowService;
import com.drabetro.client.ui.lbs.LbsActivity;
import com.drabetro.client.ui.news.item.BigPicProvider;
import com.drabetro.client.ui.news.item.NewBigPicVideoProvider;
import com.drabetro.client.ui.news.item.VoteProvider;
import com.drabetro.client.ui.news.item.tvbroadcast.BannerBroadcastItemProvider;
import com.drabetro.client.ui.news.item.tvbroadcast.BannerTVItemProvider;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.NewsDataProcess;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.loading.OaLoadingView;
import com.drabetro.client.view.refresh.CustomRefreshFooter;
import com.drabetro.client.view.refresh.OaRefreshFooter;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.Util;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Acts both as the refresh and load-more listener of its SmartRefreshLayout and as the presenter's
 * view, so presenter results come back through getNewsListResult, getNewsHistory and hideLoading.
 */
public class NewsFragment extends BaseMvpFragment<FragmentNewsBinding, NewsContract.INewsPresenter>
        implements OnRefreshLoadMoreListener, NewsContract.INewsView {
    /**
     * Created in afterInitView; most event handlers return early while it is still null.
     */
    private NewsMultiAdapter mAdapter;
    private PrepareView prepareView;
    /**
     * Filters each incoming page against the rows it is compared with before they are added.
     */
    private NewsDataProcess<NewsItemEntity> newsDataProcess;
    private MenuEntity menuEntity;
    /**
     * Next page to request. Fresh loads reset it to 1, and each non-empty result adds one, so
     * after the first page arrives load-more asks for page 2.
     */
    private int pageNo = 1;
    /**
     * getNewsHistory treats a page shorter than this as the last one.
     */
    private int pageSize = 20;
    private String menuId;
    private boolean isMp;
    private boolean isHistory = false;
    /**
     * Last dy seen in onScrolled; its sign when scrolling settles decides which AppBarExpandEvent
     * is posted.
     */
    private int recyclerViewScrollDy = 0;
    private boolean isMySubscribe = false;
    private boolean isFromMainFragment = false;
    private boolean isFromLbsFragment = false;
    private boolean isFromCommonActivity = false;
    /**
     * Tab position from the arguments, -1 when absent; handed to the adapter and to
     * MainTopNavStyleEvent.
     */
    private int index = -1;
    /**
     * Set by updateBannerTopNav when a leading banner themes the top nav; while it is true on the
     * main page, every scroll step posts a MainPageOffsetEvent.
     */
    boolean isFirstTop = false;
    /**
     * Set in onHeaderMoving once the released header stops shrinking, and cleared again while the
     * user drags.
     */
    boolean isScaleBig = false;
    /**
     * Running total of posts received since the last reset; getNewsListResult compares it with the
     * server count to detect the end of the list.
     */
    private int currentSize;
    /**
     * Maps adapter positions plus the header count to laid-out item views, so the player and
     * warning overlays can be placed in a row.
     */
    private OffsetLinearLayoutManager linearLayoutManager;
    /**
     * The item last loaded into the inline player; its payload url and the entity itself are
     * handed to FloatingWindowService.
     */
    private NewsItemEntity mini_entity;
    /**
     * Poster ads from the last getListAd reply. It is cleared on every first page, so old posters
     * are not re-inserted into fresh data; while it is set, each later page result inserts them
     * again.
     */
    private List<Poster> posterList;
    /**
     * Last banner providers met while scanning the list, kept so they can be paused on events and
     * destroyed with the fragment.
     */
    private BannerTVItemProvider tvItemProvider;
    private BannerBroadcastItemProvider broadcastItemProvider;
    /**
     * The only inline player; it is detached from one row's videoContainer and added to another
     * rather than being created per row.
     */
    protected RadiusVideoView mVideoView;
    protected VodControlView vodControlView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    /**
     * Adapter position whose row holds the player, or -1 when none. It is reset when the player
     * goes idle or is released, so startPlay's same-position guard does not block replaying.
     */
    protected int mCurPos = -1;
    /**
     * Kept so that starting inline playback can stop the floating window that was started from
     * here.
     */
    private Intent serviceIntent;
    /**
     * Reused buffer for the trackIds of visible rows; it is cleared on each pauseOrPlayVideos
     * pass.
     */
    private List<String> exposeList = new ArrayList<>();
    /**
     * Whether the last non-empty result carried a bigPopupAd; passed to AdHelper.getAd.
     */
    private boolean hasFloatPoster;

    @Override
    protected NewsContract.INewsPresenter createPresenter() {
        return new NewsPresenter(activity);
    }

    @Override
    protected void initData() {
        // The arguments carry the menu and the flags that choose the request overload, footer
        // style, empty views and event keys used below.
        super.initData();
        if (getArguments() != null) {
            index = getArguments().getInt("index", -1);
            menuEntity = (MenuEntity) getArguments().getSerializable("menuEntity");
            // Without a menu entity the channel is treated as not an mp channel.
            isMp = null != menuEntity ? menuEntity.isMp : false;
            menuId = menuEntity.id;
            isHistory = getArguments().getBoolean("isHistory", false);
            isMySubscribe = getArguments().getBoolean("isMySubscribe", false);
            isFromMainFragment = getArguments().getBoolean("isFromMainFragment", false);
            isFromLbsFragment = getArguments().getBoolean("isFromLbsFragment", false);
            isFromCommonActivity = getArguments().getBoolean("isFromCommonActivity", false);
        }
        // Built here rather than in afterInitView, so the player and its controller exist before
        // the list and its click handlers are wired.
        newsDataProcess = new NewsDataProcess<>();
        initVideoView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens in afterInitView, each time the view is made, so every register must be paired with this unregister.
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent event) {
        if (null == event) {
            return;
        }
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (null == event) {
            return;
        }
        if (null == mAdapter) {
            return;
        }
        List<NewsItemEntity> list = mAdapter.getData();
        if (null == list || list.size() == 0) {
            return;
        }
        findOaItemRecommendUpdate(list);
        // Searches the entire list from offset 0, and each vote row found is replaced in place
        // through setData.
        VoteProvider.getInstance(activity).findVotePosition(mAdapter.getData(), 0,
                (int position, NewsItemEntity newsItemEntity) -> mAdapter.setData(position, newsItemEntity));
        if ("t_clue".equals(menuId) || "t_content".equals(menuId)) {
            pageNo = 1;
            currentSize = 0;
            mPresenter.getNewsList(isHistory, isMySubscribe, isMp, menuEntity, pageNo, pageSize);
        }
    }

    /**
     * Sends one independent attention-list request per mp_account row; the replies may arrive in
     * any order, and each one updates only the row it was sent for.
     */
    void findOaItemRecommendUpdate(List<NewsItemEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            if ("mp_account".equals(list.get(i).contentType)) {
                getOaItemRecommendInfo(list.get(i), i);
            }
        }
    }

    void getOaItemRecommendInfo(NewsItemEntity entity, int position) {
        // On code 0, follow_mps is turned into BlogEntity objects and each recommended account is
        // marked followed only if its uid is among their ids. Any other code marks every account
        // unfollowed. Example: follow_mps ids {a, b} and account uids {b, c} give b followed and c
        // not followed. A parse failure is printed, and the row is left as it was.
        BlogRequest.getInstance(activity).getAttentionList(1, null, null, 1, 40,
                json -> {
                    try {
                        JSONObject jsonObject = JSON.parseObject(json);
                        if (jsonObject.getIntValue("code") == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray jsonArrays = data.getJSONArray("follow_mps");
                            List<BlogEntity> blogEntityList = new ArrayList<>();
                            for (int j = 0; j < jsonArrays.size(); j++) {
                                blogEntityList.add(BlogEntity.createBlogInfoFromJson(jsonArrays.getJSONObject(j)));
                            }
                            // An empty follow list has the same outcome as the membership test
                            // would, with every account unfollowed.
                            if (blogEntityList.size() == 0) {
                                for (int j = 0; j < entity.mpAccountList.size(); j++) {
                                    entity.mpAccountList.get(j).isFollow = false;
                                }
                            } else {
                                for (int j = 0; j < entity.mpAccountList.size(); j++) {
                                    boolean isExist = accountIsExist(blogEntityList, entity.mpAccountList.get(j).uid);
                                    if (isExist) {
                                        entity.mpAccountList.get(j).isFollow = true;
                                    } else {
                                        entity.mpAccountList.get(j).isFollow = false;
                                    }
                                }
                            }
                        } else {
                            for (int j = 0; j < entity.mpAccountList.size(); j++) {
                                entity.mpAccountList.get(j).isFollow = false;
                            }
                        }
                        // The position was captured when the request was sent, so the entity is
                        // written back at that index.
                        mAdapter.setData(position, entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Linear scan that does not stop at the first match; the answer is true if any BlogEntity id
     * equals uid.
     */
    boolean accountIsExist(List<BlogEntity> list, String uid) {
        boolean isExist = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(uid)) {
                isExist = true;
            }
        }
        return isExist;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlogWorksEntity blogWorksEntity) {
        if (null == blogWorksEntity) {
            return;
        }
        List<NewsItemEntity> list = mAdapter.getData();
        if (null == list || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (blogWorksEntity.delete && StringUtils.isEqual(list.get(i).postId, blogWorksEntity.postId)) {
                // A deleted report leaves the list too.
                mAdapter.removeAt(i);
                return;
            }
            // Each svideo_list row is rebound even when none of its nested posts matched.
            if ("svideo_list".equals(list.get(i).contentType)) {
                for (int j = 0; j < list.get(i).extra.posts.size(); j++) {
                    if (list.get(i).extra.posts.get(j).postId.equals(blogWorksEntity.postId)) {
                        list.get(i).extra.posts.get(j).isCollect = blogWorksEntity.isCollect;
                        list.get(i).extra.posts.get(j).collectCount = blogWorksEntity.collectCount;
                        list.get(i).extra.posts.get(j).likeCount = blogWorksEntity.likeCount;
                        list.get(i).extra.posts.get(j).isLiked = blogWorksEntity.isLiked;
                    }
                }
                mAdapter.setData(i, list.get(i));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttentionEvent event) {
        if (null == event) {
            return;
        }
        if (null == mAdapter) {
            return;
        }
        List<NewsItemEntity> list = mAdapter.getData();
        if (null == list || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            NewsItemEntity entity = list.get(i);
            if (entity.mp) {
                if (!TextUtils.isEmpty(event.id) && event.id.equals(entity.mpUserId)) {
                    entity.isFollow = event.isFollow;
                    mAdapter.setData(i, entity);
                }
            }
            // Each mp_account row is rebound whether or not any of its accounts matched.
            if ("mp_account".equals(entity.contentType)) {
                for (int j = 0; j < entity.mpAccountList.size(); j++) {
                    MpAccountEntity tempEntity = entity.mpAccountList.get(j);
                    if (!TextUtils.isEmpty(event.id) && event.id.equals(tempEntity.uid)) {
                        tempEntity.isFollow = event.isFollow;
                        entity.mpAccountList.set(j, tempEntity);
                    }
                }
                mAdapter.setData(i, entity);
            }
        }
        if ("follow".equals(menuEntity.type)) {
            pageNo = 1;
            currentSize = 0;
            mPresenter.getNewsList(isMp, menuId, pageNo, pageSize);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BookingEvent event) {
        if (null == event) {
            return;
        }
        if (null == mAdapter) {
            return;
        }
        List<NewsItemEntity> list = mAdapter.getData();
        if (null == list || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contentType.equals("local_live")) {
                NewsItemEntity entity = list.get(i);
                if (!TextUtils.isEmpty(event.id) && event.id.equals(entity.recId)) {
                    entity.isBooked = event.isBooked;
                    mAdapter.setData(i, entity);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectEvent event) {
        if (null == event) {
            return;
        }
        if (null == mAdapter) {
            return;
        }
        List<NewsItemEntity> list = mAdapter.getData();
        if (null == list || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            NewsItemEntity entity = list.get(i);
            if (!TextUtils.isEmpty(event.id) && event.id.equals(entity.postId)) {
                entity.isCollect = event.isCollect;
                if (event.isCollect) {
                    entity.collectCount++;
                } else {
                    entity.collectCount--;
                }
                mAdapter.setData(i, entity);
                break;
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeEvent event) {
        if (null == event) {
            return;
        }
        if (null == mAdapter) {
            return;
        }
        List<NewsItemEntity> list = mAdapter.getData();
        if (null == list || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            NewsItemEntity entity = list.get(i);
            if (!TextUtils.isEmpty(event.id) && event.id.equals(entity.postId)) {
                entity.isLiked = event.isLiked;
                if (event.isLiked) {
                    entity.likeCount++;
                } else {
                    entity.likeCount--;
                }
                mAdapter.setData(i, entity);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReadEvent event) {
        if (null == event) {
            return;
        }
        if (null == mAdapter) {
            return;
        }
        List<NewsItemEntity> list = mAdapter.getData();
        if (null == list || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            NewsItemEntity entity = list.get(i);
            if (!TextUtils.isEmpty(event.id) && event.id.equals(entity.postId)) {
                Boolean isRed = SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue(entity.postId + "isRed", false);
                if (isRed) {
                    entity.isRed = true;
                }
                mAdapter.setData(i, entity);
                break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewsItemEntity event) {
        if (null != event) {
            if (event.isEmpty) {
                if (isHistory) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT_BTN);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TvItemEvent event) {
        if (event.state == 1) {
            if (broadcastItemProvider == null) {
                return;
            }
            broadcastItemProvider.pausePlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudioItemEvent event) {
        if (event.state == 1) {
            if (tvItemProvider == null) {
                return;
            }
            tvItemProvider.pausePlay();
        }
    }

    // Removes the list items that show the given poster
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Poster poster) {
        if (null == poster) {
            return;
        }
        if (null == mAdapter) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (poster.equals(mAdapter.getItem(i).poster)) {
                mAdapter.removeAt(i);
            }
        }
        // After the removals the whole list is rebound, and the top nav is worked out again
        // because the first rows may have changed.
        mAdapter.notifyDataSetChanged();
        updateBannerTopNav();
    }

    /**
     * Set while the tab is paused. The player's state listener releases any playback that reaches
     * PLAYING while it is true.
     */
    private boolean isPaused = false;

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    private void initVideoView() {
        // Builds the player and its controller once per fragment; the click handler later rebuilds
        // the controller with the same components in the same order.
        mVideoView = new RadiusVideoView(activity);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Going idle detaches the player from its row and clears mCurPos, so the same row
                // can be started again.
                if (playState == BaseVideoView.STATE_IDLE) {
                    Utils.removeViewFormParent(mVideoView);
                    mCurPos = -1;
                } else if (playState == BaseVideoView.STATE_PLAYING) {
                    if (isPaused) {
                        releaseVideoView();
                    }
                }
            }
        });
        mController = new StandardVideoController(activity);
        // The controller is emptied first, so it ends up holding only the components added below.
        mController.removeAllControlComponent();
        prepareView = new PrepareView(getActivity());
        prepareView.setClickStart();
        mController.addControlComponent(prepareView);
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        vodControlView = new VodControlView(getActivity());
        mController.addControlComponent(vodControlView);
        mController.addControlComponent(new GestureView(getActivity()));
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
        vodControlView.shouMini();
        // Mini button: play the current video in a floating window
        vodControlView.setMiniClickListener(view -> {
            mVideoView.pause();
            boolean result = Settings.canDrawOverlays(activity);
            if (!result) {
                CustomToastUtils.show(getActivity(), getString(R.string.currently_not_authorized_please_authorize));
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                startActivityForResult(intent, 1111);
                return;
            }
            if (null == mini_entity) {
                return;
            }
            serviceIntent = new Intent(activity, FloatingWindowService.class);
            serviceIntent.putExtra("url", mini_entity.payload.url);
            serviceIntent.putExtra("entity", mini_entity);
            activity.startService(serviceIntent);
        });
    }

    /**
     * Releases the player and leaves fullscreen if needed; clearing mCurPos lets the next
     * startPlay go ahead.
     */
    private void releaseVideoView() {
        if (mVideoView == null) {
            return;
        }
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        mCurPos = -1;
    }

    /**
     * Plays only rows whose contentType is one of the four video types, whose style model is "1+"
     * and whose payload has a url. The adapter position is turned into a layout position by adding
     * the header count, so position 3 with one header looks up view 4. What happens next depends
     * on the list_autoplay_setting value.
     */
    private void startPlay(int position) {
        Log.d("xjs", "startPlay: position===-------------------->" + position);
        // The same position is a no-op, and any other running row is released before the new one
        // starts.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        NewsItemEntity videoBean = mAdapter.getItem(position);
        if (videoBean.contentType == null) {
            return;
        }
        if (videoBean.contentType.equals("video") || videoBean.contentType.equals("new_video") ||
                videoBean.contentType.equals("svideo") || videoBean.contentType.equals("s_video")) {
            if ("1+".equals(videoBean.style.model)) {
                if (videoBean.payload == null || TextUtils.isEmpty(videoBean.payload.url)) {
                    return;
                }
                mini_entity = videoBean;
                mVideoView.setUrl(videoBean.payload.url);
                mTitleView.setTitle(videoBean.title);
                Utils.removeViewFormParent(mVideoView);
                int index = position + mAdapter.getHeaderLayoutCount();
                View itemView = linearLayoutManager.findViewByPosition(index);
                FrameLayout videoContainer = itemView.findViewById(R.id.videoContainer);
                String autoPlayModel = SharedPreferencesHelper.getInstance(getContext()).getKeyStringValue("list_autoplay_setting", "");
                // WIFI_AND_NET plays on any network and shows the Wi-Fi toast on mobile data.
                // ONLY_WIFI plays only on Wi-Fi. Any other value, including the empty default,
                // starts nothing.
                if ("WIFI_AND_NET".equals(autoPlayModel)) {
                    if (null == videoContainer) {
                        return;
                    }
                    // A player already playing is left where it is.
                    if (null != mVideoView && mVideoView.isPlaying()) {
                        return;
                    }
                    videoContainer.addView(mVideoView);
                    NewsItemStyle.setNewsItemCardBlackTheme(getContext(), mVideoView, videoBean);
                    mVideoView.setMute(SharedPreferencesHelper.getInstance(getContext()).getKeyBooleanValue("auto_play_is_mute", true));
                    if (null != vodControlView) {
                        vodControlView.setTags(videoBean.postId + "playing");
                    }
                    mVideoView.start();
                    // This event is posted whenever inline playback starts here, as it also is for
                    // banner playback below.
                    EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
                    if (!NetworkUtil.isWifi(getContext())) {
                        vodControlView.showWifiToast();
                    }
                } else if ("ONLY_WIFI".equals(autoPlayModel)) {
                    if (NetworkUtil.isWifi(getContext())) {
                        if (null == videoContainer) {
                            return;
                        }
                        if (null != mVideoView && mVideoView.isPlaying()) {
                            return;
                        }
                        videoContainer.addView(mVideoView);
                        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), mVideoView, videoBean);
                        mVideoView.setMute(SharedPreferencesHelper.getInstance(getContext()).getKeyBooleanValue("auto_play_is_mute", true));
                        if (null != vodControlView) {
                            vodControlView.setTags(videoBean.postId + "playing");
                        }
                        mVideoView.start();
                        EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
                    }
                }
                // mCurPos is set even when nothing started, so a repeated call for the same row
                // returns early until the player is released.
                mCurPos = position;
                // Inline playback stops the floating window started from this fragment.
                if (null != serviceIntent) {
                    activity.stopService(serviceIntent);
                }
            }
        }
    }

    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        if (null != mVideoView && mVideoView.isPlaying()) {
            releaseVideoView();
        }
        isPaused = true;
        pauseVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != tvItemProvider) {
            tvItemProvider.pausePlay();
        }
        if (null != broadcastItemProvider) {
            broadcastItemProvider.pausePlay();
        }
    }

    @Override
    public void onTabResumeFragment() {
        if (null == activity) {
            return;
        }
        isPaused = false;
        super.onTabResumeFragment();
        if (null != menuEntity && null != menuEntity.trackId && !StringUtils.isEmpty(menuEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_CLICK, menuEntity.trackId);
        }
        pauseOrPlayVideos(viewBinding.recyclerView);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        EventBus.getDefault().register(this);
        // Inside the LBS page the list drops its margins; this relies on the list sitting directly
        // in the SmartRefreshLayout.
        if (true == isFromLbsFragment) {
            ((SmartRefreshLayout.LayoutParams) viewBinding.recyclerView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        // The main page always uses CustomRefreshFooter; otherwise the follow, new and matrix
        // menus get OaRefreshFooter.
        if (isFromMainFragment) {
            viewBinding.smartRefreshLayout.setRefreshFooter(new CustomRefreshFooter(activity));
        } else {
            if ("follow".equals(menuEntity.type)
                    || "new".equals(menuEntity.type) ||
                    "matrix".equals(menuEntity.type)) {
                viewBinding.smartRefreshLayout.setRefreshFooter(new OaRefreshFooter(activity));
            } else {
                viewBinding.smartRefreshLayout.setRefreshFooter(new CustomRefreshFooter(activity));
            }
        }
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        viewBinding.smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        viewBinding.smartRefreshLayout.setEnableFooterTranslationContent(true);
        viewBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        viewBinding.loadingView.setLoadingLayout();
        // Retrying from the error view shows the spinner again and triggers a pull-to-refresh,
        // which reaches onRefresh(RefreshLayout).
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            viewBinding.smartRefreshLayout.autoRefresh();
        });

        //offsetLinearLayoutManager
        linearLayoutManager = new OffsetLinearLayoutManager(activity);
        viewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        // Item animations are turned off, so the frequent setData rebinds from events redraw rows
        // in place.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) viewBinding.recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        viewBinding.recyclerView.setItemAnimator(null);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.divider_transparent_item_decoration));
        viewBinding.recyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new NewsMultiAdapter(menuId, index, isFromMainFragment, isFromCommonActivity);
        viewBinding.recyclerView.setAdapter(mAdapter);
        // The first page is requested as soon as the list is set up, again when a page met again
        // makes its view again.
        pageNo = 1;
        currentSize = 0;
        mPresenter.getNewsList(isHistory, isMySubscribe, isMp, menuEntity, pageNo, pageSize);
        // Video rows with style "1+" cannot autoplay on mobile data under ONLY_WIFI, nor at all
        // under CLOSE_OPEN_PLAY. For them a click shows the in-card network warning instead of
        // opening the detail. Other "1+" video clicks open the detail at once, and every other row
        // is debounced by Util.isFastClick first.
        mAdapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
            NewsItemEntity videoBean = mAdapter.getItem(position);
            if ("video".equals(videoBean.contentType) || "new_video".equals(videoBean.contentType) ||
                    "svideo".equals(videoBean.contentType) || "s_video".equals(videoBean.contentType)) {
                if ("1+".equals(videoBean.style.model)) {
                    if ((!(NetworkUtil.isWifi(getContext())) && "ONLY_WIFI".equals(SharedPreferencesHelper.getInstance(getContext())
                            .getKeyStringValue("list_autoplay_setting", "")))
                            || "CLOSE_OPEN_PLAY".equals(SharedPreferencesHelper.getInstance(getContext()).getKeyStringValue("list_autoplay_setting", ""))) {
                        if (videoBean.payload == null || StringUtils.isEmpty(videoBean.payload.url)) {
                            return;
                        }
                        // Autoplay is off here: show the mobile-network warning before playing
                        FrameLayout videoContainer = itemView.findViewById(R.id.videoContainer);
                        FrameLayout netWarningLayout = itemView.findViewById(R.id.net_warning_layout);
                        netWarningLayout.setVisibility(View.VISIBLE);
                        TextView statusBtn = itemView.findViewById(R.id.status_btn);
                        ViewUtils.setBackground(getContext(), statusBtn, 1,
                                R.color.white, R.color.transparent_background, 14);
                        ImageView logo = itemView.findViewById(R.id.not_tip_sel);
                        // The tag holds the do-not-remind toggle as a Boolean; it starts false
                        // each time the warning is shown.
                        logo.setTag(false);
                        logo.setOnClickListener(view -> {
                            if (true == (Boolean) logo.getTag()) {
                                logo.setTag(false);
                                logo.setImageResource(R.mipmap.vod_prepare_select_no);
                            } else {
                                logo.setTag(true);
                                logo.setImageResource(R.mipmap.vod_prepare_select_yes);
                            }
                        });
                        statusBtn.setOnClickListener(v -> {
                            // With the toggle on, autoplay is switched to any network, so later
                            // scrolls autoplay on mobile data as well.
                            if (true == (Boolean) logo.getTag()) {
                                SharedPreferencesHelper.getInstance(getContext()).saveKey("list_autoplay_setting",
                                        "WIFI_AND_NET");
                            }
                            netWarningLayout.setVisibility(View.GONE);
                            mini_entity = videoBean;
                            mVideoView.setUrl(videoBean.payload.url);
                            mTitleView.setTitle(videoBean.title);
                            // The controller is rebuilt with the same components as in
                            // initVideoView before the player is re-parented into this row.
                            mController.removeAllControlComponent();
                            mController.addControlComponent(prepareView);
                            mController.addControlComponent(mErrorView);
                            mController.addControlComponent(mCompleteView);
                            mController.addControlComponent(mTitleView);
                            mController.addControlComponent(vodControlView);
                            mController.addControlComponent(new GestureView(getActivity()));
                            // A view can have only one parent, so the player leaves its old row
                            // before being added here.
                            Utils.removeViewFormParent(mVideoView);
                            videoContainer.addView(mVideoView);
                            NewsItemStyle.setNewsItemCardBlackTheme(getContext(), mVideoView, videoBean);
                            mVideoView.setMute(SharedPreferencesHelper.getInstance(getContext()).getKeyBooleanValue("auto_play_is_mute", true));
                            if (null != vodControlView) {
                                vodControlView.setTags(videoBean.postId + "playing");
                            }
                            mVideoView.start();
                            if (!NetworkUtil.isWifi(getContext())) {
                                vodControlView.showWifiToast();
                            }
                        });
                        // Hide the warning on every other video item
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            BaseItemProvider itemProvider = mAdapter.getItemProviderByPosition(i);
                            if (!TextUtils.equals(mAdapter.getData().get(i).postId, videoBean.postId) &&
                                    (itemProvider instanceof NewBigPicVideoProvider ||
                                            itemProvider instanceof BigPicProvider)) {
                                View view = linearLayoutManager.findViewByPosition(i + mAdapter.getHeaderLayoutCount());
                                if (null != view) {
                                    view.findViewById(R.id.net_warning_layout).setVisibility(View.GONE);
                                }
                            }
                        }
                        // Tapping the title still opens the detail while the warning is shown.
                        itemView.findViewById(R.id.tvTitle).setOnClickListener(view -> openDetail(position));
                    } else {
                        openDetail(position);
                    }
                } else {
                    if (Util.isFastClick()) {
                        return;
                    }
                    openDetail(position);
                }
            } else {
                if (Util.isFastClick()) {
                    return;
                }
                openDetail(position);
            }

        });
        // The header can be pulled to three times its height.
        viewBinding.smartRefreshLayout.setHeaderMaxDragRate(3.0f);
        viewBinding.smartRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                if (!isDragging) {
                    if (percent < sRPercent) {
                        if (!"lbs".equals(menuEntity.contentType)
                                && !"cascade".equals(menuEntity.contentType)) {
                            EventBus.getDefault().post(new BgChannelOffsetEvent(percent, menuId));
                        } else {
                            EventBus.getDefault().post(new BgChannelOffsetEvent(percent, menuEntity.parentId));
                        }
                    } else {
                        isScaleBig = true;
                    }
                    // Only released positions are remembered; drag positions never update this
                    // value.
                    sRPercent = percent;
                } else {
                    isScaleBig = false;
                    if (!"lbs".equals(menuEntity.contentType)
                            && !"cascade".equals(menuEntity.contentType)) {
                        EventBus.getDefault().post(new BgChannelOffsetEvent(percent, menuId));
                    } else {
                        EventBus.getDefault().post(new BgChannelOffsetEvent(percent, menuEntity.parentId));
                    }
                }
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                Log.d("xjs", "onHeaderFinish: ===========================--------------->");
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }

        });

        viewBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sum of all dy values since the listener was attached; it is not reset on refresh.
            int mDy = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, a negative last dy posts AppBarExpandEvent 1 and a
                // positive one posts -1, under the parent id for recommend, new, follow and matrix
                // menus. Banner and inline playback are then re-evaluated, and the float view
                // slides back over 200 ms. ReportFloatViewEvent(true) follows 300 ms later, after
                // the slide has finished.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    String menuIdOut = menuId;
                    if ("recommend".equals(menuEntity.type) ||
                            "new".equals(menuEntity.type) || "follow".equals(menuEntity.type) ||
                            "matrix".equals(menuEntity.type)) {
                        menuIdOut = menuEntity.parentId;
                    }
                    if (recyclerViewScrollDy < 0) {
                        EventBus.getDefault().post(new AppBarExpandEvent(menuIdOut, 1));
                    } else if (recyclerViewScrollDy > 0) {
                        EventBus.getDefault().post(new AppBarExpandEvent(menuIdOut, -1));
                    }
                    pauseOrPlayVideos(recyclerView);
                    autoPlayVideo(recyclerView);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.floatView, "translationX", 0);
                    animator.setDuration(200).start();
                    new Handler().postDelayed(() -> EventBus.getDefault().post(new ReportFloatViewEvent(true)), 300);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ObjectAnimator animator;
                    if (LanguageUtils.isUg(activity)) {
                        animator = ObjectAnimator.ofFloat(viewBinding.floatView, "translationX", -viewBinding.floatView.getWidth() + 10);
                    } else {
                        animator = ObjectAnimator.ofFloat(viewBinding.floatView, "translationX", viewBinding.floatView.getWidth() - 10);
                    }
                    animator.setDuration(150).start();
                    EventBus.getDefault().post(new ReportFloatViewEvent(false));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerViewScrollDy = dy;
                mDy = mDy + dy;
                // Only on the main page, and only for non-gif backgrounds in either letter case,
                // does the background follow the running offset.
                if (true == isFromMainFragment) {
                    // Static (non-gif) channel backgrounds follow the scroll offset
                    if (!StringUtils.isEmpty(menuEntity.background)
                            && !menuEntity.background.contains(".gif")
                            && !menuEntity.background.contains(".GIF")) {
                        if (!"lbs".equals(menuEntity.contentType)
                                && !"cascade".equals(menuEntity.contentType)) {
                            EventBus.getDefault().post(new BgChannelOffsetEvent(menuId, mDy, dy));
                        } else {
                            EventBus.getDefault().post(new BgChannelOffsetEvent(menuEntity.parentId, mDy, dy));
                        }
                    }
                }
                if (isFirstTop && isFromMainFragment) {
                    if (!"lbs".equals(menuEntity.contentType)
                            && !"cascade".equals(menuEntity.contentType)) {
                        EventBus.getDefault().post(new MainPageOffsetEvent(1, menuId, mDy));
                    } else {
                        EventBus.getDefault().post(new MainPageOffsetEvent(1, menuEntity.parentId, mDy));
                    }
                }
            }
        });
    }

    /**
     * Last header percent seen after release; onHeaderMoving compares new released values with it.
     */
    float sRPercent = 0.0F;

    // Starts playback on the first fully visible item
    private void autoPlayVideo(RecyclerView rv) {
        if (rv == null) return;
        if (null == mAdapter || mAdapter.getItemCount() == 0) {
            return;
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child != null) {
                Rect rect = new Rect();
                child.getLocalVisibleRect(rect);
                int height = child.getHeight();
                if (rect.top == 0 && rect.bottom == height) {
                    RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(child);
                    int position = viewHolder.getAbsoluteAdapterPosition();
                    startPlay(position);
                    break;
                }
            }
        }
    }

    // Plays the visible broadcast/TV items, pauses the others and reports exposure
    private void pauseOrPlayVideos(RecyclerView recyclerView) {
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (mLinearLayoutManager == null) return;
        if (null == mAdapter || mAdapter.getItemCount() == 0) {
            return;
        }
        int mFirstPos = mLinearLayoutManager.findFirstVisibleItemPosition();
        int mLastPos = mLinearLayoutManager.findLastVisibleItemPosition();
        int itemCount = mAdapter.getItemCount();
        exposeList.clear();
        for (int i = 0; i < itemCount; i++) {
            BaseItemProvider itemProvider = mAdapter.getItemProviderByPosition(i);
            if (i < mFirstPos || i > mLastPos) {
                if (itemProvider instanceof BannerBroadcastItemProvider) {
                    broadcastItemProvider = (BannerBroadcastItemProvider) itemProvider;
                    broadcastItemProvider.pausePlay();
                } else if (itemProvider instanceof BannerTVItemProvider) {
                    tvItemProvider = (BannerTVItemProvider) itemProvider;
                    tvItemProvider.pausePlay();
                } else if (recyclerView.findContainingItemView(mVideoView) == null) {
                    // Any other item type outside the visible range releases the shared player
                    // unless the player's own item is still on screen, so video stops once it is
                    // off screen.
                    releaseVideoView();
                }
            } else {
                // Visible rows without a trackId add nothing to the exposure batch.
                if (!StringUtils.isEmpty(mAdapter.getData().get(i).trackId)) {
                    exposeList.add(mAdapter.getData().get(i).trackId);
                }
                if (itemProvider instanceof BannerBroadcastItemProvider) {
                    broadcastItemProvider = (BannerBroadcastItemProvider) itemProvider;
                    broadcastItemProvider.startPlay();
                    EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
                } else if (itemProvider instanceof BannerTVItemProvider) {
                    tvItemProvider = (BannerTVItemProvider) itemProvider;
                    tvItemProvider.startPlay();
                    EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
                }
            }
        }
        StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_EXPOSE, exposeList);
    }


    /**
     * Pauses every banner and TV row in the adapter regardless of visibility; used on tab pause
     * and before opening a detail.
     */
    private void pauseVideos() {
        if (null == mAdapter) {
            return;
        }
        int itemCount = mAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            BaseItemProvider itemProvider = mAdapter.getItemProviderByPosition(i);
            if (itemProvider instanceof BannerBroadcastItemProvider) {
                ((BannerBroadcastItemProvider) itemProvider).pausePlay();
            } else if (itemProvider instanceof BannerTVItemProvider) {
                ((BannerTVItemProvider) itemProvider).pausePlay();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TVChannelViewStopFullScreenEvent event) {
        if (null == event) {
            return;
        }
        if (null == mAdapter) {
            return;
        }
        int itemCount = mAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            BaseItemProvider itemProvider = mAdapter.getItemProviderByPosition(i);
            if (itemProvider instanceof BannerTVItemProvider) {
                ((BannerTVItemProvider) itemProvider).exitBannerTVFullScreen();
            }
        }
    }

    /**
     * Persists the read flag as "<postId>isRed" and rebinds the row so its read style shows.
     * svideo rows then open the blog video detail with the whole list, lbs rows open LbsActivity,
     * and every other row opens the general detail with a voice list built from the adapter data.
     */
    private void openDetail(int position) {
        pauseVideos();
        NewsItemEntity entity = mAdapter.getItem(position);
        SharedPreferencesHelper.getInstance(activity)
                .saveKey(entity.postId + "isRed", true);
        entity.isRed = true;
        mAdapter.notifyItemChanged(position);
        if ("svideo".equals(entity.contentType)) {
            ActivityUtils.openBlogVideoDetail(activity, new Intent(), VideoParams.createParams(mAdapter.getData(), entity));
        } else if ("lbs".equals(entity.contentType)) {
            openLbs(entity.postId);
        } else {
            entity.voiceList = ActivityUtils.filterVoiceListLimit(mAdapter.getData(), entity.postId);
            if ("audio_album".equals(entity.contentType)) {
                // Audio albums start with cposition -1.
                entity.cposition = -1;
            }
            ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
        }
    }

    /**
     * The result comes back to onActivityResult under request 2222.
     */
    public void openLbs(String id) {
        Intent intent = new Intent(getContext(), LbsActivity.class);
        intent.putExtra("uid", id);
        startActivityForResult(intent, 2222);
    }

    @Override
    public void hideLoading() {
        viewBinding.smartRefreshLayout.finishLoadMore();
        viewBinding.smartRefreshLayout.finishRefresh();
        if (pageNo == 1) {
            stopRefreshEvent();
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * The first page is in, so the refresh spin of the home tab's icon is over. That spin is
     * neither started nor followed from here (BottomNavigationView.stopRotateAnimation, which
     * would end it, is empty), so there is nothing more to stop.
     */
    private void stopRefreshEvent() {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.getNewsList(isHistory, isMySubscribe, isMp, menuEntity, pageNo, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        currentSize = 0;
        mPresenter.getNewsList(isHistory, isMySubscribe, isMp, menuEntity, pageNo, pageSize);
    }

    @Override
    public void getNewsHistory(List<NewsItemEntity> resultList) {
        if (null == mAdapter) {
            return;
        }
        if (resultList == null || resultList.size() == 0) {
            if (pageNo == 1) {
                viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT_BTN);
            }
            viewBinding.smartRefreshLayout.setNoMoreData(true);
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        List<NewsItemEntity> list = new ArrayList<>();
        if (resultList != null) {
            currentSize = currentSize + resultList.size();
            // At this point the comparison list is still empty, so removeDuplicate works only on
            // the incoming entries.
            list.addAll(newsDataProcess.removeDuplicate(list, resultList));
        }
        if (resultList.size() < pageSize) {
            viewBinding.smartRefreshLayout.setNoMoreData(true);
        }
        int dataSize = mAdapter.getItemCount();
        for (NewsItemEntity newsItemEntity : resultList) {
            if (newsItemEntity.style != null) {
                if (newsItemEntity.style.data != null) {
                    if (newsItemEntity.style.data.size() != 0) {
                        newsItemEntity.thumb = newsItemEntity.style.data.get(0).thumb;
                    }
                }
            }
            if (newsItemEntity.style != null && newsItemEntity.style.topImageUrl != null) {
                newsItemEntity.topImageUrl = newsItemEntity.style.topImageUrl;
            }
        }
        if (pageNo == 1) {
            posterList = null;
            mAdapter.getData().clear();
            mAdapter.setList(list);
            // On page 1 the vote search starts at offset 0; on later pages it starts at the old
            // item count, which is where the new rows begin.
            dataSize = 0;
        } else {
            mAdapter.addData(newsDataProcess.removeDuplicate(mAdapter.getData(), list));
        }
        initVoteInfo(list, dataSize);
        pageNo++;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OneKeyFollowEvent event) {
        if (null == event) {
            return;
        }
        if ("follow".equals(menuEntity.type)) {
            pageNo = 1;
            currentSize = 0;
            mPresenter.getNewsList(isMp, menuId, pageNo, pageSize);
        }
    }

    /**
     * Runs only when ActivityUtils.startOneLogin returns true. The user's own id is dropped from
     * the list, so [self, a, b] becomes [a, b], and an empty remainder sends nothing. Code 0
     * reloads page 1, and any other code shows the server message.
     */
    void oneKeyFollows(List<String> mids) {
        if (ActivityUtils.startOneLogin(activity)) {
            List<String> list = new ArrayList<>();
            for (String string : mids) {
                if (!AccountUtils.isYourSelf(getContext(), string)) {
                    list.add(string);
                }
            }
            if (list.size() == 0) {
                return;
            }
            BlogRequest.getInstance(getContext()).oneKeyFollows(0, list, json -> {
                try {
                    JSONObject jsonObject = JSON.parseObject(json);
                    String msgStr = jsonObject.getString("message");
                    if (jsonObject.getIntValue("code") == 0) {
                        pageNo = 1;
                        currentSize = 0;
                        mPresenter.getNewsList(isHistory, isMySubscribe, isMp, menuEntity, pageNo, pageSize);
                    } else {
                        CustomToastUtils.show(getContext(), msgStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void getNewsListResult(MenuNewsEntity menuNewsEntity) {
        if (null == mAdapter) {
            return;
        }
        if (menuNewsEntity != null) {
            if (menuNewsEntity.title != null) {
                EventBus.getDefault().post(new CommonTitleEvent(menuNewsEntity.title, menuId));
            }
        }
        if ((menuNewsEntity == null) ||
                (menuNewsEntity.posts == null || menuNewsEntity.posts.size() == 0)
                        && (menuNewsEntity.banners == null || menuNewsEntity.banners.posts == null
                        || menuNewsEntity.banners.posts.size() == 0)
                        && (menuNewsEntity.tops == null || menuNewsEntity.tops.posts == null)
        ) {
            // On page 1 an empty reply picks its layout by menu. A follow menu shows the follow
            // empty view with its own refresh and one-key follow callbacks. An LBS menu keeps a
            // single lbs placeholder row under its loading overlay, and report_work_list shifts
            // the loading view down by 150. Later empty pages only mark no more data.
            if (pageNo == 1) {
                viewBinding.loadingView.setLoadSuccessLayout();
                if ("follow".equals(menuEntity.type)) {
                    viewBinding.lbsLoadingView.setVisibility(View.GONE);
                    viewBinding.loadingView.setVisibility(View.GONE);
                    viewBinding.oaEmptyView.setVisibility(View.VISIBLE);
                    viewBinding.oaEmptyView.checkMyFollowCount(mournStyle);
                    viewBinding.oaEmptyView.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            pageNo = 1;
                            currentSize = 0;
                            mPresenter.getNewsList(isHistory, isMySubscribe, isMp, menuEntity, pageNo, pageSize);
                        }
                    });
                    viewBinding.oaEmptyView.setLoadClickListener(new OaLoadingView.OnLoadClickListener() {
                        @Override
                        public void onLoadClick(List<String> mids) {
                            oneKeyFollows(mids);
                        }
                    });
                } else if ("lbs".equals(menuEntity.contentType)) {
                    // Keep the lbs header item even when the list is empty
                    viewBinding.oaEmptyView.setVisibility(View.GONE);
                    viewBinding.lbsLoadingView
                            .setLoadViewStyle(NetworkUtil.isNetworkAvailable(activity)
                                    ? LoadingView.Type.NO_CONTENT : LoadingView.Type.NO_NETWORK);
                    viewBinding.lbsLoadingView.setVisibility(View.VISIBLE);
                    List<NewsItemEntity> list = new ArrayList<>();
                    NewsItemEntity entity = new NewsItemEntity();
                    entity.contentType = "lbs";
                    entity.postId = menuEntity.postId;
                    entity.menuId = menuEntity.id;
                    list.add(entity);
                    mAdapter.getData().clear();
                    mAdapter.setList(list);
                } else if ("report_work_list".equals(menuEntity.contentType)) {
                    viewBinding.oaEmptyView.setVisibility(View.GONE);
                    viewBinding.lbsLoadingView.setVisibility(View.GONE);
                    viewBinding.loadingView.setLlOccupyTop(150);
                    viewBinding.loadingView
                            .setLoadViewStyle(NetworkUtil.isNetworkAvailable(activity)
                                    ? LoadingView.Type.NO_CONTENT : LoadingView.Type.NO_NETWORK);
                } else {
                    viewBinding.oaEmptyView.setVisibility(View.GONE);
                    viewBinding.lbsLoadingView.setVisibility(View.GONE);
                    viewBinding.loadingView
                            .setLoadViewStyle(NetworkUtil.isNetworkAvailable(activity)
                                    ? LoadingView.Type.NO_CONTENT_BTN : LoadingView.Type.NO_NETWORK);
                }
            }
            viewBinding.smartRefreshLayout.setNoMoreData(true);
            return;
        }
        hasFloatPoster = menuNewsEntity.bigPopupAd != null;
        viewBinding.loadingView.setLoadSuccessLayout();
        viewBinding.oaEmptyView.setLoadSuccessLayout();
        List<NewsItemEntity> list = new ArrayList<>();
        if (menuNewsEntity.posts != null) {
            currentSize = currentSize + menuNewsEntity.posts.size();
            list.addAll(newsDataProcess.removeDuplicate(list, menuNewsEntity.posts));
        }
        // Video channels turn plain "video" rows into "new_video" with model "1+", so startPlay
        // and the click handler treat them as inline-playable.
        if ("video".equals(menuEntity.type) || "video".equals(menuEntity.layout)) {
            // Video channels show plain videos in the "1+" new_video style
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).contentType.equals("video")) {
                    list.get(i).contentType = "new_video";
                    list.get(i).style.model = "1+";
                }
            }
        }
        // Read flags persisted by openDetail are restored on every page, and each row inherits the
        // fragment's mournStyle.
        for (int i = 0; i < list.size(); i++) {
            Boolean isRed = SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue(list.get(i).postId + "isRed", false);
            if (isRed) {
                list.get(i).isRed = true;
            }
            list.get(i).mournParentStyle = mournStyle;
        }
        // Old item count for appended pages, 0 on page 1; used as the vote search offset.
        int dataSize = mAdapter.getItemCount();
        if (pageNo == 1) {
            dataSize = 0;
            posterList = null;
            // A follow menu puts a synthetic mp_my_follow row first and an LBS menu an lbs row;
            // other menus set the list directly.
            if ("follow".equals(menuEntity.type)) {
                List<NewsItemEntity> newsItemEntityList = new ArrayList<>();
                NewsItemEntity entity = new NewsItemEntity();
                entity.contentType = "mp_my_follow";
                entity.mournParentStyle = mournStyle;
                newsItemEntityList.add(entity);
                newsItemEntityList.addAll(list);
                mAdapter.setList(newsItemEntityList);
            } else if ("lbs".equals(menuEntity.contentType)) {
                List<NewsItemEntity> newsItemEntityList = new ArrayList<>();
                NewsItemEntity entity = new NewsItemEntity();
                entity.contentType = "lbs";
                entity.postId = menuEntity.postId;
                entity.menuId = menuEntity.id;
                entity.mournParentStyle = mournStyle;
                newsItemEntityList.add(entity);
                newsItemEntityList.addAll(list);
                mAdapter.setList(newsItemEntityList);
            } else {
                mAdapter.setList(list);
                // Delayed by 500 ms so the lookups run after setList rather than in the same call.
                // A banner at row 0 starts its own player; otherwise startPlay(0) tries the first
                // row, and startPlay needs that row's view.
                new Handler().postDelayed(() -> {
                    BaseItemProvider itemProvider = mAdapter.getItemProviderByPosition(0);
                    if (itemProvider instanceof BannerBroadcastItemProvider) {
                        broadcastItemProvider = (BannerBroadcastItemProvider) itemProvider;
                        broadcastItemProvider.startPlay();
                        EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
                    } else if (itemProvider instanceof BannerTVItemProvider) {
                        tvItemProvider = (BannerTVItemProvider) itemProvider;
                        tvItemProvider.startPlay();
                        EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
                    } else {
                        startPlay(0);
                    }
                }, 500);
            }
            updateBannerTopNav();
            // The big popup ad is shown only once per menu
            if (!isFromCommonActivity && !SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue("bigPopupAdNoShow" + menuId, false)) {
                getAd();
                SharedPreferencesHelper.getInstance(activity).saveKey("bigPopupAdNoShow" + menuId, true);
            }
            // List posters arrive asynchronously through dealPoster on every page-1 load.
            getListAd();
        } else {
            mAdapter.addData(newsDataProcess.removeDuplicate(mAdapter.getData(), list));

        }
        // The server count must equal the running total exactly. Example: a count of 45 is reached
        // by pages of 20, 20 and 5.
        if (menuNewsEntity.count == currentSize) {
            viewBinding.smartRefreshLayout.setNoMoreData(true);
        }
        initVoteInfo(list, dataSize);
        pageNo++;
        // posterList was cleared above for page 1, so only later pages re-insert; insertPoster
        // skips posters already at their index.
        if (posterList != null) {
            insertPoster();
        }
    }

    /**
     * Runs only on the main page with more than one row. A themed banner in row 0 styles the top
     * nav from its first nested post. A banner in row 1 checks row 0, then row 1, for theming, or
     * resets the nav. Without a banner in either row the nav is reset.
     */
    void updateBannerTopNav() {
        if (isFromMainFragment) {
            if (mAdapter.getData().size() > 1) {
                if ("banner".equals(mAdapter.getData().get(0).contentType)
                        && mAdapter.getData().get(0).component != null
                        && true == mAdapter.getData().get(0).component.navThemeColor) {
                    Style style = mAdapter.getData().get(0).extra.posts.get(0).style;
                    // The image is the first style data url, or "" when there is none.
                    String img = style.data != null && style.data.size() > 0 ? style.data.get(0).url : "";
                    String color = style.bannerThemeColor;
                    EventBus.getDefault().post(new MainTopNavStyleEvent(img, color, index, true));
                    isFirstTop = true;
                    EventBus.getDefault().post(new MainPageOffsetEvent(1, menuId, 0));
                    EventBus.getDefault().post(new MainPageBgChangeHeightEvent(1, menuId));
                } else if ("banner".equals(mAdapter.getData().get(1).contentType)) {
                    EventBus.getDefault().post(new MainPageBgChangeHeightEvent(-1, menuId));
                    if (!"banner".equals(mAdapter.getData().get(0).contentType)) {
                        if (mAdapter.getData().get(1).component != null && true == mAdapter.getData().get(1).component.navThemeColor) {
                            Style style = mAdapter.getData().get(1).extra.posts.get(0).style;
                            String img = style.data != null && style.data.size() > 0 ? style.data.get(0).url : "";
                            String color = style.bannerThemeColor;
                            EventBus.getDefault().post(new MainTopNavStyleEvent(img, color, index, true));
                            isFirstTop = true;
                            EventBus.getDefault().post(new MainPageOffsetEvent(1, menuId, 0));
                        } else {
                            isFirstTop = false;
                            EventBus.getDefault().post(new MainTopNavStyleEvent(null, null, index));
                            EventBus.getDefault().post(new MainPageOffsetEvent(-1, menuId, 0));
                        }
                    } else {
                        if (mAdapter.getData().get(0).component != null && true == mAdapter.getData().get(0).component.navThemeColor) {
                            Style style = mAdapter.getData().get(0).extra.posts.get(0).style;
                            String img = style.data != null && style.data.size() > 0 ? style.data.get(0).url : "";
                            String color = style.bannerThemeColor;
                            EventBus.getDefault().post(new MainTopNavStyleEvent(img, color, index, true));
                            isFirstTop = true;
                            EventBus.getDefault().post(new MainPageOffsetEvent(1, menuId, 0));
                        } else if (mAdapter.getData().get(1).component != null && true == mAdapter.getData().get(1).component.navThemeColor) {
                            Style style = mAdapter.getData().get(1).extra.posts.get(0).style;
                            String img = style.data != null && style.data.size() > 0 ? style.data.get(0).url : "";
                            String color = style.bannerThemeColor;
                            EventBus.getDefault().post(new MainTopNavStyleEvent(img, color, index, true));
                            isFirstTop = true;
                            EventBus.getDefault().post(new MainPageOffsetEvent(1, menuId, 0));
                        } else {
                            isFirstTop = false;
                            EventBus.getDefault().post(new MainTopNavStyleEvent(null, null, index));
                            EventBus.getDefault().post(new MainPageOffsetEvent(-1, menuId, 0));
                        }
                    }
                } else {
                    EventBus.getDefault().post(new MainPageBgChangeHeightEvent(-1, menuId));
                    isFirstTop = false;
                    EventBus.getDefault().post(new MainTopNavStyleEvent(null, null, index));
                    EventBus.getDefault().post(new MainPageOffsetEvent(-1, menuId, 0));
                }


            }
        }
    }

    /**
     * Searches only the newly added rows, using dataSize as their starting offset in the adapter;
     * each vote found is refreshed against the full adapter data.
     */
    private void initVoteInfo(List<NewsItemEntity> newsEntityList, int dataSize) {
        VoteProvider.getInstance(activity).findVotePosition(newsEntityList, dataSize,
                (int position, NewsItemEntity newsItemEntity) -> VoteProvider.getInstance(activity)
                        .refreshData(mAdapter, mAdapter.getData(), newsItemEntity));
    }

    private void getAd() {
        if (menuEntity != null) {
            AdHelper.getAd(activity, hasFloatPoster, menuEntity.id, viewBinding.floatDialogView);
        }
    }

    private void getListAd() {
        PosterRequest.getInstance(activity).getPoster(1, menuId, null, posterEntity -> dealPoster(posterEntity));
    }

    private void dealPoster(PosterEntity posterEntity) {
        // The float view is bound even with a null or empty reply; only a non-empty list goes on
        // to be inserted into the rows.
        viewBinding.floatView.bindData(posterEntity);
        if (posterEntity == null || posterEntity.list == null || posterEntity.list.size() == 0) {
            return;
        }
        if (viewBinding.recyclerView == null) {
            return;
        }
        posterList = posterEntity.list;
        insertPoster();
    }

    /**
     * Each poster's read flag is restored and the poster is turned into a row, then inserted at
     * its own position in the current list. Inserts happen in list order, so each one shifts later
     * rows. Example: posters at 2 and 5 in a 10-row list go in at 2, then at 5 of the 11 rows. Any
     * exception stops the remaining posters.
     */
    private void insertPoster() {
        if (posterList == null || posterList.size() == 0) {
            return;
        }
        try {
            for (int i = 0; i < posterList.size(); i++) {
                Poster poster = posterList.get(i);
                Boolean isRed = SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue(poster.posterId + "isRed", false);
                poster.isRed = isRed;
                NewsItemEntity newsItemEntity = PosterStyle.createPosterModel(activity, poster);
                newsItemEntity.mournParentStyle = mournStyle;
                int index = poster.position;
                // Skip out-of-range positions and posters already inserted there
                if (null == mAdapter) {
                    continue;
                }
                if (null == newsItemEntity) {
                    continue;
                }
                if (index < 0) {
                    continue;
                }
                if (index >= mAdapter.getItemCount()) {
                    continue;
                }
                // A poster already in place at that index is not added again.
                if (poster.equals(mAdapter.getItem(index).poster)) {
                    continue;
                }
                mAdapter.addData(index, newsItemEntity);
                // A poster at the top is scrolled into view, and the top nav is rechecked after
                // each insert because the leading rows may have changed.
                if (index == 0) {
                    viewBinding.recyclerView.scrollToPosition(index);
                }
                updateBannerTopNav();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideoView();
        if (null != tvItemProvider) {
            tvItemProvider.onDestroy();
        }
        if (null != broadcastItemProvider) {
            broadcastItemProvider.onDestroy();
        }
    }

    @Override
    public void likeResult(boolean isLike, TaskTip taskTip) {

    }

    @Override
    public void onRefreshNoAnimation() {

    }

    @Override
    public void onRefresh() {
        if (null != mAdapter && mAdapter.getItemCount() > 0) {
            viewBinding.recyclerView.scrollToPosition(0);
        }
        if (null == viewBinding || null == viewBinding.smartRefreshLayout) {
            return;
        }
        viewBinding.smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (!Settings.canDrawOverlays(getContext())) {
                CustomToastUtils.show(getContext(), R.string.authorization_fail);
            } else {
                if (null == mini_entity) {
                    return;
                }
                CustomToastUtils.show(getContext(), R.string.authorization_successful);
                serviceIntent = new Intent(activity, FloatingWindowService.class);
                serviceIntent.putExtra("url", mini_entity.payload.url);
                serviceIntent.putExtra("entity", mini_entity);
                activity.startService(serviceIntent);
            }
        } else if (requestCode == 2222) {
            if (resultCode == LbsActivity.RESULT_AREA) {
                String geoCode = data.getStringExtra("geo_code");
                // This local menuId is the list id returned in the result, not this fragment's
                // menuId field.
                String menuId = data.getStringExtra("list_id");
                EventBus.getDefault().post(new LbsChangeEvent(geoCode, menuId));
            }

        }

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        releaseVideoView();
    }
}
