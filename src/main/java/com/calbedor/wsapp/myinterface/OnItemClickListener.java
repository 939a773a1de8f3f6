package com.calbedor.wsapp.myinterface;

import com.calbedor.wsapp.entity.News;

/**
 * 项点击
 */
public interface OnItemClickListener {

    /**
     * 点击回调
     *
     * @param item
     */
    void onItemClick(News item);

}
