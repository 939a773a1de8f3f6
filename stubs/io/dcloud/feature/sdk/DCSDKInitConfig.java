// Stand-in for DCloud uniMP's DCSDKInitConfig (io.dcloud.feature.sdk), which no registry serves: the settings
// the engine starts with; the stand-in engine takes none.
package io.dcloud.feature.sdk;

public class DCSDKInitConfig {

    public static class Builder {
        public DCSDKInitConfig build() {
            return new DCSDKInitConfig();
        }
    }
}
