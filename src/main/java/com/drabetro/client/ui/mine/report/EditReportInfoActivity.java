/*
 * Collects one report and sends it. The report's id, type and title come from the launching
 * intent. The user picks a report type in ReportTypeDialogActivity (request code 100), types a
 * description of up to 200 characters and enters a contact phone, then submits it through
 * ReportInfoPresent. The selected type (groupName, groupId) can be set by the first entry of the
 * presenter's type list or by the picker's result, whichever arrives later. Startup requests the
 * type list and opens the picker at once, so the user sees the picker immediately.
 */
package com.drabetro.client.ui.mine.report;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.ReportType;
import com.drabetro.client.databinding.ActivityEditReportInfoBinding;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.InputFormatUtils;
import com.drabetro.common.StringUtils;

import java.util.List;

/**
 * Describe:举报信息填写页面
 */
public class EditReportInfoActivity extends BaseMvpActivity<ActivityEditReportInfoBinding, ReportInfoContract.IReportInfoPresent> implements ReportInfoContract.IReportInfoView {


    /**
     * Used both for the "n/200" counter text and as the length above which a typed character is
     * removed.
     */
    private static final int MAX_WORD_SUM = 200;//最大输入字数
    private String reportId;
    private String groupName;
    /**
     * Starts at 1 and is sent to the picker so it can highlight the current type. It is
     * overwritten by the first listed type or by the picker's result.
     */
    private int groupId = 1;//举报类型ID
    private int reportType;
    private String reportTitle;//举报标题

    private Dialog dialog;

    /**
     * Reference to the text seen in beforeTextChanged; only its length is checked in
     * afterTextChanged to detect going past MAX_WORD_SUM.
     */
    private CharSequence temp;
    private int editStart;
    private int editEnd;

    @Override
    protected void initData() {
        super.initData();
        reportId = getIntent().getStringExtra("reportId");
        reportType = getIntent().getIntExtra("reportType", 0);
        reportTitle = getIntent().getStringExtra("reportTitle");
        // Created once and reused; showLoading and hideLoading only show and cancel this instance.
        dialog = DialogUtils.getInstance(activity).createProgressDialog("");
    }

    @Override
    protected ReportInfoContract.IReportInfoPresent createPresenter() {
        return new ReportInfoPresent(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
        viewBinding.titleView.setTitle(R.string.report);
        // Reopens the picker with the current groupId so that type is marked; the choice comes
        // back in onActivityResult under code 100.
        viewBinding.llReportType.setOnClickListener(v -> startActivityForResult(new Intent(activity, ReportTypeDialogActivity.class).putExtra("groupId", groupId), 100));

        viewBinding.etAutographInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is refreshed on every edit, e.g. 12 characters gives "12/200".
                viewBinding.tvWordSum.setText(s.length() + "/" + MAX_WORD_SUM);
                editStart = viewBinding.etAutographInput.getSelectionStart();
                editEnd = viewBinding.etAutographInput.getSelectionEnd();
                if (temp.length() > MAX_WORD_SUM) {
                    // Removes the span from one before the cursor to the selection end, i.e. the
                    // character just typed. Example: typing a 201st character at the end gives
                    // editStart 201, and deleting 200..201 leaves 200 characters.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    viewBinding.etAutographInput.setText(s);
                    viewBinding.etAutographInput.setSelection(tempSelection);
                }
            }
        });
        ViewUtils.setBackground(activity, viewBinding.tvSave, 0, AppData.getThemeColor(activity), AppData.getThemeColor(activity), 4);
        viewBinding.tvSave.setOnClickListener(v -> {
            // Submitting does nothing, with no message, until some type name has been set.
            if (StringUtils.isEmpty(groupName)) {
                return;
            }
            if (StringUtils.isEmpty(viewBinding.etContactPhoneInput.getText().toString())) {
                CustomToastUtils.show(activity, getString(R.string.report_contact_empty_tip));
                return;
            }
            // The format check runs only after the empty check, so each case shows its own tip.
            if (!InputFormatUtils.isMobilPhone2(viewBinding.etContactPhoneInput.getText().toString())) {
                CustomToastUtils.show(activity, getString(R.string.report_contact_error_tip));
                return;
            }
            // The first argument (cid) is always sent as an empty string; the other arguments
            // follow the contract's order.
            mPresenter.editReportInfo("", viewBinding.etContactPhoneInput.getText().toString(), viewBinding.etAutographInput.getText().toString(), groupId, reportId, reportType, reportTitle);
        });
        if (AccountUtils.isLogin(activity)) {
            // Prefills the contact field with the logged-in user's phone; a guest must type one.
            viewBinding.etContactPhoneInput.setText(AccountUtils.getUserInfo(activity).tel);
        }
        // The list result picks a default type, and the picker opened next lets the user change
        // it.
        mPresenter.getReportTypeList();
        startActivityForResult(new Intent(activity, ReportTypeDialogActivity.class).putExtra("groupId", groupId), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any reply carrying data counts. A missing "id" gives 0.
        if (requestCode == 100 && data != null) {
            groupName = data.getStringExtra("name");
            groupId = data.getIntExtra("id", 0);
            viewBinding.tvReportType.setText(groupName);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        // Always true for this screen.
        return true;
    }

    @Override
    public void onResult(boolean result, JSONObject data) {
        if (result) {
            CustomToastUtils.showIconToastCover(activity, getResources().getString(R.string.report_submit_success));
            finish();
        } else {
            // On failure the server's "message" field is shown as the toast text.
            CustomToastUtils.show(activity, data.getString("message"));
        }
    }

    @Override
    public void onGetReportTypeListResult(List<ReportType> data) {
        // A null or empty list keeps the current type unchanged.
        if (data != null && data.size() > 0) {
            groupName = data.get(0).name;
            groupId = data.get(0).id;
            viewBinding.tvReportType.setText(groupName);
        }
    }

    @Override
    public void showLoading() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
