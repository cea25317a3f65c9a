/*
 * Holds the settings used to start the analytics agent: a fixed appId, a changeable appKey, and
 * many public flags, strings, collections and callbacks. The constructor fills in defaults.
 * Callers then change fields directly or through setters, and some of those setters return this
 * for chaining. The getters just read fields back, except getDbName, which builds a fallback name
 * from appId. Fields the constructor leaves alone keep Java defaults: null for references, 0 for
 * ints and false for booleans. Several flags look alike but are separate fields, so a getter and a
 * setter with related names may not touch the same one.
 */
package app.analytics;

import android.accounts.Account;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import core.HttpClient;
import core.SettingsHelper;
import core.StatsReporter;
import core.StringUtil;
import net.HttpApi;
import security.Encryptor;

public class InitConfig2 {
    /**
     * Set only by the constructor; it also feeds the default database name in getDbName.
     */
    public final String appId;
    public String appKey;
    public Account account;
    public String appName;
    public String dbName;
    public String releaseChannel;
    public String processName;
    public String region;
    public HttpClient httpClient;
    public Encryptor encryptor;
    /**
     * Never initialized here, so getBlockedKeys returns null until a caller assigns a list.
     */
    public List<String> blockedKeys;
    public LogSink logger;
    public UrlConfig urlConfig;
    /**
     * Returned by getTokenProvider; it stays null unless assigned directly, because no setter for
     * it exists here.
     */
    public TokenProvider locationProvider;
    public Map<String, Object> customParams;
    public SessionListener sessionListener;
    public String deviceId;
    public String hostAlias;
    public String channel;
    public String version;
    public String agentInfo;
    public String ip;
    public String installId;
    public String appVersion;
    public String tenant;
    public int type;
    /**
     * retryCount and maxCacheSize have no constructor default and no setter, so they read 0 unless
     * assigned directly; maxRetry below is a separate field with a default of 6.
     */
    public int retryCount;
    public int maxCacheSize;
    public boolean accountBound;
    public boolean multiProcess;
    public boolean autoStart;
    /**
     * Read by isEnableLog. It starts false and no setter here changes it, unlike enableLog, which
     * setLogEnabled writes and isLogEnabled reads.
     */
    public boolean enableLogging;
    public boolean encryptionEnabled;
    public boolean reportEnabled;
    public boolean enabled;
    public boolean migrating;
    /**
     * Exposed as the batch size through getBatchSize and setBatchSize; starts at 0.
     */
    public int limit;
    public boolean eventEnabled;
    public boolean crashEnabled;
    public boolean gzipEnabled;
    public boolean pageTrackEnabled;
    public boolean abTestEnabled;
    public boolean bootstrapEnabled;
    public boolean cacheEnabled;
    public boolean autoRetry2;
    public boolean trackEnabled;
    public boolean sendImmediately;
    public boolean mainProcessOnly;
    public boolean headerEnabled;
    public boolean ipFilterEnabled;
    /**
     * Optional filter, null by default, so anyone calling getEventFilter must handle null.
     */
    public ArrayFilter eventFilter;
    /**
     * Both deprecated fields start null and have no setter here; they change only by direct
     * assignment and are read through the deprecated getters.
     */
    @Deprecated
    public String legacyAppId;
    @Deprecated
    public String legacyChannel;
    public boolean compress;
    public boolean mainProcessOnly2;
    public boolean autoRetry;
    /**
     * Read by isSessionTracking. The separate sessionTracking field is written by
     * setSessionTracking and read by isSessionTracking2; both start true and then change
     * independently.
     */
    public boolean sessionTrackingEnabled;
    public boolean enableLog;
    public boolean reportOnLaunch;
    public boolean asyncEnabled;
    public boolean debugMode;
    public boolean dynamicConfig;
    public boolean appendDevice;
    public boolean sessionTracking;
    public int maxRetry;
    public boolean retryEnabled;
    public boolean silentMode;
    public int timeout;
    public int retryInterval;
    public Map<String, String> extraHeaders;
    public boolean networkEnabled;
    public boolean sslEnabled;
    public boolean cloudSync;
    public Set<String> trackedKeys;

    public InitConfig2(@NonNull String appId, @NonNull String appKey) {
        this.enabled = true;
        this.migrating = false;
        this.limit = 0;
        this.eventEnabled = true;
        this.crashEnabled = false;
        this.gzipEnabled = true;
        this.pageTrackEnabled = true;
        this.abTestEnabled = true;
        this.bootstrapEnabled = true;
        this.cacheEnabled = true;
        this.autoRetry2 = false;
        this.trackEnabled = false;
        this.sendImmediately = false;
        this.mainProcessOnly = false;
        this.headerEnabled = false;
        this.ipFilterEnabled = true;
        this.eventFilter = null;
        this.legacyAppId = null;
        this.legacyChannel = null;
        this.compress = true;
        this.mainProcessOnly2 = false;
        this.autoRetry = false;
        this.sessionTrackingEnabled = true;
        this.enableLog = true;
        this.reportOnLaunch = true;
        this.asyncEnabled = false;
        this.debugMode = false;
        this.dynamicConfig = false;
        this.appendDevice = false;
        this.sessionTracking = true;
        this.maxRetry = 6;
        this.retryEnabled = true;
        this.silentMode = false;
        // getTimeout returns this 2000 default unchanged, and retries default to a maximum of 6
        // with a zero interval.
        this.timeout = 2000;
        this.retryInterval = 0;
        this.extraHeaders = null;
        this.networkEnabled = true;
        this.sslEnabled = true;
        this.cloudSync = true;
        // The only collection given a non-null default: a HashSet sized for four entries.
        // getTrackedKeys returns this same instance, so keys callers add to it change the config.
        this.trackedKeys = new HashSet<>(4);
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Returns null in this class; because the class is not final, a subclass may override it to
     * supply a reporter.
     */
    public StatsReporter getStatsReporter() {
        // 默认不提供
        return null;
    }

    public void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
    }

    public int getBatchSize() {
        return this.limit;
    }

    public void setNetworkEnabled(boolean networkEnabled) {
        this.networkEnabled = networkEnabled;
    }

    public String getUserAgent() {
        return this.agentInfo;
    }

    /**
     * One of five chaining setters: setCacheEnabled, setBatchSize, setAppName, setUrlConfig and
     * setEnabled return this. The other setters return void and cannot be chained.
     */
    public InitConfig2 setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public String getSdkVersion() {
        return this.version;
    }

    public void setBootstrapEnabled(boolean bootstrapEnabled) {
        this.bootstrapEnabled = bootstrapEnabled;
    }

    public TokenProvider getTokenProvider() {
        return this.locationProvider;
    }

    /**
     * SettingsHelper.sync receives this config before debugMode changes, so anything it reads sees
     * the previous value; moving the assignment above the call would change what it sees.
     */
    public void setDebugMode(boolean debugMode) {
        SettingsHelper.sync(this);
        this.debugMode = debugMode;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setLogEnabled(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public int getRetryInterval() {
        return this.retryInterval;
    }

    public void setSessionTracking(boolean sessionTracking) {
        this.sessionTracking = sessionTracking;
    }

    public String getIpAddress() {
        return this.ip;
    }

    /**
     * No range check: zero or negative values are stored as given.
     */
    @NonNull
    public InitConfig2 setBatchSize(int limit) {
        this.limit = limit;
        return this;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setSslEnabled(boolean sslEnabled) {
        this.sslEnabled = sslEnabled;
    }

    public UrlConfig getUrlConfig() {
        return this.urlConfig;
    }

    /**
     * A null or empty name is ignored rather than clearing the field; for example, setAppName("")
     * after setAppName("demo") leaves "demo". The config is returned either way.
     */
    public InitConfig2 setAppName(String appName) {
        if (!TextUtils.isEmpty(appName)) {
            this.appName = appName;
        }

        return this;
    }

    @Deprecated
    public String getLegacyAppId() {
        return this.legacyAppId;
    }

    public InitConfig2 setUrlConfig(UrlConfig urlConfig) {
        this.urlConfig = urlConfig;
        return this;
    }

    @Deprecated
    public String getLegacyChannel() {
        return this.legacyChannel;
    }

    public String getHostAlias() {
        return this.hostAlias;
    }

    public int getSdkType() {
        return this.type;
    }

    public String getRegion() {
        return this.region;
    }

    public String getTenant() {
        return this.tenant;
    }

    public boolean isCrashEnabled() {
        return this.crashEnabled;
    }

    public boolean isReportOnLaunch() {
        return this.reportOnLaunch;
    }

    public boolean isEventEnabled() {
        return this.eventEnabled;
    }

    public boolean isGzipEnabled() {
        return this.gzipEnabled;
    }

    public boolean isAutoRetry() {
        return this.autoRetry;
    }

    public boolean isIpFilterEnabled() {
        return this.ipFilterEnabled;
    }

    public boolean isAccountBound() {
        return this.accountBound;
    }

    public boolean isAbTestEnabled() {
        return this.abTestEnabled;
    }

    public boolean isHeaderEnabled() {
        return this.headerEnabled;
    }

    public boolean isAutoStart() {
        return this.autoStart;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isAsyncEnabled() {
        return this.asyncEnabled;
    }

    public Account getAccount() {
        return this.account;
    }

    public boolean isSilentMode() {
        return this.silentMode;
    }

    public String getAppId() {
        return this.appId;
    }

    public boolean isMainProcessOnly() {
        return this.mainProcessOnly;
    }

    public String getInstallId() {
        return this.installId;
    }

    public boolean isAutoRetry2() {
        return this.autoRetry2;
    }

    public boolean isEnableLog() {
        return this.enableLogging;
    }

    public boolean isTrackEnabled() {
        return this.trackEnabled;
    }

    public String getChannel() {
        return this.channel;
    }

    public boolean isPageTrackEnabled() {
        return this.pageTrackEnabled;
    }

    public String getProcessName() {
        return this.processName;
    }

    public boolean isMainProcessOnly2() {
        return this.mainProcessOnly2;
    }

    public int getMaxRetry() {
        return this.maxRetry;
    }

    public boolean isNetworkEnabled() {
        return this.networkEnabled;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public boolean isSendImmediately() {
        return this.sendImmediately;
    }

    public Map<String, Object> getCustomParams() {
        return this.customParams;
    }

    public boolean isBootstrapEnabled() {
        return this.bootstrapEnabled;
    }

    public String getDbName() {
        // When dbName is null or empty, the name is StringUtil's prefix for appId followed by a
        // fixed suffix; any non-empty dbName is used as is. The fallback is rebuilt on every call
        // and never stored in dbName.
        return TextUtils.isEmpty(this.dbName) ? StringUtil.instance.getDbPrefix(this.appId) + "@bd_tea_agent.db" : this.dbName;
    }

    public boolean isSessionTracking() {
        return this.sessionTrackingEnabled;
    }

    /**
     * Returns the HttpClient field through the HttpApi return type, which requires HttpClient to
     * be assignable to HttpApi.
     */
    public HttpApi getHttpClient() {
        return this.httpClient;
    }

    public boolean isRetryEnabled() {
        return this.retryEnabled;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public boolean isLogEnabled() {
        return this.enableLog;
    }

    @Nullable
    public List<String> getBlockedKeys() {
        return this.blockedKeys;
    }

    public boolean isSessionTracking2() {
        return this.sessionTracking;
    }

    public Map<String, String> getExtraHeaders() {
        return this.extraHeaders;
    }

    public boolean isCloudSync() {
        return this.cloudSync;
    }

    public ArrayFilter getEventFilter() {
        return this.eventFilter;
    }

    public boolean isEncryptionEnabled() {
        return this.encryptionEnabled;
    }

    public String getReleaseChannel() {
        return this.releaseChannel;
    }

    public boolean isAppendDevice() {
        return this.appendDevice;
    }

    public Set<String> getTrackedKeys() {
        return this.trackedKeys;
    }

    public boolean isDynamicConfig() {
        return this.dynamicConfig;
    }

    public boolean isMigrating() {
        return this.migrating;
    }

    public boolean isSslEnabled() {
        return this.sslEnabled;
    }

    public LogSink getLogger() {
        return this.logger;
    }

    public boolean isMultiProcess() {
        return this.multiProcess;
    }

    public int getMaxCacheSize() {
        return this.maxCacheSize;
    }

    public boolean isCompress() {
        return this.compress;
    }

    public Encryptor getEncryptor() {
        return this.encryptor;
    }

    /**
     * Crash reporting is off by default; this setter and setReportOnLaunch only store the value.
     */
    public void setCrashEnabled(boolean crashEnabled) {
        this.crashEnabled = crashEnabled;
    }

    public boolean isReportEnabled() {
        return this.reportEnabled;
    }

    public void setReportOnLaunch(boolean reportOnLaunch) {
        this.reportOnLaunch = reportOnLaunch;
    }

    public SessionListener getListener() {
        return this.sessionListener;
    }

    /**
     * The master flag starts true; this setter only stores it, and in this class it is read only
     * by isEnabled.
     */
    public InitConfig2 setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Type of eventFilter; an implementation looks at a non-null string array and returns true to
     * accept it.
     */
    public interface ArrayFilter {
        boolean accept(@NonNull String[] values);
    }
}
