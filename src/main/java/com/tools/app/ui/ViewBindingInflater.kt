/*
 * Inflates ActivityOfflineManageBinding from the given activity's layout inflater, as a function
 * object usable as a lazy initializer.
 */
package com.tools.app.ui

import android.app.Activity
import app.binding.ActivityOfflineManageBinding

class ViewBindingInflater(
    private val activity: Activity,
) : () -> ActivityOfflineManageBinding {
    override fun invoke(): ActivityOfflineManageBinding {
        return ActivityOfflineManageBinding.inflate(activity.layoutInflater)
    }
}
