/*
 * Provides shared top-level helpers for language lookups, usage quotas and VIP gating,
 * text-to-speech playback, SKU price and label readers, clipboard copying, file sharing, storage
 * permission and unit conversion. The quota logic works through AccountManager2 counters:
 * incrementLaunchCount and incrementCount write them, and isQuotaExceeded and checkVipAccess read
 * them to decide whether a purchase screen is opened. The speak helpers use one caching path: a
 * record's audio field is played when it already names a local file; otherwise audio is
 * synthesized, the path is saved to the record through its Room DAO, and then it is played.
 * Several top-level properties read string resources through appContext when this file's
 * properties are first initialized, so the application context must exist before any helper here
 * is called.
 */
package com.tools.app.common

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.appContext
import com.tools.app.PermissionTool
import com.tools.app.WebViewActivity
import com.tools.app.audio.AudioHelper
import com.tools.app.audio.AudioPlayer
import com.tools.app.db.AppDatabase
import com.tools.app.db.Chat
import com.tools.app.db.Translate
import com.tools.app.db.Translate7
import com.tools.app.request.TranslationPayload
import com.tools.app.request.hasOfflineSupport
import com.tools.app.ui.vip.VipActivity
import com.tools.app.utils.isLocalFile
import com.tools.app.v7ui.activity.PurchaseActivity
import com.tools.pay.platform.honorShowPrice
import com.tools.pay.platform.honorSubPrice
import com.tools.pay.platform.honorTrialPrice
import com.tools.pay.platform.huaweiShowPrice
import com.tools.pay.platform.huaweiSubPrice
import com.tools.pay.platform.huaweiTrialPrice
import billing.Sku
import device.BrandCheck
import com.tools.app.v7ui.dialog.MessageDialog
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * Cached pool: creates threads on demand and reuses idle ones, so short background tasks do not
 * wait behind each other.
 */
val executor: ExecutorService = Executors.newCachedThreadPool()
val placeholder = ""
/**
 * Lazy, so the resource is read on first use. apiBaseUrl reads it during file initialization,
 * which forces that read early.
 */
val skinStyle by lazy { appContext.getString(R.string.skin_style) }
val defaultSourceLang = ""
val defaultTargetLang = ""
val serverKey = ""
val serverSecret = ""
val serverHost = ""
val purchaseSkin = ""
val extraKey = "extra"
private val extraKey2 = "extra2"
private val extraKey3 = "extra3"

/**
 * Non-premium users count against the limit from getQuotaLimit. For example, with 2 launches and a
 * limit of 3 this returns true, and after the third launch it returns false.
 */
fun isQuotaExceeded(): Boolean {
    return arrayOf("", "", "oppo", "qq", "baidu").contains("baidu") &&
            !isPremiumUser() &&
            AccountManager2.getLaunchCount() < getQuotaLimit()
}

fun isTestMode() = false
fun isLegacyMode() = false
fun isOfflineMode() = false
fun isAutoPlayEnabled() = false

fun getLanguageCount() = LanguageRepository.languageMap.size
/**
 * Unknown codes return false, because the null-safe chain yields null and null is not equal to
 * true.
 */
fun isLanguageReady(lang: String) = LanguageRepository.languageMap[lang]?.offlineSupport == true
/**
 * Category picks the list to search: 0 is all plus auto, 1 is recent, 2 is all plus source, 3 is
 * favorites, and anything else is auto only. "auto" matches any non-empty list, but an empty list
 * returns false even for "auto".
 */
fun isLanguageAvailable(category: Int, lang: String): Boolean {
    val list = when (category) {
        0 -> LanguageRepository.getLanguages() + LanguageRepository.getAutoLanguages()
        1 -> LanguageRepository.getRecentLanguages()
        2 -> LanguageRepository.getLanguages() + LanguageRepository.getSourceLanguages()
        3 -> LanguageRepository.getFavoriteLanguages()
        else -> LanguageRepository.getAutoLanguages()
    }
    return list.any { it.code == lang || lang == "auto" }
}

/**
 * Read-then-write on AccountManager2, returning the new value. A stored 4 becomes 5, and 5 is
 * returned.
 */
fun incrementCount(type: String): Long {
    val currentCount = AccountManager2.getCount(type)
    AccountManager2.setCount(type, currentCount + 1)
    return currentCount + 1
}
fun incrementLaunchCount() {
    AccountManager2.setLaunchCount(AccountManager2.getLaunchCount() + 1)
}

fun openVipTerms(context: Context) {
    WebViewActivity.WebViewCompanion.openPage(context, context.getString(R.string.vip_terms_text), context.getString(R.string.vip_terms_url))
}
fun openVipSubscribe(context: Context) = WebViewActivity.WebViewCompanion.openPage(context, context.getString(R.string.vip_subscribe_text), context.getString(R.string.vip_subscribe_url))
fun openPrivacyPolicy(context: Context) = WebViewActivity.WebViewCompanion.openPage(context, context.getString(R.string.privacy), context.getString(R.string.privacy_policy_url))
fun openUserAgreement(context: Context) = WebViewActivity.WebViewCompanion.openPage(context, context.getString(R.string.terms), context.getString(R.string.user_agreement_url))

/**
 * Returns true when the feature may be used without buying, which happens when the config flag is
 * set or isQuotaExceeded holds; in that case the callback gets false. Otherwise it opens a
 * purchase screen and returns false, and the callback gets true only when that screen reports
 * back. Callers must branch on the return value, not on whether the callback fires.
 */
fun checkVipAccess(
    context: Context,
    from: String = "",
    callback: ((Boolean) -> Unit)? = null
): Boolean {
    if (Data.isConfigEnabled || isQuotaExceeded()) {
        callback?.invoke(false)
        return true
    }
    // The purchase screen depends on the skin: PurchaseActivity when skinStyle equals
    // purchaseSkin, VipActivity for every other skin.
    if (skinStyle == purchaseSkin) {
        PurchaseActivity.openPurchase(context, from) {
            callback?.invoke(true)
        }
    } else {
        VipActivity.start(context, from) {
            callback?.invoke(true)
        }
    }
    return false
}
/**
 * Either of two checks is enough to make the user premium.
 */
fun isPremiumUser() = FunReportSdk.b().f() || AccountManager2.isVipUser()
fun isSpecialOfferActive() = isLegacyMode() && !isPremiumUser()
/**
 * isLegacyMode is fixed to false here, so isSpecialOfferActive is false and the limit resolves to
 * 3.
 */
fun getQuotaLimit() = if (isSpecialOfferActive()) 20 else 3

fun getColorCompat(colorRes: Int): Int = ContextCompat.getColor(appContext, colorRes)
fun getLanguageName(lang: String) = LanguageRepository.languageMap[lang]?.zhName?.replace(Regex(""), "") ?: ""

/**
 * These eager properties call appContext.getString during file initialization, so a missing
 * context fails on the first use of any member of this file.
 */
val tidText = appContext.getString(R.string.tid)
val tsignText = appContext.getString(R.string.tsign)
val bdiText = appContext.getString(R.string.bdi)
val bdkText = appContext.getString(R.string.bdk)
val bdsText = appContext.getString(R.string.bds)
val apiBaseUrl = if (skinStyle == "") "https://api1.service.example" else "https://api2.service.example"
/** When set (system property "translator.server"), every base URL, the cloud ones too, points at this server. */
val serverOverride: String? get() = System.getProperty("translator.server")

/**
 * isActive turns false once the continuation is resumed or cancelled, so a late or repeated result
 * is dropped instead of resuming twice.
 */
inline fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) resume(value)
}

/**
 * The membership check keeps repeated calls, such as on every rebind, from registering the same
 * adapter twice.
 */
inline fun ConcatAdapter.addAdapterOnce(adapter: RecyclerView.Adapter<*>) {
    if (!adapters.contains(adapter)) {
        addAdapter(adapter)
    }
}

val cancelSlideDistance = 300L

/**
 * phonetic holds the cached audio path (see speakTranslation), so a non-empty value means there is
 * something to play even without offline support.
 */
val Translate.canSpeakTranslation: Boolean
    get() = (hasOfflineSupport() || phonetic.isNotEmpty() || (targetLang == "" || targetLang == "")) ?: false

val Translate7.canSpeakTranslation7: Boolean
    get() = hasOfflineSupport() || (notes.isNotEmpty() || (sourceLang == "" || sourceLang == "")) ?: false

val Chat.hasSpeakableText: Boolean
    get() = (note.isNotEmpty()) || (romanization == "" || romanization == "")

fun Chat.speakRecord(
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
) {
    // Returns without invoking onStart or onFinish, so callers waiting on onFinish get no signal.
    if (!hasSpeakableText) return

    // A note that is already a local file skips synthesis. Otherwise the target text is
    // synthesized using romanization as the language argument.
    if (note.isLocalFile()) {
        AudioPlayer.play(note, onStart, onFinish)
    } else {
        AudioHelper.synthesize(target, romanization) { path ->
            if (path.isNotEmpty()) {
                // The path is stored and the row updated before playback, so the next call plays
                // the file directly. An empty path leaves the record unchanged and plays nothing.
                note = path
                AppDatabase.getInstance().chatDao().update(this)

                AudioPlayer.play(path, onStart, onFinish)
            }
        }
    }
}

fun Translate7.speakTranslation7(
    text: String,
    onStart: (() -> Unit)?,
    onFinish: (() -> Unit)?
) {
    // Uses notes as the audio cache and sourceLang as the language passed to synthesis.
    if (!canSpeakTranslation7)
        return
    if (notes.isLocalFile()) {
        AudioPlayer.play(notes, onStart, onFinish)
    } else {
        AudioHelper.synthesize(text, sourceLang) { path ->
            if (path.isNotEmpty()) {
                notes = path
                AppDatabase.getInstance().translate7Dao().update(this)
                AudioPlayer.play(path, onStart, onFinish)
            } else {
                // Unlike the other speak helpers, an empty synthesis result here shows a message
                // to the user instead of failing silently.
                showText("语音生成中, 暂时无法播放")
            }
        }
    }
}

fun Translate.speakTranslation(
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
) {
    if (!canSpeakTranslation)
        return

    // Same caching flow as speakRecord, using phonetic as the audio path and targetText with
    // targetLang for synthesis.
    if (phonetic.isLocalFile()) {
        AudioPlayer.play(phonetic, onStart, onFinish)
    } else {
        AudioHelper.synthesize(targetText, targetLang) { path ->
            if (path.isNotEmpty()) {
                phonetic = path
                AppDatabase.getInstance().translateDao().update(this)

                AudioPlayer.play(path, onStart, onFinish)
            }
        }
    }
}

/**
 * billingType 2 marks a subscription SKU. No other value counts as one.
 */
fun Sku.isSubscriptionSku(): Boolean = billingType == 2
val Sku.productTypeLabel: String
    get() = when (productType) {
        0 ->""
        1 -> ""
        2 -> ""
        4 -> ""
        5 -> ""
        else -> ""
    }

/**
 * A platform price is used only when channel and device brand agree: channel 5 on a Huawei device
 * or channel 7 on an Honor device. Any other pairing uses the SKU's own price. The result is
 * formatted with fenToYuan.
 */
val Sku.displayPrice: String
    get() = when {
        channel == 5 && BrandCheck.isHuawei() ->
            (huaweiShowPrice(this)).fenToYuan()

        channel == 7 && BrandCheck.isHonor() ->
            honorShowPrice(this).fenToYuan()

        else ->
            showPrice.fenToYuan()
    }

val Sku.subscribePriceText: String
    get() = when {
        channel == 5 && BrandCheck.isHuawei() ->
            (huaweiSubPrice(this)).fenToYuan()

        channel == 7 && BrandCheck.isHonor() ->
            honorSubPrice(this).fenToYuan()

        else ->
            subscribePrice.fenToYuan()
    }

/**
 * Falls back to showPrice, not subscribePrice, when no platform trial price applies.
 */
val Sku.trialPriceText: String
    get() = when {
        channel == 5 && BrandCheck.isHuawei() ->
            (huaweiTrialPrice(this)).fenToYuan()

        channel == 7 && BrandCheck.isHonor() ->
            honorTrialPrice(this).fenToYuan()

        else ->
            showPrice.fenToYuan()
    }

/**
 * getString throws when the key is absent; the catch turns that, and malformed JSON, into null.
 */
val Sku.skuBadge: String?
    get() {
        if (extraJson.isNullOrEmpty()) return null
        return try {
            JSONObject(extraJson!!).getString("sku_badge")
        } catch (e: Exception) {
            null
        }
    }

/**
 * Checks the key with has before reading, so a missing key returns null without relying on the
 * exception. Malformed JSON still lands in the catch.
 */
val Sku.subscribeButtonText: String?
    get() {
        if (extraJson.isNullOrEmpty()) return null
        return try {
            val json = JSONObject(extraJson!!)
            if (json.has("subscribe_btn_text")) {
                json.getString("subscribe_btn_text")
            } else null
        } catch (e: Exception) {
            null
        }
    }

/**
 * Reads sku_purchase_desc first and falls back to a second key only when the first is absent.
 */
val Sku.purchaseDescription: String?
    get() {
        if (extraJson.isNullOrEmpty()) return null
        return try {
            val json = JSONObject(extraJson!!)
            if (json.has("sku_purchase_desc")) {
                json.getString("sku_purchase_desc")
            } else if (json.has("")) {
                json.getString("")
            } else null
        } catch (e: Exception) {
            null
        }
    }

fun copyWithLabel(
    context: Context,
    content: String,
    label: String = "content",
    toast: String = ""
) {
    // Returns silently, with no toast, when the clipboard service is not available.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    val clip = ClipData.newPlainText(label, content)
    clipboard.setPrimaryClip(clip)
    // An empty toast argument, which is the default, falls back to the copy_success string.
    val msg = toast.ifEmpty { context.getString(R.string.copy_success) }
    showText(msg, offsetY = 0)
}

/**
 * Gathers URIs from both the intent's data and its clipData. The linked set keeps first-seen order
 * and drops duplicates, so data A with clip items A and B gives [A, B]. Clip items that have no
 * URI are skipped.
 */
fun Intent.getClipUris(): List<Uri> {
    val uris = linkedSetOf<Uri>()

    data?.let { uris.add(it) }

    val clip = clipData
    if (clip == null && uris.isEmpty()) {
        return emptyList()
    }

    clip?.let {
        for (i in 0 until it.itemCount) {
            it.getItemAt(i).uri?.let(uris::add)
        }
    }

    return ArrayList(uris)
}

/**
 * A null toApp leaves the intent without an explicit component. Any failure, such as a file
 * outside the FileProvider's configured paths, is caught and dropped with no feedback.
 */
fun shareFile(filePath: String, mime: String = "*/*", toApp: ComponentName? = null) {
    try {
        val intent = Intent()
        intent.component = toApp
        intent.type = mime

        // The authority string must match the FileProvider declared for this package, or
        // getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            App.instance, App.instance.packageName + ".translator.FILE_PROVIDER",
            File(filePath)
        )

        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        val chooser = Intent.createChooser(intent, "")
        // The chooser is started from the application instance, not an activity, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.instance.startActivity(chooser)
    } catch (e: Throwable) {
    }
}

/**
 * Each item's pasteImgPath becomes one content URI. A single failing file aborts the whole share,
 * because one try covers the whole loop.
 */
fun shareFiles(
    items: List<TranslationPayload>,
    mime: String = "*/*",
    toApp: ComponentName? = null
) {
    try {
        val intent = Intent()
        intent.component = toApp
        intent.type = mime

        val uris = ArrayList<Uri>()
        for (t in items) {
            val u = FileProvider.getUriForFile(
                App.instance,
                App.instance.packageName + ".translator.FILE_PROVIDER",
                File(t.pasteImgPath)
            )
            uris.add(u)
        }

        // 批量分享
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        val chooser = Intent.createChooser(intent, "")
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.instance.startActivity(chooser)
    } catch (e: Throwable) {
    }
}

fun copyTextToClipboard(text: String) {
    val cm = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    // The success toast appears only when the clipboard service was found.
    cm?.let {
        it.setPrimaryClip(ClipData.newPlainText("copy", text))
        showToast(R.string.copy_success)
    }
}

fun ensureStoragePermission(
    activity: FragmentActivity,
    onGranted: () -> Unit
) {
    // From Android 10 (Q) on, the callback runs immediately with no permission request.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        onGranted()
        return
    }

    val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE

    if (PermissionTool.hasPermission(permission)) {
        onGranted()
    } else {
        val hint = activity.getString(R.string.permission_apply_external_storage)

        PermissionTool.requestPermission(
            activity,
            permission,
            hint,
            {
                onGranted()
            },
            { isNeverAskAgain ->
                if (isNeverAskAgain) {
                    MessageDialog(activity)
                        .setContent(activity.getString(R.string.permission_to_settings, ""))
                        .setButton(activity.getString(R.string.go_to_setting)) {
                            PermissionTool.openAppSettings()
                        }
                        .show()
                } else {
                    showToast(R.string.plz_grant_storage)
                }
            }
        )
    }
}

fun getStringById(@StringRes stringRes: Int) : String {
    return appContext.getString(stringRes)
}

/**
 * Sizes below 1024 return the bare number. Sizes below 1024×1024 are divided by 1024, and larger
 * ones by 1024², before formatting; for example, 2048 is passed as 2.0.
 */
fun formatFileSize(size: Long): String {
    return when {
        size < 1024 -> "$size"
        size < 1024 * 1024 -> String.format("", size / 1024f) + ""
        else -> String.format("", size / (1024f * 1024f)) + ""
    }
}

// Converts dp to pixels using the system display density, rounded to nearest.
fun dpToPx(value: Int): Int {
    // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28.
    return (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/**
 * Reads the context's current display metrics, so width and height swap after a rotation.
 */
fun getScreenWidth(context: Context): Int {
    return context.resources.displayMetrics.widthPixels
}

fun getScreenHeight(context: Context): Int {
    return context.resources.displayMetrics.heightPixels
}
