package com.calbedor.wsapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calbedor.library.database.DBUtil;
import com.calbedor.library.rx.http.HttpUtil;
import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

import server.ContentServer;

/**
 * Base of the older screens' tests: the portal URLs (http://portal.example/...) go to the content
 * server stand-in; waitFor runs the main looper (its clock 50 ms a turn) until the background work has answered.
 */
public abstract class WsTest {
    protected ContentServer server;

    @Before
    public void startServer() {
        // each test's app has a database of its own, so no DAO of an earlier test's is kept
        ReflectionHelpers.setStaticField(DBUtil.class, "mDaoMap", new HashMap<String, Dao>());
        server = ContentServer.start();
        HttpUtil.setServer(server.url());
    }

    @After
    public void stopServer() {
        HttpUtil.setServer(null);
        server.stop();
    }

    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }
}
