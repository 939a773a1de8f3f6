/*
 * Tests how feed items are parsed from JSON. The parse helper reads the list under the "posts" key
 * with createNewsItemEntityListFromJson. A single group item is built with
 * createNewsItemEntityFromJson. The tests cover three things: how an object payload copies live
 * fields onto the item, how an array payload becomes a gallery that also gives the thumb, and how
 * a group list becomes one menu tab per child.
 */
package com.drabetro.client.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Feed lists as the channel pages parse them: createNewsItemEntityListFromJson over a "posts" key.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsItemEntityTest {

    /**
     * A missing "posts" key gives an empty list, not null.
     */
    private static List<NewsItemEntity> parse(String json) {
        return NewsItemEntity.createNewsItemEntityListFromJson(JSON.parseObject(json), "posts");
    }

    @Test
    public void objectPayloadGivesLiveStateAndFillsAnEmptyDuration() {
        // p1 has an object payload with live fields and a style. p2 has an object payload with
        // only a duration.
        List<NewsItemEntity> items = parse("{\"posts\":["
                + "{\"post_id\":\"p1\",\"title\":\"Live\",\"content_type\":\"ilive\",\"duration_str\":\"00:00\","
                + "\"payload\":{\"url\":\"http://v/1.m3u8\",\"status\":\"living\",\"start_time_str\":\"10:00\",\"duration_str\":\"03:20\"},"
                + "\"style\":{\"model\":\"1\",\"top_image_url\":\"http://i/top.png\",\"data\":[{\"thumb\":\"http://i/t.png\",\"url\":\"http://i/big.png\"}]}},"
                + "{\"post_id\":\"p2\",\"title\":\"Text\",\"duration_str\":\"01:00\",\"payload\":{\"duration_str\":\"09:09\"}}"
                + "]}");
        assertEquals(2, items.size());
        NewsItemEntity live = items.get(0);
        assertEquals("p1", live.postId);
        assertEquals("http://v/1.m3u8", live.payload.url);
        // liveStatus, startTimeStr and durationStr are copied from the payload's status,
        // start_time_str and duration_str.
        assertEquals("living", live.liveStatus);
        assertEquals("10:00", live.startTimeStr);
        // The post's own "00:00" counts as empty, so the payload's "03:20" replaces it. p2's
        // "01:00" is kept, and its payload's "09:09" is ignored.
        assertEquals("03:20", live.durationStr);
        // From style.data[0], thumb gives the thumb and url gives shareImageUrl. The style's
        // top_image_url gives topImageUrl.
        assertEquals("http://i/t.png", live.thumb);
        assertEquals("http://i/big.png", live.shareImageUrl);
        assertEquals("http://i/top.png", live.topImageUrl);
        // a duration of its own is kept
        assertEquals("01:00", items.get(1).durationStr);
    }

    @Test
    public void arrayPayloadBecomesTheGalleryWhoseFirstThumbStandsInForAMissingStyle() {
        // a1 has a gallery and no style. a2 has both, each with a different thumb.
        List<NewsItemEntity> items = parse("{\"posts\":["
                + "{\"post_id\":\"a1\",\"content_type\":\"atlas\",\"payload\":[{\"url\":\"http://i/1.jpg\",\"thumb\":\"http://i/1s.jpg\"},{\"url\":\"http://i/2.jpg\",\"thumb\":\"http://i/2s.jpg\"}]},"
                + "{\"post_id\":\"a2\",\"content_type\":\"atlas\",\"payload\":[{\"thumb\":\"http://i/g.jpg\"}],\"style\":{\"data\":[{\"thumb\":\"http://i/s.jpg\"}]}}"
                + "]}");
        NewsItemEntity atlas = items.get(0);
        assertNull(atlas.payload);
        assertEquals(2, atlas.gallery.size());
        assertEquals("http://i/2.jpg", atlas.gallery.get(1).url);
        // With no style, the thumb is the first gallery entry's thumb (1s.jpg). a2 shows that a
        // style's thumb wins over the gallery's g.jpg.
        assertEquals("http://i/1s.jpg", atlas.thumb);
        assertEquals("http://i/s.jpg", items.get(1).thumb);
    }

    @Test
    public void missingListKeyGivesAnEmptyList() {
        assertTrue(parse("{\"count\":0}").isEmpty());
    }

    @Test
    public void groupListMakesOneShortenedTabPerChildAndCapsRowsAtTheLongestChild() {
        // There are two children: "Provincial news", 15 characters with an icon, and "Sport", 5
        // characters with no component. They hold 2 and 3 posts, under a show_count of 8.
        JSONObject json = JSON.parseObject("{\"post_id\":\"g\",\"component\":{\"id\":\"group_list2\",\"show_count\":8},\"group_list\":["
                + "{\"title\":\"Provincial news\",\"component\":{\"icon\":\"http://i/a.png\"},\"extra\":{\"posts\":[{\"post_id\":\"1\"},{\"post_id\":\"2\"}]}},"
                + "{\"title\":\"Sport\",\"extra\":{\"posts\":[{\"post_id\":\"3\"},{\"post_id\":\"4\"},{\"post_id\":\"5\"}]}}"
                + "]}");
        NewsItemEntity group = NewsItemEntity.createNewsItemEntityFromJson(json);
        assertEquals(2, group.groupList.size());
        // The long title is cut to its first 7 characters plus "...". "Sport" is short enough to
        // stay whole. Each child's component icon becomes its tab background.
        assertEquals("Provinc...", group.menuEntities.get(0).name);
        assertEquals("http://i/a.png", group.menuEntities.get(0).background);
        assertEquals("Sport", group.menuEntities.get(1).name);
        // Both maxItemCount and maxTop are 3. That is the longest child's post count (3 beats 2),
        // not the show_count of 8.
        assertEquals(3, group.maxItemCount);
        assertEquals(3, group.maxTop);
    }
}
