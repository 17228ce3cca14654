/*
 * Base fragment that reports visibility to subclasses: onVisible on the first resume and each time
 * the fragment is unhidden, and onFirstResume only once per instance. Later resumes after the
 * first do not call onVisible.
 */
package com.tools.app.base

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

open class BaseFragment : Fragment() {
    private var showed = false
    protected lateinit var activity: ComponentActivity
    val hostActivity: FragmentActivity get() = requireActivity()
    fun hostActivity() = hostActivity
    fun currentActivity() = hostActivity
    open fun isLazyLoadEnabled(): Boolean {
        return false
    }

    open fun onFirstResume() {

    }

    open fun onVisible() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a ComponentActivity.
        activity = context as ComponentActivity
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onVisible();
        }
    }

    override fun onResume() {
        super.onResume()
        if (!showed) {
            showed = true
            // onVisible runs before onFirstResume on the first resume.
            onVisible();
            onFirstResume()
        }
    }
}
