/*
 * Gives RecyclerView's ItemTouchHelper the drag rules for a channel list it shares by reference.
 * getMovementFlags decides which tiles may be lifted. onMove reorders the shared list by adjacent
 * swaps, tells the adapter and passes the step to the screen's ItemTouchStatus. onSelectedChanged
 * posts the edit-mode events when a drag starts. No swipe flags are ever given, so swiping never
 * happens.
 */
package com.drabetro.client.ui.menu;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.event.ShowChannelDeleteIconEvent;
import com.drabetro.client.event.ShowTvFinishEvent;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Drag to reorder "my channels". Fixed channels (location 1) neither move nor are passed over.
 * A drag puts the screen in edit mode; the list is reordered in place, then the screen is told
 * which tile moved where.
 */
public class MenuItemTouchHelper extends ItemTouchHelper.Callback {
    /**
     * Held by reference and reordered in place by onMove; adapter positions are checked against
     * this list, so it must match the adapter's data.
     */
    private final List<MenuEntity> menus;
    private final ItemTouchStatus status;

    public interface ItemTouchStatus {
        void onItemMove(int fromPosition, int toPosition);
    }

    public MenuItemTouchHelper(List<MenuEntity> menus, ItemTouchStatus status) {
        this.menus = menus;
        this.status = status;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // A position of -1 (holder not bound) or one past the list's end gets no movement, as does
        // a fixed channel.
        if (position < 0 || position >= menus.size() || menus.get(position).location == 1) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Refusing a target with location 1 means a dragged tile can never land on or pass over a
        // fixed channel, because each step moves only to the neighbouring target.
        if (from < 0 || to < 0 || to >= menus.size() || menus.get(to).location == 1) {
            return false;
        }
        // Adjacent swaps shift every tile between the two positions by one, matching what
        // notifyItemMoved describes. For example, a move from 2 to 5 swaps (2,3), (3,4) and (4,5):
        // the tile ends at 5, and the tiles that were at 3..5 move up to 2..4.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(menus, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(menus, i, i - 1);
            }
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemMoved(from, to);
        }
        // The screen hears of every single step of a drag, not only where it ends.
        status.onItemMove(from, to);
        return true;
    }

    /** A drag (long press) puts the screen in edit mode: delete icons and "Finish". */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Posted on every drag start, so a second drag posts both events again.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            EventBus.getDefault().post(new ShowChannelDeleteIconEvent(true));
            EventBus.getDefault().post(new ShowTvFinishEvent());
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
