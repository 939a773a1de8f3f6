/*
 * Uploads an avatar picture on a new background thread with HttpURLConnection, writing the
 * multipart body by hand, then parses the JSON reply for data.file_key. Every callback is posted
 * to a main-thread Handler in the order beginUpload, then either onProgressUpdate(100) with
 * uploadFinished or uploadFailed. The singleton holds only the application context, so any
 * caller's context can be passed in.
 */
package com.drabetro.client.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.utils.AccountUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads a new avatar picture to the upload server as multipart/form-data (field "file") and
 * hands back the stored file's key (data.file_key); the profile then refers to that key.
 * Callbacks come on the main thread; progress is told once, at 100, when the upload is done.
 */
public class UploadAvatarService {

    private static UploadAvatarService instance;
    private final Context context;
    /**
     * Every callback goes through this main-looper handler, so callers may touch views from them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UploadAvatarService(Context context) {
        // The application context is kept, so the singleton does not hold on to the activity that
        // first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized UploadAvatarService getInstance(Context context) {
        if (instance == null) {
            instance = new UploadAvatarService(context);
        }
        return instance;
    }

    public void resumeUpload(Uri uri, UploadCallback callback) {
        // beginUpload is queued before the thread starts, so on the main thread it always comes
        // before the result callbacks posted later through the same handler.
        handler.post(callback::beginUpload);
        new Thread(() -> {
            // The boundary comes from the current time, which makes it differ from one upload to
            // the next; it has to match the one in the Content-Type header.
            String boundary = "----avatar" + System.currentTimeMillis();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(APPConfig.getUploadServer(context)).openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                String token = AccountUtils.getToken(context);
                // The token is sent exactly as stored and only when present; without a token the
                // request goes out with no Authorization header.
                if (token != null) {
                    connection.setRequestProperty("Authorization", token);
                }
                // The MIME type comes from the content resolver and falls back to image/jpeg when
                // the URI reports none.
                String type = context.getContentResolver().getType(uri);
                try (OutputStream out = connection.getOutputStream();
                     InputStream in = context.getContentResolver().openInputStream(uri)) {
                    // The part header names the form field "file" and gives the fixed filename
                    // "avatar", followed by the blank line that starts the bytes.
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"avatar\"\r\n"
                            + "Content-Type: " + (type == null ? "image/jpeg" : type) + "\r\n\r\n").getBytes("UTF-8"));
                    byte[] buffer = new byte[8192];
                    int len;
                    // If the URI cannot be opened (in is null), the part is sent with no bytes.
                    while (in != null && (len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    // The closing boundary ends with "--", which tells the server the body is
                    // complete.
                    out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
                }
                StringBuilder body = new StringBuilder();
                // getInputStream throws for an HTTP error status, which reaches the catch and is
                // reported as uploadFailed.
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        body.append(new String(buffer, 0, len, "UTF-8"));
                    }
                }
                JSONObject result = JSON.parseObject(body.toString());
                JSONObject data = result == null ? null : result.getJSONObject("data");
                String fileKey = data == null ? null : data.getString("file_key");
                // Success needs all three: a parsed reply, code 0 and a file_key; anything else is
                // reported as uploadFailed.
                if (result != null && result.getIntValue("code") == 0 && fileKey != null) {
                    handler.post(() -> {
                        // Progress is reported only once, at 100, just before the key is handed
                        // back; no progress is reported while the bytes go out.
                        callback.onProgressUpdate(100);
                        callback.uploadFinished(fileKey);
                    });
                } else {
                    handler.post(callback::uploadFailed);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.post(callback::uploadFailed);
            } finally {
                if (connection != null) {
                    // Runs on success and on failure, so the connection is always released.
                    connection.disconnect();
                }
            }
        }).start();
    }

    public interface UploadCallback {
        void onProgressUpdate(int percent);

        void uploadFinished(String fileKey);

        void uploadFailed();

        void beginUpload();
    }
}
