/*
 * Speech listener that drops synthesized audio data and discards every log message its parent
 * class would produce.
 */
package tts;

public class SilentSpeechListener extends SpeechLogListener {


    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {
        // 不处理
    }

    @Override
    protected void log(String text, boolean isError) {
        // 不打印log
    }
}
