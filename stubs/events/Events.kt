// Stand-in for the pay SDK's events (events): the auth listener and an event tracker that logs.
package events

import android.util.Log

interface AuthListener {
    fun onError(code: Int, message: String, detail: String)
}

object EventTracker {
    fun track(event: String) {
        Log.i("EventTracker", event)
    }
}
