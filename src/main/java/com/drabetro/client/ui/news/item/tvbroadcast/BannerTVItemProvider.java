/*
 * Binds a news-list card that shows TV channels as a swipeable video banner, with a channel title,
 * a schedule button and a horizontal strip of channel avatars. convert builds a player page per
 * channel and stores each page's VideoView and controls in arrays indexed by banner position;
 * currentIndex and the mCurrent* fields point at the entry being played. Page swipes and schedule
 * choices go through changeItem or startPlay, which release or swap the current player and start
 * it according to the autoplay setting. The strip is rebuilt after such changes so its highlight
 * and playing/paused label follow the player.
 */
package com.drabetro.client.ui.news.item.tvbroadcast;

import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PayLoad;
import com.drabetro.client.data.model.TVChannelEntity;
import com.drabetro.client.data.model.TVChannelProgramEntity;
import com.drabetro.client.databinding.BannerTvHorizontalItemViewBinding;
import com.drabetro.client.event.TvItemEvent;
import com.drabetro.client.player.CompleteView;
import com.drabetro.client.player.ErrorView;
import com.drabetro.client.player.GestureView;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.player.TVChannelPrepareView;
import com.drabetro.client.player.TVChannelVodControlView;
import com.drabetro.client.player.TitleView;
import com.drabetro.client.ui.card.floatvideo.FloatingWindowService;
import com.drabetro.client.ui.main.MainActivity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ClassCastUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class BannerTVItemProvider extends BaseItemProvider<NewsItemEntity> {

    /**
     * Channels of the last bound item; the arrays below have the same length and use banner
     * position as their index.
     */
    private List<TVChannelEntity> channels;
    private XBanner xBannerView;
    /**
     * URL most recently handed to a player; its .m3u8 suffix decides whether the seek bar and time
     * are hidden.
     */
    private String currentPlayUrl = "";
    /**
     * Banner position of the channel being played; page changes and strip taps write it, and the
     * schedule button reads it when clicked.
     */
    private int currentIndex = 0;
    /**
     * Filled as banner pages are bound, so a slot stays null until its page has been bound once.
     */
    private VideoView[] mVideoViews;
    /**
     * The player that startPlay, pausePlay and onDestroy act on; it stays null until the page at
     * currentIndex has been bound.
     */
    private VideoView mCurrentVideoView;
    private TVChannelPrepareView[] tvChannelPrepareViews;
    private TVChannelVodControlView[] tvChannelVodControlViews;
    private TVChannelPrepareView mCurrentTVChannelPrepareView;
    private TVChannelVodControlView mCurrentTVChannelVodControlView;
    /**
     * Replay chosen in the schedule dialog, or null while the live stream plays; it is passed back
     * into the dialog on the next open.
     */
    private TVChannelProgramEntity mCurrentProgramEntity;
    private HorizontalScrollView channelHorizontalScrollView;
    private LinearLayout channelListView;

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        // An item without channels hides the whole card and returns before touching any player
        // state.
        if (item == null || item.channels == null || item.channels.size() == 0) {
            helper.getView(R.id.llTVContent).setVisibility(View.GONE);
            return;
        }
        // A rebind starts from fresh arrays, so the player from the previous bind is released
        // first.
        if (mCurrentVideoView != null) {
            // 释放资源
            mCurrentVideoView.release();
        }
        helper.getView(R.id.llTVContent).setVisibility(View.VISIBLE);
        ViewUtils.setNewsItemCardStyleBackground(getContext(), helper.getView(R.id.llTVContent));
        channels = item.channels;
        mVideoViews = new VideoView[channels.size()];
        tvChannelPrepareViews = new TVChannelPrepareView[channels.size()];
        tvChannelVodControlViews = new TVChannelVodControlView[channels.size()];
        xBannerView = helper.getView(R.id.xBannerView);
        // 计算视频高度
        int bannerWidth = DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_20) * 2;
        int bannerHeight = bannerWidth * 9 / 16;
        ViewGroup.LayoutParams layoutParams = xBannerView.getLayoutParams();
        layoutParams.height = bannerHeight;
        xBannerView.setLayoutParams(layoutParams);
        // 设置动画
        xBannerView.setPageTransformer(Transformer.Default);
        xBannerView.setBannerData(R.layout.banner_tv_item_view, channels);
        // 禁用嵌套滑动
        xBannerView.getViewPager().setNestedScrollingEnabled(false);
        // Runs for each banner page as it is bound and creates a fresh controller with prepare,
        // VOD control, title, completion, error and gesture components for that channel's stream.
        xBannerView.loadImage((banner, model, view, position) -> {
            TVChannelEntity tvChannelEntity = channels.get(position);
            VideoView videoView = view.findViewById(R.id.videoView);
            StandardVideoController controller = new StandardVideoController(context);
            controller.setEnableOrientation(false);
            TVChannelPrepareView tvChannelPrepareView = new TVChannelPrepareView(context);
            tvChannelPrepareView.setClickStart();
            controller.addControlComponent(tvChannelPrepareView);
            tvChannelPrepareView.setThumb(tvChannelEntity.cover);
            TVChannelVodControlView tvChannelVodControlView = new TVChannelVodControlView(context);
            // The pop-out button plays the channel's live URL in a floating window, never a replay
            // chosen for it.
            tvChannelVodControlView.setOutWindowClickListener(v -> {
                outWindowPlay(tvChannelEntity);
            });
            controller.addControlComponent(tvChannelVodControlView);
            TitleView title = new TitleView(context);
            title.setTitle(tvChannelEntity.name);
            controller.addControlComponent(title);
            controller.addControlComponent(new CompleteView(context));
            controller.addControlComponent(new ErrorView(context));
            controller.addControlComponent(new GestureView(context));
            controller.setCanChangePosition(true);
            videoView.setVideoController(controller);
            videoView.setUrl(tvChannelEntity.playUrl);
            currentPlayUrl = tvChannelEntity.playUrl;
            videoView.setScreenScaleType(3);
            videoView.setClipToOutline(true);
            // The outline is computed from the view's current size whenever it is requested,
            // giving rounded corners with a qb_px_10 radius.
            videoView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), context.getResources().getDimensionPixelSize(R.dimen.qb_px_10));
                }
            });
            // 是否展示快进键
            if (currentPlayUrl.endsWith(".m3u8")) {
                tvChannelVodControlView.hideSeekbarAndTime();
            } else {
                tvChannelVodControlView.showSeekbarAndTime();
            }
            // 将视图放入视频管理中去
            VideoViewManager.instance().add(videoView, "LIST");
            // 加入存放视图数组中
            if (mVideoViews[position] == null) {
                mVideoViews[position] = videoView;
            }
            if (tvChannelPrepareViews[position] == null) {
                tvChannelPrepareViews[position] = tvChannelPrepareView;
            }
            if (tvChannelVodControlViews[position] == null) {
                tvChannelVodControlViews[position] = tvChannelVodControlView;
            }
            // 不是当前播放item对应的播放器，不执行初始化
            if (position == currentIndex) {
                mCurrentVideoView = videoView;
                mCurrentTVChannelPrepareView = tvChannelPrepareView;
                mCurrentTVChannelVodControlView = tvChannelVodControlView;
            }
        });
        // The banner starts on the first page, so currentIndex is reset to 0 here.
        currentIndex = 0;
        TVChannelEntity channelEntity = channels.get(currentIndex);
        TextView channelNameView = helper.getView(R.id.channelNameView);
        channelNameView.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        channelNameView.setText(channelEntity.name);
        // Selecting a page updates the title, switches the player through changeItem and rebuilds
        // the strip to highlight the new channel.
        xBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                TVChannelEntity tvChannelEntity = channels.get(position);
                channelNameView.setText(tvChannelEntity.name);
                changeItem(position);
                buildHorizontalScrollView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TextView programViewTv = helper.getView(R.id.programViewTv);
        programViewTv.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        // Uses the channel that is current at click time, not the one current at bind time.
        helper.getView(R.id.programView).setOnClickListener(v -> {
            showProgramDialog(item.channels.get(currentIndex));
        });
        channelHorizontalScrollView = helper.getView(R.id.channelHorizontalScrollView);
        channelListView = helper.getView(R.id.channelListView);
        // 切换到首个item
        currentIndex = 0;
        // changeItem(0) starts playback only when a current player exists and slot 0 is filled;
        // otherwise it stops after recording the index or after releasing the current player.
        changeItem(currentIndex);
        buildHorizontalScrollView();
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), helper.getView(R.id.llTVContent), item);
    }

    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_TV;
    }

    @Override
    public int getLayoutId() {
        return R.layout.banner_tv_view;
    }

    // 播放当前频道
    public void startPlay() {
        // Returns without posting the event while there is no player or banner yet.
        if (mCurrentVideoView == null || xBannerView == null) {
            return;
        }
        Rect bounds = new Rect();
        xBannerView.getGlobalVisibleRect(bounds);
        // Playback is touched only while part of the banner is on screen; getLocalVisibleRect
        // returns false once the banner is scrolled fully out of view.
        if (xBannerView.getLocalVisibleRect(bounds)) {
            // Reads detail_autoplay_setting: WIFI_AND_NET starts on any network, ONLY_WIFI starts
            // only on Wi-Fi, and any other value, including the empty default, leaves the player
            // stopped.
            if ("WIFI_AND_NET".equals(SharedPreferencesHelper.getInstance(getContext()).getKeyStringValue("detail_autoplay_setting", ""))) {
                currentVideoViewStartAndListener();
            } else if ("ONLY_WIFI".equals(SharedPreferencesHelper.getInstance(getContext()).getKeyStringValue("detail_autoplay_setting", "")) && NetworkUtil.isWifi(getContext())) {
                // 只在wifi下面自动播放
                currentVideoViewStartAndListener();
            }
            if (mCurrentTVChannelPrepareView != null) {
                mCurrentTVChannelPrepareView.showNetView();
            }
            if (mCurrentTVChannelVodControlView != null) {
                // Re-applies the seek bar rule from currentPlayUrl, which the schedule dialog may
                // have switched to a replay URL.
                if (currentPlayUrl.endsWith(".m3u8")) {
                    mCurrentTVChannelVodControlView.hideSeekbarAndTime();
                } else {
                    mCurrentTVChannelVodControlView.showSeekbarAndTime();
                }
            }
        }
        // Posted whether or not the banner was visible or playback started.
        EventBus.getDefault().post(new TvItemEvent(1));
    }

    // 播放器监听
    public void currentVideoViewStartAndListener() {
        // Starts playback and attaches a listener so the strip and TvItemEvent subscribers follow
        // later play-state changes.
        mCurrentVideoView.start();
        mCurrentVideoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // States 3 and 4 rebuild the strip, whose playing/paused label is read from the
                // player; states 6 and 7 only post the event.
                switch (playState) {
                    case 3:
                    case 4:
                        buildHorizontalScrollView();
                        EventBus.getDefault().post(new TvItemEvent(1));
                        break;
                    case 6:
                    case 7:
                        EventBus.getDefault().post(new TvItemEvent(1));
                        break;
                }
            }
        });
    }

    // 视频横屏，退出全屏
    public void exitBannerTVFullScreen() {
        if (mCurrentVideoView == null) {
            return;
        }
        // Leaves full screen through the VOD control view's toggle, and only when the player is
        // full screen.
        if (mCurrentVideoView.isFullScreen()) {
            mCurrentTVChannelVodControlView.toggleFullScreen();
        }
    }

    public void pausePlay() {
        if (mCurrentVideoView == null) {
            return;
        }
        // Rebuilding after the pause makes the current strip item show the paused label and play
        // icon.
        mCurrentVideoView.pause();
        buildHorizontalScrollView();
    }

    public void onDestroy() {
        // 释放资源
        if (mCurrentVideoView != null) {
            mCurrentVideoView.release();
        }
    }

    // 弹窗播放
    void outWindowPlay(TVChannelEntity tvChannelEntity) {
        //判断用户是否允许应用显示在其他应用上，否则提示用户授权
        pausePlay();
        // Without overlay permission the user gets a toast, a MainActivity host runs its check
        // routine, and no service starts.
        if (!Settings.canDrawOverlays(getContext())) {
            CustomToastUtils.show(getContext(), getContext().getString(R.string.currently_not_authorized_please_authorize));
            if (getContext() instanceof MainActivity) {
                ((MainActivity) getContext()).check();
            }
        } else {
            if (StringUtils.isEmpty(tvChannelEntity.playUrl)) {
                return;
            }
            // The service gets the URL both as a plain extra and inside a news item converted from
            // a detail entity whose payload carries the same URL.
            Intent intent = new Intent(getContext(), FloatingWindowService.class);
            intent.putExtra("url", tvChannelEntity.playUrl);
            NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
            PayLoad payload = new PayLoad();
            payload.url = tvChannelEntity.playUrl;
            newsDetailEntity.payload = payload;
            intent.putExtra("entity", ClassCastUtils.newsDetailEntity2newsItemEntity(newsDetailEntity));
            getContext().startService(intent);
        }
    }

    void buildHorizontalScrollView() {
        if (channelListView == null || channels == null || channels.isEmpty()) {
            return;
        }
        // The strip is rebuilt from scratch with one inflated row per channel, so it reflects
        // currentIndex and the player state at the time of the call.
        channelListView.removeAllViews();
        for (int i = 0; i < channels.size(); i++) {
            TVChannelEntity channelEntity = channels.get(i);
            BannerTvHorizontalItemViewBinding binding = BannerTvHorizontalItemViewBinding.inflate(LayoutInflater.from(context));
            // The current channel gets the large layout with a playing or paused label and icon;
            // each other channel shows only its avatar.
            if (currentIndex == i) {
                binding.bigView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                if (mCurrentVideoView != null && mCurrentVideoView.getCurrentPlayState() == BaseVideoView.STATE_PAUSED) {
                    binding.playText.setText(R.string.paused);
                    binding.playIcon.setImageResource(R.mipmap.dkplayer_ic_action_play_arrow);
                } else {
                    binding.playText.setText(R.string.playing);
                    binding.playIcon.setImageResource(R.mipmap.dkplayer_ic_action_pause);
                }
                if (binding.avatarBigView != null) {
                    Glide.with(getContext()).load(channelEntity.avatar)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.mipmap.icon_default_1_1)
                            .error(R.mipmap.icon_default_not_found_1_1)
                            .into(binding.avatarBigView);
                }
            } else {
                binding.avatarView.setVisibility(View.VISIBLE);
                binding.bigView.setVisibility(View.GONE);
                Glide.with(getContext()).load(channelEntity.avatar)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.mipmap.icon_default_1_1)
                        .error(R.mipmap.icon_default_not_found_1_1)
                        .into(binding.avatarView);
            }
            int index = i;
            // Tapping a non-current avatar sets currentIndex and animates the banner to that page;
            // switching the player and rebuilding the strip are left to onPageSelected.
            binding.getRoot().setOnClickListener(v -> {
                if (currentIndex == index) {
                    return;
                }
                currentIndex = index;
                xBannerView.setBannerCurrentItem(index, true);
            });
            channelListView.addView(binding.getRoot());
        }
        View childAt = channelListView.getChildAt(currentIndex);
        // 将当前频道滚动到中间
        channelHorizontalScrollView.post(() -> {
            int toScrollX;
            int width = channelHorizontalScrollView.getWidth();
            int childWidth = childAt.getWidth();
            toScrollX = childAt.getLeft() + childWidth / 2 - width / 2;
            channelHorizontalScrollView.smoothScrollTo(toScrollX, 0);
        });
    }

    /**
     * The index is recorded first, so the strip highlights the new channel even when no player
     * switch happens.
     */
    void changeItem(int position) {
        currentIndex = position;
        if (mCurrentVideoView == null) {
            return;
        }
        // The previous channel's stream is paused and released before the next player is chosen.
        mCurrentVideoView.pause();
        mCurrentVideoView.release();
        // A position whose page has not been bound yet has no player, and the released old player
        // then stays as mCurrentVideoView.
        if (mVideoViews[currentIndex] == null) {
            return;
        }
        mCurrentVideoView = mVideoViews[currentIndex];
        mCurrentTVChannelPrepareView = tvChannelPrepareViews[currentIndex];
        mCurrentTVChannelVodControlView = tvChannelVodControlViews[currentIndex];
        startPlay();
    }

    void showProgramDialog(TVChannelEntity tvChannelEntity) {
        // Choosing a program releases the current player and reloads it, with null returning to
        // the channel's live URL and anything else playing that program's mediaUrl; startPlay then
        // applies the autoplay rules.
        ProgramDialog programDialog = new ProgramDialog(context, tvChannelEntity, mCurrentProgramEntity, (v, programEntity) -> {
            mCurrentVideoView.release();
            mCurrentProgramEntity = programEntity;
            if (programEntity == null) {
                mCurrentVideoView.setUrl(tvChannelEntity.playUrl);
                currentPlayUrl = tvChannelEntity.playUrl;
            } else {
                mCurrentVideoView.setUrl(programEntity.mediaUrl);
                currentPlayUrl = programEntity.mediaUrl;
            }
            startPlay();
        });
        programDialog.show();
    }
}
