/*
 * Decides, for each timeline entry, which registered item provider renders it: a time separator, a
 * special column card, or one of five news layouts keyed on the style model. The adapter calls
 * getItemType per position, and its return value selects among the providers added in the
 * constructor. getItemProviderByPosition lets callers fetch that provider for a given position.
 */
package com.drabetro.client.ui.timeline;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.Style;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.ui.news.item.EmptyItemProvider;
import com.drabetro.client.ui.news.item.SpecialColumnItemProvider;

import java.util.List;

public class TimeLineAdapter extends BaseProviderMultiAdapter<NewsItemEntity> {

    public TimeLineAdapter() {
        super();
        addItemProvider(new TimeLineTimeProvider());

        addItemProvider(new TimeLineNoPicProvider());
        addItemProvider(new TimeLineBigPicProvider());
        addItemProvider(new TimeLineThreePicProvider());
        addItemProvider(new TimeLineSinglePicProvider());
        addItemProvider(new TimeLineNarrowPicProvider());
        addItemProvider(new SpecialColumnItemProvider());
        addItemProvider(new EmptyItemProvider());
    }

    @Override
    protected int getItemType(List<? extends NewsItemEntity> list, int position) {
        NewsItemEntity item = list.get(position);
        // The checks run in order, so an entry whose contentType is "time" becomes a time row
        // whatever its style. The special column needs both contentType "special_list" and
        // componentId "special_4".
        if ("time".equals(item.contentType)) {
            return NewsItemStyle.TIME_LINE_TIME_TYPE;
        } else if ("special_list".equals(item.contentType) && "special_4".equals(item.componentId)) {
            // special column item
            return 320;
        } else {
            Style style = item.style;
            if (style != null) {
                // Only entries whose style passes isBasicModel get a picture layout; for example,
                // model "1-" maps to the single-picture type, the same as "1".
                if (NewsItemStyle.isBasicModel(item)) {

                    if ("1".equals(style.model) || "1-".equals(style.model)) {
                        return NewsItemStyle.TIME_LINE_SINGLE_TYPE;
                    } else if ("1+".equals(style.model)) {
                        return NewsItemStyle.TIME_LINE_BIG_TYPE;
                    } else if ("3".equals(style.model)) {
                        return NewsItemStyle.TIME_LINE_THREE_TYPE;
                    } else if ("7".equals(style.model)) {
                        return NewsItemStyle.TIME_LINE_NARROW_TYPE;
                    } else {
                        return NewsItemStyle.TIME_LINE_NO_PIC_TYPE;
                    }
                }

            }
        }
        // An entry with no style, or whose model fails isBasicModel, falls through to -1.
        return -1;
    }

    /**
     * Looks up the provider by the view type the adapter reports for this position.
     */
    public BaseItemProvider<NewsItemEntity> getItemProviderByPosition(int position) {
        return this.getItemProvider(getItemViewType(position));
    }


}
