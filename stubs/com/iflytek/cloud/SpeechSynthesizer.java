// Stand-in for iFlytek's SpeechSynthesizer (com.iflytek.cloud), text to speech, which no registry
// serves. No speech engine is built in: starting it reports the engine absent to the init
// listener, and startSpeaking answers with that error code and speaks nothing.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer {

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(ErrorCode.ERROR_ENGINE_ABSENT);
        }
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return false;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        return ErrorCode.ERROR_ENGINE_ABSENT;
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public void stopSpeaking() {
    }

    public boolean isSpeaking() {
        return false;
    }

    public boolean destroy() {
        return true;
    }
}
