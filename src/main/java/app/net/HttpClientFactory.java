/*
 * Builds Retrofit service proxies, each backed by a newly built OkHttp client with 15-second
 * timeouts. Each client uses the SSL socket factory and trust manager from SslConfig plus the
 * platform's default hostname check. Every createService call builds a fresh client and Retrofit
 * instance; nothing is cached. Debug builds add a logging interceptor labelled with the caller's
 * tag. Bodies are converted with Gson, and service methods may return RxJava 2 types.
 */
package app.net;

import app.network.SslConfig;
import app.network.logging.FinColeosInterceptor;

import com.dalreto.base.BaseAppManager;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClientFactory {

    private static class InstanceHolder {
        private static HttpClientFactory instance = new HttpClientFactory();
    }

    public static HttpClientFactory getInstance() {
        return InstanceHolder.instance;
    }

    private HttpClientFactory() {

    }

    private Retrofit.Builder createRetrofitBuilder(String tag) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .sslSocketFactory(Objects.requireNonNull(SslConfig.getSslSocketFactory()), SslConfig.getTrustManager())
                .hostnameVerifier((hostname, session) -> verifyHostname(hostname, session));

        //增加log打印
        if (BaseAppManager.getInstance().isDebug()) {
            FinColeosInterceptor logging = new FinColeosInterceptor(FinColeosInterceptor.Level.ALL, tag);
            builder.addInterceptor(logging);
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        retrofitBuilder.client(builder.build());
        return retrofitBuilder;
    }

    public <T> T createService(Class<T> service, String baseUrl) {
        // Passes a null tag, which only matters to the debug logging interceptor.
        return createServiceWithTag(service, baseUrl, null);
    }

    public <T> T createServiceWithTag(Class<T> service, String baseUrl, String tag) {
        Retrofit retrofit = createRetrofitBuilder(tag)
                .baseUrl(baseUrl)
                .build();
        return retrofit.create(service);
    }

    private static boolean verifyHostname(String s, SSLSession sslSession) {
        // Delegates to the platform default verifier, which checks that the server certificate
        // matches the requested host name.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }

}
