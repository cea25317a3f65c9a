/*
 * Adds a response cache to RxJava streams. cacheTransformer passes each emitted response on to the
 * main thread while a separate io task stores it as Gson JSON under a key in PrefsManager.
 * fromCache reads that JSON back and parses it into a given Type. Cache writes are serialised on
 * the class lock, and two small helpers apply the usual subscribe-on-io, observe-on-main pairing.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hk.draberex.net.resp.BaseResp;

import app.common.constants.LogTags;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

public class RxCacheHelper {

    private static void cacheResponse(Object t, String cacheKey){
        synchronized (RxCacheHelper.class) {
            // Items must be BaseResp instances. A null response or null data never overwrites an
            // existing entry, so the last good response stays readable; only a blank cache gets an
            // empty string, written through PreferenceHelper.
            BaseResp resp = (BaseResp) t;
            Context context = AppSession.getInstance().getContext();
            if (resp == null || resp.getData() == null) {
                String content = PrefsManager.get(context).getAsString(cacheKey);
                if (StringUtils.isBlank(content)) {
                    PreferenceHelper.getInstance().putString(cacheKey, "");
                }
                return;
            }

            String content = null;
            try {
                // Serialised with the item's runtime class so subclass fields are kept; a failure
                // is logged and leaves the old entry in place.
                content = new Gson().toJson(t, t.getClass());
                PrefsManager.get(context).put(cacheKey, content);
            } catch (Exception e) {
                LogUtils.logError(LogTags.CACHE, e.getMessage());
            }
        }
    }

    //在io线程写入缓存
    private static void scheduleCacheWrite(String cacheKey, Object t) throws Exception {
        // The write runs on an io thread, so emission is not held up by serialization.
        Schedulers.io().scheduleDirect(() -> cacheResponse(t, cacheKey));
    }

    private static ObservableSource persistAndObserve(String cacheKey, Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .doOnNext((t) -> {
                    scheduleCacheWrite(cacheKey, t);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void loadCachedJson(String cacheKey, ObservableEmitter emitter) throws Exception {
        String content = PrefsManager.get(AppSession.getInstance().getContext()).getAsString(cacheKey);
        // An empty cache completes without emitting, so subscribers get no item rather than an
        // error.
        if (!TextUtils.isEmpty(content)) {
            emitter.onNext(content);
        }
        emitter.onComplete();
    }

    private static Object parseJson(Type type, String json) throws Exception {
        return new Gson().fromJson(json, type);
    }

    /*用于添加缓存的功能*/
    public static <T> ObservableTransformer<T, T> cacheTransformer(String cacheKey) {
        return (observable) -> persistAndObserve(cacheKey, observable);
    }

    /*从缓存读取存储的数据*/
    public static <T> Observable fromCache(String cacheKey, Type type) {
        // Only subscription moves to io; parsed values arrive on that thread unless the caller
        // adds observeOn.
        return Observable.create(emitter -> loadCachedJson(cacheKey, emitter))
                .map(json -> parseJson(type, (String) json))
                //在io线程读取缓存
                .subscribeOn(Schedulers.io());
    }

    /**
     * 在io线程订阅，在主线程观察
     */
    public static <T> ObservableSource<T> observeOnMain(Observable<T> observable){
        return  observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleSource<T> singleOnMain(Single<T> observable){
        return  observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
