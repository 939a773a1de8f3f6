/*
 * Checks MineActivity and two screens reached from it under Robolectric, with each test starting a
 * ContentServer through UiTestServer and stopping it afterwards. UiTestServer.login signs a user
 * in, and activities built after that call show the user. Outcomes are read from view visibility,
 * from started intents, from the latest dialog, and from the account as the server returns it
 * through LoginRequest.
 */
package com.drabetro.client.ui.mine;

import static com.drabetro.client.ui.UiTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabetro.client.R;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.utils.PermissionDescDialogUtils;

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
public class MineActivityTest {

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

    /** "About us" opens the page for the version that is installed. */
    @Test
    public void aboutUsNamesTheInstalledVersion() {
        // Sets the installed versionName before the activity is built, so the about link carries
        // version=4.2.0.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "4.2.0";
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.rlAbout).performClick();
        Intent about = shadowOf(mine).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), about.getComponent().getClassName());
        // Only the end of the link is compared, which leaves the server's base URL out of the
        // check.
        assertTrue(about.getStringExtra("linkUrl").endsWith("/davmu/aboutus?version=4.2.0"));
    }

    @Test
    public void showsTheLoginEntryThenTheUser() {
        MineActivity guest = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.rlNotLogin).getVisibility());

        UiTestServer.login(context);
        // A new activity is built after login; the guest one is not reused.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rlLogin).getVisibility());
        // "Li Ming" is the name of the account that login signs in.
        assertEquals("Li Ming", ((TextView) mine.findViewById(R.id.tvUserName)).getText().toString());
        // the points row, which the binding looks up and nothing wires, is not shown
        assertEquals(View.GONE, mine.findViewById(R.id.rlIntegral).getVisibility());
    }

    @Test
    public void editedNicknameIsSavedOnTheServer() {
        UiTestServer.login(context);
        Intent intent = new Intent(context, EditUserInfoActivity.class).putExtra("isNickname", true);
        EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.etEditContent)).setText("Reader Two");
        activity.findViewById(R.id.tvEditSave).performClick();
        // Finishing the activity marks the save as done, and await polls until that happens.
        await("saved", activity::isFinishing);

        // A one-element array lets the callback lambda hand back its result.
        String[] answer = new String[1];
        // Reads the account back from the server, so the assertion checks the stored value and not
        // just the screen.
        LoginRequest.getInstance(context).getUserInfo(result -> answer[0] = result);
        await("account", () -> answer[0] != null);
        // The nickname comes back under "alias" in the "data" object.
        assertEquals("Reader Two", JSON.parseObject(answer[0]).getJSONObject("data").getString("alias"));
    }

    /** The avatar's camera/album sheet opens the album picker; cancelled, it opens nothing. */
    @Test
    public void theAvatarSheetCancelledOpensNoPicker() {
        UiTestServer.login(context);
        // Camera and image permissions are granted before any tap, so the sheet runs with both
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, PermissionDescDialogUtils.getImageWritePermission());
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        activity.findViewById(R.id.rlHeadPortrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAlbum).performClick();
        // Choosing the album starts an ACTION_PICK intent.
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.rlHeadPortrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        // The earlier getNextStartedActivity took the album intent off the queue, so null here
        // means that cancelling started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
