// Stand-in for iFlytek's InitListener (com.iflytek.cloud): the result of starting an engine.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
