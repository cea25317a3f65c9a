/*
 * Sends log and tracking payloads to the reader API through SecureApiClient, one fire-and-forget
 * RxJava subscription per call. report gates BaseLogReq sends on a device check. sendLog stamps
 * session data onto operate logs and filters them by path. trackEvent and trackChapterEvent wrap a
 * property into a TrackReq list for the V2 endpoint. Except in saveAdvice, a response with a
 * non-empty now value is passed to ServerTimeManager.sync, and failures are only logged at debug
 * level. The singleton keeps no request state; LogManager and RecordManager own the objects they
 * pass in.
 */
package com.hk.zalratec.log;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.DeviceManufacturer;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.service.req.AdLogReq;
import com.hk.zalratec.service.req.BaseLogReq;
import com.hk.zalratec.service.req.LogReq;
import com.hk.zalratec.service.req.SaveAdviceReq;
import com.hk.zalratec.service.req.TrackReq;
import com.hk.zalratec.support.ServerTimeManager;

import app.network.SecureApiClient;
import app.util.AppSession;
import app.util.Logger;
import app.util.SerializationUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LogReporter {

    /**
     * Returns the holder's instance, which the JVM creates lazily and thread-safely on first
     * access to SingletonHolder.
     */
    public static LogReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init() {
    }

    private static class SingletonHolder {
        private static LogReporter INSTANCE = new LogReporter();
    }

    /**
     * Tag for the success and failure debug lines of the report, sendLog and track paths.
     */
    private static final String TAG = "g";

    /**
     * Fire-and-forget: every callback is empty, so the response, any server time value and any
     * error are all discarded.
     */
    public void saveAdvice(SaveAdviceReq saveAdviceReq) {
        ReaderApi service = SecureApiClient.getInstance().create(ReaderApi.class);
        Observable<BaseResp> observable = service.saveClientError(saveAdviceReq);
        observable.subscribe(new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(BaseResp resp) {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends only when DeviceManufacturer.isTencentOnHuawei returns true; otherwise the request is
     * dropped without any log line.
     */
    public void report(BaseLogReq baseLogReq) {
        boolean isLog = DeviceManufacturer.isTencentOnHuawei();
        reportIfAllowed(baseLogReq, isLog);
    }

    /**
     * allowed is the only gate. Callers that pass true bypass the device check in report.
     */
    public void reportIfAllowed(BaseLogReq logReq, boolean allowed) {
        if (allowed) {
            try {
                ReaderApi service = SecureApiClient.getInstance().create(ReaderApi.class);
                Observable<BaseResp> observable = service.saveBaseLog(logReq);
                // Ad log requests are also printed under their own tag, before the network call is
                // subscribed.
                if (logReq instanceof AdLogReq) {
                    Logger.debug("AdRewardManagerLog", logReq.toPrint());
                }
                // The request starts on subscribe. Network failures arrive in onError, not in the
                // surrounding catch.
                observable.subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        // Keeps ServerTimeManager aligned with the server clock whenever the
                        // response carries a non-empty now string.
                        if (resp != null && !TextUtils.isEmpty(resp.getNow())) {
                            ServerTimeManager.getInstance().sync(resp.getNow());
                        }
                        Logger.debug(TAG, "日志保存成功");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.debug(TAG, "日志保存失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            } catch (Exception e) {
                // Catches only synchronous failures while building or subscribing the call, such
                // as service creation or the AdLogReq print.
                e.printStackTrace();
            }
        }
    }


    /**
     * Mutates the given request before sending it. For LogManager and RecordManager this is their
     * shared current request, so the stamped fields stay on it afterwards.
     */
    public void sendLog(LogReq log) {

        // A null request, e.g. send before newRequest, is ignored silently.
        if (null == log) {
            return;
        }

        try {
            // Gender, operate time and uid are stamped before the path check, so even a request
            // that is filtered out below keeps these values.
            log.setGender(AppSession.getInstance().getGardenFlag());
            log.setOperate_time(System.currentTimeMillis());
            log.setUid(AppSession.getInstance().getUid());
            // Only named paths are sent: "" or ".detail" is dropped, while "home.detail" is sent.
            // RecordManager.appendPath on an empty path produces exactly such a leading-dot path.
            if (!TextUtils.isEmpty(log.getPath()) && !log.getPath().startsWith(".")) {
                Logger.info(TAG, new Gson().toJson(log));
                Logger.debug(TAG, "path-->" + log.getPath());
                // The result of SerializationUtils.deepCopy, not log itself, is what goes to
                // saveOperateLog.
                LogReq logReq = SerializationUtils.deepCopy(log);
                ReaderApi service = SecureApiClient.getInstance().create(ReaderApi.class);
                Observable<BaseResp>
                        observable = service.saveOperateLog(logReq);
                observable.subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        if (resp != null && !TextUtils.isEmpty(resp.getNow())) {
                            ServerTimeManager.getInstance().sync(resp.getNow());
                        }
                        Logger.debug(TAG, "日志保存成功");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.debug(TAG, "日志保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike report, this has no device gate. The property is normalised to a list: null gives [],
     * a List such as [1, 2] is passed as is (not nested), and any other value such as "abc" gives
     * ["abc"].
     */
    public void trackEvent(String label, String category, String action, Object property) {
        try {
            TrackReq trackReq;
            if (property != null) {
                // The List branch is an unchecked raw cast, so element types are whatever the
                // caller supplied.
                if (property instanceof List) {
                    trackReq = new TrackReq(label, category, action, (List) property);
                } else {
                    List<Object> params = new ArrayList<>();
                    params.add(property);
                    trackReq = new TrackReq(label, category, action, params);
                }
            } else {
                trackReq = new TrackReq(label, category, action, new ArrayList<>());
            }

            ReaderApi service = SecureApiClient.getInstance().create(ReaderApi.class);
            Observable<BaseResp> observable = service.saveOperateLogV2(trackReq);
            observable.subscribe(new Observer<BaseResp>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(BaseResp resp) {
                    if (resp != null && !TextUtils.isEmpty(resp.getNow())) {
                        ServerTimeManager.getInstance().sync(resp.getNow());
                    }
                    Logger.debug(TAG, "日志保存成功");
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger.debug(TAG, "日志保存失败");
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same property normalisation and endpoint as trackEvent, plus five chapter fields written
     * directly onto the public TrackReq fields before the request is built and subscribed.
     */
    public void trackChapterEvent(String label, String category, String action, Object property, String novelId, String novelName, String chapterId, int chapterIndex, String chapterName) {
        try {
            TrackReq trackReq;
            if (property != null) {
                if (property instanceof List) {
                    trackReq = new TrackReq(label, category, action, (List) property);
                } else {
                    List<Object> params = new ArrayList<>();
                    params.add(property);
                    trackReq = new TrackReq(label, category, action, params);
                }
            } else {
                trackReq = new TrackReq(label, category, action, new ArrayList<>());
            }
            // These assignments must come after the TrackReq constructor above and before
            // saveOperateLogV2 is called with the request.
            trackReq.novel_id = novelId;
            trackReq.novel_name = novelName;
            trackReq.chapter_id = chapterId;
            trackReq.chapter_index = chapterIndex;
            trackReq.chapter_name = chapterName;

            ReaderApi service = SecureApiClient.getInstance().create(ReaderApi.class);
            Observable<BaseResp> observable = service.saveOperateLogV2(trackReq);
            observable.subscribe(new Observer<BaseResp>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(BaseResp resp) {
                    if (resp != null && !TextUtils.isEmpty(resp.getNow())) {
                        ServerTimeManager.getInstance().sync(resp.getNow());
                    }
                    Logger.debug(TAG, "日志保存成功");
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger.debug(TAG, "日志保存失败");
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
