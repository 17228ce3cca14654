/*
 * Builds a centred vertical layout in code, with the spinner above the message and 20 dp of
 * padding on each side.
 */
package dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.tools.app.base.BaseDialog
import com.tools.app.common.UiUtils

/** A spinner with a message; the user cannot dismiss it. */
class LoadingDialog(context: Context) : BaseDialog(context) {
    private val message = TextView(context)

    init {
        val padding = UiUtils.dp(20)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(message)
        })
        // Back presses and outside taps do not close it, so whoever shows it must dismiss it.
        setCancelable(false)
    }

    fun setMessage(text: String) {
        message.text = text
        // An empty message hides the text view, leaving the spinner alone.
        message.isVisible = text.isNotEmpty()
    }
}
