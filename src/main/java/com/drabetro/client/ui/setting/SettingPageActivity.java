/*
 * Base of the settings pages. onCreate sets the shared layout, title and back button, then calls
 * addRows so the subclass can fill llRows through addRow or addView.
 */
package com.drabetro.client.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.client.R;

/**
 * A settings page: a title bar with back, and rows of text the page adds.
 */
public abstract class SettingPageActivity extends AppCompatActivity {

    protected LinearLayout llRows;

    protected abstract int getPageTitle();

    protected abstract void addRows();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_page);
        ((TextView) findViewById(R.id.tvPageTitle)).setText(getPageTitle());
        findViewById(R.id.tvPageBack).setOnClickListener(v -> finish());
        // llRows must be found before addRows runs, since every addRow adds to it.
        llRows = findViewById(R.id.llRows);
        addRows();
    }

    protected TextView addRow(CharSequence text, View.OnClickListener listener) {
        // Inflating with llRows as parent, but not attached, gives the row the layout params of a
        // LinearLayout child before it is added.
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.setting_page_row, llRows, false);
        row.setText(text);
        row.setOnClickListener(listener);
        llRows.addView(row);
        // Returned so pages can disable, select or change the text of the row.
        return row;
    }

    protected void addView(View view) {
        llRows.addView(view);
    }
}
