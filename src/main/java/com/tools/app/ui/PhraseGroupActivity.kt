/*
 * Shows the user's favorite folders and the built-in phrase groups in one RecyclerView, built from
 * a ConcatAdapter laid out on a three-column grid. initView adds the favorite title and adapter
 * before initData starts collecting, so the favorite section comes first. The fixed section's
 * title and adapter are attached only once the view model's fixed flow emits a non-empty list.
 * That adapter is one of three, picked by comparing skinStyle with purchaseSkin and serverKey. The
 * span lookup and the item decoration both ask the ConcatAdapter which wrapped adapter owns a
 * position, so both depend on the adapter classes used here.
 */
package com.tools.app.ui

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.UiUtils
import com.tools.app.common.addAdapterOnce
import com.tools.app.common.purchaseSkin
import com.tools.app.common.serverKey
import com.tools.app.common.skinStyle
import app.binding.ActivityPhraseGroupBinding
import com.tools.app.request.PhraseModel
import com.tools.app.ui.adapter.FavoriteGroupAdapter
import com.tools.app.ui.adapter.PhraseGroupAdapter
import com.tools.app.ui.adapter.TitleAdapter
import com.tools.app.ui.dialog.FavoriteFolderDialog
import com.tools.app.v7ui.activity.PhraseListV7Activity
import com.tools.app.v7ui.adapter.PhraseGroupAdapter as PhraseGroupAdapterV7
import com.tools.app.v7ui.dialog.FavoriteFolderDialog as FavoriteFolderDialogV7
import kotlinx.coroutines.launch

class PhraseGroupActivity : BaseActivity() {

    private val binding by lazy { ActivityPhraseGroupBinding.inflate(layoutInflater) }

    /**
     * Favorite and fixed sections are appended to this one adapter as they become available; the
     * span lookup and item decoration both read it to find which section owns a row.
     */
    private val concatAdapter = ConcatAdapter()

    /**
     * The section title is a plain TextView, 12sp grey with 20dp left and 7dp vertical padding,
     * wrapped so the ConcatAdapter can host it as a row.
     */
    private val favoriteTitleAdapter by lazy {
        val textView = TextView(this).apply {
            setText(R.string.favorite_folder)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(Color.parseColor("#8F90A4"))
            setPadding(UiUtils.dpToPx(20), UiUtils.dpToPx(7), 0, UiUtils.dpToPx(7))
        }
        TitleAdapter(textView)
    }

    /**
     * When skinStyle equals purchaseSkin, a tapped favorite folder opens the V7 list screen; for
     * any other skin it opens the classic list screen.
     */
    private val favoriteAdapter by lazy {
        FavoriteGroupAdapter { group ->
            if (skinStyle == purchaseSkin) {
                PhraseListV7Activity.start(this, group)
            } else {
                PhraseListActivity.start(this, group)
            }
        }
    }

    private val fixedTitleAdapter by lazy {
        val textView = TextView(this).apply {
            setText(R.string.phrase_book_classic)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(Color.parseColor("#8F90A4"))
            setPadding(UiUtils.dpToPx(20), UiUtils.dpToPx(7), 0, UiUtils.dpToPx(7))
        }
        TitleAdapter(textView)
    }

    /**
     * Used for the fixed groups only when skinStyle matches neither serverKey nor purchaseSkin,
     * and it always opens the classic list screen.
     */
    private val fixedAdapter by lazy {
        FavoriteGroupAdapter { group ->
            PhraseListActivity.start(this, group)
        }
    }

    /**
     * Chosen when skinStyle equals serverKey; the span lookup gives only this adapter's items a
     * single column.
     */
    private val fixedAdapter4 by lazy {
        PhraseGroupAdapter { group ->
            PhraseListActivity.start(this, group)
        }
    }

    private val fixedAdapter7 by lazy {
        PhraseGroupAdapterV7 { group ->
            PhraseListV7Activity.start(this, group)
        }
    }

    private val viewModel: PhraseModel by viewModels()

    private fun initData() {

        // Each flow is collected in its own coroutine because collect suspends, so collecting both
        // in one coroutine would keep the second from starting.
        lifecycleScope.launch {
            viewModel.favoriteFlow.collect {
                favoriteAdapter.setGroups(it)
            }
        }

        lifecycleScope.launch {
            viewModel.fixedFlow.collect {
                // Each emission fills only the adapter for the current skin, and the title and
                // adapter are attached only when the list is non-empty.
                if (skinStyle == serverKey) {
                    fixedAdapter4.setGroups(it)
                    if (it.isNotEmpty()) {
                        concatAdapter.addAdapterOnce(fixedTitleAdapter)
                        concatAdapter.addAdapterOnce(fixedAdapter4)
                    }
                } else if (skinStyle == purchaseSkin) {
                    fixedAdapter7.setGroups(it)
                    if (it.isNotEmpty()) {
                        concatAdapter.addAdapterOnce(fixedTitleAdapter)
                        concatAdapter.addAdapterOnce(fixedAdapter7)
                    }
                } else {
                    fixedAdapter.setGroups(it)
                    if (it.isNotEmpty()) {
                        concatAdapter.addAdapterOnce(fixedTitleAdapter)
                        concatAdapter.addAdapterOnce(fixedAdapter)
                    }
                }
            }
        }

        viewModel.initGroup()
    }

    private fun initView() {
        // For purchaseSkin, the create button, book title and close button are shown, while the
        // top bar and the separate create-folder button are hidden.
        if (skinStyle == purchaseSkin) {
            binding.createButton.visibility = View.VISIBLE
            binding.bookTitle.visibility = View.VISIBLE
            binding.closeButton.visibility = View.VISIBLE


            binding.topBar.visibility = View.GONE
            binding.createFolderButton.visibility = View.GONE
        }

        binding.closeButton.setOnClickListener { closeActivity(it) }


        concatAdapter.addAdapter(favoriteTitleAdapter)
        concatAdapter.addAdapter(favoriteAdapter)

        // PhraseGroupAdapter items take 1 of 3 spans, so three fit per row. Titles, favorite items
        // and the V7 adapter's items take all 3 spans and fill the row.
        val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                val adapterAndPosition = concatAdapter.getWrappedAdapterAndPosition(i)
                val adapter = adapterAndPosition.first
                return if (adapter is PhraseGroupAdapter) 1 else 3
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val horizontalSpacing = UiUtils.dpToPx(20)
            private val bottomSpacing = UiUtils.dpToPx(15)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val adapterAndPosition = concatAdapter.getWrappedAdapterAndPosition(position)
                val adapter = adapterAndPosition.first
                val index = adapterAndPosition.second
                // Favorite and V7 items get horizontalSpacing on both sides and half of it below;
                // title rows get no offset.
                if (adapter is FavoriteGroupAdapter) {
                    outRect.left = horizontalSpacing
                    outRect.right = horizontalSpacing
                    outRect.bottom = horizontalSpacing / 2
                } else if (adapter is PhraseGroupAdapter) {
                    // index is counted within the wrapped adapter, so the first group after a
                    // title starts at column 0. With horizontalSpacing = 60px, the offsets are
                    // left 60 / right 20 for column 0, 40 / 40 for column 1 and 20 / 60 for column
                    // 2. Every cell then loses 80px, so all columns stay equal width, and the gap
                    // between neighbours is 60px.
                    val mod = index % 3
                    outRect.left = horizontalSpacing - mod * horizontalSpacing / 3
                    outRect.right = (mod + 1) * horizontalSpacing / 3
                    outRect.bottom = bottomSpacing
                } else if (adapter is PhraseGroupAdapterV7) {
                    outRect.left = horizontalSpacing
                    outRect.right = horizontalSpacing
                    outRect.bottom = horizontalSpacing / 2
                }
            }

        })
        binding.recyclerView.adapter = concatAdapter

        // Both create buttons share this handler, and only one of them is visible for a given
        // skin; the dialog variant follows the same skin check.
        UiUtils.setOnClickListeners(binding.createFolderButton, binding.createButton) {
            if (skinStyle == purchaseSkin) {
                FavoriteFolderDialogV7(this).show()
            } else {
                FavoriteFolderDialog(this).show()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
    }

    private fun closeActivity(view: View) {
        finish()
    }

    override fun shouldUseTransparentStatusBar(): Boolean = true

}
