/*
 * Base screen for a list read page by page. Subclasses name the title, server path, array key and
 * row text, and may add query parameters or react to taps. onCreate builds the views and loads
 * page 1. Each load appends the returned entries, moves page on and decides whether "more" stays
 * visible. The empty label is recomputed after every answer, whether it succeeded or failed.
 */
package com.drabetro.client.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * A personal list read page by page from one server path (my collects, comments, follows,
 * messages): a title bar, one line of text per entry, "more" for the next page, and an optional
 * action when an entry is tapped.
 */
public abstract class MineListActivity extends AppCompatActivity {

    /**
     * Sent as pagesize with every request.
     */
    protected static final int PAGE_SIZE = 20;

    private ListAdapter adapter;
    private TextView tvMore;
    private TextView tvEmpty;
    /**
     * The next page to ask for. It grows only after a parsed answer with code 0, so after a failed
     * load, tapping more asks for the same page again.
     */
    private int page = 1;

    protected abstract String getListTitle();

    protected abstract String getPath();

    /**
     * The key of the entries' array in the answer's data.
     */
    protected abstract String getListKey();

    protected abstract String getRowText(JSONObject item);

    /**
     * Called on every load after page and pagesize are set, for any extra query keys.
     */
    protected void addParams(Params params) {
    }

    protected void onRowClick(JSONObject item) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_list);
        ((TextView) findViewById(R.id.tvListTitle)).setText(getListTitle());
        findViewById(R.id.tvListBack).setOnClickListener(v -> finish());
        tvMore = findViewById(R.id.tvListMore);
        tvEmpty = findViewById(R.id.tvListEmpty);
        RecyclerView recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
        // Each row's item is the raw JSONObject from the server, handed to onRowClick as it is.
        adapter.setOnItemClickListener((a, view, position) -> onRowClick(adapter.getItem(position)));
        // Each tap on more loads the page after the last one received.
        tvMore.setOnClickListener(v -> load());
        load();
    }

    private void load() {
        Params params = new Params();
        params.put("page", page);
        params.put("pagesize", PAGE_SIZE);
        addParams(params);
        CloudBlobRequest.getInstance().getData(getPath(), params, String.class, new CmsSubscriber<String>(this) {
            @Override
            public void onSuccess(String result) {
                // Answers that arrive once the screen is finishing are ignored.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(result);
                    if (json.getIntValue("code") != 0) {
                        CustomToastUtils.show(MineListActivity.this, json.getString("message"));
                        showEmpty();
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    JSONArray array = data == null ? null : data.getJSONArray(getListKey());
                    // count is the server's total across all pages; a missing count reads as 0,
                    // which hides more.
                    int total = data == null ? 0 : data.getIntValue("count");
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            adapter.addData(array.getJSONObject(i));
                        }
                    }
                    page++;
                    // More shows only while the last page brought entries and fewer than the total
                    // are held. With a total of 45 and pages of 20, it stays after page 2 (40 <
                    // 45) and goes after page 3 (45).
                    tvMore.setVisibility(array != null && !array.isEmpty() && adapter.getData().size() < total ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also reached after a parse error, so the empty label follows whatever the
                // adapter holds.
                showEmpty();
            }

            @Override
            public void onFailure(String message) {
                CustomToastUtils.show(MineListActivity.this, message);
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class ListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        ListAdapter() {
            super(R.layout.mine_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JSONObject item) {
            String text = getRowText(item);
            // A null row text shows as an empty line.
            holder.setText(R.id.tvListItem, text == null ? "" : text);
        }
    }
}
