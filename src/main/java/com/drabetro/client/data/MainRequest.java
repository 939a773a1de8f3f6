/*
 * Issues the main-frame requests through the shared CloudBlobRequest client, with one singleton
 * per process. delete and startAdGroupStat post JSON bodies and pass the answer through
 * subscriber. getLoginSetting uses its own subscriber, which stores the parsed settings on disk
 * before calling back. The callback may be null on every path, and startAdGroupStat relies on that
 * by passing null.
 */
package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.data.model.SettingEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * Requests of the main frame: reading history, start ad statistics and the login settings. Each
 * callback gets the response body or the failure message.
 */
public class MainRequest {

    /**
     * Set once on the first getInstance call; the context passed to later calls is ignored.
     */
    private static MainRequest INSTANCE;

    private Context context;

    private MainRequest(Context context) {
        // Application context, so the singleton does not hold the calling Activity;
        // getLoginSetting also uses it for getFilesDir.
        this.context = context.getApplicationContext();
    }

    public static MainRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MainRequest(context);
        }
        return INSTANCE;
    }

    /** Clears the user's reading history. */
    public void delete(MainCallback mainCallback) {
        // Sends an empty JSON object, "{}", as the body, with no parameters.
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_NEWS_LIST_HISTORY, new JSONObject().toJSONString(), String.class, subscriber(mainCallback));
    }

    /** Counts one display of a start ad; the answer is not used. */
    public void startAdGroupStat(String adId, String creativeId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ad_id", adId);
        jsonObject.put("creative_id", creativeId);
        // subscriber(null) drops both the body and any failure message.
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_START_AD_GROUP_STAT, jsonObject.toJSONString(), String.class, subscriber(null));
    }

    /**
     * Fetches the login settings and keeps them in the file cache AppData.getLoginSettings reads
     * (APPConfig.LOGIN_SETTING) before the callback runs.
     */
    public void getLoginSetting(MainCallback mainCallback) {
        CloudBlobRequest.getInstance().getData(APIConfig.API_SYSTEM_LOGIN_SETTING, new Params(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // Only a code of 0 with a non-null data object is stored; any other answer
                    // leaves the previous file as it was.
                    if (jsonObject.getIntValue("code") == 0 && jsonObject.getJSONObject("data") != null) {
                        SettingEntity settings = jsonObject.getJSONObject("data").toJavaObject(SettingEntity.class);
                        // FileOutputStream without append replaces the whole file, and
                        // try-with-resources closes the stream even if writeObject throws.
                        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), APPConfig.LOGIN_SETTING)))) {
                            out.writeObject(settings);
                        }
                    }
                } catch (Exception e) {
                    // Parse and write errors are only logged, so the callback below still runs
                    // with the raw body.
                    e.printStackTrace();
                }
                // Runs after the write, so a caller that reads the cached settings from here on
                // sees the new values whenever the write succeeded.
                if (mainCallback != null) {
                    mainCallback.onResult(result);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mainCallback != null) {
                    mainCallback.onResult(msg);
                }
            }
        });
    }

    /**
     * Both branches check for null, so callers that ignore the answer may pass null.
     */
    private CmsSubscriber<String> subscriber(MainCallback mainCallback) {
        return new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (mainCallback != null) {
                    mainCallback.onResult(result);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mainCallback != null) {
                    mainCallback.onResult(msg);
                }
            }
        };
    }

    /**
     * Receives either the response body or a failure message.
     */
    public interface MainCallback {
        void onResult(String result);
    }
}
