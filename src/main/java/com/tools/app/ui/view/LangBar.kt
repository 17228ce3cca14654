/*
 * A bar showing a source and a target language with a swap button between them. Tapping either
 * side opens LangChooseDialog on that side's tab; the chosen pair is applied only if the two
 * languages differ, and then the callback is told. The type value picks the language list, the
 * dialog options and the key under which AccountManager2 stores both languages, so setType should
 * be called before the bar is used. When function is non-empty, each tap is first reported with
 * the current pair under an event name built from it.
 */
package com.tools.app.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LangSelectBinding
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.common.AccountManager2
import com.tools.app.common.LanguageRepository
import com.tools.app.common.UiUtils
import com.tools.app.common.getLanguageName
import com.tools.app.db.Language
import com.tools.app.ui.dialog.LangChooseDialog

class LangBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    val viewBinding: LangSelectBinding

    /**
     * Defaults used until setType loads the stored pair.
     */
    private var fromLang = "auto"
    private var toLang = "en"
    /**
     * 0 is all languages plus auto, 1 recent, 2 recent plus auto, 3 offline; any other value gets
     * all languages.
     */
    private var type = 0
    private var callback: LanguageChangeCallback? = null
    /**
     * Event name prefix for reports; empty turns reporting off.
     */
    private var function = ""

    interface LanguageChangeCallback {
        fun onLanguageChanged(fromLang: String, toLang: String)
    }

    init {
        inflate(context, R.layout.layout_lang_bar, this)
        viewBinding = LangSelectBinding.bind(this)

        setPadding(UiUtils.dpToPx(15), 0, UiUtils.dpToPx(15), 0)

        UiUtils.setOnClickListeners(viewBinding.fromLang, viewBinding.fromArrow) {
            if (function.isNotEmpty()) {
                FunReportSdk.b().i("${function}_lang_from", mapOf(
                    "from" to fromLang,
                    "to" to toLang
                ))
            }
            // Both languages are set before the callback, so it reads the updated fields.
            LangChooseDialog(context, fromLang, toLang, getLanguages()) { f: String, t: String ->
                if (f == t) {
                    UiUtils.showToast(R.string.from_and_to_cannot_same)
                } else {
                    setFromLang(f)
                    setToLang(t)
                    callback?.onLanguageChanged(fromLang, toLang)
                }
            }.setSideIndexVisible(type == 0 || type == 2)
                .setFromTabSelected(true)
                .setShowAutoOption(type != 3 && !AccountManager2.isVip())
                .setOfflineEnabled(type == 0)
                .show()
        }
        UiUtils.setOnClickListeners(viewBinding.toLang, viewBinding.toArrow) {
            if (function.isNotEmpty()) {
                FunReportSdk.b().i("${function}_lang_to", mapOf(
                    "from" to fromLang,
                    "to" to toLang
                ))
            }
            // Same as the source side, except that the dialog opens on the target tab.
            LangChooseDialog(context, fromLang, toLang, getLanguages()) { f: String, t: String ->
                if (f == t) {
                    UiUtils.showToast(R.string.from_and_to_cannot_same)
                } else {
                    setFromLang(f)
                    setToLang(t)
                    callback?.onLanguageChanged(fromLang, toLang)
                }
            }.setSideIndexVisible(type == 0 || type == 2)
                .setFromTabSelected(false)
                .setShowAutoOption(type != 3 && !AccountManager2.isVip())
                .setOfflineEnabled(type == 0)
                .show()
        }
        viewBinding.exchange.setOnClickListener(this::onExchangeClick)
    }

    private fun onExchangeClick(view: View) {
        if (function.isNotEmpty()) {
            FunReportSdk.b().i("${function}_lang_exchange", mapOf(
                "from" to fromLang,
                "to" to toLang
            ))
        }
        // 交换两边的语言
        val tmp = toLang
        toLang = fromLang
        fromLang = tmp
        // Auto cannot be a target, so it becomes "zh": auto→en swaps to en→zh.
        if (toLang == "auto") {
            toLang = "zh"
        }
        // Calling the setters again refreshes both labels and saves the swapped pair under the
        // current type.
        this.setFromLang(fromLang)
        this.setToLang(toLang)

        callback?.onLanguageChanged(fromLang, toLang)
    }

    private fun getLanguages(): List<Language> {
        return when (type) {
            0 -> {
                LanguageRepository.getAutoLanguages().plus(LanguageRepository.getAllLanguages())
            }

            1 -> {
                LanguageRepository.getRecentLanguages()
            }

            2 -> {
                LanguageRepository.getAutoLanguages().plus(LanguageRepository.getRecentLanguages())
            }

            3 -> {
                LanguageRepository.getOfflineLanguages()
            }

            else -> {
                LanguageRepository.getAllLanguages()
            }
        }
    }

    /**
     * 自动识别时改为固定的源语言
     */
    fun applyAutoDetect() {
        // Only a VIP user with auto as the source gets a fixed one: target zh gives source en, any
        // other target gives source zh.
        if (AccountManager2.isVip() && fromLang == "auto") {
            if (toLang == "zh") {
                setFromLang("en")
            } else {
                setFromLang("zh")
            }
        }
    }

    fun applyDarkTheme() {
        viewBinding.root.setBackgroundResource(R.drawable.bg_lang_bar_dark)
        viewBinding.exchange.setImageResource(R.drawable.exchange_white)
        viewBinding.fromLang.setTextColor(Color.WHITE)
        viewBinding.toLang.setTextColor(Color.WHITE)
        viewBinding.fromArrow.setImageResource(R.drawable.arrow_down_white)
        viewBinding.toArrow.setImageResource(R.drawable.arrow_down_white)
        // Replaces the layout params of all three views: the source sits at the parent start, the
        // swap button 20dp after it at 30dp square, and the target 10dp after the button, with
        // both labels centred vertically on the button.
        val fromLp = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = R.id.exchange
            bottomToBottom = R.id.exchange
        }
        viewBinding.fromLang.layoutParams = fromLp

        val exchangeLp = ConstraintLayout.LayoutParams(UiUtils.dpToPx(30), UiUtils.dpToPx(30)).apply {
            startToEnd = R.id.from_lang
            marginStart = UiUtils.dpToPx(20)
        }
        viewBinding.exchange.layoutParams = exchangeLp

        val toLp = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToEnd = R.id.exchange
            topToTop = R.id.exchange
            bottomToBottom = R.id.exchange
            marginStart = UiUtils.dpToPx(10)
        }
        viewBinding.toLang.layoutParams = toLp
    }

    /**
     * Passes the state to each clickable child so that disabling the bar also blocks both
     * selectors and the swap button.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        viewBinding.fromLang.isEnabled = enabled
        viewBinding.fromArrow.isEnabled = enabled
        viewBinding.toLang.isEnabled = enabled
        viewBinding.toArrow.isEnabled = enabled
        viewBinding.exchange.isEnabled = enabled
    }

    fun setFromLang(lang: String) {
        val name = getLanguageName(lang)
        // A code with no name is ignored, leaving the field, label and stored value unchanged.
        if (name.isNotEmpty()) {
            fromLang = lang
            viewBinding.fromLang.text = name
            AccountManager2.saveFromLang(type, fromLang)
        }
    }

    fun setToLang(lang: String) {
        // Auto becomes "en" here, and unlike the source side there is no check on the name.
        toLang = if ("auto" == lang) "en" else lang
        viewBinding.toLang.text = getLanguageName(toLang)
        AccountManager2.saveToLang(type, toLang)
    }

    fun setType(type: Int) {
        // The type is set first so that both lookups and the saves made by the setters use the new
        // type's key.
        this.type = type
        setFromLang(AccountManager2.getFromLang(type))
        setToLang(AccountManager2.getToLang(type))
    }

    fun getFromLang(): String = fromLang

    fun getToLang(): String = toLang

    fun setFunction(func: String) {
        this.function = func
    }

    fun setLanguageChangeCallback(callback: LanguageChangeCallback) {
        // Holds a single listener; a later call replaces the earlier one.
        this.callback = callback
    }

    companion object
}
