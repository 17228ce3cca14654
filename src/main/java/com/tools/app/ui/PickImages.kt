/*
 * Resolves picked URIs to file paths and passes them to compression on an IO coroutine scoped to
 * the fragment's lifecycle.
 */
package com.tools.app.ui

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.tools.app.App
import com.tools.app.common.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun pickImages(uris: List<Uri>, fragment: MainFragment4) {
    val arrayList = ArrayList<String>()
    for (uri in uris) {
        val path = FileUtils.getPath(App.instance, uri)
        path?.let { arrayList.add(it) }
        // The check runs after adding, so at most 13 paths are kept; URIs that resolve to null are
        // not counted.
        if (arrayList.size > 12) break
    }
    fragment.lifecycleScope.launch(Dispatchers.IO) { compressImages(fragment, arrayList) }
}
