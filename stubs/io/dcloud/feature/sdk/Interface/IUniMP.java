// Stand-in for DCloud's IUniMP (io.dcloud.feature.sdk.Interface): an opened mini program. The
// stand-in runtime's one runs no script; it is running until closed.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {

    boolean isRuning();

    boolean closeUniMP();
}
