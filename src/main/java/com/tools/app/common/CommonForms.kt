package com.tools.app.common

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import billing.Sku
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tools.app.db.Translate
import com.tools.app.db.Translate7
import java.lang.reflect.Type

// The call forms other files use for the helpers of CommonKt.kt.

val GSON = Gson()
val gson get() = GSON
fun gson() = GSON
@JvmName("sharedGson")
fun getGson() = GSON

/** The type of a List<clazz>, for Gson. */
fun ParameterizedTypeImpl(clazz: Class<*>): Type = TypeToken.getParameterized(List::class.java, clazz).type

val EXTRA_KEY get() = extraKey
fun getExtraKey() = extraKey
fun getSkinStyle() = skinStyle
fun getServerKey() = serverKey
fun getServerHost() = serverHost
fun getPlaceholder() = placeholder
fun getTimeoutSeconds() = timeoutSeconds

fun colorCompat(colorRes: Int) = getColorCompat(colorRes)
fun Context.getScreenWidth() = getScreenWidth(this)
fun Context.getScreenHeight() = getScreenHeight(this)
fun String.getLanguageName() = getLanguageName(this)
fun toLanguage(lang: String) = getLanguageName(lang)
fun String.isLanguageReady() = isLanguageReady(this)
fun isOfflineSupported(lang: String) = isLanguageReady(lang)
fun offlinePackageCount() = LanguageRepository.languages.count { AccountManager2.isLangDownloaded(it.code) }
fun String.copyTextToClipboard() = copyTextToClipboard(this)
fun getClipUris(intent: Intent) = intent.getClipUris()

fun Context.checkVipAccess(from: String = "", callback: ((Boolean) -> Unit)? = null) = checkVipAccess(this, from, callback)
fun checkUsage(context: Context, from: String = "", callback: ((Boolean) -> Unit)? = null) = checkVipAccess(context, from, callback)
fun FragmentActivity.ensureStoragePermission(onGranted: () -> Unit) = ensureStoragePermission(this, onGranted)
fun requestStoragePermission(activity: FragmentActivity, onGranted: () -> Unit) = ensureStoragePermission(activity, onGranted)

@JvmName("canSpeak")
fun canSpeakTranslation(translate: Translate) = translate.canSpeakTranslation
fun Translate.canSpeakTranslation() = canSpeakTranslation
fun canSpeakTranslation7(translate: Translate7) = translate.canSpeakTranslation7
fun speakTranslation(translate: Translate, onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null) =
    translate.speakTranslation(onStart, onEnd)
fun speakTranslation7(translate: Translate7, text: String, onStart: (() -> Unit)?, onFinish: (() -> Unit)?) =
    translate.speakTranslation7(text, onStart, onFinish)
@JvmName("play")
fun playTranslation(translate: Translate) = translate.speakTranslation()
fun Translate.playTranslation() = speakTranslation()

fun Sku.isSkuEnabled() = isSubscriptionSku()
fun Sku.getSubscribePriceText() = subscribePriceText
fun Sku.getProductTypeLabel() = productTypeLabel
fun getDisplayPrice(sku: Sku) = sku.displayPrice
fun getTrialPriceText(sku: Sku) = sku.trialPriceText
fun getSubscribeButtonText(sku: Sku) = sku.subscribeButtonText
fun getSkuBadge(sku: Sku) = sku.skuBadge
fun getPurchaseDesc(sku: Sku) = sku.purchaseDescription

/** The account data kept on the device (the same wipe as AccountManager2.clear). */
object UserCache {
    fun clear() = AccountManager2.clear()
}

object AppCache {
    fun clear() = AccountManager2.clear()
}

object DocFormats {
    fun webFormats() = LanguageRepository.webFormats()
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
