/*
 * Shows one status row and, when the account is not authenticated, a second row that starts
 * authentication.
 */
package com.drabetro.client.ui.setting;

import com.drabetro.client.R;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ThirdLoginManager;

/**
 * Identity authentication: shows whether the account is authenticated (nnia state 1) and starts
 * the authentication through ThirdLoginManager.
 */
public class NniaBindActivity extends SettingPageActivity {

    @Override
    protected int getPageTitle() {
        return R.string.login_nnia_bind;
    }

    @Override
    protected void addRows() {
        UserInfo userInfo = AccountUtils.getUserInfo(this);
        // A missing user or nnia, or any state other than 1, counts as not authenticated.
        boolean authenticated = userInfo != null && userInfo.nnia != null && 1 == userInfo.nnia.state;
        addRow(getString(authenticated ? R.string.already_authentication : R.string.no_authentication), null);
        // Rows are built once in onCreate, so the status on this page does not change after
        // authenticating.
        if (!authenticated) {
            addRow(getString(R.string.login_nnia_start), v -> ThirdLoginManager.getInstance(this).doAuthResult());
        }
    }
}
