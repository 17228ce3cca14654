/*
 * Creates a new phrase folder or renames an existing one, chosen by whether a PhraseGroup is
 * passed in. A non-null group means rename mode and sets the title accordingly. On OK the trimmed
 * name is checked, written with upsert and handed to the optional callback before the dialog
 * closes.
 */
package com.tools.app.v7ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.DialogCreateFavoriteFolderBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseDialog
import com.tools.app.common.getStringById
import com.tools.app.common.showToast
import com.tools.app.db.AppDatabase
import com.tools.app.db.PhraseGroup

class FavoriteFolderDialog(
    context: Context,
    private val group: PhraseGroup? = null,
    private val callback: ((PhraseGroup) -> Unit)? = null
) : BaseDialog(context) {
    private val binding: DialogCreateFavoriteFolderBinding = DialogCreateFavoriteFolderBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.title.setText(if (group != null) R.string.rename_favorite_folder else R.string.add_new_favorite_folder)

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        // Rename mode starts from the current name. Create mode proposes a numbered default, using
        // the folder count plus 2, so 3 existing folders give the number 5.
        binding.input.setText(
            group?.name
                ?: context.getString(R.string.favorite_folder_default_name, AppDatabase.getInstance().phraseGroupDao().count() + 2)
        )
        // Focus plus SOFT_INPUT_STATE_VISIBLE below opens the keyboard on the name field as soon
        // as the dialog shows.
        binding.input.requestFocus()

        binding.okButton.setOnClickListener {
            val inputText = binding.input.text.toString().trim()
            // The text is trimmed first, so input made only of spaces is rejected here.
            if (inputText.isBlank()) {
                showToast(R.string.plz_input_folder_name)
                return@setOnClickListener
            }

            // A name equal to the built-in "mine" folder label is refused as a duplicate, as is
            // any name that existsByName finds in the table.
            val sameAsMine = inputText == getStringById(R.string.phrase_book_mine)
            if (sameAsMine || AppDatabase.getInstance().phraseGroupDao().existsByName(inputText)) {
                showToast(R.string.favorite_folder_name_repeat)
            } else {
                // Renaming changes the caller's PhraseGroup object in place before it is saved, so
                // the caller sees the new name even without the callback.
                group?.name = inputText
                val newGroup = group ?: PhraseGroup().apply {
                    name = inputText
                    // Folders created here always get type 1.
                    type = 1
                }
                AppDatabase.getInstance().phraseGroupDao().upsert(newGroup)
                showToast(if (group != null) R.string.rename_success else R.string.add_success)
                callback?.invoke(newGroup)
                dismiss()
            }
        }

        window?.run {
            setBackgroundDrawable(ColorDrawable())
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            attributes = attributes.apply {
                width = dialogWidth
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
        }
    }
}
