/*
 * Reads the check value from the intent and waits for the confirm tap. It then checks that the new
 * password is not empty and matches its repetition, and asks LoginRequest to change the password.
 * The callback's text is parsed as JSON: code 0 shows success and closes the screen, and anything
 * else shows the server's message or the raw text.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calbedor.wsapp.R;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.ui.login.LoginPresent;
import com.drabetro.cloud.base.BaseActivity;

/**
 * New password after the code check of LogoutAuthenticationAty (type 2), which passes the check
 * value it got for the code ("check"); the password is set with that value in place of the code.
 */
public class EditPasswordActivity extends BaseActivity {

    private String check;
    private EditText newPasswordInput;
    private EditText verifyPasswordInput;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_act_edit_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getStringExtra gives null when the extra is absent, and that null is then sent as is.
        check = getIntent().getStringExtra("check");
    }

    @Override
    protected void initView() {
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.txt_agree).setOnClickListener(this);
        newPasswordInput = (EditText) findView(R.id.cloud_et_new_password);
        verifyPasswordInput = (EditText) findView(R.id.cloud_et_verify_password);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.txt_agree) {
            String password = newPasswordInput.getText().toString();
            String verifyPassword = verifyPasswordInput.getText().toString();
            // Only the first field is checked for emptiness; an empty second field then fails the
            // equality check.
            if (StringUtils.isEmpty(password)) {
                showToast(getString(R.string.please_input_password));
                return;
            }
            if (!password.equals(verifyPassword)) {
                showToast(getString(R.string.cloud_password_not_same));
                return;
            }
            // The arguments are the password, the check value, then the repeated password, which
            // equals the first by this point.
            LoginRequest.getInstance(this).changePassword(password, check, verifyPassword, new LoginPresent.LoginCallback() {
                @Override
                public void onResult(String result) {
                    // The callback gets the body, or the failure message when there is none.
                    JSONObject json = null;
                    try {
                        // Text that is not JSON makes parseObject throw; json stays null and the
                        // raw text is shown.
                        json = JSON.parseObject(result);
                    } catch (Exception ignored) {
                    }
                    // fastjson's getIntValue returns 0 for a missing key, so a JSON object without
                    // a code also counts as success.
                    if (json != null && json.getIntValue("code") == 0) {
                        showToast(getString(R.string.cloud_edit_password_success));
                        finish();
                    } else {
                        showToast(json != null ? json.getString("message") : result);
                    }
                }
            });
        }
    }
}
