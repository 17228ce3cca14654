package com.tools.app.request

import kotlinx.coroutines.n1_2

class TranslateJobRemover(
    private val job: n1_2
) : (Throwable) -> Unit {
    /**
     * Removes the job from the shared request jobs whatever the cause.
     */
    override fun invoke(cause: Throwable) {
        BaiduTranslator.instance.getRequestJobs().remove(job)
    }
}
