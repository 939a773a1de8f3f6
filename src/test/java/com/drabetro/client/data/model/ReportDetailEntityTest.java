/*
 * Parses one full report detail with createReportDetailEntityFromJson and checks how each JSON
 * block maps onto the entity's fields. The blocks are the header flags and counts, the media list
 * with its optional meta, the trace logs with their linked content and journalist reply, the
 * mentioned journalists, and the edit-fill block.
 */
package com.drabetro.client.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A report (clue) detail as the report detail page parses it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailEntityTest {

    @Test
    public void reportDetailCarriesMediasProgressJournalistsAndEditFill() {
        // The input has two medias (a video with meta, an image without), one trace log with
        // content and a reply, one mentioned journalist, and an edit_fill block.
        ReportDetailEntity report = ReportDetailEntity.createReportDetailEntityFromJson(JSON.parseObject("{"
                + "\"post_id\":\"r1\",\"title\":\"Broken road\",\"content_type\":\"clue_report\",\"publish_at\":1700000000,"
                + "\"topics\":[\"roads\",\"city\"],\"is_collected\":true,\"is_liked\":false,\"like_count\":4,"
                + "\"medias\":[{\"id\":7,\"type\":2,\"url\":\"http://v/1.mp4\",\"meta\":{\"duration\":12,\"thumb\":\"http://i/v.jpg\",\"width\":\"640\"}},"
                + "{\"id\":8,\"type\":1,\"url\":\"http://i/2.jpg\"}],"
                + "\"trace_logs\":[{\"type\":2,\"desc\":\"answered\",\"content\":{\"post_id\":\"n9\",\"content_type\":\"article\",\"title\":\"Road fixed\"},"
                + "\"reply\":{\"journalist_uuid\":\"j1\",\"reply\":\"We are on it\"}}],"
                + "\"at_journalists\":[{\"uuid\":\"j1\",\"name\":\"Reporter One\"}],"
                + "\"edit_fill\":{\"topic_id\":3,\"classify_id\":5,\"is_public\":true}}"));
        assertEquals("r1", report.postId);
        // publish_at is kept as a raw long of 1700000000 and is not converted.
        assertEquals(1700000000L, report.publishAt);
        assertEquals(2, report.topics.size());
        // The JSON key is_collected maps to the field isCollection.
        assertTrue(report.isCollection);
        assertFalse(report.isLiked);
        assertEquals(4, report.likeCount);

        assertEquals(2, report.medias.size());
        // The banner url of a media with meta is its meta thumb, not the media url.
        assertEquals("http://i/v.jpg", report.medias.get(0).getXBannerUrl());
        assertEquals(12L, report.medias.get(0).meta.duration);
        // a media without meta has no banner image
        assertNull(report.medias.get(1).getXBannerUrl());

        // This log has no "adopt" key, so adopt stays null while content and reply are filled.
        ReportDetailEntity.TraceLogBean log = report.traceLogs.get(0);
        assertEquals("n9", log.content.postId);
        // The content's "title" maps to titleX.
        assertEquals("Road fixed", log.content.titleX);
        assertEquals("We are on it", log.reply.reply);
        assertNull(log.adopt);

        assertEquals("j1", report.atJournalists.get(0).uuid);
        assertEquals("Reporter One", report.atJournalists.get(0).name);
        // edit_fill is mapped key by key: classify_id gives classifyId 5 and is_public gives
        // isPublic.
        assertEquals(5, report.editFill.classifyId);
        assertTrue(report.editFill.isPublic);
    }
}
