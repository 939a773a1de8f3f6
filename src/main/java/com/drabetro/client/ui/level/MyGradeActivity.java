/*
 * Fills a settings-style page from one grade request: addRows fires it, and on success appends a
 * level-and-name row and a points row. A nonzero code shows the server's message as a toast, a
 * failed request shows the failure message, and in both cases no rows are added.
 */
package com.drabetro.client.ui.level;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.ui.setting.SettingPageActivity;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * My grade: the user's level, its name and the points it rests on.
 */
public class MyGradeActivity extends SettingPageActivity {

    @Override
    protected int getPageTitle() {
        return R.string.login_my_grade;
    }

    @Override
    protected void addRows() {
        CloudBlobRequest.getInstance().getData(APIConfig.API_GRADE, new Params(), String.class, new CmsSubscriber<String>(this) {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = JSON.parseObject(result);
                    // Only a code-0 answer with a data object is used; getIntValue reads a missing
                    // code as 0.
                    JSONObject data = json.getIntValue("code") == 0 ? json.getJSONObject("data") : null;
                    if (data == null) {
                        CustomToastUtils.show(MyGradeActivity.this, json.getString("message"));
                        return;
                    }
                    // The name falls back to the alias: with name null and alias "Gold", "Gold" is
                    // shown; when both are null the row gets an empty string.
                    String name = data.getString("name") != null ? data.getString("name") : data.getString("alias");
                    // A missing level or integral field reads as 0 through getIntValue.
                    addRow(getString(R.string.login_grade_level, data.getIntValue("level"), name == null ? "" : name), null);
                    addRow(getString(R.string.login_my_points, data.getIntValue("integral")), null);
                } catch (Exception e) {
                    // Parse errors are only logged, which leaves the page with no rows and no
                    // message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                CustomToastUtils.show(MyGradeActivity.this, message);
            }
        });
    }
}
