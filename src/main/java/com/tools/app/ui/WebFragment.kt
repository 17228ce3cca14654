/*
 * Loads a document into a WebView that is created in code and placed in the binding's container,
 * with a progress bar tied to the page's load progress. A path requested before the view exists
 * waits in pending and is loaded from onCreateView.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.view.isVisible
import app.binding.WebFragmentBinding

/**
 * Shows a document the WebView can render (web formats), from a local path or a URL.
 */
class WebFragment : LoadFileFragment() {

    private var binding: WebFragmentBinding? = null
    private var webView: WebView? = null
    private var pending: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = WebFragmentBinding.inflate(inflater, container, false)
        webView = WebView(requireContext()).apply {
            settings.allowFileAccess = true
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    b.webProgress.progress = newProgress
                    // The bar is hidden once the page reports 100.
                    b.webProgress.isVisible = newProgress < 100
                }
            }
        }
        b.container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding = b
        pending?.let { loadFile(it) }
        return b.root
    }

    override fun loadFile(path: String, format: String) {
        val view = webView
        pending = path
        if (view == null) {
            return
        }
        view.loadUrl(if (path.contains("://")) path else "file://$path")
    }

    override fun onDestroyView() {
        // The WebView is destroyed with the view, and the references are cleared so that a later
        // loadFile only stores pending.
        webView?.destroy()
        webView = null
        binding = null
        super.onDestroyView()
    }
}
