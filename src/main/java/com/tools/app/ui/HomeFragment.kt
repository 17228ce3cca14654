/*
 * Drives the home screen: it wires each entry view to a translation screen, fills a recent-history
 * list and manages the offline translation switch. The view tree comes from a lazily inflated
 * binding that onCreateView returns, and onViewCreated then runs initView followed by initData.
 * initData starts coroutines on lifecycleScope that keep the VIP title, the offline switch and the
 * history list in step with their flows, and it listens for offline language package events.
 * Turning the offline switch on runs checks that write the result back through Data.setVipStatus,
 * and any failed check sets that status back to false.
 */
package com.tools.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.Event
import com.tools.app.base.BaseFragment
import com.tools.app.common.AccountManager2
import com.tools.app.common.Data
import com.tools.app.common.FileUtils
import com.tools.app.common.getClipUris
import com.tools.app.common.getColorCompat
import com.tools.app.common.getLanguageName
import com.tools.app.common.isLanguageReady
import com.tools.app.common.isQuotaExceeded
import com.tools.app.common.UiUtils
import com.tools.app.common.showToast
import com.tools.app.db.AppDatabase
import com.tools.app.flowbus.observe
import com.tools.app.request.ApiTranslator
import com.tools.app.request.isOfflineSupportEnabled
import com.tools.app.request.translator
import com.tools.app.ui.adapter.TranslateAdapter
import com.tools.app.ui.vip.VipActivity
import app.binding.FragmentHomeBinding
import com.tools.app.v7ui.dialog.MessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import top.zibin.luban.Luban

/**
 * Holds one binding and one TranslateAdapter for the fragment's lifetime, so every method reads
 * the same views.
 */
class HomeFragment : BaseFragment() {

    private val adapter = TranslateAdapter()
    // Cache binding in a property to avoid re-inflating on every access
    private val binding by lazy { FragmentHomeBinding.inflate(layoutInflater) }

    /**
     * Plays the capture badge animation 200 ms after the first resume; the badge asset itself is
     * chosen by updateBadge on every resume.
     */
    override fun onFirstResume() {
        super.onFirstResume()
        binding.captureBadge.postDelayed({
            binding.captureBadge.playAnimation()
        }, 200)
    }

    override fun onVisible() {
        super.onVisible()
        FunReportSdk.b().h("home_f_p")
    }

    override fun onResume() {
        super.onResume()
        updateBadge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * b and binding are the same lazily created instance, so the listeners below may use either
     * one.
     */
    private fun setupViews(b: FragmentHomeBinding) {
        // RecyclerView setup
        binding.recentlyScroll.layoutManager = LinearLayoutManager(hostActivity)
        binding.recentlyScroll.adapter = adapter

        // Register listeners
        binding.inputText.setOnClickListener {
            onInputClick(b)
        }
        binding.inputIcon.setOnClickListener {
            onInputIconClick(b)
        }
        UiUtils.setOnClickListeners(binding.docTranslate) {
            val activity = hostActivity
            activity.startActivity(Intent(activity, DocActivity::class.java))
        }
        UiUtils.setOnClickListeners(binding.realtimeTranslate) {
            val activity = hostActivity
            activity.startActivity(Intent(activity, RealtimeActivity::class.java))
        }
        binding.pictureTranslate.setOnClickListener {
            onPictureClick()
        }
        binding.camera.setOnClickListener {
            onCameraClick()
        }
        UiUtils.setOnClickListeners(binding.capture, binding.captureIcon) {
            OcrCameraActivity.start(requireContext())
        }
        binding.voiceTranslate.setOnClickListener {
            onRecordClick()
        }
        binding.vipTitle.setOnClickListener {
            onVipClick()
        }

        val offlineLayout = binding.offlineLayout
        // The whole offline section is hidden unless isOfflineSupportEnabled returns true; its
        // listener is still attached either way.
        offlineLayout.visibility = if (isOfflineSupportEnabled()) View.VISIBLE else View.GONE

        binding.offlineSwitch.setOnCheckedChangeListener { button, isChecked ->
            onOfflineCheckedChanged(button, isChecked)
        }
    }

    private fun initView() {
        binding.homeTitle.append(" ")
        UiUtils.setCornerRadius(binding.recentlyScroll, 20f)
        setupViews(binding)
    }

    private fun initData() {
        // Init database
        AppDatabase.initialize()
        // observe VIP flow
        lifecycleScope.launch {
            // A null settings value counts as not VIP, so the VIP entry stays visible until
            // settings arrive with isVip true.
            Data.settingsFlow.collectLatest { settings ->
                binding.vipTitle.visibility = if (settings?.isVip() == true) View.GONE else View.VISIBLE
            }
        }

        // sync switch with offline state
        lifecycleScope.launch {
            // Assigning isChecked fires onOfflineCheckedChanged only when the value differs from
            // the switch's current state, so a true emitted here re-runs the offline language
            // checks.
            Data.vipFlow.collect { vip ->
                binding.offlineSwitch.isChecked = vip
                updateOfflineUi()
            }
        }

        // observe latest history
        lifecycleScope.launch {
            // The history list is replaced on each emission with a mutable copy of the recent
            // records, and collectLatest drops any emission that has not been handled yet.
            val source = AppDatabase.getInstance().translateDao().getRecent()
            source.collectLatest { list ->
                adapter.setData(list.toMutableList())
            }
        }

        // Observe Offline Language Status
        val cls: Class<*> = Event.OfflineLangPackageEvent::class.java
        // Events are matched by the simple class name of OfflineLangPackageEvent. Downloading or
        // installing shows a status text. Any other event changes the text only when no package is
        // ready: members see the offline-only note and others see nothing. If a package is ready,
        // the view keeps its current state.
        observe(cls.simpleName) { event ->
            if (event == Event.OfflineLangPackageEvent.getStatusDownloading()) {
                binding.offlineDownload.setText(R.string.downloading)
                binding.offlineDownload.visibility = View.VISIBLE
            } else if (event == Event.OfflineLangPackageEvent.getStatusInstalling()) {
                binding.offlineDownload.setText(R.string.installing)
                binding.offlineDownload.visibility = View.VISIBLE
            } else if (!ApiTranslator.hasReadyPackage) {
                if (Data.isMember) {
                    binding.offlineDownload.setText(R.string.offline_only_support_text)
                    binding.offlineDownload.visibility = View.VISIBLE
                } else {
                    binding.offlineDownload.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Turns the Boolean launch input into EXTRA_ALLOW_MULTIPLE on an image ACTION_PICK intent and
     * returns the picked URIs read from the result clip data.
     */
    private class PickImagesContract : ActivityResultContract<Boolean, List<Uri>>() {
        private fun createPickIntent(context: Context, allowMultiple: Boolean): Intent =
            Intent(Intent.ACTION_PICK)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
                .setType("image/*")

        override fun createIntent(context: Context, input: Boolean): Intent =
            createPickIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            // A cancelled or failed pick gives a null intent here, so the caller receives an empty
            // list rather than null.
            val data = intent.takeIf { resultCode == Activity.RESULT_OK }
            return data?.getClipUris() ?: emptyList()
        }
    }

    private fun onInputClick(b: FragmentHomeBinding) {
        // The text field and the icon are passed as shared-element pairs under their own
        // transition names; this handler passes 0 as the second argument, and onInputIconClick
        // passes 1.
        TranslateActivity.start(hostActivity, 0, "",
            Pair(b.inputText, b.inputText.transitionName),
            Pair(b.inputIcon, b.inputIcon.transitionName))
    }

    private fun onInputIconClick(b: FragmentHomeBinding) {
        TranslateActivity.start(hostActivity, 1, "",
            Pair(b.inputText, b.inputText.transitionName),
            Pair(b.inputIcon, b.inputIcon.transitionName))
    }

    /**
     * Must be registered while the fragment is being created, which is why it is a property
     * initializer rather than being set up inside a click handler.
     */
    private val mImagesLauncher: ActivityResultLauncher<Boolean> =
        registerForActivityResult(PickImagesContract()) { uris ->
        if (!uris.isNullOrEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) {
                val list = ArrayList<String>()
                // URIs that FileUtils cannot resolve to a path are skipped, and the loop stops
                // once 13 paths have been collected: after the 13th add, size is 13 > 12 and it
                // breaks.
                for (uri in uris) {
                    val path = FileUtils.getPath(App.instance, uri)
                    if (path != null) {
                        list.add(path)
                    }
                    if (list.size > 12) {
                        break
                    }
                }
                // Compress the picked images, then open the picture translation
                lifecycleScope.launch(Dispatchers.IO) {
                    // Any exception thrown by Luban compression is caught and becomes an empty
                    // list, so no screen opens when compression fails.
                    val files = runCatching {
                        Luban.with(hostActivity)
                            .load(list)
                            .get()
                    }.getOrNull() ?: emptyList()
                    if (files.isNotEmpty()) {
                        // The compressed file paths are opened with language slot 1, while the
                        // offline switch works with slot 0.
                        PicTranslateActivity.launchWithUris(
                            hostActivity,
                            ArrayList(files.map { it.absolutePath }),
                            AccountManager2.getFromLang(1),
                            AccountManager2.getToLang(1),
                            "photo",
                            null
                        )
                    }
                }
            }
        }
    }

    private fun onPictureClick() {
        FunReportSdk.b().h("t_p_c")
        // Passing true asks the picker to allow several images at once.
        mImagesLauncher.launch(true)
    }

    private fun onCameraClick() {
        OcrCameraActivity.start(requireContext(), "CAMERA")
    }

    private fun onRecordClick() {
        RecordActivity.start(hostActivity)
    }

    private fun onVipClick() {
        VipActivity.start(hostActivity)
    }

    private fun onOfflineCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Unchecking only clears the status; no language checks run.
        if (!isChecked) {
            Data.setVipStatus(false)
        } else {
            // When isConfigEnabled is false, the switch is reset to off through the status flow
            // and the VIP screen opens with the "offline" source.
            if (!Data.isConfigEnabled) {
                Data.setVipStatus(false)
                VipActivity.start(hostActivity, "offline")
            } else {
                Data.setVipStatus(true)
                var from = AccountManager2.getFromLang(0)
                val to = AccountManager2.getToLang(0)
                // Auto detect
                if (AccountManager2.isVip() && from == "auto") {
                    // Offline mode cannot use "auto", so a VIP user's auto source is replaced and
                    // saved. For example, to = "zh" gives from = "en", and to = "ja" gives from =
                    // "zh".
                    from = if (to == "zh") "en" else "zh"
                    AccountManager2.saveFromLang(0, from)
                }

                // Both languages must support offline translation
                if (!isLanguageReady(from)) {
                    showToast(getString(R.string.offline_lang_not_support, getLanguageName(from)))
                    Data.setVipStatus(false)
                    return
                }
                if (!isLanguageReady(to)) {
                    showToast(getString(R.string.offline_lang_not_support, getLanguageName(to)))
                    Data.setVipStatus(false)
                    return
                }

                // Check offline packages
                lifecycleScope.launch {
                    // Package support is checked inside a coroutine; the early return means at
                    // most one download dialog appears, for the source language if both are
                    // missing.
                    if (!translator.isSupported(from)) {
                        Data.setVipStatus(false)
                        showOfflineDownloadDialog(from)
                        return@launch
                    }
                    if (!translator.isSupported(to)) {
                        Data.setVipStatus(false)
                        showOfflineDownloadDialog(to)
                    }
                }
            }
        }
    }

    /**
     * cancelAction runs on any dismissal, including after the download button; the only caller
     * here leaves it null, so dismissal does nothing extra.
     */
    private fun showOfflineDownloadDialog(langCode: String, cancelAction: (() -> Unit)? = null) {
        val dialog = MessageDialog(hostActivity)
            .setContent(getString(R.string.offline_lang_tip, getLanguageName(langCode)))
            .setButton(getString(R.string.download)) { onOfflineDownloadClick(langCode) }
        dialog.setOnDismissListener { cancelAction?.invoke() }
        dialog.show()
    }

    private fun onOfflineDownloadClick(langCode: String) {
        // Already downloading
        if (ApiTranslator.isDownloading(langCode)) {
            showToast(getString(R.string.offline_lang_downloading, getLanguageName(langCode)))
            return
        }
        // Start downloading the offline package
        val listener = ApiTranslator.createLangTask(langCode)
        // Passes the listener from ApiTranslator.createLangTask to translator.speak, as the
        // comment above says, to start the package download.
        translator.speak(langCode, listener)
    }

    private fun updateBadge() {
        // The hot badge is used unless isConfigEnabled is false and the quota is exceeded; only
        // that case loads the free badge.
        if (Data.isConfigEnabled) {
            // VIP
            binding.captureBadge.imageAssetsFolder = "badge_hot/images"
            binding.captureBadge.setAnimation("badge_hot/data.json")
        } else if (isQuotaExceeded()) {
            // Free user exceed
            binding.captureBadge.imageAssetsFolder = "badge_free/images"
            binding.captureBadge.setAnimation("badge_free/data.json")
        } else {
            // Free user not exceed
            binding.captureBadge.imageAssetsFolder = "badge_hot/images"
            binding.captureBadge.setAnimation("badge_hot/data.json")
        }
    }

    private fun updateOfflineUi() {
        // Reads the switch state after the flow has assigned it, so the layout's enabled state,
        // the icon tint and the status text all follow the last vip value.
        val checked = binding.offlineSwitch.isChecked
        binding.offlineLayout.isEnabled = checked

        // When the switch is on, the icon is tinted with the primary color; when it is off, the
        // color 0 is passed instead.
        binding.offlineIcon.setColorFilter(if (checked) getColorCompat(com.mobile.auth.R.color.colorPrimary) else 0)
        if (checked) {
            binding.offlineDownload.setText(R.string.offline_only_support_text)
            binding.offlineDownload.visibility = View.VISIBLE
        } else {
            binding.offlineDownload.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the root of the lazy binding, so the first call inflates the layout and later
        // calls return the same view.
        return binding.root
    }
}
