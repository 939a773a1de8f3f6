/*
 * Checks two settings screens: logout through SettingActivity's confirm dialog, and the autoplay
 * choice of NetPlaySettingActivity stored in shared preferences. Logout needs a logged-in user and
 * the login settings already cached, which loadLoginSettings fetches through a fresh MainRequest.
 * After the confirm, the test waits for the screen to finish and for the user id to become
 * AccountUtils.ANONYMOUS, then checks that the token changed.
 */
package com.drabetro.client.ui.setting;

import static com.drabetro.client.ui.UiTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.data.MainRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.common.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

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

    /**
     * Log out, confirmed in the dialog: the user goes, an anonymous session takes its place.
     */
    @Test
    public void logoutLeavesAnAnonymousSession() throws Exception {
        // The user is kept so that its token can be compared after logout.
        UserInfo user = UiTestServer.login(context);
        loadLoginSettings();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.findViewById(R.id.tvLoginOut).performClick();
        // tvRight is the dialog's confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        await("logout", activity::isFinishing);
        // The anonymous session is set up after the screen closes, so the test waits for it
        // separately.
        await("anonymous session", () -> AccountUtils.ANONYMOUS.equals(AccountUtils.getUserId(context)));

        // The anonymous session must carry a token different from the logged-in one.
        assertNotEquals(user.token, AccountUtils.getToken(context));
    }

    /**
     * What MainActivity does before any screen of the app opens: the login settings are fetched and
     * kept in the file cache AppData.getLoginSettings reads.
     */
    private void loadLoginSettings() throws Exception {
        // The singleton keeps the context (and the files dir) of the test that made it
        java.lang.reflect.Field instance = MainRequest.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // Clears the static field so that getInstance below builds a new request object with this
        // test's context.
        instance.set(null, null);
        boolean[] loaded = new boolean[1];
        // The callback only marks that a reply came; the settings themselves are not checked here.
        MainRequest.getInstance(context).getLoginSetting(result -> loaded[0] = true);
        await("login settings", () -> loaded[0]);
    }

    @Test
    public void autoplayChoiceIsKept() {
        NetPlaySettingActivity activity = Robolectric.buildActivity(NetPlaySettingActivity.class).setup().get();
        TextView onlyWifi = null;
        // Finds the row by its text and not by position, so the row order does not matter;
        // onlyWifi stays null if no row matches.
        for (int i = 0; i < activity.llRows.getChildCount(); i++) {
            TextView row = (TextView) activity.llRows.getChildAt(i);
            if (row.getText().toString().equals(context.getString(R.string.login_play_only_wifi))) {
                onlyWifi = row;
                break;
            }
        }
        onlyWifi.performClick();

        // The empty default applies when nothing was stored; the tap must have stored "ONLY_WIFI".
        assertEquals("ONLY_WIFI", SharedPreferencesHelper.getInstance(context).getKeyStringValue("list_autoplay_setting", ""));
    }
}
