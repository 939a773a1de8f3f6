/*
 * Turns a task action string into a follow-up step: opening the invite link page, the settings
 * screen or the user info screen, starting login, or posting a ChangeMenuEvent that switches to
 * the stored home tab. getInstance creates a TaskConfig for a context, and doTask then runs the
 * action against it. The helpers use that context to start activities, and some branches finish it
 * when it is an Activity.
 */
package com.drabetro.client.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drabetro.client.R;
import com.drabetro.client.event.ChangeMenuEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.mine.UserInfoActivity;
import com.drabetro.client.ui.setting.SettingActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.common.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;

public class TaskConfig {

    public static final String ACTION_STARTUP = "startup";
    public static final String ACTION_INVITE_REGISTER = "invite_register";
    public static final String ACTION_VIEW_VIDEO = "view_video";
    public static final String ACTION_OPEN_PUSH = "open_push";
    public static final String ACTION_REGISTER = "regist";
    public static final String ACTION_MP_AUTH = "mp_auth";
    public static final String ACTION_COMMENT = "comment";
    public static final String ACTION_PRAISE = "praise";
    public static final String ACTION_SHARE = "share";
    public static final String ACTION_PUB_SVIDEO = "pub_svideo";
    public static final String ACTION_CONTENT_COUNT_CUMULATIVE = "content_count_cumulative";
    public static final String ACTION_FIRST_PUB_SVIDEO = "first_pub_svideo";
    public static final String ACTION_STAR_COUNT_CUMULATIVE = "star_count_cumulative";
    public static final String ACTION_VIEW_COUNT_CUMULATIVE = "view_count_cumulative";
    public static final String ACTION_FANS_COUNT_CUMULATIVE = "fans_count_cumulative";
    public static final String ACTION_BIND_WECHAT = "bind_wechat";
    public static final String ACTION_COLLECT = "collect";
    public static final String ACTION_COMPLETE_INFO = "complete_info";

    private Context context;

    private static TaskConfig INSTANCE;

    private TaskConfig(Context context) {
        this.context = context;
    }

    /**
     * Builds a new instance on every call and stores it in INSTANCE, so each caller gets an
     * instance bound to the context it passes instead of an earlier one.
     */
    public static TaskConfig getInstance(Context context) {
        return INSTANCE = new TaskConfig(context);
    }

    public void doTask(String action) {
        // A switch on a null String throws NullPointerException, so null and empty actions become
        // "" and fall to the default branch.
        if (TextUtils.isEmpty(action)) {
            action = "";
        }
        switch (action) {
            case ACTION_INVITE_REGISTER:
                inviteTask();
                break;
            case ACTION_COMMENT:
            case ACTION_VIEW_VIDEO:
            case ACTION_COLLECT:
            case ACTION_SHARE:
            case ACTION_PRAISE:
                commentTask();
                break;
            //公众号实名
            case ACTION_MP_AUTH:
                ActivityUtils.checkUserMpState(context);
                break;
            // Cases with only a break do nothing and leave the calling screen open; ACTION_STARTUP
            // and ACTION_REGISTER have no case and so reach default.
            case ACTION_PUB_SVIDEO:
                //发短视频
                break;
            case ACTION_OPEN_PUSH:
                //开启推送
                openPushTask();
                break;
            case ACTION_FIRST_PUB_SVIDEO:
                break;
            case ACTION_STAR_COUNT_CUMULATIVE:
                break;
            case ACTION_CONTENT_COUNT_CUMULATIVE:
                break;
            case ACTION_VIEW_COUNT_CUMULATIVE:
                break;
            case ACTION_FANS_COUNT_CUMULATIVE:
                break;
            case ACTION_COMPLETE_INFO:
            case ACTION_BIND_WECHAT:
                completeInfoTask();
                break;
            // Posts the tab index stored under app_bottom_home_page_index, or FIRST_SCREEN_INDEX
            // (0) when none is stored, then closes the screen if the context is an Activity.
            default:
                //返回主页面
                EventBus.getDefault().post(new ChangeMenuEvent(SharedPreferencesHelper.getInstance(context).getKeyIntValue("app_bottom_home_page_index", MenuStyle.FIRST_SCREEN_INDEX)));
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;
        }
    }

    private void inviteTask() {
        // Starts LinkActivity through AnimationUtil with the invite URL, a localized title and
        // unCanNext set to true; the current screen stays open.
        Intent intent = new Intent(context, LinkActivity.class);
        intent.putExtra("linkUrl", APPConfig.getInviteUrl(context));
        intent.putExtra("title", context.getString(R.string.my_invitation_code));
        intent.putExtra("unCanNext", true);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    private void commentTask() {
        // A logged-in user is sent to the home tab, and anyone else is sent to login. In both
        // cases the current Activity is finished afterwards, which inviteTask and completeInfoTask
        // do not do.
        if (AccountUtils.isLogin(context)) {
            EventBus.getDefault().post(new ChangeMenuEvent(SharedPreferencesHelper.getInstance(context).getKeyIntValue("app_bottom_home_page_index", MenuStyle.FIRST_SCREEN_INDEX)));
        } else {
            OneClickLoginHelper.login(context);
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private void openPushTask() {
        Intent intent = new Intent(context, SettingActivity.class);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    private void completeInfoTask() {
        // Opens the user info screen only after login, and leaves the calling screen open in both
        // branches.
        if (AccountUtils.isLogin(context)) {
            Intent intent = new Intent(context, UserInfoActivity.class);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else {
            OneClickLoginHelper.login(context);
        }
    }
}
