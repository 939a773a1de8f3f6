/*
 * Tests the report request against a content server that each test starts. setUp starts the
 * server, sets the app's static context, points every domain at the server's url and clears the
 * shared request token, so each test runs signed out against fresh server state; tearDown stops
 * the server. The first test reads the report groups and then sends a report under the first
 * group's id. The second sends empty text and expects a refusal. Both wait for their callbacks
 * through LoginRequestTest.await.
 */
package com.drabetro.client.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/**
 * The feedback report of the first commit's ReportInfoRequest: the groups (GET) and the report
 * itself (postData) against the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportInfoRequestTest {
    private ContentServer server;
    private Context context;

    @Before
    public void setUp() {
        server = ContentServer.start();
        context = RuntimeEnvironment.getApplication();
        CloudBlobApplication.mContext = context;
        SwitchServerUtils.pointAllDomainsAt(context, server.url());
        // A token left on the CloudBlobRequest singleton by an earlier test would otherwise be
        // sent with these requests.
        CloudBlobRequest.getInstance().setToken(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aReportIsSent() {
        ReportInfoRequest request = ReportInfoRequest.getInstance(context);
        JSONObject groups = LoginRequestTest.await(cb -> request.getReportTypeList(cb::onResult));
        assertEquals(0, groups.getIntValue("code"));
        JSONArray list = groups.getJSONArray("data");
        assertTrue(list.size() > 0);
        // The group id is taken from the server's own list, so the report names a group the server
        // knows.
        int groupId = list.getJSONObject(0).getIntValue("id");

        JSONObject sent = LoginRequestTest.await(cb -> request.editReportInfo("Li", "13800000009", "The page does not load",
                groupId, "p1", 1, null, cb::onResult));
        assertEquals(0, sent.getIntValue("code"));
        assertTrue(sent.getJSONObject("data").getString("id") != null);
    }

    @Test
    public void aReportWithoutTextIsRefused() {
        ReportInfoRequest request = ReportInfoRequest.getInstance(context);
        // Everything but the text is valid, so the nonzero code can only come from the empty text.
        JSONObject sent = LoginRequestTest.await(cb -> request.editReportInfo("Li", "13800000009", "",
                1, "p1", 1, null, cb::onResult));
        assertNotEquals(0, sent.getIntValue("code"));
    }
}
