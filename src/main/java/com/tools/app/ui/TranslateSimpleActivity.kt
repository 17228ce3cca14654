/*
 * Runs a single-screen text translation opened through the companion launchers, which store an int
 * "type" plus text, a saved Translate or a PhraseGroup as extras that onCreate reads back. The
 * keyboard Done action and the translate button both trim the input, hide the keyboard and go
 * through checkVipAccess to prepareTextTranslate. That method may show an offline-language dialog
 * before textTranslate calls translator.translateBatch. The listener switches the shared binding
 * between the loading or failure state of showStatus and the finished state of showResult, which
 * also saves the Translate through the DAO.
 */
package com.tools.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.transition.Fade
import android.transition.Transition
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.Data
import com.tools.app.common.extraKey
import com.tools.app.common.canSpeakTranslation
import com.tools.app.common.checkVipAccess
import com.tools.app.common.getColorCompat
import com.tools.app.common.copyTextToClipboard
import com.tools.app.common.dp
import com.tools.app.common.getLanguageName
import com.tools.app.common.isLanguageReady
import com.tools.app.common.showToast
import com.tools.app.common.speakTranslation
import com.tools.app.db.AppDatabase
import com.tools.app.db.PhraseGroup
import com.tools.app.db.Translate
import com.tools.app.request.ApiTranslator
import com.tools.app.request.TransPair
import com.tools.app.request.TranslationStreamListener
import com.tools.app.request.isOfflineSupportEnabled
import com.tools.app.request.translator
import com.tools.app.ui.adapter.HomeTextAdapter2
import com.tools.app.ui.view.AddToGroupDialog
import com.tools.app.utils.KeyboardUtils
import com.tools.app.utils.SpanUtils
import app.binding.LangSelectBinding
import app.binding.TranslateSimpleBinding
import com.tools.app.v7ui.dialog.MessageDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * All screen state lives in the lazily built binding and the intent extras; nothing is read from
 * savedInstanceState, so each creation rebuilds the view from the extras.
 */
class TranslateSimpleActivity : BaseActivity() {


    /**
     * Created on first access in onCreate.
     */
    private val binding by lazy {
        TranslateSimpleBinding.inflate(layoutInflater)
    }

    /**
     * Launch mode set by the companion helpers: launchWithPair forwards its caller's value,
     * launchWithTranslate uses 2 and launchWithGroup uses 4. A missing extra gives 0.
     */
    private val type by lazy {
        intent.getIntExtra("type", 0)
    }
    /**
     * Receives the ten most recent Translate rows from the DAO flow collected in onCreate.
     */
    private val adapter =HomeTextAdapter2()



    /**
     * Null when launched without a group, so RecordActivity and the favourite toggle then get a
     * null group and a null group id.
     */
    private val favoriteGroup by lazy {
        intent.getSerializableExtra(extraKey) as? PhraseGroup
    }
    companion object {
        /**
         * Starts the screen with a scene transition so the given views animate under their shared
         * names; if type is 3, onCreate translates inputText at once when it is not blank.
         */
        @JvmStatic
        fun launchWithPair(
            context: Activity,
            type: Int,
            inputText: String,

            vararg shareViewPair: Pair<View, String>
        ) {
            val intent = Intent(context, TranslateSimpleActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("text", inputText)
            ContextCompat.startActivity(
                context,
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(context, *shareViewPair)
                    .toBundle()
            )
        }

        /**
         * Type 2 with no shared views; onCreate reads the Translate back from extraKey and shows
         * it directly.
         */
        fun launchWithTranslate(context: Context,  translate: Translate) {
            val intent = Intent(context, TranslateSimpleActivity::class.java)
            intent.putExtra("type", 2)
            intent.putExtra(extraKey, translate)
            context.startActivity(intent)
        }
        /**
         * The group extra is set only when non-null, so favoriteGroup resolves to null otherwise.
         */
        @JvmStatic
        fun launchWithGroup(context: Activity, group: PhraseGroup?) {
            val intent = Intent(context, TranslateSimpleActivity::class.java)
            intent.putExtra("type", 4)
            if (group != null) {
                intent.putExtra(extraKey, group)
            }
            context.startActivity(intent)
        }
    }


    /**
     * Puts the screen into the loading state (looping loading.json) or the failure state, clearing
     * old result text and hiding speak. In the failure state the text ends in a red clickable
     * retry span that reruns textTranslate with the same inputText, which switches back to loading
     * first.
     */
    private fun showStatus(inputText: String,isFail: Boolean) {
        binding.statusGroup.visibility = View.VISIBLE
        binding.resultGroup.visibility = View.VISIBLE
        binding.speak.visibility = View.GONE
        binding.result.text=""

        if (isFail) {
            // Stops the looping loading animation so the static error image replaces it.
            binding.status.cancelAnimation()
            binding.status.setImageResource(R.drawable.error)
            binding.statusText.text = SpanUtils.with(binding.statusText)
                .append(getString(R.string.translate_fail_prefix))
                .append(getString(R.string.retry))
                .setClickSpan(
                    getColorCompat(R.color.red),
                    true,
                ) {
                    textTranslate(inputText)
                }
                .create()
        } else {
            binding.status.setAnimation("loading.json")
            binding.status.repeatCount = LottieDrawable.INFINITE
            binding.status.playAnimation()
            binding.statusText.text = getString(R.string.translating)
        }
    }

    /**
     * Shows the loading state, then sends the whole input with the language bar's current pair;
     * onError leads back to showStatus in failure mode, and onSegments leads to showResult.
     */
    private fun textTranslate(inputText: String) {
        showStatus(inputText,false)
        translator.translateBatch(
            inputText,
            binding.langBar.getFromLang(),
            binding.langBar.getToLang(),
            object : TranslationStreamListener {
                override fun onStart() {
                    showStatus(inputText,true)
                    MessageDialog(this@TranslateSimpleActivity).setContent(getString(R.string.input_forbidden)).setButton(getString(R.string.ok)).show()
                }

                override fun onSegments(
                    from: String,
                    to: String,
                    result: List<TransPair>
                ) {
                    // Builds the record from the languages the callback reports and the box's
                    // current untrimmed text; segment texts are joined by single spaces, e.g.
                    // "Hello" and "world" give "Hello world".
                    val translate = Translate().let {
                        it.sourceLang = from
                        it.targetLang = to
                        it.sourceText = binding.input.text.toString()
                        it.targetText = result.joinToString(" ") { it.text }
                        it
                    }
                    showResult(translate)
                }

                override fun onError() {
                    showStatus(inputText,true)
                }
            },
        )
    }

    /**
     * Wires the input controls and restyles the embedded language bar, returning the bar's inner
     * binding; the from, exchange and to views get new ConstraintLayout params that place them in
     * one row.
     */
    private fun initView(): LangSelectBinding {
        // Adds the status-bar height plus 10dp as top padding; the listener removes itself after
        // the first inset pass, so later insets do not pad again.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            binding.root.setPadding(
                0,
                WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.statusBars()).top + dp(10),
                0,
                0
            )
            binding.root.setOnApplyWindowInsetsListener(null)
            insets
        }
        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.history.setOnClickListener {
            RecordActivity.start(this,favoriteGroup)
         }
        binding.clear.setOnClickListener {
            binding.input.setText("")
        }

        // Disabling horizontal scrolling lets long text wrap across lines instead of scrolling
        // sideways.
        binding.input.setHorizontallyScrolling(false)
        binding.input.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.input.addTextChangedListener(TextChangeWatcher(binding))
        // Only IME_ACTION_DONE starts a translation. Empty input shows a toast and consumes the
        // action by returning true; every other path, including a started translation, returns
        // false.
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val inputText = binding.input.text.toString().trim()
                if (inputText.isEmpty()) {
                    showToast(R.string.plz_input_words)
                    return@setOnEditorActionListener true
                }
                KeyboardUtils.hideKeyboard(this)
                // The translation runs inside the checkVipAccess callback, and a VIP result
                // reports an event first; the translate button below uses the same flow.
                checkVipAccess(this) { vip ->
                    if (vip) {
                        FunReportSdk.b().h("pay_dj_s")
                    }
                    prepareTextTranslate(inputText)
                }
            }
            return@setOnEditorActionListener false
        }
        // The hint appears 500 ms after setup; onBackPressed clears it again.
        binding.input.postDelayed({
            binding.input.setHint(R.string.plz_input_words)
        }, 500L)

        // A tap anywhere on the input container focuses the box, puts the cursor after the last
        // character and opens the keyboard.
        binding.inputLayout.setOnClickListener {
            binding.input.requestFocus()
            binding.input.setSelection(binding.input.text.length)
            KeyboardUtils.showKeyboard(binding.input)
        }
        binding.translate.setOnClickListener {
            val inputText = binding.input.text.toString().trim()
            if (inputText.isEmpty()) {
                showToast(R.string.plz_input_words)
                return@setOnClickListener
            }
            KeyboardUtils.hideKeyboard(this)
            checkVipAccess(this) { vip ->
                if (vip) {
                    FunReportSdk.b().h("pay_dj_s")
                }
                prepareTextTranslate(inputText)
            }
        }
        binding.langBar.setFunction("text")
        binding.langBar.setType(0)
        val viewBinding = binding.langBar.viewBinding
        viewBinding.root.setBackgroundResource(R.drawable.bg_lang_bar3)
        viewBinding.root.setPadding(dp(25), 0, dp(25), 0)
        viewBinding.exchange.setImageResource(R.drawable.exchange2)
        // New params replace any constraints from the bar's layout: fromLang is pinned to the
        // parent start (0 is ConstraintLayout's PARENT_ID) and centred vertically on exchange.
        viewBinding.fromLang.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = 0
            topToTop = R.id.exchange
            bottomToBottom = R.id.exchange
        }
        // exchange becomes a fixed 30dp square 20dp after fromLang, and toLang follows 10dp after
        // exchange, centred on it.
        viewBinding.exchange.layoutParams = ConstraintLayout.LayoutParams(dp(30), dp(30)).apply {
            startToEnd = R.id.from_lang
            marginStart = dp(20)
        }
        viewBinding.toLang.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            startToEnd = R.id.exchange
            topToTop = R.id.exchange
            bottomToBottom = R.id.exchange
            marginStart = dp(10)
        }
        return viewBinding
    }

    /**
     * Every path ends in textTranslate. The offline check runs only when both languages are ready,
     * offline support is enabled and Data.isMember is true. fromLang is checked first, so if both
     * languages are unsupported only its dialog appears, and translation goes on when that dialog
     * is dismissed.
     */
    private fun prepareTextTranslate(inputText: String) {
        val fromLang = binding.langBar.getFromLang()
        val toLang = binding.langBar.getToLang()
        if (isLanguageReady(fromLang) && isLanguageReady(toLang)) {
            if (!isOfflineSupportEnabled() || !Data.isMember) {
                textTranslate(inputText)
                return
            }
            // The support checks run in lifecycleScope, so they are cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch {
                when {
                    !translator.isSupported(fromLang) -> {
                        Data.setVipStatus(false)
                        showOfflineDialog(fromLang) {
                            textTranslate(inputText)
                        }
                    }

                    !translator.isSupported(toLang) -> {
                        Data.setVipStatus(false)
                        showOfflineDialog(toLang) {
                            textTranslate(inputText)
                        }
                    }

                    else -> textTranslate(inputText)
                }
            }
        } else {
            textTranslate(inputText)
        }
    }

    /**
     * The button either shows a toast that this language is already downloading or passes a task
     * from ApiTranslator.createLangTask to translator.speak. Whatever the button does, function
     * runs from the dismiss listener, and a null function does nothing.
     */
    private fun showOfflineDialog(lang: String, function: (() -> Unit)?) {
        MessageDialog(this).setContent(getString(R.string.offline_lang_tip, getLanguageName(lang)))
            .setButton(getString(R.string.download)) {
                if (ApiTranslator.isDownloading(lang)) {
                    val langName: String = getLanguageName(lang)
                    showToast(
                        getString(R.string.offline_lang_downloading, langName)
                    )
                } else {
                    translator.speak(lang, ApiTranslator.createLangTask(lang))
                }
            }.apply {
                setOnDismissListener {
                    function?.invoke()
                }
                show()
            }
    }

    /**
     * Shows the finished state, writes the source text back into the box, upserts the Translate
     * and binds speak, copy and favourite to this instance. It is called from onSegments and for
     * the saved record of type 2.
     */
    private fun showResult(translate: Translate) {
        binding.apply {
            resultGroup.visibility = View.VISIBLE
            actionGroup.visibility = View.VISIBLE
            statusGroup.visibility = View.GONE
            // Setting the text fires TextChangeWatcher; a non-empty sourceText only shows the
            // clear button, but an empty one would hide the groups made visible just above.
            input.setText(translate.sourceText)
            input.clearFocus()
            result.text = translate.targetText
            AppDatabase.getInstance().translateDao().upsert(translate)
            speak.visibility =
                if (!translate.canSpeakTranslation) View.GONE else View.VISIBLE
             speak.setOnClickListener {
                translate.speakTranslation()
            }
            copyDst.setOnClickListener {
                copyTextToClipboard(translate.targetText)
            }
            favorite.setImageResource(if (translate.containsGroup()) R.drawable.favorite_yes else R.drawable.favorite_no)
            // update is true when the record is not yet in favoriteGroup (null id when no group
            // was passed). The icon follows the no-argument containsGroup(), the record is saved
            // again, and AddToGroupDialog gets updateGroups and sets the icon from the record it
            // returns.
            favorite.setOnClickListener {
                val update: Boolean =
                    translate.containsGroup(favoriteGroup?.id).not()
                val updateGroups = translate.updateGroups(update, favoriteGroup?.id)
                favorite.setImageResource(if (translate.containsGroup()) R.drawable.favorite_yes else R.drawable.favorite_no)
                AppDatabase.getInstance().translateDao().upsert(translate)

                AddToGroupDialog.show(this@TranslateSimpleActivity, translate, updateGroups) {
                    favorite.setImageResource(if (it.containsGroup()) R.drawable.favorite_yes else R.drawable.favorite_no)
                }
            }
        }
        FunReportSdk.b().h("dj_r_p")
    }

    /**
     * Resets the screen before the default back handling; clearing the text also triggers
     * TextChangeWatcher, which hides the status, action and speak views.
     */
    override fun onBackPressed() {
        binding.input.setText("")
        binding.input.setHint("")
        binding.input.clearFocus()
        binding.resultGroup.visibility = View.GONE
        KeyboardUtils.hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.enterTransition = Fade()
        window.exitTransition = Fade()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        // Collects the recent list while the lifecycle scope lives; collectLatest drops an
        // unfinished submit when a newer list arrives, and each list is copied into a new mutable
        // list.
        lifecycleScope.launch {
            AppDatabase.getInstance().translateDao().getRecent(10).collectLatest {
                adapter.submitList(it.toMutableList())
            }
        }
        // Type 0 waits for the shared-element enter transition to end before focusing the box;
        // with no such transition the ?. skips the listener and the box is not focused.
        when (type) {
            0 -> window.sharedElementEnterTransition?.addListener(
                object : Transition.TransitionListener {
                    override fun onTransitionStart(p0: Transition?) {}
                    override fun onTransitionEnd(p0: Transition?) {
                        // The listener removes itself so it runs once; post moves focus and
                        // keyboard to a later turn of the UI queue.
                        window.sharedElementEnterTransition?.removeListener(this)
                        binding.input.post {
                            binding.input.requestFocus()
                            KeyboardUtils.showKeyboard(binding.input)
                        }
                    }

                    override fun onTransitionCancel(p0: Transition?) {}
                    override fun onTransitionPause(p0: Transition?) {}
                    override fun onTransitionResume(p0: Transition?) {}
                },
            )

            // Type 2 ignores a missing or non-Translate extra; otherwise it sets the bar to the
            // record's languages and shows it with no new request.
            2 -> {
                intent.getSerializableExtra(extraKey)
                    .let {
                        it as? Translate
                    }.let {
                        if (it != null) {
                            binding.langBar.setFromLang(it.sourceLang)
                            binding.langBar.setToLang(it.targetLang)
                            showResult(it)

                        }
                    }

            }

            // Type 3 trims the prefilled text and, if it is non-blank, translates it through the
            // same VIP check as manual input; blank text falls back to type 0's focus after the
            // transition.
            3 -> {
                binding.apply {
                    input.setText(intent.getStringExtra("text"))
                    input.text.toString().trim().let {
                        if (it.isNotEmpty()) {
                            checkVipAccess(this@TranslateSimpleActivity) {vip->
                                if (vip) {
                                    FunReportSdk.b().h("pay_dj_s")
                                }
                                prepareTextTranslate(it)
                            }
                        }else {
                            window.sharedElementEnterTransition?.addListener(
                                object : Transition.TransitionListener {
                                    override fun onTransitionStart(p0: Transition?) {}
                                    override fun onTransitionEnd(p0: Transition?) {
                                        window.sharedElementEnterTransition?.removeListener(this)                                        // 页面加载完毕，请求焦点
                                        input.post {
                                            input.requestFocus()
                                            KeyboardUtils.showKeyboard(input)
                                        }
                                    }

                                    override fun onTransitionCancel(p0: Transition?) {}
                                    override fun onTransitionPause(p0: Transition?) {}
                                    override fun onTransitionResume(p0: Transition?) {}
                                },
                            )
                        }
                    }
                }
            }
        }
        // Reports a screen-open event on every creation, whatever the type.
        FunReportSdk.b().h("f_dj_c")
    }

    override fun onDestroy() {
        // Releases the shared translator on every destroy, including configuration changes that
        // recreate the activity.
        translator.release()
        super.onDestroy()
    }

}
