/*
 * Builds emoji pages on demand: the adapter set in the constructor asks createPage for each page,
 * which lays out a fixed 3 by 7 grid and fills it from the emoji table read once when the view is
 * made. Every tap goes through the single listener field, which is read at tap time, so the
 * listener can be set or replaced after pages exist.
 */
package com.drabetro.client.ui.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;

/**
 * Emoji panel of the comment screen: pages of 3 rows of 7 cells, 20 emoji and a delete cell each.
 * A tap reports the emoji's code point, or isDel for the delete cell.
 */
public class EmojiViewPager extends ViewPager {

    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    /**
     * One cell of every page is kept for delete, so each page holds 20 emoji and page p starts at
     * table index 20p.
     */
    private static final int PER_PAGE = COLUMNS * ROWS - 1;

    public interface OnEmojiItemClick {
        void onEmojiItemClick(View view, int position, int imgResId, boolean isDel);
    }

    /**
     * Field initializers run after the ViewPager constructor returns and before the rest of this
     * constructor, so the table is already filled when setAdapter runs and getCount reads it.
     */
    private final int[] emojis = EmojiUtils.getEmojiUnicodes();
    private OnEmojiItemClick onEmojiItemClick;

    public EmojiViewPager(@NonNull Context context) {
        this(context, null);
    }

    public EmojiViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Ceiling division: 45 emoji give (45 + 19) / 20 = 3 pages, and the last page
                // holds 5 emoji; an empty table gives 0 pages.
                return (emojis.length + PER_PAGE - 1) / PER_PAGE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                View view = createPage(page);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnEmojiItemClick(OnEmojiItemClick onEmojiItemClick) {
        this.onEmojiItemClick = onEmojiItemClick;
    }

    private View createPage(int page) {
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(COLUMNS);
        grid.setRowCount(ROWS);
        for (int cell = 0; cell < COLUMNS * ROWS; cell++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(22);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(cell / COLUMNS, 1f), GridLayout.spec(cell % COLUMNS, 1f));
            // Zero size with weight 1 in both specs makes the cells share the grid's width and
            // height equally.
            lp.width = 0;
            lp.height = 0;
            tv.setLayoutParams(lp);
            // The delete cell does not use this index. On the last page, cells past the table's
            // end get no text and no listener, so they stay blank and do nothing when tapped.
            int index = page * PER_PAGE + cell;
            int position = cell;
            if (cell == COLUMNS * ROWS - 1) {
                tv.setText(R.string.login_emoji_delete);
                tv.setTextSize(14);
                tv.setOnClickListener(v -> {
                    if (onEmojiItemClick != null) {
                        // Delete always reports its cell number, 20, and 0 as the code point.
                        onEmojiItemClick.onEmojiItemClick(v, position, 0, true);
                    }
                });
            } else if (index < emojis.length) {
                int unicode = emojis[index];
                tv.setText(EmojiUtils.getEmojiStringByUnicode(unicode));
                tv.setOnClickListener(v -> {
                    if (onEmojiItemClick != null) {
                        // An emoji reports its index in the whole table, not in the page, and
                        // passes its code point in the imgResId slot.
                        onEmojiItemClick.onEmojiItemClick(v, index, unicode, false);
                    }
                });
            }
            grid.addView(tv);
        }
        return grid;
    }
}
