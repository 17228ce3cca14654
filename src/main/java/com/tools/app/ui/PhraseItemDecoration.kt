/*
 * Gives every row the same insets, converting dp to pixels with the density of the binding's root.
 */
package com.tools.app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhraseListBinding

/**
 * Spacing around the rows of the phrase list: 20dp at the sides, 10dp below each row.
 */
class PhraseItemDecoration(private val binding: PhraseListBinding) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For example, density 3 gives space 30, so each row gets 60 px at both sides and 30 px
        // below.
        val space = (10 * binding.root.resources.displayMetrics.density).toInt()
        outRect.set(2 * space, 0, 2 * space, space)
    }
}
