// Stand-in for the Baidu TTS SDK (not served). It makes no sound: speaking walks each text on the main thread
// through the listener, in the SDK's order (synthesize start, speech start, progress once per character,
// synthesize finish, speech finish), one character per tick. Offline and mixed modes need the offline model
// files named by the params; a missing file is reported as the SDK does, as an error code and onError.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI = "HIGH_SPEED_SYNTHESIZE_WIFI";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";

    /** The SDK's code for an offline model file that can't be read. */
    public static final int ERROR_MODEL_FILE_MISSING = -102;
    /** The SDK's code for a call made before initTts succeeded. */
    public static final int ERROR_NOT_INITIALIZED = -1;
    /** Milliseconds per character at the middle speed (5). */
    static final long TICK_MS = 150;

    private static SpeechSynthesizer instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final ArrayDeque<SpeechSynthesizeBag> queue = new ArrayDeque<>();
    private SpeechSynthesizerListener listener;
    private boolean initialized;
    private boolean paused;
    private SpeechSynthesizeBag current;
    private int position;

    private final Runnable tick = this::step;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        if (mode != TtsMode.ONLINE) {
            int code = checkModel(params.get(PARAM_TTS_TEXT_MODEL_FILE), params.get(PARAM_TTS_SPEECH_MODEL_FILE));
            if (code != 0) {
                return code;
            }
        }
        initialized = true;
        return 0;
    }

    public int loadModel(String speechModelPath, String textModelPath) {
        int code = checkModel(textModelPath, speechModelPath);
        if (code == 0) {
            params.put(PARAM_TTS_TEXT_MODEL_FILE, textModelPath);
            params.put(PARAM_TTS_SPEECH_MODEL_FILE, speechModelPath);
        }
        return code;
    }

    public int speak(String text, String utteranceId) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(utteranceId);
        return batchSpeak(Collections.singletonList(bag));
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (!initialized) {
            return ERROR_NOT_INITIALIZED;
        }
        queue.addAll(bags);
        if (current == null && !paused) {
            main.post(tick);
        }
        return 0;
    }

    public int pause() {
        paused = true;
        main.removeCallbacks(tick);
        return 0;
    }

    public int resume() {
        if (paused) {
            paused = false;
            main.post(tick);
        }
        return 0;
    }

    public int stop() {
        main.removeCallbacks(tick);
        queue.clear();
        current = null;
        paused = false;
        return 0;
    }

    public int release() {
        stop();
        initialized = false;
        listener = null;
        return 0;
    }

    private int checkModel(String textModel, String speechModel) {
        for (String path : new String[]{textModel, speechModel}) {
            if (path == null || !new File(path).canRead()) {
                if (listener != null) {
                    listener.onError(null, new SpeechError(ERROR_MODEL_FILE_MISSING, "offline model file not found: " + path));
                }
                return ERROR_MODEL_FILE_MISSING;
            }
        }
        return 0;
    }

    /** One character per call: the first call of an utterance starts it, the call after its last character ends it. */
    private void step() {
        SpeechSynthesizerListener l = listener;
        if (current == null) {
            current = queue.poll();
            if (current == null) {
                return;
            }
            position = 0;
            if (l != null) {
                l.onSynthesizeStart(current.getUtteranceId());
                l.onSpeechStart(current.getUtteranceId());
            }
        }
        String text = current.getText() == null ? "" : current.getText();
        if (position < text.length()) {
            position++;
            if (l != null) {
                l.onSpeechProgressChanged(current.getUtteranceId(), position);
            }
        } else {
            String id = current.getUtteranceId();
            current = null;
            if (l != null) {
                l.onSynthesizeFinish(id);
                l.onSpeechFinish(id);
            }
        }
        if (!paused && (current != null || !queue.isEmpty())) {
            main.postDelayed(tick, tickMillis());
        }
    }

    private long tickMillis() {
        int speed = 5;
        try {
            speed = Integer.parseInt(params.get(PARAM_SPEED));
        } catch (Exception ignored) {
        }
        return TICK_MS * 5 / Math.max(1, Math.min(15, speed));
    }
}
