/*
 * Handles streamed translation events for one TextBean. After each outcome it saves the bean as
 * JSON through the fragment: segments mark it done (status 1), and errors show a toast and mark it
 * failed (status 2).
 */
package com.tools.app.v7ui.activity

import bean.TextBean
import com.mkfyg.translate.tool.R
import com.tools.app.common.GSON
import com.tools.app.common.UiUtils
import com.tools.app.request.TransPair
import com.tools.app.request.TranslationStreamListener

class TextTranslateListener(
    val textBean: TextBean, val fragment: MainFragment7, val from: String, val to: String, val requestTime: Long
) : TranslationStreamListener {
    override fun onStart() {
    }

    override fun onSegments(
        from: String, to: String, result: List<TransPair>
    ) {
        // Segment texts are joined with single spaces, so the pairs "Hi" and "there" give "Hi
        // there".
        textBean.resultText = result.joinToString(" ") { it.text }
        textBean.status = 1
        val json = GSON.toJson(textBean)
        // Uses the from and to passed to the constructor, not the callback's parameters.
        fragment.saveTranslateRecord(json, this.from, this.to, requestTime, 1, 0L, 0)
    }

    override fun onError() {
        UiUtils.showToast(R.string.translate_fail)
        textBean.status = 2
        val json = GSON.toJson(textBean)
        fragment.saveTranslateRecord(json, this.from, this.to, requestTime, 1, 0L, 0)
    }
}
