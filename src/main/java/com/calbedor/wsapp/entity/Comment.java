/*
 * Cloud-stored comment on a news item, kept under the class name Comment. It holds the item's id,
 * the text, the author, a check value and a JSON copy of the news item. Setters write both a Java
 * field and the stored attribute, while getters read only the stored attribute.
 */
package com.calbedor.wsapp.entity;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.calbedor.wsapp.utils.JsonUtil;

@AVClassName("Comment")
public class Comment extends AVObject {
    private String docId;
    private String content;
    private User user;
    private News docValue;

    private int check;

    /**
     * Reads the stored value; the comment lists only show rows whose check is 0.
     */
    public int getCheck() {
        return getInt("check");
    }

    public void setCheck(int mCheck) {
        this.check = mCheck;
        put("check", mCheck);
    }

    public String getDocId() {
        return getString("docId");
    }

    public void setDocId(String id) {
        this.docId = id;
        put("docId", id);
    }

    public String getContent() {
        return getString("content");
    }

    public void setContent(String content) {
        this.content = content;
        put("content", content);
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
