/*
 * Lists the current user's TipOff records newest first, twenty per page. It reuses the base list
 * fragment's paging flags and load callbacks.
 */
package com.calbedor.wsapp.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MyDiscloseFragment extends MyListFragment {

    @Override
    public void onRefresh() {
        load();
    }

    @Override
    public void onLoadMore() {
        load();
    }

    private void load() {
        AVQuery<AVObject> queryType = new AVQuery<>("TipOff");
        queryType.whereEqualTo("user", AVUser.getCurrentUser());

        AVQuery<AVObject> queryTime = new AVQuery<>("TipOff");
        // Paging on uses the oldest shown row's creation time as the upper bound; a refresh uses
        // the current time.
        if (mItems.size() > 0 && !isRefresh) {
            queryTime.whereLessThan("createdAt", ((AVObject) mItems.get(mItems.size() - 1)).getCreatedAt());
        } else {
            queryTime.whereLessThan("createdAt", new Date(System.currentTimeMillis()));
        }

        AVQuery query = AVQuery.and(Arrays.asList(queryTime, queryType));
        // Fetches the linked user and images objects in the same query, so rows come back with
        // them filled in rather than as bare pointers.
        query.include("user");
        query.include("images");
        query.orderByDescending("createdAt");
        query.limit(20);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.setMaxCacheAge(24 * 3600L);
        // Any error, or a null list, goes to onLoadError; on success the page goes to
        // onLoadSuccess, which appends it or replaces the list.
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
