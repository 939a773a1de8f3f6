/*
 * Mounts MineFragment in a bare FragmentActivity and checks its personal header and entries.
 * Logged out, the name field shows the login prompt and a personal entry routes to LoginActivity.
 * After WsUsers.login and a pause/resume of the host, the header shows the account's name and the
 * disclose entry opens MyActivity with a type extra. A second test reads the version label.
 */
package com.calbedor.wsapp.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.WsUsers;
import com.calbedor.wsapp.activity.LoginActivity;
import com.calbedor.wsapp.activity.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MineFragmentTest {

    @Test
    public void personalListsNeedLoginThenOpenByType() {
        // Starts logged out so that the prompt and the login redirect are what the fragment shows,
        // whatever an earlier test left behind.
        AVUser.logOut();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        MineFragment fragment = new MineFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("登陆 注册", ((TextView) fragment.getView().findViewById(R.id.user_name)).getText().toString());
        fragment.getView().findViewById(R.id.ll_btn_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        WsUsers.login("13500000081", "pw81");
        // The login happens after the view was built, so the name can only appear if the fragment
        // reads the current user again when its host resumes; this cycle triggers that.
        controller.pause().resume();
        assertEquals("user0081", ((TextView) fragment.getView().findViewById(R.id.user_name)).getText().toString());
        fragment.getView().findViewById(R.id.ll_btn_disclose).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), started.getComponent().getClassName());
        // 0 is the value returned when the extra is absent, so a missing extra fails the check
        // instead of passing it.
        assertEquals(3, started.getIntExtra("type", 0));
    }

    @Test
    public void showsTheAppVersion() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("V 4.0.1", ((TextView) fragment.getView().findViewById(R.id.text_version)).getText().toString());
    }
}
