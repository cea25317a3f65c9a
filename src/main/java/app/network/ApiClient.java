/*
 * Builds and holds the main Retrofit instance that creates API service proxies. initialize must
 * run before create, because retrofit stays null until then. Each request passes through the
 * header, timestamp and retry interceptors in that order, plus a logging interceptor when
 * AppConstants.debugMode is set. Responses are parsed by Gson using the @JsonField naming rule.
 */
package app.network;

import com.hk.zalratec.AppConstants;

import app.network.logging.FinColeosInterceptor;
import app.common.PreferenceHelper;

import com.google.gson.GsonBuilder;
import java.util.concurrent.TimeUnit;
import json.JsonField;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 此处进行网络请求的封装与拦截处理
 */
public class ApiClient {

    private Retrofit retrofit;  //retrofit网络请求

    /**
     * The nested holder creates the single instance on the first getInstance call and relies on
     * class initialisation for thread safety.
     */
    private static class InstanceHolder {
        private static ApiClient instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        return InstanceHolder.instance;
    }

    //通用网络请求客户端封装
    public <T> T create (final Class<T> service) {
        return retrofit.create(service);
    }

    /*
     * 初始化方法 设置基础域名      ！！！重要
     * @param baseUrl baseUrl必须以 /(斜线) 结束，不然会抛出一个IllegalArgumentException
     */
    public void initialize(String baseUrl) {
        /*
         * okHttpClient配置
         * */
        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                // 添加拦截器
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new TimestampInterceptor())
                .addInterceptor(new RetryInterceptor());
        // This interceptor is added after RetryInterceptor, so in debug mode each retry attempt
        // passes through it and is logged separately.
        if(AppConstants.debugMode){
                     builder.addInterceptor(new FinColeosInterceptor(FinColeosInterceptor.Level.ALL));
        }
        // The DNS choice is read from preferences once, here. A flag of 1 selects QiniuDns and any
        // other value selects TimeoutDns, both with a 5000 ms lookup limit. Changing the flag has
        // no effect until initialize runs again.
        builder.dns(PreferenceHelper.getInstance().getInt("key_open_dns", 0) == 1 ? new QiniuDns(5000) : new TimeoutDns(5000))
                .connectTimeout(10, TimeUnit.SECONDS) //等待连接时间10s  连接 IP 端口时会发生
                .writeTimeout(10, TimeUnit.SECONDS) //写入超时  向服务器写数据
                .readTimeout(10, TimeUnit.SECONDS)  //读取超时  类似网速差，获取不到数据
                .followSslRedirects(false)
                .retryOnConnectionFailure(true);
        OkHttpClient httpClient = builder.build();
        /*
         * retrofit配置
         * */
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                // 设置okHttpClient对象
                .client(httpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                // A field marked @JsonField is read under the JSON key it names.
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingStrategy(f -> f.isAnnotationPresent(JsonField.class)
                                ? f.getAnnotation(JsonField.class).value() : f.getName())
                        .create()));
        retrofit = retrofitBuilder.build();
    }

}
