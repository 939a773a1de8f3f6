/*
 * Sign-up page that runs four steps in order, each inside the previous one's callback: check the
 * form, count existing users with that phone, save a new User, then log in with the same phone and
 * password. Any error shows its message and stops the chain, so a failed login can leave a saved
 * but not logged-in account. Only a full success sets result code 100 and closes the page.
 */
package com.calbedor.wsapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SaveCallback;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.User;

/**
 * 注册：手机号 + 密码建立用户并登录，成功后返回结果码 100（登录页随之关闭）
 */
public class SignUpActivity extends BaseActivity {
    private EditText edit_phone;
    private EditText edit_psw;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_signup;
    }

    @Override
    public void init() {
        edit_phone = findView(R.id.edit_phone);
        edit_psw = findView(R.id.edit_psw);
        findView(R.id.btn_signup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is trimmed like the phone, so leading or trailing spaces are not
                // part of it.
                final String phone = edit_phone.getText().toString().trim();
                final String psw = edit_psw.getText().toString().trim();
                // Only an 11-digit number starting 13, 15, 17 or 18 passes; the phone is checked
                // before the password, so a bad phone hides an empty password.
                if (!phone.matches("[1][3578]\\d{9}")) {
                    ToastUtil.getInstance().showToast("请输入正确的手机号");
                } else if (TextUtils.isEmpty(psw)) {
                    ToastUtil.getInstance().showToast("请输入密码");
                } else {
                    signUp(phone, psw);
                }
            }
        });
    }

    private void signUp(final String phone, final String psw) {
        // Queries the built-in user class by phone so a number already in use is rejected before a
        // save is tried.
        AVQuery<User> query = new AVQuery<>("_User");
        query.whereEqualTo("mobilePhoneNumber", phone);
        query.countInBackground(new CountCallback() {
            @Override
            public void done(int count, AVException e) {
                if (e != null) {
                    ToastUtil.getInstance().showToast(e.getMessage());
                    return;
                }
                // A count of 0 is the only case that goes on to create the account.
                if (count > 0) {
                    ToastUtil.getInstance().showToast("该手机号已注册");
                    return;
                }
                User user = new User();
                user.put("mobilePhoneNumber", phone);
                user.put("password", psw);
                // The phone doubles as the initial nickname, so the new user never starts without
                // one.
                user.setNickName(phone);
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e != null) {
                            ToastUtil.getInstance().showToast(e.getMessage());
                            return;
                        }
                        // Runs only after the save succeeds, because logging in needs the saved
                        // account.
                        AVUser.loginByMobilePhoneNumberInBackground(phone, psw, new LogInCallback<User>() {
                            @Override
                            public void done(User user, AVException e) {
                                if (e != null) {
                                    ToastUtil.getInstance().showToast(e.getMessage());
                                    return;
                                }
                                setResult(100);
                                finish();
                            }
                        }, User.class);
                    }
                });
            }
        });
    }
}
