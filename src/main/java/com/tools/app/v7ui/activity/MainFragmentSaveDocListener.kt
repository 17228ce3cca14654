/*
 * Reports how a document download ended with toasts and ignores progress updates.
 */
package com.tools.app.v7ui.activity

import com.mkfyg.translate.tool.R
import com.tools.app.common.FileUtils
import com.tools.app.common.UiUtils
import com.tools.app.db.DocTranslation

/**
 * 描述：执行下载监听
 */
class MainFragmentSaveDocListener(
    private val fragment: MainFragment7,
    private val translation: DocTranslation
) : FileUtils.Companion.DownloadListener {

    override fun onProgress(progress: Double) = Unit

    override fun onFailure() {
        UiUtils.showToast(R.string.doc_download_fail)
    }

    /**
     * The success message uses the translation's file name and the shared save folder, not the
     * path passed in.
     */
    override fun onSuccess(path: String) {
        UiUtils.showToast(
            fragment.getString(
                R.string.doc_download_success,
                translation.fileName,
                FileUtils.saveDir
            )
        )
    }
}
