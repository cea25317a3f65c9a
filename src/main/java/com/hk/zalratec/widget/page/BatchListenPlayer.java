/*
 * Reads reader pages aloud through a speech synthesizer engine. setChapters turns a page's lines
 * into a queue of (text, key) segments, play sends the whole queue to the engine in one batch, and
 * the engine's start, progress and finish callbacks turn those keys back into listener events.
 * Keys carry each segment's position ("middle_" or "last_" plus a number, or "exit"). A page's
 * final segment can also carry the opening lines of the next page, so speech runs across the page
 * turn; turnKey and currentData hold that state between calls. initEngine must run before
 * playback, and release or reset drops the engine so it can be built again.
 */
package com.hk.zalratec.widget.page;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.hk.zalratec.AppConstants;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.InitListener;
import com.dalreto.base.util.thread.ThreadUtils;

import app.common.base.tts.DefaultTtsEngine;
import tts.config.SpeechParams;
import tts.config.SynthesizerListenerAdapter;
import app.common.base.tts.TtsEngine;
import tts.config.VoiceFileConfig;

import app.util.AppSession;
import app.util.DateUtils;
import app.util.Logger;
import app.common.PreferenceHelper;
import app.util.StringUtils;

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

public class BatchListenPlayer extends SynthesizerListenerAdapter implements PlayerControl, InitListener {
    /**
     * Mode passed into the speech parameters when initEngine builds the engine; it is protected,
     * so subclasses can replace it before that happens.
     */
    protected TtsMode ttsMode = TtsMode.MIX;
    /**
     * Null until initEngine builds it, so most callers below check it before use.
     */
    protected TtsEngine ttsEngine;

    //当前数据
    private PageData currentData;

    // 标记当前正在播放状态
    private boolean playing = false;
    //合成片段队列
    private List<Pair<String, String>> queue = new ArrayList<>();
    //回调接口列表
    private ConcurrentHashMap<String, PlayerListener> listeners = new ConcurrentHashMap<>();
    //语音引擎初始化状态
    private boolean initialized = false;

    /**
     * Subscription of the running sleep countdown; startTimer replaces it and clearQueue disposes
     * it.
     */
    private Disposable timer;

    /**
     * Set by buildQueue when a page's last segment has the next page's opening appended: it holds
     * that segment's key, the text length before the appended part, and a value taken from
     * findTurnSegment. onSpeechProgressChanged uses it once, and chapter jumps and quitting clear
     * it.
     */
    private f.n<String, Integer, Integer> turnKey;


    /**
     * Signals that the current page has been fully spoken: either its "last_" segment finished, or
     * speech has reached the next-page text appended to it.
     */
    private void notifyAllComplete() {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (Map.Entry<String, PlayerListener> entry : listeners.entrySet()) {
            PlayerListener listener = entry.getValue();
            if (listener != null) {
                listener.onComplete();
            }
        }
        Logger.info("ReaderListen", "批量播放完成");
    }

    private void notifyInitSuccess() {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (Map.Entry<String, PlayerListener> entry : listeners.entrySet()) {
            Logger.info("ReaderListen", "ReaderListen key is :" + entry.getKey());
            String key = entry.getKey();
            PlayerListener listener = entry.getValue();
            if (listener != null) {
                // Each listener receives the key it was registered under, so it can tell which
                // registration the call is for.
                listener.onInitSuccess(key);
            }
        }
    }


    /**
     * Forwards one sleep-timer tick: the remaining time formatted by DateUtils and the zero-based
     * tick count.
     */
    private void notifyInterval(String left, Long elapsed) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (Map.Entry<String, PlayerListener> entry : listeners.entrySet()) {
            PlayerListener listener = entry.getValue();
            if (listener != null) {
                listener.onInterval(left, elapsed);
            }
        }
    }

    private void notifyChapterNext() {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (Map.Entry<String, PlayerListener> entry : listeners.entrySet()) {
            PlayerListener l = entry.getValue();
            if (l != null) {
                l.onChapterNext();
            }
        }
    }


    private void notifyChapterPre() {

        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (Map.Entry<String, PlayerListener> entry : listeners.entrySet()) {
            PlayerListener l = entry.getValue();
            if (l != null) {
                l.onChapterPre();
            }
        }
    }


    private void notifyQuitListen() {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (Map.Entry<String, PlayerListener> entry : listeners.entrySet()) {
            PlayerListener listener = entry.getValue();
            if (listener != null) {
                listener.onQuitListen();
            }
        }
        turnKey = null;
        currentData = null;
    }


    /**
     * Parses the number after the first underscore of a "middle_" or "last_" key and reports it as
     * progress. For example, "middle_302" gives 302; other keys such as "exit" are ignored.
     */
    private void notifySpeechProgress(String key) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (Map.Entry<String, PlayerListener> entry : listeners.entrySet()) {
            PlayerListener listener = entry.getValue();
            if (listener != null) {
                try {
                    // "last_FULL_AD" also passes this test, but its suffix is not numeric, so
                    // Integer.valueOf throws and the catch skips that listener.
                    if (key.startsWith("middle_") || key.startsWith("last_")) {
                        String[] strings = key.split("_");
                        listener.onSpeechProgress(Integer.valueOf(strings[1]));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Logger.info("ReaderListen", "onSpeechStart");
    }


    /**
     * Drops every queued pair whose key equals the finished utterance, so the queue holds only
     * segments that have not finished yet.
     */
    private void removeQueued(String uniqueId) {
        Iterator<Pair<String, String>> iterator = queue.iterator();
        while (iterator.hasNext()) {
            Pair<String, String> p = iterator.next();
            if (TextUtils.equals(p.second.toString(), uniqueId)) {
                iterator.remove();
            }
        }
    }

    private void notifyTimerEnd() {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (Map.Entry<String, PlayerListener> entry : listeners.entrySet()) {
            PlayerListener l = entry.getValue();
            if (l != null) {
                l.timerEnd();
            }
        }
    }


    /**
     * 队列化语音片段
     */

    private void buildQueue(PageData data, PageData turnPage) {
        // Splits the page into one segment per paragraph. Lines are joined until one ends in "\n"
        // or the page's last line is reached, and each segment gets a key of line index * 100 plus
        // the number of earlier joined lines. Lines that continue a paragraph from the previous
        // page are skipped when those lines were already spoken as appended turn text.
        try {
            // A final page is replaced by a single segment that speaks its title under the key
            // "exit"; onSpeechFinish turns that key into a quit event.
            if (data != null && data.isLast) {
                queue.clear();
                Pair<String, String> lastPair = new Pair<>(data.title, "exit");
                queue.add(lastPair);
                return;
            }

            if (data == null) {
                return;
            }

            List<String> lines = data.lines;
            StringBuilder sb = new StringBuilder();
            queue.clear();

            int len = 0;
            String millis = "";
            // A page with no lines still gets one placeholder segment, so that its finish leads to
            // a delayed completion in onSpeechFinish.
            if (lines == null || lines.isEmpty()) {
                Pair<String, String> pair = new Pair<>("--", "last_FULL_AD");
                queue.add(pair);
            } else {
                int size = lines.size();
                int startIndex = this.currentData == data ? calcPlayedLines(currentData) : 0;
                for (int i = startIndex; i < size; i++) {
                    String line = lines.get(i);
                    sb.append(line);
                    // True for a line with no trailing newline that is not the page's last line;
                    // it is held in sb and counted in len so it joins the next segment.
                    boolean isLast = !line.endsWith("\n") && i != size - 1;
                    if (isLast) {
                        len++;
                    } else {
                        if (i == size - 1) {
                            f.n<String, Integer, Boolean> result = findTurnSegment(turnPage);
                            String turnText = result != null ? result.j() : null;
                            boolean isChapterLast = (result != null && result.o());
                            int length = result != null ? result.k() : 0;
                            if (TextUtils.isEmpty(turnText)) {
                                // With nothing to append, the key is "last_" + position. For
                                // example, i = 9 and len = 2 give "last_902".
                                millis = "last_" + (i * 100 + len);
                            } else {
                                currentData = turnPage;
                                // The chapter number is folded into the key. For example,
                                // chapterId 12, i = 7 and len = 1 give "middle_120701", or
                                // "last_120701" when the turn segment ends that next page.
                                // currentData now points at turnPage so its own queue skips the
                                // appended lines.
                                millis = (isChapterLast ? "last_" : "middle_") + (data.chapterId * 10000 + i * 100 + len);
                                // sb.length() is read before the turn text is appended, so it
                                // marks where the next page's text begins within this segment.
                                turnKey = new f.n<>(millis, sb.length(), length);
                                Logger.debug("ReaderListen", "构造turnKey：" + millis + " page:" + data.hashCode() + " next: " + turnPage.hashCode());
                                sb.append(turnText);
                            }
                        } else {
                            // A paragraph that ends inside the page gets a "middle_" key, which
                            // reports progress but does not complete the page.
                            millis = "middle_" + (i * 100 + len);
                        }

                        Pair<String, String> pair = new Pair<>(sb.toString(), millis);
                        queue.add(pair);
                        // Resetting sb and len here keeps each segment's text and key limited to
                        // its own lines.
                        sb.setLength(0);
                        len = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean playNextChapter() {
        playing = true;
        // turnKey is cleared after listeners are told, so a threshold left over from the old page
        // cannot fire during the new chapter.
        notifyChapterNext();
        Logger.info("ReaderListen", "播放下一章");
        turnKey = null;
        return false;
    }

    public boolean playPreChapter() {
        playing = true;
        notifyChapterPre();
        turnKey = null;
        Logger.info("ReaderListen", "播放上一章");
        return true;
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Unlike reset, this keeps the queue and listeners; clearing initialized lets initEngine build
     * a new engine later.
     */
    @Override
    public void release() {
        Logger.info("ReaderListen", "释放批量播放");
        playing = false;
        initialized = false;
        if (ttsEngine != null) {
            ttsEngine.release();
        }
    }

    @Override
    public void setChapters(PageData data, PageData turnData, boolean forceStop) {
        Logger.info("ReaderListen", "构造合成数据：" + (data == null ? "数据异常，合成停止" : data.title));
        // With null data or forceStop, the page, or a new empty one, is turned into a final page
        // whose title is a network-error message. The queue then speaks that message under "exit".
        // A non-null data object passed by the caller is changed in place.
        if (data == null || forceStop) {
            EventLogger.logError("合成数据异常，合成停止", AppSession.getInstance().getUid(), AppSession.getInstance().getDeviceId());
            if (data == null) {
                data = new PageData();
            }
            data.title = "数据请求异常，请检查网络环境后重试";
            data.isLast = true;
            stop();
        }
        buildQueue(data, turnData);
    }

    @Override
    public void unregister(String uniqueId) {
        if (listeners != null) {
            listeners.remove(uniqueId);
        }
    }

    @Override
    public void clearQueue() {
        Logger.info("startTimer", "The listen timer is cancel ");
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    @Override
    public void register(String uniqueId, PlayerListener listener) {
        // The first listener registered under an ID stays in place; registering again under the
        // same ID is ignored.
        if (listeners != null && !listeners.containsKey(uniqueId)) {
            listeners.put(uniqueId, listener);
        }
    }

    @Override
    public boolean setSpeed(String speed) {
        try {
            // Speech is stopped first. The speed is saved to preferences only when an engine
            // exists, but the method still returns true without one.
            stop();
            if (ttsEngine != null) {
                PreferenceHelper.getInstance().put("param_speed", speed);
                ttsEngine.setParam(SpeechSynthesizer.PARAM_SPEED, speed);
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Full teardown: it also empties the queue and removes every listener, so callers must
     * register again after this.
     */
    @Override
    public void reset() {
        Logger.info("ReaderListen", "销毁批量播放");
        playing = false;
        initialized = false;
        queue.clear();
        clearListeners();
        if (ttsEngine != null) {
            ttsEngine.release();
        }
    }

    @Override
    public boolean loadVoice(String speaker, String offlineSpeaker) {
        try {
            // Both speaker names are saved to preferences even without an engine, so
            // buildSpeechParams uses them when the engine is next built.
            stop();
            PreferenceHelper.getInstance().put("param_speaker", speaker);
            PreferenceHelper.getInstance().put("param_speaker_offline", offlineSpeaker);
            if (ttsEngine != null) {
                ttsEngine.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);
                VoiceFileConfig config = createOfflineSpeaker(offlineSpeaker);
                if (config != null) {
                    ttsEngine.setOfflineModel(config.getSpeechModelFile(), config.getTextModelFile());
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    @Override
    public void init() {

    }

    /**
     * Init-success callback from the engine side; it only passes the event on to the listeners.
     */
    @Override
    public void initSuccess() {
        notifyInitSuccess();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void startTimer(int minutes) {
        // Minutes become seconds, with one interval tick per second; for example, 30 minutes give
        // 1800 ticks.
        int total = minutes * 60;
        // Disposes any previous countdown so that only one timer sends ticks at a time.
        clearQueue();
        Logger.info("startTimer", "The listen time is " + total);
        // interval emits 0, 1, 2 and so on, one per second, and take stops after total values;
        // emissions are delivered on the main thread.
        Observable<Long> observable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(total);

        observable.subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                timer = disposable;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                // The tick count starts at 0, so with total = 60 the first tick reports 60 seconds
                // left and the last reports 1, after which onComplete sends timerEnd.
                int leftTime = total - aLong.intValue();
                String leftTimeFormat = DateUtils.formatDuration(leftTime);
                notifyInterval(leftTimeFormat, aLong);
                Logger.info("startTimer", leftTimeFormat + "  The listen time is " + aLong);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                Logger.info("startTimer", "The listen onComplete ");
                notifyTimerEnd();
            }
        });
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        super.onError(utteranceId, speechError);
    }

    @Override
    public void onSpeechFinish(String uniqueId) {
        super.onSpeechFinish(uniqueId);
        removeQueued(uniqueId);
        // This exact key is checked before the general "last_" prefix, so the placeholder segment
        // completes one second later instead of at once.
        if (TextUtils.equals(uniqueId, "last_FULL_AD")) {
            ThreadUtils.runDelayed(1000L, new Runnable() {
                @Override
                public void run() {
                    notifyAllComplete();
                }
            });
        } else if (uniqueId.startsWith("last_")) {
            notifyAllComplete();
        } else if (TextUtils.equals(uniqueId, "exit")) {
            notifyQuitListen();
        }
    }

    @Override
    public synchronized void onSpeechProgressChanged(String uniqueId, int startTime) {
        // synchronized together with clearing turnKey below makes the page-turn hand-off fire at
        // most once per turn segment.
        if (turnKey != null && TextUtils.equals(uniqueId, turnKey.j())) {
            //播放进度到达拼接进来的下一页文本处
            if (turnKey.k() != 0 && startTime >= turnKey.k() - 2) {
                Integer next = turnKey.o();
                turnKey = null;
                // Completion is signalled before progress, so listeners turn the page first and
                // then receive the position inside the new page.
                notifyAllComplete();
                Logger.debug("ReaderListen", "回调：" + uniqueId + " turnKey:" + next.toString());
                notifySpeechProgress("middle_" + (next * 100 + next));
            }
        }
    }

    @Override
    public void onSpeechStart(String uniqueId) {
        super.onSpeechStart(uniqueId);
        // Each segment's start reports its key's number as progress; see notifySpeechProgress.
        notifySpeechProgress(uniqueId);
    }

    @Override
    public boolean pause() {
        playing = false;
        if (ttsEngine != null) {
            // The engine reports failure as -1; any other return value counts as success.
            return ttsEngine.pause() != -1;
        } else {
            Logger.info("ReaderListen", "暂停批量播放");
            return false;
        }
    }

    @Override
    public boolean play() {
        Logger.info("ReaderListen", "开始批量播放");
        // Requires a queue built earlier by setChapters; with an empty queue nothing is spoken and
        // false is returned.
        if (queue != null && !queue.isEmpty()) {
            playing = true;
            playBatch(queue);
            return true;
        }

        return false;
    }


    /**
     * 占用音频播放
     */
    public boolean isOccupiedPlaying() {
        // Pauses the engine for another audio user without clearing playing, so isPlaying still
        // reports the listening session as active.
        if (ttsEngine != null) {
            return ttsEngine.pause() != -1;
        } else {
            Logger.info("ReaderListen", "占用暂停音频播放");
            return false;
        }
    }

    @Override
    public boolean resume() {
        playing = true;
        Logger.info("ReaderListen", "恢复播放");
        if (ttsEngine != null) {
            return ttsEngine.resume() != -1;
        }
        return false;
    }

    /**
     * 释放恢复音频播放
     */
    public boolean isReleasedResumable() {
        // Counterpart of isOccupiedPlaying: it resumes the engine and leaves the playing flag
        // unchanged.
        if (ttsEngine != null) {
            return ttsEngine.resume() != -1;
        } else {
            Logger.info("ReaderListen", "释放恢复音频播放");
            return false;
        }
    }

    @Override
    public boolean stop() {
        Logger.info("ReaderListen", "停止播放");
        // playing is cleared even when there is no engine, in which case the method returns false.
        playing = false;
        return ttsEngine != null && ttsEngine.stop() != -1;
    }


    /**
     * 音频片段合成
     *
     * @param pairList 合成片段
     */
    public void playBatch(List<Pair<String, String>> pairList) {
        try {
            playing = true;
            // The whole queue goes to the engine in one call; a return value of 0 means it was
            // accepted, and any other code is logged with the error event.
            int ret = ttsEngine.batchSpeak(pairList);
            if (ret != 0) {
                EventLogger.logError("批量播放接口调用失败", AppSession.getInstance().getUid(), AppSession.getInstance().getDeviceId(), "合成错误码：" + ret);
            } else {
                Logger.info("ReaderListen", "批量播放接口调用成功" + ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overridable hook that maps an offline speaker name to its model files; both
     * buildSpeechParams and loadVoice go through it.
     */
    protected VoiceFileConfig createOfflineSpeaker(String offlineSpeaker) {
        return new VoiceFileConfig(offlineSpeaker);
    }


    /**
     * 计算页首续接上一页的段落所占的行数
     */

    public int calcPlayedLines(PageData data) {
        // Returns how many leading lines of the page continue the previous page's paragraph: the
        // count up to and including the first line ending in "\n". A page starting with an
        // ideographic space opens a new paragraph and returns 0, and so does a page where no line
        // ends in "\n".
        if (data == null) {
            return 0;
        }
        List<String> lines = data.lines;
        if (lines == null || lines.isEmpty()) {
            return 0;
        }
        String first = lines.get(0);
        if (first.startsWith(StringUtils.IDEOGRAPHIC_SPACE)) {
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        int listSize = lines.size();
        for (int i = 0; i < listSize; i++) {
            String line = lines.get(i);
            sb.append(line);
            if (line.endsWith("\n")) {
                return i + 1;
            }
        }
        return 0;
    }


    /**
     * Applies the same scan as calcPlayedLines, but returns the joined continuation text instead
     * of a count, or null when the page opens a new paragraph or has no closing line.
     */
    public f.n<String, Integer, Boolean> findTurnSegment(PageData data) {
        if (data == null) {
            return null;
        }
        List<String> lines = data.lines;
        if (lines == null || lines.isEmpty()) {
            return null;
        }
        String first = lines.get(0);
        if (first.startsWith(StringUtils.IDEOGRAPHIC_SPACE)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int listSize = lines.size();
        for (int i = 0; i < listSize; i++) {
            String line = lines.get(i);
            sb.append(line);
            if (line.endsWith("\n")) {
                // Packs the joined text, the index of the closing line, and whether that line is
                // the page's last; buildQueue uses the last flag to choose a "last_" key.
                f.n<String, Integer, Boolean> data1 = new f.n<>(sb.toString(), i, i == listSize - 1);
                return data1;
            }
        }
        return null;
    }


    protected Map<String, String> buildSpeechParams() {
        Map<String, String> params = new HashMap<>();
        //发音人，默认：0
        String speaker = PreferenceHelper.getInstance().getString("param_speaker", "0");
        //语速，默认：5
        String speed = PreferenceHelper.getInstance().getString("param_speed", "5");
        // Offline speaker name, passed to createOfflineSpeaker below to pick the offline model
        // files.
        String speakerOffline = PreferenceHelper.getInstance().getString("param_speaker_offline", "F");

        params.put(SpeechSynthesizer.PARAM_SPEAKER, speaker);
        // 设置合成的音量
        params.put(SpeechSynthesizer.PARAM_VOLUME, "9");
        // 设置合成的语速
        params.put(SpeechSynthesizer.PARAM_SPEED, speed);
        // 设置合成的语调
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");
        // 设置在线/离线混合合成模式
        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);

        //设置离线合成语音的语音模型、文本模型
        VoiceFileConfig config = createOfflineSpeaker(speakerOffline);
        // The null check keeps the model-file parameters out when an override of
        // createOfflineSpeaker returns null.
        if (config != null) {
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, config.getTextModelFile());
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, config.getSpeechModelFile());
        }

        return params;
    }

    public void initEngine(Context context) {
        try {
            // The engine is built only once until release or reset clears the flag; later calls
            // only repeat the init-success notice to listeners.
            if (!initialized) {
                Map<String, String> params = buildSpeechParams();
                String ttsAppId = PreferenceHelper.getInstance().getString(AppConstants.keyBdTtsAppId, AppConstants.sdkAppIdNumeric);
                String ttsApiKey = PreferenceHelper.getInstance().getString(AppConstants.keyBdTtsApiKey, AppConstants.sdkSecretKeyOne);
                String ttsSecretKey = PreferenceHelper.getInstance().getString(AppConstants.keyBdTtsSecretKey, AppConstants.sdkSecretKeyTwo);
                Logger.info("Player", "ttsAppId:" + ttsAppId);
                // Credentials come from preferences, with AppConstants values as fallbacks. The
                // player itself is handed to both the parameters and the engine so the engine can
                // reach its callbacks.
                SpeechParams sp = new SpeechParams(ttsAppId, ttsApiKey, ttsSecretKey, ttsMode, params, this);
                ttsEngine = new DefaultTtsEngine(context, sp, this);
                initialized = true;

            } else {
                initSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
