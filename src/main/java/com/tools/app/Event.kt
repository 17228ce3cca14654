/*
 * Groups event types; the offline language package event exposes its status strings through
 * getters, while only the completion value is a public constant.
 */
package com.tools.app

import androidx.annotation.Keep

/**
 * 事件通知
 */
class Event {

    /**
     * 离线语言包事件
     */
    @Keep
    class OfflineLangPackageEvent {

        companion object {
            private const val STATUS_IDLE = "IDLE"
            private const val STATUS_DOWNLOADING = "DOWNLOADING"
            private const val STATUS_INSTALLING = "INSTALLING"
            const val downloadComplete = "END"

            fun getStatusIdle() = STATUS_IDLE
            fun getStatusDownloading() = STATUS_DOWNLOADING
            fun getStatusInstalling() = STATUS_INSTALLING
        }
    }
}
