/*
 * Uploads one file with OkHttp as a multipart form whose "file" part streams the content URI and
 * reports percent progress as the bytes are written. The reply's data.url is handed back through
 * uploadFinished, and any other outcome through uploadFailed. All callbacks are posted to the main
 * thread. The latest Call is kept so that cancel can stop it, and a canceled call reports nothing.
 */
package com.drabetro.client.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.utils.AccountUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads one picked file (a content URI) to the upload server as multipart/form-data (part
 * "file") and hands back the stored file's URL (data.url). Progress is told in percent while the
 * bytes go out; callbacks come on the main thread. cancel stops the upload under way.
 */
public class UploadService {

    private static UploadService INSTANCE;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only the most recent upload is kept here; cancel reaches that one and not any started
     * earlier.
     */
    private Call call;

    private UploadService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UploadService getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new UploadService(context);
        }
        return INSTANCE;
    }

    public void resumeUpload(Uri uri, UploadCallback callback) {
        handler.post(callback::beginUpload);
        String type = context.getContentResolver().getType(uri);
        // An unknown type is sent as application/octet-stream.
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        // The part's filename is the URI's last path segment, or "file" when it has none.
        String name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
        RequestBody fileBody = new RequestBody() {
            // Remembers the last percent reported, so each percent is posted at most once per
            // body.
            private int lastPercent = -1;

            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // The length comes from the asset file descriptor; -1 (unknown) is returned when
                // it cannot be opened or has no length.
                try (android.content.res.AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
                    return fd == null ? -1 : fd.getLength();
                } catch (Exception e) {
                    return -1;
                }
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Opens the descriptor again through contentLength; with an unknown length (-1 or
                // 0) no progress is reported at all.
                long total = contentLength();
                long sent = 0;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    if (in == null) {
                        // An unreadable URI fails the write, which OkHttp reports through
                        // onFailure as uploadFailed.
                        throw new IOException("Cannot read " + uri);
                    }
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, len);
                        sent += len;
                        if (total > 0) {
                            // With total 20000, the first 8192 bytes give 40, then 16384 gives 81
                            // and 20000 gives 100; the long product cannot overflow an int
                            // multiply.
                            int percent = (int) (sent * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                // percent is a fresh local on each pass, so the posted lambda
                                // reports the value computed at that point.
                                handler.post(() -> callback.onProgressUpdate(percent));
                            }
                        }
                    }
                }
            }
        };
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", name, fileBody)
                .build();
        Request.Builder builder = new Request.Builder().url(APPConfig.getUploadServer(context)).post(body);
        String token = AccountUtils.getToken(context);
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", token);
        }
        Call current;
        try {
            current = client.newCall(builder.build());
        } catch (Exception e) {
            handler.post(callback::uploadFailed);
            return;
        }
        // Stored before enqueueing, so cancel can reach the call from the moment it starts.
        call = current;
        current.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A canceled call stays silent, which keeps the promise that cancel ends all
                // callbacks.
                if (!c.isCanceled()) {
                    handler.post(callback::uploadFailed);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                // url stays null unless the reply parses with code 0 and a data object, and a null
                // url is reported as failure.
                String url = null;
                try {
                    // A missing body parses to null, so the checks below treat it as a failure;
                    // the HTTP status itself is not checked.
                    JSONObject result = JSON.parseObject(response.body() == null ? null : response.body().string());
                    JSONObject data = result == null ? null : result.getJSONObject("data");
                    if (result != null && result.getIntValue("code") == 0 && data != null) {
                        url = data.getString("url");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The response is closed in every case, which frees the connection even when
                    // parsing throws.
                    response.close();
                }
                String finalUrl = url;
                handler.post(() -> {
                    if (finalUrl == null) {
                        callback.uploadFailed();
                    } else {
                        callback.uploadFinished(finalUrl);
                    }
                });
            }
        });
    }

    /** Stops the upload under way; its callback hears nothing more. */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public interface UploadCallback {
        void onProgressUpdate(int percent);

        void uploadFinished(String url);

        void uploadFailed();

        void beginUpload();
    }
}
