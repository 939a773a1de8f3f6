/*
 * Builds one clickable line from a report detail: the field name first, then an "@name" span for
 * each mentioned journalist that has a uuid, with two spaces between items. Each span keeps its
 * own reporter, so a tap starts ReporterHomePageActivity with that reporter's uuid in the "uuid"
 * extra. Every bindData call builds a new builder and replaces the whole text, so the view can be
 * rebound.
 */
package com.drabetro.client.ui.report.detail;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.ReportDetailEntity;
import com.drabetro.client.data.model.ReporterEntity;
import com.drabetro.client.ui.report.homepage.ReporterHomePageActivity;
import com.drabetro.common.StringUtils;

/**
 * The line under a report naming its field and the journalists it @-mentions; a tap on a
 * journalist opens that journalist's home page.
 */
public class RecordAiTeView extends AppCompatTextView {

    public RecordAiTeView(Context context) {
        this(context, null);
    }

    public RecordAiTeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(ContextCompat.getColor(context, R.color.tertiaryText));
        // Touches reach ClickableSpan.onClick only through LinkMovementMethod; without it the
        // spans are drawn but never respond.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bindData(ReportDetailEntity entity) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!StringUtils.isEmpty(entity.classify_name)) {
            builder.append(entity.classify_name);
        }
        if (entity.atJournalists != null) {
            for (ReporterEntity reporter : entity.atJournalists) {
                // A journalist without a uuid is left out, because the click needs that uuid to
                // open the home page.
                if (StringUtils.isEmpty(reporter.uuid)) {
                    continue;
                }
                // The separator goes only between items, so the text has no leading gap when there
                // is no field name.
                if (builder.length() > 0) {
                    builder.append("  ");
                }
                int start = builder.length();
                // A null name still produces a clickable "@".
                builder.append("@").append(reporter.name == null ? "" : reporter.name);
                // The span covers only "@name", from start to the current length, and leaves the
                // separator out; EXCLUSIVE_EXCLUSIVE keeps text appended later outside the span.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(getContext(), ReporterHomePageActivity.class);
                        intent.putExtra("uuid", reporter.uuid);
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                        ds.setUnderlineText(false);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }
}
