/*
 * Base for the paged personal lists. It builds a status layout, pull-to-refresh and a RecyclerView
 * whose multi-type adapter shares mItems and is wrapped by a load-more footer. Subclasses override
 * onRefresh and onLoadMore to start a query and report back through onLoadSuccess or onLoadError.
 * Those two methods use isRefresh to decide between replacing the list and appending to it. The
 * first load starts from onViewCreated, and hasMore blocks further pages until a load returns
 * rows.
 */
package com.calbedor.wsapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.library.fragment.TRSFragment;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.library.widget.loadmore.LoadMoreWrapper;
import com.calbedor.library.widget.pulltorefresh.TRSPullToRefresh;
import com.calbedor.library.widget.statusviewlayout.StatusViewLayout;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.activity.DetailActivity;
import com.calbedor.wsapp.activity.ImageBrowserActivity;
import com.calbedor.wsapp.activity.LiveNewActivity;
import com.calbedor.wsapp.activity.SubjectActivity;
import com.calbedor.wsapp.activity.VideoActicity;
import com.calbedor.wsapp.activity.WebActivity;
import com.calbedor.wsapp.entity.Collect;
import com.calbedor.wsapp.entity.Comment;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.entity.TipOff;
import com.calbedor.wsapp.holder.CollectViewProvider;
import com.calbedor.wsapp.holder.TipoffViewProvider;
import com.calbedor.wsapp.myinterface.OnItemClickListener;
import com.calbedor.wsapp.utils.TAutil;
import com.calbedor.wsapp.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.FlatTypeClassAdapter;
import me.drakeet.multitype.MultiTypeAdapter;

public class MyListFragment extends TRSFragment {
    private TRSPullToRefresh mPtr;
    protected RecyclerView mRecyclerView;
    private MultiTypeAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private StatusViewLayout mStatusLayout;
    /**
     * Shared with the adapter, so changes here show after notifyDataSetChanged; subclasses read
     * its last element as the paging cursor.
     */
    protected List mItems = new ArrayList<>();

    private boolean isCanLoadMore = true;
    protected boolean hasMore = false;
    /**
     * Stays true until a load-more starts; tells the load callbacks whether to replace the list or
     * append to it.
     */
    protected boolean isRefresh = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_list, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        // The inflated layout's root must be a StatusViewLayout for this cast to hold.
        mStatusLayout = (StatusViewLayout) getView();
        mStatusLayout.setOnRetryListener(new StatusViewLayout.OnRetryListener() {
            @Override
            public void OnRetry() {
                mPtr.onAutoRefresh();
            }
        });

        mPtr = $(R.id.ptr);
        mPtr.setListener(new TRSPullToRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                MyListFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                // Only clears the flag and starts no load; paging itself is started by the
                // load-more footer's listener below.
                isRefresh = false;
            }
        });

        mRecyclerView = $(R.id.recycleView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        mAdapter = getAdapter();
        // Subclasses override registerTypes to add their own row types before the adapter is
        // wrapped.
        registerTypes(mAdapter);

        // The footer wraps the adapter, so mRecyclerView.getAdapter() returns this wrapper rather
        // than mAdapter.
        mLoadMoreWrapper = new LoadMoreWrapper(getContext(), mAdapter);
        mLoadMoreWrapper.setOnLoadListener(new LoadMoreWrapper.OnLoadListener() {
            @Override
            public void onRetry() {
                MyListFragment.this.onLoadMore();
            }

            @Override
            public void onLoadMore() {
                // hasMore starts false, so load-more only shows completion until a load has
                // returned rows.
                if (isCanLoadMore && hasMore) {
                    // Set before the load call, which reads it at once to page on from the last item.
                    isRefresh = false;
                    MyListFragment.this.onLoadMore();
                } else {
                    mLoadMoreWrapper.showLoadComplete();
                }
            }

        });
        mRecyclerView.setAdapter(mLoadMoreWrapper);

        mStatusLayout.showLoading();

        // isRefresh is still true at this point, so the first load replaces the list.
        onRefresh();
    }

    protected MultiTypeAdapter getAdapter() {
        MultiTypeAdapter adapter = new MultiTypeAdapter(mItems);
        adapter.setFlatTypeAdapter(new TypeClassAdapter());
        return adapter;
    }

    protected void registerTypes(MultiTypeAdapter adapter) {
        adapter.register(Collect.class, new CollectViewProvider(onItemClickListener));
        adapter.register(TipOff.class, new TipoffViewProvider());
    }

    static class TypeClassAdapter extends FlatTypeClassAdapter {
        @NonNull
        @Override
        public Class onFlattenClass(@NonNull Object item) {
            // An instance of a subclass maps to the listed base class, so one provider handles it;
            // any other object falls back to Collect.
            if (item instanceof Collect) {
                return Collect.class;
            } else if (item instanceof Comment) {
                return Comment.class;
            } else if (item instanceof TipOff) {
                return TipOff.class;
            }
            return Collect.class;
        }
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
    }

    public void onLoadSuccess(List avObjects) {
        mPtr.onFinishLoading();
        // A page that brought rows may have more after it; an empty one ends the list.
        hasMore = avObjects.size() > 0;
        mStatusLayout.showContent();

        // A first load with no rows shows the empty view. A refresh with no rows while items are
        // shown takes the else branch, which clears the list and keeps the content view.
        if (mItems.size() == 0 && avObjects.size() <= 0) {
            mPtr.onFinishLoading();
            mStatusLayout.showEmpty();
        } else {
            if (isRefresh) {
                mItems.clear();
                mItems.addAll(avObjects);
            } else {
                mItems.addAll(avObjects);
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void onLoadError(Exception e) {
        mPtr.onFinishLoading();

        // With nothing shown, the whole screen switches to the error view; otherwise the footer
        // shows an error and a toast shows the message.
        if (mItems.size() == 0) {
            mStatusLayout.showError();
        } else {
            mLoadMoreWrapper.showLoadError();
            ToastUtil.getInstance().showToast(e.getMessage());
        }
    }

    // 公用点击事件
    protected OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(News item) {
            try {
                // Types 2 and 7 both open WebActivity. Any other value leaves the intent without a
                // component, so nothing starts, though pageStart still runs.
                int type = item.getClickType();
                Intent intent = new Intent();
                switch (type) {
                    case 1:
                        intent.setClass(getActivity(), DetailActivity.class);
                        break;
                    case 2:
                        intent.setClass(getActivity(), WebActivity.class);
                        break;
                    case 3:
                        intent.setClass(getActivity(), ImageBrowserActivity.class);
                        break;
                    case 4:
                        intent.setClass(getActivity(), VideoActicity.class);
                        break;
                    case 5:
                        intent.setClass(getActivity(), LiveNewActivity.class);
                        break;
                    case 6:
                        intent.setClass(getActivity(), SubjectActivity.class);
                        break;
                    case 7:
                        intent.setClass(getActivity(), WebActivity.class);
                        break;
                }
                intent.putExtra("item", item);
                TAutil.pageStart(item);

                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
