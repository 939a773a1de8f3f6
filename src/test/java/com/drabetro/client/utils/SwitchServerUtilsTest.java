/*
 * Checks where SwitchServerUtils takes its domains from. Before any site is stored it uses the
 * static APPConfig.LOCAL_DOMAIN; once saveServerInfo stores a picked site, that site's values win.
 */
package com.drabetro.client.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drabetro.client.config.APPConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwitchServerUtilsTest {

    /**
     * Until a site is picked the configured domains are used; a picked site's domains win.
     */
    @Test
    public void aPickedSiteReplacesTheConfiguredDomains() {
        Context context = RuntimeEnvironment.getApplication();
        // This is a static field, so it is set directly. Nothing has been saved yet, so the getter
        // falls back to it.
        APPConfig.LOCAL_DOMAIN = "http://127.0.0.1:1";
        assertEquals("http://127.0.0.1:1", SwitchServerUtils.getLocalDomain(context));
        // The five arguments are, in order, the local, upload, H5, Wz and Tj domains, as the
        // getters below read them back.
        SwitchServerUtils.saveServerInfo(context, "http://127.0.0.1:2", "http://127.0.0.1:3", "http://127.0.0.1:4",
                "http://127.0.0.1:5", "http://127.0.0.1:6");
        assertEquals("http://127.0.0.1:2", SwitchServerUtils.getLocalDomain(context));
        assertEquals("http://127.0.0.1:3", SwitchServerUtils.getUploadDomain(context));
        assertEquals("http://127.0.0.1:4", SwitchServerUtils.getH5Domain(context));
        assertEquals("http://127.0.0.1:5", SwitchServerUtils.getWzDomain(context));
        assertEquals("http://127.0.0.1:6", SwitchServerUtils.getTjDomain(context));
    }
}
