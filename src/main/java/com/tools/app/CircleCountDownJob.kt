/*
 * Runs a flow of elapsed times, one every 100 ms, without acting on any tick, until 864,000,000 ms
 * have passed.
 */
package com.tools.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

suspend fun CoroutineScope.CircleCountDownJob() {
    // ticks every 100 ms for up to 10 days
    flow {
        var elapsed = 0L
        while (elapsed < 864000000L) {
            emit(elapsed)
            delay(100L)
            elapsed += 100L
        }
    }.onEach {
    }.collect()
}
