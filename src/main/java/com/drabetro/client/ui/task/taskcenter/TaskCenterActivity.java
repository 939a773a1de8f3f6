/*
 * Shows the user's points, a sign-in row and one row for each earning rule, all built on
 * SettingPageActivity's row list. addRows adds the points and sign-in rows first, then load
 * fetches the task center, fills in the points and appends the rule rows. Signing in posts to the
 * server and shows a message unless TaskTipHelper handled the answer. It then drops the rule rows
 * and reloads, so the points and rules are fresh. Both rows send a logged-out user to one-click
 * login instead of acting.
 */
package com.drabetro.client.ui.task.taskcenter;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.integral.IntegralActivity;
import com.drabetro.client.ui.setting.SettingPageActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.TaskTipHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Task center: the user's points (opening the points log), the daily sign-in, and the tasks that
 * earn points, as the server lists them.
 */
public class TaskCenterActivity extends SettingPageActivity {

    /**
     * The points row, kept so load can rewrite its text once the server answers; until then it
     * shows 0 points.
     */
    private TextView tvIntegral;

    @Override
    protected int getPageTitle() {
        return R.string.login_task_center;
    }

    @Override
    protected void addRows() {
        // Rows are added in a fixed order, points then sign-in, and signIn relies on these two
        // being the first children of llRows.
        tvIntegral = addRow(getString(R.string.login_my_points, 0), v -> {
            if (AccountUtils.isLogin(this)) {
                AnimationUtil.setActivityAnimation(this, new Intent(this, IntegralActivity.class), 0);
            } else {
                OneClickLoginHelper.login(this);
            }
        });
        addRow(getString(R.string.login_sign_in), v -> signIn());
        // Loading only after both fixed rows exist puts every rule row after them.
        load();
    }

    private void load() {
        CloudBlobRequest.getInstance().getData(APIConfig.API_TASK_CENTER, new Params(), String.class, new CmsSubscriber<String>(this) {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = JSON.parseObject(result);
                    // Any non-zero code, or a missing data object, leaves the page as it is and
                    // shows no message.
                    JSONObject data = json.getIntValue("code") == 0 ? json.getJSONObject("data") : null;
                    // The answer can arrive while the page is closing, and its views are left
                    // alone then.
                    if (data == null || isFinishing()) {
                        return;
                    }
                    tvIntegral.setText(getString(R.string.login_my_points, data.getIntValue("integral")));
                    JSONArray rules = data.getJSONArray("rules");
                    // A missing rules array adds no rows. Each rule becomes a row with no click
                    // action: a rule with title Share and integral 5 gives "Share  +5".
                    for (int i = 0; rules != null && i < rules.size(); i++) {
                        JSONObject rule = rules.getJSONObject(i);
                        addRow(rule.getString("title") + "  +" + rule.getIntValue("integral"), null);
                    }
                } catch (Exception e) {
                    // A malformed answer is only logged, and any rows added before the failure
                    // stay.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                CustomToastUtils.show(TaskCenterActivity.this, message);
            }
        });
    }

    private void signIn() {
        if (!AccountUtils.isLogin(this)) {
            OneClickLoginHelper.login(this);
            return;
        }
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_SIGN_IN, "{}", String.class, new CmsSubscriber<String>(this) {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = JSON.parseObject(result);
                    // A message shows when the code is non-zero or TaskTipHelper.TaskResult
                    // returns false for the answer; otherwise no toast is shown here.
                    if (json.getIntValue("code") != 0 || !TaskTipHelper.TaskResult(TaskCenterActivity.this, result)) {
                        CustomToastUtils.show(TaskCenterActivity.this, json.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Keeps the points and sign-in rows at index 0 and 1 and removes every rule row,
                // so the reload does not append the rules a second time. This runs even when the
                // answer failed to parse.
                llRows.removeViews(2, llRows.getChildCount() - 2);
                load();
            }

            @Override
            public void onFailure(String message) {
                CustomToastUtils.show(TaskCenterActivity.this, message);
            }
        });
    }
}
