/*
 * Gives the course screens a navigator type of their own and leaves CommonNavigator's behavior
 * unchanged.
 */
package com.drabetro.client.ui.course;

import android.content.Context;

import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The tab strip of the course screens. Selecting and deselecting run in CommonNavigator; the course
 * indicator overrides onSelected/onDeselected to restyle its titles.
 */
public class CourseNavigator extends CommonNavigator {

    public CourseNavigator(Context context) {
        super(context);
    }
}
