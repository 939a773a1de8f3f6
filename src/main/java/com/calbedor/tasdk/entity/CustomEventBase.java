/*
 * Holds one custom event as a mutable bean whose underscored field names become the JSON keys when
 * HttpUtils.getParamter serializes it with Gson, and every setter returns the same object so calls
 * can be chained. HttpUtils.createHeaders matches it by exact class name and reads only pv and vt
 * to derive the request header.
 */
package com.calbedor.tasdk.entity;

/**
 * @description: 自定义事件的实体类[使用json对应的数据]
 */
public class CustomEventBase {
    /**
     * Left at 0 unless setId is called, and still written out as "id" in the JSON and in toString.
     */
    private int id;
    private String e_key;
    private String e_type;
    private String e_value;
    private String e_itn;
    private String e_item;
    private String e_itt;
    private String e_no;
    private String mpId;
    /**
     * createHeaders parses the first eight characters as a base-36 long, so a value shorter than
     * eight characters or with a non-base-36 character among them makes the header build fail; for
     * example "00000zzz" yields 46655.
     */
    private String vt;
    /**
     * createHeadersWhitBase needs at least one underscore here and an integer just before the last
     * one, as in "a_12_uuid", where 12 becomes the index and "uuid" the part after the last
     * underscore.
     */
    private String pv;
    private String e_vt;
    private String e_dur;

    public int getId() {
        return id;
    }

    /**
     * Returns this, so a chain such as new CustomEventBase().setId(1).setE_key("k") sets both
     * fields in one expression.
     */
    public CustomEventBase setId(int id) {
        this.id = id;
        return this;
    }

    public String getE_key() {
        return e_key;
    }

    public CustomEventBase setE_key(String e_key) {
        this.e_key = e_key;
        return this;
    }

    public String getE_type() {
        return e_type;
    }

    public CustomEventBase setE_type(String e_type) {
        this.e_type = e_type;
        return this;
    }

    public String getE_value() {
        return e_value;
    }

    public CustomEventBase setE_value(String e_value) {
        this.e_value = e_value;
        return this;
    }

    public String getE_item() {
        return e_item;
    }

    public CustomEventBase setE_item(String e_item) {
        this.e_item = e_item;
        return this;
    }

    public String getE_itn() {
        return e_itn;
    }

    public CustomEventBase setE_itn(String e_itn) {
        this.e_itn = e_itn;
        return this;
    }

    public String getE_itt() {
        return e_itt;
    }

    public CustomEventBase setE_itt(String e_itt) {
        this.e_itt = e_itt;
        return this;
    }

    public String getE_no() {
        return e_no;
    }

    public CustomEventBase setE_no(String e_no) {
        this.e_no = e_no;
        return this;
    }

    public String getE_vt() {
        return e_vt;
    }

    public CustomEventBase setE_vt(String e_vt) {
        this.e_vt = e_vt;
        return this;
    }

    public String getE_dur() {
        return e_dur;
    }

    public CustomEventBase setE_dur(String e_dur) {
        this.e_dur = e_dur;
        return this;
    }

    public String getMpId() {
        return mpId;
    }

    public CustomEventBase setMpId(String mpId) {
        this.mpId = mpId;
        return this;
    }

    public String getVt() {
        return vt;
    }

    public CustomEventBase setVt(String vt) {
        this.vt = vt;
        return this;
    }

    public String getPv() {
        return pv;
    }

    public CustomEventBase setPv(String pv) {
        this.pv = pv;
        return this;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, e.g. e_key='null'.
        return "CustomEventBase{" +
                "id=" + id +
                ", e_key='" + e_key + '\'' +
                ", e_type='" + e_type + '\'' +
                ", e_value='" + e_value + '\'' +
                ", e_item='" + e_item + '\'' +
                ", e_itn='" + e_itn + '\'' +
                ", e_itt='" + e_itt + '\'' +
                ", e_no='" + e_no + '\'' +
                ", e_vt='" + e_vt + '\'' +
                ", e_dur='" + e_dur + '\'' +
                ", mpId='" + mpId + '\'' +
                ", vt='" + vt + '\'' +
                ", pv='" + pv + '\'' +
                '}';
    }
}
