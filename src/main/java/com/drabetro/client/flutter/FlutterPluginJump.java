/*
 * Holds the channel name of one Flutter module and the engine given by registerWith. Messages for
 * the module, built by FlutterUtils, arrive at invokeMethod, which only logs them with the channel
 * name and states whether an engine was registered.
 */
package com.drabetro.client.flutter;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The native side of one Flutter module's channel (channelName): the host's messages go to the
 * engine it is registered with.
 */
public class FlutterPluginJump {

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int type;
    private final String channelName;
    /**
     * Set only by registerWith; it stays null until then and is only read to choose the log text.
     */
    private FlutterEngine engine;

    public FlutterPluginJump(FragmentActivity activity, FragmentManager fragmentManager, int type, String channelName) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.type = type;
        this.channelName = channelName;
    }

    /**
     * A later call replaces the engine that was registered before.
     */
    public void registerWith(FlutterEngine engine) {
        this.engine = engine;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * The Flutter embedding in this build runs no Dart, so the message has no receiver; it is
     * logged.
     */
    public void invokeMethod(String method, Map<String, Object> arguments) {
        // The message is logged and not delivered; the suffix shows whether registerWith had been
        // called.
        Log.d("FlutterPluginJump", channelName + " " + method + " " + arguments
                + (engine == null ? " (no engine)" : " (no Dart runs in this build)"));
    }
}
