/*
 * Hands the current account's user info JSON back to the caller under the "userInfo" extra with
 * RESULT_OK, finishing as soon as the view is set up.
 */
package com.drabetro.client.ui.unimp;

import android.content.Intent;

import com.drabetro.client.databinding.ActivityUniUserInfoBinding;
import com.drabetro.client.ui.login.LoginModuleActivity;
import com.drabetro.client.utils.AccountUtils;

public class UniGetUserInfoActivity extends LoginModuleActivity<ActivityUniUserInfoBinding> {
    @Override
    protected void afterInitView() {
        setResult(RESULT_OK, new Intent().putExtra("userInfo", AccountUtils.getUserInfoJson(activity)));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back press returns the same result, so leaving this way still delivers the user
        // info.
        setResult(RESULT_OK, new Intent().putExtra("userInfo", AccountUtils.getUserInfoJson(activity)));
        finish();
    }
}
