/*
 * A bottom dialog that lets the user choose a source and a target language from a sectioned,
 * searchable list and reports both codes through the callback. The init block wires the tabs, the
 * swap button, the adapter, the section headers and the side index. Each time the dialog is shown,
 * refreshSelection clears the search, rebuilds displayedLanguages through updateLanguageList and
 * scrolls to the current choice. displayedLanguages is the shared state read by the adapter, the
 * header decoration, the side index and the download-progress poller. Offline rows can start
 * language downloads whose callback restarts a coroutine that polls ApiTranslator.readyPackages
 * every 150 ms.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChooseLangDialogBinding
import app.binding.LangChooseItemBinding
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.base.BaseDialog
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.AccountManager2
import com.tools.app.common.LanguageRepository
import com.tools.app.common.UiUtils
import com.tools.app.common.getLanguageName
import com.tools.app.common.getScreenHeight
import com.tools.app.db.Language
import com.tools.app.request.ApiTranslator
import com.tools.app.request.getTranslator
import com.tools.app.ui.view.SectionHeaderDecoration
import com.tools.app.ui.view.SideIndexBar
import com.tools.app.utils.Logger
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * fromLang and toLang hold language codes, not display names, and both are passed to callback
 * whenever either one changes.
 */
class LangChooseDialog(context: Context, private var fromLang: String, private var toLang: String, private var languages: List<Language>,
                       private val callback: (fromCode: String, toCode: String) -> Unit) : BaseDialog(context) {

    /**
     * Holds the dialog only through a WeakReference, so the task given to
     * ApiTranslator.createLangTask does not keep the dialog reachable; once the dialog is
     * collected, invoke does nothing.
     */
    class RefreshCallback(dialog: LangChooseDialog) : ()->Unit{
        private val dialogRef = WeakReference(dialog)

        override fun invoke() {
            dialogRef.get()?.startUpdateProgress()
        }

    }

    private val binding = ChooseLangDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * Assigned later in init, after the click listeners that use it are set up; those listeners
     * only run once init has finished.
     */
    private var adapter: RecyclerView.Adapter<*>
    /**
     * Row positions in the adapter, the header decoration, the side index and the poller all index
     * into this list, so it must be replaced before notifying the adapter.
     */
    private var displayedLanguages: List<Language> = emptyList()
    /**
     * Snapshot of the unfiltered list, taken in updateLanguageList, so each search filters the
     * full list rather than the previous result.
     */
    private val searchSource = ArrayList<Language>()
    /**
     * Decides which end a tapped row sets, which code is highlighted and whether the auto row can
     * appear.
     */
    private var fromTabSelected = true
    private var showAutoOption = true
    private val layoutManager = LinearLayoutManager(context)

    // 离线翻译开关
    private var offlineEnabled = false

    // 下载进度刷新任务
    private var downloadJob: Job? = null

    private val searchWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val keyword = s?.toString().orEmpty()
            if(keyword.isEmpty()){
                updateLanguageList()
            }else{
                // Matching is a case-sensitive substring test on zhName; distinct drops equal
                // Language entries that appear more than once.
                displayedLanguages = searchSource.filter {it.zhName.contains(keyword)  }.distinct()
                adapter.notifyDataSetChanged()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    init {
        setContentView(binding.root)
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.fromLang.text = getLanguageName(fromLang)
        binding.toLang.text = getLanguageName(toLang)

        binding.fromLang.setOnClickListener {
            fromTabSelected = true
            refreshSelection()
        }
        binding.toLang.setOnClickListener {
            fromTabSelected = false
            refreshSelection()
        }
        // Swaps both ends and reports them at once without closing the dialog. If the old source
        // was "auto", the target falls back to "zh": from auto and to en becomes from en and to
        // zh.
        binding.exchangeButton.setOnClickListener {
            val lastFrom = fromLang
            fromLang = toLang
            toLang = lastFrom
            if (toLang == "auto") toLang = "zh"
            binding.fromLang.text = getLanguageName(fromLang)
            binding.toLang.text = getLanguageName(toLang)
            adapter.notifyDataSetChanged()
            callback(fromLang, toLang)
        }

        adapter = object : RecyclerView.Adapter<BaseViewHolderWithBinding<LangChooseItemBinding>>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<LangChooseItemBinding> {
                val holder = BaseViewHolderWithBinding(LangChooseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                holder.itemView.setOnClickListener{
                    // A position of -1 means the holder is not bound to a row at the moment, so
                    // the click is ignored.
                    val index = holder.bindingAdapterPosition
                    if (index == -1) return@setOnClickListener
                    if(fromTabSelected) {
                        fromLang = displayedLanguages[index].code
                    }else{
                        toLang = displayedLanguages[index].code
                    }
                    // Picking a row reports both codes and closes the dialog.
                    callback(fromLang, toLang)
                    this@LangChooseDialog.dismiss()
                }
                return holder
            }

            override fun onBindViewHolder(holder: BaseViewHolderWithBinding<LangChooseItemBinding>, position: Int) {
                val binding = holder.binding
                val language = displayedLanguages[position]
                binding.nameText.text = language.zhName

                // 离线图标和进度控制
                if (language.offlineSupport && offlineEnabled) {
                    binding.offlineIcon.visibility = View.VISIBLE
                    if(AccountManager2.isLangDownloaded(language.code)){
                        // Holders are recycled, so the download listener left over from an earlier
                        // row must be cleared for a language that is already downloaded.
                        binding.offlineIcon.setOnClickListener (null)
                        binding.offlineIcon.setImageResource(R.drawable.complete3)
                        binding.downloadProgress.visibility = View.GONE
                    }else{
                        // Toggles the download: a click during a download cancels it, otherwise it
                        // creates a task and starts it through getTranslator().speak. Clicks less
                        // than 1000 ms apart are dropped.
                        binding.offlineIcon.setOnClickListener { view ->
                            if(UiUtils.isFastClick(view, 1000)) return@setOnClickListener
                            if (ApiTranslator.isDownloading(language.code)) {
                                ApiTranslator.cancelLangDownload(language.code)
                                binding.offlineIcon.setImageResource(R.drawable.download)
                                binding.downloadProgress.visibility = View.GONE
                            } else {
                                val langDownloadTask = ApiTranslator.createLangTask(
                                    language.code,
                                    RefreshCallback(this@LangChooseDialog)
                                )
                                getTranslator().speak(language.code, langDownloadTask)
                                binding.offlineIcon.setImageResource(R.drawable.download_stop)
                                binding.downloadProgress.visibility = View.VISIBLE
                            }
                        }
                        // Sets the starting icon from ApiTranslator's current state, so a rebound
                        // row still shows a download that is already running.
                        if (ApiTranslator.isDownloading(language.code)) {
                            binding.offlineIcon.setImageResource(R.drawable.download_stop)
                            binding.downloadProgress.visibility = View.VISIBLE
                        } else {
                            binding.offlineIcon.setImageResource(R.drawable.download)
                            binding.downloadProgress.visibility = View.GONE
                        }
                    }
                } else {
                    binding.offlineIcon.visibility = View.GONE
                    binding.downloadProgress.visibility = View.GONE
                }

                // Highlights the row whose code matches the end chosen by the active tab.
                holder.itemView.isSelected = if (fromTabSelected) {
                    displayedLanguages[position].code == fromLang
                } else {
                    displayedLanguages[position].code == toLang
                }
                }

            override fun getItemCount(): Int = displayedLanguages.size
        }

        binding.recyclerView.layoutManager =layoutManager
        val headerDecoration = SectionHeaderDecoration(object : SectionHeaderDecoration.SectionAdapter {
            // Row 0 always gets a header, and any other row gets one when its group differs from
            // the previous row's group and both are non-null. For the groups [default, default,
            // A], headers appear at rows 0 and 2.
            override fun isHeader(position: Int): Boolean {
                if (position == 0) return true
                val group = displayedLanguages.getOrNull(position)?.group
                if(position>=1){
                    val lastGroup = displayedLanguages.getOrNull(position-1)?.group
                    return group != null && lastGroup!=null && group != lastGroup
                }
                return false
            }

            override fun getHeaderText(position: Int): String {
                // Out-of-range positions give an empty header; the default group is shown as "常用语言".
                val group = displayedLanguages.getOrNull(position)?.group ?: ""
                return if(group == Language.getDefaultGroup()) "常用语言" else group
            }
        })
        binding.recyclerView.addItemDecoration(headerDecoration)
        binding.recyclerView.adapter = adapter
        binding.sideIndexBar.setHintView(binding.selectText)
        binding.sideIndexBar.setOnIndexChangeListener(object : SideIndexBar.IndexChangeListener{
            // The scroll target is the first matching row's groupIndex plus the size of
            // LanguageRepository.languages, not its index in displayedLanguages. If no row has the
            // tag, nothing scrolls.
            override fun onIndexChanged(tag: String, position: Int) {
                Logger.e("side select ${tag}")
                // The default group tag always scrolls to the top of the list.
                if(tag!=Language.getDefaultGroup()){
                    val l =displayedLanguages.firstOrNull { it.group == tag }
                    val index = l?.groupIndex
                    if(index!=null) {
                        layoutManager.scrollToPositionWithOffset(index + LanguageRepository.languages.size, 0)
                    }
                }else{
                    layoutManager.scrollToPositionWithOffset(0, 0)
                }
            }

        })

        // Each time the dialog is shown, the search is reset and the list is rebuilt for the
        // active tab.
        setOnShowListener { refreshSelection() }
        getWindow()?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setNavigationBarColor(Color.WHITE)
            window.setBackgroundDrawable(ColorDrawable())
            window.setWindowAnimations(R.style.BottomInAndOutStyle)
            val attrs = window.attributes
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT
            val h = getScreenHeight(App.instance)
            // The dialog fills 85% of the screen height, so a 2000 px screen gives 1700 px.
            val bottomHeight = h * 0.85
            attrs.height = bottomHeight.roundToInt()
            attrs.gravity = Gravity.BOTTOM
            window.attributes = attrs
        }
    }
    /**
     * Only the source tab can start with the auto row, and only when showAutoOption is set. The
     * adapter is notified first, then searchSource takes a copy of the new list.
     */
    private fun updateLanguageList(){
        displayedLanguages = if(fromTabSelected) {
            if(showAutoOption) listOf(Language.getAuto()) + languages
            else languages
        }else{
            languages
        }
        adapter.notifyDataSetChanged()
        searchSource.clear()
        searchSource.addAll(displayedLanguages)
    }
    // 定时刷新语言包下载进度
    private fun startUpdateProgress() {
        // Cancels any running poller first, so only one poller runs even when several download
        // callbacks fire.
        downloadJob?.cancel()
        downloadJob = launchInScope {
            while (isActive){
               // Each tick updates only rows that are on screen, since
               // findViewHolderForAdapterPosition gives null for rows that are off screen; those
               // rows pick up the state when they are bound.
               val readyLangs = ApiTranslator.readyPackages
                var has = false
                readyLangs.forEach { p->
                    has = true
                    // A package with a null lang is skipped, but it has already set has, so it
                    // still keeps the loop running.
                    val s = p.lang?.toString() ?: return@forEach
                    val index = displayedLanguages.mapIndexedNotNull{
                            i,t-> if(t.code == s){
                        i
                    } else{
                        null
                    }
                    }
                    index.forEach {
                        val holder = binding.recyclerView.findViewHolderForAdapterPosition(it)
                        val b = (holder as? BaseViewHolderWithBinding<*>)?.binding as? LangChooseItemBinding
                        b?.apply {
                            offlineIcon.setImageResource(R.drawable.download_stop)
                            downloadProgress.visibility = View.VISIBLE
                            // Progress is scaled from a fraction to 0–100 and truncated, so 0.425
                            // becomes 42.
                            downloadProgress.progress = (p.progress*100).toInt()
                        }
                    }
                }
                // With no packages left, cancel ends the loop, because isActive turns false, and a
                // full rebind lets finished rows show the completed icon through
                // AccountManager2.isLangDownloaded.
                if(!has){
                    Logger.e("语言包无下载，停止刷新")
                    cancel()
                    adapter.notifyDataSetChanged()
                }else{
                    // Waits 150 ms between ticks while any package is still listed.
                    delay(150)
                }
            }
        }
    }

    private fun refreshSelection() {
        // Removing the watcher before clearing the text stops setText("") from firing
        // afterTextChanged and rebuilding the list twice; it is added again right after.
        binding.searchInput.removeTextChangedListener(searchWatcher)
        binding.searchInput.setText("")
        binding.searchInput.addTextChangedListener(searchWatcher)
        updateLanguageList()
        if (fromTabSelected) {
            binding.fromLang.isSelected = true
            binding.toLang.isSelected = false
            // The scroll is posted so it runs after the new list is laid out. The row is found by
            // equality with a Language built from the current code and its name.
            binding.recyclerView.post {
                val index = displayedLanguages.indexOf(Language(getLanguageName(fromLang), fromLang))
                layoutManager.scrollToPosition(index)
            }
        } else {
            binding.fromLang.isSelected = false
            binding.toLang.isSelected = true
            binding.recyclerView.post {
                val index = displayedLanguages.indexOf(Language(getLanguageName(toLang), toLang))
                layoutManager.scrollToPosition(index)
            }
        }
    }

    /**
     * Only sets the tab flag and highlights; the list for that tab is built when the dialog is
     * shown.
     */
    fun setFromTabSelected(isFrom: Boolean): LangChooseDialog {
        fromTabSelected = isFrom
        binding.fromLang.isSelected = fromTabSelected
        binding.toLang.isSelected = !fromTabSelected
        return this
    }

    fun setLangBarVisible(visible: Boolean): LangChooseDialog {
        // The language bar and the title are shown one at a time, never both.
        binding.langBar.visibility = if (visible) View.VISIBLE else View.GONE
        binding.titleText.visibility = if(visible) View.GONE else View.VISIBLE
        return this
    }

    fun setSideIndexVisible(visible: Boolean): LangChooseDialog {
        binding.sideIndexBar.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    override fun onStart() {
        super.onStart()
        val hasPackage = ApiTranslator.hasReadyPackage
        // Resumes progress polling when ApiTranslator already reports a ready package as the
        // dialog starts.
        if(hasPackage) {
            startUpdateProgress()
        }
    }

    /**
     * Read only when the list is rebuilt, so it takes effect if called before the dialog is shown.
     */
    fun setShowAutoOption(show: Boolean): LangChooseDialog {
        this.showAutoOption = show
        return this
    }

    // 外部调用，开启/关闭离线翻译控件
    fun setOfflineEnabled(enabled: Boolean): LangChooseDialog {
        // Read while rows are bound, so it takes effect if set before the dialog is shown.
        this.offlineEnabled = enabled
        return this
    }
}
