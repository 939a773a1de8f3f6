/*
 * Plays a video in a draggable system overlay window and offers pause, resume, close and a jump to
 * a detail screen. onStartCommand reads a url and an entity from the intent, and only a non-null
 * url that differs from the stored one rebuilds the overlay through showFloatingWindow.
 * showFloatingWindow first releases any earlier player and removes any earlier view. An EventBus
 * subscriber pauses playback on FloatVideoStateEvent, and resuming from the play button posts
 * FloatVideoDetailStateEvent. While the bottom panel is shown, a handler runnable refreshes the
 * progress bar, and mIsStartProgress keeps that runnable from being posted twice.
 */
package com.drabetro.client.ui.card.floatvideo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.event.FloatVideoDetailStateEvent;
import com.drabetro.client.event.FloatVideoStateEvent;
import com.drabetro.client.tiktok.Utils;
import com.drabetro.client.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 悬浮窗
 */
public class FloatingWindowService extends Service {

    private WindowManager windowManager;
    private View display;
    //相关View
    protected VideoView mVideoView;
    protected ProgressBar mBottomProgress;
    private ImageView mPlayButton;
    private WindowManager.LayoutParams layoutParams;
    private String url = "";
    private NewsItemEntity entity;
    private Handler mHandler = new Handler();
    // 标志位，表示是否已开启定时器
    private boolean mIsStartProgress;
    //每秒更新的定时器
    protected Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            if (mVideoView.isPlaying()) {
                // Waits until the next whole second of playback, scaled by the playback speed.
                // Example: pos 2350 ms gives 1000 - 350 = 650 ms; at speed 2.0 the delay becomes
                // 325 ms.
                int time = 1000 - pos % 1000;//剩余时间
                long delayed = (long) (time / mVideoView.getSpeed());//根据当前速度，算出延时时间
                mHandler.postDelayed(this, delayed);
            } else {
                mIsStartProgress = false;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called on the main thread for each FloatVideoStateEvent. It pauses only a playing video and
     * clears the play button's selected state to match. mPlayButton is assigned in the same
     * showFloatingWindow call that creates mVideoView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatVideoStateEvent event) {
        if (event == null)
            return;
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayButton.setSelected(false);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Needed for onMessageEvent to receive events, and paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        //WindowManager服务，用于添加或者删除悬浮窗
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //布局参数
        layoutParams = new WindowManager.LayoutParams();
        // On API 26 and above an app overlay must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//适配8.0以及以上
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        //悬浮窗属性值
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;//相对于重力
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it.
        // FLAG_NOT_FOCUSABLE keeps key input away from the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;//不影响后面的事件
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_300);
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_169);
        // Initial position in pixels, measured from the top-left because of the gravity above. The
        // drag listener later changes these same fields.
        layoutParams.x = 300;
        layoutParams.y = windowManager.getDefaultDisplay().getHeight() / 2 + getResources().getDimensionPixelOffset(R.dimen.qb_px_89);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no url, so nothing is shown or changed.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String url = intent.getStringExtra("url");
        // The entity is replaced even when the url matches, so the detail button opens the most
        // recently sent item.
        entity = (NewsItemEntity) intent.getSerializableExtra("entity");
        // A null url, or the url that is already playing, leaves the current overlay and playback
        // untouched.
        if (url != null && !url.equals(this.url)) {
            this.url = url;
            showFloatingWindow();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showFloatingWindow() {
        // Without overlay permission nothing is built. this.url is already set by then, so another
        // start with the same url skips this method.
        if (Settings.canDrawOverlays(this)) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // Tears down the earlier player and window first, so only one overlay window is
            // attached at a time.
            if (mVideoView != null) {
                mVideoView.release();
            }
            if (windowManager != null && display != null) {
                windowManager.removeView(display);
            }
            display = layoutInflater.inflate(R.layout.video_display, null);
            mVideoView = new VideoView(this);
            //播放器空闲时从父布局移除
            mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    if (playState == VideoView.STATE_IDLE) {
                        Utils.removeViewFormParent(mVideoView);
                    }
                }
            });
            mVideoView.setUrl(url);
            FrameLayout frameLayout = display.findViewById(R.id.videoplayer_frame);
            frameLayout.addView(mVideoView);
            mVideoView.start();
            // Attaches the view using the shared layoutParams object, which the drag listener
            // edits and passes back to updateViewLayout.
            windowManager.addView(display, layoutParams);//添加View

            final FrameLayout bottomContainer = display.findViewById(R.id.bottom_container);
            //关闭按钮绑定事件
            display.findViewById(R.id.iv_video_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopSelf();
                }
            });
            //播放按钮
            mPlayButton = display.findViewById(R.id.iv_play);
            // Selected means playing, and playback was started just above.
            mPlayButton.setSelected(true);
            mPlayButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Pausing only flips the icon. Resuming also hides the bottom panel, stops the
                    // progress updates and tells subscribers through FloatVideoDetailStateEvent.
                    if (mVideoView.isPlaying()) {
                        mVideoView.pause();
                        mPlayButton.setSelected(false);
                    } else {
                        mVideoView.resume();
                        mPlayButton.setSelected(true);
                        bottomContainer.setVisibility(View.GONE);
                        stopProgress();
                        FloatVideoDetailStateEvent videoDetailStateEvent = new FloatVideoDetailStateEvent();
                        EventBus.getDefault().post(videoDetailStateEvent);
                    }
                }
            });

            mBottomProgress = display.findViewById(R.id.bottom_progress);

            // After a drag, the touch listener returns true on ACTION_UP, which stops the click
            // listener below from firing. A near-stationary tap returns false, so the click is
            // still handled.
            display.setOnTouchListener(new FloatingOnTouchListener());//悬浮窗设置触摸监听
            display.setOnClickListener(new View.OnClickListener() {//悬浮窗点击监听

                @Override
                public void onClick(View v) {
                    // A tap while the panel is hidden shows it and starts progress updates. Three
                    // seconds later the panel hides again only if the video is still playing, so a
                    // paused video keeps its panel.
                    if (bottomContainer.getVisibility() == View.GONE) {
                        bottomContainer.setVisibility(View.VISIBLE);
                        startProgress();
                        new Handler().postDelayed(() -> {
                            if (mVideoView.isPlaying()) {
                                bottomContainer.setVisibility(View.GONE);
                            }
                        }, 3000);//隐藏底部面板
                    }
                }
            });

            //跳转详情
            display.findViewById(R.id.iv_video_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
                    // stopSelf then removes the overlay through onDestroy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.startDetailActivity(FloatingWindowService.this, intent, entity);
                    stopSelf();
                }
            });
        }
    }

    public void startProgress() {
        // The flag keeps a single chain of mShowProgress callbacks on the handler.
        if (mIsStartProgress) return;
        mHandler.post(mShowProgress);
        mIsStartProgress = true;
    }

    public void stopProgress() {
        if (!mIsStartProgress) return;
        mHandler.removeCallbacks(mShowProgress);
        mIsStartProgress = false;
    }

    /**
     * 设置进度
     *
     * @return 当前播放进度
     */
    private int setProgress() {
        int position = (int) mVideoView.getCurrentPosition();
        int duration = (int) mVideoView.getDuration();
        handleSetProgress(duration, position);
        return position;
    }


    /**
     * Scales position into the bar's range. Example: position 30000, duration 120000 and a max of
     * 1000 give 250. A duration of zero or less leaves the primary progress unchanged. Buffering
     * of 95 percent or more fills the secondary bar to max; below that, percent * 10 maps 0..100
     * onto 0..1000.
     */
    public void handleSetProgress(int duration, int position) {
        if (duration > 0) {
            int pos = (int) (1.0 * position / duration * mBottomProgress.getMax());
            mBottomProgress.setProgress(pos);
        }
        // 缓冲进度
        int percent = mVideoView.getBufferedPercentage();
        if (percent >= 95) {
            mBottomProgress.setSecondaryProgress(mBottomProgress.getMax());
        } else {
            mBottomProgress.setSecondaryProgress(percent * 10);
        }
    }


    private void release() {
        //清除相关资源
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (display != null) {
            windowManager.removeView(display);
        }
        // Clearing the url lets a later start with the same url build the overlay again.
        url = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();//释放资源
        EventBus.getDefault().unregister(this);
    }

    /**
     * 实现触摸悬浮窗
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        /**
         * x and y hold the previous integer raw position and are used for per-move deltas. beginX
         * and beginY keep the ACTION_DOWN position for tap detection.
         */
        private int x;
        private int y;
        private float lastX = 0;
        private float lastY = 0;
        private float beginX = 0;
        private float beginY = 0;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY(); //获取当前触摸位置的绝对位置
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    beginX = lastX;
                    beginY = lastY;

                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY(); //获取当前位置
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    // With TOP|LEFT gravity, window offsets grow in the same direction as raw
                    // screen coordinates. Example: a finger moving from (500,800) to (520,790)
                    // shifts the window by +20 and -10.
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY; //更改布局参数
                    windowManager.updateViewLayout(view, layoutParams); //更新布局位置
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Total travel under 10 px on both axes counts as a tap and falls through to
                    // return false. Any larger move returns true and consumes the event.
                    if (Math.abs(lastX - beginX) < 10 && Math.abs(lastY - beginY) < 10) {//解决点击问题

                    }else {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the view's own touch handling run, which detects the click that
            // fires the click listener.
            return false;
        }
    }
}
