/*
 * Drag rules for the channel edit grid. Only items of ChannelAdapter.TYPE_MY can be picked up, and
 * they can move in all four directions. A drop onto an item of another view type is refused.
 * Accepted moves go to the RecyclerView's adapter, which must implement OnItemMoveListener.
 * Swiping and long-press dragging are both off.
 */
package com.calbedor.wsapp.view.subscribe;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动排序“我的栏目”（视图类型 1）：只在该类项之间移动，交给适配器的 OnItemMoveListener
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero flags mean any other item can be neither dragged nor swiped.
        if (viewHolder.getItemViewType() != ChannelAdapter.TYPE_MY) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // The swipe flags are 0, so onSwiped is never called.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false leaves the dragged item in place while it hovers over an item of a
        // different view type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * 拖动由适配器在长按“我的栏目”时开始
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
