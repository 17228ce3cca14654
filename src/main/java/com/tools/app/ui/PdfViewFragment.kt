/*
 * Renders a PDF as a vertical stack of bitmaps, one per page, inside a ScrollView. loadFile
 * remembers the path and, once the view exists, downloads remote documents to the cache, renders
 * every page off the main thread, then adds the images. A path requested before the view exists is
 * kept in pending and replayed from onCreateView.
 */
package com.tools.app.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * Shows a local PDF page by page with the platform PdfRenderer.
 */
class PdfViewFragment : LoadFileFragment() {

    private var pages: LinearLayout? = null
    /**
     * The last requested path. It is never cleared, so each recreated view loads it again.
     */
    private var pending: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        pages = layout
        pending?.let { loadFile(it) }
        return ScrollView(requireContext()).apply { addView(layout) }
    }

    /**
     * The path is recorded before the view check so that an early call is not lost. Any download
     * or render failure becomes an empty list: the old pages are cleared and nothing is shown,
     * instead of throwing.
     */
    override fun loadFile(path: String, format: String) {
        val layout = pages
        pending = path
        if (layout == null) {
            return
        }
        showLoading()
        lifecycleScope.launch {
            val bitmaps = withContext(Dispatchers.IO) { runCatching { render(local(path)) }.getOrDefault(emptyList()) }
            layout.removeAllViews()
            bitmaps.forEach {
                layout.addView(ImageView(requireContext()).apply { adjustViewBounds = true; setImageBitmap(it) })
            }
            hideLoading()
        }
    }

    // A remote document is fetched into the cache first; PdfRenderer needs a file.
    private fun local(path: String): File {
        if (!path.contains("://")) return File(path)
        // The fixed cache name means each remote load overwrites the previous download.
        return File(requireContext().cacheDir, "view.pdf").also { f ->
            URL(path).openStream().use { input -> f.outputStream().use { input.copyTo(it) } }
        }
    }

    private fun render(file: File): List<Bitmap> {
        // Each page is scaled to the screen width keeping its aspect ratio, with integer division.
        // A width of 1080 and a 612×792 page give 1080*792/612 = 1397 px high.
        val width = resources.displayMetrics.widthPixels
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            return (0 until renderer.pageCount).map { i ->
                renderer.openPage(i).use { page ->
                    Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888).also {
                        // Filled white first so that areas the page leaves unpainted are not
                        // transparent.
                        it.eraseColor(Color.WHITE)
                        page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the layout makes later loadFile calls only store pending until the next view is
        // created.
        pages = null
        super.onDestroyView()
    }
}
