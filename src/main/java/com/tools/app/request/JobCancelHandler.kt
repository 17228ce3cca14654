package com.tools.app.request

import kotlinx.coroutines.n1_2

/**
 * The cause is ignored, so the job is removed however it ended.
 */
internal class JobCancelHandler(val job: n1_2) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        ApiTranslator.jobs.remove(job)
    }
}
