package com.tools.app.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

/**
 * App log. Debug and info lines are written only by a debuggable build; errors always.
 */
object Logger {
    private const val TAG = "Translator"
    private var verbose = true

    fun init(context: Context) {
        verbose = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    fun log(tag: String, msg: String) {
        if (verbose) Log.d(tag, msg)
    }

    fun debug(msg: String) = log(TAG, msg)
    fun trace(msg: String, target: Any?) = log(TAG, "$msg $target")
    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun error(tag: String, e: Throwable) {
        Log.e(tag, e.message, e)
    }
}
