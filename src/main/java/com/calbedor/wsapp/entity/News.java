/*
 * News entry shared by lists, detail pages, push payloads and saved favorites or comments. Most
 * fields are read-only here; only docType, title and imagesUrl can be changed after the object is
 * built. Being Serializable, the whole entry, including its images and atlas lists, passes between
 * pages as the "item" extra, which is why Atlas must be Serializable too.
 */
package com.calbedor.wsapp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻条目：列表、推送附加信息与收藏/评论中保存的 JSON 都按字段名解析；作为 "item" 在页面间传递
 */
public class News implements Serializable {
    private String docId;
    private int docType;     // 列表样式 0..9
    private int clickType;   // 点击打开的页面 1..7
    private String title;
    private String url;
    /**
     * images is a list of image addresses, separate from the single imagesUrl string; each has its
     * own accessor.
     */
    private List<String> images;
    private String imagesUrl;
    private String ptime;    // yyyy-MM-dd HH:mm:ss
    private String source;
    private String tag;
    private String content;
    private String author;
    private String avatar;
    private String media;    // 视频地址
    private String liveUrl;
    private int liveCount;
    /**
     * Kept as a String, so compare it with "1", not the int 1.
     */
    private String liveStatus; // 0 结束 1 直播中 2 未开始
    private int check;         // 1 不能评论
    private List<Atlas> atlas;

    public String getDocId() {
        return docId;
    }

    public int getDocType() {
        return docType;
    }

    /**
     * Lets a caller change the list style of an entry already parsed.
     */
    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getClickType() {
        return clickType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Write-only here; this class has no getter for imagesUrl.
     */
    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public String getPtime() {
        return ptime;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMedia() {
        return media;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public int getCheck() {
        return check;
    }

    public List<Atlas> getAtlas() {
        return atlas;
    }
}
