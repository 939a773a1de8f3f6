/*
 * Plain data holder for device and app details; each field is a String set only through its setter
 * and read back unchanged, so nothing is computed or checked here. Every field stays null until
 * set. Because the field names, not the accessor names, become the report keys, renaming a field
 * changes the key sent for it while renaming a getter or setter does not. With Gson's default
 * settings, a field still null at serialization time is left out of the JSON instead of being sent
 * as null.
 */
package com.calbedor.tasdk.entity;

/**
 * @description: 设备与应用信息（系统信息），随每条页面记录上报；字段名即上报 JSON 的键（Gson）
 */
public class SystemBase {
    /**
     * Fields below are stored exactly as the caller passes them: no trimming, defaulting or format
     * checks, so an empty string is reported as an empty string and not skipped.
     */
    private String nt;
    private String carrier;
    private String ip;
    private String os;
    private String ov;
    private String sv;
    private String sh;
    private String sw;
    private String lang;
    private String country;
    private String an;
    private String av;
    private String tz;
    private String jb;
    private String bid;
    private String dm;
    /**
     * Upper-case field name, so its report key is exactly UUID; getUUID and setUUID read and write
     * this field as usual.
     */
    private String UUID;
    private String ak;
    private String uid;
    private String mpId;
    private String channel;

    /**
     * Accessors are plain reads and writes; none of them copies or normalizes a value.
     */
    public String getNt() {
        return nt;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOv() {
        return ov;
    }

    public void setOv(String ov) {
        this.ov = ov;
    }

    public String getSv() {
        return sv;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public String getSw() {
        return sw;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAn() {
        return an;
    }

    public void setAn(String an) {
        this.an = an;
    }

    public String getAv() {
        return av;
    }

    public void setAv(String av) {
        this.av = av;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public String getJb() {
        return jb;
    }

    public void setJb(String jb) {
        this.jb = jb;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
