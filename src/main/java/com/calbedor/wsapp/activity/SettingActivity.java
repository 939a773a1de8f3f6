/*
 * Settings page with two switches, each bound to one stored preference in SettingUtil. Each switch
 * first shows the stored value, and from then on every change is written back straight away; there
 * is no save button and no undo.
 */
package com.calbedor.wsapp.activity;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.calbedor.library.util.SettingUtil;
import com.calbedor.wsapp.R;

/**
 * 设置：推送开关（下次启动时生效）与仅 WIFI 加载图片
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ws_setting;
    }

    @Override
    public void init() {
        Switch btn_push = findView(R.id.btn_push);
        Switch btn_wifi_img = findView(R.id.btn_wifi_img);
        // Stored values are loaded before the listeners are attached, so setting them does not
        // fire a write of the same value.
        btn_push.setChecked(SettingUtil.getCanPush(this));
        btn_wifi_img.setChecked(SettingUtil.getOnlyWifiLoadImg(this));
        btn_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as soon as the switch moves.
                SettingUtil.setCanPush(SettingActivity.this, isChecked);
            }
        });
        btn_wifi_img.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingUtil.setOnlyWifiLoadImg(SettingActivity.this, isChecked);
            }
        });
    }
}
