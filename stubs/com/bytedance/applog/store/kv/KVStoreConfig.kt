// Stand-in for ByteDance AppLog's key-value store config and its default.
package com.bytedance.applog.store.kv

class KVStoreConfig {
    companion object {
        @JvmField
        val DEFAULT_CONFIG = KVStoreConfig()
    }
}
