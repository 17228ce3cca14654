/*
 * Wraps FlowBusCore in a lifecycle-aware event bus. Each event is keyed by a name: the string
 * itself, or else the simple class name of the event object. The observer and the poster must
 * derive the same key for an event to reach the observer.
 */
package com.tools.app.flowbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

fun LifecycleOwner.observe(
    event: Any,
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
     minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    sticky: Boolean = false,
    onReceived: (Any) -> Unit
) {
    // For example, observe("login") matches post("login"), and any two instances of one class
    // share a key.
    val name = if (event is String) event else event::class.java.simpleName
    FlowBusCore.observeEvent(this, name, minActiveState, dispatcher, sticky, onReceived)
}
fun post(
    event: Any,
    value: Any? = null,
    delay: Long = 0
) {
    val name = if (event is String) event else event::class.java.simpleName
    FlowBusCore.postEvent(name, value, delay)
}

fun <T> LifecycleOwner.observe(event: Any, replay: Boolean, onReceived: (T) -> Unit) =
    observe(event, sticky = replay) { onReceived(it as T) }

object FlowBus {
    /**
     * The fully qualified call goes to the top-level post rather than back into this method.
     */
    fun post(event: Any, value: Any? = null, delay: Long = 0) = com.tools.app.flowbus.post(event, value, delay)
    fun observe(owner: LifecycleOwner, event: Any, onReceived: (Any) -> Unit) = owner.observe(event, onReceived = onReceived)
}
