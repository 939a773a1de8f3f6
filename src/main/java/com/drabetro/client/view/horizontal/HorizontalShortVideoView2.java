/*
 * Renders a slide's child posts as a horizontally scrolling list and opens the matching detail
 * screen on tap. bindData attaches a new adapter over slide.extra.posts. Its click handler records
 * the read state, then dispatches on contentType. "video" leads to the video detail screen,
 * "svideo" leads to the blog video screen with the whole list as context, and anything else leads
 * to the general detail screen via openDetail.
 */
package com.drabetro.client.view.horizontal;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.IsReadUtil;
import com.drabetro.common.StringUtils;

import java.util.List;

public class HorizontalShortVideoView2 extends RecyclerView {
    private Context context;

    public HorizontalShortVideoView2(Context context) {
        this(context, null);
    }

    public HorizontalShortVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Lets a parent RecyclerView prefetch four of these items when this list is nested inside
        // it.
        layoutManager.setInitialPrefetchItemCount(4);
        setLayoutManager(layoutManager);
    }

    public void bindData(NewsItemEntity slide) {
        List<NewsItemEntity> news = slide.extra.posts;
        // An absent or empty post list returns before setAdapter, so the list keeps whatever
        // adapter it already had.
        if (news == null || news.size() == 0) return;
        HorizontalShotVideoAdapter2 adapter = new HorizontalShotVideoAdapter2(R.layout.news_short_video_item);
        adapter.setOnItemClickListener(((adapter1, view, position) -> {
            NewsItemEntity item = news.get(position);
            // The tapped post carries the slide's id as groupId, falling back to an empty string.
            item.groupId = slide.postId != null ? slide.postId : "";
            IsReadUtil.setReadied(getContext(), item.postId);
            IsReadUtil.setTitleIsReadWhite(getContext(), true, (TextView) view.findViewById(R.id.tvTitle));
            if ("video".equals(item.contentType)) {
                // The click statistic is recorded only for a non-empty trackId; the video screen
                // opens regardless.
                if (!StringUtils.isEmpty(item.trackId)) {
                    StatisticalUtils.getInstance().StatisticalTJ(context, StatisticalUtils.STATISTICAL_CLICK, item.trackId);
                }
                ActivityUtils.startVideoDetailActivity(context, new Intent(), item.mp, item.postId, item.contentType);
            } else {
                openDetail(news, item);
            }
        }));
        setAdapter(adapter);
        adapter.setList(news);
    }

    private void openDetail(List<NewsItemEntity> news, NewsItemEntity item) {
        if ("svideo".equals(item.contentType)) {
            // svideo posts open with parameters built from the full list plus the tapped item, so
            // the target screen sees all the siblings.
            ActivityUtils.openBlogVideoDetail(getContext(), new Intent(), VideoParams.createParams(news, item));
        } else {
            // Other types receive a voice list filtered from the siblings; audio_album
            // additionally resets cposition to -1.
            item.voiceList = ActivityUtils.filterVoiceList(news);
            if ("audio_album".equals(item.contentType)) {
                item.cposition = -1;
            }
            ActivityUtils.startDetailActivity(getContext(), new Intent(), item);
        }
    }
}
