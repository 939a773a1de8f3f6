package com.calbedor.wsapp.myinterface;

import com.calbedor.wsapp.entity.News;

/**
 * 项点击
 */
public interface OnTopicClickListener {

    /**
     * 专题点击回调
     *
     * @param item
     * @param position
     */
    void onTopicClick(News item, int position);
}
