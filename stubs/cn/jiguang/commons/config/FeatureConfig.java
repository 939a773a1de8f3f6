// Stand-in for JCore's FeatureConfig (cn.jiguang.commons.config), read by the app's own
// TelephonyUtils: which collection features the push service's remote config switches on. No push
// service is built in to send that config, so every feature is off.
package cn.jiguang.commons.config;

public class FeatureConfig {
    private static final FeatureConfig INSTANCE = new FeatureConfig();

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(int feature) {
        return false;
    }
}
