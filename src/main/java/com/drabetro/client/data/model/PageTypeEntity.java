/*
 * Plain holder of a single int page type, with no parsing logic.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * Which page CommonActivity hosts.
 */
public class PageTypeEntity implements Serializable {
    public int pageType;
}
