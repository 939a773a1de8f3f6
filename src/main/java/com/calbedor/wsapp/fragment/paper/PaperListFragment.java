/*
 * Lists every item from all newspaper pages in one scrolling list, with each page acting as a
 * pinned section header. A Paper event from RxBus flattens the pages' items into the adapter and
 * passes the pages to the SuspensionDecoration as sections. The PaperSelectedEvent subscription is
 * registered but its handler does nothing.
 */
package com.calbedor.wsapp.fragment.paper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.adapter.CommonAdapter;
import com.calbedor.wsapp.adapter.PaperListAdapter;
import com.calbedor.wsapp.entity.Paper;
import com.calbedor.wsapp.entity.PaperItem;
import com.calbedor.wsapp.entity.PaperSelectedEvent;
import com.calbedor.wsapp.fragment.bsae.BaseFragment;
import com.calbedor.wsapp.view.DividerItemDecoration;
import com.calbedor.wsapp.view.SuspensionDecoration;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

public class PaperListFragment extends BaseFragment {

    private RecyclerView recycleView;
    private CommonAdapter<PaperItem> adapter;
    /**
     * Holds the section data; it is created in init before the adapter, so whenever adapter is
     * non-null it is set too.
     */
    private SuspensionDecoration decoration;

    public static PaperListFragment newInstance(){
        return new PaperListFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Subscription paperSubscription = RxBus.getDefault().toObserverable(Paper.class)
                .subscribe(new Action1<Paper>() {
                    @Override
                    public void call(Paper paper) {
                        if(adapter!=null) {
                            // Flattens every page's items into one list; the pages become the section headers
                            ArrayList<PaperItem> paperItems = new ArrayList<PaperItem>();
                            // Example: two pages with 3 and 4 items give 7 rows under 2 sections,
                            // in page order.
                            for (PaperItem p : paper.getDatas()) {
                                paperItems.addAll(p.getItems());
                            }
                            // Sections are set before the new data, so the decoration already
                            // holds the matching headers when the adapter refreshes.
                            decoration.setSections((ArrayList)paper.getDatas());
                            adapter.setData(paperItems);
                        }
                    }
                });
        mCompositeSubscription.add(paperSubscription);

        Subscription paperSelectedSubscription =RxBus.getDefault().toObserverable(PaperSelectedEvent.class)
                .subscribe(new Action1<PaperSelectedEvent>(){
                    @Override
                    public void call(PaperSelectedEvent  paperSelectedEvent) {

                    }
                });
        mCompositeSubscription.add(paperSelectedSubscription);
    }

    @Override
    public void init() {
        // Created first in init so the Paper handler, which checks only adapter, never sees a null
        // decoration.
        decoration= new SuspensionDecoration(getActivity());
        recycleView = (RecyclerView) findView(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.addItemDecoration(new DividerItemDecoration(getActivity()));
        // Added after the divider, so the section headers are drawn after the dividers.
        recycleView.addItemDecoration(decoration);
        adapter = new PaperListAdapter(getActivity(), new ArrayList<PaperItem>(),R.layout.page_list_layout_item);
        recycleView.setAdapter(adapter);
    }
}
