// Stand-in for iFlytek's SpeechRecognizer (com.iflytek.cloud), speech to text, which no registry
// serves. No speech engine is built in: listening reports the engine absent through the
// listener's onError, and nothing is recognised.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(ErrorCode.ERROR_ENGINE_ABSENT);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return false;
    }

    public int startListening(RecognizerListener listener) {
        listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_ABSENT, ErrorCode.ENGINE_ABSENT));
        return ErrorCode.ERROR_ENGINE_ABSENT;
    }

    public void stopListening() {
    }

    public boolean destroy() {
        return true;
    }
}
