/*
 * Rebuilds a vertical stack of TextViews from a report's trace logs on every bindData call: old
 * rows are removed, then each log adds up to five rows (time, description, reply, adoption amount,
 * story title). The view hides itself when there are no logs, and addRow skips empty text, so a
 * log that has only a time gives a single row.
 */
package com.drabetro.client.ui.report.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.ReportDetailEntity;
import com.drabetro.common.StringUtils;

/**
 * The progress of a report: one row per trace-log node, oldest first as the server sends them,
 * each with its time, its description and, where given, the journalist's reply, the adoption
 * amount or the title of the story the report led to.
 */
public class ReportDetailProgressView extends LinearLayout {

    public ReportDetailProgressView(Context context) {
        this(context, null);
    }

    public ReportDetailProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindData(ReportDetailEntity entity) {
        // Clearing first stops repeated binds from stacking rows, and also empties the view before
        // it is hidden.
        removeAllViews();
        if (entity == null || entity.traceLogs == null || entity.traceLogs.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        for (ReportDetailEntity.TraceLogBean log : entity.traceLogs) {
            addRow(log.createdTime, R.color.tertiaryText, 12);
            addRow(log.desc, R.color.primaryText, 14);
            // The alias prefix is added only when the alias is non-null: alias "Editor" with reply
            // "Thanks" gives "Editor: Thanks", and a null alias gives "Thanks".
            if (log.reply != null && !StringUtils.isEmpty(log.reply.reply)) {
                addRow((log.reply.replyAlias == null ? "" : log.reply.replyAlias + ": ") + log.reply.reply, R.color.secondText, 14);
            }
            if (log.adopt != null && !StringUtils.isEmpty(log.adopt.amount)) {
                addRow(log.adopt.amount, R.color.red, 14);
            }
            if (log.content != null && !StringUtils.isEmpty(log.content.titleX)) {
                addRow(log.content.titleX, R.color.themeColor, 14);
            }
        }
    }

    /**
     * sp is the text size in scaled pixels; the vertical padding of 4 is in raw pixels.
     */
    private void addRow(String text, int colorRes, int sp) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setPadding(0, 4, 0, 4);
        addView(tv);
    }
}
