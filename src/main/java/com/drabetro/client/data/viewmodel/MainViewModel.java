/*
 * Keeps plain mutable fields rather than observable ones, so readers must read them again after
 * recreation.
 */
package com.drabetro.client.data.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Main screen state that outlives a recreation: the selected bottom tab and the recommend text.
 */
public class MainViewModel extends ViewModel {
    public int index;
    public String recommendText;
}
