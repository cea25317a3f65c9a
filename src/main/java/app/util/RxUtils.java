package app.util;

import app.common.PreferenceHelper;

import android.content.Context;
import android.text.TextUtils;

import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.CrashHandler;

import d.d.a.e_2;

import e.a.a0.b.a;

import java.lang.reflect.Type;

public class RxUtils {


    /**
     * Passes items through unchanged and writes a serialized copy to DiskCache under key as a side
     * task. A null response or null data writes nothing to disk. In that case an empty string is
     * put in PreferenceHelper under key, but only if the disk entry is blank.
     */
    public static <T> e.a.r<T, T> cacheResponse(String key) {
        return (u) -> u.subscribeOn(e.a.i0.a.b()).doOnNext(t -> {
            e.a.i0.a.b().b().b(() -> {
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
                        e_2 cv = new e_2();
                        String data = cv.s(t, t.getClass());
                        DiskCache.getInstance(context).put(key, data);
                    } catch (Exception e) {
                        Logger.debug(CrashHandler.TAG, e.getMessage());
                    }
                }
            });

        }).observeOn(a.a());
    }


    /**
     * Emits the cached value once if it is non-empty. Otherwise it completes without items.
     */
    public static <T> e.a.l<T> readCache(final String key, final Type type) {
        return e.a.l.<String>create(emitter -> {
            String cache = DiskCache.getInstance(AppSession.getInstance().getContext()).get(key);
            if (!TextUtils.isEmpty(cache)) {
                emitter.onNext(cache);
            }
            emitter.onComplete();
        }).map((str) -> {
            e_2 jsonConverter = new e_2();
            return jsonConverter.<T>j(str, type);
        }).subscribeOn(e.a.i0.a.b());
    }


    public static <T> e.a.y<T> asyncSchedule(e.a.u<T> source) {
        return source.o(e.a.i0.a.b()).k(a.a());
    }

}
