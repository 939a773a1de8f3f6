/*
 * Builds one list of NewsItemEntity that covers several article style models, a range of
 * contentType strings, componentIds under special_list, focus_list and group_list, an article with
 * a poster and a vote with payload type 2. It sets the list on a NewsMultiAdapter and checks,
 * position by position, that a provider is found and that its view type equals the adapter's view
 * type for that row. A new row type is covered only once an item for it is added here.
 */
package com.drabetro.client.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.drabetro.client.data.model.LiveComponentEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.data.model.Style;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row type that NewsItemStyle gives a list item finds its provider in the list's adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsMultiAdapterTest {

    /**
     * Style is set only when a model is given, so items made without one have a null style.
     */
    private static NewsItemEntity item(String contentType, String componentId, String model) {
        NewsItemEntity entity = new NewsItemEntity();
        entity.contentType = contentType;
        entity.componentId = componentId;
        if (model != null) {
            entity.style = new Style();
            entity.style.model = model;
        }
        return entity;
    }

    @Test
    public void everyRowTypeHasItsProvider() {
        List<NewsItemEntity> items = new ArrayList<>();
        // The "unknown" model, and the "something_new" and empty content types below, check that
        // values outside the known ones still map to a provider.
        for (String model : new String[]{"0", "1", "1+", "1-", "3", "7", "unknown"}) {
            items.add(item("article", null, model));
        }
        String[] types = {"cloud_form", "radio", "tv", "navigationlist", "new_video", "news_letter", "vote", "horizon_slide",
                "svideo_list", "kongo", "post_group", "top", "mp_account", "mp_my_follow", "column", "timeline", "lbs",
                "picture", "rank", "course", "oa_matrix", "report_hot_topic", "report_recommend_reporter", "clue_report",
                "ilive", "banner", "something_new", ""};
        for (String type : types) {
            items.add(item(type, null, null));
        }
        for (String id : new String[]{"special_3", "special_4", "special_list", "special_side"}) {
            items.add(item("special_list", id, null));
        }
        for (String id : new String[]{"hotNews_wwD4XN", "hotNews_4", "hotNews_5", "other"}) {
            items.add(item("focus_list", id, null));
        }
        for (String id : new String[]{"group_list1", "group_list2", "group_list3"}) {
            items.add(item("group_list", id, null));
        }
        NewsItemEntity poster = item("article", null, "1");
        poster.poster = new Poster();
        items.add(poster);
        NewsItemEntity pk = item("vote", null, null);
        pk.payload = new com.drabetro.client.data.model.PayLoad();
        pk.payload.type = 2;
        items.add(pk);

        // The adapter is built with a null first argument; only type lookup is exercised, and no
        // views are created.
        NewsMultiAdapter adapter = new NewsMultiAdapter(null, 0, true, false);
        adapter.setList(items);
        for (int i = 0; i < items.size(); i++) {
            assertNotNull("no provider for " + items.get(i).contentType + "/" + items.get(i).componentId,
                    adapter.getItemProviderByPosition(i));
            // A provider whose own view type differs from the adapter's type for the row fails
            // here, even when a provider exists.
            assertEquals(adapter.getItemViewType(i), adapter.getItemProviderByPosition(i).getItemViewType());
        }
    }
}
