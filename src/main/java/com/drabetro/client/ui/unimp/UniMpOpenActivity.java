/*
 * Fetches a mini-program's metadata from the server by app id and version, shows its name and
 * icon, then makes sure a matching wgt package is on disk before running it with the uni
 * mini-program SDK. getAppLetInfo chooses between downloading through downLoadUniApp and reusing
 * the stored file. Both routes end in releaseUniMP, whose success callback calls openUniMP, which
 * starts the mini-program with user, device and server data and then closes this screen. The last
 * downloaded version per app id is kept in shared preferences, and opened instances are tracked by
 * uniId in the application-wide mUniMPCaches map. Error states reported by the server are shown on
 * the loading view instead.
 */
package com.drabetro.client.ui.unimp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.AppletEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.ActivityUnimpOpenBinding;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DownloadUtil;
import com.drabetro.client.utils.Helper.LocationHelper;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IMenuButtonClickCallBack;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.io.IOException;


public class UniMpOpenActivity extends BaseActivity<ActivityUnimpOpenBinding> {
    /**
     * Created with the no-arg constructor, so it is bound to the looper of the thread that builds
     * the activity. SDK release, error toasts and the delayed finish are posted through it so they
     * run there, whatever thread the download callbacks arrive on.
     */
    Handler uiHandler = new Handler();
    private String appId;
    private String version;
    /**
     * icon, name and brief, like version, are filled from the info response and read later by the
     * about-menu handler in openUniMP. They stay null until a state 0 response arrives.
     */
    private String icon;
    private String name;
    private String brief;
    /**
     * Set in initData and used as the context for preferences, toasts, the SDK calls and the
     * intents built in the callbacks below.
     */
    private Context mContext;

    @Override
    protected void initData() {
        mContext = this;
        // appId and version from the launching intent are the only inputs getAppLetInfo sends to
        // the server. version is overwritten later by the server's value.
        appId = getIntent().getStringExtra("appId");
        version = getIntent().getStringExtra("version");
    }

    @Override
    protected void afterInitView() {
        // Tints the back button with the theme colour and starts the loading gif before the
        // request goes out.
        ViewUtils.setBackground(activity, viewBinding.loadBack, 0, AppData.getThemeColor(mContext),
                AppData.getThemeColor(mContext), 4);
        Glide.with(activity).asGif().load(R.mipmap.uni_loading).into(viewBinding.showGif);
        // The back button and the menu button both just close the screen, and finish plays the
        // closing animation.
        viewBinding.loadBack.setOnClickListener(view -> {
            finish();
        });
        viewBinding.uniMenu.setOnClickListener(view -> {
            finish();
        });
        getAppLetInfo();
    }

    private void getAppLetInfo() {
        Params params = new Params();
        params.put("app_id", appId);
        params.put("version", version);
        // The response is requested as a raw String and parsed by hand, so the code field is
        // checked here rather than by the subscriber.
        CloudBlobRequest.getInstance().getData("/peony/v3/applet/info", params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                // Only code 0 is parsed. Any other code, like a transport failure in onFailure,
                // shows a network toast and closes the activity.
                if (jsonObject.getIntValue("code") == 0) {
                    AppletEntity appletEntity = AppletEntity.createAppletEntityFromJson(jsonObject.getJSONObject("data"));
                    // State 0 is the only case that shows the program info and goes on to download
                    // or open it. Every other value is routed to the switch below.
                    if(appletEntity.state == 0){
                        viewBinding.loadMore.setVisibility(View.GONE);
                        viewBinding.showMore.setVisibility(View.VISIBLE);
                        name = StringUtils.isEmpty(appletEntity.applet.name) ? "" : appletEntity.applet.name;
                        viewBinding.showName.setText(name);
                        icon = appletEntity.applet.icon;
                        Glide.with(activity)
                                .load(icon)
                                .placeholder(R.mipmap.icon_default_1_1)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewBinding.showImage);
                        brief = appletEntity.applet.desc;
                        String uniId = appletEntity.applet.uniId;
                        // This local appId shadows the field, so the file name and the preference
                        // key use the id returned by the server, not the one from the intent.
                        String appId = appletEntity.applet.appId;
                        String wgtUrl = appletEntity.applet.file;
                        // Assigning the field here means the about screen later shows the server's
                        // version rather than the one requested.
                        version = appletEntity.applet.version;
                        String redirectPath = appletEntity.applet.indexPage;

                        String downFilePath = getFilesDir().getAbsolutePath();
                        // For example, version "1.2.0" and appId "abc" give "1.2.0abc.wgt" under
                        // the app's files directory. downLoadUniApp builds the same name when it
                        // saves the file.
                        String downFileName = version + appId + ".wgt";

                        File wgtFile = new File(downFilePath, DownloadUtil.getNameFromUrl(downFileName));
                        Log.d("unimp", ": 小程序本地path--》" + wgtFile);
                        // The preference key is the app id, and the default is "0.0.0". A program
                        // never downloaded before therefore always takes the download branch
                        // unless the server reports exactly that version.
                        String lastVerson = SharedPreferencesHelper.getInstance(mContext).getKeyStringValue(appId, "0.0.0");
                        // A version change forces a fresh download even if an older wgt file is
                        // still on disk.
                        if (!version.equals(lastVerson)) {
                            Log.d("unimp", ": 有新版本---》");
                            downLoadUniApp(appId, uniId, version, wgtUrl, redirectPath);
                        } else {
                            // With an unchanged version, the stored file is reused only if it
                            // still exists; otherwise it is downloaded again under the same name.
                            if (wgtFile.exists()) {
                                Log.d("unimp", "onSuccess: 小程序本地wgt存在，已下载，解压释放---》");
                                // release wgt to run path.
                                releaseUniMP(uniId, wgtFile.getAbsolutePath(), redirectPath);
                            } else {
                                Log.d("unimp", "onSuccess: 小程序本地wgt不存在，下载---》");
                                downLoadUniApp(appId, uniId, version, wgtUrl, redirectPath);
                            }
                        }
                    }else {
                        // States not listed here leave the view unchanged, so the loading layout
                        // stays as it was.
                        switch (appletEntity.state){
                            case 1002 ://error
                                viewBinding.loadMore.setVisibility(View.VISIBLE);
                                viewBinding.loadImage.setImageResource(R.mipmap.uni_error);
                                viewBinding.loadTitle.setText(R.string.internal_error);
                                break;
                            case 1003 ://Non-existent
                                viewBinding.loadMore.setVisibility(View.VISIBLE);
                                viewBinding.loadImage.setImageResource(R.mipmap.uni_non_existent);
                                viewBinding.loadTitle.setText(R.string.mini_program_does_not_exist);
                                break;
                            case 1004 ://no version
                                viewBinding.loadMore.setVisibility(View.VISIBLE);
                                viewBinding.loadImage.setImageResource(R.mipmap.uni_non_existent);
                                viewBinding.loadTitle.setText(R.string.mini_program_version_does_not_exist);
                                break;
                            case 1005 ://offline
                                viewBinding.loadMore.setVisibility(View.VISIBLE);
                                viewBinding.loadImage.setImageResource(R.mipmap.uni_offline);
                                viewBinding.loadTitle.setText(R.string.mini_program_version_has_been_taken_offline);
                                break;
                            case 1006 ://disable
                                viewBinding.loadMore.setVisibility(View.VISIBLE);
                                viewBinding.loadImage.setImageResource(R.mipmap.uni_disable);
                                viewBinding.loadTitle.setText(R.string.mini_program_disabled);
                                break;
                        }
                    }
                } else {
                    CustomToastUtils.show(mContext, mContext.getString(R.string.network_exception_try_again));
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {
                CustomToastUtils.show(mContext, mContext.getString(R.string.network_exception_try_again));
                finish();
            }
        });
    }

    private void downLoadUniApp(String appId, String uniId, String version, String wgtUrl, String redirectPath){
        Log.d("unimp", "downLoadUniApp  =====wgtUrl=》" + wgtUrl + ";=====uniId=》" + uniId + ";=====redirectPath=》" + redirectPath);
        // Missing package url or uniId ends the flow silently, and the screen stays on its current
        // view without a toast.
        if (StringUtils.isEmpty(wgtUrl) || StringUtils.isEmpty(uniId)) {
            return;
        }
        // The target file name is built from server data, so the resolved path is checked to stay
        // under the files directory before anything is written.
        if (!isInsideDir(getFilesDir(), new File(getFilesDir(), version + appId + ".wgt"))) {
            Log.e("unimp", "downLoadUniApp  ===  invalid file name");
            return;
        }

        // A cached instance that is still running is closed and removed so the new package can be
        // released and reopened. A cached but stopped instance is left in the map.
        if (CloudBlobApplication.mUniMPCaches.containsKey(uniId)) {
            Log.d("unimp", "mUniMPCaches.containsKey------------------》");
            IUniMP mUniMP = CloudBlobApplication.mUniMPCaches.get(uniId);
            boolean runing = mUniMP != null ? mUniMP.isRuning() : false;
            if(runing){
                mUniMP.closeUniMP();
                CloudBlobApplication.mUniMPCaches.remove(uniId);
            }
        }
        Log.d("unimp", "DownloadUtil.get().download========start===》");
        // The file is saved under the same directory and name that getAppLetInfo checks, so a
        // later launch with this version can find it.
        DownloadUtil.get().download(mContext, wgtUrl, getFilesDir().getAbsolutePath(), version + appId + ".wgt", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File wgt) {
                Log.d("unimp", "downFilePath  ====onDownloadSuccess==》");
                Log.d("unimp", "downFilePath  ====onDownloadSuccess==file.getAbsolutePath()===》" + wgt.getAbsolutePath());
                // Only an existing regular file is passed on to release. Otherwise the failure is
                // just logged and the loading view remains.
                if (wgt.exists() && wgt.isFile()) {
                    Log.d("unimp", ": uni小程序运行路径-delete--》");
                    releaseUniMP(uniId, wgt.getAbsolutePath(), redirectPath);
                } else {
                    Log.d("unimp", "downFilePath  ====onDownloadSuccess==下载不可用==》");
                }
                // The version is recorded after every success callback. The next launch with the
                // same version then takes the reuse branch, which downloads again if the file is
                // absent.
                SharedPreferencesHelper.getInstance(mContext).saveKey(appId, version);
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                Log.e("unimp", "downFilePath  ===  onDownloadFailed");
                // The toast and finish are posted to uiHandler so they touch the UI on the
                // handler's thread rather than the download callback's thread.
                uiHandler.post(() -> {
                    CustomToastUtils.show(mContext, mContext.getString(R.string.network_exception_try_again));
                    finish();
                });
            }
        });
    }

    ///
    /// 释放 wgt 包到 uni 小程序运行目录
    public void releaseUniMP(String rUniId, String wgtPath, String redirectPath) {
        Log.d("unimp", "releaseUniMP  ======------------------path---------------------------》" + wgtPath + "");
        // Only wgtPath is set, so the SDK's other release options keep their defaults.
        final UniMPReleaseConfiguration uniMPReleaseConfiguration = new UniMPReleaseConfiguration();
        uniMPReleaseConfiguration.wgtPath = wgtPath;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Release runs inside the posted Runnable on the handler thread, and openUniMP is
                // chained from its callback so it never runs before the package is unpacked.
                DCUniMPSDK.getInstance().releaseWgtToRunPath(rUniId, uniMPReleaseConfiguration, new IUniMPReleaseCallBack() {
                    @Override
                    public void onCallBack(int code, Object pArgs) {
                        // code == 1 表示释放成功
                        if (code == 1) {
                            Log.d("unimp", "释放wgt到运行路径完成  ======》");
                            openUniMP(rUniId, redirectPath);
                        } else {
                            // A failed release is only logged. The activity is not finished and
                            // keeps showing the info view.
                            Log.d("unimp", "释放wgt到运行路径失败  ======》");
                        }
                    }
                });
            }
        });
    }

    ///
    /// 打开 uni 小程序应用 (小程序必须是已经释放 wgt 包后先运行路径的)
    public void openUniMP(String uniId, String redirectPath) {
        // The three guards below each return without a message or finish, so a missing app, an
        // empty run directory or an uninitialised SDK leaves this screen open.
        if (!DCUniMPSDK.getInstance().isExistsApp(uniId)) {
            Log.d("unimp", "openUniMP==========isExistsApp======no=====>");
            return;
        }
        // check ...Apps/__UNI__XXXX
        String appBasePathFile = DCUniMPSDK.getInstance().getAppBasePath(mContext) + File.separator + uniId;
        File dir = new File(appBasePathFile);
        // The run directory must exist, be a directory and contain at least one entry before the
        // program is opened.
        if (!dir.exists() || !dir.isDirectory() || dir.listFiles().length == 0) {
            Log.d("unimp", "openUniMP==========appBasePathFile======no=====>");
            return;
        }

        if (!DCUniMPSDK.getInstance().isInitialize()) {
            return;
        }
        Log.d("unimp", "openUniMP=============uniId========>" + uniId);
        try {
            //设置开发者监听基座发送内容监听器,接收到消息后，参考接收uni小程序消息或者事件的能力
            DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
                @Override
                public void onUniMPEventReceive(String rAppid, String event, Object data, DCUniMPJSCallback callback) {
                    Log.d("unimp", "onUniMPEventReceive    event=" + event);
                    Log.d("unimp", "onUniMPEventReceive    data=" + data);
                }
            });
            //设置小程序默认界面按钮点击监听器(默认界面很多UI元素能修改或者隐藏，请参考包默认界面介绍)
            DCUniMPSDK.getInstance().setDefMenuButtonClickCallBack(new IMenuButtonClickCallBack() {
                @Override
                public void onClick(String appId, String menuType) {
                    //开发者可以用该回调对这些点击事件做二次处理，例如添加自己的按钮事件处理
                    switch (menuType) {
                        // Only the "gy" menu type is handled. It opens UniMpAboutActivity inside
                        // the mini-program's task with the info fields captured from the server
                        // response.
                        case "gy":
                            //关于按钮，打开关于界面
                            Log.e("unimp", "点击了关于" + appId);
                            Intent intent = new Intent(mContext, UniMpAboutActivity.class);
                            intent.putExtra("appId", appId);
                            intent.putExtra("icon", icon);
                            intent.putExtra("name", name);
                            intent.putExtra("version", version);
                            intent.putExtra("brief", brief);
                            DCUniMPSDK.getInstance().startActivityForUniMPTask(uniId, intent);
                            break;
                    }
                }
            });
            // A blank redirectPath leaves the configuration's default entry page in place.
            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            //uni 小程序直达重定向页面可以从小程序 manifest.json 中找到.
            if (!StringUtils.isEmpty(redirectPath)) {
                configuration.redirectPath = redirectPath;
            }
            UserInfo userInfo = AccountUtils.getUserInfo(mContext);
            //uni 小程序传参运行侧可以通过[ plus.runtime.arguments ]方式接收,建议：始终不要传递特别大内容，因为有性能损耗
            configuration.extraData.put("darkmode", "light");
            configuration.extraData.put("device_id", DeviceUtils.getDeviceId(mContext));
            configuration.extraData.put("mp_user_id", userInfo.mpUserId);
            configuration.extraData.put("mp_status", userInfo.mpStatus);
            // "state" carries the same mpStatus value as "mp_status".
            configuration.extraData.put("state", userInfo.mpStatus);
            configuration.extraData.put("user_id", userInfo.userId);
            configuration.extraData.put("token", userInfo.token);
            configuration.extraData.put("refresh_token", userInfo.refreshToken);
            configuration.extraData.put("area_code",  LocationHelper.getInstance().getLocationInfo().getCityCode());
            configuration.extraData.put("theme_color", AppData.getThemeColor(mContext));
            configuration.extraData.put("brandIcon", AppData.getBrandIcon(mContext));
            configuration.extraData.put("language_code", LanguageUtils.getLanguage(mContext));
            configuration.extraData.put("api_url", SwitchServerUtils.getLocalDomain(mContext));
            configuration.extraData.put("h5_url", SwitchServerUtils.getH5Domain(mContext));
            configuration.extraData.put("upload_url", SwitchServerUtils.getUploadDomain(mContext));
            configuration.extraData.put("stat_url", SwitchServerUtils.getTjDomain(mContext));
            configuration.extraData.put("wz_url", SwitchServerUtils.getWzDomain(mContext));
            // The returned instance is cached by uniId, and downLoadUniApp uses that cache to
            // close it before a later update.
            IUniMP mUniMPInstance = DCUniMPSDK.getInstance().openUniMP(mContext, uniId, configuration);
            CloudBlobApplication.mUniMPCaches.put(uniId, mUniMPInstance);
            // Finishing after a 500 ms delay gives the mini-program time to come up before this
            // loading screen closes.
            uiHandler.postDelayed(this::finish, 500);
        } catch (Exception e) {
            Log.e("unimp", "openUniMP    Exception========================" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, so "." and ".." segments are resolved first. With base "/x/files",
     * "/x/files/1.0abc.wgt" passes, while a name that resolves to "/x/other" fails. Any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            // Appending the separator stops a sibling such as "/x/files2" from matching the prefix
            // "/x/files".
            String base = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void finish() {
        // Every close, including the back button and the delayed close after opening, plays the
        // SDK's open and close transition.
        super.finish();
        overridePendingTransition(R.anim.dcloud_unimp_open_enter, R.anim.dcloud_unimp_close_exit);
    }

}
