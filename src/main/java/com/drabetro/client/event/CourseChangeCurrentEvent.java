/*
 * Wraps the now-current ClassDetail, stored by reference from the constructor in a public field.
 */
package com.drabetro.client.event;

import com.drabetro.client.data.model.ClassDetail;

/**
 * The class being learnt changed to current.
 */
public class CourseChangeCurrentEvent {
    public ClassDetail current;

    public CourseChangeCurrentEvent(ClassDetail current) {
        this.current = current;
    }
}
