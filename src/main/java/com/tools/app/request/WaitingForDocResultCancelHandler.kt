package com.tools.app.request

import kotlinx.coroutines.Job

/**
 * Removes the captured entry from the pending requests when invoked
 */
internal class WaitingForDocResultCancelHandler(private val job: Job) :
    (Throwable?) -> Unit {
    /**
     * The entry is removed for any cause, including null.
     */
    override fun invoke(cause: Throwable?) {
        ApiTranslator.jobs.remove(job)
    }
}
