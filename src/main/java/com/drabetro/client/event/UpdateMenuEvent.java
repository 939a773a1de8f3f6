/*
 * Carries one of two kinds of channel change, and the constructor used decides which fields are
 * set.
 */
package com.drabetro.client.event;

import com.drabetro.client.data.model.MenuEntity;

import java.util.List;

/**
 * My channels changed: the new list, or a move from fromPosition to toPosition.
 */
public class UpdateMenuEvent {
    public List<MenuEntity> list;
    public int fromPosition;
    public int toPosition;

    public UpdateMenuEvent(List<MenuEntity> list) {
        this.list = list;
    }

    /**
     * Here list stays null, and in the list constructor fromPosition and toPosition stay 0.
     */
    public UpdateMenuEvent(int fromPosition, int toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }
}
