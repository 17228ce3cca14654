/*
 * Completion handler that drops its job from ApiTranslator.jobs, whatever the cause.
 */
package com.tools.app.request

import kotlinx.coroutines.Job

internal class PicTranslateCancellation(private val job: Job) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        ApiTranslator.jobs.remove(job)
    }

}
