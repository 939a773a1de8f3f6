/*
 * Shows a grid of local image paths in which the user can select up to 9. Each checkmark tap
 * updates mSelectedImages, redraws that row and posts the whole selection list on RxBus. Tapping a
 * picture opens ImageActivity for result 301 from the hosting ImageSelectActivity. It passes the
 * tapped index, all paths and the current selection. Both setters keep the caller's list instance,
 * so caller and adapter share one list.
 */
package com.calbedor.wsapp.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.activity.ImageActivity;
import com.calbedor.wsapp.activity.ImageSelectActivity;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Glide request manager supplied by the caller and used for every thumbnail load.
     */
    private RequestManager mRequestManager;
    private ArrayList<String> mImages = new ArrayList<>();
    /**
     * Selection is kept as paths and compared with equals, so two rows with the same path show and
     * toggle together.
     */
    private ArrayList<String> mSelectedImages = new ArrayList<>();

    public ImageAdapter(RequestManager mRequestManager) {
        this.mRequestManager = mRequestManager;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void setImages(ArrayList<String> mImages) {
        this.mImages = mImages;
        notifyDataSetChanged();
    }

    public ArrayList<String> getSelectedImages() {
        return mSelectedImages;
    }

    /**
     * Also keeps the caller's instance; later taps add to and remove from that same list.
     */
    public void setSelectedImages(ArrayList<String> mSelectedImages) {
        this.mSelectedImages = mSelectedImages;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_image_select_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final String path = mImages.get(position);
        final Holder holder = (Holder) viewHolder;

        // Both branches set the drawable because a recycled holder would otherwise keep the
        // previous row's state.
        if (mSelectedImages.contains(path)) {
            holder.checkmark.setButtonDrawable(R.drawable.ic_check_circle_blue_24dp);
        } else {
            holder.checkmark.setButtonDrawable(R.drawable.ic_check_circle_while_24dp);
        }
        File imageFile = new File(path);
        // A path with no file behind it gets the placeholder and no Glide load.
        if (imageFile.exists()) {
            mRequestManager.load(imageFile).dontAnimate().into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.ic_default_square);
        }
        holder.checkmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedImages.contains(path)) {
                    mSelectedImages.remove(path);
                    notifyItemChanged(position);
                    // The same list instance is posted each time, so a subscriber holding it sees
                    // later changes too.
                    send(mSelectedImages);
                } else {
                    // Cap of 9: with 9 selected, a tap on an unselected row only shows the toast
                    // and the list is unchanged; unselecting is always allowed.
                    if (mSelectedImages.size() < 9) {
                        mSelectedImages.add(path);
                        notifyItemChanged(position);
                        send(mSelectedImages);
                    } else {
                        ToastUtil.getInstance().showToast("最多只能选择9张");
                    }
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's context is cast to ImageSelectActivity to start for result, so this
                // adapter needs that activity as host.
                Intent intent = new Intent(holder.itemView.getContext(), ImageActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("images", mImages);
                intent.putExtra("mimages", mSelectedImages);
                ((ImageSelectActivity) holder.itemView.getContext()).startActivityForResult(intent, 301);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        private ImageView image;
        private CheckBox checkmark;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            checkmark = itemView.findViewById(R.id.checkmark);
        }
    }

    /**
     * Posts on the default RxBus with ArrayList as the event type.
     */
    private void send(ArrayList<String>  s){
        RxBus.getDefault().post(s);
    }
}
