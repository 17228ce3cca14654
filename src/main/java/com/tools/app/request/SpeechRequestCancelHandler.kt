/*
 * Builds a completion handler that removes the given job from ApiTranslator's jobs, whatever the
 * cause.
 */
package com.tools.app.request

import kotlinx.coroutines.Job

internal fun ApiTranslator.speechRequestCancelHandler(request: Job): (Throwable) -> Unit =
    { jobs.remove(request) }
