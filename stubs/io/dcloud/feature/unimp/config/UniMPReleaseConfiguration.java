// Stand-in for DCloud's UniMPReleaseConfiguration (io.dcloud.feature.unimp.config): the package to
// release.
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    public String wgtPath;
}
