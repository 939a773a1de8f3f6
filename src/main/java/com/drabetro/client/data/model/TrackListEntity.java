/*
 * Bundles a track list with a count; the constructor keeps the given list reference and does not
 * check that count matches its size.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * An album's track list with its total count, handed to the album player.
 */
public class TrackListEntity implements Serializable {
    public List<TrackEntity> list;
    public int count;

    public TrackListEntity(List<TrackEntity> list, int count) {
        this.list = list;
        this.count = count;
    }
}
