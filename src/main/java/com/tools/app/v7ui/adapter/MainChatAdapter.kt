package com.tools.app.v7ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.binding.ChatBoxesBinding
import app.binding.ChatMultiBoxBinding
import app.binding.ImageStatusBinding
import app.binding.SpeechCallback
import app.binding.TranslateResultBinding
import bean.DocBean
import bean.ImageBean
import bean.TextBean
import bean.VoiceBean
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.mkfyg.translate.tool.R
import com.tools.app.audio.AudioPlayer
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.GSON
import com.tools.app.common.LanguageRepository
import com.tools.app.common.speakTranslation7
import com.tools.app.db.Translate7

/**
 * The chat list of the v7 home screen. Each record is one row: status is the record type (0 text,
 * 1 one image, 2 several images, 3 document, 4/5 re-translated 1/2, 6 voice), sortOrder tells the
 * sent record (0) from its result (1), and phonetic holds the bean JSON. A long press deletes a row.
 */
class MainChatAdapter(private val listener: Listener) :
    ListAdapter<Translate7, BaseViewHolderWithBinding<ChatBoxesBinding>>(Translate7DiffCallback()) {

    interface Listener {
        fun onImageClick(beans: ArrayList<ImageBean>, position: Int)
        fun onCopy(text: String)
        fun shareEvent(translate7: Translate7)
        fun onDelete(translate7: Translate7)
        fun imageSaveEvent(translate7: Translate7)
        fun onSaveDoc(docBean: DocBean)
        fun onReTranslate(translate7: Translate7)
        fun onEdit(content: String)
        fun onCollect(translate7: Translate7)
        fun onRetry(translate7: Translate7)
        fun onPreviewDoc(docBean: DocBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolderWithBinding(ChatBoxesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ChatBoxesBinding>, position: Int) {
        val item = getItem(position)
        val b = holder.binding
        listOf(
            b.chatBox, b.chatDocBox.root, b.chatMultiBox.root, b.chatMultiTextBox.root, b.chatSingleBox.root,
            b.chatSingleTextBox.root, b.chatTextBox.root, b.chatVoiceBox.root
        ).forEach { it.isVisible = false }
        b.root.setOnLongClickListener {
            listener.onDelete(item)
            true
        }
        if (item.sortOrder == 0) {
            bindSent(b, item)
        } else when (item.status) {
            0 -> GSON.fromJson(item.phonetic, TextBean::class.java).let {
                bindText(b.chatVoiceBox, item, it.status, it.text, it.resultText, null)
            }
            6 -> GSON.fromJson(item.phonetic, VoiceBean::class.java).let {
                bindText(b.chatVoiceBox, item, it.status, it.result?.source ?: "", it.result?.target ?: "", it.path)
            }
            1, 4 -> bindImage(b.chatSingleBox, item, GSON.fromJson(item.phonetic, ImageBean::class.java))
            2, 5 -> bindImages(b.chatMultiBox, item)
            3 -> bindDoc(b.chatDocBox, item, GSON.fromJson(item.phonetic, DocBean::class.java))
        }
    }

    /** The sent text, voice or document; sent images show in their result row only. */
    private fun bindSent(b: ChatBoxesBinding, item: Translate7) {
        val text = when (item.status) {
            0 -> GSON.fromJson(item.phonetic, TextBean::class.java).text
            6 -> "${GSON.fromJson(item.phonetic, VoiceBean::class.java).duration / 1000}\""
            3 -> GSON.fromJson(item.phonetic, DocBean::class.java).fileName
            else -> return
        }
        val box = b.chatSingleTextBox
        box.root.isVisible = true
        listOf(box.title, box.titleIcon, box.tvTarget, box.splitLine, box.successView).forEach { it.isVisible = false }
        box.from.text = item.targetText
        box.to.text = item.targetLang
        box.tvSource.text = text
        box.tvSource.setOnClickListener { if (item.status == 0) listener.onEdit(text) }
    }

    /** A text or voice result; voicePath is set for a voice, which can be played back. */
    private fun bindText(box: TranslateResultBinding, item: Translate7, status: Int, source: String, target: String, voicePath: String?) {
        box.root.isVisible = true
        box.from.text = item.targetText
        box.to.text = item.targetLang
        box.voiceTextSource.text = source
        box.voiceTextTarget.text = target
        box.playVoiceIcon.isVisible = voicePath != null
        box.playVoiceIcon.setOnClickListener { AudioPlayer.play(voicePath ?: "", null, null) }
        box.transLoadAnimation.isVisible = status == 0
        if (status == 0) box.transLoadAnimation.playAnimation() else box.transLoadAnimation.cancelAnimation()
        box.translateStateText.isVisible = status != 1
        box.translateStateText.setText(if (status == 2) R.string.translate_fail else R.string.translate_ing)
        box.reloadText.isVisible = status == 2
        box.reloadText.setOnClickListener { listener.onRetry(item) }
        box.successView.isVisible = status == 1
        box.singleTextFrame.setImageResource(if (item.containsGroup()) R.drawable.favorite_yes else R.drawable.favorite_no)
        box.singleTextFrame.setOnClickListener { listener.onCollect(item) }
        box.copyIcon.setOnClickListener { listener.onCopy(target) }
        box.editIcon.setOnClickListener { listener.onEdit(source) }
        box.singleTextDelete.setOnClickListener { listener.onDelete(item) }
        box.singleTextPlay.setOnClickListener {
            item.speakTranslation7(target, {
                box.singleTextPlay.setAnimation("speak_v7.json")
                box.singleTextPlay.playAnimation()
            }, {
                box.singleTextPlay.cancelAnimation()
                box.singleTextPlay.setImageResource(R.drawable.img_text_play_v7)
            })
        }
    }

    private fun bindImage(box: ImageStatusBinding, item: Translate7, bean: ImageBean) {
        box.root.isVisible = true
        val done = bean.status == 1
        Glide.with(box.imageBoxImg).load(if (done) bean.result.pasteImgPath else bean.path).into(box.imageBoxImg)
        box.imageBoxAmplify.isVisible = done
        box.imageStatusView.isVisible = bean.status == 0
        if (bean.status == 0) box.imageStatusLoad.playAnimation() else box.imageStatusLoad.cancelAnimation()
        box.imageSuccessView.isVisible = done
        box.imageFailView.isVisible = bean.status == 2
        box.imageBoxImg.setOnClickListener { if (done) listener.onImageClick(arrayListOf(bean), 0) }
        box.imageMoreText.setOnClickListener { listener.onCopy(bean.result.sumDst) }
        box.imageMoreTrans.setOnClickListener { listener.onReTranslate(item) }
        box.imageMoreSave.setOnClickListener { listener.imageSaveEvent(item) }
        box.imageShare.setOnClickListener { listener.shareEvent(item) }
        box.failBtn.setOnClickListener { listener.onRetry(item) }
    }

    private fun bindImages(box: ChatMultiBoxBinding, item: Translate7) {
        val beans: ArrayList<ImageBean> = GSON.fromJson(item.phonetic, object : TypeToken<ArrayList<ImageBean>>() {}.type)
        box.root.isVisible = true
        box.titleIcon.isVisible = false
        box.title.isVisible = false
        val adapter = ImageResultAdapter(object : ImageResultAdapter.ImageClickListener {
            override fun onClick(position: Int) {
                listener.onImageClick(beans, position)
            }
        })
        adapter.setItems(beans)
        box.imageList.layoutManager = LinearLayoutManager(box.root.context, LinearLayoutManager.HORIZONTAL, false)
        box.imageList.adapter = adapter
        box.sourceText.text = item.targetText
        box.targetText.text = item.targetLang
        box.countText.text = box.root.context.getString(R.string.multi_count, beans.count { it.status == 1 }, beans.size)
        box.multiSuccessView.isVisible = beans.none { it.status == 0 }
        box.openButton.setOnClickListener { listener.imageSaveEvent(item) }
        box.clickButton.setOnClickListener { listener.shareEvent(item) }
    }

    private fun bindDoc(box: SpeechCallback, item: Translate7, doc: DocBean) {
        box.root.isVisible = true
        box.titleIcon.isVisible = false
        box.title.isVisible = false
        box.icon.setImageResource(LanguageRepository.getDocIcon(doc.extension ?: ""))
        box.name.text = doc.fileName
        box.size.text = ConvertUtils.byte2FitMemorySize(doc.size, 2)
        box.fromText.text = item.targetText
        box.toText.text = item.targetLang
        box.stateText.isInvisible = doc.status == 1
        box.stateText.setText(if (doc.status == 2) R.string.retry else R.string.translate_ing)
        box.stateText.setOnClickListener { if (doc.status == 2) listener.onRetry(item) }
        box.saveButton.isVisible = doc.status == 1
        box.openButton.isVisible = doc.status == 1
        box.saveButton.setOnClickListener { listener.onSaveDoc(doc) }
        box.openButton.setOnClickListener { listener.onPreviewDoc(doc) }
    }
}
