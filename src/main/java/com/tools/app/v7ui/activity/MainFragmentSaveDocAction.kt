/*
 * A no-argument callback that downloads a translated document by its URL and file name. It reports
 * the outcome through a listener bound to the same fragment and translation.
 */
package com.tools.app.v7ui.activity

import com.tools.app.common.FileUtils
import com.tools.app.db.DocTranslation

class MainFragmentSaveDocAction(
    private val fragment: MainFragment7,
    private val translation: DocTranslation
) : () -> Unit {

    override fun invoke() {
        FileUtils.saveDocument(
            /* context = */ fragment.requireContext(),
            /* downloadUrl = */ translation.downloadUrl,
            /* fileName = */ translation.fileName,
            /* listener = */ MainFragmentSaveDocListener(fragment, translation)
        )
    }
}
