/*
 * Fixes the message type and title that CommonNoticeActivity would otherwise take from the intent.
 * Adds a tap handler that turns the row's JSON into a SystemNoticeInfo for the detail screen.
 */
package com.drabetro.client.ui.notice;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.data.model.SystemNoticeInfo;
import com.drabetro.client.utils.AnimationUtil;

/**
 * System messages; a notice with a link opens in NoticeDetailActivity.
 */
public class SystemNoticeActivity extends CommonNoticeActivity {

    @Override
    protected String getMsgType() {
        return "system_notice";
    }

    @Override
    protected String getListTitle() {
        return getString(R.string.login_notice_system);
    }

    @Override
    protected void onRowClick(JSONObject item) {
        SystemNoticeInfo info = SystemNoticeInfo.createSystemNoticeInfoFromJson(item);
        // A tap does nothing on a row that yields no info or has no content link.
        if (info == null || TextUtils.isEmpty(info.contentLink)) {
            return;
        }
        Intent intent = new Intent(this, NoticeDetailActivity.class);
        // The detail screen receives the whole info plus the link and the title as separate
        // extras.
        intent.putExtra("SystemNoticeInfo", info);
        intent.putExtra("linkUrl", info.contentLink);
        intent.putExtra("title", info.systemArticleTitle);
        AnimationUtil.setActivityAnimation(this, intent, 0);
    }
}
