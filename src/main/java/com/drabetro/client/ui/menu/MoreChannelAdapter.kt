/*
 * Lists the remaining menu channels as equal-width name chips with a bordered background, backed
 * by a list of MenuEntity that the caller owns and that removeItem and addItem change in place.
 * getItemName and getItemPostID read entries by their current position. A tap looks up the entry's
 * current index by id and posts a ChannelAddEvent on the default EventBus holding the item's root
 * view, the entity and that index.
 */
package com.drabetro.client.ui.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drabetro.client.R
import com.drabetro.client.data.model.MenuEntity
import com.drabetro.client.databinding.MoreChannelItemViewBinding
import com.drabetro.client.event.ChannelAddEvent
import com.drabetro.client.utils.ViewUtils
import com.drabetro.common.DeviceUtils

import org.greenrobot.eventbus.EventBus

class MoreChannelAdapter(private val context: Context, private val channels: ArrayList<MenuEntity>) : RecyclerView.Adapter<MoreChannelAdapter.MoreChannelViewHolder>() {

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreChannelViewHolder {
        val binding: MoreChannelItemViewBinding = MoreChannelItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MoreChannelViewHolder(context, binding)
    }

    override
    fun onBindViewHolder(holder: MoreChannelViewHolder, position: Int) {
        val entity = channels[position]
        holder.binding.tvMenuName.text = entity.name
        val layoutParams = holder.binding.llMenuName.layoutParams as ConstraintLayout.LayoutParams
        // The chip width is the screen width minus the qb_px_70 dimension, split into four parts
        // with integer division. For example, a 1080 px screen with the dimension at 70 px gives
        // (1080 - 70) / 4 = 252 px.
        layoutParams.width = (DeviceUtils.getScreenWidth(context) - context.resources.getDimensionPixelSize(R.dimen.qb_px_70)) / 4
        holder.binding.llMenuName.layoutParams = layoutParams
        ViewUtils.setBackground(context, holder.binding.llMenuName, 1, R.color.quaternaryText, R.color.white, 7, 0)
        // The text color is set again on every bind, so a recycled holder always shows the primary
        // text color.
        holder.binding.tvMenuName.setTextColor(ContextCompat.getColor(context, R.color.primaryText))
        holder.binding.llMenuName.setOnClickListener {
            // The index is looked up when the tap happens, not taken from the bound position,
            // because removeItem and addItem can shift entries after binding. The first entry with
            // a matching id wins, and if none matches the index stays 0. The loop variable hides
            // the method's position parameter.
            var index = 0
            for (position in 0 until channels.size) {
                if (channels.get(position).id == entity.id) {
                    index = position
                    break
                }
            }
            EventBus.getDefault().post(ChannelAddEvent(holder.binding.clRoot, entity, index))
        }
    }

    override
    fun getItemCount(): Int {
        return channels.size
    }

    fun removeItem(position: Int) {
        channels.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Throws if the position is outside the current list.
     */
    fun getItemName(position: Int): String {
        return channels.get(position).name
    }

    /**
     * Returns the entry's id, the same field the click handler matches on.
     */
    fun getItemPostID(position: Int): String {
        return channels.get(position).id
    }

    /**
     * A position equal to the list size appends; the list passed to the constructor changes too.
     */
    fun addItem(position: Int, item: MenuEntity) {
        channels.add(position, item)
        notifyItemInserted(position)
    }

    class MoreChannelViewHolder(val context: Context, val binding: MoreChannelItemViewBinding) : RecyclerView.ViewHolder(binding.root)
}
