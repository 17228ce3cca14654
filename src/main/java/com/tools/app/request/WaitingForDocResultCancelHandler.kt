package com.tools.app.request

import kotlinx.coroutines.n1_2

/**
 * Removes the captured entry from the pending requests when invoked
 */
internal class WaitingForDocResultCancelHandler(private val continuation: n1_2) :
    (Throwable?) -> Unit {
    /**
     * The entry is removed for any cause, including null.
     */
    override fun invoke(cause: Throwable?) {
        BaiduTranslator.pendingRequests().remove(continuation)
    }
}
