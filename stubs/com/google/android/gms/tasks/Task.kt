// Stand-in for Play services Tasks (com.google.android.gms.tasks, Google Maven only): tasks that are already complete.
package com.google.android.gms.tasks

class Task<TResult> internal constructor(private val result: TResult?, private val exception: Exception?) {
    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: OnSuccessListener<in TResult>): Task<TResult> {
        // Runs the listener inline; Play services posts it to the main thread instead.
        if (exception == null) listener.onSuccess(result as TResult)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> {
        exception?.let(listener::onFailure)
        return this
    }
}

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

object Tasks {
    @JvmStatic
    fun <T> forResult(result: T) = Task(result, null)
}
