/*
 * Sets up ChannelAdapter with exactly one candidate group: one fixed title and the given other
 * channels.
 */
package com.calbedor.wsapp.view.subscribe;

import android.content.Context;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.calbedor.wsapp.entity.Channel;

import java.util.Collections;
import java.util.List;

/**
 * 只有一组候选栏目时的栏目编辑
 */
public class ChannelSingleAdapter extends ChannelAdapter {

    public ChannelSingleAdapter(Context context, ItemTouchHelper helper, List<Channel> myChannels, List<Channel> others) {
        // Both wrappers are immutable single-element lists, so this adapter always has one title
        // and one candidate list.
        super(context, helper, myChannels, Collections.singletonList("推荐栏目"), Collections.singletonList(others));
    }
}
