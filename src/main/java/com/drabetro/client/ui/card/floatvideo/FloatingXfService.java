/*
 * Runs a floating overlay player that either streams a media URL through an invisible VideoView or
 * reads article text aloud through a speech synthesizer, with a draggable bubble for play or
 * pause, next, close and opening the full player screen. onStartCommand takes the item and its
 * playlist, showFloatingWindow wires the overlay controls when the post is new, and show() picks
 * the URL path or the TTS path. Both engines report through listeners that set isPlayState (-1
 * idle or finished, 0 paused, 1 playing), save it to shared preferences, spin or pause the avatar
 * and post FlyCardStateEvent; a finished item advances through doClickNext. Other screens drive
 * the service with EventBus events for visibility, control actions and seeking. Most handlers
 * dereference currentVoiceEntity without a null check, so show() must have run before them.
 */
package com.drabetro.client.ui.card.floatvideo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.animation.LinearInterpolator;
import androidx.core.animation.ObjectAnimator;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.TrackListEntity;
import com.drabetro.client.event.FloatXfCloseEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.FloatXfProgressEvent;
import com.drabetro.client.event.FloatXfStateEvent;
import com.drabetro.client.event.FlyCardStateEvent;
import com.drabetro.client.event.SVideoListPauseEvent;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.tiktok.Utils;
import com.drabetro.client.ui.audioalbum.AudiosXfControllerView;
import com.drabetro.client.ui.cascademenu.CascadeRequest;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.ClassCastUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.view.RoundImageView;
import com.drabetro.common.FastJsonTools;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.ToastUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Started (not bound) service that owns the overlay window, the hidden player and the synthesizer
 * for the whole playback session.
 */
public class FloatingXfService extends Service {
    /**
     * Last state event posted; it is re-posted 500 ms after the full player screen opens so that
     * screen receives the current state.
     */
    private FlyCardStateEvent currentFlyCardStateEvent;
    private Context mContext;
    private WindowManager wm;
    private WindowManager.LayoutParams lp;
    /**
     * Root of the inflated overlay; it is added to WindowManager only when overlay permission is
     * granted.
     */
    private View view;
    private RoundImageView fly_card_avatar;//喇叭的背景图
    private TextView fly_card_name;//喇叭标题
    private LinearLayout ll_float_normal_right;//喇叭右侧按钮布局
    private ImageView fly_card_pause,fly_card_next;
    /**
     * Nulled in show() when a URL item arrives and recreated lazily in showTTS, so every use
     * checks for null.
     */
    private SpeechSynthesizer mTts;//语音合成对象

    private FrameLayout audiosXfPlayer;
    private PbVoiceEntity currentVoiceEntity;//当前语音内容
    /**
     * Playlist used for previous and next; items are matched to the current one by postId.
     */
    private List<NewsItemEntity> currentVoiceList = new ArrayList<>();
    /**
     * Endless 5-second rotation of the avatar, started on play, paused on pause and cancelled on
     * completion.
     */
    private ObjectAnimator objectAnimator;

    //录制音频状态，初始状态，播放，暂停
    protected int isPlayState = -1;

    /**
     * Read from each start intent; without overlay permission, playback still starts only when
     * this is true.
     */
    private boolean notDrawOver;
    /**
     * 判断是否在拖动
     */
    private boolean isScroll;

    /**
     * Raw screen coordinates of the last move and of the press; their distance on release tells a
     * tap from a drag.
     */
    private float lastX = 0;
    private float lastY = 0;
    private float beginX = 0;
    private float beginY = 0;
    /**
     * Captured once in onCreate, so a later rotation does not update these bounds.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Touch offset inside the touched view at press time, subtracted from raw coordinates so the
     * bubble does not jump under the finger.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    /**
     * Bubble size in pixels from dpi(int); it is also the drag threshold (dpi / 3) and the margin
     * kept from the right edge when snapping.
     */
    private int dpi;//按屏幕密度换算的悬浮窗尺寸

    /**
     * Raw coordinates of the latest touch event, read by updateViewPosition().
     */
    private float x;
    private float y;
    /**
     * Post currently loaded through onStartCommand; an equal id means the same item, so listeners
     * are not rewired. Cleared on close so the next start counts as new.
     */
    private String postId = "";

    /**
     * Applied to the player every time it reaches the prepared or playing state, because a new
     * VideoView starts at normal speed.
     */
    private Float currentSpeed = 1F;//播放速度


    /**
     * Shared by the avatar and the overlay root; returning false on a tap lets their click
     * listeners still fire.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Stored in fields before the switch because updateViewPosition() reads them.
            x = event.getRawX();
            y = event.getRawY();

            switch (event.getAction()) {
                // Records where the press began, both inside the view and on screen.
                case MotionEvent.ACTION_DOWN:
                    mTouchStartX = event.getX();
                    mTouchStartY = event.getY();
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    beginX = lastX;
                    beginY = lastY;
                    break;
                // Until a drag starts, a move must exceed dpi / 3 on either axis; with dpi 108
                // that is 36 px. Smaller moves return false and stay a possible tap.
                case MotionEvent.ACTION_MOVE:
                    if (isScroll) {
                        updateViewPosition();
                    } else {
                        if (Math.abs(mTouchStartX - event.getX()) > dpi / 3 || Math.abs(mTouchStartY - event
                                .getY()) > dpi / 3) {
                            updateViewPosition();
                        } else {
                            return false;
                        }
                    }
                    // Once set, later moves skip the threshold and follow the finger directly.
                    isScroll = true;

                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                // After a drag the bubble snaps to the edge, and the drag flag and touch offsets
                // are reset for the next gesture.
                case MotionEvent.ACTION_UP:
                    Log.d("VerifyResult", "onTouch: ACTION_UP");
                    if (isScroll) {
                        autoView();
                    }
                    isScroll = false;
                    mTouchStartY = mTouchStartX = 0;
                    // Under 10 px of movement between press and last move counts as a tap:
                    // returning false passes the event on to the click listener.
                    if (Math.abs(lastX - beginX) < 10 && Math.abs(lastY - beginY) < 10) {//点击事件
                        return false;
                    }
                    return true;
                // Delivered because the window sets FLAG_WATCH_OUTSIDE_TOUCH; tapping anywhere
                // else collapses the right-hand controls.
                case MotionEvent.ACTION_OUTSIDE:
                    Log.i("VerifyResult", "outside------------------------------------------------------>");
                    retract();
                    break;
            }
            return false;
        }
    };

    protected VideoView mVideoView;
    /**
     * Maps screen densityDpi to a bubble size in pixels by density bucket; for example 480 dpi
     * falls past 320 and gives 108, and 160 dpi gives 48.
     */
    private int dpi(int dpi) {
        if (dpi <= 120) {
            return 36;
        } else if (dpi <= 160) {
            return 48;
        } else if (dpi <= 240) {
            return 72;
        } else if (dpi <= 320) {
            return 96;
        } else {
            return 108;
        }
    }

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Mirrors VideoView play states into isPlayState, the button icon, the avatar animation and
     * FlyCardStateEvent, matching what the TTS listener does for spoken text.
     */
    private BaseVideoView.OnStateChangeListener onStateChangeListener = new BaseVideoView.OnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            //0 播放未开始
            //2 播放准备就绪
            //3 正在播放
            //4 暂停播放
            //5 播放完成
            switch (playState) {
                // Idle: only tells listeners that this post stopped; isPlayState is left as it
                // was.
                case 0:
                    Log.i("VerifyResult", "mVideoView++STATE_IDLE===》");
                    NewsItemEntity item = new NewsItemEntity();
                    item.contentType = currentVoiceEntity.contentType;
                    item.postId = currentVoiceEntity.postId;
                    currentFlyCardStateEvent = new FlyCardStateEvent(item, 0, 0);
                    EventBus.getDefault().post(currentFlyCardStateEvent);
                    break;
                // Prepared and playing both count as playing, so the icon and spinning start as
                // soon as the source is ready.
                case 2:
                case 3:
                    Log.i("VerifyResult", "mVideoView正在播放===》");
                    isPlayState = 1;
                    SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_state", isPlayState);
                    objectAnimator.start();
                    fly_card_pause.setImageResource(R.mipmap.xf_float_pause);
                    NewsItemEntity item1 = new NewsItemEntity();
                    item1.contentType = currentVoiceEntity.contentType;
                    item1.postId = currentVoiceEntity.postId;
                    currentFlyCardStateEvent = new FlyCardStateEvent(item1, 3, 0);
                    EventBus.getDefault().post(currentFlyCardStateEvent);
                    // Speed is reapplied here because each new VideoView starts at normal speed.
                    mVideoView.setSpeed(currentSpeed);
                    break;
                case 4:
                    Log.i("VerifyResult", "mVideoView暂停播放===》");
                    isPlayState = 0;
                    SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_state", isPlayState);
                    objectAnimator.pause();
                    fly_card_pause.setImageResource(R.mipmap.xf_float_play);
                    NewsItemEntity item2 = new NewsItemEntity();
                    item2.contentType = currentVoiceEntity.contentType;
                    item2.postId = currentVoiceEntity.postId;
                    currentFlyCardStateEvent = new FlyCardStateEvent(item2, 4, 0);
                    EventBus.getDefault().post(currentFlyCardStateEvent);

                    break;
                // Completion resets the state to -1 and moves on to the next item in the playlist.
                case 5:
                    Log.i("VerifyResult", "mVideoView++COMPLETED===》");
                    objectAnimator.cancel();
                    isPlayState = -1;
                    SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_state", isPlayState);

                    NewsItemEntity itemComp = new NewsItemEntity();
                    itemComp.contentType = currentVoiceEntity.contentType;
                    itemComp.postId = currentVoiceEntity.postId;
                    currentFlyCardStateEvent = new FlyCardStateEvent(itemComp, 5, 0);
                    EventBus.getDefault().post(currentFlyCardStateEvent);

                    // On the last item doClickNext only sets the play icon and returns, so the
                    // playlist stops there.
                    doClickNext(currentVoiceList);
                    break;
            }
        }
    };

    /**
     * Releases the player but keeps the reference, so callers that test mVideoView for null still
     * see the old instance.
     */
    private void releaseVideoView() {
        if (mVideoView == null) {
            return;
        }
        mVideoView.release();
    }

    /**
     * 用url播放
     *
     * @param pbVoiceEntity
     */
    private void startVideoView(PbVoiceEntity pbVoiceEntity) {
        // A new VideoView is built for every item; the previous one must be released first, which
        // show() does.
        mVideoView = new VideoView(mContext);
        //controller
        StandardVideoController controller = new StandardVideoController(mContext);
        // The controller's default components are removed and replaced by the audio controller,
        // which is given the post id and payload length.
        controller.removeAllControlComponent();
        AudiosXfControllerView audioControllerView = new AudiosXfControllerView(FloatingXfService.this, pbVoiceEntity.postId, pbVoiceEntity.payload.length);
        controller.addControlComponent(audioControllerView);
        //设置自定义的状态监听
        mVideoView.addOnStateChangeListener(onStateChangeListener);
        // The view stays invisible because only the audio is wanted; it still has to be attached
        // to audiosXfPlayer to play.
        mVideoView.setVisibility(View.INVISIBLE);
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(pbVoiceEntity.payload.url);
        mVideoView.setScreenScaleType(3);
        // Detaches the view from any parent before adding it, since a view with a parent cannot be
        // added again.
        Utils.removeViewFormParent(mVideoView);
        audiosXfPlayer.addView(mVideoView);
        mVideoView.start();
        // Refreshes the next button now that a new current item is playing.
        checkNextBtn();
    }

    /**
     * Releases the synthesizer and player and clears the saved voice; the overlay is only hidden
     * here because closePlayService may already have removed it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mTts) {
            // 退出时释放连接
            mTts.destroy();
            currentVoiceEntity = null;
            // Clearing "xf_voice" is done only when a synthesizer exists at this point.
            SharedPreferencesHelper.getInstance(mContext).saveKey("xf_voice", "");
        }
        releaseVideoView();
        if (null != wm && null != view) {
            // Hidden, not removed, since the view may no longer be attached to the window manager.
            view.setVisibility(View.GONE);
        }
        EventBus.getDefault().unregister(mContext);
    }

    //创建服务的时候，即实例化的服务的时候，这里面做一些服务初始化
    @Subscribe
    @Override
    public void onCreate() {
        // mContext is this service; every preference write and event registration below uses it.
        super.onCreate();
        mContext = this;
        // Registered first so the @Subscribe handlers below receive events from the start.
        EventBus.getDefault().register(this);

        /**
         * 悬浮框
         */
        //获得WindowManager对象
        wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        //创建WindowManager.LayoutParams 对象
        lp = new WindowManager.LayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Bubble size is computed from density before any drag or snap logic uses it.
        dpi = dpi(displayMetrics.densityDpi);
        //设置当前屏幕高宽
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        //设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later require TYPE_APPLICATION_OVERLAY for overlay windows; older
            // versions use TYPE_PHONE.
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        //设置图片格式，效果为背景透明
        lp.format = PixelFormat.RGBA_8888;
        //设置浮动窗口不可聚焦，并接收窗口外的触摸事件
		lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        //调整悬浮窗口至左上角
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        //设置悬浮窗口长宽数据
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // x starts at the full screen width and y at a fixed offset above the bottom, so the
        // bubble first appears in the lower right corner.
        lp.x = screenWidth;
        lp.y = screenHeight - getResources().getDimensionPixelOffset(R.dimen.qb_px_200);
        //获取浮动窗口视图所在布局
        view = LayoutInflater.from(this).inflate(R.layout.fly_xf_float, null);

        audiosXfPlayer = view.findViewById(R.id.audiosXfPlayer);
        fly_card_avatar = view.findViewById(R.id.fly_card_avatar);
        // Rotates the avatar from 0 to 359 degrees rather than 360, so the restart frame differs
        // from the last one.
        objectAnimator = ObjectAnimator.ofFloat(fly_card_avatar, "rotation", 0f, 359.0f);
        objectAnimator.setInterpolator(new LinearInterpolator());//匀速
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);//无限循环
        objectAnimator.setDuration(5000);//5秒旋转一周
        fly_card_name = view.findViewById(R.id.fly_card_name);
        ll_float_normal_right = view.findViewById(R.id.ll_float_normal_right);
        fly_card_pause = view.findViewById(R.id.fly_card_pause);
        fly_card_next = view.findViewById(R.id.fly_card_next);

        // Without permission the view is not added here; showFloatingWindow adds it later once
        // permission exists.
        if (Settings.canDrawOverlays(this)) {
            wm.addView(view, lp);//添加view
        }

        //初始化语音合成
        SpeechUtility.createUtility(FloatingXfService.this, "appid=YOUR_XF_APP_ID");
        // The synthesizer is created only after createUtility has been called with the app id.
        mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
        // Resets the saved voice, play state and speed so other screens do not read values from an
        // earlier session.
        SharedPreferencesHelper.getInstance(mContext).saveKey("xf_voice", "");
        SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_state", isPlayState);
        SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_speed", currentSpeed);

    }

    /**
     * 展开还是关闭，统一处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatXfStateEvent event) {
            // State 1 shows the overlay; any other value hides it without stopping playback.
            if(event.state==1){
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }else{
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
    }

    /**
     * 悬浮播放器的控制事件：播放、暂停、上一首、下一首、快退、快进、倍速等
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatXfFunctionEvent event) {
        // Dispatch by playState: 1 toggles, -1 pauses, 2 previous, 4 next, 3 collapses, 5 closes,
        // 6 and 7 seek 15 s back or forward, 8 sets speed.
        if (event.playState == 1) {
            // A toggle with no post id applies to the current item; one with a different id is
            // ignored.
            if (!StringUtils.isEmpty(event.postId) && !event.postId.equals(currentVoiceEntity.postId))
                return;
            doClickOnes();
        } else if (event.playState == -1) {
            doPause();
        } else if (event.playState == 2) {
            doClickPrevious(currentVoiceList);
        } else if (event.playState == 4) {
            doClickNext(currentVoiceList);
        } else if (event.playState == 3) {
            retract();
        } else if (event.playState == 5) {
            closePlayService();
        } else if (event.playState == 6) {
            // Seeking requires a post id that matches the current item, and a player instance.
            if (StringUtils.isEmpty(event.postId) || !event.postId.equals(currentVoiceEntity.postId))
                return;
            if (null == mVideoView)
                return;
            // Moves back 15000 ms and clamps at zero; at 10000 ms, 10000 - 15000 is negative, so
            // it seeks to 0. A paused player is resumed.
            mVideoView.seekTo(mVideoView.getCurrentPosition() - 15000 >= 0 ? mVideoView.getCurrentPosition() - 15000 : 0);
            if (null != mVideoView && !mVideoView.isPlaying()) {
                mVideoView.resume();
            }
        } else if (event.playState == 7) {
            if (StringUtils.isEmpty(event.postId) || !event.postId.equals(currentVoiceEntity.postId))
                return;
            if (null == mVideoView)
                return;
            // Moves forward 15000 ms, clamped to payload.length scaled by 1000; with length 60 and
            // position 50000, 65000 exceeds 60000, so it seeks to 60000.
            mVideoView.seekTo(mVideoView.getCurrentPosition() + 15000 > currentVoiceEntity.payload.length*1000L ? currentVoiceEntity.payload.length*1000L : mVideoView.getCurrentPosition() + 15000);
            if (null != mVideoView && !mVideoView.isPlaying()) {
                mVideoView.resume();
            }
        } else if (event.playState == 8) {//播放速度,默认为1.0
            // A speed of 0 is ignored; a new speed is saved and applied now if a player exists,
            // and reapplied on each later play.
            if (event.speedValue != 0F) {
                currentSpeed = event.speedValue;
                SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_speed", currentSpeed);
                if (mVideoView != null) {
                    mVideoView.setSpeed(currentSpeed);
                }
            }
        }
    }

    /**
     * 跳转到event指定的播放位置
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatXfProgressEvent event) {//处理视频断点播放
        // Seeks only when the event names the current post, so a stale resume position for another
        // item is ignored.
        if (null != mVideoView && event != null && event.postId != null && event.postId.equals(currentVoiceEntity.postId)) {
            mVideoView.seekTo(event.position);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with no intent does nothing and returns 0.
        if (intent == null)
            return 0;
        PbVoiceEntity pbVoiceEntity = (PbVoiceEntity) intent.getSerializableExtra("entity");
        NewsItemEntity clickFlyEntity = (NewsItemEntity) intent.getSerializableExtra("voiceList");
        notDrawOver = intent.getBooleanExtra("notDrawOver", false);

        // A playlist from the intent replaces the current one; otherwise the list holds only the
        // single item converted from the entity.
        if (clickFlyEntity != null && clickFlyEntity.voiceList != null) {
            currentVoiceList.clear();
            currentVoiceList.addAll(clickFlyEntity.voiceList);
        } else {
            // The list is cleared on every start, so previous and next only walk the list from the
            // latest intent.
            currentVoiceList.clear();
            currentVoiceList.add(ClassCastUtils.pbVoiceEntity2newsItemEntity(pbVoiceEntity));
        }

        if (pbVoiceEntity != null && !StringUtils.isEmpty(pbVoiceEntity.postId)) {
            // A new post id rewires the overlay controls and starts playback; the same id only
            // reloads it through show().
            if (!pbVoiceEntity.postId.equals(postId)) { //新的音频
                postId = pbVoiceEntity.postId;
                showFloatingWindow(pbVoiceEntity, currentVoiceList);
            } else {//同一条音频
                // Reloads the same post only if an item is already current, which is not the case
                // after closePlayService cleared it.
                if (currentVoiceEntity != null && !StringUtils.isEmpty(currentVoiceEntity.postId)) {
                    show(pbVoiceEntity, currentVoiceList);
                }
            }
        }
        // Non-null intents return the superclass default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 显示悬浮窗内容，设置点击事件
     *
     * @param pbVoiceEntity
     * @param data
     */
    private void showFloatingWindow(PbVoiceEntity pbVoiceEntity, List<NewsItemEntity> data) {
        // All listeners set below capture the data list passed in here, so the next button keeps
        // that list until this method runs again.
        Log.d("VerifyResult", "showFloatingWindow=====>" + pbVoiceEntity.postId);
        /**
         * 判断悬浮框是否开启了悬浮权限
         */
        if (Settings.canDrawOverlays(this)) {
            // A window skipped in onCreate for want of the permission is added once it is granted.
            if (!view.isAttachedToWindow()) wm.addView(view, lp);
            //播放暂停键
            fly_card_pause.setOnClickListener(view -> {
                doClickOnes();
            });
            //下一首键
            fly_card_next.setOnClickListener(view -> {
                doClickNext(data);
            });
            //关闭按钮
            view.findViewById(R.id.fly_card_close).setOnClickListener(view -> {
                closePlayService();
            });
            // Tapping the avatar toggles the right-hand controls; collapsing them also opens the
            // full player screen for the current list and item.
            fly_card_avatar.setOnClickListener(view -> {
                if (ll_float_normal_right.getVisibility() == View.GONE) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in2);
                    ll_float_normal_right.startAnimation(animation);
                    ll_float_normal_right.setVisibility(View.VISIBLE);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_out2);
                    ll_float_normal_right.startAnimation(animation);
                    ll_float_normal_right.setVisibility(View.GONE);

                    // The playlist and current item are converted to track entities for the full
                    // player, passed with the constant 7.
                    List<TrackEntity> trackList = ClassCastUtils.newsItemList2trackList(currentVoiceList);
                    TrackEntity trackEntity = ClassCastUtils.pbVoiceEntity2trackEntity(currentVoiceEntity);
                    TrackListEntity trackListEntity = new TrackListEntity(trackList, trackList.size());
                    ActivityUtils.openAudioAlbumPlayActivity(mContext, trackListEntity, trackEntity, 7);
                    if (null != currentFlyCardStateEvent) {
                        // Delayed 500 ms so the newly opened screen is likely registered before
                        // the state event reaches it.
                        new Handler().postDelayed(() -> {
                            EventBus.getDefault().post(currentFlyCardStateEvent);
                        }, 500);//延迟发送事件
                    }
                }
            });

            ll_float_normal_right.setOnClickListener(view -> {
                List<TrackEntity> trackList = ClassCastUtils.newsItemList2trackList(currentVoiceList);
                TrackEntity trackEntity = ClassCastUtils.pbVoiceEntity2trackEntity(currentVoiceEntity);
                TrackListEntity trackListEntity = new TrackListEntity(trackList, trackList.size());
                ActivityUtils.openAudioAlbumPlayActivity(mContext, trackListEntity, trackEntity, 7);
                if (null != currentFlyCardStateEvent) {
                    new Handler().postDelayed(() -> {
                        EventBus.getDefault().post(currentFlyCardStateEvent);
                    }, 500);//延迟发送事件
                }
            });

            // The same touch listener is set on the avatar and the root so either can drag the
            // bubble.
            fly_card_avatar.setOnTouchListener(onTouchListener);
            view.setOnTouchListener(onTouchListener);

            //加载音频、视频
            show(pbVoiceEntity, data);
        } else {
            //没有悬浮窗权限时，仅在notDrawOver时播放
            if (true == notDrawOver) {
                show(pbVoiceEntity, data);
            }
        }
    }

    /**
     * 点击播放暂停
     */
    public void doClickOnes() {
        // Acts on isPlayState: 1 pauses, 0 resumes, and -1 starts the current item from the
        // beginning.
        Log.d("VerifyResult", "doClickOnes: ===>");
        if (fly_card_pause != null) {
            // Both engines are paused; only the icon changes here, and isPlayState is then updated
            // by the engine listeners.
            if (isPlayState == 1) {//点击暂停
                fly_card_pause.setImageResource(R.mipmap.xf_float_play);
                if (mTts != null && mTts.isSpeaking()) {
                    mTts.pauseSpeaking();
                }
                if (null != mVideoView && mVideoView.isPlaying()) {
                    mVideoView.pause();
                }
            } else if (isPlayState == 0) {//点击播放
                fly_card_pause.setImageResource(R.mipmap.xf_float_pause);
                if (mTts != null) {
                    mTts.resumeSpeaking();
                }
                if (null != mVideoView) {
                    mVideoView.resume();
                }

                // Tells other list screens to pause their own video whenever this player resumes
                // or starts.
                EventBus.getDefault().post(new SVideoListPauseEvent());
            } else {//手动直接点击播放按钮

                // From the idle state both engines are started when available; startVideoView runs
                // only if a player already exists and the item has a URL.
                fly_card_pause.setImageResource(R.mipmap.xf_float_pause);
                if (mTts != null)
                    mTts.startSpeaking(currentVoiceEntity.content, mTtsListener);
                if (mVideoView != null && !StringUtils.isEmpty(currentVoiceEntity.payload.url)) {
                    startVideoView(currentVoiceEntity);
                }

                EventBus.getDefault().post(new SVideoListPauseEvent());
            }
        }
        // Runs after every branch so the next button matches the current position.
        checkNextBtn();
    }


    /**
     * 语音合成初始化回调
     */
    private InitListener mTtsInitListener = new InitListener() {
        // Only logs the result; a failed init shows up later when startSpeaking returns an error
        // code.
        @Override
        public void onInit(int code) {
            Log.i("VerifyResult", "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                Log.d("VerifyResult", "onInit: 初始化失败,错误码：" + code);
            } else {
                Log.d("VerifyResult", "onInit:初始化成功");
            }
        }
    };

    /**
     * 点击暂停，外部回调
     */
    public void doPause() {
        // Pauses only while playing (state 1); paused or idle players are left alone.
        Log.d("VerifyResult", "doPause: ===>");
        if (fly_card_pause != null && isPlayState == 1) {
            fly_card_pause.setImageResource(R.mipmap.xf_float_play);
            if (mTts != null && mTts.isSpeaking()) {
                mTts.pauseSpeaking();
            }
            if (null != mVideoView && mVideoView.isPlaying()) {
                mVideoView.pause();
            }
        }
        checkNextBtn();
    }

    /**
     * 点击上一首
     */
    public void doClickPrevious(List<NewsItemEntity> data) {
        // Steps back one item in the list, wrapping from the first to the last; it needs at least
        // two items.
        Log.d("VerifyResult", "doClickPrevious: ===>");
        // The loop keeps the last match, so with duplicate post ids the later index wins; no match
        // leaves index 0.
        if (data != null && data.size() > 1 && currentVoiceEntity.postId != null) {
            int current = 0;
            for (int i = 0; i < data.size(); i++) {
                if (currentVoiceEntity.postId.equals(data.get(i).postId)) {
                    current = i;
                }
            }
            // Wraparound: with 3 items and the current at index 0 the target becomes index 2.
            if (current == 0) {
                current = data.size() - 1;
            } else {
                current -= 1;
            }
//更新音频资源数据显示
            String postId = data.get(current).postId;
            // Audio items, items with a payload URL and items with a TTS audio URL all play
            // directly; anything else is fetched first.
            if ("audio".equals(data.get(current).contentType)) {
                show(ClassCastUtils.newsItemEntity2pbVoiceEntity(data.get(current)), data);
            } else if (data.get(current).payload != null && !StringUtils.isEmpty(data.get(current).payload.url)) {//视频
                show(ClassCastUtils.newsItemEntity2pbVoiceEntity(data.get(current)), data);
            } else if (data.get(current).tTsAudio != null && !StringUtils.isEmpty(data.get(current).tTsAudio.url)) {//音频
                show(ClassCastUtils.newsItemEntity2pbVoiceEntity(data.get(current)), data);
            } else {
                // Items without a playable source are loaded by post id and the mp flag before
                // they are shown.
                getNextPbVoiceContent(postId, data.get(current).mp, data);
            }
        }
    }

    /**
     * 点击下一首
     */
    public void doClickNext(List<NewsItemEntity> data) {
        // Steps forward one item; on the last item it only sets the play icon and stops.
        Log.d("VerifyResult", "doClickNext: ===>");
        checkNextBtn();
        // Unlike previous, a single-item list is accepted here; it then hits the last-item check
        // immediately.
        if (data != null && data.size() > 0 && currentVoiceEntity.postId != null) {
            int current = 0;
            for (int i = 0; i < data.size(); i++) {
                if (currentVoiceEntity.postId.equals(data.get(i).postId)) {
                    current = i;
                }
            }
            // With 3 items and the current at index 2, this returns without wrapping.
            if (current == data.size() - 1) {//最后一条 播放完毕，重置操作
                fly_card_pause.setImageResource(R.mipmap.xf_float_play);
                return;
            }
            current += 1;
//更新音频资源数据显示
            String postId = data.get(current).postId;
            if ("audio".equals(data.get(current).contentType)) {
                show(ClassCastUtils.newsItemEntity2pbVoiceEntity(data.get(current)), data);
            } else if (data.get(current).payload != null && !StringUtils.isEmpty(data.get(current).payload.url)) {//视频
                show(ClassCastUtils.newsItemEntity2pbVoiceEntity(data.get(current)), data);
            } else if (data.get(current).tTsAudio != null && !StringUtils.isEmpty(data.get(current).tTsAudio.url)) {//音频
                show(ClassCastUtils.newsItemEntity2pbVoiceEntity(data.get(current)), data);
            } else {
                getNextPbVoiceContent(postId, data.get(current).mp, data);
            }
        }
    }

    /**
     * 播放下一首，获取下一首的文章内容
     *
     * @param postId
     * @param mp
     * @param data
     */
    public void getNextPbVoiceContent(String postId, boolean mp, List<NewsItemEntity> data) {
        // Fetches the item's content asynchronously; a non-zero code or a parse error shows a
        // toast instead of playing.
        CascadeRequest.getInstance(mContext).getPbVoice(mp, postId, (String url) -> {
            try {
                JSONObject json = JSON.parseObject(url);
                if (json.getIntValue("code") != 0) {//请求错误
                    CustomToastUtils.showCenterScreen(mContext, mContext.getString(R.string.no_available_broadcast_content));
                } else {
                    PbVoiceEntity pbVoiceEntity = PbVoiceEntity.createPbVoiceEntityFromJson(json.getJSONObject("data"));
                    pbVoiceEntity.mp = mp;
                    pbVoiceEntity.postId = postId;
                    if (pbVoiceEntity == null || pbVoiceEntity.content == null) {
                        return;
                    }
                    NewsItemEntity nextEntity = new NewsItemEntity();
                    // The "next" placeholder event tells listeners that the previously playing
                    // item is now idle before the fetched one plays.
                    nextEntity.contentType = "article";
                    nextEntity.postId = "next";

                    currentFlyCardStateEvent = new FlyCardStateEvent(nextEntity, 0, 0);
                    EventBus.getDefault().post(currentFlyCardStateEvent);

                    show(pbVoiceEntity, data);
                }
            } catch (Exception e) {
                CustomToastUtils.showCenterScreen(mContext, mContext.getString(R.string.no_available_broadcast_content));
                e.printStackTrace();
            }
        });
    }

    /**
     * xf播放控制
     *
     * @param pbVoiceEntity
     * @param data
     */
    public void show(PbVoiceEntity pbVoiceEntity, List<NewsItemEntity> data) {
        Log.d("VerifyResult", "show: =============pbVoiceEntity.contentType=====================>" + pbVoiceEntity.contentType);
        // Sets the current item first; the listeners, next-button check and event handlers all
        // read it from here.
        currentVoiceEntity = pbVoiceEntity;

        // Posts the entity itself so subscribers can track the current item.
        EventBus.getDefault().post(currentVoiceEntity);

        //保存到本地
        String jsonStringIntent = null;
        try {
            jsonStringIntent = FastJsonTools.createJsonString(pbVoiceEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saves the item as JSON under "xf_voice"; if serialization fails, null is stored.
        SharedPreferencesHelper.getInstance(mContext).saveKey("xf_voice", jsonStringIntent);
        fly_card_name.setText(pbVoiceEntity.title != null ? pbVoiceEntity.title : "");
        // Lists with fewer than two items grey out the next button.
        if(data!=null && data.size()<2)
            fly_card_next.setColorFilter(ContextCompat.getColor(this, R.color.fly_item_tx2));

        // Uses the entity thumbnail, else the first style entry's thumbnail, else an empty string
        // that falls back to the launcher icon.
        if (!StringUtils.isEmpty(pbVoiceEntity.thumb)) {
            Glide.with(mContext).load(pbVoiceEntity.thumb).error(R.mipmap.ic_launcher).into(fly_card_avatar);
        } else {
            String thumb = pbVoiceEntity.style != null && pbVoiceEntity.style.data != null && pbVoiceEntity.style.data.size() > 0 ? pbVoiceEntity.style.data.get(0).thumb : "";
            Glide.with(mContext).load(thumb).error(R.mipmap.ic_launcher).into(fly_card_avatar);
        }
        Log.d("VerifyResult", "show: 加载播放源==================================>");
        // A payload URL always takes the player path; TTS is used only when no URL is present.
        if (pbVoiceEntity.payload != null && !StringUtils.isEmpty(pbVoiceEntity.payload.url)) {//有音视频地址时停止TTS，用播放器播放
            if (mTts != null) {
                mTts.stopSpeaking();
                isPlayState = 1;
                // The synthesizer is dropped here and recreated in showTTS when a text item comes
                // next.
                mTts = null;
                SharedPreferencesHelper.getInstance(mContext).saveKey("xf_voice", "");
                SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_state", isPlayState);
            }

            // Forces the content type to "audio" so later state events report URL playback.
            currentVoiceEntity.contentType = "audio";
            // The old player is released before a new one is built, so two sources never play at
            // once.
            releaseVideoView();
            startVideoView(pbVoiceEntity);
        } else {
            Log.d("VerifyResult", "show: 加载播放源================ARTICLE========>");
            // An article with no text is fetched first; a failed request or empty content plays
            // nothing and shows no message.
            if ("article".equals(pbVoiceEntity.contentType) && StringUtils.isEmpty(pbVoiceEntity.content)) {
                CascadeRequest.getInstance(mContext).getPbVoice(pbVoiceEntity.mp, pbVoiceEntity.postId, (String url) -> {
                    try {
                        JSONObject json = JSON.parseObject(url);
                        if (json.getIntValue("code") != 0) {//请求错误

                        } else {
                            PbVoiceEntity pbVoiceEntity1 = PbVoiceEntity.createPbVoiceEntityFromJson(json.getJSONObject("data"));
                            if (pbVoiceEntity1 == null || pbVoiceEntity1.content == null) {
                                return;
                            }
                            showTTS(pbVoiceEntity1.content);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                Log.d("VerifyResult", "show: 加载播放源======================pbVoiceEntity.content=========>");
                showTTS(pbVoiceEntity.content);
            }
        }
    }

    /**
     * Configures the cloud synthesizer (voice, speed, pitch and volume on a 0–100 scale, audio
     * focus) and starts reading the given text.
     */
    void showTTS(String content) {
        if (null == mTts) {
            // 合成对象已被释放时重新创建
            mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
        }

        if (mTts == null || StringUtils.isEmpty("params")) {
            CustomToastUtils.showCenterScreen(mContext, "语音合成初始化错误！");
            return;
        }
        // 清空参数
        mTts.setParameter("params", null);
        // 设置合成
        mTts.setParameter("engine_type", "cloud");
        // 设置返回音频数据
        mTts.setParameter("tts_data_notify", "1");
        // 设置发音人
        mTts.setParameter("voice_name", "xiaoyan");
        // 设置合成语速 0-100
        mTts.setParameter("speed", "50");
        // 设置合成音调 0-100
        mTts.setParameter("pitch", "50");
        // 设置合成音量 0-100
        mTts.setParameter("volume", "70");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");

        // Returns at once with a code; playback progress arrives later through mTtsListener.
        int code = mTts.startSpeaking(content, mTtsListener);

        if (code != ErrorCode.SUCCESS) {
            ToastUtils.show(mContext,"语音合成失败,错误码: " + code);
        } else {
            // State 0 is set on a successful start; onSpeakBegin moves it to 1 when audio actually
            // begins.
            isPlayState = 0;
            SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_state", isPlayState);
            fly_card_pause.setImageResource(R.mipmap.xf_float_pause);
            releaseVideoView();
            // The player is released so a URL source does not keep playing beside the speech.
            if (null != mVideoView) {
                mVideoView.addOnStateChangeListener(null);
            }
        }
        checkNextBtn();
    }

    /**
     * 语音朗读回调事件
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        // Speech start marks the item playing, with the same effects as the player's playing state
        // but a fixed "article" type.
        @Override
        public void onSpeakBegin() {
            Log.i("VerifyResult", "开始播放");
            isPlayState = 1;
            SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_state", isPlayState);
            objectAnimator.start();
            fly_card_pause.setImageResource(R.mipmap.xf_float_pause);

            NewsItemEntity item = new NewsItemEntity();
            item.contentType = "article";
            item.postId = currentVoiceEntity.postId;

            currentFlyCardStateEvent = new FlyCardStateEvent(item, 3, 0);
            EventBus.getDefault().post(currentFlyCardStateEvent);
        }

        @Override
        public void onSpeakPaused() {
            Log.i("VerifyResult", "暂停播放");
            // When the current item has a URL, the player listener owns the state, so TTS pause
            // and resume callbacks return early.
            if (currentVoiceEntity.payload != null && !StringUtils.isEmpty(currentVoiceEntity.payload.url)) {
                Log.i("VerifyResult", "当前为音频url播放时，使用音频监听，tts播放器不做监听处理");
                return;
            }
            isPlayState = 0;
            SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_state", isPlayState);
            objectAnimator.pause();
            fly_card_pause.setImageResource(R.mipmap.xf_float_play);
            NewsItemEntity item = new NewsItemEntity();
            item.contentType = "article";
            item.postId = currentVoiceEntity.postId;

            currentFlyCardStateEvent = new FlyCardStateEvent(item, 4, 0);
            EventBus.getDefault().post(currentFlyCardStateEvent);
        }

        @Override
        public void onSpeakResumed() {
            Log.i("VerifyResult", "继续播放");
            if (currentVoiceEntity.payload != null && !StringUtils.isEmpty(currentVoiceEntity.payload.url)) {
                Log.i("VerifyResult", "当前为音频url播放时，使用音频监听，tts播放器不做监听处理");
                return;
            }
            isPlayState = 1;
            SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_state", isPlayState);
            objectAnimator.start();
            fly_card_pause.setImageResource(R.mipmap.xf_float_pause);
            NewsItemEntity item = new NewsItemEntity();
            item.contentType = "article";
            item.postId = currentVoiceEntity.postId;

            currentFlyCardStateEvent = new FlyCardStateEvent(item, 3, 0);
            EventBus.getDefault().post(currentFlyCardStateEvent);
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        // Progress callbacks keep re-saving state 1 throughout speech.
        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            isPlayState = 1;
            SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_state", isPlayState);
        }

        // Completion resets the state to -1 and advances the list, as the player's completion case
        // does.
        @Override
        public void onCompleted(SpeechError error) {
            objectAnimator.cancel();
            isPlayState = -1;
            SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_state", isPlayState);
            NewsItemEntity item = new NewsItemEntity();
            item.contentType = "article";
            item.postId = currentVoiceEntity.postId;

            currentFlyCardStateEvent = new FlyCardStateEvent(item, 5, 0);
            EventBus.getDefault().post(currentFlyCardStateEvent);

            // At the end of the list this only sets the play icon, so reading stops after the last
            // item.
            doClickNext(currentVoiceList);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 20001 carries the session id; 21001 carries audio buffers, sent because
            // tts_data_notify is "1".
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
                Log.i("VerifyResult", "session id =" + sid);
            }

            //     当设置 tts_data_notify 为1时，抛出buf数据
            if (21001 == eventType) {
                byte[] buf = obj.getByteArray("buffer");
                Log.i("VerifyResult", "bufis ="+buf.length);
            }
        }
    };

    /**
     * 设置下一首按钮是否可用
     */
    private void checkNextBtn() {
        // Finds the current item's index (last match wins, 0 if none) and disables the button on
        // the last index; with 3 items and the current at index 2 the button is disabled.
        int current = 0;
        if (currentVoiceList == null) return;
        for (int i = 0; i < currentVoiceList.size(); i++) {
            if (currentVoiceEntity.postId.equals(currentVoiceList.get(i).postId)) {
                current = i;
            }
        }
        // The colour filter mirrors the enabled state, since a disabled ImageView keeps its normal
        // look otherwise.
        if (current == currentVoiceList.size() - 1) {
            fly_card_next.setEnabled(false);
            fly_card_next.setColorFilter(ContextCompat.getColor(this, R.color.quaternaryText));
        } else {
            fly_card_next.setEnabled(true);
            fly_card_next.setColorFilter(ContextCompat.getColor(this, R.color.primaryText));
        }
    }

    /**
     * 音频播放器展开收缩控制
     */
    public void retract() {
        // Collapses the right-hand controls with a slide-out animation; the bubble itself stays
        // visible.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_out2);
        ll_float_normal_right.startAnimation(animation);
        ll_float_normal_right.setVisibility(View.GONE);
    }

    //移除播放服务
    public void closePlayService() {
        // Stops both engines before the window is removed, so no audio plays without the overlay.
        if (mTts != null)
            mTts.stopSpeaking();
        releaseVideoView();
        retract();
        // Clearing postId makes the next start count as a new item, so listeners are rewired.
        postId = "";
        // The view is removed only if attached, because it is never added without overlay
        // permission.
        if (view.isAttachedToWindow()) {
            wm.removeView(view);
        }
        // The saved state is 1 here, not the idle value -1.
        isPlayState = 1;
        SharedPreferencesHelper.getInstance(mContext).saveKey("xf_voice", "");
        SharedPreferencesHelper.getInstance(mContext).saveKey("xf_play_state", isPlayState);
        EventBus.getDefault().post(new FloatXfCloseEvent(1));

        currentVoiceEntity = null;

        SharedPreferencesHelper.getInstance(mContext).saveKey("time_shutdown_type", "");
        SharedPreferencesHelper.getInstance(mContext).saveKey("time_shutdown_value", 0L);
        // stopSelf leads to onDestroy, which releases the synthesizer and unregisters from
        // EventBus.
        stopSelf();
    }

    /**
     * Snaps the bubble to the right edge after a drag, whichever half of the screen it was dropped
     * on.
     */
    private void autoView() {
        int locations[] = new int[2];
        // Reads the bubble's left edge on screen to compare it with the screen centre minus half
        // its width.
        view.getLocationOnScreen(locations);
        if (locations[0] < (screenWidth / 2 - view.getWidth() / 2)) {//位于左半边时也贴右边
            updateViewPosition(FloatingXfService.RIGHT);
        } else {//靠右
            updateViewPosition(FloatingXfService.RIGHT);
        }
    }

    /**
     * 上贴边
     */
    private static final int TOP = 3;
    /**
     * 左贴边
     */
    private static final int LEFT = 0;
    /**
     * 右贴边
     */
    private static final int RIGHT = 1;
    /**
     * 下贴边
     */
    private static final int BOTTOM = 4;

    /**
     * Moves the window to one edge while keeping the other coordinate, then applies the change at
     * once.
     */
    private void updateViewPosition(int side) {
        switch (side) {
            case FloatingXfService.LEFT:
                lp.x = 0;
                break;
            case FloatingXfService.RIGHT:
                // Keeps one bubble width from the right; on a 1080 px screen with dpi 108, x
                // becomes 972.
                lp.x = (screenWidth - dpi);
                break;
            case FloatingXfService.TOP:
                lp.y = 0;
                break;
            case FloatingXfService.BOTTOM:
                lp.y = (screenHeight - dpi);
                break;
        }
        // The window only moves on updateViewLayout; changing lp alone has no effect.
        wm.updateViewLayout(view, lp);

    }

    /**
     * 更新view坐标
     */
    private void updateViewPosition() {
        // Puts the view's origin so the finger stays at its original offset inside the view.
        lp.x = (int) (x - mTouchStartX);
        // Also subtracts one twenty-fifth of the screen height; with rawY 800, a start offset of
        // 20 and a height of 2400, y becomes 800 - 20 - 96 = 684.
        lp.y = (int) (y - mTouchStartY - screenHeight / 25);
        wm.updateViewLayout(view, lp);
    }
}
