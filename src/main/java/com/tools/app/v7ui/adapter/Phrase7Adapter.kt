/*
 * Binds each Translate7 row to a PhraseItemBinding. onBindViewHolder writes phonetic and
 * romanization into the two text views, and it shows the speak button only when
 * canSpeakTranslation7 holds. The click listener is attached once per holder in
 * onCreateViewHolder. It looks the item up by the holder's current position at click time, so a
 * recycled holder speaks the row it now shows.
 */
package com.tools.app.v7ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import app.binding.PhraseItemBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.canSpeakTranslation7
import com.tools.app.common.speakTranslation7
import com.tools.app.db.Translate7

/**
 * Phrases of a fixed phrasebook: the phrase (phonetic) above its translation (romanization), which
 * the speak button reads out.
 */
class Phrase7Adapter :
    ListAdapter<Translate7, BaseViewHolderWithBinding<PhraseItemBinding>>(Translate7DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<PhraseItemBinding> {
        val holder = BaseViewHolderWithBinding(PhraseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.toSpeak.setOnClickListener {
            // This is read at click time, not captured when the holder is created. It is negative
            // (NO_POSITION) while the holder is detached or its row is being removed, and the
            // click is then ignored.
            val position = holder.bindingAdapterPosition
            if (position < 0) return@setOnClickListener
            val item = getItem(position)
            item.speakTranslation7(item.romanization, {
                holder.binding.toSpeak.setAnimation("speak_v7.json")
                holder.binding.toSpeak.playAnimation()
            }, {
                holder.binding.toSpeak.cancelAnimation()
                holder.binding.toSpeak.setImageResource(R.drawable.img_text_play_v7)
            })
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<PhraseItemBinding>, position: Int) {
        val item = getItem(position)
        holder.binding.source.text = item.phonetic
        holder.binding.target.text = item.romanization
        holder.binding.toSpeak.isVisible = item.canSpeakTranslation7
    }
}
