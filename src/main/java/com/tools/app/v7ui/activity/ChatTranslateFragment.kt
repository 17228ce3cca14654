/*
 * Runs a push-to-talk chat translator between a source and a target language. It shows the chat
 * either as one left/right list or as two lists, one for each side of a top/bottom layout. A mic
 * touch goes to onTouch, which sets the speaking side and drives the VoiceInputDialog. The dialog
 * hands recognised text to translateCallback, and translateAudio then saves Translate7 rows and
 * streams the translation. The result is appended as a Chat to the adapters. onViewCreated must
 * create the dialog, vibrator and adapter before setupView, and the needsReload flag links
 * setupView, reloadHistory and clearMessages.
 */
package com.tools.app.v7ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseFragment
import com.tools.app.common.GSON
import com.tools.app.common.LanguageRepository
import com.tools.app.common.checkVipAccess
import com.tools.app.common.getLanguageName
import com.tools.app.common.cancelSlideDistance
import com.tools.app.common.incrementCount
import com.tools.app.common.showToast
import com.tools.app.db.AppDatabase
import com.tools.app.db.Chat
import com.tools.app.db.Translate7
import com.tools.app.request.TranslateCallback
import com.tools.app.request.TranslateResult
import com.tools.app.request.getTranslator
import com.tools.app.ui.dialog.LangChooseDialog
import com.tools.app.v7ui.adapter.ChatAdapter2
import com.tools.app.v7ui.adapter.TalkMode
import com.tools.app.v7ui.dialog.VoiceInputDialog
import app.binding.ChatLeftRightBinding
import app.binding.FragmentChatV7TopBottomBinding
import kotlin.math.abs
import bean.VoiceBean

/**
 * The fragment is its own touch listener for every mic button, so onTouch tells the sides apart by
 * view id.
 */
class ChatTranslateFragment : BaseFragment(), View.OnTouchListener {

    /**
     * Set on ACTION_DOWN and compared with each ACTION_MOVE y to choose the cancel state;
     * ACTION_UP resets it, ACTION_CANCEL does not.
     */
    private var touchStartY = 0f // 触摸开始时的Y坐标
    /**
     * Stays -1 until the first mic touch. translateCallback reads it only when the dialog delivers
     * text, so it reflects the last touched mic.
     */
    private var translateDirection = -1 // 0源语言，1目标语言
    /**
     * Starts false, so onCreateView always inflates the left/right layout first; only
     * toggleLayoutMode flips it.
     */
    private var topBottomMode = false
    /**
     * True while the lists show loaded history; the first translation response clears both lists
     * and sets it false, so later setupView calls skip reloadHistory.
     */
    private var needsReload = true
    /**
     * Holds one of two binding types, so setupView and onResponse branch with is/as checks before
     * touching views.
     */
    private var binding: ViewBinding? = null

    /**
     * Replaced by a new instance on every layout toggle, so any RecyclerView bound to it must be
     * rebound through setupView.
     */
    private lateinit var adapter: ChatAdapter2
    /**
     * Built on first use and kept across toggles; toggleLayoutMode uses it to carry the message
     * list from one adapter instance to the next.
     */
    private val topAdapter: ChatAdapter2 by lazy {
        ChatAdapter2(hostActivity, TalkMode.TOP_BOTTOM, true)
    }
    private var sourceLang = "en"
    private var targetLang = "zh"
    /**
     * The display names are written into each saved Translate7 row; the language dialogs overwrite
     * them with the picked language's shown name.
     */
    private var sourceLangName = "英文"
    private var targetLangName = "中文（简体）"

    private lateinit var talkDialog: VoiceInputDialog
    private lateinit var vibrator: Vibrator

    /**
     * Called by VoiceInputDialog with its record id and text. Direction 0 translates source to
     * target, any other value the reverse; e.g. en_mic gives direction 0 and "en" to "zh".
     */
    private val translateCallback: (Long, String) -> Unit = { recordId, inputText ->
        if (translateDirection == 0) {
            translateAudio(sourceLang, targetLang, inputText, translateDirection, recordId)
        } else {
            translateAudio(targetLang, sourceLang, inputText, translateDirection, recordId)
        }
    }

    /**
     * Loads every Chat row and shows it; in top/bottom mode both adapters get the same result.
     */
    private fun reloadHistory() {
        AppDatabase.initialize()
        val db = AppDatabase.getInstance()
        val all = db.chatDao().getAll()
        if (topBottomMode) {
            adapter.setMessages(all)
            topAdapter.setMessages(all)
        } else {
            adapter.setMessages(all)
        }
        needsReload = true
    }

    /**
     * Flips the mode, builds a fresh adapter for it, inflates the matching layout into the
     * fragment's root and rewires it through setupView.
     */
    private fun toggleLayoutMode() {
        this.topBottomMode = !topBottomMode
        if (topBottomMode) {
            topAdapter.setMessages(adapter.getMessages())
        }

        adapter = ChatAdapter2(
            hostActivity,
            if (topBottomMode) TalkMode.TOP_BOTTOM else TalkMode.LEFT_RIGHT,
            false
        )
        // Taken from topAdapter, so leaving top/bottom mode keeps the messages held there.
        adapter.setMessages(topAdapter.getMessages())
        binding = if (topBottomMode) {
            FragmentChatV7TopBottomBinding.inflate(LayoutInflater.from(context))
        } else {
            ChatLeftRightBinding.inflate(LayoutInflater.from(context))
        }
        // The view first returned by onCreateView stays as the container; each toggle clears its
        // children and nests the new layout inside it.
        val root = requireView() as ViewGroup
        root.removeAllViews()
        root.addView(binding!!.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setupView()
    }

    private fun translateAudio(
        from: String,
        to: String,
        inputText: String,
        direction: Int,
        recordId: Long
    ) {
        (hostActivity as BaseActivity).showLoadingDialog(getString(R.string.translate_ing))
        // The bean carries the dialog's text and record id; its JSON is what gets stored in the
        // record's phonetic field.
        val voiceBean = VoiceBean(inputText, recordId)
        val json = GSON.toJson(voiceBean)
        // 保存语音记录
        val newId: Long = saveTranslateRecord(json, from, to, null, 0, 0, 7)

        val callback: TranslateCallback = object : TranslateCallback {
            override fun onError() {
                showToast(R.string.audio_translate_fail)
                (hostActivity as BaseActivity).dismissLoadingDialog()
                // On failure the bean gets status 2 and the record id from the first save.
                voiceBean.status = 2
                voiceBean.recordId = newId
                val json = GSON.toJson(voiceBean)
                // Saves a second row grouped under newId with sortOrder 1.
                saveTranslateRecord(json, from, to, newId, 1, 0, 7)
                // newId is the first row, so this rewrites that row's phonetic JSON with the
                // updated bean.
                val tmpRecord = AppDatabase.getInstance().translate7Dao().getById(newId)
                tmpRecord?.let {
                    it.phonetic = GSON.toJson(voiceBean)
                    AppDatabase.getInstance().translate7Dao().update(it)
                }
            }

            override fun onResponse(result: TranslateResult) {
                // Clears the lists only on the first response after history was loaded, so loaded
                // history disappears once a new translation arrives.
                clearMessages()
                (hostActivity as BaseActivity).dismissLoadingDialog()

                val chat = Chat()
                chat.chatId = incrementCount("CHAT")
                // text and romanization hold the from and to language codes, not translated text.
                chat.text = from
                chat.romanization = to
                chat.source = result.getSource()
                chat.target = result.getTarget()
                chat.note = result.getNote() ?: ""
                chat.direction = direction
                chat.timestamp = System.currentTimeMillis()
                voiceBean.result = result
                voiceBean.recordId = newId
                voiceBean.status = 1
                val json = GSON.toJson(voiceBean)
                saveTranslateRecord(json, from, to, newId, 1, 0, 7)
                val tmpRecord = AppDatabase.getInstance().translate7Dao().getById(newId)
                tmpRecord?.let {
                    it.phonetic = GSON.toJson(voiceBean)
                    AppDatabase.getInstance().translate7Dao().update(it)
                }

                // In top/bottom mode the chat goes into both adapters so both lists stay equal.
                adapter.appendMessages(listOf(chat))
                if (topBottomMode) {
                    topAdapter.appendMessages(listOf(chat))
                }

                if (topBottomMode) {
                    // topRecyclerView shows adapter and bottomRecyclerView shows topAdapter (see
                    // setupView), so each is scrolled by its own adapter's count; e.g. one item
                    // scrolls to position 0.
                    val binding = binding as FragmentChatV7TopBottomBinding
                    binding.topRecyclerView.scrollToPosition(adapter.getItemCount() - 1)
                    binding.bottomRecyclerView.scrollToPosition(topAdapter.getItemCount() - 1)
                } else {
                    val b = binding as ChatLeftRightBinding
                    b.recyclerView.scrollToPosition(adapter.getItemCount() - 1)
                }
            }
        }
        // The callback above runs whenever the translator reports an error or a result.
        getTranslator().translateStream(inputText, from, to, callback)
    }

    /**
     * Clears the lists returned by getMessages in place, then refreshes both adapters; a second
     * call does nothing until reloadHistory sets the flag again.
     */
    private fun clearMessages() {
        if (needsReload) {
            adapter.getMessages().clear()
            topAdapter.getMessages().clear()
            needsReload = false
            adapter.notifyDataSetChanged()
            topAdapter.notifyDataSetChanged()
        }
    }

    /**
     * With recordId above 0 it loads and overwrites that row; otherwise a new Translate7 is built.
     * Every call here passes 0, so each save upserts a fresh row. sourceText gets the from code,
     * sourceLang the to code, and the target fields the current display names.
     */
    private fun saveTranslateRecord(
        json: String,
        from: String,
        to: String,
        groupId: Long?,
        sortOrder: Int,
        recordId: Long,
        status: Int
    ): Long {
        val oldRecord = if (recordId > 0)
            AppDatabase.getInstance().translate7Dao().getById(recordId) else null
        val record = oldRecord ?: Translate7()
        record.sourceId = recordId
        record.status = status
        record.sourceText = from
        record.sourceLang = to
        record.phonetic = json
        record.sortOrder = sortOrder
        record.targetText = sourceLangName
        record.targetLang = targetLangName
        record.groupId = groupId
        return AppDatabase.getInstance().translate7Dao().upsert(record)
    }

    private fun setupView() {
        // Copies the var property into a local so the is checks smart-cast it.
        val binding = binding
        if (binding is FragmentChatV7TopBottomBinding) {
            // Pull-to-refresh only ends the refresh at once; it loads nothing.
            binding.refreshLayout.setOnRefreshListener { binding.refreshLayout.finishRefresh() }
            binding.topRecyclerView.layoutManager = LinearLayoutManager(hostActivity)
            binding.topRecyclerView.adapter = adapter
            binding.bottomRecyclerView.layoutManager = LinearLayoutManager(hostActivity)
            binding.bottomRecyclerView.adapter = topAdapter

            binding.toggleButton.setOnClickListener(View.OnClickListener {
                toggleLayoutMode()
            })

            binding.closeButton.setOnClickListener(View.OnClickListener {
                activity?.finish()
            })

            binding.zhButton.text = getLanguageName(targetLang)
            binding.zhButton.setOnClickListener(View.OnClickListener {
                FunReportSdk.b().h("chat_lang_change")
                // The list leaves out the current target language. The picked code becomes
                // targetLang, and the button's new text becomes targetLangName for later saved
                // records.
                LangChooseDialog(
                    hostActivity,
                    targetLang,
                    sourceLang,
                    LanguageRepository.getLanguages().filter { it.code != targetLang },
                    { from: String, _: String ->
                        targetLang = from
                        binding.zhButton.text = getLanguageName(targetLang)
                        targetLangName = binding.zhButton.text.toString()
                    }
                )
                    .setLangBarVisible(false).setShowAutoOption(false)
                    .setFromTabSelected(true).show()
            })

            binding.enButton.text = getLanguageName(sourceLang)
            binding.enButton.setOnClickListener(View.OnClickListener {
                FunReportSdk.b().h("chat_lang_change")
                // Same flow as the target button but for the source side: the current source is
                // left out and sourceLang and sourceLangName are updated.
                LangChooseDialog(
                    hostActivity,
                    sourceLang,
                    targetLang,
                    LanguageRepository.getLanguages().filter { it.code != sourceLang },
                    { from: String, _: String ->
                        sourceLang = from
                        binding.enButton.text = getLanguageName(sourceLang)
                        sourceLangName = binding.enButton.text.toString()
                    }
                )
                    .setLangBarVisible(false).setShowAutoOption(false)
                    .setFromTabSelected(true).show()
            })


            // Both mics use onTouch, which picks the side from en_mic's id.
            binding.enMic.setOnTouchListener(this)
            binding.zhMic.setOnTouchListener(this)
        } else if (binding is ChatLeftRightBinding) {
            binding.refreshLayout.setOnRefreshListener { binding.refreshLayout.finishRefresh() }

            binding.recyclerView.layoutManager = LinearLayoutManager(hostActivity)
            binding.recyclerView.adapter = adapter

            binding.switchStateIcon.setOnClickListener(View.OnClickListener {
                toggleLayoutMode()
            })

            binding.zhMic.setOnClickListener(View.OnClickListener {
                FunReportSdk.b().h("chat_left_btn")
                checkVipAccess(hostActivity, "chat") {
                    talkDialog.setWaveColor(0)
                    talkDialog.show()
                }
            })
            binding.enMic.setOnClickListener(View.OnClickListener {
                FunReportSdk.b().h("chat_right_btn")
                checkVipAccess(hostActivity, "chat") {
                    talkDialog.setWaveColor(3)
                    talkDialog.show()
                }
            })

            binding.leftIcon.setOnClickListener(View.OnClickListener {
                activity?.finish()
            })
            binding.zhButton.text = getLanguageName(targetLang)
            binding.zhButton.setOnClickListener(View.OnClickListener {
                FunReportSdk.b().h("chat_lang_change")
                LangChooseDialog(
                    hostActivity,
                    targetLang,
                    sourceLang,
                    LanguageRepository.getLanguages().filter { it.code != targetLang },
                    { from: String, _: String ->
                        targetLang = from
                        binding.zhButton.text = getLanguageName(targetLang)
                        targetLangName = binding.zhButton.text.toString()
                    }
                )
                    .setLangBarVisible(false).setShowAutoOption(false)
                    .setFromTabSelected(true).show()
            })

            binding.enButton.text = getLanguageName(sourceLang)
            binding.enButton.setOnClickListener(View.OnClickListener {
                FunReportSdk.b().h("chat_lang_change")
                LangChooseDialog(
                    hostActivity,
                    sourceLang,
                    targetLang,
                    LanguageRepository.getLanguages().filter { it.code != sourceLang },
                    { from: String, _: String ->
                        sourceLang = from
                        binding.enButton.text = getLanguageName(sourceLang)
                        sourceLangName = binding.enButton.text.toString()
                    }
                )
                    .setLangBarVisible(false).setShowAutoOption(false)
                    .setFromTabSelected(true).show()
            })

            binding.enMic.setOnTouchListener(this)
            binding.zhMic.setOnTouchListener(this)
        }

        // needsReload starts true, so the first setupView fills the list from the database.
        if (needsReload) {
            reloadHistory()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // topBottomMode is still false on first creation; the binding is kept for setupView and
        // toggleLayoutMode.
        this.binding = if (topBottomMode) {
            FragmentChatV7TopBottomBinding.inflate(LayoutInflater.from(context))
        } else {
            ChatLeftRightBinding.inflate(LayoutInflater.from(context))
        }

        return this.binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // talkDialog is lateinit and set only in onViewCreated, so this needs that call to have
        // run.
        talkDialog.stopListening()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These three must exist before setupView, which binds adapter and may fill it through
        // reloadHistory.
        talkDialog = VoiceInputDialog(hostActivity, translateCallback)
        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        adapter = ChatAdapter2(hostActivity, TalkMode.LEFT_RIGHT, false)

        setupView()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // All handling is inside the VIP check, but onTouch returns true either way, so the event
        // is consumed even when the check does not run the block.
        checkVipAccess(hostActivity, "chat") {
            val isSpeak = v?.id == R.id.en_mic

            // Only the en_mic in top/bottom mode turns the dialog 180 degrees; every other case
            // sets it back to 0.
            if (topBottomMode && isSpeak) {
                talkDialog.setRotation(180f)
            } else {
                talkDialog.setRotation(0f)
            }
            // Side and wave color are reset on every event, so the mic being touched decides the
            // direction used when text comes back.
            translateDirection = if (isSpeak) 0 else 1
            talkDialog.setWaveColor(if (isSpeak) 3 else 0)
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    (hostActivity as BaseActivity).let {
                        // Without record permission nothing starts and touchStartY keeps its old
                        // value.
                        if (it.checkRecordAudioPermission()) {
                            touchStartY = event.y
                            vibrator.vibrate(100)
                            talkDialog.show()
                            talkDialog.toggleRecording()
                        }
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // E.g. a start y of 500 and a current y of 300 give 200, which is compared
                    // with cancelSlideDistance to show the cancel or idle state.
                    if (abs(touchStartY - event.y) > cancelSlideDistance) {
                        talkDialog.showCancelState()
                    } else {
                        talkDialog.showIdleState(if (isSpeak) 3 else 0)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // Releasing the mic stops recording through the dialog and closes it;
                    // touchStartY returns to 0.
                    talkDialog.onStopClick()
                    talkDialog.dismiss()
                    touchStartY = 0f
                }

                MotionEvent.ACTION_CANCEL -> {
                    talkDialog.onStopClick()
                    talkDialog.dismiss()
                }
            }
        }
        return true
    }
}
