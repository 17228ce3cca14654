/*
 * Waits half a second after chat items are inserted, then scrolls the list through the inner
 * scroll class.
 */
package com.tools.app.v7ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MainFragmentItemInsertedScroll(
    private val fragment: MainFragment7,
    private val positionStart: Int,
    private val itemCount: Int
) {

    suspend operator fun invoke() {
        delay(500)
        // Scrolling touches a RecyclerView, so it has to run on the main dispatcher.
        withContext(Dispatchers.Main) {
            MainFragmentItemInsertedScrollInner(fragment, positionStart, itemCount).invoke()
        }
    }
}
