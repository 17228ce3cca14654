/*
 * When invoked with a completion cause, removes its job from ApiTranslator.jobs.
 */
package com.tools.app.request

import kotlinx.coroutines.Job

class TranslateJobRemover(
    private val job: Job
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        ApiTranslator.jobs.remove(job)
    }
}
