/*
 * LeanCloud object for a tip-off, with typed getters and setters over the "user", "content",
 * "phone" and "images" keys. The image list is kept as one JSON string: setImages writes it and
 * getImages parses it back. App registers this subclass, so "TipOff" query results come back as
 * this type.
 */
package com.calbedor.wsapp.entity;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.calbedor.wsapp.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料：读写都经过存储的 "TipOff" 对象；图片地址列表像 Collect 的 docValue 一样存为 JSON
 */
@AVClassName("TipOff")
public class TipOff extends AVObject {

    public void setUser(User user) {
        put("user", user);
    }

    public String getContent() {
        return getString("content");
    }

    public void setContent(String content) {
        put("content", content);
    }

    public String getPhone() {
        return getString("phone");
    }

    public void setPhone(String phone) {
        put("phone", phone);
    }

    public List<String> getImages() {
        String images = getString("images");
        // A missing "images" key gives null instead of an empty list.
        return images == null ? null : JsonUtil.json2List(String.class, images);
    }

    public void setImages(ArrayList<String> images) {
        // The list is stored as JSON text, not as a LeanCloud array.
        put("images", JsonUtil.object2String(images));
    }
}
