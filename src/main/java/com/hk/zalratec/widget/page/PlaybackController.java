/*
 * Declares the playback operations a reader screen drives: engine setup and teardown (initTts,
 * reset, release), tag bookkeeping, starting playback from a previous and current ChapterText with
 * the novel and chapter, speech speed, and transport calls that report success as a boolean. The
 * nested listener carries progress, chapter-change, timer and session callbacks.
 */
package com.hk.zalratec.widget.page;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.sqlite.entry.Chapter;

public interface PlaybackController {
    void release();

    void registerListener(String name, PlaybackListener l);

    void cancelPending();

    void reset();

    void clearTag(String tag);

    void hideNotification();

    boolean hasTag(String tag);

    void initTts();

    void startPlayback(ChapterText pre, ChapterText cur, boolean requestFocus, NovelInfo novelInfo, Chapter chapter);

    boolean isPlaying();

    boolean checkChapter(String curChapterName, String nextChapterName);

    void setSpeechSpeed(int speed);

    boolean pause();

    boolean play();

    boolean resume();

    boolean stop();

    interface PlaybackListener {

        void onInitSuccess(String sessionKey);

        void onChapterPre();

        void onChapterNext();

        void onComplete();

        void onSpeechProgress(int position);

        void onInterval(String sessionKey, long time);

        void timerEnd();

        void onQuitListen();
    }

}
