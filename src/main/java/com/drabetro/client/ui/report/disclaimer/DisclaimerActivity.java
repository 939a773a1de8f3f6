/*
 * Shows the disclaimer in a ScrollView and TextView that are built in code and added to the common
 * layout's content frame, then fills the text from API_REPORT_DISCLAIMER. The title comes from the
 * "title" extra when one is given. Without it, the title stays empty until the server's title
 * replaces it when the reply arrives.
 */
package com.drabetro.client.ui.report.disclaimer;

import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.databinding.ActivityCommonBinding;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

/**
 * The disclaimer (shooting convention) of the report form, titled by the "title" extra, its text
 * fetched from the server.
 */
public class DisclaimerActivity extends BaseActivity<ActivityCommonBinding> {

    @Override
    protected void afterInitView() {
        String title = getIntent().getStringExtra("title");
        // An empty title serves as a placeholder until the server's title arrives.
        viewBinding.titleView.setTitle(title == null ? "" : title);
        ScrollView scrollView = new ScrollView(activity);
        TextView content = new TextView(activity);
        // Padding is in raw pixels and text size in sp.
        content.setPadding(48, 36, 48, 36);
        content.setTextSize(15);
        scrollView.addView(content);
        viewBinding.flContent.addView(scrollView);
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_DISCLAIMER, new Params(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject data = JSON.parseObject(s).getJSONObject("data");
                    if (data != null) {
                        content.setText(data.getString("content"));
                        // The server title is used only when no extra was passed, so a caller's
                        // title always wins.
                        if (title == null) {
                            viewBinding.titleView.setTitle(data.getString("title"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the error message is shown where the disclaimer text would be.
                content.setText(message);
            }
        });
    }
}
