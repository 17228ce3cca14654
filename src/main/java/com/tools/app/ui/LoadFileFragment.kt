/*
 * Base for the viewer fragments that DocTranslateResultActivity drives through loadFile, with
 * helpers that toggle the host's loading dialog.
 */
package com.tools.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tools.app.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class LoadFileFragment : Fragment() {

    abstract fun loadFile(path: String, format: String = "")

    /**
     * Acts only when hosted by a BaseActivity; the dialog call runs on the main thread in
     * lifecycleScope, so callers may be on any thread.
     */
    fun showLoading() {
        if (activity is BaseActivity) {
            lifecycleScope.launch(Dispatchers.Main) {
                (activity as BaseActivity).showLoadingDialog("")
            }
        }
    }

    fun hideLoading() {
        if (activity is BaseActivity) {
            lifecycleScope.launch(Dispatchers.Main) {
                (activity as BaseActivity).dismissLoadingDialog()
            }
        }
    }
}
