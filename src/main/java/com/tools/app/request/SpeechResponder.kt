package com.tools.app.request

import kotlin.jvm.internal.Ref

/**
 * Builds a TranslateResult from from, to and the text held in response, and hands it to the
 * listener.
 */
internal fun ApiTranslator.deliverSpeechResponse(
    listener: StreamResponseListener,
    from: String,
    to: String,
    response: Ref.ObjectRef<String>
) {
    listener.onResponse(TranslateResult(from, to, response.element))
}
