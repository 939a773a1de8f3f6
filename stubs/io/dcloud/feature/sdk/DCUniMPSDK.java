// Stand-in for DCloud's DCUniMPSDK (io.dcloud.feature.sdk), the uni-app mini program runtime,
// which no registry serves. No runtime is built in: it is never initialised, holds no mini
// program, releasing a package answers with a failure code, and opening one throws, saying that
// the runtime is absent.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;

import io.dcloud.feature.sdk.Interface.IMenuButtonClickCallBack;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;

public class DCUniMPSDK {

    private static final String RUNTIME_ABSENT = "The uni-app mini program runtime is absent in this build";
    /** The code releaseWgtToRunPath answers with; 1 would mean released. */
    private static final int CODE_RUNTIME_ABSENT = -1;

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config) {
    }

    public boolean isInitialize() {
        return false;
    }

    public boolean isExistsApp(String appId) {
        return false;
    }

    /** The folder mini programs would be released into. */
    public String getAppBasePath(Context context) {
        return new File(context.getFilesDir(), "apps").getAbsolutePath();
    }

    public void releaseWgtToRunPath(String appId, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        callBack.onCallBack(CODE_RUNTIME_ABSENT, RUNTIME_ABSENT);
    }

    public IUniMP openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) {
        throw new IllegalStateException(RUNTIME_ABSENT);
    }

    /** No mini program runs, so there is no task of one to start the screen in. */
    public void startActivityForUniMPTask(String appId, Intent intent) {
    }

    /** No mini program runs, so none sends events. */
    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
    }

    /** No mini program runs, so no menu button is shown. */
    public void setDefMenuButtonClickCallBack(IMenuButtonClickCallBack callBack) {
    }
}
