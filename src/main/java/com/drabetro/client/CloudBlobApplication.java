/*
 * Application start-up. It keeps the process-wide context and caches, and sets one pull-to-refresh
 * header for all lists. It applies the saved font factor, then starts the third-party SDKs only if
 * the agreement flag is stored.
 */
package com.drabetro.client;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.calbedor.wsapp.App;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.event.uni.UniSdkModule;
import com.drabetro.client.view.refresh.CustomRefreshHeader;
import com.drabetro.common.FontUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.mob.MobSDK;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.uniapp.common.UniException;

/**
 * The application. It keeps the app context for code without one, the running mini programs by
 * app id, and the detail pages already loaded by post id. Third-party SDKs start only once the
 * user has accepted the agreement: here at start when the consent is stored, otherwise from the
 * splash screen when the user agrees. The older com.calbedor classes reach it through App.app() and TRSApplication.app().
 */
public class CloudBlobApplication extends App {

    /**
     * Set in onCreate. setAppFontSize does nothing while this is still null.
     */
    public static Context mContext;
    /** Mini programs opened in this process, by app id. */
    public static Map<String, IUniMP> mUniMPCaches = new HashMap<>();
    /** Details already loaded, by post id; a detail page shows a cached one without asking again. */
    public static Map<String, NewsDetailEntity> nDetailEntityMap = new HashMap<>();
    /** True while a citizen report is being uploaded. */
    public boolean isReportPublishing;

    static {
        // Every list without a header of its own refreshes on a pull through this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new CustomRefreshHeader(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before setAppFontSize, which returns early while mContext is null.
        mContext = this;
        setAppFontSize(FontUtils.getFontSize(this));
        // The flag defaults to false, so without a stored consent the SDKs stay off until
        // initThirdSDK is called from elsewhere.
        if (SharedPreferencesHelper.getInstance(this).getKeyBooleanValue("user_agreement", false)) {
            initThirdSDK();
        }
    }

    /**
     * Starts the share SDK and the mini program engine, with the app's module that mini programs
     * call (uni.requireNativePlugin("UniSdkModule")). Push and one-click login are started by
     * the splash screen itself.
     */
    public void initThirdSDK() {
        MobSDK.init(this);
        DCUniMPSDK.getInstance().initialize(this, new DCSDKInitConfig.Builder().build());
        // A failed module registration is only logged, and the engine stays initialised without
        // that module.
        try {
            UniSDKEngine.registerUniModule("UniSdkModule", UniSdkModule.class);
        } catch (UniException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the font factor to the app's resources, so text drawn from now on uses it.
     */
    public static void setAppFontSize(float fontSize) {
        // A call before onCreate finds no context and changes nothing.
        if (mContext == null) {
            return;
        }
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        // Example: a factor of 1.15 makes 16sp text draw at 16 × 1.15 = 18.4 scaled pixels.
        configuration.fontScale = fontSize;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
