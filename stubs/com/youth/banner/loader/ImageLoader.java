/*
 * Stand-in for Banner 1.x (com.youth.banner.loader.ImageLoader), which no registry serves: the app's
 * hook that puts one banner image, given as whatever object the app passed to setImages, into a page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
