package tts;

/**
 * A listening voice in the settings list: its label, the online speaker id and the offline voice
 * model letter (F, M, Y, X) that VoiceResources turns into model files.
 */
public class SpeakerItem {

    public String name;
    public String voiceId;
    public String voiceName;

    public SpeakerItem(String name, String voiceId, String voiceName) {
        this.name = name;
        this.voiceId = voiceId;
        this.voiceName = voiceName;
    }
}
