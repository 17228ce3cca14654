/*
 * Opens the document picker at once and shows the picked file's name. Translate passes the file
 * through checkVipAccess before uploading it with the saved language pair. A success builds a
 * DocTranslation from the server's file info, opens the result page and closes this one; a failure
 * re-enables the button and shows an error.
 */
package com.tools.app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.binding.DocTransUploadBinding
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.AccountManager2
import com.tools.app.common.checkVipAccess
import com.tools.app.db.DocTranslation
import com.tools.app.request.DocFileInfo
import com.tools.app.request.TranslationCallback
import com.tools.app.request.getTranslator

/**
 * Document translation: pick a document, upload it in the saved language pair and open the
 * result in DocTranslateResultActivity.
 */
class DocActivity : BaseActivity() {

    private val binding by lazy { DocTransUploadBinding.inflate(layoutInflater) }
    private var uri: Uri? = null
    private var name = ""

    /**
     * A cancelled pick closes the page only when no file has been chosen yet; cancelling a
     * re-choose keeps the earlier file.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.OpenDocument()) {
        if (it != null) onPicked(it) else if (uri == null) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recognizeProgress.isVisible = false
        binding.reChoose.setOnClickListener { picker.launch(arrayOf("*/*")) }
        binding.startTranslate.setOnClickListener {
            // Does nothing until a file has been picked.
            val picked = uri ?: return@setOnClickListener
            checkVipAccess(this, "doc") { isPaid ->
                if (isPaid) FunReportSdk.b().h("pay_wd_s")
                translate(picked)
            }
        }
        picker.launch(arrayOf("*/*"))
    }

    private fun onPicked(picked: Uri) {
        uri = picked
        // Prefers the provider's display name, falls back to the uri's last path segment, and uses
        // an empty string if neither exists.
        name = contentResolver.query(picked, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: picked.lastPathSegment.orEmpty()
        binding.fileName.text = name
        binding.state.text = ""
    }

    private fun translate(picked: Uri) {
        val from = AccountManager2.getFromLang(0)
        val to = AccountManager2.getToLang(0)
        // Takes the extension after the last dot, so report.pdf gives pdf and a name without a dot
        // gives an empty string.
        val ext = name.substringAfterLast('.', "")
        // The button stays disabled while translating, so the same file is not uploaded twice.
        binding.recognizeProgress.isVisible = true
        binding.startTranslate.isEnabled = false
        binding.state.setText(R.string.translating)
        getTranslator().translateFile(picked, ext, from, to, object : TranslationCallback() {
            // Views are updated on the UI thread, whichever thread calls back.
            override fun handle(info: DocFileInfo?) = runOnUiThread {
                val item = DocTranslation().apply {
                    // Without file info, the record falls back to the picked name, its extension,
                    // an empty id and uri, and 0 pages.
                    fileName = info?.fileName ?: name
                    format = info?.fileType ?: ext
                    fileId = info?.fileId.orEmpty()
                    // sourceText and targetText store the language codes here, not any text.
                    sourceText = from
                    targetText = to
                    originalPath = picked.toString()
                    translatedPath = info?.uri.orEmpty()
                    setPages(info?.pages ?: 0)
                }
                DocTranslateResultActivity.start(this@DocActivity, item)
                // Finishing after the start leaves the result page in place of this one on the
                // back stack.
                finish()
            }

            override fun onError() = runOnUiThread {
                binding.recognizeProgress.isVisible = false
                binding.startTranslate.isEnabled = true
                binding.state.setText(R.string.translate_fail)
            }
        })
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, DocActivity::class.java))
        }
    }
}
