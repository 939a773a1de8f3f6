package com.calbedor.wsapp.entity;

/**
 * Field names match the JSON keys of the paging info and must not be renamed.
 */
public class PageInfo {
    /**
     * page_index :  当前页码
     * page_count :  总的页码
     */

    public int page_index;
    public int page_count;
}
