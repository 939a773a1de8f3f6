/*
 * Shows newspaper pages one per screen, kept in step with other views through RxBus. A Paper event
 * replaces the adapter data, a PaperSelectedEvent scrolls to the given page, and each page change
 * the scroll helper reports is posted as a PaperSelectedEvent tagged "paper".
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
import com.calbedor.wsapp.adapter.PaperAdapter;
import com.calbedor.wsapp.entity.Paper;
import com.calbedor.wsapp.entity.PaperItem;
import com.calbedor.wsapp.entity.PaperSelectedEvent;
import com.calbedor.wsapp.fragment.bsae.BaseFragment;
import com.calbedor.wsapp.utils.PagingScrollHelper;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

public class PaperFragment extends BaseFragment {

    private RecyclerView recycleView;
    private CommonAdapter<PaperItem> adapter;
    /**
     * Created with the fragment and attached to the list in init; it performs paged scrolling and
     * reports page changes.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();

    public static PaperFragment newInstance(){
        return new PaperFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Subscription paperSubscription = RxBus.getDefault().toObserverable(Paper.class)
                .subscribe(new Action1<Paper>() {
                    @Override
                    public void call(Paper paper) {
                        // A Paper event that arrives while adapter is still null is dropped, not
                        // queued.
                        if(adapter!=null)adapter.setData(paper.getDatas());
                    }
                });
        mCompositeSubscription.add(paperSubscription);

        Subscription paperSelectedSubscription =RxBus.getDefault().toObserverable(PaperSelectedEvent.class)
                .subscribe(new Action1<PaperSelectedEvent>(){
                    @Override
                    public void call(PaperSelectedEvent  paperSelectedEvent) {
                        // The event's position is treated as a page index for the paging helper,
                        // not as a plain adapter scroll.
                        if(paperSelectedEvent!=null) scrollHelper.scrollToPosition(paperSelectedEvent.getPosition());
                    }
                });
        mCompositeSubscription.add(paperSelectedSubscription);

        scrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                // The second argument is null; only the index and the "paper" tag are filled in
                // for listeners.
                PaperSelectedEvent paperSelectedEvent=new PaperSelectedEvent(index,null,"paper");
                RxBus.getDefault().post(paperSelectedEvent);
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_page;
    }

    @Override
    public void init() {
        recycleView = (RecyclerView) findView(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PaperAdapter(getActivity(), new ArrayList<PaperItem>(),R.layout.page_layout_item);
        recycleView.setAdapter(adapter);
        // Must run after the adapter and layout manager are set so the helper works on the
        // configured list.
        scrollHelper.setUpRecycleView(recycleView);
    }
}
