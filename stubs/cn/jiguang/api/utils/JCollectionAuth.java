// Stand-in for JCore's JCollectionAuth (cn.jiguang.api.utils): the user's consent to data
// collection and auto wake-up. No JCore service is built in, so nothing is collected or woken.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    /**
     * Both methods ignore their arguments, whereas the SDK records the choice.
     */
    public static void setAuth(Context context, boolean auth) {
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
