/*
 * The type of AppInfoEntity.bottomNavigationBar: a serializable bean whose tab list and colour
 * strings are set by the code that builds it.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * The bottom navigation bar: its tabs and colours.
 */
public class BottomNavigationBarEntity implements Serializable {
    public String componentId;
    public List<BottomNavigationBarItem> navigationItems;
    public String selectedLabelColor;
    public String unselectedLabelColor;
    public String backgroundImg;
    public String darkBackgroundImg;
    public boolean isFrostedGlass;          //毛玻璃效果
}
