/*
 * Shows the offline language packs as a list where each row can be downloaded, cancelled or
 * deleted, and shows live download progress. The language list is read once when the activity is
 * created, and row state comes from AccountManager2 (downloaded or not) and ApiTranslator
 * (downloading or not). While ApiTranslator reports ready packages, a coroutine polls them and
 * writes progress straight into the visible row bars. It then stops and rebinds the whole list. A
 * download started from a row passes a weakly held callback so that the task can restart that
 * polling loop on this activity.
 */
package com.tools.app.v7ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.OfflineBinding
import app.binding.OfflineItemBinding
import com.mkfyg.translate.tool.R
import com.tools.app.AppContext
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.AccountManager2
import com.tools.app.common.LanguageRepository
import com.tools.app.common.UiUtils
import com.tools.app.common.getColorCompat
import com.tools.app.common.getLanguageName
import com.tools.app.db.Language
import com.tools.app.request.ApiTranslator
import com.tools.app.request.DownloadProgress
import com.tools.app.request.getTranslator
import com.tools.app.utils.FileUtils2
import com.tools.app.utils.Logger
import com.tools.app.v7ui.dialog.MessageDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// 离线语言管理 Activity (V7 UI)
class OfflineManageV7Activity : BaseActivity() {

    private val bindingLazy = lazy { OfflineBinding.inflate(layoutInflater) }
    private val binding by bindingLazy

    private val adapter = LanguageAdapter()

    /**
     * Snapshot taken at construction, and adapter positions index into it. The progress loop finds
     * rows by matching each task's language code against these entries.
     */
    private val languages: MutableList<Language> = LanguageRepository.getLanguages().toMutableList()

    private var updateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        startProgressIfNeeded()
    }

    override fun shouldUseTransparentStatusBar(): Boolean = true

    private fun setupViews() {
        // 关闭按钮点击
        binding.offlineClose.setOnClickListener { finish() }
        // 设置 RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private fun startProgressIfNeeded() {
        if (ApiTranslator.hasReadyPackage) {
            startUpdateProgress()
        }
    }

    private fun startUpdateProgress() {
        // Cancelling the previous job first keeps a second restart from running two polling loops
        // at once.
        updateJob?.cancel()
        updateJob = lifecycleScope.launch {
            while (isActive) {
                // 更新RecyclerView中每个item的进度（需要找到对应的ViewHolder并更新）
                var hasItems = false
                // Each pass sets hasItems if any task exists at all, even one without a language,
                // so such tasks still keep the loop alive.
                ApiTranslator.readyPackages.forEach { task: DownloadProgress ->
                    hasItems = true
                    // Tasks with no language are skipped.
                    task.lang?.let { lang ->
                        // 查找这个语言对应的位置
                        val positions = languages.mapIndexedNotNull { index, language ->
                            if (language.code == lang) index else null
                        }
                        // findViewHolderForAdapterPosition returns null for rows that are not laid
                        // out, so only on-screen bars are updated. Off-screen rows get their state
                        // from onBindViewHolder instead.
                        positions.forEach { position ->
                            val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position)
                            (viewHolder as? BaseViewHolderWithBinding<OfflineItemBinding>)?.let { holder ->
                                holder.binding?.progressBar?.setProgress(task.progress)
                            }
                        }
                    }
                }
                // With no tasks left, cancel() only marks the job inactive. notifyDataSetChanged
                // still runs so every row is rebound to its final state, and the while check then
                // ends the loop without waiting.
                if (!hasItems) {
                    Logger.debug("语言包无下载，停止刷新")
                    cancel()
                    adapter.notifyDataSetChanged()
                } else {
                    // Polls every 150 ms while any task is reported.
                    delay(150)
                }
            }
        }
    }

    // 删除对话框
    private fun showDeleteDialog(position: Int) = languages.getOrNull(position)?.code?.let { lang ->
        MessageDialog(this).setTitleText(getString(R.string.offline_lang_delete_title, getLanguageName(lang))).setButton(resources.getString(R.string.ok)) { v: View ->
            FileUtils2.deleteFile("${AppContext.context.noBackupFilesDir.path}/com.google.mlkit.translate.models/en_$lang")
            // Clears the downloaded flag so the rebind from notifyItemChanged shows the download
            // button again.
            AccountManager2.instance.setLangDownloaded(lang, false)
            adapter.notifyItemChanged(position)
            UiUtils.showToast(getString(R.string.delete_success))
            binding.emptyView.visibility = if (languages.isEmpty()) View.VISIBLE else View.GONE
        }.show()
    }

    /**
     * Holds the activity only through a WeakReference, so a download task that keeps this callback
     * does not keep a finished activity alive. If the activity is gone, invoking it does nothing.
     */
    class ActivityRestartCallback(activity: OfflineManageV7Activity) : () -> Unit {
        private val activityRef = WeakReference(activity)
        fun restartIfAlive() {
            activityRef.get()?.startUpdateProgress()
        }
        override fun invoke() {
            restartIfAlive()
        }
    }

    // RecyclerView Adapter
    inner class LanguageAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<OfflineItemBinding>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<OfflineItemBinding> {
            val holder = BaseViewHolderWithBinding(OfflineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            holder.binding.progressBar.setColor(Color.parseColor("#333A7BFF"))
            holder.binding.progressBar.setRadius(0f)

            // 设置item点击事件
            holder.binding.button.setOnClickListener {
                // The position is read at click time rather than captured when the holder is
                // created, because holders are reused. A negative value means the holder is no
                // longer bound to a row.
                val position = holder.bindingAdapterPosition
                if (position < 0) return@setOnClickListener

                val item = languages[position]
                // The default language row is never acted on; onBindViewHolder also shows it as
                // installed and disabled.
                if (item.code == "en") return@setOnClickListener

                if (AccountManager2.instance.isLangDownloaded(item.code)) {
                    showDeleteDialog(position)
                } else {
                    val translator = ApiTranslator
                    if (translator.isDownloading(item.code)) {
                        // Cancelling updates this holder's views directly instead of rebinding, so
                        // the button and bar change at once.
                        translator.cancelLangDownload(item.code)
                        holder.binding.progressBar.isVisible = false
                        holder.binding.button.setText(R.string.download)
                    } else {
                        holder.binding.button.setText(R.string.cancel)
                        holder.binding.progressBar.isVisible = true
                        // The task gets a restart callback so that progress polling can be started
                        // for this activity. Otherwise the loop runs only if a package was ready
                        // when the activity was created.
                        getTranslator().speak(item.code, translator.createLangTask(item.code, ActivityRestartCallback(this@OfflineManageV7Activity)))
                    }
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: BaseViewHolderWithBinding<OfflineItemBinding>, position: Int) {
            // Rows fall into three states: the default language is fixed as installed, a
            // downloaded language offers delete, and any other language offers cancel or download
            // depending on whether ApiTranslator reports it as downloading.
            val item = languages[position]
            holder.binding.name.text = item.zhName
            // 检查是否为默认语言
            if (item.code == "en") {
                holder.binding.button.isEnabled = false
                holder.binding.button.setBackgroundResource(R.drawable.bg_delete_btn)
                holder.binding.button.setTextColor(ContextCompat.getColor(this@OfflineManageV7Activity, R.color.sel_delete))
                holder.binding.button.setText(R.string.installed)
                holder.binding.progressBar.isVisible = false
            } else {
                holder.binding.button.isEnabled = true

                // 设置按钮状态
                if (AccountManager2.instance.isLangDownloaded(item.code)) {
                    holder.binding.button.setBackgroundResource(R.drawable.bg_delete_btn)
                    holder.binding.button.setTextColor(getColorCompat(R.color.red))
                    holder.binding.button.setText(R.string.delete)
                    holder.binding.progressBar.isVisible = false
                } else {
                    holder.binding.button.setBackgroundResource(R.drawable.bg_primary_btn)
                    holder.binding.button.setTextColor(Color.WHITE)
                    // The progress bar is shown only here. Its value is filled in by the polling
                    // loop, not by binding.
                    if (ApiTranslator.isDownloading(item.code)) {
                        holder.binding.button.setText(R.string.cancel)
                        holder.binding.progressBar.isVisible = true
                    } else {
                        holder.binding.button.setText(R.string.download)
                        holder.binding.progressBar.isVisible = false
                    }
                }
            }
        }

        override fun getItemCount(): Int = languages.size
    }
}
