/*
 * The constructor takes postID, then progress, an int whose range is not checked here.
 */
package com.drabetro.client.event;

/**
 * The study progress of class postID changed.
 */
public class CourseChangeStudyPercentEvent {
    public String postID;
    public int progress;

    public CourseChangeStudyPercentEvent(String postID, int progress) {
        this.postID = postID;
        this.progress = progress;
    }
}
