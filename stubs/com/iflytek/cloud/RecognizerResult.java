// Stand-in for the iFlytek speech SDK (not available here): one piece of a recognition result,
// as the JSON text that voice/Utils/JsonParser reads.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String json) {
        resultString = json;
    }

    public String getResultString() {
        return resultString;
    }
}
