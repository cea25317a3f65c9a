// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads;

public class AdParam {
    AdParam() {}

    public static final class Builder {
        public AdParam build() { return new AdParam(); }
    }
}
