package com.drabetro.client.event;

/**
 * The course pages are to reload.
 */
public class CourseRefreshEvent {
}
