/*
 * Speech synthesizer listener that turns each lifecycle callback into a text message carrying its
 * utterance id and passes it to log, with isError true only for onError. Subclasses override log
 * to choose where the messages go.
 */
package tts;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

public class SpeechLogListener implements SpeechSynthesizerListener {

    @Override
    public void onError(String utteranceId, SpeechError error) {
        // Combines the error description, the error code and the utterance id into one message.
        logError("错误发生："+error.description+"，错误编码："+error.code+"，序列号:"+utteranceId);
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        logInfo("播放结束回调, 序列号:"+utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        logInfo("播放开始回调, 序列号:"+utteranceId);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        logInfo("合成结束回调, 序列号:"+utteranceId);
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        logInfo("准备开始合成,序列号:"+utteranceId);
    }

    private void logInfo(String text) {
        log(text, false);
    }

    private void logError(String text) {
        log(text, true);
    }

    protected void log(String text, boolean isError) {
        throw null;
    }

}
