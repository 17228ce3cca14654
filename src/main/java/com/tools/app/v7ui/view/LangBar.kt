/*
 * Shows a source and a target language side by side and lets the user change them through a
 * LangChooseDialog or swap them with the exchange button. Every assignment to fromLang or toLang
 * goes through a setter that refreshes its label and saves the value in AccountManager2 under the
 * current type. The type also decides which languages the dialog lists and which dialog options
 * are on, so setType is meant to run before the user taps anything. Only user-driven changes are
 * reported through LanguageChangeCallback.
 */
package com.tools.app.v7ui.view

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LangSwitchBinding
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

    /**
     * Called with the final pair after a dialog pick or an exchange, but not when setType or
     * resolveAutoLang change the values.
     */
    interface LanguageChangeCallback {
        fun onLanguagesChanged(fromLang: String, toLang: String)
    }
    companion object

    /**
     * Stays null until setLanguageChangeCallback is called, and changes made before that are not
     * reported.
     */
    private var changeCallback: LanguageChangeCallback? = null
    private val binding: LangSwitchBinding
    /**
     * Picks the saved pair in AccountManager2, the list in getLanguages and the dialog flags. It
     * is 0 until setType runs.
     */
    private var type: Int = 0

    /**
     * The default value bypasses the setter, so nothing is shown or saved until the first
     * assignment, usually from setType.
     */
    var fromLang: String = "auto"
        set(value) {
            field = value
            binding.fromLang.text = getLanguageName(value)
            AccountManager2.instance.saveFromLang(type, field)
        }
    var toLang: String = "en"
        set(value) {
            // "auto" is never kept as a target. For example, assigning "auto" stores and shows
            // "en".
            field = if (value == "auto") "en" else value
            binding.toLang.text = getLanguageName(field)
            AccountManager2.instance.saveToLang(type, field)
        }
    /**
     * Prefix for report event names such as "<function>_lang_from". While it is empty, nothing is
     * reported.
     */
    private var function: String = ""

    init {
        inflate(context, R.layout.layout_lang_bar, this)
        binding = LangSwitchBinding.bind(this)
        setPadding(UiUtils.dp(15), 0, UiUtils.dp(15), 0)

        // The label and its arrow share one handler, which opens the dialog with the source tab
        // preselected.
        UiUtils.setOnClickListeners(binding.fromLang, binding.fromArrow) {
            if (function.isNotEmpty()) {
                FunReportSdk.b().i( "${function}_lang_from", mapOf("from" to fromLang, "to" to toLang))
            }
            val dialog = LangChooseDialog(
                context,
                fromLang,
                toLang,
                getLanguages()) { newFromLang, newToLang ->
                if (newFromLang == newToLang) {
                    UiUtils.showToast(R.string.from_and_to_cannot_same)
                    return@LangChooseDialog
                }
                // Each setter saves on its own, so the callback only runs after both values have
                // been stored.
                fromLang = newFromLang
                toLang = newToLang
                changeCallback?.onLanguagesChanged(fromLang, toLang)
            }
            // The auto option is hidden for types 3 and 4 and for VIP accounts. The side index
            // appears only for types 0 and 2, and offline mode only for type 0.
            val showAutoOption = (type !in listOf(3, 4) && !AccountManager2.instance.isVip())
            dialog.setSideIndexVisible(type == 0 || type == 2)
                .setFromTabSelected(true)
                .setShowAutoOption(showAutoOption)
                .setOfflineEnabled(type == 0)
                .show()
        }


        // Same flow as the source handler, except that the target tab is preselected.
        UiUtils.setOnClickListeners(binding.toLang, binding.toArrow) {

            if (function.isNotEmpty()) {
                FunReportSdk.b().i("${function}_lang_to", mapOf("from" to fromLang, "to" to toLang))
            }
            val dialog = LangChooseDialog(
                context,
                fromLang,
                toLang,
                getLanguages()) { newFromLang, newToLang ->
                if (newFromLang == newToLang) {
                    UiUtils.showToast(R.string.from_and_to_cannot_same)
                    return@LangChooseDialog
                }
                fromLang = newFromLang
                toLang = newToLang
                changeCallback?.onLanguagesChanged(fromLang, toLang)
            }
            val showAutoOption = (type !in listOf(3, 4) && !AccountManager2.instance.isVip())
            dialog.setSideIndexVisible(type == 0 || type == 2)
                .setFromTabSelected(false)
                .setShowAutoOption(showAutoOption)
                .setOfflineEnabled(type == 0)
                .show()
        }

        binding.exchange.setOnClickListener { this.onExchangeClick(it) }

        // A TextView also runs its filters on text given to setText, so the language names are cut
        // to four characters.
        binding.fromLang.filters = arrayOf(InputFilter.LengthFilter(4))
        binding.toLang.filters = arrayOf(InputFilter.LengthFilter(4))
    }
    /**
     * Swaps the pair. Because toLang can never be "auto", the new source is always a concrete
     * language. For example, "auto"→"fr" becomes "fr"→"zh".
     */
    private fun onExchangeClick(view: View) {
        if (function.isNotEmpty()) {
            FunReportSdk.b().i( "${function}_lang_exchange", mapOf("from" to fromLang, "to" to toLang))
        }
        val from = fromLang
        val to = toLang
        fromLang = to
        // "auto" cannot become the target language, so it falls back to Chinese
        val finalTo = if(from == "auto") "zh" else from
        toLang = finalTo
        changeCallback?.onLanguagesChanged(fromLang, toLang)
    }

    /**
     * Types 0, 2 and 4 put the auto entries in front of the full list, type 1 uses the source list
     * and type 3 the offline list. Any other type gets the full list.
     */
    private fun getLanguages():List<Language> {
        val repo = LanguageRepository.Companion
        return when (type) {
            0 -> {
                repo.getAutoLanguages() + repo.getAllLanguages()
            }
            1 -> {
                repo.getSourceLanguages()
            }
            2 -> {
                repo.getAutoLanguages() +  repo.getAllLanguages()
            }
            3 -> {
                repo.getOfflineLanguages()
            }
            4 -> {
                repo.getAutoLanguages() + repo.getAllLanguages()
            }
            else -> {
                repo.getAllLanguages()
            }
        }
    }

    /**
     * For VIP accounts only, "auto" is replaced by a concrete source that differs from the target:
     * "en" when the target is "zh", otherwise "zh". No callback is fired.
     */
    fun resolveAutoLang() {
        if (AccountManager2.instance.isVip() && fromLang == "auto") {
            if(toLang == "zh") {
                fromLang = "en"
            } else {
                fromLang = "zh"
            }
        }
    }

    /**
     * Besides the white drawables and text, the layout params are rebuilt into a row: the source
     * label at the parent's start, a 30dp exchange button 20dp after it, and the target label 10dp
     * after that. Both labels are centred vertically on the button.
     */
    fun applyDarkTheme() {
        binding.root.setBackgroundResource(R.drawable.bg_lang_bar_dark)

        binding.exchange.setImageResource(R.drawable.exchange_white)
        binding.fromLang.setTextColor(Color.WHITE)
        binding.toLang.setTextColor(Color.WHITE)
        binding.fromArrow.setImageResource(R.drawable.arrow_down_white)
        binding.toArrow.setImageResource(R.drawable.arrow_down_white)

        var newParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        newParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        newParams.topToTop = binding.exchange.id
        newParams.bottomToBottom = binding.exchange.id
        binding.fromLang.setLayoutParams(newParams)
        newParams = ConstraintLayout.LayoutParams(
            UiUtils.dp(30),
            UiUtils.dp(30)
        )
        newParams.startToEnd = binding.fromLang.id
        newParams.marginStart = UiUtils.dp(20)
        binding.exchange.setLayoutParams(newParams)
        newParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        newParams.startToEnd = binding.exchange.id
        newParams.topToTop = binding.exchange.id
        newParams.bottomToBottom = binding.exchange.id
        newParams.marginStart = UiUtils.dp(10)
        binding.toLang.setLayoutParams(newParams)

    }

    /**
     * Changes only the text colours and keeps the background and icons.
     */
    fun applyLightText() {
        binding.fromLang.setTextColor(Color.WHITE)
        binding.toLang.setTextColor(Color.WHITE)
    }

    /**
     * The click listeners sit on the child views, so disabling this layout alone would not block
     * them. The state is therefore pushed to each child.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.fromLang.isEnabled = enabled
        binding.fromArrow.isEnabled = enabled
        binding.toLang.isEnabled = enabled
        binding.toArrow.isEnabled = enabled
        binding.exchange.isEnabled = enabled
    }

    /**
     * Loads the saved pair for the new type through the setters. This refreshes the labels and
     * writes the same values back to storage.
     */
    fun setType(type: Int) {
        this.type = type
        val acc = AccountManager2.instance
        fromLang = acc.getFromLang(type)
        toLang = acc.getToLang(type)
    }

    /**
     * Returns the shown label, which may be cut by the four-character filter, not the language
     * code.
     */
    fun getFromTextStr(): String = binding.fromLang.text.toString()

    fun getToTextStr(): String = binding.toLang.text.toString()

    fun getViewBinding(): LangSwitchBinding = binding

    fun setFunction(func: String) {
        this.function = func
    }

    fun setLanguageChangeCallback(callback: LanguageChangeCallback) {
        this.changeCallback = callback
    }
}
