/*
 * Resolves picked content URIs to file paths, then starts image compression on an IO coroutine
 * tied to the fragment's lifecycle.
 */
package com.tools.app.v7ui.activity

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.tools.app.App
import com.tools.app.common.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainFragmentImagesLauncherTask(private val uris: List<Uri>, private val fragment: MainFragment7) {

    suspend operator fun invoke() {
        val strings = arrayListOf<String>()
        uris.forEach { uri ->
            FileUtils.getPath(App.get(), uri)?.let { path -> strings.add(path) }
        }
        // invoke returns once the job is launched, and the job is cancelled along with the
        // fragment's lifecycle scope.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            MainFragmentCompressImagesTask(fragment, strings).invoke()
        }
    }
}
