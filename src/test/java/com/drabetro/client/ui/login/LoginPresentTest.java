/*
 * Tests LoginPresent against the UI test server through a recording view that stores each
 * callback's result and message in nullable fields. Each test calls a presenter method and polls
 * the matching field until it is non-null. It then checks both the view's record and what
 * AccountUtils has kept. sendCode requests an SMS code and reads back the code the server issued,
 * so the login, bind, password-reset and account-cancel flows run with real codes.
 */
package com.drabetro.client.ui.login;

import static com.drabetro.client.ui.UiTestServer.PASSWORD;
import static com.drabetro.client.ui.UiTestServer.TEL;
import static com.drabetro.client.ui.UiTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.ui.link.CaptchaVcodeActivity;
import com.drabetro.client.utils.AccountUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/**
 * The login rules: codes and passwords are checked by the server, the user and token are kept on
 * success, refusals carry the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresentTest {

    static class View implements LoginContract.ILoginView {
        /**
         * These are boxed Booleans so that null means no callback yet. Tests reset a field to null
         * before reusing it.
         */
        Boolean sms, phone, password, find, bind, cancel;
        String message;

        @Override public void sendSMSCode(boolean result, String message) { sms = result; }
        @Override public void phoneLogin(boolean result, String message) { phone = result; this.message = message; }
        @Override public void passwordLogin(boolean result, String message) { password = result; this.message = message; }
        @Override public void findPasswordResult(boolean result, String message) { find = result; }
        @Override public void bindMobileResult(boolean result, int code, String message) { bind = result; }
        @Override public void cancelAccountResult(boolean result, String message) { cancel = result; this.message = message; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        /**
         * Reports the network as connected in every test.
         */
        @Override public boolean isNetworkConnected() { return true; }
    }

    private ContentServer server;
    private Context context;
    private LoginPresent<View> presenter;
    private View view;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = UiTestServer.start(context);
        presenter = new LoginPresent<>(context);
        view = new View();
        // The view is attached before any request, so every result has somewhere to land.
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String sendCode(String tel) {
        view.sms = null;
        // The same type value 6 is used throughout, with an empty captcha ticket.
        presenter.sendSMSCode(6, tel, "");
        await("sms", () -> view.sms != null);
        assertTrue(view.sms);
        // The code is read from the server's record of what it sent to that number, so tests never
        // have to guess it.
        return ContentServer.sentCode(tel);
    }

    @Test
    public void smsCodeLoginKeepsUserAndToken() {
        String code = sendCode("13800000009");
        presenter.phoneLogin("13800000009", code);
        await("phone login", () -> view.phone != null);

        assertTrue(view.phone);
        assertTrue(AccountUtils.isLogin(context));
        // The kept token carries the Bearer prefix, ready for an Authorization header.
        assertTrue(AccountUtils.getToken(context).startsWith("Bearer "));
        // the kept token opens the user's own account
        String[] answer = new String[1];
        LoginRequest.getInstance(context).getUserInfo(result -> answer[0] = result);
        await("account", () -> answer[0] != null);
        assertEquals(0, JSON.parseObject(answer[0]).getIntValue("code"));
    }

    /** A second code for one number within a minute asks for the captcha first; its ticket lets the code go out. */
    @Test
    public void aRepeatedCodeRequestOpensTheCaptcha() {
        // The first request goes through normally. The second, sent right after it, is the repeat
        // that triggers the captcha.
        sendCode("13800000009");
        view.sms = null;
        presenter.sendSMSCode(6, "13800000009", "");
        Intent[] captcha = new Intent[1];
        // The captcha screen's intent is recorded on the application's shadow. Assigning it inside
        // the lambda keeps the intent that ended the wait.
        await("captcha", () -> (captcha[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(CaptchaVcodeActivity.class.getName(), captcha[0].getComponent().getClassName());
        // While the captcha is pending, the view gets no SMS result.
        assertNull(view.sms);

        // Sending again with a non-empty ticket lets the code go out.
        presenter.sendSMSCode(6, "13800000009", "ticket-1");
        await("sms", () -> view.sms != null);
        assertTrue(view.sms);
    }

    @Test
    public void wrongCodeIsRefusedWithTheServerMessage() {
        String code = sendCode("13800000009");
        // Picks a code that must differ from the real one: 111111 if the real code is 000000, and
        // 000000 otherwise.
        presenter.phoneLogin("13800000009", code.equals("000000") ? "111111" : "000000");
        await("phone login", () -> view.phone != null);

        assertFalse(view.phone);
        assertFalse(view.message.isEmpty());
        assertFalse(AccountUtils.isLogin(context));
    }

    /** A refused code on the bind screen logs nobody in: the guest stays, with its token. */
    @Test
    public void aRefusedBindCodeKeepsTheGuest() {
        String[] guest = new String[1];
        LoginRequest.getInstance(context).anonymousLogin(token -> guest[0] = token);
        await("guest", () -> guest[0] != null);
        String code = sendCode("13800000009");
        // Uses the same trick to send a wrong code, this time binding a Wechat open id with
        // OPERATOR_BIND.
        presenter.bindMobile("13800000009", "Wechat", VerifyActivity.OPERATOR_BIND, code.equals("000000") ? "111111" : "000000", "wx-open-1");
        await("bind", () -> view.bind != null);

        assertFalse(view.bind);
        assertFalse(AccountUtils.isLogin(context));
        // After the refusal, the stored token is still the guest token from anonymousLogin.
        assertEquals(guest[0], AccountUtils.getToken(context));
    }

    @Test
    public void passwordIsCheckedByTheServer() {
        presenter.passwordLogin(TEL, "wrong-password");
        await("wrong password", () -> view.password != null);
        assertFalse(view.password);
        // The refusal message is passed through from the server word for word.
        assertEquals("Wrong account or password", view.message);

        view.password = null;
        presenter.passwordLogin(TEL, PASSWORD);
        await("password", () -> view.password != null);
        assertTrue(view.password);
        // A successful password login stores the test account's user id.
        assertEquals("u1001", AccountUtils.getUserId(context));
    }

    @Test
    public void changedPasswordLogsIn() {
        String code = sendCode(TEL);
        // The password is reset by SMS code, without the old password.
        presenter.findPassword(TEL, code, "newpass88");
        await("find password", () -> view.find != null);
        assertTrue(view.find);

        presenter.passwordLogin(TEL, "newpass88");
        await("password", () -> view.password != null);
        assertTrue(view.password);
    }

    @Test
    public void cancelledAccountCannotLogInAgain() {
        UiTestServer.login(context);
        String code = sendCode(TEL);
        presenter.cancelAccount(PASSWORD, code);
        await("cancel", () -> view.cancel != null);
        // The server's message is the assertion's failure text, so a refused cancel shows the
        // reason.
        assertTrue(view.message, view.cancel);

        presenter.passwordLogin(TEL, PASSWORD);
        await("password", () -> view.password != null);
        // The same password that worked before is refused once the account is cancelled.
        assertFalse(view.password);
    }
}
