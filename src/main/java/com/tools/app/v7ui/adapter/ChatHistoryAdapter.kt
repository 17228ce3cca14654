/*
 * Renders a mixed history list in which each Translate7 row is shown as a text, voice, talk,
 * single-image, multi-image, document, date-header or end-of-list card, chosen by its integer
 * status. Each row's phonetic field holds JSON that is parsed on every bind into the bean type
 * matching that status. All card layouts live in one ChatItemBinding, so every bind first hides
 * all cards and then shows the one that applies. Clicks are forwarded to an optional
 * HistoryActionListener; with a null listener they do nothing. updateData diffs the new list
 * against the held one by sourceId, so callers should pass a fresh full list rather than mutate
 * the old one.
 */
package com.tools.app.v7ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatItemBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.mkfyg.translate.tool.R
import com.tools.app.audio.AudioPlayer
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.LanguageRepository
import com.tools.app.common.dpToPx
import com.tools.app.common.GSON
import com.tools.app.common.speakTranslation7
import com.tools.app.db.Translate7
import com.tools.app.v7ui.activity.HistoryType
import bean.DocBean
import bean.ImageBean
import bean.TextBean
import bean.VoiceBean
import java.io.File
import java.util.ArrayList
import java.util.Date

/**
 * historyType decides whether card titles and icons show (only for ALL); spanCount narrows
 * single-image cards so several fit side by side.
 */
class ChatHistoryAdapter(private val listener: HistoryActionListener?, private val historyType: HistoryType, private val spanCount: Int) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ChatItemBinding>>() {

    /**
     * Adapter-owned copy of the rows; replaced wholesale by updateData or emptied by clear, and
     * never exposed for outside mutation.
     */
    private val mData = ArrayList<Translate7>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ChatItemBinding> {
        val binding = ChatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    /**
     * Recycled holders may still be running the speaking animation from an earlier row, so it is
     * stopped before the view is reused.
     */
    override fun onViewRecycled(holder: BaseViewHolderWithBinding<ChatItemBinding>) {
        super.onViewRecycled(holder)
        // 停止播放动画
        holder.binding.chatTextBox.playView.cancelAnimation()
    }


    /**
     * The diff compares the current mData with the incoming list before mData is replaced, so
     * passing the same list object that mData already holds would yield no changes.
     */
    fun updateData(data: List<Translate7>) {
        val diffResult =
            DiffUtil.calculateDiff(TextDiffCallback(mData, data))
        diffResult.dispatchUpdatesTo(this)
        mData.clear()
        mData.addAll(data)
    }

    /**
     * Dispatch by status: 0 text, 1 single image, 2 multiple images, 3 document, 6 voice, 7 talk,
     * 8 date header, 9 end-of-list marker. Any other value, such as 4 or 5, leaves every card
     * hidden and the row blank.
     */
    private fun bindItem(binding: ChatItemBinding, item: Translate7) {
        // Must come first because a recycled binding may still show the card from its previous
        // row.
        hideAllBoxes(binding)
        when (item.status) {
            0 -> setText(binding, item)
            1 -> bindSingleBox(binding, item)
            2 -> setMultiImage(binding, item)
            3 -> bindDocBox(binding, item)
            6 -> setVoice(binding, item)
            7 -> setTalk(binding, item)
            8 -> bindTime(binding, item)
            9 -> bindNoMore(binding)
        }
    }

    /**
     * Voice rows reuse the text card; the phonetic JSON is a VoiceBean whose result holds source
     * and target strings, and a missing result leaves both fields empty.
     */
    private fun setVoice(binding: ChatItemBinding, item: Translate7) {
        val textBox = binding.chatTextBox
        textBox.root.visibility = View.VISIBLE

        if (historyType == HistoryType.ALL) {
            textBox.titleIcon.visibility = View.VISIBLE
            textBox.titleText.visibility = View.VISIBLE
        } else {
            textBox.titleIcon.visibility = View.GONE
            textBox.titleText.visibility = View.GONE
        }

        val voiceItem = GSON.fromJson(item.phonetic, VoiceBean::class.java)
        textBox.targetText.text = voiceItem.result?.target
        textBox.sourceText.text = voiceItem.result?.source
        textBox.fromText.text = item.targetText
        textBox.toText.text = item.targetLang

        // A null target is copied as an empty string rather than null.
        textBox.copyIcon.setOnClickListener { listener?.onCopyText(voiceItem.result?.target ?: "") }
        textBox.deleteIcon.setOnClickListener { listener?.onItemPlay(item) }

        // The animation state doubles as play state: tapping while it runs cancels it, restores
        // the play icon and stops AudioPlayer; otherwise speakTranslation7 is called with the
        // target text.
        textBox.playView.setOnClickListener {
            if (textBox.playView.isAnimating) {
                textBox.playView.cancelAnimation()
                textBox.playView.setImageResource(R.drawable.img_text_play_v7)
                AudioPlayer.stopMediaPlayer()
            } else {
                // The first lambda starts the speaking animation and the second cancels it and
                // restores the play icon.
                item.speakTranslation7(voiceItem.result?.target ?: "", {
                    textBox.playView.setAnimation("speak_v7.json")
                    textBox.playView.playAnimation()
                }, {
                    textBox.playView.cancelAnimation()
                    textBox.playView.setImageResource(R.drawable.img_text_play_v7)
                })
            }
        }
    }

    /**
     * Same flow as setVoice, but drawn on the talk card with its own view ids.
     */
    private fun setTalk(binding: ChatItemBinding, item: Translate7) {
        val talkBox = binding.chatTalkBox
        talkBox.root.visibility = View.VISIBLE
        if (historyType == HistoryType.ALL) {
            talkBox.titleIcon.visibility = View.VISIBLE
            talkBox.title.visibility = View.VISIBLE
        } else {
            talkBox.titleIcon.visibility = View.GONE
            talkBox.title.visibility = View.GONE
        }
        val talkItem = GSON.fromJson(item.phonetic, VoiceBean::class.java)
        talkBox.tvTarget.text = talkItem.result?.target
        talkBox.tvSource.text = talkItem.result?.source
        talkBox.from.text = item.targetText
        talkBox.to.text = item.targetLang
        talkBox.singleTextCopy.setOnClickListener { listener?.onCopyText(talkItem.result?.target ?: "") }
        talkBox.singleTextDel.setOnClickListener { listener?.onItemPlay(item) }
        // Play toggle keyed on isAnimating, matching the voice and text cards.
        talkBox.singleTextPlay.setOnClickListener {
            if (talkBox.singleTextPlay.isAnimating) {
                talkBox.singleTextPlay.cancelAnimation()
                talkBox.singleTextPlay.setImageResource(R.drawable.img_text_play_v7)
                AudioPlayer.stopMediaPlayer()
            } else {
                val want_word = talkItem.result?.target ?: ""
                item.speakTranslation7(want_word, {
                    talkBox.singleTextPlay.setAnimation("speak_v7.json")
                    talkBox.singleTextPlay.playAnimation()
                }, {
                    talkBox.singleTextPlay.cancelAnimation()
                    talkBox.singleTextPlay.setImageResource(R.drawable.img_text_play_v7)
                })
            }
        }
    }

    /**
     * Plain text rows parse phonetic as a TextBean: text is the source shown and resultText is the
     * translation copied and spoken.
     */
    private fun setText(binding: ChatItemBinding, item: Translate7) {
        val textBox = binding.chatTextBox
        textBox.root.visibility = View.VISIBLE

        if (historyType == HistoryType.ALL) {
            textBox.titleIcon.visibility = View.VISIBLE
            textBox.titleText.visibility = View.VISIBLE
        } else {
            textBox.titleIcon.visibility = View.GONE
            textBox.titleText.visibility = View.GONE
        }

        val textBean = GSON.fromJson(item.phonetic, TextBean::class.java)
        textBox.targetText.text = textBean.resultText
        textBox.sourceText.text = textBean.text
        textBox.fromText.text = item.targetText
        textBox.toText.text = item.targetLang

        textBox.copyIcon.setOnClickListener { listener?.onCopyText(textBean.resultText) }
        textBox.deleteIcon.setOnClickListener { listener?.onItemPlay(item) }

        // Same play/stop toggle as the voice card, speaking resultText.
        textBox.playView.setOnClickListener {
            if (textBox.playView.isAnimating) {
                textBox.playView.cancelAnimation()
                textBox.playView.setImageResource(R.drawable.img_text_play_v7)
                AudioPlayer.stopMediaPlayer()
            } else {
                item.speakTranslation7(textBean.resultText, {
                    textBox.playView.setAnimation("speak_v7.json")
                    textBox.playView.playAnimation()
                }, {
                    textBox.playView.cancelAnimation()
                    textBox.playView.setImageResource(R.drawable.img_text_play_v7)
                })
            }
        }
    }

    /**
     * updatedAt is treated as epoch milliseconds; a timestamp from today shows the fixed label,
     * any other day shows as yyyy.MM.dd.
     */
    private fun bindTime(binding: ChatItemBinding, item: Translate7) {
        binding.time.visibility = View.VISIBLE
        binding.time.text = if (TimeUtils.isToday(item.updatedAt)) "今天" else TimeUtils.date2String(
            Date(item.updatedAt), "yyyy.MM.dd"
        )
    }

    /**
     * The end-of-list marker has no data of its own, only visibility.
     */
    private fun bindNoMore(binding: ChatItemBinding) {
        binding.noMore.visibility = View.VISIBLE
    }

    /**
     * Document rows parse phonetic as a DocBean; a null extension is passed on as an empty string
     * to pick the icon.
     */
    private fun bindDocBox(binding: ChatItemBinding, item: Translate7) {
        val docBox = binding.chatDocBox
        docBox.root.visibility = View.VISIBLE
        if (historyType == HistoryType.ALL) {
            docBox.titleIcon.visibility = View.VISIBLE
            docBox.title.visibility = View.VISIBLE
        } else {
            docBox.titleIcon.visibility = View.GONE
            docBox.title.visibility = View.GONE
        }
        val doc = GSON.fromJson(item.phonetic, DocBean::class.java)
        docBox.icon.setImageResource(LanguageRepository.getDocIcon(doc.extension ?: ""))
        docBox.name.text = doc.fileName
        // Size in bytes is scaled to a readable unit with two decimals, for example 1536 becomes
        // about 1.50KB.
        docBox.size.text = ConvertUtils.byte2FitMemorySize(doc.size, 2)
        docBox.fromText.text = item.targetText
        docBox.toText.text = item.targetLang
        docBox.openButton.setOnClickListener { listener?.onDocOpen(doc) }
    }

    /**
     * Single-image rows also narrow chatRoot, which onBindViewHolder resets to MATCH_PARENT on the
     * next bind of that holder.
     */
    private fun bindSingleBox(binding: ChatItemBinding, data: Translate7) {
        val singleBox = binding.chatSingleBox
        singleBox.root.visibility = View.VISIBLE
        if (historyType == HistoryType.ALL) {
            singleBox.titleIcon.visibility = View.VISIBLE
            singleBox.title.visibility = View.VISIBLE
        } else {
            singleBox.titleIcon.visibility = View.GONE
            singleBox.title.visibility = View.GONE
        }
        // Example: a 1080 px screen with spanCount 3 gives 360 minus dpToPx(24).
        binding.chatRoot.layoutParams.width =
            ScreenUtils.getScreenWidth() / spanCount - dpToPx(24) // 按列数分配屏幕宽度

        try {
            val bean = GSON.fromJson(data.phonetic, ImageBean::class.java)
            singleBox.imageBoxAmplify.visibility = View.VISIBLE
            singleBox.imageSuccessView.visibility = View.VISIBLE
            singleBox.sourceText.text = data.targetText
            singleBox.targetText.text = data.targetLang
            // The image is loaded from the local file path in the bean, using the current top
            // Activity as the Glide context.
            Glide.with(ActivityUtils.getTopActivity()).load(File(bean.path)).into(singleBox.image)
            singleBox.openButton.setOnClickListener { listener?.onItemOpen(data) }
            singleBox.clickButton.setOnClickListener { listener?.onItemClick(data) }
            // A single image is wrapped in a one-element list so the listener receives the same
            // shape as multi-image clicks, with index 0.
            singleBox.image.setOnClickListener {
                val list = ArrayList<ImageBean>()
                list.add(bean)
                listener?.onImagesClick(list, 0)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Multi-image rows parse phonetic as a JSON array of ImageBean; a new horizontal list, adapter
     * and layout manager are built on every bind.
     */
    private fun setMultiImage(binding: ChatItemBinding, data: Translate7) {
        val multiBox = binding.chatMultiBox
        multiBox.root.visibility = View.VISIBLE
        if (historyType == HistoryType.ALL) {
            multiBox.titleIcon.visibility = View.VISIBLE
            multiBox.title.visibility = View.VISIBLE
        } else {
            multiBox.titleIcon.visibility = View.GONE
            multiBox.title.visibility = View.GONE
        }
        val beanList =
            GSON.fromJson(data.phonetic, object : TypeToken<ArrayList<ImageBean>>() {}.type) as ArrayList<ImageBean>
        // The nested adapter reports only a position; the closure pairs it with this row's
        // beanList.
        val imageAdapter = ImageResultAdapter(object : ImageResultAdapter.ImageClickListener {
            override fun onClick(position: Int) {
                listener?.onImagesClick(beanList, position)
            }
        })
        val layoutManager = LinearLayoutManager(ActivityUtils.getTopActivity(), LinearLayoutManager.HORIZONTAL, false)
        multiBox.imageList.layoutManager = layoutManager
        multiBox.imageList.adapter = imageAdapter
        imageAdapter.setItems(beanList)
        multiBox.sourceText.text = data.targetText
        multiBox.targetText.text = data.targetLang
        // Counts images with status 1; for example 3 such images among 5 fill multi_count with 3
        // and 5.
        val size = beanList.count { bean -> bean.status == 1 }
        multiBox.multiSuccessView.visibility = View.VISIBLE
        multiBox.countText.text =
            String.format(ActivityUtils.getTopActivity().resources.getString(R.string.multi_count), size, beanList.size)
        multiBox.openButton.setOnClickListener { listener?.onItemOpen(data) }
        multiBox.clickButton.setOnClickListener { listener?.onItemClick(data) }
    }

    /**
     * Resets every card, the date header and the end marker so only the one chosen in bindItem
     * ends up visible.
     */
    private fun hideAllBoxes(binding: ChatItemBinding) {
        binding.chatSingleBox.root.visibility = View.GONE
        binding.chatMultiBox.root.visibility = View.GONE
        binding.chatDocBox.root.visibility = View.GONE
        binding.chatTalkBox.root.visibility = View.GONE
        binding.chatTextBox.root.visibility = View.GONE
        binding.time.visibility = View.GONE
        binding.noMore.visibility = View.GONE
    }

    /**
     * Width is reset before binding because an earlier single-image bind on this holder may have
     * narrowed chatRoot.
     */
    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ChatItemBinding>, position: Int) {
        val item = mData[position]
        val binding = holder.binding
        // 重置布局参数
        binding.chatRoot.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        bindItem(binding, item)
    }

    override fun getItemCount(): Int = mData.size
    /**
     * Empties the list without diffing and redraws everything at once.
     */
    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    /**
     * Reads straight from mData, so an index outside 0 until getItemCount() throws.
     */
    fun getItem(index: Int): Translate7 {
        return mData[index]
    }

    /**
     * Callbacks for row actions; each receives either the row itself, a parsed bean or plain text,
     * never a view.
     */
    interface HistoryActionListener {
        fun onImagesClick(list: ArrayList<ImageBean>, position: Int)
        fun onCopyText(text: String)
        fun onItemClick(item: Translate7)
        fun onItemPlay(item: Translate7)
        fun onItemOpen(item: Translate7)
        fun onDocOpen(doc: DocBean)
    }

    /**
     * Rows match by sourceId, so a row whose sourceId stays the same but whose fields change is
     * redrawn in place rather than removed and inserted.
     */
    class TextDiffCallback(
        private val oldList: List<Translate7>,
        private val newList: List<Translate7>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].sourceId == newList[newItemPosition].sourceId
        }

        /**
         * Relies on Translate7 equality; if that falls back to identity, each row in a freshly
         * loaded list counts as changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
