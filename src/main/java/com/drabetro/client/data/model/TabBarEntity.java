/*
 * Plain holder of tab bar colours, a component id and an icon, all strings, with no parser.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * The channel tab bar of the top navigation.
 */
public class TabBarEntity implements Serializable {
    public String componentId;
    public String selectedLabelColor;
    public String unselectedLabelColor;
    public String indicatorColor;
    public String showAllMenuOptionsIcon;
}
