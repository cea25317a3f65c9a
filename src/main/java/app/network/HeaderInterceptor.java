/*
 * Adds a User-Agent built from app and device details to every outgoing request, and adds the
 * session token when one is present.
 */
package app.network;

import android.text.TextUtils;

import app.common.AppSession;
import app.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头拦截器
 */
public class HeaderInterceptor implements Interceptor {
    /**
     * Produces the form package/version (model; sdk; release; manufacturer), for example pkg/1.2
     * (M1; 30; 11; Maker).
     */
    public static String userAgent() {
        String name = AppSession.getInstance().getPackageName()+"/"+AppSession.getInstance().getVersionName();
        StringBuffer bf = new StringBuffer(name +" ");
        bf.append("(").append(android.os.Build.MODEL + "; ")
                .append(android.os.Build.VERSION.SDK + "; ")
                .append(android.os.Build.VERSION.RELEASE + "; ")
                .append(android.os.Build.MANUFACTURER + ")");
        Logger.info("getUserAgent", bf.toString());
        return bf.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder  = chain.request().newBuilder();
        // Removing the header first leaves a single User-Agent value instead of adding a second
        // one.
        builder.removeHeader("User-Agent");
        try {
            builder.addHeader("User-Agent", userAgent());
        }catch (Exception e){
            // OkHttp rejects header values containing non-ASCII characters, so a device string
            // with such characters is retried in URL-encoded form.
            builder.addHeader("User-Agent", java.net.URLEncoder.encode(userAgent()));

        }
        String token = AppSession.getInstance().getToken();
        Logger.info("HeaderInterceptor","TOKEN:" + (TextUtils.isEmpty(token) ? "" : "***"));
        if(!TextUtils.isEmpty(token)){
            builder.addHeader("token",token);
        }
        //如果token不为空要在这里添加Token
        return chain.proceed(builder.build());
    }

}
