/*
 * Shows a launch advertisement, either a single ad through bindData or a timed sequence through
 * bindGroupData, and reports load results and clicks to a host through AdShowInterface. Image ads
 * are fetched with Glide and drawn by ivPosterAutoRollImg. Video ads play muted in videoView
 * behind a thumbnail controller, and this view listens to its own player to report success or
 * failure. Every ad shown triggers a MainRequest statistics call. The jump button first sends a
 * tracking request to the ad's requestUrl and then notifies the host, so the host should set the
 * interface before binding and call destroy when done.
 */
package com.drabetro.client.view.advertisement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.R;
import com.drabetro.client.data.MainRequest;
import com.drabetro.client.data.model.StartAdEntity;
import com.drabetro.client.databinding.StartAdViewBinding;
import com.drabetro.client.player.AdVideoController;
import com.drabetro.client.player.ThumbView;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import java.util.List;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Registers itself as the videoView's state listener so that player events become isAdLoaded
 * callbacks.
 */
public class StartAdView extends FrameLayout implements BaseVideoView.OnStateChangeListener {

    private StartAdViewBinding binding;
    private AdShowInterface adShowInterface;
    /**
     * initView overwrites this with the qb_px_130 dimension in pixels, so the literal 130 only
     * remains when the layout was never inflated.
     */
    private int minLogoBgHeight = 130; // 默认最小的logo彩条高度
    /**
     * Replaced at each scheduled group step, so it always points at the handler holding the latest
     * pending step, which the jump click cancels.
     */
    private Handler handler;

    public void setAdShowInterface(AdShowInterface adShowInterface) {
        this.adShowInterface = adShowInterface;
    }

    public StartAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor calls initView. The single-argument constructor leaves binding unset,
     * so every other method depends on the view being built through this path.
     */
    public StartAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        minLogoBgHeight = context.getResources().getDimensionPixelSize(R.dimen.qb_px_130);
        // Inflated without a parent and then added, so the root gets this FrameLayout's default
        // layout params rather than the XML root's.
        binding = StartAdViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
        ViewUtils.setBackground(context, binding.llAdJump2,
                Color.TRANSPARENT, R.color.black_90, R.color.black_90, 28, 0);
    }

    /**
     * A null entity returns with no UI change and no isAdLoaded callback, so the host hears
     * nothing.
     */
    public void bindData(StartAdEntity entity) {
        if (entity == null) return;
        // An empty postId means the ad has no jump target, so the button is hidden. Otherwise a
        // click always sends the tracking request, but pausing and adClick happen only when an
        // interface is set.
        if (StringUtils.isEmpty(entity.postId)) {
            binding.llAdJump2.setVisibility(GONE);
        } else {
            binding.llAdJump2.setVisibility(VISIBLE);
            binding.llAdJump2.setOnClickListener(v -> {
                String requestUrl = entity.requestUrl;
                CloudBlobRequest.getInstance().tjData(requestUrl, new Params());
                if (adShowInterface != null) {
                    binding.videoView.pause();
                    adShowInterface.adClick(entity);
                }
            });
        }
        // Recorded at bind time, before any image or video has loaded, so the statistic counts
        // even when loading later fails.
        MainRequest.getInstance(getContext()).startAdGroupStat(entity.adId, entity.creativeId);

        binding.tvAdvertiser.setText(StringUtils.isEmpty(entity.advertiser) ? "" : entity.advertiser);
        // model 0: image ad, otherwise video ad
        if (entity.model == 0) {
            binding.videoView.setVisibility(View.GONE);
            String url = entity.showUrl;
            // The first element of showUrls wins over showUrl. For example, showUrls [a, b] loads
            // a, while null or empty showUrls falls back to showUrl.
            if (entity.showUrls != null && entity.showUrls.size() > 0) {
                url = entity.showUrls.get(0);
            }
            // The downloaded Drawable is not set on any view. The poster draws from the entity
            // itself, so this load acts as a cache warm-up and as the success or failure signal
            // for the host.
            Glide.with(getContext()).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            resource.getIntrinsicWidth();
                            resource.getIntrinsicHeight();
                            // The poster becomes visible only after a successful load, so a failed
                            // image leaves it hidden and reports false instead.
                            binding.ivPosterAutoRollImg.bindData(entity);
                            binding.ivPosterAutoRollImg.setVisibility(View.VISIBLE);
                            if (adShowInterface != null) {
                                adShowInterface.isAdLoaded(true);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (adShowInterface != null) {
                                adShowInterface.isAdLoaded(false);
                            }
                        }
                    });
        } else {
            // The video branch covers every model other than 0. The ThumbView shows showUrl as a
            // cover, playback starts muted, and the volume button switches sound on and off.
            AdVideoController controller = new AdVideoController(getContext());
            ThumbView thumbView = new ThumbView(getContext());
            thumbView.setThumb(entity.showUrl);
            controller.addControlComponent(thumbView);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoView.setVideoController(controller);
            binding.ivAdVolume.setVisibility(VISIBLE);
            binding.videoView.setUrl(entity.videoUrl);
            // The single-ad path passes 5 here, while the group path passes 3.
            binding.videoView.setScreenScaleType(5);
            binding.videoView.setMute(true);
            binding.videoView.start();
            binding.videoView.addOnStateChangeListener(this);
            binding.ivAdVolume.setOnClickListener(v -> {
                // The icon reads isMute back after toggling, so it follows the player's actual
                // state.
                binding.videoView.setMute(!binding.videoView.isMute()); //切换音量的开启与关闭
                if (binding.videoView.isMute()) {
                    binding.ivAdVolume.setImageResource(R.mipmap.icon_ad_video_mute);
                } else {
                    binding.ivAdVolume.setImageResource(R.mipmap.icon_ad_video_volume);
                }
            });
        }
    }

    /**
     * Null or empty lists do nothing. A one-item list takes the full single-ad path, including
     * isAdLoaded for images. Two or more items start the timed chain at index 0 with the video
     * hidden.
     */
    public void bindGroupData(List<StartAdEntity> entities) {
        if (entities == null || entities.size() == 0) return;

        if (entities.size() == 1) {
            bindData(entities.get(0));
            return;
        }
        binding.videoView.setVisibility(GONE);
        showAdSingle(0, entities);
    }

    /**
     * Shows entities[index] and schedules index+1 after that ad's timeSize seconds. index must be
     * within the list. getContext must be an Activity or the cast fails, and a finishing Activity
     * stops the chain because nothing further is posted.
     */
    private void showAdSingle(int index, List<StartAdEntity> entities) {
        Activity activity = (Activity) getContext();
        if (activity == null || activity.isFinishing()) return;

        StartAdEntity entity = entities.get(index);
        // The poster is bound before the download finishes, and the Glide callbacks are empty, so
        // no isAdLoaded is sent for group images. With no showUrls, the poster keeps whatever the
        // previous step left.
        if (entity.showUrls != null && entity.showUrls.size() > 0) {
            String url = entity.showUrls.get(0);
            binding.ivPosterAutoRollImg.bindData(entity);
            binding.ivPosterAutoRollImg.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
        }

        if (StringUtils.isEmpty(entity.postId)) {
            binding.llAdJump2.setVisibility(GONE);
        } else {
            binding.llAdJump2.setVisibility(VISIBLE);
            binding.llAdJump2.setOnClickListener(v -> {
                String requestUrl = entity.requestUrl;
                CloudBlobRequest.getInstance().tjData(requestUrl, new Params());
                if (adShowInterface != null) {
                    // Cancels the pending next step, so the sequence stops advancing once the user
                    // clicks through.
                    handler.removeCallbacksAndMessages(null);
                    binding.videoView.pause();
                    adShowInterface.adClick(entity);
                }
            });
        }

        binding.tvAdvertiser.setText(StringUtils.isEmpty(entity.advertiser) ? "" : entity.advertiser);
        MainRequest.getInstance(getContext()).startAdGroupStat(entity.adId, entity.creativeId);

        // Example: timeSize values 5, 3, 4. Step 0 posts step 1 after 5000 ms, and step 1 posts
        // step 2 after 3000 ms. Step 2 is last, so nothing is posted and it stays on screen. A
        // timeSize of 0 posts the next step with no delay.
        index++;
        if (index < entities.size()) {
            final int nextIndex = index;
            // new Handler() posts back on the calling thread's Looper, so each next step runs on
            // the same thread as this one.
            handler = new Handler();
            handler.postDelayed(() -> {
                showAdSingle(nextIndex, entities);
            }, entity.timeSize * 1000);
        }
        // model 1: video ad
        if (entity.model == 1) {
            // Only model 1 counts as video here, unlike bindData, where any non-zero model does.
            AdVideoController controller = new AdVideoController(getContext());
            ThumbView thumbView = new ThumbView(getContext());
            thumbView.setThumb(entity.showUrl);
            controller.addControlComponent(thumbView);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoView.setVideoController(controller);
            binding.ivAdVolume.setVisibility(VISIBLE);
            binding.videoView.setUrl(entity.videoUrl);
            binding.videoView.setScreenScaleType(3);
            binding.videoView.setMute(true);
            binding.videoView.start();
            binding.videoView.addOnStateChangeListener(this);
            binding.ivAdVolume.setOnClickListener(v -> {
                binding.videoView.setMute(!binding.videoView.isMute()); //切换音量的开启与关闭
                if (binding.videoView.isMute()) {
                    binding.ivAdVolume.setImageResource(R.mipmap.icon_ad_video_mute);
                } else {
                    binding.ivAdVolume.setImageResource(R.mipmap.icon_ad_video_volume);
                }
            });
        } else {
            // Releasing the player stops any video left running from the previous step before this
            // image step shows.
            binding.videoView.setVisibility(GONE);
            binding.ivAdVolume.setVisibility(GONE);
            binding.videoView.release();
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (adShowInterface == null) return;
        switch (playState) {
            case -1:
                adShowInterface.isAdLoaded(false);
                break;
            case 2:
                adShowInterface.isAdLoaded(true);
                break;
        }
    }

    /**
     * The interface is cleared first, so no callback reaches the host during or after release.
     * Pending group steps on handler are not removed here, so a scheduled step still runs unless
     * the Activity is finishing.
     */
    public void destroy() {
        adShowInterface=null;
        binding.videoView.release();
    }

    /**
     * adClick gets the clicked entity. isAdLoaded(true) comes from an image load in bindData or
     * from play state 2, and false comes from a failed image load or play state -1.
     */
    public interface AdShowInterface {
        void adClick(StartAdEntity entity);

        void isAdLoaded(boolean isLoaded);
    }
}
