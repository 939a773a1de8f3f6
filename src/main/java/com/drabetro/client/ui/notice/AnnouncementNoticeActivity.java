/*
 * Reuses the system-notice screen, including its link opening on tap, and overrides only the
 * message type sent to the server and the list title.
 */
package com.drabetro.client.ui.notice;

import com.drabetro.client.R;

/**
 * Platform announcements: the notice list of type 5, as the message center's announcement row
 * reads it, opened like the system messages.
 */
public class AnnouncementNoticeActivity extends SystemNoticeActivity {

    @Override
    protected String getMsgType() {
        return "5";
    }

    @Override
    protected String getListTitle() {
        return getString(R.string.login_notice_announcement);
    }
}
