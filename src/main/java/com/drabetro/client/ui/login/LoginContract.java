/*
 * Pairs the login screens' view callbacks with the presenter requests that produce them. Each
 * request in ILoginPresent answers through the matching ILoginView method with a success flag and
 * a message; bindMobileResult also passes the server code.
 */
package com.drabetro.client.ui.login;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;

public interface LoginContract {

    interface ILoginView extends IBaseView {
        void sendSMSCode(boolean result, String message);

        void phoneLogin(boolean result, String message);

        void passwordLogin(boolean result, String message);

        void findPasswordResult(boolean result, String message);

        void bindMobileResult(boolean result, int code, String message);

        void cancelAccountResult(boolean result, String message);
    }

    interface ILoginPresent<V extends IBaseView> extends IBasePresenter<V> {
        /**
         * ticket is empty on a first attempt and carries the captcha ticket on a retry.
         */
        void sendSMSCode(int operator, String phoneNum, String ticket);

        void phoneLogin(String phoneNum, String smsCode);

        void passwordLogin(String phoneNum, String password);

        void findPassword(String phoneNum, String smsCode, String newPassword);

        void bindMobile(String phoneNum, String smsCode, int operator, String openId, String third);

        void cancelAccount(String password, String smsCode);
    }
}
