/*
 * Shows a list of media URLs as swipeable pages, each holder stacking a code-built PhotoView over
 * an inflated VideoView. onBindViewHolder sorts a URL into picture or video by its extension and
 * keeps at most one VideoView started, remembered in playing. The owner moves the playing page by
 * calling setCurrentPosition and then getting the pages rebound, because binding is the only place
 * playback starts or stops. shutUP releases whatever is playing, so the owner can stop it when the
 * screen goes away.
 */
package com.drabetro.client.ui.imagepreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.drabetro.client.R;

import java.util.ArrayList;
import java.util.Locale;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Pages of the full-screen preview: a zoomable picture, or a video whose thumb shows until it plays.
 * Only the page at the current position plays; the others are released when rebound.
 */
public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.Holder> {

    private final Context context;
    /**
     * Indexed in parallel with urls; it may be shorter, and a page with no entry here gets no
     * thumb.
     */
    private final ArrayList<String> urls;
    private final ArrayList<String> thumbs;
    private int currentPosition;
    /**
     * The one VideoView this adapter started and has not released; compared by identity because
     * holders are recycled across positions.
     */
    private VideoView playing;

    public ImagePreviewAdapter(Context context, ArrayList<String> urls, ArrayList<String> thumbs) {
        this.context = context;
        this.urls = urls;
        this.thumbs = thumbs;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    /** Stops the video that is playing, if any. */
    public void shutUP() {
        if (playing != null) {
            playing.release();
            playing = null;
        }
    }

    /**
     * A null URL gives false, so it is bound as a picture. Example: "clip.MOV?sig=1" is lowercased
     * to "clip.mov?sig=1", cut at '?' to "clip.mov", and matches ".mov".
     */
    static boolean isVideo(String url) {
        if (url == null) {
            return false;
        }
        String path = url.toLowerCase(Locale.ROOT);
        // The query is cut so the extension test sees the end of the path and not a parameter.
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.endsWith(".mp4") || path.endsWith(".m3u8") || path.endsWith(".mov") || path.endsWith(".flv")
                || path.endsWith(".3gp") || path.endsWith(".webm") || path.endsWith(".mkv") || path.endsWith(".avi");
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.image_preview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String url = urls.get(position);
        if (isVideo(url)) {
            holder.videoView.setVisibility(View.VISIBLE);
            // A thumbs list shorter than urls yields null here, which hides the picture view for
            // that video page.
            String thumb = position < thumbs.size() ? thumbs.get(position) : null;
            holder.photoView.setVisibility(thumb == null ? View.GONE : View.VISIBLE);
            if (thumb != null) {
                Glide.with(context).load(thumb).into(holder.photoView);
            }
            // Rebinding the page that is already playing leaves it running; a new current page
            // first releases the old player so only one plays.
            if (position == currentPosition) {
                if (playing != holder.videoView) {
                    shutUP();
                    holder.videoView.setUrl(url);
                    holder.videoView.start();
                    playing = holder.videoView;
                }
                // The current page hides its thumb once playback is started, so the video shows
                // through.
                holder.photoView.setVisibility(View.GONE);
            } else if (playing == holder.videoView) {
                shutUP();
            } else {
                // An idle video page is released as well, so a view reused from an earlier video
                // keeps nothing loaded.
                holder.videoView.release();
            }
        } else {
            // A holder reused for a picture may still hold the playing video; it is stopped before
            // the video view is hidden.
            if (playing == holder.videoView) {
                shutUP();
            }
            holder.videoView.setVisibility(View.GONE);
            holder.photoView.setVisibility(View.VISIBLE);
            // Zoom is switched on only for pictures, where the PhotoView shows the full image
            // rather than a thumb.
            holder.photoView.enable();
            Glide.with(context).load(url).into(holder.photoView);
        }
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    /**
     * The PhotoView is added last to the item view, so it draws on top of the video and covers it
     * while the thumb is shown.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final PhotoView photoView;
        final VideoView videoView;

        Holder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.videoView);
            // The picture view takes no layout attributes, so it is added here, above the video.
            photoView = new PhotoView(itemView.getContext());
            ((ViewGroup) itemView).addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
