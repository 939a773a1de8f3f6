/*
 * Downloads a file into a folder by handing a URL and target path to the download package's
 * DownloadUtil and passing its callbacks on to an OnDownloadListener. The start callback is
 * dropped; progress, finish and failure map one to one.
 */
package com.drabetro.client.utils;

import android.content.Context;

import com.drabetro.client.download.DownloadListener;

import java.io.File;

/**
 * Downloads a file into a folder (mini program packages), through download.DownloadUtil.
 */
public class DownloadUtil {

    private static DownloadUtil instance;

    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    public void download(Context context, String url, String saveDir, String fileName, OnDownloadListener listener) {
        // Only the last segment of fileName is kept, so "pkg/app.zip" saves as app.zip in saveDir.
        File file = new File(saveDir, getNameFromUrl(fileName));
        new com.drabetro.client.download.DownloadUtil().downloadFile(url, file.getAbsolutePath(), new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
                // The listener is called without a null check, so one must always be given.
                listener.onDownloading(progress);
            }

            @Override
            public void onFinish(String path) {
                listener.onDownloadSuccess(new File(path));
            }

            @Override
            public void onFailure(String message) {
                listener.onDownloadFailed();
            }
        });
    }

    /**
     * The last path segment of a URL or path.
     */
    public static String getNameFromUrl(String url) {
        // Without a slash lastIndexOf gives -1, so the whole string is returned; a string ending
        // in a slash gives an empty name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
