/*
 * Shows a slide's child posts as a horizontal scrolling list and opens a detail screen when one is
 * tapped. bindData builds a fresh adapter from slide.extra.posts. Its click listener marks the
 * post read and then routes by contentType. "video" opens the video detail screen, "svideo" opens
 * a blog video screen fed with the whole list, and every other type goes to the generic detail
 * screen through openDetail.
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

public class HorizontalShortVideoView extends RecyclerView {
    private Context context;

    public HorizontalShortVideoView(Context context) {
        this(context, null);
    }

    public HorizontalShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Asks the layout manager to prefetch four items when this horizontal list is nested
        // inside another scrolling RecyclerView.
        layoutManager.setInitialPrefetchItemCount(4);
        setLayoutManager(layoutManager);
    }

    public void bindData(NewsItemEntity slide) {
        List<NewsItemEntity> news = slide.extra.posts;
        // With no posts the method returns before any adapter is set, so an adapter attached by an
        // earlier bind stays in place.
        if (news == null || news.size() == 0) return;
        HorizontalShotVideoAdapter adapter = new HorizontalShotVideoAdapter(R.layout.news_short_video_item2);
        adapter.setOnItemClickListener(((adapter1, view, position) -> {
            NewsItemEntity item = news.get(position);
            // Tags the tapped post with the parent slide's id, or an empty string when the slide
            // has none.
            item.groupId = slide.postId != null ? slide.postId : "";
            IsReadUtil.setReadied(getContext(), item.postId);
            IsReadUtil.setTitleIsReadWhite(getContext(), true, (TextView) view.findViewById(R.id.tvTitle));
            if ("video".equals(item.contentType)) {
                // The click statistic is sent only when the post has a non-empty trackId;
                // navigation happens either way.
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
            ActivityUtils.openBlogVideoDetail(getContext(), new Intent(), VideoParams.createParams(news, item));
        } else {
            // Posts that are not svideo get a voice list derived from all sibling posts, and
            // audio_album posts also get cposition set to -1 before the detail screen opens.
            item.voiceList = ActivityUtils.filterVoiceList(news);
            if ("audio_album".equals(item.contentType)) {
                item.cposition = -1;
            }
            ActivityUtils.startDetailActivity(getContext(), new Intent(), item);
        }
    }
}
