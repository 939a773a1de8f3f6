// Stand-in for DCloud's UniModule (io.dcloud.feature.uniapp.common), the base of native modules
// that mini programs call. A UniSDKInstance makes the registered ones and sets their instance.
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

public class UniModule {

    /** The mini program instance the module serves. */
    protected UniSDKInstance mUniSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
