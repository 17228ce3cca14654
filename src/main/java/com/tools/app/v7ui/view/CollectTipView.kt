/*
 * Builds a tip view in code, and show attaches it as the last child of the activity's content
 * view, full width and anchored to the bottom. The tip goes away on whichever comes first. A tap
 * removes it and also opens ChangeFavoriteFolderV7Dialog for the item; otherwise a delayed removal
 * takes it away three seconds later.
 */
package com.tools.app.v7ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.mkfyg.translate.tool.R
import com.tools.app.db.Translate7
import com.tools.app.v7ui.dialog.ChangeFavoriteFolderV7Dialog

/**
 * A short tip at the bottom of the screen after an item was favourited; a tap on it opens the
 * folder picker for that item.
 */
class CollectTipView(context: Context) : AppCompatTextView(context) {

    init {
        setText(R.string.collect_tip)
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#CC2C2C36"))
        gravity = Gravity.CENTER
        // This is 12 dp in pixels: at density 3.0 it gives 36 px on every side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    companion object {
        /**
         * groups is what the favourite toggle returned: the item's own set after an add. A removal
         * shows nothing.
         */
        fun show(activity: Activity, translate7: Translate7, groups: Set<Int>) {
            // Both checks must pass: the item belongs to a group, and the returned set equals its
            // current groupIds.
            if (!translate7.containsGroup() || groups != translate7.groupIds) return
            val content: ViewGroup = activity.findViewById(android.R.id.content) ?: return
            val tip = CollectTipView(activity)
            tip.setOnClickListener {
                content.removeView(tip)
                ChangeFavoriteFolderV7Dialog(activity, listOf(translate7)).show()
            }
            content.addView(
                tip,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            )
            tip.postDelayed({ content.removeView(tip) }, 3000)
        }
    }
}
