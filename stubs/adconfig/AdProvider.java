// Stand-in for the growth (reward) SDK's ad-provider config (package adconfig, not served): which ad
// SDK its reward videos come from.
package adconfig;

public enum AdProvider {
    OPEN,
    OPPO
}
