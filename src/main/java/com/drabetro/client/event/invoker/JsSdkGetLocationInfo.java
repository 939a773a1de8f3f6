/*
 * Answers a page's location request. invoke stores the callback, then either starts a location
 * request when fine-location permission is held or posts a JsPermissionEvent so the host can ask
 * for it. The host later answers through backPermissions or callPermissionsFail, passing the
 * callback again. Every outcome goes back as JSON with a boolean state: on success it adds
 * coordinates and address, on failure a msg and any error details.
 */
package com.drabetro.client.event.invoker;

import android.Manifest;
import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.drabetro.client.R;
import com.drabetro.client.event.JsPermissionEvent;
import com.drabetro.client.utils.Helper.LocationHelper;
import com.drabetro.common.StringUtils;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class JsSdkGetLocationInfo extends JsSdkInvoker {
    /**
     * The callback is kept on the instance because location and permission results arrive after
     * invoke returns; a second request before the first is answered overwrites it.
     */
    public String callback;

    @Override
    public void invoke(Context context, WebView webView, String message, String callback) {
        this.callback = callback;
        try {
            String key = "";
            if (StringUtils.isEmpty(key)) {
                sendFailResult(webView, context.getString(R.string.no_location_key));
                return;
            }
            if (EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocation(context, webView);
            } else {
                JsPermissionEvent event = new JsPermissionEvent("location", callback);
                EventBus.getDefault().post(event);
            }
        } catch (Exception e) {
            sendFailResult(webView, context.getString(R.string.other));
        }
    }

    private void requestLocation(Context context, WebView webView) {
        LocationHelper.getInstance().startLocation();
        // A null location is reported as a generic failure; anything else goes to sendResult,
        // which still checks the error code.
        LocationHelper.getInstance().setOnLocationChangedListener(aMapLocation -> {
            if (aMapLocation == null) {
                sendFailResult(webView, context.getString(R.string.other));
            } else {
                sendResult(context, webView, aMapLocation);
            }
        });
    }

    private void sendResult(Context context, WebView webView, AMapLocation aMapLocation) {
        JSONObject object = new JSONObject();
        // An error code of 0 means success; any other code is passed through with its error info
        // so the page can tell the causes apart.
        if (aMapLocation.getErrorCode() == 0) {
            object.put("state", true);
            object.put("latitude", aMapLocation.getLatitude());
            object.put("longitude", aMapLocation.getLongitude());
            object.put("address", aMapLocation.getAddress());
            object.put("country", aMapLocation.getCountry());
            object.put("city", aMapLocation.getCity());
            object.put("district", aMapLocation.getDistrict());
        } else {
            object.put("state", false);
            object.put("msg", context.getString(R.string.amap_location_error));
            object.put("errorInfo", aMapLocation.getErrorInfo());
            object.put("errorCode", aMapLocation.getErrorCode());
        }
        callback(webView, this.callback, JSONObject.toJSONString(object));
    }

    private void sendFailResult(WebView webView, String msg) {
        JSONObject object = new JSONObject();
        object.put("state", false);
        object.put("msg", msg);
        callback(webView, callback, JSONObject.toJSONString(object));
    }

    /**
     * Re-stores the callback and starts the location request that invoke had deferred while
     * waiting for permission.
     */
    public void backPermissions(Context context, WebView webView, String callback) {
        this.callback = callback;
        requestLocation(context, webView);
    }

    /**
     * A refused permission is reported as a failed result, so the page is not left waiting.
     */
    public void callPermissionsFail(Context context, WebView webView, String callback) {
        this.callback = callback;
        sendFailResult(webView, context.getString(R.string.no_location_permission));
    }
}
