/*
 * Runs one-click phone-number login through the JVerification SDK, with phone-number login as the
 * fallback. The public entry points first read the login settings; when isLogin is off they open
 * PhoneLoginActivity at once. Otherwise oneClickLogin builds the SDK auth page (scaled logo,
 * privacy links, a switch-to-phone-login view and a third-party login row) and checks whether
 * one-click login can run. It then calls loginAuth, and a success token flows through
 * LoginInterface into oneKeyLogin, which exchanges it with the backend, stores the user and posts
 * a LoginEvent. The static isAgreementChecked flag carries the auth page's checkbox events to the
 * third-party buttons, so the listener is installed and the flag reset before each page opens.
 */
package com.drabetro.client.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.SettingEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.ChangeLoginViewBinding;
import com.drabetro.client.databinding.OneClickLoginThirdLoginBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.ui.login.LoginPresent;
import com.drabetro.client.ui.login.PhoneLoginActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ImageUtils;
import com.drabetro.client.utils.ThirdLoginManager;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光一键登录
 **/
public class OneClickLoginHelper {

    private static final int CODE_TOKEN_SUCCESS = 2000;//获取token成功
    private static final int CODE_CHECKBOX_CHECKED = 6;//点击隐私协议框
    private static final int CODE_CHECKBOX_UNCHECKED = 7;//取消隐私协议框
    /**
     * Used only by the pre-check in loginWithNoDialog; the auth page itself gets the 15000 ms
     * local constant inside oneClickLogin.
     */
    private static final int TIMEOUT = 5_000;//获取token超时时间，单位毫秒
    /**
     * Shared across every auth page shown, cleared before each auth page opens and otherwise written
     * only by the auth page event listener. It starts false, so the third-party buttons stay
     * blocked until a checkbox event arrives.
     */
    private static boolean isAgreementChecked = false;
    /**
     * Compared against the loginAuth callback code: on LOGIN_SUCCESS the callback's content string
     * is passed on as the token, and LOGIN_CANCEL is the one failure code that does not open phone
     * login.
     */
    private static final int LOGIN_SUCCESS = 6000;
    private static final int LOGIN_CANCEL = 6002;
    boolean isAwaken = false;

    /**
     * Builds the agreement entry first and the privacy entry second, each with an empty third
     * argument, and hands both to the auth page's privacy line.
     */
    public static List<PrivacyBean> createPrivacyList(Context context) {
        List<PrivacyBean> list = new ArrayList<>();
        list.add(new PrivacyBean(context.getString(R.string.agreement_label), APPConfig.getAgreementUrl(context), ""));
        list.add(new PrivacyBean(context.getString(R.string.privacy_label), APPConfig.getPrivacyUrl(context), ""));
        return list;
    }

    /**
     * Opens the auth page directly without a token pre-check; a successful auth page result is
     * then sent to the backend through oneKeyLogin.
     */
    public static void login(Context context) {
        if (!AppData.getInstance().getLoginSettings(context).isLogin) {
            Intent intent = new Intent(context, PhoneLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return;
        }
        OneClickLoginHelper.getToken(context, o -> {
            //获取token成功
            oneKeyLogin(context, o);
        });
    }

    /**
     * 先获取token，成功后再调起一键登录页面，失败则跳转手机号登录
     */
    public static void loginWithNoDialog(Context context) {
        if (!AppData.getInstance().getLoginSettings(context).isLogin) {
            Intent intent = new Intent(context, PhoneLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return;
        }

        // The pre-check token is used only to choose a path; the token that reaches oneKeyLogin
        // comes later from loginAuth inside oneClickLogin.
        JVerificationInterface.getToken(context, TIMEOUT, (code, content, operator, object) -> {
            if (CODE_TOKEN_SUCCESS == code) {
                //获取token成功
                oneClickLogin(context, new LoginInterface() {
                    @Override
                    public void login(String token) {
                        oneKeyLogin(context, token);
                    }
                });
            } else {//获取失败，跳转手机号登录
                Intent intent = new Intent(context, PhoneLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Exchanges the one-click token for a user session; every failure, whether a non-zero code,
     * unparseable JSON or a missing data object, ends in the same login_fail toast.
     */
    private static void oneKeyLogin(Context context, String token) {
        LoginRequest.getInstance(context).oneKeyLogin(token, json -> {
            try {
                JSONObject data1 = JSON.parseObject(json);
                // Only code 0 counts as success; any other value, including a missing "code" key
                // that getIntValue reads as 0, decides the branch here.
                if (data1.getIntValue("code") == 0) {
                    UserInfo userInfo = UserInfo.userFromJSON(data1.getJSONObject("data"));
                    // The session token goes to the blob client and the user is saved before the
                    // profile refresh and the LoginEvent, so listeners see the stored account.
                    CloudBlobRequest.getInstance().setToken(userInfo.token);
                    AccountUtils.saveUserInfo(context, userInfo);
                    refreshUserInfo(context);
                    EventBus.getDefault().post(new LoginEvent(true));
                } else {
                    CustomToastUtils.show(context, context.getString(R.string.login_fail));
                }
            } catch (Exception e) {
                CustomToastUtils.show(context, context.getString(R.string.login_fail));
            }
        });
    }

    private static void refreshUserInfo(Context context) {
        LoginPresent present = new LoginPresent(context);
        present.refreshUserInfo();
    }


    /**
     * Fetches no token itself; it opens the auth page, and the token arrives through
     * loginInterface only when the user completes one-click login.
     */
    public static void getToken(Context context, LoginInterface loginInterface) {
        oneClickLogin(context, loginInterface);
    }

    //调起一键登录
    private static void oneClickLogin(Context context, LoginInterface loginInterface) {
        // Scales the logo so its longer side ends up as width and stays at most 200; if the size
        // lookup returns null, width and height stay 0.
        ArrayList<Integer> mipmapWidthAndHeight = ImageUtils.INSTANCE.getMipmapWidthAndHeight(context, R.mipmap.icon_logo_white);
        int width = 0;
        int height = 0;
        if (mipmapWidthAndHeight != null) {
            width = mipmapWidthAndHeight.get(0);
            height = mipmapWidthAndHeight.get(1);
            // Swapping makes width the larger value, so a portrait logo is handed over with its
            // sides exchanged.
            if (height > width) {//对比交换
                int temp = height;
                height = width;
                width = temp;
            }
            // Divides by the smallest whole factor that brings width to 200 or less: 450x300 gives
            // i = 2, remainder 50 bumps it to 3, so 150x100.
            if (width > 200) {//防止太宽
                int i = width / 200;
                i = width % 200 > 0 ? i + 1 : i;
                width = width / i;
                height = height / i;
            }
        }

        //图片路径为资源id的字符串形式
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                .setNavTransparent(true)
                .setStatusBarColorWithNav(true)
                .setVirtualButtonTransparent(true)
                .setAuthBGImgPath("2131624402")
                .setLogoImgPath("2131624205")
                .setLogoWidth(width)
                .setLogoHeight(height)
                .setLogBtnHeight(44)
                .setNumberSize(26)
                .setLogoOffsetY(83)
                .setNavReturnBtnOffsetX(24)
                .setNavReturnBtnOffsetY(24)
                .setNumberFieldOffsetBottomY(350)
                .setSloganOffsetY(-1)
                .setSloganBottomOffsetY(320)
                .setLogBtnOffsetY(-1)
                .setLogBtnBottomOffsetY(250)
                .setSloganTextSize(12)
                .setLogBtnTextSize(16)
                .setNavText("")
                .setNumberTextBold(true)
                .setNavReturnImgPath("2131624401")
                .setNumberColor(context.getResources().getColor(R.color.white))
                .setSloganTextColor(context.getResources().getColor(R.color.white))
                .setLogBtnTextColor(context.getResources().getColor(R.color.white))
                .setLogBtnImgPath("2131231115")
                .setCheckedImgPath("2131624142")
                .setUncheckedImgPath("2131624254")
                .setPrivacyText(context.getString(R.string.read_and_agree), "")
                .setPrivacyTextSize(12)
                .setPrivacyCheckboxSize(22)
                .enableHintToast(true, CustomToastUtils.createToast(context, 0, context.getString(R.string.please_check_the_agreement)))
                .setPrivacyCheckboxInCenter(false)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyOffsetX(38)
                .setPrivacyUnderlineText(true)
                .setNeedStartAnim(true)
                .setNeedCloseAnim(true)
                .addCustomView(createChangeLoginView(context), true, (jVerifyViewContext, view1) -> {
                    // Tapping the switch-to-phone-login view opens PhoneLoginActivity; the auth
                    // page is not dismissed here.
                    Intent intent = new Intent(context, PhoneLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                })
                .addCustomView(createThirdLoginView(context), true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                    }
                })
                .setPrivacyNameAndUrlBeanList(createPrivacyList(context))
                .setAppPrivacyColor(ContextCompat.getColor(context, R.color.item_divier), ContextCompat.getColor(context, R.color.item_divier))
                .setPrivacyNavTitleTextColor(ContextCompat.getColor(context, R.color.white))
                .setPrivacyStatusBarColorWithNav(true)
                .setPrivacyStatusBarDarkMode(true)
                .setPrivacyNavColor(Color.WHITE)
                .setPrivacyNavReturnBtnPath("2131624400").build());
        // Cached flag read from app preferences, defaulting to false when it was never stored.
        boolean canOneClickLogin = SharedPreferencesHelper.getInstance(context.getApplicationContext()).getKeyBooleanValue("canOneClickLogin", false);
        // Proceeds when the cached flag is true, or when not on Wi-Fi and checkVerifyEnable
        // succeeds. With the flag false on Wi-Fi the ternary yields false, so the toast and phone
        // login follow without asking the SDK.
        if (!(canOneClickLogin || (NetworkUtil.isWifi(context) ? canOneClickLogin : JVerificationInterface.checkVerifyEnable(context)))) {
            CustomToastUtils.showCenterScreen(context, "当前网络环境不支持一键登录");
            Intent intent = new Intent(context, PhoneLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } else {
            // Shadows the class TIMEOUT of 5000, giving the auth page 15 seconds.
            final int TIMEOUT = 15000;
            LoginSettings settings = new LoginSettings();
            // Reset on each opening so a tick left from an earlier auth page cannot unlock the
            // third-party buttons.
            isAgreementChecked = false;
            settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
            settings.setTimeout(TIMEOUT);//设置超时时间，单位毫秒
            settings.setAuthPageEventListener(new AuthPageEventListener() {
                @Override
                public void onEvent(int cmd, String msg) {
                    // Codes 6 and 7 track the checkbox state; any other event code leaves the flag
                    // unchanged.
                    if (CODE_CHECKBOX_CHECKED == cmd) {
                        isAgreementChecked = true;
                    } else if (CODE_CHECKBOX_UNCHECKED == cmd) {
                        isAgreementChecked = false;
                    }
                }
            });
            JVerificationInterface.loginAuth(context, settings, (code, content, operator, object) -> {
                // With a null loginInterface even a success code falls to the next branch and,
                // unless it is blocked there, opens phone login.
                if (loginInterface != null && LOGIN_SUCCESS == code) {
                    loginInterface.login(content);
                } else if (LOGIN_CANCEL != code && !SharedPreferencesHelper.getInstance(context).getKeyBooleanValue("PhoneLoginActivity", false)) {
                    Intent intent = new Intent(context, PhoneLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                }
            });
        }
    }

    //创建一键登录页面下面的其他方式登录按钮
    private static View createChangeLoginView(Context context) {
        // Anchored to the bottom centre with a 200-unit bottom margin, which places it above the
        // third-party row that uses a 100-unit margin.
        ChangeLoginViewBinding binding = ChangeLoginViewBinding.inflate(LayoutInflater.from(context));
        View rootView = binding.getRoot();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.qb_px_200));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootView.setLayoutParams(layoutParams);
        return rootView;
    }

    //创建一键登录页面下面的第三方登录视图，即微信，微博，QQ和认证登录，未开启的登录方式隐藏
    private static View createThirdLoginView(Context context) {
        OneClickLoginThirdLoginBinding binding = OneClickLoginThirdLoginBinding.inflate(LayoutInflater.from(context));
        View bindingRoot = binding.getRoot();
        // Each button's visibility mirrors one flag in the login settings; hidden buttons keep
        // their click listeners but cannot be tapped.
        SettingEntity entity = AppData.getInstance().getLoginSettings(context);
        if (entity.isWechat) {
            binding.ivWeChat.setVisibility(View.VISIBLE);
        } else {
            binding.ivWeChat.setVisibility(View.GONE);
        }
        if (entity.isWeibo) {
            binding.ivWeiBo.setVisibility(View.VISIBLE);
        } else {
            binding.ivWeiBo.setVisibility(View.GONE);
        }
        if (entity.isQQ) {
            binding.ivQQ.setVisibility(View.VISIBLE);
        } else {
            binding.ivQQ.setVisibility(View.GONE);
        }
        if (entity.isNnia) {
            binding.ivAuthentication.setVisibility(View.VISIBLE);
        } else {
            binding.ivAuthentication.setVisibility(View.GONE);
        }
        // Each third-party button acts only after the agreement check passes, then starts that
        // platform's authorization and closes the auth page.
        binding.ivWeChat.setOnClickListener(v -> {
            if (isAgreementChecked(context)) {
                //微信登录
                ThirdLoginManager.getInstance(context).authorize(ShareSDK.getPlatform(Wechat.NAME));
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });
        binding.ivWeiBo.setOnClickListener(v -> {
            if (isAgreementChecked(context)) {
                //微博登录
                ThirdLoginManager.getInstance(context).authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });
        binding.ivQQ.setOnClickListener(v -> {
            if (isAgreementChecked(context)) {
                //QQ登录
                ThirdLoginManager.getInstance(context).authorize(ShareSDK.getPlatform(QQ.NAME));
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });
        binding.ivAuthentication.setOnClickListener(v -> {
            if (isAgreementChecked(context)) {
                // Unlike the other three buttons, this calls doAuthResult instead of authorize on
                // a ShareSDK platform.
                ThirdLoginManager.getInstance(context).doAuthResult();
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });
        // Same bottom-centre anchoring as the switch view, but with the smaller margin so this row
        // sits nearer the bottom edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.qb_px_100));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bindingRoot.setLayoutParams(layoutParams);
        return bindingRoot;
    }

    /**
     * Gatekeeper for the third-party buttons: returns the static flag and, when it is false, also
     * shows the same "please check the agreement" toast the auth page uses.
     */
    private static boolean isAgreementChecked(Context context) {
        if (isAgreementChecked) {
            return true;
        } else {
            CustomToastUtils.show(context, context.getString(R.string.please_check_the_agreement));
            return false;
        }
    }

    /**
     * Callback that receives the content string from a successful loginAuth, which oneKeyLogin
     * then sends to the backend as the one-click token.
     */
    public interface LoginInterface {
        void login(String token);
    }

}
