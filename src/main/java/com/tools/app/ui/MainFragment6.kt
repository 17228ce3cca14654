/*
 * Hosts a bottom bar of four tabs and the child fragments behind them. onViewCreated builds the
 * tabs and then selects the home tab. Each click is routed through selectTab using the tag stored
 * on the tab view. The home and me tabs swap fragments inside the container, while the camera and
 * chat tabs open activities and leave the current selection unchanged.
 */
package com.tools.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseFragment
import com.tools.app.ui.view.TabItemView
import com.tools.app.utils.KeyboardUtils
import app.binding.MainTabFragmentBinding

class MainFragment6 : BaseFragment() {
    private val homeTag = "HOME"  // 主页
    private val cameraTag = "CAMERA"
    private val chatTag = "TAB_CHAT"
    private val meTag = "ME"  // 我的
    /**
     * Inflated lazily and only once, so onCreateView and setupTabs work on the same root view.
     */
    private val binding: MainTabFragmentBinding by lazy {
        MainTabFragmentBinding.inflate(layoutInflater)
    }
    private val tabs: MutableList<TabItemView> = mutableListOf()
    private val tabClickListener = View.OnClickListener { v: View -> onTabClick(v) }
    private var currentTab: String = ""

    private fun onTabClick(v: View) {
        // The tag is always a String because createTab sets it from one of the tag fields.
        selectTab(v.tag as String)
    }

    private fun createTab(tag: String, textId: Int, imageId: Int): TabItemView {
        val tab = TabItemView(requireActivity())
        tab.id = View.generateViewId()
        tab.tag = tag
        tab.setContent(textId, imageId)
        // A width of 0 with a weight of 1 splits the row equally, giving four tabs a quarter each.
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        params.weight = 1f
        tab.layoutParams = params
        tab.setOnClickListener(tabClickListener)
        return tab
    }

    private fun setupTabs() {
        // The layout and the list are cleared first so that a repeated call does not add a second
        // set of tabs.
        binding.tabLayout.removeAllViews()
        tabs.clear()
        tabs.add(createTab(homeTag, R.string.tab_home, R.drawable.sel_tab_home))
        tabs.add(createTab(cameraTag, R.string.home_capture_title, R.drawable.sel_tab_camera))
        tabs.add(createTab(chatTag, R.string.chat_translate, R.drawable.sel_tab_chat))
        tabs.add(createTab(meTag, R.string.tab_me, R.drawable.sel_tab_me))

        tabs.forEach {
            binding.tabLayout.addView(it)
        }
    }

    private fun selectTab(tab: String) {
        // The camera and chat tabs only launch screens, so the checked tab and the visible
        // fragment stay as they were.
        if (tab == cameraTag) {
            OcrCameraActivity.start(requireActivity(), "CAMERA")
        } else if (tab == chatTag) {
            val activity: Activity = requireActivity()
            activity.startActivity(Intent(activity, ChatActivity::class.java))
        } else {
            tabs.forEach {
                it.setChecked(it.tag == tab)
            }
            showFragment(tag = tab)
            KeyboardUtils.hideKeyboard(requireActivity())
        }

    }

    private fun showFragment(tag: String) {
        // An existing fragment is found by its tag and reused, so each one is created only the
        // first time it is shown.
        var fragment = childFragmentManager.findFragmentByTag(tag)
        val transaction = childFragmentManager.beginTransaction()
        if (fragment == null) {
            fragment = when (tag) {
                homeTag -> HomeFragment6()
                meTag -> MeFragment()
                else -> throw IllegalArgumentException()
            }
            transaction.add(R.id.fragment_container, fragment, tag)
        }
        // Every other child fragment is hidden and capped at STARTED, so only the visible one
        // reaches RESUMED.
        childFragmentManager.fragments.forEach { f ->
            if (f == fragment) {
                transaction.show(f)
                transaction.setMaxLifecycle(f, Lifecycle.State.RESUMED)
            } else {
                transaction.hide(f)
                transaction.setMaxLifecycle(f, Lifecycle.State.STARTED)
            }
        }

        transaction.commit()
        currentTab = tag
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        selectTab(tab = homeTag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
}
