/*
 * Builds the home screen: a language bar, a text input that hands text to the translation screen,
 * a list of recent translations, an offline switch and buttons for the camera, chat, realtime,
 * image and document features. onViewCreated calls setupViews first, which wires listeners and
 * restyles the language bar, and then initData, which starts coroutines on settings, recent
 * records and offline state and subscribes to event-bus keys. The offline switch writes through
 * Data.setVipStatus, while the vipFlow collector drives the switch and the hint below it. Picked
 * images are resolved to file paths, compressed on an IO coroutine and passed to the picture
 * translation screen.
 */
package com.tools.app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContract
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.Event.OfflineLangPackageEvent
import com.tools.app.EventKeys
import com.tools.app.base.BaseFragment
import com.tools.app.common.Data
import com.tools.app.common.FileUtils
import com.tools.app.common.UiUtils
import com.tools.app.common.getClipUris
import com.tools.app.common.getLanguageName
import com.tools.app.common.isLanguageReady
import app.binding.MainBinding
import com.tools.app.db.AppDatabase
import com.tools.app.flowbus.FlowBus
import com.tools.app.request.ApiTranslator
import com.tools.app.request.isOfflineSupportEnabled
import com.tools.app.request.translator
import com.tools.app.ui.adapter.HomeTextAdapter2
import com.tools.app.ui.dialog.MeDialog
import com.tools.app.ui.vip.VipActivity
import com.tools.app.v7ui.dialog.MessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import top.zibin.luban.Luban

class MainFragment3 : BaseFragment() {

    /**
     * Inflated on first access, so onCreateView and every later binding use in this fragment share
     * one view tree.
     */
    private val binding by lazy { MainBinding.inflate(layoutInflater) }
    /**
     * Clicking a recent item opens the translation screen with that item.
     */
    private val textAdapter = HomeTextAdapter2 {
        TranslateActivity.startWithTranslate(hostActivity(), it)
    }

    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * constructed, before it starts, as the Activity Result API requires; a cancelled pick reaches
     * onImagesPicked as an empty list.
     */
    private val imagesLauncher = registerForActivityResult(PickImagesContract()) { uris ->
        onImagesPicked(uris)
    }

    /**
     * Starts all data observers; it must run after setupViews so the adapter and listeners already
     * exist. The coroutines run in the fragment's lifecycleScope and are cancelled when the
     * fragment is destroyed.
     */
    private fun initData() {
        // Must come before getInstance below, which reads the database instance.
        AppDatabase.initialize(true)

        lifecycleScope.launch {
            // The emitted value is ignored; the card's visibility is read again from
            // Data.isConfigEnabled on each settings change.
            Data.settingsFlow.collectLatest {
                // 非会员显示会员卡片
                binding.vipCard.isVisible = !Data.isConfigEnabled
            }
        }

        lifecycleScope.launch {
            // Observes the ten most recent records; collectLatest drops an unfinished update when
            // a newer list arrives, and each emission is copied into a fresh ArrayList before it
            // is submitted.
            AppDatabase.getInstance().translateDao().getRecent(10).collectLatest {
                textAdapter.submitList(ArrayList(it))
            }
        }

        // 同步离线开关状态
        lifecycleScope.launch {
            // Setting isChecked in code still fires the checked-change listener from setupViews
            // whenever the state actually changes, so onOfflineCheckedChanged also runs for these
            // emissions.
            Data.vipFlow.collect {
                binding.offlineSwitch.isChecked = it
                refreshOfflineHint()
            }
        }

        // On a language change every row is rebound and the bar is reset to type 0, the same type
        // applied in setupViews and onResume.
        FlowBus.observe(this, EventKeys.languageChanged) {
            textAdapter.notifyDataSetChanged()
            binding.langBar.setType(0)
        }

        // 离线翻译包状态监听
        FlowBus.observe(this, OfflineLangPackageEvent::class.java.simpleName) {
            // The event value is compared with the two status getters; any other value falls to
            // the else branch.
            when {
                it == OfflineLangPackageEvent.getStatusDownloading() -> {
                    // 显示下载中提示
                    binding.offlineDownload.setText(R.string.downloading)
                    binding.offlineDownload.isVisible = true
                }

                it == OfflineLangPackageEvent.getStatusInstalling() -> {
                    // 显示安装中提示
                    binding.offlineDownload.setText(R.string.installing)
                    binding.offlineDownload.isVisible = true
                }

                else -> {
                    // 更新离线提示状态
                    if (!ApiTranslator.hasReadyPackage) {
                        if (Data.isMember) {
                            binding.offlineDownload.setText(R.string.offline_only_support_text)
                            binding.offlineDownload.isVisible = true
                        } else {
                            binding.offlineDownload.isVisible = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Wires every listener and restyles the language bar; it runs once per view creation, before
     * initData.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        // Adds the status-bar height as top padding once and then removes itself, so later inset
        // passes leave the padding unchanged; the insets are returned unconsumed.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            // 按窗口顶部 insets 设置内边距
            val topInset = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.statusBars()).top
            binding.root.setPadding(0, topInset, 0, 0)
            // 移除监听器避免重复处理
            binding.root.setOnApplyWindowInsetsListener(null)
            insets
        }

        // 设置页
        binding.setting.setOnClickListener {
            FunReportSdk.b().h("home_setting")
            MeDialog(hostActivity())
                .show()
        }

        binding.vipCard.setOnClickListener {
            VipActivity.start(hostActivity(), from = "banner")
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(hostActivity())
        // Registered before the adapter is attached; any insertion scrolls to position 0 so the
        // newest record stays in view.
        textAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // 滚动到顶部显示最新翻译
                binding.recyclerView.scrollToPosition(0)
            }
        })
        binding.recyclerView.adapter = textAdapter

        // ---------- 语言切换栏 ----------
        binding.langBar.setFunction("home")
        binding.langBar.setType(0)

        // 修改源语言
        val langView = binding.langBar.viewBinding
        // The language bar is relaid out in code: both language boxes get width 0 (match
        // constraints) and a height of 44dp and sit on either side of the 44dp exchange button,
        // which is centred in the parent, with a 16dp gap on each side.
        langView.root.setPadding(0, 0, 0, 0)
        langView.fromLang.setBackgroundResource(R.drawable.bg_white_corner_10)
        // The 15dp end padding leaves room for the arrow, which is pinned 10dp inside the box's
        // end edge.
        langView.fromLang.setPadding(0, 0, UiUtils.dp(15), 0)
        langView.fromLang.gravity = Gravity.CENTER
        langView.fromLang.layoutParams = ConstraintLayout.LayoutParams(0, UiUtils.dp(44)).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = R.id.exchange
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            marginEnd = UiUtils.dp(16)
        }
        langView.fromArrow.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            endToEnd = R.id.from_lang
            topToTop = R.id.from_lang
            bottomToBottom = R.id.from_lang
            marginEnd = UiUtils.dp(10)
        }
        // 修改切换按钮
        langView.exchange.setImageResource(R.drawable.exchange2)
        langView.exchange.setBackgroundResource(R.drawable.bg_white_corner_10)
        langView.exchange.layoutParams = ConstraintLayout.LayoutParams(UiUtils.dp(44), UiUtils.dp(44)).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // 修改翻译语言
        langView.toLang.setBackgroundResource(R.drawable.bg_white_corner_10)
        langView.toLang.gravity = Gravity.CENTER
        langView.toLang.setPadding(0, 0, UiUtils.dp(15), 0)
        langView.toLang.layoutParams = ConstraintLayout.LayoutParams(0, UiUtils.dp(44)).apply {
            startToEnd = R.id.exchange
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = UiUtils.dp(16)
        }
        langView.toArrow.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            endToEnd = R.id.to_lang
            topToTop = R.id.to_lang
            bottomToBottom = R.id.to_lang
            marginEnd = UiUtils.dp(10)
        }

        // 跳转记录页
        binding.toHistory.setOnClickListener { onRecordClick(it) }
        // 预存短语
        binding.phrase.setOnClickListener { onPhraseClick(it) }

        // ---------- 输入栏 ----------
        // 移除滚动属性，输入多行文案
        binding.input.setHorizontallyScrolling(false)
        // Only the raw input type is set, without the multi-line flag, so the keyboard can still
        // offer its Done action while the disabled horizontal scrolling lets text wrap to at most
        // 5 lines.
        binding.input.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.input.maxLines = 5
        // Done sends the trimmed text in mode 3, together with the input view and its transition
        // name for a shared-element transition, then clears the field; returning true consumes the
        // action and returning false leaves other actions to default handling.
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val text = binding.input.text.toString().trim()
                // 进入翻译页
                TranslateActivity.start(
                    hostActivity(),
                    3,
                    text,
                    Pair(binding.input, binding.input.transitionName)
                )
                // 清空输入框
                binding.input.setText("")
                true
            } else {
                false
            }
        }
        // 翻译按钮
        binding.startTranslate.setOnClickListener { onTranslateClick(it) }
        // 清空按钮
        binding.inputClear.setOnClickListener { onClearInputClick(it) }
        // 空文本进入翻译页
        binding.mic.setOnClickListener { onEmptyTranslateClick(it) }

        // ---------- 离线按钮栏 ----------
        // 离线功能可用时才显示离线按钮栏
        binding.offlineLayout.isVisible = isOfflineSupportEnabled()
        // Fires for user taps and also for programmatic changes made by the vipFlow collector.
        binding.offlineSwitch.setOnCheckedChangeListener { _, isChecked ->
            onOfflineCheckedChanged(isChecked)
        }

        // ---------- 拍照识别 ----------
        binding.camera.setOnClickListener { onCameraClick(it) }

        // ---------- 实时对话 ----------
        binding.chat.setOnClickListener { onChatClick(it) }

        // ---------- 现场同传 ----------
        binding.realtime.setOnClickListener { onRealtimeClick(it) }

        // ---------- 图片识别 ----------
        binding.pic.setOnClickListener { onPhotoClick(it) }

        // ---------- 文档翻译 ----------
        binding.doc.setOnClickListener { onDocClick(it) }
    }

    /**
     * Each feature handler first reports an event key, then opens its screen; the view argument is
     * unused.
     */
    private fun onCameraClick(view: View) {
        FunReportSdk.b().h("home_camera")
        OcrCameraActivity.start(hostActivity(), "CAMERA")
    }

    private fun onChatClick(view: View) {
        FunReportSdk.b().h("home_more_chat")
        val activity = hostActivity()
        activity.startActivity(Intent(activity, ChatActivity::class.java))
    }

    private fun onRealtimeClick(view: View) {
        FunReportSdk.b().h("home_more_realtime")
        val activity = hostActivity()
        activity.startActivity(Intent(activity, RealtimeActivity::class.java))
    }

    private fun onPhotoClick(view: View) {
        FunReportSdk.b().h("home_more_photo")
        // Passing true asks the picker for multiple selection through EXTRA_ALLOW_MULTIPLE.
        imagesLauncher.launch(true)
    }

    private fun onDocClick(view: View) {
        FunReportSdk.b().h("home_more_doc")
        DocActivity.start(hostActivity())
    }

    private fun onPhraseClick(view: View) {
        FunReportSdk.b().h("home_more_phrase")
        val activity = hostActivity()
        activity.startActivity(Intent(activity, PhraseGroupActivity::class.java))
    }

    private fun onClearInputClick(view: View) {
        binding.input.setText("")
    }

    /**
     * Same launch as the keyboard Done action, except that the input text is kept.
     */
    private fun onTranslateClick(v: View) {
        // 开始输入翻译
        val text = binding.input.text.toString().trim()
        // 进入翻译页
        TranslateActivity.start(
            hostActivity(),
            3,
            text,
            Pair(binding.input, binding.input.transitionName)
        )
    }

    /**
     * Opens the translation screen in mode 1 with empty text, so nothing typed is carried over.
     */
    private fun onEmptyTranslateClick(v: View) {
        // 还没输入，以空文本进入翻译页
        TranslateActivity.start(
            hostActivity(),
            1,
            "",
            Pair(binding.input, binding.input.transitionName)
        )
    }

    /**
     * Unchecking clears the status and reapplies auto-detect. Checking without isConfigEnabled
     * resets the status and opens the VIP screen. Otherwise the status is set to true, and the
     * source and then the target language must pass isLanguageReady; the first one that fails
     * shows a toast and resets the status. A coroutine then asks the translator about the source
     * and then the target, and prompts a download only for the first unsupported one. For example,
     * if the source is supported and the target is not, the prompt names the target.
     */
    private fun onOfflineCheckedChanged(isChecked: Boolean) {
        if (!isChecked) {
            Data.setVipStatus(false)
            binding.langBar.applyAutoDetect()
            return
        }
        if (!Data.isConfigEnabled) {
            Data.setVipStatus(false)
            VipActivity.start(hostActivity(), from = "offline")
            return
        }
        // 开通离线功能
        Data.setVipStatus(true)
        binding.langBar.applyAutoDetect()
        // 判定语言是否支持离线
        if (!isLanguageReady(binding.langBar.getFromLang())) {
            UiUtils.showToast(
                getString(
                    R.string.offline_lang_not_support,
                    getLanguageName(binding.langBar.getFromLang())
                )
            )
            Data.setVipStatus(false)
            return
        }
        if (!isLanguageReady(binding.langBar.getToLang())) {
            UiUtils.showToast(
                getString(
                    R.string.offline_lang_not_support,
                    getLanguageName(binding.langBar.getToLang())
                )
            )
            Data.setVipStatus(false)
            return
        }
        // 需要判定语言是否可支持离线
        lifecycleScope.launch {
            if (!translator.isSupported(binding.langBar.getFromLang())) {
                promptOfflineDownload(binding.langBar.getFromLang())
                return@launch
            }
            if (!translator.isSupported(binding.langBar.getToLang())) {
                promptOfflineDownload(binding.langBar.getToLang())
                return@launch
            }
        }
    }

    /**
     * The button starts a download task for the language unless one is already running, in which
     * case it only shows a toast. Any dismissal resets the status to false, so the offline state
     * is cleared even after a download starts.
     */
    private fun promptOfflineDownload(lang: String) {
        val message = getString(R.string.offline_lang_tip, getLanguageName(lang))
        MessageDialog(hostActivity())
            .setContent(message)
            .setButton(getString(R.string.download)) {
                val ctrl = ApiTranslator
                if (ctrl.isDownloading(lang)) {
                    val tips = getString(R.string.offline_lang_downloading, getLanguageName(lang))
                    UiUtils.showToast(tips)
                } else {
                    // 开始下载该语言的离线包
                    translator.speak(
                        lang,
                        ctrl.createLangTask(lang)
                    )
                }
            }
            .apply {
                setOnDismissListener {
                    Data.setVipStatus(false)
                }
            }
            .show()
    }

    /**
     * Shows the offline-only hint while the switch is on and hides it otherwise; it is called
     * after each vipFlow emission.
     */
    private fun refreshOfflineHint() {
        if (binding.offlineSwitch.isChecked) {
            binding.offlineDownload.setText(R.string.offline_only_support_text)
            binding.offlineDownload.isVisible = true
        } else {
            binding.offlineDownload.isVisible = false
        }
    }

    /**
     * Returns the lazily inflated root; the inflater and container parameters are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initData()
    }

    /**
     * Resets the language bar to type 0 on every resume.
     */
    override fun onResume() {
        super.onResume()
        binding.langBar.setType(0)
    }

    private fun onRecordClick(view: View) {
        RecordActivity.start(hostActivity())
    }

    /**
     * Null or empty results return at once. URIs that do not resolve to a path are skipped. The
     * size check runs after each add, so at most 13 paths are collected: 20 resolvable URIs stop
     * at the thirteenth.
     */
    private fun onImagesPicked(uris: List<Uri>?) {
        if (uris.isNullOrEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) {
            val urlList = ArrayList<String>()
            for (uri in uris) {
                val url = FileUtils.getPath(App.instance, uri) ?: continue
                urlList.add(url)
                if (urlList.size > 12) {
                    break
                }
            }
            // A second IO coroutine does the compression; runCatching turns any failure into an
            // empty list, and in that case no screen is opened.
            lifecycleScope.launch(Dispatchers.IO) {
                val files = runCatching {
                    Luban.with(hostActivity())
                        .load(urlList)
                        .get()
                }.getOrNull() ?: emptyList()
                if (files.isNotEmpty()) {
                    val paths = files.map { it.absolutePath }
                    // The compressed files' absolute paths are passed with the source tag "photo".
                    PicTranslateActivity.launchWithUris(
                        hostActivity(),
                        ArrayList(paths),
                        null,
                        null,
                        "photo",
                        null
                    )
                }
            }
        }
    }

    class PickImagesContract : ActivityResultContract<Boolean, List<Uri>>() {
        fun createPickIntent(context: Context, multiple: Boolean): Intent {
            return Intent(Intent.ACTION_PICK)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
                .setType("image/*")
        }

        override fun createIntent(context: Context, input: Boolean): Intent {
            return createPickIntent(context, input)
        }

        /**
         * The returned intent is read only on RESULT_OK; otherwise, or when the intent is null,
         * the result is an empty list rather than null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            return (intent.takeIf { resultCode == Activity.RESULT_OK })
                ?.getClipUris()
                ?: emptyList()
        }
    }
}
