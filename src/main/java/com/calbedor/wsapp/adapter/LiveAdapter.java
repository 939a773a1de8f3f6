/*
 * Binds a feed of News items into rows showing author, avatar, rich-text content and publish time.
 * When an item has media, it inflates video_layout into the row's frame. The frame shows a cover
 * image, and a play button posts PlayInViewEvent with the inner video_holder and the item. The
 * frame is sized to 200dp for video rows and to wrap content for the others. setData keeps the
 * caller's list and redraws everything.
 */
package com.calbedor.wsapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.util.AppUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.utils.ImageLoaderUtil;
import com.calbedor.wsapp.utils.VideoPlayManager;
import com.calbedor.wsapp.view.richtext.RichText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced as a whole by setData; the adapter keeps the caller's instance.
     */
    private ArrayList<News> list = new ArrayList<>();

    public void setData(ArrayList<News> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list_layout,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final News item = list.get(position);
        Context context = viewHolder.itemView.getContext();
        Holder holder = (Holder) viewHolder;
        holder.author.setText(item.getAuthor());
        // A null or empty avatar gets the default head image, so a recycled row never shows
        // another author's avatar.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoaderUtil.newInstance().loadImageSquare(context, item.getAvatar(), holder.img_user);
        } else {
            holder.img_user.setImageResource(com.calbedor.wsapp.R.drawable.ic_default_head);
        }
        holder.content.setRichText(item.getContent());
        holder.ptime.setText(item.getPtime());
        // Cleared first because the inflate below attaches to this frame; without it, a reused row
        // would stack one video view per bind.
        holder.video_layout.removeAllViews();
        if(!TextUtils.isEmpty(item.getMedia())){
            // With a root given, View.inflate attaches the layout and returns the root, so the
            // lookups below search the newly added child.
            View view = View.inflate(context, R.layout.video_layout, holder.video_layout);
            final FrameLayout video_holder = view.findViewById(R.id.video_holder);
            view.findViewById(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final and captured per bind, so the event carries this row's News.
                    RxBus.getDefault().post(new VideoPlayManager.PlayInViewEvent(video_holder, item));
                }
            });
            ImageView imageView = view.findViewById(R.id.iv_video);
            // The cover is loaded only when at least one image exists; the freshly inflated view
            // otherwise shows its layout default.
            if (item.getImages() != null && item.getImages().size() > 0) {
                ImageLoaderUtil.newInstance().loadImageSquare(context, (String) item.getImages().get(0), imageView);
            }
            // A fixed 200dp height, converted to pixels through AppUtil.dip2px.
            int height = AppUtil.dip2px(context, 200);
            ViewGroup.LayoutParams p = holder.video_layout.getLayoutParams();
            p.height = height;
            // Rows without media reset the height below, so a recycled row does not keep the 200dp
            // set by an earlier video row.
            holder.video_layout.setLayoutParams(p);
        } else {
            // Rows without media have an empty frame after removeAllViews, so wrap content lets it
            // shrink.
            ViewGroup.LayoutParams p = holder.video_layout.getLayoutParams();
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.video_layout.setLayoutParams(p);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's view lookups once per inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        private CircleImageView img_user;
        private TextView author;
        private TextView ptime;
        private FrameLayout video_layout;
        private RichText content;

        public Holder(View itemView) {
            super(itemView);
            img_user = itemView.findViewById(R.id.img_user);
            author = itemView.findViewById(R.id.author);
            ptime = itemView.findViewById(R.id.ptime);
            video_layout = itemView.findViewById(R.id.video_layout);
            content = itemView.findViewById(R.id.content);
        }
    }
}
