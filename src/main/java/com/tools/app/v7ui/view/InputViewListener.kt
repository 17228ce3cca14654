/*
 * Only a callback contract with no state of its own. Every method returns Unit, so the view learns
 * nothing back from the host about whether an action was handled.
 */
package com.tools.app.v7ui.view

/**
 * What the host of an InputView is told: taps on the panel actions, sent text, a finished voice
 * recording, and changes of the input mode or height.
 */
interface InputViewListener {
    fun onClickHistory()
    fun onClickChat()
    fun onClickRealtime()
    fun onClickPhrase()
    fun onClickPhoto()
    fun onClickCamera()
    fun onClickDocTranslate()
    fun onClickOffline()
    fun onSendMessage(text: String)
    fun onSendVoice(duration: Long, voicePath: String)
    fun onInputModeChanged(isVoice: Boolean)
    fun onInputHeightChanged()
}
