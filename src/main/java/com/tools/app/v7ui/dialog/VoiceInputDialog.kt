/*
 * Shows a full-screen overlay with feedback for the shared VoiceRecorder, which is obtained
 * through getInstance. Creating the dialog sizes the window and registers a listener. That
 * listener drives the wave view from the amplitude and hands the finished duration and file path
 * to voiceCallback. Callers switch between the idle and cancel visuals with showIdleState and
 * showCancelState, which also decide whether onStopClick cancels or stops the recording.
 * stopListening detaches the listener from the shared recorder.
 */
package com.tools.app.v7ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.binding.TalkingDialogBinding
import com.mkfyg.translate.tool.R
import com.tools.app.audio.VoiceRecorder
import com.tools.app.common.dpToPx
import com.tools.app.common.getScreenWidth

class VoiceInputDialog(
    private val context: Context,
    private val voiceCallback: (duration: Long, outputFile: String) -> Unit
) : Dialog(context, R.style.TalkingDialog) {

    private val binding = TalkingDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * Set only by updateView, and true after showCancelState, so onStopClick then discards the
     * recording instead of stopping it.
     */
    private var cancelOnStop = false

    init {
        setContentView(binding.root)

        setupWindow()
        startListening()
    }

    private fun setupWindow() {
        // Adds 150 dp to the screen width, so the background is wider than the screen.
        binding.takingBackground.layoutParams.width = getScreenWidth(context) + dpToPx(150)
        window?.let { window ->
            window.setWindowAnimations(0) // 不使用窗口动画
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, and
            // instead of a dim the window uses a translucent black background and status bar
            // color.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setStatusBarColor(Color.parseColor("#B3000000"))
            window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#B3000000")))
        }
    }

    private fun updateView(
        isTalk: Boolean,
        textColor: Int = Color.BLACK,
        text: String = "",
        peakColor: Int,
        imageRes: Int,
        bgRes: Int,
        cancelOnStop: Boolean
    ) {
        // The talking state shows the secondary text and hides the primary text. The cancel state
        // does the reverse and puts its red prompt in the primary text.
        binding.secondaryText.visibility = if (isTalk) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.primaryText.visibility = if (isTalk) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.primaryText.setTextColor(textColor)
        binding.primaryText.text = text
        binding.waveView.applyGradient(peakColor)
        binding.micIcon.setImageResource(imageRes)
        binding.takingBackground.setBackgroundResource(bgRes)
        this.cancelOnStop = cancelOnStop
    }

    /**
     * Flips the shared recorder between recording and stopped, and the wave animation is started
     * in both branches.
     */
    fun toggleRecording() {
        val recorder = VoiceRecorder.getInstance()
        if (recorder.isRecording()) {
            recorder.stop()
        } else {
            recorder.start()
        }
        binding.waveView.start()
    }

    fun stopListening() {
        VoiceRecorder.getInstance().setListener(null)
    }

    private fun resetState() {
        showIdleState(0)
    }

    fun setRotation(rotation: Float) {
        // Takes effect on the next show, and it replaces any show listener set earlier on this
        // dialog.
        this.setOnShowListener { dialogInterface ->
            window?.decorView?.rotation = rotation
        }
    }

    fun setWaveColor(color: Int) {
        binding.waveView.applyGradient(color)
    }

    fun startListening() {
        VoiceRecorder.getInstance().setListener(object : VoiceRecorder.VoiceRecordListener {
            override fun onStart() = Unit
            override fun onResult(
                duration: Long,
                resultPath: String
            ) {
                // Flattens the wave before handing the duration and path to the caller.
                binding.waveView.setPeak(0F)
                voiceCallback(duration, resultPath)
            }

            override fun onCancel() = Unit
            override fun onPause() = Unit
            override fun onProgress(duration: Long) = Unit

            override fun onAmplitude(amplitude: Double) {
                // The amplitude is multiplied by five to give the peak, so an amplitude of 0.2
                // gives a peak of 1.0.
                binding.waveView.setPeak((amplitude * 5).toFloat())
            }
        })
    }

    fun onStopClick() {
        // Dismisses first, then stops the wave and ends any active recording: cancelled if
        // cancelOnStop is set, otherwise stopped. resetState then returns the visuals and the flag
        // to idle for the next showing.
        dismiss()
        binding.waveView.stop()
        val recorder = VoiceRecorder.getInstance()
        if (recorder.isRecording()) {
            if (cancelOnStop) {
                recorder.cancelRecording()
            } else {
                recorder.stop()
            }
        }
        resetState()
    }

    fun showCancelState() {
        updateView(
            isTalk = false,
            textColor = Color.RED,
            text = "松开取消",
            peakColor = 0x2,
            imageRes = R.drawable.ic_home_voice_cancel,
            bgRes = R.drawable.bg_talking_cancel,
            cancelOnStop = true
        )
    }

    /**
     * Leaves the text color and text at their defaults of black and empty, and passes peak to the
     * wave as its gradient color.
     */
    fun showIdleState(peak: Int = 0) {
        updateView(
            isTalk = true,
            peakColor = peak,
            imageRes = R.drawable.ic_home_voice,
            bgRes = R.drawable.bg_talking,
            cancelOnStop = false
        )
    }
}
