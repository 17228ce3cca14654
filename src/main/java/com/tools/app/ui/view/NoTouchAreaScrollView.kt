/*
 * A ScrollView that ignores touches starting in a strip of set height at its top, so that strip
 * neither scrolls nor handles taps.
 */
package com.tools.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class NoTouchAreaScrollView : ScrollView {
    /** 不能操作的区域高度 */
    private var noTouchAreaHeight = 0f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // y is measured from the view's top edge, so with height 100 a touch at y 60 is refused
        // and returning false passes it on; the default 0 blocks nothing.
        if (ev!!.y < noTouchAreaHeight) {
            return false
        }
        return super.onTouchEvent(ev)
    }

    fun setNoTouchAreaHeight(height: Float) {
        noTouchAreaHeight = height
    }
}
