/*
 * Shows a bottom sheet of shortcut entries: the picture entry is handed back to the caller through
 * onItemTap as the key "PICTURE", and each other entry dismisses the sheet and opens its own
 * screen from the owning activity. Click handlers are wired in onContentReady, and the base dialog
 * gets its content from createContentView, which returns the root of a binding inflated when the
 * dialog is built.
 */
package com.tools.app.ui.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import app.binding.PopLayoutBinding
import com.mkfyg.translate.tool.R
import com.tools.app.ui.ChatActivity
import com.tools.app.ui.DocActivity
import com.tools.app.ui.PhraseGroupActivity
import com.tools.app.ui.RealtimeActivity

class AddMenuDialog(
    private val activity: Activity,
    private val onItemTap: (String) -> Unit
) : BaseBottomDialog(activity) {
    private val binding = PopLayoutBinding.inflate(layoutInflater)

    private fun onPictureClick(view: View) {
        // The callback runs before dismiss, so the caller receives the key while the sheet is
        // still showing.
        onItemTap("PICTURE")
        dismiss()
    }

    private fun onDocClick(view: View) {
        dismiss()
        DocActivity.start(activity)
    }

    private fun onChatClick(view: View) {
        dismiss()
        activity.startActivity(Intent(activity, ChatActivity::class.java))
    }

    private fun onRealtimeClick(view: View) {
        dismiss()
        activity.startActivity(Intent(activity, RealtimeActivity::class.java))
    }

    private fun onPhraseGroupClick(view: View) {
        dismiss()
        activity.startActivity(Intent(activity, PhraseGroupActivity::class.java))
    }

    override fun onContentReady() {
        // Hides the close control that the base dialog layout provides, so the sheet is closed by
        // choosing an entry.
        requireViewById<View>(R.id.close).visibility = View.GONE

        binding.picText.setOnClickListener(this::onPictureClick)
        binding.docText.setOnClickListener(this::onDocClick)
        binding.chatText.setOnClickListener(this::onChatClick)
        binding.realtimeText.setOnClickListener(this::onRealtimeClick)
        binding.phraseText.setOnClickListener(this::onPhraseGroupClick)
    }

    override fun createContentView(): View = binding.root
}
