// Stand-in for DCloud's IOnUniMPEventCallBack (io.dcloud.feature.sdk.Interface): an event sent by
// a mini program.
package io.dcloud.feature.sdk.Interface;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public interface IOnUniMPEventCallBack {
    void onUniMPEventReceive(String appId, String event, Object data, DCUniMPJSCallback callback);
}
