/*
 * Shows personalised channel groups as cards in a RecyclerView, each with a Glide-loaded icon, a
 * data-bound title and an optional tinted background. The adapter edits the caller's list in
 * place, so removeItem and addItem change that list and notify the RecyclerView about the single
 * position touched. Tapping a card posts a ChannelGroupAddEvent on the default EventBus carrying a
 * copy of the group's string list, and whichever subscriber is registered decides what follows.
 */
package com.drabetro.client.ui.menu

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.drabetro.client.data.model.MenuListEntity
import com.drabetro.client.databinding.MenuChannelItemBinding
import com.drabetro.client.event.ChannelGroupAddEvent
import com.drabetro.client.utils.TypefaceUtils
import com.drabetro.common.StringUtils

import org.greenrobot.eventbus.EventBus

class MenuChannelGroupAdapter(private val context: Context, private val channels: ArrayList<MenuListEntity.PersonaliseNav.PersonaLise>) : RecyclerView.Adapter<MenuChannelGroupAdapter.MenuChannelViewHolder>() {

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuChannelViewHolder {
        val binding: MenuChannelItemBinding = MenuChannelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder is given the adapter's own context, not parent.context, and that same context
        // drives Glide and the typeface lookup.
        return MenuChannelViewHolder(context, binding)
    }

    override
    fun onBindViewHolder(holder: MenuChannelViewHolder, position: Int) {
        val lise = channels[position]
        loadImage(holder.binding.ivPic as ImageView, lise.icon)
        holder.binding.channel = lise
        holder.binding.tvTitle.typeface = TypefaceUtils.getMediumTypeface(context)
        // The tint is applied only to non-empty values starting with "#"; otherwise this bind does
        // not set the card background. For "#FF5722" the parsed string becomes "#1AFF5722", so the
        // value must be a six-digit #RRGGBB color to stay valid for parseColor.
        if (!StringUtils.isEmpty(lise.iconMainColor) && lise.iconMainColor.startsWith("#")) {
            // Card background uses the icon color with a 0x1A alpha prefix
            holder.binding.flRoot.setCardBackgroundColor(Color.parseColor("#1A" + lise.iconMainColor.removeRange(0, 1)))
        }
        holder.binding.flRoot.setOnClickListener {
            // The strings are copied into a new list so that the posted event holds its own list,
            // and later changes to lise.list do not show up in it.
            val list = arrayListOf<String>()
            list.addAll(lise.list)
            EventBus.getDefault().post(ChannelGroupAddEvent(list))
        }
    }

    /**
     * centerCrop scales the image to fill the view and cuts off the overflow, and the load is
     * bound to the adapter's context.
     */
    private fun loadImage(imageView: ImageView, url: String) {
        Glide.with(context)
                .load(url)
                .centerCrop().into(imageView)
    }

    override
    fun getItemCount(): Int {
        return channels.size
    }

    /**
     * The position must be within the list, or removeAt throws; notifyItemRemoved updates only
     * that row instead of rebinding everything.
     */
    fun removeItem(position: Int) {
        channels.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * A position equal to the list size appends the item at the end; anything larger throws.
     */
    fun addItem(position: Int, item: MenuListEntity.PersonaliseNav.PersonaLise) {
        channels.add(position, item)
        notifyItemInserted(position)
    }

    class MenuChannelViewHolder(
            val context: Context,
            val binding: MenuChannelItemBinding) : RecyclerView.ViewHolder(binding.root)
}
