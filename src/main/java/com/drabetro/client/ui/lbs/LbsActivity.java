/*
 * Reads the channel uid, builds a list in code inside the common layout's content frame, then
 * requests the channel's cascade list. When the answer arrives, sections without an id are dropped
 * and the rest are shown by name. A tap ends the activity with the chosen section as its result;
 * leaving by the back button sets no result, so the caller gets the platform's default canceled
 * code.
 */
package com.drabetro.client.ui.lbs;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.Section;
import com.drabetro.client.databinding.ActivityCommonBinding;
import com.drabetro.client.ui.cascademenu.CascadeRequest;

/**
 * Choosing the area of a local (LBS) channel: the channel's areas (extra "uid") are listed, and
 * the one tapped is returned with result code 100 as "geo_code" and "list_id".
 */
public class LbsActivity extends BaseActivity<ActivityCommonBinding> {
    /**
     * Callers compare the returned result code with this value rather than with RESULT_OK.
     */
    public static final int RESULT_AREA = 100;
    private String uid;
    private BaseQuickAdapter<Section, BaseViewHolder> adapter;

    @Override
    protected void initData() {
        // May be null when the extra is missing; it is passed to the request as it is.
        uid = getIntent().getStringExtra("uid");
    }

    @Override
    protected void initView() {
        viewBinding.titleView.setTitle(R.string.lbs_choose_area);
        viewBinding.titleView.setOnBackBtnClickListener(v -> finish());
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Section, BaseViewHolder>(R.layout.lbs_area_item) {
            @Override
            protected void convert(BaseViewHolder holder, Section item) {
                holder.setText(R.id.tvAreaName, item.name);
            }
        };
        // The list only holds sections with a non-empty id, so list_id is always filled here.
        adapter.setOnItemClickListener((a, view, position) -> {
            Section section = adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("geo_code", section.geo_code);
            intent.putExtra("list_id", section.id);
            setResult(RESULT_AREA, intent);
            finish();
        });
        recyclerView.setAdapter(adapter);
        viewBinding.flContent.addView(recyclerView);
    }

    @Override
    protected void afterInitView() {
        // The answer arrives later; the isFinishing check drops it once the user has already left
        // the screen.
        CascadeRequest.getInstance(this).getChannelList(uid, "cascade", 1, 100, data -> {
            if (isFinishing()) {
                return;
            }
            try {
                JSONObject json = JSON.parseObject(data);
                // A nonzero code, a null sections list or a parse error leaves the list empty, and
                // nothing is shown to the user.
                if (json.getIntValue("code") == 0) {
                    MenuNewsEntity entity = MenuNewsEntity.createMenuNewsEntityFromJson(json.getJSONObject("data"));
                    if (entity.sections != null) {
                        // Example: of three sections where one has id "", two rows are shown,
                        // because a tap on the third would return no list_id.
                        entity.sections.removeIf(section -> TextUtils.isEmpty(section.id));
                        // setList replaces the adapter's data rather than adding to it.
                        adapter.setList(entity.sections);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
