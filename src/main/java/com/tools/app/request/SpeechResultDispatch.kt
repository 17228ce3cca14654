/*
 * Delivers source, target and responseText's current text as a SpeechRequest to onResponse on the
 * main dispatcher.
 */
package com.tools.app.request

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun speechTranslateResult(callback: SpeechCallback, source: String, target: String, responseText: Ref.ObjectRef<String>) = with(callback){
    withContext(Dispatchers.Main){
        onResponse(SpeechRequest(source,target,responseText.element))
    }
}
