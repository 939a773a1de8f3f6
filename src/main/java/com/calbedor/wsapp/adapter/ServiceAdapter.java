/*
 * Flattens ServiceItem sections into one list of News rows tagged by docType: a title row per
 * section, then that section's entries. An optional header row sits at position 0. getItemViewType
 * maps each docType to a view type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills a title or a grid cell. A cell tap opens WebActivity with the entry's url
 * after TAutil.pageStart records it.
 */
package com.calbedor.wsapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.wsapp.R;
import com.calbedor.wsapp.activity.WebActivity;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.entity.ServiceItem;
import com.calbedor.wsapp.utils.ImageLoaderUtil;
import com.calbedor.wsapp.utils.TAutil;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These constants are also the docType values written onto News, so getItemViewType can map
     * them straight back.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_TITLE = 1;
    public static final int VIEW_TYPE_ITEM = 2;

    /**
     * Read only inside setData, so changing it through setHasHeader takes effect on the next
     * setData.
     */
    private boolean hasHeader = true;

    private ArrayList<News> items = new ArrayList<>();
    private Context context;

    public ServiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Example: header on and two sections of 2 and 1 entries give 6 rows: header, title, entry,
     * entry, title, entry.
     */
    public void setData(ArrayList<ServiceItem> list) {
        items.clear();
        for (int i = 0; i < list.size(); i++) {
            ArrayList<News> array = list.get(i).getItems();
            // A synthetic News that carries only the section title and the title type.
            News news = new News();
            news.setDocType(VIEW_TYPE_TITLE);
            items.add(news);
            news.setTitle(list.get(i).getTitle());
            for (int j = 0; j < array.size(); j++) {
                News n = array.get(j);
                // Overwrites docType on the caller's own News objects.
                n.setDocType(VIEW_TYPE_ITEM);
                items.add(n);
            }
        }
        if (hasHeader) {
            News nh = new News();
            nh.setDocType(VIEW_TYPE_HEADER);
            nh.setImagesUrl("drawable://ic_service_header");
            // Inserted at index 0 after the sections are built; the earlier clear() keeps repeated
            // calls from adding a second header.
            items.add(0, nh);
        }
        notifyDataSetChanged();
    }

    public boolean isHasHeader() {
        return hasHeader;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type outside the three, which getItemViewType never returns.
        Holder holder = null;
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_header, parent, false);
            holder = new Holder(view);
        } else if (viewType == VIEW_TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_header_title, parent, false);
            holder = new Holder(view);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_grid_item, parent, false);
            holder = new Holder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final News news = items.get(position);
        // Branches on the view type rather than docType, so unknown docTypes bind as header rows.
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            // the header layout is static
        } else if (getItemViewType(position) == VIEW_TYPE_TITLE) {
            TextView textView = holder.itemView.findViewById(R.id.section_header_tv);
            textView.setText(news.getTitle());
        } else if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            TextView textView = holder.itemView.findViewById(R.id.grid_item_tv);
            textView.setText(news.getTitle());
            ImageView imageView = holder.itemView.findViewById(R.id.grid_item_iv);
            // Each entry's first image slot is read; only a non-empty path is loaded.
            if (!TextUtils.isEmpty((CharSequence) news.getImages().get(0))) {
                ImageLoaderUtil.newInstance().loadImageSquare(holder.itemView.getContext(), (String) news.getImages().get(0), imageView);
            }
            // Set on every bind so the captured news matches the row's current entry.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the adapter's constructor context, not the row view's.
                    Intent intent = new Intent();
                    intent.setClass(context, WebActivity.class);
                    intent.putExtra("url", news.getUrl());
                    TAutil.pageStart(news);
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Any docType other than the three falls back to the header type, which binds nothing.
        switch (items.get(position).getDocType()) {
            case VIEW_TYPE_HEADER:
                type = VIEW_TYPE_HEADER;
                break;
            case VIEW_TYPE_TITLE:
                type = VIEW_TYPE_TITLE;
                break;
            case VIEW_TYPE_ITEM:
                type = VIEW_TYPE_ITEM;
                break;
            default:
                type = VIEW_TYPE_HEADER;
                break;
        }
        return type;
    }

    static class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
