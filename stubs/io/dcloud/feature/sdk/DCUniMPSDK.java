// Stand-in for DCloud's DCUniMPSDK (io.dcloud.feature.sdk), the uni-app mini program runtime,
// which no registry serves. It does the part that needs no script engine: once initialised it
// releases a package (a zip) into getAppBasePath()/<appId>, a mini program exists while that
// folder does, and opening a released one gives a running, closable IUniMP that runs no script.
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DCUniMPSDK {

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    /** The context given to initialize; null until then. */
    private Context context;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config) {
        this.context = context.getApplicationContext();
    }

    public boolean isInitialize() {
        return context != null;
    }

    public boolean isExistsApp(String appId) {
        return context != null && new File(getAppBasePath(context), appId).isDirectory();
    }

    /** The folder mini programs are released into, one folder each. */
    public String getAppBasePath(Context context) {
        return new File(context.getFilesDir(), "apps").getAbsolutePath();
    }

    /** Unzips the package into the app's folder and answers 1, or -1 and the reason. */
    public void releaseWgtToRunPath(String appId, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        if (context == null) {
            callBack.onCallBack(-1, "not initialised");
            return;
        }
        File dir = new File(getAppBasePath(context), appId);
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(configuration.wgtPath))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            callBack.onCallBack(-1, e.getMessage());
            return;
        }
        callBack.onCallBack(1, null);
    }

    /** A released mini program, running until it is closed; no script runs in it. */
    public IUniMP openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) {
        if (!isExistsApp(appId)) {
            throw new IllegalStateException("mini program not released: " + appId);
        }
        return new IUniMP() {
            private boolean running = true;

            @Override
            public boolean isRuning() {
                return running;
            }

            @Override
            public boolean closeUniMP() {
                running = false;
                return true;
            }
        };
    }

    /** No mini program's script runs, so there is no task of one to start the screen in. */
    public void startActivityForUniMPTask(String appId, Intent intent) {
    }

    /** No mini program's script runs, so none sends events. */
    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
    }

    /** No mini program's page is shown, so no menu button is either. */
    public void setDefMenuButtonClickCallBack(IMenuButtonClickCallBack callBack) {
    }
}
