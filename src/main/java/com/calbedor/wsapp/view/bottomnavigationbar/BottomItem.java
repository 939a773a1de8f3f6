/*
 * Plain holder for a bottom-bar entry's label and icon resource; an icon id of 0 is treated by the
 * bar as no icon.
 */
package com.calbedor.wsapp.view.bottomnavigationbar;

/**
 * 底部栏的一项：文字与图标
 */
public class BottomItem {
    private String text;
    private int iconResID;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIconResID() {
        return iconResID;
    }

    public void setIconResID(int iconResID) {
        this.iconResID = iconResID;
    }
}
