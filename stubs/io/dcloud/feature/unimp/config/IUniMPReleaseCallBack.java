// Stand-in for DCloud's IUniMPReleaseCallBack (io.dcloud.feature.unimp.config): the answer to
// releasing a mini program package (code 1 = released).
package io.dcloud.feature.unimp.config;

public interface IUniMPReleaseCallBack {
    void onCallBack(int code, Object args);
}
