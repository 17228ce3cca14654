/*
 * Hosts three bottom tabs, HOME, CHAT and ME, each backed by a child fragment. onViewCreated
 * builds the tab views and selects HOME. A tab click reads the view's tag and passes it to
 * selectTab, which updates the checked states, swaps fragments and hides the keyboard.
 * switchFragment creates each child fragment the first time its tag is used and afterwards only
 * shows or hides it, so the fragments keep their state across switches.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import app.binding.MainTabsBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseFragment
import com.tools.app.ui.view.TabItemView
import com.tools.app.utils.KeyboardUtils

class MainFragment5 : BaseFragment() {
    private val binding by lazy { MainTabsBinding.inflate(layoutInflater) }

    private val HOME_TAG = "HOME"
    private val CHAT_TAG = "CHAT"
    private val ME_TAG = "ME"

    private val tabViews = mutableListOf<TabItemView>()
    private var currentTag: String = ""
    /**
     * Set only when this instance creates the chat fragment; it stays null if the chat tab was
     * never opened or its fragment was found by tag.
     */
    private var chatFragment: ChatTranslateFragment? = null

    private val tabClickListener = View.OnClickListener { onTabClicked(it) }

    private fun createTab(tag: String, nameResId: Int, iconResId: Int): TabItemView {
        val tab = TabItemView(hostActivity)
        tab.id = View.generateViewId()
        tab.tag = tag
        tab.setContent(nameResId, iconResId)
        // Zero width with weight 1 gives each of the three tabs an equal share of tabLayout.
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        params.weight = 1f
        tab.layoutParams = params
        tab.setOnClickListener(tabClickListener)
        return tab
    }

    private fun setupTabs() {
        // Clearing first stops a repeated onViewCreated on the same lazily inflated binding from
        // adding duplicate tabs.
        binding.tabLayout.removeAllViews()
        tabViews.clear()
        tabViews.add(createTab(HOME_TAG, R.string.tab_home, R.drawable.sel_tab_home))
        tabViews.add(createTab(CHAT_TAG, R.string.tab_chat, R.drawable.sel_tab_chat))
        tabViews.add(createTab(ME_TAG, R.string.tab_me, R.drawable.sel_tab_me))
        for (tab in tabViews) {
            binding.tabLayout.addView(tab)
        }
    }

    private fun onTabClicked(view: View) {
        selectTab(view.tag as String)
    }

    private fun switchFragment(tag: String) {
        // An unknown tag throws IllegalArgumentException when no fragment with that tag exists
        // yet.
        var target = childFragmentManager.findFragmentByTag(tag)
        val transaction = childFragmentManager.beginTransaction()
        if (target == null) {
            target = when (tag) {
                HOME_TAG -> HomeFragment()
                CHAT_TAG -> ChatTranslateFragment.newInstance(false).also { chatFragment = it }
                ME_TAG -> MeFragment()
                else -> throw IllegalArgumentException()
            }
            transaction.add(R.id.fragment_container, target, tag)
        }
        // A fragment created above is only pending in this transaction, so this loop covers the
        // fragments already added. The target is shown and may resume, and the rest are hidden and
        // capped at STARTED.
        for (frag in childFragmentManager.fragments) {
            if (frag == target) {
                transaction.show(frag)
                transaction.setMaxLifecycle(frag, Lifecycle.State.RESUMED)
            } else {
                transaction.hide(frag)
                transaction.setMaxLifecycle(frag, Lifecycle.State.STARTED)
            }
        }
        transaction.commit()
        currentTag = tag
    }

    private fun selectTab(tag: String) {
        for (tab in tabViews) {
            tab.setChecked(tab.tag == tag)
        }
        switchFragment(tag)
        KeyboardUtils.hideKeyboard(hostActivity)
    }

    override fun isLazyLoadEnabled(): Boolean {
        return chatFragment?.isLazyLoadEnabled() == true || super.isLazyLoadEnabled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        selectTab(HOME_TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.getRoot()
    }

}
