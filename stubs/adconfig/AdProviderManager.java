// Stand-in for the growth (reward) SDK's ad-provider config (package adconfig, not served): the
// provider is the open ad SDK (com.bytedance.sdk.openadsdk), the one the host starts, as the growth
// side's AdLoaderFactory picks it for its own ads.
package adconfig;

public final class AdProviderManager {
    private AdProviderManager() {}

    public static AdProvider getProvider() {
        return AdProvider.OPEN;
    }
}
