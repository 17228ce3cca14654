/*
 * Lets the user turn offline translation on or off and manage per-language offline packages in a
 * list. Toggling the switch writes the VIP status in Data, checks the saved source and target
 * languages, and offers to download a missing package, while the switch follows Data.vipFlow. Each
 * row's button deletes a downloaded package, cancels a running download or starts one through
 * ApiTranslator. Download tasks carry an ActivityRefresher that restarts startUpdateProgress, a
 * polling loop that pushes progress into visible rows every 150 ms and redraws the whole list once
 * readyPackages is empty.
 */
package com.tools.app.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mkfyg.translate.tool.R
import com.tools.app.appContext
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.AccountManager2
import com.tools.app.common.Data
import com.tools.app.common.LanguageRepository
import com.tools.app.common.dp
import com.tools.app.common.getColorCompat
import com.tools.app.common.getLanguageName
import com.tools.app.common.isLanguageReady
import com.tools.app.common.showToast
import com.tools.app.request.ApiTranslator
import com.tools.app.request.getTranslator
import com.tools.app.ui.vip.VipActivity
import com.tools.app.utils.FileUtils2
import com.tools.app.utils.Logger
import app.binding.ActivityOfflineManageBinding
import app.binding.ItemOfflinePkgBinding
import com.tools.app.v7ui.dialog.MessageDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class OfflineManageActivity : BaseActivity() {
    private val adapter = OfflineLanguageAdapter()
    private var refreshJob: Job? = null
    /**
     * Mutable copy taken once when the activity is constructed; its indices are the adapter
     * positions used by the click handler, the delete dialog and the progress loop.
     */
    private val languages = LanguageRepository.getLanguages().toMutableList()
    /**
     * lazy accepts ViewBindingInflater as its initializer, so the layout is inflated on first
     * access, which onCreate makes through setContentView before initViews touches any view.
     */
    private val bindingLazy by lazy(ViewBindingInflater(this))

    private val binding: ActivityOfflineManageBinding
        get() = bindingLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        initData()
    }

    override fun shouldUseTransparentStatusBar(): Boolean = true

    private fun initViews() = binding.run {
        recyclerView.layoutManager = LinearLayoutManager(this@OfflineManageActivity)
        recyclerView.adapter = adapter
        offlineSwitch.setOnCheckedChangeListener { _, isChecked ->
            onOfflineCheckedChanged(isChecked)
        }
    }

    private fun initData() {
        // Keeps the switch in line with vipFlow for as long as lifecycleScope lives; a change of
        // isChecked made here also runs onOfflineCheckedChanged through the checked listener.
        lifecycleScope.launch {
            Data.vipFlow.collect { isVip ->
                binding.offlineSwitch.isChecked = isVip
            }
        }
        // Resumes progress polling when packages are already listed on entering the screen;
        // otherwise polling starts only when an ActivityRefresher is invoked.
        if (ApiTranslator.hasReadyPackage) {
            startUpdateProgress()
        }
    }

    /**
     * Order matters: unchecking, or a disabled config, switches offline off and returns before any
     * language check; otherwise the status is set to true first and rolled back to false at the
     * first language that fails.
     */
    private fun onOfflineCheckedChanged(isChecked: Boolean) {
        val binding = this@OfflineManageActivity.binding
        var source = AccountManager2.getFromLang(0)
        val target = AccountManager2.getToLang(0)

        when {
            !isChecked -> {
                Data.setVipStatus(false)
                return
            }

            !Data.isConfigEnabled -> {
                Data.setVipStatus(false)
                VipActivity.start(this, "offline")
                return
            }
        }

        Data.setVipStatus(true)
        // auto cannot be used offline, so a fixed source is picked and saved: target zh gives en,
        // and any other target, such as ja, gives zh.
        if (source == "auto") {
            source = if (target == "zh") "en" else "zh"
            AccountManager2.saveFromLang(0, source)
        }
        // A language failing isLanguageReady only gets a toast; the isSupported checks below are
        // the ones that offer a download.
        val hasSource = isLanguageReady(source)
        val hasTarget = isLanguageReady(target)

        when {
            !hasSource -> {
                val sourceName = getLanguageName(source)
                showToast(getString(R.string.offline_lang_not_support, sourceName))
                Data.setVipStatus(false)
            }

            !hasTarget -> {
                val targetName = getLanguageName(target)
                showToast(getString(R.string.offline_lang_not_support, targetName))
                Data.setVipStatus(false)
            }

            else -> lifecycleScope.launch {
                // When both isSupported checks pass, no branch runs and the status stays true.
                when {
                    !getTranslator().isSupported(source) -> {
                        Data.setVipStatus(false)
                        showDownloadDialog(source)
                    }

                    !getTranslator().isSupported(target) -> {
                        Data.setVipStatus(false)
                        showDownloadDialog(target)
                    }
                }

            }
        }
    }

    private fun showDownloadDialog(lang: String) {
        MessageDialog(this)
            .setContent(getString(R.string.offline_lang_tip, getLanguageName(lang)))
            .setButton(getString(R.string.download)) {
                // Tapping again while that download is already running only shows a toast, so no
                // second task is created.
                val translator = ApiTranslator
                if (translator.isDownloading(lang)) {
                    val message = getString(R.string.offline_lang_downloading, getLanguageName(lang))
                    showToast(message)
                } else {
                    getTranslator().speak(lang, translator.createLangTask(lang, ActivityRefresher(this)))
                }
            }.show()
    }

    private fun showDeleteDialog(position: Int) {
        // The dialog captures this position; an out-of-range index returns before any dialog is
        // shown.
        val lang = languages.getOrNull(position)?.code ?: return
        MessageDialog(this)
            .setTitleText(getString(R.string.offline_lang_delete_title, getLanguageName(lang)))
            .setContent(getString(R.string.offline_lang_delete_desc))
            .setButton(getString(R.string.delete)) {
                // The language is appended to en_, so lang fr gives
                // noBackupFilesDir/com.google.mlkit.translate.models/en_fr; clearing the
                // downloaded flag afterwards makes the rebound row leave the Delete state.
                val path = appContext.noBackupFilesDir.path + "/com.google.mlkit.translate.models/en_$lang"
                FileUtils2.deleteFile(path)
                AccountManager2.setLangDownloaded(lang, false)
                adapter.notifyItemChanged(position)
                showToast(getString(R.string.delete_success))
                binding.empty.isVisible = languages.isEmpty()
            }.show()
    }

    inner class OfflineLanguageAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemOfflinePkgBinding>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemOfflinePkgBinding> {
            val viewHolder = BaseViewHolderWithBinding(ItemOfflinePkgBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            val activity = this@OfflineManageActivity
            viewHolder.binding.progressBar.setColor(Color.parseColor("#333A7BFF"))
            viewHolder.binding.progressBar.setRadius(dp(10f))
            viewHolder.binding.button.setOnClickListener {
                // bindingAdapterPosition is negative while the holder has no bound position, so
                // such taps are ignored.
                val position = viewHolder.bindingAdapterPosition
                if (position < 0) return@setOnClickListener

                val code = languages[position].code

                // en is always treated as installed and its button is disabled in
                // onBindViewHolder; this guard skips it as well.
                if (code == "en") return@setOnClickListener

                if (AccountManager2.isLangDownloaded(code)) {
                    showDeleteDialog(position)
                } else {
                    val translator = ApiTranslator
                    if (translator.isDownloading(code)) {
                        // Cancelling resets this row at once instead of waiting for a rebind.
                        translator.cancelLangDownload(code)
                        viewHolder.binding.progressBar.isGone = true
                        viewHolder.binding.button.setText(R.string.download)
                    } else {
                        getTranslator().speak(code, translator.createLangTask(code, ActivityRefresher(activity)))
                    }
                }
            }
            return viewHolder
        }

        override fun getItemCount(): Int = languages.size

        /**
         * Apart from en, a row has three states: downloaded shows a red Delete, downloading shows
         * Cancel with the progress bar, and anything else shows Download; progress values are
         * written only by startUpdateProgress.
         */
        override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemOfflinePkgBinding>, position: Int) {
            val lang = languages[position]
            val binding = holder.binding
            val activity = this@OfflineManageActivity
            binding.name.setText(lang.zhName)
            // en 默认安装
            if (lang.code == "en") {
                binding.button.isEnabled = false
                binding.button.setBackgroundResource(R.drawable.bg_delete_btn)
                binding.button.setTextColor(ContextCompat.getColorStateList(activity, R.color.sel_delete))
                binding.button.setText(R.string.installed)
                binding.progressBar.isGone = true
            } else {
                binding.button.isEnabled = true
                when {
                    AccountManager2.isLangDownloaded(lang.code) -> {
                        binding.button.setBackgroundResource(R.drawable.bg_delete_btn)
                        binding.button.setTextColor(getColorCompat(R.color.red))
                        binding.button.setText(R.string.delete)
                        binding.progressBar.isGone = true
                    }

                    else -> {
                        binding.button.setBackgroundResource(R.drawable.bg_primary_btn)
                        binding.button.setTextColor(Color.WHITE)
                        when {
                            ApiTranslator.isDownloading(lang.code) -> {
                                binding.button.setText(R.string.cancel)
                                binding.progressBar.isVisible = true
                            }

                            else -> {
                                binding.button.setText(R.string.download)
                                binding.progressBar.isGone = true
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Implements the function type so it can be passed as a download callback; the WeakReference
     * keeps the task from holding the activity alive, and once the activity is collected refresh
     * does nothing.
     */
    class ActivityRefresher(activity: OfflineManageActivity) : (() -> Unit) {
        private val activityRef = WeakReference(activity)
        override fun invoke() = refresh()

        fun refresh() {
            activityRef.get()?.startUpdateProgress()
        }
    }

    private fun startUpdateProgress() {
        // Cancelling the previous job first keeps at most one polling loop running when several
        // downloads call back.
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch {
            while (isActive) {
                var hasDownload = false
                // Each tick is a full pass over readyPackages; only the matching row that
                // currently has a view holder is updated, so off-screen rows catch up through
                // onBindViewHolder when they scroll in.
                ApiTranslator.readyPackages.forEach {
                    hasDownload = true
                    // An entry with a null lang is skipped but has already set hasDownload, so
                    // polling continues.
                    val code: String = it.lang ?: return@forEach
                    languages.forEachIndexed inner@{ index, language ->
                        if (language.code != code) return@inner
                        val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(index) as? BaseViewHolderWithBinding<*>
                            ?: return@inner
                        val binding = viewHolder.binding as ItemOfflinePkgBinding? ?: return@inner
                        binding.button.setText(R.string.cancel)
                        binding.progressBar.isVisible = true
                        binding.progressBar.setProgress(it.progress)
                    }
                }
                // cancel() cancels this coroutine's own job, so after one full rebind the continue
                // reaches the while check, isActive is false and the loop ends.
                if (!hasDownload) {
                    Logger.e("语言包无下载，停止刷新")
                    cancel()
                    adapter.notifyDataSetChanged()
                    continue
                }
                // While any ready package exists, progress is sampled every 150 ms; lifecycleScope
                // also ends the loop when the activity is destroyed.
                delay(150L)
            }
        }
    }
}
