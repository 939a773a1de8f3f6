/*
 * Lists the reports of one topic using two requests in sequence. First the topic list is fetched
 * and scanned for the entry whose name equals the extra; only then are that topic's reports
 * fetched by its id. The list view is built in code and placed in the common frame layout, and it
 * gets its adapter only when the second reply arrives. Rows reuse
 * TopicSelectActivity.TextListAdapter with each post's title, and a tap opens that post's detail
 * page as a clue report.
 */
package com.drabetro.client.ui.report.topic;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.databinding.ActivityCommonBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports filed under one topic, named by the "topicName" extra. The topic is found by name in
 * the topic list, then its reports are listed; a tap opens the report.
 */
public class ReportTopicHomeActivity extends BaseActivity<ActivityCommonBinding> {

    private String topicName;
    private RecyclerView recyclerView;

    @Override
    protected void initData() {
        // May be null when the extra is missing; the title then shows only "#", and since
        // equals(null) is false, no topic can match.
        topicName = getIntent().getStringExtra("topicName");
    }

    @Override
    protected void afterInitView() {
        viewBinding.titleView.setTitle("#" + (topicName == null ? "" : topicName));
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.flContent.addView(recyclerView);
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_TOPICS, new Params(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject json = JSON.parseObject(s);
                    Object data = json.get("data");
                    // As with the classify list, data is either the array itself or an object
                    // holding it under list.
                    JSONArray array = data instanceof JSONArray ? (JSONArray) data : json.getJSONObject("data").getJSONArray("list");
                    for (int i = 0; array != null && i < array.size(); i++) {
                        // The first topic with this exact name wins. When none matches, no report
                        // request is made and the list never gets an adapter.
                        if (array.getJSONObject(i).getString("name").equals(topicName)) {
                            loadReports(array.getJSONObject(i).getString("id"));
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the page with its title and no list content.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void loadReports(String topicId) {
        Params params = new Params();
        params.put("topic_id", topicId);
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_TOPIC_DETAIL, params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                List<JSONObject> posts = new ArrayList<>();
                try {
                    // Posts sit under data.posts. A missing array gives an empty adapter, and a
                    // parse error keeps the posts read so far.
                    JSONArray array = JSON.parseObject(s).getJSONObject("data").getJSONArray("posts");
                    for (int i = 0; array != null && i < array.size(); i++) {
                        posts.add(array.getJSONObject(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recyclerView.setAdapter(new TopicSelectActivity.TextListAdapter(posts, "title", position -> {
                    DetailParams detailParams = new DetailParams();
                    // The click reads the same posts list the adapter shows, so the position
                    // indexes the tapped post.
                    detailParams.postId = posts.get(position).getString("post_id");
                    detailParams.contentType = "clue_report";
                    ActivityUtils.startDetailActivity(activity, new Intent(), detailParams);
                }));
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
}
