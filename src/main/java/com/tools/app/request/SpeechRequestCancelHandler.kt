package com.tools.app.request

import kotlinx.coroutines.Job

/**
 * Drops request from activeRequests whenever invoked; the Throwable is ignored.
 */
internal fun BaiduTranslator.speechRequestCancelHandler(request: Job): (Throwable) -> Unit =
    { activeRequests().remove(request) }
