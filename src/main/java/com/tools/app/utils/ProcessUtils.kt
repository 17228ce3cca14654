package com.tools.app.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {
    /**
     * Whether this process is the app's main one (named after the package); processName, when
     * given, is used instead of looking the name up.
     */
    fun isMainProcess(context: Context, processName: String?): Boolean {
        val name = processName ?: if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        return name == null || name == context.packageName
    }
}
