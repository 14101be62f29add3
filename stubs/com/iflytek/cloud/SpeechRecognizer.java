// Stand-in for the iFlytek speech SDK (not available here): the dictation engine, which only
// holds its parameters (no microphone, no cloud service).
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;

/**
 * ui/RecognizerDialog shares this one instance, as the SDK's dialog does, and reads the
 * parameters when it hands back the typed words.
 */
public class SpeechRecognizer {
    private static SpeechRecognizer recognizer;
    private final HashMap<String, String> params = new HashMap<>();

    private SpeechRecognizer() {
    }

    /** There is one recognizer per process; a second call returns the same one. */
    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (recognizer == null) {
            recognizer = new SpeechRecognizer();
        }
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    /** PARAMS with a null value clears all parameters; a null value removes one. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    /** Nothing is recording: the dialog ends a dictation when its words are confirmed. */
    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) {
                recognizer = null;
            }
        }
        return true;
    }
}
