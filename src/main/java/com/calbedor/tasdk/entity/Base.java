/*
 * Plain mutable bean of page-visit fields on top of SystemBase. Every field but id is a String, so
 * numbers and times are carried as text, and Gson by default leaves out fields that are still
 * null.
 */
package com.calbedor.tasdk.entity;

/**
 * @description: 页面访问记录：系统信息加上页面的访问时间、名称、标题等；字段名即上报 JSON 的键（Gson）
 */
public class Base extends SystemBase {
    /**
     * A primitive, so it is always written to the JSON, as 0 when never set.
     */
    private int id;
    private String vt;
    private String pv;
    private String view;
    private String title;
    private String docID;
    private String refer;
    private String lat;
    private String lng;
    private String dur;
    private String st;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVt() {
        return vt;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getDur() {
        return dur;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }
}
