/*
 * Base activity that sets up system bars in onCreate, hosts a lazily created loading dialog, and
 * checks the record-audio permission. Subclasses choose whether the status bar is transparent,
 * with content drawn beneath it, or solid white, and whether its icons are dark. onDestroy runs
 * ActivityCleaner before the framework teardown. Saved state is stripped of fragment state, so a
 * recreated activity starts without restored fragments.
 */
package com.tools.app.base

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.mkfyg.translate.tool.R
import com.tools.app.PermissionTool
import com.tools.app.common.UiUtils
import dialog.LoadingDialog
import com.tools.app.v7ui.dialog.MessageDialog

open class BaseActivity : AppCompatActivity() {

    open fun shouldUseTransparentStatusBar(): Boolean = false
    open fun shouldUseLightStatusBar(): Boolean = true

    protected fun setLightStatusBar(light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = light
    }

    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.WHITE
        if (shouldUseTransparentStatusBar()) {
            setTransparentStatusBar()
        } else {
            // The status bar and navigation bar are both white here, so the light-bar appearance
            // from shouldUseLightStatusBar keeps the icons visible.
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }
        setLightStatusBar(shouldUseLightStatusBar())
    }

    override fun onDestroy() {
        ActivityCleaner.clean(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Removing this key keeps the fragment manager from recreating the saved fragments when
        // the activity is restored.
        outState.remove("android:support:fragments")
    }

    @JvmName("loadingDialogInstance")
    private fun getLoadingDialog() = loadingDialog

    fun showLoadingDialog(title: String) {
        // Dismissing first lets a new title replace a dialog that is already showing. The dialog
        // is built on first use.
        dismissLoadingDialog()
        getLoadingDialog().setMessage(title)
        getLoadingDialog().show()
    }

    fun dismissLoadingDialog() {
        getLoadingDialog().dismiss()
    }

    protected fun setTransparentStatusBar() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = Color.TRANSPARENT
    }

    fun addStatusBarHeightPaddingTop(view: View) {
        view.setOnApplyWindowInsetsListener { _, insets ->
            val statusBar = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.statusBars())
            // Replaces all existing padding, leaving only the top inset. Left, right and bottom
            // become zero.
            view.setPadding(
                0,
                statusBar.top,
                0,
                0
            )
            //一次性
            view.setOnApplyWindowInsetsListener(null)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts an asynchronous
     * request and returns false at once, so the caller must act again after the result.
     */
    fun checkRecordAudioPermission(): Boolean {
        if (!PermissionTool.hasPermission(Manifest.permission.RECORD_AUDIO)) {
            val desc = getString(R.string.permission_apply_audio)
            PermissionTool.request(this, Manifest.permission.RECORD_AUDIO, desc) {
                // When the request callback reports true, the user is offered a shortcut to the
                // app settings instead of only a toast.
                if (it) {
                    MessageDialog(this).setContent(
                        getString(
                            R.string.permission_to_settings,
                            "录音"
                        )
                    )
                        .setButton(getString(R.string.go_to_setting)) { PermissionTool.openAppSettings() }.show()
                } else {
                    UiUtils.showToast(R.string.please_allow_audio_record_permission)
                }
            }
            return false
        }
        return true
    }
}
