/*
 * Bundles what a speech synthesizer needs at setup: app id, key, secret, online or offline mode,
 * extra string parameters and the SDK listener. All values are set once in the constructor and
 * only read back through getters, since there are no setters. The map and listener are stored as
 * references, so later changes the caller makes to the map show up through getParams.
 */
package tts.config;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

public class SpeechParams {
    private String appId;

    private String appKey;

    private String secretKey;

    private TtsMode ttsMode;

    private Map<String, String> params;

    private SpeechSynthesizerListener listener;

    /**
     * @param appIdtts app id
     * @param appKeytts key
     * @param secretKeytts secret
     * @param ttsModetts 在线或者离线
     * @param paramstts 相关配置项
     * @param listenerbaidu 内部定义的接口
     */
    public SpeechParams(String appIdtts, String appKeytts, String secretKeytts, TtsMode ttsModetts, Map<String, String> paramstts,
                        SpeechSynthesizerListener listenerbaidu) {
        this.appId = appIdtts;
        this.appKey = appKeytts;
        this.secretKey = secretKeytts;
        this.ttsMode = ttsModetts;
        this.params = paramstts;
        this.listener = listenerbaidu;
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
