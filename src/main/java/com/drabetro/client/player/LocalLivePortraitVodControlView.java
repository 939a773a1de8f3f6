/*
 * Portrait playback overlay bound to a video player through ControlWrapper: it shows a thumbnail,
 * play button, seek bar and time labels, and updates them from the player's state and progress
 * callbacks. Dragging the seek bar stops progress and fade-out updates, thickens the bar, shows a
 * thumb and hides both view pagers; releasing seeks, resumes playback and restores that look. The
 * seek-bar progress value is saved to SharedPreferences under the tag when the player goes idle
 * and read back when it prepares. attach() must run before any player or seek callback, and the
 * seek-bar look methods use the view pagers, which only the pager constructor assigns.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.event.LivePortraitNotWiFiEvent;
import com.drabetro.client.tiktok.component.TikTokView;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.view.loading.LoadingLine;
import com.drabetro.client.view.viewpager.CustomViewPager;
import com.drabetro.common.Common;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

/**
 * 直播竖版视频控制器
 */
public class LocalLivePortraitVodControlView extends FrameLayout
        implements IControlComponent {

    /**
     * The seek bar is shown only for durations above this, so a zero or negative duration leaves
     * it invisible.
     */
    private static final long MIN_VIDEO_DURATION = 0L;
    private ControlWrapper mControlWrapper;
    private ImageView thumb;
    private ImageView notTipSel;
    private TextView statusBtn;
    private ImageView mPlayBtn;
    private LinearLayout llProgress;
    private SeekBar seekBar;
    private FrameLayout mNetWarning;
    private TextView tvCurrentTime, tvTotalTime;
    private boolean notTipIsSelect = false;
    private boolean netTipIsShow = false;
    /**
     * While true, setProgress returns early so player ticks don't overwrite the position the user
     * is dragging to.
     */
    private boolean mIsDragging;
    private boolean isFirst;
    private FrameLayout mBottomContainer;
    private TikTokView.PlayerStateChanged playerStateChanged;
    /**
     * SharedPreferences key under which the last seek-bar position is saved and read back.
     */
    private String tag;
    /**
     * A press that moves less than this many pixels on both axes counts as a tap.
     */
    private int mScaledTouchSlop;
    private int mStartX, mStartY;
    private CustomViewPager viewPager1, viewPager2;

    /**
     * Last seek-bar progress computed in setProgress, in the bar's own scale rather than
     * milliseconds; written to preferences on idle.
     */
    private int pos_new;
    /**
     * Saved position read from preferences on preparing, defaulting to 0 when the tag has none.
     */
    private int pos_old;

    private LoadingLine loading_line;

    public LocalLivePortraitVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Used when the overlay sits inside pagers: besides inflating and wiring the views, it keeps
     * both pagers so dragging can hide them.
     */
    public LocalLivePortraitVodControlView(@NonNull Context context, CustomViewPager viewPager1, CustomViewPager viewPager2) {
        super(context);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        llProgress = findViewById(R.id.llProgress);
        seekBar = findViewById(R.id.seekBar);
        // No thumb is drawn until a drag starts; changeSeekBarThumb adds it and changeSeekBarColor
        // removes it again.
        seekBar.setThumb(null);
        loading_line = findViewById(R.id.loading_line);

        tvCurrentTime = findViewById(R.id.tvCurrentTime);
        tvCurrentTime.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        tvTotalTime = findViewById(R.id.tvTotalTime);
        tvTotalTime.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));

        // Taps reach this listener through performClick in onTouchEvent.
        setOnClickListener(v -> {
            if (mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
        });

        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic progress updates are ignored so only user drags change the preview
                // time.
                if (!fromUser) {
                    return;
                }

                long duration = mControlWrapper.getDuration();
                // Maps bar progress to milliseconds: with a 120000 ms duration, progress 250 and a
                // max of 1000, this gives 30000.
                long newPosition = (duration * progress) / seekBar.getMax();
                tvCurrentTime.setText(Common.timeToStr(newPosition));
                llProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsDragging = true;
                mControlWrapper.stopProgress();
                mControlWrapper.stopFadeOut();
                if (playerStateChanged != null) {
                    playerStateChanged.onPlayerStateChanged(false);
                }
                // Bar height goes to 11 while dragging, back to 4 on release and to 6 once
                // playing.
                seekBar.setMaxHeight(11);
                changeSeekBarThumb();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                long duration = mControlWrapper.getDuration();
                long newPosition = (duration * seekBar.getProgress()) / seekBar.getMax();
                mControlWrapper.seekTo((int) newPosition);
                mIsDragging = false;
                mControlWrapper.startProgress();
                mControlWrapper.startFadeOut();
                llProgress.setVisibility(View.GONE);
                if (playerStateChanged != null) {
                    playerStateChanged.onPlayerStateChanged(true);
                }
                // Releasing the bar always leaves the video playing, even if it was paused before
                // the drag.
                if (!mControlWrapper.isPlaying())
                    mControlWrapper.togglePlay();
                seekBar.setMaxHeight(4);
                changeSeekBarColor();
            }
        });
        mBottomContainer = findViewById(R.id.mBottomContainer);

        isFirst = true;

        this.viewPager1 = viewPager1;
        this.viewPager2 = viewPager2;
    }


    /**
     * Layout-inflation constructor; it wires the same views and listeners but leaves both view
     * pagers unset.
     */
    public LocalLivePortraitVodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        llProgress = findViewById(R.id.llProgress);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setThumb(null);
        loading_line = findViewById(R.id.loading_line);

        tvCurrentTime = findViewById(R.id.tvCurrentTime);
        tvCurrentTime.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        tvTotalTime = findViewById(R.id.tvTotalTime);
        tvTotalTime.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));

        setOnClickListener(v -> {
            if (mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
        });

        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }

                long duration = mControlWrapper.getDuration();
                long newPosition = (duration * progress) / seekBar.getMax();
                tvCurrentTime.setText(Common.timeToStr(newPosition));
                llProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsDragging = true;
                mControlWrapper.stopProgress();
                mControlWrapper.stopFadeOut();
                if (playerStateChanged != null) {
                    playerStateChanged.onPlayerStateChanged(false);
                }
                seekBar.setMaxHeight(11);
                changeSeekBarThumb();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                long duration = mControlWrapper.getDuration();
                long newPosition = (duration * seekBar.getProgress()) / seekBar.getMax();
                mControlWrapper.seekTo((int) newPosition);
                mIsDragging = false;
                mControlWrapper.startProgress();
                mControlWrapper.startFadeOut();
                llProgress.setVisibility(View.GONE);
                if (playerStateChanged != null) {
                    playerStateChanged.onPlayerStateChanged(true);
                }
                if (!mControlWrapper.isPlaying())
                    mControlWrapper.togglePlay();
                seekBar.setMaxHeight(4);
                changeSeekBarColor();
            }
        });
        mBottomContainer = findViewById(R.id.mBottomContainer);

        isFirst = true;
    }

    /**
     * 隐藏进度条、时间
     */
    public void hideSeekbarAndTime(FrameLayout.LayoutParams params) {
        mBottomContainer.setVisibility(View.GONE);
        // Only edits the caller's params object; the bottom margin takes effect once the caller
        // applies those params to a view.
        params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.qb_px_64));
    }

    /**
     * 显示进度条、时间
     */
    public void showSeekbarAndTime(FrameLayout.LayoutParams params) {
        mBottomContainer.setVisibility(View.VISIBLE);
        params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.qb_px_84));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {

        switch (playState) {
            case VideoView.STATE_ERROR:
                L.e("STATE_ERROR " + hashCode());
                break;
            case VideoView.STATE_IDLE:
                // Going idle persists pos_new under the tag so the position can be read back when
                // this video prepares again.
                isFirst = true;
                SharedPreferencesHelper.getInstance(getContext()).saveKey(tag, pos_new);
                L.e("STATE_IDLE " + hashCode());
                thumb.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARING:
                pos_old = SharedPreferencesHelper.getInstance(getContext()).getKeyIntValue(tag, 0);
                break;
            case VideoView.STATE_PLAYING:
                L.e("STATE_PLAYING " + hashCode());
                loading_line.setVisibility(View.GONE);
                mControlWrapper.startProgress();
                seekBar.setMaxHeight(6);
                llProgress.setVisibility(View.GONE);
                thumb.setVisibility(View.GONE);
                mPlayBtn.setVisibility(View.GONE);
                changeSeekBarColor();
                // If autoplay is limited to Wi-Fi and the device is on another network, an event
                // is posted for other components to react to.
                String detailAutoplay = SharedPreferencesHelper.getInstance(getContext()).getKeyStringValue("detail_autoplay_setting", "");
                if (!NetworkUtil.isWifi(getContext()) && "ONLY_WIFI".equals(detailAutoplay)) {
                    EventBus.getDefault().post(new LivePortraitNotWiFiEvent());
                }
                break;
            case VideoView.STATE_PAUSED:
                L.e("STATE_PAUSED " + hashCode());
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(View.VISIBLE);
                break;
            case VideoView.STATE_PREPARED:
                L.e("STATE_PREPARED " + hashCode());
                long duration = mControlWrapper.getDuration();
                tvTotalTime.setText(Common.timeToStr(duration));
                // The total time label is set regardless; only the bar's visibility depends on the
                // duration.
                if (duration > MIN_VIDEO_DURATION) {
                    seekBar.setVisibility(VISIBLE);
                } else {
                    seekBar.setVisibility(INVISIBLE);
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is required to receive the matching up event.
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                int disX = Math.abs(endX - mStartX);
                int disY = Math.abs(endY - mStartY);
                // Example: with a slop of 8 px, moving 5 px right and 3 px down is a tap; moving
                // 10 px on either axis is not.
                if (disX < mScaledTouchSlop && disY < mScaledTouchSlop) {
                    performClick();
                }
                break;
        }
        // Up and all other actions report unhandled.
        return false;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        if (mIsDragging) {
            return;
        }
        // The label uses the wrapper's live position rather than the position argument.
        tvCurrentTime.setText(Common.timeToStr(mControlWrapper.getCurrentPosition()));
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // The 1.0 factor forces floating-point division: position 30000 of 120000 with a
                // max of 1000 gives 250.
                final int pos = (int) (1.0 * position / duration * seekBar.getMax());
                // The bar moves a second after each tick, using the value captured now; the
                // Handler posts to the looper of the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(pos); //设置seekbar进度
                    }
                }, 1000);
                if (playerStateChanged != null) {
                    playerStateChanged.onPlayerStateChanged(true);
                }
                pos_new = pos;
            } else {
                seekBar.setEnabled(false);
            }
            int percent = mControlWrapper.getBufferedPercentage();
            // Buffering of 95 or more is treated as complete and fills the secondary bar to its
            // max; the later call overrides the value 100.
            if (percent >= 95) { //解决缓冲进度不能100%问题
                seekBar.setSecondaryProgress(100);
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                // The percentage is passed as raw progress, so it matches the bar only when the
                // bar's max is 100.
                seekBar.setSecondaryProgress(percent);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void attach(@NonNull ControlWrapper mControlWrapper) {
        this.mControlWrapper = mControlWrapper;
    }

    /**
     * Restores the idle look after a drag: no thumb, a small offset, and both pagers visible
     * again.
     */
    private void changeSeekBarColor() {
        seekBar.setThumb(null);
        seekBar.setThumbOffset(getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_2));
        viewPager1.setVisibility(VISIBLE);
        viewPager2.setVisibility(VISIBLE);
    }

    /**
     * Drag look: a visible thumb with a larger offset, and both pagers hidden while the user
     * seeks.
     */
    private void changeSeekBarThumb() {
        Drawable thumbDrawable = ContextCompat.getDrawable(getContext(), R.drawable.live_video_seekbar_thumb);
        seekBar.setThumb(thumbDrawable);
        seekBar.setThumbOffset(getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_6));
        viewPager1.setVisibility(GONE);
        viewPager2.setVisibility(GONE);
    }

    /**
     * Subclasses may supply another layout, which must contain every view id the constructors look
     * up.
     */
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_locallive_portrait_vod_control_view;
    }

    public void setTags(String tag) {
        this.tag = tag;
    }

    public interface PlayerStateChanged {
        public void onPlayerStateChanged(boolean isChange);
    }

}
