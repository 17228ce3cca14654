/*
 * Keeps one process-wide Context and a main-thread Handler created on first use. Reading context
 * before init throws, since it is lateinit.
 */
package com.tools.app

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * The application context, set by App in attachBaseContext and onCreate.
 */
object AppContext {
    /**
     * JvmStatic lets Java call AppContext.getContext(), as VoiceRecorder does.
     */
    @get:JvmStatic
    lateinit var context: Context
        private set
    private val main by lazy { Handler(Looper.getMainLooper()) }

    fun init(app: Context) {
        context = app
    }

    fun getMainHandler() = main
}

val appContext: Context get() = AppContext.context
