/*
 * Draws section headers over a RecyclerView whose rows are the items of several PaperItem
 * sections, laid out one section after another. setSections must run before any layout or drawing,
 * because every callback reads the flat item list and position map it builds. getItemOffsets
 * leaves a gap of sectionHeight above the first row of each section, and onDraw paints a header
 * into that gap. onDrawOver paints a pinned header at the top for the section of the first visible
 * row. That header slides up as the next section's row arrives. The single Paint and Rect are
 * reused by every draw.
 */
package com.calbedor.wsapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbedor.library.util.AppUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.PaperItem;

import java.util.ArrayList;
import java.util.HashMap;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int sectionHeight;

    private Paint mPaint;
    private Rect mBounds;

    private ArrayList<PaperItem> sections = new ArrayList<>();
    private ArrayList<PaperItem> items = new ArrayList<>();
    /**
     * Maps a flat adapter position to its section index. For example, sections of 2 and 3 items
     * give 0→0, 1→0, 2→1, 3→1 and 4→1.
     */
    private HashMap<Integer, Integer> indexMap = new HashMap<>();

    private int sectionBgColor;
    private int sectionTextColor;
    /**
     * The next flat position to hand out while filling indexMap; it is kept across calls to
     * setSections.
     */
    private int count = 0;

    public SuspensionDecoration(Context context) {
        this.context = context;
        // A height of 35dp in pixels, used both for the reserved gap and for the height of the
        // drawn header.
        sectionHeight = AppUtil.dip2px(context, 35);
        mBounds = new Rect();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(AppUtil.dip2px(context, 16));
        sectionBgColor = Color.parseColor("#C8E8FF");
        sectionTextColor = context.getResources().getColor(R.color.colorPrimary);
    }

    /**
     * Tags each section and each of its items with the section's index, and appends the items to
     * the flat list in order. Adapter positions must follow this same order for the lookups to
     * match.
     */
    public void setSections(ArrayList<PaperItem> sections) {
        this.sections = sections;
        for (int i = 0; i < this.sections.size(); i++) {
            this.sections.get(i).setSection(i);
            for (int j = 0; j < this.sections.get(i).getItems().size(); j++) {
                this.sections.get(i).getItems().get(j).setSection(i);
                indexMap.put(count, i);
                count++;
            }
            items.addAll(this.sections.get(i).getItems());
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            // A position of -1 means the view has no layout position, so it gets no header.
            if (position > -1) {
                if (position == 0) {
                    drawSection(c, parent, view, params, sections.get(indexMap.get(position)));
                } else {
                    // A header is drawn only where the section changes from the previous row,
                    // which matches where getItemOffsets left a gap.
                    if (items.get(position).getSection() != items.get(position - 1).getSection()) {
                        drawSection(c, parent, view, params, sections.get(indexMap.get(position)));
                    }
                }
            }
        }
    }

    private void drawSection(Canvas canvas, RecyclerView parent, View view, RecyclerView.LayoutParams params, PaperItem item) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        mPaint.setColor(sectionBgColor);
        // The rectangle fills the gap that sits above the view's top margin.
        canvas.drawRect(left, view.getTop() - params.topMargin - sectionHeight, right, view
                .getTop() - params.topMargin, mPaint);
        mPaint.setColor(sectionTextColor);
        String title = "第" + item.getIndex() + "版    " + item.getTitle();
        mPaint.getTextBounds(title, 0, title.length(), mBounds);
        // The baseline is the gap's bottom, raised by half the gap minus half the text height, so
        // the text sits centred. With a gap of 105px and text 30px tall, the baseline is 37px
        // above the bottom.
        canvas.drawText(title, view.getPaddingLeft() + AppUtil.dip2px(context, 10), view
                .getTop() - params.topMargin - (sectionHeight / 2 - mBounds.height() / 2), mPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Requires a LinearLayoutManager; any other layout manager fails this cast.
        int position = ((LinearLayoutManager) parent.getLayoutManager())
                .findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        // The holder can be null, in which case the header is drawn without the push offset.
        View view = holder == null ? null : holder.itemView;
        boolean flag = false;
        // Push the pinned header up while the last item of the current section scrolls out
        if (view != null && (position + 1 < items.size()) && (items.get(position).getSection() !=
                items.get(position + 1).getSection()) &&
                (view.getHeight() + view.getTop() < sectionHeight)) {
            c.save();
            flag = true;
            // The offset is the row's bottom minus sectionHeight, which is negative here. A row
            // whose bottom is at 60px, with a 105px header, shifts the header up by 45px. The
            // canvas is saved only in this case, so it is restored only when flag is set.
            c.translate(0, view.getHeight() + view.getTop() - sectionHeight);
        }
        mPaint.setColor(sectionBgColor);
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + sectionHeight, mPaint);
        mPaint.setColor(sectionTextColor);
        // Looks up the section of the first visible row through indexMap.
        String title = "第" + sections.get(indexMap.get(position)).getIndex() + "版    " + sections.get(indexMap.get(position)).getTitle();
        mPaint.getTextBounds(title, 0, title.length(), mBounds);
        // Uses the same centring as onDraw, measured from the header's bottom edge at paddingTop
        // plus sectionHeight.
        c.drawText(title, parent.getPaddingLeft() + AppUtil.dip2px(context, 10), parent
                .getPaddingTop() + sectionHeight - (sectionHeight / 2 - mBounds.height() / 2), mPaint);
        if (flag) {
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (position > -1) {
            if (position == 0) {
                outRect.top = sectionHeight;
            } else {
                // A row in the same section as the row before it gets no gap. The first row of a
                // section gets sectionHeight.
                if (items.get(position).getSection() == items.get(position - 1).getSection()) {
                    outRect.top = 0;
                } else {
                    outRect.top = sectionHeight;
                }
            }
        }
    }
}
