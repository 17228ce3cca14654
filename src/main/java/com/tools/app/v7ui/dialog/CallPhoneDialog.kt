/*
 * Shows a centered dialog that displays a phone number and, on OK, opens the system dialer with
 * that number filled in. The close button only dismisses the dialog. The OK button does not
 * dismiss it.
 */
package com.tools.app.v7ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PhoneDialogBinding2
import com.tools.app.base.BaseDialog
import com.tools.app.common.setRoundRect

class CallPhoneDialog(context: Context, phone: String) : BaseDialog(context) {
    private val binding: PhoneDialogBinding2 = PhoneDialogBinding2.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Rounds the content layout's corners by 10. The transparent window background set below
        // lets the rounded corners show.
        binding.contentLayout.setRoundRect(10f)

        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.phoneText.text = phone


        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        // NEW_TASK lets the start work from a non-Activity context. runCatching swallows any
        // failure, such as no dialer app being present, so the dialog simply stays open.
        binding.okButton.setOnClickListener {
            runCatching {
                Intent(Intent.ACTION_DIAL).run {
                    data = Uri.parse("tel:$phone")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(this)
                }
            }
        }

        window?.run {
            setBackgroundDrawable(ColorDrawable())
            attributes = attributes.apply {
                width = dialogWidth
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
        }
    }
}
