// Stand-in for iFlytek's SpeechUtility (com.iflytek.cloud), which no registry serves. No speech
// engine is built in, so there is nothing to log in to with the app id.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static void createUtility(Context context, String params) {
    }
}
