// Stand-in for iFlytek's ErrorCode (com.iflytek.cloud): result codes of the speech engine.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** The code every engine call answers with here: the speech engine is absent. */
    static final int ERROR_ENGINE_ABSENT = -1;
    static final String ENGINE_ABSENT = "The speech engine is absent in this build";
}
