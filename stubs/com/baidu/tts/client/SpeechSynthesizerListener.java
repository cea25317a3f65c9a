// Stand-in for the Baidu TTS SDK (not served): the synthesis and playback callbacks, per utterance id.
// Audio data and progress have empty defaults, as the host's listeners implement only the others.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    default void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
    }

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    default void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
