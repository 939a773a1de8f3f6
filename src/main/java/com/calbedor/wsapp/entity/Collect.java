/*
 * Cloud-stored record of a saved news item, kept under the class name Collect. Each setter writes
 * both the Java field and the stored attribute, but the getters read only the stored attribute.
 * The news item is stored as a JSON string and parsed back on each read.
 */
package com.calbedor.wsapp.entity;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.calbedor.wsapp.utils.JsonUtil;

@AVClassName("Collect")
public class Collect extends AVObject {
    private String docId;
    private User user;
    private News docValue;

    public String getDocId() {
        return getString("docId");
    }

    public void setDocId(String docId) {
        this.docId = docId;
        put("docId", docId);
    }

    public User getUser() {
        return getAVUser("user", User.class);
    }

    public void setUser(User user) {
        this.user = user;
        put("user", user);
    }

    public News getDocValue() {
        return JsonUtil.json2Bean(News.class, getString("docValue"));
    }

    public void setDocValue(News docValue) {
        this.docValue = docValue;
        put("docValue", JsonUtil.object2String(docValue));
    }
}
