/*
 * Answers a mini program's location request with one position fix. A listener is set on the shared
 * LocationHelper and the helper is then started, and whatever the listener receives is turned into
 * a {code, data, message} object and sent through the UniJSCallback. The listener must be in place
 * before startLocation so that the first result reaches it.
 */
package com.drabetro.client.event.uni;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.utils.Helper.LocationHelper;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * getLocationInfo from a mini program (the caller has checked the permission). Answers
 * {code:0, data:{state, latitude, longitude, address, country, city, district}} or
 * {code:0, data:{state:false, msg, errorInfo, errorCode}}.
 */
public class UniSdkGetLocationInfo {

    public void invoke(Context context, JSONObject options, UniJSCallback callback) {
        // The listener is set on the shared LocationHelper singleton, so a later invoke replaces
        // it and only the newest caller is answered.
        LocationHelper.getInstance().setOnLocationChangedListener(aMapLocation -> {
            JSONObject data = new JSONObject();
            // A null result or any non-zero error code counts as a failed fix.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                data.put("state", true);
                data.put("latitude", aMapLocation.getLatitude());
                data.put("longitude", aMapLocation.getLongitude());
                data.put("address", aMapLocation.getAddress());
                data.put("country", aMapLocation.getCountry());
                data.put("city", aMapLocation.getCity());
                data.put("district", aMapLocation.getDistrict());
            } else {
                data.put("state", false);
                data.put("msg", context.getString(R.string.amap_location_error));
                // errorInfo and errorCode are added only when a location object came back; for a
                // null one the answer carries just state and msg.
                if (aMapLocation != null) {
                    data.put("errorInfo", aMapLocation.getErrorInfo());
                    data.put("errorCode", aMapLocation.getErrorCode());
                }
            }
            // code is 0 for a failed fix as well; the mini program tells the two cases apart by
            // data.state.
            JSONObject result = new JSONObject();
            result.put("code", 0);
            result.put("data", data);
            result.put("message", "");
            callback.invoke(result);
        });
        LocationHelper.getInstance().startLocation();
    }
}
