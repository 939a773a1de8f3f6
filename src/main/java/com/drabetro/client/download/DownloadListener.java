/*
 * Called in order: onStart, any onProgress calls, then onFinish with the saved path or onFailure
 * with the error message.
 */
package com.drabetro.client.download;

/**
 * Progress of one DownloadUtil download, on the main thread.
 */
public interface DownloadListener {

    void onStart();

    /**
     * Percent 0..100; only when the server names the length.
     */
    void onProgress(int progress);

    void onFinish(String path);

    void onFailure(String message);
}
