/*
 * Holds one atlas picture's url and description, read through getters only; Serializable so it can
 * travel inside a News.
 */
package com.calbedor.wsapp.entity;

import java.io.Serializable;

/**
 * 图集中的一张图片及其说明
 */
public class Atlas implements Serializable {
    private String picUrl;
    private String picDesc;

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicDesc() {
        return picDesc;
    }
}
