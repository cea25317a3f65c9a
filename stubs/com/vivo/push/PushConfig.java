// Stand-in for the vivo push SDK (not served): client options.
package com.vivo.push;

/**
 * Holds only the privacy flag, which is false unless the builder set it true.
 */
public class PushConfig {
    private final boolean agreePrivacyStatement;

    private PushConfig(Builder builder) {
        agreePrivacyStatement = builder.agreePrivacyStatement;
    }

    public boolean isAgreePrivacyStatement() {
        return agreePrivacyStatement;
    }

    public static class Builder {
        private boolean agreePrivacyStatement;

        public Builder agreePrivacyStatement(boolean agree) {
            agreePrivacyStatement = agree;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
