package ad.base;

/**
 * Base of the per-network reward video loaders: load asks the network for the ad of the given ad
 * code; timeout gives up on a request that took too long.
 */
public abstract class BaseRewardAdLoader<T> extends AdLoader<T> {

    public abstract void load(String adId);

    /** The request took too long: its late results are no longer wanted. */
    public void timeout() {
        cancelled = true;
    }
}
