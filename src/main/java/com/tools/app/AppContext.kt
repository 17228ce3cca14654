package com.tools.app

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * The application context, set by App in attachBaseContext and onCreate.
 */
object AppContext {
    @get:JvmStatic
    lateinit var context: Context
        private set
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    val instance: Context get() = context

    fun init(app: Context) {
        context = app
    }

    fun get() = context
    fun getHandler() = mainHandler
    fun getMainHandler() = mainHandler
}

val appContext: Context get() = AppContext.context
