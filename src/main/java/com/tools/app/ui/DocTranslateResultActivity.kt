/*
 * Shows a finished document translation, lets the user switch between the translated and original
 * files, and offers save, download and exit. onCreate reads the DocTranslation from the intent and
 * rejects it when it has no translated path. It then picks a web or PDF viewer fragment by format
 * and loads the translated file into it. The code treats a null item id as not yet stored. Saving,
 * an unsupported format or a RECORD event inserts such an item and posts RECORD, and leaving asks
 * for confirmation first.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.DocTranslateResultBinding
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.FileUtils
import com.tools.app.common.LanguageRepository
import com.tools.app.common.UiUtils
import com.tools.app.common.ensureStoragePermission
import com.tools.app.db.AppDatabase
import com.tools.app.db.DocTranslation
import com.tools.app.flowbus.FlowBus
import com.tools.app.FlowBusEvent
import com.tools.app.FlowBusTag
import com.tools.app.utils.Logger
import com.tools.app.v7ui.dialog.MessageDialog

class DocTranslateResultActivity : BaseActivity() {

    private val binding by lazy { DocTranslateResultBinding.inflate(layoutInflater) }

    /**
     * Read once from the launching intent under PARAM_ITEM; without that extra a default
     * DocTranslation() is used.
     */
    private val item by lazy { (intent.getSerializableExtra(PARAM_ITEM) ?: DocTranslation()) as DocTranslation }

    /**
     * Set by showFragment; it stays null for unsupported formats, so showTranslated and
     * showOriginal then load nothing.
     */
    private var currentFragment: LoadFileFragment? = null

    private fun showFragment(fragment: LoadFileFragment) {
        // The fragment is always placed under the fixed tag "fragment" into result_content.
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.result_content, fragment, "fragment")
            .show(fragment)
            .commit()
        currentFragment = fragment
    }

    /**
     * Selects the translated title and has the viewer load item.translatedPath; showOriginal
     * mirrors this with originalPath.
     */
    private fun showTranslated() {
        binding.translateTitle.isSelected = true
        binding.originalTitle.isSelected = false
        currentFragment?.loadFile(item.translatedPath, item.format)
    }

    private fun showOriginal() {
        binding.translateTitle.isSelected = false
        binding.originalTitle.isSelected = true
        currentFragment?.loadFile(item.originalPath, item.format)
    }

    private fun openMyDocs(view: View) {
        FunReportSdk.b().h("doc_result_mydoc")
        DocRecordActivity.start(this)
    }

    private fun onSaveClicked(view: View) {
        FunReportSdk.b().h("doc_result_save")
        // A null id means the record is not in the database yet, so saveAndExit inserts it before
        // leaving.
        if (item.id != null) {
            // 已保存过，直接返回
            finish()
        } else {
            saveAndExit()
        }
    }

    private fun onDownloadClicked(view: View) {
        FunReportSdk.b().h("doc_result_download")
        val fileName = item.fileName
        // The download starts only inside the permission callback. Progress is ignored, and the
        // success toast names the file and FileUtils.saveDir rather than the path passed to
        // onSuccess.
        ensureStoragePermission(this) {
            FileUtils.download(this, item.translatedPath, fileName, object : FileUtils.Companion.DownloadListener {
                override fun onProgress(d: Double) {}
                override fun onFailure() {
                    UiUtils.showToast(R.string.doc_download_fail)
                }
                override fun onSuccess(path: String) {
                    val msg = getString(R.string.doc_download_success, fileName, FileUtils.saveDir)
                    UiUtils.showToast(msg)
                }
            })
        }
    }

    /**
     * The back view and the system back press both end here. An unsaved record only leaves through
     * the dialog's OK, which opens the main screen; a saved one just finishes.
     */
    private fun confirmExit() {
        if (item.id == null) {
            val dialog = MessageDialog(this)
            dialog.setContent(getString(R.string.recognition_result_exit_tips))
            dialog.setButton(getString(R.string.ok)) { goHome(it) }
            dialog.show()
        } else {
            finish()
        }
    }

    private fun goHome(view: View) {
        MainActivity.start(this)
        finish()
    }

    /**
     * Runs from onCreate for formats that are neither previewable on the web nor pdf. The record
     * is still stored if new, then the user is sent to the record list and this screen finishes.
     */
    private fun handleUnsupported() {
        UiUtils.showToast(R.string.doc_x5_unsupported_toast)
        if (item.id == null) {
            AppDatabase.getInstance().docTranslationDao().insert(item)
            FlowBus.post(FlowBusEvent.RECORD)
        }
        DocRecordActivity.start(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Logger.e("showResult=>" + item)

        // With no translated file to show, a stored record (non-null id) is deleted and the screen
        // closes before any listener is set.
        if (item.translatedPath.isEmpty()) {
            val id = item.id ?: -1L
            if (id != -1L) {
                AppDatabase.getInstance().docTranslationDao().deleteByIds(listOf(id))
            }
            UiUtils.showToast(R.string.failed_to_view_pic_record)
            finish()
            return
        }

        // The web check runs first, so format "pdf" reaches PdfViewFragment only when
        // previewFormats does not contain it.
        if (isWebFormat(item.format)) {
            showFragment(WebFragment())
        } else if (isPdf(item.format)) {
            showFragment(PdfViewFragment())
        } else {
            handleUnsupported()
        }

        binding.history.setOnClickListener { openMyDocs(it) }

        if (item.translatedPath.isEmpty()) {
            binding.originalTitle.isEnabled = false
        }

        binding.translateTitle.setOnClickListener { showTranslated() }
        binding.originalTitle.setOnClickListener { showOriginal() }
        binding.back.setOnClickListener { confirmExit() }
        binding.save.setOnClickListener { onSaveClicked(it) }
        binding.download.setOnClickListener { onDownloadClicked(it) }

        // 收到事件时，若本条尚未入库则入库并关闭页面
        FlowBus.observe(this, FlowBusTag.RECORD) {
            if (item.id == null) {
                AppDatabase.getInstance().docTranslationDao().insert(item)
                FlowBus.post(FlowBusEvent.RECORD)
                finish()
            }
        }

        showTranslated()
        FunReportSdk.b().h("zjsm_wd_p")
    }

    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Inserts, broadcasts RECORD, opens the record list and closes; it is reached only when the
     * item has no id yet.
     */
    private fun saveAndExit() {
        AppDatabase.getInstance().docTranslationDao().insert(item)
        FlowBus.post(FlowBusEvent.RECORD)
        DocRecordActivity.start(this)
        finish()
    }

    private fun isWebFormat(format: String): Boolean {
        return format in LanguageRepository.previewFormats
    }

    private fun isPdf(format: String): Boolean = format == "pdf"

    companion object {
        private const val PARAM_ITEM = "param_item"

        /**
         * The item travels as an extra under PARAM_ITEM and is read back lazily with
         * getSerializableExtra.
         */
        fun start(context: Context, item: DocTranslation) {
            val intent = Intent(context, DocTranslateResultActivity::class.java)
            Logger.e("show=>$item")
            intent.putExtra(PARAM_ITEM, item)
            context.startActivity(intent)
        }
    }
}
