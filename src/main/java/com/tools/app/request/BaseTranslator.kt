/*
 * Holds the state and flow shared by live interpretation. Subclasses supply stop and the audio
 * source, while this base keeps the listener and language pair, restarts sessions through start,
 * and turns recognised text into translated results through ApiTranslator.
 */
package com.tools.app.request

import kotlinx.coroutines.launch

/**
 * This is a getter, so each read calls getTranslator again instead of caching a value.
 */
val translator get() = getTranslator()

/** Offline translation (on-device models, downloaded language packages) is part of this build. */
fun hasOfflineSupport() = true

fun isOfflineSupportEnabled() = hasOfflineSupport()

/**
 * Live interpretation: listens while started and reports each recognised line with its
 * translation. Listener calls run on the main thread.
 */
abstract class BaseRealtimeTranslator {
    interface Listener {
        fun onStart()
        fun onVolume(peak: Double)
        fun onConnected()
        fun onResult(source: String, target: String, isDone: Boolean)
        fun onDisconnected()
    }

    protected var callback: Listener? = null
    // The pair is zh to en until setLanguages or start changes it.
    protected var from = "zh"
    protected var to = "en"

    fun setListener(listener: Listener?) {
        callback = listener
    }

    fun setLanguages(from: String, to: String) {
        this.from = from
        this.to = to
    }

    // stop runs first so that a running session ends before the pair changes, and onStart fires
    // last.
    open fun start(from: String, to: String) {
        stop()
        setLanguages(from, to)
        callback?.onStart()
    }

    abstract fun stop()

    // Because the listener is dropped after stop, results that arrive later from a pending
    // translation are discarded.
    fun reset() {
        stop()
        callback = null
    }

    abstract fun getProviderName(): String

    /** Translates a typed line and reports it as finished. */
    fun sendMessage(text: String) = translate(text, true)

    // Translates with the pair current at call time. It reports the original text together with
    // the segment texts joined by spaces, so segments Hello and world give Hello world.
    protected fun translate(text: String, isDone: Boolean) =
        ApiTranslator.translateBatch(text, from, to, object : TranslationStreamListener {
            override fun onStart() = Unit

            override fun onSegments(id: String, result: String, segments: List<TransPair>) {
                callback?.onResult(text, segments.joinToString(" ") { it.text }, isDone)
            }
        })

    // callback is read when the block runs, so a listener cleared in between receives nothing.
    protected fun onMain(block: Listener.() -> Unit) {
        ApiTranslator.scope.launch { callback?.block() }
    }
}
