/*
 * Lists the faces block as code points and turns one of them into a String.
 */
package com.drabetro.client.ui.comment;

/**
 * Emoji of the comment panel, kept as Unicode code points.
 */
public class EmojiUtils {

    /**
     * The faces block U+1F600 to U+1F64F.
     */
    public static int[] getEmojiUnicodes() {
        // 0x1F64F - 0x1F600 + 1 gives 80 code points.
        int[] unicodes = new int[0x1F64F - 0x1F600 + 1];
        for (int i = 0; i < unicodes.length; i++) {
            unicodes[i] = 0x1F600 + i;
        }
        return unicodes;
    }

    public static String getEmojiStringByUnicode(int unicode) {
        // These lie above U+FFFF, so each becomes a two-char surrogate pair.
        return new String(Character.toChars(unicode));
    }
}
