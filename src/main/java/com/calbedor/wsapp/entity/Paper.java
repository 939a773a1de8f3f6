/*
 * Serializable entry that pairs a page name with its list of PaperItem rows. The no-argument
 * constructor leaves both values null until the setters fill them, while the other constructor
 * sets both at once.
 */
package com.calbedor.wsapp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 版面实体对象
 */

public class Paper implements Serializable {
    private String indexName;  // 版面名称
    private List<PaperItem> datas;

    public Paper() {
    }

    public Paper(String indexName, List<PaperItem> datas) {
        this.indexName = indexName;
        this.datas = datas;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public List<PaperItem> getDatas() {
        return datas;
    }

    public void setDatas(List<PaperItem> datas) {
        this.datas = datas;
    }
}
