/*
 * Colours each channel tile from its select flag and whether it is inherent, and keeps the wiggle
 * in step with the animating flag. startAnimation and stopAnimation flip the flag and apply it to
 * the rows already on screen. Rows bound later pick the flag up in convert, so it alone decides
 * every tile's state. Inherent tiles never wiggle.
 */
package com.drabetro.client.ui.menu;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;

import java.util.List;

/**
 * "My channels": one tile per channel; the selected one in the theme colour, inherent (fixed)
 * ones greyed. The screen shows the delete badges itself; startAnimation makes the tiles wiggle
 * in edit mode.
 */
public class MenuAdapter extends BaseQuickAdapter<MenuEntity, BaseViewHolder> {
    private final List<String> inherentIds;
    private boolean animating;

    public MenuAdapter(int layoutResId, List<String> inherentIds) {
        super(layoutResId);
        this.inherentIds = inherentIds;
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuEntity item) {
        TextView tvMenuName = holder.getView(R.id.tvMenuName);
        tvMenuName.setText(item.name);
        // A tile is inherent when its location is 1 or its id is in inherentIds; a null list
        // leaves only the location test. applyToVisible repeats this rule, so the two must change
        // together.
        boolean inherent = item.location == 1 || (inherentIds != null && inherentIds.contains(item.id));
        // Selection wins: a selected inherent tile still shows the theme colour.
        int color = item.select ? R.color.themeColor : (inherent ? R.color.quaternaryText : R.color.primaryText);
        tvMenuName.setTextColor(ContextCompat.getColor(getContext(), color));
        holder.setGone(R.id.delete, true);
        holder.setGone(R.id.ivRedDot, true);
        // Runs on every bind, so a recycled view that wiggled for another tile stops when it now
        // shows an inherent one.
        wiggle(holder.itemView, animating && !inherent);
    }

    public void startAnimation() {
        animating = true;
        applyToVisible();
    }

    public void stopAnimation() {
        animating = false;
        applyToVisible();
    }

    private void applyToVisible() {
        RecyclerView recyclerView = getRecyclerViewOrNull();
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            // Skips children with no adapter position, such as rows being removed, and positions
            // past the data.
            if (position == RecyclerView.NO_POSITION || position >= getData().size()) {
                continue;
            }
            MenuEntity item = getItem(position);
            boolean inherent = item.location == 1 || (inherentIds != null && inherentIds.contains(item.id));
            wiggle(child, animating && !inherent);
        }
    }

    private static void wiggle(View view, boolean on) {
        if (!on) {
            view.clearAnimation();
            return;
        }
        // Swings between -2 and 2 degrees about the tile's centre, 120 ms each way, reversing
        // without end until clearAnimation.
        RotateAnimation rotate = new RotateAnimation(-2, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(120);
        rotate.setRepeatMode(Animation.REVERSE);
        rotate.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotate);
    }
}
