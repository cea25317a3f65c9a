/*
 * Listener whose speech-event and synthesized-data callbacks do nothing; subclasses override only
 * needed ones.
 */
package tts.config;

public class SynthesizerListenerAdapter extends SpeechListenerBase {


    @Override
    protected void onSpeechEvent(String utteranceId, boolean isSuccess) {

    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

    }

}
