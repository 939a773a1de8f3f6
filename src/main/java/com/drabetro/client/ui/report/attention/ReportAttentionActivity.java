/*
 * Shows the journalists from the server as plain text rows and tracks the chosen ones by position.
 * The fetch fills the list, then marks the picks passed in "reporterListJson", adding any the
 * server list lacks. Taps flip a position in chosen. The confirm button collects the chosen rows
 * in list order into the result.
 */
package com.drabetro.client.ui.report.attention;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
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
 * Picks the journalists a report @-mentions. Taps toggle a journalist; the title's right button
 * returns the chosen ones with result code 102 as "resultReporterList", a JSON array of reporters
 * (empty text when none is chosen).
 */
public class ReportAttentionActivity extends BaseActivity<ActivityCommonBinding> {

    /**
     * The result code the caller reads; package-private, so code in this package can compare
     * against it.
     */
    static final int RESULT_REPORTERS = 102;
    /**
     * Rows as received; a row's index in this list is the key that chosen stores.
     */
    private final List<JSONObject> journalists = new ArrayList<>();
    /**
     * Positions into journalists, kept in the order they were chosen.
     */
    private final List<Integer> chosen = new ArrayList<>();

    @Override
    protected void afterInitView() {
        viewBinding.titleView.setTitle(R.string.ai_te_ta);
        TextView confirm = viewBinding.titleView.getRightTextView();
        confirm.setText(R.string.confirm);
        confirm.setVisibility(android.view.View.VISIBLE);
        confirm.setOnClickListener(v -> {
            JSONArray result = new JSONArray();
            // The result follows list order, not the order of choosing, e.g. choosing 3 and then 0
            // returns rows 0 and 3.
            for (int i = 0; i < journalists.size(); i++) {
                if (chosen.contains(i)) {
                    result.add(journalists.get(i));
                }
            }
            Intent intent = new Intent();
            // When nothing is chosen, the extra is an empty string rather than "[]", so the caller
            // must check for empty text.
            intent.putExtra("resultReporterList", result.isEmpty() ? "" : result.toJSONString());
            setResult(RESULT_REPORTERS, intent);
            finish();
        });
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.flContent.addView(recyclerView);
        // Each row is a bare TextView, and its highlight comes from chosen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setPadding(48, 36, 48, 36);
                tv.setTextSize(16);
                tv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView tv = (TextView) holder.itemView;
                tv.setText(journalists.get(position).getString("name"));
                // Chosen rows get a translucent tint and the others none; notifyItemChanged
                // rebinds the row so the tint follows chosen.
                tv.setBackgroundColor(chosen.contains(position) ? Color.parseColor("#22E53935") : Color.TRANSPARENT);
                tv.setOnClickListener(v -> {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays correct after rows change.
                    int p = holder.getBindingAdapterPosition();
                    // remove(Integer) removes the value p, not the element at index p; if nothing
                    // was removed the row was not chosen, so it is added. Tapping row 2 twice
                    // leaves chosen without 2.
                    if (!chosen.remove(Integer.valueOf(p))) {
                        chosen.add(p);
                    }
                    notifyItemChanged(p);
                });
            }

            @Override
            public int getItemCount() {
                return journalists.size();
            }
        };
        recyclerView.setAdapter(adapter);
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_JOURNALISTS, new Params(), String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject json = JSON.parseObject(s);
                    Object data = json.get("data");
                    // data may be the array itself or an object holding it under "list"; both
                    // forms are accepted.
                    JSONArray array = data instanceof JSONArray ? (JSONArray) data : json.getJSONObject("data").getJSONArray("list");
                    for (int i = 0; array != null && i < array.size(); i++) {
                        journalists.add(array.getJSONObject(i));
                    }
                    // The picks passed in are marked; one the list lacks is added, so OK keeps it.
                    JSONArray picks = JSONArray.parseArray(getIntent().getStringExtra("reporterListJson"));
                    for (int i = 0; picks != null && i < picks.size(); i++) {
                        JSONObject pick = picks.getJSONObject(i);
                        int p = 0;
                        // A linear search by uuid; p ends equal to the size when no journalist
                        // matches.
                        while (p < journalists.size() && !pick.getString("uuid").equals(journalists.get(p).getString("uuid"))) {
                            p++;
                        }
                        // An unmatched pick is appended, so p becomes its new index and it shows
                        // as chosen at the end of the list.
                        if (p == journalists.size()) {
                            journalists.add(pick);
                        }
                        chosen.add(p);
                    }
                } catch (Exception e) {
                    // A parse error stops the filling partway; the rows found so far are still
                    // shown.
                    e.printStackTrace();
                }
                // One full refresh after all rows and picks are in place.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
}
