/*
 * An input bar combining a text field with a send button, a hold-to-record voice button, and an
 * expandable panel of shortcut buttons that report to an InputViewListener. Its state sits in
 * three flags, expanded, voiceMode and offlineMode. Each flag is changed by a method that then
 * redraws its part of the UI: updateExpandedUi, updateVoiceUi and setOfflineMode. Most shortcut
 * clicks call one listener method and then collapse the panel. Recording is driven by raw touch
 * events on voiceButton through a VoiceInputDialog. The dialog's finished file reaches the
 * listener only after checkVipAccess passes.
 */
package com.tools.app.v7ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.Data
import com.tools.app.common.UiUtils
import com.tools.app.common.checkVipAccess
import com.tools.app.common.cancelSlideDistance
import com.tools.app.utils.KeyboardUtils
import com.tools.app.v7ui.dialog.VoiceInputDialog

import app.binding.InputViewBinding

import kotlin.math.abs

/**
 * The listener can be given at construction or later through setOnInputViewStateChangeListener;
 * every callback uses a safe call, so events are dropped while it is null.
 */
@SuppressLint("ClickableViewAccessibility")
class InputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, private var listener: InputViewListener? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Changed only through collapse and expand; it decides which of expandedPanel and
     * collapsedPanel is visible.
     */
    private var expanded = false
    private var voiceMode = false
    /**
     * Y of the ACTION_DOWN that started a recording; ACTION_MOVE measures the vertical slide from
     * it.
     */
    private var touchStartY = 0f
    private var offlineMode = false

    fun setOnInputViewStateChangeListener(listener: InputViewListener) {
        this.listener = listener
    }

    /**
     * Property initializers run in declaration order before the init block, so binding, vibrator
     * and voicePopup all exist when init wires the listeners.
     */
    private val binding: InputViewBinding =
        InputViewBinding.bind(inflate(context, R.layout.view_input, this))
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private var voicePopup: VoiceInputDialog? = null

    init {
        // With offlineMode still false, this draws the non-offline styling from Data.isMember.
        setOfflineMode(offlineMode)
        binding.clearButton.setOnClickListener { onClearClick() }
        binding.sendButton.setOnClickListener { onSendClick() }
        binding.voiceToggle.setOnClickListener { onVoiceToggleClick() }
        binding.imageButton.setOnClickListener { onImageClick() }
        binding.fileButton.setOnClickListener { onFileClick() }
        binding.locationButton.setOnClickListener { onLocationClick() }
        binding.cameraButton.setOnClickListener { onCameraClick() }
        binding.moreButton.setOnClickListener { onMoreClick() }
        binding.inputText.setOnFocusChangeListener { _, hasFocus ->
            onInputFocusChanged(hasFocus)
        }
        // The icon and its label share one handler, so tapping either gives the same result.
        UiUtils.setOnClickListeners(binding.historyButton, binding.historyLabel) {
            listener?.onClickHistory()
            collapse()
        }
        UiUtils.setOnClickListeners(binding.translateButton, binding.translateLabel) {
            listener?.onClickChat()
            collapse()
        }

        UiUtils.setOnClickListeners(
            binding.offlineButton, binding.offlineContainer,
        ) {
            // The handler ignores the click while offlineMode is true; otherwise it re-applies the
            // current styling and notifies the listener, and it never sets offlineMode itself.
            if (offlineMode) {
                return@setOnClickListeners
            }
            setOfflineMode(offlineMode)
            listener?.onClickOffline()
        }

        // A single dialog is reused for every recording, and its size and path are forwarded as
        // they are to sendFile.
        voicePopup = VoiceInputDialog(context) { size, path ->
            sendFile(size, path)
        }
        binding.voiceButton.setOnTouchListener { v, event ->

            onRecordTouch(v, event)
        }
    }

    private fun sendFile(size: Long, path: String) {
        // onSendVoice runs only if checkVipAccess executes the block under the "chat" key.
        checkVipAccess(context, "chat") {
            listener?.onSendVoice(size, path)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun onRecordTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                collapse()
                // Recording starts only when the host is a BaseActivity whose
                // checkRecordAudioPermission returns true; otherwise DOWN only collapses the
                // panel, but later MOVE and UP events still reach the popup.
                if ((context as? BaseActivity)?.checkRecordAudioPermission() == true) {
                    touchStartY = event.y
                    vibrator.vibrate(100)
                    voicePopup?.show()
                    voicePopup?.toggleRecording()

                }
            }

            // Example: starting at y=500 and moving to y=300 gives abs(200); above
            // cancelSlideDistance the cancel state shows, at or below it the idle state shows, so
            // sliding back undoes a cancel, and a downward slide counts the same as an upward one.
            MotionEvent.ACTION_MOVE -> {
                // Sliding vertically beyond the threshold switches to the cancel state
                if (abs(touchStartY - event.y) > cancelSlideDistance) {
                    voicePopup?.showCancelState()
                } else {
                    voicePopup?.showIdleState()
                }

            }

            // UP and CANCEL both stop and dismiss the popup, but only UP resets touchStartY.
            MotionEvent.ACTION_UP -> {
                voicePopup?.onStopClick()
                voicePopup?.dismiss()
                touchStartY = 0f
            }

            MotionEvent.ACTION_CANCEL -> {
                voicePopup?.onStopClick()
                voicePopup?.dismiss()
            }
        }
        // Returning true consumes the whole gesture, so MOVE and UP keep arriving here instead of
        // going to normal click handling.
        return true
    }

    /**
     * The clear button acts as the expand toggle; updateExpandedUi swaps its icon between
     * ic_expand and ic_home_add.
     */
    private fun onClearClick() {
        binding.inputText.clearFocus()
        toggleExpanded()
    }

    private fun onImageClick() {
        listener?.onClickPhoto()
        collapse()
    }

    private fun onFileClick() {
        listener?.onClickDocTranslate()
        collapse()
    }

    private fun onLocationClick() {
        listener?.onClickRealtime()
        collapse()
    }

    private fun onCameraClick() {
        listener?.onClickCamera()
        collapse()
    }

    private fun onMoreClick() {
        listener?.onClickPhrase()
        collapse()
    }

    /**
     * Gaining focus reports text mode (false) and closes the panel; expand hides the keyboard, so
     * the keyboard and the panel are not shown together.
     */
    private fun onInputFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            listener?.onInputModeChanged(false)
            collapse()
        }
    }

    private fun onSendClick() {
        sendText()
    }

    private fun onVoiceToggleClick() {
        toggleVoiceMode()
    }




    private fun sendText() {
        // Trimming comes first, so whitespace-only input sends nothing and leaves the field as it
        // is; for example "  hi " sends "hi" and then clears the field.
        val text = binding.inputText.text?.toString()?.trim()
        if (!text.isNullOrEmpty()) {
            listener?.onSendMessage(text)
            binding.inputText.setText("")
        }
    }

    private fun toggleVoiceMode() {
        // The panel is collapsed before every mode switch, whichever mode is being entered.
        collapse()
        voiceMode = !voiceMode
        updateVoiceUi()
    }

    fun collapse() {
        expanded = false
        updateExpandedUi()
    }

    fun expand() {
        expanded = true
        updateExpandedUi()
    }

    /**
     * A no-op when already in text mode, so the host can call it at any time without forcing voice
     * mode on.
     */
    fun exitVoiceMode() {
        if (voiceMode) {
            toggleVoiceMode()
        }
    }

    /**
     * The two panels are always set opposite to each other, and onInputHeightChanged fires on
     * every call, even when expanded did not change.
     */
    private fun updateExpandedUi() {
        binding.expandedPanel.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.collapsedPanel.visibility = if (expanded) View.GONE else View.VISIBLE
        binding.clearButton.setImageResource(
            if (expanded) R.drawable.ic_expand else R.drawable.ic_home_add
        )
        listener?.onInputHeightChanged()
        if (expanded) {
            KeyboardUtils.hideKeyboard(this)
        }
    }

    /**
     * Entering text mode also focuses the field and shows the keyboard, and entering voice mode
     * hides it.
     */
    private fun updateVoiceUi() {
        if (voiceMode) {
            binding.voiceToggle.setImageResource(R.drawable.ic_input_keyboard)
            binding.inputText.visibility = View.GONE
            binding.voiceButton.visibility = View.VISIBLE
            KeyboardUtils.hideKeyboard(this)
        } else {
            binding.voiceToggle.setImageResource(R.drawable.ic_input_voice)
            binding.inputText.visibility = View.VISIBLE
            binding.voiceButton.visibility = View.GONE
            binding.inputText.requestFocus()
            KeyboardUtils.showKeyboard(binding.inputText)
        }
    }

    private fun toggleExpanded() {
        if (expanded) collapse() else expand()
    }

    /**
     * When offline is true, only the two texts change to downloading_tip, and the icons and
     * colours stay as last drawn; when false, every style is chosen from Data.isMember.
     */
    fun setOfflineMode(offline: Boolean) {
        offlineMode = offline
        if (offline) {
            binding.tipText.setText(R.string.downloading_tip)

            binding.offlineText.setText(R.string.downloading_tip)
        } else {
            binding.tipText.setText(R.string.offline_mode)
            binding.offlineText.setText(R.string.offline_mode)
            binding.offlineIcon.isVisible = !Data.isMember
            binding.onlineIcon.isVisible = Data.isMember
            binding.offlineText.setTextColor(
                if (Data.isMember) {
                    Color.parseColor("#1174FF")
                } else {
                    Color.parseColor("#999999")
                }
            )
            binding.offlineContainer.setBackgroundResource(
                if (Data.isMember) R.drawable.bg_blue_corner_20 else R.drawable.bg_grey_corner_20
            )

            binding.offlineMenuIcon.setImageResource(
                if (Data.isMember) {
                    R.drawable.ic_menu_offline_open
                } else {
                    R.drawable.ic_menu_offline
                }
            )
            binding.tipText.setTextColor(
                if (Data.isMember) {
                    Color.parseColor("#1174FF")
                } else {
                    Color.parseColor("#57576B")
                }
            )
        }
    }

    /**
     * Re-applies the member styling and takes the shared recorder's listener back (another screen's
     * voice dialog may have replaced or cleared it), e.g. when the host resumes.
     */
    fun refreshState() {
        setOfflineMode(offlineMode)
        voicePopup?.startListening()
    }

    fun dismissVoicePopup() {
        voicePopup?.dismiss()
    }

    /**
     * Replaces the field's text without sending it.
     */
    fun setContent(content: String) {
        binding.inputText.setText(content)
    }
}
