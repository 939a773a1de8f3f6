/*
 * Decides whether a file chooser's accept list asks only for images, by checking the prefix of
 * each trimmed entry.
 */
package com.drabetro.client.utils;

/**
 * Accept types of a file chooser.
 */
public class MediaTypeUtils {

    /**
     * True when every non-empty accept type is an image type and there is at least one.
     */
    public static boolean isImage(String[] acceptTypes) {
        if (acceptTypes == null) {
            return false;
        }
        boolean hasType = false;
        for (String type : acceptTypes) {
            // Null and blank entries are ignored, so {"", "image/png"} gives true, while {""}
            // alone leaves hasType false and gives false.
            if (type == null || type.trim().isEmpty()) {
                continue;
            }
            if (!type.trim().startsWith("image/")) {
                return false;
            }
            hasType = true;
        }
        return hasType;
    }
}
