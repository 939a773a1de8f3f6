// Stand-in for MobSDK (com.mob.MobSDK), which no registry serves. There is no Mob service to tell
// the user's privacy-policy answer to.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted) {
    }
}
