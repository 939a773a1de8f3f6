/*
 * A serializable bean for one bottom tab, with public fields and no parsing.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * One tab of the bottom navigation bar: what it opens (category and binding), its icons, and for a
 * news tab its channels (groups).
 */
public class BottomNavigationBarItem implements Serializable {
    public String id;
    public String title;
    public String category;         //app, link, topic, ...
    public String binding;          //绑定的应用/栏目
    public String inputUrl;
    public List<MenuEntity> groups;
    public boolean isHome;
    public boolean isHomeScreen;    //是否是主屏
    /**
     * The only field with a non-default start value: a new item is open unless set to false, while
     * every other boolean starts false.
     */
    public boolean isOpen = true;
    public int moduleType;
    public int mournStyle;
    public String personalBackImg;
    public String selectedIcon;
    public String selectedIconDark;
    public String unselectedIcon;
    public String unselectedIconDark;

    public BottomNavigationBarItem() {
    }
}
