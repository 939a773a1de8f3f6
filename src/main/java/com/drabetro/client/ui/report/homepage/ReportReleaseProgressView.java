/*
 * The constructor builds a title, a horizontal 0–100 bar and a state line, and updateProgressView
 * repaints all three from one ReportReleaseEntity. Published takes priority over failed, and
 * failed over in-progress. The view keeps no state beyond its widgets, so each new state must be
 * pushed in again.
 */
package com.drabetro.client.ui.report.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.ReportReleaseEntity;

/**
 * The strip on the reporter home page that follows a report being sent by ReportReleaseService:
 * its title and upload progress while it goes, then "published" or "failed". Hidden until a first
 * state arrives.
 */
public class ReportReleaseProgressView extends LinearLayout {

    private final TextView tvTitle;
    private final ProgressBar progressBar;
    private final TextView tvState;

    public ReportReleaseProgressView(Context context) {
        this(context, null);
    }

    public ReportReleaseProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(View.GONE);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.primaryText));
        tvTitle.setSingleLine(true);
        addView(tvTitle);
        // The horizontal style gives a determinate bar; the default ProgressBar style is an
        // indeterminate spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvState = new TextView(context);
        tvState.setTextColor(ContextCompat.getColor(context, R.color.secondText));
        addView(tvState);
    }

    public void updateProgressView(ReportReleaseEntity entity) {
        // A null entity is ignored, and the last state shown stays on screen.
        if (entity == null) {
            return;
        }
        setVisibility(View.VISIBLE);
        tvTitle.setText(entity.title);
        // Progress is set first, and published then forces it to 100. Progress 73 with published
        // shows a full bar and the published text; with failed the bar stays at 73; otherwise it
        // shows "73%".
        progressBar.setProgress(entity.progress);
        if (entity.published) {
            progressBar.setProgress(100);
            tvState.setText(R.string.report_release_published);
        } else if (entity.failed) {
            tvState.setText(R.string.submit_fail);
        } else {
            tvState.setText(entity.progress + "%");
        }
    }
}
