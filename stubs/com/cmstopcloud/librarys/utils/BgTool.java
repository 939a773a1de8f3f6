/*
 * Stand-in for the CMStop library (com.cmstopcloud.librarys.utils.BgTool), a private module no registry
 * serves: shows an icon-font glyph (a string resource) in a TextView, in a colour resource.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.TextView;

public class BgTool {

    public static void setTextBgIcon(Context context, TextView textView, int iconStringRes, int colorRes) {
        textView.setText(iconStringRes);
        textView.setTextColor(context.getResources().getColor(colorRes));
    }
}
