/*
 * Builds the argument maps for the messages the host sends to a Flutter module and passes each one
 * to FlutterPluginJump.invokeMethod under a fixed method name: "initInfo" with the user, server
 * and page settings, "pause" and "resume" with a channel name, and "refreshToken" with the current
 * token. Every message that carries a token reads it through the same token helper, so the module
 * always receives it in one form.
 */
package com.drabetro.client.flutter;

import android.app.Activity;

import com.drabetro.client.config.AppData;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.SwitchServerUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages from the host to a Flutter module: its start info, tab pause/resume and a new token.
 */
public class FlutterUtils {

    public static void initInfo(Activity activity, FlutterPluginJump jump, String topStyle, String title) {
        Map<String, Object> arguments = new HashMap<>();
        // The token is read fresh on every call, so initInfo sends the login state of the moment
        // it is called.
        arguments.put("token", token(activity));
        arguments.put("user_id", AccountUtils.getUserId(activity));
        arguments.put("api_url", SwitchServerUtils.getLocalDomain(activity));
        arguments.put("theme_color", AppData.getThemeColor(activity));
        arguments.put("topStyle", topStyle);
        arguments.put("title", title);
        jump.invokeMethod("initInfo", arguments);
    }

    public static void pauseFlutterFragment(FlutterPluginJump jump, String channelName) {
        Map<String, Object> arguments = new HashMap<>();
        // The channel name is an argument and may differ from the jump's own getChannelName; the
        // module receives whatever the caller passes.
        arguments.put("channelName", channelName);
        jump.invokeMethod("pause", arguments);
    }

    public static void resumeFlutterFragment(FlutterPluginJump jump, String channelName) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("channelName", channelName);
        jump.invokeMethod("resume", arguments);
    }

    public static void refreshToken(Activity activity, FlutterPluginJump jump) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("token", token(activity));
        // Sent after a new login so the module can replace the token it got in initInfo.
        jump.invokeMethod("refreshToken", arguments);
    }

    /**
     * The token without its "Bearer " prefix, "" when logged out.
     */
    private static String token(Activity activity) {
        String token = AccountUtils.getToken(activity);
        // A stored "Bearer abc " becomes "abc": every "Bearer " occurrence is removed and the
        // edges are trimmed, and a null token becomes "".
        return token == null ? "" : token.replace("Bearer ", "").trim();
    }
}
