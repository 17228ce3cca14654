/*
 * Shows saved translations as rows of source and target text, and turns taps and long presses on a
 * row into actions. submitList diffs the incoming list against mData and then replaces mData.
 * Every handler looks up its row through getItem using the holder's current
 * bindingAdapterPosition, so a stale or removed position yields null and the action is skipped. A
 * long press opens a popup whose buttons copy either text, delete the record, toggle its favorite
 * groups or open RecordActivity, and each button dismisses the popup. Database writes go straight
 * to translateDao and never touch mData.
 */
package com.tools.app.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.`fun`.report.sdk.FunReportSdk
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.canSpeakTranslation
import com.tools.app.common.copyTextToClipboard
import com.tools.app.common.dp
import com.tools.app.common.UiUtils
import com.tools.app.common.setLongClickListeners
import com.tools.app.common.speakTranslation
import com.tools.app.db.AppDatabase
import com.tools.app.db.Translate
import com.tools.app.ui.RecordActivity
import com.tools.app.ui.view.AddToGroupDialog
import app.binding.PopupTranslateBinding
import app.binding.TextItemBinding

/**
 * changeLangTap receives the row's Translate when its exchange button is pressed.
 */
class HomeTextAdapter(
    private val changeLangTap: (Translate) -> Unit
) : RecyclerView.Adapter<BaseViewHolderWithBinding<TextItemBinding>>() {
    /**
     * Current rows in display order. onBindViewHolder indexes it directly, while click handlers go
     * through getItem.
     */
    private val mData = mutableListOf<Translate>()

    /**
     * Matches rows by recordId for identity and compares the whole Translate with == for content.
     * An edited record that keeps its recordId is therefore reported as changed, not as removed
     * and re-added.
     */
    class TextDiffCallback(
        private val oldList: List<Translate>,
        private val newList: List<Translate>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.recordId == newItem.recordId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem == newItem
        }

        override fun getNewListSize() = newList.size
        override fun getOldListSize() = oldList.size
    }

    /**
     * Listeners are attached once per holder here rather than in onBindViewHolder. Because they
     * look up the item at click time, a recycled holder always acts on the row it currently shows.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolderWithBinding<TextItemBinding> {
        val holder = BaseViewHolderWithBinding(
            TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        holder.binding.exchange.setOnClickListener { v ->
            onTransClick(holder, v)
        }
        // Tapping either the target text or the speaker icon starts playback of the same row.
        UiUtils.setOnClickListeners(holder.binding.toText, holder.binding.toSpeak) { v ->
            FunReportSdk.b().h("text_dia_play")
            val translate = getItem(holder.bindingAdapterPosition)
            if (translate != null) {
                // The first callback loads and plays the speaking Lottie animation. The second
                // cancels it and puts back the static speak drawable.
                translate.speakTranslation({
                    holder.binding.toSpeak.setImageAssetsFolder("speak/images")
                    holder.binding.toSpeak.setAnimation("speak/data.json")
                    holder.binding.toSpeak.playAnimation()
                }) {
                    holder.binding.toSpeak.cancelAnimation()
                    holder.binding.toSpeak.setImageResource(R.drawable.speak)
                }
            }
        }
        setLongClickListeners(holder.binding.root, holder.binding.toText) { v ->
            onItemLongPress(holder, v)
        }

        return holder
    }

    private fun onTransClick(holder: BaseViewHolderWithBinding<TextItemBinding>, v: View) {
        FunReportSdk.b().h("text_dia_trans")
        val translate = getItem(holder.bindingAdapterPosition)
        if (translate != null) {
            changeLangTap(translate)
        }
    }

    /**
     * pop is declared before the buttons' listeners so their lambdas capture the variable. It is
     * assigned only at the end, and the buttons can only be tapped once the popup is showing.
     */
    private fun onItemLongPress(holder: BaseViewHolderWithBinding<TextItemBinding>, v: View): Boolean {
        FunReportSdk.b().h("text_dia_press")
        var pop: PopupWindow? = null
        val binding = PopupTranslateBinding.inflate(LayoutInflater.from(v.context))
        binding.copySourceButton.setOnClickListener { copySource(pop, holder, it) }
        binding.copyTargetButton.setOnClickListener { copyTarget(pop, holder, it) }
        binding.deleteButton.setOnClickListener { deleteItem(pop, holder, it) }

        // The favorite button gets its label, icon and listener only when the row still resolves.
        // Otherwise it keeps its layout defaults and does nothing on tap.
        val translate = getItem(holder.bindingAdapterPosition)
        if (translate != null) {
            binding.favoriteButton.apply {
                setText(if (translate.containsGroup()) R.string.favorite_yes else R.string.favorite)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    if (translate.containsGroup()) R.drawable.favorite_yes else R.drawable.favorite_no,
                    0,
                    0
                )
                setOnClickListener { onFavoriteClick(holder, pop, v, it) }
            }
        }
        binding.recordButton.setOnClickListener { openRecord(pop, it) }

        // White background for the popup
        val model = ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(10f.dp)
            .build()
        // White fill with 10dp rounded corners and a 3dp elevation shadow.
        // SHADOW_COMPAT_MODE_ALWAYS draws that shadow even where the platform would not render one
        // natively.
        val shape = MaterialShapeDrawable(model).apply {
            setTint(Color.WHITE)
            setPaintStyle(Paint.Style.FILL)
            setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
            initializeElevationOverlay(v.context)
            elevation = 3f.dp
        }
        binding.root.background = shape

        // The padding (5dp on the sides, 10dp top and bottom) with clipping turned off leaves room
        // around the card, so its elevation shadow is not cut off at the popup's edge.
        val container = FrameLayout(v.context)
        val l = 5.dp
        val t = 10.dp
        val r = 5.dp
        val b = 10.dp
        container.setPadding(l, t, r, b)
        container.clipChildren = false
        container.clipToPadding = false
        container.addView(binding.root)

        // A focusable popup sized to its content, dropped below the row's source text with no
        // offset. Returning true marks the long press as handled.
        pop = PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        pop.showAsDropDown(holder.binding.fromText, 0, 0)
        return true
    }

    /**
     * Flips membership: updateGroups gets the negation of containsGroup and the record is written
     * back. If a FragmentActivity can be found from the long-pressed view's context, the group
     * dialog is shown with the groups returned. The popup is dismissed whether or not the item
     * still resolves.
     */
    private fun onFavoriteClick(
        holder: BaseViewHolderWithBinding<TextItemBinding>,
        pop: PopupWindow?, view: View, v: View
    ) {
        val translate = getItem(holder.bindingAdapterPosition)
        if (translate != null) {
            val allGroup = translate.updateGroups(!translate.containsGroup())
            AppDatabase.getInstance().translateDao().update(translate)
            UiUtils.findFragmentActivity(view.context)?.apply {
                AddToGroupDialog.show(
                    this,
                    translate,
                    allGroup
                )
            }
        }
        pop?.dismiss()
    }

    /**
     * Does not depend on the row at all; it only closes the popup and opens RecordActivity.
     */
    private fun openRecord(pop: PopupWindow?, view: View) {
        pop?.dismiss()
        RecordActivity.start(view.context)
    }

    private fun copySource(
        pop: PopupWindow?, holder: BaseViewHolderWithBinding<TextItemBinding>,
        view: View
    ) {
        pop?.dismiss()
        val translate = getItem(holder.bindingAdapterPosition)
        if (translate != null) {
            copyTextToClipboard(translate.sourceText)
        }
    }

    private fun copyTarget(
        pop: PopupWindow?, holder: BaseViewHolderWithBinding<TextItemBinding>,
        view: View
    ) {
        pop?.dismiss()
        val translate = getItem(holder.bindingAdapterPosition)
        if (translate != null) {
            copyTextToClipboard(translate.targetText)
        }
    }

    /**
     * Deletes from the database only. The row stays in mData and on screen until a new list
     * arrives through submitList.
     */
    private fun deleteItem(
        pop: PopupWindow?, holder: BaseViewHolderWithBinding<TextItemBinding>,
        view: View
    ) {
        pop?.dismiss()
        val translate = getItem(holder.bindingAdapterPosition)
        if (translate != null) {
            AppDatabase.getInstance().translateDao().delete(translate)
        }
    }

    /**
     * toSpeak is set to GONE rather than INVISIBLE when the translation cannot be spoken, so it
     * takes no space in the row.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<TextItemBinding>, position: Int
    ) {
        val translate = mData[position]
        holder.binding.apply {
            fromText.text = translate.sourceText
            toText.text = translate.targetText
            toSpeak.visibility = if (translate.canSpeakTranslation) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount() = mData.size

    /**
     * The callback holds mData itself as the old list, so the diff must be calculated before mData
     * is cleared; clearing first would diff against an empty list. Example: old [A,B,C] and new
     * [A,C], matched by recordId, dispatches a single removal at position 1.
     */
    fun submitList(data: List<Translate>) {
        val diffResult = DiffUtil.calculateDiff(TextDiffCallback(mData, data))
        diffResult.dispatchUpdatesTo(this@HomeTextAdapter)
        this.mData.clear()
        this.mData.addAll(data)
    }

    /**
     * Returns null for NO_POSITION (-1) or any index past the end, which lets each handler skip a
     * row that no longer exists.
     */
    fun getItem(position: Int) = mData.getOrNull(position)
}
