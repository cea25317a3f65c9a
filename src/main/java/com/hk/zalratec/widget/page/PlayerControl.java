/*
 * Contract for a speech player that reads pages aloud, with calls for setup, voice loading,
 * playback and speed. Listeners are registered and unregistered by tag and receive progress,
 * chapter-change, timer and quit events.
 */
package com.hk.zalratec.widget.page;

public interface PlayerControl {

    /**
     * 初始化语音合成器
     */
    void init();

    /**
     * 加载语音
     */
    boolean loadVoice(String tag, String mode);

    /**
     * 释放
     */
    void release();

    /**
     * 播放
     */
    boolean play();


    /**
     * 停止
     */
    boolean stop();

    /**
     * 暂停
     */
    boolean pause();

    /**
     * 恢复播放
     */
    boolean resume();

    void setSpeed(int level);

    boolean isPlaying();

    /**
     * Takes the current and the following page, and a flag saying whether to start playback.
     */
    void setChapters(final PageData chapter, final PageData nextChapter, final boolean play);

    void reset();

    void unregister(String tag);

    void clearQueue();

    void register(String tag, PlayerListener listener);

    boolean hasChapter(String chapterId);

    /**
     * Callbacks sent to listeners registered under a tag through register.
     */
    interface PlayerListener {

        void onSpeechProgress(int percent);

        void onChapterPre();

        void onChapterNext();

        void onComplete();

        void onInterval(String interval, long time);

        void timerEnd();

        void onInitSuccess(String voiceFile);

        void onQuitListen();
    }
}
