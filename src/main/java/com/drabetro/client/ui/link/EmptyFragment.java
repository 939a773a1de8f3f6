/*
 * Gives the channel slot a bare FrameLayout view with no binding inflated, so the slot has a page
 * that shows nothing.
 */
package com.drabetro.client.ui.link;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.client.base.BaseFragment;

/**
 * The blank page of a channel that opens another screen when chosen (fly cards, mini programs).
 */
public class EmptyFragment extends BaseFragment<ViewBinding> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new empty frame on every call, not attached to the container; the fragment manager
        // adds it.
        return new FrameLayout(inflater.getContext());
    }
}
