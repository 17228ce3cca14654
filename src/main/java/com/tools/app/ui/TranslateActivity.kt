/*
 * Runs a translation screen. Text typed into the input field, or recorded through the voice
 * dialog, is sent to the shared translator, and the reply fills a result card with speak, copy and
 * favourite actions. The launch type decides the opening state: a shared-element entry, a voice
 * prompt, a saved translation, text to translate at once, or a phrase group's history. The shown
 * result is held in currentTranslate and written back through the translate DAO before the next
 * translation and on every pause. Below the card, a list shows the ten most recent translations
 * from the database.
 */
package com.tools.app.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.transition.Fade
import android.transition.Transition
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.AppContext
import com.tools.app.base.BaseActivity
import com.tools.app.common.Data
import com.tools.app.common.LanguageRepository
import com.tools.app.common.UiUtils
import com.tools.app.common.canSpeakTranslation
import com.tools.app.common.checkVipAccess
import com.tools.app.common.copyTextToClipboard
import com.tools.app.common.getColorCompat
import com.tools.app.common.extraKey
import com.tools.app.common.getLanguageName
import com.tools.app.common.isLanguageReady
import com.tools.app.common.speakTranslation
import com.tools.app.db.AppDatabase
import com.tools.app.db.Language
import com.tools.app.db.PhraseGroup
import com.tools.app.db.Translate
import com.tools.app.request.ApiTranslator
import com.tools.app.request.SpeechCallback
import com.tools.app.request.SpeechRequest
import com.tools.app.request.TransPair
import com.tools.app.request.TranslateCallback2
import com.tools.app.request.getTranslator
import com.tools.app.request.isOfflineSupportEnabled
import com.tools.app.ui.adapter.HomeTextAdapter2
import com.tools.app.ui.dialog.VoiceInputDialog
import com.tools.app.ui.view.AddToGroupDialog
import com.tools.app.utils.KeyboardUtils
import com.tools.app.utils.Logger
import com.tools.app.utils.SpanUtils
import app.binding.TranslateBinding
import com.tools.app.v7ui.dialog.MessageDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Reads all of its launch state from the "type", "text" and extraKey intent extras that the
 * companion builders put in.
 */
class TranslateActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Activity, type: Int, inputText: String = "", vararg shareViewPair: Pair<View, String>) {
            val intent = Intent(context, TranslateActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("text", inputText)
            ContextCompat.startActivity(context, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(context, *shareViewPair).toBundle())
        }

        /**
         * Opens type 2 with a saved Translate and no scene transition. It takes a plain Context,
         * so it can be started from outside an activity.
         */
        fun startWithTranslate(context: Context, translate: Translate) {
            val intent = Intent(context, TranslateActivity::class.java)
            intent.putExtra("type", 2)
            intent.putExtra(extraKey, translate)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithGroup(context: Activity, group: PhraseGroup?) {
            val intent = Intent(context, TranslateActivity::class.java)
            intent.putExtra("type", 4)
            if (group != null) {
                intent.putExtra(extraKey, group)
            }
            context.startActivity(intent)
        }
    }

    private val binding by lazy {
        TranslateBinding.inflate(layoutInflater)
    }
    /**
     * A missing "type" extra gives 0, which takes the shared-element focus path in onCreate.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }
    /**
     * Holds the result on screen until clear() writes it to the database and resets it. It is set
     * by showResult and by the favourite toggle.
     */
    private var currentTranslate: Translate? = null
    private val adapter = HomeTextAdapter2()
    /**
     * extraKey carries a Translate for type 2, so the is-check makes this null in that case as
     * well as when the extra is absent.
     */
    private val favoriteGroup by lazy {
        val g = intent.getSerializableExtra(extraKey)
        if (g is PhraseGroup) g else null
    }

    /**
     * Wires every control once from onCreate. Click and edit paths all funnel into
     * prepareTextTranslate or showVoiceInput.
     */
    private fun initView() {
        // Applies the status-bar inset plus 10 dp as top padding. For example, a 24 dp inset gives
        // 34 dp.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            binding.root.setPadding(
                0,
                WindowInsetsCompat.toWindowInsetsCompat(insets)
                    .getInsets(WindowInsetsCompat.Type.systemBars()).top + UiUtils.dp(10),
                0,
                0
            )
            // The listener removes itself, so the padding is set from the first insets dispatch
            // only.
            binding.root.setOnApplyWindowInsetsListener(null)
            insets
        }

        binding.back.setOnClickListener { onBackPressed() }
        binding.mic.setOnClickListener { doMic() }
        binding.clear.setOnClickListener { doClear() }
        binding.input.let {
            it.setHorizontallyScrolling(false)
            it.maxLines = 5
            it.setRawInputType(InputType.TYPE_CLASS_TEXT)
            // Only onTextChanged does work. It swaps the controls so the mic shows on an empty
            // field and the clear and translate buttons show once any character is present.
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val isEmpty = binding.input.text.toString().isEmpty()
                    binding.clear.visibility =
                        if (isEmpty) View.GONE else View.VISIBLE
                    binding.mic.visibility =
                        if (isEmpty) View.VISIBLE else View.GONE
                    binding.startTranslate.visibility =
                        if (isEmpty) View.GONE else View.VISIBLE
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            it.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the Done action is handled. Blank input after trimming shows a toast
                    // and consumes the event, and non-blank input goes through the VIP check
                    // first.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        val text = it.text.toString().trim()
                        if (text.isEmpty()) {
                            UiUtils.showToast(R.string.plz_input_words)
                            return true
                        }
                        // The callback's boolean is reported before translating. The text is
                        // translated whatever the check passes back.
                        checkVipAccess(this@TranslateActivity) {
                            if (it) {
                                FunReportSdk.b().h("pay_dj_s")
                            }
                            prepareTextTranslate(text)
                        }
                    }
                    return false
                }
            })
        }
        // Has the same rules as the keyboard Done action, so both entry points trim the text,
        // reject blank input and pass the VIP check.
        binding.startTranslate.setOnClickListener {
            val text = binding.input.text.toString().trim()
            if (text.isNotEmpty()) {
                checkVipAccess(this) {
                    if (it) {
                        FunReportSdk.b().h("pay_dj_s")
                    }
                    prepareTextTranslate(text)
                }
            } else {
                UiUtils.showToast(R.string.plz_input_words)
            }
        }
        // Restyles the language bar in code. From-language, the 30 dp exchange icon and
        // to-language sit in one row, with 20 dp and 10 dp gaps, vertically aligned on the
        // exchange icon.
        binding.langBar.setFunction("text")
        binding.langBar.setType(0)
        val viewBinding = binding.langBar.viewBinding
        viewBinding.root.setBackgroundResource(R.drawable.bg_lang_bar3)
        viewBinding.root.setPadding(UiUtils.dp(25), 0, UiUtils.dp(25), 0)
        viewBinding.exchange.setImageResource(R.drawable.exchange2)
        viewBinding.fromLang.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = R.id.exchange
            bottomToBottom = R.id.exchange
        }
        viewBinding.exchange.layoutParams = ConstraintLayout.LayoutParams(UiUtils.dp(30), UiUtils.dp(30)).apply {
            startToEnd = R.id.from_lang
            marginStart = UiUtils.dp(20)
        }
        viewBinding.toLang.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToEnd = R.id.exchange
            topToTop = R.id.exchange
            bottomToBottom = R.id.exchange
            marginStart = UiUtils.dp(10)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Jumps back to the top whenever rows are inserted, so new items at the start of the list
        // stay in view.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                binding.recyclerView.scrollToPosition(0)
            }
        })
        // Passes the launch group's id, or null, so the list can reflect that group.
        adapter.setCategoryId(favoriteGroup?.id)
        binding.recyclerView.adapter = adapter
        binding.toHistory.setOnClickListener {
            RecordActivity.start(this, favoriteGroup)
        }
    }

    /**
     * Hides the keyboard before opening the voice dialog so the two do not overlap.
     */
    private fun doMic() {
        KeyboardUtils.hideKeyboard(binding.input)
        showVoiceInput()
    }

    private fun doClear() {
        binding.input.setText("")
    }

    /**
     * Resolves languages first so the dialog gets a concrete source code rather than "auto".
     */
    private fun showVoiceInput() {
        resolveLanguages()
        VoiceInputDialog(this, binding.langBar.getFromLang()) { path ->
            if (path.isNotEmpty()) {
                checkVipAccess(this) {
                    if (it) {
                        FunReportSdk.b().h("pay_dj_s")
                    }
                    translateVoiceResult(path)
                }
            } else {
                AppContext.getMainHandler().postDelayed({
                    binding.input.requestFocus()
                    KeyboardUtils.showKeyboard(binding.input)
                }, 200)
            }
        }.show()
    }

    /**
     * Saves any shown result, then blocks the screen with a loading dialog until the stream
     * translation calls back.
     */
    private fun translateVoiceResult(result: String) {
        clear()
        showLoadingDialog(getString(R.string.translate_ing))
        getTranslator().translateStream(result, binding.langBar.getFromLang(), binding.langBar.getToLang(), object : SpeechCallback {
            // Both languages are read from the bar at reply time, while the texts come from the
            // reply.
            override fun onResponse(result: SpeechRequest) {
                dismissLoadingDialog()
                val translate = Translate()
                translate.sourceLang = binding.langBar.getFromLang()
                translate.targetLang = binding.langBar.getToLang()
                translate.sourceText = result.from
                translate.targetText = result.to
                result.phonetic?.let {
                    translate.phonetic = it
                }
                showResult(translate)
            }

            // The loading dialog is dismissed on both outcomes, so the screen never stays blocked
            // after a reply.
            override fun onError() {
                UiUtils.showToast(R.string.audio_translate_fail)
                dismissLoadingDialog()
            }
        })
    }

    /**
     * Rewrites the bar to a pair the voice path accepts. None of the branches writes back "auto",
     * and a toast is shown whenever the user's choice had to change.
     */
    private fun resolveLanguages() {
        var fromLang = binding.langBar.getFromLang()
        val toLang = binding.langBar.getToLang()
        // "auto" becomes a concrete code. With a target of "en" it becomes "zh", with "zh" it
        // becomes "en", and with any other target it becomes "zh".
        if (fromLang == "auto") {
            fromLang = if (toLang == "en") "zh" else if (toLang == "zh") "en" else "zh"
        }
        // Support means the repository list contains a Language built from the code's name and the
        // code, as judged by Language's equality.
        val fromSupported = LanguageRepository.getLanguages().contains(Language(getLanguageName(fromLang), fromLang))
        val toSupported = LanguageRepository.getLanguages().contains(Language(getLanguageName(toLang), toLang))
        if (!fromSupported && !toSupported) {
            Logger.e("都不支持")
            binding.langBar.setFromLang("zh")
            binding.langBar.setToLang("en")
            UiUtils.showToast(R.string.voice_lang_select_tip)
        } else if (!fromSupported) {
            Logger.e("不支持源语言")
            binding.langBar.setFromLang(if (toLang == "zh") "en" else "zh")
            binding.langBar.setToLang(toLang)
            UiUtils.showToast(R.string.voice_lang_select_tip)
        } else if (!toSupported) {
            Logger.e("不支持目标语言")
            binding.langBar.setFromLang(fromLang)
            binding.langBar.setToLang(if (fromLang == "zh") "en" else "zh")
            UiUtils.showToast(R.string.voice_lang_select_tip)
        } else {
            Logger.e("都支持")
            // When both are supported, at least one side must be Chinese or English. For example,
            // "fr" to "de" becomes "zh" to "de".
            if (fromLang == "zh" || fromLang == "en" || toLang == "zh" || toLang == "en") {
                binding.langBar.setFromLang(fromLang)
                binding.langBar.setToLang(toLang)
            } else {
                Logger.e("源语言不是中英，目标语言不是中英")
                binding.langBar.setFromLang("zh")
                binding.langBar.setToLang(toLang)
                UiUtils.showToast(R.string.voice_lang_select_tip)
            }
        }
    }

    /**
     * Saves any previous result, shows the loading state, then starts a batch translation using
     * the bar's current languages.
     */
    private fun translateText(input: String) {
        clear()
        showStatus(input, false)
        getTranslator().translateBatch(input, binding.langBar.getFromLang(), binding.langBar.getToLang(), object : TranslateCallback2 {
            // The result uses the languages the translator reports, and the joined segment texts,
            // separated by single spaces, form the target. The source text is read from the input
            // field at callback time.
            override fun onSegments(fromLang: String, toLang: String, pairs: List<TransPair>) {
                val translate = Translate()
                translate.sourceLang = fromLang
                translate.targetLang = toLang
                translate.sourceText = binding.input.text.toString()
                translate.targetText = pairs.joinToString(" ") { it.text }
                showResult(translate)
            }

            override fun onError() {
                // Failure shows the error state, whose retry span calls this method again with the
                // same input.
                showStatus(input, true)
            }

            override fun onStart() {
                showStatus(input, true)
                MessageDialog(this@TranslateActivity).setContent(getString(R.string.input_forbidden))
                    .setButton(getString(R.string.ok)).show()
            }
        })
    }

    /**
     * Every path ends in translateText. The offline checks can only insert a download prompt whose
     * dismissal starts the translation.
     */
    private fun prepareTextTranslate(text: String) {
        val fromLang = binding.langBar.getFromLang()
        val toLang = binding.langBar.getToLang()
        // If either language is not ready, or offline support is off, or the user is not a member,
        // the translation starts at once.
        if (!isLanguageReady(fromLang) || !isLanguageReady(toLang)) {
            translateText(text)
            return
        }
        if (!isOfflineSupportEnabled() || !Data.isMember) {
            translateText(text)
            return
        }
        // The isSupported checks run in a coroutine tied to the activity lifecycle. The source
        // language is checked before the target, and at most one prompt is shown.
        lifecycleScope.launch {
            if (!getTranslator().isSupported(fromLang)) {
                Data.setVipStatus(false)
                showOfflineDownloadPrompt(fromLang) { translateText(text) }
                return@launch
            }
            if (!getTranslator().isSupported(toLang)) {
                Data.setVipStatus(false)
                showOfflineDownloadPrompt(toLang) { translateText(text) }
                return@launch
            }
            translateText(text)
        }
    }

    /**
     * Writes the shown result back to the database before it is replaced or the screen pauses, so
     * favourite changes made on it are kept. A null currentTranslate makes this a no-op apart from
     * the reset.
     */
    private fun clear() {
        currentTranslate?.let {
            AppDatabase.getInstance().translateDao().update(it)
        }
        currentTranslate = null
    }

    /**
     * onDismiss runs however the dialog closes, so the caller's follow-up happens whether or not
     * the download button was pressed.
     */
    private fun showOfflineDownloadPrompt(lang: String, onDismiss: (() -> Unit)?) {
        MessageDialog(this).setContent(getString(R.string.offline_lang_tip, getLanguageName(lang)))
            .setButton(getString(R.string.download)) {
                // A language already downloading only gets a toast, so a second task is not
                // started for it.
                if (ApiTranslator.isDownloading(lang)) {
                    UiUtils.showToast(getString(R.string.offline_lang_downloading, getLanguageName(lang)))
                    return@setButton
                }
                getTranslator().speak(lang, ApiTranslator.createLangTask(lang))
            }
            .apply {
                setOnDismissListener {
                    onDismiss?.invoke()
                }
            }.show()
    }

    /**
     * Switches the card to its result state, rebinds every action to this result, and makes it the
     * current one to be saved later.
     */
    private fun showResult(result: Translate) {
        binding.card.visibility = View.VISIBLE
        binding.statusGroup.visibility = View.GONE
        binding.resultGroup.visibility = View.VISIBLE
        binding.from.text = result.sourceText
        binding.to.text = result.targetText
        binding.fromLang.text = getLanguageName(binding.langBar.getFromLang())
        binding.toLang.text = getLanguageName(binding.langBar.getToLang())
        currentTranslate = result
        // The speak button is shown only when the translation can be spoken. Its first callback
        // starts the looping asset animation, and the second restores the static icon.
        binding.toSpeak.visibility = if (result.canSpeakTranslation) View.VISIBLE else View.GONE
        binding.toSpeak.setOnClickListener {
            // Taps within 1000 ms of the last one are ignored, so playback is not restarted on
            // double taps.
            if (UiUtils.isFastClick(it, 1000L)) return@setOnClickListener
            result.speakTranslation({
                binding.toSpeak.setImageAssetsFolder("speak/images")
                binding.toSpeak.setAnimation("speak/data.json")
                binding.toSpeak.playAnimation()
            }) {
                binding.toSpeak.cancelAnimation()
                binding.toSpeak.setImageResource(R.drawable.speak_active)
            }
        }
        binding.copySrc.setOnClickListener {
            copyTextToClipboard(result.sourceText)
        }
        binding.copyDst.setOnClickListener {
            copyTextToClipboard(result.targetText)
        }
        // The label checks membership in this screen's group id, while the icon uses the
        // no-argument containsGroup, so the two can differ.
        binding.favorite.setText(if (result.containsGroup(favoriteGroup?.id)) R.string.favorite_yes else R.string.favorite)
        binding.favorite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (result.containsGroup()) R.drawable.favorite_yes else R.drawable.favorite_no, 0, 0)
        binding.favorite.setOnClickListener {
            // Toggles membership for the launch group, or for null when the screen has no group.
            val like = !result.containsGroup(favoriteGroup?.id)
            // The toggled state is saved right away. The dialog receives the groups set
            // returned by updateGroups.
            val groups = result.updateGroups(like, favoriteGroup?.id)
            // Refreshes the label and icon from the updated state before the dialog opens.
            binding.favorite.setText(if (result.containsGroup(favoriteGroup?.id)) R.string.favorite_yes else R.string.favorite)
            binding.favorite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (result.containsGroup()) R.drawable.favorite_yes else R.drawable.favorite_no, 0, 0)
            AppDatabase.getInstance().translateDao().update(result)
            currentTranslate = result
            // Closing the group dialog refreshes only the icon, based on the Translate it returns.
            AddToGroupDialog.show(this, result, groups) {
                binding.favorite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (it.containsGroup()) R.drawable.favorite_yes else R.drawable.favorite_no, 0, 0)
            }
        }
        FunReportSdk.b().h("dj_r_p")
    }

    /**
     * Shows the card in its status state with the original text. err selects the error icon with a
     * red clickable retry, while false selects the looping loading animation.
     */
    private fun showStatus(originText: String, err: Boolean) {
        binding.card.visibility = View.VISIBLE
        binding.statusGroup.visibility = View.VISIBLE
        binding.resultGroup.visibility = View.GONE
        binding.from.text = originText
        if (err) {
            // The loading animation is cancelled before the static error image replaces it.
            binding.status.cancelAnimation()
            binding.status.setImageResource(R.drawable.error)
            binding.statusText.text = SpanUtils.with(binding.statusText)
                .append(getString(R.string.translate_fail_prefix))
                .append(getString(R.string.retry))
                .setClickSpan(getColorCompat(R.color.red), true) { translateText(originText) }
                .create()
        } else {
            binding.status.setAnimation("loading.json")
            // Loops the loading animation until showResult hides the status group or the error
            // branch cancels it.
            binding.status.repeatCount = ValueAnimator.INFINITE
            binding.status.playAnimation()
            binding.statusText.text = getString(R.string.translating)
        }
    }

    override fun shouldUseTransparentStatusBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fade transitions are set before super.onCreate and setContentView, so they are already
        // in place when the content is attached.
        window.setEnterTransition(Fade())
        window.setExitTransition(Fade())
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        lifecycleScope.launch {
            // collectLatest drops stale work when the recent list changes. Each emission is copied
            // into a new ArrayList, so the adapter always receives a distinct list instance.
            AppDatabase.getInstance().translateDao().getRecent(10).collectLatest { list ->
                adapter.submitList(ArrayList(list))
            }
        }
        // Sets the opening state for each launch type. Any other value only keeps the default
        // layout.
        when (type) {
            0 -> {
                // The listener is declared null first so the object can refer to itself and remove
                // itself after the first transition end.
                var listener: Transition.TransitionListener? = null
                listener = object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        window.sharedElementEnterTransition?.removeListener(listener)
                        binding.input.let {
                            // Posting defers focus and the keyboard until the input has been laid
                            // out after the transition, and only then is the history shown.
                            it.post {
                                it.requestFocus()
                                KeyboardUtils.showKeyboard(it)
                                binding.historyGroup.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun onTransitionCancel(transition: Transition) {
                    }

                    override fun onTransitionPause(transition: Transition) {
                    }

                    override fun onTransitionResume(transition: Transition) {
                    }

                    override fun onTransitionStart(transition: Transition) {
                    }
                }
                // With no shared-element transition, the safe call adds nothing, so focus and
                // history stay as the layout sets them.
                window.sharedElementEnterTransition?.addListener(listener)
            }

            1 -> {
                binding.historyGroup.visibility = View.VISIBLE
                showVoiceInput()
            }

            // Type 3 translates the passed text at once. Blank text falls back to the type 0
            // behaviour of focusing the input after the transition.
            3 -> {
                binding.let {
                    it.input.setText(intent.getStringExtra("text"))
                    val text = it.input.text.toString().trim()
                    if (text.isNotEmpty()) {
                        it.historyGroup.visibility = View.VISIBLE
                        checkVipAccess(this) {
                            if (it) {
                                FunReportSdk.b().h("pay_dj_s")
                            }
                            prepareTextTranslate(text)
                        }
                    } else {
                        var listener: Transition.TransitionListener? = null
                        listener = object : Transition.TransitionListener {
                            override fun onTransitionEnd(transition: Transition) {
                                window.sharedElementEnterTransition?.removeListener(listener)
                                it.input.post {
                                    it.input.requestFocus()
                                    KeyboardUtils.showKeyboard(it.input)
                                    it.historyGroup.visibility = View.VISIBLE
                                }
                            }

                            override fun onTransitionCancel(transition: Transition) {
                            }

                            override fun onTransitionPause(transition: Transition) {
                            }

                            override fun onTransitionResume(transition: Transition) {
                            }

                            override fun onTransitionStart(transition: Transition) {
                            }
                        }
                        window.sharedElementEnterTransition?.addListener(listener)
                    }
                }
            }

            2 -> {
                // Type 2 restores the saved languages to the bar before showResult, because the
                // result labels read the bar.
                val translate = intent.getSerializableExtra(extraKey)
                if (translate is Translate) {
                    translate.let {
                        binding.langBar.setFromLang(it.sourceLang)
                        binding.langBar.setToLang(it.targetLang)
                        binding.historyGroup.visibility = View.VISIBLE
                        showResult(it)
                    }
                }
            }

            4 -> {
                binding.historyGroup.visibility = View.VISIBLE
            }
        }
        FunReportSdk.b().h("f_dj_c")
    }

    /**
     * Empties and unfocuses the input and hides the keyboard before the default back handling
     * runs.
     */
    override fun onBackPressed() {
        binding.input.let {
            it.setText("")
            it.clearFocus()
        }
        KeyboardUtils.hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Cancels outstanding translator work so no callback touches the views after the activity
        // is gone.
        getTranslator().cancelAll()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Saves the shown result each time the screen leaves the foreground and resets
        // currentTranslate, so a later clear() will not write it again.
        clear()
    }
}
