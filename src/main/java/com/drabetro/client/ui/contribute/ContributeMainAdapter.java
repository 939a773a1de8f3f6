/*
 * Reuses the home tab's channel pager for another tab and adds nothing but a fixed last
 * constructor argument.
 */
package com.drabetro.client.ui.contribute;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.ui.main.MainNewsAdapter;

import java.util.List;

/**
 * The pages of a main-module tab: its channels, each built as on the home tab (MainNewsAdapter
 * picks the page by the channel's type and layout), outside the home tab's header logic.
 */
public class ContributeMainAdapter extends MainNewsAdapter {

    public ContributeMainAdapter(Context context, FragmentManager fm, List<MenuEntity> indicators) {
        // The last argument is fixed to false here; all paging behavior comes from
        // MainNewsAdapter.
        super(context, fm, indicators, false);
    }
}
