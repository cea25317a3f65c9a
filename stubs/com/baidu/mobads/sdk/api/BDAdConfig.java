// Stand-in for the Baidu mobads SDK (not served): only what the app calls; nothing is fetched.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private final String appsid;

    BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {}

    public String getAppsid() { return appsid; }

    public static class Builder {
        private String appsid;

        public Builder setAppName(String name) { return this; }
        public Builder setAppsid(String appsid) { this.appsid = appsid; return this; }
        public Builder setDialogParams(BDDialogParams params) { return this; }
        public BDAdConfig build(Context context) { return new BDAdConfig(appsid); }
    }
}
