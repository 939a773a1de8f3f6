/*
 * Checks that a section parsed from JSON keeps its alias, class count and classes. Each class's
 * "payload" is read by its JSON shape: an object becomes the media payload, with url and length,
 * and leaves gallery null. An array becomes the gallery and leaves payload null.
 */
package com.drabetro.client.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A course section with its classes, as the course pages parse it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseSectionTest {

    @Test
    public void sectionClassesTakeAnObjectPayloadAsMediaAndAnArrayAsGallery() {
        // Class 11 has an object payload and a style. Class 12 has an array payload and no style
        // key.
        CourseSection section = CourseSection.Companion.createCourseSectionFromJson(JSON.parseObject("{"
                + "\"alias\":\"Chapter 1\",\"class_count\":2,\"classes\":["
                + "{\"id\":11,\"post_id\":\"c11\",\"alias\":\"Intro\",\"progress\":40,\"recent_study\":true,"
                + "\"payload\":{\"url\":\"http://v/11.mp4\",\"length\":300},\"style\":{\"data\":[{\"thumb\":\"http://i/11.jpg\"}]}},"
                + "{\"id\":12,\"post_id\":\"c12\",\"alias\":\"Slides\",\"payload\":[{\"url\":\"http://i/a.jpg\"},{\"url\":\"http://i/b.jpg\"}]}"
                + "]}"));
        assertEquals("Chapter 1", section.getAlias());
        assertEquals(Integer.valueOf(2), section.getClassCount());
        assertEquals(2, section.getClasses().size());

        // From the object payload, length 300 comes back as the long 300L, and the thumb comes
        // from style.data[0].
        ClassDetail video = section.getClasses().get(0);
        assertEquals("c11", video.getPostId());
        assertEquals(Integer.valueOf(40), video.getProgress());
        assertEquals(Boolean.TRUE, video.getRecentStudy());
        assertEquals("http://v/11.mp4", video.getPayload().url);
        assertEquals(300L, video.getPayload().length);
        assertEquals("http://i/11.jpg", video.getStyle().data.get(0).thumb);
        assertNull(video.getGallery());

        // The two-item array becomes a gallery in JSON order, so index 1 is b.jpg.
        ClassDetail slides = section.getClasses().get(1);
        assertNull(slides.getPayload());
        assertEquals(2, slides.getGallery().size());
        assertEquals("http://i/b.jpg", slides.getGallery().get(1).url);
        // no style key gives no style
        assertNull(slides.getStyle());
    }
}
