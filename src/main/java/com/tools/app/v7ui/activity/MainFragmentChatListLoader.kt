/*
 * Hands a list of stored translation records to the fragment's chat adapter for display.
 */
package com.tools.app.v7ui.activity

import com.tools.app.db.Translate7

/**
 * 加载数据库聊天消息列表。
 */
class MainFragmentChatListLoader(private val fragment: MainFragment7) {

    suspend operator fun invoke(data: List<Translate7>) {
        fragment.chatAdapter.submitList(data)
    }
}
