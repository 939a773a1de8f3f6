/*
 * Runs LogoutAuthenticationAty under Robolectric against a ContentServer that each test starts.
 * Before each test, every domain of the app is pointed at that server and a signed-in user is
 * saved. The test instance subscribes to the default EventBus, so CancelAccountEntity posts land
 * in events. Each test goes through the screen as a user would. askForCode clicks "get code" and
 * returns the picture-code dialog, enter types a code into it and confirms, and confirm clicks the
 * agree button and then the sure button of the dialog that follows. Waits use waitFor, given
 * conditions on the server, the latest toast or the activity.
 */
package com.drabetro.cloud.activities;

import static com.drabetro.cloud.activities.HorizontalMoreNewsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbedor.wsapp.R;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.cloud.entities.CancelAccountEntity;
import com.drabetro.cloud.views.CaptchaDialog;
import com.drabetro.cloud.widget.SureCancelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.ContentServer;

/**
 * Account cancellation: the SMS code is sent after the picture code, the password and the code are
 * checked by the server, and only then is the account cancelled and the event posted.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutAuthenticationAtyTest {

    /**
     * The saved user's phone number. The tips line is expected to show its first three and last
     * four digits around four stars, so 13800000001 becomes 138****0001.
     */
    private static final String TEL = "13800000001";

    private ContentServer server;
    private final List<CancelAccountEntity> events = new ArrayList<>();

    @Before
    public void signIn() {
        // Started before anything else in setup, because pointAllDomainsAt needs its url().
        server = ContentServer.start();
        SwitchServerUtils.pointAllDomainsAt(RuntimeEnvironment.getApplication(), server.url());
        UserInfo user = new UserInfo();
        user.userId = "u1001";
        user.tel = TEL;
        user.token = "Bearer test";
        AccountUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        // Registration comes after the user is saved. From here on, any CancelAccountEntity posted
        // on the default bus is appended to events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // The default bus outlives the test, so without unregistering it would keep this instance
        // and go on delivering events to it in later tests.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * The EventBus of the de.greenrobot.event package finds subscribers by the public method name
     * onEvent and its parameter type, so this name and signature must stay as they are.
     */
    public void onEvent(CancelAccountEntity event) {
        events.add(event);
    }

    @Test
    public void theCodeIsCheckedBeforeTheAccountIsCancelled() {
        LogoutAuthenticationAty activity = Robolectric.buildActivity(LogoutAuthenticationAty.class).setup().get();
        EditText password = activity.findViewById(R.id.et_password);
        EditText code = activity.findViewById(R.id.et_verification_code);
        final TextView tips = activity.findViewById(R.id.txt_verification_code_tips);

        // The picture code is read from the server's own record, which askForCode has already
        // waited for, so the dialog gets exactly the code the server drew.
        enter(askForCode(activity), server.pictureCode(TEL));
        waitFor(() -> tips.getVisibility() == View.VISIBLE);
        assertTrue(tips.getText().toString().contains("138****0001"));
        // Read after the tips appear. ContentServer.start clears these codes, so a code left by an
        // earlier test can't be read here.
        String sent = ContentServer.sentCode(TEL);

        // A wrong password: the server refuses the check and nothing is cancelled.
        password.setText("000000");
        code.setText(sent);
        // The first confirm pairs the right code with a wrong password. The second one below
        // reuses the same code, so the test expects a refused password to leave the code usable.
        confirm(activity);
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(events.isEmpty());

        password.setText("123456");
        confirm(activity);
        // The activity finishing is the sign that the cancellation went through. By then exactly
        // one event with isCancel set must have been posted.
        waitFor(activity::isFinishing);
        assertEquals(1, events.size());
        assertTrue(events.get(0).isCancel);
    }

    /** A wrong picture code is refused by the server, and no SMS code is sent. */
    @Test
    public void aWrongPictureCodeSendsNoSmsCode() {
        LogoutAuthenticationAty activity = Robolectric.buildActivity(LogoutAuthenticationAty.class).setup().get();
        // A code that doesn't match the one the server drew for TEL; the codes it draws are four
        // digits.
        enter(askForCode(activity), "AAAA");
        waitFor(() -> "The picture code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // No SMS code is recorded for TEL. This also relies on each server start clearing the
        // codes of the one before.
        assertNull(ContentServer.sentCode(TEL));
    }

    /** "Get code" opens the picture code, once the server has drawn it. */
    private CaptchaDialog askForCode(LogoutAuthenticationAty activity) {
        activity.findViewById(R.id.txt_get_verification_code).performClick();
        // The latest dialog is taken only after the server holds a picture code for TEL. Any other
        // kind of latest dialog would fail the cast.
        waitFor(() -> server.pictureCode(TEL) != null);
        return (CaptchaDialog) ShadowDialog.getLatestDialog();
    }

    private static void enter(CaptchaDialog captcha, String code) {
        ((EditText) captcha.findViewById(R.id.cloud_captcha_input)).setText(code);
        captcha.findViewById(R.id.cloud_captcha_sure).performClick();
    }

    /** The confirm button, then "sure" in the question that follows. */
    private static void confirm(LogoutAuthenticationAty activity) {
        // Drains the tasks already queued on the main looper, so the clicks below don't run ahead
        // of work still pending from earlier steps.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.txt_agree).performClick();
        ((SureCancelDialog) ShadowDialog.getLatestDialog()).getSureButton().performClick();
    }
}
