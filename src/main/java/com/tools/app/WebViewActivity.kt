/*
 * Builds its WebView in code instead of from a layout, sets the screen title from an extra, and
 * loads the url extra, or an empty string when it is missing. openPage is the way in: it packs
 * both extras and adds FLAG_ACTIVITY_NEW_TASK, so any Context, not only an activity, can start it.
 */
package com.tools.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tools.app.base.BaseActivity

/**
 * Shows a web page (terms, privacy policy, subscription terms) under the given title.
 */
class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(KEY_TITLE)
        val webView = WebView(this)
        // With a WebViewClient set, links open inside this view instead of being handed to a
        // browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(KEY_URL) ?: "")
    }

    companion object WebViewCompanion {
        private const val KEY_TITLE = "title"
        private const val KEY_URL = "url"

        fun openPage(context: Context, title: String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_URL, url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
