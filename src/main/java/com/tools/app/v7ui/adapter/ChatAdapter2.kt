/*
 * Shows a chat history as rows, choosing a right-hand or left-hand bubble layout from each Chat's
 * direction and filling in the time, source and target texts. The list is replaced with
 * setMessages or grown with appendMessages, and getMessages returns the live list itself. Which of
 * the source, own-source and target views are shown depends on the talkMode and mirrored values
 * fixed at construction, plus the direction and chatId of each message.
 */
package com.tools.app.v7ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mkfyg.translate.tool.R
import com.tools.app.db.Chat
import com.tools.app.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale

class ChatAdapter2(
    private val context: Context,
    private val talkMode: TalkMode,
    private val mirrored: Boolean
) : RecyclerView.Adapter<ChatAdapter2.ChatViewHolder>() {

    private var messages: LinkedList<Chat> = LinkedList<Chat>()
    /**
     * View type ids: getItemViewType maps direction 1 to viewTypeRight and any other value to
     * viewTypeLeft, and onBindViewHolder also compares direction with viewTypeRight directly.
     */
    private var viewTypeLeft: Int = 0
    private val viewTypeRight: Int = 1

    private val dateTimeFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeView: TextView = ViewCompat.requireViewById(itemView, R.id.time)
        val mineSourceView: TextView = ViewCompat.requireViewById(itemView, R.id.mine_source)
        val sourceView: TextView = ViewCompat.requireViewById(itemView, R.id.source)
        val targetView: TextView = ViewCompat.requireViewById(itemView, R.id.target)
        val targetLayout: LinearLayout = ViewCompat.requireViewById(itemView, R.id.ll_target)
    }

    /**
     * Shows only the clock for messages from today and adds month and day otherwise, so a
     * timestamp from an earlier day is formatted as MM-dd HH:mm.
     */
    private fun formatTime(time: Long): String {
        val format = if (DateUtils.isSameDay(
                time, System.currentTimeMillis()
            )
        ) {
            timeFormat
        } else {
            dateTimeFormat
        }
        return format.format(time)
    }

    override fun getItemViewType(position: Int): Int {
        return if (messages[position].direction == 1) viewTypeRight else viewTypeLeft
    }

    fun setMessages(list: List<Chat>) {
        messages.clear()
        messages.addAll(list)
        notifyDataSetChanged()
    }

    fun getMessages(): LinkedList<Chat> {
        return messages
    }

    fun appendMessages(list: List<Chat>) {
        // Size is read before adding so the inserted range starts at the old end: 5 messages plus
        // 3 new ones posts an insert of 3 items at position 5.
        val oldSize = messages.size
        messages.addAll(list)
        notifyItemRangeInserted(oldSize, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        return if (viewType == viewTypeRight) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_chat_right_v7, parent, false
            )
            ChatViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_chat_left_v7, parent, false
            )
            ChatViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val message = messages[position]
        // In TOP_BOTTOM mode this first block only settles sourceView, because the direction
        // branch below sets mineSourceView and targetLayout again for every row.
        if (talkMode == TalkMode.TOP_BOTTOM) {
            if (message.direction == viewTypeRight && message.chatId == 1L) {
                holder.sourceView.visibility = View.GONE
                if (mirrored) {
                    holder.mineSourceView.visibility = View.GONE
                    holder.targetLayout.visibility = View.VISIBLE
                } else {
                    holder.mineSourceView.visibility = View.VISIBLE
                    holder.targetLayout.visibility = View.GONE
                }
            } else {
                holder.sourceView.visibility = View.VISIBLE
            }
            if (message.direction == viewTypeRight) {// right-hand bubble
                holder.timeView.text = formatTime(message.timestamp)
                holder.sourceView.text = message.source
                holder.mineSourceView.text = message.source
                holder.targetView.text = message.target
                // Mirrored right-hand rows show the target and hide the own-source copy, and
                // unmirrored rows do the reverse; for example, direction 1, chatId 1 and not
                // mirrored leaves only mineSourceView shown.
                if (mirrored) {
                    holder.targetLayout.visibility = View.VISIBLE
                    holder.mineSourceView.visibility = View.GONE
                } else {
                    holder.targetLayout.visibility = View.GONE
                    holder.mineSourceView.visibility = View.VISIBLE
                }
            } else {// left-hand bubble
                holder.timeView.text = formatTime(message.timestamp)
                holder.sourceView.text = message.source
                holder.mineSourceView.text = message.source
                holder.targetView.text = message.target
                // Left-hand rows always show sourceView; mirroring switches them from source plus
                // target to source plus the own-source copy.
                if (mirrored) {
                    holder.targetLayout.visibility = View.GONE
                    holder.sourceView.visibility = View.VISIBLE
                    holder.mineSourceView.visibility = View.VISIBLE
                } else {
                    holder.targetLayout.visibility = View.VISIBLE
                    holder.sourceView.visibility = View.VISIBLE
                    holder.mineSourceView.visibility = View.GONE
                }
            }
        } else {
            // Outside TOP_BOTTOM only the visibility of sourceView is set, so mineSourceView and
            // targetLayout keep whatever the inflated layout gives them.
            if (message.direction == viewTypeRight && message.chatId == 1L) {
                holder.sourceView.visibility = View.GONE
            } else {
                holder.sourceView.visibility = View.VISIBLE
            }
            holder.timeView.text = formatTime(message.timestamp)
            holder.sourceView.text = message.source
            holder.mineSourceView.text = message.source
            holder.targetView.text = message.target
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }
}
