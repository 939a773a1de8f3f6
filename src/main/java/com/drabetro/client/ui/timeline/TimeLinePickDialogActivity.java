/*
 * Shows a DatePicker capped at the current time and seeded from three string extras. The picked
 * day goes back to the caller as a formatted string.
 */
package com.drabetro.client.ui.timeline;

import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.client.R;

import java.util.Locale;

/**
 * The timeline's date picker, shown as a dialog and seeded with the day the timeline shows
 * ("years", "months", "day"). Confirm answers result code 100 with the chosen day as "choseTime"
 * (yyyy-MM-dd); days after today cannot be picked.
 */
public class TimeLinePickDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_line_pick_dialog);
        DatePicker datePicker = findViewById(R.id.datePicker);
        datePicker.setMaxDate(System.currentTimeMillis());
        Intent intent = getIntent();
        try {
            // All three extras must parse as integers. A missing extra or a non-number throws, and
            // the whole seeding is skipped.
            int year = Integer.parseInt(intent.getStringExtra("years"));
            int month = Integer.parseInt(intent.getStringExtra("months"));
            int day = Integer.parseInt(intent.getStringExtra("day"));
            // DatePicker months run from 0, so a "months" extra of 3 is passed as 2.
            datePicker.updateDate(year, month - 1, day);
        } catch (Exception e) {
            // no day given: the picker stays on today
        }
        findViewById(R.id.tvCancel).setOnClickListener(v -> finish());
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // getMonth is 0-based as well, hence the + 1. With zero padding, month index 0 and day
            // 5 end as "-01-05".
            String choseTime = String.format(Locale.getDefault(), "%04d-%02d-%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            // The caller reads result code 100 together with the "choseTime" extra; cancel
            // finishes with no result set.
            setResult(100, new Intent().putExtra("choseTime", choseTime));
            finish();
        });
    }
}
