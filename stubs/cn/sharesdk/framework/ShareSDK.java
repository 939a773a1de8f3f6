// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), which no registry serves. Platforms it
// hands out answer every request with "share service absent"; developer keys are not used.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** There is no share service to give the keys to. */
    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
    }
}
