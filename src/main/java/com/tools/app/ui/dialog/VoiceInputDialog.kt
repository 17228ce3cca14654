/*
 * Records speech in the language fromLang through the shared VoiceRecorder singleton and passes
 * the resulting file path to voiceCallback. The mic button toggles between start and pause after
 * an audio permission check. The listener updates the button, status text, countdown and wave view
 * as the recorder reports events, and onResult closes the dialog and delivers the path. Cancel
 * discards the recording, confirm stops it so the result arrives, and any other cancel stops a
 * recording that is still running.
 */
package com.tools.app.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.mkfyg.translate.tool.R
import com.tools.app.audio.VoiceRecorder
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseDialog
import com.tools.app.common.UiUtils
import com.tools.app.common.getLanguageName
import com.tools.app.common.serverHost
import com.tools.app.common.serverKey
import com.tools.app.common.skinStyle
import app.binding.VoiceDialogBinding

@SuppressLint("ClickableViewAccessibility")
class VoiceInputDialog(private val context: Context, private val fromLang: String, private val voiceCallback: (String) -> Unit) :
    BaseDialog(context) {

    private val binding = VoiceDialogBinding.inflate(LayoutInflater.from(context))
    private var recording = false

    init {
        setContentView(binding.root)
        binding.cancelButton.setOnClickListener {
            VoiceRecorder.getInstance().cancelRecording()
            cancel()
        }
        // The recording reaches voiceCallback through the listener's onResult.
        binding.confirmButton.setOnClickListener {
            VoiceRecorder.getInstance().stop()
            cancel()
        }

        // Starts the countdown text at the full 60 seconds, before any tick arrives.
        binding.timerText.text =
            context.getString(R.string.speak_lang_time, getLanguageName(fromLang), 60L)

        binding.micButton.setOnClickListener {
            // Does nothing unless the context is a BaseActivity whose permission check returns
            // true; any other context, or a denied permission, leaves the tap ignored.
            if ((context as? BaseActivity)?.checkRecordAudioPermission() != true) return@setOnClickListener
            if (VoiceRecorder.getInstance().isRecording) {
                VoiceRecorder.getInstance().pause()
            } else {
                VoiceRecorder.getInstance().start()
            }
        }

        val styleKey =
            if (skinStyle == serverKey || skinStyle == serverHost) 1 else 0
        binding.waveView.setStyle(styleKey)

        // The listener is set on the singleton, so the recorder's events reach this dialog's
        // views.
        VoiceRecorder.getInstance().setListener(object : VoiceRecorder.VoiceRecordListener {

            // A failed recording puts the mic button back to its idle text and colors, as onCancel
            // does, and clears the status text.
            override fun onError() {
                recording = false
                UiUtils.showToast(R.string.audio_record_fail)
                binding.statusText.text = ""
                binding.micButton.setText(R.string.click_to_speak)
                binding.micButton.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.voice_idle
                    )
                )
                binding.micButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.voice_idle_text
                    )
                )
            }

            override fun onTick(elapsedMillis: Long) {
                // Remaining seconds out of the 60 second limit
                val seconds = (60000L - elapsedMillis) / 1000
                // Integer division rounds down: 12,500 ms elapsed gives 47,500 / 1000 = 47 seconds
                // shown.
                binding.timerText.text =
                    context.getString(R.string.speak_lang_time, getLanguageName(fromLang), seconds)
            }

            override fun onStart() {
                recording = true
                binding.statusText.setText(R.string.voice_status_listening)
                binding.micButton.setText(R.string.click_to_stop)
                binding.micButton.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.voice_stop
                    )
                )
                binding.micButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.voice_stop_text
                    )
                )
            }

            override fun onCancel() {
                recording = false
                binding.statusText.text = ""
                binding.micButton.setText(R.string.click_to_speak)
                binding.micButton.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.voice_idle
                    )
                )
                binding.micButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.voice_idle_text
                    )
                )
            }

            override fun onResult(durationMillis: Long, resultPath: String) {
                recording = false
                binding.statusText.text = ""
                binding.waveView.setPeak(0f)
                // Uses dismiss rather than cancel, so the cancel listener, which would stop the
                // recorder, does not run on the result path; the dialog closes before the callback
                // runs.
                dismiss()
                voiceCallback(resultPath)
            }

            override fun onAmplitude(amplitude: Double) {
                // Amplitude is scaled by five before it drives the wave peak; e.g. 0.1 becomes
                // 0.5.
                binding.waveView.setPeak((amplitude * 5).toFloat())
            }

        })

        setOnShowListener {
            binding.waveView.start()
        }

        // Runs on cancel() from either button and on any other cancel. A recording still running
        // is stopped here, which, as with the confirm button, leads to onResult.
        setOnCancelListener {
            binding.waveView.stop()
            if (VoiceRecorder.getInstance().isRecording) {
                VoiceRecorder.getInstance().stop()
            }
        }

        window?.let {
            // The window is full-width, bottom-aligned and transparent behind the content, and it
            // slides in and out with BottomInAndOutStyle.
            it.navigationBarColor = Color.TRANSPARENT
            it.setBackgroundDrawable(ColorDrawable())
            it.setWindowAnimations(R.style.BottomInAndOutStyle)
            val layoutParams = it.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM // 对齐方式
            it.attributes = layoutParams
        }
    }
}
