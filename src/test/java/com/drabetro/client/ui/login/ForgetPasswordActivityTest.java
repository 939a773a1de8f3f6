/*
 * Runs the forgotten-password flow in ForgetPasswordActivity against the UI test server. It then
 * logs in with the new password through LoginRequest to prove the change took. The activity opens
 * with the test phone number and asks for a code, and the test enters the code the server
 * recorded. After waiting for the view model to switch to the change-password step, it submits the
 * new password twice.
 */
package com.drabetro.client.ui.login;

import static com.drabetro.client.ui.UiTestServer.TEL;
import static com.drabetro.client.ui.UiTestServer.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.drabetro.client.R;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.common.HMacSHA256Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/**
 * Forgotten password: code, verification, the new password twice; the password login then takes
 * the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = UiTestServer.start(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newPasswordIsTheOneThatLogsIn() {
        Intent intent = new Intent(context, ForgetPasswordActivity.class).putExtra("phone_number", TEL);
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        // The same two fields serve both steps. The second holds the code first and later the
        // repeated password, while the first holds the new password in step two.
        EditText first = activity.findViewById(R.id.etPhoneInput);
        EditText second = activity.findViewById(R.id.etCodeInput);

        activity.findViewById(R.id.tvGetCode).performClick();
        await("code", () -> ContentServer.sentCode(TEL) != null);
        // ContentServer.sentCode returns the code the server issued for this number, so the test
        // types the real code.
        second.setText(ContentServer.sentCode(TEL));
        activity.findViewById(R.id.tvLoginBtn).performClick();
        // The view model's change-password flag turning true marks the move to the second step. A
        // wrong code would leave it unset.
        await("reset step", () -> Boolean.TRUE.equals(activity.getViewModel().getChangePassword().getValue()));

        first.setText("newpass88");
        second.setText("newpass88");
        activity.findViewById(R.id.tvLoginBtn).performClick();
        // Submitting a valid new password finishes the activity, and that is the only signal
        // awaited here.
        await("changed", activity::isFinishing);

        String[] answer = new String[1];
        // The password is hashed with HMAC-SHA256 before the login call, and the callback stores
        // the raw JSON reply.
        LoginRequest.getInstance(context).passwordLogin(TEL, HMacSHA256Utils.hmacSHA256("YOUR_HMAC_KEY", "newpass88"), r -> answer[0] = r);
        await("login", () -> answer[0] != null);
        // Code 0 in the server's JSON reply means the login went through.
        assertEquals(0, JSON.parseObject(answer[0]).getIntValue("code"));
    }
}
