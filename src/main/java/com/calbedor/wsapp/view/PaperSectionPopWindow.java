/*
 * A popup that lists newspaper sections in a four-column grid with dividers, using an adapter
 * built from the list handed to the constructor. Tapping a cell posts a PaperSelectedEvent with
 * the position, the item and the tag "pop" on RxBus, then dismisses. readSectionIndex marks which
 * cell is shown as selected, and both setReadSectionIndex and updateSectionList re-bind every row;
 * a tap on view_background also dismisses.
 */
package com.calbedor.wsapp.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.adapter.CommonAdapter;
import com.calbedor.wsapp.entity.PaperItem;
import com.calbedor.wsapp.entity.PaperSelectedEvent;

import java.util.ArrayList;

public class PaperSectionPopWindow extends PopupWindow {

    private SectionAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Position shown as selected; it is set before initView so the first bind already highlights
     * it.
     */
    private int readSectionIndex = 0;

    public PaperSectionPopWindow(Context context, ArrayList<PaperItem> sectionList, int popHeight, int readSectionIndex) {
        super();
        this.readSectionIndex = readSectionIndex;
        View sectionView = LayoutInflater.from(context).inflate(R.layout.popu_paper_sections, null, false);
        initView(context, sectionView, sectionList);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(popHeight);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        sectionView.findViewById(R.id.view_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(sectionView);
    }

    /**
     * Takes no new data: it re-binds the adapter's current items and refreshes the popup window.
     */
    public void updateSectionList() {
        adapter.notifyDataSetChanged();
        update();
    }

    private void initView(Context context, View contentView, ArrayList<PaperItem> sectionList) {
        recyclerView = contentView.findViewById(R.id.recycleView);
        adapter = new SectionAdapter(context, sectionList, R.layout.layout_section_item);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));//设置4列
        recyclerView.addItemDecoration(new DividerItemDecoration(context));
    }

    /**
     * Re-binds all rows so that only the new index shows as selected.
     */
    public void setReadSectionIndex(int index) {
        this.readSectionIndex = index;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    class SectionAdapter extends CommonAdapter<PaperItem> {

        public SectionAdapter(Context context, ArrayList<PaperItem> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void setItemData(ViewHolder holder, final PaperItem item, final int position) {
            holder.setText(R.id.tv_title, item.getTitle() + " " + item.getIndex());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaperSelectedEvent paperSelectedEvent =new PaperSelectedEvent(position, item, "pop");
                    RxBus.getDefault().post(paperSelectedEvent);
                    dismiss();
                }
            });
            // Both branches set the state because a reused row keeps the selection of the item it
            // showed before.
            if (position == readSectionIndex) {
                holder.getView(R.id.layout).setSelected(true);
            } else {
                holder.getView(R.id.layout).setSelected(false);
            }
        }
    }

}
