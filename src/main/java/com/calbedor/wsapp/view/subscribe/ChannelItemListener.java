/*
 * Callbacks from the channel edit list: an item click and a back click.
 */
package com.calbedor.wsapp.view.subscribe;

import android.view.View;

/**
 * 栏目编辑列表的点击：position 为“我的栏目”中的位置
 */
public interface ChannelItemListener {
    void onItemClick(View itemView, int position);

    void onBackClick();
}
