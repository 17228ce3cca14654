/*
 * Checks that the translator supports both languages before translating text. If one is
 * unsupported, VIP status is cleared and translation is handed to the offline download dialog's
 * callback instead.
 */
package com.tools.app.v7ui.activity

import com.tools.app.common.Data
import com.tools.app.request.getTranslator

suspend fun MainFragment7.prepareTextTranslate(
    from: String,
    to: String,
    text: String
) {
    // The source is checked first and returns early, so one call opens at most one dialog.
    if (!getTranslator().isSupported(from)) {
        Data.setVipStatus(false)
        showOfflineDownloadDialog(from) {
            textTranslate(text, from, to)
        }
        return
    }
    if (!getTranslator().isSupported(to)) {
        Data.setVipStatus(false)
        showOfflineDownloadDialog(to) {
            textTranslate(text, from, to)
        }
        return
    }
    textTranslate(text, from, to)
}
