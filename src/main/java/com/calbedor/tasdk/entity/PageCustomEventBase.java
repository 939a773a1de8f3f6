/*
 * Holds one page-level custom event as a mutable, chainable bean; Gson writes its i_-prefixed
 * fields under the same names, and HttpUtils.createHeaders reads its pv and vt exactly as it does
 * for CustomEventBase.
 */
package com.calbedor.tasdk.entity;

/**
 * @description: 页面级别自定义事件数据实体类
 */
public class PageCustomEventBase {
    private int id;
    private String i_key;
    private String i_itn;
    private String i_item;
    private String i_value;
    private String mpId;
    /**
     * Its first eight characters must parse as a base-36 long for the header derivation, e.g.
     * "00000zzz" gives 46655.
     */
    private String vt;
    /**
     * Must contain an underscore with an integer just before the last one, as in "a_12_uuid", to
     * supply the header's index and uuid parts.
     */
    private String pv;

    public int getId() {
        return id;
    }

    /**
     * Each setter returns this so several fields can be set in one chained expression.
     */
    public PageCustomEventBase setId(int id) {
        this.id = id;
        return this;
    }

    public String getI_itn() {
        return i_itn;
    }

    public PageCustomEventBase setI_itn(String i_itn) {
        this.i_itn = i_itn;
        return this;
    }

    public String getI_item() {
        return i_item;
    }

    public PageCustomEventBase setI_item(String i_item) {
        this.i_item = i_item;
        return this;
    }

    public String getI_key() {
        return i_key;
    }

    public PageCustomEventBase setI_key(String i_key) {
        this.i_key = i_key;
        return this;
    }

    public String getI_value() {
        return i_value;
    }

    public PageCustomEventBase setI_value(String i_value) {
        this.i_value = i_value;
        return this;
    }

    public String getMpId() {
        return mpId;
    }

    public PageCustomEventBase setMpId(String mpId) {
        this.mpId = mpId;
        return this;
    }

    public String getVt() {
        return vt;
    }

    public PageCustomEventBase setVt(String vt) {
        this.vt = vt;
        return this;
    }

    public String getPv() {
        return pv;
    }

    public PageCustomEventBase setPv(String pv) {
        this.pv = pv;
        return this;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' in quotes.
        return "PageCustomEventBase{" +
                "id=" + id +
                ", i_itn='" + i_itn + '\'' +
                ", i_item='" + i_item + '\'' +
                ", i_key='" + i_key + '\'' +
                ", i_value='" + i_value + '\'' +
                ", mpId='" + mpId + '\'' +
                ", vt='" + vt + '\'' +
                ", pv='" + pv + '\'' +
                '}';
    }
}
