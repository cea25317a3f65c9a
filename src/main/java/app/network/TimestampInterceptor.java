/*
 * Appends the current time, formatted by DateUtils, as a query parameter on every request before
 * passing it on. In ApiClient, RetryInterceptor comes later in the chain, so every retry reuses
 * the same value.
 */
package app.network;

import app.common.DateUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimestampInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String timestamp = DateUtils.formatDateOrNull(new Date(), "");
        Request oldReq = chain.request();
        String url = oldReq.url().newBuilder().addQueryParameter("",timestamp).build().toString();
        Request newRequest = oldReq.newBuilder().url(url).build();
        return chain.proceed(newRequest);
    }
}
