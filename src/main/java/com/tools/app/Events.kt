/*
 * Names the objects and string keys that screens post and observe on the event bus, so that sender
 * and receiver share one constant.
 */
package com.tools.app

/** Posted once the report SDK has confirmed its set-up. */
object ReportReadyEvent

/** Posted when the camera preview is bound. */
object CameraReadyEvent

object EventKeys {
    const val offlineLangPackage = "offlineLangPackage"
    const val languageChanged = "languageChanged"
}

object EventKeys2 {
    const val vipStatus = "vipStatus"
}

/** A record was saved; the name is the one `FlowBus.post(FlowBusEvent)` uses. */
object FlowBusEvent {
    const val RECORD = "FlowBusEvent"
}

/** Asks an open result screen to save its record. */
object FlowBusTag {
    const val RECORD = "FlowBusTag"
}
