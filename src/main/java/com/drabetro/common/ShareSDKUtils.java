/*
 * Turns a drawable resource into a PNG file under the app's files directory so it can be handed on
 * by path. The file name comes from the resource id, so each resource is written once and later
 * calls reuse it.
 */
package com.drabetro.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Helpers for the share SDK, which shares local images by path.
 */
public class ShareSDKUtils {

    /**
     * Writes the drawable resource as a PNG into the app's files (once) and returns its path, or
     * null when it cannot be written.
     */
    public static String copyImage2Data(int resId, Context context) {
        // For resId 7 the path ends in share_image_7.png inside getFilesDir().
        File file = new File(context.getFilesDir(), "share_image_" + resId + ".png");
        // Later calls return here without decoding the resource again.
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            // A failed write gives null, the same answer as a resource that cannot be decoded.
            return null;
        }
    }
}
