/*
 * Tests call startServer first and then use await to let answers arrive; loadMenu builds on both.
 * startServer stores the context in CloudBlobApplication.mContext before starting the server and
 * pointing every domain at its URL. loadMenu attaches a view whose callbacks fill one-element
 * arrays, then calls anonymousLogin (only when no user is stored) and getMenuList in that order,
 * waiting for each answer before going on.
 */
package com.drabetro.client.ui.start;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.data.model.AgreementEntity;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.StartAdEntity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.SwitchServerUtils;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * What the screen tests share: the content server stand-in with every domain pointed at it, a
 * wait that runs the main thread (where the answers arrive), and the menu config loaded as the
 * splash screen loads it.
 */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    public static ContentServer startServer(Context context) {
        // Assigned before the server starts and the domains switch, so all that follows runs with
        // the test's context in that static field.
        CloudBlobApplication.mContext = context;
        ContentServer server = ContentServer.start();
        SwitchServerUtils.pointAllDomainsAt(context, server.url());
        return server;
    }

    /** Runs the main thread (and its clock, 100 ms a turn) until done, at most 10 s. */
    public static void await(String what, BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            // idleFor advances the looper's clock by 100 ms and runs what is due, delayed posts
            // included; the condition is checked right after, so one already met returns without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives background threads time to post their answers; 100 turns
                // give about 10 s of both clock and real time.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Wrapped in an unchecked exception so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        // fail throws an AssertionError naming what was awaited.
        fail("timed out waiting for " + what);
    }

    /**
     * Loads and keeps the menu config through the splash presenter; as the splash screen does,
     * a device with no stored user logs in anonymously first.
     */
    public static MenuListEntity loadMenu(Context context) {
        MenuListEntity[] menu = new MenuListEntity[1];
        boolean[] anonymous = new boolean[1];
        StartPresenter presenter = new StartPresenter(context);
        presenter.attachView(new StartContract.IStartView() {
            @Override
            public void getAgreementResult(AgreementEntity agreementEntity) {
            }

            @Override
            public void anonymousLoginResult(boolean result) {
                // Set whatever the result, so a failed anonymous login still ends the wait and the
                // menu request follows.
                anonymous[0] = true;
            }

            @Override
            public void getMenuListResult(boolean result, MenuListEntity menuListEntity) {
                menu[0] = menuListEntity;
            }

            @Override
            public void startAdResult(StartAdEntity entity) {
            }

            @Override
            public void startAdGroupResult(List<StartAdEntity> list) {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public boolean isNetworkConnected() {
                // Always true, so the view never reports the device as offline.
                return true;
            }
        });
        // The anonymous login must finish before the menu is asked for, matching the splash
        // screen's order.
        if (AccountUtils.getUserInfo(context) == null) {
            presenter.anonymousLogin();
            await("the anonymous login", () -> anonymous[0]);
        }
        presenter.getMenuList();
        // A null menuListEntity leaves the slot empty, so the wait times out instead of returning
        // null.
        await("the menu", () -> menu[0] != null);
        return menu[0];
    }
}
