/*
 * Renders a module card that stacks a slide's child posts vertically, each as a news item view,
 * with thin divider lines between them. bindData rebinds the provider header and clears the
 * previous rows. It then creates a view for each post, applies the stored read-state title
 * styling, and wires a click handler. The click marks the post read, restyles its title and opens
 * the detail screen.
 */
package com.drabetro.client.view.hot;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.NewsModuleViewBinding;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.IsReadUtil;
import com.drabetro.client.view.BaseNewsItemView;

public class NewsModuleView extends BaseNewsItemView<NewsItemEntity> {
    private NewsModuleViewBinding binding;

    public NewsModuleView(Context context) {
        super(context);
    }

    public NewsModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        binding = NewsModuleViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    @Override
    public void bindData(NewsItemEntity newsItemEntity) {
        // A missing extra or post list leaves the view as it was last bound, while an empty list
        // still passes and clears the old rows.
        if (newsItemEntity.extra == null || newsItemEntity.extra.posts == null) return;
        binding.providerMore.bindData(newsItemEntity);
        // Clearing first keeps repeated binds from stacking rows left from earlier data.
        binding.llContent.removeAllViews();
        // Divider params give match-parent width, a qb_px_1 height and qb_px_10 margins above and
        // below, and one object is reused for every divider.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_1);
        lineParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        lineParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10);

        // Item params add qb_px_10 start and end margins and are shared by every item view.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.setMarginStart(getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10));
        itemParams.setMarginEnd(getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10));
        for (int i = 0; i < newsItemEntity.extra.posts.size(); i++) {
            NewsItemEntity item = newsItemEntity.extra.posts.get(i);
            // A divider goes before every item except the first, so n posts give n-1 lines: for 3
            // posts the children are item, line, item, line, item.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quaternaryGapLine));
                binding.llContent.addView(line, lineParams);
            }
            View itemView = NewsItemStyle.createNewsItemView(getContext(), item);
            binding.llContent.addView(itemView, itemParams);
            // At bind time the title is styled from the stored read state, and the click handler
            // below later forces the read styling.
            IsReadUtil.setTitleIsRead(getContext(), item.postId, (TextView) itemView.findViewById(R.id.tvTitle));
            itemView.setOnClickListener(v -> {
                IsReadUtil.setReadied(getContext(), item.postId);
                IsReadUtil.setTitleIsRead(getContext(), true, (TextView) v.findViewById(R.id.tvTitle));
                // The voice list is built from the module's whole post list, not only the tapped
                // item.
                item.voiceList = ActivityUtils.filterVoiceList(newsItemEntity.extra.posts);
                if ("audio_album".equals(item.contentType)) {
                    item.cposition = -1;
                }
                ActivityUtils.startDetailActivity(getContext(), new Intent(), item);
            });
        }
    }

}
