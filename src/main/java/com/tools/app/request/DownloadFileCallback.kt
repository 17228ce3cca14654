/*
 * Relays a string to a stored callback on the main thread.
 */
package com.tools.app.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DownloadFileCallback : (String) -> Unit {
    lateinit var callback: (String) -> Unit
    override fun invoke(p1: String) {
        // An unset callback throws here, on the caller's thread.
        val t = callback
        ApiTranslator.scope.launch(Dispatchers.Main) {
            t(p1)
        }
    }
}
