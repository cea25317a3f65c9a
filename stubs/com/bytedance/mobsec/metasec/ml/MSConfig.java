// Stand-in for the ByteDance anti-fraud SDK (not served): its start options. The licence the host passes is
// neither kept nor read.
package com.bytedance.mobsec.metasec.ml;

public class MSConfig {
    private MSConfig() {
    }

    public static class Builder {
        public Builder(String appId, String mediaId, String licence) {
        }

        public Builder setBDDeviceID(String did) {
            return this;
        }

        public Builder setInstallID(String iid) {
            return this;
        }

        public Builder setClientType(int type) {
            return this;
        }

        public MSConfig build() {
            return new MSConfig();
        }
    }
}
