/*
 * Shows one font slider whose value is the saved font factor times 18. Each change divides by 18,
 * saves the factor, applies it app-wide and posts a RecreateEvent on EventBus.
 */
package com.drabetro.client.ui.setting;

import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.view.font.FontResizeView;
import com.drabetro.common.FontUtils;
import com.drabetro.ctmediacloud.config.RecreateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Text size: the same slider as the share sheet's, on the 18-based scale; a change is saved, put
 * into the app's configuration, and the open screens are told to redraw.
 */
public class FontSettingActivity extends SettingPageActivity {

    @Override
    protected int getPageTitle() {
        return R.string.login_font_setting;
    }

    @Override
    protected void addRows() {
        FontResizeView fontResizeView = new FontResizeView(this);
        fontResizeView.setFontSize(FontUtils.getFontSize(this) * 18);
        fontResizeView.setOnFontChangeListener(v -> {
            // Example: a factor of 1.0 shows as 18, and moving the slider to 20 saves 20 / 18,
            // about 1.11.
            float selectFontSize = v / 18f;
            FontUtils.setFontSize(this, selectFontSize);
            CloudBlobApplication.setAppFontSize(selectFontSize);
            EventBus.getDefault().post(new RecreateEvent());
        });
        addView(fontResizeView);
    }
}
