/*
 * Returns the absolute path of a directory for saved pictures and creates the directory first when
 * needed; the public Pictures directory is preferred.
 */
package com.drabetro.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps the pictures it saves (posters, screenshots).
 */
public class PathUtils {

    /** The shared pictures directory, made when missing. */
    public static String getImageDirectory(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // When no public directory is returned, a Pictures folder inside the app's private
            // files is used instead.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
