/*
 * Plain holder of the search bar's colours and corner radius as strings; nothing here parses or
 * checks them.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * The search bar of the top navigation; borderRadius is a number in a string.
 */
public class SearchBarEntity implements Serializable {
    public String backgroundColor;
    public String borderRadius;
    public String iconColor;
    public String textColor;
}
