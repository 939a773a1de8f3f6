/*
 * Lays out a slide's kongo entries as a vertical stack of rows with two entries per row, each row
 * drawn by a KongoItemViewStyle4.
 */
package com.drabetro.client.view.kongo;

import android.content.Context;
import android.widget.LinearLayout;

import com.drabetro.client.R;
import com.drabetro.client.data.model.KongoEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;

import java.util.ArrayList;
import java.util.List;

public class KongoViewStyle7 extends BaseKongoViewStyle {
    private int margin;
    public static final int PER_ROW_SIZE = 2;

    public KongoViewStyle7(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // qb_px_16 is both the block's top and bottom padding and the gap below every row except
        // the last.
        margin = getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        setPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_5), margin,
                getResources().getDimensionPixelSize(R.dimen.qb_px_5), margin);
        setOrientation(LinearLayout.VERTICAL);

    }

    @Override
    public void bindData(NewsItemEntity slide) {
        if(slide.extra == null || slide.extra.kongos == null){
            return;
        }
        removeAllViews();
        List<MenuNewsEntity> rows = new ArrayList<>();
        int size = slide.extra.kongos.size();
        // The row count is the ceiling of size / 2: 5 entries give 2 + 1 = 3 rows, and 4 entries
        // give 2.
        int total = size % PER_ROW_SIZE == 0 ? size / PER_ROW_SIZE : size / PER_ROW_SIZE + 1;
        List<KongoEntity> kongos = slide.extra.kongos;
        for (int i = 0; i < total; i++) {
            int start = i * PER_ROW_SIZE;
            MenuNewsEntity entity = new MenuNewsEntity();
            // The last row takes whatever remains: with 5 entries, row 2 starts at 4 and covers
            // subList(4, 5), holding one entry. subList returns a view backed by kongos, not a
            // copy.
            if (start + PER_ROW_SIZE >= size) {
                entity.kongos = kongos.subList(start, size);
            } else {
                entity.kongos = kongos.subList(start, start + PER_ROW_SIZE);
            }
            rows.add(entity);
        }
        for (int i = 0; i < rows.size(); i++) {
            KongoItemViewStyle4 itemView = new KongoItemViewStyle4(mContext);
            // Each row is told the fixed per-row size and the total row count along with its own
            // slice.
            itemView.bindData(rows.get(i), PER_ROW_SIZE, total);
            if (i == rows.size() - 1) {
                itemView.setPadding(0, 0, 0, 0);
            } else {
                itemView.setPadding(0, 0, 0, margin);
            }
            addView(itemView);
        }
    }
}
