/*
 * Pages through a channel's news list into a two-column grid. afterInitView sets up the grid, tap
 * handling and a scroll listener, then loads page 1. The fields loading, noMore and pageNo are
 * shared by the scroll listener and the request callbacks: they guard each load and record the
 * last page received. onRefresh starts over from page 1 and replaces the list.
 */
package com.drabetro.client.ui.copyright;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.databinding.FragmentCourseClassBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

/**
 * A channel of short videos shown two to a row. Pages of 20 are fetched from the news
 * list of the channel (menuEntity, or the postId argument) as the end of the grid comes into view; a tap opens the
 * grid's short videos at the item, to swipe through.
 */
public class CopyRightFragment extends BaseFragment<FragmentCourseClassBinding> {

    private static final int PAGE_SIZE = 20;
    private TwoColumnSVideoAdapter adapter;
    /**
     * The last page that loaded. It moves only on success, so a failed page is requested again on
     * the next scroll to the end.
     */
    private int pageNo = 1;
    /**
     * Set while a request is out, so further scrolling at the end does not send a second request
     * for the same page.
     */
    private boolean loading;
    private boolean noMore;

    @Override
    protected void afterInitView() {
        viewBinding.rvContent.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new TwoColumnSVideoAdapter(R.layout.two_column_svideo_item);
        viewBinding.rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                ActivityUtils.openBlogVideoDetail(activity, new Intent(), VideoParams.createParams(adapter.getData(), adapter.getItem(position))));
        viewBinding.rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false when the grid cannot move further down, meaning
                // its end is on screen.
                if (!recyclerView.canScrollVertically(1) && !loading && !noMore) {
                    load(pageNo + 1);
                }
            }
        });
        load(1);
    }

    @Override
    public void onRefresh() {
        // adapter is null before afterInitView has run; without this check a refresh would load
        // into a grid that is not set up.
        if (adapter != null) {
            load(1);
        }
    }

    private void load(int page) {
        // The channel's own id wins, and the postId argument is used only when there is no
        // channel. With neither, nothing is loaded and loading stays false.
        String menuId = menuEntity != null ? menuEntity.id : getArguments() != null ? getArguments().getString("postId") : null;
        if (menuId == null) {
            return;
        }
        loading = true;
        Params params = new Params();
        params.put("menu_id", menuId);
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        CloudBlobRequest.getInstance().getData(APIConfig.API_NEWS_LIST, params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                loading = false;
                // The answer can arrive after the view is gone, and its result is then dropped.
                if (viewBinding == null) {
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(s);
                    if (json.getIntValue("code") == 0 && json.getJSONObject("data") != null) {
                        MenuNewsEntity entity = MenuNewsEntity.createMenuNewsEntityFromJson(json.getJSONObject("data"));
                        pageNo = page;
                        // Page 1 replaces the list, so a refresh does not append to old items.
                        if (page == 1) {
                            adapter.setList(entity.posts);
                        } else {
                            adapter.addData(entity.posts);
                        }
                        // A short page ends paging: 13 posts on page 3 stop further loads, while a
                        // full 20 keeps them going. A successful reload of page 1 that returns 20
                        // posts clears the flag again.
                        noMore = entity.posts.size() < PAGE_SIZE;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Shows the empty view whenever no item is loaded, including after a parse error.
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
