package com.tools.app.v7ui.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhraseListBinding2
import com.tools.app.common.dpToPx

/**
 * 10dp between rows; the last row leaves room for the button that floats over the list.
 */
class PhraseListItemDecoration(private val binding: PhraseListBinding2) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = dpToPx(10)
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1 && binding.button.visibility == View.VISIBLE) {
            outRect.bottom = binding.button.height + dpToPx(20)
        }
    }
}
