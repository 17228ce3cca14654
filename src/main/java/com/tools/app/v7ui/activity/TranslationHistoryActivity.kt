/*
 * Shows translation history as tabs, one HistoryFragment per HistoryType, in a paged view linked
 * to a TabLayout. The types array sets the tab order and is used both to create the fragments and
 * to label the tabs, so page and tab positions match.
 */
package com.tools.app.v7ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.TranslationHistoryBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tools.app.base.BaseActivity
import com.tools.app.common.extraKey
import com.tools.app.db.PhraseGroup
import com.tools.app.v7ui.adapter.FragmentListAdapter

class TranslationHistoryActivity : BaseActivity() {

    private val binding by lazy {
        TranslationHistoryBinding.inflate(layoutInflater)
    }
    private val types = arrayOf(
        HistoryType.ALL,
        HistoryType.TEXT,
        HistoryType.PIC,
        HistoryType.TALK,
        HistoryType.DOC
    )

    private fun setupViewPager() {
        // Pads the root by the status bar height because the status bar is transparent.
        addStatusBarHeightPaddingTop(binding.root)
        // Setting the limit to the tab count keeps every history page alive rather than recreating
        // it on swipe.
        binding.viewPager.offscreenPageLimit = types.size
        FragmentListAdapter(supportFragmentManager, lifecycle).apply {
            types.forEach { type ->
                addFragment(HistoryFragment(type))
            }
        }.also { adapter ->
            binding.viewPager.adapter = adapter
        }
        TabLayoutMediator(
            binding.tl, binding.viewPager
        ) { tab, position -> bindTabTitle(tab, position) }.attach()
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // Safe to index types here because the adapter holds one fragment per type, in the same
        // order.
        tab.setText(types[position].labelRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupViewPager()
    }

    override fun shouldUseTransparentStatusBar(): Boolean = true

    companion object {
        /**
         * The group extra is added only when a group is given.
         */
        fun start(context: Context, group: PhraseGroup? = null) {
            val intent = Intent(context, TranslationHistoryActivity::class.java)
            if (group != null) {
                intent.putExtra(extraKey, group)
            }
            context.startActivity(intent)
        }
    }
}
