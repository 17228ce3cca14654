/*
 * Home screen fragment of a translation app. It wires the entry buttons to other activities, shows
 * recent translations from the database, runs an offline-mode switch tied to the vip status held
 * in Data, and sends picked images through Luban compression into picture translation.
 * onViewCreated calls bindViews and then initData. All views come from one lazily inflated binding
 * that lives as long as the fragment. The switch's checked state, Data.setVipStatus and
 * Data.vipFlow feed one another: setOfflineChecked writes the status, and the vipFlow collector
 * writes the status back into the switch and its label.
 */
package com.tools.app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContract
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentMainBinding
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.Event
import com.tools.app.EventKeys
import com.tools.app.base.BaseFragment
import com.tools.app.common.Data
import com.tools.app.common.FileUtils
import com.tools.app.common.dp
import com.tools.app.common.getClipUris
import com.tools.app.common.isLanguageReady
import com.tools.app.common.isQuotaExceeded
import com.tools.app.common.showToast
import com.tools.app.common.getLanguageName
import com.tools.app.db.AppDatabase
import com.tools.app.flowbus.observe
import com.tools.app.request.ApiTranslator
import com.tools.app.request.getTranslator
import com.tools.app.request.isOfflineSupportEnabled
import com.tools.app.ui.adapter.HomeTextAdapter2
import com.tools.app.ui.dialog.MeDialog
import com.tools.app.ui.vip.VipActivity
import com.tools.app.v7ui.dialog.MessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import top.zibin.luban.Luban

class MainFragment2 : BaseFragment() {

    /**
     * Inflated on first access, normally from onCreateView, and then reused for the fragment's
     * whole life rather than recreated for each view.
     */
    private val bindingHolder by lazy { FragmentMainBinding.inflate(layoutInflater) }

    /**
     * Tapping a recent-translation row opens TranslateActivity with that row's item.
     */
    private val textAdapter = HomeTextAdapter2 {
        TranslateActivity.startWithTranslate(hostActivity, it)
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; a call from a click handler would throw.
     */
    private val imagePickerLauncher = registerForActivityResult(PickImagesContract()) { uris ->
        onImagesPicked(uris)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindViews() {
        val binding = getBinding()

        // Puts the status-bar inset on the root's top padding and adds the navigation-bar inset to
        // the panel's existing bottom padding.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            binding.root.setPadding(
                0,
                WindowInsetsCompat.toWindowInsetsCompat(insets)
                    .getInsets(WindowInsetsCompat.Type.statusBars()).top,
                0,
                0
            )
            binding.panel.setPadding(
                0,
                0,
                0,
                binding.panel.paddingBottom + WindowInsetsCompat.toWindowInsetsCompat(insets)
                    .getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            )
            // The listener removes itself after the first pass because the panel padding is
            // additive. For example, a 16px bottom padding plus a 48px bar gives 64px; a second
            // dispatch would make it 112px.
            binding.root.setOnApplyWindowInsetsListener(null)
            insets
        }

        binding.settingButton.setOnClickListener { onSettingClick(it) }
        binding.vipCard.setOnClickListener { onVipBannerClick(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(hostActivity)
        // Registered before the adapter is attached, so the very first list submission also
        // scrolls to the top.
        textAdapter.registerAdapterDataObserver(ScrollToTopObserver(binding))
        binding.recyclerView.adapter = textAdapter
        binding.langBar.setFunction("home")

        // Restyles the shared language bar for this screen and rebuilds its constraints in code.
        // The exchange button is the anchor the two language labels align to.
        binding.langBar.viewBinding.apply {
            root.setBackgroundResource(R.drawable.bg_lang_bar2)
            root.setPadding(25.dp, 0, 25.dp, 0)
            exchange.setImageResource(R.drawable.exchange2)
            // Lay the languages out horizontally around the exchange button
            fromLang.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                // fromLang is pinned to the parent's start and centred vertically on the exchange
                // button.
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToTop = R.id.exchange
                it.bottomToBottom = R.id.exchange
            }

            // The exchange button is a fixed 30dp square placed 20dp after fromLang; toLang then
            // follows it 10dp later.
            exchange.layoutParams = ConstraintLayout.LayoutParams(30.dp, 30.dp).also {
                it.startToEnd = R.id.from_lang
                it.marginStart = 20.dp
            }

            toLang.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.startToEnd = R.id.exchange
                it.topToTop = R.id.exchange
                it.bottomToBottom = R.id.exchange
                it.marginStart = 10.dp
            }
        }

        binding.toHistory.setOnClickListener { onRecordClick(it) }
        binding.cameraButton.setOnClickListener { onCameraClick(it) }
        binding.chatButton.setOnClickListener { onChatClick(it) }
        binding.realtimeButton.setOnClickListener { onRealtimeClick(it) }
        binding.picButton.setOnClickListener { onPhotoClick(it) }
        binding.docText.setOnClickListener { onDocClick(it) }
        binding.phraseText.setOnClickListener { onPhraseClick(it) }
        binding.inputText.setOnClickListener { onTextTranslateClick(binding, it) }
        binding.micIcon.setOnClickListener { onImageTranslateClick(binding, it) }
        // The whole offline row is hidden unless offline support is enabled; its listeners are
        // still attached.
        binding.offlineLayout.visibility = if (!isOfflineSupportEnabled()) View.GONE else View.VISIBLE
        binding.offlineSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onOfflineSwitchChanged(buttonView, isChecked)
        }
    }

    private fun initData() {
        // Must run before the AppDatabase.getInstance() call below, which reads the
        // recent-translation list.
        AppDatabase.initialize(true)
        lifecycleScope.launch {
            // collectLatest only matters for the latest settings emission. The vip banner is
            // hidden while Data.isConfigEnabled is true.
            Data.settingsFlow.collectLatest {
                getBinding().vipCard.isVisible = !Data.isConfigEnabled
            }
        }
        lifecycleScope.launch {
            // Emits up to ten recent records each time the table changes. Copying into a new
            // ArrayList hands the adapter a fresh list instance on every emission.
            AppDatabase.getInstance().translateDao().getRecent(10).collectLatest {
                textAdapter.submitList(ArrayList(it))
            }
        }
        lifecycleScope.launch {
            // Mirrors the vip status into the switch and then refreshes its label and tint.
            // Assigning isChecked also fires the change listener from bindViews whenever the value
            // actually changes.
            Data.vipFlow.collect {
                getBinding().offlineSwitch.isChecked = it
                refreshOfflineSwitch()
            }
        }

        // When an offline package changes, every row is rebound and the language bar is reset to
        // type 0.
        observe(EventKeys.offlineLangPackage) {
            textAdapter.notifyDataSetChanged()
            getBinding().langBar.setType(0)
        }

        // Downloading and installing each show their own label. For any other status the label
        // changes only while no package is ready: members see the offline-only text, and everyone
        // else has it hidden. If a package is ready, the label is left as it was.
        observe(Event.OfflineLangPackageEvent::class.java.simpleName) {
            if (it == Event.OfflineLangPackageEvent.getStatusDownloading()) {
                getBinding().offlineDownload.setText(R.string.downloading)
                getBinding().offlineDownload.isVisible = true
            } else if (it == Event.OfflineLangPackageEvent.getStatusInstalling()) {
                getBinding().offlineDownload.setText(R.string.installing)
                getBinding().offlineDownload.isVisible = true
            } else {
                if (!ApiTranslator.hasReadyPackage) {
                    if (Data.isMember) {
                        getBinding().offlineDownload.setText(R.string.offline_only_support_text)
                        getBinding().offlineDownload.isVisible = true
                    } else {
                        getBinding().offlineDownload.isVisible = false
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so the language bar type and the capture badge
        // reflect changes made in other activities.
        getBinding().langBar.setType(0)
        updateCaptureBadge()
    }

    private fun getBinding(): FragmentMainBinding {
        return bindingHolder
    }

    private fun onSettingClick(v: View) {
        FunReportSdk.b().h("home_setting")
        MeDialog(hostActivity).show()
    }

    private fun onVipBannerClick(v: View) {
        VipActivity.start(hostActivity, "banner")
    }

    private fun onRecordClick(v: View) {
        RecordActivity.start(hostActivity)
    }

    private fun onCameraClick(v: View) {
        FunReportSdk.b().h("home_camera")
        OcrCameraActivity.start(hostActivity, "CAMERA")
    }

    private fun onChatClick(v: View) {
        FunReportSdk.b().h("home_more_chat")
        val host = hostActivity
        host.startActivity(Intent(host, ChatActivity::class.java))
    }

    private fun onRealtimeClick(v: View) {
        FunReportSdk.b().h("home_more_realtime")
        val host = hostActivity
        host.startActivity(Intent(host, RealtimeActivity::class.java))
    }

    private fun onPhotoClick(v: View) {
        FunReportSdk.b().h("home_more_photo")
        // true becomes EXTRA_ALLOW_MULTIPLE in PickImagesContract, so the picker may return
        // several images.
        imagePickerLauncher.launch(true)
    }

    private fun onDocClick(v: View) {
        FunReportSdk.b().h("home_more_doc")
        DocActivity.start(hostActivity)
    }

    private fun onPhraseClick(v: View) {
        FunReportSdk.b().h("home_more_phrase")
        val host = hostActivity
        host.startActivity(Intent(host, PhraseGroupActivity::class.java))
    }

    /**
     * Opens TranslateActivity with empty text, passing the input box and mic icon as
     * shared-element pairs. It differs from onImageTranslateClick only in the second argument, 0
     * here and 1 there.
     */
    private fun onTextTranslateClick(binding: FragmentMainBinding, view: View) {
        TranslateActivity.start(
            hostActivity,
            0,
            "",
            Pair(binding.inputText, binding.inputText.transitionName),
            Pair(binding.micIcon, binding.micIcon.transitionName)
        )
    }

    private fun onImageTranslateClick(binding: FragmentMainBinding, view: View) {
        TranslateActivity.start(
            hostActivity,
            1,
            "",
            Pair(binding.inputText, binding.inputText.transitionName),
            Pair(binding.micIcon, binding.micIcon.transitionName)
        )
    }

    /**
     * A null or empty pick returns without launching any work. Path resolution happens off the
     * main thread.
     */
    private fun onImagesPicked(uris: List<Uri>?) {
        if (uris.isNullOrEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) {
            val paths = ArrayList<String>()
            // URIs that resolve to no path are skipped and not counted. The size check comes after
            // adding, so the loop stops once 13 paths are collected. For example, 20 resolvable
            // images yield 13 paths.
            for (uri in uris) {
                val path = FileUtils.getPath(App.instance, uri)
                if (path != null) {
                    paths.add(path)
                }
                if (paths.size > 12) {
                    break
                }
            }
            // Luban compresses the collected paths. Any exception is swallowed and becomes an
            // empty list, and then PicTranslateActivity is not opened. The current from and to
            // languages are read from the language bar at that moment.
            lifecycleScope.launch(Dispatchers.IO) {
                val files =
                    kotlin.runCatching { Luban.with(hostActivity).load(paths).get() }.getOrNull()
                        ?: emptyList()
                if (files.isNotEmpty()) {
                    PicTranslateActivity.launchWithUris(
                        hostActivity,
                        ArrayList(files.map { it.absolutePath }),
                        getBinding().langBar.getFromLang(),
                        getBinding().langBar.getToLang(),
                        "photo",
                        null,
                    )
                }
            }
        }
    }

    /**
     * Derives everything from the switch's current checked state: the row's enabled flag, a blue
     * tint or a transparent filter on the icon, and whether the offline-only label is shown.
     */
    private fun refreshOfflineSwitch() {
        val binding = getBinding()
        val checked = binding.offlineSwitch.isChecked
        binding.offlineLayout.isEnabled = checked
        binding.offlineIcon.setColorFilter(
            if (checked) Color.parseColor("#0094FF") else Color.TRANSPARENT
        )
        if (checked) {
            binding.offlineDownload.setText(R.string.offline_only_support_text)
            binding.offlineDownload.isVisible = true
        } else {
            binding.offlineDownload.isVisible = false
        }
    }

    private fun onOfflineSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        setOfflineChecked(isChecked)
    }

    /**
     * Turning the switch on has three outcomes. When Data.isConfigEnabled is false, it clears the
     * vip status and opens VipActivity with the "offline" source. If either language is not ready
     * offline, it shows a toast naming that language and clears the status again. Otherwise it
     * keeps the status and, in the background, may offer a download for an unsupported language.
     * Turning the switch off always clears the status.
     */
    private fun setOfflineChecked(checked: Boolean) {
        val binding = getBinding()
        if (checked) {
            if (!Data.isConfigEnabled) {
                Data.setVipStatus(false)
                VipActivity.start(hostActivity, "offline")
                return
            }
            Data.setVipStatus(true)
            // Called after the status changes, so the bar's auto-detect setting follows the new
            // offline state before the languages are read below.
            binding.langBar.applyAutoDetect()

            // The source language is checked first, so only the first unready language is named in
            // the toast.
            if (!isLanguageReady(binding.langBar.getFromLang())) {
                showToast(
                    getString(
                        R.string.offline_lang_not_support,
                        getLanguageName(binding.langBar.getFromLang())
                    )
                )
                Data.setVipStatus(false)
                return
            }
            if (!isLanguageReady(binding.langBar.getToLang())) {
                showToast(
                    getString(
                        R.string.offline_lang_not_support,
                        getLanguageName(binding.langBar.getToLang())
                    )
                )
                Data.setVipStatus(false)
                return
            }

            // isSupported is called inside a coroutine. At most one download tip is shown, and the
            // source language takes precedence over the target language.
            lifecycleScope.launch {
                if (!getTranslator().isSupported(binding.langBar.getFromLang())) {
                    showDownloadTip(binding.langBar.getFromLang())
                } else if (!getTranslator().isSupported(binding.langBar.getToLang())) {
                    showDownloadTip(binding.langBar.getToLang())
                }
            }
        } else {
            Data.setVipStatus(false)
            binding.langBar.applyAutoDetect()
        }
    }

    /**
     * Builds a dialog that offers to fetch the package for lang. The button does nothing but show
     * a toast if that language is already downloading; otherwise it passes a task from
     * ApiTranslator.createLangTask to the translator.
     */
    private fun showDownloadTip(lang: String) {
        val dialog = MessageDialog(hostActivity).setContent(
            getString(
                R.string.offline_lang_tip,
                getLanguageName(lang)
            )
        ).setButton(
            getString(R.string.download)
        ) {
            if (ApiTranslator.isDownloading(lang)) {
                showToast(getString(R.string.offline_lang_downloading, getLanguageName(lang)))
                return@setButton
            }
            getTranslator().speak(
                lang,
                ApiTranslator.createLangTask(lang)
            )
        }
        // Every dismissal clears the vip status, whether or not Download was pressed.
        dialog.setOnDismissListener {
            Data.setVipStatus(false)
        }
        dialog.show()
    }

    /**
     * The animated badge appears only when Data.isConfigEnabled is false and the quota is
     * exceeded. Its images and animation data load from the badge_free assets folder.
     */
    private fun updateCaptureBadge() {
        val binding = getBinding()
        if (!Data.isConfigEnabled && isQuotaExceeded()) {
            binding.captureBadge.isVisible = true
            binding.captureBadge.setImageAssetsFolder("badge_free/images")
            binding.captureBadge.setAnimation("badge_free/data.json")
            binding.captureBadge.playAnimation()
        } else {
            binding.captureBadge.isVisible = false
        }
    }

    /**
     * Reacts only to insertions and jumps to position 0. Submitted lists that only change or
     * remove rows leave the scroll position alone.
     */
    private class ScrollToTopObserver(private val binding: FragmentMainBinding) :
        RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            binding.recyclerView.scrollToPosition(0)
        }
    }

    private class PickImagesContract : ActivityResultContract<Boolean, List<Uri>>() {
        override fun createIntent(context: Context, input: Boolean): Intent {
            return createPickIntent(context, input)
        }

        /**
         * Returns an empty list for a non-OK result, a null intent or null clip URIs, so the
         * callback never receives null from this contract.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            return if (resultCode == Activity.RESULT_OK) {
                intent
            } else {
                null
            }?.let {
                intent?.getClipUris()
            } ?: emptyList()
        }

        private fun createPickIntent(context: Context, allowMultiple: Boolean): Intent {
            return Intent(Intent.ACTION_PICK)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
                .setType("image/*")
        }
    }
}
