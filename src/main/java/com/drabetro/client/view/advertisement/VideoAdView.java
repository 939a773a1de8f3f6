/*
 * Plays a video ad inside a black frame. The constructor builds a video view with an ad
 * controller, a skip label at the top end and an ad mark at the bottom end, and it forwards the
 * player's state changes to listeners set by the page. bindData releases any earlier playback and
 * sets the poster's url, and start, pause, resume, release and the full-screen calls pass straight
 * to the player. The skip label calls the close callback and the mark opens the poster's detail;
 * both check for null, so taps before setup do nothing.
 */
package com.drabetro.client.view.advertisement;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.player.AdVideoController;
import com.drabetro.client.utils.ActivityUtils;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * A video ad before or after a video (Poster.url is the ad video): an "ad" mark that opens the
 * poster, a skip button that closes the ad, and the play/player states passed to the page.
 */
public class VideoAdView extends FrameLayout {

    private final VideoView videoView;
    /**
     * The last poster given to bindData, which the ad mark opens; before any bind the mark does
     * nothing.
     */
    private Poster poster;
    private AdCloseInterface adCloseInterface;
    private OnAdPlayStateChanged onAdPlayStateChanged;
    private OnAdPlayerStateChanged onAdPlayerStateChanged;

    public VideoAdView(Context context) {
        this(context, null);
    }

    public VideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        videoView.setVideoController(new AdVideoController(context));
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The listener is added once and reads the callback fields when an event arrives, so the
        // setters may be called before or after playback begins.
        videoView.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (onAdPlayStateChanged != null) {
                    onAdPlayStateChanged.playState(playState);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
                if (onAdPlayerStateChanged != null) {
                    // Only the full-screen state maps to true; every other player state reports
                    // false.
                    onAdPlayerStateChanged.playerState(playerState == VideoView.PLAYER_FULL_SCREEN);
                }
            }
        });
        float density = getResources().getDisplayMetrics().density;
        TextView skip = label(context, R.string.skip_ad);
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        // 12dp from the top and end edges; at density 2 that is 24px.
        skipParams.setMargins(0, (int) (12 * density), (int) (12 * density), 0);
        addView(skip, skipParams);
        skip.setOnClickListener(v -> {
            if (adCloseInterface != null) {
                adCloseInterface.close();
            }
        });
        TextView mark = label(context, R.string.poster_mark);
        LayoutParams markParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        markParams.setMargins(0, 0, (int) (12 * density), (int) (12 * density));
        addView(mark, markParams);
        mark.setOnClickListener(v -> {
            if (poster != null) {
                ActivityUtils.openAdDetail(getContext(), poster);
            }
        });
    }

    /**
     * Gives both labels the same look: white text on a translucent black background.
     */
    private TextView label(Context context, int text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x80000000);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        // pad is 6dp, so at density 2 the label gets 12px top and bottom and 24px left and right.
        label.setPadding(pad * 2, pad, pad * 2, pad);
        return label;
    }

    public void bindData(Poster poster) {
        this.poster = poster;
        // Releasing first stops any ad still playing before the new url is set; playback begins
        // only on a later start call.
        videoView.release();
        videoView.setUrl(poster.url);
    }

    public void setAdCloseInterface(AdCloseInterface adCloseInterface) {
        this.adCloseInterface = adCloseInterface;
    }

    public void setOnAdPlayStateChanged(OnAdPlayStateChanged onAdPlayStateChanged) {
        this.onAdPlayStateChanged = onAdPlayStateChanged;
    }

    public void setOnAdPlayerStateChanged(OnAdPlayerStateChanged onAdPlayerStateChanged) {
        this.onAdPlayerStateChanged = onAdPlayerStateChanged;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void resume() {
        videoView.resume();
    }

    public void release() {
        videoView.release();
    }

    public boolean isFullScreen() {
        return videoView.isFullScreen();
    }

    public void startFullScreen() {
        videoView.startFullScreen();
    }

    public void stopFullScreen() {
        videoView.stopFullScreen();
    }

    public interface AdCloseInterface {
        void close();
    }

    public interface OnAdPlayStateChanged {
        void playState(int playState);
    }

    public interface OnAdPlayerStateChanged {
        /**
         * isPlaying: whether the ad is now shown full screen.
         */
        void playerState(boolean isPlaying);
    }
}
