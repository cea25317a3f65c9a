/*
 * Builds a third Retrofit singleton whose client adds headers and a timestamp parameter, always
 * logs through FinColeosInterceptor with the "logan_log" argument, and uses the custom SSL
 * configuration. initialize must run before create. The class keeps the OkHttpClient in a field
 * alongside the Retrofit built on it, and maps JSON with default Gson field names.
 */
package app.network;

import app.network.logging.FinColeosInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SecureApiClient {
    private OkHttpClient httpClient;  //请求客户端
    private Retrofit retrofit;

    private static class InstanceHolder {
        private static SecureApiClient instance = new SecureApiClient();
    }

    public static SecureApiClient getInstance() {
        return InstanceHolder.instance;
    }

    public <T> T create (final Class<T> service) {
        return retrofit.create(service);
    }

    // 基础域名  初始化时调用
    public void initialize(String baseUrl) {

        // Interceptors run in the order added, so the logging interceptor sees the request after
        // the header and timestamp changes. requireNonNull throws during initialize if SslConfig
        // supplies no socket factory, and DNS lookups wait at most 2000 ms.
        httpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new TimestampInterceptor())
                    .addInterceptor(new FinColeosInterceptor(FinColeosInterceptor.Level.ALL,"logan_log"))
                    .sslSocketFactory(Objects.requireNonNull(SslConfig.getSslSocketFactory()),
                            SslConfig.getTrustManager())
                    .dns(new TimeoutDns(2000))
                    .connectTimeout(5, TimeUnit.SECONDS) //等待连接时间5s  连接 IP 端口时会发生
                    .writeTimeout(5, TimeUnit.SECONDS) //写入超时  向服务器写数据
                    .readTimeout(5, TimeUnit.SECONDS)  //读取超时
                    .followSslRedirects(false)  //关闭安全跳转
                    .retryOnConnectionFailure(true) //连接错误重试默认是开启
                    .build();
        retrofit  = new Retrofit.Builder()
                 .client(httpClient)
                .baseUrl(baseUrl)
               .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())  // RxJava2
               .addConverterFactory(GsonConverterFactory.create())
               .build();
    }

}
