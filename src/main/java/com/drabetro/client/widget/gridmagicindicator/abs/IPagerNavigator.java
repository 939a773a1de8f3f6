/*
 * The contract a navigator keeps with its MagicIndicator: the three pager callbacks, attach and
 * detach notices, and a request to rebuild from changed data.
 */
package com.drabetro.client.widget.gridmagicindicator.abs;

/**
 * What a MagicIndicator shows: it hears the pager's page changes.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
