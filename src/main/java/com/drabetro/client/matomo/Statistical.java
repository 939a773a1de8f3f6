/*
 * Collects one analytics event through its setters, then send() builds a JSON object from those
 * fields plus device and app details and posts it as a string through CloudBlobRequest to the
 * given URL and site id. The setters must be called before send() for their values to be included.
 * The read percent and duration are added only for read events. The success and failure callbacks
 * do nothing, and an exception thrown while starting the request is printed and not rethrown.
 */
package com.drabetro.client.matomo;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.common.AppUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

public class Statistical {
    private String behavior;
    private String tid;
    private String user_id;
    /**
     * Playback time in milliseconds; sent only when behavior is the read constant.
     */
    private long duration;
    /**
     * Fraction of the content consumed; send() scales it to a whole percentage.
     */
    private float percent;

    public void setBehavior(String s) {
        this.behavior = s;
    }

    public void setDuration(long millisecond) {
        this.duration = millisecond;
    }

    public void setPercent(float p) {
        this.percent = p;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUid(String user_id) {
        this.user_id = user_id;
    }

    public void send(String matomoUrl, String siteId, Context context) {
        JSONObject params = new JSONObject();
        params.put("behavior", behavior);
        params.put("device_brand", DeviceUtils.getPhoneBrand());
        params.put("device_id", DeviceUtils.getDeviceId(context));
        params.put("device_model", DeviceUtils.getPhoneModel());
        params.put("device_os", "Android");
        params.put("device_type", "phone");
        params.put("device_version", DeviceUtils.getVersionRelease());
        // Calling equals on the constant means a null behavior simply skips the read fields
        // instead of throwing.
        if (StatisticalUtils.STATISTICAL_READ.equals(behavior)) {
            // Truncates rather than rounds, so 0.456 becomes 45 and 0.999 becomes 99.
            params.put("percent", (int) (percent * 100));
            params.put("duration", duration);
        }
        params.put("resolution", DeviceUtils.getResolution(context));
        params.put("terminal", "app");
        params.put("tid", tid);
        params.put("timestamp", System.currentTimeMillis());
        params.put("user_id", user_id);
        params.put("version", AppUtils.getVerName(context));
        try {
            Log.d("xjs", "send: params==> " + params.toString());
            CloudBlobRequest.getInstance().postJsonData(siteId, matomoUrl, params.toString(), String.class, new CmsSubscriber<String>(context) {

                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onFailure(String message) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
