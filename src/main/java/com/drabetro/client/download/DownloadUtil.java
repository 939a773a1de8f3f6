/*
 * Streams one HTTP response body to a file on a fresh thread per downloadFile call, posting each
 * listener call through a main-looper Handler. Calls share only that handler, so several downloads
 * can run at once. After onStart, progress is posted while reading, then either onFinish or
 * onFailure, and the connection is always disconnected at the end.
 */
package com.drabetro.client.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL to a file on a background thread, telling the listener on the main thread.
 */
public class DownloadUtil {

    /**
     * Bound to the main looper, so every posted listener call runs on the main thread in the order
     * it was posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void downloadFile(String url, String savePath, DownloadListener listener) {
        // Each call starts its own thread, so downloadFile returns at once and the listener hears
        // results only through handler posts.
        new Thread(() -> {
            handler.post(listener::onStart);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                // Only 2xx codes pass: 404 / 100 is 4, so it throws, and "HTTP 404" reaches
                // onFailure through the catch below.
                if (code / 100 != 2) {
                    throw new IllegalStateException("HTTP " + code);
                }
                // Is -1 when the server sends no length, which turns off progress reporting in the
                // loop.
                long total = connection.getContentLengthLong();
                File file = new File(savePath);
                // The mkdirs result is ignored; if the folder cannot be made, FileOutputStream
                // throws and the catch reports it.
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // Computed in long so large files don't overflow; for example, done
                            // 4096 of total 8192 gives 50.
                            int progress = (int) (done * 100 / total);
                            // Posts only when the whole percent changes, so a large file sends
                            // about a hundred progress posts instead of one per 8 KB buffer.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                // progress is a new effectively final local on each pass, which
                                // the lambda needs to capture it.
                                handler.post(() -> listener.onProgress(progress));
                            }
                        }
                    }
                }
                // Posted after try-with-resources has closed both streams, so the file is fully
                // written when onFinish runs.
                handler.post(() -> listener.onFinish(savePath));
            } catch (Exception e) {
                // Captured before posting; getMessage can be null, and onFailure then receives
                // null.
                String message = e.getMessage();
                handler.post(() -> listener.onFailure(message));
            } finally {
                // connection stays null if the URL or openConnection throws, hence the check
                // before disconnecting.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}
