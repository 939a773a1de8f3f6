/*
 * One class for all three levels of a paper: a paper holds pages in items, and each page holds
 * articles in items. Example: points "10,20,30,20,30,40" gives the three corners (10,20), (30,20)
 * and (30,40).
 */
package com.calbedor.wsapp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 报纸、版面与文章共用的条目：版面有 imagesUrl 与 items，文章有 points（热区多边形 "x1,y1,x2,y2,..."）与 content
 */
public class PaperItem implements Serializable {
    private String docId;
    private String title;
    /**
     * index is a String, so it sorts as text: "10" comes before "2".
     */
    private String index;
    private String ptime;
    private String content;
    private String imagesUrl;
    private String points;
    private List<PaperItem> items;
    private int section;

    public String getDocId() {
        return docId;
    }

    public String getTitle() {
        return title;
    }

    public String getIndex() {
        return index;
    }

    public String getPtime() {
        return ptime;
    }

    public String getContent() {
        return content;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public String getPoints() {
        return points;
    }

    public List<PaperItem> getItems() {
        return items;
    }

    public int getSection() {
        return section;
    }

    /**
     * The only setter, so section is the one field the app can change after parsing.
     */
    public void setSection(int section) {
        this.section = section;
    }

    /**
     * 报纸下拉框显示的文字
     */
    @Override
    public String toString() {
        // Returns the title unchanged, null included.
        return title;
    }
}
