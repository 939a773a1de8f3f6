/*
 * Renders a TipOff report in a MultiType list, showing its content, phone number and creation date
 * and, when it has images, a horizontal strip of thumbnails. onBindViewHolder fills the text
 * views, copies the image URLs into an ArrayList and gives the nested RecyclerView a new Adapter
 * built on that list. Tapping a thumbnail starts ImageBrowserActivity with the tapped index and
 * the full list of that report's images.
 */
package com.calbedor.wsapp.holder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.library.util.AppUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.activity.ImageBrowserActivity;
import com.calbedor.wsapp.entity.TipOff;
import com.calbedor.wsapp.utils.ImageLoaderUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.drakeet.multitype.ItemViewProvider;

public class TipoffViewProvider extends ItemViewProvider<TipOff, TipoffViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_tipoff_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final TipOff item) {
        Context context = holder.itemView.getContext();
        holder.content_txt.setText(item.getContent());
        holder.phone_txt.setText("电话号码:  " + item.getPhone());
        holder.time_txt.setText(getTime(item.getCreatedAt()));
        // A new horizontal LinearLayoutManager is set on every bind, whether or not any images are
        // shown.
        holder.recycleView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));
        // With no images the strip is hidden; otherwise it is made visible again, since a recycled
        // row may have hidden it.
        if (item.getImages() != null && item.getImages().size()>0){
            holder.recycleView.setVisibility(View.VISIBLE);
            // The URLs are copied into an ArrayList because the adapter hands this list to
            // putExtra, which accepts an ArrayList as a Serializable.
            ArrayList<String> images = new ArrayList<>();

            for (int i=0;i<item.getImages().size();i++){
                try {
                    String mm = item.getImages().get(i);
                    images.add(mm);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Each bind builds its own Adapter, so the strip never shows the images of the item
            // previously bound to this row.
            holder.recycleView.setAdapter(new Adapter(images));
        }else {
            holder.recycleView.setVisibility(View.GONE);
        }
    }

    private String getTime(Date date){
        // A new formatter is made on each call, and it gives a four-digit year, a two-digit month
        // and a two-digit day joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        TextView phone_txt;
        @NonNull
        TextView content_txt;
        @NonNull
        TextView time_txt;
        @NonNull
        RecyclerView recycleView;

        ViewHolder(View itemView) {
            super(itemView);

            phone_txt = itemView.findViewById(R.id.phone_txt);
            content_txt = itemView.findViewById(R.id.content_txt);
            time_txt = itemView.findViewById(R.id.time_txt);
            recycleView = itemView.findViewById(R.id.recycleView);
        }
    }

    /**
     * Serves one image cell for each URL in images, and getItemCount is the size of that list.
     */
    static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private ArrayList<String> images = new ArrayList<>();

        public Adapter(ArrayList<String> data){
            images = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tipoff_image_layout, parent, false);
            Holder holder = new Holder(inflate);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Every cell gets a fixed size from dip2px, 90 high and 140 wide, which overrides the
            // values in the layout file.
            layoutParams.height = AppUtil.dip2px(parent.getContext(), 90);
            layoutParams.width = AppUtil.dip2px(parent.getContext(), 140);
            holder.itemView.setLayoutParams(layoutParams);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder_1, final int position) {
            // The cast holds because onCreateViewHolder only ever returns a Holder.
            final Holder holder = (Holder) holder_1;
            ImageLoaderUtil.newInstance().loadImageRectangle(holder_1.itemView.getContext(), images.get(position), holder.image);

            // position is captured at bind time; the list is not changed after construction here,
            // so it remains the index of the tapped image.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(holder.itemView.getContext(), ImageBrowserActivity.class);
                    // The index and the whole list are sent as extras named index and images.
                    intent.putExtra("index", position);
                    intent.putExtra("images", images);
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    static class Holder extends RecyclerView.ViewHolder{

        @NonNull
        ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
