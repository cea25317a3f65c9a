/*
 * Maps a one-letter voice type to the paths of the offline speech data files in the app's TTS
 * directory. Every type uses the same text data file plus a voice file chosen for that type.
 */
package tts;

import app.common.StorageManager;

import java.io.File;

public class VoiceResources {

    private String voiceDataPath;
    private String textDataPath;

    public VoiceResources(String voiceType) {
        setVoiceType(voiceType);
    }

    public String getVoiceDataPath() {
        return voiceDataPath;
    }

    public String getTextDataPath() {
        return textDataPath;
    }

    public void setVoiceType(String voiceType) {
        String voiceFileName;
        if ("M".equals(voiceType)) {
            voiceFileName = "bd_etts_male.dat";
        } else if ("F".equals(voiceType)) {
            voiceFileName = "bd_etts_female.dat";
        } else if ("X".equals(voiceType)) {
            voiceFileName = "bd_etts_duxy.dat";
        } else if ("Y".equals(voiceType)) {
            voiceFileName = "bd_etts_duyy.dat";
        } else {
            // Any value other than M, F, X or Y, including null, throws before either path is
            // assigned, so the previous paths stay as they were.
            throw new RuntimeException("voice type is not in list");
        }
        // Both paths are rebuilt from the storage directory on each call.
        textDataPath = StorageManager.getInstance().getTtsDir() + File.separator + "bd_etts_text.dat";
        voiceDataPath = StorageManager.getInstance().getTtsDir() + File.separator + voiceFileName;
    }
}
