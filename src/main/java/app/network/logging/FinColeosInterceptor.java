/*
 * This OkHttp interceptor wraps each call with log lines under a configurable tag. At NONE it
 * passes the request through untouched.
 */
package app.network.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its response (status, time, and at ALL the response body) for debug
 * builds.
 */
public class FinColeosInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, ALL
    }

    private static final String TAG = "Http";
    private final Level level;
    private final String tag;

    public FinColeosInterceptor(Level level) {
        this(level, TAG);
    }

    /** Logs under the given tag. */
    public FinColeosInterceptor(Level level, String tag) {
        this.level = level;
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        // The timing covers the rest of the interceptor chain, including the network exchange.
        long start = System.nanoTime();
        Log.d(tag, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        Log.d(tag, "<-- " + response.code() + " " + request.url() + " (" + tookMs + " ms)");
        if (level == Level.ALL && response.body() != null) {
            // peekBody copies at most 64 KiB and leaves the real body unread for the caller, so
            // larger bodies are logged truncated.
            Log.d(tag, response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
