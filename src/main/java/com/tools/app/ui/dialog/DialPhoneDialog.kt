/*
 * Shows a centered dialog with a phone number; confirming opens the system dialer with that number
 * prefilled through an ACTION_DIAL tel: intent, and the close button only dismisses.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.tools.app.base.BaseDialog
import com.tools.app.common.UiUtils
import app.binding.PhoneDialogBinding2

class DialPhoneDialog(context: Context, phone: String) : BaseDialog(context) {
    private val binding = PhoneDialogBinding2.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        UiUtils.setCornerRadius(binding.root, 10f)
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.phoneText.text = phone
        binding.okButton.setOnClickListener {
            // Any failure to start the dialer, such as no app handling the intent, is swallowed,
            // so the tap then does nothing and the dialog stays open.
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${phone}")
                // NEW_TASK lets the start succeed when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (t: Throwable) {
            }
        }

        // 窗口设置
        val dialogWindow: Window? = window
        dialogWindow?.let { dialogWindow ->
            dialogWindow.setBackgroundDrawable(ColorDrawable())
            val lp = dialogWindow.attributes
            lp.width = dialogWidth
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            dialogWindow.attributes = lp
        }
    }
}
