/*
 * Shows a two-column grid of service entries fetched from one JSON URL. The response is parsed
 * with Gson into HttpResult<List<ServiceItem>> and handed to the adapter. If the request fails, a
 * reload layout appears, and clicking it retries the request and hides the layout.
 */
package com.calbedor.wsapp.fragment.service;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calbedor.library.rx.http.HttpResult;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.adapter.ServiceAdapter;
import com.calbedor.wsapp.entity.ServiceItem;
import com.calbedor.wsapp.fragment.bsae.BaseFragment;
import com.calbedor.wsapp.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:服务
 */
public class ServiceFragment extends BaseFragment {
    private RecyclerView            listview;
    private ServiceAdapter          adapter;
    protected RelativeLayout        mReloadLayout;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_service;
    }

    @Override
    public void init() {
        listview = (RecyclerView) findView(R.id.listview);
        mReloadLayout = (RelativeLayout) findView(R.id.prj_layout_reload);
        mReloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
                // The layout is hidden as soon as the retry starts and reappears only if that
                // request errors too.
                mReloadLayout.setVisibility(View.GONE);
            }
        });
        adapter = new ServiceAdapter(getActivity());
        // Item types 0 and 1 span both columns, and type 2 or any other type takes one.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: types 0, 2, 2, 1 give a full-width row, then two items sharing a row,
                // then another full-width row.
                int result = 0;
                switch (adapter.getItemViewType(position)) {
                    case 0:
                    case 1:
                        result = 2;
                        break;
                    case 2:
                    default:
                        result = 1;
                }
                return result;
            }
        });
        listview.setLayoutManager(mLayoutManager);
        listview.addItemDecoration(new DividerItemDecoration(getActivity()));
        listview.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        Subscription subscription = HttpUtil.getInstance().loadString("http://portal.example/pub/app/fw/index.json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void _onError(RuntimeException ex) {
                        mReloadLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(String s) {
                        // The anonymous TypeToken keeps the generic type, so Gson builds a List of
                        // ServiceItem rather than raw maps.
                        HttpResult<List<ServiceItem>> result = new Gson().fromJson(s, new TypeToken<HttpResult<List<ServiceItem>>>() {
                        }.getType());
                        Log.d(TAG, "onNext: " + s + "   " + result.response.size());
                        // Gson creates an ArrayList for a List-typed field by default, and this
                        // cast depends on that.
                        adapter.setData((ArrayList<ServiceItem>) result.response);
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
