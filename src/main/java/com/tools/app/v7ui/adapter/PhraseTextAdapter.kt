/*
 * Lists saved translations as rows of source and target text with language names and a speak
 * button. Each Translate7 keeps its content as JSON in phonetic, and status picks the type to
 * decode: 0 a TextBean, 4 an ImageBean, 5 a list of ImageBean, 6 a VoiceBean. Binding fills both
 * texts from that JSON, while the speak handler decodes it again to get only the translated text
 * and passes it to speakTranslation7. Row identity and updates come from ListAdapter with
 * Translate7DiffCallback.
 */
package com.tools.app.v7ui.adapter

import bean.ImageBean
import bean.TextBean
import bean.VoiceBean
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import app.binding.ItemPhraseTextBinding
import com.`fun`.report.sdk.FunReportSdk
import com.google.gson.reflect.TypeToken
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.canSpeakTranslation7
import com.tools.app.common.getLanguageName
import com.tools.app.common.gson
import com.tools.app.common.speakTranslation7
import com.tools.app.db.Translate7

class PhraseTextAdapter(
    private val listener: ((Translate7) -> Unit)? = null
) : ListAdapter<Translate7, BaseViewHolderWithBinding<ItemPhraseTextBinding>>(Translate7DiffCallback()) {
    private var selectedPosition: Int? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<ItemPhraseTextBinding> {
        val viewHolder =
            BaseViewHolderWithBinding(
                ItemPhraseTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        // The listener is attached once per holder, so the row it acts on is looked up when the
        // tap happens rather than captured here.
        viewHolder.binding.toSpeak.setOnClickListener {
            onSpeakClick(viewHolder, this, it)
        }
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ItemPhraseTextBinding>,
        position: Int
    ) {
        val item = getItem(position)
        val binding = holder.binding
        // For any status not listed here, the two text views are left as they were.
        when (item.status) {
            0 -> {
                gson().fromJson(
                    item.phonetic,
                    TextBean::class.java
                )?.let { data ->
                    binding.sourceText.text = data.text
                    binding.targetText.text = data.resultText
                }
            }

            4 -> {
                gson().fromJson(
                    item.phonetic,
                    ImageBean::class.java
                )?.let { data ->
                    binding.sourceText.text = data.translation.sumSrc
                    binding.targetText.text = data.translation.sumDst
                }
            }

            // Each image's texts are joined with a blank line after every entry, so two images
            // give the first text, a blank line, the second text, then a trailing blank line.
            5 -> {
                val beanList: ArrayList<ImageBean> = gson().fromJson(
                    item.phonetic,
                    object : TypeToken<ArrayList<ImageBean>>() {}.type
                )
                val sourceBuilder = StringBuilder()
                val targetBuilder = StringBuilder()
                for (bean in beanList) {
                    sourceBuilder.append(bean.translation.sumSrc)
                    sourceBuilder.append("\n\n")
                    targetBuilder.append(bean.translation.sumDst)
                    targetBuilder.append("\n\n")
                }
                binding.sourceText.text = sourceBuilder.toString()
                binding.targetText.text = targetBuilder.toString()
            }

            // Voice entries read their texts from the nested result, and a null result leaves both
            // views untouched.
            6 -> {
                gson().fromJson(
                    item.phonetic,
                    VoiceBean::class.java
                ).result?.let { data ->
                    binding.sourceText.text = data.source
                    binding.targetText.text = data.target
                }
            }
        }
        binding.sourceLang.text = getLanguageName(item.sourceText)
        binding.targetLang.text = getLanguageName(item.sourceLang)
        // The speak button appears only when canSpeakTranslation7 allows it for this item.
        binding.toSpeak.isVisible = item.canSpeakTranslation7
    }

    private fun onSpeakClick(
        holder: BaseViewHolderWithBinding<ItemPhraseTextBinding>,
        adapter: PhraseTextAdapter,
        view: View?
    ) {
        FunReportSdk.b().h("text_dia_play")
        // A negative position means the holder is no longer bound to an item, so the tap is
        // ignored.
        val position = holder.bindingAdapterPosition
        if (position < 0) {
            return
        }
        val item = adapter.getItem(position)
        // Unlike binding, this reads only the translated side, and an unknown status or a null
        // lookup gives an empty string.
        val text = when (item.status) {
            0 -> {
                gson().fromJson(
                    item.phonetic,
                    TextBean::class.java
                )?.resultText ?: ""
            }

            4 -> {
                gson().fromJson(
                    item.phonetic,
                    ImageBean::class.java
                )?.translation?.sumDst ?: ""
            }

            5 -> {
                val beans = gson().fromJson<ArrayList<ImageBean>>(
                    item.phonetic, object : TypeToken<ArrayList<ImageBean>>() {}.type
                )
                val builder = StringBuilder()
                for (bean in beans) {
                    builder.append(
                        bean.translation.sumDst
                    ).append("\n\n")
                }
                builder.toString()
            }

            6 -> {
                gson().fromJson(
                    item.phonetic,
                    VoiceBean::class.java
                ).result?.target ?: ""
            }

            else -> {
                ""
            }
        }
        // The first callback switches the button to the speak_v7.json animation and plays it; the
        // second stops it and restores the static play image.
        item.speakTranslation7(text, {
            holder.binding.toSpeak.setAnimation("speak_v7.json")
            holder.binding.toSpeak.playAnimation()
        }, {
            holder.binding.toSpeak.cancelAnimation()
            holder.binding.toSpeak.setImageResource(R.drawable.img_text_play_v7)
        })
    }

    fun setSelectedPosition(position: Int?) {
        selectedPosition = position
    }
}
