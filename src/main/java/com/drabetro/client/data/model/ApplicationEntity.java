/*
 * Plain serializable beans for the top bar's application button, with nested holders for a content
 * list and a document; nothing here parses or checks them.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * The application button of the top navigation: a link, a content list, a document, a mini program
 * or the personal centre (category).
 */
public class ApplicationEntity implements Serializable {
    public String category;
    public String icon;
    public String iconDark;
    public String linkUrl;
    public String appletAppId;
    public ContentListEntity contentListEntity;
    public DocInfoEntity docInfoEntity;

    /**
     * Both nested holders are public-field beans with no logic; their fields are set by the code
     * that builds the entity.
     */
    public static class ContentListEntity implements Serializable {
        public String uid;
        public String alias;
        public String type;
        public String layout;
        public String appType;
    }

    public static class DocInfoEntity implements Serializable {
        public String postId;
        public String contentType;
        public String contentLink;
        public String title;
    }
}
