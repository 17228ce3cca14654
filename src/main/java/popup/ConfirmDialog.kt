/*
 * Every method forwards to the matching TipDialog setter and returns this dialog for chaining.
 * content and spannedContent differ only in taking a String or a CharSequence.
 */
package popup

import android.app.Activity
import dialog.TipDialog

/** A TipDialog under the names the login and contact flows use. */
class ConfirmDialog(activity: Activity) : TipDialog(activity) {
    fun title(text: String) = apply { setTitleText(text) }
    fun content(text: String) = apply { setContentText(text) }
    fun spannedContent(text: CharSequence) = apply { setContentText(text) }
    fun confirmButton(text: String, action: () -> Unit) = apply { setConfirm(text, action) }
}
