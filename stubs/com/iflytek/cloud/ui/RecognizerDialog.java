// Stand-in for the iFlytek speech SDK (not available here): the dictation dialog, which takes
// typed words instead of listening.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * "完成" hands the typed words back as one final result in the SDK's JSON form and writes a short
 * silent WAV to the recognizer's ASR_AUDIO_PATH, as a recording would be; no words give onError.
 */
public class RecognizerDialog extends Dialog {
    private static final int SAMPLE_RATE = 16000;
    private final SpeechRecognizer recognizer;
    private final EditText input;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        // The dialog works with the same recognizer the activity sets its parameters on.
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        input = new EditText(context);
        input.setHint("请输入要说的话");
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button done = new Button(context);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDictation();
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Every dictation starts empty.
        input.setText("");
        super.show();
    }

    private void finishDictation() {
        String text = input.getText().toString().trim();
        dismiss();
        if (listener == null) {
            return;
        }
        if (text.length() == 0) {
            listener.onError(new SpeechError("没有听到说话"));
            return;
        }
        writeSilence(recognizer.getParameter(SpeechConstant.ASR_AUDIO_PATH));
        listener.onResult(new RecognizerResult(toResultJson(text)), true);
    }

    /** {"sn":1,"ls":true,"ws":[{"bg":0,"cw":[{"w":text,"sc":0}]}]} */
    private static String toResultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text).put("sc", 0);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true)
                    .put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Half a second of 16 kHz, 16-bit mono silence as a WAV file. */
    private static void writeSilence(String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        int dataSize = SAMPLE_RATE; // 0.5 s x 2 bytes per sample
        byte[] wav = new byte[44 + dataSize];
        putAscii(wav, 0, "RIFF");
        putInt(wav, 4, 36 + dataSize);
        putAscii(wav, 8, "WAVE");
        putAscii(wav, 12, "fmt ");
        putInt(wav, 16, 16);
        putShort(wav, 20, 1);                 // PCM
        putShort(wav, 22, 1);                 // mono
        putInt(wav, 24, SAMPLE_RATE);
        putInt(wav, 28, SAMPLE_RATE * 2);     // byte rate
        putShort(wav, 32, 2);                 // block align
        putShort(wav, 34, 16);                // bits per sample
        putAscii(wav, 36, "data");
        putInt(wav, 40, dataSize);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(wav);
        } catch (IOException e) {
            // The file the app created before the dictation stays as it was.
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        putShort(b, at, v & 0xffff);
        putShort(b, at + 2, v >>> 16);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >>> 8);
    }
}
