/*
 * Provides an in-process event bus where each event name maps to a plain flow and a sticky flow
 * that replays its latest value to new observers. Posting emits the same value to both flows of a
 * name, after an optional delay, on a main-thread scope. Lifecycle observers collect while the
 * owner is at least the given state and run handlers on the given dispatcher. A private sentinel
 * object marks a cleared slot that observers skip.
 */
package com.tools.app.flowbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import com.tools.app.utils.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object FlowBusCore {
    /**
     * Observers ignore this sentinel, and consumed observers emit it to overwrite the sticky
     * replay slot.
     */
    private val emptyToken = Any()
    private val scope = MainScope()
    private val eventFlows = hashMapOf<String, MutableSharedFlow<Any>>()
    private val stickyEventFlows = hashMapOf<String, MutableSharedFlow<Any>>()

    /**
     * Synchronized so that concurrent callers asking for the same name and kind get one shared
     * flow instead of racing to create two.
     */
    @Synchronized
    fun getEventFlow(eventName: String, isSticky: Boolean): MutableSharedFlow<Any> {
        var sharedFlow = if (isSticky) stickyEventFlows[eventName] else eventFlows[eventName]
        if (sharedFlow == null) {
            // With one extra buffer slot and DROP_OLDEST, emit never suspends, and a slow
            // collector loses older values rather than blocking posters.
            sharedFlow = MutableSharedFlow(
                replay = if (isSticky) 1 else 0,
                extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
            )
            if (isSticky) {
                stickyEventFlows[eventName] = sharedFlow
            } else {
                eventFlows[eventName] = sharedFlow
            }
        }
        return sharedFlow
    }

    fun <T> observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ) {
        Logger.log("FlowBusCore", "observe Event:$eventName")
        lifecycleOwner.lifecycleScope.launch {
           lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
                // A newer value cancels the block for the previous one; a handler already launched
                // keeps running.
                getEventFlow(eventName, isSticky).collectLatest {
                    if (it != emptyToken) {
                        // Runs the handler in its own coroutine on the chosen dispatcher, so the
                        // handler does not hold up collection.
                        launch(dispatcher) {
                            invokeReceived<T>(it, onReceived)
                        }
                    }
                }
            }
        }
    }

    private fun <T> invokeReceived(
        value: Any,
        onReceived: (T) -> Unit
    ) {
        // Exceptions thrown by the handler are logged and dropped, so one failing handler does not
        // cancel collection.
        try {
            onReceived.invoke(value as T)
        } catch (e: Exception) {
            Logger.error("FlowBusCore", e)
        }
    }

    // Each event is handled once: after delivery the flow is reset to the empty token.
    fun observeEventConsumed(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (Any) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
                val sharedFlow = getEventFlow(eventName, isSticky)
                sharedFlow.collectLatest {
                    if (it != emptyToken) {
                        launch(dispatcher) {
                            invokeReceived<Any>(it, onReceived)
                        }
                        // Overwrites the sticky replay with the sentinel, so observers that
                        // subscribe later do not receive the same event again.
                        sharedFlow.emit(emptyToken)
                    }
                }
            }
        }
    }

    private class EventCollector<T>(private val onReceived: (T) -> Unit) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            onReceived.invoke(value as T)
        }
    }

    /**
     * Suspends for as long as the calling coroutine is active, with no lifecycle gating, and the
     * handler's exceptions propagate to the caller.
     */
    suspend fun <T> observeWithoutLifecycle(
        eventName: String,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ) {
        getEventFlow(eventName, isSticky).collect(EventCollector(onReceived))
    }

    fun postEvent(eventName: String, value: Any?, delayMillis: Long) {
        Logger.log("FlowBusCore", "post Event:$eventName , value = $value")
        // Calling this creates both flows for the name if they are missing, so a sticky observer
        // that arrives later still sees the value.
        listOfNotNull(
            getEventFlow(eventName, false),
            getEventFlow(eventName, true)
        ).forEach { msgFlow ->
            scope.launch {
                // Each post delays in its own coroutine, so a post with 100 ms delay followed by
                // one with 0 ms delivers the second value first.
                delay(delayMillis)
                msgFlow.emit(value ?: Any())
            }
        }
    }
}
