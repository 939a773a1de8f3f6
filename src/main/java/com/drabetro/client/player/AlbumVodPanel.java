/*
 * Builds the player's side panel and danmu lines in code, giving the views the resource ids that
 * the pages look up to fill them. addTo creates a panel 280dp wide against the end edge: a 44dp
 * head with a title and a close button, over a RecyclerView inside a SmartRefreshLayout.
 * addBarrage adds an empty column at the lower left, and showBarrage refills it with the last five
 * lines.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The side list of a player (album episodes, live replays) that the pages fill: R.id.albumVodList
 * (hidden until opened) with its title R.id.tvAlbumVodList, close R.id.albumVodListClose and the
 * list R.id.albumVodRecyclerView in R.id.albumVodSmartRefreshLayout; and the danmu lines.
 */
final class AlbumVodPanel {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private AlbumVodPanel() {
    }

    static LinearLayout addTo(FrameLayout parent) {
        Context context = parent.getContext();
        // Sizes are given in dp and multiplied by density: 280dp at density 3 is 840px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(context);
        panel.setId(R.id.albumVodList);
        panel.setOrientation(LinearLayout.VERTICAL);
        // A translucent black background lets the video show through behind the list.
        panel.setBackgroundColor(0xCC000000);
        // The panel starts GONE; the pages find it by R.id.albumVodList and show it when the list
        // is opened.
        panel.setVisibility(FrameLayout.GONE);
        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setId(R.id.tvAlbumVodList);
        title.setTextColor(Color.WHITE);
        title.setPadding((int) (12 * density), 0, 0, 0);
        // Width 0 with weight 1 gives the title all the head's width left beside the 44dp close
        // button.
        head.addView(title, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        title.setGravity(Gravity.CENTER_VERTICAL);
        ImageView close = new ImageView(context);
        close.setId(R.id.albumVodListClose);
        close.setImageResource(R.drawable.dkplayer_ic_close);
        close.setPadding((int) (12 * density), (int) (12 * density), (int) (12 * density), (int) (12 * density));
        head.addView(close, new LinearLayout.LayoutParams((int) (44 * density), (int) (44 * density)));
        panel.addView(head);
        SmartRefreshLayout refreshLayout = new SmartRefreshLayout(context);
        refreshLayout.setId(R.id.albumVodSmartRefreshLayout);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setId(R.id.albumVodRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The RecyclerView fills the refresh layout, so pull-to-refresh and load-more act on the
        // list.
        refreshLayout.addView(recyclerView, new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT,
                SmartRefreshLayout.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the list all the height under the 44dp head.
        panel.addView(refreshLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Full height and Gravity.END place the panel along the end edge over the video.
        parent.addView(panel, new FrameLayout.LayoutParams((int) (280 * density), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
        return panel;
    }

    /**
     * The danmu: the last lines of comments at the lower left.
     */
    static LinearLayout addBarrage(FrameLayout parent) {
        LinearLayout barrage = new LinearLayout(parent.getContext());
        barrage.setOrientation(LinearLayout.VERTICAL);
        float density = parent.getContext().getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM);
        // Kept 12dp from the start edge and 56dp above the bottom.
        params.setMargins((int) (12 * density), 0, 0, (int) (56 * density));
        parent.addView(barrage, params);
        return barrage;
    }

    static void showBarrage(LinearLayout barrage, java.util.List<String> lines) {
        // Old lines are always removed first, so a null list leaves the danmu empty.
        barrage.removeAllViews();
        if (lines == null) {
            return;
        }
        // Only the last five lines are shown: with 8 lines, i runs from 3 to 7; with fewer than
        // five, all are shown.
        for (int i = Math.max(0, lines.size() - 5); i < lines.size(); i++) {
            TextView line = new TextView(barrage.getContext());
            line.setText(lines.get(i));
            line.setTextColor(Color.WHITE);
            // The black shadow keeps the white text readable over light video frames.
            line.setShadowLayer(2, 1, 1, Color.BLACK);
            barrage.addView(line);
        }
    }
}
