/*
 * One method writes a bitmap into the shared Pictures collection through MediaStore and tells the
 * user in a toast whether it worked.
 */
package com.drabetro.common;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Saving pictures to the gallery.
 */
public class BitmapUtil {

    /** Saves the bitmap as a PNG in the gallery's Pictures and says whether it worked. */
    public static void saveAlbum(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The name is the current time in milliseconds plus .png, so saves made in different
        // milliseconds get different names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        boolean saved = false;
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when no row can be made, and saved then stays false.
            if (uri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // PNG ignores the quality value 100; success needs both an open stream and a
                    // compress call that returns true.
                    saved = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } catch (Exception e) {
            saved = false;
        }
        ToastUtils.show(context, saved ? R.string.save_success : R.string.save_fail);
    }
}
