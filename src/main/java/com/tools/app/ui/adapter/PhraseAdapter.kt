/*
 * Lists saved translations as source and target text, each row with a speak button that reads the
 * translation aloud through speakTranslation. The button listener is attached once per holder and
 * looks up the holder's current position at tap time. It then passes two callbacks that drive the
 * button's animation.
 */
package com.tools.app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.speakTranslation
import com.tools.app.db.Translate
import app.binding.PhraseItemBinding

class PhraseAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<PhraseItemBinding>>() {

    private val items = ArrayList<Translate>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<PhraseItemBinding> {
        val binding = PhraseItemBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding<PhraseItemBinding>(binding).also { viewHolder ->
            binding.toSpeak.setOnClickListener { // 音频
                handlePlayClick(viewHolder, it)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<PhraseItemBinding>, position: Int) {
        val translate = items[position]
        with(holder.binding) {
            source.setText(translate.sourceText) // 原文
            target.setText(translate.targetText) // 译文
        }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<Translate>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    private fun handlePlayClick(holder: BaseViewHolderWithBinding<PhraseItemBinding>, view: View) {
        FunReportSdk.b().h("text_dia_play")
        val position = holder.bindingAdapterPosition
        // A negative position means the holder has no item, so nothing is spoken. The event call
        // above still runs on every tap.
        if (position >= 0) {
            val translate = items[position]
            // The first callback loads the speak frames and data from assets and plays the
            // animation; the second cancels it and puts back the speak_active image. Both act on
            // the holder that was tapped, so if that holder is recycled in the meantime they
            // change whatever row it shows then.
            translate.speakTranslation({
                holder.binding.toSpeak.setImageAssetsFolder("speak/images")
                holder.binding.toSpeak.setAnimation("speak/data.json")
                holder.binding.toSpeak.playAnimation()
            }, {
                holder.binding.toSpeak.cancelAnimation()
                holder.binding.toSpeak.setImageResource(R.drawable.speak_active)
            })
        }
    }
}
