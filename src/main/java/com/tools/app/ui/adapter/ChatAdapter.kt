/*
 * RecyclerView adapter for chat bubbles. It owns the Chat list and changes it only through
 * setItems, addItems and addItemsAtTop, each sending the matching notification. Each row mirrors
 * its layout according to the chat's direction, and a speaker button plays the record with an
 * animation while speaking.
 */
package com.tools.app.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextItemBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.hasSpeakableText
import com.tools.app.common.speakRecord
import com.tools.app.db.Chat

/**
 * Chat bubbles: direction 0 (Chinese speaker) on the left, the other side mirrored to the right.
 */
class ChatAdapter(private val activity: Activity) : RecyclerView.Adapter<BaseViewHolderWithBinding<TextItemBinding>>() {
    private val items = mutableListOf<Chat>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<TextItemBinding> {
        val binding = TextItemBinding.inflate(activity.layoutInflater, parent, false)
        // The listener is attached once per holder and reads bindingAdapterPosition at click time.
        // That position is negative while the row's item is removed or not yet laid out, so such
        // clicks are ignored.
        return BaseViewHolderWithBinding(binding).also { holder ->
            binding.toSpeak.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position >= 0) {
                    // The start callback loads and plays the speaking animation. The end callback
                    // stops it and restores the still icon.
                    items[position].speakRecord({
                        binding.toSpeak.setImageAssetsFolder("speak/images")
                        binding.toSpeak.setAnimation("speak/data.json")
                        binding.toSpeak.playAnimation()
                    }, {
                        binding.toSpeak.cancelAnimation()
                        binding.toSpeak.setImageResource(R.drawable.speak_active)
                    })
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<TextItemBinding>, position: Int) {
        val chat = items[position]
        with(holder.binding) {
            // RTL mirrors the row's children, so the other side's bubbles sit on the right.
            root.layoutDirection = if (chat.direction == 0) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL
            fromText.text = chat.source
            toText.text = chat.target
            // The speaker is hidden for chats with no speakable text.
            toSpeak.visibility = if (chat.hasSpeakableText) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int = items.size

    fun getItems(): List<Chat> = items

    fun setItems(list: List<Chat>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItems(list: List<Chat>) {
        items.addAll(list)
        // Appending 3 items to 5 makes the size 8, so the inserted range starts at 5 with a count
        // of 3.
        notifyItemRangeInserted(items.size - list.size, list.size)
    }

    fun addItemsAtTop(list: List<Chat>) {
        // Existing rows move down by list.size, and the scroll position is left to the
        // RecyclerView.
        items.addAll(0, list)
        notifyItemRangeInserted(0, list.size)
    }
}
