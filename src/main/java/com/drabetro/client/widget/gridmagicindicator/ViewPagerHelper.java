/*
 * Registers one listener on the ViewPager that forwards each of its three page callbacks unchanged
 * to the MagicIndicator, so the indicator follows swipes and selections.
 */
package com.drabetro.client.widget.gridmagicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Sends a ViewPager's page changes to a MagicIndicator.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        // A new listener is added on every call and none is ever removed, so binding the same pair
        // twice delivers each event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
