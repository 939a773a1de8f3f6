/*
 * A serializable title and content pair parsed from JSON.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The user agreement and privacy policy shown for consent at first start.
 */
public class AgreementEntity implements Serializable {
    public String title;
    public String content;

    /**
     * A null json throws inside the try, so the result is an entity with null fields rather than
     * an exception; missing keys also give null.
     */
    public static AgreementEntity createAgreementEntityFromJson(JSONObject json) {
        AgreementEntity entity = new AgreementEntity();
        try {
            entity.title = json.getString("title");
            entity.content = json.getString("content");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
