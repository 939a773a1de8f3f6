/*
 * Builds the report list once the view exists: afterInitView sets up the adapter, a header of two
 * buttons and the first load. initData registers for EventBus and onDestroy unregisters. load
 * fetches the first 20 reports and replaces the list; onRefresh and a published-report event both
 * reload through it. Both buttons require a login first.
 */
package com.drabetro.client.ui.report;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.ReportReleaseEntity;
import com.drabetro.client.databinding.FragmentCourseClassBinding;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.report.homepage.ReporterHomePageActivity;
import com.drabetro.client.ui.report.release.ReportReleaseActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The citizen-report tab: the reviewed reports, newest first, with buttons to file a report and to
 * open one's own reporter page. A report that ReportReleaseService has published reloads the list.
 */
public class ReportMenuFragment extends BaseFragment<FragmentCourseClassBinding> {

    /**
     * Created in afterInitView and null before it, which onRefresh checks for.
     */
    private BaseQuickAdapter<NewsItemEntity, BaseViewHolder> adapter;

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so onMessageEvent can run only between
        // the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void afterInitView() {
        viewBinding.rvContent.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<NewsItemEntity, BaseViewHolder>(R.layout.report_menu_item) {
            @Override
            protected void convert(BaseViewHolder holder, NewsItemEntity item) {
                holder.setText(R.id.tvTitle, item.title);
                // The alias is preferred when present; otherwise the plain source is shown, which
                // may itself be null.
                holder.setText(R.id.tvSource, item.sourceAlias != null ? item.sourceAlias : item.source);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            DetailParams detailParams = new DetailParams();
            // The detail opens with the tapped item's postId and content type clue_report.
            detailParams.postId = adapter.getItem(position).postId;
            detailParams.contentType = "clue_report";
            ActivityUtils.startDetailActivity(activity, new Intent(), detailParams);
        });
        viewBinding.rvContent.setAdapter(adapter);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The order of addView sets the order on screen, so "mine" sits before "release".
        buttons.addView(button(R.string.report_mine, v -> startLoggedIn(new Intent(activity, ReporterHomePageActivity.class))));
        buttons.addView(button(R.string.report_release, v -> startLoggedIn(new Intent(activity, ReportReleaseActivity.class))));
        // at the list's head, on the part of the page that shows whether the header is expanded or not
        buttons.setGravity(Gravity.END);
        // Padding in raw pixels: none at the start, and 32 at the top, end and bottom.
        buttons.setPadding(0, 32, 32, 32);
        // Index -1 appends the header, so the buttons scroll with the list above the reports.
        adapter.addHeaderView(buttons, -1, LinearLayout.VERTICAL);
        // The first load runs only after the adapter exists, because load's callbacks use it.
        load();
    }

    private TextView button(int text, View.OnClickListener listener) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(Color.parseColor("#E53935"));
        tv.setPadding(36, 24, 36, 24);
        tv.setOnClickListener(listener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMarginStart(16);
        tv.setLayoutParams(lp);
        return tv;
    }

    private void startLoggedIn(Intent intent) {
        // Without a login, the one-click login starts instead and the intent is dropped; the user
        // must tap again after logging in.
        if (!AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // onRefresh can arrive before afterInitView has run; the adapter check keeps load from
        // running then.
        if (adapter != null) {
            load();
        }
    }

    private void load() {
        Params params = new Params();
        // Always page 1 with 20 items, and each load replaces the list, so only the newest 20
        // reports are ever shown.
        params.put("page", 1);
        params.put("pagesize", 20);
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_HOMEPAGE, params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                // The answer is dropped when the binding is null.
                if (viewBinding == null) {
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(s);
                    if (json.getIntValue("code") == 0 && json.getJSONObject("data") != null) {
                        // setList replaces the data; a nonzero code, a missing "data" or a parse
                        // error keeps the previous list.
                        adapter.setList(MenuNewsEntity.createMenuNewsEntityFromJson(json.getJSONObject("data")).posts);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The empty view shows whenever the adapter ends up with no items, e.g. when the
                // first load returns nothing usable.
                viewBinding.clNoData.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                if (viewBinding != null) {
                    viewBinding.clNoData.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReportReleaseEntity event) {
        // Only events with published set reload the list; other ReportReleaseEntity posts are
        // ignored.
        if (event != null && event.published) {
            onRefresh();
        }
    }
}
