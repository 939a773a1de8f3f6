// Stand-in for DCloud's IUniMP (io.dcloud.feature.sdk.Interface): a running mini program. The
// stand-in runtime never opens one.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {

    boolean isRuning();

    boolean closeUniMP();
}
