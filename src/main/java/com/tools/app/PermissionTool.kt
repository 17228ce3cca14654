/*
 * Asks for one runtime permission at a time through a launcher registered when the request is
 * made, then routes the answer to onGranted or onDenied. hasPermission checks without prompting.
 * openAppSettings leads to the page where a permanently refused permission can be switched on.
 */
package com.tools.app

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.tools.app.common.UiUtils

/**
 * Runtime permissions. The hint is shown before the system prompt; onDenied receives true when the
 * user chose "don't ask again", so only the settings page can grant it.
 */
object PermissionTool {
    fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED

    fun requestPermission(
        activity: ComponentActivity,
        permission: String,
        hint: String,
        onGranted: () -> Unit,
        onDenied: (Boolean) -> Unit
    ) {
        if (hint.isNotEmpty()) UiUtils.showToast(hint)
        var launcher: ActivityResultLauncher<String>? = null
        // Registered without a lifecycle owner, so the launcher stays registered until unregister
        // is called. The callback unregisters first, which is why launcher is a var its own
        // callback can see.
        launcher = activity.activityResultRegistry.register(
            "permission_$permission", ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            // After a refusal, no rationale means the system will not ask again, so onDenied(true)
            // tells the caller to offer openAppSettings.
            if (granted) onGranted() else onDenied(!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
        }
        launcher.launch(permission)
    }

    fun request(activity: ComponentActivity, permission: String, hint: String, onDenied: (Boolean) -> Unit) =
        requestPermission(activity, permission, hint, {}, onDenied)

    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${appContext.packageName}"))
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context,
        // not an activity.
        appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
