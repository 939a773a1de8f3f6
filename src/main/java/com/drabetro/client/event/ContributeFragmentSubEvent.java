/*
 * A mutable bag of state. The no-argument constructor leaves every field at its default, and the
 * other sets only id, so senders assign the rest directly. Unset strings, logo and menuEntities
 * are null, position is 0 and both flags are false.
 */
package com.drabetro.client.event;

import com.drabetro.client.data.model.MenuEntity;

import java.util.List;

/**
 * The contribute page's sub-channel state: which channel (id) and tab (position, name, logo,
 * background) to show, and whether it is a second-level channel.
 */
public class ContributeFragmentSubEvent {
    public String id;
    public String name;
    public int position;
    public String background;
    public MenuEntity.Logo logo;
    public boolean isScend; //是否二级频道
    public boolean isShowAdd;
    public List<MenuEntity> menuEntities;

    public ContributeFragmentSubEvent() {
    }

    public ContributeFragmentSubEvent(String id) {
        this.id = id;
    }
}
