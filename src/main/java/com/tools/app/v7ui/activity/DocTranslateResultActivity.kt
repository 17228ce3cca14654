/*
 * Opens one document-translation record, previews its files, and lets the user switch between the
 * translated file and the source file or download the result. onCreate checks that the record has
 * a source file and chooses a web or PDF preview fragment from the format. Otherwise it stores the
 * record and sends the user to the record list. The chosen fragment is kept in a field so that the
 * two tab handlers can reload it with resultPath or sourcePath. A record whose id is null counts
 * as unsaved: a FlowBusTag event inserts it and closes the page, while leaving the page asks for
 * confirmation first.
 */
package com.tools.app.v7ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.DocTranslateResultV7Binding
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.FlowBusEvent
import com.tools.app.FlowBusTag
import com.tools.app.base.BaseActivity
import com.tools.app.common.LanguageRepository
import com.tools.app.common.FileUtils
import com.tools.app.common.UiUtils
import com.tools.app.common.ensureStoragePermission
import com.tools.app.db.AppDatabase
import com.tools.app.db.DocTranslation
import com.tools.app.flowbus.FlowBus
import com.tools.app.ui.DocRecordActivity
import com.tools.app.ui.LoadFileFragment
import com.tools.app.ui.MainActivity
import com.tools.app.ui.PdfViewFragment
import com.tools.app.ui.WebFragment
import com.tools.app.utils.Logger
import com.tools.app.v7ui.dialog.MessageDialog

class DocTranslateResultActivity : BaseActivity() {

    companion object {
        fun show(context: Context, item: DocTranslation) {
            Logger.e("show=>$item")
            val intent = Intent(context, DocTranslateResultActivity::class.java)
            intent.putExtra("param_item", item)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { DocTranslateResultV7Binding.inflate(layoutInflater) }

    /**
     * If the extra is missing, an empty DocTranslation is used, so the activity still starts and
     * the sourcePath check below decides whether to continue.
     */
    private val item by lazy {
        (intent.getSerializableExtra("param_item") ?: DocTranslation()) as DocTranslation
    }

    private var fragment: LoadFileFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Logger.e("showResult=>$item")
        if (item.sourcePath.isEmpty()) {
            // A null id maps to -1, which means there is no stored row to delete.
            val id = item.id ?: -1L
            if (id != -1L) {
                // Removes the stored record whose source file is missing before the toast and
                // finish.
                AppDatabase.getInstance().docTranslationDao().deleteByIds(listOf(id))
            }
            UiUtils.showToast(R.string.failed_to_view_pic_record)
            finish()
            return
        }

        // 根据文档格式选择预览 Fragment
        if (isWebFormat(item.format)) {
            // The checks run in order: formats in LanguageRepository.previewFormats go to the web
            // preview, then only the exact lowercase string "pdf" goes to the PDF viewer.
            showFragment(WebFragment())
        }else if(isPdf(item.format)){
            showFragment(PdfViewFragment())
        }else {
            UiUtils.showToast(R.string.doc_x5_unsupported_toast)
            // An unsupported format still keeps an unsaved record, so it appears in the record
            // list.
            if (item.id == null) {
                AppDatabase.getInstance().docTranslationDao().insert(item)
                FlowBus.post(FlowBusEvent)
            }
            // Finishes before any tab or listener setup, so this path never loads a file.
            DocRecordActivity.start(this)
            finish()
            return
        }

        if (item.sourcePath.isEmpty()) {
            binding.originalTitle.isEnabled = false
        }

        binding.translateTitle.setOnClickListener { showSourceTab() }
        binding.originalTitle.setOnClickListener { showResultTab() }
        binding.back.setOnClickListener {
            onBackOrExit()
        }
        binding.download.setOnClickListener {
            // The click is reported before the permission request, whether or not the download
            // then runs.
            FunReportSdk.b().h("doc_result_download")
            val dstFileName =  item.fileName
            // The download starts only inside the callback, after storage permission is granted.
            ensureStoragePermission(this) {
                FileUtils.download(this,item.resultPath,dstFileName,
                    object : FileUtils.Companion.DownloadListener{
                        override fun onProgress(progress: Double) {

                        }

                        override fun onSuccess(path: String) {
                            // The message includes the file name and FileUtils.saveDir, not the
                            // path passed to the callback.
                            val ok = getString(R.string.doc_download_success, dstFileName, FileUtils.saveDir)
                            UiUtils.showToast(ok)
                        }

                        override fun onFailure() {
                            UiUtils.showToast(R.string.doc_download_fail)
                        }
                    })
            }
        }

        // 收到事件时，未保存的记录先入库再关闭页面
        FlowBus.observe(this, FlowBusTag) {
            // Records that are already saved ignore the event and the page stays open.
            if (item.id == null) {
                AppDatabase.getInstance().docTranslationDao().insert(item)
                FlowBus.post(FlowBusEvent)
                finish()
            }
        }

        // The page opens on the translateTitle tab, which loads resultPath.
        showSourceTab()

        FunReportSdk.b().h("zjsm_wd_p")
    }

    private fun showFragment(f: LoadFileFragment) {
        // Replacing into R.id.result_content under the tag "fragment" keeps a single preview
        // fragment there.
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.result_content, f, "fragment")
            .show(f)
            .commit()
        fragment = f
    }

    private fun showSourceTab() {
        binding.translateTitle.isSelected = true
        binding.originalTitle.isSelected = false
        // Loads the translated output, although the method name says source.
        fragment?.loadFile(item.resultPath, item.format)
    }

    private fun showResultTab() {
        binding.translateTitle.isSelected = false
        binding.originalTitle.isSelected = true
        // Loads the original document, marking originalTitle as selected.
        fragment?.loadFile(item.sourcePath, item.format)
    }

    private fun isPdf(format: String): Boolean {
        // The match is exact and case-sensitive, so "PDF" falls through to the unsupported branch.
        return format == "pdf"
    }

    private fun isWebFormat(format: String): Boolean {
        return LanguageRepository.previewFormats.contains(format)
    }

    /**
     * The system back button follows the same unsaved-record check as the back button on screen.
     */
    override fun onBackPressed() {
        onBackOrExit()
    }

    private fun onBackOrExit() {
        // For an unsaved record, OK opens MainActivity and finishes without inserting the record;
        // cancel keeps the page open. A saved record simply finishes.
        if (item.id == null) {
            MessageDialog(this).apply {
                setContent(getString(R.string.recognition_result_exit_tips))
                setButton(getString(R.string.ok)) {
                    MainActivity.start(this@DocTranslateResultActivity)
                    finish()
                }
                setNegativeButton(getString(R.string.cancel))
                show()
            }
        } else finish()
    }
}
