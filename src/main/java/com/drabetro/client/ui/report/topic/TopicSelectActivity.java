/*
 * Shows every report topic as a tappable list and returns the chosen one to the caller. The topic
 * list is fetched once when the view is ready; its data is either a bare array or an object
 * holding it under list. The rows get their adapter only after that reply. A tap puts the topic's
 * name and numeric id into the result intent and finishes the page. TextListAdapter, shared with
 * ReportTopicHomeActivity, draws one plain text row per JSON item and reports the tapped position
 * to a callback.
 */
package com.drabetro.client.ui.report.topic;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.databinding.ActivityCommonBinding;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the topic of a report. The chosen topic goes back with result code 101 as
 * "resultTopicName" and "resultTopicId".
 */
public class TopicSelectActivity extends BaseActivity<ActivityCommonBinding> {

    /**
     * Sent as the result code instead of RESULT_OK, so the caller must compare against 101 to read
     * the topic.
     */
    static final int RESULT_TOPIC = 101;

    @Override
    protected void afterInitView() {
        viewBinding.titleView.setTitle(R.string.report_topic_select);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.flContent.addView(recyclerView);
        Params params = new Params();
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_TOPICS, params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                List<JSONObject> topics = new ArrayList<>();
                try {
                    JSONObject json = JSON.parseObject(s);
                    Object data = json.get("data");
                    JSONArray array = data instanceof JSONArray ? (JSONArray) data : json.getJSONObject("data").getJSONArray("list");
                    for (int i = 0; array != null && i < array.size(); i++) {
                        topics.add(array.getJSONObject(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recyclerView.setAdapter(new TextListAdapter(topics, "name", position -> {
                    // topics is the same list the adapter holds, so the position maps straight to
                    // the tapped item.
                    JSONObject topic = topics.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("resultTopicName", topic.getString("name"));
                    intent.putExtra("resultTopicId", topicId(topic));
                    setResult(RESULT_TOPIC, intent);
                    finish();
                }));
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /** The form keeps topic ids as numbers; an id that is not a number is sent as 0. */
    static int topicId(JSONObject topic) {
        try {
            // A missing id also comes back as 0 from getIntValue.
            return topic.getIntValue("id");
        } catch (Exception e) {
            return 0;
        }
    }

    /** Rows of one text each, read from the key of each item. */
    static class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The list is kept as given; the adapter never copies or changes it.
         */
        private final List<JSONObject> items;
        private final String key;
        private final OnRowClick onRowClick;

        TextListAdapter(List<JSONObject> items, String key, OnRowClick onRowClick) {
            this.items = items;
            this.key = key;
            this.onRowClick = onRowClick;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            // Padding values are in pixels. setTextSize without a unit uses scaled pixels, so the
            // text follows the system font scale.
            tv.setPadding(48, 36, 48, 36);
            tv.setTextSize(16);
            tv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the text
            // view.
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position).getString(key));
            // The position is read at click time rather than bind time, so it stays correct when
            // rows move without a rebind.
            holder.itemView.setOnClickListener((View v) -> onRowClick.onClick(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Called with the adapter position of the tapped row.
         */
        interface OnRowClick {
            void onClick(int position);
        }
    }
}
