// Stand-in for iFlytek's RecognizerResult (com.iflytek.cloud): recognised text, as the engine's
// JSON. The stand-in engine recognises nothing, so none is made.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
