/*
 * Builds a second Retrofit singleton with short timeouts and a custom SSL setup, and initialize
 * must run before create. Unlike ApiClient it adds only HeaderInterceptor, so requests carry no
 * timestamp parameter and do not pass through RetryInterceptor. Gson maps fields by their own
 * names rather than by @JsonField, and DNS lookups are cut off after 500 ms.
 */
package app.network;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class QuickApiClient {
    private Retrofit retrofit;  //retrofit网络请求

    private static class InstanceHolder {
        private static QuickApiClient instance = new QuickApiClient();
    }

    public static QuickApiClient getInstance() {
        return InstanceHolder.instance;
    }

    public <T> T create (final Class<T> service) {
        return retrofit.create(service);
    }

    /*
     * 初始化方法 设置基础域名  !!!重要
     */
    public void initialize(String baseUrl) {

        /*
         * okHttpClient配置
         * */
        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                // 添加拦截器
                .addInterceptor(new HeaderInterceptor())
                .sslSocketFactory(Objects.requireNonNull(SslConfig.getSslSocketFactory()),
                        SslConfig.getTrustManager())
                .dns(new TimeoutDns(500))
                .connectTimeout(5, TimeUnit.SECONDS) //等待连接时间5s  连接 IP 端口时会发生
                .writeTimeout(5, TimeUnit.SECONDS) //写入超时  向服务器写数据
                .readTimeout(5, TimeUnit.SECONDS)  //读取超时
                .followSslRedirects(false)
                .retryOnConnectionFailure(true);
        // The build fails during initialize with a NullPointerException from requireNonNull if
        // SslConfig returns no socket factory, instead of producing a client without one.
        OkHttpClient httpClient = builder.build();
        /*
         * retrofit配置
         * */
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                // 设置okHttpClient对象
                .client(httpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(GsonConverterFactory.create());

        retrofit = retrofitBuilder.build();
    }
}
