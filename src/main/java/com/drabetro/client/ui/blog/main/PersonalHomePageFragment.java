/*
 * Shows a paged, pull-to-refresh list of blog works and keeps it in sync with like, collect, read
 * and edit events posted on EventBus. Arguments choose the mode: with a blogId it asks the
 * presenter for that blog's works filtered by a content tab, and without one it asks for the
 * user's own works filtered by a status tab. Tab clicks, pull-to-refresh, load-more and the retry
 * button all reset or advance pageNo and call fetchData. The presenter answers through
 * getMyHomePageResult, which either replaces or appends rows. The subscription made in initData is
 * released in onDestroy.
 */
package com.drabetro.client.ui.blog.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.MyHomePageEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.PersonalHomePageFragmentBinding;
import com.drabetro.client.event.CollectEvent;
import com.drabetro.client.event.LikeEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.ui.news.NewsMultiAdapter;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.ClassCastUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.view.loading.LoadingView2;
import com.drabetro.client.view.refresh.CustomRefreshHeader;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页的作品列表
 */
public class PersonalHomePageFragment extends BaseMvpFragment<PersonalHomePageFragmentBinding, MyBlogHomePresenter> implements BlogHomePageContract.IMyHomePageView, OnRefreshLoadMoreListener {
    /**
     * Created in afterInitView, so the event handlers check it for null before touching the list.
     */
    private NewsMultiAdapter multiAdapter;
    private ArrayList<String> secondList;
    private ArrayList<TextView> textViews;
    /**
     * Status filter sent in personal mode; "0" is the default set for the first tab.
     */
    private String status = "0";
    /**
     * One-based page to request next; reset to 1 on refresh and tab change, and advanced only
     * after a non-empty page arrives.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private String firstTabId = "";
    /**
     * An empty blogId means personal mode; secTab is the content filter used only when blogId is
     * set.
     */
    private String blogId, secTab = "";
    /**
     * Both branches of afterInitView keep this at "-1", so every request sends that value.
     */
    private String workType = "-1";

    @Override
    protected MyBlogHomePresenter createPresenter() {
        return new MyBlogHomePresenter(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // Without arguments, firstTabId stays "" and blogId stays null; StringUtils.isEmpty then
        // treats the fragment as personal mode.
        Bundle arguments = getArguments();
        if (arguments != null) {
            firstTabId = arguments.getString("firstTabId", "14");
            blogId = arguments.getString("blogId", "");
        }
        secondList = new ArrayList<>();
        textViews = new ArrayList<>();
        // Labels depend on the mode and line up by index with the four tab views and with the
        // cases in selSecondTab.
        if (!StringUtils.isEmpty(blogId)) {
            secondList.add(getString(R.string.all));
            secondList.add(getString(R.string.article));
            secondList.add(getString(R.string.atlas));
            secondList.add(getString(R.string.svideo));
        } else {
            secondList.add(getString(R.string.all));
            secondList.add(getString(R.string.passed));
            secondList.add(getString(R.string.to_be_reviewed));
            secondList.add(getString(R.string.rejected_));
        }
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        final CustomRefreshHeader classicsHeader = new CustomRefreshHeader(activity);
        classicsHeader.findViewById(R.id.flHeader).setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
        viewBinding.smartRefreshLayout.setRefreshHeader(classicsHeader);
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        viewBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.divider_item_decoration));
        viewBinding.recyclerView.addItemDecoration(dividerItemDecoration);
        multiAdapter = new NewsMultiAdapter(blogId, -1, false, false);
        // For this tab id the secondary tabs are hidden and never bound, so textViews stays empty
        // and status and secTab keep their defaults.
        if ("10000".equals(firstTabId)) {
            viewBinding.secTab.setVisibility(View.GONE);
            workType = "-1";
        } else {
            workType = "-1";
            viewBinding.secTab.setVisibility(View.VISIBLE);
            textViews.add(viewBinding.tvOne);
            textViews.add(viewBinding.tvTwo);
            textViews.add(viewBinding.tvThree);
            textViews.add(viewBinding.tvFour);
            for (int i = 0; i < textViews.size(); i++) {
                textViews.get(i).setText(secondList.get(i));
                // The lambda needs an effectively final copy of the loop index.
                int finalI = i;
                textViews.get(i).setOnClickListener(view -> {
                    selSecondTab(finalI);
                    pageNo = 1;
                    fetchData();
                });
            }
            // Highlights the first tab and sets the default filters before the first fetch.
            selSecondTab(0);
        }
        viewBinding.recyclerView.setAdapter(multiAdapter);
        multiAdapter.addChildClickViewIds(R.id.tvMore);
        multiAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsItemEntity entity = multiAdapter.getItem(position);
            // The read flag is saved under postId + "isRed", the key later page loads and
            // ReadEvent use to restore it.
            SharedPreferencesHelper.getInstance(activity).saveKey(entity.postId + "isRed", true);
            entity.isRed = true;
            multiAdapter.notifyItemChanged(position);
            // The detail screen receives the current status filter and the mp flag on the tapped
            // entity.
            entity.contributeStatus = status;
            entity.mp = true;
            ActivityUtils.startDetailActivity(activity, new Intent(), entity);
        });
        viewBinding.loadingView.setLoadingLayout();
        viewBinding.loadingView.setLoadClickListener(() -> {
            viewBinding.loadingView.setLoadingLayout();
            fetchData();
        });
        // The first request is posted to the main looper 200 ms later, after the adapter and
        // loading view are set up.
        new Handler(Looper.getMainLooper()).postDelayed(this::fetchData, 200);
    }

    private void fetchData() {
        // Personal mode filters by status, and blog mode filters by secTab plus blogId;
        // selSecondTab sets both, so each tab works in either mode.
        if (StringUtils.isEmpty(blogId))
            mPresenter.getPersonalHomePageWorks(workType, status, pageNo, pageSize);
        else
            mPresenter.getHomePageWorks(workType, secTab, blogId, pageNo, pageSize);
    }

    private void selSecondTab(int index) {
        switch (index) {
            // Any index other than 1 to 3 falls to the default case, which clears both filters.
            case 1:
                status = String.valueOf(14);
                secTab = "article";
                break;
            case 2:
                status = String.valueOf(10);
                secTab = "image";
                break;
            case 3:
                status = String.valueOf(13);
                secTab = "svideo";
                break;
            default:
                status = "0";
                secTab = "";
                break;
        }
        // Only the selected tab gets the theme color and bold type, and all others are reset to
        // tertiary text.
        for (int i = 0; i < textViews.size(); i++) {
            if (i == index) {
                textViews.get(i).setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
                textViews.get(i).setTypeface(TypefaceUtils.getBoldTypeface(activity));
            } else {
                textViews.get(i).setTextColor(ContextCompat.getColor(activity, R.color.tertiaryText));
                textViews.get(i).setTypeface(TypefaceUtils.getNormalTypeface(activity));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReadEvent event) {
        if (event == null || multiAdapter == null)
            return;
        List<NewsItemEntity> data = multiAdapter.getData();
        if (data == null || data.size() == 0)
            return;
        for (int i = 0; i < data.size(); i++) {
            NewsItemEntity entity = data.get(i);
            // Only the first matching row is updated; the flag is read back from preferences
            // rather than from the event.
            if (!TextUtils.isEmpty(event.id) && event.id.equals(entity.postId)) {
                boolean keyBooleanValue = SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue(entity.postId + "isRed", false);
                if (keyBooleanValue) {
                    entity.isRed = true;
                }
                multiAdapter.setData(i, entity);
                return;
            }
        }
    }

    @Override
    public void getMyHomePageResult(MyHomePageEntity entity) {
        // Both indicators are stopped because the same callback ends a refresh and a load-more.
        viewBinding.smartRefreshLayout.finishLoadMore();
        viewBinding.smartRefreshLayout.finishRefresh();
        // An empty first page shows the no-content view and clears the list, while an empty later
        // page leaves rows and pageNo as they are.
        if (entity == null || entity.contents == null || entity.contents.size() == 0) {
            if (pageNo == 1) {
                viewBinding.loadingView.setLoadViewStyle(LoadingView2.Type.NO_CONTENT);
                multiAdapter.setList(new ArrayList<>());
            }
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        // Stored read flags are applied to the converted rows before they are shown.
        List<NewsItemEntity> newsItemEntities = ClassCastUtils.blogWorkList2newsItemList(entity.contents, firstTabId, blogId);
        for (int i = 0; i < newsItemEntities.size(); i++) {
            boolean keyBooleanValue = SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue(newsItemEntities.get(i).postId + "isRed", false);
            if (keyBooleanValue) {
                newsItemEntities.get(i).isRed = true;
            }
        }
        // Page 1 replaces the list, and later pages append to it.
        if (pageNo == 1) {
            multiAdapter.setList(newsItemEntities);
        } else {
            multiAdapter.addData(newsItemEntities);
        }
        // The footer stops asking for more only when the row count equals the server total. For
        // example, with contentCount 45 and pageSize 20, pages of 20, 20 and 5 rows give 45 after
        // page 3.
        if (multiAdapter.getItemCount() == entity.contentCount) {
            viewBinding.smartRefreshLayout.setNoMoreData(true);
        }
        // Advanced after each non-empty page, so the next load-more requests the following page.
        pageNo++;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the pageNo already advanced by the last result.
        fetchData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void followResult(int position, boolean followStatus, String followId) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so events stop reaching the handlers once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeEvent event) {
        if (event == null || multiAdapter == null)
            return;
        List<NewsItemEntity> data = multiAdapter.getData();
        if (data == null || data.size() == 0)
            return;
        for (int i = 0; i < data.size(); i++) {
            NewsItemEntity entity = data.get(i);
            // The new flag decides the direction of the count change: a like adds one and an
            // unlike removes one.
            if (entity.postId.equals(event.id)) {
                entity.isLiked = event.isLiked;
                if (entity.isLiked) {
                    entity.likeCount++;
                } else {
                    entity.likeCount--;
                }
                multiAdapter.setData(i, entity);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectEvent event) {
        if (event == null || multiAdapter == null)
            return;
        List<NewsItemEntity> data = multiAdapter.getData();
        if (data == null || data.size() == 0)
            return;
        for (int i = 0; i < data.size(); i++) {
            NewsItemEntity entity = data.get(i);
            // Follows the same rule as likes: collecting adds one to collectCount and uncollecting
            // removes one.
            if (entity.postId.equals(event.id)) {
                entity.isCollect = event.isCollect;
                if (entity.isCollect) {
                    entity.collectCount++;
                } else {
                    entity.collectCount--;
                }
                multiAdapter.setData(i, entity);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlogWorksEntity worksEntity) {
        if (worksEntity == null || multiAdapter == null)
            return;
        List<NewsItemEntity> data = multiAdapter.getData();
        if (data == null || data.size() == 0)
            return;
        for (int i = 0; i < data.size(); i++) {
            NewsItemEntity entity = data.get(i);
            if (entity.postId.equals(worksEntity.postId)) {
                // A deleted work drops its row; otherwise only popupResult is copied onto the
                // existing row.
                if (worksEntity.delete) {
                    multiAdapter.removeAt(i);
                } else {
                    entity.popupResult = worksEntity.popupResult;
                    multiAdapter.setData(i, entity);
                }
                return;
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // This refresh comes from the base class and is ignored until the presenter exists.
        if (mPresenter == null)
            return;
        pageNo = 1;
        fetchData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from the first page with the current tab filters.
        pageNo = 1;
        fetchData();
    }
}
