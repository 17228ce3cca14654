/*
 * Passes its stored text to the fragment's result handling, ignoring the Boolean it receives.
 */
package com.tools.app.ui

internal class ResultCallback(
    private val fragment: MainFragment4,
    private val text: String
) : (Boolean) -> Unit {
    override operator fun invoke(result: Boolean) {
        MainFragment4.handleResult(fragment, text)
    }
}
