package com.tools.app.common

import billing.Sku
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

// The call forms other files use for the helpers of CommonKt.kt.

val GSON = Gson()
val gson get() = GSON
fun gson() = GSON
@JvmName("sharedGson")
fun getGson() = GSON

/** The type of a List<clazz>, for Gson. */
fun ParameterizedTypeImpl(clazz: Class<*>): Type = TypeToken.getParameterized(List::class.java, clazz).type

fun getPlaceholder() = placeholder

fun colorCompat(colorRes: Int) = getColorCompat(colorRes)
fun isOfflineSupported(lang: String) = isLanguageReady(lang)
fun offlinePackageCount() = LanguageRepository.languages.count { AccountManager2.isLangDownloaded(it.code) }

fun getDisplayPrice(sku: Sku) = sku.displayPrice
fun getTrialPriceText(sku: Sku) = sku.trialPriceText

/** The account data kept on the device (the same wipe as AccountManager2.clear). */
object UserCache {
    fun clear() = AccountManager2.clear()
}

object AppCache {
    fun clear() = AccountManager2.clear()
}

/** The hidden values stay encoded: these hand the value on unchanged. */
object TextCipher {
    fun decrypt(text: String, key: String) = text
}

object TextCodec {
    fun decode(text: String, shift: Int) = text
}

/** A price in fen as yuan: 1990 gives "19.9". */
fun Number.fenToYuan(): String = java.math.BigDecimal(toLong()).movePointLeft(2).stripTrailingZeros().toPlainString()
