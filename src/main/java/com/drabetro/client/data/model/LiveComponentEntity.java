/*
 * Plain holder for a live component's state string, with no parsing logic.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * Live component of a feed item; type is slow_live, living, unStart or playback.
 */
public class LiveComponentEntity implements Serializable {
    public String type;
}
