/*
 * Shows a single-line EditText in the common layout and a confirm action on the title bar's right
 * text. Confirm turns the trimmed text into a PoiItem and returns it to the caller. Blank input
 * does nothing and the screen stays open.
 */
package com.drabetro.client.ui.report.location;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.databinding.ActivityCommonBinding;

/**
 * Names the place of a report. The place goes back with result code 100 as "resultLocation", a
 * PoiItem titled with the text entered (no map search is available, so it carries no
 * coordinates).
 */
public class LocationActivity extends BaseActivity<ActivityCommonBinding> {

    /**
     * Package-private so callers in this package can compare the resultCode against it.
     */
    static final int RESULT_LOCATION = 100;

    @Override
    protected void afterInitView() {
        viewBinding.titleView.setTitle(R.string.report_location);
        EditText place = new EditText(activity);
        place.setHint(R.string.report_location_hint);
        place.setSingleLine(true);
        viewBinding.flContent.addView(place);
        viewBinding.titleView.getRightTextView().setText(R.string.confirm);
        viewBinding.titleView.getRightTextView().setVisibility(android.view.View.VISIBLE);
        viewBinding.titleView.getRightTextView().setOnClickListener(v -> {
            // Trimmed first, so input made only of spaces counts as empty.
            String title = place.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                return;
            }
            Intent intent = new Intent();
            // Only the title field carries the entered text; the point is fixed at 0,0.
            intent.putExtra("resultLocation", new PoiItem("", new LatLonPoint(0, 0), title, ""));
            // The result code is 100, not RESULT_OK, so callers must check for 100.
            setResult(RESULT_LOCATION, intent);
            finish();
        });
    }
}
