/*
 * Plays an item's video inline, driven entirely by events posted on the default RxBus. init
 * subscribes once and dispatches by event type. PlayInViewEvent tears down any current player and
 * builds a new VideoView in the given container, PlayPauseEvent pauses it, and PlayVideoBackEvent
 * stops and detaches it. mVideoView and mPlayingItem are static and shared app-wide, so at most
 * one video plays at a time.
 */
package com.calbedor.wsapp.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.wsapp.entity.News;

import rx.functions.Action1;

/**
 * 页内视频播放：收到 RxBus 上的 PlayInViewEvent 时在给定容器里播放条目的 media，
 * PlayPauseEvent 暂停，PlayVideoBackEvent 停止并移除播放器。init 在应用启动时调用一次
 */
public class VideoPlayManager {
    private static VideoView mVideoView;
    private static News mPlayingItem;
    /**
     * Guards init so repeated calls add no duplicate subscriptions, which would handle each event
     * more than once.
     */
    private static boolean mInitialized;

    public static void init() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        // Subscribing to Object.class means every bus event reaches this callback. Unrelated types
        // fall through all the branches.
        RxBus.getDefault().toObserverable(Object.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof PlayInViewEvent) {
                    play((PlayInViewEvent) event);
                } else if (event instanceof PlayPauseEvent) {
                    if (mVideoView != null) {
                        mVideoView.pause();
                    }
                } else if (event instanceof PlayVideoBackEvent) {
                    stop();
                }
            }
        });
    }

    /**
     * 正在播放（或暂停中）的条目，没有时为 null
     */
    public static News getPlayingItem() {
        return mPlayingItem;
    }

    private static void play(PlayInViewEvent event) {
        // An item without media is ignored, and any current playback keeps running.
        if (event.item == null || TextUtils.isEmpty(event.item.getMedia())) {
            return;
        }
        // Stopping first detaches the previous VideoView from its container before the new one is
        // created.
        stop();
        mPlayingItem = event.item;
        mVideoView = new VideoView(event.container.getContext());
        mVideoView.setMediaController(new MediaController(event.container.getContext()));
        // The new VideoView fills the container, and the container's existing children stay in
        // place.
        event.container.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoView.setVideoURI(Uri.parse(event.item.getMedia()));
        mVideoView.start();
    }

    private static void stop() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            // The view may already be detached, so it is removed only while it still has a parent.
            if (mVideoView.getParent() != null) {
                ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
            }
            mVideoView = null;
        }
        mPlayingItem = null;
    }

    public static class PlayInViewEvent {
        /**
         * These fields are package-private and read only by play.
         */
        final FrameLayout container;
        final News item;

        public PlayInViewEvent(FrameLayout container, News item) {
            this.container = container;
            this.item = item;
        }
    }

    public static class PlayPauseEvent {
    }

    public static class PlayVideoBackEvent {
    }
}
