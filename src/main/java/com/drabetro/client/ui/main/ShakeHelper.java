/*
 * stop() unregisters the listener from the sensor manager when both are set, then clears both
 * fields, so a second call does nothing.
 */
package com.drabetro.client.ui.main;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Holder of a shake listener on the accelerometer. The screens only ever stop it (the field that
 * holds it is never assigned in the code), so stop() is all it offers: it unregisters the
 * listener if one is registered.
 */
public class ShakeHelper {
    private SensorManager sensorManager;
    private SensorEventListener listener;

    public void stop() {
        if (sensorManager != null && listener != null) {
            sensorManager.unregisterListener(listener);
        }
        sensorManager = null;
        listener = null;
    }
}
