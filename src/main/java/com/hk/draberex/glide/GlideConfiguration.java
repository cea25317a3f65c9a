/*
 * Configures Glide for the whole app. Images are cached on disk in the app's internal cache
 * directory, and URL image loads go through an OkHttp client with long timeouts instead of Glide's
 * default network loader. Glide calls applyOptions and registerComponents while it builds its
 * shared instance.
 */
package com.hk.draberex.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 150,000,000 bytes is about 143 MiB, stored in an "image" folder under the internal cache
        // directory; least recently used entries are evicted once the limit is passed.
        long diskCacheSizeBytes = 150000000L;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image", diskCacheSizeBytes));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                  @NonNull Registry registry) {
        // Twenty-minute connect, read and write timeouts let very slow or large image transfers
        // finish rather than fail, and failed connections are retried.
        OkHttpClient client =
                new OkHttpClient.Builder()
                        .connectTimeout(20L, TimeUnit.MINUTES)
                        .readTimeout(20L, TimeUnit.MINUTES)
                        .writeTimeout(20L, TimeUnit.MINUTES)
                        .retryOnConnectionFailure(true)
                        .build();
        // Replacing the GlideUrl-to-InputStream loader sends every URL image load through this
        // client.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(client));
    }
}
