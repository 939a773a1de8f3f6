/*
 * Static helpers that each stand alone: a FileProvider URI for sharing a file, making the picture
 * folder through PathUtils, reading back an object stored with Java serialization in the app's
 * files directory, and turning a picked URI into a file path. The helpers that can fail return
 * null instead of throwing.
 */
package com.drabetro.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * Files of the app: shareable URIs, cached objects, paths of picked content.
 */
public class FileUtils {

    /**
     * A content URI for the file through the app's FileProvider, or null when the authority or the
     * file's place is not one the provider serves.
     */
    public static Uri getSupportFileUri(Context context, String authority, File file) {
        try {
            return FileProvider.getUriForFile(context, authority, file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Makes the folders the app writes into. */
    public static void initFile(Context context) {
        PathUtils.getImageDirectory(context);
    }

    /** The object serialized under the name in the app's files, or null when there is none. */
    public static Object loadDataFromLocate(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // A missing file is the normal empty case and returns null before any stream is opened.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Any read or class error, including a corrupt or foreign file, also gives null, so
            // callers cannot tell it apart from a missing file.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /** The file path behind a picked file or media URI, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other URIs are queried for the DATA column; a provider with no such column or no row
        // gives null.
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
