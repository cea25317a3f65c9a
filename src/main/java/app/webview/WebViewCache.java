/*
 * Holds the settings for a WebView pool: how many to keep, whether pooling is on, and a
 * CacheConfig, all set through the nested builder. It also holds the list of pooled WebViews, kept
 * through soft references so the garbage collector may reclaim them under memory pressure.
 */
package app.webview;

import android.webkit.WebView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import poolcallback.CacheConfig;

public class WebViewCache {

    //缓存的WebView集合，以SoftReference持有
    public final List<SoftReference<WebView>> webViews = new ArrayList<>();

    public CacheConfig settings;
    public int count;
    public boolean enabled;
    public String tag;

    public WebViewCache(WebViewCacheBuilder builder) {
        this.settings = builder.settings;
        this.count = builder.count;
        // tag is not copied from the builder and stays null until it is set directly.
        this.enabled = builder.enabled;
    }

    public static class WebViewCacheBuilder {
        /**
         * Defaults: one WebView, pooling enabled, and settings null unless setSettings is called.
         */
        public int count = 1;
        public boolean enabled = true;
        public CacheConfig settings;

        public WebViewCache build() {
            return new WebViewCache(this);
        }

        public WebViewCacheBuilder setEnabled(boolean enable) {
            this.enabled = enable;
            return this;
        }

        public WebViewCacheBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public WebViewCacheBuilder setSettings(CacheConfig settings) {
            this.settings = settings;
            return this;
        }
    }

}
