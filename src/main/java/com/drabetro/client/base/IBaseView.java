/*
 * Implemented by every screen or page whose presenter the MVP bases attach.
 */
package com.drabetro.client.base;

/**
 * What every MVP screen offers its presenter: a loading state and a network check.
 */
public interface IBaseView {

    void showLoading();

    void hideLoading();

    boolean isNetworkConnected();
}
