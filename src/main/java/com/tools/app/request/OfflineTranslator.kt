/*
 * Drives the platform SpeechRecognizer in a loop: start creates it, and each final result or
 * silence error starts listening again. Every recognised line goes through translate, with isDone
 * false for partial results and true for final ones. Any other error reports a disconnect and ends
 * the loop.
 */
package com.tools.app.request

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.tools.app.appContext

/**
 * Recognises speech on the device and translates each partial and final line.
 */
object OfflineTranslator : BaseRealtimeTranslator(), RecognitionListener {
    private var recognizer: SpeechRecognizer? = null

    override fun getProviderName() = "offline"

    override fun start(from: String, to: String) {
        super.start(from, to)
        // super.start stops and destroys the previous recognizer before a new one is created, so
        // only one is ever listening.
        recognizer = SpeechRecognizer.createSpeechRecognizer(appContext).apply {
            setRecognitionListener(this@OfflineTranslator)
            listen()
        }
    }

    override fun stop() {
        recognizer?.destroy()
        recognizer = null
    }

    /**
     * Listens in the source language, asks for partial results and prefers on-device recognition.
     */
    private fun SpeechRecognizer.listen() = startListening(
        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, from)
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            .putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true)
    )

    private fun deliver(results: Bundle?, isDone: Boolean) {
        // Only the top recognition candidate is used; a missing or blank one is dropped.
        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        if (!text.isNullOrBlank()) translate(text, isDone)
    }

    override fun onReadyForSpeech(params: Bundle?) {
        callback?.onConnected()
    }

    override fun onRmsChanged(rmsdB: Float) {
        // Negative levels clamp to 0 and the rest are divided by 50, so 10 dB gives 0.2 and -2 dB
        // gives 0.
        callback?.onVolume(rmsdB.coerceAtLeast(0f) / 50.0)
    }

    override fun onPartialResults(partialResults: Bundle?) = deliver(partialResults, false)

    override fun onResults(results: Bundle?) {
        deliver(results, true)
        // Listening again after each final result keeps the session going until stop.
        recognizer?.listen()
    }

    override fun onError(error: Int) {
        // No match and speech timeout only mean nothing was heard, so listening resumes. Any other
        // error ends the loop and reports onDisconnected.
        if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
            recognizer?.listen()
        } else {
            callback?.onDisconnected()
        }
    }

    override fun onBeginningOfSpeech() = Unit
    override fun onBufferReceived(buffer: ByteArray?) = Unit
    override fun onEndOfSpeech() = Unit
    override fun onEvent(eventType: Int, params: Bundle?) = Unit
}
