/*
 * Holds event-logging settings in one mutable object that other components read through getters or
 * through the public fields directly. The app id is fixed at construction, and every other field
 * starts from the default written beside it and can change at any time. A few methods do more than
 * assign: setUserAgent ignores empty input, setCacheEnabled refreshes through ConfigRefresher,
 * withServiceRegion swaps in a region-built ServiceConfig, and getDbName derives a name when none
 * is set. Fluent methods return this so calls can chain, while the plain setters return nothing.
 */
package applog;

import android.accounts.Account;
import android.text.TextUtils;

import com.bytedance.applog.DynamicValueCallback;
import com.bytedance.applog.network.INetworkClient;
import com.bytedance.applog.store.kv.KVStoreConfig;

import core.ConfigRefresher;
import core.DbNameUtils;
import core.DeviceInfoProvider;
import core.TrackerHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

import security.SecurityConfig;
import store.DataStore;

/**
 * APP相关配置信息定义。封装各种配置信息，方便在程序内部各组件中使用。
 *
 */
public class AppConfig {

    /**
     * Custom parameters handed out unchanged by getCustomParams; null until something assigns
     * them.
     */
    public Map<String, Object> extraParams;
    public Account account;
    public boolean accountEnabled;
    public SecurityConfig securityConfig;
    public boolean debugMode;
    public String dbName;
    public String userAgent;
    public INetworkClient netConfig;
    public List<String> allowedEvents;
    public String pageUrl;
    /**
     * Reported by isValid, but nothing in this class sets it, so it stays false unless a caller
     * writes the field; initialized behaves the same way.
     */
    public boolean valid;
    public String appKey;
    /**
     * Declared as TrackerHelper but returned as DataStore by getDataStore, so TrackerHelper has to
     * stay assignable to DataStore.
     */
    public TrackerHelper dataStore;
    public String channel;
    public String scheme;
    public ErrorCallback errorCallback;
    public String region;
    public String packageName;
    public StringCallback stringCallback;
    public boolean encryptEnabled;
    public boolean multiProcess;
    public String appVersion;
    public boolean debugEnabled;
    public String buildNumber;
    public ServiceConfig serviceConfig;
    public String deviceModel;
    public String deviceBrand;
    public int versionCode;
    public int patchVersionCode;
    public int manifestVersionCode;
    public String sdkVersion;
    public String partner;
    public SSLSocketFactory sslSocketFactory;
    public boolean eventEnabled = true;
    public boolean logAllowed = false;
    /**
     * Zero by default; withBatchSize stores any int unchanged, including zero or negative values,
     * and getBatchSize reads it back.
     */
    public int batchSize = 0;
    public boolean compression = true;
    public boolean tracking = false;
    public boolean autoStart = true;
    public boolean sessionEnabled = true;
    public boolean keyCheckEnabled = true;
    public boolean autoTrack = true;
    public boolean headerEnabled = true;
    public boolean ignoreAndroidId = false;
    public boolean hostCheck = false;
    public boolean viewTracking = false;
    public boolean ipCheck = false;
    public boolean sealed = false;
    public boolean sslCheck = true;
    /**
     * Null means no filter has been assigned; getFilter returns the field as it is.
     */
    public EventFilter filter = null;
    @Deprecated
    public String legacyAppId = null;
    @Deprecated
    public String legacyChannel = null;
    public boolean splitDataEnabled = true;
    public boolean encryptData = false;
    public boolean printLog = false;
    public boolean sendEnabled = true;
    public boolean oldSchema = true;
    public boolean autoCapture = true;
    public boolean autoDetect = false;
    public boolean stripLogs = false;
    public boolean cacheEnabled = false;
    public boolean sessionReport = false;
    public boolean initialized = false;
    public boolean remoteEnabled = true;
    public int maxCacheSize = 6;
    public boolean reportEnabled = true;
    public boolean gzipEnabled = false;
    /**
     * This class fixes no unit for the value; getTimeout returns the raw int.
     */
    public int timeout = 2000;
    public int retryCount = 0;
    public Map<String, String> legacyParams = null;
    public DynamicValueCallback<Map<String, String>> dynamicCallback = null;
    public boolean sendImmediately = true;
    public boolean pageTracking = true;
    public boolean fileLog = true;
    public boolean traceEnabled = true;
    /**
     * The reference is final, so the set itself is never replaced and only its contents change.
     * HashSet is unsynchronized, so concurrent writers need their own locking.
     */
    public final Set<String> seenEvents = new HashSet<>(4);
    /**
     * Starts at the library's DEFAULT_CONFIG rather than null, so getKvStoreConfig returns a value
     * unless a caller assigns null.
     */
    public KVStoreConfig kvStoreConfig = KVStoreConfig.DEFAULT_CONFIG;
    /**
     * The only field fixed at construction; getDbName builds its fallback database name from it.
     */
    public final String appId;
    public String appName;

    /**
     * Stores both names without any checks; a null appId is later passed straight to
     * DbNameUtils.toDbPrefix by getDbName.
     */
    public AppConfig(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public SecurityConfig getSecurityConfig() {
        return securityConfig;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isSplitDataEnabled() {
        return splitDataEnabled;
    }

    public StringCallback getStringCallback() {
        return stringCallback;
    }

    /**
     * A plain void setter, so unlike the with* methods it cannot be chained.
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Always returns null; nothing in this class stores a DeviceInfoProvider.
     */
    public DeviceInfoProvider getDeviceInfo() {
        return null;
    }

    /**
     * Returns this, so it can chain with the with* methods.
     */
    public AppConfig setMultiProcess(boolean multiProcess) {
        this.multiProcess = multiProcess;
        return this;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setGzipEnabled(boolean gzipEnabled) {
        this.gzipEnabled = gzipEnabled;
    }

    public String getRegion() {
        return region;
    }

    public void setSendImmediately(boolean sendImmediately) {
        this.sendImmediately = sendImmediately;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Assigns the flag and returns this, so several settings can be written in one expression.
     */
    public AppConfig withHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
        return this;
    }

    public INetworkClient getNetConfig() {
        return netConfig;
    }

    public AppConfig withViewTracking(boolean viewTracking) {
        this.viewTracking = viewTracking;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setAutoTrack(boolean autoTrack) {
        this.autoTrack = autoTrack;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    /**
     * The field is assigned before the refresh so that ConfigRefresher sees the new value; writing
     * the public field directly skips the refresh.
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        ConfigRefresher.refresh(this);
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRemoteEnabled(boolean remoteEnabled) {
        this.remoteEnabled = remoteEnabled;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public AppConfig withBatchSize(int batchSize) {
        this.batchSize = batchSize;
        return this;
    }

    public int getPatchVersionCode() {
        return patchVersionCode;
    }

    public void setPageTracking(boolean pageTracking) {
        this.pageTracking = pageTracking;
    }

    public ServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    /**
     * Null or empty input is ignored and the earlier value is kept, so setUserAgent("") leaves a
     * prior user agent intact.
     */
    public AppConfig setUserAgent(String ua) {
        if (!TextUtils.isEmpty(ua)) {
            this.userAgent = ua;
        }
        return this;
    }

    @Deprecated
    public String getLegacyAppId() {
        return legacyAppId;
    }

    /**
     * Replaces the whole ServiceConfig with the one ServiceConfig.forRegion builds for this int,
     * so any hosts set earlier are dropped.
     */
    public AppConfig withServiceRegion(int region) {
        this.serviceConfig = ServiceConfig.forRegion(region);
        return this;
    }

    @Deprecated
    public String getLegacyChannel() {
        return legacyChannel;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getPartner() {
        return partner;
    }

    public boolean isTracking() {
        return tracking;
    }

    public boolean isAutoCapture() {
        return autoCapture;
    }

    public boolean isCompression() {
        return compression;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public boolean isPrintLog() {
        return printLog;
    }

    public boolean isSslCheck() {
        return sslCheck;
    }

    public boolean isEventEnabled() {
        return eventEnabled;
    }

    public boolean isAccountEnabled() {
        return accountEnabled;
    }

    /**
     * Only sets the flag that isSealed reports; the setters in this class do not read it.
     */
    public AppConfig seal() {
        this.sealed = true;
        return this;
    }

    public boolean isKeyCheckEnabled() {
        return keyCheckEnabled;
    }

    public Account getAccount() {
        return account;
    }

    public boolean isSealed() {
        return sealed;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isValid() {
        return valid;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isAutoDetect() {
        return autoDetect;
    }

    public boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public boolean isIpCheck() {
        return ipCheck;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public boolean isIgnoreAndroidId() {
        return ignoreAndroidId;
    }

    public int getMaxCacheSize() {
        return maxCacheSize;
    }

    public boolean isHostCheck() {
        return hostCheck;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isSessionEnabled() {
        return sessionEnabled;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isEncryptData() {
        return encryptData;
    }

    public Map<String, Object> getCustomParams() {
        return extraParams;
    }

    public boolean isSendImmediately() {
        return sendImmediately;
    }

    /**
     * When dbName is null or empty, falls back to the prefix DbNameUtils derives from appId plus a
     * fixed suffix. The fallback is rebuilt on every call and never stored in dbName. A non-empty
     * dbName such as "x.db" is returned as it is.
     */
    public String getDbName() {
        if (TextUtils.isEmpty(dbName)) {
            return DbNameUtils.toDbPrefix(appId) + "@bd_tea_agent.db";
        }
        return dbName;
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    /**
     * Returns the same object held in the field, widened to DataStore.
     */
    public DataStore getDataStore() {
        return dataStore;
    }

    public boolean isTraceEnabled() {
        return traceEnabled;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isViewTracking() {
        return viewTracking;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isAutoTrack() {
        return autoTrack;
    }

    public List<String> getAllowedEvents() {
        return allowedEvents;
    }

    public boolean isSendEnabled() {
        return sendEnabled;
    }

    public DynamicValueCallback<Map<String, String>> getDynamicCallback() {
        return dynamicCallback;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    @Deprecated
    public Map<String, String> getLegacyParams() {
        return legacyParams;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public EventFilter getFilter() {
        return filter;
    }

    public boolean isOldSchema() {
        return oldSchema;
    }

    public KVStoreConfig getKvStoreConfig() {
        return kvStoreConfig;
    }

    public boolean isRemoteEnabled() {
        return remoteEnabled;
    }

    public String getScheme() {
        return scheme;
    }

    public boolean isFileLog() {
        return fileLog;
    }

    /**
     * Returns the live set rather than a copy, so anything a caller adds changes this config's
     * state.
     */
    public Set<String> getSeenEvents() {
        return seenEvents;
    }

    public boolean isMultiProcess() {
        return multiProcess;
    }

    public boolean isLogAllowed() {
        return logAllowed;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    public boolean isSessionReport() {
        return sessionReport;
    }

    public int getManifestVersionCode() {
        return manifestVersionCode;
    }

    public boolean isPageTracking() {
        return pageTracking;
    }

    /**
     * The type of the filter field: accept receives an array of strings and answers with a
     * boolean.
     */
    public interface EventFilter {
        boolean accept(String[] values);
    }

}
