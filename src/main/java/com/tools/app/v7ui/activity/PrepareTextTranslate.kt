package com.tools.app.v7ui.activity

import com.tools.app.common.Data
import com.tools.app.request.getTranslator

suspend fun MainFragment7.prepareTextTranslate(
    from: String,
    to: String,
    text: String
) {
    // The source language is checked first. If neither is supported, only the source-language
    // dialog is shown.
    if (!getTranslator().isSupported(from)) {
        Data.isVipNow(false)
        // Translation still runs from the dialog's callback.
        showOfflineDialog(from) {
            translateTextStatic(text, from, to)
        }
        return
    }
    if (!getTranslator().isSupported(to)) {
        Data.isVipNow(false)
        showOfflineDialog(to) {
            translateTextStatic(text, from, to)
        }
        return
    }
    translateTextStatic(text, from, to)
}
