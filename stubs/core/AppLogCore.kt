// Stand-in for AppLog's core helpers (core): the types applog/ names, a no-op config refresh and the database-name prefix.
package core

import applog.AppConfig
import store.DataStore

interface Encryptor

interface DeviceInfoProvider

interface TrackerHelper : DataStore

object ConfigRefresher {
    @JvmStatic
    fun refresh(config: AppConfig) {}
}

object DbNameUtils {
    @JvmStatic
    fun toDbPrefix(appId: String?) = appId.orEmpty()
}
