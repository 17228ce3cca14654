package com.tools.app.ui

import android.app.Activity
import android.view.LayoutInflater
import databinding.ActivityOfflineManageBinding

class ViewBindingInflater(
    private val activity: Activity,
) : () -> ActivityOfflineManageBinding {
    /**
     * The method is found by name at run time and called with a null receiver, so it must be
     * static. A missing method or a different return type throws on the first access to binding.
     */
    override fun invoke(): ActivityOfflineManageBinding {
        return ActivityOfflineManageBinding::class.java
            .getMethod("d", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityOfflineManageBinding
    }
}
