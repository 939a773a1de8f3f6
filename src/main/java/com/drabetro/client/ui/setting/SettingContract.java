/*
 * Declares the settings screen's view callbacks and presenter requests for sending SMS codes and
 * logging out; each presenter request is answered by the view method of the same name.
 */
package com.drabetro.client.ui.setting;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;

public class SettingContract {

    public interface SettingView extends IBaseView {
        void sendSMSCode(boolean success, String msg);

        void loginOut(boolean success, String msg);
    }

    public interface ISettingPresent<V extends IBaseView> extends IBasePresenter<V> {
        void sendSMSCode(int type, String tel, String ticket);

        void loginOut();
    }
}
