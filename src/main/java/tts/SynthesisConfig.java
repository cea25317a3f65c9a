/*
 * Bundles the credentials, mode, extra parameters and callback listener needed to set up a speech
 * synthesizer. Every value is set once in the constructor and only read back through getters.
 */
package tts;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

public class SynthesisConfig {
    private String appId;
    private String appKey;
    private String secretKey;
    private TtsMode ttsMode;
    private Map<String ,String> params;
    private SpeechSynthesizerListener listener;

    public SynthesisConfig(String appId, String appKey, String secretKey, TtsMode ttsMode, Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        // Stores the caller's map reference, so later changes the caller makes to that map show
        // through getParams.
        this.params = params;
        this.listener = listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }
}
