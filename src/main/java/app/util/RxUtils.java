/*
 * Provides RxJava helpers that move work onto the io scheduler and deliver results on the Android
 * main thread. They also store and read JSON copies of responses in DiskCache, using the context
 * held by AppSession.
 */
package app.util;

import app.common.PreferenceHelper;

import android.content.Context;
import android.text.TextUtils;

import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.CrashHandler;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

public class RxUtils {


    /**
     * Passes items through unchanged and writes a serialized copy to DiskCache under key as a side
     * task. A null response or null data writes nothing to disk. In that case an empty string is
     * put in PreferenceHelper under key, but only if the disk entry is blank.
     */
    public static <T> ObservableTransformer<T, T> cacheResponse(String key) {
        // Items reach subscribers unchanged, while each one schedules a separate io task, so the
        // cache write can finish after the item is delivered. Each item must be a BaseResp, as the
        // cast inside the task requires.
        return (u) -> u.subscribeOn(Schedulers.io()).doOnNext(t -> {
            Schedulers.io().scheduleDirect(() -> {
                synchronized (RxUtils.class.getSimpleName()) {
                    BaseResp resp = (BaseResp) t;
                    Context context = AppSession.getInstance().getContext();
                    if (resp == null || resp.getData() == null) {
                        if (StringUtils.isBlank(DiskCache.getInstance(context).get(key))) {
                            PreferenceHelper.getInstance().putString(key, "");
                        }
                        return;
                    }
                    try {
                        Gson cv = new Gson();
                        // Serializes using the runtime class, so fields declared in subclasses are
                        // included.
                        String data = cv.toJson(t, t.getClass());
                        DiskCache.getInstance(context).put(key, data);
                    } catch (Exception e) {
                        Logger.debug(CrashHandler.TAG, e.getMessage());
                    }
                }
            });

        }).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The result arrives on an io thread because no observeOn is applied; callers switch threads
     * themselves.
     */
    public static <T> Observable<T> readCache(final String key, final Type type) {
        // Emits the cached string only when it is non-empty; otherwise the stream completes with
        // no items rather than failing.
        return Observable.<String>create(emitter -> {
            String cache = DiskCache.getInstance(AppSession.getInstance().getContext()).get(key);
            if (!TextUtils.isEmpty(cache)) {
                emitter.onNext(cache);
            }
            emitter.onComplete();
        }).map((str) -> {
            Gson jsonConverter = new Gson();
            // A malformed cache entry makes fromJson throw, and map turns that into onError.
            return jsonConverter.<T>fromJson(str, type);
        }).subscribeOn(Schedulers.io());
    }


    public static <T> SingleSource<T> asyncSchedule(Single<T> source) {
        // Subscription work runs on io and the result is delivered on the main thread.
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
