/*
 * Plain tab bounds copied from a laid-out view; the centre uses integer division, so a tab from 0
 * to 101 has centre 50.
 */
package com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.model;

/**
 * Where one tab sits in the navigator, in its coordinates.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
