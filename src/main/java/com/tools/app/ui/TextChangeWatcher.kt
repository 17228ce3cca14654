/*
 * Keeps the translate screen in step with its input box: on each text change the clear button
 * shows only while text exists, and an empty box wipes the result and hides the result, status,
 * action and speak views.
 */
package com.tools.app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.TranslateSimpleBinding

class TextChangeWatcher(private val binding: TranslateSimpleBinding) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
         binding.apply {
            val isEmpty = input.text.toString().isEmpty()
            clear.visibility = if (isEmpty) View.GONE else View.VISIBLE
            if (isEmpty) {
                result.text = ""
                resultGroup.visibility = View.GONE
                statusGroup.visibility = View.GONE
                actionGroup.visibility = View.GONE
                speak.visibility = View.GONE
            }
        }
    }

    override fun afterTextChanged(p0: Editable?) {}


}
