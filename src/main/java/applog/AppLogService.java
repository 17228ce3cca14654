/*
 * Declares the full surface of an event-tracking service. It covers setup from a Context and an
 * AppConfig, tracking of named events, pages, views and bundles, listener and callback
 * registration, header and parameter control, and identity getters such as device id, install id
 * and session id. Only signatures are given, so any required call order and any threading
 * behaviour belong to each implementation. Several calls come in pairs: a plain form and a form
 * with an int flag, or a set form and an add form for the same callback type.
 */
package applog;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import config.ConfigCallback;
import core.Encryptor;
import header.HeaderCallback;
import remoteconfig.AbTestClient;
import remoteconfig.RemoteConfigListener;
import security.SecurityConfig;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface AppLogService {

    void setRegion(String region);

    void init(Context context);

    boolean isInitialized();

    AbTestClient getAbTestClient(String key);

    /**
     * Takes an AppConfig built by the caller; initWithActivity takes the same two arguments plus
     * an Activity.
     */
    void initWithConfig(Context context, AppConfig config);

    void setParamsProvider(ParamsProvider provider);

    void trackPageView(Activity act, JSONObject info);

    String getAppKey();

    /**
     * Registers a per-event listener and a batch listener together; addEventListenerWithBatch has
     * the same parameter list.
     */
    void addEventListener(EventListener listener, EventBatchListener batchListener);

    void setSessionListener(SessionIdListener listener);

    /**
     * Flag variant of trackEvent; the signature leaves the meaning of the int to the
     * implementation, as do trackActivityWithFlag and trackBundleWithFlag.
     */
    void trackEventWithFlag(String name, JSONObject info, int flag);

    void addDataListener(EventListener listener);

    void bindIdentity(Map<String, String> names, IDBindCallback callback);

    boolean isDebugMode();

    void setUserAgent(String ua);

    void setHeaderCallback(HeaderCallback callback);

    void setUserProfile(JSONObject info);

    String getAppId();

    void setTag(Object key, String tag);

    void setViewData(Object data);

    boolean isClassExcluded(Class<?> klass);

    void setExcludedClasses(Class<?>... klasses);

    ServiceConfig getServiceConfig();

    void setLocalParams(JSONObject info);

    void setChannel(String channel);

    boolean isLoggable();

    void initWithActivity(Context context, AppConfig config, Activity activity);

    <T> T getValue(String key, T defaultValue);

    boolean isEnabled();

    <T> T getTypedValue(String key, T defaultValue, Class<T> klass);

    void setAutoTrack(boolean autoTrack);

    boolean isMultiProcess();

    void trackObject(Object target, JSONObject info);

    void attachActivity(Activity activity);

    void setDebugMode(boolean debug);

    void setResultCallback(ResultCallback resultCallback);

    ViewExposureManager getExposureManager();

    String getChannelName();

    void setCustomValue(String key, Object value);

    void setCustomValues(HashMap<String, Object> data);

    /**
     * Paired with setResultCallback; the signature alone does not say whether a call replaces the
     * earlier callback or adds to it.
     */
    void addResultCallback(ResultCallback callback);

    void addReportCallback(ReportCallback callback);

    /**
     * Deprecated accessor; AppConfig keeps a matching deprecated legacyAppId field.
     */
    @Deprecated
    String getLegacyAppId();

    void setAppVersion(String appVersion);

    void trackView(View view, JSONObject info);

    void setUriScheme(String scheme);

    String getInstallId();

    void setHeaderParams(Map<String, String> extra);

    void trackBundle(String name, Bundle bundle);

    ParamsProvider getParamsProvider();

    void stop();

    @Deprecated
    boolean isLegacyMode();

    void trackEvent(String name, JSONObject info);

    void setPartner(String partner);

    Encryptor getEncryptor();

    void setBaseUrl(String baseUrl);

    String getOaid();

    boolean isViewTracked(View view);

    void setIdentity(String identity);

    void addSessionListener(SessionIdListener listener);

    void setCustomHeader(JSONObject header);

    void clear();

    void addEventListenerWithBatch(EventListener listener, EventBatchListener batchListener);

    void setServiceConfig(ServiceConfig serviceConfig);

    void setSource(String source);

    @Deprecated
    void setOldLogMode(boolean enable);

    String getDeviceId();

    void setGroupId(Long id);

    void trackActivityWithFlag(Activity act, int flag);

    String getSessionId();

    void flush();

    void trackCustom(String name, JSONObject info);

    AppConfig getAppConfig();

    void setViewPageName(View view, String name);

    Context getContext();

    JSONObject getHeader();

    void trackLocation(float x, float y, String time);

    /**
     * Declares reflection and JSON checked exceptions, so every caller must catch or rethrow
     * InvocationTargetException, JSONException and the others listed.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

    void setAccount(Account account);

    Map<String, String> getDynamicParams();

    void trackProfileEvent(String name, JSONObject info);

    void ignoreView(View view);

    void setDeviceInfo(JSONObject info);

    void requestWithCallback(JSONObject info, ConfigCallback callback);

    void setContext(Context context);

    void mergeHeader(JSONObject header);

    void removeEventListener(EventListener listener);

    String getVersionName();

    String getBuildNumber();

    void setLevelParamsProvider(LevelParamsProvider provider);

    String getSdkVersion();

    void clearData();

    void setPackageName(String packageName);

    JSONObject getViewInfo(View view);

    void setViewKey(View view, String value);

    void untrackView(View view);

    void reset();

    void trackViewWithProps(View view, JSONObject info);

    void setNetworkEnabled(boolean enable);

    void setSessionTimeout(long timeout);

    String getPlatform();

    void setViewTag(View view, String value);

    boolean isAutoTrackEnabled();

    JSONObject getCommonParams();

    /**
     * Keys a SessionListener by an int id.
     */
    void setTimerListener(int id, SessionListener listener);

    boolean isEncryptEnabled();

    JsonListener getJsonListener();

    void setDeviceModel(String model);

    void setDialogTag(Dialog dialog, String tag);

    String getIdentityMode();

    void setRemoteConfig(RemoteConfigListener listener);

    /**
     * Takes an event name alongside the flag.
     */
    void setTrackEnabled(boolean isTrackEnabled, String eventName);

    void start();

    void setUtmSource(String source, String campaign);

    void setReportCallback(ReportCallback callback);

    void setExtraHeader(JSONObject jsonObject);

    void setEncryptor(Encryptor encryptor);

    void setDeviceBrand(String brand);

    SecurityConfig getSecurityConfig();

    String getProcessName();

    void setJsonListener(JsonListener listener);

    void setProperty(String key, String value);

    void requestConfig(JSONObject info, ConfigCallback callback);

    void trackBundleWithFlag(String name, Bundle bundle, int flag);

    /**
     * Takes the map to fill instead of returning one, with encrypt and level passed alongside.
     */
    void fillLevelParams(Context context, Map<String, String> params, boolean encrypt, Level level);

    /**
     * Takes the same encrypt and Level arguments as fillLevelParams plus an app key, and returns
     * the id as a string.
     */
    String resolveDeviceId(Context context, String appKey, boolean encrypt, Level level);

    /**
     * Takes a list of event names and a boolean; AppConfig also has an allowedEvents list field.
     */
    void setAllowedEvents(List<String> allowedEvents, boolean enable);

    void setIncludedClasses(Class<?>... klasses);

    String getAppName();
}
