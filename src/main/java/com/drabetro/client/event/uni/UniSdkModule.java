/*
 * Bridges a uni-app mini program's JavaScript calls to native Android screens and services.
 * asyncFunc reads a "key" from the options and dispatches to a helper class, an activity launch or
 * a permission check. Replies go back as JSON objects through the UniJSCallback, most of them the
 * code-0 envelope built by success. Actions that need a result from another screen (file picker,
 * recorder, login, user info) start it with startActivityForResult, and onActivityResult answers
 * later through the static callback saved by the latest asyncFunc call, so the two methods share
 * that field and must run in that order. Picked or recorded files are sent on by uploadFile, which
 * reports the URL or a failure object.
 */
package com.drabetro.client.event.uni;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.invoker.JsSdkOpenBuildAppEntity;
import com.drabetro.client.event.invoker.JsSdkOpenCategoryEntity;
import com.drabetro.client.event.invoker.JsSdkOpenMiniEntity;
import com.drabetro.client.event.invoker.JsSdkOpenUserAgreement;
import com.drabetro.client.event.invoker.JsSdkOpenUserPrivacy;
import com.drabetro.client.event.invoker.JsSdkShareEntity;
import com.drabetro.client.event.invoker.JsSdkTaskCenterEntity;
import com.drabetro.client.manager.UploadService;
import com.drabetro.client.ui.card.floatvideo.FloatingXfService;
import com.drabetro.client.ui.login.PhoneLoginActivity;
import com.drabetro.client.ui.unimp.UniGetUserInfoActivity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.Helper.LocationHelper;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Extends the uni-app UniModule, so mUniSDKInstance supplies the host context, which this class
 * casts to Activity for launches and permission requests.
 */
public class UniSdkModule extends UniModule {

    /**
     * Codes 1000 and 1001 serve twice: as the EasyPermissions request codes for storage and
     * microphone, and as the launch codes for the picker and recorder.
     */
    public static int REQUEST_SYSTEM_RESOURCE_CODE = 1000;

    public static int REQUEST_RECORD_AUDIO_CODE = 1001;

    public static int REQUEST_OPEN_LOGIN_CODE = 1002;

    /**
     * Used only as the location permission request code; onActivityResult has no branch for it.
     */
    public static int REQUEST_LOCATION_CODE = 1003;

    public static int REQUEST_GET_USERINFO_CODE = 1004;

    /**
     * Static, so every instance shares one callback: each asyncFunc call overwrites it, and
     * onActivityResult and callbackSuccess answer whichever caller came last.
     */
    public static UniJSCallback callback;

    /**
     * Set from the login or user-info screen result in onActivityResult; the login action treats a
     * non-empty value other than "anonymous" as already logged in.
     */
    private String userId;
    private String token;

    /**
     * One-shot reply through the shared static callback; does nothing when no callback is stored.
     */
    public void callbackSuccess(JSONObject data, String message) {
        if (callback != null) {
            callback.invoke(success(data, message));
        }
    }

    /**
     * Wraps a payload in the success envelope; for example success(new JSONObject(), "") gives
     * {"code":0,"data":{},"message":""}.
     */
    private static JSONObject success(JSONObject data, String message) {
        JSONObject result = new JSONObject();
        result.put("code", 0);
        result.put("data", data);
        result.put("message", message);
        return result;
    }

    @UniJSMethod(uiThread = true)
    public void asyncFunc(JSONObject options, UniJSCallback callback) {
        // Stored before the null check below, so a call with a null callback also clears the
        // shared field.
        this.callback = callback;
        // The uni-app instance's context is the host screen; every launch below casts it to
        // Activity.
        Context context = mUniSDKInstance.getContext();
        Log.d("unimp", "asyncFunc------------------options-----》" + options);
        if (callback == null || options == null) {
            return;
        }

        // Cases that call params.toString() or params.getString expect a "params" object in the
        // options; the others ignore it.
        String key = options.getString("key");
        JSONObject params = options.getJSONObject("params");
        switch (key) {
            // Delegates with the callback, then also sends an empty success reply through the
            // shared callback.
            case "pushContent":
                UniSdkOpenDocDetail uniSdkOpenDocDetail = new UniSdkOpenDocDetail();
                uniSdkOpenDocDetail.invoke(context, options, callback);
                callbackSuccess(new JSONObject(), "");
                break;
            // No reply here; the helper receives the callback and is left to answer.
            case "getSiteInfo":
                UniSdkGetSiteInfo uniSdkGetSiteInfo = new UniSdkGetSiteInfo();
                uniSdkGetSiteInfo.invoke(context, options, callback);
                break;
            case "pushMpUser":
                UniSdkOpenBlogHomePage uniSdkOpenBlogHomePage = new UniSdkOpenBlogHomePage();
                uniSdkOpenBlogHomePage.invoke(context, options, callback);
                callbackSuccess(new JSONObject(), "");
                break;
            case "pushMpHome":
                ActivityUtils.startCommonActivity(context, new Intent(), 9);
                callbackSuccess(new JSONObject(), "");
                break;
            // The answer is sent from onActivityResult once UniGetUserInfoActivity returns with
            // REQUEST_GET_USERINFO_CODE.
            case "getUserInfo":
                Log.d("unimp", "asyncFunc: jsGET_USER_INFO-------------->");
                Intent intentUser = new Intent(context, UniGetUserInfoActivity.class);
                ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intentUser, REQUEST_GET_USERINFO_CODE);
                break;
            case "pushPrivacyNotice":
                //请求隐私政策
                JsSdkOpenUserPrivacy jsSdkOpenUserPrivacy = new JsSdkOpenUserPrivacy();
                jsSdkOpenUserPrivacy.openUserPrivacy(context);
                callbackSuccess(new JSONObject(), "");
                break;
            case "pushCategoryList":
                JsSdkOpenCategoryEntity jsSdkOpenCategoryEntity = new JsSdkOpenCategoryEntity();
                jsSdkOpenCategoryEntity.openCategoryList(context, params.toString(), true);
                callbackSuccess(new JSONObject(), "");
                break;
            case "pushWXMiniApp":
                JsSdkOpenMiniEntity jsSdkOpenMiniEntity = new JsSdkOpenMiniEntity();
                jsSdkOpenMiniEntity.openMiniApp(context, params.toString());
                callbackSuccess(new JSONObject(), "");
                break;
            case "share":
                JsSdkShareEntity jsSdkShareEntity = new JsSdkShareEntity();
                jsSdkShareEntity.share(context, params.toString());
                callbackSuccess(new JSONObject(), "");
                break;
            case "pushBuildinApp":
                JsSdkOpenBuildAppEntity jsSdkOpenBuildAppEntity = new JsSdkOpenBuildAppEntity();
                jsSdkOpenBuildAppEntity.openBuildInApp(context, params.toString());
                callbackSuccess(new JSONObject(), "");
                break;
            // When storage permission is missing, the helper asks for it and this call ends with
            // neither picker nor reply; nothing here resumes the action after a grant.
            case "getSystemResource":
                if (hasFilePermission(mUniSDKInstance.getContext())) {
                    try {
                        Intent realIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        realIntent.setType("*/*");
                        realIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        ((Activity) mUniSDKInstance.getContext()).startActivityForResult(realIntent, REQUEST_SYSTEM_RESOURCE_CODE);
                        // invokeAndKeepAlive keeps the callback usable, so the upload reply from
                        // onActivityResult can follow this immediate acknowledgement.
                        callback.invokeAndKeepAlive(success(new JSONObject(), ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "openRecordAudio":
                if (hasRecordAudioPermission(mUniSDKInstance.getContext())) {
                    try {
                        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                        ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intent, REQUEST_RECORD_AUDIO_CODE);
                        // As with the picker, the upload result later goes through the same callback.
                        callback.invokeAndKeepAlive(success(new JSONObject(), ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CustomToastUtils.show(context, context.getResources().getString(R.string.currently_not_authorized_please_authorize));
                }
                break;
            case "openVoiceReading":
                // The floating reader needs overlay permission; without it the user is sent to the
                // system settings screen, and since onActivityResult has no branch for 1112,
                // reading does not start on its own afterwards.
                if (!Settings.canDrawOverlays(context)) {
                    CustomToastUtils.show(context, context.getResources().getString(R.string.currently_not_authorized_please_authorize));
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                    ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intent, 1112);
                } else {
                    Intent serviceIntent = new Intent(context, FloatingXfService.class);
                    // Builds an article entity whose only content is the params JSON text; postId
                    // is a fresh random UUID on each call, so two readings never share an id.
                    PbVoiceEntity entity = new PbVoiceEntity();
                    entity.mp = false;
                    entity.postId = UUID.randomUUID().toString();
                    entity.contentType = "article";
                    entity.brief = "";
                    entity.summary = "";
                    entity.readCount = 0;
                    entity.publishAt = 0l;
                    entity.source = "";
                    entity.title = "";
                    entity.content = params.toString();
                    serviceIntent.putExtra("entity", entity);
                    ((Activity) mUniSDKInstance.getContext()).startService(serviceIntent);
                }
                break;
            case "getLocationInfo":
                // Without fine location permission the request is made and a toast shown, but no
                // reply is sent to the caller.
                if (hasLocationPermission(mUniSDKInstance.getContext())) {
                    UniSdkGetLocationInfo getLocationInfo = new UniSdkGetLocationInfo();
                    getLocationInfo.invoke(context, options, callback);
                } else {
                    CustomToastUtils.show(context, context.getResources().getString(R.string.currently_not_authorized_please_authorize));
                }
                break;
            // As with getSiteInfo, the helper gets the callback and answers itself.
            case "updateUser":
                UniSdkUpdateUserInfo uniSdkUpdateUserInfo = new UniSdkUpdateUserInfo();
                uniSdkUpdateUserInfo.invoke(context, options, callback);
                break;
            case "pushTaskCenter":
                JsSdkTaskCenterEntity jsSdkTaskCenterEntity = new JsSdkTaskCenterEntity();
                jsSdkTaskCenterEntity.openTaskCenter(context);
                callbackSuccess(new JSONObject(), "");
                break;
            case "pushUserAgreement":
                JsSdkOpenUserAgreement jsSdkOpenUserAgreement = new JsSdkOpenUserAgreement();
                jsSdkOpenUserAgreement.openUserAgreement(context);
                callbackSuccess(new JSONObject(), "");
                break;
            case "login":
                // Example: userId "u1" gets an immediate code-0 reply with an already-logged-in
                // message, while null, empty or "anonymous" opens PhoneLoginActivity, answered
                // later in onActivityResult. userId is an instance field, so only logins seen by
                // this instance count.
                if (!StringUtils.isEmpty(userId) && !"anonymous".equals(userId)) {
                    JSONObject result = new JSONObject();
                    result.put("code", 0);
                    result.put("data", new JSONObject());
                    result.put("message", "已经登录");
                    callback.invoke(result);
                    return;
                }
                Intent intent = new Intent(context, PhoneLoginActivity.class);
                ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intent, REQUEST_OPEN_LOGIN_CODE);
                break;
            case "closeMiniProgram":
                // Closes the cached mini program only when it is present and running, and only
                // then removes it from the shared cache; this key sends no reply.
                String appId = params.getString("app_id");
                if (CloudBlobApplication.mUniMPCaches.containsKey(appId)) {
                    IUniMP iUniMP = CloudBlobApplication.mUniMPCaches.get(appId);
                    if (iUniMP != null && iUniMP.isRuning()) {
                        iUniMP.closeUniMP();
                        CloudBlobApplication.mUniMPCaches.remove(appId);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("unimp", "onActivityResult: ------------------------------------------------------>");
        Log.d("unimp", "onActivityResult: ---------------requestCode--------------------------------------->" + requestCode);
        // Branches are chosen by requestCode alone; resultCode is never read.
        if (requestCode == REQUEST_SYSTEM_RESOURCE_CODE || requestCode == REQUEST_RECORD_AUDIO_CODE) {
            // A cancelled picker or recorder returns no intent
            Uri fileUri = data != null ? data.getData() : null;
            if (fileUri != null) {
                // Replies through the shared static callback, which belongs to the latest
                // asyncFunc call.
                uploadFile(mUniSDKInstance.getContext(), callback, fileUri);
            }
        } else if (requestCode == REQUEST_OPEN_LOGIN_CODE) {
            // The login screen passes the user as a JSON string extra, parsed with fastjson into
            // UserInfo.
            UserInfo userInfo = JSONObject.parseObject(data.getStringExtra("userInfo"), UserInfo.class);
            if (userInfo != null) {
                userId = userInfo.userId;
                token = userInfo.token;
            }
            // A non-empty token is pushed into the shared CloudBlobRequest so later network calls
            // carry it; an empty token leaves the earlier one in place.
            if(!StringUtils.isEmpty(token)){
                CloudBlobRequest.getInstance().setToken(token);
            }
            // Both outcomes reply with code 0; the caller tells them apart by the message and by
            // whether data is empty.
            if (!StringUtils.isEmpty(userId) && !"anonymous".equals(userId)) {
                JSONObject result = new JSONObject();
                result.put("code", 0);

                JSONObject json = new JSONObject();
                json.put("device_id", DeviceUtils.getDeviceId(mUniSDKInstance.getContext()));
                json.put("mp_user_id", userInfo.mpUserId);
                json.put("mp_status", userInfo.mpStatus);
                json.put("state", userInfo.mpStatus);
                json.put("user_id", userId);
                json.put("token", token);
                json.put("refresh_token", userInfo.refreshToken);
                // The city code comes from the LocationHelper singleton's current location info.
                json.put("area_code", LocationHelper.getInstance().getLocationInfo().getCityCode());
                json.put("theme_color", AppData.getThemeColor(mUniSDKInstance.getContext()));
                json.put("brandIcon", AppData.getBrandIcon(mUniSDKInstance.getContext()));

                result.put("data", json);
                result.put("message", "登录成功");
                callback.invoke(result);
            } else {
                JSONObject result = new JSONObject();
                result.put("code", 0);
                result.put("data", new JSONObject());
                result.put("message", "登录失败");
                callback.invoke(result);
            }
        } else if (REQUEST_GET_USERINFO_CODE == requestCode) {
            // Unlike the login branch, the reply here is built even when userInfo did not parse.
            // A missing intent or userInfo leaves those fields empty.
            UserInfo userInfo = data != null ? JSONObject.parseObject(data.getStringExtra("userInfo"), UserInfo.class) : null;
            if (userInfo != null) {
                userId = userInfo.userId;
                token = userInfo.token;
            }
            if(!StringUtils.isEmpty(token)){
                CloudBlobRequest.getInstance().setToken(token);
            }
            // Same fields as the login reply, with nulls for the userInfo-derived ones; user_id
            // and token fall back to whatever this instance held before.
            JSONObject json = new JSONObject();
            json.put("device_id", DeviceUtils.getDeviceId(mUniSDKInstance.getContext()));
            json.put("mp_user_id", userInfo != null ? userInfo.mpUserId : null);
            json.put("mp_status", userInfo != null ? userInfo.mpStatus : null);
            json.put("state", userInfo != null ? userInfo.mpStatus : null);
            json.put("user_id", userId);
            json.put("token", token);
            json.put("refresh_token", userInfo != null ? userInfo.refreshToken : null);
            json.put("area_code", LocationHelper.getInstance().getLocationInfo().getCityCode());
            json.put("theme_color", AppData.getThemeColor(mUniSDKInstance.getContext()));
            json.put("brandIcon", AppData.getBrandIcon(mUniSDKInstance.getContext()));

            JSONObject result = new JSONObject();
            result.put("code", 0);
            result.put("data", json);
            result.put("message", "success");
            callback.invoke(result);
        }
    }

    /**
     * If any argument is null, nothing is uploaded and no reply is sent. Otherwise a progress
     * dialog is created up front, shown on beginUpload and dismissed on finish or failure.
     */
    private void uploadFile(Context context, UniJSCallback callback, Uri fileUri) {
        if (context != null && callback != null && fileUri != null) {
            Dialog dialog = DialogUtils.getInstance(context).createProgressDialog(context.getString(R.string.uploading));
            // resumeUpload receives the content Uri returned by the picker or recorder; the
            // callbacks below are the only route back to the JavaScript caller.
            UploadService.getInstance(context).resumeUpload(fileUri, new UploadService.UploadCallback() {
                @Override
                public void onProgressUpdate(int progress) {
                    Log.d("unimp:JsSdkUploadFile", "uploadImage: progress" + progress);
                }

                @Override
                public void uploadFinished(String url) {
                    Log.d("unimp:JsSdkUploadFile", "uploadImage: url" + url);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Example reply:
                    // {"code":0,"data":{"state":true,"url":url},"message":"success"}.
                    JSONObject json = new JSONObject();
                    json.put("state", true);
                    json.put("url", url);
                    JSONObject result = new JSONObject();
                    result.put("code", 0);
                    result.put("data", json);
                    result.put("message", "success");
                    callback.invoke(result);
                }

                @Override
                public void uploadFailed() {
                    Log.d("unimp:JsSdkUploadFile", "uploadImage: uploadFailed");
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    sendFailResult(context, callback);
                }

                @Override
                public void beginUpload() {
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            });
        }


    }

    /**
     * The failure object carries state false and a localized msg at top level, without the code
     * and data envelope that success replies use.
     */
    private void sendFailResult(Context context, UniJSCallback connection) {

        JSONObject result = new JSONObject();
        result.put("state", false);
        result.put("msg", context.getString(R.string.upload_fail));
        connection.invoke(result);
    }

    /**
     * Returns true at once when WRITE_EXTERNAL_STORAGE is granted; otherwise shows an explanation
     * dialog, fires an EasyPermissions request with code 1000 and returns false, and this class
     * does not handle the result of that request.
     */
    private boolean hasFilePermission(Context context) {
        String[] per = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, per)) {
            return true;
        } else {
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(context, context.getString(R.string.txt_permission_storage));
            EasyPermissions.requestPermissions((Activity) context, context.getString(R.string.read_write_permission), REQUEST_SYSTEM_RESOURCE_CODE, per);
            return false;
        }
    }


    /**
     * Requests record audio permission.
     */
    private boolean hasRecordAudioPermission(Context context) {
        // Same pattern as hasFilePermission, for the microphone with request code 1001.
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(context, perms)) {
            return true;
        } else {
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(context, context.getString(R.string.txt_permission_microphone));
            EasyPermissions.requestPermissions((Activity) context, context.getString(R.string.record_audio_permission), REQUEST_RECORD_AUDIO_CODE, perms);
            return false;
        }
    }

    /**
     * Requests location permission.
     */
    private boolean hasLocationPermission(Context context) {
        // Same pattern, for fine location with code 1003; coarse location alone does not pass this
        // check.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(context, perms)) {
            return true;
        } else {
            String txtPermissionLocation = context.getString(R.string.txt_permission_location);
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(context, txtPermissionLocation);
            EasyPermissions.requestPermissions((Activity) context, context.getString(R.string.file_read_location_permission), REQUEST_LOCATION_CODE, perms);
            return false;
        }
    }

}
