/*
 * Shows a report-type picker as a full-screen window anchored to the bottom, with a panel that
 * slides in. It loads the types through ReportInfoPresent and marks the row whose id equals the
 * groupId passed in. A tap selects exactly one row. Confirming returns that row's "id" and "name"
 * with RESULT_OK. Tapping the root area or the cancel icon closes the picker without setting a
 * result, so the caller gets no data.
 */
package com.drabetro.client.ui.mine.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.ReportType;
import com.drabetro.client.databinding.ActivityReportTypeDialogBinding;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;

import java.util.List;

/**
 * Describe: 举报类型选择页面
 */
public class ReportTypeDialogActivity extends BaseMvpActivity<ActivityReportTypeDialogBinding, ReportInfoContract.IReportInfoPresent> implements ReportInfoContract.IReportInfoView {
    private ReportTypeAdapter reportTypeAdapter;
    private ReportType currentEntity;
    /**
     * Defaults to 1 when the launching intent carries no "groupId".
     */
    int groupId=1;
    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getIntExtra("groupId", 1);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    protected ReportInfoContract.IReportInfoPresent createPresenter() {
        return new ReportInfoPresent(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = DeviceUtils.getScreenWidth(activity);
        int screenHeight = DeviceUtils.getScreenHeight(activity);
        lp.width = screenWidth;
        lp.height = screenHeight;
        dialogWindow.setWindowAnimations(R.style.dialog_style);
        // The size, gravity and animation changes on lp take effect only through setAttributes.
        dialogWindow.setAttributes(lp);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        ViewUtils.setBackground(activity, viewBinding.llReport, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, padding, padding, 0, 0, 0);
        // Slides the panel in from the bottom; close() plays the matching leave animation.
        AnimationUtil.entryFromBottom(activity, viewBinding.llReport, null);
        viewBinding.llShareRoot.setOnClickListener(v -> close());
        viewBinding.recyclerView.setOnClickListener(v -> {

        });
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        reportTypeAdapter = new ReportTypeAdapter(R.layout.report_type_item);
        // Keeps a single selection: every flag is rewritten, e.g. tapping position 2 of four rows
        // gives false, false, true, false.
        reportTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentEntity = reportTypeAdapter.getItem(position);
            for (int i = 0; i < reportTypeAdapter.getData().size(); i++) {
                reportTypeAdapter.getData().get(i).isSelected = position == i;
            }
            reportTypeAdapter.notifyDataSetChanged();
        });
        viewBinding.ivCancel.setOnClickListener(v -> close());
        viewBinding.recyclerView.setAdapter(reportTypeAdapter);
        // showLoading and hideLoading are empty here, so this fetch shows no progress dialog.
        mPresenter.getReportTypeList();
        ViewUtils.setBackground(activity, viewBinding.tvConfirm, 0, AppData.getThemeColor(activity), AppData.getThemeColor(activity), 4);
        viewBinding.tvConfirm.setOnClickListener(v -> {
            // Confirm is ignored until a list has loaded or a row has been tapped, since only
            // those set currentEntity.
            if (currentEntity == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("id", currentEntity.id);
            intent.putExtra("name", currentEntity.name);
            // EditReportInfoActivity reads these same "id" and "name" keys.
            setResult(Activity.RESULT_OK, intent);
            close();
        });
    }

    @Override
    public boolean isNetworkConnected() {
        // Always false for this screen.
        return false;
    }

    /**
     * Waits 100 ms through a Handler before starting the leave animation.
     */
    private void close() {
        new Handler().postDelayed(() -> {
            AnimationUtil.leaveFromBottom(activity, viewBinding.llReport, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            finish();
        }, 100);
    }

    @Override
    public void onResult(boolean result, JSONObject data) {

    }

    @Override
    public void onGetReportTypeListResult(List<ReportType> data) {
        // A null or empty list leaves currentEntity null, which keeps confirm inactive.
        if (data != null && data.size() > 0) {
            reportTypeAdapter.setList(data);
            // currentEntity defaults to the first entry, unless groupId marks a different row.
            // Confirming without a tap returns the marked type, or the first type if none match.
            currentEntity = data.get(0);
            for (int i = 0; i < reportTypeAdapter.getData().size(); i++) {
                // Rows are matched by id, so the row shown as selected follows the server's ids,
                // not list positions.
                if (groupId == reportTypeAdapter.getData().get(i).id) {
                    reportTypeAdapter.getData().get(i).isSelected = true;
                    currentEntity = reportTypeAdapter.getData().get(i);
                } else {
                    reportTypeAdapter.getData().get(i).isSelected = false;
                }
            }
            reportTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
