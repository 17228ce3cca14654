/*
 * Uses the DialogCommonBinding layout, sized to dialogWidth. The setters return this dialog so
 * calls chain. A confirm action that only closes the dialog is installed until setConfirm replaces
 * it.
 */
package dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.DialogCommonBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog

/** A message with an optional title, a cancel button and a confirm button. */
open class TipDialog(context: Context) : BaseDialog(context) {
    protected val binding = DialogCommonBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Hidden until setTitleText is called.
        binding.title.isVisible = false
        // Lets link spans in content passed to setContentText respond to taps.
        binding.content.movementMethod = LinkMovementMethod.getInstance()
        binding.cancelButton.setOnClickListener { dismiss() }
        setConfirm(context.getString(R.string.ok)) {}
    }

    fun setTitleText(title: String) = apply {
        binding.title.text = title
        binding.title.isVisible = true
    }

    fun setContentText(content: CharSequence) = apply { binding.content.text = content }

    /** The action runs, then the dialog closes. */
    fun setConfirm(text: String, action: () -> Unit) = apply {
        binding.confirmButton.text = text
        binding.confirmButton.setOnClickListener {
            // If the action throws, dismiss is not reached and the dialog stays open.
            action()
            dismiss()
        }
    }
}
