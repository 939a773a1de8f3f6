/*
 * Robolectric test that points TAController at a local ContentServer, started fresh for each test,
 * and checks what reaches that server. It records one page with a newsId parameter and one custom
 * event, calls pageStopRecord ten times, then expects a ta_device record and ta records holding
 * both entries. Sending is asynchronous, so sent() polls the server's records by kind instead of
 * reading them once.
 */
package com.calbedor.tasdk.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class TAControllerTest {
    private ContentServer server;

    @Before
    public void setUp() {
        // A new server per test keeps one test's records out of another's; tearDown stops it.
        server = ContentServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pageVisitsAndCustomEventsAreSentOnceTenPagesAreRecorded() throws Exception {
        // The collect endpoint is the local server's /ta/collect, so every request the SDK makes
        // lands in server.records().
        TAController.init("key", "app", "device", "", "store", server.url() + "/ta/collect", RuntimeEnvironment.getApplication());
        TAController.autoPageStartTimeRecord();
        TAController.pageStartRecord("DetailActivity", "news title", Collections.singletonMap("newsId", "42"), null);
        TAController.customEventRecord("share", "click", null);
        for (int i = 0; i < 10; i++) {
            TAController.pageStopRecord();
        }
        // The device record is awaited first; sent("ta") then polls again on its own rather than
        // relying on that wait.
        assertFalse(sent("ta_device").isEmpty());
        List<JSONObject> sent = sent("ta");
        List<String> views = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (JSONObject record : sent) {
            JSONArray list = record.getJSONObject("params").getJSONArray("list");
            for (int i = 0; i < list.size(); i++) {
                views.add(list.getJSONObject(i).getString("view"));
                // Each entry becomes e_key/i_value, and absent fields print as null. The custom
                // event therefore reads share/null, and the page's newsId parameter reads null/42.
                keys.add(list.getJSONObject(i).getString("e_key") + "/" + list.getJSONObject(i).getString("i_value"));
            }
        }
        assertTrue(views.contains("DetailActivity"));
        assertTrue(keys.contains("share/null"));
        assertTrue(keys.contains("null/42"));
    }

    /** Waits up to five seconds for the SDK's requests of that kind to reach the server. */
    private List<JSONObject> sent(String kind) throws InterruptedException {
        List<JSONObject> found = new ArrayList<>();
        // Rounds of 100 ms, at most 50 of them. Polling stops as soon as any record of the kind is
        // seen, possibly before all of that kind have arrived. On timeout the list comes back
        // empty.
        for (int i = 0; i < 50 && found.isEmpty(); i++) {
            Thread.sleep(100);
            for (JSONObject record : server.records()) {
                if (kind.equals(record.getString("kind"))) {
                    found.add(record);
                }
            }
        }
        return found;
    }
}
