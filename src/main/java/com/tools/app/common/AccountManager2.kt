/*
 * Every getter and setter maps to one key in the default MMKV store. Keys with a type or code
 * suffix keep one value per screen type, counter or language, so from_1 and from_2 are separate.
 * Getters fall back to defaults when a key was never written.
 */
package com.tools.app.common

import com.tencent.mmkv.MMKV

/**
 * The settings kept on the device (MMKV): counters, the language pair of each screen type,
 * downloaded offline packages, the cached user JSON and the offline switch.
 */
object AccountManager2 {
    private const val KEY_USER = "user_info"
    private const val KEY_VIP = "vip"
    private val kv get() = MMKV.defaultMMKV()
    /**
     * Returns the object itself, for callers that use the AccountManager2.instance form.
     */
    val instance get() = this

    /** Whether the SDKs may be set up at start; the privacy consent flow can turn it off. */
    fun canInit() = kv.decodeBool("can_init", true)
    fun setCanInit(value: Boolean) = kv.encode("can_init", value)
    fun enableCustomChannel() = kv.encode("custom_channel", true)

    /** The offline-translation switch (it also hides "auto", which offline cannot detect). */
    fun isVip() = kv.decodeBool(KEY_VIP, false)
    fun setVip(vip: Boolean) = kv.encode(KEY_VIP, vip)
    fun isVipUser() = kv.decodeBool("vip_user", false)

    fun saveUserInfoJson(json: String) = kv.encode(KEY_USER, json)
    fun getUserInfoJson(): String? = kv.decodeString(KEY_USER, null)

    fun getLaunchCount() = kv.decodeInt("launch_count", 0)
    fun setLaunchCount(count: Int) = kv.encode("launch_count", count)
    fun getCount(type: String) = kv.decodeLong("count_$type", 0L)
    fun setCount(type: String, count: Long) = kv.encode("count_$type", count)

    fun saveFromLang(type: Int, lang: String) = kv.encode("from_$type", lang)
    fun saveToLang(type: Int, lang: String) = kv.encode("to_$type", lang)
    /**
     * With no saved choice the source is auto and the target en; the Elvis operator covers the
     * nullable return decodeString has in Kotlin.
     */
    fun getFromLang(type: Int) = kv.decodeString("from_$type", "auto") ?: "auto"
    fun getToLang(type: Int) = kv.decodeString("to_$type", "en") ?: "en"

    fun isLangDownloaded(code: String) = kv.decodeBool("lang_$code", false)
    fun setLangDownloaded(code: String, downloaded: Boolean) = kv.encode("lang_$code", downloaded)

    /** Forgets the signed-in user's data; counters and language settings stay. */
    fun clear() {
        // Only these two keys go; can_init, custom_channel, vip_user, counters and language
        // choices stay.
        kv.removeValueForKey(KEY_USER)
        kv.removeValueForKey(KEY_VIP)
    }
}
