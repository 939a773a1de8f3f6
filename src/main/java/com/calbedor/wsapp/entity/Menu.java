/*
 * Bottom-bar entry with title, icon name, type and url; it has only getters, so its values are set
 * outside these methods.
 */
package com.calbedor.wsapp.entity;

/**
 * 底部栏菜单项：img 为图标 drawable 名，type 交给 TRSViewFactory 选择页面
 */
public class Menu {
    private String title;
    private String img;
    private String type;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
