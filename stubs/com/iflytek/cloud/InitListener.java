// Stand-in for the iFlytek speech SDK (not available here): told the result of starting the engine.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
