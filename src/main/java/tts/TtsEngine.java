package tts;

import android.util.Pair;

import java.util.List;

/**
 * The speech engine the listen player drives: parameters, offline voice models, batch speaking of
 * (text, tag) pairs, and pause/resume/stop. Each call answers the engine's result code, 0 for
 * success.
 */
public abstract class TtsEngine {

    public abstract int setParam(String key, String value);

    public abstract int loadModel(String voiceDataPath, String textDataPath);

    public abstract int batchSpeak(List<Pair<String, String>> texts);

    public abstract int pause();

    public abstract int resume();

    public abstract int stop();

    public abstract int release();
}
