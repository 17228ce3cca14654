/*
 * Runs a voice chat translator between Chinese and one other chosen language. Each mic button
 * gates a voice-input dialog behind checkVipAccess and passes the recognized text to
 * translateText, which streams a translation and appends a Chat row to the adapter. The adapter is
 * the working copy of the conversation. It is loaded from AppDatabase when the view is created,
 * grows upward on pull-to-refresh, and is emptied together with the table on delete. New rows
 * reach the database only in onPause, which inserts every adapter item whose chatId is not stored
 * yet.
 */
package com.tools.app.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseFragment
import com.tools.app.common.LanguageRepository
import com.tools.app.common.checkVipAccess
import com.tools.app.common.extraKey
import com.tools.app.common.getLanguageName
import com.tools.app.common.incrementCount
import com.tools.app.common.showToast
import app.binding.ChatFragmentBinding
import com.tools.app.db.AppDatabase
import com.tools.app.db.Chat
import com.tools.app.request.StreamResponseListener
import com.tools.app.request.TranslateResult
import com.tools.app.request.translator
import com.tools.app.ui.adapter.ChatAdapter
import com.tools.app.ui.dialog.LangChooseDialog
import com.tools.app.ui.dialog.VoiceInputDialog
import com.tools.app.v7ui.dialog.MessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatTranslateFragment : BaseFragment() {

    companion object {
        fun newInstance(backVisible: Boolean) = ChatTranslateFragment().apply {
            this.arguments = Bundle().apply {
                // newInstance always writes this flag, so the default of true in onCreate applies
                // only when the fragment is created without these arguments.
                putBoolean(extraKey, backVisible)
            }
        }
    }

    private var messageCount = 0
    private var backVisible: Boolean = false

    /**
     * Inflated once per fragment instance, and onCreateView hands back this same root. It is
     * internal so the guide popup can read views and post to the root.
     */
    internal val binding by lazy {
        ChatFragmentBinding.inflate(layoutInflater)
    }
    private val adapter by lazy { ChatAdapter(currentActivity()) }
    private var sourceLang: String = "en"

    /**
     * Changes the alpha of the whole activity window, not just this fragment. The guide popup dims
     * it to 0.7 and restores it to 1.0 on dismiss.
     */
    internal fun setWindowAlpha(alpha: Float) {
        val attributes = currentActivity().window.attributes
        attributes.alpha = alpha
        currentActivity().window.attributes = attributes
    }

    /**
     * Replaces the adapter contents with every stored row from getAll, on whatever thread calls
     * it.
     */
    private fun refreshList() {
        AppDatabase.initialize()
        val chats = AppDatabase.instance.chatDao().getAll()
        adapter.setItems(chats)
    }

    private fun translateText(
        from: String,
        to: String,
        text: String
    ) {
        (currentActivity() as BaseActivity).showLoadingDialog(getString(R.string.translate_ing))
        translator.translateStream(text, from, to, object : StreamResponseListener {
            override fun onResponse(result: TranslateResult) {
                (currentActivity() as BaseActivity).dismissLoadingDialog()
                // The language codes go into the text and romanization fields. The translated pair
                // comes from the stream result, and a null note becomes an empty string.
                val item = Chat().apply {
                    this.chatId = incrementCount("CHAT")
                    this.text = from
                    this.romanization = to
                    this.source = result.source
                    this.target = result.target
                    this.note = result.note ?: ""
                    // The left (Chinese) mic always passes "zh", so its rows get 0. The right mic
                    // passes sourceLang, which the language dialog keeps away from "zh", so its
                    // rows get 1.
                    this.direction = if (from == "zh") {
                        0
                    } else {
                        1
                    }
                    this.timestamp = System.currentTimeMillis()
                }
                // The row exists only in the adapter until onPause saves it. Scrolling to
                // itemCount - 1 shows the newest row, so with 5 items it scrolls to position 4.
                adapter.addItems(listOf(item))
                binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
            }

            // On failure no row is added, and the loading dialog is dismissed the same way as on
            // success.
            override fun onFailure() {
                showToast(R.string.audio_translate_fail)
                (currentActivity() as BaseActivity).dismissLoadingDialog()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.backVisible = arguments?.getBoolean(extraKey, true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBar.setBackVisible(backVisible)

        // Pull-to-refresh passes the number of items already shown to findRecent and puts the
        // rows not yet shown above them. For example, 20 shown items pass 20.
        binding.refreshLayout.setOnRefreshListener {
            messageCount = adapter.itemCount
            val shown = adapter.getItems().map { it.chatId }
            // Rows whose chatId is already in the adapter are dropped, so overlapping query
            // results never show a message twice.
            val historyList = AppDatabase.instance.chatDao().findRecent(messageCount).filter { it.chatId !in shown }
            binding.refreshLayout.finishRefresh()
            adapter.addItemsAtTop(historyList)
        }

        binding.recyclerView.setLayoutManager(LinearLayoutManager(currentActivity()))
        binding.recyclerView.setAdapter(adapter)

        binding.delete.setOnClickListener {
            MessageDialog(currentActivity())
                .setContent(getString(R.string.chat_clear_dialog_tip))
                .setButton(getString(R.string.ok)) {
                    // The adapter is emptied before the table is cleared, and the reload runs
                    // after the clear so that the old rows do not come back.
                    adapter.setItems(emptyList())
                    binding.recyclerView.scrollToPosition(0)
                    AppDatabase.instance.chatDao().clear()
                    refreshList()
                }.show()

        }

        // The left mic records Chinese and translates it into the currently selected language.
        binding.zhMic.setOnClickListener {
            FunReportSdk.b().h("chat_left_btn")
            checkVipAccess(currentActivity(), "chat") {
                VoiceInputDialog(currentActivity(), "zh") {
                    translateText("zh", sourceLang, it)
                }.show()
            }
        }
        binding.en.setText(getLanguageName(sourceLang))
        binding.en.setOnClickListener {
            FunReportSdk.b().h("chat_lang_change")
            // Chinese is removed from the choices, and only the "from" value of the callback is
            // used, because the other side is fixed to "zh".
            LangChooseDialog(
                context = currentActivity(),
                fromLang = sourceLang,
                toLang = "zh",
                languages = LanguageRepository.languages.filter { it.code != "zh" },
                callback = { from, _ ->
                    sourceLang = from
                    binding.en.setText(getLanguageName(sourceLang))
                }
            ).setLangBarVisible(false)
                .setShowAutoOption(false)
                .setFromTabSelected(true)
                .show()
        }
        // The right mic records in the selected language and always translates into Chinese.
        binding.enMic.setOnClickListener {
            FunReportSdk.b().h("chat_right_btn")
            checkVipAccess(currentActivity(), "chat") {
                VoiceInputDialog(currentActivity(), sourceLang) {
                    translateText(sourceLang, "zh", it)
                }.show()
            }
        }

        refreshList()
    }

    override fun onPause() {
        super.onPause()
        // This is the only place chats are written. For example, with 3 rows shown and 2 already
        // stored, only the third is inserted. The adapter is read from the IO dispatcher here.
        lifecycleScope.launch(Dispatchers.IO) {
            val list = adapter.getItems().filter {
                AppDatabase.instance.chatDao().exists(it.chatId).not()
            }
            AppDatabase.instance.chatDao().insertAll(*list.toTypedArray())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
