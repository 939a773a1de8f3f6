/*
 * Drives phone login end to end against the test content server, checking that an SMS code is sent
 * only after the agreement box is ticked and that typing the code the server recorded logs the
 * user in. Each test follows one flow from screen to screen: the intent a screen starts is
 * captured and used to build the next screen. The server's recorded code per phone number both
 * proves a code went out and is the value typed on the verify screen. A third-party sign-in with
 * no phone reaches the same verify screen through the bind screen, carrying the platform name
 * along.
 */
package com.drabetro.client.ui.login;

import static com.drabetro.client.ui.UiTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drabetro.client.R;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.ui.link.CaptchaVcodeActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ThirdLoginManager;
import com.drabetro.ctmediacloud.config.CaptchaEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

import cn.sharesdk.framework.SignedInPlatform;
import server.ContentServer;

/**
 * Phone login: the number and the agreement on the first screen, the SMS code on the second; and
 * a third-party login without a phone, which binds one through the same code screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyActivityTest {

    /**
     * The typed number and the key under which ContentServer records the code it sent.
     */
    private static final String PHONE = "13800000009";

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A fresh server for each test, stopped again in tearDown.
        server = UiTestServer.start(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type: the view
     * itself, else the first match among its children in child order, else null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The code input is a container; the code goes into the first EditText found inside it.
     */
    private void typeCode(VerifyActivity verify, String code) {
        find(verify.findViewById(R.id.slNumberInput), EditText.class).setText(code);
    }

    @Test
    public void codeIsSentOnlyWithTheAgreementAndLogsIn() {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhoneInput)).setText(PHONE);

        // The agreement box is still unticked, so this request must be refused: no screen started
        // and no code recorded for PHONE.
        login.sendSMSCode(null);
        UiTestServer.await("refusal", () -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ContentServer.sentCode(PHONE));

        // The agreement box is the first CheckBox inside the third-login and privacy view.
        find(login.findViewById(R.id.thirdLoginAndPrivacyView), CheckBox.class).setChecked(true);
        login.sendSMSCode(null);
        // One-slot array so the lambda can keep the intent it polled; getNextStartedActivity
        // removes the intent it returns, so a second call would not see it.
        Intent[] next = new Intent[1];
        await("verify screen", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(VerifyActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(PHONE, next[0].getStringExtra("phoneNum"));

        // Built from the captured intent so the verify screen gets the phoneNum extra.
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, next[0]).setup().get();
        typeCode(verify, ContentServer.sentCode(PHONE));
        // The verify screen finishing is the sign that the code was accepted.
        await("login", verify::isFinishing);
        assertTrue(AccountUtils.isLogin(context));
    }

    /** "Send again" within a minute of the last code opens the captcha; its ticket sends a new code. */
    @Test
    public void sendingAgainWithinAMinuteOpensTheCaptcha() {
        // A first code sent directly, so the server's minute for PHONE has begun before the screen
        // opens.
        LoginRequest.getInstance(context).sendSMSCode(6, PHONE, "", result -> { });
        await("code", () -> ContentServer.sentCode(PHONE) != null);
        String first = ContentServer.sentCode(PHONE);
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, new Intent(context, VerifyActivity.class).putExtra("phoneNum", PHONE)).setup().get();
        View again = verify.findViewById(R.id.tvCodeSendBtn);
        // the screen's countdown runs on the main looper's clock, the server's minute on the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After 61 seconds on the looper clock the screen's countdown is over and "send again" is
        // enabled, while the server's wall-clock minute has not passed.
        assertTrue(again.isEnabled());
        again.performClick();
        Intent[] captcha = new Intent[1];
        await("captcha", () -> (captcha[0] = shadowOf(verify).getNextStartedActivity()) != null);
        assertEquals(CaptchaVcodeActivity.class.getName(), captcha[0].getComponent().getClassName());

        // The captcha result reaches the verify screen as an EventBus event carrying its ticket.
        EventBus.getDefault().post(new CaptchaEvent("ticket-1"));
        // A new code shows up as a recorded code that differs from the first one.
        await("new code", () -> !first.equals(ContentServer.sentCode(PHONE)));
    }

    @Test
    public void aSpaceTypedAtTheEndOfAPartlyEnteredNumberOnTheBindScreenKeepsTheNumber() {
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        EditText phone = bind.findViewById(R.id.etPhoneInput);
        // "138 1" has five characters; the appended space is dropped, so the text stays the same
        // and the cursor stays at the end, position 5.
        phone.setText("138 1");
        phone.getText().append(" ");
        assertEquals("138 1", phone.getText().toString());
        assertEquals(5, phone.getSelectionStart());
    }

    @Test
    public void aThirdPartyLoginWithoutAPhoneBindsOneAndLogsIn() {
        // A completed sign-in for a platform account with no phone, which must lead to the bind
        // screen rather than a login.
        ThirdLoginManager.getInstance(context).onComplete(new SignedInPlatform("Wechat", "wx-open-1", "Wx Reader"), 8, new HashMap<>());
        Intent[] next = new Intent[1];
        // The bind screen is started from the application context, so its intent is looked up on
        // the application's shadow rather than on an activity's.
        await("bind screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(BindMobileActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("wx-open-1", next[0].getStringExtra("openId"));
        // No login yet: the account is only logged in once a phone is bound.
        assertFalse(AccountUtils.isLogin(context));

        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, next[0]).setup().get();
        ((EditText) bind.findViewById(R.id.etPhoneInput)).setText(PHONE);
        // The bind screen's button sends the code and opens the verify screen, passing the
        // platform name as the "third" extra.
        bind.findViewById(R.id.tvLoginBtn).performClick();
        await("verify screen", () -> (next[0] = shadowOf(bind).getNextStartedActivity()) != null);
        assertEquals("Wechat", next[0].getStringExtra("third"));

        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, next[0]).setup().get();
        // The same code screen as for phone login; finishing here means the phone was bound.
        typeCode(verify, ContentServer.sentCode(PHONE));
        await("bind", verify::isFinishing);

        assertTrue(AccountUtils.isLogin(context));
    }
}
