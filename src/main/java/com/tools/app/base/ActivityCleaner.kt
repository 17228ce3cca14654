/*
 * Hides the soft keyboard from the focused view's window and clears that focus; an activity with
 * no focused view is left as it is.
 */
package com.tools.app.base

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Lets go of what the input method still holds of a finishing activity (its focused view).
 */
object ActivityCleaner {
    fun clean(activity: Activity) {
        val focused = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(focused.windowToken, 0)
        focused.clearFocus()
    }
}
