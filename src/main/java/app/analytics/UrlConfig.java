/*
 * Groups the host, domain, backup hosts and path strings for the endpoints, built either through
 * UrlConfigBuilder or the ofType factory. The private constructor copies each builder field once,
 * so reassigning builder fields later does not affect a config already built. The config's own
 * fields stay public and can be changed afterwards.
 */
package app.analytics;

import endpoints.UrlConfigFactory;

public class UrlConfig {
    public String host;
    public String apiPath;
    public String domain;
    public String[] backupHosts;
    public String reportPath;
    public String statPath;
    public String logPath;
    public String eventPath;
    public String sdkPath;
    public String pushPath;
    public String fallbackPath;

    /**
     * Hands the work to UrlConfigFactory, which decides which type values it accepts and what it
     * returns.
     */
    public static UrlConfig ofType(int type) {
        return UrlConfigFactory.ofType(type);
    }

    private UrlConfig(UrlConfigBuilder builder) {
        this.host = builder.host;
        this.apiPath = builder.apiPath;
        this.domain = builder.domain;
        // The array reference is shared, not copied, so changing the elements of the builder's
        // array, or of the array from getBackupHosts, changes this config too.
        this.backupHosts = builder.backupHosts;
        this.reportPath = builder.reportPath;
        this.statPath = builder.statPath;
        this.logPath = builder.logPath;
        this.eventPath = builder.eventPath;
        this.sdkPath = builder.sdkPath;
        this.pushPath = builder.pushPath;
        this.fallbackPath = builder.fallbackPath;
    }

    public String getStatPath() {
        return this.statPath;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getPushPath() {
        return this.pushPath;
    }

    public String getSdkPath() {
        return this.sdkPath;
    }

    public String getEventPath() {
        return this.eventPath;
    }

    public String getFallbackPath() {
        return this.fallbackPath;
    }

    public String getLogPath() {
        return this.logPath;
    }

    public String getHost() {
        return this.host;
    }

    public String getApiPath() {
        return this.apiPath;
    }

    /**
     * Returns the stored array itself, which is null when no backup hosts were set.
     */
    public String[] getBackupHosts() {
        return this.backupHosts;
    }

    public String getReportPath() {
        return this.reportPath;
    }

    /**
     * Has with-methods for nine of its eleven fields; eventPath and fallbackPath can only be set
     * by assigning the public fields directly. Any field left unset reaches the config as null.
     */
    public static class UrlConfigBuilder {
        public String host;
        public String apiPath;
        public String domain;
        public String[] backupHosts;
        public String reportPath;
        public String statPath;
        public String logPath;
        public String eventPath;
        public String sdkPath;
        public String pushPath;
        public String fallbackPath;

        public UrlConfigBuilder withPushPath(String pushPath) {
            this.pushPath = pushPath;
            return this;
        }

        public UrlConfigBuilder withSdkPath(String sdkPath) {
            this.sdkPath = sdkPath;
            return this;
        }

        public UrlConfigBuilder withStatPath(String statPath) {
            this.statPath = statPath;
            return this;
        }

        public UrlConfigBuilder withDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public UrlConfigBuilder withLogPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public UrlConfigBuilder withHost(String host) {
            this.host = host;
            return this;
        }

        public UrlConfigBuilder withApiPath(String apiPath) {
            this.apiPath = apiPath;
            return this;
        }

        public UrlConfigBuilder withBackupHosts(String[] backupHosts) {
            this.backupHosts = backupHosts;
            return this;
        }

        public UrlConfigBuilder withReportPath(String reportPath) {
            this.reportPath = reportPath;
            return this;
        }

        /**
         * Each call creates a new config from the current values, so one builder can produce
         * several configs.
         */
        public UrlConfig build() {
            return new UrlConfig(this);
        }
    }
}
