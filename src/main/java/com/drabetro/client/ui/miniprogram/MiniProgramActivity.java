/*
 * A screen with no layout of its own: it hands the DetailParams extra to MiniProgramHelper and
 * finishes within onCreate, so the user never sees this activity.
 */
package com.drabetro.client.ui.miniprogram;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.utils.Helper.MiniProgramHelper;

/**
 * Opens a WeChat mini program item (extra "DetailParams": originId, realUrl as its page) through
 * WeChat and closes; uni-app mini programs go to UniMpOpenActivity instead.
 */
public class MiniProgramActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DetailParams detailParams = (DetailParams) getIntent().getSerializableExtra("DetailParams");
        // Without the extra nothing is opened, but finish() still runs, so the screen never stays
        // open.
        if (detailParams != null) {
            MiniProgramHelper.openMiniProgram(this, detailParams.originId, detailParams.realUrl);
        }
        finish();
    }
}
