/*
 * Resolves two paths under the TTS directory from a one-letter voice code: a shared text data file
 * and a voice-specific data file. The constructor delegates to setVoiceType, so a new instance
 * either has both paths set or fails with an exception.
 */
package tts.config;

import app.util.FileUtils;

import java.io.File;

/**
 * 类VoiceFileConfig.java的实现描述： 通过变量生成string地址
 */
public class VoiceFileConfig {
    private String voiceFilePath;

    private String textFilePath;

    /**
     * @param voice String
     */
    public VoiceFileConfig(String voice) {
        setVoiceType(voice);
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public String getTextFilePath() {
        return textFilePath;
    }

    /**
     * @param voiceTypetts String
     *           Y	bd_etts_duyy.dat
     *           X	bd_etts_duxy.dat
     *           F	bd_etts_female.dat
     *           M	bd_etts_male.dat
     * 其他取值抛出 RuntimeException
     */
    public void setVoiceType(String voiceTypetts) {
        // The codes are matched case-sensitively. For example, "M" picks bd_etts_male.dat, while
        // "m" or null falls through to the exception.
        String fileName;
        if ("M".equals(voiceTypetts)) {
            fileName = "bd_etts_male.dat";
        } else if ("F".equals(voiceTypetts)) {
            fileName = "bd_etts_female.dat";
        } else if ("X".equals(voiceTypetts)) {
            fileName = "bd_etts_duxy.dat";
        } else if ("Y".equals(voiceTypetts)) {
            fileName = "bd_etts_duyy.dat";
        } else {
            // Throwing before either path is assigned means a failed call on an existing instance
            // keeps the paths from its last valid voice.
            throw new RuntimeException("voice type is not in list");
        }
        // The text file is the same for every voice; only the voice file name varies with the
        // code.
        this.textFilePath = FileUtils.getInstance().getTtsDir() + File.separator + "bd_etts_text.dat";
        this.voiceFilePath = FileUtils.getInstance().getTtsDir() + File.separator + fileName;
    }
}
