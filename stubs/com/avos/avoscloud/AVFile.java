/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud.AVFile), which no registry serves: a local file
 * "uploaded" to the stand-in store. Saving records it (class "_File") and gives it a url, the file's
 * own file:// address, which the app's image loader can open; there is no image service, so a
 * thumbnail is the picture itself.
 */
package com.avos.avoscloud;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;

public class AVFile {

    private final String name;
    private final File file;
    private String objectId;
    private String url;

    private AVFile(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalPath) throws FileNotFoundException {
        File file = new File(absoluteLocalPath);
        if (!file.isFile()) {
            throw new FileNotFoundException(absoluteLocalPath);
        }
        return new AVFile(name, file);
    }

    /** Null until saved. */
    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl(boolean scaleToFit, int width, int height) {
        return url;
    }

    void save() {
        AVObject record = new AVObject();
        record.className = "_File";
        record.objectId = objectId;
        record.put("name", name);
        record.put("url", Uri.fromFile(file).toString());
        try {
            AVStore.save(record);
        } catch (AVException e) {
            throw new IllegalStateException(e);
        }
        objectId = record.objectId;
        url = record.getString("url");
    }

    /**
     * The callback here always gets null. When the store refuses the record, save throws an
     * IllegalStateException instead, whereas LeanCloud passes an upload error to done.
     */
    public void saveInBackground(final SaveCallback callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                save();
                callback.done(null);
            }
        });
    }

    public void deleteInBackground() {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                AVStore.delete("_File", objectId);
            }
        });
    }
}
