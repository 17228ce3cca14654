/*
 * Runs a live speech translation screen around the shared translator from TranslatorProvider. A
 * mic click starts or stops that translator, and its listener callbacks drive the wave view, the
 * status text and a list that shows past pairs above the live transcript. Language changes from
 * the LangBar either go straight to an offline translator or end the running session. Finished
 * results pass through pendingPair, so a completed pair moves into the history only when the next
 * result arrives.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RealtimeActivityBinding
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.checkVipAccess
import com.tools.app.common.getLanguageName
import com.tools.app.request.BaseRealtimeTranslator
import com.tools.app.request.OfflineTranslator
import com.tools.app.request.TranslatorProvider
import com.tools.app.ui.adapter.MessageAdapter
import com.tools.app.ui.adapter.TranscriptAdapter
import com.tools.app.v7ui.view.LangBar

class RealtimeActivity : BaseActivity() {

    private val bindingLazy: RealtimeActivityBinding by lazy {
        RealtimeActivityBinding.inflate(layoutInflater)
    }

    private val binding: RealtimeActivityBinding get() = bindingLazy

    /**
     * Decides whether the next mic click stops or starts a session; it is set before start() and
     * cleared after each stopRealtime call made in this class.
     */
    private var recording = false

    /**
     * Last completed source/target pair, held back from messageAdapter because the transcript row
     * still shows it until the next result starts.
     */
    private var pendingPair: Pair<String, String>? = null

    private var fromLang = "zh"
    private var toLang = "en"

    private val transcriptAdapter = TranscriptAdapter()
    private val messageAdapter = MessageAdapter()

    private fun initView() {
        binding.langBar.getViewBinding().apply {
            fromArrow.setImageResource(R.drawable.icon_lang_select)
            toArrow.setImageResource(R.drawable.icon_lang_select)
            exchange.setImageResource(R.drawable.icon_lang_exchange)
        }
        binding.waveView.setStyle(0)

        binding.closeButton.setOnClickListener(::onBackClicked)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // ConcatAdapter lists all history messages first and the live transcript after them, which
        // scrollListToEnd relies on.
        binding.recyclerView.adapter = ConcatAdapter(messageAdapter, transcriptAdapter)

        binding.langBar.fromLang = fromLang
        binding.langBar.toLang = toLang
        binding.langBar.setLanguageChangeCallback(object : LangBar.LanguageChangeCallback {
            override fun onLanguagesChanged(fromLang: String, toLang: String) {
                FunReportSdk.b().h("realtime_lang_exchange")
                // The session needs a concrete source language, so choosing auto→en stores
                // fromLang "zh" and toLang "en".
                this@RealtimeActivity.fromLang = if (fromLang == "auto") "zh" else fromLang
                this@RealtimeActivity.toLang = toLang

                // An offline translator takes the new languages in place; any other translator is
                // stopped, and the next mic click starts it with the new pair.
                if (TranslatorProvider.getTranslator() is OfflineTranslator) {
                    TranslatorProvider.getTranslator().setLanguages(this@RealtimeActivity.fromLang, this@RealtimeActivity.toLang)
                    TranslatorProvider.getTranslator().sendMessage(TranslatorProvider.getTranslator().getProviderName())
                } else {
                    stopRealtime()
                    recording = false
                }
            }
        })
        binding.micButton.setOnClickListener(::onMicClicked)

        TranslatorProvider.getTranslator().setListener(object : BaseRealtimeTranslator.Listener {
            override fun onStart() {
            }

            override fun onVolume(peak: Double) {
                // The peak is scaled by 5 before drawing, so a peak of 0.2 becomes 1.0.
                binding.waveView.setPeak((peak * 5).toFloat())
            }

            override fun onConnected() {
                binding.waveView.start()
                binding.stateText.text = getString(R.string.realtime_start_speak, getLanguageName(fromLang))
            }

            override fun onResult(source: String, target: String, isDone: Boolean) {
                binding.dividerView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.VISIBLE
                binding.stateText.visibility = View.GONE

                // With a partial result A, a done result A and then result B, pendingPair becomes
                // A on the done callback and is added to the history when B arrives.
                transcriptAdapter.startSession(source, target)
                if (pendingPair != null) {
                    messageAdapter.addMessage(pendingPair!!)
                    pendingPair = null
                }
                if (isDone) {
                    pendingPair = source to target
                }
                scrollToBottom()
            }

            override fun onDisconnected() {
                stopRealtime()
                recording = false
            }
        })
        binding.stateText.setText(R.string.click_mic_to_speak)
    }

    private fun onMicClicked(view: View) {
        FunReportSdk.b().h("realtime_mic")
        if (!checkRecordAudioPermission()) return
        // The toggle runs whenever the callback is invoked; the boolean only decides whether the
        // pay event is reported.
        checkVipAccess(this@RealtimeActivity, "realtime") {
            if (it) FunReportSdk.b().h("pay_tscy_s")
            if (recording) {
                FunReportSdk.b().h("realtime_stop")
                stopRealtime()
                recording = false
            } else {
                recording = true
                TranslatorProvider.getTranslator().start(fromLang, toLang)
                binding.micButton.setImageResource(R.drawable.icon_realtime_pause)
                binding.tipsText.setText(R.string.click_mic_to_pause)
                binding.stateText.setText(R.string.connecting)
            }
        }
    }

    /**
     * Leaves recording untouched, so each caller clears it itself.
     */
    fun stopRealtime() {
        TranslatorProvider.getTranslator().stop()
        binding.micButton.setImageResource(R.drawable.icon_realtime_play)
        binding.waveView.stop()

        binding.tipsText.setText(R.string.click_mic_to_speak)
        binding.stateText.setText(R.string.click_mic_to_speak)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        FunReportSdk.b().h("tscy_c")
    }

    override fun onDestroy() {
        // The translator is reset before super.onDestroy so the shared instance does not keep this
        // screen's session.
        TranslatorProvider.getTranslator().reset()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Only the translator is stopped; recording, the mic icon and the wave view keep their
        // state, so after resuming, the first mic click takes the stop branch if a session was
        // running.
        TranslatorProvider.getTranslator().stop()
    }

    override fun shouldUseTransparentStatusBar(): Boolean {
        return true
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun scrollListToEnd() {
        // A position equal to the history count is the first transcript row; with 3 messages, it
        // is position 3.
        binding.recyclerView.scrollToPosition(messageAdapter.itemCount)
    }

    fun scrollToBottom() {
        // Posting runs the scroll after the current callback returns, so the adapter changes made
        // in onResult are applied first.
        binding.recyclerView.post { scrollListToEnd() }
    }

}
