package com.tools.app.request

import kotlinx.coroutines.Job

internal class PicTranslateCancellation(private val job: Job) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        ApiTranslator.jobs.remove(job)
    }

}
