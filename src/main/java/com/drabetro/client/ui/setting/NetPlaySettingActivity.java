/*
 * Builds two groups of rows, one per preference key; each group is a disabled header followed by
 * one row per value. A tap saves that value under the group's key and redraws the marks of that
 * group only, so each group keeps its own choice.
 */
package com.drabetro.client.ui.setting;

import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.common.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Autoplay of videos in lists ("list_autoplay_setting") and on detail pages
 * ("detail_autoplay_setting"): on Wi-Fi and mobile data, on Wi-Fi only, or never.
 */
public class NetPlaySettingActivity extends SettingPageActivity {

    /**
     * VALUES and LABELS are matched by index, and mark relies on the rows being added in this same
     * order.
     */
    private static final String[] VALUES = {"WIFI_AND_NET", "ONLY_WIFI", "CLOSE_OPEN_PLAY"};
    private static final int[] LABELS = {R.string.login_play_wifi_and_net, R.string.login_play_only_wifi, R.string.login_play_close};

    @Override
    protected int getPageTitle() {
        return R.string.login_net_play_setting;
    }

    @Override
    protected void addRows() {
        addGroup("list_autoplay_setting", R.string.login_play_list);
        addGroup("detail_autoplay_setting", R.string.login_play_detail);
    }

    private void addGroup(String key, int title) {
        TextView header = addRow(getString(title), null);
        header.setEnabled(false);
        // Filled after the click lambdas capture it. That works because a tap can only come once
        // all rows exist.
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < VALUES.length; i++) {
            String value = VALUES[i];
            TextView row = addRow(getString(LABELS[i]), v -> {
                SharedPreferencesHelper.getInstance(this).saveKey(key, value);
                mark(rows, key);
            });
            rows.add(row);
        }
        mark(rows, key);
    }

    private void mark(List<TextView> rows, String key) {
        // With nothing saved the value is empty, so no row is marked.
        String current = SharedPreferencesHelper.getInstance(this).getKeyStringValue(key, "");
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setSelected(VALUES[i].equals(current));
            rows.get(i).setText((VALUES[i].equals(current) ? "\u2713 " : "") + getString(LABELS[i]));
        }
    }
}
