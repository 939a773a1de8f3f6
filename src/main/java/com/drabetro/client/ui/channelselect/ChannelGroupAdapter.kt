/*
 * Shows the selectable channel groups in a two-column grid, one card per entry of the given list,
 * and tracks which ones the user ticks. Binding loads each icon with Glide and sets margins by
 * position and layout direction. It tints the card from the entry's main colour and restores the
 * selected look from a set of positions held by the adapter. A click flips the holder's flag,
 * updates that set and the card's stroke and check tint, then reports the position and new state
 * to the view model's changeSelect.
 */
package com.drabetro.client.ui.channelselect

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drabetro.client.R
import com.drabetro.client.config.AppData
import com.drabetro.client.data.model.MenuListEntity
import com.drabetro.client.databinding.ChannelGroupItemBinding
import com.drabetro.common.StringUtils

class ChannelGroupAdapter(
    private val context: Context,
    private val vmp: ChannelGroupSelectViewModel,
    private val channels: List<MenuListEntity.PersonaliseNav.PersonaLise>
): RecyclerView.Adapter<ChannelGroupAdapter.ChannelViewHolder>() {
    /**
     * Positions, not channel objects, that are currently selected. Each bind reads this set so a
     * recycled holder shows the right state, and only the click listener changes it.
     */
    private val selectedPositions = HashSet<Int>()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ChannelViewHolder {
         val binding = ChannelGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
         return ChannelViewHolder(context,binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channll = channels[position]
        Glide.with(context).load(channll.icon).into(holder.binding.ivPic)
        holder.binding.channel = channll
        // Cards from position 2 on, below the grid's top row, get a top gap of qb_px_24; positions
        // 0 and 1 are left as they are here.
        if(position != 0 && position != 1){
            val margins = holder.binding.flRoot.layoutParams as ViewGroup.MarginLayoutParams
            margins.setMargins(0,context.resources.getDimensionPixelSize(R.dimen.qb_px_24),0,0)
             holder.binding.flRoot.layoutParams = margins
        }
        // Odd positions are the second column of the two-column grid, so they get a start-side gap
        // of qb_px_14, on the right margin in RTL and the left in LTR. Position 1 gets no top gap,
        // while 3, 5 and so on also get qb_px_24 on top, replacing the margins set just above.
        if(position % 2 ==1){
            val margins = holder.binding.flRoot.layoutParams as GridLayoutManager.LayoutParams
            if(position == 1){
                if(context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL){
                    margins.setMargins(0,0,context.resources.getDimensionPixelSize(R.dimen.qb_px_14),0)
                }else{
                    margins.setMargins(context.resources.getDimensionPixelSize(R.dimen.qb_px_14),0,0,0)
                }

            } else {
                if(context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL){
                    margins.setMargins(0,context.resources.getDimensionPixelSize(R.dimen.qb_px_24),context.resources.getDimensionPixelSize(R.dimen.qb_px_14),0)
                }else{
                    margins.setMargins(context.resources.getDimensionPixelSize(R.dimen.qb_px_14),context.resources.getDimensionPixelSize(R.dimen.qb_px_24),0,0)
                }

            }
            holder.binding.flRoot.layoutParams = margins
        }
        // Only colours starting with '#' are used: the '#' is dropped and 1A is put in front as
        // the alpha byte, so "#33AA55" becomes "#1A33AA55", a faint wash of the channel colour.
        if(!StringUtils.isEmpty(channll.iconMainColor) && channll.iconMainColor.startsWith("#")){
            holder.binding.flRoot.setCardBackgroundColor(Color.parseColor("#1A"+channll.iconMainColor.removeRange(0,1)))
        }
        // Reset to the unselected stroke first, so that only the selected branch below changes it.
        holder.binding.flRoot.strokeColor = Color.parseColor("#FAFAFA")
        holder.isSelect = selectedPositions.contains(position)
        if(holder.isSelect){
            holder.binding.ivSelect.setColorFilter(Color.parseColor(AppData.getThemeColor(context)))
            holder.binding.flRoot.strokeColor = Color.parseColor(AppData.getThemeColor(context))
        }else{
            holder.binding.ivSelect.clearColorFilter()
        }
        holder.binding.flRoot.setOnClickListener {
            // The selected state is kept by position in the adapter and mirrored on the holder,
            // not in the channel data. The view model is told of each toggle through the bound position.
            holder.isSelect = !holder.isSelect
            if(holder.isSelect){
                holder.binding.ivSelect.setColorFilter(Color.parseColor(AppData.getThemeColor(context)))
                holder.binding.flRoot.strokeColor = Color.parseColor(AppData.getThemeColor(context))
                 selectedPositions.add(position)
                 vmp.changeSelect(true,position)
            }else{
                holder.binding.ivSelect.clearColorFilter()
                holder.binding.flRoot.strokeColor = Color.parseColor("#FAFAFA")
                 selectedPositions.remove(position)
                 vmp.changeSelect(false,position)
            }
        }
    }

    override fun getItemCount(): Int {
        return channels.size
    }

   /**
    * Holds the binding and a per-holder copy of the selection, which onBindViewHolder overwrites
    * from selectedPositions each time the holder is reused.
    */
   class ChannelViewHolder(
       val context: Context,
       val binding: ChannelGroupItemBinding):RecyclerView.ViewHolder(binding.root){
       var isSelect:Boolean = false
   }
}
