/*
 * A FrameLayout that hands the same window insets to each child, rather than stopping once one
 * child consumes them, and asks for insets again whenever a child is added.
 */
package com.tools.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

class FitSystemWindowFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        // Without this, a child added after the first insets pass would get no insets until
        // something else requested a new pass.
        ViewCompat.requestApplyInsets(child)
    }

    override fun dispatchApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        var applied = super.dispatchApplyWindowInsets(insets)
        
        // Unconsumed insets are handed to every child
        if (insets != null && !insets.isConsumed) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // Each child gets the original insets, not what the previous child returned; the
                // method returns the last child's result.
                applied = child.dispatchApplyWindowInsets(insets)
            }
        }
        
        return applied
    }
}
