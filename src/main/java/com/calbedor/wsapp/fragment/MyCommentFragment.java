/*
 * Lists comments twenty per page, newest first, either for one news item or for the current user,
 * and only those whose check value is 0. The arguments decide the mode in onCreate. That runs
 * before the base class calls registerTypes from onViewCreated, so the comment row provider
 * receives the final isMine. Comments posted on the event bus are removed from the shown list.
 */
package com.calbedor.wsapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.wsapp.entity.Comment;
import com.calbedor.wsapp.holder.CommentViewProvider;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscription;
import rx.functions.Action1;

public class MyCommentFragment extends MyListFragment {

    // 评论的新闻ID
    private String docId;

    // 是否是我的评论页面(否则为评论页面)
    private boolean isMine = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, the page shows the user's own comments. With arguments but an empty
        // docId, isMine keeps its false default and the query filters on that empty docId.
        if (getArguments() != null) {
            docId = getArguments().getString("docId");

            if (!TextUtils.isEmpty(docId)) {
                isMine = false;
            }
        } else {
            isMine = true;
        }

        // 事件总线
        Subscription subscription = RxBus.getDefault().toObserverable(Comment.class)
                .subscribe(new Action1<Comment>() {
                    @Override
                    public void call(Comment comment) {
                        mItems.remove(comment);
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

    @Override
    protected void registerTypes(MultiTypeAdapter adapter) {
        super.registerTypes(adapter);
        // Adds the comment row type on top of the base types; the row provider receives isMine
        // along with the shared click handler.
        adapter.register(Comment.class, new CommentViewProvider(isMine, onItemClickListener));
    }

    private void load() {
        AVQuery<AVObject> queryType = new AVQuery<>("Comment");
        if (isMine) {
            queryType.whereEqualTo("user", AVUser.getCurrentUser());
        } else {
            queryType.whereEqualTo("docId", docId);
        }

        AVQuery<AVObject> queryTime = new AVQuery<>("Comment");
        // Paging on starts just before the oldest comment shown; a refresh or an empty list starts
        // from now.
        if (mItems.size() > 0 && !isRefresh) {
            queryTime.whereLessThan("createdAt", ((AVObject) mItems.get(mItems.size() - 1)).getCreatedAt());
        } else {
            queryTime.whereLessThan("createdAt", new Date(System.currentTimeMillis()));
        }

        AVQuery<AVObject> queryCheck = new AVQuery<>("Comment");
        queryCheck.whereEqualTo("check", 0);

        // All three conditions must hold: the time cursor, the owner or news item, and a check of
        // 0.
        AVQuery query = AVQuery.and(Arrays.asList(queryTime, queryType, queryCheck));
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
