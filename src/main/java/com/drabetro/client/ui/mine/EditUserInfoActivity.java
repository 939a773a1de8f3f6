/*
 * Shows one text field filled from the stored user, checks the trimmed text on save and hands it
 * to UserInfoPresent. The screen closes once the presenter reports success. The presenter observes
 * this activity's lifecycle and drops the view on destroy. showLoading and hideLoading drive a
 * progress dialog around the request.
 */
package com.drabetro.client.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.client.R;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;

/**
 * Edits the nickname (extra "isNickname" true) or the signature, and saves it on the server; the
 * profile screen reloads the user when it comes back.
 */
public class EditUserInfoActivity extends AppCompatActivity implements UserInfoContract.IUserInfoView {

    /**
     * Limits are counted in Java chars after trimming: a 16-char nickname passes and a 17-char one
     * is refused.
     */
    private static final int NICKNAME_MAX = 16;
    private static final int SIGN_MAX = 30;

    private UserInfoPresent present;
    private Dialog dialog;
    private EditText etContent;
    private boolean isNickname;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        isNickname = getIntent().getBooleanExtra("isNickname", false);
        present = new UserInfoPresent(this);
        // Added as an observer so that the presenter's ON_DESTROY handler runs with this activity
        // and later answers find no view.
        getLifecycle().addObserver(present);
        present.attachView(this);
        dialog = DialogUtils.getInstance(this).createProgressDialog("");

        ((TextView) findViewById(R.id.tvEditTitle)).setText(isNickname ? R.string.login_edit_nickname : R.string.login_edit_sign);
        findViewById(R.id.tvEditBack).setOnClickListener(v -> finish());
        etContent = findViewById(R.id.etEditContent);
        UserInfo userInfo = AccountUtils.getUserInfo(this);
        if (userInfo != null) {
            String old = isNickname ? userInfo.alias : userInfo.sign;
            etContent.setText(old == null ? "" : old);
            // Puts the cursor after the old text.
            etContent.setSelection(etContent.getText().length());
        }
        findViewById(R.id.tvEditSave).setOnClickListener(v -> save());
    }

    private void save() {
        String text = etContent.getText().toString().trim();
        // Only the nickname must be non-empty; an empty signature is sent as an empty string.
        if (isNickname && TextUtils.isEmpty(text)) {
            CustomToastUtils.show(this, R.string.login_nickname_empty);
            return;
        }
        if (text.length() > (isNickname ? NICKNAME_MAX : SIGN_MAX)) {
            CustomToastUtils.show(this, getString(R.string.login_text_too_long, isNickname ? NICKNAME_MAX : SIGN_MAX));
            return;
        }
        if (isNickname) {
            // The other fields are passed as null, so they stay out of the request body and only
            // the edited field is sent.
            present.editUserinfo(text, null, null);
        } else {
            present.editUserinfo(null, null, text);
        }
    }

    @Override
    public void onGetUserInfoResult(UserInfo userInfo) {
    }

    @Override
    public void onResult(boolean isSuccess, boolean needUpdate) {
        if (isSuccess) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is not shown while the activity is finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return true;
    }
}
