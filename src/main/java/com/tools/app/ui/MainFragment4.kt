/*
 * Home screen variant with a side drawer. Text typed into the input, the tool buttons and the
 * drawer entries each lead to another screen or dialog. Two collectors keep the view current: up
 * to ten recent translations go to the list adapter, and every settings emission refreshes the
 * user info. The companion accessors hand the fragment's private binding, adapter and launcher to
 * helper functions that take the fragment as a parameter.
 */
package com.tools.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MainDrawerBinding
import com.tools.app.base.BaseFragment
import com.tools.app.common.Data
import com.tools.app.common.UIHelper
import com.tools.app.common.checkVipAccess
import com.tools.app.db.AppDatabase
import com.tools.app.ui.adapter.TranslateListAdapter
import com.tools.app.ui.dialog.AddMenuDialog
import com.tools.app.ui.dialog.FeedbackDialog
import kotlinx.coroutines.launch

/**
 * Home skin with a side drawer: text input, recent list, add menu and the account drawer.
 */
class MainFragment4 : BaseFragment() {

    private val binding by lazy(MainFragmentBindingInflater(this))
    private val translateAdapter = TranslateListAdapter { TranslateActivity.startWithTranslate(requireActivity(), it) }
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment starts. The picked images go to pickImages together with this fragment.
     */
    private val pictureLauncher: ActivityResultLauncher<Boolean> =
        registerForActivityResult(MainFragment3.PickImagesContract()) { pickImages(it, this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = drawerBinding(this)
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = translateAdapter
        // Only a Done action with non-blank trimmed text is passed through checkVipAccess.
        // Returning false leaves the event unconsumed, so the keyboard's default handling still
        // runs.
        b.input.setOnEditorActionListener { _, actionId, _ ->
            val text = b.input.text.toString().trim()
            if (actionId == EditorInfo.IME_ACTION_DONE && text.isNotEmpty()) {
                checkVipAccess(requireActivity(), "text", ResultCallback(this, text))
            }
            false
        }
        // The root is cast to DrawerLayout, and the menu view is the drawer this opens.
        b.setting.setOnClickListener { (b.root as DrawerLayout).openDrawer(b.menu) }
        b.more.setOnClickListener { AddMenuDialog(requireActivity(), PictureSelectHandler(this)).show() }
        b.voice.setOnClickListener { TranslateActivity.start(requireActivity(), 1) }
        b.capture.setOnClickListener { OcrCameraActivity.start(requireActivity(), "CAMERA") }
        b.offline.setOnClickListener { startActivity(Intent(requireActivity(), OfflineManageActivity::class.java)) }
        b.feedback.setOnClickListener { FeedbackDialog(requireActivity()).show() }
        b.contact.setOnClickListener { UIHelper.showContactDialog(requireActivity()) }
        b.about.setOnClickListener { startActivity(Intent(requireActivity(), AboutActivity::class.java)) }
        b.logout.setOnClickListener { lifecycleScope.launch { logout(this@MainFragment4) } }
        b.unregister.setOnClickListener { lifecycleScope.launch { unregister(this@MainFragment4) } }
        // Both collectors stop when the fragment's lifecycle scope ends. getRecent(10) caps the
        // list at ten rows.
        lifecycleScope.launch {
            AppDatabase.getInstance().translateDao().getRecent(10).collect { updateTranslates(this@MainFragment4, it) }
        }
        lifecycleScope.launch { Data.settingsFlow.collect { updateUserInfo(this@MainFragment4, it) } }
    }

    /**
     * handleResult opens TranslateActivity in mode 3 with the given text, using the host activity.
     */
    companion object {
        fun hostActivity(fragment: MainFragment4): Activity = fragment.requireActivity()
        fun pictureLauncher(fragment: MainFragment4) = fragment.pictureLauncher
        fun translateAdapter(fragment: MainFragment4) = fragment.translateAdapter
        fun drawerBinding(fragment: MainFragment4) = fragment.binding as MainDrawerBinding
        fun handleResult(fragment: MainFragment4, text: String) =
            TranslateActivity.start(hostActivity(fragment), 3, text)
    }
}
