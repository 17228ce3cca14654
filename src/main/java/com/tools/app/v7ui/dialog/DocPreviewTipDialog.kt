/*
 * Fills a MessageDialog in init: the unsupported-format string becomes the content, and a button
 * labelled with the download string calls onSave when pressed.
 */
package com.tools.app.v7ui.dialog

import android.content.Context
import com.mkfyg.translate.tool.R

/** Tells that this document format cannot be previewed and offers to save the file instead. */
class DocPreviewTipDialog(context: Context, onSave: () -> Unit) : MessageDialog(context) {
    init {
        setContent(context.getString(R.string.doc_x5_unsupported_toast))
        setButton(context.getString(R.string.download)) { onSave() }
    }
}
