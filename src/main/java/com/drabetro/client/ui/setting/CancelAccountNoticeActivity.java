/*
 * Shows the cancel-account notice as a disabled row, plus a next row that opens
 * CancelAccountActivity for a result. Only RESULT_OK counts: the token is cleared, an anonymous
 * login starts and this page closes. Any other result leaves the user here.
 */
package com.drabetro.client.ui.setting;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.drabetro.client.R;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.ui.login.CancelAccountActivity;
import com.drabetro.ctmediacloud.CloudBlobRequest;

/**
 * What cancelling the account means, and the way on to CancelAccountActivity (SMS code and
 * password). When the account is gone (RESULT_OK) the app goes on anonymously, as after a logout.
 */
public class CancelAccountNoticeActivity extends SettingPageActivity {

    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected int getPageTitle() {
        return R.string.login_cancel_account_title;
    }

    @Override
    protected void addRows() {
        // addRows runs inside onCreate. This matters because an activity result launcher must be
        // registered before the activity starts.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                CloudBlobRequest.getInstance().setToken(null);
                LoginRequest.getInstance(this).anonymousLogin(null);
                finish();
            }
        });
        // Disabled so the notice reads as text rather than as a button.
        addRow(getString(R.string.login_cancel_account_notice), null).setEnabled(false);
        addRow(getString(R.string.login_cancel_account_next),
                v -> launcher.launch(new Intent(this, CancelAccountActivity.class)));
    }
}
