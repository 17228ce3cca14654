/*
 * Asks for a phrase-folder name and either renames the given group or creates a new one, depending
 * on whether a group was passed. The name is prefilled, then checked against blanks, the built-in
 * folder name and names already in the database before it is saved. The saved group goes to the
 * optional callback before the dialog closes. The input is focused and the window asks for the
 * soft keyboard on show.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog
import com.tools.app.common.UiUtils
import com.tools.app.common.getStringById
import com.tools.app.db.AppDatabase
import com.tools.app.db.PhraseGroup
import app.binding.DialogCreateFavoriteFolderBinding

class FavoriteFolderDialog(context: Context, private val group: PhraseGroup? = null, private val callback: ((PhraseGroup) -> Unit)? = null) : BaseDialog(context) {

    private val binding = DialogCreateFavoriteFolderBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)

        binding.title.setText(if (group != null) R.string.rename_favorite_folder else R.string.add_new_favorite_folder)

        binding.cancelButton.setOnClickListener { dismiss() }

        // A new folder gets a numbered default name: with 3 groups in the table, the number passed
        // is 3 + 2 = 5.
        val defaultName = group?.name ?: context.getString(
            R.string.favorite_folder_default_name,
            AppDatabase.getInstance().phraseGroupDao().count() + 2,
        )
        binding.input.setText(defaultName)

        binding.input.requestFocus()

        binding.okButton.setOnClickListener {
            val name = binding.input.text.toString().trim()
            if (name.isBlank()) {
                UiUtils.showToast(R.string.plz_input_folder_name)
                return@setOnClickListener
            }
            // Names are trimmed before this comparison, so spaces around an existing name do not
            // get it past the duplicate check.
            if (name == getStringById(R.string.phrase_book_mine) || AppDatabase.getInstance().phraseGroupDao().existsByName(name)) {
                UiUtils.showToast(R.string.favorite_folder_name_repeat)
                return@setOnClickListener
            }
            group?.name = name
            val g = group ?: PhraseGroup().apply {
                this.name = name
                type = 1
            }
            // A renamed group is an existing row (insert would abort on it); a new one is inserted.
            if (group != null) AppDatabase.getInstance().phraseGroupDao().update(g) else AppDatabase.getInstance().phraseGroupDao().insert(g)
            UiUtils.showToast(if (group != null) R.string.rename_success else R.string.add_success)
            callback?.invoke(g)
            dismiss()
        }

        // 窗口设置
        val dialogWindow: Window? = window
        dialogWindow?.let { dialogWindow ->
            dialogWindow.setBackgroundDrawable(ColorDrawable())
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            val lp = dialogWindow.attributes
            lp.width = dialogWidth
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            dialogWindow.attributes = lp
        }
    }
}
