package com.calbedor.wsapp.entity;

import java.util.List;

/**
 * Field names match the keys of the paged JSON response, so renaming a field stops it being
 * filled.
 */
public class Page<T> {
    /**
     * datas :  数据内容
     * page_info :  分页信息
     * topic_datas :  NEWSTOPIC 数据内容
     */

    public PageInfo page_info;
    public List<T> topic_datas;
    public List<T> datas;
}
