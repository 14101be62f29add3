// Stand-in for the iFlytek speech SDK (not available here): a failed dictation.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String description) {
        super(description);
    }
}
