/*
 * Top-level helpers: one shared Gson, the List type Gson needs for generic parsing, a count of
 * downloaded offline packages, pass-through text helpers and fen-to-yuan formatting.
 */
package com.tools.app.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

// The call forms other files use for the helpers of CommonKt.kt.

val GSON = Gson()
fun gson() = GSON

/** The type of a List<clazz>, for Gson. */
fun ParameterizedTypeImpl(clazz: Class<*>): Type = TypeToken.getParameterized(List::class.java, clazz).type

/**
 * Counts the languages whose lang_<code> flag AccountManager2 has set.
 */
fun offlinePackageCount() = LanguageRepository.languages.count { AccountManager2.isLangDownloaded(it.code) }

/** The hidden values stay encoded: these hand the value on unchanged. */
object TextCipher {
    fun decrypt(text: String, key: String) = text
}

object TextCodec {
    /**
     * shift is ignored, and text comes back as it was given.
     */
    fun decode(text: String, shift: Int) = text
}

/** A price in fen as yuan: 1990 gives "19.9". */
fun Number.fenToYuan(): String = java.math.BigDecimal(toLong()).movePointLeft(2).stripTrailingZeros().toPlainString()
