package com.tools.app.request

import com.mkfyg.translate.tool.R
import com.tools.app.appContext
import com.tools.app.Event.OfflineLangPackageEvent
import com.tools.app.common.UiUtils
import com.tools.app.common.getLanguageName
import com.tools.app.flowbus.FlowBus

class OfflineLangDownloadTask(private val onDone: (() -> Unit)?) : TextCallback() {
    override fun onStart() {
        FlowBus.post(OfflineLangPackageEvent(), OfflineLangPackageEvent.getStatusDownloading())
    }

    override fun onCancel() {
        // isCanceled() can be null, so comparing with == true treats null as not cancelled and
        // posts nothing.
        if (isCanceled() == true) {
            FlowBus.post(OfflineLangPackageEvent(), OfflineLangPackageEvent.getStatusIdle())
        }
    }

    override fun onSuccess() {
        super.onSuccess()
        onDone?.invoke()
        // 结束
        FlowBus.post(OfflineLangPackageEvent(), OfflineLangPackageEvent.getStatusInstalling())
    }

    override fun onFinish() {
        // Installed only now (after onSuccess's download): the caller refreshes again.
        onDone?.invoke()
        FlowBus.post(OfflineLangPackageEvent(), OfflineLangPackageEvent.getStatusIdle())
        // Without a lang the language name is unknown, so the toast is skipped, while the status
        // above is still posted.
        val lang = getLang() ?: ""
        if (lang.isNotEmpty()) {
            UiUtils.showToast(
                appContext
                    .getString(R.string.offline_lang_download_finish, getLanguageName(lang))
            )
        }
    }
}
