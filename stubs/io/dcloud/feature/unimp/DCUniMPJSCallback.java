// Stand-in for DCloud's DCUniMPJSCallback (io.dcloud.feature.unimp): the way back to the mini
// program that sent an event.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}
