// Stand-in for MMKV (its native library cannot load here): the same calls over SharedPreferences, so values persist.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {
    fun encode(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).commit()
    fun encode(key: String, value: Int) = prefs.edit().putInt(key, value).commit()
    fun encode(key: String, value: Long) = prefs.edit().putLong(key, value).commit()
    fun encode(key: String, value: String?) = prefs.edit().putString(key, value).commit()
    /**
     * Reading a key written with another type throws ClassCastException here; MMKV does not throw.
     */
    fun decodeBool(key: String, default: Boolean = false) = prefs.getBoolean(key, default)
    fun decodeInt(key: String, default: Int = 0) = prefs.getInt(key, default)
    fun decodeLong(key: String, default: Long = 0) = prefs.getLong(key, default)
    fun decodeString(key: String, default: String? = null): String? = prefs.getString(key, default)
    fun removeValueForKey(key: String) = prefs.edit().remove(key).apply()

    companion object {
        private lateinit var context: Context

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            return context.filesDir.path + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV() = mmkvWithID("mmkv.default")

        @JvmStatic
        fun mmkvWithID(id: String) = MMKV(context.getSharedPreferences(id, Context.MODE_PRIVATE))
    }
}
