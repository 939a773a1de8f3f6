/*
 * Receives the pager's three callbacks plus the tabs' bounds after each layout of the navigator,
 * and is added to the navigator's view tree when it is a View.
 */
package com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs;

import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under the selected tab; a View.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
