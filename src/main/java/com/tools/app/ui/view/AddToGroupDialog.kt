/*
 * DialogFragment that wraps ChangeFavoriteFolderDialog for a list of Translate items. The
 * companion functions decide whether to open it and set the items and callback on a new instance.
 * When the dialog is dismissed, onChanged is called once for each item.
 */
package com.tools.app.ui.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.tools.app.db.Translate
import com.tools.app.ui.dialog.ChangeFavoriteFolderDialog

/**
 * After favouriting, lets the user pick the folders the item(s) go in (ChangeFavoriteFolderDialog).
 * onChanged gets each item when the dialog closes.
 */
class AddToGroupDialog : DialogFragment() {
    private var items: List<Translate> = emptyList()
    private var onChanged: ((Translate) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ChangeFavoriteFolderDialog(requireContext(), items)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, whether or not any folder changed.
        onChanged?.let { items.forEach(it) }
    }

    companion object {
        /**
         * groups is what Translate.updateGroups returned: the item's own set after an add. Only
         * an add (into categoryId, or any folder when null) opens the picker.
         */
        fun show(
            activity: FragmentActivity, translate: Translate, groups: Set<Int>,
            categoryId: Int? = null, onChanged: ((Translate) -> Unit)? = null
        ) {
            // Opens only when the item is in the category and the returned set equals the item's
            // current groupIds.
            if (translate.containsGroup(categoryId) && groups == translate.groupIds) {
                open(activity.supportFragmentManager, listOf(translate), onChanged)
            }
        }

        fun showForItem(fragmentManager: FragmentManager, item: Translate, groups: Set<Int>) {
            if (item.containsGroup() && groups == item.groupIds) open(fragmentManager, listOf(item), null)
        }

        /**
         * No group check is made, so any non-empty list opens the picker.
         */
        fun showForItems(activity: FragmentActivity, items: List<Translate>) =
            open(activity.supportFragmentManager, items, null)

        private fun open(fm: FragmentManager, items: List<Translate>, onChanged: ((Translate) -> Unit)?) {
            // show commits a fragment transaction, which throws after the state is saved.
            // Returning early avoids that, and an empty list never opens.
            if (items.isEmpty() || fm.isStateSaved) return
            AddToGroupDialog().also {
                it.items = items
                it.onChanged = onChanged
            }.show(fm, "AddToGroupDialog")
        }
    }
}
