/*
 * Shows keyword search results as a paged list of mixed news entry types and opens a detail screen
 * when an entry is tapped. The search box drives both the commit button and every request, because
 * each call to loadData reads the current trimmed text. Pull-to-refresh loads the first page, and
 * the LoadMoreWrapper asks for the next page while more pages remain. Responses pass through the
 * Rx pipeline into packData, which puts the topic block first, and then into onLoadSuccess, which
 * replaces or extends mItems and advances mCurrentPageIndex. Failures go to onLoadError, which
 * uses mFailedPageIndex to pick the error view.
 */
package com.calbedor.wsapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calbedor.library.fragment.TRSFragment;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.http.HttpResult;
import com.calbedor.library.rx.http.HttpResultFunc;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;
import com.calbedor.library.util.SpUtil;
import com.calbedor.library.util.TimeUtil;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.library.widget.loadmore.LoadMoreWrapper;
import com.calbedor.library.widget.pulltorefresh.TRSPullToRefresh;
import com.calbedor.library.widget.statusviewlayout.StatusViewLayout;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.activity.DetailActivity;
import com.calbedor.wsapp.activity.ImageBrowserActivity;
import com.calbedor.wsapp.activity.LiveActivity;
import com.calbedor.wsapp.activity.VideoActicity;
import com.calbedor.wsapp.activity.WebActivity;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.entity.NewsGalleryLinear;
import com.calbedor.wsapp.entity.NewsIcon;
import com.calbedor.wsapp.entity.NewsImageText;
import com.calbedor.wsapp.entity.NewsLive;
import com.calbedor.wsapp.entity.NewsSubject;
import com.calbedor.wsapp.entity.NewsText;
import com.calbedor.wsapp.entity.NewsTopic;
import com.calbedor.wsapp.entity.NewsVideo;
import com.calbedor.wsapp.entity.Page;
import com.calbedor.wsapp.holder.GlobalFlatTypeClassAdapter;
import com.calbedor.wsapp.holder.NewsGalleryLinearViewProvider;
import com.calbedor.wsapp.holder.NewsIconViewProvider;
import com.calbedor.wsapp.holder.NewsImageTextViewProvider;
import com.calbedor.wsapp.holder.NewsLiveViewProvider;
import com.calbedor.wsapp.holder.NewsSubjectViewProvider;
import com.calbedor.wsapp.holder.NewsTextViewProvider;
import com.calbedor.wsapp.holder.NewsTopicViewProvider;
import com.calbedor.wsapp.holder.NewsVideoViewProvider;
import com.calbedor.wsapp.myinterface.OnItemClickListener;
import com.calbedor.wsapp.myinterface.OnTopicClickListener;
import com.calbedor.wsapp.utils.TAutil;
import com.calbedor.wsapp.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscription;

public class SearchFragment extends TRSFragment {

    /**
     * Backed directly by mItems, but the RecyclerView is given mLoadMoreWrapper, so refreshes go
     * through the wrapper returned by getAdapter().
     */
    private MultiTypeAdapter mAdapter;
    /**
     * Raw List because it holds News objects and, when topics exist, a whole topic list as its
     * first element.
     */
    protected List mItems;
    private LoadMoreWrapper mLoadMoreWrapper;
    private TRSPullToRefresh mPtr;
    protected RecyclerView mRecyclerView;
    private StatusViewLayout mStatusLayout;

    /**
     * Checked together with the page count in the load-more listener; loading continues only while
     * this is true.
     */
    private boolean isCanLoadMore = true; // 是否能加载

    /**
     * Index of the last page loaded successfully: reset to the initial index on refresh and on a
     * first-page success, and raised by one for each later page.
     */
    protected int mCurrentPageIndex = 0; //当前页索引
    /**
     * Set only from the first page's response, so later pages cannot change the limit.
     */
    protected int mPageCount = 0; //总页数
    /**
     * Written just before onLoadError runs so it can tell a first-page failure from a later-page
     * failure.
     */
    private int mFailedPageIndex = 0; //加载失败的页索引

    private TextView btn_commit;
    private EditText search_edit;



    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        btn_commit = $(R.id.btn_commit);
        search_edit = $(R.id.search_edit);
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text decides the label here, while the click handler trims it, so
                // whitespace-only input shows the second label but still closes the activity when
                // clicked.
                if (TextUtils.isEmpty(s)) {
                    btn_commit.setText("取消");
                } else {
                    btn_commit.setText("搜索");
                }
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = search_edit.getText().toString().trim();
                if (TextUtils.isEmpty(key)){
                    getActivity().finish();
                }else {
                    // Asks the pull-to-refresh view to refresh; its onRefresh listener below
                    // reloads from the initial page with the current keyword.
                    mPtr.onAutoRefresh();
                }
            }
        });

        mItems = new ArrayList();
        mStatusLayout = $(R.id.statusviewlayout);
        mPtr = $(R.id.ptr);
        mPtr.setListener(new TRSPullToRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the page index before loading the first page again.
                mCurrentPageIndex = getInitPageIndex();
                loadData(getInitPageIndex());
            }

            // Left empty because paging is handled by the LoadMoreWrapper listener instead.
            @Override
            public void onLoadMore() {

            }
        });
        mRecyclerView = $(R.id.recycleView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        mAdapter = new MultiTypeAdapter(mItems);
        // The listener fields are assigned during construction, so the providers receive non-null
        // listeners here.
        registerTypes(mAdapter);
        mAdapter.setFlatTypeAdapter(new GlobalFlatTypeClassAdapter());
        mLoadMoreWrapper = new LoadMoreWrapper(getContext(), mAdapter);
        mLoadMoreWrapper.setOnLoadListener(new LoadMoreWrapper.OnLoadListener() {
            @Override
            public void onRetry() {
                // Retries the page after the current one; for example, with page 0 shown and page
                // 1 failed, this asks for page 1 again.
                loadData(mCurrentPageIndex + 1);
            }

            @Override
            public void onLoadMore() {
                // With an initial index of 0 and mPageCount 3, pages 0, 1 and 2 load; at current
                // index 2 the test 3 < 3 fails and the footer shows load complete.
                if (isCanLoadMore && (mCurrentPageIndex + 1 < mPageCount + getInitPageIndex())) {
                    loadData(mCurrentPageIndex + 1);
                } else
                    mLoadMoreWrapper.showLoadComplete(); // 加载完了
            }
        });
        mRecyclerView.setAdapter(mLoadMoreWrapper);

        // Starting state before any search: no refresh indicator and the empty status view.
        mPtr.onFinishLoading();
        mStatusLayout.showEmpty();

    }


    /**
     * Maps each entity class to its view provider; topics get the topic listener and every other
     * type gets the item listener. Protected so a subclass can register other types.
     */
    protected void registerTypes(MultiTypeAdapter adapter) {
        adapter.register(NewsTopic.class, new NewsTopicViewProvider(onTopicClickListener));
        adapter.register(NewsImageText.class, new NewsImageTextViewProvider(onItemClickListener));
        adapter.register(NewsText.class, new NewsTextViewProvider(onItemClickListener));
        adapter.register(NewsIcon.class, new NewsIconViewProvider(onItemClickListener));
        adapter.register(NewsGalleryLinear.class, new NewsGalleryLinearViewProvider(onItemClickListener));
        adapter.register(NewsVideo.class, new NewsVideoViewProvider(onItemClickListener));
        adapter.register(NewsLive.class, new NewsLiveViewProvider(onItemClickListener));
        adapter.register(NewsSubject.class, new NewsSubjectViewProvider(onItemClickListener));
    }


    /**
     * Joins the trimmed keyword and the page index into the query string in the same way loadData
     * builds its parameter map.
     */
    protected String getRequestUrl(int index) {
        String key = search_edit.getText().toString().trim();
        return "http://portal.example/search/Service?keyword="+key+"&pagestr="+index;
    }

    /**
     * Forwards a topic tap to the shared item handler, dropping the position.
     */
    private OnTopicClickListener onTopicClickListener = new OnTopicClickListener() {
        @Override
        public void onTopicClick(News topic, int position) {
            Log.d("", "onTopicClick: ");
            onItemClickListener.onItemClick(topic);
        }
    };

    /**
     * Chooses the target activity from the entry's click type, where types 4 and 6 both open the
     * video screen. For any other type the intent has no component, so nothing starts, although
     * TAutil.pageStart is still called. Exceptions are printed and swallowed.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(News item) {
            try {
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
                        intent.setClass(getActivity(), LiveActivity.class);
                        break;
                    case 6:
                        intent.setClass(getActivity(), VideoActicity.class);
                        break;
                }
                intent.putExtra("item", item);
                TAutil.pageStart(item);
                if (intent.getComponent() != null)
                    startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The keyword is read again on every call, so load-more and retry use whatever the box holds
     * at that moment, not the text of the first search.
     */
    private void loadData(final int index) {
        Map<String, String> param = new HashMap<>();
        String key = search_edit.getText().toString().trim();
        param.put("keyword",key);
        param.put("pagestr", ""+index);

        // The TypeToken carries the generic HttpResult<Page<News>> type for parsing,
        // defaultSchedulers sets the threads, and HttpResultFunc unwraps the result to its Page
        // before it reaches the subscriber.
        Subscription subscription = HttpUtil
                .getInstance()
                .loadData("http://portal.example/search/Service", param, new TypeToken<HttpResult<Page<News>>>() {
                }.getType())
                .compose(RxTransformUtil.<HttpResult<Page<News>>>defaultSchedulers())
                .flatMap(new HttpResultFunc<Page<News>>())
                .subscribe(new HttpSubscriber<Page<News>>() {

                    @Override
                    public void _onError(RuntimeException e) {
                        mFailedPageIndex = index;
                        onLoadError(e);
                    }

                    @Override
                    public void onNext(Page<News> page) {
                        // Only the first page's response sets the total page count.
                        if (index == getInitPageIndex()) {
                            mPageCount = page.page_info.page_count;
                        }
                        onLoadSuccess(index, packData(page));
                    }
                });

        // Added to the inherited composite subscription so this request is grouped with the
        // fragment's other subscriptions.
        mCompositeSubscription.add(subscription);
    }


    /**
     * Changes page.datas in place. If topic_datas is non-empty, the whole topic list becomes
     * element 0, so the returned list holds one List followed by News entries.
     */
    private List packData(Page<News> page) {
        List<News> list = page.datas;
        if (page.topic_datas != null && page.topic_datas.size() > 0) {
            // the topic block goes in front of the news items
            ((List) list).add(0, page.topic_datas);
        }
        return list;
    }


    /////////////////// 业务细节

    protected int getInitPageIndex() {
        // Base page index, 0 here. Every page comparison and the load-more limit are offset by it,
        // so a subclass can override it for 1-based paging.
        return 0;
    }

    /**
     * 加载失败
     */
    public void onLoadError(Exception e) {
        mPtr.onFinishLoading();
        // A failure on the first page swaps the whole screen to the error view; a later failure
        // keeps the list, marks the footer as failed for retry and shows the message.
        if (mFailedPageIndex == getInitPageIndex()) {
            mStatusLayout.showError();
        } else {
            mLoadMoreWrapper.showLoadError();
            ToastUtil.getInstance().showToast(e.getMessage());
        }
    }

    /**
     * 加载成功
     */
    public void onLoadSuccess(int loadPageIndex, List items) {
        mPtr.onFinishLoading();
        // Stores the current time in shared preferences under a key built from getUrl() plus
        // "_LRT".
        SpUtil.putLong(getActivity(), getUrl() + "_LRT", TimeUtil.getNowTime());
        // The index moves by exactly one per later page, which assumes pages arrive in request
        // order.
        if (loadPageIndex == getInitPageIndex()) {
            mCurrentPageIndex = getInitPageIndex();
        } else {
            mCurrentPageIndex++;
        }
        mStatusLayout.showContent();
        // Only an empty first page shows the empty view; an empty later page adds nothing but
        // still triggers a refresh of the list.
        if (loadPageIndex == getInitPageIndex() && (items == null || items.size() <= 0)) {
            onLoadEmpty();
        } else {
            if (loadPageIndex == getInitPageIndex()) {
                // A first-page result replaces the whole list, so a refresh or a new keyword
                // discards earlier pages.
                mItems.clear();
                mItems.addAll(items);
            } else if (items != null && items.size() != 0) {
                mItems.addAll(items);
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 加载成功，但无数据
     */
    public void onLoadEmpty() {
        mPtr.onFinishLoading();
        mStatusLayout.showEmpty();
    }

}
