/*
 * Lists sites in a ListView-style BaseAdapter with a single selected row. The row at
 * selectPosition is marked selected and its marker image is shown; the others hide it. A tap posts
 * that Site on RxBus and moves the selection, which redraws the list. Inflated rows cache their
 * views in a Holder stored as the view tag.
 */
package com.calbedor.wsapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.Site;

import java.util.ArrayList;

public class SiteAdapter extends BaseAdapter {
    private ArrayList<Site> sites = new ArrayList<>();
    private Context context;
    /**
     * Starts at the first row; no range check, so a value outside 0..count-1 marks no row.
     */
    private int selectPosition = 0;

    public SiteAdapter(Context context) {
        this.context = context;
    }

    public void setSites(ArrayList<Site> sites) {
        this.sites = sites;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public Object getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow list order rather than the sites.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        final Site site = sites.get(position);
        if (convertView == null) {
            // Inflated with a null parent, so the inflater does not apply the layout root's XML
            // layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_site_layout, null);
            holder = new Holder();
            holder.item_site_img = convertView.findViewById(R.id.item_site_img);
            holder.item_site_text = convertView.findViewById(R.id.item_site_text);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.item_site_text.setText(site.getTitle());
        // Both branches set state, since a recycled convertView may come from the selected row.
        if (position == selectPosition) {
            convertView.setSelected(true);
            holder.item_site_img.setVisibility(View.VISIBLE);
        } else {
            convertView.setSelected(false);
            // INVISIBLE rather than GONE keeps the marker's space, so text lines up across rows.
            holder.item_site_img.setVisibility(View.INVISIBLE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped Site object itself is posted; the selection moves afterwards.
                RxBus.getDefault().post(site);
                SiteAdapter.this.setSelectPosition(position);
            }
        });
        return convertView;
    }

    static class Holder {
        private ImageView item_site_img;
        private TextView item_site_text;
    }
}
