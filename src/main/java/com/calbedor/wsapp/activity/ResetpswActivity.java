/*
 * Sends a password-reset SMS code for the phone number the user types. The number is trimmed and
 * checked locally first; only a number that passes reaches LeanCloud, whose callback shows either
 * a confirmation or the server's error message.
 */
package com.calbedor.wsapp.activity;

import android.view.View;
import android.widget.EditText;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.wsapp.R;

/**
 * 找回密码：向注册手机号发送重置密码的短信验证码
 */
public class ResetpswActivity extends BaseActivity {
    private EditText edit_phone;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_resetpsw;
    }

    @Override
    public void init() {
        edit_phone = findView(R.id.edit_phone);
        findView(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edit_phone.getText().toString().trim();
                // Needs exactly 11 digits, starting with 1 and then 3, 5, 7 or 8: a number with 4
                // as its second digit, or one with 10 digits, stops here.
                if (!phone.matches("[1][3578]\\d{9}")) {
                    ToastUtil.getInstance().showToast("请输入正确的手机号");
                    return;
                }
                AVUser.requestPasswordResetBySmsCodeInBackground(phone, new RequestMobileCodeCallback() {
                    @Override
                    public void done(AVException e) {
                        // A null exception means the request succeeded; otherwise its message is
                        // shown as it is.
                        ToastUtil.getInstance().showToast(e == null ? "验证码已发送" : e.getMessage());
                    }
                });
            }
        });
    }
}
