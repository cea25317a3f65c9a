/*
 * Wraps the Baidu SpeechSynthesizer as a TtsEngine. The constructor sets the context, listener,
 * app id, keys and extra params, then calls initTts in the config's mode. Only a zero result posts
 * initSuccess to the main thread; a failure is logged and kept in initResult. Every engine method
 * forwards to the synthesizer and returns its code unchanged.
 */
package tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.callback.InitListener;

/**
 * Builds the speech engine from a SynthesisConfig: sets up the synthesizer with the config's
 * keys, listener and parameters, starts it in the config's mode, and tells the InitListener once
 * it is ready. The success is posted, so the caller holds the engine before it hears of it.
 */
public class TtsEngineFactory extends TtsEngine {

    private static final String TAG = "TtsEngine";

    private final SpeechSynthesizer synthesizer;
    private final int initResult;

    public TtsEngineFactory(Context context, SynthesisConfig config, InitListener initListener) {
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);
        synthesizer.setSpeechSynthesizerListener(config.getListener());
        synthesizer.setAppId(config.getAppId());
        synthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        // Params are set before initTts; a null map skips them.
        if (config.getParams() != null) {
            for (Map.Entry<String, String> e : config.getParams().entrySet()) {
                synthesizer.setParam(e.getKey(), e.getValue());
            }
        }
        // Any nonzero code is only logged and exposed through getInitResult, so the listener hears
        // nothing of a failure.
        initResult = synthesizer.initTts(config.getTtsMode());
        if (initResult == 0) {
            if (initListener != null) {
                // A Handler on the main looper runs initSuccess on the main thread, whatever
                // thread built the engine.
                new Handler(Looper.getMainLooper()).post(initListener::initSuccess);
            }
        } else {
            Log.w(TAG, "initTts failed: " + initResult);
        }
    }

    public int getInitResult() {
        return initResult;
    }

    @Override
    public int setParam(String key, String value) {
        return synthesizer.setParam(key, value);
    }

    @Override
    public int loadModel(String voiceDataPath, String textDataPath) {
        return synthesizer.loadModel(voiceDataPath, textDataPath);
    }

    @Override
    public int batchSpeak(List<Pair<String, String>> texts) {
        // Each (text, tag) pair becomes one bag: first is the text to speak, second its utterance
        // id. An empty list sends an empty batch, and a null list throws before the synthesizer is
        // reached.
        List<SpeechSynthesizeBag> bags = new ArrayList<>();
        for (Pair<String, String> p : texts) {
            SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
            bag.setText(p.first);
            bag.setUtteranceId(p.second);
            bags.add(bag);
        }
        return synthesizer.batchSpeak(bags);
    }

    @Override
    public int pause() {
        return synthesizer.pause();
    }

    @Override
    public int resume() {
        return synthesizer.resume();
    }

    @Override
    public int stop() {
        return synthesizer.stop();
    }

    @Override
    public int release() {
        return synthesizer.release();
    }
}
