/*
 * Gson model of one language's capabilities that maps snake_case JSON keys to fields. Every
 * parameter has a default, so Kotlin generates a no-argument constructor and keys missing from the
 * JSON leave false or an empty string.
 */
package com.tools.app.db

import com.google.gson.annotations.SerializedName

/**
 * All fields are vals, so an instance keeps the values it was built with; index_en and index_zh
 * stay strings and are not parsed as numbers.
 */
class LanguageSupport(
    @SerializedName("airplane_support")
    val airplaneSupport: Boolean = false,
    @SerializedName("code")
    val code: String = "",
    @SerializedName("en")
    val en: String = "",
    @SerializedName("image_support")
    val imageSupport: Boolean = false,
    @SerializedName("index_en")
    val indexEn: String = "",
    @SerializedName("index_zh")
    val indexZh: String = "",
    @SerializedName("localization")
    val localization: String = "",
    @SerializedName("mainstream")
    val mainstream: Boolean = false,
    @SerializedName("phrasebook_support")
    val phrasebookSupport: Boolean = false,
    @SerializedName("voice_support")
    val voiceSupport: Boolean = false,
    @SerializedName("zh")
    val zh: String = ""
)
