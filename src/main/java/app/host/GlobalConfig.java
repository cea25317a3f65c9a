/*
 * Keeps the settings shared across the process: a channel-to-path map, Common device data, access
 * key, data fetcher, monitor callback and Context. The single instance is created lazily. In init
 * each field is written only while it is still unset, so the first caller's values win. Blank
 * fields of an existing Common are filled from later calls.
 */
package app.host;

import android.content.Context;
import android.text.TextUtils;

import app.fetch.DataFetcher;
import app.status.ListenerRegistrar;
import app.status.ResultCallback;
import com.bytedance.geckox.model.Common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalConfig {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile GlobalConfig sGlobalConfig;
    /**
     * put replaces any earlier path for the same channel.
     */
    public Map<String, String> channelPaths = new ConcurrentHashMap<>();
    public Common common;
    public String accessKey;
    public DataFetcher dataFetcher;
    public ResultCallback monitor;//监控信息收集

    public Context context;//全局Context

    public static GlobalConfig getInstance() {
        if (sGlobalConfig == null) {
            synchronized (GlobalConfig.class) {
                if (sGlobalConfig == null) {
                    sGlobalConfig = new GlobalConfig();
                }
            }
        }
        return sGlobalConfig;
    }

    public void putChannelPath(String channel, String path) {
        channelPaths.put(channel, path);
    }

    /**
     * Returns the live map, so callers see later puts and their own changes affect every user.
     */
    public Map<String, String> getChannelPaths() {
        return channelPaths;
    }

    public Common getCommon() {
        return common;
    }

    public ResultCallback getMonitor() {
        return monitor;
    }

    public void init(Context context, Common common, ResultCallback callback, DataFetcher fetcher, String accessKey) {
        if (this.monitor == null) {
            this.monitor = callback;
        }
        if (this.dataFetcher == null) {
            this.dataFetcher = fetcher;
        }
        if (this.context == null) {
            this.context = context;
        }
        if (this.common == null) {
            this.common = common;
            // Listeners are registered only once, when Common is first set, using whichever
            // Context was stored first.
            ListenerRegistrar.registerListeners(this.context, this.common);
        } else {
            // An aid of 0 counts as unset: stored 0 with incoming 1234 gives 1234, while a stored
            // 5 stays 5.
            if (this.common.aid == 0) {
                this.common.aid = common.aid;
            }
            if (TextUtils.isEmpty(this.common.appVersion)) {
                this.common.appVersion = common.appVersion;
            }
            if (TextUtils.isEmpty(this.common.region)) {
                this.common.region = common.region;
            }
            if (TextUtils.isEmpty(this.common.deviceId)) {
                this.common.deviceId = common.deviceId;
            }
        }

        if (TextUtils.isEmpty(this.accessKey)) {
            this.accessKey = accessKey;
        }
    }
}
