/*
 * Reads a bitmap resource's size without loading its pixels.
 */
package com.drabetro.client.utils

import android.content.Context
import android.graphics.BitmapFactory

object ImageUtils {

    /**
     * The pixel size [width, height] of a bitmap resource as decoded for this screen; [0, 0] when
     * it can't be read.
     */
    fun getMipmapWidthAndHeight(context: Context, resId: Int): ArrayList<Int> {
        val options = BitmapFactory.Options()
        // Only the header is decoded, so no bitmap is allocated and decodeResource returns null.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(context.resources, resId, options)
        // A failed decode leaves -1 in the out fields, clamped to 0 here.
        return arrayListOf(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }
}
