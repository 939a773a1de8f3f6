// Stand-in for DCloud's UniJSCallback (io.dcloud.feature.uniapp.bridge): the answer a module sends
// back to the calling mini program.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    /** Answers and keeps the callback for later answers; nothing here uses a callback up. */
    default void invokeAndKeepAlive(Object data) {
        invoke(data);
    }
}
