/*
 * Job completion callback that removes its job from ApiTranslator.jobs, whatever the cause.
 */
package com.tools.app.request

import kotlinx.coroutines.Job

internal class JobCancelHandler(val job: Job) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        ApiTranslator.jobs.remove(job)
    }
}
