/*
 * Calls onTick with the elapsed time every aDelay ms; with aDelay 1000 and aInterval 3500, the
 * ticks are 0, 1000, 2000 and 3000.
 */
package com.tools.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 *  倒计时，没有倒计时结束提示
 */
suspend fun CoroutineScope.CommonCountDownJob(
    aDelay: Long,
    aInterval: Long,
    onTick: (progress: Long) -> Unit,
) {
    flow {
        var elapsed = 0L
        while (elapsed < aInterval) {
            emit(elapsed)
            // The delay comes after each emit, so the flow ends one aDelay after the last tick.
            delay(aDelay)
            elapsed += aDelay
        }
    }.onEach {
        onTick(it)
    }.collect()
}
