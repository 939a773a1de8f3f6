/*
 * Shows a vertical, divider-separated list of News items downloaded from the fragment's URL. init
 * wires the RecyclerView to a LiveAdapter and then calls loadData, which fetches the URL as a
 * string on an IO thread and parses it on the main thread into an HttpResult wrapping a Page of
 * News. loadData then hands the page's datas list to the adapter, and the request's Subscription
 * is kept in the mCompositeSubscription inherited from BaseFragment.
 */
package com.calbedor.wsapp.fragment.live;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calbedor.library.rx.http.HttpResult;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.adapter.LiveAdapter;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.entity.Page;
import com.calbedor.wsapp.fragment.bsae.BaseFragment;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveListFragment extends BaseFragment
{
    private RecyclerView listview;

    private LiveAdapter adapter;

    @Override
    protected int getLayoutID()
    {
        return R.layout.fragment_livelist;
    }

    @Override
    public void init()
    {
        listview = (RecyclerView) findView(R.id.listview);
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        listview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // The adapter must be attached before loadData runs, because the response callback writes
        // straight into it.
        adapter = new LiveAdapter();
        listview.setAdapter(adapter);

        loadData();
    }

    private void loadData()
    {
        // With an empty or null URL no request is made and the list stays empty.
        if (!TextUtils.isEmpty(getUrl()))
        {
            Subscription s = HttpUtil.getInstance().loadString(getUrl())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<String>()
                    {

                        // A failed request leaves the adapter with whatever data it already had.
                        @Override
                        public void _onError(RuntimeException e)
                        {

                        }

                        @Override
                        public void onNext(String s)
                        {
                            // The anonymous TypeToken subclass keeps the full nested generic type,
                            // so Gson builds HttpResult<Page<News>> rather than untyped maps; the
                            // cast below requires datas to hold an ArrayList at runtime.
                            HttpResult<Page<News>> result = new Gson().fromJson(s, new TypeToken<HttpResult<Page<News>>>(){}.getType());
                            adapter.setData((ArrayList<News>) result.response.datas);

                        }
                    });

            mCompositeSubscription.add(s);
        }
    }
}
