/*
 * Reuses EmptyFragment's blank frame and gives it a white background.
 */
package com.drabetro.client.ui.link;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The white page of a bottom tab that opens a mini program when chosen.
 */
public class EmptyWhiteFragment extends EmptyFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent always returns a new FrameLayout, so view is never null here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Without a background the frame is transparent and whatever lies behind the page shows
        // through.
        view.setBackgroundColor(Color.WHITE);
        return view;
    }
}
