/*
 * Launches the fragment's picture picker with true for the "PICTURE" type; other types do nothing.
 */
package com.tools.app.ui

internal class PictureSelectHandler(
    private val fragment: MainFragment4
) : (String) -> Unit {
    override operator fun invoke(type: String) {
        if (type == "PICTURE") {
            MainFragment4.pictureLauncher(fragment).launch(true)
        }
    }
}
