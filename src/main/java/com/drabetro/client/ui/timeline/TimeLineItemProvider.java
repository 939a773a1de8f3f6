/*
 * Base for the timeline's post rows. Each row inflates time_line_item and puts the subclass's item
 * view into its itemContent frame once, when the holder is created. That same view is then rebound
 * for every post. Subclasses supply only the view type and the item view.
 */
package com.drabetro.client.ui.timeline;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.view.BaseNewsItemView;

/**
 * A post row of the timeline: the item view of its style, with the frame the list's player is
 * put into (videoContainer) and the mobile-data warning over it (net_warning_layout, status_btn,
 * not_tip_sel).
 */
public abstract class TimeLineItemProvider extends BaseItemProvider<NewsItemEntity> {

    /**
     * Called once per holder, and the view it returns is the only one convert looks up.
     */
    protected abstract BaseNewsItemView<NewsItemEntity> createItemView(Context context);

    @Override
    public int getLayoutId() {
        return R.layout.time_line_item;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        FrameLayout content = holder.getView(R.id.itemContent);
        content.addView(createItemView(parent.getContext()));
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void convert(@NonNull BaseViewHolder helper, NewsItemEntity item) {
        // The item view is taken as child 0 of itemContent, the one added in onCreateViewHolder.
        FrameLayout content = helper.getView(R.id.itemContent);
        ((BaseNewsItemView<NewsItemEntity>) content.getChildAt(0)).bindData(item);
        // Hides the mobile-data warning on every bind, so a recycled holder never keeps showing it
        // for the new post.
        helper.setGone(R.id.net_warning_layout, true);
    }
}
