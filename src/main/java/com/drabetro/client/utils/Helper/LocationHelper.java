/*
 * Keeps one AMap location client for the process and a last good fix for callers who read it
 * later. startLocation builds the client on first use, then asks for a single fix each time it is
 * called; every answer goes to the one registered listener, and only successful ones replace
 * locationInfo. getLocationInfo never returns null, since the constructor sets a placeholder and
 * later only non-null fixes are stored.
 */
package com.drabetro.client.utils.Helper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.drabetro.client.CloudBlobApplication;

/**
 * 定位 (AMap): one fix per startLocation. The last fix is kept; before the first one it is an
 * empty location whose codes are "".
 */
public class LocationHelper {

    private static LocationHelper instance;
    private AMapLocationClient client;
    private AMapLocation locationInfo;
    /**
     * One listener at a time; setting another replaces it, and null stops the calls.
     */
    private OnLocationChangedListener listener;

    private LocationHelper() {
        locationInfo = new AMapLocation("");
        locationInfo.setCityCode("");
        locationInfo.setAdCode("");
    }

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void startLocation() {
        try {
            if (client == null) {
                // The user accepted the privacy policy at the start screen before anything asks
                // for a location; the SDK wants to be told so before a client is made.
                AMapLocationClient.updatePrivacyShow(CloudBlobApplication.mContext, true, true);
                AMapLocationClient.updatePrivacyAgree(CloudBlobApplication.mContext, true);
                client = new AMapLocationClient(CloudBlobApplication.mContext);
                AMapLocationClientOption option = new AMapLocationClientOption();
                // One fix per start; a later fix needs another startLocation call.
                option.setOnceLocation(true);
                option.setNeedAddress(true);
                client.setLocationOption(option);
                client.setLocationListener(aMapLocation -> {
                    // Only a good fix replaces the kept one; the listener hears every answer.
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        locationInfo = aMapLocation;
                    }
                    if (listener != null) {
                        listener.onLocationChanged(aMapLocation);
                    }
                });
            }
            client.startLocation();
        } catch (Exception e) {
            // A failure while creating or starting the client reaches the listener as null, so
            // listeners must handle a null location as well as one with an error code.
            e.printStackTrace();
            if (listener != null) {
                listener.onLocationChanged(null);
            }
        }
    }

    public AMapLocation getLocationInfo() {
        return locationInfo;
    }

    public void setOnLocationChangedListener(OnLocationChangedListener listener) {
        this.listener = listener;
    }

    public interface OnLocationChangedListener {
        void onLocationChanged(AMapLocation aMapLocation);
    }
}
