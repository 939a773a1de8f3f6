/*
 * Shows a channel's posts in a two-column staggered grid and pages through them. afterInitView
 * wires up taps, the like child click and an end-of-list scroll listener, then loads page 1;
 * onRefresh reloads page 1. The scroll listener and load share loading, noMore and pageNo, so only
 * one next-page request runs at a time and none is sent once a short page has arrived.
 */
package com.drabetro.client.ui.staggeredgrid;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.FragmentCourseClassBinding;
import com.drabetro.client.event.LikeEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.videodetail.DetailRequests;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * A channel shown as a two-column staggered grid of cards. Pages of 20 are fetched from the news
 * list of the channel (menuEntity) as the end of the grid comes into view; a tap opens the item, a
 * tap on its like icon or count likes it.
 */
public class StaggeredGridFragment extends BaseFragment<FragmentCourseClassBinding> {

    private static final int PAGE_SIZE = 20;
    private StaggeredGridAdapter adapter;
    private int pageNo = 1;
    private boolean loading;
    private boolean noMore;

    @Override
    protected void afterInitView() {
        viewBinding.rvContent.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new StaggeredGridAdapter(R.layout.staggered_grid_item);
        viewBinding.rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                ActivityUtils.startDetailActivity(activity, new Intent(), adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> like(adapter.getItem(position), position));
        viewBinding.rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom is reached. onScrolled fires
                // repeatedly there, so the loading flag is what stops duplicate requests for the
                // same page.
                if (!recyclerView.canScrollVertically(1) && !loading && !noMore) {
                    load(pageNo + 1);
                }
            }
        });
        load(1);
    }

    @Override
    public void onRefresh() {
        // Before afterInitView has built the adapter there is nothing to refresh.
        if (adapter != null) {
            load(1);
        }
    }

    /** The like icon and count like the post, or take the like back; needs a login. */
    private void like(NewsItemEntity item, int position) {
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        // The request asks for the opposite of the current state; the item is flipped only after
        // the server reports success.
        DetailRequests.like(activity, item.mp, !item.isLiked, item.postId, item.trackId, (success, taskTip) -> {
            if (!success || viewBinding == null) {
                return;
            }
            // Example: isLiked false and likeCount 5 become true and 6, and taking the like back
            // from 6 gives 5. LikeEvent carries the postId and new state to any subscriber.
            item.isLiked = !item.isLiked;
            item.likeCount += item.isLiked ? 1 : -1;
            adapter.notifyItemChanged(position);
            EventBus.getDefault().post(new LikeEvent(item.postId, item.isLiked));
        });
    }

    private void load(int page) {
        // Without a channel no request is sent and loading is not set.
        if (menuEntity == null) {
            return;
        }
        loading = true;
        Params params = new Params();
        params.put("menu_id", menuEntity.id);
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        CloudBlobRequest.getInstance().getData(APIConfig.API_NEWS_LIST, params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                loading = false;
                if (viewBinding == null) {
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(s);
                    if (json.getIntValue("code") == 0 && json.getJSONObject("data") != null) {
                        MenuNewsEntity entity = MenuNewsEntity.createMenuNewsEntityFromJson(json.getJSONObject("data"));
                        // pageNo advances only on success, so after a failed page the next scroll
                        // at the bottom asks for the same page again.
                        pageNo = page;
                        if (page == 1) {
                            adapter.setList(entity.posts);
                        } else {
                            adapter.addData(entity.posts);
                        }
                        // A page shorter than PAGE_SIZE ends paging: 20 posts keep noMore false,
                        // while 13 set it true. A page-1 refresh recomputes it.
                        noMore = entity.posts.size() < PAGE_SIZE;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The empty view follows the adapter's contents, so a failed later page keeps the
                // grid already shown.
                viewBinding.clNoData.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                loading = false;
                if (viewBinding != null) {
                    viewBinding.clNoData.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}
