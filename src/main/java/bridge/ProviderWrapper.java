package bridge;

/** Holds one bridge method instance made for a page. */
public interface ProviderWrapper {
    ServiceProvider getProvider();
}
