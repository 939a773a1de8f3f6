// Stand-in for DCloud's mini program instance (io.dcloud.feature.uniapp): gives a module the
// screen it runs in.
package io.dcloud.feature.uniapp.common;

import android.content.Context;

public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
