package com.tools.app.v7ui.activity

import com.mkfyg.translate.tool.R

enum class HistoryType(val labelRes: Int) {
    ALL(R.string.history_all),
    TEXT(R.string.history_text),
    PIC(R.string.history_pic),
    TALK(R.string.history_talk),
    DOC(R.string.history_doc),
    TEXT_PIC(R.string.history_text_pic)
}
