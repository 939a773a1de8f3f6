/*
 * Checks that SettingActivity's push switch starts on and that one click turns it off and stores
 * false, read back through SettingUtil.getCanPush as a later start would read it.
 */
package com.calbedor.wsapp.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.calbedor.library.util.SettingUtil;
import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SettingActivityTest {

    @Test
    public void pushSwitchIsSavedForTheNextStart() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch push = activity.findViewById(R.id.btn_push);
        // Push is on by default in a fresh install.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(SettingUtil.getCanPush(activity));
    }
}
