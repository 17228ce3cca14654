/*
 * Delivers a finished document's file info to the callback's handle method.
 */
package com.tools.app.request

fun deliverDocResult(callback: TranslationCallback, info: DocFileInfo) {
    callback.handle(info)
}
