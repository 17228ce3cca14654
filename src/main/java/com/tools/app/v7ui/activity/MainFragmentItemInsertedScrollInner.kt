package com.tools.app.v7ui.activity

class MainFragmentItemInsertedScrollInner(
    private val fragment: MainFragment7,
    private val positionStart: Int,
    private val itemCount: Int
) {

    suspend operator fun invoke() {
        val recyclerView = MainFragment7.getBindingOf(fragment).contentLayout.chatList
        // This scrolls two past the last inserted item: start 5 and count 2 gives 8, while the
        // last new item is 6.
        val lastVisibleItemPosition = positionStart + itemCount + 1
        recyclerView.scrollToPosition(lastVisibleItemPosition)
    }
}
