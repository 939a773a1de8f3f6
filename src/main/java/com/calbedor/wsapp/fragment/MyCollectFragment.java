/*
 * Lists the current user's saved news items, newest first, twenty per page, from the cloud Collect
 * class. The base list fragment sets isRefresh before it calls onRefresh or onLoadMore, and both
 * of those run the same load. That load reads the flag and the last shown item to pick its time
 * cursor. Collect objects posted on the event bus are removed from the shown list.
 */
package com.calbedor.wsapp.fragment;

import android.os.Bundle;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.wsapp.entity.Collect;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MyCollectFragment extends MyListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 事件总线
        Subscription subscription = RxBus.getDefault().toObserverable(Collect.class)
                .subscribe(new Action1<Collect>() {
                    @Override
                    public void call(Collect collect) {
                        // List.remove matches by equals, so the list changes only if the posted
                        // object equals one it holds.
                        mItems.remove(collect);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onRefresh() {
        load();
    }

    @Override
    public void onLoadMore() {
        load();
    }

    private void load() {
        AVQuery<AVObject> queryType = new AVQuery<>("Collect");
        queryType.whereEqualTo("user", AVUser.getCurrentUser());

        AVQuery<AVObject> queryTime = new AVQuery<>("Collect");
        // When paging on, fetch rows created before the oldest row shown; on refresh or an empty
        // list, fetch everything created before now.
        if (mItems.size() > 0 && !isRefresh) {
            queryTime.whereLessThan("createdAt", ((AVObject) mItems.get(mItems.size() - 1)).getCreatedAt());
        } else {
            queryTime.whereLessThan("createdAt", new Date(System.currentTimeMillis()));
        }

        // Both conditions must hold: the row is owned by the current user and is older than the
        // cursor.
        AVQuery query = AVQuery.and(Arrays.asList(queryTime, queryType));
        query.include("user");
        query.orderByDescending("createdAt");
        query.limit(20);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(24 * 3600L);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> avObjects, AVException e) {
                if (e == null && avObjects != null) {
                    onLoadSuccess(avObjects);
                } else {
                    onLoadError(e);
                }
            }
        });
    }
}
