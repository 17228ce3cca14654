package com.tools.app.v7ui.activity

class MainFragmentItemInsertedScrollInner(
    private val fragment: MainFragment7,
    private val positionStart: Int,
    private val itemCount: Int
) {

    suspend operator fun invoke() {
        val recyclerView = fragment.binding.mainChat.recyclerView
        // The welcome and index rows come first in the list, so the last inserted chat item sits
        // two rows further down: start 5 and count 2 gives 8.
        val lastVisibleItemPosition = positionStart + itemCount + 1
        recyclerView.scrollToPosition(lastVisibleItemPosition)
    }
}
