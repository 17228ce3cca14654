/*
 * Sets the same offset on all four sides of every item, outer edges included.
 */
package com.tools.app.v7ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Equal gaps in a grid: half the space on each side of every item, so neighbours are spacePx apart. */
class SpaceItemDecoration(private val spacePx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer division: a spacePx of 9 gives 4 per side, so neighbours end up 8 apart.
        val half = spacePx / 2
        outRect.set(half, half, half, half)
    }
}
