/*
 * Shows the text of a scanned code as one settings row; tapping the row puts the whole text on the
 * clipboard and shows a copied hint.
 */
package com.drabetro.client.ui.scan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.drabetro.client.R;
import com.drabetro.client.ui.setting.SettingPageActivity;
import com.drabetro.client.utils.CustomToastUtils;

/**
 * A scanned code that is neither a link nor a mini program: its text (extra "data"), which a tap
 * copies.
 */
public class ScannerTextResultActivity extends SettingPageActivity {

    @Override
    protected int getPageTitle() {
        return R.string.login_scan_result;
    }

    @Override
    protected void addRows() {
        String data = getIntent().getStringExtra("data");
        // A missing extra shows as an empty row. The row is also made selectable, so part of the
        // text can be picked by hand.
        addRow(data == null ? "" : data, v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("scan", data));
            CustomToastUtils.show(this, R.string.copied_hint);
        }).setTextIsSelectable(true);
    }
}
