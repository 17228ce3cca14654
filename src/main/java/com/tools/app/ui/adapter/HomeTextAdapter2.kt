/*
 * Renders saved translations with their language names and inline copy, delete, favorite and speak
 * buttons. It is a ListAdapter, so it keeps the current list and diffs updates with
 * TranslateDiffCallback. onCreateViewHolder wires every button once, and each handler reads the
 * holder's bindingAdapterPosition at click time, ignoring a negative position. Favorite toggles
 * pass categoryId, set through setCategoryId, both to the record's group update and to the group
 * dialog. The payload overload of onBindViewHolder lets a "FAVORITE" update redraw just the
 * favorite button.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.airbnb.lottie.LottieAnimationView
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.canSpeakTranslation
import com.tools.app.common.copyTextToClipboard
import com.tools.app.common.UiUtils
import com.tools.app.common.getLanguageName
import com.tools.app.common.speakTranslation
import com.tools.app.db.AppDatabase
import com.tools.app.db.Translate
import com.tools.app.ui.view.AddToGroupDialog
import app.binding.ItemHomeText2Binding

/**
 * onChangeLang is optional; a row tap does nothing when it is null.
 */
class HomeTextAdapter2(
    private val onChangeLang: ((Translate) -> Unit)? = null
) : ListAdapter<Translate, BaseViewHolderWithBinding<ItemHomeText2Binding>>(TranslateDiffCallback()) {
    /**
     * Null until setCategoryId is called. It is passed unchanged to updateGroups and
     * AddToGroupDialog.
     */
    private var categoryId: Int? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolderWithBinding<ItemHomeText2Binding> {
        val holder = BaseViewHolderWithBinding(
            ItemHomeText2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        // Each handler receives this adapter explicitly and calls its getItem, which reads the
        // adapter's current list at click time.
        holder.binding.toSpeak.setOnClickListener {
            onPlayClick(holder, this, it)
        }
        holder.binding.copyTargetButton.setOnClickListener {
            copyTarget(holder, this, it)
        }
        holder.binding.copySourceButton.setOnClickListener {
            copySource(holder, this, it)
        }
        holder.binding.deleteButton.setOnClickListener {
            deleteItem(holder, this, it)
        }
        holder.binding.favoriteButton.setOnClickListener {
            onFavoriteClick(holder, this, it)
        }
        holder.binding.root.setOnClickListener {
            onItemClick(holder, this, it)
        }

        return holder
    }


    /**
     * ListAdapter's getItem has no null result, so the position check is the only guard. When
     * toSpeak is a LottieAnimationView, the speaking animation plays and the second callback
     * restores speak_active. Any other view type just triggers speech with no visual feedback.
     */
    private fun onPlayClick(holder: BaseViewHolderWithBinding<ItemHomeText2Binding>, homeTextAdapter2: HomeTextAdapter2, view: View) {
        FunReportSdk.b().h("text_dia_play")
        val bindingAdapterPosition = holder.bindingAdapterPosition
        if (bindingAdapterPosition >= 0) {
            if(view is LottieAnimationView) {
                homeTextAdapter2.getItem(bindingAdapterPosition).speakTranslation({
                    view.setImageAssetsFolder("speak/images")
                    view.setAnimation("speak/data.json")
                    view.playAnimation()
                }) {
                    view.cancelAnimation()
                    view.setImageResource(R.drawable.speak_active)
                }
            } else {
                homeTextAdapter2.getItem(bindingAdapterPosition).speakTranslation()
            }
        }
    }

    private fun copyTarget(holder: BaseViewHolderWithBinding<ItemHomeText2Binding>, homeTextAdapter2: HomeTextAdapter2, view: View) {
        val bindingAdapterPosition = holder.bindingAdapterPosition
        if (bindingAdapterPosition >= 0) {
            val translate = homeTextAdapter2.getItem(bindingAdapterPosition)
            copyTextToClipboard(translate.targetText)
        }
    }

    private fun copySource(holder: BaseViewHolderWithBinding<ItemHomeText2Binding>, homeTextAdapter2: HomeTextAdapter2, view: View) {
        val bindingAdapterPosition = holder.bindingAdapterPosition
        if (bindingAdapterPosition >= 0) {
            val translate = homeTextAdapter2.getItem(bindingAdapterPosition)
            copyTextToClipboard(translate.sourceText)
        }
    }

    /**
     * Deletes from the database only. The row leaves the list only when a new list is submitted.
     */
    private fun deleteItem(holder: BaseViewHolderWithBinding<ItemHomeText2Binding>, homeTextAdapter2: HomeTextAdapter2, view: View) {
        val bindingAdapterPosition = holder.bindingAdapterPosition
        if (bindingAdapterPosition >= 0) {
            AppDatabase.getInstance().translateDao().delete(homeTextAdapter2.getItem(bindingAdapterPosition))
        }
    }

    /**
     * Toggles membership scoped to categoryId and persists it. It then redraws the favorite button
     * straight away from the updated containsGroup state, so the button changes without waiting
     * for a rebind. The dialog opens only if a FragmentActivity is reachable from the row's
     * context.
     */
    private fun onFavoriteClick(holder: BaseViewHolderWithBinding<ItemHomeText2Binding>, homeTextAdapter2: HomeTextAdapter2, view: View) {
        val bindingAdapterPosition = holder.bindingAdapterPosition
        if (bindingAdapterPosition >= 0) {
            val translate = homeTextAdapter2.getItem(bindingAdapterPosition)
            val allGroup = translate.updateGroups(!translate.containsGroup(), homeTextAdapter2.categoryId)
            AppDatabase.getInstance().translateDao().update(translate)
            holder.binding.favoriteButton.apply {
                setText(if (translate.containsGroup()) R.string.favorite_yes else R.string.favorite)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    if (translate.containsGroup()) R.drawable.favorite_yes else R.drawable.favorite_no,
                    0,
                    0
                )
            }
            UiUtils.findFragmentActivity(holder.binding.root.context)?.apply {
                AddToGroupDialog.show(
                    this,
                    translate,
                    allGroup,
                    homeTextAdapter2.categoryId
                )
            }
        }
    }

    private fun onItemClick(holder: BaseViewHolderWithBinding<ItemHomeText2Binding>, homeTextAdapter2: HomeTextAdapter2, view: View) {
        val bindingAdapterPosition = holder.bindingAdapterPosition
        if (bindingAdapterPosition >= 0) {
            homeTextAdapter2.onChangeLang?.invoke(homeTextAdapter2.getItem(bindingAdapterPosition))
        }
    }

    /**
     * Full bind, including language names and favorite state. The favorite block matches the one
     * used for payload updates below.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ItemHomeText2Binding>, position: Int
    ) {
        val translate = getItem(position)
        holder.binding.apply {
            fromText.text = translate.sourceText
            toText.text = translate.targetText
            toSpeak.visibility = if (translate.canSpeakTranslation) View.VISIBLE else View.GONE
            fromLang.text = getLanguageName(translate.sourceLang)
            toLang.text = getLanguageName(translate.targetLang)
            favoriteButton.apply {
                setText(if (translate.containsGroup()) R.string.favorite_yes else R.string.favorite)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    if (translate.containsGroup()) R.drawable.favorite_yes else R.drawable.favorite_no,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Only the first payload is checked. If it equals "FAVORITE", just the favorite label and icon
     * are refreshed. An empty or different payload falls through to the base implementation, which
     * performs the full bind above.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ItemHomeText2Binding>, position: Int, payloads: MutableList<Any>
    ) {
        val translate = getItem(position)
        if (payloads.firstOrNull() == "FAVORITE") {
            holder.binding.favoriteButton.apply {
                setText(if (translate.containsGroup()) R.string.favorite_yes else R.string.favorite)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    if (translate.containsGroup()) R.drawable.favorite_yes else R.drawable.favorite_no,
                    0,
                    0
                )
            }

        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Only stores the value; rows already shown are not rebound, and the new value applies from
     * the next favorite tap.
     */
    fun setCategoryId(categoryId: Int?) {
        this.categoryId = categoryId
    }
}
