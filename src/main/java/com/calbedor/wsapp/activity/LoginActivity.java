/*
 * Signs a user in to the AVUser backend in one of two ways: a mobile number and password, or a QQ,
 * WeChat or Sina Weibo account authorised through ShareSDK. The social path flows from authorize,
 * which calls showUser, to actionListener.onComplete, which turns the platform token into AVUser
 * third-party auth data. There it fills any empty nickname, avatar and gender fields before
 * saving. Both paths finish the activity on success, and the shared progress dialog is shown and
 * dismissed through posts to handler. In night mode a translucent overlay window is added in init
 * and removed in onDestroy. A sign-up result with code 100 also finishes the screen.
 */
package com.calbedor.wsapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.calbedor.library.util.SettingUtil;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.User;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {
    /**
     * Created while the activity is constructed on the main thread, so each runnable posted to it
     * runs on the UI thread whatever thread the SDK callback uses.
     */
    protected Handler handler = new Handler();
    private EditText edit_login_name;
    private EditText edit_login_psw;
    private TextView btn_signup;
    private TextView btn_forget_psw;
    private Button btn_login;
    private ImageView btn_login_wechat, btn_login_weibo, btn_login_qq;
    private ProgressDialog progressDialog;
    private WindowManager windowManager;
    private View nightView;
    /**
     * Dispatches on view identity against the fields, so those fields must be assigned in init
     * before any click can arrive.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btn_forget_psw) {
                startActivity(ResetpswActivity.class);
            } else if (v == btn_login_qq) {
                authorize(ShareSDK.getPlatform(QQ.NAME));
            } else if (v == btn_login_wechat) {
                authorize(ShareSDK.getPlatform(Wechat.NAME));
            } else if (v == btn_login_weibo) {
                authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
            } else if (v == btn_login) {
                //登陆
                login();
            } else if (v == btn_signup) {
                // Request 101 pairs with onActivityResult, which finishes this screen when sign-up
                // returns result code 100.
                startActivityForResult(new Intent(LoginActivity.this, SignUpActivity.class), 101);
            }
        }
    };
    /**
     * Receives the outcome of showUser from authorize; its toasts go through handler rather than
     * touching the UI directly.
     */
    private PlatformActionListener actionListener = new PlatformActionListener() {
        @Override
        public void onComplete(final Platform plat, int action, HashMap<String, Object> res) {
            showProgress("正在登陆");
            String snstype;
            String avatar;
            // Maps the platform to the backend's provider type. "QQ" gives "qq" with the avatar
            // read from the response key figureurl_qq_2, "SinaWeibo" gives "weibo", and every
            // other name gives "weixin". Both of the latter take the avatar from the platform's
            // stored profile.
            if (plat.getName().equalsIgnoreCase("QQ")) {
                snstype = "qq";
                avatar = res.get("figureurl_qq_2").toString();
            } else if (plat.getName().equalsIgnoreCase("SinaWeibo")) {
                snstype = "weibo";
                avatar = plat.getDb().getUserIcon();
            } else {
                snstype = "weixin";
                avatar = plat.getDb().getUserIcon();
            }
            final String avatarUrl = avatar;

            // Auth data is the platform token, its expiry time as a string, the provider type and
            // the platform user id.
            AVUser.loginWithAuthData(User.class, new AVUser.AVThirdPartyUserAuth(plat.getDb().getToken(), String.valueOf(plat.getDb().getExpiresTime()), snstype, plat.getDb().getUserId()),
                    new LogInCallback<User>() {
                        @Override
                        public void done(final User myUser, final AVException e) {
                            dismissProgress();
                            if (e == null) {
                                // Only empty profile fields are filled, so values the user already
                                // has are kept; gender defaults to a fixed value. The save runs in
                                // the background and the screen finishes without waiting for it.
                                if (TextUtils.isEmpty(myUser.getNickName())) {
                                    myUser.setNickName(plat.getDb().getUserName());
                                }
                                if (TextUtils.isEmpty(myUser.getUserAvatar())) {
                                    myUser.setUserAvatar(avatarUrl);
                                }
                                if (TextUtils.isEmpty(myUser.getUserGender())) {
                                    myUser.setUserGender("男");
                                }
                                myUser.saveInBackground();
                                finish();
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.getInstance().showToast("登陆失败 " + e.getMessage());
                                    }
                                });

                            }
                        }
                    });
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (throwable instanceof WechatClientNotExistException) {
                        ToastUtil.getInstance().showToast("请安装微信客户端");
                    } else {
                        ToastUtil.getInstance().showToast("登陆失败");
                    }
                }
            });

            dismissProgress();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            dismissProgress();
        }


    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        // Created before any showProgress or dismissProgress call can run; those methods still
        // null-check it.
        progressDialog = new ProgressDialog(this);

        edit_login_name = (EditText) findView(R.id.edit_login_name);
        edit_login_psw = (EditText) findView(R.id.edit_login_psw);
        btn_signup = (TextView) findView(R.id.btn_signup);
        btn_forget_psw = (TextView) findView(R.id.btn_forget_psw);

        btn_login = (Button) findView(R.id.btn_login);

        btn_login_wechat = (ImageView) findView(R.id.btn_login_wechat);
        btn_login_weibo = (ImageView) findView(R.id.btn_login_weibo);
        btn_login_qq = (ImageView) findView(R.id.btn_login_qq);


        // Every clickable control shares onClickListener; setting the same listener again just
        // replaces it with itself.
        btn_signup.setOnClickListener(onClickListener);
        btn_forget_psw.setOnClickListener(onClickListener);

        btn_signup.setOnClickListener(onClickListener);
        btn_forget_psw.setOnClickListener(onClickListener);
        btn_forget_psw.setOnClickListener(onClickListener);
        btn_login_wechat.setOnClickListener(onClickListener);
        btn_login_weibo.setOnClickListener(onClickListener);
        btn_login_qq.setOnClickListener(onClickListener);
        btn_login.setOnClickListener(onClickListener);

        // The overlay is a full-screen translucent view marked not touchable and not focusable, so
        // taps and key input pass through to the login form; onDestroy removes it.
        if (SettingUtil.getNightMode(this)) {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            params.width = WindowManager.LayoutParams.FILL_PARENT;
            params.height = WindowManager.LayoutParams.FILL_PARENT;
            params.format = PixelFormat.TRANSLUCENT;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            View view = new View(this);
            view.setBackgroundColor(Color.parseColor("#80616161"));
            windowManager.addView(view, params);
            nightView = view;

        }
    }


    /**
     * Requires exactly 11 digits, starting with 1 and then one of 3, 5, 7 or 8, because matches
     * tests the whole string. For example, "13" followed by nine digits passes, while "12"
     * followed by nine digits, or a 10-digit number, fails.
     */
    public boolean isPhoneNumber(String phoneNumber) {
        String telRegex = "[1][3578]\\d{9}";
        if (TextUtils.isEmpty(phoneNumber)) return false;
        else return phoneNumber.matches(telRegex);
    }

    private void login() {
        //防止暴力点击
        btn_login.setClickable(false);

        String name = edit_login_name.getText().toString();
        String paw = edit_login_psw.getText().toString();

        // An empty name gives the same toast as a badly formed one.
        if (TextUtils.isEmpty(name) || !isPhoneNumber(name)) {
            ToastUtil.getInstance().showToast("手机号码不能为空或格式不正确");
            btn_login.setClickable(true);
        } else if (TextUtils.isEmpty(paw)) {
            ToastUtil.getInstance().showToast("密码不能为空");
            btn_login.setClickable(true);
        } else {
            showProgress("正在登陆");

            // On success the screen just finishes; on failure the backend's message is appended to
            // the toast.
            AVUser.loginByMobilePhoneNumberInBackground(name, paw, new LogInCallback<User>() {
                @Override
                public void done(User user, AVException e) {
                    dismissProgress();
                    btn_login.setClickable(true);
                    if (e == null) {
                        finish();
                    } else {
                        ToastUtil.getInstance().showToast("登陆失败 " + e.getMessage());
                    }
                }
            }, User.class);
        }

    }

    /**
     * A null platform does nothing.
     */
    private void authorize(Platform plat) {
        if (plat != null) {
            if (plat.isValid()) {
                // An account that is already valid is removed first, so each tap runs a fresh
                // authorisation instead of reusing stored credentials.
                plat.removeAccount();
            }
            plat.setPlatformActionListener(actionListener);
            // true不使用SSO授权，false使用SSO授权
            plat.SSOSetting(false);
            //获取用户资料
            plat.showUser(null);

        }
    }


    /**
     * Posted to handler so it can be called from any thread. A null or empty message keeps the
     * dialog's previous text, and the dialog cannot be cancelled while a request is pending.
     */
    public void showProgress(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    if (!TextUtils.isEmpty(msg))
                        progressDialog.setMessage(msg);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        });
    }


    /**
     * Posted as well, so it runs after any showProgress posted earlier.
     */
    public void dismissProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any dialog still showing is closed whenever the screen leaves the foreground.
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        // Removes the night-mode overlay added in init, then clears the reference so it cannot be
        // removed a second time.
        if (windowManager != null && nightView != null) {
            windowManager.removeView(nightView);
            nightView = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-up's result code 100 is the only result that closes this screen.
        if (requestCode == 101 && resultCode == 100) {
            finish();
        }
    }
}
