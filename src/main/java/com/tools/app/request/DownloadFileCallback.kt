package com.tools.app.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DownloadFileCallback : (String) -> Unit {
    lateinit var it: (String) -> Unit
    override fun invoke(p1: String) {
        val t = it
        ApiTranslator.scope.launch(Dispatchers.Main) {
            t(p1)
        }
    }
}
