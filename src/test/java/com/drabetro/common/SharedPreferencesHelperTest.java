/*
 * Checks that SharedPreferencesHelper stores booleans, ints, floats, strings and string lists and
 * reads each back by type. The read-back goes through an instance obtained with a different
 * context. It also checks that a list never saved, or since removed, reads as an empty list.
 */
package com.drabetro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesHelperTest {

    @Test
    public void valuesAreReadBackByTypeAndListsInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(context);
        helper.saveKey("user_agreement", true);
        helper.saveKey("TaskRuleRead", 3);
        helper.saveKey("xf_play_speed", 1.5f);
        helper.saveKey("last_post_id", "42");
        // The list holds a duplicate and is out of order, and both are kept.
        helper.saveKey("homeselectedChannelList", new ArrayList<>(Arrays.asList("b", "a", "b")));

        // Another caller's instance reads the same store.
        SharedPreferencesHelper other = SharedPreferencesHelper.getInstance(context.getApplicationContext());
        assertTrue(other.getKeyBooleanValue("user_agreement", false));
        assertEquals(3, other.getKeyIntValue("TaskRuleRead", 1));
        // A delta of 0 works because 1.5 is exact in float.
        assertEquals(1.5f, other.getKeyFloatValue("xf_play_speed", 0f), 0f);
        assertEquals("42", other.getKeyStringValue("last_post_id", ""));
        assertEquals(Arrays.asList("b", "a", "b"), other.getArrayListStringValue("homeselectedChannelList"));
    }

    @Test
    public void aMissingOrRemovedListReadsAsEmpty() {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(helper.getArrayListStringValue("never_saved").isEmpty());
        helper.saveKey("homenewChannel", Arrays.asList("c"));
        // Removing the key drops the list entirely, so a string read of the same key falls back to
        // its default.
        helper.removeKey("homenewChannel");
        assertTrue(helper.getArrayListStringValue("homenewChannel").isEmpty());
        assertEquals("d", helper.getKeyStringValue("homenewChannel", "d"));
    }
}
