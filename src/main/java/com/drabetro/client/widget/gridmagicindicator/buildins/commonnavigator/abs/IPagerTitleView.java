/*
 * Whenever selection is applied, each tab is told its index and the tab count.
 */
package com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs;

/**
 * One tab; a View.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
