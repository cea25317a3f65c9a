/*
 * Turns chapter pages into a queue of (text, tag) utterances for a batch text-to-speech engine and
 * relays the engine's callbacks to listeners registered by key. The usual order is initEngine,
 * then startPlayback to build the queue, then play to hand the queue to the engine. Tags carry the
 * page position and paragraph index, and callbacks use them to report progress, page ends and
 * failures. When a page's final utterance runs on into the first paragraph of the next page, the
 * shared pendingTurnKey and currentChapter fields let the page turn be reported mid-utterance. The
 * next page's build then skips the lines already spoken.
 */
package com.hk.zalratec.widget.page;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.sqlite.entry.Chapter;

import app.analytics2.AnalyticsHelper;
import app.callback.InitListener;
import app.common.AppSession;
import app.common.DateUtils;
import app.common.LogUtils;
import app.common.PreferenceHelper;
import app.common.StringUtils;

import config.AdKeys;
import app.common.ThreadUtils;
import kotlin.Triple;
import tts.SilentSpeechListener;
import tts.SynthesisConfig;
import tts.TtsEngine;
import tts.TtsEngineFactory;
import tts.VoiceResources;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class BatchTtsPlayer extends SilentSpeechListener implements PlaybackController, InitListener {
    /**
     * Null until initEngine builds it; every engine-touching method checks for null first, except
     * playQueue.
     */
    protected TtsEngine engine;
    protected TtsMode ttsMode = TtsMode.MIX;

    /**
     * Utterances as (text, tag) pairs, rebuilt by buildQueue, sent whole by play and pruned by tag
     * as each one finishes.
     */
    private List<Pair<String, String>> pendingQueue;
    private ConcurrentHashMap<String, PlaybackController.PlaybackListener> listeners;
    private Disposable timerDisposable;
    /**
     * The next page whose opening segment was already appended to an utterance; buildQueue
     * compares it by reference to skip those lines.
     */
    private ChapterText currentChapter;
    /**
     * Cleared by cancelPending and reset so that the next initEngine builds a fresh engine.
     */
    private boolean initialized;
    private boolean playing = false;
    /**
     * Tag of the joined utterance, text length at the join point, and the encoded next-page
     * position to report once speech reaches the join.
     */
    private Triple<String, Integer, Integer> pendingTurnKey;

    public BatchTtsPlayer() {
        this.initialized = false;
        this.pendingQueue = new ArrayList<>();
        this.listeners = new ConcurrentHashMap<>();
    }

    /**
     * Fired when a page's speech ends; onSpeechProgressChanged also fires it early at the join, so
     * listeners see it as a page turn.
     */
    private void notifyAllComplete() {
        if (null != listeners && !listeners.isEmpty()) {
            for (Map.Entry<String, PlaybackController.PlaybackListener> next : listeners.entrySet()) {
                PlaybackController.PlaybackListener l = next.getValue();
                if (l != null) {
                    l.onComplete();
                }
            }
            LogUtils.logInfo("ReaderListen", "批量播放完成");
        }
    }

    private void notifyInitSuccess() {
        if (null != listeners && !listeners.isEmpty()) {
            for (Map.Entry<String, PlaybackController.PlaybackListener> next : listeners.entrySet()) {
                LogUtils.logInfo("ReaderListen", "ReaderListen key is :" + next.getKey());
                String key = next.getKey();
                PlaybackController.PlaybackListener l = next.getValue();
                if (l != null) {
                    l.onInitSuccess(key);
                }
            }
        }
    }

    private void notifyInterval(String time, Long fullTime) {
        if (null != listeners && !listeners.isEmpty()) {
            for (Map.Entry<String, PlaybackController.PlaybackListener> next : listeners.entrySet()) {
                PlaybackController.PlaybackListener l = next.getValue();
                if (l != null) {
                    l.onInterval(time, fullTime);
                }
            }
        }
    }

    private void notifyChapterNext() {
        if (null != listeners && !listeners.isEmpty()) {
            for (Map.Entry<String, PlaybackController.PlaybackListener> next : listeners.entrySet()) {
                PlaybackController.PlaybackListener l = next.getValue();
                if (l != null) {
                    l.onChapterNext();
                }
            }
        }
    }

    private void notifyChapterPre() {
        if (null != listeners && !listeners.isEmpty()) {
            for (Map.Entry<String, PlaybackController.PlaybackListener> next : listeners.entrySet()) {
                PlaybackController.PlaybackListener l = next.getValue();
                if (l != null) {
                    l.onChapterPre();
                }
            }
        }
    }

    /**
     * Besides notifying, drops the join state so a later build starts without skipping lines.
     */
    private void notifyQuit() {
        if (null != listeners && !listeners.isEmpty()) {
            for (Map.Entry<String, PlaybackController.PlaybackListener> next : listeners.entrySet()) {
                PlaybackController.PlaybackListener l = next.getValue();
                if (l != null) {
                    l.onQuitListen();
                }
            }
            pendingTurnKey = null;
            currentChapter = null;
        }
    }

    /**
     * Decodes the number after the first underscore and reports it, so "middle_30502" gives 30502;
     * "last_FULL_AD" fails to parse, and the caught exception skips that listener.
     */
    private void notifySpeechProgress(String utteranceId) {
        if (null != listeners && !listeners.isEmpty()) {
            for (Map.Entry<String, PlaybackController.PlaybackListener> next : listeners.entrySet()) {
                PlaybackController.PlaybackListener l = next.getValue();
                if (l != null) {
                    try {
                        if (utteranceId.startsWith("middle_") || utteranceId.startsWith("last_")) {
                            String[] keys = utteranceId.split("_");
                            Integer realPosition = Integer.valueOf(keys[1]);
                            l.onSpeechProgress(realPosition);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            LogUtils.logInfo("ReaderListen", "onSpeechStart");
        }
    }

    /**
     * Removes every queued pair whose tag equals the finished id, so duplicate tags all go at
     * once.
     */
    private void removePending(String utteranceId) {
        Iterator<Pair<String, String>> it = pendingQueue.iterator();
        while (it.hasNext()) {
            Pair<String, String> pair = it.next();
            String tag = pair.second.toString();
            if (TextUtils.equals(tag, utteranceId)) {
                it.remove();
            }
        }
    }

    private void notifyTimerEnd() {
        if (null != listeners && !listeners.isEmpty()) {
            for (Map.Entry<String, PlaybackController.PlaybackListener> next : listeners.entrySet()) {
                PlaybackController.PlaybackListener l = next.getValue();
                if (l != null) {
                    l.timerEnd();
                }
            }
        }
    }

    /**
     * Groups paragraph lines into one utterance per line ending in "\n" and tags each group with
     * position*10000 + i*100 + len. Here i is the index of the group's last line and len counts
     * the lines before it that had no "\n". For example, position 3 with lines "a" and "b\n" gives
     * i=1, len=1 and the tag "middle_30101".
     */
    private void buildQueue(ChapterText pageContent, ChapterText nextContent) {
        try {
            // A failed page becomes a single "exit" utterance that speaks the error message; its
            // finish triggers notifyQuit.
            if (pageContent != null && pageContent.failed) {
                pendingQueue.clear();
                Pair<String, String> p = new Pair<>(pageContent.message, "exit");
                pendingQueue.add(p);
                return;
            }
            if (pageContent != null) {
                List<String> paragraphs = pageContent.paragraphs;
                StringBuilder builder = new StringBuilder();
                pendingQueue.clear();
                if (paragraphs != null && !paragraphs.isEmpty()) {
                    int size = paragraphs.size();
                    int start = 0;
                    // This page's opening segment was already spoken at the end of the previous
                    // utterance, so start after its first "\n" line.
                    if (currentChapter == pageContent) {
                        start = findSplitIndex(currentChapter);
                    }
                    for (int i = start, len = 0; i < size; i++) {
                        String line = paragraphs.get(i);
                        builder.append(line);
                        // The last line closes a group even without "\n", so no trailing text is
                        // dropped.
                        if (line.endsWith("\n") || i == size - 1) {
                            Triple<String, Integer, Boolean> triple = null;
                            String nextFirstSegment = null;
                            boolean nextFirstIsLast = false;
                            int nextPageNo = 0;
                            String tag;
                            if (i == size - 1) {
                                triple = findFirstSegment(nextContent);
                                if (triple != null) {
                                    nextFirstSegment = triple.getFirst();
                                }
                                if (triple != null && triple.getThird()) {
                                    nextFirstIsLast = true;
                                }
                                if (triple != null) {
                                    nextPageNo = triple.getSecond();
                                }
                                // With no usable next segment, the page's final utterance is
                                // tagged "last_" and its finish reports completion.
                                if (TextUtils.isEmpty(nextFirstSegment)) {
                                    tag = "last_" + (pageContent.position * 10000 + i * 100 + len);
                                } else {
                                    // Remembered so that building nextContent later skips the
                                    // segment appended here.
                                    currentChapter = nextContent;
                                    String prefix = nextFirstIsLast ? "last_" : "middle_";
                                    tag = prefix + (pageContent.position * 10000 + i * 100 + len);
                                    // Encodes the next page as position*10000 plus the segment's
                                    // end index times 101; position 4 with index 2 gives 40202.
                                    Integer turnKey = nextContent.position * 10000 + nextPageNo * 100 + nextPageNo;
                                    // builder.length() is taken before the next segment is
                                    // appended, so it marks where this page's text ends in the
                                    // joined utterance.
                                    pendingTurnKey = new Triple<>(tag, builder.length(), turnKey);
                                    LogUtils.logDebug("ReaderListen", "构造turnKey：" + tag + " page:" + pageContent.hashCode() + " next: " + nextContent.hashCode());
                                    // When the segment covers the whole next page the tag is
                                    // "last_", so finishing the utterance also reports completion.
                                    builder.append(nextFirstSegment);
                                }
                            } else {
                                tag = "middle_" + (pageContent.position * 10000 + i * 100 + len);
                            }
                            Pair<String, String> p = new Pair<>(builder.toString(), tag);
                            pendingQueue.add(p);
                            builder.setLength(0);
                            len = 0;
                        } else {
                            len++;
                        }
                    }
                } else {
                    // A page with no paragraphs gets a placeholder utterance; its finish reports
                    // completion after a one-second delay.
                    Pair<String, String> p = new Pair<>("--", "last_FULL_AD");
                    pendingQueue.add(p);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initTts() {
    }

    /**
     * The first call reads the credentials from preferences, builds the engine with this object as
     * both the speech listener and the init listener, and marks it initialized. Later calls only
     * re-announce init success to the current listeners.
     */
    public void initEngine(Context context) {
        try {
            if (!initialized) {
                Map<String, String> params = buildParams();
                String ttsAppId = PreferenceHelper.getInstance().getString(AdKeys.TTS_APP_ID, "YOUR_TTS_APP_ID");
                String ttsApiKey = PreferenceHelper.getInstance().getString(AdKeys.TTS_API_KEY, "YOUR_TTS_API_KEY");
                String ttsSecretKey = PreferenceHelper.getInstance().getString(AdKeys.TTS_SECRET_KEY, "YOUR_TTS_SECRET_KEY");
                LogUtils.logInfo("Player", "ttsAppId:" + ttsAppId);
                SynthesisConfig config = new SynthesisConfig(ttsAppId, ttsApiKey, ttsSecretKey, ttsMode, params, this);
                engine = new TtsEngineFactory(context, config, this);
                initialized = true;
            } else {
                initSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放下一章
     */
    public boolean playNext() {
        // Always returns true; it only notifies listeners and does not touch the engine or the
        // queue.
        playing = true;
        boolean hasNext = true;
        notifyChapterNext();
        LogUtils.logInfo("ReaderListen", "播放下一章");
        // Drops any pending join so that it cannot fire a page turn during the new chapter.
        pendingTurnKey = null;
        return hasNext;
    }

    /**
     * 播放上一章
     */
    public boolean playPrevious() {
        playing = true;
        notifyChapterPre();
        pendingTurnKey = null;
        boolean hasPre = true;
        LogUtils.logInfo("ReaderListen", "播放上一章");
        return hasPre;
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Cancels only the countdown timer; the engine stays alive.
     */
    @Override
    public void release() {
        LogUtils.logInfo("startTimer", "The listen timer is cancel ");
        if (this.timerDisposable != null && !this.timerDisposable.isDisposed()) {
            this.timerDisposable.dispose();
        }
    }

    /**
     * The first listener for a key wins; to replace it, call clearTag first. ConcurrentHashMap
     * rejects a null key or listener with NullPointerException.
     */
    @Override
    public void registerListener(String key, PlaybackController.PlaybackListener listener) {
        if (null != listeners && !listeners.containsKey(key)) {
            listeners.put(key, listener);
        }
    }

    /**
     * 销毁引擎
     */
    @Override
    public void cancelPending() {
        // Unlike reset, this also empties the queue and removes every listener before releasing
        // the engine.
        LogUtils.logInfo("ReaderListen", "销毁批量播放");
        playing = false;
        initialized = false;
        pendingQueue.clear();
        clearListeners();
        if (engine != null) {
            engine.release();
        }
    }

    /**
     * 释放引擎
     */
    @Override
    public void reset() {
        // Releases the engine but keeps the queue and listeners, so initEngine then play can
        // continue.
        LogUtils.logInfo("ReaderListen", "释放批量播放");
        playing = false;
        initialized = false;
        if (engine != null) {
            engine.release();
        }
    }

    /**
     * 清除指定标签
     */
    @Override
    public void clearTag(String tag) {
        if (listeners != null) {
            listeners.remove(tag);
        }
    }

    /**
     * Stops the current speech, saves the value as "param_speed" and applies it, so buildParams
     * reuses it on the next init; the value is saved only when an engine exists.
     */
    @Override
    public boolean hasTag(String speed) {
        try {
            stop();
            if (engine != null) {
                PreferenceHelper.getInstance().putString("param_speed", speed);
                engine.setParam(SpeechSynthesizer.PARAM_SPEED, speed);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only builds the queue; the caller still calls play. A missing page or the error flag becomes
     * a failed page with a fixed message, and the engine is stopped.
     */
    @Override
    public void startPlayback(ChapterText pages, ChapterText nextPages, boolean error, NovelInfo novelInfo, Chapter chapter) {
        //构造缓存队列数据
        LogUtils.logInfo("ReaderListen", "构造合成数据：" + (null == pages ? "数据异常，合成停止" : pages.message));
        if (null == pages || error) {
            //数据异常需要停止播放
            AnalyticsHelper.reportError("合成数据异常，合成停止", AppSession.getInstance().getUid(), AppSession.getInstance().getDeviceId());
            if (pages == null) {
                pages = new ChapterText();
            }
            pages.message = "数据请求异常，请检查网络环境后重试";
            pages.failed = true;
            stop();
        }
        buildQueue(pages, nextPages);
    }

    @Override
    public void initSuccess() {
        notifyInitSuccess();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * 换了 发音人
     */
    @Override
    public boolean checkChapter(String speaker, String speakerOffline) {
        // Saves both speaker preferences even without an engine, then sets the online speaker and
        // loads the offline model files for the new voice.
        try {
            stop();
            PreferenceHelper.getInstance().putString("param_speaker", speaker);
            PreferenceHelper.getInstance().putString("param_speaker_offline", speakerOffline);
            if (engine != null) {
                engine.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);
                VoiceResources voiceResources = createVoice(speakerOffline);
                if (voiceResources != null) {
                    engine.loadModel(voiceResources.getVoiceDataPath(), voiceResources.getTextDataPath());
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs a countdown of minute*60 one-second ticks on the main thread, reporting the remaining
     * time each tick and timerEnd at the end.
     */
    @Override
    public void setSpeechSpeed(int minute) {
        final int totalSeconds = minute * 60;
        // Disposes any running countdown so two timers never report at once.
        release();
        LogUtils.logInfo("startTimer", "The listen time is " + totalSeconds);
        Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).take(totalSeconds).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                timerDisposable = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                // Remaining seconds are the total minus the elapsed ticks; for minute=1, tick 0
                // shows 60 and tick 59 shows 1.
                String time = DateUtils.formatDuration(totalSeconds - (int) ((long) aLong));
                notifyInterval(time, aLong);
                LogUtils.logInfo("startTimer", time + "  The listen time is " + aLong);
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
                LogUtils.logInfo("startTimer", "The listen onComplete ");
                notifyTimerEnd();
            }
        });
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        super.onSpeechStart(utteranceId);
        notifySpeechProgress(utteranceId);
    }

    /**
     * Reports the page turn inside the joined utterance once progress reaches two short of the
     * join offset; a length of 120 fires at progress 118.
     */
    @Override
    public synchronized void onSpeechProgressChanged(String utteranceId, int progress) {
        if (pendingTurnKey != null && TextUtils.equals(utteranceId, pendingTurnKey.getFirst())) {
            if (pendingTurnKey.getSecond() != 0 && progress >= pendingTurnKey.getSecond() - 2) {
                //预判监听，翻页逻辑
                Integer page = pendingTurnKey.getThird();
                // Cleared before notifying, so the turn fires at most once per joined utterance.
                pendingTurnKey = null;
                notifyAllComplete();
                LogUtils.logDebug("ReaderListen", "回调：" + utteranceId+" turnKey:"+page.toString());
                // Sends the encoded next-page position as if a middle utterance had started, so
                // listeners update their progress.
                notifySpeechProgress("middle_" + page);
            }
        }
    }

    @Override
    public void onError(String s, SpeechError speechError) {
        super.onError(s, speechError);
    }

    @Override
    public void hideNotification() {
    }

    /**
     * Removes the finished pair from the queue, then picks the follow-up from the tag: a delayed
     * completion for the placeholder, completion for any other "last_" tag, or a quit for "exit".
     */
    @Override
    public void onSpeechFinish(String utteranceId) {
        super.onSpeechFinish(utteranceId);
        removePending(utteranceId);
        if (TextUtils.equals(utteranceId, "last_FULL_AD")) {
            ThreadUtils.postDelayed(1000L, new Runnable() {
                @Override
                public void run() {
                    notifyAllComplete();
                }
            });
        } else if (utteranceId.startsWith("last_")) {
            notifyAllComplete();
        } else if (TextUtils.equals(utteranceId, "exit")) {
            //失败状态 退出
            notifyQuit();
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public boolean pause() {
        // Sets playing false whether or not the engine accepts the pause; returns true unless the
        // engine returns -1.
        playing = false;
        int code = -1;
        boolean result = false;
        if (engine != null) {
            code = engine.pause();
            result = code != -1;
            return result;
        }
        LogUtils.logInfo("ReaderListen", "暂停批量播放");
        return result;
    }

    /**
     * 从开始播放
     */
    @Override
    public boolean play() {
        LogUtils.logInfo("ReaderListen", "开始批量播放");
        // Returns false when no queue was built, so startPlayback must come first.
        if (pendingQueue == null || pendingQueue.isEmpty()) {
            return false;
        }
        playing = true;
        playQueue(pendingQueue);
        return true;
    }

    /**
     * 播放暂停结束后恢复播放
     */
    @Override
    public boolean resume() {
        // Sets playing true even if there is no engine or the engine refuses the resume.
        playing = true;
        int code = -1;
        LogUtils.logInfo("ReaderListen", "恢复播放");
        if (engine != null) {
            code = engine.resume();
            return code != -1;
        }
        return false;
    }

    /**
     * 音频被占用时暂停播放
     */
    public boolean isAudioPausedByOther() {
        // Pauses like pause but leaves the playing flag as it is, so the state the user chose
        // survives an audio interruption.
        boolean result = false;
        int code = -1;
        if (engine != null) {
            code = engine.pause();
            result = code != -1;
            return result;
        }
        LogUtils.logInfo("ReaderListen", "占用暂停音频播放");
        return result;
    }

    /**
     * Also called by startPlayback on failure and before parameter changes; returns false when
     * there is no engine.
     */
    @Override
    public boolean stop() {
        LogUtils.logInfo("ReaderListen", "停止播放");
        playing = false;
        int code = -1;
        if (engine != null) {
            code = engine.stop();
            return code != -1;
        }
        return false;
    }

    /**
     * 释放音频焦点后恢复播放
     */
    public boolean resumeAfterRelease() {
        // Resumes without setting playing, the counterpart of isAudioPausedByOther.
        int code = -1;
        boolean result = false;
        if (engine != null) {
            code = engine.resume();
            result = code != -1;
            return result;
        }
        LogUtils.logInfo("ReaderListen", "释放恢复音频播放");
        return result;
    }

    /**
     * 批量合成并播放
     *
     * @param contentList the content list
     */
    public void playQueue(List<Pair<String, String>> contentList) {
        // Marks playing before the call; a nonzero engine code is reported to analytics, and any
        // exception is printed and swallowed.
        try {
            playing = true;
            int result = engine.batchSpeak(contentList);
            if (result != 0) {
                AnalyticsHelper.reportError("批量播放接口调用失败", AppSession.getInstance().getUid(), AppSession.getInstance().getDeviceId(), "合成错误码：" + result);
            } else {
                LogUtils.logInfo("ReaderListen", "批量播放接口调用成功" + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Protected so that subclasses can supply other voice resources; buildParams and checkChapter
     * both go through it.
     */
    protected VoiceResources createVoice(String voice) {
        return new VoiceResources(voice);
    }

    //查找当前屏首个段落换行符index
    public int findSplitIndex(ChapterText page) {
        // Returns 0 when the page opens with an ideographic space, since it then starts a new
        // paragraph. Otherwise it returns the index after the first line ending in "\n", or 0 if
        // no line does. This matches the segment that findFirstSegment takes.
        if (page == null) {
            return 0;
        }
        List<String> list = page.paragraphs;
        if (list == null || list.isEmpty()) {
            return 0;
        }
        String first = list.get(0);
        if (first.startsWith(StringUtils.IDEOGRAPHIC_SPACE)) {
            return 0;
        }
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            String content = list.get(i);
            if (content.endsWith("\n")) {
                return i + 1;
            }
        }
        return 0;
    }

    //查找最后一屏下一章首段内容
    public Triple<String, Integer, Boolean> findFirstSegment(ChapterText page) {
        // Returns null, which means no join, for an empty page, a page opening with an ideographic
        // space, or a page where no line ends in "\n".
        if (page == null) {
            return null;
        }
        List<String> list = page.paragraphs;
        if (list == null || list.isEmpty()) {
            return null;
        }
        String first = list.get(0);
        if (first.startsWith(StringUtils.IDEOGRAPHIC_SPACE)) {
            return null;
        }
        StringBuilder segment = new StringBuilder();
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            String content = list.get(i);
            segment.append(content);
            if (content.endsWith("\n")) {
                // Gives the joined text, the index of its closing line, and whether that line is
                // also the page's last.
                return new Triple<>(segment.toString(), i, (i == size - 1));
            }
        }
        return null;
    }

    /**
     * 构造参数
     *
     * @return map
     */
    protected Map<String, String> buildParams() {
        // Speaker, speed and offline voice come from preferences, with defaults "0", "5" and "F";
        // volume and pitch are fixed at 9 and 5.
        Map<String, String> map = new HashMap<>();
        String paramSpeaker = PreferenceHelper.getInstance().getString("param_speaker", "0");
        String paramSpeed = PreferenceHelper.getInstance().getString("param_speed", "5");
        String paramSpeakOff = PreferenceHelper.getInstance().getString("param_speaker_offline", "F");
        // 一些通用的设置
        map.put(SpeechSynthesizer.PARAM_SPEAKER, paramSpeaker);
        map.put(SpeechSynthesizer.PARAM_VOLUME, "9");
        map.put(SpeechSynthesizer.PARAM_SPEED, paramSpeed);
        map.put(SpeechSynthesizer.PARAM_PITCH, "5");
        map.put(SpeechSynthesizer.PARAM_MIX_MODE,
                SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);
        VoiceResources voice = createVoice(paramSpeakOff);
        // The offline model paths are added only when a voice resource exists.
        if (voice != null) {
            // 离线合成模型文件
            map.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE,
                    voice.getTextDataPath());
            map.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
                    voice.getVoiceDataPath());
        }
        return map;
    }
}
