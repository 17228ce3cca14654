/*
 * Shows one tab of saved translation records as a grid, with a date header above each day's
 * records. The tab's HistoryType is kept in the fragment arguments. onViewCreated calls initData,
 * which builds the adapter and its action listener, sets up the grid spans, then calls
 * loadDatabase. loadDatabase picks a DAO flow for the tab and turns each emitted list into rows
 * for the adapter: header rows with status 8, the records, and one closing row with status 9. The
 * listener callbacks read a record's phonetic JSON into ImageBean payloads to export or save them,
 * copy text, download a document, or open a full-size picture view.
 */
package com.tools.app.v7ui.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import bean.DocBean
import bean.ImageBean
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.`fun`.report.sdk.FunReportSdk
import com.google.gson.reflect.TypeToken
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.audio.AudioHelper
import com.tools.app.audio.AudioPlayer
import com.tools.app.base.BaseFragment
import com.tools.app.common.FileUtils
import com.tools.app.common.GSON
import com.tools.app.common.dpToPx
import com.tools.app.common.ensureStoragePermission
import com.tools.app.common.UiUtils
import com.tools.app.common.showToast
import com.tools.app.db.AppDatabase
import com.tools.app.db.Translate7
import com.tools.app.request.TranslationPayload
import com.tools.app.v7ui.adapter.ChatHistoryAdapter
import com.tools.app.v7ui.dialog.ShareDialog2
import com.tools.app.v7ui.view.SpaceItemDecoration
import app.binding.FragmentHistoryBinding
import java.io.FileInputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.StreamUtils

class HistoryFragment() : BaseFragment() {
    // The type travels in the arguments, so a fragment the system re-creates keeps its tab.
    constructor(type: HistoryType) : this() {
        arguments = Bundle().apply { putSerializable("type", type) }
    }

    /**
     * requireArguments() throws if no arguments were set, and the cast fails if "type" is absent,
     * so this needs the HistoryType constructor.
     */
    private val type by lazy { requireArguments().getSerializable("type") as HistoryType }
    /**
     * Inflated on first access and kept for the fragment's lifetime, so every onCreateView call
     * returns the same root view.
     */
    private val mBinding: FragmentHistoryBinding by lazy {
        FragmentHistoryBinding.inflate(layoutInflater)
    }
    private lateinit var mChatAdapter: ChatHistoryAdapter
    /**
     * The result is also the grouping key in loadDatabase, so all timestamps on the same calendar
     * day map to one string: the localized "today" text for today, otherwise the yyyy.MM.dd form.
     */
    private fun formatDate(ts: Long): String {
        return if (TimeUtils.isToday(ts)) {
            getString(R.string.today)
        } else {
            TimeUtils.date2String(Date(ts), "yyyy.MM.dd")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * Does nothing if no FragmentActivity is found for the context.
     */
    private fun imgSave(pics: ArrayList<TranslationPayload>) {
        val activity = UiUtils.findFragmentActivity(context)
        if (activity != null) {
            ensureStoragePermission(activity) {
                // Runs on the IO dispatcher of the activity's scope, not the fragment's. The first
                // image that throws ends the loop with no message; images saved before it stay in
                // the album, and no success toast is shown.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        pics.forEach {
                            val path = it.pasteImgPath
                            StreamUtils.saveToAlbum(
                                FileInputStream(path), App.instance, AudioHelper.getFileName(path), null
                            )
                        }
                        showToast(R.string.save_success)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun showExportDialog(exportBeans: ArrayList<TranslationPayload>) {
        FunReportSdk.b().h("cam_result_export")
        // The dialog is attached to whatever activity is currently on top, found through
        // ActivityUtils, rather than through this fragment.
        val activity: Activity = ActivityUtils.getTopActivity()
        ShareDialog2(activity, exportBeans).show()
    }

    private fun initData() {
        // With dpToPx(148) = 444 and a screen width of 1080, this gives 2.
        val maxSpanCount = ScreenUtils.getScreenWidth() / dpToPx(148)
        // This subtracts 16dp gaps for each column plus one more. With dpToPx(16) = 48: (1080 -
        // 48 * 3) / 444 = 936 / 444 = 2.
        val minSpanCount = (ScreenUtils.getScreenWidth() - dpToPx(16) * (maxSpanCount + 1)) / dpToPx(148)
        // The adapter gets minSpanCount so its layout matches the grid built below.
        mChatAdapter =
            ChatHistoryAdapter(object : ChatHistoryAdapter.HistoryActionListener {
                override fun onItemClick(res: Translate7) {
                    val list = arrayListOf<TranslationPayload>()
                    // Status 1 means phonetic holds one ImageBean as JSON, and status 2 means it
                    // holds a JSON array of them. Any other status opens no dialog.
                    when (res.status) {
                        1 -> {
                            val bean = GSON.fromJson(
                                res.phonetic, ImageBean::class.java
                            )
                            list.add(bean.payload)
                            showExportDialog(list)
                        }

                        2 -> {
                            val beanList: ArrayList<ImageBean> = GSON.fromJson(
                                    res.phonetic,
                                    object : TypeToken<ArrayList<ImageBean>>() {}.type
                                )
                            beanList.forEach {
                                list.add(it.payload)
                            }
                            showExportDialog(list)
                        }
                    }
                }

                // Deletes the record's group row, if it has one, and then the record itself. Both
                // calls run on the calling thread.
                override fun onItemPlay(res: Translate7) {
                    res.groupId?.let {
                        AppDatabase.instance.translate7Dao().deleteByIds(listOf(it))
                    }
                    AppDatabase.instance.translate7Dao().deleteByIds(listOf(res.sourceId))
                    // Three rows with a closing row (status 9) last and a header (status 8) first
                    // means the deleted record was the only one. The adapter is cleared by hand
                    // because loadDatabase's empty branch only switches views and leaves the old
                    // rows in the adapter.
                    if (mChatAdapter.itemCount==3 && mChatAdapter.getItem(mChatAdapter.itemCount-1).status==9){
                        if (mChatAdapter.getItem(0).status==8){
                            mChatAdapter.clear()
                            mBinding.rvList.visibility=View.GONE
                            mBinding.empty.visibility=View.VISIBLE
                        }
                    }

                }
                // Reads phonetic the same way as onItemClick, but hands the payloads to imgSave
                // instead of the export dialog.
                override fun onItemOpen(res: Translate7) {
                    val list = arrayListOf<TranslationPayload>()
                    when (res.status) {
                        1 -> {
                            val bean = GSON.fromJson(
                                res.phonetic, ImageBean::class.java
                            )
                            list.add(bean.payload)
                        }

                        2 -> {
                            val beanList: ArrayList<ImageBean> = GSON.fromJson(
                                    res.phonetic,
                                    object : TypeToken<ArrayList<ImageBean>>() {}.type
                                )
                            beanList.forEach {
                                list.add(it.payload)
                            }
                        }
                    }
                    imgSave(list)
                }

                // If the clipboard service can't be cast to ClipboardManager, nothing is copied
                // and no toast appears.
                override fun onCopyText(text: String) {
                    val clipboard = App.instance
                        .getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    clipboard?.let {
                        val clip = ClipData.newPlainText("copy", text)
                        it.setPrimaryClip(clip)
                        showToast(R.string.copy_success)
                    }
                }

                override fun onDocOpen(docBean: DocBean) {
                    val translation = docBean.translation
                    // Without a translation, nothing is reported or downloaded.
                    translation?.let {
                        FunReportSdk.b().h("doc_result_download")
                        ensureStoragePermission(requireActivity()) {
                            FileUtils.download(requireContext(), translation.downloadUrl,
                                translation.fileName, object : FileUtils.Companion.DownloadListener {
                                    // Download progress is ignored; only the final result gives
                                    // feedback.
                                    override fun onProgress(progress: Double) {
                                    }

                                    override fun onSuccess(targetFile: String) {
                                        // The toast names the file and FileUtils.saveDir, the
                                        // folder the download goes to.
                                        showToast(
                                            getString(
                                                R.string.doc_download_success,
                                                translation.fileName,
                                                FileUtils.saveDir,
                                            )
                                        )
                                    }

                                    override fun onFailure() {
                                        showToast(R.string.doc_download_fail)
                                    }
                                })
                        }
                    }
                }

                override fun onImagesClick(beans: ArrayList<ImageBean>, position: Int) {
                    // The beans go to the activity as one JSON string, with the tapped index.
                    BigPictureActivity.start(hostActivity, GSON.toJson(beans), position)
                }
            }, type, minSpanCount)
        // The guard keeps repeated initData calls from stacking spacing decorations.
        if (mBinding.rvList.itemDecorationCount == 0) {
            mBinding.rvList.addItemDecoration(SpaceItemDecoration(dpToPx(16)))
        }
        val layoutManager = GridLayoutManager(context, minSpanCount)
        mBinding.rvList.layoutManager = layoutManager
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // A record with status 1 takes one column. Every other row, including headers and the
            // closing row, takes the full width. With minSpanCount = 2, two status-1 records sit
            // side by side, and a header fills a row alone.
            override fun getSpanSize(position: Int): Int {
                // 返回指定位置的 spanCount
                return when (mChatAdapter.getItem(position).status) {
                    1 -> {
                        1
                    }

                    else -> {
                        minSpanCount
                    }
                }
            }
        })
        mBinding.rvList.adapter = mChatAdapter
        loadDatabase()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared AudioPlayer so playback doesn't outlive the fragment.
        AudioPlayer.stopMediaPlayer()
    }

    private fun loadDatabase() {
        lifecycleScope.launch {
            val trans=AppDatabase.instance.translate7Dao()
             // Each tab maps to one DAO query. TEXT_PIC is the only one filtered by an explicit
             // list of type values: 0, 1, 2 and 6.
             val flow = when (type) {
                HistoryType.ALL -> {
                    trans.listActive()
                }

                HistoryType.TEXT_PIC -> {
                    trans.listByTypes(listOf(0, 1, 2, 6))
                }

                HistoryType.TALK -> {
                    trans.listFavorites()
                }

                HistoryType.PIC -> {
                    trans.listCompleted()
                }

                HistoryType.TEXT -> {
                    trans.listHistory()
                }

                HistoryType.DOC ->{
                    trans.listMessages()
                }
            }
            // collectLatest cancels work on an older emission when a new one arrives, so only the
            // newest list reaches the adapter.
            flow.collectLatest {
                val list = arrayListOf<Translate7>()
                // An empty result only swaps the visible views and never calls updateData.
                if (it.isEmpty()){
                    mBinding.rvList.visibility=View.GONE
                    mBinding.empty.visibility=View.VISIBLE
                    mBinding.empty.setTips(getString(R.string.empty_text))
                    mBinding.empty.setIcon(R.drawable.empty_folder)
                }else{
                    mBinding.rvList.visibility=View.VISIBLE
                    mBinding.empty.visibility=View.GONE
                    // The first header comes from the first record. The loop then also checks that
                    // record, but its date string equals lastGroup, so no second header is made
                    // for it.
                    val first = it.first()
                    var lastGroup = formatDate(first.updatedAt)
                    val header = Translate7()
                    header.status = 8
                    header.phonetic = lastGroup
                    header.updatedAt=first.updatedAt
                    list.add(header)
                    it.forEach { item ->
                        val group = formatDate(item.updatedAt)
                        // A header is added each time the date string changes from the previous
                        // record. Records today, today and then an earlier day give [header today,
                        // record, record, header earlier date, record, closing row]. If a day
                        // reappears after a different day, it gets a second header.
                        if (group != lastGroup) {
                            lastGroup = group
                            val header = Translate7()
                            header.status = 8
                            header.phonetic = lastGroup
                            header.updatedAt=item.updatedAt
                            list.add(header)
                        }
                        list.add(item)
                    }
                    // The closing row has only status 9 set. onItemPlay's last-record check
                    // depends on it being the final row.
                    val last = Translate7()
                    last.status = 9
                    list.add(last)
                    mChatAdapter.updateData(list)
                }
            }
        }
    }
}
